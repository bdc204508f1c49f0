/*
 * One titled group of MediaInfoBean entries with an integer type tag. All three values are set
 * through plain setters.
 */
package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

public class DiscoveryItemBean extends BaseEntity {
    /**
     * Explicitly 0, which is the same as the Java default.
     */
    private int type = 0;
    private String title;
    private List<MediaInfoBean> datas;

    public List<MediaInfoBean> getDatas() {
        return datas;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setDatas(List<MediaInfoBean> datas) {
        this.datas = datas;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Includes the whole media list, so the text grows with each entry's own toString.
        return "DiscoveryItemBean{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", datas=" + datas +
                '}';
    }
}
