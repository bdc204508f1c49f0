/*
 * Toggles the soft keyboard when a keyboard request reports its result. Codes 1 and 3 equal
 * InputMethodManager's RESULT_UNCHANGED_HIDDEN and RESULT_HIDDEN, so the toggle runs only when the
 * keyboard ended up hidden.
 */
package com.belroria.ifan.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

import com.belroria.ifan.base.BaseApplication;

public final class KeyboardUtils$1 extends ResultReceiver {
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == 1 || resultCode == 3) {
            InputMethodManager imm =
                    (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(0, 0);
            }
        }
    }

    protected KeyboardUtils$1() {
        // With a null Handler, onReceiveResult runs on whichever thread delivers the result rather
        // than being posted to a looper.
        super((Handler) null);
    }
}
