/*
 * Holds one media-download authorization result: an int type plus an image part and a video part,
 * which toString prints together.
 */
package com.belroria.ifan.module.device.detailsingle;

import app.helper.ViewHelper;

import com.belroria.ifan.base.BaseEntity;
import com.belroria.ifan.module.bean.MediaDownAuthImageBean;

public class MediaDownAuthResultBean extends BaseEntity {

    /**
     * Stored as given; nothing here links this value to whether image or video is set.
     */
    private int type;
    private MediaDownAuthImageBean image;
    private MediaDownAuthVideoBean video;

    public MediaDownAuthImageBean getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public MediaDownAuthVideoBean getVideo() {
        return video;
    }

    public void setImage(MediaDownAuthImageBean image) {
        this.image = image;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideo(MediaDownAuthVideoBean video) {
        this.video = video;
    }

    @Override
    public String toString() {
        // Prints each part through its own toString in the order type, image, video.
        return ViewHelper.newBuilder("MediaDownAuthResultBean{type=").append(type).append(", image=").append(image).append(", video=").append(video).append('}').toString();
    }
}
