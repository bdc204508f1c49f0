/*
 * Reacts to the Aliyun downloader finishing preparation. It logs the media's video id, duration
 * and title joined by semicolons, then chooses the track to download by passing the first listed
 * track's index to the activity's shared downloader.
 */
package app.aliyun.listeners;

import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.helper.ViewHelper;
import app.log.Logger2;

import java.util.List;

public class MediaPreparedListener implements AliMediaDownloader.OnPreparedListener {
    public final TestAliYunActivity testActivity;

    public MediaPreparedListener(TestAliYunActivity testActivity) {
        this.testActivity = testActivity;
    }

    @Override
    public void onPrepared(MediaInfo mediaInfo) {
        Logger2.d("TestAliYunActivity",
                ViewHelper.newBuilder("").append(mediaInfo.getVideoId()).append(";").append(mediaInfo.getDuration()).append(";")
                .append(mediaInfo.getTitle()).toString());
        List<TrackInfo> trackInfos = mediaInfo.getTrackInfos();        //获取所有可下载的类型

        // The first entry is taken whatever its type or quality; get(0) needs at least one track
        // and throws IndexOutOfBoundsException on an empty list.
        this.testActivity.downloader.selectItem(trackInfos.get(0).getIndex());
    }
}
