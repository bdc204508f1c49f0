/*
 * Describes one device inside a group. It has its own entry id, separate from the device id. The
 * host flag is stored as an int but is read and written as a boolean.
 */
package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

public class GroupDeviceItemBean extends BaseEntity {

    private long id;
    private long deviceId;
    private String name;
    /**
     * getIsHost treats only 1 as true, so any other stored number reads as false.
     */
    private int isHost = 0;
    private String snCode;
    private String model = "";
    private String modelName = "";

    public long getDeviceId() {
        return deviceId;
    }

    public long getId() {
        return id;
    }

    public boolean getIsHost() {
        return isHost == 1;
    }

    public String getModel() {
        return model;
    }

    public String getModelName() {
        // A stored null becomes "" here, while getModel returns its field unchanged.
        return modelName == null?"":modelName;
    }

    public String getName() {
        return name;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsHost(boolean host) {
        // Maps true to 1 and false to 0, which keeps the value in the form getIsHost expects.
        isHost = host?1:0;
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
}
