/*
 * Abstract adapter that keeps the item list exactly as passed in, with no copy, and a set of
 * selected positions. Subclasses build one view per position for a FlowLayout. Selection stays off
 * unless a subclass overrides isSelectable.
 */
package app.tagflow.adapter;

import android.view.View;

import com.belroria.library.tagflowlayout.FlowLayout;

import java.util.HashSet;
import java.util.List;

/**
 * Adapter supplying the tag views of a {@link FlowLayout}
 */

public abstract class TagAdapter<T> {

    public List<T> items;

    public HashSet<Integer> selectedSet = new HashSet<>();

    public TagAdapter(List<T> items) {
        this.items = items;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public boolean isSelectable() {
        return false;
    }

    public static interface OnDataChangedListener {

    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
    }

}
