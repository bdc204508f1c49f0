/*
 * Checks the screen that lists what a device itself sees, reached from a device's manager tab, in
 * two setups. For a cloud device, the Wi-Fi and Bluetooth lists come from DeviceSim and a choice
 * shows up in the IM device state. For a stand-alone device, reached over its websocket, the list
 * request and the choice arrive as 500/501 and 500/504 messages. names reads the shown rows for
 * both setups. The stand-alone test replaces the point host property for its run and, in a finally
 * block, restores the earlier value or clears it.
 */
package com.belroria.ifan.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import app.config.HostConfig;
import app.util2.SpUtils;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.base.db.PointDeviceStatuInfoDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.ChoiceWifiBlueItemBean;
import com.belroria.ifan.module.device.detail.DetailTestBase;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;
import com.belroria.ifan.module.device.detailsingle.DeviceSingleDetailActivity;
import com.belroria.ifan.module.point.StandAloneDeviceActivity;
import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;
import com.belroria.ifan.service.StandAloneService;
import com.belroria.imlibrary.protobuf.BluetoothProto;

import im.websocket.CommunicationManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import stub.cloud.State;
import stub.im.DeviceSim;
import stub.point.PointDevice;

/** The Wi-Fi networks and Bluetooth devices a cloud device sees (BlueWifiControlActivity, types 600/500). */
@RunWith(RobolectricTestRunner.class)
public class DeviceSetupBlueWifiTest extends DetailTestBase {

    static List<String> names(BlueWifiControlActivity screen) {
        List<String> out = new ArrayList<>();
        // Every adapter item is cast to ChoiceWifiBlueItemBean, so any other item type in the data
        // would throw ClassCastException.
        for (Object item : screen.adapter.getData()) {
            out.add(((ChoiceWifiBlueItemBean) item).name);
        }
        return out;
    }

    /** Device tab, the device, manager tab: the Wi-Fi and the Bluetooth entries, each list filled and tapped. */
    @Test
    public void listsFillFromTheDeviceAndATapIsSent() throws Exception {
        State.User user = login();
        State.Device d = device(user, "iFAN");
        DeviceSingleDetailActivity detail = openFromDeviceTab(0, d.name, DeviceSingleDetailActivity.class);
        tap(textView(detail, detail.getString(R.string.device_detail_tab_manager)));
        slideIn(detail);
        DeviceManagerFragment manager = detail.managerFragment;
        assertTrue(waitFor(() -> manager.dataLoaded));

        tap(manager.controlNetItem);
        BlueWifiControlActivity wifi = next(detail, BlueWifiControlActivity.class);
        // Waits for the count first and then compares the names in order: a slow fill only fails
        // on timeout, while a wrong name or order fails the equality.
        assertTrue(waitFor(() -> names(wifi).size() == DeviceSim.VISIBLE_WIFI.size()));
        System.out.println("Wi-Fi seen by the device: " + names(wifi));
        assertEquals(DeviceSim.VISIBLE_WIFI, names(wifi));
        // Row 2 is the third visible network; its label is checked before the tap that opens the
        // password prompt.
        assertEquals("Guest", ((TextView) row(wifi.recyclerView, 2).findViewById(R.id.tv_choice_wifi_blue_name)).getText().toString());
        tap(row(wifi.recyclerView, 2));
        ((EditText) wifi.alertView.contentContainer.findViewById(R.id.et_password)).setText("guestpass1");
        tap(textView(wifi, wifi.getString(R.string.sure_text)));
        // The choice counts as delivered once the device state held by the IM side names Guest.
        assertTrue(waitFor(() -> "Guest".equals(im.deviceState(d.id).wifiName)));

        tap(manager.bluetoothItem);
        BlueWifiControlActivity bluetooth = next(detail, BlueWifiControlActivity.class);
        tap(bluetooth.getToobalMenuView()); // refresh: asks the device for its list
        assertTrue(waitFor(() -> names(bluetooth).size() == DeviceSim.VISIBLE_BLUETOOTH.size()));
        System.out.println("Bluetooth seen by the device: " + names(bluetooth));
        String name = names(bluetooth).get(0);
        tap(row(bluetooth.recyclerView, 0));
        // VISIBLE_BLUETOOTH maps a device name to its MAC; the MAC of the name in row 0 must
        // become the device's bluetoothMac.
        assertTrue(waitFor(() -> DeviceSim.VISIBLE_BLUETOOTH.get(name).equals(im.deviceState(d.id).bluetoothMac)));
    }

