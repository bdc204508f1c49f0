/*
 * Callbacks for a RecyclerView item drag: once on start, on each move from one adapter position to
 * another, and once on end.
 */
package drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖拽监听类
 */

public interface OnItemDragListener {

    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMove(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
