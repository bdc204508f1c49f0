/*
 * Query parameters for a paged media list, filtered by area, review status, media type, pay type,
 * category and search text. It can be filled from a DiscoveryMediaRequestBean, which copies the
 * shared paging and filter fields and leaves the list-only filters at their own values.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

public class DiscoveryMediaListRequestBean extends BaseEntity {
    //地区
    private String areamark;
    // 1 发布审核中 2 审核成功 3 审核失败 4 删除
    private int status = 2;
    // 1图片2视频5音乐支持多个（可选）
    private int type = 2;
    /**
     * Size, page and payType start at 0 and search starts null until set or copied.
     */
    private int size;
    private int page;
    private String search;
    private int payType;
    //分类ID
    private long mediaTypeId;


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

    public String getSearch() {
        return search;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setAreamark(String areamark) {
        this.areamark = areamark;
    }

    /**
     * Copies areamark, size, page, search and mediaTypeId from the argument. payType, status and
     * type are not copied, and the source's recommend value has no field here. For example, a
     * source with page 3 and size 20 turns a fresh object into page 3, size 20, status 2, type 2,
     * payType 0. A null argument throws NullPointerException.
     */
    public void setDataByMediaRequestBean(DiscoveryMediaRequestBean discoveryMediaRequestBean) {
        this.areamark = discoveryMediaRequestBean.getAreamark();
        this.size = discoveryMediaRequestBean.getSize();
        this.page = discoveryMediaRequestBean.getPage();
        this.search = discoveryMediaRequestBean.getSearch();
        this.mediaTypeId = discoveryMediaRequestBean.getMediaTypeId();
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

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DiscoveryMediaListRequestBean{" +
                "areamark='" + areamark + '\'' +
                ", type=" + type +
                ", size=" + size +
                ", page=" + page +
                ", search='" + search + '\'' +
                ", payType=" + payType +
                ", status=" + status +
                ", mediaTypeId=" + mediaTypeId +
                '}';
    }
}
