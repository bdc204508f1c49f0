/*
 * Drives the stand-alone device screen through its first connection and its password flow. Each
 * test opens the screen from the drawer and then waits until the device's replies have reached the
 * UI. Each password attempt is checked three ways: by the toast it shows, by what the device
 * received, and by the shared preferences the screen wrote. The manager tab's password item is
 * then used to change the password stored on the device.
 */
package com.belroria.ifan.module.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.util2.SpUtils;

import com.belroria.ifan.google.R;

import im.websocket.CommunicationManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.point.PointDevice;

/** The stand-alone device screen, opened from the main screen's drawer, against the point-device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StandAloneDeviceTest extends PointDeviceAppTest {

    /** Job 1: the drawer entry opens the screen, the service connects, the device's replies show it online. */
    @Test
    public void connectShowsTheDeviceOnlineAndAsksForThePassword() throws Exception {
        StandAloneDeviceActivity screen = openFromDrawer();
        String online = screen.getString(R.string.single_machine_version_title_online);
        // The online title appears only after the device's status reply has been handled, so the
        // test waits for any text view on the screen to show it.
        assertTrue(await(() -> texts(screen).stream().anyMatch(t -> online.contentEquals(t.getText()))));
        assertTrue(await(() -> screen.passwordDialog != null && screen.passwordDialog.isShowing()));
        // The serial held in CommunicationManager must equal the device's, which shows the status
        // reply was parsed into the shared device status.
        assertEquals(device.deviceSn, CommunicationManager.getInstance().deviceStatu.getDeviceSn());
    }

    /** Job 2: a wrong password shows its message and asks again; the right one is accepted; then it is changed. */
    @Test
    public void enterAWrongThenTheRightPasswordThenChangeIt() throws Exception {
        StandAloneDeviceActivity screen = openFromDrawer();
        assertTrue(await(() -> screen.passwordDialog != null && screen.passwordDialog.isShowing()));

        // Five characters are refused on the phone with the minimum-length toast, which is read
        // straight after the tap.
        screen.passwordDialog.editText.setText("12345");
        tap(screen.passwordDialog.confirmButton);
        assertEquals(screen.getString(R.string.device_password_min_text), ShadowToast.getTextOfLatestToast());

        screen.passwordDialog.editText.setText("wrong-pw");
        tap(screen.passwordDialog.confirmButton);
        // The wrong password still reaches the device: a 400/422 message must arrive, waiting up
        // to 3000, with the password in its head's extend field.
        assertEquals("wrong-pw", device.awaitReceived(400, 422, 3000).getHead().getExtend());
        String error = screen.getString(R.string.device_password_error);
        assertTrue(await(() -> error.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(screen.passwordDialog.isShowing());
        // After a refused password the stored value is an empty string rather than absent, since a
        // null default would fail the comparison.
        assertEquals("", SpUtils.getInstance().prefs.getString("SharedPrefe_StandAlonePassword", null));

        // Clearing the received log keeps the earlier 422 from satisfying later waits.
        device.clearReceived();
        screen.passwordDialog.editText.setText(PointDevice.DEFAULT_PASSWORD);
        tap(screen.passwordDialog.confirmButton);
        String success = screen.getString(R.string.device_password_success);
        assertTrue(await(() -> success.equals(ShadowToast.getTextOfLatestToast())));
        // Acceptance sets the dialog field to null instead of only hiding the dialog.
        assertTrue(screen.passwordDialog == null);
        // Reading with a default of true means the check passes only if the screen stored false
        // for the first-entry flag.
        assertFalse(SpUtils.getInstance().prefs.getBoolean("POINT_FIRST_IN_STAND_ALONE", true));

        openTab(screen, R.string.device_detail_tab_manager);
        StandAloneDeviceManagerFragment manager = screen.deviceManagerFragment;
        tap(manager.devicePasswordItem);
        ((EditText) manager.alertView.contentContainer.findViewById(R.id.et_Name)).setText("123");
        tap(textView(screen, screen.getString(R.string.sure_text)));
        assertEquals(screen.getString(R.string.login_pwd_hint), ShadowToast.getTextOfLatestToast());

        tap(manager.devicePasswordItem);
        ((EditText) manager.alertView.contentContainer.findViewById(R.id.et_Name)).setText("new-pass-1");
        tap(textView(screen, screen.getString(R.string.sure_text)));
        // A valid new password sends a 400/411 message, and the device then holds the new value.
        assertNotNull(device.awaitReceived(400, 411, 3000));
        assertEquals("new-pass-1", device.password);
    }
}
