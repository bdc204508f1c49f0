package com.belroria.ifan.module.device.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ui.seekbar.SeekBarDialog;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailsingle.DeviceInfoFragment;
import com.belroria.ifan.module.device.detailsingle.DeviceLedCheckActivity;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;
import com.belroria.ifan.module.device.detailsingle.DeviceSingleDetailActivity;
import com.belroria.ifan.ui.activitys.devices.DeviceSystemUpgradeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.cloud.State;
import stub.im.DeviceSim;

/** The info and manager tabs of a device's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManageTest extends DetailTestBase {

    /** Job 4: the info tab shows what the device reports, and follows a new report. */
    @Test
    public void infoTabShowsTheReportedStatus() throws Exception {
        State.User user = login();
        State.Device d = device(user, "iFAN2");
        synchronized (cloud.state()) {
            DeviceSim sim = im.deviceState(d.id);
            sim.media.put("http://127.0.0.1/media/a.mp4", 100);
            sim.media.put("http://127.0.0.1/media/b.png", 100);
            sim.media.put("http://127.0.0.1/media/c.png", 100);
            sim.media.put("http://127.0.0.1/media/d.png", 40);
            sim.sdcardTotal = 8 * 1024 * 1024;
        }
        DeviceSingleDetailActivity detail = openDevice(d, 1);
        DeviceInfoFragment info = detail.infoFragment;
        assertTrue(await(() -> "300301".equals(text(info.versionItem))));
        assertEquals(d.sn, text(info.snItem));
        // The stored report keeps no channel/band/rate; a live one carries them.
        assertEquals("Office-2.4G", text(info.wifiItem));
        assertEquals("2", text(info.picItem));
        assertEquals("1", text(info.videoItem));
        assertEquals("8.00GB", text(info.spaceItem));
        assertEquals("4", text(info.wifiSizeItem));

        synchronized (cloud.state()) {
            DeviceSim sim = im.deviceState(d.id);
            sim.wifiName = "Office-5G";
            sim.wirelessChannel = 36;
            sim.wirelessFreq = "5G";
            sim.wirelessRate = "";
            sim.version = 300401;
        }
        im.pushStatus(d.id);
        assertTrue(await(() -> "Office-5G,36,5G".equals(text(info.wifiItem))));
        assertEquals("300401", text(info.versionItem));
    }

    /** Job 5: every setting of the manager tab reaches the simulated device; the screen shows the new state. */
    @Test
    public void managerTabCommandsReachTheDevice() throws Exception {
        State.User user = login();
        State.Device d = device(user, "iFAN2");
        DeviceSingleDetailActivity detail = openDevice(d, 2);
        DeviceManagerFragment manager = detail.managerFragment;
        assertTrue(await(() -> manager.deviceVersion == DeviceSim.DEFAULT_VERSION));
        assertTrue(manager.turnOnOffItem.switchButton.isChecked());

        manager.turnOnOffItem.switchButton.performClick();
        awaitSim(d.id, s -> !s.turnOn);
        assertFalse(manager.turnOnOffItem.switchButton.isChecked());

        manager.restartItem.performClick();
        textView(detail, detail.getString(R.string.cancle)).performClick();
        manager.restartItem.performClick();
        textView(detail, detail.getString(R.string.sure_text)).performClick();
        awaitSim(d.id, s -> s.reboots == 1);

        manager.displayModeGroup.findViewById(R.id.radio_low).performClick();
        awaitSim(d.id, s -> !s.highQuality);

        manager.randomRadio.performClick();
        awaitSim(d.id, s -> s.playMode == 3);
        manager.sequentialRadio.performClick();
        awaitSim(d.id, s -> s.playMode == 1);
        // The device's report puts the screen back on random.
        synchronized (cloud.state()) {
            im.deviceState(d.id).playMode = 3;
        }
        im.pushStatus(d.id);
        assertTrue(await(() -> manager.randomRadio.isChecked()));

        manager.lightItem.performClick();
        slide(30);
        awaitSim(d.id, s -> s.brightness == 30);
        manager.noiseItem.performClick();
        slide(20);
        awaitSim(d.id, s -> s.volume == 20);
        manager.angleItem.performClick();
        SeekBarDialog angle = (SeekBarDialog) ShadowDialog.getLatestDialog();
        angle.addButton.performClick();
        angle.addButton.performClick();
        awaitSim(d.id, s -> s.angle == 2);
        angle.dismiss();

        manager.deviceInfoItem.switchButton.performClick();
        awaitSim(d.id, s -> s.showInfo);
        assertFalse(commands(d.id).contains("400/413"));

        manager.modelSwitchItem.performClick();
        tapDialogText(detail.getString(R.string.model_combin_switch));
        awaitSim(d.id, s -> "wall".equals(s.mode));

        manager.deviceResetItem.performClick();
        textView(detail, detail.getString(R.string.sure)).performClick();
        awaitSim(d.id, s -> s.resets == 1);

        manager.deviceNameItem.performClick();
        manager.inputDialog.editText.setText("Hall");
        manager.inputDialog.confirmButton.performClick();
        assertTrue(await(() -> textViewShowing(detail, "Hall")));
        synchronized (cloud.state()) {
            assertEquals("Hall", d.name);
        }
        assertEquals("Hall", manager.deviceInfo.getName());
    }

    /** Jobs 4 and 5 for a box: its own rows, commands with operate type 5, renamed through the splice path. */
    @Test
    public void boxDetailUsesItsOwnRowsAndOperateType() throws Exception {
        State.User user = login();
        State.Box box = box(user);
        DeviceSingleDetailActivity detail = openFromDeviceTab(1, box.name, DeviceSingleDetailActivity.class);
        detail.viewPager.setCurrentItem(1);
        DeviceInfoFragment info = detail.infoFragment;
        assertTrue(await(() -> info.snItem != null));
        assertEquals(detail.getString(R.string.authorized_code_tip), info.snItem.titleView.getText().toString());
        assertEquals(box.authCode, text(info.snItem));
        assertEquals(View.GONE, info.wifiItem.getVisibility());

        detail.viewPager.setCurrentItem(2);
        DeviceManagerFragment manager = detail.managerFragment;
        assertTrue(await(() -> manager.turnOnOffItem != null));
        assertEquals(View.GONE, manager.angleItem.getVisibility());
        manager.turnOnOffItem.switchButton.performClick();
        awaitSim(box.id, s -> s.commands.contains(manager.turnOnOffItem.switchButton.isChecked() ? "400/401" : "400/402"));
        assertEquals(5, im.lastReceived(400, manager.turnOnOffItem.switchButton.isChecked() ? 401 : 402)
                .getHead().getToOperateType());
        manager.deviceInfoItem.switchButton.performClick();
        awaitSim(box.id, s -> s.showInfo);
        assertEquals(5, im.lastReceived(400, 424).getHead().getToOperateType());

        manager.deviceNameItem.performClick();
        manager.inputDialog.editText.setText("Lobby wall");
        manager.inputDialog.confirmButton.performClick();
        assertTrue(await(() -> "Lobby wall".equals(box.name)));
        assertTrue(cloud.state().lastRequest("device/splice/edit") != null);
    }

    /** Job 9: the version check offers the newer firmware; its download runs with progress; auto upgrade is set. */
    @Test
    public void systemUpgradeDownloadsTheOfferedFirmware() throws Exception {
        State.User user = login();
        State.Device d = device(user, "iFAN2");
        DeviceSingleDetailActivity detail = openDevice(d, 2);
        DeviceManagerFragment manager = detail.managerFragment;
        assertTrue(await(() -> manager.deviceVersion == DeviceSim.DEFAULT_VERSION));
        manager.systemUpdateItem.performClick();
        DeviceSystemUpgradeActivity upgrade = next(detail, DeviceSystemUpgradeActivity.class);
        assertTrue(await(() -> upgrade.versionBean != null));
        assertTrue(cloud.state().lastRequest("device/ctrl/versionVod").query.contains("currentCode=300301"));
        assertEquals("V" + cloud.state().firmwareVersion, upgrade.titleText.getText().toString());
        assertEquals(View.GONE, upgrade.newVersionText.getVisibility());

        List<String> shown = new ArrayList<>();
        upgrade.downText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
        upgrade.downLayout.performClick();
        String done = upgrade.getString(R.string.device_upgrade_downsuccess);
        assertTrue(String.valueOf(shown), await(() -> shown.contains(done)));
        assertTrue(String.valueOf(shown), shown.contains(upgrade.getString(R.string.device_upgrade_downing) + "40%"));
        awaitSim(d.id, s -> s.version == cloud.state().firmwareVersion);

        upgrade.switchItem.switchButton.performClick();
        awaitSim(d.id, s -> s.autoUpgrade);
        upgrade.switchItem.switchButton.performClick();
        awaitSim(d.id, s -> !s.autoUpgrade);

        // Up to date now: the check offers nothing.
        upgrade.finish();
        manager.systemUpdateItem.performClick();
        DeviceSystemUpgradeActivity again = next(detail, DeviceSystemUpgradeActivity.class);
        assertTrue(await(() -> again.newVersionText.getVisibility() == View.VISIBLE));
        assertTrue(cloud.state().lastRequest("device/ctrl/versionVod").query
                .contains("currentCode=" + cloud.state().firmwareVersion));
    }

    static String text(com.belroria.ifan.common.view.InfoItemView item) {
        return item == null ? "" : item.contentView.getText().toString();
    }

    private static boolean textViewShowing(android.app.Activity activity, String text) {
        for (TextView t : texts(activity)) {
            if (text.contentEquals(t.getText())) {
                return true;
            }
        }
        return false;
    }

    /** Moves the seek bar of the showing seek-bar dialog to a value and lets go. */
    private static void slide(int value) {
        SeekBarDialog dialog = (SeekBarDialog) ShadowDialog.getLatestDialog();
        SeekBar bar = dialog.seekBar;
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(value);
        listener.onStopTrackingTouch(bar);
        dialog.dismiss();
    }

    /** Taps the entry showing this text in the latest dialog (a pop-up menu). */
    static void tapDialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = findText(dialog.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("no entry " + text);
        }
        v.performClick();
    }

    private static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The LED test of an iFAN2: a colour lights the LEDs, leaving the screen turns them off. */
    @Test
    public void ledTestColourThenOffOnLeaving() throws Exception {
        State.Device d = device(login(), "iFAN2");
        DeviceSingleDetailActivity detail = openDevice(d, 2);
        DeviceManagerFragment manager = detail.managerFragment;
        manager.ledTestItem.performClick();
        org.robolectric.android.controller.ActivityController<DeviceLedCheckActivity> led =
                Robolectric.buildActivity(DeviceLedCheckActivity.class, started(detail, DeviceLedCheckActivity.class)).setup();
        tap(led.get().findViewById(R.id.radio_w));
        awaitSim(d.id, s -> s.ledColour == 8);
        led.pause().stop().destroy();
        awaitSim(d.id, s -> s.ledColour == 0);
    }

    static void awaitSim(long id, Predicate<DeviceSim> condition) throws InterruptedException {
        assertTrue(commands(id), await(() -> {
            synchronized (cloud.state()) {
                return condition.test(im.deviceState(id));
            }
        }));
    }
}
