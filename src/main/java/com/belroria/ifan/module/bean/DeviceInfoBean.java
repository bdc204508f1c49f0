/*
 * Mutable record of one device: its id, name, serial code, address, model strings, host flag,
 * selection state and source marker. The fields start at fixed defaults, so a bean built by any of
 * the four constructors has known values for everything it was not given. Two getters turn a
 * stored null model string into an empty one. setSourceFrom returns the bean, so it can be chained
 * right after construction.
 */
package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

public class DeviceInfoBean extends BaseEntity{
    /**
     * Starts at -1 rather than the int default of 0.
     */
    private int sourceFrom = -1;
    private long deviceId = 0;
    private String name = null;
    private boolean isChecked = false;
    private String snCode;
    private int type;
    private int version = 0;
    private String ip;
    /**
     * Defaults to 1, not 0, until setGroupType changes it.
     */
    private int groupType = 1;
    /**
     * Both model strings start empty, but their setters can still store null. getModelName maps
     * that null to an empty string, while getModel returns whatever is stored.
     */
    private String model = "";
    private String modelName = "";
    private boolean isHost = false;
    /**
     * Starts empty, and getDeviceModel maps a later null back to an empty string.
     */
    private String deviceModel="";

    public DeviceInfoBean() {
    }

    public DeviceInfoBean(String name) {
        this.name = name;
    }

    public DeviceInfoBean(long deviceId,String name) {
        this.deviceId = deviceId;
        this.name = name;
    }

    /**
     * Fills the id, name, serial code and host flag. Every other field keeps its default, for
     * example sourceFrom -1, groupType 1 and version 0.
     */
    public DeviceInfoBean(long deviceId, String name, String snCode, boolean isHost) {
        this.deviceId = deviceId;
        this.name = name;
        this.snCode = snCode;
        this.isHost = isHost;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        // Returns "" when setDeviceModel stored null, so callers can use the result without a null
        // check.
        return deviceModel == null?"":deviceModel;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Named getIsHost so that it pairs by name with setIsHost.
     */
    public boolean getIsHost() {
        return isHost;
    }

    public String getModel() {
        return model;
    }

    public String getModelName() {
        return modelName == null?"":modelName;
    }

    public String getName() {
        return name;
    }

    public String getSnCode() {
        return snCode;
    }

    public int getSourceFrom() {
        return sourceFrom;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsHost(boolean host) {
        isHost = host;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    /**
     * Returns this, so new DeviceInfoBean(id, name).setSourceFrom(2) yields the configured bean in
     * one expression. It is the only setter here that does so.
     */
    public DeviceInfoBean setSourceFrom(int sourceFrom) {
        this.sourceFrom = sourceFrom;
        return this;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Builds one line of debug text. The model strings are printed without quotes, while name,
        // snCode and ip are printed inside quotes.
        return "DeviceInfoBean{" +
                "sourceFrom=" + sourceFrom +
                ", deviceId=" + deviceId +
                ", name='" + name + '\'' +
                ", isChecked=" + isChecked +
                ", snCode='" + snCode + '\'' +
                ", type=" + type +
                ", version=" + version +
                ", ip='" + ip + '\'' +
                ", groupType=" + groupType +
                ", model=" + model +
                ", modelName=" + modelName +
                ", isHost=" + isHost +
                '}';
    }
}
