// Stands in for the Aliyun player SDK's downloader (com.aliyun.sdk.android:AliyunPlayer): the
// downloader factory.
package com.aliyun.downloader;

import android.content.Context;

/**
 * Creates downloaders.
 */
public class AliDownloaderFactory {

    private AliDownloaderFactory() {
    }

    public static AliMediaDownloader create(Context context) {
        return new AliMediaDownloader(context);
    }
}
