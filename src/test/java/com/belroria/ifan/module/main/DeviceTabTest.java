/*
 * Drives the main screen's device tab (single devices, fan walls and groups) and the
 * group-creation and device-picker screens through taps, long presses and dialogs. Static helpers
 * log a user in, seed the shared cloud state with devices, boxes and groups, run the main looper
 * until a condition holds, and read cells, dialog texts, toasts and the IM messages a user sent.
 * Each test logs in before launching the main screen, because the stored token and user id decide
 * what the app loads. Assertions check the UI lists, the cloud's records and requests, LitePal
 * rows and the IM traffic.
 */
package com.belroria.ifan.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.SpUtils;

import com.belroria.ifan.AppTest;
import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.google.R;
import com.belroria.ifan.base.db.BoxRatioDb;
import com.belroria.ifan.base.db.LanClusterDb;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.devicecluster.GroupFragment;
import com.belroria.ifan.module.device.devicecombin.CombinFragment;
import com.belroria.ifan.module.device.creategroup.DeviceListActivity;
import com.belroria.ifan.module.device.creategroup.GroupCreateActivity;
import com.belroria.ifan.module.device.devicesingle.SingleFragment;
import com.belroria.ifan.service.NetworkService;
import com.belroria.ifan.ui.activitys.devices.SelectDeviceActivity;
import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.belroria.library.qrcode.activity.CaptureActivity;

import im.netty.NettyImManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import loadmore.LoadMoreView;
import org.litepal.LitePal;

import stub.cloud.State;

