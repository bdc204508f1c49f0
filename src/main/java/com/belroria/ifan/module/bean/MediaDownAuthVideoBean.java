/*
 * Holds a request id, a play authorization string and a VideoMeta object. Each is stored exactly
 * as its setter receives it.
 */
package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

public class MediaDownAuthVideoBean extends BaseEntity {
    private String requestId;
    private String playAuth;
    private VideoMeta videoMeta;

    public String getPlayAuth() {
        return playAuth;
    }

    public String getRequestId() {
        return requestId;
    }

    public VideoMeta getVideoMeta() {
        return videoMeta;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setVideoMeta(VideoMeta videoMeta) {
        this.videoMeta = videoMeta;
    }
}
