/*
 * Builds the controller that owns the marker pipeline and paints its markers onto a canvas.
 * initGrid must run once with a sized canvas before markers are drawn, because it creates the row
 * cells that markers index by cellIndex. drawItems then walks the store's marker list under the
 * store's monitor, dropping hidden markers and passing the rest to the store for drawing.
 */
package app.ruler;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;

import app.ruler.measure.TextLabelMeasurer;
import app.ruler.source.EmptyLabelSource;
import app.ruler.source.LabelSource;
import app.ruler.touch.TouchMarker;
import app.ruler.touch.cell.GridCell;
import app.ruler.touch.cell.RulerController;
import app.ruler.touch.drawer.ItemDrawer;
import app.ruler.touch.store.ItemStore;
import app.ruler.touch.store.ViewState;
import app.ruler.view.RulerView;

import java.util.ArrayList;

public final class CanvasRenderer {
    public boolean           initialized = false;
    public TextLabelMeasurer textMeasurer;
    public LabelSource       labelSource;
    public RulerController   controller;

    /**
     * The view must be a RulerView because it is cast for the controller. The fields have no
     * initializers, so each null check passes and all three are created.
     */
    public CanvasRenderer(View view) {
        if (labelSource == null) {
            labelSource = new EmptyLabelSource();
        }
        if (controller == null) {
            controller = new RulerController(view.getContext(), (RulerView) view);
        }
        if (textMeasurer == null) {
            textMeasurer = new TextLabelMeasurer(view.getContext());
        }
        controller.state
                  .labelMeasurer = textMeasurer;

    }


    public void drawItems(Canvas canvas) {
        // worker.itemStore is the same object as controller.itemStore, since the controller hands
        // its store to the thread.
        ItemStore itemStore = controller.worker.itemStore;
        if (itemStore != null) {
            ArrayList<TouchMarker> touchItems = itemStore.touchItems;
            synchronized (itemStore) {

                if (touchItems == null || touchItems.size() == 0) return;
                // 每次最多处理前 30 个
                for (int i = 0; i < (touchItems.size() > 30 ? 30 : touchItems.size()); i++) {
                    TouchMarker touchDot = touchItems.get(i);
                    //若已经不显示 则移除
                    if (!touchDot.visible) {
                        touchItems.remove(i);
                        // Step back so the marker that shifted into index i is not skipped.
                        i -= 1;
                        continue;
                    }
                    ItemDrawer drawer = itemStore.drawers
                            .get(0);
                    // cellIndex was picked against the state's grid; initGrid gives both grids the
                    // same row count, so the index is valid here too.
                    GridCell   cell   = itemStore.cells[touchDot.cellIndex];
                    //未绑定 则使用默认半径
                    if (!touchDot.assigned) {
                        touchDot.radius = 3;
                    }
                    if (touchDot.assigned) {
                        itemStore.drawItem(touchDot, drawer, canvas, cell);
                    }
                }
            }
        }
    }



    /**
     * 初始化 刻度
     */
    public void initGrid(Canvas canvas) {
        if (!initialized) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            // 每行高 40dp
            ViewState state = controller.state;
            Resources resources = state.context.getResources();
            // 40dp at density 2.0 is 80px, so a 1000px canvas gets 12 rows with tops 0 to 880, and
            // the last 40px are left uncovered.
            int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, resources.getDisplayMetrics());
            int rowCount = height / rowHeight;
            state.cells = new GridCell[rowCount];
            for (int i = 0; i < rowCount; i++) {
                GridCell cell = new GridCell();
                cell.width = width;
                cell.height = rowHeight;
                cell.top = i * rowHeight;
                state.cells[i] = cell;
            }
            // This repeats the construction for the grid that drawItems reads. Both contexts are
            // application contexts with the same display metrics, so the row counts match.
            ItemStore itemStore = controller.itemStore;
            int storeRowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, itemStore.context.getResources().getDisplayMetrics());
            int storeRowCount = height / storeRowHeight;
            itemStore.cells = new GridCell[storeRowCount];
            for (int i = 0; i < storeRowCount; i++) {
                GridCell cell = new GridCell();
                cell.width = width;
                cell.height = storeRowHeight;
                cell.top = i * storeRowHeight;
                itemStore.cells[i] = cell;
            }
            initialized = true;
        }
    }

}
