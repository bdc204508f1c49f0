/*
 * Carries the video part of a media-download authorization: a play-auth string, a request id and a
 * VideoMeta. All three are set and read through plain accessors with no checks.
 */
package com.belroria.ifan.module.device.detailsingle;

import com.belroria.ifan.base.BaseEntity;
import com.belroria.ifan.module.bean.VideoMeta;

public class MediaDownAuthVideoBean extends BaseEntity {
    /**
     * Kept as an opaque string and returned unchanged.
     */
    private String playAuth;
    private String requestId;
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
