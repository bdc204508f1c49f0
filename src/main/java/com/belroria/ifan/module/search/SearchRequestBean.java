package com.belroria.ifan.module.search;

import com.belroria.ifan.base.BaseEntity;

/**
 * Paged search request of the cloud media list.
 */
public class SearchRequestBean extends BaseEntity {
    private int page;
    private int size;
    //  1图片 2视频
    private int type;
    //地区
    private String areamark;
    private String search;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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
        return "SearchRequestBean{" +
                "page=" + page +
                ", size=" + size +
                ", type=" + type +
                ", areamark='" + areamark + '\'' +
                ", search='" + search + '\'' +
                '}';
    }
}
