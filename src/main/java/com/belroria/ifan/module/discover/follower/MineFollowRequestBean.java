/*
 * Two int paging fields with plain accessors, both 0 until set. AttenFollowRequestBean, and
 * through it SearchRequestBean, extend it and read them in toString.
 */
package com.belroria.ifan.module.discover.follower;

import com.belroria.ifan.base.BaseEntity;

/**
 * Paged request of the follows and fans lists.
 */
public class MineFollowRequestBean extends BaseEntity {
    private int page;
    private int size;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
