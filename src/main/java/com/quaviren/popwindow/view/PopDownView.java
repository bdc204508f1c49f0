package com.quaviren.popwindow.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import com.quaviren.popwindow.PopItemAction;

/**
 * A white list of items with dividers, used for the drop-down under an anchor and for the centred
 * alert. At most one cancel item, which prepareItems() moves to the end.
 */
public class PopDownView extends LinearLayout {

    public final PopItemView.ItemConfig itemConfig = new PopItemView.ItemConfig();
    public PopItemView cancelView;
    /** A divider before every item; when false only the first item gets one. */
    public boolean showLines = true;

    public PopDownView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setClipToOutline(true);
    }

    public void addItem(PopItemAction action) {
        PopItemView itemView = new PopItemView(getContext(), action, itemConfig);
        if (action.style == PopItemAction.PopItemStyle.Cancel) {
            if (cancelView != null) {
                throw new RuntimeException("PopWindow 只能添加一个取消操作");
            }
            cancelView = itemView;
        }
        if (showLines || getChildCount() == 0) {
            addView(new PopLineView(getContext()));
        }
        addView(itemView);
    }

    /**
     * Puts the cancel item, with its divider, after the other items.
     */
    public void prepareItems() {
        if (cancelView == null || indexOfChild(cancelView) == getChildCount() - 1) {
            return;
        }
        int index = indexOfChild(cancelView);
        if (index > 0 && getChildAt(index - 1) instanceof PopLineView) {
            PopLineView line = (PopLineView) getChildAt(index - 1);
            removeView(line);
            addView(line);
        }
        removeView(cancelView);
        addView(cancelView);
    }
}
