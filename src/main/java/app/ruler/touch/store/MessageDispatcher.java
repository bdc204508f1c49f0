/*
 * Moves pending markers from the view state into the item store, on the looper of the thread that
 * builds DispatchHandler. That handler posts message 1 to itself when built and re-posts it every
 * 100ms. Each run drains one pending list under the state's monitor, gives unplaced markers a
 * random row and appends them to the store. Message 2 queues a null placeholder that a later drain
 * discards.
 */
package app.ruler.touch.store;

import android.os.Handler;
import android.os.Message;

import app.ruler.measure.TextLabelMeasurer;
import app.ruler.touch.TouchMarker;
import app.ruler.touch.cell.GridCell;

import java.util.ArrayList;

/**
 * 触摸事件异步处理
 */

public class MessageDispatcher {
    public ViewState state;
    public ItemStore     store;

    public MessageDispatcher(ViewState state, ItemStore store) {
        this.store = store;
        this.state = state;
    }

    public static class ItemMessage {
    }

    public static class DispatchHandler extends Handler {
        public              MessageDispatcher mainHandler;

        public DispatchHandler(MessageDispatcher handler) {
            mainHandler = handler;
            // One send starts the cycle, because each handled message 1 schedules the next one.
            obtainMessage(1)
                    .sendToTarget();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
             switch (msg.what) {
                case 1:
                    // A missing dispatcher or store breaks before the re-post, which ends the
                    // cycle.
                    if (mainHandler == null || mainHandler.store == null)
                         break;
                    if (mainHandler.state != null) {
                        ArrayList<TouchMarker> newItems = null;
                        synchronized (mainHandler.state) {
                            ViewState              Source   = mainHandler.state;
                            boolean                notEmpty = !(Source.newItems.size() == 0 && Source.items.size() == 0);
                            if (notEmpty) {
                                // newItems wins: with 2 new and 5 queued, this tick drains only
                                // the 2, and the 5 wait for a tick when newItems is empty.
                                ArrayList<TouchMarker> itemList = (Source.newItems.size() > 0 ? Source.newItems : Source.items);
                                ArrayList<TouchMarker> dots = new ArrayList<>();
                                // 取出全部待处理条目
                                while (itemList.size() > 0) {
                                    TouchMarker touchMarker = itemList.get(0);
                                    // Placeholders from message 2 are dropped here without being
                                    // forwarded.
                                    if (touchMarker == null) {
                                        itemList.remove(0);
                                        continue;
                                    }
                                    TextLabelMeasurer measurer = (TextLabelMeasurer) Source.labelMeasurer;
                                    GridCell[] cells = Source.cells;
                                    // The measurer's random source and paint are shared, so their
                                    // use is serialized on the measurer.
                                    synchronized (measurer) {
                                        // 未绑定的条目随机分配到一行
                                        if (!touchMarker.assigned && cells != null) {
                                            // Needs at least one row, because nextInt rejects a
                                            // bound of zero. The chosen index is kept on the
                                            // marker for the renderer.
                                            GridCell cell = cells[touchMarker.cellIndex = measurer.random.nextInt(cells.length)];
                                            if (cell != null) {
                                                measurer.measure(touchMarker, cell);
                                            }
                                        }
                                    }
                                    dots.add(touchMarker);
                                    itemList.remove(0);
                                }
                                if (dots.size() > 0) {
                                    newItems = dots;
                                }
                            }
                        }
                        if (newItems != null) {
                            if (newItems.size() > 0) {
                                mainHandler.store.touchItems.addAll(newItems);
                            }
                        }
                    }
                    // Reached even when the state is null or nothing was pending, so polling
                    // continues.
                    sendMessageDelayed(obtainMessage(1), 100);
                    break;
                case 2:

                    if (mainHandler == null || msg.obj == null || !(msg.obj instanceof ItemMessage)) break;

                    ViewState Source = mainHandler.state;

                    // Adding at index 0 puts the placeholder at the head of items, so the next
                    // drain of items removes it first.
                    Source.lock.lock();
                    try {
                        // 消息不携带条目，插入空占位
                        Source.items.add(0, null);

                    } finally {
                        Source.lock.unlock();
                    }
                    break;
            }
        }

    }
}
