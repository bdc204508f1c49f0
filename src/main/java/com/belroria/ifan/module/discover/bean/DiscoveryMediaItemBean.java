/*
 * Represents one media entry in a discovery list, holding author data, counters, state flags and
 * media addresses for display. An item is built with an adapter type and then filled either field
 * by field through setters or in one step from a MediaInfoBean via fullDataByMediaInfo. Most
 * fields are public and also have getters, so other code may read or write them either way; height
 * and width are private. toString prints only a subset of counters, identity and flag fields.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;
import com.belroria.ifan.module.bean.MediaInfoBean;

public class DiscoveryMediaItemBean extends BaseEntity {
    /**
     * Position is never set by fullDataByMediaInfo; it stays 0 until a caller assigns it.
     */
    public int position;
    /**
     * Starts at 0 and the constructor overwrites it. fullDataByMediaInfo then sets it back to 0,
     * so new DiscoveryMediaItemBean(3) followed by a fill ends with adapterType 0.
     */
    public int adapterType = 0;
    public String areamark ;
    public String avatar ;
    public int collectCount ;
    public int commentCount ;
    public String cover ;
    public long createId ;
    public String createUser ;
    public String createdTime ;
    public int downLoad ;
    /**
     * When filled, fileType and type are both copied from the same getType() value, so they match
     * unless a setter later changes one of them.
     */
    public int fileType ;
    /**
     * Height and width are private and are not copied by fullDataByMediaInfo; they stay 0 unless
     * setHeight or setWidth is called.
     */
    private int height;
    public long id ;
    public int isCollect ;
    /**
     * isDevice, isFollow, isLike and likeCount start explicitly at 0. Filling overwrites them with
     * the source's values.
     */
    public int isDevice = 0 ;
    public int isFollow = 0 ;
    public int isLike = 0 ;
    public int likeCount = 0 ;
    /**
     * mediaInfo and the network address below are not touched by fullDataByMediaInfo, so they keep
     * whatever was set earlier, or null.
     */
    public String mediaInfo ;
    // 资讯设置的网络地址表示    资讯视频url  图片 url
    public String netMediaUrl ;
    /**
     * Explicitly null until a setter or fullDataByMediaInfo supplies the review message.
     */
    public String reviewMsg = null;
    public int share ;
    public long size ;
    /**
     * Filled from getSourceFrom() on the source, not from a getter with a matching name.
     */
    public int sourceType = 0;
    public int status ;
    public long time ;
    public String title ;
    public int type ;
    public String url ;
    private int width;


    /**
     * Sets only adapterType; every other field keeps its default, so the item carries no media
     * data until it is filled.
     */
    public DiscoveryMediaItemBean(int adapterType) {
        this.adapterType = adapterType;
    }

    /**
     * Copies fields from mediaInfoBean in one pass, and a null argument throws
     * NullPointerException at the first read. Fields not on the list (position, mediaInfo,
     * netMediaUrl, height and width) keep their current values, so refilling a reused item can
     * leave stale values in them.
     */
    public void fullDataByMediaInfo(MediaInfoBean mediaInfoBean) {
        this.areamark  =     mediaInfoBean.getAreamark() ;
        this.avatar  =     mediaInfoBean.getAvatar();
        this.collectCount  =     mediaInfoBean.getCollectCount();
        this.commentCount  =     mediaInfoBean.getCommentCount();
        this.cover  =     mediaInfoBean.getCover();
        this.createId  =     mediaInfoBean.getCreateId();
        this.createUser  =     mediaInfoBean.getCreateUser();
        this.createdTime  =     mediaInfoBean.getCreatedTime();
        this.downLoad  =     mediaInfoBean.getDownLoad();
        this.fileType  =     mediaInfoBean.getType();
        this.id  =     mediaInfoBean.getId();
        this.isCollect  =     mediaInfoBean.getIsCollect();
        this.isDevice  =     mediaInfoBean.getIsDevice();
        this.isFollow  =     mediaInfoBean.getIsFollow();
        this.isLike  =     mediaInfoBean.getIsLike();
        this.likeCount  =     mediaInfoBean.getLikeCount();
        this.reviewMsg  =     mediaInfoBean.getReviewMsg();
        this.share  =     mediaInfoBean.getShare();
        this.size  =     mediaInfoBean.getSize();
        this.sourceType  =     mediaInfoBean.getSourceFrom();
        this.status = mediaInfoBean.getStatus();
        this.time  =     mediaInfoBean.getTime();
        this.title  =     mediaInfoBean.getTitle();
        this.type  =     mediaInfoBean.getType();
        this.url  =     mediaInfoBean.getUrl();
        // Runs last, so every filled item ends with adapterType 0 whatever the constructor
        // received.
        this.adapterType = 0;
    }

    public int getAdapterType() {
        return adapterType;
    }

    public String getAreamark() {
        return areamark;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCover() {
        return cover;
    }

    public long getCreateId() {
        return createId;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getDownLoad() {
        return downLoad;
    }

    public int getFileType() {
        return fileType;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsDevice() {
        return isDevice;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getMediaInfo() {
        return mediaInfo;
    }

    public String getNetMediaUrl() {
        return netMediaUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getReviewMsg() {
        return reviewMsg;
    }

    public int getShare() {
        return share;
    }

    public long getSize() {
        return size;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    public void setAreamark(String areamark) {
        this.areamark = areamark;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateId(long createId) {
        this.createId = createId;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDownLoad(int downLoad) {
        this.downLoad = downLoad;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsDevice(int isDevice) {
        this.isDevice = isDevice;
    }

    /**
     * Unlike the other setters, this one returns this, so calls can be chained; for example,
     * item.setIsFollow(1).getIsFollow() yields 1.
     */
    public DiscoveryMediaItemBean setIsFollow(int isFollow) {
        this.isFollow = isFollow;
        return this;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMediaInfo(String mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void setNetMediaUrl(String netMediaUrl) {
        this.netMediaUrl = netMediaUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReviewMsg(String reviewMsg) {
        this.reviewMsg = reviewMsg;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Prints only counters, creator, time, id and flag fields. createId and isCollect are wrapped
     * in quotes even though they are numbers, and url, title and cover are left out.
     */
    @Override
    public String toString() {
        return "DiscoveryMediaItemBean{" +
                " collectCount=" + collectCount +
                ", likeCount=" + likeCount +
                ", commentCount=" + commentCount +
                ", createId='" + createId + '\'' +
                ", createUser='" + createUser + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", id=" + id +
                ", isCollect='" + isCollect + '\'' +
                ", isDevice=" + isDevice +
                ", isFollow=" + isFollow +
                ", isLike=" + isLike +
                '}';
    }
}
