// Stands in for the Aliyun VOD upload SDK (com.aliyun.video.android:upload): one file queued on
// the upload client.
package com.alibaba.sdk.android.vod.upload.model;

/**
 * A queued file: its path, its type (0 video or other media, 1 image), its description and the
 * object name it was stored under.
 */
public class UploadFileInfo {
    public static final int FILE_TYPE_MEDIA = 0;
    public static final int FILE_TYPE_IMAGE = 1;

    private final String filePath;
    private final int fileType;
    private final VodInfo vodInfo;
    private String object;

    public UploadFileInfo(String filePath, int fileType, VodInfo vodInfo) {
        this.filePath = filePath;
        this.fileType = fileType;
        this.vodInfo = vodInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public VodInfo getVodInfo() {
        return vodInfo;
    }

    /** The name the file is stored under: the last part of its upload address. */
    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
