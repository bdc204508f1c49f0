/*
 * FTP helper that always uses port 2425 and built-in credentials. connect(host) opens the
 * connection, logs in and sets passive binary transfers. listFiles wraps a whole connect, list and
 * disconnect cycle, and the inner SelteMexUploadStream reports upload progress tagged with a
 * remote directory and file name. Unlike FtpClientManager, a rejected greeting or login is only
 * logged, and connect returns normally. disconnect() sets ftpClient to null and connect recreates
 * it, so the same instance can be reused.
 */
package ftp.client;

import app.log.Logger2;
import app.util.FtpReplyChecker;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;

import ftp.client.callback.UploadProgressCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPCmd;
import org.apache.commons.net.ftp.FTPFile;

public class SelteMexFtpManager {


    /**
     * Created eagerly, then recreated by connect after each disconnect.
     */
    public FTPClient ftpClient = new FTPClient();
    public BufferedInputStream bufferedInput;

    /**
     * Returns the listing, or null on any IOException. Disconnect is attempted on both paths, and
     * its own errors on the failure path are ignored.
     */
    public FTPFile[] listFiles(String host, String remotePath) {

        try {
            Logger2.d("SelteMexFtpClientManager", host + ",remotePath=" + remotePath);
            connect(host);
            FTPFile[] files = ftpClient.listFiles(remotePath);
            Logger2.d("SelteMexFtpClientManager", "files=" + files.length);
            disconnect();
            return files;
        } catch (IOException e) {
            e.printStackTrace();
            try {
                disconnect();
            } catch (IOException ignored) {
            }
        }

        return null;
    }

    /**
     * 关闭连接
     */
    public void disconnect() throws IOException {

        Logger2.d("SelteMexFtpClientManager", "closeConnect");
        if (this.ftpClient != null) {
            if (this.bufferedInput != null) {
                this.bufferedInput.close();
            }

            // QUIT is sent only over a live connection; the client reference is dropped either
            // way.
            if (this.ftpClient.isConnected()) {
                this.ftpClient.sendCommand(FTPCmd.QUIT);
                this.ftpClient.disconnect();
            }
            this.ftpClient = null;
        }

    }


    /**
     * 连接服务器
     */

