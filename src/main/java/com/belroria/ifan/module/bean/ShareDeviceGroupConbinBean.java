/*
 * Pairs a device id with one contact string named phoneOrEmail, and nothing here checks which form
 * that string takes. It has an empty constructor and one that sets both values at once.
 */
package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

public class ShareDeviceGroupConbinBean extends BaseEntity {
    private long deviceId;
    private String phoneOrEmail;

    public long getDeviceId() {
        return deviceId;
    }

    public String getPhoneOrEmail() {
        return phoneOrEmail;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setPhoneOrEmail(String phoneOrEmail) {
        this.phoneOrEmail = phoneOrEmail;
    }

    @Override
    public String toString() {
        // Debug text that quotes only the contact string, for example
        // ShareDeviceGroupConbinBean{deviceId=3, phoneOrEmail='x'}.
        return "ShareDeviceGroupConbinBean{" +
                "deviceId=" + deviceId +
                ", phoneOrEmail='" + phoneOrEmail + '\'' +
                '}';
    }

    public ShareDeviceGroupConbinBean() {
    }

    public ShareDeviceGroupConbinBean(long deviceId, String phoneOrEmail) {
        this.deviceId = deviceId;
        this.phoneOrEmail = phoneOrEmail;
    }
}
