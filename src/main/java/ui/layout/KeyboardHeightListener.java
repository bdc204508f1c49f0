/*
 * A global-layout listener that reports the keyboard area as the strip between the bottom of the
 * anchor's visible window frame and the bottom of its root view. Each layout pass reuses two Rect
 * fields and hands the same keyboardFrame instance to the callback.
 */
package ui.layout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardCallback callback;
    public final View anchorView;
    public Rect visibleFrame;
    public Rect keyboardFrame;

    public KeyboardHeightListener(View view, KeyboardCallback callback) {
        anchorView = view;
        this.callback = callback;
        visibleFrame = new Rect();
        keyboardFrame = new Rect();
    }

    @Override
    public void onGlobalLayout() {
        View anchor = anchorView;
        anchor.getWindowVisibleDisplayFrame(visibleFrame);

        int totalHeight = anchor.getRootView().getHeight();

        // For example, a root height of 2000 with a visible bottom at 1200 gives an 800-high
        // frame, reported as showing. A visible bottom equal to the root height gives 0, reported
        // as hidden.
        keyboardFrame.set(visibleFrame.left, visibleFrame.bottom, visibleFrame.right, totalHeight);
        boolean isKeyboardShowing = keyboardFrame.height() > 0;

        callback.onKeyboardChanged(keyboardFrame, isKeyboardShowing);
    }
}
