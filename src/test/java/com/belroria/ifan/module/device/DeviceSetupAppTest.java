package com.belroria.ifan.module.device;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.Gravity;
import android.widget.EditText;


import app.util2.SpUtils;

import com.belroria.ifan.AppTest;
import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Common steps of the device-setup tests: the drawer entries of the main screen, lists and settings. */
public abstract class DeviceSetupAppTest extends AppTest {
    private final Properties savedProperties = new Properties();
    private final List<String> setProperties = new ArrayList<>();

    private static final List<ActivityController<?>> activities = new ArrayList<>();

    @Before
    @Override
    public void freshPreferences() {
        super.freshPreferences();
    }

    /** Builds and starts an activity of the app; it is closed after the test. */
    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        activities.add(controller);
        return controller.get();
    }

    @After
    public void restoreSettings() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            try {
                activities.get(i).get().finish(); // as the back key does
                activities.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        activities.clear();
        for (String key : setProperties) {
            System.clearProperty(key);
        }
        savedProperties.forEach((key, value) -> System.setProperty((String) key, (String) value));
    }

    /** Sets a system property (a HostConfig setting) for this test only. */
    protected void setting(String key, String value) {
        if (!setProperties.contains(key)) {
            setProperties.add(key);
            if (System.getProperty(key) != null) {
                savedProperties.setProperty(key, System.getProperty(key));
            }
        }
        System.setProperty(key, value);
    }

    /** Logged in, main screen, drawer entry with the given id: the activity it starts. */
    protected static Intent openFromDrawer(int entryId) {
        long userId = cloud.state().addUser("1390000" + (System.nanoTime() % 10000 + 10000), "123456", "Demo").id;
        SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_TOKEN", cloud.state().newToken(userId))
                .putLong("SHAREDPREFE_USER_ID", userId).apply();
        MainActivity main = launch(MainActivity.class, null);
        openDrawer(main);
        tap(main.findViewById(entryId));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Taps the main screen's drawer button and lets the drawer slide open. */
    public static void openDrawer(MainActivity main) {
        tap(main.findViewById(R.id.toolbar_ic_back));
        slideIn(main);
        assertTrue("drawer not open", main.drawerLayout.isDrawerOpen(Gravity.LEFT));
    }

    /** The phone's Wi-Fi scan finds these networks; location may be read. */
    protected static void phoneSees(String... ssids) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = new ArrayList<>();
        for (int i = 0; i < ssids.length; i++) {
            ScanResult result = new ScanResult();
            result.SSID = ssids[i];
            result.BSSID = String.format("aa:bb:cc:dd:ee:%02x", i);
            results.add(result);
        }
        shadowOf(wifi).setScanResults(results);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The Wi-Fi list the given screen started: taps the network at position, types the password, taps OK. */
    protected static LocalWifiListActivity chooseWifi(Activity from, int position, String password)
            throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        LocalWifiListActivity list = launch(LocalWifiListActivity.class, intent);
        tap(row(list.recyclerView, position));
        ((EditText) list.alertView.contentContainer.findViewById(R.id.et_password)).setText(password);
        tap(textView(list, list.getString(R.string.sure_text)));
        return list;
    }
}
