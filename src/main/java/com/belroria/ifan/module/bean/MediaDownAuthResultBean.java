/*
 * Holds an integer type next to an image part and a video part. Nothing here ties the type to
 * which part is filled, so either part may be null.
 */
package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

public class MediaDownAuthResultBean extends BaseEntity {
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
        // Prints the type and then each part through its own toString.
        return "MediaDownAuthResultBean{" +
                "type=" + type +
                ", image=" + image +
                ", video=" + video +
                '}';
    }
}
