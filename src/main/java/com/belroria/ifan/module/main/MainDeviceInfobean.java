/*
 * Holds one device's identity (id, name, SN code, model and model name), its grid size in rows and
 * columns, a source value, host and local flags, and a device id and fan id. getAllStr joins name
 * and SN code into one string and lowercases it whenever the SN code is part of it. getModelName
 * never returns null. The host flag is stored as 1 or 0 and exposed as a boolean.
 */
package com.belroria.ifan.module.main;

import android.text.TextUtils;

import com.belroria.ifan.base.BaseEntity;

/**
 * iFAN设备信息
 */
public class MainDeviceInfobean extends BaseEntity{
    //设备ID
    private long id;
    //设备名称
    private String name;
    //设备sn码
    private String snCode;
    //设备型号
    private String model = "";
    //设备型号名称
    private String modelName = "";



    //行数
    private int Rows;
    //列数
    private int Cols;


    /**
     * Starts at -1 and keeps that value until setSourceFrom stores another.
     */
    private int sourceFrom = -1;
    //是否主机 1是 0否
    private int isHost = 0;
    private boolean isLocal = false;

    private long deviceId;
    private String fanId;


    public MainDeviceInfobean() {
    }

    /**
     * Leaves model and modelName at their empty-string defaults and the numeric fields at their
     * initial values.
     */
    public MainDeviceInfobean(long id, String name, String snCode) {
        this.id = id;
        this.name = name;
        this.snCode = snCode;


    }

    /**
     * Handles four cases by emptiness. Both empty gives "", SN code alone gives it lowercased, and
     * name alone gives the name unchanged and not lowercased. Both together are joined and then
     * lowercased, so name "Fan" with SN "AB12" gives "fanab12".
     */
    public String getAllStr() {
        if (TextUtils.isEmpty(name)) {
            if (TextUtils.isEmpty(snCode)) {
                return "";
            } else {
                return snCode.toLowerCase();
            }
        } else {
            if (TextUtils.isEmpty(snCode)) {
                return name;
            } else {
                return (name + snCode).toLowerCase();
            }
        }
    }

    public int getCols() {
        return Cols;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getFanId() {
        return fanId;
    }

    public long getId() {
        return id;
    }

    public boolean getIsHost() {
        return isHost == 1;
    }

    public boolean getIsLocal() {
        return isLocal;
    }

    public String getModel() {
        return model;
    }

    public String getModelName() {
        // setModelName may store null, so this getter turns null back into an empty string;
        // getModel has no such guard.
        return modelName == null ? "" : modelName;
    }

    public String getName() {
        return name;
    }

    public int getRows() {
        return Rows;
    }

    public String getSnCode() {
        return snCode;
    }

    public int getSourceFrom() {
        return sourceFrom;
    }

    public void setCols(int cols) {
        Cols = cols;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setFanId(String fanId) {
        this.fanId = fanId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsHost(boolean isHost) {
        this.isHost = isHost ? 1 : 0;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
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

    public void setRows(int rows) {
        Rows = rows;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public void setSourceFrom(int sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    /**
     * Appends modelName as stored, so a null prints as null here even though getModelName would
     * return "".
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MainDeviceInfobean{");
        sb.append("id=").append(id);
        sb.append(", name='").append(name).append('\'');
        sb.append(", snCode='").append(snCode).append('\'');
        sb.append(", model='").append(model).append('\'');
        sb.append(", modelName='").append(modelName).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