/** The device tab of the main screen (single devices, fan walls, groups), against the cloud and IM stand-ins. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest extends AppTest {

    /**
     * Logs a new user in as the login screen leaves the app (token and user id stored, token header set),
     * and gives the IM link to that user as the logged-in app's start does.
     */
    public static State.User login() throws InterruptedException {
        // The phone number carries a suffix taken from System.nanoTime, so repeated logins in one
        // JVM add users with different numbers.
        State.User user = cloud.state().addUser("139" + (System.nanoTime() % 100000000L + 100000000L), "123456", "Demo");
        SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_TOKEN", cloud.state().newToken(user.id))
                .putLong("SHAREDPREFE_USER_ID", user.id).apply();
        BaseApplication.getInstance().addTokenHeader();
        // The link of an earlier login is closed (a timer tick may open the new user's own meanwhile).
        app.net.tcp.NettyTcpClient2 old = NettyImManager.getInstance().nettyClient;
        // There is only an old link when an earlier test in this JVM logged in.
        if (old != null) {
            // The result is not asserted: after 5 s the disconnect goes ahead anyway. When the
            // connect has started, it waits for the worker group to exist so that disconnect does
            // not meet a half-built client.
            await(5, () -> old.workerGroup != null || !old.connecting);    // its connect thread has started
            NettyImManager.getInstance().disconnect();
            // It closes once its event loop has been quiet for 2 s (up to 15 s while writes go on).
            assertTrue("IM link not closed", await(20, () -> !old.connected && !old.connecting));
        }
        // Binding NetworkService stands for the logged-in app's start, which gives the IM link to
        // the new user.
        bindServices(NetworkService.class);
        return user;
    }

    /** {@link #login()}, then waits until the IM stand-in has the user logged in (the first link of a JVM is slow). */
    static State.User loginWithIm() throws InterruptedException {
        State.User user = login();
        // Up to 20 s, because the IM server has to see this user's id among its logged-in users.
        assertTrue("no IM login", await(20, () -> im.loggedInUsers().contains(user.id)));
        return user;
    }

    /** A device the stand-in knows, bound to the user (or to nobody when userId is 0). */
    public static State.Device device(State.User user, String name) {
        // The SN is the name, a dash and nanoTime modulo one million, for example PAGE03-482117.
        // "iFAN2" is passed as given.
        State.Device d = cloud.state().addKnownDevice(name + "-" + System.nanoTime() % 1000000, "iFAN2");
        // With a null user the device stays unbound, so the add tests can claim it.
        if (user != null) {
            cloud.state().bindDevice(d.sn, user.id);
        }
        return d;
    }

    static SingleFragment singleTab(MainActivity main) {
        // The device tab holds its pages in order: 0 single devices, 1 fan walls and 2 groups, as
        // the tab helpers below index them.
        return (SingleFragment) ((DeviceFragment) main.currentFragment).fragments.get(0);
    }

    /** Runs the main looper until the condition holds or the seconds pass. */
    public static boolean await(int seconds, BooleanSupplier condition) throws InterruptedException {
        // seconds × 100 rounds, each idling the main looper and then sleeping 10 ms. Since idling
        // also takes time, await(5, …) can last longer than 5 s. Posted main-thread work runs
        // before each check, and false on timeout is left for the caller to assert.
        for (int i = 0; i < seconds * 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** The text of a view in the cell at this adapter position, or "" while the cell is not laid out. */
    static String cellText(RecyclerView list, int position, int viewId) {
        // This is null while the RecyclerView has not bound that position, which this method turns
        // into "" so callers can poll until the text appears.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(viewId)).getText().toString();
    }

    static int size(List<?> list) {
        // -1 for a list not yet loaded keeps "not loaded" apart from an empty list, so size(...)
        // == 0 only holds after a load.
        return list == null ? -1 : list.size();
    }

    static View cell(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Unlike cellText, a position that is not laid out fails the test here.
        assertNotNull("no cell at " + position, holder);
        return holder.itemView;
    }

    /** Taps the button with this text on a dialog. */
    static void tap(FspAlertView dialog, String text) {
        // Buttons are looked up among the shown dialog's TextViews, so a closed dialog is reported
        // before any search.
        assertTrue("dialog not showing", dialog.isShowing());
        List<TextView> found = new ArrayList<>();
        collectTexts(dialog.rootView, found);
        // contentEquals compares the CharSequence as shown, spans included. The first match in
        // tree order is tapped, and no match fails with the missing label.
        tap(found.stream().filter(t -> text.contentEquals(t.getText())).findFirst()
                .orElseThrow(() -> new AssertionError("no button \"" + text + "\"")));
    }

    /** The texts a dialog shows. */
    static List<String> dialogTexts(FspAlertView dialog) {
        List<TextView> found = new ArrayList<>();
        collectTexts(dialog.rootView, found);
        return found.stream().map(t -> t.getText().toString()).collect(Collectors.toList());
    }

    /**
     * Depth-first and pre-order, so texts come out in layout order. Buttons and EditTexts extend
     * TextView, so they are collected too.
     */
    private static void collectTexts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static boolean toastIs(String text) {
        // Only the latest toast is compared, so a message that is still the latest from an earlier
        // step matches as well.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** What a test saw, for its log. */
    static void note(String what) {
        System.out.println("[device tab] " + what);
    }

    /** The heads of the IM messages of this type the user sent, in order. */
    static List<MessageProtobuf.Head> sent(State.User user, int type, int content) {
        // The IM server's received messages of this type and content, kept in arrival order and
        // narrowed to those whose head names this user as sender.
        return im.receivedOf(type, content).stream().map(MessageProtobuf.Msg::getHead)
                .filter(h -> h.getFromId() == user.id).collect(Collectors.toList());
    }

    /** How many IM messages of this type the user sent to this target. */
    static long sentTo(State.User user, int type, int content, long toId) {
        // For example, sentTo(user, 400, 420, id) counts the status queries sent to that one
        // device.
        return sent(user, type, content).stream().filter(h -> h.getToId() == toId).count();
    }

    /** Opens the toolbar "+" menu and taps one of its rows. */
    static void addMenu(MainActivity main, int rowId) {
        tap(main.findViewById(R.id.toolbar_menu));
        // Idling after the "+" tap lets the popup lay out before its row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The row is searched in the popup's own view tree, not in the activity's.
        tap(main.popupWindow.findViewById(rowId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Menu "+" → "add device", types the SN and confirms. */
    static void addBySn(MainActivity main, String sn) {
        // This row opens the main screen's back-press dialog, whose etName field takes the SN.
        addMenu(main, R.id.line_single);
        ((EditText) main.backPressAlertView.contentContainer.findViewById(R.id.etName)).setText(sn);
        tap(main.backPressAlertView, main.getString(R.string.sure_text));
    }

    /**
     * 21 devices fill one page of 20 and leave one for page 2, which the scroll below loads.
     */
    @Test
    public void singleDevicesListPagesSearchesAndShowsOnlineDots() throws Exception {
        State.User user = loginWithIm();
        State.Device first = null;
        State.Device last = null;
        for (int i = 0; i < 21; i++) {
            last = device(user, String.format("PAGE%02d", i));
            // Keeps the first device made, while last ends as the twenty-first.
            first = first == null ? last : first;
        }
        // Only the last device is offline, and it is on page 2, so every page-1 cell can turn
        // "Online".
        im.setOnline(last.id, false);

        MainActivity main = launchMain();
        SingleFragment single = singleTab(main);
        // 20 of the 21 devices means only page 1 is loaded.
        assertTrue(await(5, () -> size(single.deviceList) == 20));
        assertEquals(first.sn, single.deviceList.get(0).getSnCode());
        // Status query 400/420 (op 1) to each listed device; the stand-in's DeviceStatu turns the dot on.
        final long firstId = first.id;
        assertTrue(await(3, () -> "Online".equals(cellText(single.recyclerView, 0, R.id.tv_device_online))));
        // Exactly one status query has reached the first device by now, one per listing.
        assertEquals(1, sentTo(user, 400, 420, firstId));
        assertEquals(first.sn, cellText(single.recyclerView, 0, R.id.tv_device_title));
        note("page 1: " + single.deviceList.size() + " devices, first cell " + first.sn + " " + cellText(single.recyclerView, 0, R.id.tv_device_online));

        // Scrolling to the end asks for page 2.
        single.recyclerView.scrollToPosition(single.adapter.getItemCount() - 1);
        // The first idle runs the scroll, and the 300 ms idle runs work posted with a delay, such
        // as the load-more request.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(await(5, () -> size(single.deviceList) == 21));
        // The last device/list request asked for page 2.
        assertTrue(cloud.state().lastRequest("device/list").body.contains("\"page\":2"));

        // Search by SN: only the offline device is left, with the grey "Offline" state (its query got 400/415).
        single.searchEdit.setText(last.sn);
        // Copied into a final local so the lambda below can use it.
        final long lastId = last.id;
        // Two queries to the last device: one when page 2 listed it and one when the search result
        // listed it again.
        assertTrue(await(5, () -> size(single.deviceList) == 1 && sentTo(user, 400, 420, lastId) == 2));
        // Search results are shown from the top, so position 0 is scrolled in before its cell is
        // read.
        single.recyclerView.scrollToPosition(0);
        assertTrue(await(2, () -> "Offline".equals(cellText(single.recyclerView, 0, R.id.tv_device_online))));
        note("page 2 and search " + last.sn + ": " + single.deviceList.size() + " device, " + cellText(single.recyclerView, 0, R.id.tv_device_online));
        assertEquals(last.sn, single.deviceList.get(0).getSnCode());
    }

    @Test
    public void addDeviceBySnFromTheAddMenu() throws Exception {
        // No IM wait here, because this test only checks the cloud binding and the list.
        State.User user = login();
        State.Device free = device(null, "ADD");
        MainActivity main = launchMain();
        SingleFragment single = singleTab(main);
        // Waits until the fragment's list and refresh views exist before the menu is used.
        assertTrue(await(5, () -> single.deviceList != null && single.swipeRefreshLayout != null));

        // The SN has spaces before and after it, and the binding must still succeed.
        addBySn(main, "  " + free.sn + " ");
        String added = main.getString(R.string.main_add_device_success, free.sn);
        assertTrue(await(5, () -> toastIs(added)));
        // The cloud now records this user as the device's owner.
        assertEquals(user.id, cloud.state().deviceBySn(free.sn).ownerId);
        // Event 601 reloads the list.
        assertTrue(await(5, () -> size(single.deviceList) == 1 && free.sn.equals(single.deviceList.get(0).getSnCode())));
        note("add by SN: toast \"" + ShadowToast.getTextOfLatestToast() + "\", list " + single.deviceList);
    }

    @Test
    public void addDeviceRefusalsShowTheirMessages() throws Exception {
        // The other user is added without logging in, so the later login leaves this user as the
        // one the app uses.
        State.User other = cloud.state().addUser("13700000000", "123456", "Other");
        State.Device taken = device(other, "TAKEN");
        State.User user = login();
        State.Device mine = device(user, "MINE");
        MainActivity main = launchMain();

        // Three refusals in a row, each checked by its own toast: an unknown SN, the user's own
        // device, then a device owned by the other user.
        addBySn(main, "NO-SUCH-SN");
        assertTrue(await(5, () -> toastIs(main.getString(R.string.device_not_existent))));
        addBySn(main, mine.sn);
        assertTrue(await(5, () -> toastIs(main.getString(R.string.device_already_add))));
        addBySn(main, taken.sn);
        assertTrue(await(5, () -> toastIs(main.getString(R.string.device_has_been_occupy))));
        note("add refusals: 1203/1723/1201 toasts seen, last \"" + ShadowToast.getTextOfLatestToast() + "\"");
        // The refused add leaves the other user as owner.
        assertEquals(other.id, cloud.state().deviceBySn(taken.sn).ownerId);
    }

    @Test
    public void addDeviceByQrScan() throws Exception {
        State.User user = login();
        State.Device free = device(null, "QR");
        MainActivity main = launchMain();
        // The camera permission is granted before the menu tap, so the scanner is started with no
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        addMenu(main, R.id.line_sweep);
        // Robolectric records the start for result without running CaptureActivity, and the scan
        // result is delivered by hand below.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(100, scan.requestCode);

        // The scanned SN ends in a newline, and the binding must still succeed.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", free.sn + "\n"));
        assertTrue(await(5, () -> toastIs(main.getString(R.string.main_add_device_success, free.sn))));
        assertEquals(user.id, cloud.state().deviceBySn(free.sn).ownerId);
        assertTrue(await(5, () -> size(singleTab(main).deviceList) == 1));
        note("add by QR: CaptureActivity for request " + scan.requestCode + ", toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
    }

    @Test
    public void unbindDeviceByLongPress() throws Exception {
        // The IM login is awaited because the unbind is checked in IM messages too.
        State.User user = loginWithIm();
        State.Device keep = device(user, "KEEP");
        State.Device gone = device(user, "GONE");
        MainActivity main = launchMain();
        SingleFragment single = singleTab(main);
        // The wait covers both loading and binding of cell 1, since the long press needs its view.
        assertTrue(await(5, () -> size(single.deviceList) == 2
                && !cellText(single.recyclerView, 1, R.id.tv_device_title).isEmpty()));

        // Devices are listed in the order they were made, so cell 1 is the GONE device.
        longPress(cell(single.recyclerView, 1));
        assertTrue(dialogTexts(single.alertView).contains(main.getString(R.string.single_delete_device_tip, gone.sn)));
        tap(single.alertView, main.getString(R.string.sure));

        assertTrue(await(5, () -> size(single.deviceList) == 1));
        assertEquals(keep.sn, single.deviceList.get(0).getSnCode());
        // The unbind is an HTTP DELETE on device/{id}.
        assertEquals("DELETE", cloud.state().lastRequest("device/" + gone.id).method);
        // An owner id of 0 means the device is bound to nobody.
        assertEquals(0, cloud.state().deviceBySn(gone.sn).ownerId);
        // The device hears "delete" (400/429), then a media sync (300/307) 800 ms later.
        assertTrue(await(3, () -> sentTo(user, 400, 429, gone.id) == 1));
        assertEquals("delete", sent(user, 400, 429).get(0).getExtend());
        // Idling 1000 ms covers the 800 ms delay before the media sync is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(await(3, () -> sentTo(user, 300, 307, gone.id) == 1));
        note("unbind: DELETE device/" + gone.id + ", left " + single.deviceList + ", IM 400/429 delete + 300/307");
    }

    /** Taps the "Fan walls" tab: its list loads when it is first shown. */
    static CombinFragment wallTab(MainActivity main) {
        // The tab is found by its label text.
        tap(textView(main, main.getString(R.string.device_tab_combin)));
        slideIn(main);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 1 of the device tab is the fan-wall list.
        return (CombinFragment) ((DeviceFragment) main.currentFragment).fragments.get(1);
    }

    static State.Box box(State.User owner) {
        // The auth code and password get nanoTime suffixes, so each box differs from the others
        // made in this JVM.
        State.Box b = cloud.state().addKnownBox("BOX-" + System.nanoTime() % 1000000, "pw" + System.nanoTime() % 10000);
        // The owner is set straight on the box the cloud state holds; 0 leaves the box free to be
        // added.
        b.ownerId = owner == null ? 0 : owner.id;
        return b;
    }

    /** Menu "+" → "add fan wall", types the auth code and password and confirms. */
    static void addBox(MainActivity main, String authCode, String password) {
        // This row opens the secondary dialog, with et_Name for the auth code and et_password for
        // the password.
        addMenu(main, R.id.line_splice);
        ((EditText) main.secondaryAlertView.contentContainer.findViewById(R.id.et_Name)).setText(authCode);
        ((EditText) main.secondaryAlertView.contentContainer.findViewById(R.id.et_password)).setText(password);
        tap(main.secondaryAlertView, main.getString(R.string.sure_text));
    }

    @Test
    public void fanWallsListAddByAuthCodeAndDelete() throws Exception {
        State.User user = loginWithIm();
        State.Box mine = box(user);
        State.Box free = box(null);
        MainActivity main = launchMain();
        CombinFragment walls = wallTab(main);
        // Only the user's own box is listed; the free box belongs to nobody yet.
        assertTrue(await(5, () -> size(walls.dataList) == 1));
        assertEquals(mine.name, walls.dataList.get(0).getName());
        // Status query 400/420 with op 5 (box) for each listed box.
        assertTrue(await(3, () -> sent(user, 400, 420).stream()
                .anyMatch(h -> h.getToId() == mine.id && h.getToOperateType() == 5)));

        addBox(main, free.authCode, free.authPwd);
        assertTrue(await(5, () -> toastIs(main.getString(R.string.main_add_box_success))));
        // This box is the object the cloud state holds, so its ownerId shows the binding the add
        // made.
        assertEquals(user.id, free.ownerId);
        assertTrue(await(5, () -> size(walls.dataList) == 2));

        // Long-press the first box → "Yes": deleted on the cloud and from the list.
        assertTrue(await(2, () -> walls.recyclerView.findViewHolderForAdapterPosition(0) != null));
        // The long press goes to the inner rlyt_group_item view of the cell, not to the cell's
        // root view.
        longPress(cell(walls.recyclerView, 0).findViewById(R.id.rlyt_group_item));
        assertTrue(dialogTexts(walls.alertView).contains(main.getString(R.string.combin_del_tip)));
        tap(walls.alertView, main.getString(R.string.sure));
        assertTrue(await(5, () -> size(walls.dataList) == 1));
        assertEquals(free.name, walls.dataList.get(0).getName());
        // Deleting the box unbinds it on the cloud.
        assertEquals(0, mine.ownerId);
        note("fan walls: added " + free.authCode + ", deleted " + mine.authCode + ", left " + walls.dataList.get(0).getName());
    }

    @Test
    public void addFanWallRefusalsShowTheirMessages() throws Exception {
        // A phone number different from the other refusal test's, so both users can exist in the
        // same cloud state.
        State.User other = cloud.state().addUser("13700000001", "123456", "Other");
        State.Box taken = box(other);
        State.User user = login();
        State.Box mine = box(user);
        MainActivity main = launchMain();

        // A wrong password with a valid auth code gives the auth-or-password error.
        addBox(main, mine.authCode, "wrong");
        assertTrue(await(5, () -> toastIs(main.getString(R.string.combin_authorization_or_password_error_tip))));
        addBox(main, mine.authCode, mine.authPwd);
        assertTrue(await(5, () -> toastIs(main.getString(R.string.video_wall_box_already_add))));
        addBox(main, taken.authCode, taken.authPwd);
        assertTrue(await(5, () -> toastIs(main.getString(R.string.combin_already_occupy_tip))));
        // Both fields are needed: with one empty nothing is sent.
        int requests = cloud.state().requests.size();
        // The auth code is given but the password is empty, so the dialog has to refuse locally.
        addBox(main, mine.authCode, "");
        shadowOf(Looper.getMainLooper()).idle();
        // The cloud's request count is unchanged, which shows nothing was sent.
        assertEquals(requests, cloud.state().requests.size());
    }

    /** Menu "+" → "create video wall" with a name, rows and columns, confirmed. */
    static void createWall(MainActivity main, String name, String rows, String cols) {
        // This row opens the secondary dialog with the name, row and column fields.
        addMenu(main, R.id.line_create_splice);
        View form = main.secondaryAlertView.contentContainer;
        ((EditText) form.findViewById(R.id.et_Name)).setText(name);
        ((EditText) form.findViewById(R.id.et_row)).setText(rows);
        ((EditText) form.findViewById(R.id.et_column)).setText(cols);
        tap(main.secondaryAlertView, main.getString(R.string.sure_text));
        // Idling lets the toast or the database write finish before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void localVideoWallIsStoredListedAndDeleted() throws Exception {
        State.User user = login();
        MainActivity main = launchMain();
        CombinFragment walls = wallTab(main);
        // A new user owns no boxes and has no stored walls, so the list loads empty.
        assertTrue(await(5, () -> size(walls.dataList) == 0));

        createWall(main, "Hall", "3", "4");
        // The wall is read straight back from LitePal right after confirming.
        List<BoxRatioDb> stored = LitePal.findAll(BoxRatioDb.class);
        assertEquals(1, stored.size());
        assertEquals("Hall", stored.get(0).getName());
        assertEquals(3, stored.get(0).getRows());
        assertEquals(4, stored.get(0).getCols());
        assertEquals(user.id, stored.get(0).getUserID());
        // Event 602 reloads the tab: the local wall is listed with its rows / columns.
        assertTrue(await(5, () -> size(walls.dataList) == 1 && walls.dataList.get(0).getIsLocal()));
        // The cell shows rows, then columns, in the SN field: "3 / 4" for 3 rows and 4 columns.
        assertTrue(await(2, () -> "3 / 4".equals(cellText(walls.recyclerView, 0, R.id.tv_device_sn))));
        assertEquals("Hall", cellText(walls.recyclerView, 0, R.id.tv_device_title));
        note("video wall: stored " + stored.get(0).getName() + ", cell shows " + cellText(walls.recyclerView, 0, R.id.tv_device_sn));

        // Limits: a name is needed, rows given, at most 10 rows and 10 columns.
        createWall(main, "", "2", "2");
        // An empty name is refused with its own message.
        assertTrue(toastIs(main.getString(R.string.video_wall_name_tip2)));
        createWall(main, "Empty", "", "2");
        // Empty rows are refused with their own message.
        assertTrue(toastIs(main.getString(R.string.video_wall_row_tip)));
        createWall(main, "Big", "11", "2");
        // 11 rows is over the limit of 10.
        assertTrue(toastIs(main.getString(R.string.video_wall_tip)));
        createWall(main, "Wide", "1", "11");
        // 11 columns is over the limit of 10.
        assertTrue(toastIs(main.getString(R.string.video_wall_tip)));
        // 10 by 10 is accepted, so the limit of 10 is inclusive.
        createWall(main, "Max", "10", "10");
        // Hall and Max are stored; none of the refused inputs added a row.
        assertEquals(2, LitePal.findAll(BoxRatioDb.class).size());

        // Long-press the local wall → "Yes": its row is gone.
        assertTrue(await(5, () -> size(walls.dataList) == 2
                && walls.recyclerView.findViewHolderForAdapterPosition(0) != null));
        // Position 0 is Hall, since after the delete only Max is left in the database.
        longPress(cell(walls.recyclerView, 0).findViewById(R.id.rlyt_group_item));
        tap(walls.alertView, main.getString(R.string.sure));
        assertTrue(await(5, () -> size(walls.dataList) == 1));
        assertEquals("Max", LitePal.findAll(BoxRatioDb.class).get(0).getName());
    }

    /** Taps the groups tab: its list loads when it is first shown. */
    static GroupFragment groupTab(MainActivity main) {
        // The groups page is found by the label device_tab_mine.
        tap(textView(main, main.getString(R.string.device_tab_mine)));
        slideIn(main);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 2 of the device tab is the group list.
        return (GroupFragment) ((DeviceFragment) main.currentFragment).fragments.get(2);
    }

    static State.Group group(State.User owner, String name, int type, State.Device... members) {
        State.Group g = new State.Group();
        // The id comes from the cloud state's own sequence, so it does not clash with ids it gives
        // out elsewhere.
        g.id = cloud.state().nextId();
        g.ownerId = owner.id;
        g.name = name;
        g.type = type;
        for (State.Device d : members) {
            g.deviceIds.add(d.id);
        }
        // Inserted under the state's monitor, so the write is ordered with other code that touches
        // groups under the same lock.
        synchronized (cloud.state()) {
            cloud.state().groups.put(g.id, g);
        }
        return g;
    }

    /** Taps one of the new-group screen's ways to add a device, opening its "+" menu first. */
    static void addFrom(GroupCreateActivity create, View button) {
        // The add button is tapped only while the menu is collapsed, so a menu already open is not
        // toggled shut.
        if (!create.actionMenu.expanded) {
            tap(create.actionMenu.addButton);
        }
        tap(button);
    }

    @Test
    public void groupsListAndDeleteByLongPress() throws Exception {
        State.User user = loginWithIm();
        State.Device member = device(user, "MEMBER");
        // A type 1 (sequential) group with one member, next to an empty type 2 group.
        State.Group hall = group(user, "Hall", 1, member);
        State.Group wall = group(user, "Wall", 2);
        MainActivity main = launchMain();
        GroupFragment groups = groupTab(main);
        assertTrue(await(5, () -> size(groups.dataList) == 2
                && groups.recyclerView.findViewHolderForAdapterPosition(1) != null));
        // The title is the type label, a colon and the group name.
        assertEquals(main.getString(R.string.group_netdevice) + ":Hall", cellText(groups.recyclerView, 0, R.id.tv_device_title));
        assertEquals(main.getString(R.string.group_netfanwall) + ":Wall", cellText(groups.recyclerView, 1, R.id.tv_device_title));
        // A sequential (type 1) group is told "add" (400/429, op 6) when listed; a memory group is not.
        assertTrue(await(3, () -> sent(user, 400, 429).stream()
                .anyMatch(h -> h.getToId() == hall.id && h.getToOperateType() == 6 && "add".equals(h.getExtend()))));
        // The type 2 group gets no 400/429 message.
        assertEquals(0, sentTo(user, 400, 429, wall.id));

        longPress(cell(groups.recyclerView, 0).findViewById(R.id.rlyt_group_item));
        assertTrue(dialogTexts(groups.alertView).contains(main.getString(R.string.group_confirm_del_tip, "Hall")));
        // This dialog's confirm button reads "delete", not "sure".
        tap(groups.alertView, main.getString(R.string.delete));
        assertTrue(await(5, () -> size(groups.dataList) == 1));
        assertEquals("Wall", groups.dataList.get(0).getName());
        // The group is gone from the cloud as well as from the list.
        assertTrue(cloud.state().groupsOf(user.id).stream().noneMatch(g -> g.id == hall.id));
        note("groups: deleted Hall, left " + groups.dataList.get(0).getName());
        // Its member hears "delete" (400/429, op 1).
        assertTrue(await(3, () -> sent(user, 400, 429).stream()
                .anyMatch(h -> h.getToId() == member.id && "delete".equals(h.getExtend()))));
    }

    /** Scrolling a full page of groups loads page 2, which adds no second copy of a stored local group. */
    @Test
    public void groupsPageTwoListsTheLocalGroupOnce() throws Exception {
        State.User user = login();
        // Twenty cloud groups fill page 1, and with the local group below the adapter holds 21
        // rows.
        for (int i = 1; i <= 20; i++) {
            group(user, "Wall " + i, 2);
        }
        LanClusterDb local = new LanClusterDb();
        local.setName("Lobby");
        local.setLanID("lan-lobby");
        local.save();
        MainActivity main = launchMain();
        GroupFragment groups = groupTab(main);
        assertTrue(await(5, () -> size(groups.adapter.mData) == 21));
        // The large offset scrolls to the end of the list, which triggers load-more.
        groups.recyclerView.scrollBy(0, 1_000_000);
        // The end state means page 2 came back with nothing to add.
        assertTrue(await(() -> groups.adapter.loadMoreView.loadMoreState == LoadMoreView.STATUS_END));
        assertTrue(cloud.state().lastRequest("device/cluster/list").body.contains("\"page\":2"));
        // Still 21 rows: page 2 did not add the local group a second time.
        assertEquals(21, size(groups.adapter.mData));
    }

    @Test
    public void createGroupWithPickedScannedAndTypedDevices() throws Exception {
        State.User user = loginWithIm();
        State.Device picked = device(user, "PICK");
        // The user owns two devices, so the picker lists two and the test picks only the first.
        device(user, "OTHER");    // listed by the picker, not picked
        // Both the typed and the scanned device start unbound, and adding them in the group screen
        // binds them to the user.
        State.Device typed = device(null, "TYPED");
        State.Device scanned = device(null, "SCAN");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = launchMain();
        GroupFragment groups = groupTab(main);
        assertTrue(await(5, () -> size(groups.dataList) == 0));

        addMenu(main, R.id.line_group);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupCreateActivity.class.getName(), open.getComponent().getClassName());
        // The main screen's start is only recorded, so the create screen is built from that
        // intent.
        GroupCreateActivity create = Robolectric.buildActivity(GroupCreateActivity.class, open).setup().get();
        create.groupNameEdit.setText("Lobby");
        // The sequential choice makes the saved group type 1, as asserted after save.
        create.sequentialRadio.setChecked(true);

        // Pick from my device list (request 1000): the list screen returns the checked device.
        addFrom(create, create.deviceListActionButton);
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(1000, pick.requestCode);
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, pick.intent).setup().get();
        // Waits for both of the user's devices and for the first cell to be bound before tapping.
        assertTrue(await(5, () -> size(list.selectedDevices) == 2
                && list.recyclerView.findViewHolderForAdapterPosition(0) != null));
        // The first cell is the PICK device, the first made.
        tap(cell(list.recyclerView, 0));
        // tvDelete is the picker's confirm button here; it opens the confirm dialog.
        tap(list.tvDelete);
        assertTrue(dialogTexts(list.deleteAlertView).contains(list.getString(R.string.device_list_sure_choice_tip)));
        tap(list.deleteAlertView, list.getString(R.string.sure_text));
        assertTrue(list.isFinishing());
        // The picker's result is delivered to the create screen by hand, since Robolectric does
        // not chain the two activities.
        shadowOf(create).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(1, size(create.deviceAdapter.mData));

        // Add one by SN (the SN button's dialog) and one by QR scan (request 100): both are bound to me.
        addFrom(create, create.snActionButton);
        ((EditText) create.alertView.contentContainer.findViewById(R.id.etName)).setText(typed.sn);
        tap(create.alertView, create.getString(R.string.sure_text));
        // The typed device is the second entry.
        assertTrue(await(5, () -> size(create.deviceAdapter.mData) == 2));
        addFrom(create, create.sweepActionButton);
        // Idling lets the menu action run before the recorded scanner start is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult scan = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(100, scan.requestCode);
        shadowOf(create).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", scanned.sn));
        assertTrue(await(5, () -> size(create.deviceAdapter.mData) == 3));

        // Save: the group exists on the cloud, each member hears "add", and the group tab lists it.
        tap(create.findViewById(R.id.toolbar_menu));
        // Saving closes the create screen once the cloud has accepted the group.
        assertTrue(await(5, () -> create.isFinishing()));
        State.Group made = cloud.state().groupsOf(user.id).get(0);
        assertEquals("Lobby", made.name);
        assertEquals(1, made.type);
        // Members keep the order they were added: picked, typed, then scanned.
        assertEquals(List.of(picked.id, typed.id, scanned.id), made.deviceIds);
        // Each of the three members gets an "add" message with op 1.
        assertTrue(await(3, () -> sent(user, 400, 429).stream().filter(h -> "add".equals(h.getExtend())
                && h.getToOperateType() == 1).count() == 3));
        // The group tab reloads and lists the new group.
        assertTrue(await(5, () -> size(groups.dataList) == 1 && "Lobby".equals(groups.dataList.get(0).getName())));
        note("group created on the cloud: " + made.name + " type " + made.type + " devices " + made.deviceIds + ", listed");
    }

    @Test
    public void createGroupRefusals() throws Exception {
        State.User user = login();
        MainActivity main = launchMain();
        addMenu(main, R.id.line_group);
        GroupCreateActivity create = Robolectric.buildActivity(GroupCreateActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View save = create.findViewById(R.id.toolbar_menu);

        // Saving with no name is refused first.
        tap(save);
        assertTrue(toastIs(create.getString(R.string.group_name_not_null)));
        // Nine characters is too long for a group name.
        create.groupNameEdit.setText("NineChars");
        tap(save);
        assertTrue(toastIs(create.getString(R.string.gourp_name_not_form)));
        // Eight characters passes the name check, so the refusal moves on to the empty device
        // list.
        create.groupNameEdit.setText("EightChr");
        tap(save);
        assertTrue(toastIs(create.getString(R.string.group_add_device_not_null)));
        // An unknown SN is refused with its message and adds nothing.
        addFrom(create, create.snActionButton);
        ((EditText) create.alertView.contentContainer.findViewById(R.id.etName)).setText("NO-SUCH-SN");
        tap(create.alertView, create.getString(R.string.sure_text));
        assertTrue(await(5, () -> toastIs(create.getString(R.string.device_not_existent))));
        // The refused SN added no device, and no group reached the cloud.
        assertEquals(0, size(create.deviceAdapter.mData));
        assertTrue(cloud.state().groupsOf(user.id).isEmpty());
    }

    @Test
    public void createMemoryGroupWithPickedFanWalls() throws Exception {
        State.User user = login();
        State.Box wall = box(user);
        box(user);    // listed by the picker, not picked
        MainActivity main = launchMain();
        GroupFragment groups = groupTab(main);
        assertTrue(await(5, () -> size(groups.dataList) == 0));
        addMenu(main, R.id.line_group);
        GroupCreateActivity create = Robolectric.buildActivity(GroupCreateActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        create.groupNameEdit.setText("Stage");
        // The memory choice makes the saved group type 2, made of fan walls.
        create.divRadio.setChecked(true);

        // A memory group is made of fan walls: its picker lists my boxes (splice/list); the first is picked.
        addFrom(create, create.deviceListActionButton);
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        // This extra is 3 for the memory group's picker.
        assertEquals(3, pick.intent.getIntExtra("ACTIVITY_START_PARAM_THREE", 0));
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, pick.intent).setup().get();
        // Both of the user's boxes are listed, and the first cell must be bound before it is
        // tapped.
        assertTrue(await(5, () -> size(list.selectedDevices) == 2
                && list.recyclerView.findViewHolderForAdapterPosition(0) != null));
        // The picker asks splice/list for up to 500 boxes in one page.
        assertTrue(cloud.state().lastRequest("device/splice/list").body.contains("\"size\":500"));
        tap(cell(list.recyclerView, 0));
        tap(list.tvDelete);
        tap(list.deleteAlertView, list.getString(R.string.sure_text));
        // The picker's result is handed back to the create screen by hand.
        shadowOf(create).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        // Save: the cloud has a type 2 group of that box, and the group tab lists it as a fan-wall group.
        tap(create.findViewById(R.id.toolbar_menu));
        assertTrue(await(5, () -> create.isFinishing()));
        State.Group made = cloud.state().groupsOf(user.id).get(0);
        assertEquals("Stage", made.name);
        assertEquals(2, made.type);
        // The box goes into boxIds, and deviceIds stays empty.
        assertEquals(List.of(wall.id), made.boxIds);
        assertTrue(made.deviceIds.isEmpty());
        assertTrue(await(5, () -> size(groups.dataList) == 1
                && groups.recyclerView.findViewHolderForAdapterPosition(0) != null));
        assertEquals(main.getString(R.string.group_netfanwall) + ":Stage", cellText(groups.recyclerView, 0, R.id.tv_device_title));
        // The listed group carries the picked box as its first splice.
        assertEquals(wall.id, groups.dataList.get(0).getSplices().get(0).getId());
        note("memory group sent " + cloud.state().lastRequest("device/cluster/add").body + ", stored boxes "
                + made.boxIds + ", listed " + cellText(groups.recyclerView, 0, R.id.tv_device_title));
    }

    @Test
    public void pickDevicesReturnsTheCheckedOnes() throws Exception {
        State.User user = login();
        State.Device a = device(user, "A");
        State.Device b = device(user, "B");
        State.Device c = device(user, "C");
        MainActivity main = launchMain();

        // DeviceListActivity: what the caller had chosen comes back checked; "select all" then confirm returns all.
        DeviceListActivity.launchWithDevices(main, new ArrayList<>(List.of(new DeviceInfoBean(b.id, b.name))), 1000, false, 2);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, started.intent).setup().get();
        // Waits for the three devices the user owns.
        assertTrue(await(5, () -> size(list.selectedDevices) == 3));
        // Only B, the middle device, comes back checked.
        assertEquals(List.of(false, true, false),
                list.selectedDevices.stream().map(DeviceInfoBean::isChecked).collect(Collectors.toList()));
        // Tapping the choice tip turns on "select all".
        tap(list.tvChoiceTip);
        assertTrue(list.checkAll.isChecked());
        tap(list.tvDelete);
        tap(list.deleteAlertView, list.getString(R.string.sure_text));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The result list is stored under the same extra key the screens start with.
        List<DeviceInfoBean> all = (List<DeviceInfoBean>) shadowOf(list).getResultIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        // All three come back, in list order.
        assertEquals(List.of(a.id, b.id, c.id), all.stream().map(DeviceInfoBean::getDeviceId).collect(Collectors.toList()));

        // SelectDeviceActivity: devices already chosen are left out; the one tapped comes back.
        Intent intent = new Intent(main, SelectDeviceActivity.class)
                .putExtra("ACTIVITY_START_PARAM", new ArrayList<>(List.of(new DeviceInfoBean(a.id, a.name))));
        // A is passed in as already chosen, so only B and C are offered.
        SelectDeviceActivity select = Robolectric.buildActivity(SelectDeviceActivity.class, intent).setup().get();
        assertTrue(await(5, () -> size(select.devices) == 2
                && select.recyclerView.findViewHolderForAdapterPosition(1) != null));
        // Position 1 is C, after B.
        assertEquals(c.sn, cellText(select.recyclerView, 1, R.id.tv_device_title));
        tap(cell(select.recyclerView, 1));
        // The confirm text is enabled once a device is tapped.
        assertTrue(select.deleteText.isEnabled());
        tap(select.deleteText);
        tap(select.alertView, select.getString(R.string.sure_text));
        assertTrue(select.isFinishing());
        List<DeviceInfoBean> chosen = (List<DeviceInfoBean>) shadowOf(select).getResultIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        // Only the tapped device comes back, with both its id and its SN filled in.
        assertEquals(1, chosen.size());
        assertEquals(c.id, chosen.get(0).getDeviceId());
        assertEquals(c.sn, chosen.get(0).getSnCode());
        note("pickers returned " + all.size() + " (device list) and " + chosen.get(0).getSnCode() + " (select device)");
    }
}
