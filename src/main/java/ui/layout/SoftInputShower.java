/*
 * A Runnable that asks for the soft keyboard for its target view with SHOW_IMPLICIT, and does
 * nothing when no InputMethodManager is returned.
 */
package ui.layout;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SoftInputShower implements Runnable {
    public final View targetView;

    public SoftInputShower(View view) {
        targetView = view;
    }

    @Override
    public void run() {
        View view = targetView;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
