package com.belroria.ifan.module.search;

import com.belroria.ifan.module.discover.bean.AttenFollowRequestBean;

/**
 * Paged search request of the cloud media list: the discovery request with the media type.
 */
public class SearchRequestBean extends AttenFollowRequestBean {
    //  1图片 2视频
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SearchRequestBean{" +
                "page=" + getPage() +
                ", size=" + getSize() +
                ", type=" + type +
                ", areamark='" + getAreamark() + '\'' +
                ", search='" + getSearch() + '\'' +
                '}';
    }
}
