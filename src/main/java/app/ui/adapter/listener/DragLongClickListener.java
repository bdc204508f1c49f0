/*
 * Long-press listener for an item view: when the adapter has an ItemTouchHelper and item dragging
 * is on, it starts dragging the ViewHolder stored in the view's tag.
 */
package app.ui.adapter.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belroria.library.R;
import com.belroria.library.common.baseadapter.BaseItemDraggableAdapter;

public class DragLongClickListener implements View.OnLongClickListener {
    public final BaseItemDraggableAdapter adapter;

    public DragLongClickListener(BaseItemDraggableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemTouchHelper != null && adapter.itemDragEnabled) {
            //如果设置了拖拽功能并且启用了拖拽则开启拖动。
            adapter.itemTouchHelper.startDrag(
                    (RecyclerView.ViewHolder) v.getTag(R.id.BaseQuickAdapter_viewholder_support));
        }
        // Returns true even when no drag starts, so the long press is always consumed.
        return true;
    }
}
