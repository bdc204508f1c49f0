package com.belroria.ifan.module.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.config.HostConfig;
import app.device.status.MediaUploadManager;
import app.device.status.SelteMexClientManager;
import app.lan.udp.LanUdpManager;
import app.lan.udp.UdpManager;
import app.net.tcp.SelteMexTcpClient;
import app.util2.SpUtils;

import com.belroria.ifan.AppTest;
import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.common.view.SelteMexDeviceView;
import com.belroria.ifan.module.device.devicecombin.CombinFragment;
import com.belroria.ifan.module.main.DeviceFragment;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalDetailActivity;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceFragment;

import com.belroria.picture.lib.PictureSelectorActivity;
import com.belroria.picture.lib.config.PictureConfig;
import com.belroria.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.lan.LanDevice;

/**
 * Two stand-in LAN fan devices (127.0.0.61 and 127.0.0.62) run for each test; the app's LAN
 * datagrams go to the loopback broadcast address, which both devices receive, and the app takes
 * 127.0.0.1 as its own address. The screen has a phone's density: the wall grid sizes its cells in
 * pixels (at least 600), which is a finger-sized cell only there.
 */
@Config(qualifiers = "xxhdpi")
public abstract class LanAppTest extends AppTest {
    public static final String SN_A = "IFW20240061";
    public static final String SN_B = "IFW20240062";
    public static final String HOST_A = "127.0.0.61";
    public static final String HOST_B = "127.0.0.62";

    protected LanDevice deviceA;
    protected LanDevice deviceB;
    private final List<ActivityController<?>> activities = new ArrayList<>();
    private String broadcastBefore;
    private String localBefore;

    @Before
    public void startDevices() throws IOException {
        broadcastBefore = System.getProperty(HostConfig.PROP_LAN_BROADCAST);
        localBefore = System.getProperty(HostConfig.PROP_LOCAL_IP);
        System.setProperty(HostConfig.PROP_LAN_BROADCAST, LanDevice.LOOPBACK_BROADCAST);
        System.setProperty(HostConfig.PROP_LOCAL_IP, "127.0.0.1");
        // As in a new process: no uploads queued and no groups remembered by an earlier test (a queued upload that
        // fails would bring up its alert over this test's screens).
        if (MediaUploadManager.instance != null) {
            MediaUploadManager.instance.mediaList.clear();
            MediaUploadManager.instance = null;
        }
        lan().lanClusterMembers.clear();
        lan().fileListsByIp.clear();
        deviceA = LanDevice.start(HOST_A, SN_A);
        deviceB = LanDevice.start(HOST_B, SN_B);
    }

