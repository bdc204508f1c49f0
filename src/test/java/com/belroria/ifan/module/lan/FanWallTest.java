package com.belroria.ifan.module.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.EditText;

import app.util.CommonUtils;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.base.db.BoxRatioDb;
import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalDetailActivity;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalDeviceDetailActivity;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalDeviceMediaEditActivity;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalLedTestActivity;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalMediaEditActivity;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexSelectDeviceActivity;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexUploadMediaActivity;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceFragment;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceMediaFragment;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalManagerFragment;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalMediaFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.lan.LanDevice;

/** Jobs: lay out a fan wall, control it through its host, LED colour test. */
@RunWith(RobolectricTestRunner.class)
public class FanWallTest extends LanAppTest {

    /** Main screen, "+" menu, "create video wall": name, rows, columns, OK; then open it from the box list. */
    private SelteMexLocalDetailActivity createWall(MainActivity main, String name, int rows, int cols) throws InterruptedException {
        tap(main.getToobalMenuView());
        tap(main.popupWindow.findViewById(R.id.line_create_splice));
        ((EditText) main.secondaryAlertView.contentContainer.findViewById(R.id.et_Name)).setText(name);
        ((EditText) main.secondaryAlertView.contentContainer.findViewById(R.id.et_row)).setText(String.valueOf(rows));
        ((EditText) main.secondaryAlertView.contentContainer.findViewById(R.id.et_column)).setText(String.valueOf(cols));
        tapText(main.secondaryAlertView.rootView, main.getString(R.string.sure_text));
        return openWall(main, name);
    }

