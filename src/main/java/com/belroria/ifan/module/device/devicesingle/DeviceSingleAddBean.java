/*
 * Carries one device serial code for a request body, and the code can be replaced after
 * construction.
 */
package com.belroria.ifan.module.device.devicesingle;

import com.belroria.ifan.base.BaseEntity;

public class DeviceSingleAddBean extends BaseEntity {
    private String snCode;

    public DeviceSingleAddBean(String snCode) {
        this.snCode = snCode;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }
}
