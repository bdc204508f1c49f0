/*
 * Logs the player's three buffering callbacks under ModifyMediaActivity's TAG without changing
 * playback or view state.
 */
package app.device.detail.listener;

import com.aliyun.player.IPlayer;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;

import app.log.Logger2;

// 点播缓冲监听。
public class PlayerLoadingListener implements IPlayer.OnLoadingStatusListener {
    public final ModifyMediaActivity activity;

    public PlayerLoadingListener(ModifyMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingBegin() {
        Logger2.d(activity.TAG, "onLoadingBegin ------------- ");
    }

    @Override
    public void onLoadingProgress(int percent, float netSpeed) {
        // percent and netSpeed are left out of the log, so every progress update writes the same
        // line.
        Logger2.d(activity.TAG, "onLoadingProgress ------------- ");
    }

    @Override
    public void onLoadingEnd() {
        Logger2.d(activity.TAG, "onLoadingEnd ------------- ");
    }
}
