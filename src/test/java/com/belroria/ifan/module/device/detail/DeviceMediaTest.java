package com.belroria.ifan.module.device.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaFragment;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupDetailActivity;
import com.belroria.ifan.module.device.detailsingle.DeviceSingleDetailActivity;
import com.belroria.ifan.module.device.upload.NetUploadMediaActivity;
import com.belroria.ifan.module.mine.branetro.BraneTroActivity;
import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.belroria.picture.lib.PictureSelectorActivity;
import com.belroria.picture.lib.config.PictureConfig;
import com.belroria.picture.lib.entity.LocalMedia;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.cloud.State;

/** The media tab of the device, box and group detail screens. */
@RunWith(RobolectricTestRunner.class)
public class DeviceMediaTest extends DetailTestBase {

    /** Job 1: a device's media list, each row's own download progress from the IM progress messages. */
    @Test
    public void singleDeviceListsItsMediaWithDownloadProgress() throws Exception {
        State.User user = login();
        State.Device d = device(user, "iFAN2");
        State.Media[] clips = {mediaOn(user, d.id, "Clip", 2), mediaOn(user, d.id, "Intro", 2), mediaOn(user, d.id, "Promo", 2)};
        // The device already holds Clip and half of Promo; it answers a progress query with one 300/311 a media, all
        // at once. Each query advances the unfinished downloads by a step, and the screens on the way may ask more
        // than once: small steps keep them unfinished whichever answer arrives last.
        synchronized (cloud.state()) {
            im.deviceState(d.id).media.put(clips[0].url, 100);
            im.deviceState(d.id).media.put(clips[2].url, 50);
        }
        im.downloadStep = 10;
        try {
            DeviceSingleDetailActivity detail = openFromDeviceTab(0, d.name, DeviceSingleDetailActivity.class);
            DeviceMediaFragment media = detail.mediaFragment;
            assertTrue(await(() -> media.adapter.mData.size() == 3));
            assertTrue(cloud.state().lastRequest("device/media").body.contains("\"deviceId\":" + d.id));
            // every row shows its own media's progress as the device last reported it
            int at = media.adapter.getHeaderLayoutCount();
            assertTrue(await(() -> {
                synchronized (cloud.state()) {
                    for (int i = 0; i < 3; i++) {
                        MediaInfoBean bean = (MediaInfoBean) media.adapter.mData.get(i);
                        Integer reported = im.deviceState(d.id).media.get(bean.getUrl());
                        RecyclerView.ViewHolder holder = media.recyclerView.findViewHolderForAdapterPosition(at + i);
                        if (reported == null || bean.getDownloadProcess() != reported || holder == null
                                || reported < 100 && !String.valueOf(reported).contentEquals(((TextView) holder.itemView
                                        .findViewById(R.id.tv_meida_progress)).getText())) {
                            return false;
                        }
                    }
                    return true;
                }
            }));
            assertEquals("Clip", ((TextView) row(media.recyclerView, 0).findViewById(R.id.tv_media_item_title)).getText().toString());

            // the finished one plays on a tap on its thumbnail
            tap(row(media.recyclerView, 0).findViewById(R.id.frameLyt_media));
            DeviceManageTest.awaitSim(d.id, s -> clips[0].url.equals(s.playingMedia));

            // Pulling the list down asks the device again: the downloads are done and the progress disappears.
            im.downloadStep = 100;
            media.swipeRefreshLayout.setRefreshing(true);
            new app.device.detail.listener.MediaRefreshListener(media).onRefresh();
            later(300);
            assertTrue(await(() -> media.adapter.mData.stream().allMatch(m -> ((MediaInfoBean) m).getDownloadProcess() == 100)));
            for (int i = 0; i < 3; i++) {
                assertEquals(View.GONE, row(media.recyclerView, i).findViewById(R.id.tv_meida_progress).getVisibility());
            }
            synchronized (cloud.state()) {
                assertEquals(Integer.valueOf(100), im.deviceState(d.id).media.get(clips[1].url));
            }
        } finally {
            im.downloadStep = 100;
        }
    }

    /** Job 1 for a box and a group: their own list endpoints, the device asked with operate type 5 / 6. */
    @Test
    public void boxAndGroupListTheirMediaAndAskWithTheirOperateType() throws Exception {
        State.User user = login();
        State.Box box = box(user);
        mediaOn(user, box.id, "Wall", 2);
        DeviceSingleDetailActivity boxDetail = openFromDeviceTab(1, box.name, DeviceSingleDetailActivity.class);
        assertTrue(await(() -> boxDetail.mediaFragment.adapter.mData.size() == 1));
        assertTrue(cloud.state().lastRequest("device/splice/media").body.contains("\"deviceId\":" + box.id));
        assertTrue(await(() -> sentTo(300, 307, box.id) == 5));

        State.Group group = group(user, 1, device(user, "iFAN2"));
        mediaOn(user, group.id, "Banner", 1);
        // Each 300/307 query advances the download: the device tab's group list, the group's device page and its
        // media page each ask once, so small steps keep the download unfinished whichever answer arrives last.
        im.downloadStep = 10;
        try {
            DeviceGroupDetailActivity groupDetail = openFromDeviceTab(2, group.name, DeviceGroupDetailActivity.class);
            DeviceMediaFragment media = groupDetail.mediaFragment;
            assertTrue(await(() -> media.adapter.mData.size() == 1));
            assertTrue(cloud.state().lastRequest("device/cluster/media").body.contains("\"deviceId\":" + group.id));
            assertTrue(await(() -> sentTo(300, 307, group.id) == 6));
            // A group's rows show no download progress, even mid-download.
            assertTrue(await(() -> ((MediaInfoBean) media.adapter.mData.get(0)).getDownloadProcess() % 100 != 0));
            assertEquals(View.GONE, row(media.recyclerView, 0).findViewById(R.id.tv_meida_progress).getVisibility());
        } finally {
            im.downloadStep = 100;
        }
    }