    @After
    public void stopDevicesAndApp() throws InterruptedException {
        for (int i = activities.size() - 1; i >= 0; i--) {
            try {
                activities.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        for (LanDevice device : new LanDevice[]{deviceA, deviceB}) {
            if (device != null) {
                device.stop();
            }
        }
        UdpManager.getInstance().stop();
        LanUdpManager.getInstance().stop();
        SelteMexClientManager.getInstance().disconnectAll();
        await(() -> SelteMexTcpClient.getInstance().channels.isEmpty());
        restore(HostConfig.PROP_LAN_BROADCAST, broadcastBefore);
        restore(HostConfig.PROP_LOCAL_IP, localBefore);
    }

    private static void restore(String property, String value) {
        if (value == null) {
            System.clearProperty(property);
        } else {
            System.setProperty(property, value);
        }
    }

    /** Lets pending posts and a frame run (a list changed just before is laid out again). */
    protected static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    protected static SelteMexClientManager lan() {
        return SelteMexClientManager.getInstance();
    }

    /** Builds and starts an activity; it is destroyed after the test. */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        activities.add(controller);
        return controller.get();
    }

    /** The user leaves this screen (back): it is paused, stopped and destroyed. */
    protected void close(Activity activity) {
        for (ActivityController<?> controller : activities) {
            if (controller.get() == activity) {
                activity.finish();
                controller.pause().stop().destroy();
                activities.remove(controller);
                return;
            }
        }
        throw new AssertionError("not launched here: " + activity);
    }

    /** The app's start for a logged-in user: the main screen on the device tab. */
    protected MainActivity startApp() {
        long userId = cloud.state().addUser("1380000" + (System.nanoTime() % 10000), "123456", "Lan").id;
        SpUtils.getInstance().putString("SHAREDPREFE_TOKEN", cloud.state().newToken(userId));
        SpUtils.getInstance().prefs.edit().putLong("SHAREDPREFE_USER_ID", userId).apply();
        return launch(MainActivity.class, null);
    }

    /** The activity this one started last (past the system's permission requests), built and started. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        return launch(cls, started(from, cls));
    }

    /** Device tab, box list, pull to refresh, tap the wall with this name. */
    protected SelteMexLocalDetailActivity openWall(MainActivity main, String name) throws InterruptedException {
        DeviceFragment devices = (DeviceFragment) main.currentFragment;
        tap(textView(main, main.getString(com.belroria.ifan.google.R.string.device_tab_combin)));
        slideIn(main);
        CombinFragment boxes = (CombinFragment) devices.fragments.get(1);
        pull(boxes.swipeRefreshLayout);
        assertTrue("no box " + name, await(() -> !boxes.swipeRefreshLayout.isRefreshing()
                && texts(main).stream().anyMatch(t -> name.contentEquals(t.getText()))));
        quiet();
        tapRow(textView(main, name));
        return next(main, SelteMexLocalDetailActivity.class);
    }

    /** The cell of a wall's grid at this row and column. */
    protected static SelteMexDeviceView cell(SelteMexLocalDeviceFragment grid, int row, int col) {
        for (int i = 0; i < grid.devicesLayout.getChildCount(); i++) {
            SelteMexDeviceView cell = (SelteMexDeviceView) grid.devicesLayout.getChildAt(i);
            if (cell.offsetX == row && cell.offsetY == col) {
                return cell;
            }
        }
        throw new AssertionError("no cell " + row + "," + col);
    }

    /** The user's pull on a SwipeRefreshLayout: its refresh listener runs. */
    protected static void pull(SwipeRefreshLayout layout) {
        try {
            Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view under the finger: the nearest one holding this view that has a click listener. */
    protected static void tapRow(View view) {
        tap(rowOf(view));
    }

    /**
     * Waits until no message has gone between the app and the devices for 300 ms, so the app has taken the devices'
     * last answers: the LAN device list and the wall grid lay themselves out again on each one, which would cancel a
     * finger's press.
     */
    protected void quiet() throws InterruptedException {
        long[] last = {traffic(), System.currentTimeMillis()};
        assertTrue(await(() -> {
            long now = traffic();
            if (now != last[0]) {
                last[0] = now;
                last[1] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - last[1] > 300;
        }));
    }

    private long traffic() {
        long count = 0;
        for (LanDevice device : new LanDevice[]{deviceA, deviceB}) {
            count += device.sent.size() + device.tcpReceived.size() + device.udpReceived.size();
        }
        return count;
    }

    /** The row (or card) holding this view: the nearest one that has a click listener. */
    protected static View rowOf(View view) {
        settle();
        View row = view;
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Long-presses the list item holding this view. */
    protected static void longPressRow(View view) {
        settle();
        View row = view;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        longPress(row);
    }

    /** Taps the item with this text in the pop menu (or dialog) shown last. */
    protected static void tapMenuItem(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no menu is shown", dialog);
        tapText(dialog.getWindow().getDecorView(), text);
    }

    /** Taps the view showing this text inside root (e.g. a dialog's button). */
    protected static void tapText(View root, String text) {
        TextView view = find(root, text);
        assertNotNull("no \"" + text + "\"", view);
        tapRow(view);
    }

    protected static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The picker this screen opened (for request 188) returns this video from the phone. */
    protected static void pickVideo(Activity screen, File video) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no picker was opened", request);
        assertEquals(PictureSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        LocalMedia media = new LocalMedia(video.getAbsolutePath(), 5000, "video/mp4");
        media.width = 1280;
        media.height = 720;
        media.size = video.length();
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
    }

    /**
     * A video file on the phone. Its content is a picture, which the phone's image loader reads as the video's first
     * frame (this host has no video decoder); the app's cutter copies it whole into each tile.
     */
    protected static File phoneVideo(String name) throws IOException {
        File video = new File(Files.createTempDirectory("phone").toFile(), name);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(320, 180, java.awt.image.BufferedImage.TYPE_INT_RGB),
                "png", video);
        return video;
    }

    /** The files in a folder of the device's FTP root, by name. */
    protected static List<String> files(LanDevice device, String dir) {
        String[] names = new File(device.ftpRoot(), dir).list();
        List<String> out = names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
        java.util.Collections.sort(out);
        return out;
    }

    /** Both devices connected over TCP and reported as wall devices. */
    protected static boolean bothLive() {
        return lan().hasLiveDevice(SN_A) && lan().hasLiveDevice(SN_B);
    }
}
