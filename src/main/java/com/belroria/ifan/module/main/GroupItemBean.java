/*
 * Describes one device group: its id, name, type, lan id, host and local flags, and two lists
 * holding member devices and splices. The host flag is stored as the int 1 or 0 but exposed as a
 * boolean through getIsHost and setIsHost. hasiFan2Device scans the devices list for a model name
 * equal to the iFAN2 constant, except in groups of type 2.
 */
package com.belroria.ifan.module.main;

import com.belroria.ifan.base.BaseEntity;
import com.belroria.ifan.common.constant.Constant;
import com.belroria.ifan.module.bean.GroupDeviceItemBean;

import java.util.List;

/**
 * 设备分组Bean
 */
public class GroupItemBean extends BaseEntity {
    private long id;
    private String name;
    private int type;
    private String lanId;
    //是否主机 1是 0否
    private int isHost = 0;

    private boolean isLocal = false;

    private List<MainDeviceInfobean> devices;
    private List<GroupDeviceItemBean> splices;

    public List<MainDeviceInfobean> getDevices() {
        return devices;
    }

    public long getId() {
        return id;
    }

    /**
     * Only a stored value of exactly 1 counts as host; any other value reads as false.
     */
    public boolean getIsHost() {
        return isHost == 1;
    }

    public boolean getIsLocal() {
        return isLocal;
    }

    public String getLanId() {
        return lanId;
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

    //是否存在iFAN2设备
    public boolean hasiFan2Device() {
        // Type 2 groups return false without looking at devices, so that list may be null for
        // them. For any other type, a null devices list throws NullPointerException.
        if (getType() == 2) {
            return false;
        }

        for (MainDeviceInfobean device : devices) {
            // Compares against the enum constant's toString and returns true at the first device
            // whose model name matches it; a null model name is skipped.
            if (device.getModelName() != null && device.getModelName().equals(Constant.iFanDeviceName.iFAN2.toString())) {
                return true;
            }
        }

        return false;
    }

    public void setDevices(List<MainDeviceInfobean> devices) {
        this.devices = devices;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsHost(boolean isHost) {
        this.isHost = isHost ? 1 : 0;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void setLanId(String lanId) {
        this.lanId = lanId;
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

    /**
     * Prints only id, name and type; the flags and both lists are left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GroupItemBean{");
        sb.append("id=").append(id);
        sb.append(", name=").append(name);
        sb.append(", type=").append(type);
        sb.append('}');
        return sb.toString();
    }
}
