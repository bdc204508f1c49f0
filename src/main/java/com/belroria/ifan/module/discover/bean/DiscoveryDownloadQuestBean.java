/*
 * Carries the parameters for a media download request: a category id, a media id, a region id and
 * a type string. All values pass through unchanged; the three strings start null and cateid starts
 * at 0.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

public class DiscoveryDownloadQuestBean extends BaseEntity {
    private int cateid ;
    private String mediaId ;
    private String regionId ;
    private String type ;



    public int getCateid() {
        return cateid;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getType() {
        return type;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Quotes the three string fields and leaves cateid bare, so a null string prints as 'null'
     * inside quotes.
     */
    @Override
    public String toString() {
        return "DiscoveryDownloadQuestBean{" +
                "cateid=" + cateid +
                ", mediaId='" + mediaId + '\'' +
                ", regionId='" + regionId + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
