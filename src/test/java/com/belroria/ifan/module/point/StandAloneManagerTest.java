/*
 * Exercises the info and manager tabs of an unlocked stand-alone device. Each test opens the
 * screen, switches tabs and taps controls, then waits until the device's own fields change and
 * inSync() holds. The helpers managerTab, slide and sheetList wrap three recurring steps: waiting
 * for the manager tab to load, committing a seek bar value, and finding the list inside an action
 * sheet. Tests that need another firmware version or device name set it on the device and call
 * pushStatus before the screen opens.
 */
package com.belroria.ifan.module.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import app.ui.seekbar.SeekBarDialog;

import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.activitys.DeviceGrayscaleActivity;
import com.belroria.ifan.ui.activitys.DevicePrivateActivity;

import im.websocket.CommunicationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: the device info and management tabs of the stand-alone device. */
@RunWith(RobolectricTestRunner.class)
public class StandAloneManagerTest extends PointDeviceAppTest {

    /**
     * Returns the manager tab only once the device has received a 400/420 request, the tab's
     * version equals the device's and inSync() holds, so later taps act on loaded state.
     */
    static StandAloneDeviceManagerFragment managerTab(StandAloneDeviceActivity screen) throws InterruptedException {
        openTab(screen, R.string.device_detail_tab_manager);
        StandAloneDeviceManagerFragment manager = screen.deviceManagerFragment;
        // The version must be known here because some controls depend on it, as the 413/424 test
        // below shows.
        assertTrue(await(() -> !device.received(400, 420).isEmpty() && manager.version == device.version && inSync()));
        return manager;
    }

    /** A seek bar dialog of the manager tab, dragged to this value and let go. */
    static void slide(int value) {
        // The latest dialog is cast to SeekBarDialog, so this must be called right after tapping
        // an item that opens one.
        SeekBar bar = ((SeekBarDialog) ShadowDialog.getLatestDialog()).seekBar;
        bar.setProgress(value);
        // setProgress alone does not signal that the touch ended; calling onStopTrackingTouch
        // through the shadow's stored listener is what makes the dialog act on the value.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        ShadowDialog.getLatestDialog().dismiss();
    }

    /**
     * A depth-first search that returns the first ListView in child order, or null when the tree
     * holds none; the loop condition ends at once for a view that is not a ViewGroup.
     */
    static ListView sheetList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = sheetList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The info tab shows what the device reports. */
    @Test
    public void infoTabShowsTheDeviceStatus() throws Exception {
        StandAloneDeviceActivity screen = openAndUnlock();
        openTab(screen, R.string.device_detail_tab_info);
        StandAloneDeviceInfoFragment info = screen.deviceInfoFragment;
        // The test waits on the serial item first; once it shows, the other items are filled and
        // are read directly.
        assertTrue(await(() -> device.deviceSn.equals(info.snItem.contentView.getText().toString())));
        assertEquals(device.wifiName, info.wifiItem.contentView.getText().toString());
        assertEquals(String.valueOf(device.version), info.versionItem.contentView.getText().toString());
        // No media were added in this test, so the picture count is expected to read 0.
        assertEquals("0", info.picItem.contentView.getText().toString());
    }

    /** An iFAN2 device: every control of the manager tab reaches the device. */
    @Test
    public void controlsOfAnIfan2Device() throws Exception {
        StandAloneDeviceActivity screen = openAndUnlock();
        StandAloneDeviceManagerFragment manager = managerTab(screen);

        // The first tap on the power switch is expected to turn the device off.
        tap(manager.turnOnOffItem.switchButton);
        assertTrue(await(() -> !device.turnOn && inSync()));

        tap(manager.restartItem);
        // Restart asks for confirmation in a second alert; only its sure button sends the reboot,
        // which the device counts once.
        tap(textIn(manager.secondAlertView.rootView, screen.getString(R.string.sure)));
        assertTrue(await(() -> device.rebootCount == 1 && inSync()));

        tap(manager.noiseItem);
        slide(30);
        assertTrue(await(() -> device.volume == 30 && inSync()));
        assertEquals(View.VISIBLE, manager.lightItem.getVisibility());
        tap(manager.lightItem);
        slide(65);
        assertTrue(await(() -> device.brightness == 65 && inSync()));
        tap(manager.angleItem);
        // The angle dialog has no slide; one tap on its add button takes the device angle to 1,
        // and the dialog is then closed by hand.
        tap(((SeekBarDialog) ShadowDialog.getLatestDialog()).addButton);
        assertTrue(await(() -> device.angle == 1 && inSync()));
        ShadowDialog.getLatestDialog().dismiss();

        // The random radio button corresponds to play mode 3 on the device.
        tap(manager.randomRadio);
        assertTrue(await(() -> device.playMode == 3 && inSync()));
        tap(manager.displayModeGroup.findViewById(R.id.radio_low));
        assertTrue(await(() -> !device.highQuality && inSync()));

        // Two taps check both directions: the first turns the info display on and the second turns
        // it off.
        tap(manager.deviceInfoItem.switchButton);
        assertTrue(await(() -> device.showInfo && inSync()));
        tap(manager.deviceInfoItem.switchButton);
        assertTrue(await(() -> !device.showInfo && inSync()));

        tap(manager.modelSwitchItem);
        // The model switch opens a dialog; its network entry puts the device in "network" mode.
        Dialog pop = ShadowDialog.getLatestDialog();
        tap(textIn(pop.getWindow().getDecorView(), screen.getString(R.string.model_net_switch)));
        assertTrue(await(() -> "network".equals(device.mode) && inSync()));

        tap(manager.deviceResetItem);
        // The reset item shows an action sheet in the second alert; its first row resets the
        // device, which counts one reset and returns to "direct" mode.
        ListView sheet = sheetList(manager.secondAlertView.rootView);
        tap(sheet.getChildAt(0));
        assertTrue(await(() -> device.resetCount == 1 && "direct".equals(device.mode) && inSync()));

        // iFAN2: the LED test with colours; leaving it turns the LEDs off
        tap(manager.ledTestItem);
        // The started intent is only recorded, so the LED screen is built and set up from it here.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LedCheckActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<LedCheckActivity> led = Robolectric.buildActivity(LedCheckActivity.class, next).setup();
        // The blue radio button sets LED test colour 4.
        tap(led.get().findViewById(R.id.radio_b));
        assertTrue(await(() -> device.ledTestColor == 4 && inSync()));
        // Pausing, stopping and destroying the LED screen models leaving it, and that must send
        // colour 0.
        led.pause().stop().destroy();
        assertTrue(await(() -> device.ledTestColor == 0 && inSync()));
    }

