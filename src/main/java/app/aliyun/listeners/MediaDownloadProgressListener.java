/*
 * Forwards both progress streams of the Aliyun media downloader, downloading and post-download
 * processing, to ViewHelper.logValue. Each call passes its own label, the percent received and the
 * TestAliYunActivity tag.
 */
package app.aliyun.listeners;

import com.aliyun.downloader.AliMediaDownloader;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.helper.ViewHelper;

public class MediaDownloadProgressListener implements AliMediaDownloader.OnProgressListener{
    public MediaDownloadProgressListener(TestAliYunActivity testActivity) {
    }

    @Override
    public void onDownloadingProgress(int percent) {
        ViewHelper.logValue("onDownloadingProgress=", percent, "TestAliYunActivity");
    }

    @Override
    public void onProcessingProgress(int percent) {
        ViewHelper.logValue("onProcessingProgress=", percent, "TestAliYunActivity");
    }
}
