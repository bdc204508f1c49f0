/*
 * Shared between the renderer and the dispatch handler: two pending marker lists, the row grid
 * used to assign markers, the label measurer, and the lock taken when message 2 queues a
 * placeholder.
 */
package app.ruler.touch.store;

import android.content.Context;

import app.ruler.measure.LabelMeasurer;
import app.ruler.touch.TouchMarker;
import app.ruler.touch.cell.GridCell;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class ViewState {

    public volatile ArrayList<TouchMarker> items    = new ArrayList<>();
    public volatile ArrayList<TouchMarker> newItems = new ArrayList<>();
    public Context       context;
    public ReentrantLock lock = new ReentrantLock();
    public GridCell[]               cells;
    public LabelMeasurer labelMeasurer;

    public ViewState(Context context) {
        this.context = context.getApplicationContext();
    }

}
