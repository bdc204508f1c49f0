package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

/**
 * Body of the like, unlike, collect and uncollect requests: the id of one media item.
 */
public class CollectMeidaRequestBean extends BaseEntity {
    private long id;

    public CollectMeidaRequestBean(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
