package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

/**
 * Paged request of the "follow" and "recommend" discovery tabs.
 */
public class AttenFollowRequestBean extends BaseEntity {
    //地区
    private String areamark;
    private int page;
    private int size;
    private String search;

    public String getAreamark() {
        return areamark;
    }

    public void setAreamark(String areamark) {
        this.areamark = areamark;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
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
                ", page=" + page +
                ", size=" + size +
                ", search='" + search + '\'' +
                '}';
    }
}
