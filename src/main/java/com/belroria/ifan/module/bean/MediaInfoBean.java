/*
 * Mutable record of one media entry: its identity and creator, URLs, counters, dimensions, integer
 * flags, timing, device link and local selection state. Most fields are private with matching
 * getters and setters. fileType and netMediaUrl are also public, so code can read or write them
 * directly as well as through their accessors. setChecked returns the bean for chaining.
 * DiscoveryItemBean and DiscoveryResultBean hold lists of this type.
 */
package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

public class MediaInfoBean extends BaseEntity {
    private long id;
    private String avatar;
    private String createUser;
    /**
     * Public and also accessor-backed, so a direct write and setFileType change the same value.
     */
    public int fileType;
    /**
     * Integer flags such as isCollect, isDevice, isFollow and isLike get no boolean conversion
     * here, so callers compare the numbers themselves.
     */
    private int isCollect;
    private int likeCount;
    private String title;
    private String cover;
    private String url;
    /**
     * Public like fileType. It is independent of url: both can be set separately, and toString
     * prints both.
     */
    public String netMediaUrl;
    private int type;
    private int downLoad;
    /**
     * Held as a long, so values above 2147483647 fit without overflow.
     */
    private long size;
    private int playCount;
    private int share;
    private int commentCount;
    private long createId;
    /**
     * Kept as raw text that nothing here parses, unlike time, which is a long.
     */
    private String createdTime;
    private String reviewMsg;
    private long time;
    private int sortBy;
    private int status;
    private int width;
    private int height;
    private String areamark;
    private int collectCount;
    /**
     * A long like size, so values beyond the int range are kept whole.
     */
    private long downloadProcess;
    /**
     * Starts false. setChecked returns this, so new MediaInfoBean().setChecked(true) builds a
     * pre-selected item in one expression.
     */
    private boolean isChecked = false;
    private int isDevice;
    private int isFollow;
    private int isLike;
    /**
     * deviceId starts at 0 and sourceFrom at -1, the same defaults DeviceInfoBean uses for its
     * fields of those names.
     */
    private long deviceId = 0;
    private int sourceFrom = -1;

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

    public long getDeviceId() {
        return deviceId;
    }

    public int getDownLoad() {
        return downLoad;
    }

    public long getDownloadProcess() {
        return downloadProcess;
    }

    /**
     * Returns the same value that the public field exposes.
     */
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

    /**
     * Returns the same value that the public netMediaUrl field exposes.
     */
    public String getNetMediaUrl() {
        return netMediaUrl;
    }

    public int getPlayCount() {
        return playCount;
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

    public int getSortBy() {
        return sortBy;
    }

    public int getSourceFrom() {
        return sourceFrom;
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

    public boolean isChecked() {
        return isChecked;
    }

    public void setAreamark(String areamark) {
        this.areamark = areamark;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The only setter in this class that returns the bean, which allows chained calls.
     */
    public MediaInfoBean setChecked(boolean checked) {
        isChecked = checked;
        return this;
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

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDownLoad(int downLoad) {
        this.downLoad = downLoad;
    }

    public void setDownloadProcess(long downloadProcess) {
        this.downloadProcess = downloadProcess;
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

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setNetMediaUrl(String netMediaUrl) {
        this.netMediaUrl = netMediaUrl;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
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

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public void setSourceFrom(int sourceFrom) {
        this.sourceFrom = sourceFrom;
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

    @Override
    public String toString() {
        // Prints createId and isCollect inside quotes even though both are numbers, so createId 7
        // shows as createId='7'. Counters such as likeCount, commentCount and collectCount are not
        // part of this text.
        return "MediaInfoBean{" +
                "avatar='" + avatar + '\'' +
                ", cover='" + cover + '\'' +
                ", createId='" + createId + '\'' +
                ", createUser='" + createUser + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", downLoad=" + downLoad +
                ", id=" + id +
                ", isCollect='" + isCollect + '\'' +
                ", playCount=" + playCount +
                ", reviewMsg='" + reviewMsg + '\'' +
                ", share=" + share +
                ", size=" + size +
                ", sortBy=" + sortBy +
                ", status=" + status +
                ", time=" + time +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", isChecked=" + isChecked +
                ", deviceId=" + deviceId +
                ", sourceFrom=" + sourceFrom +
                ", netMediaUrl=" + netMediaUrl +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
