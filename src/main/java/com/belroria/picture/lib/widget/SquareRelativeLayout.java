/*
 * A RelativeLayout that measures its height against the same constraint as its width, so it comes
 * out square when the width is exact.
 */
package com.belroria.picture.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout  {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions; for example, an exact 300px width also
        // makes the height constraint an exact 300px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