    public void connect(String host) throws IOException {

        Logger2.d("SelteMexFtpClientManager", "openConnect");
        if (this.ftpClient == null) {
            this.ftpClient = new FTPClient();
        }
        // A 10,000 ms timeout for data connections, set on every call, even when already
        // connected.
        this.ftpClient.setDataTimeout(10000);
        if (this.ftpClient.isConnected()) {
            Logger2.d("SelteMexFtpClientManager", "ftpClient.isConnected()=" + this.ftpClient.isConnected());
            return;
        }

        Logger2.d("SelteMexFtpClientManager", "获取响应0000");
        this.ftpClient.setControlEncoding("UTF-8");
        Logger2.d("SelteMexFtpClientManager", "获取响应00001");

        //连接
        Logger2.d("SelteMexFtpClientManager", "connect hostName=" + host + ";serverPort=" + 2425);
        // The host name is resolved first, so an unknown host throws UnknownHostException out of
        // connect.
        this.ftpClient.connect(InetAddress.getByName(host), 2425, null, -1);
        Logger2.d("SelteMexFtpClientManager", "获取响应");
        int reply = this.ftpClient.getReplyCode();
        Logger2.d("SelteMexFtpClientManager", "获取响应.reply:" + reply);
        // On a bad greeting the socket is closed and connect returns without throwing.
        if (!FtpReplyChecker.isSuccessReply(reply)) {
            Logger2.d("SelteMexFtpClientManager", "断开连接" + reply);
            this.ftpClient.disconnect();
            return;
        }

        Logger2.d("SelteMexFtpClientManager", "登录到服务器");
        //认证
        this.ftpClient.login("admin", "PASSWORD_PLACEHOLDER");
        reply = this.ftpClient.getReplyCode();
        Logger2.d("SelteMexFtpClientManager", "0001：" + reply);
        if (!FtpReplyChecker.isSuccessReply(reply)) {
            Logger2.d("SelteMexFtpClientManager", "0002：" + reply);
            //登录失败 断开连接
            this.ftpClient.disconnect();
            Logger2.d("SelteMexFtpClientManager", "connect fail: " + reply + ";hostName=" + host + ";serverPort=" + (2425));
            return;
        } else {
            Logger2.d("SelteMexFtpClientManager", "0003：" + reply);
            FTPClientConfig conf;
            // The first space-separated word of getSystemType() picks the UNIX or WINDOWS
            // configuration; anything without "UNIX" falls back to WINDOWS.
            if (ftpClient.getSystemType().split(" ")[0].contains("UNIX")) {
                conf = new FTPClientConfig("UNIX");
            } else {
                conf = new FTPClientConfig("WINDOWS");
            }
            Logger2.d("SelteMexFtpClientManager", "00031：" + reply);
            // The language code is used by the listing parser; unparseable listing lines are kept
            // as entries instead of being dropped.
            conf.setServerLanguageCode("zh");
            Logger2.d("SelteMexFtpClientManager", "00032：" + reply);

            conf.setUnparseableEntries(true);
            ftpClient.configure(conf);
            Logger2.d("SelteMexFtpClientManager", "00033：" + reply);

            this.ftpClient.enterLocalPassiveMode();
            Logger2.d("SelteMexFtpClientManager", "00034：" + reply);

            this.ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            Logger2.d("SelteMexFtpClientManager", "0004：" + reply);

        }
    }

    /**
     * Inner non-static class, so each instance is tied to a SelteMexFtpManager. It counts bytes
     * read from source and sends remoteDir and fileName with every progress report.
     */
    public class SelteMexUploadStream extends InputStream {

        public InputStream source;

        public boolean closed;
        public UploadProgressCallback listener;
        public long bytesRead;
        public long lastReported;
        public long totalSize = 0L;
        public String remoteDir = "";
        public String fileName = "";

        public SelteMexUploadStream(String remoteDir, String fileName, InputStream source, UploadProgressCallback listener, File file) {
            this.remoteDir = remoteDir;
            this.fileName = fileName;
            this.source = source;
            this.bytesRead = 0L;
            this.lastReported = 0L;
            this.listener = listener;
            this.closed = false;
            if (file != null) {
                // The ×100 pairs with the ×10000 below to give bytesRead / length × 100; e.g. a
                // 1,000,000-byte file with 400,000 read gives 40.
                this.totalSize = file.length() * 100L;
            }
        }

        public final int reportProgress(int bytesRead) {
            // Only positive counts are added; -1 at end of stream passes through so the reader
            // still sees it.
            if (bytesRead > 0) {
                this.bytesRead += (long) bytesRead;
            }

            if (this.bytesRead - this.lastReported > 307200L) {
                this.lastReported = this.bytesRead;

                //上传进度百分比，最大为100
                long precent = (long) (this.bytesRead / (float) this.totalSize * 10000);
                // Caps reports at 100, including when totalSize is 0 because no file was given and
                // the float division gives infinity.
                if (precent > 100) {
                    precent = 100;
                }

                listener.onProgress(remoteDir, fileName, "FTP_UPLOAD_LOADING", precent, this.lastReported);
            }
            return bytesRead;
        }

        /**
         * Leaves source open; a second close throws IOException.
         */
        @Override
        public void close() throws IOException {
            super.close();
            if (this.closed) {
                throw new IOException("already closed");
            } else {
                this.closed = true;
            }
        }

        @Override
        public int read() throws IOException {
            return this.reportProgress(this.source.read());
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            return this.source != null ? this.reportProgress(this.source.read(b, off, len)) : 0;
        }
    }
}
