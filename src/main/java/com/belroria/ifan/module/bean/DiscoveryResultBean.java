/*
 * Groups three separate MediaInfoBean lists, hot, recommend and otherMedia. Each list is stored by
 * reference and stays null until its setter runs.
 */
package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

public class DiscoveryResultBean extends BaseEntity {
    private List<MediaInfoBean> hot;
    private List<MediaInfoBean> recommend;

    public void setHot(List<MediaInfoBean> hot) {
        this.hot = hot;
    }

    public void setRecommend(List<MediaInfoBean> recommend) {
        this.recommend = recommend;
    }

    public List<MediaInfoBean> getHot() {
        return hot;
    }

    public List<MediaInfoBean> getRecommend() {
        return recommend;
    }

    /**
     * Declared after the first accessors, but handled exactly like the other two lists.
     */
    private List<MediaInfoBean> otherMedia;

    public List<MediaInfoBean> getOtherMedia() {
        return otherMedia;
    }

    public void setOtherMedia(List<MediaInfoBean> otherMedia) {
        this.otherMedia = otherMedia;
    }

}
