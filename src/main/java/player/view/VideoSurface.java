/*
 * Contract for a surface that exposes its Android View and accepts scale-type and rotation
 * settings.
 */
package player.view;

import android.view.View;

public interface VideoSurface {

    public View getView();

    public void setScaleType(int scaleType);

    public void setVideoRotation(int degree);
}
