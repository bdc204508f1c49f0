/*
 * Holds a device SN code and a use id. useId reads -1 unless setUseId has stored another value.
 */
package com.belroria.ifan.module.main;

import com.belroria.ifan.base.BaseEntity;

public class MainAddDevicebean extends BaseEntity {

    private String snCode;
    private int useId = -1;

    public String getSnCode() {

        return snCode;
    }

    public int getUseId() {
        return useId;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public void setUseId(int useId) {
        this.useId = useId;
    }


}
