/*
 * Holds one RecyclerView row and gives the adapters' convert code chained setters, each of which
 * fetches a child view by id through getView, which caches lookups in views. Child views
 * registered with addOnClickListener or addOnLongClickListener get listeners that read the adapter
 * stored by setAdapter at click time. They pass on the row's data position, which is its layout
 * position minus the adapter's header count. The ids from addOnClickListener are also kept in
 * childClickViewIds so other touch handling can tell child taps from row taps.
 */
package com.belroria.library.common.baseadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

/**
 * ViewHolder of {@link BaseQuickAdapter}: caches the views of one row and offers the setters the
 * adapters' convert methods use. Child views registered with addOnClickListener /
 * addOnLongClickListener report to the adapter's child click listeners.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Views looked up so far, by id.
     */
    private final SparseArray<View> views;

    /**
     * Ids passed to addOnClickListener, kept in insertion order without duplicates; ids from
     * addOnLongClickListener are not added here.
     */
    private final LinkedHashSet<Integer> childClickViewIds;

    /**
     * Set through setAdapter; until then child clicks do nothing and child long clicks return
     * false.
     */
    private BaseQuickAdapter adapter;

    public BaseViewHolder(final View view) {
        super(view);
        this.views = new SparseArray<>();
        this.childClickViewIds = new LinkedHashSet<>();
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setText(@IdRes int viewId, @StringRes int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * VISIBLE or GONE.
     */
    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * VISIBLE or INVISIBLE (the view keeps its space).
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setChecked(@IdRes int viewId, boolean checked) {
        View view = getView(viewId);
        // View unable cast to Checkable
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    /**
     * Registers child views whose clicks go to the adapter's OnItemChildClickListener.
     */
    public BaseViewHolder addOnClickListener(@IdRes final int... viewIds) {
        // Each id is recorded before the view lookup, so an id whose view is missing from this row
        // is still kept in childClickViewIds.
        for (int viewId : viewIds) {
            childClickViewIds.add(viewId);
            final View view = getView(viewId);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                // Any click listener set earlier on the same view is replaced.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter and its listener are both read at click time, so a listener
                        // set after binding still gets the click.
                        if (adapter != null && adapter.getOnItemChildClickListener() != null) {
                            int position = getClickPosition();
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // Turns the layout position into a data position: with one header, a
                            // row at layout position 3 is reported as 2.
                            position -= adapter.getHeaderLayoutCount();
                            adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
                        }
                    }
                });
            }
        }
        return this;
    }

    /**
     * Registers child views whose long clicks go to the adapter's OnItemChildLongClickListener.
     */
    public BaseViewHolder addOnLongClickListener(@IdRes final int... viewIds) {
        for (int viewId : viewIds) {
            final View view = getView(viewId);
            if (view != null) {
                if (!view.isLongClickable()) {
                    view.setLongClickable(true);
                }
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (adapter == null || adapter.getOnItemChildLongClickListener() == null) {
                            return false;
                        }
                        // A row inside the header range gives NO_POSITION, and the long click is
                        // then not consumed.
                        int position = getClickPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return false;
                        }
                        position -= adapter.getHeaderLayoutCount();
                        // The listener's return value decides whether the long click is consumed.
                        return adapter.getOnItemChildLongClickListener().onItemChildLongClick(adapter, v, position);
                    }
                });
            }
        }
        return this;
    }

    /**
     * Returns the live set rather than a copy, so callers that change it change what counts as a
     * child click.
     */
    public LinkedHashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        // A view is searched for in itemView once and then served from views; a null result is
        // stored too, but because get returns null for it, the next call searches again.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a view of another type fails with ClassCastException at the caller's
        // assignment, not inside this method.
        return (T) view;
    }

    private int getClickPosition() {
        // Layout positions below the header count belong to header rows and yield NO_POSITION; any
        // other position is returned unchanged.
        if (getLayoutPosition() >= adapter.getHeaderLayoutCount()) {
            return getLayoutPosition();
        }
        return RecyclerView.NO_POSITION;
    }
}
