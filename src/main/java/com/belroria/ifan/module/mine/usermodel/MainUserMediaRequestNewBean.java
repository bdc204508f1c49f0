/*
 * Holds the paging, search, region and filter parameters for the user media list request. The
 * activity fills it and reuses it across pages. The boxed mediaTypeId and status pass through
 * unchanged, with null meaning not set. The getters return them boxed, so callers must handle
 * null.
 */
package com.belroria.ifan.module.mine.usermodel;

import com.belroria.ifan.base.BaseEntity;

public class MainUserMediaRequestNewBean extends BaseEntity {

    private String areamark;
    /**
     * Unlike the older request bean, no setter here maps 0 to null, so an explicit 0 stays 0.
     */
    private Long mediaTypeId = null;
    private int page;
    private String search;
    private int size;
    private Integer status = null;

    public String getAreamark() {
        return areamark;
    }

    public void setAreamark(String areamark) {
        this.areamark = areamark;
    }

    public Long getMediaTypeId() {
        return mediaTypeId;
    }

    public void setMediaTypeId(Long mediaTypeId) {
        this.mediaTypeId = mediaTypeId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
