/*
 * Carries only the id of one media schedule, set once in the constructor.
 */
package com.belroria.ifan.module.device.mediatime;

import com.belroria.ifan.base.BaseEntity;

public class MediaTimeDelBean extends BaseEntity {
    private long id;

    public MediaTimeDelBean(long id) {
        this.id = id;
    }
}