    /** A stand-alone device (manager tab, Bluetooth entry): the list and the tap go over the websocket. */
    @Test
    public void pointDeviceBluetoothGoesOverTheWebsocket() throws Exception {
        PointDevice point = DeviceSetupWifiListTest.pointDevice();
        point.deviceName = "iFAN"; // a model with Bluetooth
        // Keeps the property's value from before the test, so the finally block can put it back or
        // clear it if there was none.
        String before = System.getProperty(HostConfig.PROP_POINT_HOST);
        System.setProperty(HostConfig.PROP_POINT_HOST, DeviceSetupWifiListTest.POINT_HOST);
        try {
            // As in a new process: no status kept from an earlier test's device (the manager tab reads it when built)
            CommunicationManager.getInstance().deviceStatu = null;
            bindServices(StandAloneService.class);
            // The number changes per run so each run registers a new user; for a non-negative
            // nanoTime, nanoTime % 1000000 + 1000000 gives seven digits, for example 1392 followed
            // by 1234567.
            long userId = cloud.state().addUser("1392" + (System.nanoTime() % 1000000 + 1000000), "123456", "Bt").id;
            SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_TOKEN", cloud.state().newToken(userId))
                    .putLong("SHAREDPREFE_USER_ID", userId).apply();
            MainActivity main = launchMain();
            DeviceSetupAppTest.openDrawer(main);
            tap(main.findViewById(R.id.iv_main_side_alone));
            StandAloneDeviceActivity standalone = next(main, StandAloneDeviceActivity.class);
            // A stored status row shows the app has heard from the device before the manager tab
            // is opened.
            assertTrue(waitFor(() -> !LitePal.findAll(PointDeviceStatuInfoDb.class).isEmpty()));
            tap(textView(standalone, standalone.getString(R.string.device_detail_tab_manager)));
            slideIn(standalone);
            // The manager tab's fragment sits at index 2, the third of the activity's fragments.
            StandAloneDeviceManagerFragment manager = (StandAloneDeviceManagerFragment) standalone.fragments.get(2);
            assertTrue(waitFor(() -> manager.dataLoaded));
            // The row shows once the device's status names a model with Bluetooth.
            assertTrue(await(() -> manager.bluetoothItem.isShown()));
            tap(manager.bluetoothItem);
            BlueWifiControlActivity bluetooth = next(standalone, BlueWifiControlActivity.class);
            // The device must receive the 500/501 list request within 3000 ms of the list screen
            // opening.
            assertNotNull(point.awaitReceived(500, 501, 3000));
            // More than one row is needed, since row 1 is the one tapped next.
            assertTrue(waitFor(() -> names(bluetooth).size() > 1));
            System.out.println("Bluetooth seen by the point device: " + names(bluetooth));
            tap(row(bluetooth.recyclerView, 1));
            BluetoothProto.BluetoothInfo chosen = BluetoothProto.BluetoothInfo.parseFrom(
                    point.awaitReceived(500, 504, 3000).getBody());
            // The 500/504 body parses as a BluetoothInfo, and its name must equal the name shown
            // in row 1.
            assertEquals(names(bluetooth).get(1), chosen.getName());
        } finally {
            if (before == null) {
                System.clearProperty(HostConfig.PROP_POINT_HOST);
            } else {
                System.setProperty(HostConfig.PROP_POINT_HOST, before);
            }
        }
    }
}
