/*
 * Carries the settings for one time division of a device's media schedule: start and end dates and
 * times, a weekday string, separate abroad times and weekdays, a time zone, a media id or id list,
 * and the target device and type. The list screen fills only the device id and type before passing
 * this bean to MediaTimeDivActivity under the "ACTIVITY_START_PARAM" extra. Every other field
 * stays at its default there, so it is null or zero, while type starts at -1.
 */
package com.belroria.ifan.module.device.mediatime;

import com.belroria.ifan.base.BaseEntity;

public class MediaTimeDivRequestBean extends BaseEntity{

    public String endDate;
    public String endTime;
    private long mediaId;
    private String mediaIds;
    public String startDate;
    public String startTime;
    public String week;//周一至周日分别对应 1 到 7
    public long deviceId;
    /**
     * Starts at -1, which marks it as unset. The list screen overwrites it with its own request
     * type, so the division screen sees the same type the list was opened with.
     */
    private int type = -1;
    private String abroadStartTime;//境外开始时间
    private String abroadEndTime;//境外结束时间
    private String abroadWeeks;//境外星期
    private String abroadEndWeeks;//境外结束星期时间
    private String timeZone;

    public String getAbroadEndTime() {
        return abroadEndTime;
    }

    public String getAbroadEndWeeks() {
        return abroadEndWeeks;
    }

    public String getAbroadStartTime() {
        return abroadStartTime;
    }

    public String getAbroadWeeks() {
        return abroadWeeks;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }


    public long getMediaId() {
        return mediaId;
    }


    public String getMediaIds() {
        return mediaIds;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public int getType() {
        return type;
    }

    public String getWeek() {
        return week;
    }

    public void setAbroadEndTime(String abroadEndTime) {
        this.abroadEndTime = abroadEndTime;
    }

    public void setAbroadEndWeeks(String abroadEndWeeks) {
        this.abroadEndWeeks = abroadEndWeeks;
    }

    public void setAbroadStartTime(String abroadStartTime) {
        this.abroadStartTime = abroadStartTime;
    }

    public void setAbroadWeeks(String abroadWeeks) {
        this.abroadWeeks = abroadWeeks;
    }

    /**
     * Overload for an int argument, widened into the long field with the same effect as the long
     * setter further down. Java picks this one for an int argument and the long one for a long
     * argument.
     */
    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }


    public void setMediaIds(String mediaIds) {
        this.mediaIds = mediaIds;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeek(String week) {
        this.week = week;
    }


    @Override
    public String toString() {
        // Meant for logging: string fields are wrapped in single quotes and numeric fields are
        // not. Null strings print as 'null'.
        return "MediaTimeDivRequestBean{" +
                "deviceId=" + deviceId +
                ", endDate='" + endDate + '\'' +
                ", endTime='" + endTime + '\'' +
                ", mediaId=" + mediaId +
                ", mediaIds='" + mediaIds + '\'' +
                ", startDate='" + startDate + '\'' +
                ", startTime='" + startTime + '\'' +
                ", week='" + week + '\'' +
                ", type=" + type +
                ", abroadStartTime='" + abroadStartTime + '\'' +
                ", abroadEndTime='" + abroadEndTime + '\'' +
                ", abroadWeeks='" + abroadWeeks + '\'' +
                ", abroadEndWeeks='" + abroadEndWeeks + '\'' +
                '}';
    }

    /**
     * This is the overload the list screen calls, because MediaTimeListRequestBean.getDeviceId
     * returns a long.
     */
    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
