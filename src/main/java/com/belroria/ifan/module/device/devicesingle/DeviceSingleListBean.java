package com.belroria.ifan.module.device.devicesingle;

import com.belroria.ifan.base.BaseEntity;

/**
 * Paged query body of the device, splice and cluster lists: {page, search, size}.
 */
public class DeviceSingleListBean extends BaseEntity {
    private int page;
    private String search;
    private int size;

    public int getPage() {
        return page;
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

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
