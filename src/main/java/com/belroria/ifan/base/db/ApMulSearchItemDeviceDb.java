/*
 * Represents one device found by a local-network search as a LitePal-persisted row that can also
 * appear as an item in a multi-type list. A protobuf device record can be copied in through
 * parseDataByDeviceInfo, which also marks the device online. The IP and the checked flag are set
 * only through their own setters. Most string fields start as null and may stay null, so every
 * reader has to check them before use.
 */
package com.belroria.ifan.base.db;

import expandable.MultiItem;

import com.belroria.imlibrary.protobuf.CombinDeviceInfoProto;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 局域网方式添加-刷新设备列表Dialog Adapter Item
 */

public class ApMulSearchItemDeviceDb extends LitePalSupport implements MultiItem, Serializable {
    /**
     * LitePal treats a field named id as the primary key and assigns it when the row is saved, so
     * it stays 0 on an unsaved instance.
     */
    private int id;

    /**
     * Starts at 0 and is not filled by parseDataByDeviceInfo; only setVersion changes it.
     */
    private int version = 0;
    //下面所有的得到和显示都要严格判断
    private String deviceWifiName = null;      //显示的名称 可能为空
    private String deviceWifiMac = null;       //设备WiFi Mac 可能为空
    /**
     * LitePal builds a unique constraint on this column, so saving a second search result with the
     * same serial fails instead of adding a duplicate row.
     */
    @Column(unique = true)
    private String deviceSn = null;                //设备SnCode
    private String deviceName = null;          //显示的名称 可能为空
    private String deviceIp = null;            //设备IP 可能为空
    private boolean isCheck = false;             //是否选中
    private boolean isOnLine = false;            //是否在线


    public ApMulSearchItemDeviceDb() {
    }

    /**
     * For an entry known only by serial and name; the Wi-Fi fields and IP stay null, and the
     * checked and online flags stay false.
     */
    public ApMulSearchItemDeviceDb(String sn, String deviceName) {
        this.deviceSn = sn;
        this.deviceName = deviceName;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceWifiMac() {
        return deviceWifiMac;
    }

    public String getDeviceWifiName() {
        return deviceWifiName;
    }

    public int getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    /**
     * deviceInfo must not be null, because the first getter call would throw. Four fields are
     * copied and isOnLine is forced to true; deviceIp, isCheck and version are not touched, so an
     * IP set before this call survives it. Generated protobuf getters return the field default
     * rather than null, so the copied strings end up non-null even when the record leaves them
     * unset.
     */
    public void parseDataByDeviceInfo(CombinDeviceInfoProto.CombinDeviceInfo deviceInfo) {
        this.deviceWifiName = deviceInfo.getDeviceWifiName();
        this.deviceWifiMac = deviceInfo.getDeviceWifiMac();
        this.deviceSn = deviceInfo.getDeviceSn();
        this.deviceName = deviceInfo.getDeviceName();
        this.isOnLine = true;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDeviceWifiMac(String deviceWifiMac) {
        this.deviceWifiMac = deviceWifiMac;
    }

    public void setDeviceWifiName(String deviceWifiName) {
        this.deviceWifiName = deviceWifiName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOnLine(boolean onLine) {
        isOnLine = onLine;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CombinLisSearchItemDeviceDb{");
        sb.append("id=").append(id);
        sb.append(", deviceWifiName='").append(deviceWifiName).append('\'');
        sb.append(", deviceWifiMac='").append(deviceWifiMac).append('\'');
        sb.append(", deviceSn='").append(deviceSn).append('\'');
        sb.append(", deviceName='").append(deviceName).append('\'');
        sb.append(", deviceIp='").append(deviceIp).append('\'');
        sb.append(", isCheck=").append(isCheck);
        sb.append(", isOnLine=").append(isOnLine);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Every instance reports the same fixed item type, 2, through MultiItem, so a list cannot tell
     * these items apart by type.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
