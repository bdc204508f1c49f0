/*
 * Holds list-query parameters in which the optional filters are boxed and null means "not set".
 * The int setters for mediaTypeId, status and type store 0 as null, and their getters turn null
 * back into 0. Callers therefore see 0 both for "unset" and for an explicit 0. setPayType(int)
 * stores 0 as given, and recommend has only the boxed setter and getter.
 */
package com.belroria.ifan.module.mine.usermodel;

import com.belroria.ifan.base.BaseEntity;

public class MainUserMediaRequestBean extends BaseEntity {

    /**
     * Null is the unset state for each boxed field.
     */
    private Long mediaTypeId = null;
    private int page;
    private Integer payType = null;
    private Integer recommend = null;
    private String search;
    private int size;
    private Integer status = null;
    private Integer type = null;

    public long getMediaTypeId() {
        // Unboxes with 0 as the fallback, so a caller cannot tell null from a stored 0.
        return mediaTypeId == null ? 0L : mediaTypeId;
    }

    public int getPage() {
        return page;
    }

    public int getPayType() {
        return payType == null ? 0 : payType;
    }

    /**
     * The only boxed filter getter that returns null as is, rather than 0.
     */
    public Integer getRecommend() {
        return recommend;
    }

    public String getSearch() {
        return search;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status == null ? 0 : status;
    }

    public int getType() {
        return type == null ? 0 : type;
    }

    public void setMediaTypeId(Long mediaTypeId) {
        this.mediaTypeId = mediaTypeId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setRecommend(Integer recommend) {
        this.recommend = recommend;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Java picks this overload for a primitive argument. setMediaTypeId(5L) stores 5, and
     * setMediaTypeId(0L) stores null. Passing Long.valueOf(0) selects the boxed overload above
     * instead and stores 0.
     */
    public void setMediaTypeId(long mediaTypeId) {
        if (0 == mediaTypeId) {
            this.mediaTypeId = null;
        } else {
            this.mediaTypeId = mediaTypeId;
        }
    }

    /**
     * Unlike the other int setters, 0 is kept as 0 here rather than turned into null.
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * A status of 0 clears the filter. Any other value, such as 2, is boxed and stored.
     */
    public void setStatus(int status) {
        if (0 == status) {
            this.status = null;
        } else {
            this.status = status;
        }
    }

    /**
     * Same 0-to-null rule as status: setType(0) leaves the field null, and getType then reports 0.
     */
    public void setType(int type) {
        if (0 == type) {
            this.type = null;
        } else {
            this.type = type;
        }
    }
}
