/*
 * Holds a paged, filtered query tied to one cluster id and one media id: page number, page size
 * and a search string. No constructor is declared, so the numbers start at zero and search starts
 * as null until the setters fill them in.
 */
package com.belroria.ifan.beans.groups;

import com.belroria.ifan.base.BaseEntity;

public class GroupMediaDetailDevicesRequestBean extends BaseEntity {
    private long   clusterId;
    private long mediaId;
    private int    page;
    /**
     * Stays null unless setSearch is called, so code that reads it must allow for null as well as
     * an empty string.
     */
    private String search;
    private int    size;

    public long getClusterId() {
        return clusterId;
    }

    public long getMediaId() {
        return mediaId;
    }

    public int getPage() {
        return page;
    }

    public String getSearch() {
        return search;
    }

    public int getSize() {
        return size;
    }

    public void setClusterId(long clusterId) {
        this.clusterId = clusterId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
