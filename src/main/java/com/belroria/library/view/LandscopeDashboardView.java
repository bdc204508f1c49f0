/*
 * Draws a half-circle gauge whose scale runs from -90 on the left through 0 at the top to 90 on
 * the right, with a triangular needle the user can drag. onMeasure sizes the view and the outer
 * arc box. onSizeChanged then derives the margin, tick lengths and centre line from that box, and
 * onDraw uses all of them. The needle is held as degree (0..180 from the left). Each onDraw
 * rebuilds the needle path and touch region from it. onTouchEvent hit-tests that region and turns
 * drags into setDegree calls, and onDraw reports each new net value to the listener.
 */
package com.belroria.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

//刻度横向排列的半圆仪表盘
//图例: 角度值 : (degree-90) 范围 0~90 90~180
public class LandscopeDashboardView extends View {
    /**
     * Minimum size in dp; if either measured side falls below its minimum, both sides are replaced
     * by these values.
     */
    public int minWidthDp = 200;
    public int minHeightDp = 100;
    public int arcColor = Color.parseColor("#21D981");
    public int backgroundColor = Color.parseColor("#FFFFFFFF");
    public int tickColor = Color.parseColor("#333333");
    public int highlightColor = Color.parseColor("#21D981");
    public int strokeWidth = 1;
    public int margin = 0;
    public int tickSpan = 0;
    /**
     * viewWidth / 2 is the dial centre x; centerY is the diameter line, 50 px above the view
     * bottom.
     */
    public int viewWidth = 0, centerY = 0;
    public float shortTickLength = 0f, longTickLength = 0f;
    //绘制弧形背景的画笔
    public Paint arcPaint;
    //绘制背景图的画笔
    public Paint backgroundPaint;
    //绘制刻度的画笔
    public Paint tickPaint;
    //中心圆和指针的路径
    public Path circlePath = new Path(), needlePath = new Path();
    /**
     * Needle hit area, rebuilt by every onDraw and tested on ACTION_DOWN.
     */
    public Region touchRegion = new Region();
    public RectF needleBounds = new RectF();
    public boolean dragging = false;
    //刻度数字的画笔
    public Paint textPaint;
    /**
     * boundsRect encloses the full outer circle, twice the visible height; innerRect is that box
     * inset by margin.
     */
    public RectF boundsRect, innerRect;
    //指针的角度
    public int degree = 0;
    public int netDegree = 0;
    /**
     * Starts at 0, so if the first drawn net value is 0 the listener is not called for it.
     */
    public int lastReportedDegree = 0;
    public OnDegreeChangeListener listener;

    /**
     * Pixel radius of the hub and half-width of the needle base; the 50 px band below the diameter
     * line is the same size.
     */
    public int needleRadius = 50;

    public LandscopeDashboardView(Context context) {
        this(context, null);
    }

