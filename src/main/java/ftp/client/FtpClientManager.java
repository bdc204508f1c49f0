/*
 * Shared FTP helper built on Apache Commons Net. setConnectionInfo stores the host, port and
 * credentials and makes sure an FTPClient exists. connect() then opens the control connection,
 * logs in and switches to passive binary transfers, and downloadSingleFile or uploadFile each
 * connect, move one file and disconnect. Every caller of getInstance shares the same client,
 * stream and connection fields. disconnect() sets the client to null, so setConnectionInfo must
 * run again before the next connect, open or transfer.
 */
package ftp.client;

import app.log.Logger2;
import app.util.FtpReplyChecker;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;

import ftp.client.callback.DownloadCallback;
import ftp.client.callback.FtpProgressCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPCmd;
import org.apache.commons.net.ftp.FTPFile;

/**
 * FTP客户端管理者  （单例）
 *
 * 提供登录连接，下载，上传的方法。
 */

public class FtpClientManager {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile FtpClientManager instance;

    //FTP Client
    public FTPClient ftpClient;
    //FTP BufferedInputStream
    public BufferedInputStream inputStream;

    /**
     * Read by connect(); set only through setConnectionInfo or the four-argument connect.
     */
    public String host;
    public int port;
    public String username;
    public String password;

    /**
     * Creates the instance on first use; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static FtpClientManager getInstance(){
        if(instance == null){
            synchronized (FtpClientManager.class){
                if(instance == null){
                    instance = new FtpClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * 传入 链接信息
     */
   public FtpClientManager setConnectionInfo(String hostNames, int port,String userName,String password){

       this.host = hostNames;
       this.port = port;
       this.username = userName;
       this.password = password;

       // An existing client is kept only while it is connected; otherwise a new one replaces it.
       if(this.ftpClient == null || !this.ftpClient.isConnected()){
           this.ftpClient = new FTPClient();
       }

       // Returns this instance so a call can be chained, e.g.
       // getInstance().setConnectionInfo(...).connect().
       return FtpClientManager.this;
   }

    /**
     * Same as setConnectionInfo; open() then logs in.
     */
    public void connect(String hostName, int port, String userName, String password) {
        setConnectionInfo(hostName, port, userName, password);
    }

    public void open() throws IOException {
        connect();
    }

    /**
     * False when no client exists, which holds after disconnect() until setConnectionInfo runs
     * again.
     */
    public boolean isConnected() {
        if (this.ftpClient == null) {
            return false;
        }
        return this.ftpClient.isConnected();
    }

    /**
     * 连接服务器
     */

