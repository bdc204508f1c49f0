/*
 * Holds a list of MainDeviceInfobean records with a total count. total is set on its own, so
 * nothing here ties it to records.size(), and records stays null until it is set.
 */
package com.belroria.ifan.beans.devices;

import com.belroria.ifan.base.BaseEntity;
import com.belroria.ifan.module.main.MainDeviceInfobean;

import java.util.List;

public class DeviceRecordBean extends BaseEntity {
    private List<MainDeviceInfobean> records;
    private int total;

    public List<MainDeviceInfobean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setRecords(List<MainDeviceInfobean> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
