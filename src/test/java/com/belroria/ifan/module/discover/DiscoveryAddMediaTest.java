/*
 * Tests the "more" sheet of a discover row: adding another user's video to my media twice, the
 * second time refused, and sending it to one of my devices through the device picker, including a
 * device unbound between picking and confirming. Each case taps the row's control, picks an entry
 * with tapAlert, and waits for a toast and for the stub service's state. Robolectric records the
 * picker's start instead of running it, so the tests build DeviceListActivity from the recorded
 * intent and hand its result back to the main screen with receiveResult.
 */
package com.belroria.ifan.module.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.creategroup.DeviceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.cloud.State;

/** The "more" sheet of a discover row: add to my media, or send to one of my devices. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryAddMediaTest extends DiscoverTestBase {

    /**
     * True when the user's media in the stub hold an entry with this url whose status is not 2;
     * entries with status 2 do not count.
     */
    static boolean mine(State.User user, String url) {
        synchronized (cloud.state()) {
            return cloud.state().mediaOf(user.id).stream().anyMatch(m -> url.equals(m.url) && m.status != 2);
        }
    }

    /** Job 4: "Add to my media" (then again: already added); "Add to my devices" through the device picker. */
    @Test
    public void addToMyMediaAndSendToADevice() throws Exception {
        State.User me = login("Collector");
        // The serial takes the nanosecond clock modulo 100000, so devices added in one run are
        // unlikely to share a serial.
        State.Device device = cloud.state().addKnownDevice("J11SN" + System.nanoTime() % 100000, "iFAN2");
        // Binding the device to this user is what gives the picker its single entry, checked
        // below.
        cloud.state().bindDevice(device.sn, me.id);
        // A new category means the last category page holds only this video.
        State.Media media = video(user("Author"), category("Oceans"), "Waves");

        MainActivity main = openDiscoverTab();
        RecyclerViewFragment list = lastCategoryPage(main);
        assertTrue(waitFor(() -> list.mediaItems.size() == 1 && "Waves".equals(list.mediaItems.get(0).getTitle())));
        View row = DiscoveryFeedTest.row(list, 0);

        tap(row.findViewById(R.id.llyt_media_control));
        tapAlert(main, "Add to my media");
        assertTrue("added", waitFor(() -> "Media uploaded.".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(mine(me, media.url));
        tap(row.findViewById(R.id.llyt_media_control));
        tapAlert(main, "Add to my media");
        // Adding the same url a second time must be refused with the already-added toast, not
        // uploaded again.
        assertTrue("1501", waitFor(() -> "This media has already been added.".equals(ShadowToast.getTextOfLatestToast())));

        tap(row.findViewById(R.id.llyt_media_control));
        tapAlert(main, "Add to my devices");
        // The picker is started for a result; the request code must be 2000.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2000, started.requestCode);
        Intent pick = started.intent;
        DeviceListActivity picker = Robolectric.buildActivity(DeviceListActivity.class, pick).setup().get();
        assertTrue("device list", waitFor(() -> picker.adapter.mData.size() == 1));
        // This wait is not asserted; it only lets the picker's rows be laid out before the first
        // one is tapped.
        waitFor(() -> picker.recyclerView.getChildCount() > 0);
        tap(picker.recyclerView.getChildAt(0));
        // "OK" in the confirmation finishes the picker, leaving its result code and intent on its
        // shadow.
        tapAlert(picker, "OK");
        assertTrue(picker.isFinishing());
        // The picker's result is handed to the main screen by hand; only then does it send the
        // media to the device.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue("on the device", waitFor(() -> {
            synchronized (cloud.state()) {
                return cloud.state().mediaUrlsOf(device.id) != null && cloud.state().mediaUrlsOf(device.id).contains(media.url);
            }
        }));
        assertTrue(waitFor(() -> "Media uploaded.".equals(ShadowToast.getTextOfLatestToast())));
        // The last media/add/medias request must name the chosen device in its JSON body.
        assertTrue(cloud.state().lastRequest("media/add/medias").body.contains("\"deviceId\":" + device.id));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    /** Sending to a device that was unbound meanwhile: the service refuses (500) and the failure is shown. */
    @Test
    public void sendToADeviceThatIsGone() throws Exception {
        State.User me = login("Late");
        State.Device device = cloud.state().addKnownDevice("J11SN" + System.nanoTime() % 100000, "iFAN");
        cloud.state().bindDevice(device.sn, me.id);
        video(user("Someone"), category("Deserts"), "Dunes");
        MainActivity main = openDiscoverTab();
        RecyclerViewFragment list = lastCategoryPage(main);
        assertTrue(waitFor(() -> list.mediaItems.size() == 1));
        tap(DiscoveryFeedTest.row(list, 0).findViewById(R.id.llyt_media_control));
        tapAlert(main, "Add to my devices");
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        DeviceListActivity picker = Robolectric.buildActivity(DeviceListActivity.class, pick).setup().get();
        assertTrue("device list", waitFor(() -> picker.recyclerView.getChildCount() == 1));
        tap(picker.recyclerView.getChildAt(0));
        // The device is unbound (owner 0) after it is picked but before "OK", so the upload that
        // follows fails.
        cloud.state().bindDevice(device.sn, 0);
        tapAlert(picker, "OK");
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue("refused", waitFor(() -> "Could not upload the media.".equals(ShadowToast.getTextOfLatestToast())));
        // The device's media list may be absent or empty; either passes.
        assertTrue(cloud.state().mediaUrlsOf(device.id) == null || cloud.state().mediaUrlsOf(device.id).isEmpty());
    }
}
