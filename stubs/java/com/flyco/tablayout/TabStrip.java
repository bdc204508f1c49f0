// Part of the stand-in for FlycoTabLayout (com.flyco.tablayout, H07000223), which is not served: the
// row of tab views shared by CommonTabLayout, SegmentTabLayout and SlidingTabLayout. It marks the
// selected tab (selected state, text color, bold) and draws an indicator bar under it.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lays out tab TextViews in a row and tags each with its index; select restyles every tab and
 * redraws a bar under the selected one.
 */
public class TabStrip extends LinearLayout {

    /**
     * These dark-text, blue-indicator defaults differ from FlycoTabLayout's white defaults.
     */
    public int textSelectColor = Color.parseColor("#333333");
    public int textUnselectColor = Color.parseColor("#999999");
    public int indicatorColor = Color.parseColor("#2196F3");
    public float textSizeSp = 14f;
    public int indicatorHeight;
    public int selected = -1;

    /** {selected, unselected} icon ids of each tab, 0 for none. */
    private final ArrayList<int[]> icons = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorHeight = dp(2);
    }

    public int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A tab view: centered title, an optional icon above it, padded, sharing the width equally when
     * spaceEqual is set.
     */
    public TextView addTab(String title, int selectedIcon, int unselectedIcon, boolean spaceEqual,
            View.OnClickListener listener) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        tab.setPadding(dp(10), dp(10), dp(10), dp(10));
        tab.setTag(Integer.valueOf(getChildCount()));
        icons.add(new int[]{selectedIcon, unselectedIcon});
        tab.setOnClickListener(listener);
        LayoutParams lp = spaceEqual
                ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(tab, lp);
        return tab;
    }

    public void removeTabs() {
        removeAllViews();
        icons.clear();
        selected = -1;
    }

    public void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isSelected = i == position;
            child.setSelected(isSelected);
            if (child instanceof TextView) {
                TextView tab = (TextView) child;
                tab.setTextColor(isSelected ? textSelectColor : textUnselectColor);
                // Selected tabs turn bold here, while FlycoTabLayout leaves text weight unchanged
                // by default.
                tab.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
                if (i < icons.size()) {
                    int icon = icons.get(i)[isSelected ? 0 : 1];
                    Drawable drawable = icon != 0 ? getContext().getDrawable(icon) : null;
                    tab.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected < 0 || selected >= getChildCount()) {
            return;
        }
        View tab = getChildAt(selected);
        indicatorPaint.setColor(indicatorColor);
        canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(),
                indicatorPaint);
    }
}
