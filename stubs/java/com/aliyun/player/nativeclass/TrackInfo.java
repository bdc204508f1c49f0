// Stands in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer): one track (a
// downloadable stream) of a media item.
package com.aliyun.player.nativeclass;

/**
 * A track and the address its data is read from.
 */
public class TrackInfo {
    private final int index;
    private final String url;

    public TrackInfo(int index, String url) {
        this.index = index;
        this.url = url;
    }

    public int getIndex() {
        return index;
    }

    /** The address the track's data is read from. */
    public String getUrl() {
        return url;
    }
}
