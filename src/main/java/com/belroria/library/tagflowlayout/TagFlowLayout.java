package com.belroria.library.tagflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import app.tagflow.adapter.TagAdapter;

/**
 * A {@link FlowLayout} whose tags come from a {@link TagAdapter}. Tapping a tag selects or
 * deselects it; at most {@link #setMaxSelectCount(int)} tags are selected at once (-1: no limit,
 * 1: a new tap moves the selection). A selected tag's view is checked and selected, so state
 * selectors on it show the choice.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private OnTagClickListener onTagClickListener;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /**
     * Drops selected tags beyond the new limit.
     */
    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
        if (count >= 0 && selected.size() > count) {
            for (Integer position : new TreeSet<>(selected)) {
                if (selected.size() <= count) {
                    break;
                }
                setChecked(position, false);
            }
        }
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        selected.clear();
        if (adapter == null || adapter.items == null) {
            return;
        }
        for (int i = 0; i < adapter.items.size(); i++) {
            @SuppressWarnings("unchecked")
            View tag = adapter.getView(this, i, adapter.items.get(i));
            TagView tagView = new TagView(getContext());
            tag.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams tagParams = tag.getLayoutParams();
            if (tagParams instanceof MarginLayoutParams) {
                // The tag's margins go to its wrapper, which is what this layout places.
                MarginLayoutParams margins = (MarginLayoutParams) tagParams;
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
                tagView.setLayoutParams(lp);
            } else {
                tagView.setLayoutParams(new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            tagView.addView(tag, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(tagView);

            final int position = i;
            tagView.setOnClickListener(v -> {
                toggle(position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
        }
        for (Object position : adapter.selectedSet) {
            int p = (Integer) position;
            if (p >= 0 && p < getChildCount()
                    && (maxSelectCount < 0 || selected.size() < maxSelectCount)) {
                setChecked(p, true);
            }
        }
    }

    /**
     * Positions of the selected tags, in order.
     */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }

    private void toggle(int position) {
        if (selected.contains(position)) {
            setChecked(position, false);
            return;
        }
        if (maxSelectCount == 1 && selected.size() == 1) {
            setChecked(selected.iterator().next(), false);
        } else if (maxSelectCount >= 0 && selected.size() >= maxSelectCount) {
            return;
        }
        setChecked(position, true);
    }

    private void setChecked(int position, boolean checked) {
        TagView tagView = (TagView) getChildAt(position);
        tagView.setChecked(checked);
        if (checked) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
    }

    /**
     * Wrapper of one tag: a checkable frame whose tag view mirrors its state.
     */
    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECK_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(states, CHECK_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                setSelected(checked);
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
