/*
 * Owns the markers awaiting drawing, the row grid they index into and the drawers keyed by style,
 * and draws one marker at a time. drawItem lets the drawer prepare the marker. Then, while that
 * drawer is not initialized, it strokes a circle at the marker's x, centred vertically in its row,
 * using the shared static paint.
 */
package app.ruler.touch.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

import app.ruler.touch.TouchMarker;
import app.ruler.touch.cell.GridCell;
import app.ruler.touch.drawer.CircleItemDrawer;
import app.ruler.touch.drawer.ItemDrawer;
import app.ruler.touch.drawer.LabelItemDrawer;

import java.util.ArrayList;
import java.util.HashMap;

public final class ItemStore {
    /**
     * Keys are styles: 1 maps to the label drawer and 2 to the circle drawer.
     */
    public HashMap<Integer, ItemDrawer> drawers       = new HashMap<>();
    public GridCell[]                   cells;
    public Context                      context;
    /**
     * Appended to by the dispatch handler and pruned by the renderer while it holds this store's
     * monitor.
     */
    public volatile ArrayList<TouchMarker> touchItems = new ArrayList<>();

    public ItemStore(Context context) {
        this.context = context.getApplicationContext();
        prepareForDraw();
    }




    private void prepareForDraw() {
        LabelItemDrawer  labelDrawer  = new LabelItemDrawer();
        CircleItemDrawer circleDrawer = new CircleItemDrawer();
        drawers.put(2, circleDrawer);
        drawers.put(1, labelDrawer);

        // Each drawer starts uninitialized, which is the state in which drawItem strokes the
        // circle.
        for (int style : drawers.keySet()) {
            drawers.get(style).initialized = false;
        }
    }

    public final void drawItem(TouchMarker touchMarker, ItemDrawer drawer, Canvas canvas, GridCell cell) {
        // The int cast truncates, so a radius of 0.6 hides the marker. It is still drawn this
        // frame, and the renderer removes it on its next pass.
        if ((int) touchMarker.radius == 0) {
            touchMarker.setVisible(false);
        }
        drawer.prepare(touchMarker, cell);
        if (!drawer.initialized) {
            float cx       = touchMarker.x + 0 + 0;
            // cell.height / 2 is integer division, so an 81px row puts the centre at y + 40.
            float roundY   = touchMarker.y + cell.height / 2;
            float duration = (float) touchMarker.radius;

            // The paint is static and shared, so this colour and style stay set for later users.
            ItemDrawer.paint.setColor(-1);
            ItemDrawer.paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle((int) cx, (int) roundY, duration, ItemDrawer.paint);
            String text = null;
            if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(text)) {
                ItemDrawer.paint.setTextSize(0);
                ItemDrawer.paint.setColor(0);
                ItemDrawer.paint.setStyle(Paint.Style.FILL);
                final int left = 0, right = cell.height / 2;
                final float baseline = (right - left) / 2 + left - (ItemDrawer.paint.ascent() + ItemDrawer.paint.descent()) / 2;
                canvas.drawText(text, 0, baseline, ItemDrawer.paint);
            } else if (!TextUtils.isEmpty(null)) {
                ItemDrawer.paint.setTextSize(0);
                ItemDrawer.paint.setColor(0);
                ItemDrawer.paint.setStyle(Paint.Style.FILL);
                StaticLayout layout = new StaticLayout(text,
                                                       ItemDrawer.paint,
                                                       (int) Math.ceil(StaticLayout.getDesiredWidth(text, ItemDrawer.paint)),
                                                       Layout.Alignment.ALIGN_NORMAL,
                                                       1,
                                                       0,
                                                       true);
                float left = touchMarker.x + 0 + 0 + 0 +
                        0 + 0,
                      top  = (int) touchMarker.y + 0 + cell.height / 2 - layout.getHeight() / 2;
                // Save and restore bracket the translation so that later drawing on the canvas is
                // not offset.
                canvas.save();
                canvas.translate((int) left, top);
                layout.draw(canvas);
                canvas.restore();
            }
        }
    }
}
