/*
 * Holds a cluster id, a device id and an integer type in a BaseEntity. The constructor takes
 * clusterId before deviceId, the reverse of the field order, so callers must pass the arguments in
 * that order.
 */
package com.belroria.ifan.module.device.detailgroupcombin;

import com.belroria.ifan.base.BaseEntity;

public class GroupDeiveceSetHostBean extends BaseEntity {
    private long deviceId;
    private long clusterId;
    private int type;

    public GroupDeiveceSetHostBean(long clusterId,long deviceId, int type) {
        this.clusterId=clusterId;
        this.deviceId = deviceId;
        this.type = type;
    }
    public long getClusterId() {
        return clusterId;
    }

    public void setClusterId(long clusterId) {
        this.clusterId = clusterId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getType() {
        return type;
    }

}
