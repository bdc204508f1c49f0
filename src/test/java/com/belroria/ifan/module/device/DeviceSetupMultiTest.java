/*
 * Opens the multi-device screen from the drawer, with the LAN broadcast and point host properties
 * set to LAN. A UDP responder, started once per class, answers at that address with three devices.
 * Each mode button is confirmed through its dialog, and confirm returns the message of the given
 * type pair, or null after 3000 ms. The test then reads the devices' changed state. pointAtDevices
 * clears received messages and rebuilds the device set before every test, so nothing an earlier
 * test sent or changed is counted.
 */
package com.belroria.ifan.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.config.HostConfig;

import com.belroria.ifan.base.db.ApMulSearchItemDeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.imlibrary.protobuf.MessageProtobuf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.tree.TreeNodeItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import stub.lan.SetupUdpDevices;

/** Multi-device mode switch over UDP 5657, opened from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSetupMultiTest extends DeviceSetupAppTest {
    /** The address the app's setup datagrams go to (its broadcast address and the devices' gateway). */
    static final String LAN = "127.0.0.7";
    /**
     * Shared by the whole class and also by DeviceSetupWifiListTest, which reads its devices and
     * received messages.
     */
    static final SetupUdpDevices devices;

    static {
        try {
            devices = SetupUdpDevices.start(LAN, SetupUdpDevices.PORT);
        } catch (Exception e) {
            // A failed start becomes an initializer error, so the class fails to load and none of
            // its tests run.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Three devices on the address: two on the Wi-Fi "Office-2.4G", one on "Warehouse". */
    static void putDevices() {
        // Clearing first means the three devices are added fresh rather than kept with an earlier
        // test's changes.
        devices.devices.clear();
        devices.add("IFAN0001", "iFAN", "Office-2.4G", "aa:00:00:00:00:01");
        devices.add("IFAN0002", "iFAN", "Office-2.4G", "aa:00:00:00:00:02");
        devices.add("IFAN0003", "iFAN2", "Warehouse", "aa:00:00:00:00:03");
    }

    @Before
    public void pointAtDevices() {
        // setting() records these keys, so restoreSettings clears or restores them after the test.
        setting(HostConfig.PROP_LAN_BROADCAST, LAN);
        setting(HostConfig.PROP_POINT_HOST, LAN);
        devices.clearReceived();
        putDevices();
    }

    static ApNetCombinMultiDeviceActivity open() {
        Intent next = openFromDrawer(R.id.multi_net_ap_combin_model);
        assertEquals(ApNetCombinMultiDeviceActivity.class.getName(), next.getComponent().getClassName());
        return launch(ApNetCombinMultiDeviceActivity.class, next);
    }

    MessageProtobuf.Msg confirm(ApNetCombinMultiDeviceActivity screen, int button, int msgType, int contentType)
            throws InterruptedException {
        tap(screen.findViewById(button));
        tap(textView(screen, screen.getString(R.string.sure)));
        // Returns null when no message of this type pair arrives within 3000 ms, which makes the
        // caller's assertNotNull fail.
        return devices.awaitReceived(msgType, contentType, 3000);
    }

    @Test
    public void switchesModesAndListsDevicesByWifi() throws Exception {
        ApNetCombinMultiDeviceActivity screen = open();
        assertNotNull(confirm(screen, R.id.tv_to_ap, 800, 819));
        // After the confirmed AP switch the first device reports mode direct; the combin switch
        // below gives wall on IFAN0003.
        assertEquals("direct", devices.device("IFAN0001").mode);
        assertNotNull(confirm(screen, R.id.tv_to_net, 800, 820));
        assertNotNull(confirm(screen, R.id.tv_to_combin, 800, 821));
        assertEquals("wall", devices.device("IFAN0003").mode);
        assertNotNull(confirm(screen, R.id.tv_to_reboot, 800, 822));
        assertNotNull(confirm(screen, R.id.tv_to_close, 400, 402));
        // The confirmed close is checked on IFAN0002, whose turnOn must then be false.
        assertTrue(!devices.device("IFAN0002").turnOn);
        assertNotNull(confirm(screen, R.id.tv_to_open, 400, 401));
        tap(screen.deviceInfoItem.switchButton);
        // The info item's switch sends an 800/846 message whose head extend carries show.
        assertEquals("show", devices.awaitReceived(800, 846, 3000).getHead().getExtend());

        tap(screen.findViewById(R.id.detail_manager_choice_device));
        Intent choice = shadowOf(screen).getNextStartedActivity();
        ApNetMultiChoiceActivity list = launch(ApNetMultiChoiceActivity.class, choice);
        assertNotNull(devices.awaitReceived(800, 802, 3000));
        // All three devices must have answered the 800/802 search and been stored before the list
        // is read.
        assertTrue(waitFor(() -> LitePal.findAll(ApMulSearchItemDeviceDb.class).size() == 3));
        // Advances the main looper's clock by 1300 ms, so any work the list screen posted with a
        // delay has run before its data is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));

        List<String> shown = new ArrayList<>();
        for (Object item : list.adapter.getData()) {
            shown.add(item instanceof TreeNodeItem ? "[" + ((TreeNodeItem) item).title + "]"
                    : ((ApMulSearchItemDeviceDb) item).getDeviceSn());
        }
        System.out.println("device list: " + shown);
        // Two groups by Wi-Fi name, the first one opened on its devices.
        List<String> expected = shown.get(0).equals("[Warehouse]")
                ? Arrays.asList("[Warehouse]", "IFAN0003", "[Office-2.4G]")
                : Arrays.asList("[Office-2.4G]", "IFAN0001", "IFAN0002", "[Warehouse]");
        assertEquals(expected, shown);
        screen.finish();
    }
}
