/*
 * One horizontal row band of the grid, measured in pixels.
 */
package app.ruler.touch.cell;

public class GridCell {
    public int width;
    public int height;
    public int top;
}
