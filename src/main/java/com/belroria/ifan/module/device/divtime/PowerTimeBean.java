/*
 * Holds one power-on/off schedule: start and end dates and times, week selections, a time zone,
 * and separate abroad start, end and week values. It also records an id, plus optional device and
 * media ids and a sourceFrom marker. The no-argument constructor leaves every string null; the
 * two-argument constructor sets only endDate and weeks. Every field has a plain getter and setter
 * with no checks or conversion.
 */
package com.belroria.ifan.module.device.divtime;

import com.belroria.ifan.base.BaseEntity;

public class PowerTimeBean extends BaseEntity {
    private String abroadEndTime ;
    private String abroadEndWeeks;
    private String abroadStartTime;
    private String abroadWeeks;
    private String endTime;
    private String startDate;
    private String startTime;
    private String timeZone;


    private long id;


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

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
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

    public String getWeeks() {
        return weeks;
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

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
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

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    /**
     * Declared after the accessors but still initialised before any constructor body runs, so the
     * two-argument constructor's assignments are not overwritten.
     */
    private String endDate;
    private String weeks;

    /**
     * Defaults of 0, 0 and -1 apply under both constructors until the setters are called.
     */
    private long deviceId = 0;
    private long mediaId = 0;
    private int sourceFrom = -1;

    public long getDeviceId() {
        return deviceId;
    }

    public long getMediaId() {
        return mediaId;
    }

    public int getSourceFrom() {
        return sourceFrom;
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

    public PowerTimeBean(String endDate, String weeks) {
        this.endDate = endDate;
        this.weeks = weeks;
    }

    public PowerTimeBean(){

    }




}
