/*
 * Wraps the list of MediaTimeBean entries returned for a list request. data stays null until it is
 * set.
 */
package com.belroria.ifan.module.device.mediatime;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

public class MediaTimeListResponseBean extends BaseEntity{

    public List<MediaTimeBean> data;

    public List<MediaTimeBean> getData() {
        return data;
    }

    public void setData(List<MediaTimeBean> data) {
        this.data = data;
    }
}
