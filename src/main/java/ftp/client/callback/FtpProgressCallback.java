package ftp.client.callback;

/**
 * Receives the steps of an FTP upload. step is one of "FTP_CONNECT_SUCCESSS", "FTP_CONNECT_FAIL",
 * "FTP_UPLOAD_LOADING", "FTP_UPLOAD_SUCCESS", "FTP_UPLOAD_FAIL" or "FTP_DISCONNECT_SUCCESS";
 * percent and bytes are only set while loading and are 0 otherwise.
 */
public interface FtpProgressCallback {

    void onProgress(String step, long percent, long bytes);
}
