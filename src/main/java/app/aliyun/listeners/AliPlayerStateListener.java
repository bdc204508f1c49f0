/*
 * Logs a fixed debug line under the TestAliYunActivity tag on each player state change, without
 * recording the new state value.
 */
package app.aliyun.listeners;

import com.aliyun.player.IPlayer;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.log.Logger2;

public class AliPlayerStateListener implements IPlayer.OnStateChangedListener {
    public AliPlayerStateListener(TestAliYunActivity testActivity) {
    }

    @Override
    public void onStateChanged(int newState) {
        Logger2.d("TestAliYunActivity", "onStateChanged ------------- ");
    }
}