    /** Job 2: "my library" as a picker; the picked media goes to the device, twice is refused. */
    @Test
    public void mediaFromMyLibraryIsAddedToTheDevice() throws Exception {
        State.User user = login();
        State.Device d = device(user, "iFAN2");
        State.Media sunset = cloud.state().addLibraryMedia(user.id, "Sunset", 2, "http://127.0.0.1/media/Sunset.mp4");
        DeviceSingleDetailActivity detail = openFromDeviceTab(0, d.name, DeviceSingleDetailActivity.class);
        DeviceMediaFragment media = detail.mediaFragment;
        assertTrue(await(() -> cloud.state().lastRequest("device/media") != null));

        for (int round = 0; round < 2; round++) {
            tap(media.floatActionButton);
            tapSheetItem(detail, detail.getString(R.string.media_mine_play));
            Intent request = started(detail, BraneTroActivity.class);
            BraneTroActivity library = Robolectric.buildActivity(BraneTroActivity.class, request).setup().get();
            assertTrue(await(() -> library.mediaAdapter.mData.size() == 1));
            tap(row(library.recyclerView, 0));
            tap(textView(library, library.getString(R.string.sure_text)));
            returnResult(detail, request, library);
            if (round == 0) {
                assertTrue(await(() -> media.adapter.mData.size() == 1));
                assertEquals("Sunset", ((MediaInfoBean) media.adapter.mData.get(0)).getTitle());
                assertTrue(cloud.state().lastRequest("device/media/add").body.contains("[" + sunset.id + "]"));
                assertTrue(await(() -> {
                    synchronized (cloud.state()) {
                        return Integer.valueOf(100).equals(im.deviceState(d.id).media.get(sunset.url));
                    }
                }));
            }
        }
        assertTrue(await(() -> detail.getString(R.string.media_already_add).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, media.adapter.mData.size());
    }

    /** Job 2 from the phone: the picked file goes to the upload screen tagged for the device; .mov is refused. */
    @Test
    public void fileFromThePhoneIsUploadedToTheDevice() throws Exception {
        State.User user = login();
        State.Device d = device(user, "iFAN");
        DeviceSingleDetailActivity detail = openFromDeviceTab(0, d.name, DeviceSingleDetailActivity.class);
        DeviceMediaFragment media = detail.mediaFragment;

        tap(media.floatActionButton);
        tapSheetItem(detail, detail.getString(R.string.choice_from_phone_title));
        Intent pick = started(detail, PictureSelectorActivity.class);
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, picked("/sdcard/DCIM/clip.MOV", "video/quicktime"));
        assertEquals(detail.getString(R.string.device_no_supper_avi_rmvb), ShadowToast.getTextOfLatestToast());
        for (Intent i; (i = shadowOf(detail).getNextStartedActivity()) != null; ) {
            assertNotEquals(NetUploadMediaActivity.class.getName(),
                    i.getComponent() == null ? "" : i.getComponent().getClassName());
        }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // past the double-tap guard
        tap(media.floatActionButton);
        tapSheetItem(detail, detail.getString(R.string.choice_from_phone_title));
        pick = started(detail, PictureSelectorActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, picked(photo.getPath(), "image/png"));
        Intent upload = started(detail, NetUploadMediaActivity.class);
        LocalMedia sent = upload.getParcelableExtra("ACTIVITY_START_PARAM");
        assertEquals(2, sent.uploadType);
        assertEquals(d.id, sent.deviceId);
        assertEquals("iFAN", upload.getStringExtra("ACTIVITY_START_PARAM_TWO"));

        NetUploadMediaActivity screen = Robolectric.buildActivity(NetUploadMediaActivity.class, upload).setup().get();
        screen.mediaTitleItem.setEdittextStr("Beach");
        tap(screen.sendButton);
        boolean added = await(() -> cloud.state().lastRequest("media/add/medias") != null)
                || await(() -> cloud.state().lastRequest("media/add/medias") != null);
        synchronized (cloud.state()) {   // the stand-in's threads add requests under this lock
            assertTrue("add: " + cloud.state().requests, added);
        }
        assertTrue(await(() -> cloud.state().mediaUrlsOf(d.id) != null && cloud.state().mediaUrlsOf(d.id).size() == 1));
    }

    private static Intent picked(String path, String mimeType) {
        LocalMedia m = new LocalMedia(path, 0, mimeType);
        m.width = 64;
        m.height = 48;
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(m);
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
    }

    /** The operate type of the last message of this type the IM stand-in got for this target, or -1. */
    private static int sentTo(int type, int content, long target) {
        for (int i = im.received.size() - 1; i >= 0; i--) {
            MessageProtobuf.Head h = im.received.get(i).getHead();
            if (h.getMsgType() == type && h.getMsgContentType() == content && h.getToId() == target) {
                return h.getToOperateType();
            }
        }
        return -1;
    }
}
