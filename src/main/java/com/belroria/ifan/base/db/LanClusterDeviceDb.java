/*
 * Records one device's membership in a local-network cluster as a LitePal row. It is linked to its
 * cluster only by the LanID string it shares with a LanClusterDb row, and nothing in the class
 * enforces that the group exists. Besides the serial code and an optional name, it keeps online,
 * bound and host flags. Three further public fields (isChecked, upgradeStatus, upgradeProgress)
 * have no accessors and are not included in toString.
 */
package com.belroria.ifan.base.db;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 局域网集群中的设备实体类
 */

public class LanClusterDeviceDb extends LitePalSupport implements Serializable {
    private int ID;
    private String LanID;   //局域网集群ID
    /**
     * getDeviceName hands a null straight back, so display code has to supply its own fallback
     * label.
     */
    private String DeviceName;  //设备名称 可能为空
    private String SnCode;    //设备snCode
    private boolean IsOnLine;   //是否在线
    private boolean IsBing; //是否绑定
    private boolean IsHost; //是否是主机
    public boolean isChecked = false;//是否被选中

    public int upgradeStatus ;//设备升级状态

    public int upgradeProgress ;//升级进度

    public String getDeviceName() {
        return DeviceName;
    }

    public int getID() {
        return ID;
    }

    public boolean getIsBing() {
        return IsBing;
    }

    public boolean getIsHost() {
        return IsHost;
    }

    public boolean getIsOnLine() {
        return IsOnLine;
    }

    public String getLanID() {
        return LanID;
    }

    public String getSnCode() {
        return SnCode;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setIsBing(boolean isBing) {
        IsBing = isBing;
    }

    public void setIsHost(boolean host) {
        IsHost = host;
    }

    public void setIsOnLine(boolean isOnLine) {
        IsOnLine = isOnLine;
    }

    public void setLanID(String lanID) {
        LanID = lanID;
    }

    public void setSnCode(String snCode) {
        SnCode = snCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DeviceDb{");
        sb.append("ID = ").append(ID);
        sb.append(", LanID = ").append(LanID);
        sb.append(", DeviceName = ").append(DeviceName);
        sb.append(", SnCode = ").append(SnCode);
        sb.append(", IsOnLine = ").append(IsOnLine);
        sb.append(", IsBing = ").append(IsBing);
        sb.append(", IsHost = ").append(IsHost);
        sb.append('}');
        return sb.toString();
    }
}
