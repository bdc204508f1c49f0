package com.belroria.library.checkupdate.callback;

import java.io.File;

/**
 * APK下载监听
 */
public interface APKDownloadListener {
    /*下载成功*/
    void onDownloadSuccess(File apk);
    /*下载中（进度条）*/
    void onDownloading(int progress);
    /*下载失败*/
    void onDownloadFail();

}
