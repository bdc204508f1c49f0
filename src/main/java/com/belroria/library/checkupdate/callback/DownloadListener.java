package com.belroria.library.checkupdate.callback;

import java.io.File;

/**
 * 下载更新的回调监听
 *
 */
public interface DownloadListener {
    /*开始下载*/
    void onCheckerStartDownload();
    /*下载成功*/
    void onCheckerDownloadSuccess(File apkFile);
    /*下载中（进度条）*/
    void onCheckerDownloading(int progress);
    /*下载失败*/
    void onCheckerDownloadFail();

}
