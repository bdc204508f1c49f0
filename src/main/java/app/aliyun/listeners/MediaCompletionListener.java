/*
 * Logs a fixed onCompletion line under the TestAliYunActivity tag when the Aliyun media downloader
 * reports that a download has finished.
 */
package app.aliyun.listeners;

import com.aliyun.downloader.AliMediaDownloader;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.log.Logger2;

public class MediaCompletionListener implements AliMediaDownloader.OnCompletionListener{
    public MediaCompletionListener(TestAliYunActivity testActivity) {
    }

    @Override
    public void onCompletion() {
        Logger2.d("TestAliYunActivity", "onCompletion");
    }
}
