package ftp.client.callback;

/**
 * Handed to FtpClientManager.downloadSingleFile by the caller that waits for a download.
 */
public interface DownloadCallback {
}
