/*
 * Holds one marker's position, size, row index and drawing flags, and tests points against its
 * rectangle. Hiding a marker also drops its touch callback.
 */
package app.ruler.touch;

import app.ruler.view.Hittable;
import app.ruler.view.TouchCallback;

public class TouchMarker implements Hittable {
    public  float         x              = -1;
    public  float         y              = -1;
    public  int           width, height;
    public  int           cellIndex;
    public  float         radius;
    public  boolean       visible        = true;
    public  boolean       measured;
    public  boolean       assigned       = false;
    public  TouchCallback touchListener;

    @Override
    public boolean hit(float x, float y) {
        // Edges count as hits: with x 10 and width 20, x 30 hits and x 30.1 misses.
        return x >= this.x && x <= this.x + this.width && y >= this.y && y <= this.y + this.height;
    }

    public void setVisible(boolean b) {
        if (!b) {
            touchListener = null;
        }
        visible = b;
    }

    public void setOnTouchCallBackListener(TouchCallback listener) {
        this.touchListener = listener;
    }
}
