/*
 * Playback completion callback that writes one fixed debug line under a fixed tag and does nothing
 * else.
 */
package app.aliyun.listeners;

import com.aliyun.player.IPlayer;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.log.Logger2;

public class CompletionListener implements IPlayer.OnCompletionListener {
    public CompletionListener(TestAliYunActivity activity) {
    }

    @Override
    public void onCompletion() {
        Logger2.d("TestAliYunActivity", "onCompletion ------------- ");
    }
}
