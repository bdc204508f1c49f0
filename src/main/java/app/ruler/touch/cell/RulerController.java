/*
 * Creates the store and the view state, and gives the same store to the refresh thread and the
 * dispatcher. As a result, the markers the dispatch handler adds are the ones the thread watches
 * and the renderer draws. The thread is built here but not started.
 */
package app.ruler.touch.cell;

import android.content.Context;

import app.ruler.touch.store.ItemStore;
import app.ruler.touch.store.MeasureThread;
import app.ruler.touch.store.MessageDispatcher;
import app.ruler.touch.store.ViewState;
import app.ruler.view.RulerView;

public class RulerController {
    public ItemStore     itemStore;
    public MeasureThread worker;
    public MessageDispatcher     handler;
    public ViewState             state;
    public boolean               enabled;

    public RulerController(Context context, RulerView view) {
        itemStore = new ItemStore(context);
        state = new ViewState(context);
        worker = new MeasureThread(itemStore, view);
        handler = new MessageDispatcher(state, itemStore);
    }
}
