/*
 * Turns a TextView into a resend countdown. start() loads remaining from totalMillis and posts
 * message 10010 to the handler. Each tick shows the seconds left, disables and greys the view,
 * subtracts 1000 ms and reposts itself one second later. When remaining reaches 0, the view gets
 * back its normal colour, its clickability and its text. The view is held weakly, and ticking
 * stops once it has been collected. A click cancels the pending tick before the caller's listener
 * runs.
 */
package app.util2;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belroria.library.R;

import java.lang.ref.WeakReference;

/**
 * Count down tool
 */

public class CountdownButton {
    public WeakReference<TextView> textView;
    public long totalMillis = 60 * 1000L;// total milliseconds
    public int normalColor = R.color.col_ffffff;

    public long remaining;

    public CountdownButton(TextView textView) {
        this.textView = new WeakReference<>(textView);
    }

    /**
     * The no-argument constructor binds the handler to the Looper of the thread that builds this
     * object. That thread must have a Looper and, since the handler updates views, should be the
     * main thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10010) {
                if (remaining > 0) {
                    updateText(CountdownButton.this, false);
                    // With 60000 ms the label shows 60, 59 ... 1. Then remaining hits 0, and the
                    // next tick restores the view, about 60 s after start().
                    remaining -= 1000;
                    if (textView.get() != null) {
                        handler.sendEmptyMessageDelayed(10010, 1000);
                    }
                } else {
                    updateText(CountdownButton.this, true);
                }
            }
        }
    };

    public static void updateText(CountdownButton button, boolean shouldUpdate) {
        TextView tv = button.textView.get();
        if (tv != null) {
            if (!shouldUpdate) {
                // The isClickable check means the disable and the grey colour are applied once per
                // countdown, on the first tick.
                if (tv.isClickable()) {
                    tv.setClickable(shouldUpdate);
                    tv.setTextColor(tv.getResources().getColor(android.R.color.darker_gray));
                }
                // This is integer division, so a total of 2500 ms shows 2, 1, 0 and then restores.
                tv.setText(button.remaining / 1000 + tv.getResources().getString(R.string.after_time_tip) + tv.getResources().getString(R.string.send_again_tip));
            } else {
                if (!tv.isClickable()) {
                    tv.setClickable(shouldUpdate);
                    tv.setTextColor(tv.getResources().getColor(button.normalColor));
                    tv.setText(tv.getResources().getString(R.string.send_again_tip));
                }
            }
        }
    }

    public CountdownButton setOnClickListener(@Nullable final View.OnClickListener listener) {
        TextView tv = textView.get();
        if (tv != null) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // click button, remove countdown message
                    handler.removeMessages(10010);
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
        return this;
    }

    public CountdownButton start() {
        // Calling this while a countdown runs resets remaining but adds a second message chain,
        // unless a click has already removed the first.
        remaining = totalMillis;
        handler.sendEmptyMessage(10010);
        return this;
    }
}
