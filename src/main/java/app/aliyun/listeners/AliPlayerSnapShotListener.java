/*
 * Logs a fixed debug line under the TestAliYunActivity tag when the Aliyun player delivers a
 * snapshot; the bitmap and its width and height are neither read nor kept.
 */
package app.aliyun.listeners;

import android.graphics.Bitmap;

import com.aliyun.player.IPlayer;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.log.Logger2;

public class AliPlayerSnapShotListener implements IPlayer.OnSnapShotListener {
    public AliPlayerSnapShotListener(TestAliYunActivity testActivity) {
    }

    @Override
    public void onSnapShot(Bitmap bitmap, int width, int height) {
        Logger2.d("TestAliYunActivity", "onSnapShot ------------- ");
    }
}
