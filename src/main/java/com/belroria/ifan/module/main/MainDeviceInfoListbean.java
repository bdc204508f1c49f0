/*
 * Wraps a list of device info beans in the single field data. getData returns null until setData
 * is called, and after that returns the stored list itself.
 */
package com.belroria.ifan.module.main;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

/**
 * 设备列表Bean
 */
public class MainDeviceInfoListbean extends BaseEntity {

    private List<MainDeviceInfobean> data;

    public List<MainDeviceInfobean> getData() {
        return data;
    }

    public void setData(List<MainDeviceInfobean> data) {
        this.data = data;
    }
}
