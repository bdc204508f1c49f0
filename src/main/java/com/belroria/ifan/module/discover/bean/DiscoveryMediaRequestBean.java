/*
 * Request parameters for the discovery feed: area, category id, page, size, pay type, search text
 * and a recommend mode. Numeric fields start at 0 and strings at null, so recommend is 0 unless
 * set. DiscoveryMediaListRequestBean.setDataByMediaRequestBean copies its area, category, paging
 * and search values, but not payType or recommend.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

public class DiscoveryMediaRequestBean extends BaseEntity {
    //地区
    private String areamark;
    private long mediaTypeId;
    private int page;
    private int payType;
    // 0 普通刷新 1 智能换一批
    private int recommend;
    private String search;
    private int size;

    public String getAreamark() {
        return areamark;
    }

    public long getMediaTypeId() {
        return mediaTypeId;
    }

    public int getPage() {
        return page;
    }

    public int getPayType() {
        return payType;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getSearch() {
        return search;
    }

    public int getSize() {
        return size;
    }

    public void setAreamark(String areamark) {
        this.areamark = areamark;
    }

    public void setMediaTypeId(long mediaTypeId) {
        this.mediaTypeId = mediaTypeId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Lists every field, with areamark and search in quotes, so nulls print as 'null'.
     */
    @Override
    public String toString() {
        return "DiscoveryMediaRequestBean{" +
                "areamark='" + areamark + '\'' +
                ", mediaTypeId=" + mediaTypeId +
                ", page=" + page +
                ", payType=" + payType +
                ", recommend=" + recommend +
                ", search='" + search + '\'' +
                ", size=" + size +
                '}';
    }
}
