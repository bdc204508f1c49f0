package com.belroria.library.checkupdate.v2.callback;

import androidx.annotation.Nullable;

import com.belroria.library.checkupdate.v2.builder.DownloadBuilder;
import com.belroria.library.checkupdate.v2.builder.UIData;

/**
 * Receives the answer of the version request, on the main thread.
 */
public interface RequestVersionListener {

    /**
     * @return the data of the update dialog, or null when there is nothing to update
     */
    @Nullable
    UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result);

    void onRequestVersionFailure(String message);
}
