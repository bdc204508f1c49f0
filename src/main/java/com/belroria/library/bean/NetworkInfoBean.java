/*
 * Carries a device's network connection details as public, serializable fields with non-null
 * defaults, and formats them as text.
 */
package com.belroria.library.bean;

import java.io.Serializable;

/**
 * 网络连接信息Bean
 */
public class NetworkInfoBean implements Serializable {
    /**
     * -1 marks unset; the string fields default to empty rather than null.
     */
    public long code = -1;
    // wifi名称
    public String deviceWifiName = "";
    // wifi mac地址
    public String deviceWifiMac = "";
    // 设备sn
    public String deviceSn = "";
    // 设备名称
    public String deviceName = "";
    // 设备ip地址
    public String deviceIp = "";
    // wifi 信号强度
    public int wifiStrength = -1;

    @Override
    public String toString() {
        // The version entry is the literal 0, so every instance prints it unchanged.
        return "NetworkInfoBean{" +
                "code=" + code +
                ", deviceWifiName='" + deviceWifiName + '\'' +
                ", deviceWifiMac='" + deviceWifiMac + '\'' +
                ", deviceSn='" + deviceSn + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceIp='" + deviceIp + '\'' +
                ", wifiStrength=" + wifiStrength +
                ", version=" + 0 +
                '}';
    }
}
