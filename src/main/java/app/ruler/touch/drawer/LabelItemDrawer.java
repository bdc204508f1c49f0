package app.ruler.touch.drawer;

import app.ruler.touch.TouchMarker;
import app.ruler.touch.cell.GridCell;

/**
 * Style 1: a text label in its row; the width measured for the text is kept, the touch area takes
 * the row's height.
 */
public class LabelItemDrawer extends ItemDrawer {
    @Override
    public void prepare(TouchMarker marker, GridCell cell) {
        marker.height = cell.height;
    }
}
