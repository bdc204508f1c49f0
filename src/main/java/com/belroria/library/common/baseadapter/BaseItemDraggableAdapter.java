/*
 * Adds drag reordering on top of BaseQuickAdapter's binding. enableDragItem stores the helper and
 * builds either a long-click or a touch listener. onBindViewHolder then attaches that listener to
 * each data row's handle view, or to the whole row, and tags the view with its holder. The
 * onItemDrag methods turn adapter positions into data positions, reorder mData and forward to the
 * OnItemDragListener. Rows bound before enableDragItem get no listener until they are bound again.
 */
package com.belroria.library.common.baseadapter;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belroria.library.R;

import java.util.Collections;
import java.util.List;

import app.ui.adapter.listener.DragLongClickListener;
import app.ui.adapter.listener.DragTouchListener;
import drag.OnItemDragListener;

/**
 * BaseQuickAdapter whose rows can be reordered by dragging. Used with an ItemTouchHelper built on
 * {@link com.belroria.library.common.baseadapter.callback.ItemDragAndSwipeCallback}: enableDragItem
 * names the helper and the handle view (0: the whole row) and whether a long press or a touch
 * starts the drag.
 */
public abstract class BaseItemDraggableAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Id 0 stands for "no handle view": the whole row starts the drag instead.
     */
    private static final int NO_TOGGLE_VIEW = 0;

    protected int toggleViewId = NO_TOGGLE_VIEW;
    public ItemTouchHelper itemTouchHelper;
    public boolean itemDragEnabled = false;
    public boolean dragOnLongPress = true;
    protected OnItemDragListener onItemDragListener;
    protected View.OnTouchListener onToggleViewTouchListener;
    protected View.OnLongClickListener onToggleViewLongClickListener;

    public BaseItemDraggableAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int viewType = holder.getItemViewType();
        // Header, empty and load-more rows are never made draggable.
        if (itemTouchHelper != null && itemDragEnabled && !isFixedViewType(viewType)) {
            if (toggleViewId != NO_TOGGLE_VIEW) {
                View toggleView = holder.getView(toggleViewId);
                if (toggleView != null) {
                    // The holder is stored on the view under this tag so that the shared listener,
                    // which has no row of its own, can find which row was pressed.
                    toggleView.setTag(R.id.BaseQuickAdapter_viewholder_support, holder);
                    if (dragOnLongPress) {
                        toggleView.setOnLongClickListener(onToggleViewLongClickListener);
                    } else {
                        toggleView.setOnTouchListener(onToggleViewTouchListener);
                    }
                }
            } else {
                // Without a handle the whole row always uses the long-click listener, even when
                // dragOnLongPress is false; enableDragItem builds that listener for this case.
                holder.itemView.setTag(R.id.BaseQuickAdapter_viewholder_support, holder);
                holder.itemView.setOnLongClickListener(onToggleViewLongClickListener);
            }
        }
    }

    /**
     * Starts drags with the given helper, from the view toggleViewId of each row (0: the whole
     * row, by long press), by long press or at the first touch.
     */
    public void enableDragItem(@NonNull ItemTouchHelper itemTouchHelper, @IdRes int toggleViewId,
                               boolean dragOnLongPress) {
        this.itemDragEnabled = true;
        this.itemTouchHelper = itemTouchHelper;
        this.toggleViewId = toggleViewId;
        this.dragOnLongPress = dragOnLongPress;
        // Exactly one of the two listeners is non-null afterwards. A touch listener is built only
        // for a handle view with dragOnLongPress false.
        if (dragOnLongPress || toggleViewId == NO_TOGGLE_VIEW) {
            onToggleViewTouchListener = null;
            onToggleViewLongClickListener = new DragLongClickListener(this);
        } else {
            onToggleViewTouchListener = new DragTouchListener(this);
            onToggleViewLongClickListener = null;
        }
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        this.onItemDragListener = onItemDragListener;
    }

    /**
     * The data position of a row (header not counted).
     */
    public int getViewHolderPosition(RecyclerView.ViewHolder viewHolder) {
        // Example: with a header, adapter position 3 is data position 2. NO_POSITION (-1) gives a
        // negative value, which inRange rejects.
        return viewHolder.getAdapterPosition() - getHeaderLayoutCount();
    }

    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (onItemDragListener != null && itemDragEnabled) {
            onItemDragListener.onItemDragStart(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    /**
     * Moves the dragged item in the data list to the target's place and shows the move.
     */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = getViewHolderPosition(source);
        int to = getViewHolderPosition(target);
        // Adjacent swaps move one item and shift the ones between. Example: from 1 to 3 swaps
        // (1,2), then (2,3): the item at 1 ends at 3 and the items at 2 and 3 move up to 1 and 2.
        if (inRange(from) && inRange(to)) {
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(mData, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(mData, i, i - 1);
                }
            }
            notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
        // The listener is told of the move even when a position was out of range and mData was
        // left unchanged.
        if (onItemDragListener != null && itemDragEnabled) {
            onItemDragListener.onItemDragMove(source, from, target, to);
        }
    }

    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (onItemDragListener != null && itemDragEnabled) {
            onItemDragListener.onItemDragEnd(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    private boolean inRange(int position) {
        return position >= 0 && position < mData.size();
    }
}
