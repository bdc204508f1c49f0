/*
 * Places a marker on its grid row the first time it is measured, setting y to the row's top and
 * making the marker visible. The dispatch handler calls it under this object's monitor, so only
 * one thread at a time uses the shared random source and paint.
 */
package app.ruler.measure;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import app.ruler.touch.TouchMarker;
import app.ruler.touch.cell.GridCell;
import app.util.CommonUtils;

import java.util.Random;

public class TextLabelMeasurer implements LabelMeasurer {
    public Random    random    = new Random();
    public TextPaint textPaint = CommonUtils.getTextPaint();

    public TextLabelMeasurer(Context context) {
    }

    public final void measure(TouchMarker touchMarker, GridCell bound) {
        // The flag makes measuring run once per marker; later calls leave y as it is.
        if (touchMarker.measured) return;
        String title = null;
        if (!TextUtils.isEmpty(title)) {
            textPaint.setTextSize(0);
            StaticLayout layout = new StaticLayout(title,
                                                   textPaint,
                                                   (int) Math.ceil(StaticLayout.getDesiredWidth(title, textPaint)),
                                                   Layout.Alignment.ALIGN_NORMAL,
                                                   1,
                                                   0,
                                                   true);
            touchMarker.width = (int) (touchMarker.x + 0 + 0 + 0 + 0 + 0 + layout.getWidth() + 0);
            touchMarker.height = (int) (touchMarker.y + layout.getHeight() + 0 + 0);
        }
        touchMarker.measured = true;
        // The row's top replaces any earlier y, such as the default of -1.
        touchMarker.y = bound.top;
        touchMarker.setVisible(true);
    }
}
