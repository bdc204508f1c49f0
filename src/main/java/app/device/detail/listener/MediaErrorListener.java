/*
 * Player error callback for the media edit activity. It logs a fixed line under the activity's TAG
 * and ignores the ErrorInfo, so no recovery or user message follows.
 */
package app.device.detail.listener;

import app.log.Logger2;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;

public class MediaErrorListener implements  IPlayer.OnErrorListener{
    public final ModifyMediaActivity activity;

    public MediaErrorListener(ModifyMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Logger2.d(activity.TAG,"onError ------------- ");
    }
}
