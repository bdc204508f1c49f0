package com.belroria.ifan.module.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.google.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the media on the device, listed, played, reordered and deleted from the media tab. */
@RunWith(RobolectricTestRunner.class)
public class StandAloneMediaTest extends PointDeviceAppTest {

    static File mediaFile(String name, int bytes) throws Exception {
        File file = new File(Files.createTempDirectory("media").toFile(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** The user's pull-down on the list: SwipeRefreshLayout hands it to the listener the screen set. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void listPlayPauseSpeedThenReorderAndDelete() throws Exception {
        device.addMedia(mediaFile("a-clip.mp4", 2048));
        device.addMedia(mediaFile("b-clip.mp4", 4096));
        device.addMedia(mediaFile("c-photo.jpg", 512));
        StandAloneDeviceActivity screen = openAndUnlock();
        StandAloneMediaFragment media = screen.mediaFragment;

        pullToRefresh(media.refreshLayout);
        RecyclerView list = media.recyclerView;
        assertTrue(await(() -> media.adapter.getData().size() == 3 && list.getChildCount() > 1));
        assertEquals(screen.getString(R.string.detail_device_media_num_tip, 3), media.mediaNumView.getText().toString());
        assertEquals("a-clip.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.tv_media_item_title)).getText().toString());

        // play the second file (a tap on its thumbnail), pause, play, skip forward and back
        tap(list.getChildAt(1).findViewById(R.id.frameLyt_media));
        assertNotNull(device.awaitReceived(300, 301, 3000));
        assertEquals("/pointFile/b-clip.mp4", device.playingId());
        tap(media.playPauseButton);
        // the button sends play or pause after the state the device last reported
        assertTrue(await(() -> !device.received(300, 313).isEmpty() && !device.playing && inSync()));
        tap(media.playPauseButton);
        assertTrue(await(() -> device.received(300, 313).size() == 2 && device.playing));
        tap(media.playSpeedButton);
        assertTrue(await(() -> "/pointPicFile/c-photo.jpg".equals(device.playingId())));
        tap(media.playBackButton);
        assertTrue(await(() -> "/pointFile/b-clip.mp4".equals(device.playingId())));
        // the device's last replies are in before the list is edited
        assertTrue(await(() -> inSync()));

        // a long press on a row opens the operate screen with the list
        longPress(list.getChildAt(0));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StandAloneMediaOprateActivity.class.getName(), next.getComponent().getClassName());
        StandAloneMediaOprateActivity operate = Robolectric.buildActivity(StandAloneMediaOprateActivity.class, next).setup().get();
        await(() -> operate.recyclerView.getChildCount() > 1);

        // drag the first row by its handle below the second
        RecyclerView rows = operate.recyclerView;
        RecyclerView.ViewHolder first = rows.getChildViewHolder(rows.getChildAt(0));
        drag(first.itemView.findViewById(R.id.iv_media_item_set), first.itemView, rows.getChildAt(1));
        assertTrue(await(() -> first.getAdapterPosition() == 1));
        assertTrue(await(() -> device.mediaNames().equals(Arrays.asList("b-clip.mp4", "a-clip.mp4", "c-photo.jpg"))));
        assertTrue(await(() -> "b-clip.mp4".equals(((PlayFileInfoDb) media.adapter.getData().get(0)).getFileName())));

        // delete a-clip (checked by the tap that opened this screen) and the picture
        assertTrue(operate.deleteView.isEnabled());
        rows.scrollToPosition(2);
        await(() -> rows.findViewHolderForAdapterPosition(2) != null);
        tap(rows.findViewHolderForAdapterPosition(2).itemView);
        tap(operate.deleteView);
        tap(textIn(operate.alertView.rootView, operate.getString(R.string.delete)));
        assertTrue(await(() -> device.mediaNames().equals(Arrays.asList("b-clip.mp4"))));
        assertTrue(operate.isFinishing());
        assertFalse(new File(device.ftpRoot(), "pointPicFile/c-photo.jpg").exists());
        assertTrue(await(() -> media.adapter.getData().size() == 1));
    }
}
