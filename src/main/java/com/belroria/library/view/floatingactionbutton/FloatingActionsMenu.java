package com.belroria.library.view.floatingactionbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A column of action buttons above a main "+" button. Tapping the main button expands the menu
 * (shows the action buttons, the "+" turns into an "x") or collapses it again. The action buttons
 * are the children given in the layout.
 */
public class FloatingActionsMenu extends LinearLayout {

    public final FloatingActionButton addButton;
    public boolean expanded;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        setClipChildren(false);
        addButton = new FloatingActionButton(context);
        addButton.setImageDrawable(new PlusDrawable(getResources().getDisplayMetrics().density));
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * The main button goes below the action buttons inflated from the layout, which start hidden.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int spacing = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(GONE);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.bottomMargin = spacing;
            child.setLayoutParams(lp);
        }
        addView(addButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        setActionsVisibility(VISIBLE);
        addButton.animate().rotation(135f).setDuration(200).start();
    }

    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        setActionsVisibility(GONE);
        addButton.animate().rotation(0f).setDuration(200).start();
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    private void setActionsVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != addButton) {
                child.setVisibility(visibility);
            }
        }
    }

    /**
     * White "+" drawn in code for the main button.
     */
    public static class PlusDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        public PlusDrawable(float density) {
            size = (int) (14 * density);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2 * density);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float cx = getBounds().exactCenterX();
            float cy = getBounds().exactCenterY();
            float half = size / 2f;
            canvas.drawLine(cx - half, cy, cx + half, cy, paint);
            canvas.drawLine(cx, cy - half, cx, cy + half, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
