/*
 * Walks the schedule screens of a single device and of groups under Robolectric. Each test opens a
 * list, adds one schedule through the time zone and time pickers, and checks the request body and
 * what the device side received; the first two then delete the schedule again. Validation is
 * checked along the way: in the first test a save with no time zone and one with the end before
 * the start each raise a toast, and in the third equal start and end times do. pickOption and
 * pickTime drive the dialogs these screens open: pickOption finds the zone's index, sets the
 * dialog's NumberPicker to it and taps OK, which findTextView locates by a recursive text search.
 */
package com.belroria.ifan.module.device.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.ui.seekbar.picker.widget.view.TimePickerView;

import com.belroria.ifan.base.db.TimeZoneBeanDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupDetailActivity;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;
import com.belroria.ifan.module.device.detailsingle.DeviceSingleDetailActivity;
import com.belroria.ifan.module.device.divtime.PowerTimeDivActivity;
import com.belroria.ifan.module.device.divtime.PowerTimeListActivity;
import com.belroria.ifan.module.device.mediatime.MediaListActivity;
import com.belroria.ifan.module.device.mediatime.MediaTimeDivActivity;
import com.belroria.ifan.module.device.mediatime.MediaTimeListActivity;

import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.cloud.State;

/** Power on/off schedules of a device and media play schedules of a group. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest extends DetailTestBase {

    /** Job 6: the power schedule list of a device, a schedule added through the pickers, then deleted. */
    @Test
    public void powerScheduleIsListedAddedAndDeleted() throws Exception {
        State.User user = login();
        State.Device d = device(user, "iFAN");
        DeviceSingleDetailActivity detail = openDevice(d, 2);
        DeviceManagerFragment manager = detail.managerFragment;
        // The manager items exist only after the tab has loaded, so the await comes before the
        // tap.
        assertTrue(await(() -> manager.timeSwitchItem != null));
        tap(manager.timeSwitchItem);
        PowerTimeListActivity list = next(detail, PowerTimeListActivity.class);
        assertTrue(await(() -> cloud.state().lastRequest("device/media/time") != null));
        // The list request has been answered and nothing is scheduled yet, so the list starts
        // empty.
        assertEquals(0, list.adapter.mData.size());

        tap(list.findViewById(R.id.toolbar_menu));
        PowerTimeDivActivity add = next(list, PowerTimeDivActivity.class);
        // Nothing chosen: the time zone is asked for first.
        tap(add.findViewById(R.id.toolbar_menu));
        // Saving with nothing chosen stops at the time-zone tip, before any time check.
        assertEquals(add.getString(R.string.time_zone_not_null_tip), ShadowToast.getTextOfLatestToast());

        // The zone list loads asynchronously; opening the picker before it arrives would leave
        // nothing to choose from.
        assertTrue(await(() -> add.timeZones != null && add.timeZones.size() > 0));
        tap(add.timeZoneView);
        pickOption(add.timeZones, "Asia/Shanghai");
        // 18:30 to 8:00 is refused below because the close time must be later than the open time;
        // moving the end to 23:00 passes.
        pickTime(add, () -> add.timePicker, add.startTimeView, 18, 30);
        pickTime(add, () -> add.timePicker, add.endTimeView, 8, 0);
        // Ticking days one and five yields the week field "1,5,", with a comma after each day, as
        // the body check below expects.
        tap(add.timeOneCheckBox);
        tap(add.timeFiveCheckBox);
        tap(add.findViewById(R.id.toolbar_menu));
        assertEquals(add.getString(R.string.close_time_bigger_open_time_tip), ShadowToast.getTextOfLatestToast());

        pickTime(add, () -> add.timePicker, add.endTimeView, 23, 0);
        tap(add.findViewById(R.id.toolbar_menu));
        // Saving asks for confirmation first; the add screen finishes only after sure.
        tap(textView(add, add.getString(R.string.sure)));
        assertTrue(await(add::isFinishing));
        String body = cloud.state().lastRequest("device/media/time/add").body;
        assertTrue(body, body.contains("\"startTime\":\"18:30\"") && body.contains("\"endTime\":\"23:00\"")
                && body.contains("\"week\":\"1,5,\""));

        // The list reloads (event 213) and tells the device (300/308).
        assertTrue(await(() -> list.adapter.mData.size() == 1));
        // The first 13 characters hold start time, separator and end time, "18:30 一 23:00";
        // whatever follows on that row is not compared.
        assertEquals("18:30 一 23:00", ((TextView) row(list.recyclerView, 0).findViewById(R.id.tv_div_time))
                .getText().toString().substring(0, 13));
        // The device must report two or more schedule updates by now.
        DeviceManageTest.awaitSim(d.id, s -> s.scheduleUpdates >= 2);

        // Each row's own delete icon opens a confirmation, and sure removes the schedule.
        tap(row(list.recyclerView, 0).findViewById(R.id.iv_div_time_del));
        tap(textView(list, list.getString(R.string.sure)));
        assertTrue(await(() -> list.adapter.mData.isEmpty()));
        // No schedule in the cloud may still target this device.
        synchronized (cloud.state()) {
            assertTrue(cloud.state().schedules.values().stream().noneMatch(s -> s.targetId == d.id));
        }
    }

    /** Job 7: a group's schedule screens (list, add, delete), reached from its manager tab (list type 3). */
    @Test
    public void groupScheduleIsListedAddedAndDeleted() throws Exception {
        State.User user = login();
        State.Device member = device(user, "iFAN2");
        State.Group group = group(user, 1, member);
        DeviceGroupDetailActivity detail = openFromDeviceTab(2, group.name, DeviceGroupDetailActivity.class);
        openTab(detail, R.string.device_detail_tab_manager);
        DeviceGroupManagerFragment manager = detail.managerFragment;
        assertTrue(await(() -> manager.timeSwitchItem != null));
        // The media schedule entry is hidden for every group; the time switch entry is the one shown.
        assertEquals(View.GONE, manager.mediaTimeSwitchItem.getVisibility());
        tap(manager.timeSwitchItem);
        MediaTimeListActivity list = next(detail, MediaTimeListActivity.class);
        assertTrue(await(() -> cloud.state().lastRequest("device/cluster/media/time") != null));
        // The list request body for this group must carry type 3.
        assertTrue(cloud.state().lastRequest("device/cluster/media/time").body.contains("\"type\":3"));

        tap(list.findViewById(R.id.toolbar_menu));
        MediaTimeDivActivity add = next(list, MediaTimeDivActivity.class);
        // The media picking button is hidden on this add screen, unlike the memory group's below.
        assertEquals(View.GONE, add.floatActionButton.getVisibility());
        assertTrue(await(() -> add.timeZoneList != null && add.timeZoneList.size() > 0));
        tap(add.timeZoneItem);
        pickOption(add.timeZoneList, "Asia/Shanghai");
        pickTime(add, () -> add.timePicker, add.startTimeItem, 7, 0);
        pickTime(add, () -> add.timePicker, add.endTimeItem, 22, 15);
        // Only day seven is ticked, so the week field becomes "7,".
        tap(add.timeSevenCheckBox);
        tap(add.findViewById(R.id.toolbar_menu));
        tap(textView(add, add.getString(R.string.sure)));
        assertTrue(await(add::isFinishing));
        assertTrue(cloud.state().lastRequest("device/cluster/media/time/add").body.contains("\"week\":\"7,\""));
        assertTrue(await(() -> list.adapter.mData.size() == 1));
        // The group and its member hear of it (300/308, operate type 6).
        DeviceManageTest.awaitSim(member.id, s -> s.scheduleUpdates >= 1);

        tap(row(list.recyclerView, 0).findViewById(R.id.iv_div_time_del));
        tap(textView(list, list.getString(R.string.sure)));
        assertTrue(await(() -> list.adapter.mData.isEmpty()));
        synchronized (cloud.state()) {
            assertTrue(cloud.state().schedules.values().stream().noneMatch(s -> s.targetId == group.id));
        }
    }

    /** Job 7: the media play schedule of a memory group (list type 8), its media picked from the group's list. */
    @Test
    public void memoryGroupMediaScheduleTakesPickedMedia() throws Exception {
        State.User user = login();
        // A memory group (kind 2) with one device, whose list request must carry type 8.
        State.Group group = group(user, 2, device(user, "iFAN2"));
        State.Media promo = mediaOn(user, group.id, "Promo", 2);
        mediaOn(user, group.id, "Menu", 2);
        DeviceGroupDetailActivity detail = openFromDeviceTab(2, group.name, DeviceGroupDetailActivity.class);
        openTab(detail, R.string.device_detail_tab_manager);
        DeviceGroupManagerFragment manager = detail.managerFragment;
        assertTrue(await(() -> manager.mediaTimeSwitchItem != null));
        // No finger can reach this entry: the manager tab's own code hides it (GONE for every group type); its
        // listener is what would open the list.
        manager.mediaTimeSwitchItem.performClick();     // no finger: the tab's own code hides it
        MediaTimeListActivity list = next(detail, MediaTimeListActivity.class);
        assertTrue(await(() -> cloud.state().lastRequest("device/cluster/media/time") != null));
        assertTrue(cloud.state().lastRequest("device/cluster/media/time").body.contains("\"type\":8"));

        tap(list.findViewById(R.id.toolbar_menu));
        MediaTimeDivActivity add = next(list, MediaTimeDivActivity.class);
        tap(add.floatActionButton);
        MediaListActivity pick = next(add, MediaListActivity.class);
        assertTrue(await(() -> pick.adapter.mData.size() == 2));
        // Row 0 is Promo, the first media added, which the mediaIds check below expects.
        tap(row(pick.recyclerView, 0));
        tap(pick.deleteView);
        tap(textView(pick, pick.getString(R.string.sure)));
        // The picker finishes on the confirmation itself, so this is checked without waiting.
        assertTrue(pick.isFinishing());
        // The add screen receives the one picked media in its own adapter.
        assertTrue(await(() -> add.mediaAdapter.mData.size() == 1));

        assertTrue(await(() -> add.timeZoneList != null && add.timeZoneList.size() > 0));
        tap(add.timeZoneItem);
        pickOption(add.timeZoneList, "Asia/Shanghai");
        pickTime(add, () -> add.timePicker, add.startTimeItem, 9, 0);
        // Equal start and end times, 9:00 to 9:00, are refused with the end-after-start tip; 12:00
        // then passes.
        pickTime(add, () -> add.timePicker, add.endTimeItem, 9, 0);
        tap(add.timeTwoCheckBox);
        tap(add.findViewById(R.id.toolbar_menu));
        assertEquals(add.getString(R.string.end_time_bigger_start_time_tip), ShadowToast.getTextOfLatestToast());
        pickTime(add, () -> add.timePicker, add.endTimeItem, 12, 0);
        tap(add.findViewById(R.id.toolbar_menu));
        tap(textView(add, add.getString(R.string.sure)));
        assertTrue(await(add::isFinishing));
        // mediaIds lists the picked id followed by a comma, so an id of 5 gives "5,".
        assertTrue(cloud.state().lastRequest("device/cluster/media/time/add").body
                .contains("\"mediaIds\":\"" + promo.id + ",\""));
        assertTrue(await(() -> list.adapter.mData.size() == 1));
    }

    /** Chooses the entry of the showing option picker whose zone is {@code zone}, then OK. */
    static void pickOption(List<TimeZoneBeanDb> zones, String zone) {
        // Scans every zone and keeps the last match; -1 remains when none matches, and the
        // assertion then fails with the zone as its message.
        int index = -1;
        for (int i = 0; i < zones.size(); i++) {
            if (zone.equals(zones.get(i).getZone())) {
                index = i;
            }
        }
        assertTrue(zone, index >= 0);
        // The option picker is the latest dialog shown, so its decor view is searched.
        android.view.View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picker's value is set to the list index, which assumes the picker values count from
        // 0 in the same order as zones.
        find(root, NumberPicker.class).setValue(index);
        tap(okOf(root));
    }

    /** Taps a time row, sets the time picker it opens and confirms. */
    static void pickTime(Activity activity, Supplier<TimePickerView> picker, android.view.View row, int hour, int minute) {
        // The row is tapped first and the supplier is read afterwards, because the picker field is
        // read only once the row has opened it.
        tap(row);
        TimePickerView p = picker.get();
        p.hourWheel.setValue(hour);
        p.minuteWheel.setValue(minute);
        tap(p.confirmButton);
    }

    private static android.view.View okOf(android.view.View root) {
        // The OK label comes from the platform's android.R.string.ok in the dialog's context, so
        // it follows the current locale.
        android.view.View v = findTextView(root, root.getContext().getString(android.R.string.ok));
        assertTrue(v != null);
        return v;
    }

    /**
     * Depth-first search in child order that returns the first TextView, Buttons included, whose
     * text equals the given text, or null when none does.
     */
    private static android.view.View findTextView(android.view.View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View v = findTextView(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
