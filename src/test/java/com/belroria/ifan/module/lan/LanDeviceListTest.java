package com.belroria.ifan.module.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.activitys.lan.LANDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.lan.LanDevice;

/** Job: list the LAN devices, switch the mode of one or several, send them Wi-Fi credentials. */
@RunWith(RobolectricTestRunner.class)
public class LanDeviceListTest extends LanAppTest {

    /** Main screen's "LAN device" entry, then the toolbar's refresh (auth broadcast on 16868). */
    private LANDeviceActivity openList() throws InterruptedException {
        MainActivity main = startApp();
        main.findViewById(R.id.tv_lan_device).performClick();
        LANDeviceActivity list = next(main, LANDeviceActivity.class);
        list.getToobalMenuView().performClick();
        assertTrue(await(() -> shows(list, SN_A) && shows(list, SN_B)));
        return list;
    }

    private static boolean shows(LANDeviceActivity list, String sn) {
        return texts(list).stream().anyMatch(t -> sn.contentEquals(t.getText()));
    }

    /** Tap the device, "Wi-Fi control", fill in the form, OK. */
    private static void submitWifi(LANDeviceActivity list, String sn, String name, String password) {
        tapRow(textView(list, sn));
        tapMenuItem(list.getString(R.string.model_wifi_control));
        ((EditText) list.alertView.contentContainer.findViewById(R.id.et_Name)).setText(name);
        ((EditText) list.alertView.contentContainer.findViewById(R.id.et_password)).setText(password);
        tapText(list.alertView.rootView, list.getString(R.string.sure_text));
    }

    @Test
    public void listSwitchesOneDeviceThenBothAndSendsThemWifi() throws Exception {
        LANDeviceActivity list = openList();

        // one device: tap it, pick direct (point) mode
        tapRow(textView(list, SN_A));
        tapMenuItem(list.getString(R.string.model_point_switch));
        assertTrue(await(() -> LanDevice.MODE_POINT.equals(deviceA.mode)));
        assertEquals(LanDevice.MODE_WALL, deviceB.mode);

        // several: a long press starts batch mode with A checked, a tap checks B, then the action
        longPressRow(textView(list, SN_A));
        tapRow(textView(list, SN_B));
        assertEquals(2, list.devices.stream().filter(d -> d.isChecked()).count());
        list.deleteView.performClick();
        tapMenuItem(list.getString(R.string.model_lanCluster_switch));
        assertTrue(await(() -> LanDevice.MODE_LAN_CLUSTER.equals(deviceA.mode)
                && LanDevice.MODE_LAN_CLUSTER.equals(deviceB.mode)));

        // Wi-Fi credentials to both checked devices
        list.deleteView.performClick();
        tapMenuItem(list.getString(R.string.model_wifi_control));
        ((EditText) list.alertView.contentContainer.findViewById(R.id.et_Name)).setText("Office");
        ((EditText) list.alertView.contentContainer.findViewById(R.id.et_password)).setText("office-pass");
        tapText(list.alertView.rootView, list.getString(R.string.sure_text));
        assertTrue(await(() -> "Office".equals(deviceA.wifiSsid) && "Office".equals(deviceB.wifiSsid)));
        assertEquals("office-pass", deviceA.wifiPassword);
        assertEquals("office-pass", deviceB.wifiPassword);
    }

    @Test
    public void wifiFormNeedsANameAndAPasswordOf8To30Characters() throws Exception {
        LANDeviceActivity list = openList();

        submitWifi(list, SN_A, "", "office-pass");
        assertEquals(list.getString(R.string.username_pass_not_null), ShadowToast.getTextOfLatestToast());
        submitWifi(list, SN_A, "Office", "1234567");
        assertEquals(list.getString(R.string.passwod_to_long_not_form), ShadowToast.getTextOfLatestToast());
        submitWifi(list, SN_A, "Office", "1234567890123456789012345678901");
        assertEquals(list.getString(R.string.passwod_to_long_not_form), ShadowToast.getTextOfLatestToast());
        // the bounds themselves are accepted
        submitWifi(list, SN_A, "Office", "12345678");
        assertTrue(await(() -> "12345678".equals(deviceA.wifiPassword)));
        submitWifi(list, SN_A, "Office", "123456789012345678901234567890");
        assertTrue(await(() -> "123456789012345678901234567890".equals(deviceA.wifiPassword)));
        assertEquals(2, deviceA.received(800, 805).size());
    }

    @Test
    public void aDeviceSilentForOverAMinuteLeavesTheList() throws Exception {
        LANDeviceActivity list = openList();
        deviceB.stop();
        // B's last answer was more than 60 s ago; the list's 5-second check drops it
        list.lastSeenTimes.put(SN_B, System.currentTimeMillis() - 61_000);
        assertTrue(await(() -> !shows(list, SN_B)));
        assertTrue(shows(list, SN_A));
    }
}
