/*
 * Ties the activity's player to its SurfaceHolder's life cycle. The player draws on the surface
 * once it is created and redraws when its format or size changes. When the surface is destroyed,
 * the player is detached with a null display.
 */
package app.device.detail.listener;

import android.view.SurfaceHolder;

import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;

public class ModifyMediaSurfaceCallback implements SurfaceHolder.Callback {
    public final ModifyMediaActivity activity;

    public ModifyMediaSurfaceCallback(ModifyMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        activity.player.redraw();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        activity.player.setDisplay(surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        activity.player.setDisplay(null);
    }
}
