/*
 * Drives the Bluetooth setup screen opened from the drawer and checks, through the text list that
 * BluetoothClient records, which commands reach the device and in what order. resetDevices empties
 * that record before each test. writes copies the record while holding its monitor, so the copy is
 * never taken halfway through an added write. openAndConnect brings each test to a connected
 * screen; the tests then tap buttons and compare the recorded texts against an expected sequence.
 */
package com.belroria.ifan.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.google.R;
import com.inuker.bluetooth.library.BluetoothClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Bluetooth mode switch and Wi-Fi setup of one device, opened from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSetupBleTest extends DeviceSetupAppTest {

    @Before
    public void resetDevices() {
        BluetoothClient.reset();
    }

    static List<String> writes() {
        List<String> out = new ArrayList<>();
        synchronized (BluetoothClient.WRITES) {
            for (BluetoothClient.Write write : BluetoothClient.WRITES) {
                out.add(write.text());
            }
        }
        return out;
    }

    /** Drawer entry "network setup": the search lists both stand-in devices; taps the one named prefix. */
    static ApNetCombinModelActivity openAndConnect(String prefix) throws Exception {
        Intent next = openFromDrawer(R.id.tv_net_ap_combin_model);
        assertEquals(ApNetCombinModelActivity.class.getName(), next.getComponent().getClassName());
        ApNetCombinModelActivity screen = launch(ApNetCombinModelActivity.class, next);
        assertTrue(waitFor(() -> screen.devices.size() == 2));
        // The two devices may be discovered in either order, so the row is chosen by name: if the
        // first name starts with prefix the row is 0, otherwise 1.
        int row = screen.devices.get(0).getName().startsWith(prefix) ? 0 : 1;
        tap(row(screen.recyclerView, row));
        assertTrue(waitFor(() -> screen.connected && screen.connectOkLayout.getVisibility() == View.VISIBLE));
        return screen;
    }

    @Test
    public void connectSendsPasswordCommandsAndWifiInChunks() throws Exception {
        ApNetCombinModelActivity screen = openAndConnect("iFAN-");
        List<String> names = new ArrayList<>();
        for (BluetoothDevice device : screen.devices) {
            names.add(device.getName());
        }
        System.out.println("found: " + names + "; " + screen.connectedStatusText.getText());
        assertTrue(waitFor(() -> screen.passwordDialog != null && screen.passwordDialog.isShowing()));
        screen.passwordDialog.editText.setText("abc123");
        tap(screen.passwordDialog.confirmButton);
        assertTrue(waitFor(() -> screen.getString(R.string.device_password_success).equals(ShadowToast.getTextOfLatestToast())));

        int[] buttons = {R.id.tv_to_reboot, R.id.tv_to_open, R.id.tv_to_close, R.id.tv_to_ap, R.id.tv_to_net, R.id.tv_to_combin};
        for (int id : buttons) {
            tap(screen.findViewById(id));
            tap(textView(screen, screen.getString(R.string.sure)));
        }
        tap(screen.findViewById(R.id.tv_device_show_info));
        // Eight writes are expected: the password command, then one per confirmed button and one
        // for the info tap, 1001 to 1007 in tap order.
        assertTrue(waitFor(() -> writes().size() == 8));

        phoneSees("Office-Network-5G-Extended");
        tap(screen.findViewById(R.id.tv_to_config_net));
        chooseWifi(screen, 0, "pass12345678901234");
        // Five more writes are expected. The 26-character SSID goes out in 11-character pieces
        // (Office-Netw, ork-5G-Exte, nded) labelled wifi1, wifi11 and wifi12. The 18-character
        // password goes in two pieces (pass1234567, 8901234) labelled wifi2 and wifi21. That makes
        // 8 + 3 + 2 = 13.
        assertTrue(waitFor(() -> writes().size() == 13));

        System.out.println("device received: " + writes());
        assertEquals(Arrays.asList("CodE1:abc123", "1001", "1002", "1003", "1004", "1005", "1006", "1007",
                "wifi1:Office-Netw", "wifi11:ork-5G-Exte", "wifi12:nded", "wifi2:pass1234567", "wifi21:8901234"), writes());
    }

    /** An F3 device asks no password; a device password under 6 characters is refused and the dialog stays. */
    @Test
    public void passwordRules() throws Exception {
        ApNetCombinModelActivity f3 = openAndConnect("F3-");
        // No password dialog is ever created for the F3 device, and the info tap alone writes
        // 1007.
        assertTrue(f3.passwordDialog == null);
        tap(f3.findViewById(R.id.tv_device_show_info));
        assertTrue(waitFor(() -> writes().equals(Arrays.asList("1007"))));
        f3.finish();

        // Clears the F3 run's writes, so the empty check below sees only what the iFAN device
        // receives.
        BluetoothClient.reset();
        ApNetCombinModelActivity ifan = openAndConnect("iFAN-");
        assertTrue(waitFor(() -> ifan.passwordDialog != null && ifan.passwordDialog.isShowing()));
        ifan.passwordDialog.editText.setText("abc12");
        tap(ifan.passwordDialog.confirmButton);
        // abc12 has five characters, one under the minimum. The toast is read right after the tap,
        // nothing is written, and both the dialog and the screen stay open.
        assertEquals(ifan.getString(R.string.device_password_min_text), ShadowToast.getTextOfLatestToast());
        assertTrue(ifan.passwordDialog.isShowing());
        assertTrue(writes().isEmpty());
        assertFalse(ifan.isFinishing());
    }
}
