/*
 * Logs a fixed debug line under the TestAliYunActivity tag each time the Aliyun player reports
 * that a seek has completed.
 */
package app.aliyun.listeners;

import com.aliyun.player.IPlayer;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.log.Logger2;

public class AliPlayerSeekListener implements IPlayer.OnSeekCompleteListener {
    public AliPlayerSeekListener(TestAliYunActivity testActivity) {
    }

    @Override
    public void onSeekComplete() {
        Logger2.d("TestAliYunActivity", "onSeekComplete ------------- ");
    }
}
