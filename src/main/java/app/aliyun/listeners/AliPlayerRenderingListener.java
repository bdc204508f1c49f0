/*
 * Logs a fixed debug line under the TestAliYunActivity tag when the Aliyun player reports that
 * rendering has started.
 */
package app.aliyun.listeners;

import com.aliyun.player.IPlayer;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.log.Logger2;

public class AliPlayerRenderingListener implements IPlayer.OnRenderingStartListener {
    public AliPlayerRenderingListener(TestAliYunActivity testActivity) {
    }

    @Override
    public void onRenderingStart() {
        Logger2.d("TestAliYunActivity", "onRenderingStart ------------- ");
    }
}
