package com.belroria.library.checkupdate.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.belroria.library.checkupdate.v2.builder.UIData;

/**
 * Builds the dialog shown while the APK downloads and updates it with each new percentage.
 */
public interface CustomDownloadingDialogListener {
    Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle);

    void updateUI(Dialog dialog, int progress, UIData versionBundle);
}
