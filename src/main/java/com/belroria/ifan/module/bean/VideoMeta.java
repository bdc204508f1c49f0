package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

/**
 * Video metadata of a download authorization: {videoId}.
 */
public class VideoMeta extends BaseEntity {
    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
