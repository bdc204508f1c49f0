/*
 * Draws a switch in onDraw on top of CompoundButton's checked state, with no button drawable or
 * background. The default size is 48x28dp plus padding. The track is kept at width twice its
 * height, and the thumb moves to the right end when checked. setCheckedNoEvent detaches the stored
 * listener around setChecked, so a change made by code does not call the listener.
 */
package com.belroria.ifan.common.view.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch drawn in code: a rounded track with a round thumb at its right end when checked.
 * A click toggles the checked state (CompoundButton.performClick), which calls the
 * OnCheckedChangeListener.
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = Color.parseColor("#21D981");
    private static final int COLOR_OFF = Color.parseColor("#D5D5D5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /**
     * A copy of the listener so setCheckedNoEvent can put it back after detaching it.
     */
    private OnCheckedChangeListener checkedListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        // Removes the default check mark and background, so only what onDraw paints is shown.
        setButtonDrawable(null);
        setBackground(null);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * Sets the state without calling the listener.
     */
    public void setCheckedNoEvent(boolean checked) {
        OnCheckedChangeListener listener = checkedListener;
        // Detaching through super leaves checkedListener untouched, so the listener can be
        // restored on the next line.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Redraws so the colour and the thumb side follow the new state.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the spec is exact or smaller. At density 2 with no
        // padding, the switch asks for 96x56px.
        int width = resolveSize((int) (48 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (28 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float height = getHeight() - top - getPaddingBottom();
        // The track keeps a 2:1 shape at the start of the view, whatever width the layout gives.
        float width = Math.min(getWidth() - left - getPaddingRight(), height * 2);
        // A layout that leaves no room for the drawing makes onDraw skip it.
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = height / 2f;
        track.set(left, top, left + width, top + height);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        if (!isEnabled()) {
            // Half alpha when disabled. setColor resets alpha, so the white thumb below and the
            // next draw start opaque again.
            paint.setAlpha(128);
        }
        canvas.drawRoundRect(track, radius, radius, paint);

        // For a 56px track, the inset is 4px and the thumb radius is 28-4=24px.
        float inset = height / 14f;
        // The thumb centre sits one radius in from an end. With left 0, width 112 and radius 28,
        // it is at 84 when checked and 28 when not.
        float thumbX = isChecked() ? left + width - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, top + radius, radius - inset, paint);
    }
}
