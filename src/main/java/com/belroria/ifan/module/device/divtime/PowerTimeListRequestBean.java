/*
 * Holds the query for the power-time list: device id, media id, search text, page, page size and a
 * source code. PowerTimeListActivity reads it from an intent extra as a Serializable. Its 213
 * event handler sets page 1, an empty search and size 200 on the same object before it reloads.
 */
package com.belroria.ifan.module.device.divtime;

import com.belroria.ifan.base.BaseEntity;

public class PowerTimeListRequestBean extends BaseEntity {

    private long deviceId = 0;
    private long mediaId = 0;
    private String search = null;
    /**
     * Page and size start at 0 until a caller sets them.
     */
    private int page = 0;
    private int size = 0;
    /**
     * -1 is the default until a caller gives a real source value.
     */
    private int sourceFrom = -1;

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

    public int getSourceFrom() {
        return sourceFrom;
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

    public void setSourceFrom(int sourceFrom) {
        this.sourceFrom = sourceFrom;
    }
}
