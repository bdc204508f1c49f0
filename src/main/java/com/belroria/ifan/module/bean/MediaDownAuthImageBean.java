/*
 * Pairs a request id string with one ImageInfo. Its text form shows both, printing the ImageInfo
 * through that class's own toString.
 */
package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

public class MediaDownAuthImageBean extends BaseEntity {
    private String requestId;
    private ImageInfo imageInfo;

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "MediaDownAuthImageBean{" +
                "requestId='" + requestId + '\'' +
                ", imageInfo=" + imageInfo +
                '}';
    }
}
