package com.belroria.ifan.module.discover;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.util2.SpUtils;

import com.belroria.ifan.AppTest;
import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;

import im.netty.NettyImManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;

import stub.cloud.DiscoverRoutes;
import stub.cloud.State;

/** Common steps of the discover tests: logged-in users, published media, the discover tab and its gestures. */
public abstract class DiscoverTestBase extends AppTest {
    private static final AtomicInteger SEQ = new AtomicInteger();

    /** Another user of the service. */
    protected static State.User user(String nick) {
        return cloud.state().addUser("136" + (10000000 + SEQ.incrementAndGet() * 7919 % 9000000), "123456", nick);
    }

    /** A new user, logged in as the login screen leaves it (token, id and nickname stored), IM link included. */
    protected static State.User login(String nick) throws InterruptedException {
        State.User user = user(nick);
        SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_TOKEN", cloud.state().newToken(user.id))
                .putLong("SHAREDPREFE_USER_ID", user.id).putString("SHAREDPREFE_MINE_INFO_NICKNAME", nick).apply();
        NettyImManager manager = NettyImManager.getInstance();
        // The link the app made before the login (as nobody) is dropped and made again for the user;
        // a connect cut short by the disconnect never reports back, so its flags are cleared.
        boolean in = false;
        for (int i = 0; i < 4 && !in; i++) {
            app.net.tcp.NettyTcpClient2 old = manager.nettyClient;
            if (old != null) {
                manager.disconnect();
                waitFor(() -> !old.connected && !old.connecting);
                old.connecting = false;
                old.connected = false;
            }
            manager.connect(user.id);
            in = waitFor(() -> im.loggedInUsers().contains(user.id));
        }
        assertTrue("IM login", in);
        return user;
    }

    protected static void follow(State.User fan, State.User star) {
        synchronized (cloud.state()) {
            fan.follows.add(star.id);
            star.fans.add(fan.id);
        }
    }

    /** A new media category (its id, cateid and English title), listed after the others. */
    protected static long category(String titleen) {
        long id = 100 + SEQ.incrementAndGet();
        cloud.state().addCategory(id, "类" + id, titleen, String.valueOf(2000 + id));
        return id;
    }

    /** A video the creator published in the category; its VOD id is "vod-" + title. */
    protected static State.Media video(State.User creator, long category, String title) {
        return DiscoverRoutes.publish(cloud.state(), creator.id, title, 2, category, "vod-" + title);
    }

    /** The main screen on the discover tab (tab 1), as the user opens it. */
    protected static MainActivity openDiscoverTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rb_media));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /** Selects the last category tab of the discover tab (the newest category) and returns its list page. */
    protected static RecyclerViewFragment lastCategoryPage(MainActivity main) throws InterruptedException {
        DiscoveryNewFragment discover = (DiscoveryNewFragment) main.currentFragment;
        assertTrue("tabs", waitFor(() -> discover.viewPagerAdapter != null));
        int position = discover.viewPagerAdapter.getCount() - 1;
        discover.tabLayout.getTabAt(position).select();
        slideIn(main);
        return (RecyclerViewFragment) discover.viewPagerAdapter.getItem(position);
    }

    /** Builds the activity the given one started last, which must be of the given class. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** The texts of a list row, in layout order. */
    protected static List<String> textsOf(View row) {
        List<String> out = new ArrayList<>();
        collectTexts(row, out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps an entry of a showing dialog or action sheet (FspAlertView) by its text. */
    protected static void tapAlert(Activity activity, String text) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        if (clickText(activity.getWindow().getDecorView(), text)) {
            // A list view clicks its row once the pressed look has been shown.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return;
        }
        throw new AssertionError("no dialog entry " + text);
    }

    private static boolean clickText(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof ListView) {
            ListView list = (ListView) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    tap(list.getChildAt(i - list.getFirstVisiblePosition()));
                    return true;
                }
            }
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) {
            tap(v);
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the given seconds pass on the main thread (delayed tasks run). */
    protected static void pass(int seconds) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    /** A finger pulling the view down by 400 px and letting go. */
    protected static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 410; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 410, 0));
    }
}
