/*
 * Request body for creating a cloud device group, turned into JSON by GroupCreateActivity: the
 * group name, a type of 1 or 2 from the chosen radio, and the member device IDs.
 */
package com.belroria.ifan.module.device.creategroup;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

/**
 * 创建分组请求参数
 */

public class GroupCreateRequestBean extends BaseEntity {

    private String name;
    private int type;
    private List<Long> deviceId;

    public List<Long> getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setDeviceId(List<Long> deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
