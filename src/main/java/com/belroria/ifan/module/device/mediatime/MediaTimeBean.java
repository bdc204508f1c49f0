/*
 * Holds one media schedule: its id, device and media ids, a source code, start and end dates,
 * start and end times, a time zone and a weeks string. A second set of time and week fields
 * carries the "abroad" values. All date, time and week values are stored as plain strings, with no
 * parsing or checking in this class.
 */
package com.belroria.ifan.module.device.mediatime;

import com.belroria.ifan.base.BaseEntity;

public class MediaTimeBean extends BaseEntity {

    /**
     * Has no initializer, so it is 0 until set.
     */
    private long id;
    private long deviceId = 0;
    private long mediaId = 0;
    /**
     * -1 is the default until a source is set, the same default PowerTimeListRequestBean uses.
     */
    private int sourceFrom = -1;
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    private String timeZone;
    /**
     * A raw string. No format is checked here.
     */
    private String weeks;
    private String abroadStartTime;
    private String abroadEndTime;
    private String abroadWeeks;
    /**
     * Has a setter but, unlike abroadStartTime and abroadEndTime, no matching start counterpart in
     * this class.
     */
    private String abroadEndWeeks;

    public long getId() {
        return id;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public long getMediaId() {
        return mediaId;
    }

    public int getSourceFrom() {
        return sourceFrom;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getWeeks() {
        return weeks;
    }

    public String getAbroadStartTime() {
        return abroadStartTime;
    }

    public String getAbroadEndTime() {
        return abroadEndTime;
    }

    public String getAbroadWeeks() {
        return abroadWeeks;
    }

    public String getAbroadEndWeeks() {
        return abroadEndWeeks;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public void setSourceFrom(int sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public MediaTimeBean(){

    }

    /**
     * Sets only endDate and weeks. The ids stay 0, sourceFrom stays -1 and the other strings stay
     * null.
     */
    public MediaTimeBean(String endDate, String weeks) {
        this.endDate = endDate;
        this.weeks = weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public void setAbroadStartTime(String abroadStartTime) {
        this.abroadStartTime = abroadStartTime;
    }

    public void setAbroadEndTime(String abroadEndTime) {
        this.abroadEndTime = abroadEndTime;
    }

    public void setAbroadWeeks(String abroadWeeks) {
        this.abroadWeeks = abroadWeeks;
    }

    public void setAbroadEndWeeks(String abroadEndWeeks) {
        this.abroadEndWeeks = abroadEndWeeks;
    }
}