    /** Taps an empty cell, picks the device in the picker; the picker's result goes back to the grid. */
    private void place(SelteMexLocalDetailActivity wall, int row, int col, String sn) throws InterruptedException {
        quiet();
        tap(cell(wall.deviceFragment, row, col));
        Intent request = shadowOf(wall).peekNextStartedActivityForResult().intent;
        SelteMexSelectDeviceActivity picker = next(wall, SelteMexSelectDeviceActivity.class);
        assertTrue(await(() -> texts(picker).stream().anyMatch(t -> sn.contentEquals(t.getText()))));
        tapRow(textView(picker, sn));
        assertTrue(picker.isFinishing());
        shadowOf(wall).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private void cellMenu(SelteMexLocalDeviceFragment grid, int row, int col, int item) throws InterruptedException {
        quiet();
        tap(cell(grid, row, col));
        tapMenuItem(grid.getString(item));
    }

    @Test
    public void layOutAWallSetMoveAndCancelTheHostCheckRemoveAndClear() throws Exception {
        MainActivity main = startApp();
        assertTrue(await(LanAppTest::bothLive));
        SelteMexLocalDetailActivity wall = createWall(main, "Lobby", 1, 2);
        String fanId = wall.fanId;
        openTab(wall, R.string.device);
        SelteMexLocalDeviceFragment grid = wall.deviceFragment;
        assertEquals(wall.getString(R.string.seltemex_device_nobind), cell(grid, 1, 1).snLabel.getText().toString());

        // A into (1,1), B into (1,2): saved and sent to each device (flag 1, pos rows, cols, x, y)
        place(wall, 1, 1, SN_A);
        place(wall, 1, 2, SN_B);
        assertTrue(await(() -> fanId.equals(deviceA.wallId) && fanId.equals(deviceB.wallId)));
        assertEquals("Lobby", deviceB.wallName);
        assertEquals(2, deviceB.wallCols);
        assertEquals(2, deviceB.wallY);
        assertEquals(SN_A, cell(grid, 1, 1).snLabel.getText().toString());
        assertEquals(HOST_B, cell(grid, 1, 2).ipLabel.getText().toString());
        assertEquals(2, CommonUtils.findDevices(fanId).size());

        // A becomes host, then B: A is told it is no longer host
        cellMenu(grid, 1, 1, R.string.device_host_set);
        assertTrue(await(() -> deviceA.roler == 1));
        cellMenu(grid, 1, 2, R.string.device_host_set);
        assertTrue(await(() -> deviceA.roler == 0 && deviceB.roler == 1));
        assertEquals(SN_B, CommonUtils.findHostDevice(fanId).getSnCode());
        assertEquals("[" + wall.getString(R.string.device_slaver) + "]", cell(grid, 1, 1).hostLabel.getText().toString());

        // check: the host has every wall device answer; each answering cell lights up
        tap(grid.btnCheck);
        assertTrue(await(() -> !deviceB.received(2816, 0xE6E6).isEmpty()));
        assertTrue(await(() -> cell(grid, 1, 1).refreshTimer != null && cell(grid, 1, 2).refreshTimer != null));

        // cancel the host: B is told it no longer is, and the wall has none
        cellMenu(grid, 1, 2, R.string.device_host_cancel);
        assertNull(CommonUtils.findHostDevice(fanId));
        assertTrue(await(() -> deviceB.roler == 0));

        // remove A: its row goes and it leaves the wall
        cellMenu(grid, 1, 1, R.string.seltemex_device_remove_device);
        assertTrue(await(() -> deviceA.wallId.isEmpty()));
        assertEquals(wall.getString(R.string.seltemex_device_nobind), cell(grid, 1, 1).snLabel.getText().toString());
        assertNull(CommonUtils.findDevice(fanId, SN_A));

        // clear the wall: the rows go, the grid is empty again (the devices are not told)
        tap(grid.btnRemove);
        assertTrue(CommonUtils.findDevices(fanId).isEmpty());
        assertEquals(wall.getString(R.string.seltemex_device_nobind), cell(grid, 1, 2).snLabel.getText().toString());
        assertEquals(fanId, deviceB.wallId);
    }

    @Test
    public void checkNeedsAHostAndPlacingAPlacedDeviceMovesIt() throws Exception {
        MainActivity main = startApp();
        assertTrue(await(LanAppTest::bothLive));
        SelteMexLocalDetailActivity wall = createWall(main, "Hall", 1, 3);
        openTab(wall, R.string.device);
        SelteMexLocalDeviceFragment grid = wall.deviceFragment;

        place(wall, 1, 1, SN_A);
        tap(grid.btnCheck);
        assertEquals(wall.getString(R.string.seltemex_device_nohostcheck), ShadowToast.getTextOfLatestToast());
        assertTrue(deviceA.received(2816, 0xE6E6).isEmpty());

        place(wall, 1, 3, SN_A);
        assertTrue(await(() -> deviceA.wallY == 3));
        DeviceDb row = CommonUtils.findDevice(wall.fanId, SN_A);
        assertEquals(3, row.getY());
        assertEquals(1, CommonUtils.findDevices(wall.fanId).size());
        assertEquals(wall.getString(R.string.seltemex_device_nobind), cell(grid, 1, 1).snLabel.getText().toString());
        assertEquals(SN_A, cell(grid, 1, 3).snLabel.getText().toString());
    }

    /** A wall laid out before (A host at (1,1), B at (1,2)); the app learns it when it connects. */
    private SelteMexLocalManagerFragment openManager(boolean aIsHost) throws InterruptedException {
        deviceA.joinWall("wall-7", "Lobby", 1, 2, 1, 1, aIsHost);
        deviceB.joinWall("wall-7", "Lobby", 1, 2, 1, 2, false);
        MainActivity main = startApp();
        assertTrue(await(LanAppTest::bothLive));
        SelteMexLocalDetailActivity wall = openWall(main, "Lobby");
        openTab(wall, R.string.device_detail_tab_manager);
        return wall.managerFragment;
    }

    @Test
    public void controlTheWallThroughItsHostAndRenameIt() throws Exception {
        SelteMexLocalManagerFragment manager = openManager(true);
        SelteMexLocalDetailActivity wall = (SelteMexLocalDetailActivity) manager.getActivity();
        assertTrue(manager.turnOnOffItem.switchButton.isChecked());

        tap(manager.turnOnOffItem.switchButton);
        assertTrue(await(() -> !deviceA.turnOn && !deviceB.turnOn));

        tap(manager.restartItem);
        tapText(manager.alertView.rootView, wall.getString(R.string.sure_text));
        assertTrue(await(() -> deviceA.rebootCount == 1 && deviceB.rebootCount == 1));

        tap(manager.gridItem.switchButton);
        assertTrue(await(() -> deviceA.gridTest && deviceB.gridTest));

        tap(manager.deviceInfoItem.switchButton);
        assertTrue(await(() -> deviceA.showInfo && deviceB.showInfo));

        tap(manager.displayGroup.findViewById(R.id.radio_low));
        assertTrue(await(() -> !deviceA.highQuality && !deviceB.highQuality));

        tap(manager.randomButton);
        assertTrue(await(() -> deviceA.playMode == 3 && deviceB.playMode == 3));

        tap(manager.modelSwitchItem);
        tapMenuItem(wall.getString(R.string.model_net_switch));
        assertTrue(await(() -> LanDevice.MODE_NET.equals(deviceA.mode) && LanDevice.MODE_NET.equals(deviceB.mode)));

        // rename: saved, the layout is sent again to every device with the new name, the title follows
        tap(manager.deviceNameItem);
        manager.loader.editText.setText("Hall");
        tap(manager.loader.confirmButton);
        assertTrue(await(() -> "Hall".equals(deviceA.wallName) && "Hall".equals(deviceB.wallName)));
        assertEquals("Hall", CommonUtils.findBoxRatio("wall-7").getName());
        assertTrue(await(() -> texts(wall).stream().anyMatch(t -> "Hall".contentEquals(t.getText()))));
    }

    @Test
    public void withoutAHostTheControlsOnlyWarnAndAnEmptyNameIsRefused() throws Exception {
        SelteMexLocalManagerFragment manager = openManager(false);
        SelteMexLocalDetailActivity wall = (SelteMexLocalDetailActivity) manager.getActivity();
        String noHost = wall.getString(R.string.seltemex_device_nohostcheck);
        deviceA.clearReceived();

        tap(manager.turnOnOffItem.switchButton);
        assertEquals(noHost, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(manager.restartItem);
        tapText(manager.alertView.rootView, wall.getString(R.string.sure_text));
        assertEquals(noHost, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(manager.ledTestItem);
        assertEquals(noHost, ShadowToast.getTextOfLatestToast());
        for (Intent started; (started = shadowOf(wall).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started.getComponent()).contains("LedTest"));
        }
        assertTrue(deviceA.tcpReceived.stream().noneMatch(m -> m.getHead().getMsgType() == 2816));
        assertTrue(deviceA.turnOn);

        tap(manager.deviceNameItem);
        manager.loader.editText.setText("  ");
        tap(manager.loader.confirmButton);
        assertEquals(wall.getString(R.string.device_name_not_null), ShadowToast.getTextOfLatestToast());
        assertTrue(manager.loader.isShowing());
        assertEquals("Lobby", CommonUtils.findBoxRatio("wall-7").getName());
    }

    @Test
    public void wallMediaIsListedAfterUploadPlaysEverywhereIsResyncedAndDeleted() throws Exception {
        deviceA.joinWall("wall-7", "Lobby", 1, 2, 1, 1, true);
        deviceB.joinWall("wall-7", "Lobby", 1, 2, 1, 2, false);
        // the wall already holds an earlier media, one tile a device
        Files.write(new File(deviceA.ftpRoot(), "videowall/intro1x2_1_1.mp4").toPath(), new byte[2048]);
        Files.write(new File(deviceB.ftpRoot(), "videowall/intro1x2_1_2.mp4").toPath(), new byte[2048]);
        MainActivity main = startApp();
        assertTrue(await(LanAppTest::bothLive));
        SelteMexLocalDetailActivity wall = openWall(main, "Lobby");
        SelteMexLocalMediaFragment media = wall.mediaFragment;
        assertTrue(await(() -> numTip(1).contentEquals(media.device_media_num.getText())));

        // "+": the picker returns a video; the upload screen cuts it into one tile a device and sends them
        tap(media.float_action_btn);
        pickVideo(wall, phoneVideo("clip.mp4"));
        SelteMexUploadMediaActivity upload = next(wall, SelteMexUploadMediaActivity.class);
        // the preview the thumbnail is cut from is shown
        assertTrue(await(() -> ((ImageView) upload.findViewById(R.id.iv_media)).getDrawable() instanceof BitmapDrawable));
        tap(upload.findViewById(R.id.upload_send));
        assertTrue(await(() -> files(deviceA, "videowall").contains("clip1x2_1_1.mp4")
                && files(deviceB, "videowall").contains("clip1x2_1_2.mp4")));
        close(upload);

        // the wall's media tab lists it (first by name)
        assertTrue(await(() -> numTip(2).contentEquals(media.device_media_num.getText())));
        String fileId = media.localFiles.get(0).getFileId();

        // a tap on it plays it on every device of the wall (sent to the host)
        quiet();
        tapRow(find(media.recyclerView, media.localFiles.get(0).getFileName()));
        assertTrue(await(() -> fileId.equals(deviceA.playingFileId) && fileId.equals(deviceB.playingFileId)));

        // a tile lost on B: Refresh (5 s after the last check) finds it missing and sends it again
        assertTrue(new File(deviceB.ftpRoot(), "videowall/clip1x2_1_2.mp4").delete());
        assertTrue(await(() -> System.currentTimeMillis() > media.lastCheck + 5000));
        tap(media.btn_refresh);
        assertTrue(await(() -> files(deviceB, "videowall").contains("clip1x2_1_2.mp4")));

        // a long press opens the edit list with it checked; Delete, confirm: each device deletes its own tile of it
        deleteWallMedia(wall, media, "clip1x2_1_1.mp4");
        assertTrue(await(() -> files(deviceA, "videowall").equals(Arrays.asList("intro1x2_1_1.mp4"))
                && files(deviceB, "videowall").equals(Arrays.asList("intro1x2_1_2.mp4"))));
        assertTrue(await(() -> numTip(1).contentEquals(media.device_media_num.getText())));

        // the last one: the wall deletes everything
        deleteWallMedia(wall, media, "intro1x2_1_1.mp4");
        assertTrue(await(() -> files(deviceA, "videowall").isEmpty() && files(deviceB, "videowall").isEmpty()));
        assertTrue(await(() -> numTip(0).contentEquals(media.device_media_num.getText())));
    }

    private void deleteWallMedia(SelteMexLocalDetailActivity wall, SelteMexLocalMediaFragment media, String name)
            throws Exception {
        quiet();
        longPressRow(find(media.recyclerView, name));
        SelteMexLocalMediaEditActivity edit = next(wall, SelteMexLocalMediaEditActivity.class);
        tap(edit.deleteView);
        tapText(edit.alertView.rootView, edit.getString(R.string.delete));
        close(edit);
    }

    @Test
    public void aDevicesMediaTabListsItsFilesAndDeletesOne() throws Exception {
        // A holds two tiles (and a thumbnail) of earlier uploads
        for (String name : new String[]{"intro1x2_1_1.mp4", "intro1x2_1_1.mp4.thumbnail.jpg", "promo1x2_1_1.mp4"}) {
            Files.write(new File(deviceA.ftpRoot(), "videowall/" + name).toPath(), new byte[2048]);
        }
        SelteMexLocalManagerFragment manager = openManager(true);
        SelteMexLocalDetailActivity wall = (SelteMexLocalDetailActivity) manager.getActivity();
        openTab(wall, R.string.device);

        // the grid: tap A, "device details": its media tab lists what its FTP holds
        cellMenu(wall.deviceFragment, 1, 1, R.string.seltemex_device_manage_info);
        SelteMexLocalDeviceDetailActivity detail = next(wall, SelteMexLocalDeviceDetailActivity.class);
        SelteMexLocalDeviceMediaFragment media = detail.mediaFragment;
        assertTrue(await(() -> numTip(3).contentEquals(media.mediaNumText.getText())));
        assertEquals(2048L, media.mediaFiles.get(0).getFileLength());

        // the search box: "promo", then "intro"; the rows the list shows change on the UI thread only
        media.searchEdit.setText("promo");
        assertTrue(await(() -> media.adapter.getData().size() == 1));
        media.searchEdit.setText("intro");
        Thread.sleep(500);
        assertEquals(1, media.adapter.getData().size());
        assertTrue(await(() -> media.adapter.getData().size() == 2));
        media.searchEdit.setText("");
        assertTrue(await(() -> media.adapter.getData().size() == 3));

        // a long press on promo opens the edit list with it checked; Delete, confirm: it is deleted over FTP
        longPressRow(find(media.recyclerView, "promo1x2_1_1.mp4"));
        SelteMexLocalDeviceMediaEditActivity edit = next(detail, SelteMexLocalDeviceMediaEditActivity.class);
        tap(edit.deleteView);
        tapText(edit.alertView.rootView, edit.getString(R.string.delete));
        assertTrue(await(() -> !files(deviceA, "videowall").contains("promo1x2_1_1.mp4")));
        assertEquals(Arrays.asList("intro1x2_1_1.mp4", "intro1x2_1_1.mp4.thumbnail.jpg"), files(deviceA, "videowall"));
        assertEquals(Arrays.asList("/videowall/promo1x2_1_1.mp4"), deviceA.deleted);

        // back on the device's screen, a pull reads the list again
        close(edit);
        pull(media.refreshLayout);
        assertTrue(await(() -> numTip(2).contentEquals(media.mediaNumText.getText())));
    }

    private static String numTip(int count) {
        return CommonUtils.getFormattedString(R.string.detail_device_media_num_tip, count);
    }

    @Test
    public void ledTestSendsEachColourToTheWallAndOffOnLeaving() throws Exception {
        SelteMexLocalManagerFragment manager = openManager(true);
        tap(manager.ledTestItem);
        SelteMexLocalLedTestActivity led = next(manager.getActivity(), SelteMexLocalLedTestActivity.class);

        int[] radios = {R.id.radio_r, R.id.radio_g, R.id.radio_b, R.id.radio_w};
        int[] colours = {1, 2, 4, 8};
        for (int i = 0; i < radios.length; i++) {
            int colour = colours[i];
            tap(led.findViewById(radios[i]));
            assertTrue(await(() -> deviceA.ledColor == colour && deviceB.ledColor == colour));
        }
        assertFalse(deviceA.received(2816, 0xDF08).isEmpty());
        close(led);
        assertTrue(await(() -> deviceA.ledColor == 0 && deviceB.ledColor == 0));
        assertFalse(deviceA.received(2816, 0xDF00).isEmpty());
    }
}
