/*
 * Player info listener for ModifyMediaActivity, whose onInfo accepts each InfoBean without acting
 * on it or storing any state.
 */
package app.device.detail.listener;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;

// 播放器信息回调
public class PlayerInfoListener implements IPlayer.OnInfoListener {

    public PlayerInfoListener(ModifyMediaActivity activity) {
    }

    @Override
    public void onInfo(InfoBean infoBean) {
    }
}
