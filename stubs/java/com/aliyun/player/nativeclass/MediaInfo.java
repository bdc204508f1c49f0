// Stands in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer): the description of a
// prepared media item.
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

/**
 * Id, title, duration and tracks of a media item.
 */
public class MediaInfo {
    private final String videoId;
    private final String title;
    private final int duration;
    private final List<TrackInfo> trackInfos;

    public MediaInfo(String videoId, String title, int duration, List<TrackInfo> trackInfos) {
        this.videoId = videoId;
        this.title = title;
        this.duration = duration;
        this.trackInfos = trackInfos == null ? new ArrayList<TrackInfo>() : trackInfos;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    public List<TrackInfo> getTrackInfos() {
        return trackInfos;
    }
}
