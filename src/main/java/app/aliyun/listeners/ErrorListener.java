/*
 * Player error callback that writes a fixed debug line and does not read the ErrorInfo it
 * receives.
 */
package app.aliyun.listeners;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.log.Logger2;

public class ErrorListener implements IPlayer.OnErrorListener {

    public ErrorListener(TestAliYunActivity activity) {
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Logger2.d("TestAliYunActivity", "onError ------------- ");
    }
}
