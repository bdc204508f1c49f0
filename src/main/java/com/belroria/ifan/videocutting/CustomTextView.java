/*
 * Draws a font-metrics diagram. After moving the origin to the view's centre, it draws gray axes
 * and the text "TextDemo" with its baseline on the horizontal axis. It then draws lines at the
 * top, ascent, descent and bottom metrics in red, yellow, green and blue. A single Paint is set up
 * in the constructor and recoloured for each line during draw.
 */
package com.belroria.ifan.videocutting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

public class CustomTextView extends View {

    public Paint paint;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.GRAY);
        // Converts 50sp to pixels using the display's scaled density and truncates the result. For
        // example, a scaled density of 2.0 gives 100px.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50,
                getContext().getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        // STROKE makes the text appear as outlined glyphs rather than filled ones.
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Integer division means an odd width such as 101 puts the origin at x=50.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // Resetting to gray is needed because the previous draw left the paint blue.
        paint.setColor(Color.GRAY);
        // x轴
        canvas.drawLine(-getWidth() / 2, 0, getWidth() / 2, 0, paint);
        // y轴
        canvas.drawLine(0, -getHeight() / 2, 0, getHeight() / 2, paint);
        canvas.drawText("TextDemo", 0, 0, paint);
        // Metrics are offsets from the baseline at y=0. Top and ascent are negative and land above
        // the axis, while descent and bottom are positive and land below it.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // top
        float top = fontMetrics.top;
        paint.setColor(Color.RED);
        canvas.drawLine(-getWidth() / 2, top, getWidth() / 2, top, paint);
        // ascent
        float ascent = fontMetrics.ascent;
        paint.setColor(Color.parseColor("#ffc90e"));
        canvas.drawLine(-getWidth() / 2, ascent, getWidth() / 2, ascent, paint);
        // descent
        float descent = fontMetrics.descent;
        paint.setColor(Color.GREEN);
        canvas.drawLine(-getWidth() / 2, descent, getWidth() / 2, descent, paint);
        // bottom
        float buttom = fontMetrics.bottom;
        paint.setColor(Color.BLUE);
        canvas.drawLine(-getWidth() / 2, buttom, getWidth() / 2, buttom, paint);
    }
}
