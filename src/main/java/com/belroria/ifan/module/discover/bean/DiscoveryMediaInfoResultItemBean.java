/*
 * Holds the list of play renditions for one video, each a DiscoveryAliyunInfoBean. The list is
 * null until set and is stored as given.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

public class DiscoveryMediaInfoResultItemBean extends BaseEntity {


    private List<DiscoveryAliyunInfoBean> playInfoList;

    public List<DiscoveryAliyunInfoBean> getPlayInfoList() {
        return playInfoList;
    }

    public void setPlayInfoList(List<DiscoveryAliyunInfoBean> playInfoList) {
        this.playInfoList = playInfoList;
    }
}
