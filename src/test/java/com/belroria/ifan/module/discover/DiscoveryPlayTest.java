package com.belroria.ifan.module.discover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.util.CommonUtils;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stub.cloud.State;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/** Playing a video inside the discover list, full screen, and stopping when the tab is left. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryPlayTest extends DiscoverTestBase {

    static String urlOf(VideoView player) throws Exception {
        Field f = BaseVideoView.class.getDeclaredField("mUrl");
        f.setAccessible(true);
        return (String) f.get(player);
    }

    /** Job 2: tapping a row's player asks for the play address, hands it (through the cache proxy) to the player in that row. */
    @Test
    public void playInTheListAndFullScreen() throws Exception {
        login("Watcher");
        State.User creator = user("Filmer");
        byte[] film = "not really an mp4, but the bytes of the uploaded file".getBytes("UTF-8");
        State.Media media = videoWithFile(creator, category("Films"), "Sunset", film);

        MainActivity main = openDiscoverTab();
        RecyclerViewFragment list = lastCategoryPage(main);
        assertTrue(waitFor(() -> list.mediaItems.size() == 1 && "Sunset".equals(list.mediaItems.get(0).getTitle())));
        View row = DiscoveryFeedTest.row(list, 0);

        // Robolectric's MediaPlayer plays only sources it was told of: the cache proxy's address of the file.
        String playUrl = cloud.baseUrl() + "/vod/play/" + media.url;
        String proxied = CommonUtils.getVideoProxy(main).getProxyUrl(playUrl);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(proxied), new ShadowMediaPlayer.MediaInfo(10_000, 0));

        tap(row.findViewById(R.id.player_container));
        assertTrue("playing", waitFor(() -> list.playingPosition == 0));
        State.Request asked = cloud.state().lastRequest("device/ctrl/voucherVod/downloadUrl");
        assertTrue(asked.query, asked.query.contains("mediaId=" + media.url) && asked.query.contains("type=2"));
        assertEquals(playUrl, list.mediaItems.get(0).getNetMediaUrl());

        VideoView player = list.videoView;
        assertSame(row.findViewById(R.id.player_container), player.getParent());
        assertSame(player, VideoViewManager.instance().get("list"));
        assertEquals(proxied, urlOf(player));
        assertTrue(proxied, proxied.startsWith("http://127.0.0.1:"));
        try (InputStream in = new URL(proxied).openStream()) {
            assertArrayEquals("the player's address streams the uploaded file", film, in.readAllBytes());
        }

        View fullscreen = list.vodControlView.findViewById(R.id.fullscreen);
        tap(player);  // the player's controls show on a tap, once it is sure no second tap follows
        pass(1);
        tap(fullscreen);
        assertTrue(player.isFullScreen());
        tap(fullscreen);
        assertFalse(player.isFullScreen());

        // Leaving the discover tab (bus event 248) stops the player.
        tap(main.findViewById(R.id.rb_device));
        assertTrue(waitFor(() -> list.playingPosition == -1));
    }

    /** A published video whose file the VOD stand-in holds. */
    static State.Media videoWithFile(State.User creator, long category, String title, byte[] data) {
        State.Media m = video(creator, category, title);
        State.VodFile f = new State.VodFile();
        f.mediaId = m.url;
        f.uploadAuth = "auth";
        f.userId = creator.id;
        f.type = 2;
        f.data = data;
        f.contentType = "video/mp4";
        synchronized (cloud.state()) {
            cloud.state().vodFiles.put(f.mediaId, f);
        }
        return m;
    }
}
