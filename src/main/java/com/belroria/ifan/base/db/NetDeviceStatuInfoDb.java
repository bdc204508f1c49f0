/*
 * Mirrors a device's live status as a LitePal row and converts it to and from the DeviceStatu
 * protobuf message. setDataByProtoBuf copies sixteen fields in from a message, and
 * toChangeProDeviceStatu builds a new message from the same sixteen fields. id and the three
 * wireless fields take no part in either conversion, so they keep whatever was set locally. Most
 * numeric fields start at -1, so an instance never filled in can be told apart from one holding a
 * reading of zero; version and wireless_channel start at 0 instead.
 */
package com.belroria.ifan.base.db;

import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 设备状态信息实体类
 */

public class NetDeviceStatuInfoDb extends LitePalSupport implements Serializable {
    /**
     * LitePal treats a field named id as the primary key and fills it on save; until then it holds
     * the -1 starting value.
     */
    public int id = -1;
    public long deviceId = -1;
    public String wifiName = null;
    /**
     * The value is stored as received and not clamped, so anything outside that range, including
     * the -1 start, reaches readers unchanged.
     */
    public int wifiStrength = -1;//等级从0-4
    public boolean isTurnOn = false;
    public int brightness = -1;
    public int motorSpeed = -1;
    public int bluteStatu = -1;
    public String playingVideoId = null;//json 字符串，需要时再解析
    public int angle = -1;//角度
    /**
     * Stored as received; a value outside 1 to 4, such as the -1 start, is kept and passed on as
     * is.
     */
    public int playMode = -1;//1:图片循环；2：图片随机；3：音频循环；4：音频随机
    public int picNum = -1;
    public int videoNum = -1;
    public int sdcardTotol = -1;
    /**
     * The unique constraint sits on wireless_freq, so two rows with the same non-null value cannot
     * both be saved, while SQLite still allows any number of rows where it is null.
     */
    @Column(unique = true)
    public String wireless_freq = null;//带宽        6M    8M  10M
    public String wireless_rate = null;//2.4G UDP速率     单位KB/S  2.5M/s  3M/s   3.5M/s
    /**
     * Starts at 0, unlike the -1 defaults above, and changes only through setWireless_channel or
     * direct field access.
     */
    public int wireless_channel = 0;
    public String deviceSn = null;//SnCode
    public int volumeSize = -1;//声音大小
    public int version = 0;//设备版本号

    public int getAngle() {
        return angle;
    }

    public int getBluteStatu() {
        return bluteStatu;
    }

