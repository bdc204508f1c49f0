/*
 * Declares a DownloadCallback implementation with no methods or state of its own; the fragment
 * given to the constructor is not stored.
 */
package app.aliyun.listeners;

import com.belroria.ifan.activity.test.TestFtpServiceRecycleFragment;

import ftp.client.callback.DownloadCallback;

public class FtpFragmentCallback implements DownloadCallback {
    public FtpFragmentCallback(final TestFtpServiceRecycleFragment ftpFragment) {
    }

}
