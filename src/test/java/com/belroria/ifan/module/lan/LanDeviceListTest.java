package com.belroria.ifan.module.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.base.db.LanClusterDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.creategroup.GroupCreateActivity;
import com.belroria.ifan.module.device.devicecluster.GroupFragment;
import com.belroria.ifan.module.main.DeviceFragment;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalDeviceDetailActivity;
import com.belroria.ifan.ui.activitys.groups.GroupLocalDetailActivity;
import com.belroria.ifan.ui.activitys.groups.GroupUploadMediaActivity;
import com.belroria.ifan.ui.activitys.lan.LANDeviceActivity;
import com.belroria.ifan.ui.fragments.groups.GroupLocalManagerFragment;
import com.belroria.ifan.ui.fragments.groups.GroupLocalMediaFragment;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.lan.LanDevice;

/**
 * Jobs: list the LAN devices, switch the mode of one or several, send them Wi-Fi credentials; gather them into a local
 * group and use it.
 */
@RunWith(RobolectricTestRunner.class)
public class LanDeviceListTest extends LanAppTest {

    /** Main screen's "LAN device" entry, then the toolbar's refresh (auth broadcast on 16868). */
    private LANDeviceActivity openList() throws InterruptedException {
        MainActivity main = startApp();
        com.belroria.ifan.module.device.DeviceSetupAppTest.openDrawer(main);
        tap(main.findViewById(R.id.tv_lan_device));
        LANDeviceActivity list = next(main, LANDeviceActivity.class);
        tap(list.getToobalMenuView());
        assertTrue(await(() -> shows(list, SN_A) && shows(list, SN_B)));
        list.deviceAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                listRefreshes.incrementAndGet();
            }
        });
        quiet();
        afterARefresh();
        return list;
    }

    /** How often the list has been laid out again (its 5-second check, each device's answer). */
    private final AtomicInteger listRefreshes = new AtomicInteger();

    /**
     * Waits for the list's 5-second refresh: it lays the list out again, which cancels a finger's press on a row, so
     * the presses that follow come right after one (see quiet for the devices' answers).
     */
    private void afterARefresh() throws InterruptedException {
        int seen = listRefreshes.get();
        assertTrue(await(() -> listRefreshes.get() > seen));
    }

    private static boolean shows(android.app.Activity list, String sn) {
        return texts(list).stream().anyMatch(t -> sn.contentEquals(t.getText()));
    }

    /** Tap the device, "Wi-Fi control", fill in the form, OK. */
    private void submitWifi(LANDeviceActivity list, String sn, String name, String password) throws InterruptedException {
        quiet();
        tap(rowOf(textView(list, sn)));
        tapMenuItem(list.getString(R.string.model_wifi_control));
        ((EditText) list.alertView.contentContainer.findViewById(R.id.et_Name)).setText(name);
        ((EditText) list.alertView.contentContainer.findViewById(R.id.et_password)).setText(password);
        tapText(list.alertView.rootView, list.getString(R.string.sure_text));
    }

    @Test
    public void listSwitchesOneDeviceThenBothAndSendsThemWifi() throws Exception {
        LANDeviceActivity list = openList();

        // one device: tap it, pick direct (point) mode
        tap(rowOf(textView(list, SN_A)));
        tapMenuItem(list.getString(R.string.model_point_switch));
        assertTrue(await(() -> LanDevice.MODE_POINT.equals(deviceA.mode)));
        assertEquals(LanDevice.MODE_WALL, deviceB.mode);
        quiet();
        afterARefresh();

        // several: a long press starts batch mode with A checked, a tap checks B, then the action
        longPress(rowOf(textView(list, SN_A)));
        tap(rowOf(textView(list, SN_B)));
        assertEquals(2, list.devices.stream().filter(d -> d.isChecked()).count());
        tap(list.deleteView);
        tapMenuItem(list.getString(R.string.model_lanCluster_switch));
        assertTrue(await(() -> LanDevice.MODE_LAN_CLUSTER.equals(deviceA.mode)
                && LanDevice.MODE_LAN_CLUSTER.equals(deviceB.mode)));

        // Wi-Fi credentials to both checked devices
        tap(list.deleteView);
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

    /** Messages of this type and content type the device received over TCP. */
    private static long tcp(LanDevice device, int msgType, int contentType) {
        return device.tcpReceived.stream().filter(m -> m.getHead().getMsgType() == msgType
                && m.getHead().getMsgContentType() == contentType).count();
    }

    /**
     * A message storm between the app and the devices would flood the main thread for good; once the devices have
     * been sent 500 layouts they leave the network, so the test fails instead of hanging.
     */
    private void cutOffAStorm() {
        Thread guard = new Thread(() -> {
            while (tcp(deviceA, 2560, 2563) + tcp(deviceB, 2560, 2563) < 500) {
                if (!deviceA.isRunning()) {
                    return;
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
            deviceA.stop();
            deviceB.stop();
        });
        guard.setDaemon(true);
        guard.start();
    }

    @Test
    public void aLocalGroupOfBothDevicesStaysResponsiveAndReachesBothThroughItsHost() throws Exception {
        // both devices are on the LAN in network mode
        deviceA.mode = LanDevice.MODE_NET;
        deviceB.mode = LanDevice.MODE_NET;
        MainActivity main = startApp();
        assertTrue(await(() -> lan().selteMexDevices.size() == 2));

        // "+", "create group": name, LAN mode, check both devices found, Save
        tap(main.getToobalMenuView());
        tap(main.popupWindow.findViewById(R.id.line_group));
        GroupCreateActivity create = next(main, GroupCreateActivity.class);
        create.groupNameEdit.setText("Shop");
        tap(create.modelText);
        tapMenuItem(create.getString(R.string.group_lan));
        assertTrue(await(() -> create.udpAdapter.getItemCount() == 2));
        for (String sn : new String[]{SN_A, SN_B}) {
            tapRow(textView(create, sn));
        }
        cutOffAStorm();
        tap(create.getToobalMenuView());
        assertTrue(create.isFinishing());
        assertTrue(await(() -> LanDevice.MODE_LAN_CLUSTER.equals(deviceA.mode) && LanDevice.MODE_LAN_CLUSTER.equals(deviceB.mode)));
        String lanId = LitePal.findFirst(LanClusterDb.class).getLanID();

        // device tab, groups, pull: the group is listed; tap it
        DeviceFragment devices = (DeviceFragment) main.currentFragment;
        tap(textView(main, main.getString(R.string.device_tab_mine)));
        slideIn(main);
        GroupFragment groups = (GroupFragment) devices.fragments.get(2);
        pull(groups.swipeRefreshLayout);
        String title = main.getString(R.string.lan_device) + ":Shop";
        assertTrue(await(() -> shows(main, title) && !groups.swipeRefreshLayout.isRefreshing()));
        quiet();
        tapRow(textView(main, title));
        GroupLocalDetailActivity group = next(main, GroupLocalDetailActivity.class);

        // each member is told it is in the group, and with the group open for a few seconds more it is sent its
        // layout a few times, not thousands
        assertTrue(await(() -> lanId.equals(deviceA.wallId) && lanId.equals(deviceB.wallId)));
        long until = System.currentTimeMillis() + 5000;
        await(() -> System.currentTimeMillis() > until);
        assertTrue("layouts: A " + tcp(deviceA, 2560, 2563) + ", B " + tcp(deviceB, 2560, 2563),
                tcp(deviceA, 2560, 2563) < 10 && tcp(deviceB, 2560, 2563) < 10);

        // devices tab: A becomes the group's host
        openTab(group, R.string.device);
        tapRow(find(group.deviceFragment.recyclerView, "[" + group.getString(R.string.device_slaver) + "]" + SN_A));
        tapMenuItem(group.getString(R.string.device_host_set));
        assertTrue(await(() -> deviceA.roler == 1 && deviceB.roler == 0));
        // B's own screen ("device details"): its manage tab's power switch shows B on, as it reports
        tapRow(find(group.deviceFragment.recyclerView, "[" + group.getString(R.string.device_slaver) + "]" + SN_B));
        tapMenuItem(group.getString(R.string.seltemex_device_manage_info));
        SelteMexLocalDeviceDetailActivity detailB = next(group, SelteMexLocalDeviceDetailActivity.class);
        openTab(detailB, R.string.device_detail_tab_manager);
        assertTrue(await(() -> detailB.manageFragment.turnOnOffItem.switchButton.isChecked()));
        close(detailB);

        // media tab: "+", the picker returns a video, Upload: both members get it
        openTab(group, R.string.device_detail_tab_media);
        GroupLocalMediaFragment media = group.mediaFragment;
        assertTrue(await(() -> lan().hasLanDevice(SN_A)));
        tap(media.floatActionButton);
        pickVideo(group, phoneVideo("promo.mp4"));
        GroupUploadMediaActivity upload = next(group, GroupUploadMediaActivity.class);
        tap(upload.uploadButton);
        assertTrue(await(() -> files(deviceA, "lan_cluster").contains("promo.mp4") && files(deviceB, "lan_cluster").contains("promo.mp4")));
        close(upload);
        // the group's media list shows it
        String one = CommonUtils.getFormattedString(R.string.detail_device_media_num_tip, 1);
        assertTrue(await(() -> one.contentEquals(media.mediaNumText.getText())));
        assertTrue(shows(group, "promo.mp4"));

        // manage tab: power off and random play reach both members through the host
        openTab(group, R.string.device_detail_tab_manager);
        GroupLocalManagerFragment manager = group.managerFragment;
        tap(manager.turnOnOffItem.switchButton);
        assertTrue(await(() -> !deviceA.turnOn && !deviceB.turnOn));
        quiet();
        tap(manager.randomRadio);
        assertTrue(await(() -> deviceA.playMode == 3 && deviceB.playMode == 3));
    }

    @Test
    public void aDeviceSilentForOverAMinuteLeavesTheList() throws Exception {
        LANDeviceActivity list = openList();
        deviceB.stop();
        // B's last answer was more than 60 s ago; the list's 5-second check drops it. The list sent two auth
        // broadcasts (its own timer's first one and the refresh), so an answer of B's may still be on its way and
        // be taken after this point: it is as old.
        long minuteAgo = System.currentTimeMillis() - 61_000;
        assertTrue(await(() -> {
            list.lastSeenTimes.computeIfPresent(SN_B, (sn, seen) -> Math.min(seen, minuteAgo));
            return !shows(list, SN_B);
        }));
        assertTrue(shows(list, SN_A));
    }
}
