package com.belroria.ifan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.HostConfig;
import app.util2.SpUtils;
import im.websocket.CommunicationManager;

import com.belroria.ifan.service.NetworkService;
import com.belroria.ifan.service.SelteMexService;
import com.belroria.ifan.service.StandAloneService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.cloud.CloudServer;
import stub.im.ImServer;

/**
 * Base of the app's tests: the cloud and IM stand-ins run for the whole test JVM, sharing one
 * state, and the app's settings point at them before the application starts; its LAN settings
 * point at this machine, so no test sends to the real network.
 */
public abstract class AppTest {
    public static final CloudServer cloud;
    public static final ImServer im;

    static {
        try {
            cloud = CloudServer.start(0);
            im = ImServer.start(0, cloud.state());
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty(HostConfig.PROP_API_URL, cloud.baseUrl());
        System.setProperty(HostConfig.PROP_IM_HOST, "127.0.0.1");
        System.setProperty(HostConfig.PROP_IM_PORT, String.valueOf(im.port()));
        // The app's LAN datagrams (its UDP timers) stay on this machine; the LAN and setup tests point them elsewhere.
        System.setProperty(HostConfig.PROP_LAN_BROADCAST, "127.0.0.1");
        System.setProperty(HostConfig.PROP_LOCAL_IP, "127.0.0.1");
    }

    @Before
    public void freshPreferences() {
        // SpUtils keeps the preferences of the first application it saw; each test has its own.
        SpUtils.instances.clear();
        // EventBus posts to the main thread through one poster; a delivery still pending when the last test's
        // main looper was cleared would hold back every later one, so each test gets a new default bus.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // The double-tap guard remembers the last tap in a static field; the test clock starts again with
            // each test, so a tap from an earlier test would look like one just made.
            java.lang.reflect.Field last = app.util.FtpReplyChecker.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // As in a new process: no screens of earlier tests, no FTP link to a device an earlier test stopped.
        com.belroria.ifan.base.BaseApplication.activityStack = null;
        ftp.client.FtpClientManager.instance = null;
        // The JVM's first application is made before the static block above sets the API property.
        app.platform.http.client.HttpManager.getInstance().baseUrl = cloud.baseUrl();
        // The last test's process is gone: its services are unbound, so their timers stop reconnecting, and its
        // websocket is closed before the new one opens (its close would clear the status the new one receives).
        app.module.base.websocket.WebSocketClient socket = CommunicationManager.getInstance().webSocketClient;
        for (Service service : bound) {
            service.onUnbind(new Intent(service, service.getClass()));
        }
        bound.clear();
        for (int i = 0; i < 200 && socket != null && socket.webSocket != null; i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
        }
        bindServices(NetworkService.class, SelteMexService.class, StandAloneService.class);
    }

    /**
     * As Android does for bindService: the app's own services are created and their binders are
     * handed to the activities that bind them (Robolectric hands a null binder otherwise).
     */
    @SafeVarargs
    public static void bindServices(Class<? extends Service>... services) {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> cls : services) {
            Intent intent = new Intent(app, cls);
            Service service = Robolectric.buildService(cls, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                    intent, new ComponentName(app, cls), service.onBind(intent));
            bound.add(service);
        }
    }

    /** The services bound for the last test. */
    private static final List<Service> bound = new ArrayList<>();

    /** Runs the main looper until the condition holds or 20 s pass. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /**
     * Like waitFor, but the app's clock moves on by 10 ms a step, so delayed posts and frames (list layouts) run
     * too; up to 20 s.
     */
    public static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Every visible text on the activity's window, in layout order. */
    public static List<TextView> texts(Activity activity) {
        List<TextView> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<TextView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** A finger's hit size: a tapped view is at least this many dp wide and high. */
    public static final int FINGER_DP = 32;

    /**
     * Taps the view as a finger would: the view must be shown with a finger's size; it is scrolled into its window
     * and the touch goes to the window at the view's centre, so a view covering it takes the tap instead.
     */
    public static void tap(View view) {
        touch(view, 0);
    }

    /** Like tap, but the finger stays down past the long-press time. */
    public static void longPress(View view) {
        touch(view, android.view.ViewConfiguration.getLongPressTimeout() + 100);
    }

    /** Lets a slide (drawer, pages) run to its end: the clock moves on and each frame is drawn. */
    public static void slideIn(Activity activity) {
        View root = activity.getWindow().getDecorView();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            root.draw(new android.graphics.Canvas(frame));
        }
    }

    private static void touch(View view, long holdMs) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        float density = view.getResources().getDisplayMetrics().density;
        org.junit.Assert.assertTrue(view + " is shown", view.isShown());
        org.junit.Assert.assertTrue(view + " is " + view.getWidth() + "x" + view.getHeight() + " px, too small for a finger",
                view.getWidth() >= FINGER_DP * density && view.getHeight() >= FINGER_DP * density);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        org.junit.Assert.assertTrue(view + " lies outside its window",
                x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(holdMs + 10));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, x, y, 0));
        // A list clicks its row only after showing it pressed for a moment.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    /** The visible text view showing exactly this text. */
    public static TextView textView(Activity activity, String text) {
        for (TextView view : texts(activity)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no view shows \"" + text + "\"");
    }

    /** The main screen, built and started. */
    public static com.belroria.ifan.activity.MainActivity launchMain() {
        return Robolectric.buildActivity(com.belroria.ifan.activity.MainActivity.class).setup().get();
    }

    /** The intent the given activity started last (past the system's permission requests), which must be for cls. */
    public static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();     // e.g. a permission request
        }
        org.junit.Assert.assertNotNull("nothing started from " + from, intent);
        org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the tab of a screen that shows this title and lets its page slide in. */
    public static void openTab(Activity screen, int titleRes) {
        tap(textView(screen, screen.getString(titleRes)));
        slideIn(screen);
    }

    /**
     * The item view at a data position of a list with a BaseQuickAdapter (headers skipped), once the list has laid out
     * its changes and its rows have stopped moving (a changed row is bound to a new view while the old one fades).
     */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) throws InterruptedException {
        com.belroria.library.common.baseadapter.BaseQuickAdapter adapter =
                (com.belroria.library.common.baseadapter.BaseQuickAdapter) list.getAdapter();
        int at = adapter.getHeaderLayoutCount() + position;
        list.scrollToPosition(at);
        await(() -> list.findViewHolderForAdapterPosition(at) != null && !list.hasPendingAdapterUpdates()
                && !list.isAnimating() && list.findViewHolderForAdapterPosition(at).itemView.isShown());
        return list.findViewHolderForAdapterPosition(at).itemView;
    }
}