    public LandscopeDashboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        arcPaint = new Paint();
        arcPaint.setColor(arcColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeCap(Paint.Cap.SQUARE);
        arcPaint.setStrokeWidth(1);
        arcPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeCap(Paint.Cap.SQUARE);
        backgroundPaint.setStrokeWidth(1);
        backgroundPaint.setStyle(Paint.Style.FILL);

        tickPaint = new Paint();
        tickPaint.setColor(tickColor);
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeCap(Paint.Cap.SQUARE);
        tickPaint.setStrokeWidth(strokeWidth);
        tickPaint.setStyle(Paint.Style.FILL);


        textPaint = new Paint();
        textPaint.setColor(tickColor);
        textPaint.setAntiAlias(true);
        tickPaint.setStrokeCap(Paint.Cap.SQUARE);
        tickPaint.setStrokeWidth(strokeWidth);
        tickPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(40);

        boundsRect = new RectF();
        innerRect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        arcPaint.setColor(arcColor);

        //绘制刻度盘窗口
        canvas.drawArc(boundsRect, 180, 180, true, arcPaint);
        canvas.drawArc(innerRect, 180, 180, true, backgroundPaint);

        //绘制刻度, 旋转方式
        canvas.save();
        // 表盘刻度数
        int step = 36;
        // 37 ticks 5° apart cover 0..180: each is drawn flat at the left edge, then the canvas
        // rotates about the centre, so the last tick lands at the right; every sixth tick (30°) is
        // long.
        for (int i = 0; i <= step; i++) {
            // 长刻度
            if (i % 6 == 0) {
                canvas.drawLine(margin, centerY, margin + longTickLength, centerY, tickPaint);
            } else {
                // 短刻度
                canvas.drawLine(margin, centerY, margin + shortTickLength, centerY, tickPaint);
            }
            canvas.rotate(5, viewWidth / 2, centerY);
        }
        canvas.restore();

        //使用 sin/cos 计算刻度的坐标值, 默认从 x 轴顺时针方向开始计算
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Labels every 15°; real is the angle from the left and the shown text is real - 90, so
        // real 0 shows -90 and real 90 shows 0.
        for (int i = 0; i <= 12; i++) {
            int real = i * 15;
            float span = textPaint.measureText("" + real);
            // tolerance shifts the text horizontally and offsetH vertically, tuned per position.
            float tolerance = 10;
            float offsetH = 20;
            if (real == 0) {
                offsetH = tolerance;
            } else if (real >= 90) {//右侧刻度
                if (real == 90) {
                    tolerance -= 2;
                    offsetH = 30;
                } else if (real == 105 || real == 120) {
                    tolerance = 0;
                } else if (real > 90 && real < 180) {
                    tolerance-=20;
                } else if (real == 180) {
                    tolerance = -20;
                    offsetH = 10;
                } else {
                    tolerance = 0;
                    offsetH = 0;
                }
            }
            // Radius is the long-tick inner end minus 10 px; x = centre - r·cos, y = centerY -
            // r·sin puts angle 0 at the left, rising over the top; half the text width is
            // subtracted to centre it.
            canvas.drawText(real - 90 + "", viewWidth / 2 - (float) (centerY - margin - longTickLength - 10f) * (float) Math.cos((float) real / 180 * Math.PI) - (span / 2.0f) + tolerance, centerY - (float) (centerY - margin - longTickLength - 10f) * (float) Math.sin((float) real / 180 * Math.PI) + offsetH, textPaint);
        }

        //绘制指针
        float arc = degree;
        needlePath.reset();
        // While dragging, the needle is filled with highlightColor; arcColor is restored before
        // the hub is drawn.
        if (dragging) {
            arcPaint.setColor(highlightColor);
        }
        needlePath.reset();
        // Base corners lie needleRadius either side of the centre, perpendicular to the needle;
        // the tip lies at the long-tick inner radius minus needleRadius. For degree 90 the base
        // runs from (cx - 50, centerY) to (cx + 50, centerY) and the tip is straight above.
        needlePath.moveTo((float) (viewWidth / 2 - (double) needleRadius * Math.sin((float) arc / 180 * Math.PI)), (float) ((double) centerY + (double) needleRadius * Math.cos((float) arc / 180 * Math.PI)));
        needlePath.lineTo((float) (viewWidth / 2 - (float) (centerY - margin - longTickLength - needleRadius) * (float) Math.cos((float) arc / 180 * Math.PI)), (float) (centerY - (float) (centerY - margin - longTickLength - needleRadius) * (float) Math.sin((float) arc / 180 * Math.PI)));
        needlePath.lineTo((float) (viewWidth / 2 + (double) needleRadius * Math.sin((float) arc / 180 * Math.PI)), (float) ((double) centerY - (double) needleRadius * Math.cos((float) arc / 180 * Math.PI)));
        needlePath.close();

        needlePath.computeBounds(needleBounds, true);
        // Region is clipped to the path's bounding box so it follows the triangle.
        touchRegion.setPath(needlePath, new Region((int) needleBounds.left, (int) needleBounds.top, (int) needleBounds.right, (int) needleBounds.bottom));
        canvas.drawPath(needlePath, arcPaint);

        //绘制中间小圆
        circlePath.reset();
        arcPaint.setColor(arcColor);
        circlePath.addCircle(viewWidth / 2, centerY, needleRadius, Path.Direction.CW);
        canvas.drawPath(circlePath, arcPaint);
        // 绘制当前度数
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Shown and reported value is the net reading -90..90.
        netDegree = degree - 90;
        canvas.drawText(String.valueOf(netDegree), viewWidth / 2, centerY + 17, textPaint);

        // Reporting happens during drawing, once per distinct net value, so a change reaches the
        // listener only after a redraw.
        if (listener != null && lastReportedDegree != netDegree) {
            listener.onDegreeChanged(netDegree);
            lastReportedDegree = netDegree;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 分别是宽度的测量模式和高度的测量模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //测量后的size
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //宽高都至少是固定值
        if (widthSize < dpToPx(getContext(), minWidthDp) || heightSize < dpToPx(getContext(), minHeightDp)) {
            widthSize = dpToPx(getContext(), minWidthDp);
            heightSize = dpToPx(getContext(), minHeightDp);
        }
        //默认为宽度的一半
        if (widthSize / 2 != heightSize) {
            heightSize = (widthSize / 2);
        }
        //底部为中间小圆留出高度
        setMeasuredDimension(widthSize, heightSize+50);

        //计算左上点和右下点的坐标
        boundsRect.left = 0;
        boundsRect.bottom = heightSize * 2;
        boundsRect.right = widthSize;
        boundsRect.top = 0;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Relies on onMeasure having already filled boundsRect.
        margin = dpToPx(getContext(), 30);
        tickSpan = dpToPx(getContext(), 60);
        innerRect.left = margin;
        innerRect.bottom = boundsRect.bottom - margin;
        // boundsRect.bottom equals the width for an even width, so the inset box stays square.
        innerRect.right = boundsRect.bottom - margin;
        innerRect.top = margin;

        // Integer division: 60dp at density 2.75 is 165 px, giving 20 px short and 33 px long
        // ticks.
        shortTickLength = tickSpan / 8;
        longTickLength = tickSpan / 5;
        //View 的 Height 对应 Canvas 的 dy
        viewWidth = getWidth();
        centerY = getHeight() - 50;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX(); // 触摸点的X坐标
            float y = event.getY(); // 触摸点的Y坐标
            // Drag starts only on the drawn needle; returning false otherwise lets other views
            // take the gesture.
            if (touchRegion.contains((int) x, (int) y)) {
                dragging = true;
                invalidate();
                return true;
            }
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (dragging) {
                float x = event.getX(); // 触摸点的X坐标
                float y = event.getY(); // 触摸点的Y坐标
                //上半圆的处理
                if (y <= centerY && x != viewWidth / 2) {
                    int newDegree = (int) (180 * (Math.atan2(centerY - y, viewWidth / 2 - x) / Math.PI));
                    setDegree(newDegree);
                    return true;
                }
                //下半圆, 边界值按 0 或 180 处理
                else if (y > centerY && x < viewWidth / 2) {
                    setDegree(0);
                } else if (y > centerY && x > viewWidth / 2) {
                    setDegree(180);
                }
                return true;
            } else {
                return false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Ends the drag and redraws to drop the highlight.
            dragging = false;
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 30dp at density 2.75 gives 83.
        return (int) (dp * scale + 0.5f);
    }

    public void setLandScopeBoardListener(OnDegreeChangeListener listener) {
        this.listener = listener;
    }

    public void setDegree(int degree) {
        // Out-of-range values leave the needle unchanged.
        if (degree < 0 || degree > 180) {
            return;
        }
        this.degree = degree;
        invalidate();
    }

    public void setNetToDegree(int degree) {
        // Maps a net reading -90..90 to the internal angle, e.g. -45 becomes 45.
        int sum = degree + 90;
        setDegree(sum);
    }

    public interface OnDegreeChangeListener {
        void onDegreeChanged(int degree);
    }
}
