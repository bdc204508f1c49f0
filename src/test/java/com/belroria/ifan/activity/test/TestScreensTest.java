/*
 * Starts three test activities through intents and checks that each window is shown. It then
 * drives the player screen's upload against a local HTTP server, opens the alert screen's dialog,
 * and hosts the media-tab and FTP fragments in a bare AppCompatActivity. The upload and FTP steps
 * point the app at local servers through system properties. Each property is set before the tap or
 * the fragment's creation and cleared in a finally block, so later tests see no leftover endpoint.
 * All steps share one test method, so the first failing assertion skips every step after it.
 */
package com.belroria.ifan.activity.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.config.HostConfig;

import com.belroria.ifan.AppTest;
import com.belroria.ifan.google.R;
import com.google.android.material.tabs.TabLayout;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.point.PointDevice;

/** The test screens: each opens by intent (the fragments in an activity) with what its layout names. */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest extends AppTest {
    /** The test FTP fragment's server: a stand-in device's FTP on its fixed port 2425. */
    static final String FTP_HOST = "127.0.0.13";

    @Test
    public void everyTestScreenOpens() throws Exception {
        // the three activities, as an intent would start them
        Map<Class<?>, Activity> opened = new HashMap<>();
        for (Class<?> cls : new Class<?>[]{TestAlertViewActivity.class, TestAliYunActivity.class, TestGlideActivity.class}) {
            // The loop variable is a Class<?>, but buildActivity needs a Class of an Activity
            // subtype, so the cast is unchecked; it holds because every entry of the array is an
            // activity class.
            @SuppressWarnings("unchecked")
            Class<Activity> screen = (Class<Activity>) cls;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
            // setup() runs create, start, postCreate, resume and visible in turn, which is why the
            // decor view can be asserted as shown right away.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            assertTrue(cls.getSimpleName(), activity.getWindow().getDecorView().isShown());
            opened.put(cls, activity);
        }
        TestAliYunActivity aliyun = (TestAliYunActivity) opened.get(TestAliYunActivity.class);
        assertNotNull(aliyun.player);
        assertEquals("Init play", aliyun.initPlayButton.getText().toString());

        // "upload first": the upload address and auth of the video service's answer are kept for the upload
        HttpServer vod = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        vod.createContext("/", exchange -> {
            // Every request path gets this same JSON, whose UploadAuth and UploadAddress the
            // screen is expected to copy into its own fields.
            byte[] answer = "{\"UploadAddress\":\"address-1\",\"UploadAuth\":\"auth-1\",\"VideoId\":\"v1\"}".getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        vod.start();
        System.setProperty("aliyun.vod.endpoint", "http://127.0.0.1:" + vod.getAddress().getPort() + "/");
        try {
            tap(aliyun.uploadFirstButton);
            // waitFor polls until the screen's uploadAuth holds the answer's auth; only then is
            // the address compared, once.
            assertTrue(waitFor(() -> "auth-1".equals(aliyun.uploadAuth)));
            assertEquals("address-1", aliyun.uploadAddress);
        } finally {
            System.clearProperty("aliyun.vod.endpoint");
            vod.stop(0);
        }

        // the pop-up list behind the alert screen's button
        Activity alert = opened.get(TestAlertViewActivity.class);
        tap(alert.findViewById(R.id.btn_alert_show_ext));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));

        // the media tabs fragment
        TestMediaFragment media = host(new TestMediaFragment());
        TabLayout tabs = media.rootView.findViewById(R.id.tabLayout);
        assertEquals(9, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals(9, ((ViewPager) media.rootView.findViewById(R.id.viewPager)).getAdapter().getCount());

        // the FTP fragment: twenty devices, then it logs in to the FTP and makes /fff on it
        File root = Files.createTempDirectory("test-ftp").toFile();
        // root is the FTP's directory on disk, so a directory the fragment creates on the server
        // shows up as root/fff.
        PointDevice device = PointDevice.start(FTP_HOST, 0, 2425, root);
        System.setProperty(HostConfig.PROP_TEST_FTP_HOST, FTP_HOST);
        try {
            TestFtpServiceRecycleFragment ftp = host(new TestFtpServiceRecycleFragment());
            RecyclerView list = ftp.rootView.findViewById(R.id.recycler);
            // The adapter's data must hold twenty rows, the count of devices the fragment builds.
            assertEquals(20, ftp.adapter.getData().size());
            assertNotNull(list.getAdapter());
            assertTrue(new File(root, "fff").isDirectory());
        } finally {
            System.clearProperty(HostConfig.PROP_TEST_FTP_HOST);
            device.stop();
        }
    }

    /**
     * Hosts a fragment in a plain AppCompatActivity. commitNow attaches it synchronously so its
     * views exist when this returns, and idling the main looper runs whatever the fragment posted
     * while starting.
     */
    private static <F extends Fragment> F host(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }
}
