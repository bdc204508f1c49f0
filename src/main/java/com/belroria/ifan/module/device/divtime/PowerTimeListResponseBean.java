/*
 * Holds the list of PowerTimeBean entries returned for a power-time list query. The list is in the
 * public field data.
 */
package com.belroria.ifan.module.device.divtime;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

public class PowerTimeListResponseBean extends BaseEntity {
    public List<PowerTimeBean> data;

    public List<PowerTimeBean> getData() {
        return data;
    }

    public void setData(List<PowerTimeBean> data) {
        this.data = data;
    }
}
