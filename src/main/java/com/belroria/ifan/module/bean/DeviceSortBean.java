/*
 * Ties a media id to a sort position under one device. Instances are built only through the
 * three-argument constructor, and the setters can change each value afterwards.
 */
package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

public class DeviceSortBean extends BaseEntity {
    private long deviceId;
    private long mediaId;
    private int sort;

    public DeviceSortBean(long deviceId, long mediaId, int sort) {
        this.deviceId = deviceId;
        this.mediaId = mediaId;
        this.sort = sort;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public long getMediaId() {
        return mediaId;
    }

    public int getSort() {
        return sort;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        // Debug text: deviceId 5, mediaId 9 and sort 2 print as DeviceSortBean{deviceId=5,
        // mediaId=9, sort=2}.
        return "DeviceSortBean{" +
                "deviceId=" + deviceId +
                ", mediaId=" + mediaId +
                ", sort=" + sort +
                '}';
    }
}
