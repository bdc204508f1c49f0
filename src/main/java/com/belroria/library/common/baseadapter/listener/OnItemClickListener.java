/*
 * Watches the RecyclerView's touch stream with a GestureDetectorCompat and turns a single tap into
 * onSimpleItemClick, without ever consuming the touch. On a tap, TapListener finds the row under
 * the finger and skips rows without an adapter position, header, empty and loading rows, and taps
 * inside a shown child view registered through addOnClickListener. For any other row it reports
 * the data position.
 */
package com.belroria.library.common.baseadapter.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

/**
 * Item click listener added to the RecyclerView itself (addOnItemTouchListener) rather than to the
 * adapter: a tap on a data row of a {@link BaseQuickAdapter} calls onSimpleItemClick with the
 * row's data position. Taps on the header, empty and load-more rows, and on child views
 * registered with addOnClickListener, are left alone.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Both fields are built lazily from the first intercepted touch.
     */
    private GestureDetectorCompat gestureDetector;
    private RecyclerView recyclerView;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // The detector is rebuilt whenever the listener sees a different RecyclerView, so each tap
        // is resolved against the list that is actually being touched.
        if (recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetectorCompat(rv.getContext(), new TapListener());
        }
        gestureDetector.onTouchEvent(e);
        // the row still gets the touch
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private final class TapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
                return false;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            // The adapter position is used rather than the layout position, so a row whose change
            // is still pending gives NO_POSITION and is ignored.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
            int type = holder.getItemViewType();
            if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.EMPTY_VIEW
                    || type == BaseQuickAdapter.LOADING_VIEW) {
                return false;
            }
            if (holder instanceof BaseViewHolder && inChildClickView((BaseViewHolder) holder, e)) {
                return false;
            }
            // With two headers, a tap on adapter position 5 is reported as data position 3.
            onSimpleItemClick(adapter, child, position - adapter.getHeaderLayoutCount());
            return true;
        }

        private boolean inChildClickView(BaseViewHolder holder, MotionEvent e) {
            // The views are looked up afresh on each tap, and only ids from addOnClickListener
            // count; views that are not shown are skipped.
            for (Integer id : holder.getChildClickViewIds()) {
                View view = holder.itemView.findViewById(id);
                if (view != null && view.isShown() && inView(view, e)) {
                    return true;
                }
            }
            return false;
        }

        private boolean inView(View view, MotionEvent e) {
            int[] viewAt = new int[2];
            int[] listAt = new int[2];
            view.getLocationOnScreen(viewAt);
            recyclerView.getLocationOnScreen(listAt);
            // The event's coordinates are relative to the RecyclerView, so adding its screen
            // origin puts them in the same space as viewAt: for a list at screen (0, 200), a tap
            // at y 50 becomes y 250.
            float x = e.getX() + listAt[0];
            float y = e.getY() + listAt[1];
            return x >= viewAt[0] && x < viewAt[0] + view.getWidth()
                    && y >= viewAt[1] && y < viewAt[1] + view.getHeight();
        }
    }
}
