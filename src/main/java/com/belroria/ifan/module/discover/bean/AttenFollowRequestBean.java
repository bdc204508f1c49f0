package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.module.discover.follower.MineFollowRequestBean;

/**
 * Paged request of the "follow" and "recommend" discovery tabs: the page and size, with the region
 * and search text.
 */
public class AttenFollowRequestBean extends MineFollowRequestBean {
    //地区
    private String areamark;
    private String search;

    public String getAreamark() {
        return areamark;
    }

    public void setAreamark(String areamark) {
        this.areamark = areamark;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    public String toString() {
        return "AttenFollowRequestBean{" +
                "areamark='" + areamark + '\'' +
                ", page=" + getPage() +
                ", size=" + getSize() +
                ", search='" + search + '\'' +
                '}';
    }
}
