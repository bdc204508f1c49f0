package com.belroria.ifan.module.device.detail;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import app.util2.SpUtils;

import com.belroria.ifan.AppTest;
import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.module.device.detailsingle.DeviceSingleDetailActivity;
import com.belroria.ifan.module.main.DeviceFragment;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import im.netty.NettyImManager;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;

import stub.cloud.State;

/** Common steps of the detail-screen tests: a logged-in user with own devices, and the device tab. */
public abstract class DetailTestBase extends AppTest {
    private static final AtomicInteger SEQ = new AtomicInteger();

    /** A new user, logged in as the login screen leaves it (token and id in the preferences), IM link included. */
    protected static State.User login() throws InterruptedException {
        State.User user = cloud.state().addUser("137" + (10000000 + SEQ.incrementAndGet() * 7919 % 9000000),
                "123456", "Detail");
        SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_TOKEN", cloud.state().newToken(user.id))
                .putLong("SHAREDPREFE_USER_ID", user.id).apply();
        // A link left from an earlier test (or one still starting) is closed first; then the app connects as it
        // does on start, with the stored user.
        NettyImManager manager = NettyImManager.getInstance();
        for (int attempt = 0; attempt < 3 && !im.loggedInUsers().contains(user.id); attempt++) {
            if (manager.nettyClient != null) {
                await(() -> manager.nettyClient.workerGroup != null);
                manager.disconnect();
                await(() -> !manager.nettyClient.connected && !manager.nettyClient.connecting);
            }
            manager.connect(user.id);
            await(() -> im.loggedInUsers().contains(user.id));
        }
        assertTrue("IM login", im.loggedInUsers().contains(user.id));
        return user;
    }

    /** A device of its own (a new SN the stand-in knows) bound to the user. */
    protected static State.Device device(State.User user, String model) {
        State.Device d = cloud.state().addKnownDevice("J7" + model + SEQ.incrementAndGet(), model);
        cloud.state().bindDevice(d.sn, user.id);
        return d;
    }

    protected static State.Box box(State.User user) {
        State.Box b = cloud.state().addKnownBox("J7BOX" + SEQ.incrementAndGet(), "123456");
        synchronized (cloud.state()) {
            b.ownerId = user.id;
        }
        return b;
    }

    protected static State.Group group(State.User user, int type, State.Device... members) {
        State.Group g = new State.Group();
        synchronized (cloud.state()) {
            g.id = cloud.state().nextId();
            g.ownerId = user.id;
            g.name = "Group" + g.id;
            g.type = type;
            for (State.Device d : members) {
                g.deviceIds.add(d.id);
            }
            cloud.state().groups.put(g.id, g);
        }
        return g;
    }

    /** A library media of the user put on a device, box or group on the cloud. */
    protected static State.Media mediaOn(State.User user, long targetId, String title, int type) {
        State.Media m = cloud.state().addLibraryMedia(user.id, title, type,
                "http://127.0.0.1/media/" + title + (type == 2 ? ".mp4" : ".png"));
        synchronized (cloud.state()) {
            State.TargetMedia t = new State.TargetMedia();
            t.mediaId = m.id;
            t.name = title;
            cloud.state().mediaOn(targetId).add(t);
        }
        return m;
    }

    /**
     * The device tab of the main screen on sub-tab {@code tab} (0 devices, 1 boxes, 2 groups): taps the row that
     * shows {@code name} and builds the detail screen it starts.
     */
    protected static <T extends Activity> T openFromDeviceTab(int tab, String name, Class<T> detail)
            throws Exception {
        MainActivity main = launchMain();
        DeviceFragment devices = (DeviceFragment) main.currentFragment;
        devices.viewPager.setCurrentItem(tab);
        androidx.fragment.app.Fragment list = devices.fragments.get(tab);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getClass().getField("adapter").get(list);
        int[] at = {-1};
        boolean listed = false;
        for (int i = 0; i < 3 && !listed; i++) {
            listed = await(() -> (at[0] = indexOf(adapter, name)) >= 0);
        }
        assertTrue("no row " + name + "; requests " + cloud.state().requests, listed);
        // The tap on the row, as the list's adapter hands it on.
        if (adapter.getOnItemClickListener() != null) {
            adapter.getOnItemClickListener().onItemClick(adapter, null, at[0]);
        } else {
            adapter.getOnItemChildClickListener().onItemChildClick(adapter, null, at[0]);
        }
        return next(main, detail);
    }

    /** The detail screen of a device of the user, opened from the device tab, on {@code page} (1 info, 2 manager). */
    protected static DeviceSingleDetailActivity openDevice(State.Device device, int page) throws Exception {
        DeviceSingleDetailActivity detail = openFromDeviceTab(0, device.name, DeviceSingleDetailActivity.class);
        detail.viewPager.setCurrentItem(page);
        slideIn(detail);
        return detail;
    }

    private static int indexOf(BaseQuickAdapter adapter, String name) {
        for (int i = 0; i < adapter.mData.size(); i++) {
            Object item = adapter.mData.get(i);
            try {
                if (name.equals(item.getClass().getMethod("getName").invoke(item))) {
                    return i;
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return -1;
    }

    /** Builds the activity the given one started last, which must be of the given class. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** Hands the result a finished activity set back to the one that started it for a result. */
    protected static void returnResult(Activity caller, Intent request, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lets the app's delayed steps (Handler.postDelayed) of the next {@code ms} run. */
    protected static void later(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** The last visible text view showing exactly this text (a dialog's button over a screen's label). */
    protected static TextView lastTextView(Activity activity, String text) {
        TextView found = null;
        for (TextView t : texts(activity)) {
            if (text.contentEquals(t.getText())) {
                found = t;
            }
        }
        assertNotNull("no view shows " + text, found);
        return found;
    }

    /** Taps an entry of a showing action sheet (FspAlertView ActionSheet). */
    protected static void tapSheetItem(Activity activity, String text) {
        ListView list = find(activity.getWindow().getDecorView(), ListView.class);
        assertNotNull("no sheet", list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                tap(list.getChildAt(i - list.getFirstVisiblePosition()));
                return;
            }
        }
        throw new AssertionError("no sheet entry " + text);
    }

    protected static <V extends View> V find(View root, Class<V> cls) {
        if (cls.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) root;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                V v = find(g.getChildAt(i), cls);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The simulated device's applied commands, read under the state lock. */
    protected static String commands(long id) {
        synchronized (cloud.state()) {
            return String.valueOf(im.deviceState(id).commands);
        }
    }
}
