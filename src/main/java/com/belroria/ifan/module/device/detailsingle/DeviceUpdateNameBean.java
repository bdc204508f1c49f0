package com.belroria.ifan.module.device.detailsingle;

import com.belroria.ifan.base.BaseEntity;

/**
 * Rename body of a device, splice box or cluster: {id, name}. Also the payload of event 227.
 */
public class DeviceUpdateNameBean extends BaseEntity {
    private long id;
    private String name;

    public DeviceUpdateNameBean() {
    }

    public DeviceUpdateNameBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
