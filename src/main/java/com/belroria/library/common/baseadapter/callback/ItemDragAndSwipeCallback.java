/*
 * Drives drag reordering for a BaseItemDraggableAdapter through ItemTouchHelper. getMovementFlags
 * allows moves in all four directions for data rows and none for header, loading and empty rows.
 * onSelectedChanged reports the drag start and tags the row, onMoved reports each swap, and
 * clearView reports the end only for a row that carries the tag.
 */
package com.belroria.library.common.baseadapter.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belroria.library.R;
import com.belroria.library.common.baseadapter.BaseItemDraggableAdapter;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

/**
 * ItemTouchHelper callback of a {@link BaseItemDraggableAdapter}: rows move in every direction,
 * header, empty and load-more rows stay put, and the adapter hears the start, each move and the
 * end of a drag. Drags are started by the adapter (enableDragItem), not by ItemTouchHelper's own
 * long press. Rows are not swiped away.
 */
public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {

    private final BaseItemDraggableAdapter adapter;

    /**
     * Fraction of a row's size it must be dragged before ItemTouchHelper looks for a row to swap
     * with; on a 100-pixel row, 0.1 means 10 pixels.
     */
    private final float moveThreshold = 0.1f;

    private final int dragMoveFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A drag begins only when the adapter starts it on the ItemTouchHelper.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The tag marks a drag that really started, so clearView, which also runs for rows that
        // were never dragged, reports an end only after a start.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !isViewCreateByAdapter(viewHolder)) {
            adapter.onItemDragStart(viewHolder);
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The base call runs first, so the row's drawing is reset before the adapter hears that
        // the drag ended.
        super.clearView(recyclerView, viewHolder);
        if (isViewCreateByAdapter(viewHolder)) {
            return;
        }
        Object dragging = viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support);
        if (dragging instanceof Boolean && (Boolean) dragging) {
            adapter.onItemDragEnd(viewHolder);
            // The tag is cleared so that a later clearView on this recycled row does not report
            // the end twice.
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false);
        }
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (isViewCreateByAdapter(viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(dragMoveFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning true only for rows of the same view type means ItemTouchHelper calls onMoved
        // just for those pairs; a drag over a row of another type swaps nothing.
        return source.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, int fromPos,
                        @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, source, fromPos, target, toPos, x, y);
        // Only the two holders reach the adapter; fromPos and toPos are not passed on.
        adapter.onItemDragMoving(source, target);
    }

    @Override
    public float getMoveThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return moveThreshold;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // swiping is off (isItemViewSwipeEnabled)
    }

    private boolean isViewCreateByAdapter(RecyclerView.ViewHolder viewHolder) {
        int type = viewHolder.getItemViewType();
        return type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.LOADING_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW;
    }
}
