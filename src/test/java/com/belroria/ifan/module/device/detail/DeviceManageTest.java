/*
 * Robolectric tests for a device's detail screen. Each test logs a user in, binds a device or box,
 * opens the detail screen from the device tab, and works the info and manager tabs. It then checks
 * both the widgets and the DeviceSim that im keeps for that device. Settings flow from a tap
 * through the app into DeviceSim, and reports flow back when a test edits DeviceSim and calls
 * im.pushStatus. Each DeviceSim read or write here, including those in awaitSim, holds the
 * cloud.state() lock that the base class's helpers also take. shownRows turns a tab's rows into
 * "title=value" strings, so one list equality checks titles, values and order together.
 */
package com.belroria.ifan.module.device.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.device.detail.listener.LedCheckClickListener;
import app.ui.seekbar.SeekBarDialog;

import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.InfoItemView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailsingle.DeviceInfoFragment;
import com.belroria.ifan.module.device.detailsingle.DeviceLedCheckActivity;
import com.belroria.ifan.module.device.detailsingle.DeviceLedCheckiFanActivity;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;
import com.belroria.ifan.module.device.detailsingle.DeviceSingleDetailActivity;
import com.belroria.ifan.ui.activitys.devices.DeviceSystemUpgradeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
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
            // Only the three entries at 100 are expected to count: b and c give 2 pictures and a
            // gives 1 video, while d at 40 counts as neither.
            sim.media.put("http://127.0.0.1/media/a.mp4", 100);
            sim.media.put("http://127.0.0.1/media/b.png", 100);
            sim.media.put("http://127.0.0.1/media/c.png", 100);
            sim.media.put("http://127.0.0.1/media/d.png", 40);
            // 8 * 1024 * 1024 is expected to read "8.00GB", so the tab divides this total by 1024
            // twice.
            sim.sdcardTotal = 8 * 1024 * 1024;
        }
        DeviceSingleDetailActivity detail = openDevice(d, 1);
        DeviceInfoFragment info = detail.infoFragment;
        // The first report comes in asynchronously, so the test waits for its version before
        // reading the other rows.
        assertTrue(await(() -> "300301".equals(text(info.versionItem))));
        assertEquals(d.sn, text(info.snItem));
        // The stored report keeps no channel/band/rate; a live one carries them.
        assertEquals("Office-2.4G", text(info.wifiItem));
        assertEquals("2", text(info.picItem));
        assertEquals("1", text(info.videoItem));
        assertEquals("8.00GB", text(info.spaceItem));
        assertEquals("4", text(info.wifiSizeItem));

        // Changed under the lock; the screen sees none of it until the push below.
        synchronized (cloud.state()) {
            DeviceSim sim = im.deviceState(d.id);
            sim.wifiName = "Office-5G";
            sim.wirelessChannel = 36;
            sim.wirelessFreq = "5G";
            // With an empty rate the shown Wi-Fi text is expected to be "Office-5G,36,5G", with no
            // fourth part.
            sim.wirelessRate = "";
            sim.version = 300401;
        }
        // The live report carries channel, band and rate, which the stored report lacks, so the
        // Wi-Fi row is awaited to change.
        im.pushStatus(d.id);
        assertTrue(await(() -> "Office-5G,36,5G".equals(text(info.wifiItem))));
        assertEquals("300401", text(info.versionItem));
    }

    /** The info and manage tabs, opened by their tabs, show each row of an iFAN2 device with its title and value. */
    @Test
    public void infoAndManageTabsShowEachRowWithItsTitleAndValue() throws Exception {
        State.User user = login();
        State.Device d = device(user, "iFAN2");
        DeviceSingleDetailActivity detail = openFromDeviceTab(0, d.name, DeviceSingleDetailActivity.class);
        // The tab is chosen by tapping its title, not by setting the pager as openDevice does.
        openTab(detail, R.string.device_detail_tab_info);
        DeviceInfoFragment info = detail.infoFragment;
        assertTrue(await(() -> "300301".equals(text(info.versionItem))));
        // Shortens the many string lookups in the expected lists below.
        java.util.function.IntFunction<String> s = detail::getString;
        // With no media put on the device, both counts are 0 and the space row shows the default
        // total.
        assertEquals(List.of(s.apply(R.string.detail_info_sn_title) + "=" + d.sn,
                s.apply(R.string.detail_info_wifi_name) + "=Office-2.4G",
                s.apply(R.string.detail_info_pic_num) + "=0",
                s.apply(R.string.detail_info_video_num) + "=0",
                s.apply(R.string.detail_info_space_total) + "=16.00GB",
                s.apply(R.string.detail_info_wifi_size) + "=4",
                s.apply(R.string.detail_info_version) + "=300301"),
                shownRows((View) info.snItem.getParent()));

        openTab(detail, R.string.device_detail_tab_manager);
        DeviceManagerFragment manager = detail.managerFragment;
        // The manager rows reflect the device only after its version has arrived, so the check
        // waits for it.
        assertTrue(await(() -> manager.deviceVersion == DeviceSim.DEFAULT_VERSION));
        // The "*" before the sequential label is the chosen play mode on a fresh device; the info
        // switch starts off and the power switch on.
        assertEquals(List.of(s.apply(R.string.device_detail_turnonoff) + "=on",
                s.apply(R.string.device_detail_restart) + "=>",
                s.apply(R.string.device_detail_display) + "=" + s.apply(R.string.detail_manager_display_low)
                        + "|" + s.apply(R.string.detail_manager_display_higt),
                s.apply(R.string.device_detail_light) + "=>",
                s.apply(R.string.device_detail_noice) + "=>",
                s.apply(R.string.device_detail_angle) + "=>",
                s.apply(R.string.device_detail_pattern) + "=" + s.apply(R.string.detail_manager_play_random)
                        + "|*" + s.apply(R.string.detail_manager_play_sequential)
                        + "|" + s.apply(R.string.detail_manager_play_div),
                s.apply(R.string.device_detail_control_net) + "=>",
                s.apply(R.string.detail_manager_firmware_update) + "=>",
                s.apply(R.string.detail_manager_system_update) + "=>",
                s.apply(R.string.model_info_show) + "=off",
                s.apply(R.string.main_model_switch) + "=>",
                s.apply(R.string.detail_manager_device_name) + "=>",
                s.apply(R.string.device_led_test_tip) + "=>",
                s.apply(R.string.device_manager_device_reset) + "=>"),
                shownRows((View) manager.turnOnOffItem.getParent()));
    }

    /**
     * The rows a tab's head shows, each as "title=value": the value text, "on"/"off" for a switch, "&gt;" for a row that
     * opens more, or the labels of its choices ("*" marks the chosen one). Each title and value must be on screen.
     */
    private static List<String> shownRows(View head) {
        List<String> rows = new ArrayList<>();
        android.view.ViewGroup group = (android.view.ViewGroup) head;
        for (int i = 0; i < group.getChildCount(); i++) {
            View row = group.getChildAt(i);
            // Rows hidden for this model are left out, so the list holds only what the user sees.
            if (!row.isShown()) {
                continue;
            }
            String title;
            StringBuilder value = new StringBuilder();
            // A value comes from the first shown of content text, switch and arrow; if none is
            // shown the value stays empty.
            if (row instanceof InfoItemView) {
                InfoItemView item = (InfoItemView) row;
                title = shownText(item.titleView);
                if (item.contentView.isShown()) {
                    value.append(shownText(item.contentView));
                } else if (item.switchButton.isShown()) {
                    value.append(item.switchButton.isChecked() ? "on" : "off");
                } else if (item.menuIcon.isShown()) {
                    value.append(">");
                }
            } else if (row instanceof CustomItemView) {
                CustomItemView item = (CustomItemView) row;
                title = shownText(item.infoText);
                if (item.dataText.isShown()) {
                    value.append(shownText(item.dataText));
                } else if (item.moreArrow.isShown()) {
                    value.append(">");
                }
            } else {
                // Any other row is treated as a title followed by choice buttons. The first shown
                // text view is the title, and each later one is cast to CompoundButton, so a plain
                // label there would throw ClassCastException.
                List<TextView> texts = new ArrayList<>();
                collectShown(row, texts);
                title = shownText(texts.remove(0));
                for (TextView choice : texts) {
                    // Choices are joined with "|", and "*" marks the checked one, e.g. "Low|High"
                    // or "Random|*Sequential".
                    value.append(value.length() > 0 ? "|" : "")
                            .append(((android.widget.CompoundButton) choice).isChecked() ? "*" : "")
                            .append(shownText(choice));
                }
            }
            rows.add(title + "=" + value);
        }
        return rows;
    }

    private static String shownText(TextView view) {
        // The view must be visible up the tree and laid out with a non-zero size, so a label that
        // is shown but squeezed to nothing fails here.
        assertTrue(view + " shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return view.getText().toString();
    }

    private static void collectShown(View view, List<TextView> out) {
        // Hidden subtrees are pruned whole, and children are visited in order, so the title (drawn
        // first) ends up first in the list.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // RadioButton is a TextView, so choices are collected here too and their children are
            // not searched.
            out.add((TextView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectShown(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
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

        // The switch is expected to follow the device, so its off state is checked only once the
        // sim has turned off.
        tap(manager.turnOnOffItem.switchButton);
        awaitSim(d.id, s -> !s.turnOn);
        assertFalse(manager.turnOnOffItem.switchButton.isChecked());

        // A first restart is cancelled and a second confirmed, so one reboot is expected.
        tap(manager.restartItem);
        tap(textView(detail, detail.getString(R.string.cancle)));
        tap(manager.restartItem);
        tap(textView(detail, detail.getString(R.string.sure_text)));
        awaitSim(d.id, s -> s.reboots == 1);

        tap(manager.displayModeGroup.findViewById(R.id.radio_low));
        awaitSim(d.id, s -> !s.highQuality);

        // These checks fix the codes: random sets play mode 3, sequential sets 1.
        tap(manager.randomRadio);
        awaitSim(d.id, s -> s.playMode == 3);
        tap(manager.sequentialRadio);
        awaitSim(d.id, s -> s.playMode == 1);
        // The device's report puts the screen back on random.
        synchronized (cloud.state()) {
            // Sequential was just chosen, so putting 3 in the sim and pushing a report shows the
            // screen follows the device.
            im.deviceState(d.id).playMode = 3;
        }
        im.pushStatus(d.id);
        assertTrue(await(() -> manager.randomRadio.isChecked()));

        tap(manager.lightItem);
        slide(30);
        awaitSim(d.id, s -> s.brightness == 30);
        tap(manager.noiseItem);
        // The video count is read before the volume change to prove that saving the volume keeps
        // the rest of the stored row.
        int videos = manager.statuInfoDb.getVideoNum();
        slide(20);
        // The stored status row takes the new volume; its video count stays.
        NetDeviceStatuInfoDb stored = LitePal.find(NetDeviceStatuInfoDb.class, manager.statuInfoDb.getId());
        assertEquals(20, stored.getVolumeSize());
        assertEquals(videos, stored.getVideoNum());
        awaitSim(d.id, s -> s.volume == 20);
        // The angle dialog is worked by its add button, not a drag; two taps are expected to leave
        // the angle at 2.
        tap(manager.angleItem);
        SeekBarDialog angle = (SeekBarDialog) ShadowDialog.getLatestDialog();
        tap(angle.addButton);
        tap(angle.addButton);
        awaitSim(d.id, s -> s.angle == 2);
        // slide dismisses its dialog, but this path does not, so it is closed here before the next
        // row is tapped.
        angle.dismiss();

        tap(manager.deviceInfoItem.switchButton);
        awaitSim(d.id, s -> s.showInfo);
        // Turning on the info display must not also send a 400/413 command.
        assertFalse(commands(d.id).contains("400/413"));

        tap(manager.modelSwitchItem);
        // The mode menu opens as a dialog, so the entry is tapped through it; the combined choice
        // is expected to set the mode to "wall".
        tapDialogText(detail.getString(R.string.model_combin_switch));
        awaitSim(d.id, s -> "wall".equals(s.mode));

        tap(manager.deviceResetItem);
        tap(textView(detail, detail.getString(R.string.sure)));
        awaitSim(d.id, s -> s.resets == 1);

        tap(manager.deviceNameItem);
        manager.inputDialog.editText.setText("Hall");
        tap(manager.inputDialog.confirmButton);
        // The new name must appear on screen, in the cloud's device record (read under the lock)
        // and in the fragment's device info.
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
        openTab(detail, R.string.device_detail_tab_info);
        DeviceInfoFragment info = detail.infoFragment;
        // The info tab builds its rows only after it is opened, so the test waits until they
        // exist.
        assertTrue(await(() -> info.snItem != null));
        // For a box, the serial row is titled as an authorization code and shows the box's code.
        assertEquals(detail.getString(R.string.authorized_code_tip), info.snItem.titleView.getText().toString());
        assertEquals(box.authCode, text(info.snItem));
        assertEquals(View.GONE, info.wifiItem.getVisibility());

        openTab(detail, R.string.device_detail_tab_manager);
        DeviceManagerFragment manager = detail.managerFragment;
        assertTrue(await(() -> manager.turnOnOffItem != null));
        // Boxes hide the angle row, and above, the Wi-Fi row.
        assertEquals(View.GONE, manager.angleItem.getVisibility());
        tap(manager.turnOnOffItem.switchButton);
        // The expected command depends on the switch's state after the tap: 401 if it is now
        // checked, 402 if not.
        awaitSim(box.id, s -> s.commands.contains(manager.turnOnOffItem.switchButton.isChecked() ? "400/401" : "400/402"));
        // Each command to a box must carry operate type 5 in its head.
        assertEquals(5, im.lastReceived(400, manager.turnOnOffItem.switchButton.isChecked() ? 401 : 402)
                .getHead().getToOperateType());
        tap(manager.deviceInfoItem.switchButton);
        awaitSim(box.id, s -> s.showInfo);
        assertEquals(5, im.lastReceived(400, 424).getHead().getToOperateType());

        tap(manager.deviceNameItem);
        manager.inputDialog.editText.setText("Lobby wall");
        tap(manager.inputDialog.confirmButton);
        // The rename lands in the cloud's box record, sent through the splice edit endpoint, not
        // the device one.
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
        tap(manager.systemUpdateItem);
        // Builds the upgrade screen from the intent the detail screen started.
        DeviceSystemUpgradeActivity upgrade = next(detail, DeviceSystemUpgradeActivity.class);
        assertTrue(await(() -> upgrade.versionBean != null));
        // The version check must send the device's current firmware code.
        assertTrue(cloud.state().lastRequest("device/ctrl/versionVod").query.contains("currentCode=300301"));
        assertEquals("V" + cloud.state().firmwareVersion, upgrade.titleText.getText().toString());
        // The up-to-date text stays hidden while a newer version is offered; after the upgrade it
        // is awaited to show.
        assertEquals(View.GONE, upgrade.newVersionText.getVisibility());

        List<String> shown = new ArrayList<>();
        // Every text the download label takes is recorded, because the final text alone would not
        // prove progress was shown.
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
        tap(upgrade.downLayout);
        String done = upgrade.getString(R.string.device_upgrade_downsuccess);
        assertTrue(String.valueOf(shown), await(() -> shown.contains(done)));
        // A 40% step must have been shown on the way to the success text.
        assertTrue(String.valueOf(shown), shown.contains(upgrade.getString(R.string.device_upgrade_downing) + "40%"));
        awaitSim(d.id, s -> s.version == cloud.state().firmwareVersion);

        // Two taps toggle auto upgrade on and then off, and each state must reach the device.
        tap(upgrade.switchItem.switchButton);
        awaitSim(d.id, s -> s.autoUpgrade);
        tap(upgrade.switchItem.switchButton);
        awaitSim(d.id, s -> !s.autoUpgrade);

        // Up to date now: the check offers nothing.
        upgrade.finish();
        // After the upgrade, the check is expected to send the new code and offer nothing.
        tap(manager.systemUpdateItem);
        DeviceSystemUpgradeActivity again = next(detail, DeviceSystemUpgradeActivity.class);
        assertTrue(await(() -> again.newVersionText.getVisibility() == View.VISIBLE));
        assertTrue(cloud.state().lastRequest("device/ctrl/versionVod").query
                .contains("currentCode=" + cloud.state().firmwareVersion));
    }

    static String text(com.belroria.ifan.common.view.InfoItemView item) {
        // A null item reads as "", so await conditions can poll before the tab has built its rows.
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
        // The dialog shown last is taken to be the one the preceding tap opened.
        SeekBarDialog dialog = (SeekBarDialog) ShadowDialog.getLatestDialog();
        SeekBar bar = dialog.seekBar;
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // The listener gets start, change and stop as a drag would give it; setProgress in between
        // fires the change.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(value);
        listener.onStopTrackingTouch(bar);
        dialog.dismiss();
    }

    /** Taps the entry showing this text in the latest dialog (a pop-up menu). */
    static void tapDialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = findText(dialog.getWindow().getDecorView(), text);
        // The matched label itself may not take clicks, so the walk climbs to the nearest ancestor
        // that has a click listener and taps that.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("no entry " + text);
        }
        tap(v);
    }

    private static View findText(View root, String text) {
        // Searches depth first in child order and returns the first exact text match, or null when
        // none is found.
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
        tap(manager.ledTestItem);
        // The controller is kept so the test can drive the screen's lifecycle after the tap.
        org.robolectric.android.controller.ActivityController<DeviceLedCheckActivity> led =
                Robolectric.buildActivity(DeviceLedCheckActivity.class, started(detail, DeviceLedCheckActivity.class)).setup();
        tap(led.get().findViewById(R.id.radio_w));
        // The white choice is expected to set LED colour 8 on the device.
        awaitSim(d.id, s -> s.ledColour == 8);
        // Pausing, stopping and destroying the screen stands for leaving it, which must reset the
        // colour to 0.
        led.pause().stop().destroy();
        awaitSim(d.id, s -> s.ledColour == 0);
    }

    /** The LED test of another model (its manager hides the row; the row's listener opens this screen): on, then off. */
    @Test
    public void ledTestOfAnIfanSwitchedOnThenOff() throws Exception {
        State.Device d = device(login(), "iFAN");
        DeviceSingleDetailActivity detail = openDevice(d, 2);
        // The row is hidden for this model, so its listener is called directly to open the screen.
        new LedCheckClickListener(detail.managerFragment).onClick(detail.managerFragment.ledTestItem);
        DeviceLedCheckiFanActivity led = next(detail, DeviceLedCheckiFanActivity.class);
        tap(led.switchItem.switchButton);
        // The switch turns the LED test on (1) and then off (0).
        awaitSim(d.id, s -> s.ledTest == 1);
        tap(led.switchItem.switchButton);
        awaitSim(d.id, s -> s.ledTest == 0);
    }

    static void awaitSim(long id, Predicate<DeviceSim> condition) throws InterruptedException {
        // On timeout, the failure message lists the device's applied commands; the condition is
        // tested under the state lock each time it is polled.
        assertTrue(commands(id), await(() -> {
            synchronized (cloud.state()) {
                return condition.test(im.deviceState(id));
            }
        }));
    }
}
