package app.ruler.touch.drawer;

import android.graphics.Paint;
import android.text.TextPaint;

import app.ruler.touch.TouchMarker;
import app.ruler.touch.cell.GridCell;

/**
 * Fits a marker into its row before ItemStore.drawItem draws it. The paint is shared by every
 * drawer and by ItemStore, which sets its color, style and text size before each use.
 */
public abstract class ItemDrawer {
    public static final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /** Cleared by ItemStore when the drawers are set up; drawItem draws while it is false. */
    public boolean initialized;

    public abstract void prepare(TouchMarker marker, GridCell cell);
}
