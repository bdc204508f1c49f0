/*
 * Keeps one device's reported status as a LitePal row and converts between that row and the
 * DeviceStatuPro.DeviceStatu protobuf message. setDataByProtoBuf copies every message field into
 * the row through the setters, and toChangeProDeviceStatu builds a new message from the fields. id
 * and deviceId belong to neither copy, so they have to be set separately. The two conversions are
 * not exact inverses, because play mode 2 is stored as 1. The fields are public as well as having
 * getters and setters, so callers can also assign them without going through the setters.
 */
package com.belroria.ifan.base.db;

import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * LitePalSupport gives the row its LitePal save and query methods, and Serializable lets the row
 * be written with Java serialization.
 */
public class PointDeviceStatuInfoDb extends LitePalSupport implements Serializable {
    /**
     * Most numeric status fields start at -1, so a row never filled from a message can be told
     * apart from one that received 0. version, roler and idWireless start at 0 instead, so they
     * lack that distinction.
     */
    public int id = -1;
    public long deviceId = -1;
    public String wifiName = null;  //连接的wifi的名字
    public int wifiStrength = -1; //wifi信号
    public boolean isTurnOn = false; // 是否开机
    public int brightness = -1; // 亮度
    public int motorSpeed = -1;  //马达速度
    public int bluteStatu = -1;    // 蓝牙状态
    public String playingVideoId = null;  // 正在播放的视频id
    public int angle = -1;   //旋转角度
    public int playMode = -1;  //播放类型
    public int picNum = -1;
    public int videoNum = -1;
    public int sdcardTotol = -1;
    /**
     * Unique column: the table keeps at most one row per serial, so saving a second row whose
     * serial is already stored is refused rather than adding a duplicate.
     */
    @Column(unique = true)
    public String deviceSn = null;
    public int volumeSize = -1; // 音量
    public int version = 0;
    public int roler = 0;
    public int idWireless = 0;
    public boolean wirelessIsOn = false;   // 无线是否打开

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

    public int getIdWireless() {
        return idWireless;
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

    public int getRoler() {
        return roler;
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

    public boolean getWirelessIsOn() {
        return wirelessIsOn;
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
     * Overwrites every status field from the message through the setters. id and deviceId keep
     * their previous values, so a row refreshed this way keeps its identity.
     */
    public void setDataByProtoBuf(DeviceStatuPro.DeviceStatu deviceStatu) {
        setWifiName(deviceStatu.getWifiName());
        setWifiStrength(deviceStatu.getWifiStrength());
        setTurnOn(deviceStatu.getIsTurnOn());
        setBrightness(deviceStatu.getBrightness());
        setMotorSpeed(deviceStatu.getMotorSpeed());
        setBluteStatu(deviceStatu.getBluteStatu());
        setPlayingVideoId(deviceStatu.getPlayingVideoId());
        setAngle(deviceStatu.getAngle());
        // play mode 2 is stored as 1
        int temp = deviceStatu.getPlayMode();
        // Example: a message with playMode 2 leaves playMode at 1, while 0, 1 or any other value
        // is stored unchanged, so after this call the field never holds 2.
        if (temp == 2) {
            temp = 1;
        }
        setPlayMode(temp);
        setPicNum(deviceStatu.getPicNum());
        setVideoNum(deviceStatu.getVideoNum());
        setSdcardTotol(deviceStatu.getSdcardTotol());
        setDeviceSn(deviceStatu.getDeviceSn());
        setVolumeSize(deviceStatu.getVolumeSize());
        setVersion(deviceStatu.getVersion());
        setRoler(deviceStatu.getRoler());
        setIdWireless(deviceStatu.getIdWireless());
        setWirelessIsOn(deviceStatu.getWirelessIsOn());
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

    public void setIdWireless(int idWireless) {
        this.idWireless = idWireless;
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

    public void setRoler(int roler) {
        this.roler = roler;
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

    public void setWirelessIsOn(boolean wirelessIsOn) {
        this.wirelessIsOn = wirelessIsOn;
    }

    /**
     * Builds a fresh message from the current field values on each call, so it reflects any setter
     * calls made before it. wifiName, playingVideoId and deviceSn default to null, and generated
     * protobuf string setters throw NullPointerException on null, so those three must be assigned
     * first, for example by setDataByProtoBuf.
     */
    public DeviceStatuPro.DeviceStatu toChangeProDeviceStatu() {
        DeviceStatuPro.DeviceStatu.Builder builder = DeviceStatuPro.DeviceStatu.newBuilder();
        builder.setWifiName(wifiName);
        builder.setWifiStrength(wifiStrength);
        builder.setIsTurnOn(isTurnOn);
        builder.setBrightness(brightness);
        builder.setMotorSpeed(motorSpeed);
        builder.setBluteStatu(bluteStatu);
        builder.setPlayingVideoId(playingVideoId);
        builder.setAngle(angle);
        // Sends the stored value, so a mode that was received as 2 goes back out as 1.
        builder.setPlayMode(playMode);
        builder.setPicNum(picNum);
        builder.setVideoNum(videoNum);
        builder.setSdcardTotol(sdcardTotol);
        builder.setDeviceSn(deviceSn);
        builder.setVolumeSize(volumeSize);
        builder.setVersion(version);
        builder.setRoler(roler);
        builder.setIdWireless(idWireless);
        builder.setWirelessIsOn(wirelessIsOn);
        return builder.build();
    }

    /**
     * Log text that lists every field except version, with quotes only around the wifiName and
     * deviceSn values.
     */
    @Override
    public String toString() {
        return "DeviceStatuInfoDb{" +
                "id=" + id +
                ", deviceId=" + deviceId +
                ", wifiName='" + wifiName + '\'' +
                ", wifiStrength=" + wifiStrength +
                ", isTurnOn=" + isTurnOn +
                ", brightness=" + brightness +
                ", motorSpeed=" + motorSpeed +
                ", bluteStatu=" + bluteStatu +
                ", playingVideoId=" + playingVideoId +
                ", angle=" + angle +
                ", playMode=" + playMode +
                ", picNum=" + picNum +
                ", videoNum=" + videoNum +
                ", sdcardTotol=" + sdcardTotol +
                ", deviceSn='" + deviceSn + '\'' +
                ", volumeSize=" + volumeSize +
                ", roler=" + roler +
                ", idWireless=" + idWireless +
                ", wirelessIsOn=" + wirelessIsOn +
                '}';
    }
}
