/*
 * Callback that gives a caller the dialog that was just dismissed.
 */
package com.belroria.library.checkupdate.callback;

import android.content.DialogInterface;

/**
 * dialog dismiss监听
 */
public interface DialogDismissListener {

    void dialogDismiss(DialogInterface dialog);
}
