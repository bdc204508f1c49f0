package com.belroria.library.checkupdate.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.belroria.library.checkupdate.v2.builder.UIData;

/**
 * Builds the dialog that offers the update. A view with the id name
 * {@code versionchecklib_version_dialog_commit} in it starts the download, one named
 * {@code versionchecklib_version_dialog_cancel} closes it.
 */
public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
