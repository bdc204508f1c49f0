/*
 * Exercises a group's device list tab and its media detail under Robolectric, asserting both the
 * screen adapters and the group's records in cloud.state(). Members are added by a typed SN, from
 * the device picker and from a scanned code. A box is added to a memory group, members are removed
 * on the edit screen and one member is opened, and a group media is renamed. Each picker is built
 * as a real activity from the intent the detail screen started, and its result is fed back with
 * returnResult. Every add path begins with menu(), which opens the toolbar popup and taps one of
 * its lines.
 */
package com.belroria.ifan.module.device.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.creategroup.DeviceListActivity;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupDetailActivity;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupDeviceListFragment;
import com.belroria.ifan.ui.activitys.devices.SelectDeviceActivity;
import com.belroria.ifan.ui.activitys.groups.GroupDeviceDetailActivity;
import com.belroria.ifan.ui.activitys.groups.GroupDeviceListEditActivity;
import com.belroria.ifan.ui.activitys.groups.GroupMediaDetailActivity;
import com.belroria.library.qrcode.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.cloud.State;

/** The device list and media detail of a group. */
@RunWith(RobolectricTestRunner.class)
public class GroupDevicesTest extends DetailTestBase {

    /** Job 8: members added by SN (an unknown one refused), from the device picker and by QR code. */
    @Test
    public void membersAreAddedBySnPickerAndQrCode() throws Exception {
        State.User user = login();
        State.Device first = device(user, "iFAN2");
        State.Group group = group(user, 1, first);
        // bySn and byQr are registered only by serial, while picked is created for the user; the
        // picker below must list just picked.
        State.Device bySn = cloud.state().addKnownDevice("J7SN" + first.id, "iFAN2");
        State.Device picked = device(user, "iFAN2");
        State.Device byQr = cloud.state().addKnownDevice("J7QR" + first.id, "iFAN2");
        DeviceGroupDetailActivity detail = openFromDeviceTab(2, group.name, DeviceGroupDetailActivity.class);
        openTab(detail, R.string.goup_tab_list_device);
        DeviceGroupDeviceListFragment list = detail.listFragment;
        // The adapter only exists once the list tab has loaded, so it is null-checked before its
        // size is read.
        assertTrue(await(() -> list.adapter != null && list.adapter.mData.size() == 1));

        // A serial the cloud does not know must end in the device_not_existent toast.
        menu(detail, R.id.line_single);
        ((EditText) detail.cancelAlert.contentContainer.findViewById(R.id.etName)).setText("NOPE");
        tap(lastTextView(detail, detail.getString(R.string.sure_text)));
        assertTrue(await(() -> detail.getString(R.string.device_not_existent).equals(ShadowToast.getTextOfLatestToast())));

        menu(detail, R.id.line_single);
        ((EditText) detail.cancelAlert.contentContainer.findViewById(R.id.etName)).setText(bySn.sn);
        tap(lastTextView(detail, detail.getString(R.string.sure_text)));
        // A known serial becomes a second member, and the add makes the user its owner.
        assertTrue(await(() -> list.adapter.mData.size() == 2));
        assertEquals(user.id, bySn.ownerId);

        // "Add from the list": my devices that are not members yet.
        menu(detail, R.id.line_splice);
        Intent request = started(detail, SelectDeviceActivity.class);
        SelectDeviceActivity picker = Robolectric.buildActivity(SelectDeviceActivity.class, request).setup().get();
        // Exactly one row, picked, appears: first and bySn are already members by now.
        assertTrue(await(() -> picker.adapter.mData.size() == 1));
        assertEquals(picked.id, ((DeviceInfoBean) picker.adapter.mData.get(0)).getDeviceId());
        tap(row(picker.recyclerView, 0));
        tap(picker.deleteText);
        tap(lastTextView(picker, picker.getString(R.string.sure_text)));
        // Hands the picker's result back to the detail screen, as the system would on finishing,
        // and the members then grow to three.
        returnResult(detail, request, picker);
        assertTrue(await(() -> list.adapter.mData.size() == 3));

        // Camera permission is granted before the scan line, so the capture screen can be started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        menu(detail, R.id.line_sweep);
        Intent scan = started(detail, CaptureActivity.class);
        // What the scanner hands back for the device's QR code.
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", byQr.sn));
        // The scanned serial adds the fourth member.
        assertTrue(await(() -> list.adapter.mData.size() == 4));
        synchronized (cloud.state()) {
            // Members are kept in the order they were added: first, by SN, from the picker, then
            // by QR.
            assertEquals(java.util.List.of(first.id, bySn.id, picked.id, byQr.id), group.deviceIds);
        }
        // The new members are told they belong to the group (400/429 "add").
        DeviceManageTest.awaitSim(byQr.id, s -> "cluster".equals(s.mode));
    }

