/*
 * Carries one device version record as plain fields with getters and setters; nothing here parses,
 * checks or compares the values. The dates and versionCode are held as strings while currentCode
 * is an int, so comparing a version code with the current code needs a conversion that this class
 * does not perform.
 */
package com.belroria.ifan.beans.devices;

import com.belroria.ifan.base.BaseEntity;

public class DeviceVersionBean extends BaseEntity {

    private String createdTime;
    private String remark;
    private String url;
    private String versionCode;
    private String versionName;
    private int currentCode;
    private String endDate;
    /**
     * id, modelId and size are boxed Long values and stay null until set, so unboxing one of them
     * into a long before it is assigned throws NullPointerException. The int fields read 0
     * instead.
     */
    private Long id;
    /**
     * isAdb and isComplete are plain ints with no range check; they read 0 until assigned.
     */
    private int isAdb;
    private int isComplete;
    private Long modelId;
    private String regionId;
    private Long size;
    private String startDate;


    public String getCreatedTime() {
        return createdTime;
    }

    public int getCurrentCode() {
        return currentCode;
    }

    public String getEndDate() {
        return endDate;
    }

    public Long getId() {
        return id;
    }

    public int getIsAdb() {
        return isAdb;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public Long getModelId() {
        return modelId;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns null when size was never set.
     */
    public Long getSize() {
        return size;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setCurrentCode(int currentCode) {
        this.currentCode = currentCode;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAdb(int isAdb) {
        this.isAdb = isAdb;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Log text that covers only createdTime, remark, size, url, versionCode and versionName; the
     * ids, dates, isAdb, isComplete and currentCode are left out.
     */
    @Override
    public String toString() {
        return "DeviceVersionBean{" +
                "createdTime=" + createdTime +
                ", remark=" + remark +
                ", size=" + size +
                ", url=" + url +
                ", versionCode=" + versionCode +
                ", versionName=" + versionName +
                '}';
    }
}
