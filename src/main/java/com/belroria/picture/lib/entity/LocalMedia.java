package com.belroria.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image, video or audio file picked in the picture selector, plus the upload settings the app
 * puts on it before it hands the item to an upload screen.
 */
public class LocalMedia implements Parcelable {

    /** The MediaStore row id, or 0 when the item was not read from MediaStore. */
    public long id;

    /** A file path, or a content:// URI when MediaStore gave no readable path. */
    public String path;

    /** For example "image/jpeg" or "video/mp4". */
    public String mimeType;

    /** Play length in milliseconds; 0 for images. */
    public long duration;

    public int width;

    public int height;

    /** File size in bytes. */
    public long size;

    /**
     * Where the upload goes: 1 stand-alone device, 2/3/4 a device, a splice wall or a cluster,
     * 5 the cloud media library, 7 the user's avatar.
     */
    public int uploadType;

    /** The device (or device group) the item is uploaded to. */
    public long deviceId;

    /** The description typed on the upload screen. */
    public String mediaInfo;

    public LocalMedia() {
    }

    public LocalMedia(String path, long duration, String mimeType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    protected LocalMedia(Parcel in) {
        id = in.readLong();
        path = in.readString();
        mimeType = in.readString();
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        uploadType = in.readInt();
        deviceId = in.readLong();
        mediaInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeInt(uploadType);
        dest.writeLong(deviceId);
        dest.writeString(mediaInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    @Override
    public String toString() {
        return "LocalMedia{id=" + id
                + ", path='" + path + '\''
                + ", mimeType='" + mimeType + '\''
                + ", duration=" + duration
                + ", width=" + width
                + ", height=" + height
                + ", size=" + size
                + ", uploadType=" + uploadType
                + ", deviceId=" + deviceId
                + ", mediaInfo='" + mediaInfo + '\''
                + '}';
    }
}
