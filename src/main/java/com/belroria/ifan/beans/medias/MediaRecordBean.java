/*
 * Pairs a list of MediaInfoBean records with an int total, and the two are set separately. Nothing
 * here keeps total equal to the list size: records can hold one page while total counts more.
 */
package com.belroria.ifan.beans.medias;

import com.belroria.ifan.base.BaseEntity;
import com.belroria.ifan.module.bean.MediaInfoBean;

import java.util.List;

public class MediaRecordBean extends BaseEntity {
    private List<MediaInfoBean> records;
    /**
     * Starts at zero and changes only through setTotal.
     */
    private int            total;

    public List<MediaInfoBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setRecords(List<MediaInfoBean> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
