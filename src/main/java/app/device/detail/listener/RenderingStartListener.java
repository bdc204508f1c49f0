/*
 * Logs under the activity's TAG when the player's rendering-start callback fires, and does nothing
 * else.
 */
package app.device.detail.listener;

import com.aliyun.player.IPlayer;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;

import app.log.Logger2;

public class RenderingStartListener implements IPlayer.OnRenderingStartListener {

    public final ModifyMediaActivity activity ;

    public RenderingStartListener(ModifyMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRenderingStart() {
        //渲染首帧显示的时候回调
        Logger2.d(activity.TAG,"onRenderingStart ------------- ") ;
    }
}
