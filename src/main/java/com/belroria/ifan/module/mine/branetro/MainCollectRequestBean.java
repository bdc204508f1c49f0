/*
 * Plain holder for a paged request: a request id, a page number, a search string and a page size,
 * each with a getter and setter and no checks on the values.
 */
package com.belroria.ifan.module.mine.branetro;

import com.belroria.ifan.base.BaseEntity;

public class MainCollectRequestBean extends BaseEntity {

    private String requestId;

    /**
     * Left unset, page and size stay at Java's default of 0.
     */
    private int page;

    private String search;

    private int size;


    public int getPage() {
        return page;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSearch() {
        return search;
    }

    public int getSize() {
        return size;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
