/*
 * Wraps one MediaRecordBean in a field named data, which stays null until setData is called.
 */
package com.belroria.ifan.beans.medias;

import com.belroria.ifan.base.BaseEntity;

public class MediaListBean extends BaseEntity {
    private MediaRecordBean data;

    public MediaRecordBean getData() {
        return data;
    }

    public void setData(MediaRecordBean data) {
        this.data = data;
    }
}
