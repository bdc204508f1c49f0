/*
 * Returns media details in one of two shapes chosen by type: an image object or a video holder
 * with play renditions. The class does not tie the fields to type, so whichever of image or video
 * is not filled stays null and callers must check type before reading.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;
import com.belroria.ifan.module.bean.MediaDownAuthImageBean;

public class DiscoveryMediaInfoResultBean extends BaseEntity {
    private  MediaDownAuthImageBean image  ;//（If type == 1）
    private int type ;
    private DiscoveryMediaInfoResultItemBean video;// video（If type == 2）

    public MediaDownAuthImageBean getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public DiscoveryMediaInfoResultItemBean getVideo() {
        return video;
    }

    public void setImage(MediaDownAuthImageBean image) {
        this.image = image;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideo(DiscoveryMediaInfoResultItemBean video) {
        this.video = video;
    }
}
