/*
 * Wraps a device media list: the MediaInfoBean list is stored and returned as given, with no copy
 * or null check.
 */
package com.belroria.ifan.module.device.detailsingle;

import com.belroria.ifan.base.BaseEntity;
import com.belroria.ifan.module.bean.MediaInfoBean;

import java.util.List;

public class DeviceMediaListBean extends BaseEntity {

    private List<MediaInfoBean> data;

    public List<MediaInfoBean> getData() {
        return data;
    }

    public void setData(List<MediaInfoBean> data) {
        this.data = data;
    }



}
