package ftp.client.callback;

/**
 * Progress of one file uploaded to a LAN device: the remote directory and the file name tell which
 * upload it is.
 */
public interface UploadProgressCallback {

    void onProgress(String remoteDir, String fileName, String step, long percent, long bytes);
}
