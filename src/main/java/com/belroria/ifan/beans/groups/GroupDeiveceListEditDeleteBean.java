/*
 * Carries a cluster id, a list of device ids and an int type as one object, filled all at once by
 * the constructor or field by field through the setters. The list reference is stored and returned
 * as given, so the caller that passed it in and every reader of getDeviceIds share the same list.
 */
package com.belroria.ifan.beans.groups;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

public class GroupDeiveceListEditDeleteBean extends BaseEntity {
    private long     clusterId;
    private List<Long> deviceIds;
    private int type;

    public GroupDeiveceListEditDeleteBean(long clusterId, List<Long> deviceIds, int type) {
        this.clusterId = clusterId;
        this.deviceIds = deviceIds;
        this.type = type;
    }

    public long getClusterId() {
        return clusterId;
    }

    public List<Long> getDeviceIds() {
        return deviceIds;
    }

    public int getType() {
        return type;
    }

    public void setClusterId(long clusterId) {
        this.clusterId = clusterId;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setType(int type) {
        this.type = type;
    }
}
