package app.ruler.view;

/**
 * Something on the ruler that can be touched: hit tells whether a point (view pixels) falls on it.
 */
public interface Hittable {
    boolean hit(float x, float y);
}
