/*
 * Wraps a single DownInfoBean as data, which stays null until setData is called.
 */
package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

public class DownResultBean extends BaseEntity {
    private DownInfoBean data;

    public DownInfoBean getData() {
        return data;
    }

    public void setData(DownInfoBean data) {
        this.data = data;
    }
}