    /** Job 8: a memory group's menu adds one of my boxes from the list of my boxes. */
    @Test
    public void boxIsAddedFromAMemoryGroup() throws Exception {
        State.User user = login();
        // group(user, 2) is the memory kind of group, and its menu offers the line_group entry
        // that opens the box list.
        State.Group group = group(user, 2);
        State.Box box = box(user);
        DeviceGroupDetailActivity detail = openFromDeviceTab(2, group.name, DeviceGroupDetailActivity.class);
        openTab(detail, R.string.goup_tab_list_device);
        menu(detail, R.id.line_group);
        Intent request = started(detail, DeviceListActivity.class);
        DeviceListActivity picker = Robolectric.buildActivity(DeviceListActivity.class, request).setup().get();
        // Only the user's one box is offered.
        assertTrue(await(() -> picker.adapter.mData.size() == 1));
        assertEquals(box.id, ((DeviceInfoBean) picker.adapter.mData.get(0)).getDeviceId());
        tap(row(picker.recyclerView, 0));
        tap(picker.tvDelete);
        tap(lastTextView(picker, picker.getString(R.string.sure_text)));
        returnResult(detail, request, picker);
        // boxIds is read under the state lock because it is updated while the await polls.
        assertTrue(await(() -> {
            synchronized (cloud.state()) {
                return group.boxIds.contains(box.id);
            }
        }));
        // The append request must name the box id.
        assertTrue(cloud.state().lastRequest("device/cluster/add/append").body.contains(String.valueOf(box.id)));
    }

    /** Job 8: members removed on the edit screen; one member opened with the media it plays. */
    @Test
    public void membersAreRemovedAndOneIsOpened() throws Exception {
        State.User user = login();
        State.Device keep = device(user, "iFAN2");
        State.Device drop = device(user, "iFAN2");
        State.Group group = group(user, 1, keep, drop);
        mediaOn(user, group.id, "Promo", 2);
        DeviceGroupDetailActivity detail = openFromDeviceTab(2, group.name, DeviceGroupDetailActivity.class);
        openTab(detail, R.string.goup_tab_list_device);
        DeviceGroupDeviceListFragment list = detail.listFragment;
        assertTrue(await(() -> list.adapter != null && list.adapter.mData.size() == 2));

        // Row 1 is drop; its long press opens a dialog whose device_edit_list text leads to the
        // edit screen.
        longPress(row(list.recyclerView, 1));
        DeviceManageTest.tapDialogText(detail.getString(R.string.device_edit_list));
        GroupDeviceListEditActivity edit = next(detail, GroupDeviceListEditActivity.class);
        // On the edit screen, row 1 is again drop, and it is checked and then deleted after the
        // Delete confirmation.
        tap(row(edit.recyclerView, 1));
        tap(edit.deleteTextView);
        tap(lastTextView(edit, edit.getString(R.string.delete)));
        assertTrue(await(() -> edit.listAdapter.mData.size() == 1));
        synchronized (cloud.state()) {
            assertEquals(java.util.List.of(keep.id), group.deviceIds);
        }
        // The removed device is told it left (400/429 "delete"); the list behind reloads (event 253).
        DeviceManageTest.awaitSim(drop.id, s -> "network".equals(s.mode) && s.commands.contains("400/429:delete"));
        assertTrue(await(() -> list.adapter.mData.size() == 1));

        // Only keep remains at row 0; opening it shows the media played by its group.
        tap(row(list.recyclerView, 0));
        GroupDeviceDetailActivity member = next(detail, GroupDeviceDetailActivity.class);
        // The member screen gets 300 ms before its media list is awaited.
        later(300);
        assertTrue(await(() -> member.mediaAdapter.mData.size() == 1));
        assertEquals("Promo", ((MediaInfoBean) member.mediaAdapter.mData.get(0)).getTitle());
    }

    /** Job 8: a group media's detail: the members playing it, and its name edited for the group. */
    @Test
    public void groupMediaDetailShowsItsDevicesAndRenames() throws Exception {
        State.User user = login();
        State.Device member = device(user, "iFAN2");
        State.Group group = group(user, 1, member);
        mediaOn(user, group.id, "Promo", 1);
        DeviceGroupDetailActivity detail = openFromDeviceTab(2, group.name, DeviceGroupDetailActivity.class);
        assertTrue(await(() -> detail.mediaFragment.adapter.mData.size() == 1));
        // The media fragment's list must already hold the one entry before its row is tapped.
        slideIn(detail);
        tap(row(detail.mediaFragment.recyclerView, 0));
        GroupMediaDetailActivity media = next(detail, GroupMediaDetailActivity.class);
        later(300);
        // The detail lists the devices playing this media, here the single member, and checks it
        // by name.
        assertTrue(await(() -> media.deviceAdapter.mData.size() == 1));
        assertEquals(member.name,
                ((com.belroria.ifan.module.main.MainDeviceInfobean) media.deviceAdapter.mData.get(0)).getName());

        // The name row opens an edit field; confirming with the sure text saves the new name for
        // the group.
        tap(media.nameItem);
        media.editText.setText("Promo 2");
        tap(textView(media, media.getString(R.string.sure_text)));
        assertTrue(await(() -> "Promo 2".equals(media.nameItem.getDataStr())));
        // The rename is stored on the group's media entry in the cloud.
        synchronized (cloud.state()) {
            assertEquals("Promo 2", cloud.state().mediaOn(group.id).get(0).name);
        }
        // The group's media tab behind reloads and shows the new title.
        assertTrue(await(() -> "Promo 2".equals(((MediaInfoBean) detail.mediaFragment.adapter.mData.get(0)).getTitle())));
    }

    /** Opens the list tab's menu and taps one of its lines. */
    private static void menu(DeviceGroupDetailActivity detail, int line) {
        // The popup is created by the toolbar menu tap, so the line is looked up on it only
        // afterwards.
        tap(detail.findViewById(R.id.toolbar_menu));
        tap(detail.popup.findViewById(line));
    }
}
