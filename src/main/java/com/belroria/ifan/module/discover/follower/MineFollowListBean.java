/*
 * Wraps a list of MineFollowItemBean rows under the data property.
 */
package com.belroria.ifan.module.discover.follower;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

/**
 * 关注列表的 Bean
 */
public class MineFollowListBean extends BaseEntity {

    private List<MineFollowItemBean> data;

    public List<MineFollowItemBean> getData() {
        return data;
    }

    public void setData(List<MineFollowItemBean> data) {
        this.data = data;
    }
}
