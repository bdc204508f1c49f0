/*
 * Mutable holder for one power time slot request, filled by PowerTimeDivActivity and passed on by
 * reference. Its fields are set through plain getters and setters that perform no checks. toString
 * formats the fields for logging.
 */
package com.belroria.ifan.module.device.divtime;

import com.belroria.ifan.base.BaseEntity;

public class PowerTimeDivRequestBean extends BaseEntity {
    /**
     * deviceId, mediaId and sourceFrom are not set by the activity's save path and keep whatever
     * the caller put in before launching.
     */
    public long deviceId;
    /**
     * After a save this holds today's date followed by the local off time, in the chosen zone.
     */
    public String endDate;
    /**
     * After a save this holds the off time in Shanghai time as HH:mm. Before a save it holds the
     * local picked text.
     */
    public String endTime;
    private long mediaId;
    public String startDate;
    public String startTime;
    /**
     * The checked day numbers as a comma-terminated list such as "1,3,", without any zone shift.
     */
    public String week;
    /**
     * -1 is the default until a caller sets a value.
     */
    private int sourceFrom = -1;

    //国外时间
    private String abroadStartTime;
    private String abroadEndTime;
    /**
     * The start days are shifted by the same day change the zone conversion applies to the start
     * time.
     */
    private String abroadWeeks;
    private String abroadEndWeeks;
    /**
     * The time zone display name, not the zone id.
     */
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

    public int getSourceFrom() {
        return sourceFrom;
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
     * The int overload widens into the long field, so both setters store the same value.
     */
    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceId(long deviceId) {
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

    public void setSourceFrom(int sourceFrom) {
        this.sourceFrom = sourceFrom;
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

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * timeZone is not included in this text.
     */
    @Override
    public String toString() {
        return "PowerTimeDivRequestBean{" +
                "deviceId=" + deviceId +
                ", endDate='" + endDate + '\'' +
                ", endTime='" + endTime + '\'' +
                ", mediaId=" + mediaId +
                ", startDate='" + startDate + '\'' +
                ", startTime='" + startTime + '\'' +
                ", week='" + week + '\'' +
                ", sourceFrom=" + sourceFrom +
                ", abroadStartTime='" + abroadStartTime + '\'' +
                ", abroadEndTime='" + abroadEndTime + '\'' +
                ", abroadWeeks='" + abroadWeeks + '\'' +
                ", abroadEndWeeks='" + abroadEndWeeks + '\'' +
                '}';
    }
}
