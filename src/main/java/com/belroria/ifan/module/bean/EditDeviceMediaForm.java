/*
 * Form values for changing one media item on one device: the ids of both, a sort position, a name
 * and a count. Each is stored exactly as set, with Java defaults of 0 or null until then.
 */
package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

public class EditDeviceMediaForm extends BaseEntity {
    private long deviceId;
    private long mediaId;
    private int sortBy;
    private String name;
    private int count;

    public int getCount() {
        return count;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public long getMediaId() {
        return mediaId;
    }

    public String getName() {
        return name;
    }

    public int getSortBy() {
        return sortBy;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }
}
