/*
 * Query parameters for listing media from followed users: page and size for paging, a search
 * string, and filters for pay type, status and media type. The filter fields carry defaults, so a
 * caller who sets only page and size still sends payType 0, status 2 and type 2.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

public class DiscoveryAttentionRequestBean extends BaseEntity {
    /**
     * Page and size default to 0 until set, and search stays null.
     */
    private int page ;
    private int payType = 0;
    private int size ;
    private int status = 2;//  1 发布审核中 2 审核成功 3 审核失败 4 删除
    private int type = 2;//  1图片 2视频
    private String search;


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

    /**
     * Prints every field in its own order with search in quotes, so a null search appears as
     * 'null'.
     */
    @Override
    public String toString() {
        return "DiscoveryAttentionRequestBean{" +
                "page=" + page +
                ", payType=" + payType +
                ", type=" + type +
                ", search='" + search + '\'' +
                ", size=" + size +
                ", status=" + status +
                '}';
    }
}
