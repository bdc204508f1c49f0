/*
 * Player completion callback for the media edit activity. It only logs the event under the
 * activity's TAG and does not change playback or any activity state.
 */
package app.device.detail.listener;

import app.log.Logger2;
import com.aliyun.player.IPlayer;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;

public class MediaCompletionListener implements IPlayer.OnCompletionListener {
    public final ModifyMediaActivity activity;

    public MediaCompletionListener(ModifyMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        Logger2.d(activity.TAG,"onCompletion ------------- ");
    }
}