    public void connect() throws IOException {

        Logger2.d("FtpClientManager","openConnect");

        // When already connected it returns without logging in again, so the settings from the
        // earlier connect stay in force.
        if (this.ftpClient != null && this.ftpClient.isConnected()) {
            Logger2.d("FtpClientManager","ftpClient.isConnected()="+this.ftpClient.isConnected());

            return;
        }

        Logger2.d("FtpClientManager","获取响应0000");
        // Set before connecting so that paths in commands and replies on the control channel use
        // UTF-8.
        this.ftpClient.setControlEncoding("UTF-8");
        Logger2.d("FtpClientManager","获取响应00001");

        try {
            //连接
            Logger2.d("FtpClientManager","connect hostName="+this.host+";serverPort="+this.port);
            // A failure here is only printed; the reply code read next decides whether connect
            // goes on or throws.
            this.ftpClient.connect(InetAddress.getByName(this.host),this.port,null,-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.d("FtpClientManager","获取响应");
        int reply = this.ftpClient.getReplyCode();
        Logger2.d("FtpClientManager","获取响应.reply:"+reply);
        // On a rejected greeting the socket is closed before the IOException is thrown.
        if (!FtpReplyChecker.isSuccessReply(reply)) {
            Logger2.d("FtpClientManager","断开连接"+reply);
            this.ftpClient.disconnect();
            throw new IOException("connect fail: " + reply+";hostName="+this.host+";serverPort="+this.port);
        }

        Logger2.d("FtpClientManager","登录到服务器");
        //认证
        this.ftpClient.login(this.username, this.password);
        // The boolean result of login is not used; the reply code after it is checked instead.
        reply = this.ftpClient.getReplyCode();
        Logger2.d("FtpClientManager","0001："+reply);
        if (!FtpReplyChecker.isSuccessReply(reply)) {
            Logger2.d("FtpClientManager","0002："+reply);
            //登录失败 断开连接
            this.ftpClient.disconnect();
            throw new IOException("connect fail: " + reply+";hostName="+this.host+";serverPort="+ (this.port));
        } else {

            Logger2.d("FtpClientManager","0003："+reply);
            FTPClientConfig conf;
            // The first space-separated word of getSystemType() picks the UNIX or WINDOWS
            // configuration; anything without "UNIX" falls back to WINDOWS.
            if (ftpClient.getSystemType().split(" ")[0].contains("UNIX")) {
                conf = new FTPClientConfig("UNIX");
            } else {
                conf = new FTPClientConfig("WINDOWS");
            }
            Logger2.d("FtpClientManager","00031："+reply);
            // The language code is used by the listing parser; with unparseable entries allowed,
            // listing lines the parser cannot read are still returned as FTPFile entries instead
            // of being dropped.
            conf.setServerLanguageCode("zh");
            Logger2.d("FtpClientManager","00032："+reply);

            conf.setUnparseableEntries(true);
            ftpClient.configure(conf);
            Logger2.d("FtpClientManager","00033："+reply);

            // In passive mode the client opens each data connection to the address the server
            // gives, rather than the server connecting back.
            this.ftpClient.enterLocalPassiveMode();
            Logger2.d("FtpClientManager","00034："+reply);

            // Binary type, so file bytes pass unchanged with no line-ending conversion.
            this.ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            Logger2.d("FtpClientManager","0004："+reply);

        }
    }



    /**
     * 关闭连接
     */
    public void disconnect() throws IOException {

        Logger2.d("FtpClientManager","closeConnect");

        // With no client this does nothing. Afterwards ftpClient is null, so isConnected() reports
        // false and connect() needs setConnectionInfo first.
        if (this.ftpClient != null) {
            if (this.inputStream != null) {
                // Closes the upload source left in the field by uploadFile, if there is one.
                this.inputStream.close();
            }
            this.ftpClient.disconnect();
            this.ftpClient.setRestartOffset(2L);
            this.ftpClient = null;
        }
    }


//下载文件==============================================================================================================

    /**
     * 下载单个文件
     * @param remotePath 远程文件路径
     * @param localPath 本地保存目录
     * @throws Exception
     */

    public void downloadSingleFile(String remotePath, String localPath, String subtitle,DownloadCallback downloadCallback) throws Exception {

        // A failed connect ends the download and the exception is passed to the caller.
        try {
            Logger2.d("FtpClientManager","downloadSingleFile");

            this.connect();
        } catch (IOException e) {
            e.printStackTrace();

            throw e;
        }

        // Only files[0] supplies the size, and the loop just logs names. An empty listing returns
        // quietly without creating anything locally.
        FTPFile[] files = this.ftpClient.listFiles(remotePath);
        for (int i = 0; i < files.length; ++i) {
            Logger2.d("FtpClientManager",""+files[i].getName() + ";");
        }

        if (files.length == 0) {
            return;
        }

        File targetDir = new File(localPath);
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }

        // The local name is subtitle, not the remote name; e.g. localPath "/sd/dl" and subtitle
        // "a.mp4" give "/sd/dl/a.mp4" where the separator is "/".
        String localStr = localPath + File.separator + subtitle;

        long serverSize = files[0].getSize();
        long localSize = 0L;
        File localFile = new File(localStr);
        Logger2.d("FtpClientManager","localFile.length="+localFile.length()+";serverSize="+serverSize);

        // A local file whose length equals serverSize is kept and localSize takes its length. Any
        // other length is deleted and localSize goes back to 0; e.g. local 500 bytes against
        // server 800 is deleted, giving offset 0.
        if (localFile.exists()) {
            localSize = localFile.length();
            if (localSize != serverSize) {
                File file = new File(localStr);
                file.delete();
                localSize = 0L;

            }
        }

        //百分之一的字节数
        long oneTenthSize = serverSize / 100l;
        // serverSize/100 above is the byte count of one percent, e.g. 2,000,000 gives 20,000.
        // breakPointSize counts only the bytes received in this call.
        long breakPointSize = 0;

        // Opened in append mode, so written bytes follow any kept local content, matching the
        // restart offset set below.
        OutputStream out = new FileOutputStream(localFile, true);
        InputStream socketInput = null;
        try {
            FTPClient client = this.ftpClient;
            //从本地已有长度处续传
            if (localSize >= 0L) {
                // The REST offset is localSize: 0 after a delete, or the full length when the
                // local copy already matches.
                client.setRestartOffset(localSize);
            }
            // An ASCII transfer is read through FromNetASCIIInputStream; a binary one as the raw socket
            // stream. Null when the data connection cannot be opened.
            socketInput = client.retrieveFileStream(remotePath);
            if (socketInput == null) {
                throw new IOException("download fail: " + client.getReplyCode() + ";remotePath=" + remotePath);
            }
            byte[] buf = new byte[1024];


            //每1024b 计算百分比
            int length;
            long temp = 0;
            while ((length = socketInput.read(buf)) != -1) {
                out.write(buf, 0, length);
                breakPointSize += length;

                // The oneTenthSize > 0 guard is needed because files under 100 bytes give 0, which
                // would divide by zero. temp holds the last whole percent; e.g. 45,000 of
                // 2,000,000 bytes gives 45000/20000 = 2.
                if(oneTenthSize > 0 && breakPointSize/oneTenthSize != temp){
                    long step = breakPointSize/oneTenthSize%5;

                    temp = breakPointSize/oneTenthSize;
                }
            }
            out.flush();
            out.close();
            socketInput.close();

            // completePendingCommand reads the server's final reply for the transfer and must come
            // after the data stream is closed. False makes the download throw, even though the
            // bytes are already on disk.
            if (this.ftpClient.completePendingCommand()) {
                File localF = new File(localStr);
            } else {
                throw new IOException("download fail: " + this.ftpClient.getReplyCode() + ";remotePath=" + remotePath);
            }
        } finally {
            try {
                // Closing out a second time is a no-op for FileOutputStream; this path mainly
                // covers exceptions thrown mid-transfer.
                out.close();
                if (socketInput != null) {
                    socketInput.close();
                }
            } finally {
                // Runs whether or not an exception occurred above.
                this.disconnect();
            }
        }

    }


//上传文件==============================================================================================================

    public void uploadFile(File file, String remoteDir,FtpProgressCallback callback) throws IOException {

        // A connect failure is reported as FTP_CONNECT_FAIL and the method returns normally,
        // whereas downloadSingleFile rethrows.
        try {
            this.connect();
            callback.onProgress("FTP_CONNECT_SUCCESSS",0,0);

        } catch (IOException e) {
            e.printStackTrace();
            callback.onProgress("FTP_CONNECT_FAIL",0,0);

            return;
        }

        // Callback statuses arrive in this order: FTP_CONNECT_SUCCESSS, FTP_UPLOAD_LOADING updates
        // from FtpUploadStream, FTP_UPLOAD_SUCCESS or FTP_UPLOAD_FAIL, then
        // FTP_DISCONNECT_SUCCESS.
        this.ftpClient.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);

        //在远程创建目录
        this.ftpClient.sendCommand(FTPCmd.MKD,remoteDir);

        // The MKD reply is ignored, so an existing directory does no harm; only a failed change
        // into remoteDir aborts with FTP_UPLOAD_FAIL.
        if (!this.ftpClient.changeWorkingDirectory(remoteDir)) {
            callback.onProgress("FTP_UPLOAD_FAIL",0,0);
            disconnect();
            return;
        }

        String fileName = file.getName();
        boolean isSuccess;
        try {
            // Kept in the field so disconnect() can also close it. FtpUploadStream wraps it to
            // report progress while storeFile reads.
            inputStream = new BufferedInputStream(new FileInputStream(file));

            FtpUploadStream ftpUploadStream = new FtpUploadStream(inputStream, callback,file);
            // The file is stored under the local file's name inside remoteDir.
            isSuccess = this.ftpClient.storeFile(fileName, ftpUploadStream);
        } catch (IOException e) {
            // An I/O error disconnects and rethrows without any failure callback.
            disconnect();
            throw e;
        }

        inputStream.close();

        if (isSuccess) {
            callback.onProgress("FTP_UPLOAD_SUCCESS",0,0);
        } else {
            callback.onProgress("FTP_UPLOAD_FAIL",0,0);
        }


        // QUIT ends the FTP session before the socket is closed.
        this.ftpClient.sendCommand(FTPCmd.QUIT);
        disconnect();

        callback.onProgress("FTP_DISCONNECT_SUCCESS",0,0);

    }


}
