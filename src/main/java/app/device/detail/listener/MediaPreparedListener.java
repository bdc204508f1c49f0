/*
 * Player prepared callback for the media edit activity. Once the source is ready it logs a line
 * and calls start on the activity's player, so playback begins as soon as preparation ends.
 */
package app.device.detail.listener;

import app.log.Logger2;
import com.aliyun.player.IPlayer;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;

public class MediaPreparedListener implements IPlayer.OnPreparedListener {
    public final ModifyMediaActivity activity;

    public MediaPreparedListener(ModifyMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        Logger2.d(activity.TAG,"onPrepared ------------- ");
        activity.player.start();
    }
}
