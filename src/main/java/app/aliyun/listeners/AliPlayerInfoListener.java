/*
 * Reports Aliyun player info events by logging them under the TestAliYunActivity tag; onInfo joins
 * the event's extra message, code and extra value, separated by semicolons, into a single debug
 * line after an onInfo prefix.
 */
package app.aliyun.listeners;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.helper.ViewHelper;
import app.log.Logger2;

public class AliPlayerInfoListener implements IPlayer.OnInfoListener {
    public AliPlayerInfoListener(TestAliYunActivity testActivity) {
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        Logger2.d("TestAliYunActivity",
                ViewHelper.newBuilder("onInfo ------------- ").append(infoBean.getExtraMsg()).append(";").append(infoBean.getCode())
                .append(";").append(infoBean.getExtraValue()).toString());
    }
}
