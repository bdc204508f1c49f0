package app.aliyun.listeners;

import com.aliyun.player.IPlayer;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.suite.log.Logger;

/**
 * Player completion callback that only logs. The activity argument is not kept.
 */
public class CompletionListener implements IPlayer.OnCompletionListener {
    public CompletionListener(TestAliYunActivity activity) {
    }

    @Override
    public void onCompletion() {
        Logger.d("TestAliYunActivity", "onCompletion ------------- ");
    }
}
