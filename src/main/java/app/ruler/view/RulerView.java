package app.ruler.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ruler.CanvasRenderer;
import app.ruler.touch.TouchMarker;
import app.ruler.touch.cell.RulerController;
import app.ruler.touch.store.ItemStore;
import app.ruler.touch.store.MeasureThread;
import app.ruler.touch.store.MessageDispatcher;
import app.ruler.touch.store.ViewState;

import java.util.ArrayList;

/**
 * Draws touch markers in rows of 40dp. Markers are queued with addMarker; the dispatcher (polling
 * every 100 ms on the UI thread) places them into the store, and the controller's worker thread
 * asks for a redraw while the store holds markers. A tap on a shown marker goes to its
 * TouchCallback.
 */
public class RulerView extends View {
    public CanvasRenderer renderer;
    public MessageDispatcher.DispatchHandler dispatchHandler;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        renderer = new CanvasRenderer(this);
    }

    /** Queues a marker; an unassigned one is put into a random row by the dispatcher. */
    public void addMarker(TouchMarker marker) {
        ViewState state = renderer.controller.state;
        synchronized (state) {
            state.newItems.add(marker);
        }
    }

    /** Called from the worker thread: redraw on the UI thread. */
    public void refresh() {
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RulerController controller = renderer.controller;
        controller.enabled = true;
        if (dispatchHandler == null) {
            dispatchHandler = new MessageDispatcher.DispatchHandler(controller.handler);
        }
        if (!controller.worker.running) {
            controller.worker = new MeasureThread(controller.itemStore, this);
        }
        if (controller.worker.getState() == Thread.State.NEW) {
            controller.worker.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        RulerController controller = renderer.controller;
        controller.enabled = false;
        // The thread cannot be started twice: a view attached again gets a new one.
        controller.worker.running = false;
        if (dispatchHandler != null) {
            dispatchHandler.removeCallbacksAndMessages(null);
            dispatchHandler = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        renderer.initGrid(canvas);
        renderer.drawItems(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }
        ItemStore store = renderer.controller.itemStore;
        TouchMarker touched = null;
        synchronized (store) {
            ArrayList<TouchMarker> items = store.touchItems;
            for (TouchMarker marker : items) {
                if (marker.visible && marker.hit(event.getX(), event.getY())) {
                    touched = marker;
                    break;
                }
            }
        }
        if (touched != null && touched.touchListener != null) {
            touched.touchListener.onTouch(touched);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
