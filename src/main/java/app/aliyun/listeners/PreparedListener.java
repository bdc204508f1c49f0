/*
 * Player prepared callback that only writes a fixed debug message once preparation completes.
 */
package app.aliyun.listeners;

import com.aliyun.player.IPlayer;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.log.Logger2;

public class PreparedListener implements IPlayer.OnPreparedListener {

    public PreparedListener(TestAliYunActivity activity) {
    }

    @Override
    public void onPrepared() {
        Logger2.d("TestAliYunActivity", "onPrepared ------------- ");
    }
}
