/*
 * Holds the query for a device's media time list: the page, size and search text, plus the device,
 * user, type and media ids. The list screen reads the device id and type from it, and event 213
 * resets page, search and size before a reload. userId and type default to -1 and the other
 * numbers to 0.
 */
package com.belroria.ifan.module.device.mediatime;

import com.belroria.ifan.base.BaseEntity;

public class MediaTimeListRequestBean extends BaseEntity{

    /**
     * Page 0, size 0 and a null search stay in place until a caller sets them. The 213 reload sets
     * 1, 200 and "".
     */
    private int page = 0;
    private String search = null;
    private int size = 0;
    private long deviceId = 0;
    private long userId = -1;
    private int type = -1;
    private long mediaId = 0;


    public long getDeviceId() {
        return deviceId;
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

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
