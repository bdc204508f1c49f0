/*
 * Request parameters for a paged media list of one device: the device id, the user id, the page
 * number, the page size and a search string. Until set, each keeps the Java default of 0 or null.
 */
package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

public class DeviceMediaListRequestBean extends BaseEntity {
    private long deviceId;
    private int page;
    private String search;
    private int size;
    private long userId;

    public long getDeviceId() {
        return deviceId;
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

    public long getUserId() {
        return userId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    /**
     * Nothing checks the bounds, so a size of 0 or a negative page is stored as given.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
