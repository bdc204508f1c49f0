/*
 * Player state listener that stores each state in the activity's playerState and swaps the play
 * button icon. State 3 shows the pause icon and hides the video cover; any other state shows the
 * play icon.
 */
package app.device.detail.listener;

import android.view.View;

import com.aliyun.player.IPlayer;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;

import app.log.Logger2;

public class ModifyMediaStateListener implements IPlayer.OnStateChangedListener {
    public final ModifyMediaActivity activity;

    public ModifyMediaStateListener(ModifyMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        Logger2.d(activity.TAG, "onStateChanged ------------- " + state);
        activity.playerState = state;
        if (state == 3) {
            activity.videoImage.setImageResource(R.mipmap.ic_media_pause);
            // Nothing here makes the cover visible again, so after state 3 it stays hidden.
            activity.videoCoverImage.setVisibility(View.GONE);
        } else {
            activity.videoImage.setImageResource(R.mipmap.ic_media_play);
        }
    }
}
