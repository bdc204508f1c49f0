/*
 * Lays out RadioGroup children in wrapping rows: each child goes to the right of the previous one
 * until the next would pass the right padding, then starts a new row below. onMeasure runs this
 * walk to find the tallest item of each row and the widest row, and it sums the row heights to
 * size the group. onLayout repeats the walk against the real width to place each child. Every
 * child's layout params must be MarginLayoutParams, because both passes cast them.
 */
package com.belroria.ifan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {
    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        int maxHeight = 0;

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childRight = childLeft + lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            // When the child would cross the right padding, it moves to a new row one row-height
            // lower. A first child that is too wide still stays on the first row, because
            // maxHeight is 0 at that point.
            if (childRight + getPaddingRight() > r - l) {
                childLeft = getPaddingLeft();
                childTop = childTop + maxHeight;
                // The new row's height starts from this child alone.
                maxHeight = getChildAt(i).getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight()
                        + lp.topMargin + lp.bottomMargin);
            }
            child.layout(childLeft + lp.leftMargin, childTop + lp.topMargin,
                    childLeft + lp.leftMargin + child.getMeasuredWidth(),
                    childTop + lp.topMargin + child.getMeasuredHeight());
            childLeft += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example with no padding, selfWidth 100 and three children 40 wide and 20 tall. The first
        // two fit, giving a line width of 80. The third wraps, so the first row's width of 80 is
        // kept and curHeight becomes 20. At the last child, curHeight becomes 40 and curWidth
        // becomes max(40, 80) = 80. The result is 80x40 unless a mode is EXACTLY.
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        int selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        final int childCount = getChildCount();
        int curWidth = 0, curHeight = 0;
        int childLeft = 0;
        int maxHeight = 0;

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // width of the current line if this child stays on it
            int lineWidth = childLeft + childWidth;
            // maxWidth carries the widest finished row so far. It only changes when a row closes
            // through wrapping.
            int maxWidth;
            if (getPaddingLeft() + lineWidth + getPaddingRight() > selfWidth) {
                maxWidth = Math.max(childLeft, curWidth);
                curHeight += maxHeight;
                maxHeight = childHeight;
                childLeft = childWidth;
            } else {
                maxHeight = Math.max(maxHeight, childHeight);
                maxWidth = curWidth;
                childLeft = lineWidth;
            }
            // The last row never wraps, so its height and width are added here. With no children,
            // the size is just the padding.
            if (i == childCount - 1) {
                curHeight += maxHeight;
                curWidth = Math.max(childLeft, maxWidth);
            } else {
                curWidth = maxWidth;
            }
        }

        curWidth = curWidth + getPaddingLeft() + getPaddingRight();
        curHeight = curHeight + getPaddingTop() + getPaddingBottom();

        // An EXACTLY spec wins over the computed size. Any other mode uses the content size plus
        // padding.
        setMeasuredDimension((selfWidthMode == MeasureSpec.EXACTLY) ? selfWidth : curWidth,
                (selfHeightMode == MeasureSpec.EXACTLY) ? selfHeight : curHeight);
    }
}
