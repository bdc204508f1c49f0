/*
 * Describes a group by id, name and integer type, plus two lists of GroupDeviceItemBean named
 * devices and splices. Both lists are stored by reference and stay null until set.
 */
package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

public class GroupInfoBean extends BaseEntity {

    private long id;
    private String name;
    private int type;

    private List<GroupDeviceItemBean> devices;
    private List<GroupDeviceItemBean> splices;

    public List<GroupDeviceItemBean> getDevices() {
        return devices;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<GroupDeviceItemBean> getSplices() {
        return splices;
    }

    public int getType() {
        return type;
    }

    public void setDevices(List<GroupDeviceItemBean> devices) {
        this.devices = devices;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSplices(List<GroupDeviceItemBean> splices) {
        this.splices = splices;
    }

    public void setType(int type) {
        this.type = type;
    }
}
