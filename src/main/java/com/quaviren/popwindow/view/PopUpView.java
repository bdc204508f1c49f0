package com.quaviren.popwindow.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Body of the bottom pop-up: a white box of items (itemContainer) and, below it and apart, the
 * single cancel item. PopWindow.Builder.addItem fills both.
 */
public class PopUpView extends LinearLayout {

    public final LinearLayout itemContainer;
    public final PopItemView.ItemConfig itemConfig = new PopItemView.ItemConfig();
    public PopItemView cancelItemView;
    /** Rounded corners for the item box and the cancel item. */
    public boolean roundCorner = true;
    /** A divider before every item; when false only the first item gets one. */
    public boolean showLines = true;

    public PopUpView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        // The white box of normal items, clipped to its (rounded) outline.
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        if (roundCorner) {
            background.setCornerRadius(padding);
        }
        itemContainer.setBackground(background);
        itemContainer.setClipToOutline(true);
        addView(itemContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The builder may have changed roundCorner after construction; apply its current value.
        if (itemContainer.getBackground() instanceof GradientDrawable) {
            float radius = roundCorner ? (int) (10 * getResources().getDisplayMetrics().density) : 0;
            ((GradientDrawable) itemContainer.getBackground()).setCornerRadius(radius);
        }
    }

}
