/*
 * A serializable snapshot of an image view's zoom scale, center point and orientation, stored as
 * plain public fields that callers read and write directly.
 */
package com.belroria.picture.lib.widget.longimage;

import android.graphics.PointF;

import java.io.Serializable;

/**
 * Holds the scale, center and orientation of an image view.
 */
public class ImageViewState implements Serializable {

    public float centerX;

    public float centerY;

    public float scale;

    public int orientation;

    /**
     * The center must be non-null; its x and y are copied into two floats rather than keeping the
     * PointF itself.
     */
    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
    }
}
