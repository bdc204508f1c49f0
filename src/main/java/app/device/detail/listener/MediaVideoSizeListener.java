/*
 * Player video size callback for the media edit activity. It logs a fixed line under the
 * activity's TAG and ignores both size arguments, so the layout is not adjusted here.
 */
package app.device.detail.listener;

import app.log.Logger2;
import com.aliyun.player.IPlayer;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;

public class MediaVideoSizeListener implements IPlayer.OnVideoSizeChangedListener{
    public final ModifyMediaActivity activity;

    public MediaVideoSizeListener(ModifyMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSizeChanged(int i, int i1) {
        Logger2.d(activity.TAG,"onVideoSizeChanged ------------- ");
    }
}
