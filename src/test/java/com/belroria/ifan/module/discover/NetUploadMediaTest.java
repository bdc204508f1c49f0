/*
 * Robolectric tests for publishing from the phone and for putting a composed video on a device.
 * pick drives the main screen's publish button, answers the picker (request code 188) with a file
 * written to the cache directory, and builds the NetUploadMediaActivity from the intent the main
 * screen then starts. The tests fill in the category, title and description, and tap send. They
 * then look in the cloud state for the published media, the requests made, the stored file and the
 * IM messages sent. answerPicker does the same picker step for DivMediaUploadActivity, which also
 * takes a background picture (code 189).
 */
package com.belroria.ifan.module.discover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.upload.DivMediaUploadActivity;
import com.belroria.ifan.module.device.upload.NetUploadMediaActivity;
import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.belroria.picture.lib.config.PictureConfig;
import com.belroria.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.cloud.State;

/** Publishing a photo or video from the phone: the main screen's publish button, then NetUploadMediaActivity. */
@RunWith(RobolectricTestRunner.class)
public class NetUploadMediaTest extends DiscoverTestBase {

    /** Taps publish, answers the picker with the file, and builds the upload screen the main screen opens. */
    static NetUploadMediaActivity pick(MainActivity main, File file, String mimeType) {
        // Drains every activity-for-result started earlier, so the next one read is the picker
        // that the publish tap opens; the loop body is empty on purpose.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // what the main screen started before (its permission request)
        }
        pass(1);
        tap(main.findViewById(R.id.iv_public));
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // 188 is the request code of the media picker; 189 is used for the background picture
        // below.
        assertEquals(188, picker.requestCode);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // Videos are given a 5000 duration and anything else 0, chosen by the mime type prefix.
        picked.add(new LocalMedia(file.getAbsolutePath(), mimeType.startsWith("video") ? 5000 : 0, mimeType));
        Intent result = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
        // Feeding the selection back makes the main screen start the upload screen, whose intent
        // is read next and used to build it.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, result);
        Intent upload = shadowOf(main).getNextStartedActivity();
        assertNotNull(upload);
        return Robolectric.buildActivity(NetUploadMediaActivity.class, upload).setup().get();
    }

    /**
     * Writes the bytes to the app's cache directory, replacing any file with that name.
     */
    static File file(String name, byte[] data) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), data);
        return f;
    }

    /**
     * Returns the first media of that user with that title and status 2, or null; it holds the
     * state's lock while scanning.
     */
    static State.Media published(State.User user, String title) {
        synchronized (cloud.state()) {
            return cloud.state().media.values().stream()
                    .filter(m -> m.ownerId == user.id && title.equals(m.title) && m.status == 2).findFirst().orElse(null);
        }
    }

    /** Job 7: category, title, upload auth, the file PUT to the VOD address, media added, device told over IM; video = 2, image = 1. */
    @Test
    public void publishAVideoAndAPhoto() throws Exception {
        State.User me = login("Uploader");
        long category = category("Travel");
        MainActivity main = openDiscoverTab();
        // 3 × 1024 × 1024 + 17 = 3145745 bytes, each set to i*31 cut to a byte, so the final
        // byte-for-byte compare checks content and order.
        byte[] clip = new byte[3 * 1024 * 1024 + 17];
        for (int i = 0; i < clip.length; i++) {
            clip[i] = (byte) (i * 31);
        }
        // The count of IM messages of the checked kinds before publishing; the upload must add at
        // least two.
        int imBefore = im.receivedOf(300, 307).size();

        NetUploadMediaActivity screen = pick(main, file("clip.mp4", clip), "video/mp4");
        assertTrue("categories", waitFor(() -> screen.options != null && screen.options.contains("Travel")));
        // Before a choice is made, the category shows the first built-in one, Scenery.
        assertEquals("Scenery", screen.categoryItem.getDataStr());
        tap(screen.categoryItem);
        screen.optionPicker.wheel.setValue(screen.options.indexOf("Travel"));
        tap(screen.optionPicker.confirmButton);
        assertEquals("Travel", screen.categoryItem.getDataStr());
        screen.mediaTitleItem.inputEdit.setText("Road trip");
        screen.mediaInfoItem.inputEdit.setText("Along the coast");
        tap(screen.sendButton);

        // The second wait gives the upload more time if the first one runs out.
        assertTrue("published", waitFor(() -> published(me, "Road trip") != null) || waitFor(() -> published(me, "Road trip") != null));
        State.Request auth = cloud.state().lastRequest("find/voucherVod");
        // The auth request carries type 2 for video, the picked file name, cateid as 2000 plus the
        // category id (for example 5 gives 2005), and the region.
        assertTrue(auth.body, auth.body.contains("\"type\":2") && auth.body.contains("\"fileName\":\"clip.mp4\"")
                && auth.body.contains("\"cateid\":" + (2000 + category)) && auth.body.contains("\"areamark\":\"cn-shanghai\""));
        State.Media video = published(me, "Road trip");
        assertEquals(2, video.type);
        assertEquals(category, video.mediaTypeId);
        assertEquals("Along the coast", cloud.state().mediaInfos.get(video.id));
        assertArrayEquals("the file the VOD stand-in keeps", clip, cloud.state().vodFiles.get(video.url).data);
        assertTrue("device told", waitFor(() -> im.receivedOf(300, 307).size() >= imBefore + 2));
        List<MessageProtobuf.Msg> told = im.receivedOf(300, 307);
        // Of the two messages sent to the device, the earlier has operate type 6 and the later
        // type 1.
        assertEquals(6, told.get(told.size() - 2).getHead().getToOperateType());
        assertEquals(1, told.get(told.size() - 1).getHead().getToOperateType());
        assertTrue("screen closed", waitFor(screen::isFinishing));

        // A photo goes the same way as type 1.
        NetUploadMediaActivity photo = pick(main, file("pic.png", new byte[] {(byte) 0x89, 'P', 'N', 'G'}), "image/png");
        assertTrue(waitFor(() -> photo.options != null));
        photo.mediaTitleItem.inputEdit.setText("Harbour");
        tap(photo.sendButton);
        assertTrue("photo published", waitFor(() -> published(me, "Harbour") != null) || waitFor(() -> published(me, "Harbour") != null));
        assertEquals(1, published(me, "Harbour").type);
        // The latest auth request now carries type 1, the image type.
        assertTrue(cloud.state().lastRequest("find/voucherVod").body.contains("\"type\":1"));
    }

    /**
     * A long file name, which no one can edit, is sent; the send checks (title, its length) and a file gone before
     * sending: nothing is published.
     */
    @Test
    public void refusesBadInputAndReportsAFailedUpload() throws Exception {
        State.User me = login("Careful");
        MainActivity main = openDiscoverTab();

        // A long file name is sent as it is in fileName, and the upload still succeeds.
        NetUploadMediaActivity longName = pick(main, file("a-long-file-name.mp4", new byte[] {1}), "video/mp4");
        assertTrue(waitFor(() -> longName.options != null));
        longName.mediaTitleItem.inputEdit.setText("Fine title");
        tap(longName.sendButton);
        assertTrue("published", waitFor(() -> published(me, "Fine title") != null) || waitFor(() -> published(me, "Fine title") != null));
        assertTrue(cloud.state().lastRequest("find/voucherVod").body.contains("\"fileName\":\"a-long-file-name.mp4\""));
        assertTrue(waitFor(longName::isFinishing));

        pass(1);
        File gone = file("gone.mp4", new byte[] {1, 2});
        NetUploadMediaActivity screen = pick(main, gone, "video/mp4");
        assertTrue(waitFor(() -> screen.options != null));
        tap(screen.sendButton);
        // An empty title is refused before any request, with a toast.
        assertEquals("Please enter a title.", ShadowToast.getTextOfLatestToast());
        // 31 characters is refused, and the toast shown is the one about special characters.
        screen.mediaTitleItem.inputEdit.setText("x".repeat(31));
        tap(screen.sendButton);
        assertEquals("The title may not contain special characters.", ShadowToast.getTextOfLatestToast());

        // Deleting the file before sending makes the upload fail on the phone.
        assertTrue(gone.delete());
        screen.mediaTitleItem.inputEdit.setText("Lost");
        tap(screen.sendButton);
        assertTrue("failure shown", waitFor(() -> "Could not upload the media.".equals(ShadowToast.getTextOfLatestToast())));
        // On failure the progress dialog is gone and the screen stays open, so the user can retry.
        assertTrue(screen.progressDialog == null || !screen.progressDialog.isShowing());
        assertFalse(screen.isFinishing());
        // After waiting, nothing titled Lost has been published.
        pass(3);
        assertNull(published(me, "Lost"));
    }

    /** Answers the picker the screen started with the file. */
    static void answerPicker(Activity screen, int requestCode, File file, String mimeType) {
        // Skips other started activities until the one with this request code; fails if none is
        // left.
        ShadowActivity.IntentForResult picker;
        do {
            picker = shadowOf(screen).getNextStartedActivityForResult();
            assertNotNull("no picker " + requestCode, picker);
        } while (picker.requestCode != requestCode);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(file.getAbsolutePath(), 0, mimeType));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    /** A video on a background, composed, uploaded and put on my device (started with what a device's media screen hands over). */
    @Test
    public void divMediaUploadPutsTheMediaOnTheDevice() throws Exception {
        State.User me = login("Composer");
        // The serial number is varied with nanoTime modulo 100000.
        State.Device device = cloud.state().addKnownDevice("DIVSN" + System.nanoTime() % 100000, "iFAN2");
        cloud.state().bindDevice(device.sn, me.id);
        File clip = file("div.mp4", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        LocalMedia media = new LocalMedia(clip.getAbsolutePath(), 5000, "video/mp4");
        // uploadType 2 and the device id are what the device's media screen passes, here under the
        // ACTIVITY_START_PARAM extra.
        media.uploadType = 2;
        media.deviceId = device.id;
        Robolectric.buildActivity(MainActivity.class).setup();  // signed in: the main screen puts the token on the requests
        DivMediaUploadActivity screen = Robolectric.buildActivity(DivMediaUploadActivity.class,
                new Intent().putExtra("ACTIVITY_START_PARAM", media)).setup().get();

        tap(screen.mediaImage);
        answerPicker(screen, 188, clip, "video/mp4");
        pass(1);
        // an unsupported file picked next is refused and leaves the chosen video in place
        tap(screen.mediaImage);
        // An avi picked next is refused, and the chosen path stays that of the mp4.
        answerPicker(screen, 188, file("old.avi", new byte[] {1}), "video/avi");
        assertEquals(clip.getAbsolutePath(), screen.media.path);
        pass(1);
        tap(screen.behindChoiceItem);
        answerPicker(screen, 189, file("bg.png", new byte[] {(byte) 0x89, 'P', 'N', 'G'}), "image/png");
        // The send button is shown only once the video and background are composed.
        assertTrue("composed", waitFor(() -> screen.sendButton.isShown()));
        screen.titleItem.inputEdit.setText("On the wall");
        tap(screen.sendButton);
        try {
            // Holds the state's lock while reading the device's target media, looking for an entry
            // named after the title.
            assertTrue("on the device", waitFor(() -> {
                synchronized (cloud.state()) {
                    List<State.TargetMedia> on = cloud.state().targetMedia.get(device.id);
                    return on != null && on.stream().anyMatch(t -> "On the wall".equals(t.name));
                }
            }));
        } finally {
            // The file at the composed media's path is removed in finally, whether or not the
            // check passed.
            new File(screen.media.path).delete();
        }
    }
}
