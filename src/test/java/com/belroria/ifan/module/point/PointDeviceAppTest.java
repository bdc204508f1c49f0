package com.belroria.ifan.module.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.HostConfig;
import app.util2.SpUtils;

import com.belroria.ifan.AppTest;
import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;

import im.websocket.CommunicationManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;

import stub.point.PointDevice;

/**
 * Base of the stand-alone device tests: the point-device stand-in runs for the whole test JVM. The app's
 * websocket (8255) and FTP (2425) ports are fixed in its code, so the device gets an address of its own
 * (127.0.0.5, or the next free one when another test sandbox of this JVM holds it).
 */
public abstract class PointDeviceAppTest extends AppTest {
    public static final PointDevice device;
    /** The firmware version the device reports unless a test changes it. */
    public static final int FIRMWARE = 300400;

    static {
        PointDevice started = null;
        for (int i = 5; started == null; i++) {
            try {
                started = PointDevice.start("127.0.0." + i, PointDevice.DEFAULT_WS_PORT, PointDevice.DEFAULT_FTP_PORT,
                        Files.createTempDirectory("point-ftp").toFile());
            } catch (Exception e) {
                if (i > 60) {
                    throw new ExceptionInInitializerError(e);
                }
            }
        }
        device = started;
    }

    /**
     * A factory-fresh device, and the app's stand-alone device setting pointing at it, before the service opens
     * its websocket.
     */
    @Before
    @Override
    public void freshPreferences() {
        device.applyDefaults();
        device.deviceName = "iFAN2";
        device.version = FIRMWARE;
        for (File dir : device.ftpRoot().listFiles()) {
            for (File file : dir.listFiles()) {
                file.delete();
            }
        }
        device.syncMedia();
        device.clearReceived();
        System.setProperty(HostConfig.PROP_POINT_HOST, device.host());
        super.freshPreferences();
    }

    /** Logged in, main screen, drawer entry "stand-alone device": the screen it opens. */
    public static StandAloneDeviceActivity openFromDrawer() {
        long userId = cloud.state().addUser("139" + (System.nanoTime() % 100000000L + 100000000L), "123456", "Demo").id;
        SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_TOKEN", cloud.state().newToken(userId))
                .putLong("SHAREDPREFE_USER_ID", userId).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.toolbar_ic_back));
        slideIn(main);
        assertTrue("drawer not open", main.drawerLayout.isDrawerOpen(Gravity.LEFT));
        tap(main.findViewById(R.id.iv_main_side_alone));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StandAloneDeviceActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(StandAloneDeviceActivity.class, next).setup().get();
    }

    /** Taps a tab of the screen (R.string.device_detail_tab_*) and waits until its page has loaded. */
    public static void openTab(StandAloneDeviceActivity screen, int titleRes) throws InterruptedException {
        tap(textView(screen, screen.getString(titleRes)));
        int page = titleRes == R.string.device_detail_tab_media ? 0 : titleRes == R.string.device_detail_tab_info ? 1 : 2;
        assertTrue(await(() -> screen.fragments.get(page).dataLoaded));
        slideIn(screen);
    }

    /** Opens the screen and enters the device's password in the dialog it shows once the device is online. */
    public static StandAloneDeviceActivity openAndUnlock() throws InterruptedException {
        StandAloneDeviceActivity screen = openFromDrawer();
        assertTrue(await(() -> screen.passwordDialog != null && screen.passwordDialog.isShowing()));
        screen.passwordDialog.editText.setText(device.password);
        tap(screen.passwordDialog.confirmButton);
        assertTrue(await(() -> screen.passwordDialog == null && inSync()));
        return screen;
    }

    /** The visible text view showing exactly this text inside the given view (a dialog's or an alert's root). */
    public static TextView textIn(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textIn(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The app holds the status the device reports now, and the device has sent nothing for 100 ms: the app drops
     * a message of the type it handled less than 25 ms before, so the next action waits for a quiet line.
     */
    public static boolean inSync() {
        int last = device.sent.size() - 1;
        return device.status().equals(CommunicationManager.getInstance().deviceStatu)
                && (last < 0 || System.currentTimeMillis() - device.sent.get(last).getHead().getTimeStamp() > 100);
    }

    /**
     * A finger's drag of a list row: down on its handle, held past the long-press time (a long press on the handle
     * starts the drag), moved in steps until the row lies a quarter past the middle of the {@code onto} row, lifted.
     */
    public static void drag(View handle, View row, View onto) {
        shadowOf(Looper.getMainLooper()).idle();
        float density = handle.getResources().getDisplayMetrics().density;
        assertTrue(handle + " is shown", handle.isShown());
        assertTrue(handle + " is too small for a finger",
                handle.getWidth() >= FINGER_DP * density && handle.getHeight() >= FINGER_DP * density);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        float x = at[0] + handle.getWidth() / 2f;
        float y = at[1] + handle.getHeight() / 2f;
        float by = onto.getTop() - row.getTop() + (onto.getTop() > row.getTop() ? 0.25f : -0.25f) * onto.getHeight();
        View root = handle.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, y + by * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + by, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
