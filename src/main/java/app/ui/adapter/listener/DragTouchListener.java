/*
 * Touch listener that starts a drag on finger-down instead of long press: only while the adapter's
 * dragOnLongPress is off does ACTION_DOWN start a drag of the ViewHolder in the view's tag, given
 * an ItemTouchHelper and dragging enabled.
 */
package app.ui.adapter.listener;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belroria.library.R;
import com.belroria.library.common.baseadapter.BaseItemDraggableAdapter;

public class DragTouchListener implements View.OnTouchListener {
    public final BaseItemDraggableAdapter adapter;

    public DragTouchListener(BaseItemDraggableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN && !(adapter
                    .dragOnLongPress)) {
            if (adapter.itemTouchHelper != null && adapter.itemDragEnabled) {
                adapter.itemTouchHelper.startDrag(
                        (RecyclerView.ViewHolder) v.getTag(R.id.BaseQuickAdapter_viewholder_support));
            }
            // The down event is consumed even when no drag starts, so the view's own onTouchEvent
            // does not run for it; other actions return false.
            return true;
        }
        return false;
    }
}
