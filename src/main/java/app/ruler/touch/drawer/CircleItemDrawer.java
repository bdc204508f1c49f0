package app.ruler.touch.drawer;

import app.ruler.touch.TouchMarker;
import app.ruler.touch.cell.GridCell;

/**
 * Style 2: a circle of the marker's radius, centred vertically in its row. The marker's touch area
 * is at least the circle's width and the row's height.
 */
public class CircleItemDrawer extends ItemDrawer {
    @Override
    public void prepare(TouchMarker marker, GridCell cell) {
        marker.width = Math.max(marker.width, (int) Math.ceil(marker.radius * 2));
        marker.height = cell.height;
    }
}
