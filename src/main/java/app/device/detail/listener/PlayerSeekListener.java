/*
 * Writes a debug line under ModifyMediaActivity's TAG each time the player reports a finished
 * seek, and takes no other action.
 */
package app.device.detail.listener;

import com.aliyun.player.IPlayer;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;

import app.log.Logger2;

// 拖动完成监听
public class PlayerSeekListener implements IPlayer.OnSeekCompleteListener {
    public final ModifyMediaActivity activity;

    public PlayerSeekListener(ModifyMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekComplete() {
        Logger2.d(activity.TAG, "onSeekComplete ------------- ");
    }
}
