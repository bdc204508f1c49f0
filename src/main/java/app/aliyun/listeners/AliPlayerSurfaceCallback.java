/*
 * Binds the activity's Aliyun player to a surface's lifecycle through the player field shared on
 * TestAliYunActivity. Creation attaches the holder as the display, a size or format change asks
 * the player to redraw, and destruction detaches the display by passing null.
 */
package app.aliyun.listeners;

import android.view.SurfaceHolder;

import com.belroria.ifan.activity.test.TestAliYunActivity;

public class AliPlayerSurfaceCallback implements SurfaceHolder.Callback {
    public final TestAliYunActivity testActivity;

    public AliPlayerSurfaceCallback(TestAliYunActivity testActivity) {
        this.testActivity = testActivity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.testActivity.player.redraw();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.testActivity.player.setDisplay(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.testActivity.player.setDisplay(null);
    }

}
