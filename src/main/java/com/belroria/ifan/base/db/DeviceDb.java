/*
 * Describes one of the user's devices as a LitePal-persisted row. It combines identity (fan ID,
 * serial code, Wi-Fi MAC and name, IP), status (online, bound, host, network status, Wi-Fi signal,
 * version) and on-screen placement (integer X and Y, float translations, sort order, background
 * image). The class holds no logic of its own: each value is written through a setter or a public
 * field and read back unchanged. Any range or consistency rule between fields has to be kept by
 * the code that fills it.
 */
package com.belroria.ifan.base.db;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 设备实体类
 */

public class  DeviceDb extends LitePalSupport implements Serializable {
    /**
     * Set only through setID; nothing in this class assigns or increments it.
     */
    private int ID;
    private String FanID;
    private String DeviceName;
    private String SnCode;//设备sncode
    private String DeviceWifiMac;//设备wifiMac
    private String DeviceWifiName;//设备wifi名称
    private String DeviceIP;
    private int DeviceVersion;//设备版本
    /**
     * Integer coordinates kept apart from the float translations below; the two pairs are stored
     * independently and neither is computed from the other.
     */
    private int X;
    private int Y;
    private float translationX;
    private float translationY;
    private int WifiSignal;//wifi信号
    /**
     * Ordering key stored as given; duplicates are not rejected, so two devices with the same
     * value keep whatever relative order the query returns.
     */
    private int DevSort;//排序
    private String NetworkStatus;//网络状态
    private boolean IsOnLine;//是否在线
    private boolean IsBing;//是否绑定
    /**
     * Nothing here increments this counter, so code that refreshes the device has to write the new
     * count back through setRefreshCount.
     */
    private int RefreshCount;//刷新计数
    private String Img;//设备背景图片
    /**
     * Starts at 0 and changes only through setAgele.
     */
    private int Agele = 0;
    /**
     * This flag and the two upgrade fields below are public with no accessors, so callers read and
     * write them directly, and toString leaves all three out.
     */
    public boolean isChecked = false;//是否被选中
    private boolean IsHost;   //是否是主机

    public int upgradeStatus ;//设备升级状态

    public int upgradeProgress ;//升级进度

    public int getAgele() {
        return Agele;
    }

    public int getDevSort() {
        return DevSort;
    }

    public String getDeviceIP() {
        return DeviceIP;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public int getDeviceVersion() {
        return DeviceVersion;
    }

    public String getDeviceWifiMac() {
        return DeviceWifiMac;
    }

    public String getDeviceWifiName() {
        return DeviceWifiName;
    }

    public String getFanID() {
        return FanID;
    }

    public int getID() {
        return ID;
    }

    public String getImg() {
        return Img;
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

    public String getNetworkStatus() {
        return NetworkStatus;
    }

    public int getRefreshCount() {
        return RefreshCount;
    }

    public String getSnCode() {
        return SnCode;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    public int getWifiSignal() {
        return WifiSignal;
    }

    public int getX() {
        return X;
    }

    public int getY() {
        return Y;
    }

    public void setAgele(int agele) {
        Agele = agele;
    }

    public void setDevSort(int devSort) {
        DevSort = devSort;
    }

    public void setDeviceIP(String deviceIP) {
        DeviceIP = deviceIP;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public void setDeviceVersion(int deviceVersion) {
        DeviceVersion = deviceVersion;
    }

    public void setDeviceWifiMac(String deviceWifiMac) {
        DeviceWifiMac = deviceWifiMac;
    }

    public void setDeviceWifiName(String deviceWifiName) {
        DeviceWifiName = deviceWifiName;
    }

    public void setFanID(String fanID) {
        FanID = fanID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setImg(String img) {
        Img = img;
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

    public void setNetworkStatus(String networkStatus) {
        NetworkStatus = networkStatus;
    }

    public void setRefreshCount(int refreshCount) {
        RefreshCount = refreshCount;
    }

    public void setSnCode(String snCode) {
        SnCode = snCode;
    }

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

    public void setWifiSignal(int wifiSignal) {
        WifiSignal = wifiSignal;
    }

    public void setX(int XX) {
        X = XX;
    }

    public void setY(int YY) {
        this.Y = YY;
    }

    /**
     * Values are appended without quotes, so a null string shows as the word null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DeviceDb{");
        sb.append("ID = ").append(ID);
        sb.append(", FanID = ").append(FanID);
        sb.append(", DeviceName = ").append(DeviceName);
        sb.append(", SnCode = ").append(SnCode);
        sb.append(", DeviceWifiMac = ").append(DeviceWifiMac);
        sb.append(", DeviceWifiName = ").append(DeviceWifiName);
        sb.append(", DeviceIP = ").append(DeviceIP);
        sb.append(", DeviceVersion = ").append(DeviceVersion);
        sb.append(", X = ").append(X);
        sb.append(", Y = ").append(Y);
        sb.append(", translationX = ").append(translationX);
        sb.append(", translationY = ").append(translationY);
        sb.append(", WifiSignal = ").append(WifiSignal);
        sb.append(", DevSort = ").append(DevSort);
        sb.append(", NetworkStatus = ").append(NetworkStatus);
        sb.append(", IsOnLine = ").append(IsOnLine);
        sb.append(", IsBing = ").append(IsBing);
        sb.append(", RefreshCount = ").append(RefreshCount);
        sb.append(", Img = ").append(Img);
        sb.append(", Agele = ").append(Agele);
        sb.append(", IsHost = ").append(IsHost);
        sb.append('}');
        return sb.toString();
    }
}
