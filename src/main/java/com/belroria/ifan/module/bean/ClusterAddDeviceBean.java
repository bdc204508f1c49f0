/*
 * Carries one cluster id and a list of device ids. An instance is either built empty and filled
 * through the setters, or built at once by the two-argument constructor.
 */
package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

public class ClusterAddDeviceBean extends BaseEntity {
    private long clusterId;
    private List<Long> deviceId;

    public ClusterAddDeviceBean() {
    }

    public long getClusterId() {
        return clusterId;
    }

    public List<Long> getDeviceId() {
        return deviceId;
    }

    public void setClusterId(long clusterId) {
        this.clusterId = clusterId;
    }

    /**
     * Keeps the reference it is passed, so later changes to that list show through getDeviceId.
     */
    public void setDeviceId(List<Long> deviceId) {
        this.deviceId = deviceId;
    }

    public ClusterAddDeviceBean(long clusterId, List<Long> deviceId) {
        this.clusterId = clusterId;
        this.deviceId = deviceId;
    }
}
