/*
 * Logs the Aliyun player's buffering lifecycle under the TestAliYunActivity tag, writing one fixed
 * line at loading begin, on each progress update and at loading end. The percent and network speed
 * given to the progress callback are not included.
 */
package app.aliyun.listeners;

import com.aliyun.player.IPlayer;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.log.Logger2;

public class AliPlayerLoadingListener implements IPlayer.OnLoadingStatusListener {
    public AliPlayerLoadingListener(TestAliYunActivity testActivity) {
    }

    @Override
    public void onLoadingBegin() {
        Logger2.d("TestAliYunActivity", "onLoadingBegin ------------- ");
    }

    @Override
    public void onLoadingProgress(int percent, float netSpeed) {
        Logger2.d("TestAliYunActivity", "onLoadingProgress ------------- ");
    }

    @Override
    public void onLoadingEnd() {
        Logger2.d("TestAliYunActivity", "onLoadingEnd ------------- ");
    }
}