    /** Firmware below 300226 shows the device info with 413; later ones with 424 "show". */
    @Test
    public void showInfoOnOldFirmwareUses413() throws Exception {
        // Version 300100 is pushed before the screen opens, so the manager tab loads with the old
        // firmware.
        device.version = 300100;
        device.pushStatus();
        StandAloneDeviceActivity screen = openAndUnlock();
        StandAloneDeviceManagerFragment manager = managerTab(screen);
        tap(manager.deviceInfoItem.switchButton);
        // Exactly one 413 and no 424 show that the old command alone was used.
        assertTrue(await(() -> device.received(400, 413).size() == 1 && device.showInfo));
        assertTrue(device.received(400, 424).isEmpty());
    }

    /** An iFAN device: its own LED test, private mode and the grayscale preview. */
    @Test
    public void ledTestAndPrivateModeOfAnIfanDevice() throws Exception {
        // With the device named "iFAN" the manager tab hides the light item and opens the iFAN LED
        // screen.
        device.deviceName = "iFAN";
        device.pushStatus();
        StandAloneDeviceActivity screen = openAndUnlock();
        // The test waits until the new name reaches CommunicationManager before opening the tab,
        // so the tab is built for an iFAN device.
        assertTrue(await(() -> "iFAN".equals(CommunicationManager.getInstance().deviceStatu.getDivTime(0).getDeviceName())));
        StandAloneDeviceManagerFragment manager = managerTab(screen);
        assertEquals(View.GONE, manager.lightItem.getVisibility());

        tap(manager.ledTestItem);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LedCheckiFanActivity.class.getName(), next.getComponent().getClassName());
        LedCheckiFanActivity led = Robolectric.buildActivity(LedCheckiFanActivity.class, next).setup().get();
        // Switching the LED test on sends level 1; the random button moves it to level 3;
        // switching off turns it off.
        tap(led.switchItem.switchButton);
        assertTrue(await(() -> device.ledTestOn && device.ledTestLevel == 1));
        tap(led.randomButton);
        assertTrue(await(() -> device.ledTestLevel == 3));
        tap(led.switchItem.switchButton);
        assertTrue(await(() -> !device.ledTestOn));

        tap(manager.devicePrivateItem);
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DevicePrivateActivity.class.getName(), next.getComponent().getClassName());
        DevicePrivateActivity privateMode = Robolectric.buildActivity(DevicePrivateActivity.class, next).setup().get();
        tap(privateMode.switchButton);
        // each status the device sends refills the id field, so the field is typed into once the line is quiet
        assertTrue(await(() -> device.privateMode && CommunicationManager.getInstance().deviceStatu.getWirelessIsOn() && inSync()));
        privateMode.deviceIdEdit.setText("4711");
        tap(privateMode.updateButton);
        // the device's status comes back and shows the id it now has
        assertTrue(await(() -> device.privateId == 4711 && "4711".equals(privateMode.deviceIdEdit.getText().toString())));
        // The check button sends the typed id, and the pair button sends a pair request that the
        // device records as 440.
        tap(privateMode.checkButton);
        assertTrue(await(() -> device.privateChecks.contains(4711)));
        tap(privateMode.pariButton);
        assertTrue(await(() -> device.pairRequests.contains(440) && inSync()));
        // An empty id is refused on the phone with a toast, read straight after the tap.
        privateMode.deviceIdEdit.setText("");
        tap(privateMode.updateButton);
        assertEquals("请输入设备ID", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // the grayscale screen only previews a colour on the phone
        tap(manager.deviceGrayscaleItem);
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceGrayscaleActivity.class.getName(), next.getComponent().getClassName());
        DeviceGrayscaleActivity grayscale = Robolectric.buildActivity(DeviceGrayscaleActivity.class, next).setup().get();
        // Moving red to 200 recolours the preview text to argb(255, 200, green, blue), with the
        // other channels left as the screen holds them.
        grayscale.redSeekBar.setProgress(200);
        assertEquals(Color.argb(255, 200, grayscale.green, grayscale.blue), grayscale.colorText.getCurrentTextColor());
    }
}