    public int getBrightness() {
        return brightness;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public int getId() {
        return id;
    }

    public int getMotorSpeed() {
        return motorSpeed;
    }

    public int getPicNum() {
        return picNum;
    }

    public int getPlayMode() {
        return playMode;
    }

    public String getPlayingVideoId() {
        return playingVideoId;
    }

    public int getSdcardTotol() {
        return sdcardTotol;
    }

    public int getVersion() {
        return version;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public int getVolumeSize() {
        return volumeSize;
    }

    public String getWifiName() {
        return wifiName;
    }

    public int getWifiStrength() {
        return wifiStrength;
    }

    public int getWireless_channel() {
        return wireless_channel;
    }

    public String getWireless_freq() {
        return wireless_freq;
    }

    public String getWireless_rate() {
        return wireless_rate;
    }

    public boolean isTurnOn() {
        return isTurnOn;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setBluteStatu(int bluteStatu) {
        this.bluteStatu = bluteStatu;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    /**
     * Overwrites the sixteen shared fields in one pass, so the previous values are lost even where
     * the message leaves a field unset. Generated protobuf getters return the field's default
     * rather than null, so after this call the -1 starting values are replaced by the message's
     * defaults. The argument must not be null, because the first getter call would throw.
     */
    public void setDataByProtoBuf(DeviceStatuPro.DeviceStatu deviceStatu) {
        this.wifiName = deviceStatu.getWifiName();
        this.wifiStrength = deviceStatu.getWifiStrength();
        this.isTurnOn = deviceStatu.getIsTurnOn();
        this.brightness = deviceStatu.getBrightness();
        this.motorSpeed = deviceStatu.getMotorSpeed();
        this.bluteStatu = deviceStatu.getBluteStatu();
        this.playingVideoId = deviceStatu.getPlayingVideoId();
        this.angle = deviceStatu.getAngle();
        this.playMode = deviceStatu.getPlayMode();
        this.picNum = deviceStatu.getPicNum();
        this.videoNum = deviceStatu.getVideoNum();
        this.sdcardTotol = deviceStatu.getSdcardTotol();
        this.deviceSn = deviceStatu.getDeviceSn();
        this.volumeSize = deviceStatu.getVolumeSize();
        this.deviceId = deviceStatu.getDeviceId();
        this.version = deviceStatu.getVersion();
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMotorSpeed(int motorSpeed) {
        this.motorSpeed = motorSpeed;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setPlayingVideoId(String playingVideoId) {
        this.playingVideoId = playingVideoId;
    }

    public void setSdcardTotol(int sdcardTotol) {
        this.sdcardTotol = sdcardTotol;
    }

    public void setTurnOn(boolean turnOn) {
        isTurnOn = turnOn;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public void setVolumeSize(int volumeSize) {
        this.volumeSize = volumeSize;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setWifiStrength(int wifiStrength) {
        this.wifiStrength = wifiStrength;
    }

    /**
     * The three wireless fields change only through these setters or direct field access, since
     * neither protobuf conversion reads or writes them.
     */
    public void setWireless_channel(int wirelessChannel) {
        wireless_channel = wirelessChannel;
    }

    public void setWireless_freq(String wirelessFreq) {
        wireless_freq = wirelessFreq;
    }

    public void setWireless_rate(String wirelessRate) {
        wireless_rate = wirelessRate;
    }

    /**
     * Builds a new message on every call. wifiName, playingVideoId and deviceSn start as null, and
     * generated protobuf setters throw NullPointerException on a null string, so all three must be
     * filled, for example by setDataByProtoBuf, before this is called. A message copied in and
     * converted straight back carries the same sixteen values.
     */
    public DeviceStatuPro.DeviceStatu toChangeProDeviceStatu() {
        DeviceStatuPro.DeviceStatu.Builder builder = DeviceStatuPro.DeviceStatu.newBuilder();
        builder.setWifiName(this.wifiName);
        builder.setWifiStrength(this.wifiStrength);
        builder.setIsTurnOn(this.isTurnOn);
        builder.setBrightness(this.brightness);
        builder.setMotorSpeed(this.motorSpeed);
        builder.setBluteStatu(this.bluteStatu);
        builder.setPlayingVideoId(this.playingVideoId);
        builder.setAngle(this.angle);
        builder.setPlayMode(this.playMode);
        builder.setPicNum(this.picNum);
        builder.setVideoNum(this.videoNum);
        builder.setSdcardTotol(this.sdcardTotol);
        builder.setDeviceSn(this.deviceSn);
        builder.setVolumeSize(this.volumeSize);
        builder.setDeviceId(this.deviceId);
        builder.setVersion(this.version);
        return builder.build();
    }

    /**
     * Lists every field except the three wireless ones, quoting only the string fields.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NetDeviceStatuInfoDb{");
        sb.append("id=").append(id);
        sb.append(", deviceId=").append(deviceId);
        sb.append(", wifiName='").append(wifiName).append('\'');
        sb.append(", wifiStrength=").append(wifiStrength);
        sb.append(", isTurnOn=").append(isTurnOn);
        sb.append(", brightness=").append(brightness);
        sb.append(", motorSpeed=").append(motorSpeed);
        sb.append(", bluteStatu=").append(bluteStatu);
        sb.append(", playingVideoId='").append(playingVideoId).append('\'');
        sb.append(", angle=").append(angle);
        sb.append(", playMode=").append(playMode);
        sb.append(", picNum=").append(picNum);
        sb.append(", videoNum=").append(videoNum);
        sb.append(", sdcardTotol=").append(sdcardTotol);
        sb.append(", deviceSn='").append(deviceSn).append('\'');
        sb.append(", volumeSize=").append(volumeSize);
        sb.append(", version=").append(version);
        sb.append('}');
        return sb.toString();
    }
}
