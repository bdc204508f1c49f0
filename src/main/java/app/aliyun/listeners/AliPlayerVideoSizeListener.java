/*
 * Logs a fixed debug line under the TestAliYunActivity tag when the player reports new video
 * dimensions; the width and height are left out of the log.
 */
package app.aliyun.listeners;

import com.aliyun.player.IPlayer;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.log.Logger2;

public class AliPlayerVideoSizeListener implements IPlayer.OnVideoSizeChangedListener {
    public AliPlayerVideoSizeListener(TestAliYunActivity testActivity) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        Logger2.d("TestAliYunActivity", "onVideoSizeChanged ------------- ");
    }
}
