/*
 * Describes one media file reported for a device, stored as a LitePal row keyed uniquely by
 * fileId. setDataByPointFile fills ten fields from a PointFile protobuf and takes its own copy of
 * the thumbnail bytes. The local-only fields (id, isChecked, dataType, palyOrder) are changed only
 * through their setters and are left alone by that copy. Files can be grouped per device through
 * sn.
 */
package com.belroria.ifan.base.db;

import com.belroria.imlibrary.protobuf.PointFileListProto;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 服务端返回的文件信息实体类
 */

public class PlayFileInfoDb extends LitePalSupport implements Serializable {
    public int id = -1;
    /**
     * Unique column: a second row with the same non-null fileId cannot be saved, so a refreshed
     * file list has to update existing rows rather than insert new ones.
     */
    @Column(unique = true)
    public String fileId = null;
    public int fileType = 0;//1:图片;2:音频;3：视频
    public String fileName = null;//文件名
    public String sn = null;//文件属于的设备SnCode
    public int playCount = 0;
    public boolean fileStatus = false;//true:文件已经下载好了
    public long fileLength = 0;
    /**
     * Raw thumbnail bytes, held separately from thumbPath; the two are set independently and
     * nothing keeps them in step.
     */
    public byte[] thumbnail = null;
    public String thumbPath = null;
    public boolean isChecked = false;//是否选中
    public int duration = 0;//视频时长
    /**
     * Starts at -1 and is not part of the protobuf copy; it changes only through setDataType.
     */
    public int  dataType  = -1;//数据类型
    /**
     * Not filled from the protobuf, so every file stays at order 0 until setPalyOrder is called,
     * and ties are not broken here.
     */
    public int palyOrder = 0;//用于整理排序

    public int getDataType() {
        return dataType;
    }

    public int getDuration() {
        return duration;
    }

    public String getFileId() {
        return fileId;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public int getId() {
        return id;
    }

    public int getPalyOrder() {
        return palyOrder;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getSn() {
        return sn;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public byte[] getThumbnail() {
        return thumbnail;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isFileStatus() {
        return fileStatus;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Copies ten fields from the message. toByteArray gives this object its own thumbnail array,
     * separate from the message's bytes. Generated getters return defaults rather than null, so
     * each copied string is non-null afterwards. pointFile itself must not be null.
     */
    public void setDataByPointFile(PointFileListProto.PointFile pointFile) {
        this.fileId = pointFile.getFileId();
        this.fileType = pointFile.getFileType();
        this.fileName = pointFile.getFileName();
        this.sn = pointFile.getSn();
        this.playCount = pointFile.getPlayCount();
        this.fileStatus = pointFile.getFileStatus();
        this.fileLength = pointFile.getFileLength();
        this.thumbnail = pointFile.getThumbnail().toByteArray();
        this.thumbPath = pointFile.getThumbPath();
        this.duration = pointFile.getDuration();
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileStatus(boolean fileStatus) {
        this.fileStatus = fileStatus;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPalyOrder(int palyOrder) {
        this.palyOrder = palyOrder;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public PlayFileInfoDb() {
    }

    /**
     * Creates an entry that has only a name; fileId stays null, so it is not tied to any reported
     * file until setFileId or setDataByPointFile gives it one.
     */
    public PlayFileInfoDb(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Leaves out isChecked, duration, dataType and palyOrder.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PlayFileInfoDb{");
        sb.append("id=").append(id);
        sb.append(", fileId=").append(fileId);
        sb.append(", fileType=").append(fileType);
        sb.append(", fileName='").append(fileName).append('\'');
        sb.append(", sn='").append(sn).append('\'');
        sb.append(", playCount=").append(playCount);
        sb.append(", fileStatus=").append(fileStatus);
        sb.append(", fileLength=").append(fileLength);
        sb.append(", thumbPath='").append(thumbPath).append('\'');
        sb.append(", thumbnail='").append(thumbnail).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
