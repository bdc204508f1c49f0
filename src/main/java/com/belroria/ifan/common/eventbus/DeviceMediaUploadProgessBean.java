/*
 * Holds upload progress for a media id on a device within a cluster, along with an int flag. The
 * constructor sets every number to zero and mediaId to an empty string, so toString prints null
 * for mediaId only after setMediaId is given null.
 */
package com.belroria.ifan.common.eventbus;

import com.belroria.ifan.base.BaseEntity;

public class DeviceMediaUploadProgessBean extends BaseEntity {
    private int flag;
    private int progress;
    private long cluster;
    private long deviceId;
    private String mediaId;

    public DeviceMediaUploadProgessBean() {
        flag = 0;
	progress=0;
	cluster=0;
	deviceId=0;
	mediaId="";
    }

    public long getCluster() {
        return cluster;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public int getFlag() {
        return flag;
    }

    public String getMediaId() {
        return mediaId;
    }

    /**
     * Returns a long although the field and its setter use int; the value widens on return.
     */
    public long getProgress() {
        return progress;
    }

    public void setCluster(long cluster) {
        this.cluster = cluster;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        // Unlike DeviceMediaProgessBean, mediaId is printed without quotes, so an empty id shows
        // as nothing after the equals sign.
        return "DeviceMediaUploadProgessBean{flag=" + flag
                + ",cluster=" + cluster
                + ",deviceId=" + deviceId
                + ",mediaId=" + mediaId
                + ",progress=" + progress + '}';
    }
}
