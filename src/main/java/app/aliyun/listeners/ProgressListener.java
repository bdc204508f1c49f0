/*
 * Implements the FTP progress callback; onProgress receives the local file path plus current and
 * total byte counts and takes no action on them.
 */
package app.aliyun.listeners;

import com.belroria.ifan.activity.test.TestFtpServiceRecycleFragment;

import ftp.client.callback.FtpProgressCallback;

public class ProgressListener implements FtpProgressCallback{
    public ProgressListener(TestFtpServiceRecycleFragment fragment) {
    }

    @Override
    public void onProgress(final String localFile, final long currentSize, final long totalSize) {
    }
}
