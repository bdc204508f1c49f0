package com.belroria.ifan.module.main;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

/**
 * Reply of the cluster list: {code, msg, data: [GroupItemBean]}.
 */
public class GroupListBean extends BaseEntity {
    private List<GroupItemBean> data;

    public List<GroupItemBean> getData() {
        return data;
    }

    public void setData(List<GroupItemBean> data) {
        this.data = data;
    }
}
