/*
 * Wraps a page of discovery items as a list of DiscoveryMediaItemBean. The list is null until set
 * and is stored as given.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

public class DiscoveryMediaResultBean extends BaseEntity {

    private List<DiscoveryMediaItemBean> data;

    public List<DiscoveryMediaItemBean> getData() {
        return data;
    }

    public void setData(List<DiscoveryMediaItemBean> data) {
        this.data = data;
    }
}
