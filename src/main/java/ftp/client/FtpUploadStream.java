/*
 * Wraps an upload source and reports progress as it is read. Each read adds its positive byte
 * count to bytesRead, and once more than 307200 new bytes have arrived the listener gets
 * FTP_UPLOAD_LOADING with a percentage and the running byte total. close() leaves source open; the
 * caller closes it.
 */
package ftp.client;

import ftp.client.callback.FtpProgressCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 带上传进度回调的文件输入流
 */
public class FtpUploadStream extends InputStream {

    public InputStream source;
    public boolean closed;
    public FtpProgressCallback listener;
    public long bytesRead;
    public long totalSize = 0;
    public long lastReported;


    public FtpUploadStream(InputStream source, FtpProgressCallback listener,File file) {

        this.source = source;
        this.bytesRead = 0;
        this.lastReported = 0;
        this.listener = listener;
        closed = false;

        if(file!=null){
            // Scaled by 100 to pair with the ×10000 below.
            this.totalSize = file.length()*100;

        }
    }

    @Override
    public void close() throws IOException {
        // A second close throws IOException.
        super.close();
        if (closed) {
            throw new IOException("already closed");
        }
        closed = true;
    }

    @Override
    public int read() throws IOException {
        return reportProgress(source.read());
    }

    @Override
    public int read(byte b[], int off, int len) throws IOException {
        return source != null ? reportProgress(source.read(b, off, len)) : 0;
    }

    public final int reportProgress(int bytesRead) {
        // -1 at end of stream and 0 are not counted, but are still returned unchanged to the
        // reader.
        if (bytesRead > 0) {
            this.bytesRead += bytesRead;
        }

        // The percentage works out to bytesRead / length × 100; e.g. 400,000 of 1,000,000 bytes
        // gives 400000 / 100000000 × 10000 = 40.
        if (this.bytesRead - lastReported > 307200) {
            lastReported = this.bytesRead;

            //上传进度百分比
            long precent = (long) ((float) this.bytesRead/this.totalSize*10000);

            listener.onProgress("FTP_UPLOAD_LOADING",precent,lastReported);
        }
        return bytesRead;
    }
}
