/*
 * Carries a progress value for one media id on one device, and its toString prints all three
 * fields. The constructor sets deviceId to zero, which is also the Java default, while mediaId
 * stays null and progress stays zero.
 */
package com.belroria.ifan.common.eventbus;

import com.belroria.ifan.base.BaseEntity;

public class DeviceMediaProgessBean extends BaseEntity {
    private String mediaId;
    private long progress;
    private long deviceId;

    public DeviceMediaProgessBean()
    {
        deviceId = 0;

    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public long getProgress() {
        return progress;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "DeviceMediaProgessBean{deviceId=" + deviceId
                + ", mediaId='" + mediaId + '\''
                + ", progress=" + progress + '}';
    }

    /**
     * Overload that takes an int. The value widens into the same long field, so setting it from an
     * int or from a long stores the value the same way.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }
}
