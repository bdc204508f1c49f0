package app.aliyun.listeners;

import com.aliyun.player.IPlayer;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.suite.log.Logger;

/**
 * Player prepared callback that only logs. The activity argument is not kept.
 */
public class PreparedListener implements IPlayer.OnPreparedListener {

    public PreparedListener(TestAliYunActivity activity) {
    }

    @Override
    public void onPrepared() {
        Logger.d("TestAliYunActivity", "onPrepared ------------- ");
    }
}
