/*
 * Subtitle listener for ModifyMediaActivity, whose show and hide callbacks receive the subtitle id
 * and text without acting on them.
 */
package app.device.detail.listener;

import com.aliyun.player.IPlayer;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;

// 字幕回调监听。
public class PlayerSubtitleListener implements IPlayer.OnSubtitleDisplayListener {

    public PlayerSubtitleListener(ModifyMediaActivity activity) {
    }

    @Override
    public void onSubtitleHide(long id) {
    }

    @Override
    public void onSubtitleShow(long id, String data) {
    }
}
