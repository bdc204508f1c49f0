/*
 * Holds the title, URL and string identifier of one image, all set through plain setters.
 */
package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

public class ImageInfo extends BaseEntity {
    private String title;
    private String url;
    private String imageId;

    public String getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Wraps each value in quotes, so a null field prints as 'null'.
        return "ImageInfo{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", imageId='" + imageId + '\'' +
                '}';
    }
}
