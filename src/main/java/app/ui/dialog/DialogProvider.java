/*
 * Contract for objects that return an Android Dialog on request.
 */
package app.ui.dialog;

import android.app.Dialog;

public interface DialogProvider {
    Dialog getDialog();
}
