// Stands in for the Aliyun VOD upload SDK (com.aliyun.video.android:upload): the upload events.
// Every method is a no-op that subclasses override.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

/**
 * Events of a {@link VODUploadClientImpl}. They arrive on the client's worker thread.
 */
public class VODUploadCallback {

    /** The file was stored. */
    public void onUploadSucceed(UploadFileInfo info) {
    }

    /** The file could not be stored; code and message tell why. */
    public void onUploadFailed(UploadFileInfo info, String code, String message) {
    }

    /** uploadedSize of totalSize bytes have been sent. */
    public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
    }

    /** The upload auth was refused; call resumeWithAuth with a fresh one to go on. */
    public void onUploadTokenExpired() {
    }

    /** A failed send is being tried again. */
    public void onUploadRetry(String code, String message) {
    }

    /** The send that was tried again goes on. */
    public void onUploadRetryResume() {
    }

    /** The file is about to be sent; call setUploadAuthAndAddress here. */
    public void onUploadStarted(UploadFileInfo info) {
    }
}
