/*
 * Wraps a single DeviceRecordBean in a field named data, which stays null until setData is called.
 */
package com.belroria.ifan.beans.groups;

import com.belroria.ifan.base.BaseEntity;
import com.belroria.ifan.beans.devices.DeviceRecordBean;

public class GroupMediaDeviceListBean extends BaseEntity {
    private DeviceRecordBean data;

    public DeviceRecordBean getData() {
        return data;
    }

    public void setData(DeviceRecordBean data) {
        this.data = data;
    }
}
