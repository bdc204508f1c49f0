/*
 * Wraps a single schedule id, set only at construction and with no accessor here.
 */
package com.belroria.ifan.module.device.divtime;

import com.belroria.ifan.base.BaseEntity;

public class PowerTimeDelBean extends BaseEntity {
    private long id;

    public PowerTimeDelBean(long id) {
        this.id = id;
    }
}
