// Stands in for the Aliyun VOD upload SDK (com.aliyun.video.android:upload): the description of a
// file to upload.
package com.alibaba.sdk.android.vod.upload.model;

import java.util.List;

/**
 * Title, description, category, tags, file name and size of an upload.
 */
public class VodInfo {
    private String title;
    private String desc;
    private Integer cateId;
    private List<String> tags;
    private String fileName;
    private String fileSize;
    private String userData;
    private String coverUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getCateId() {
        return cateId;
    }

    public void setCateId(Integer cateId) {
        this.cateId = cateId;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * getUserData and getCoverUrl always give null here, because this stub has no setter for
     * either field, unlike the SDK's VodInfo, where both can be set.
     */
    public String getUserData() {
        return userData;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
