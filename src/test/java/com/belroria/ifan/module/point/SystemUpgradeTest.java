/*
 * Tests the system and firmware upgrade screens reached from the manager tab. open waits for the
 * tab to load the device version and then starts the screen for the given item. chooseAndSend
 * returns one path from the file picker and taps send. The system test runs refused file names,
 * each answered by its own toast, then a valid name whose bytes must arrive under upgradeFile,
 * then a send that fails on a refused FTP login. The firmware test checks the name rule for .bin
 * files.
 */
package com.belroria.ifan.module.point;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.SystemUpgradeActivity;
import com.belroria.library.module.filepick.ui.LFilePickerActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 6: firmware and system upgrade files sent to the device's /upgradeFile after the name checks. */
@RunWith(RobolectricTestRunner.class)
public class SystemUpgradeTest extends PointDeviceAppTest {

    /** The manager tab's item opens the upgrade screen. */
    static SystemUpgradeActivity open(StandAloneDeviceActivity screen, int itemId) throws InterruptedException {
        openTab(screen, R.string.device_detail_tab_manager);
        StandAloneDeviceManagerFragment manager = screen.deviceManagerFragment;
        // The same wait as the manager tab helper; the version must be loaded because the system
        // update name is checked against it.
        assertTrue(await(() -> !device.received(400, 420).isEmpty() && manager.version == device.version && inSync()));
        tap(manager.recyclerView.findViewById(itemId));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SystemUpgradeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SystemUpgradeActivity.class, next).setup().get();
    }

    /** "Choose file", the file picker returns this file, then "send". */
    static void chooseAndSend(SystemUpgradeActivity upgrade, File file) {
        tap(upgrade.tvToUpgrade);
        ShadowActivity.IntentForResult request = shadowOf(upgrade).getNextStartedActivityForResult();
        assertEquals(LFilePickerActivity.class.getName(), request.intent.getComponent().getClassName());
        // The picker's result is a "paths" string list holding the one absolute path.
        shadowOf(upgrade).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths",
                new ArrayList<>(Collections.singletonList(file.getAbsolutePath()))));
        tap(upgrade.tvToUpgradeSend);
    }

    static File file(File dir, String name) throws Exception {
        File file = new File(dir, name);
        // Writing "image <name>" makes each file's contents distinct, so the byte comparison after
        // upload means something.
        Files.write(file.toPath(), ("image " + name).getBytes());
        return file;
    }

    @Test
    public void systemUpdateNamesAreCheckedThenTheFileIsSent() throws Exception {
        File dir = Files.createTempDirectory("upgrade").toFile();
        StandAloneDeviceActivity screen = openAndUnlock();
        SystemUpgradeActivity upgrade = open(screen, R.id.detail_manager_system_update);

        // the device runs 300400: the name must be update<current><newer>
        String[][] refused = {
                {"firmware.zip", screen.getString(R.string.system_update_name_form)},
                {"update300400.zip", screen.getString(R.string.system_update_name_form)},
                {"update300400abc500.zip", screen.getString(R.string.update_file_name_not_number)},
                {"update300300300500.zip", screen.getString(R.string.system_update_version_not_the_same)},
                {"update300400300400.rar", screen.getString(R.string.system_update_last_bigger_current)}};
        // Each refused name is paired with its expected toast and also used as the assertion
        // message. With the device on 300400: firmware.zip lacks the update form, update300400.zip
        // lacks the newer part, abc500 is not a number, 300300 does not match the current 300400,
        // and 300400 to 300400 fails because the newer version must be larger.
        for (String[] name : refused) {
            chooseAndSend(upgrade, file(dir, name[0]));
            assertEquals(name[0], name[1], ShadowToast.getTextOfLatestToast());
        }
        // Current 300400 matches the device and 300500 is larger, so this name passes every check.
        File good = file(dir, "update300400300500.zip");
        chooseAndSend(upgrade, good);
        // The device records the uploaded path under /upgradeFile, and the stored bytes must equal
        // the local file.
        assertTrue(await(() -> device.upgradeFiles.contains("/upgradeFile/update300400300500.zip")));
        assertArrayEquals(Files.readAllBytes(good.toPath()),
                Files.readAllBytes(new File(device.ftpRoot(), "upgradeFile/update300400300500.zip").toPath()));
        String success = screen.getString(R.string.upload_file_success_not_interrupt_power);
        assertTrue(await(() -> success.equals(ShadowToast.getTextOfLatestToast())));
        // Success is shown both as a toast and in the upload tip text.
        assertEquals(screen.getString(R.string.upload_success), upgrade.tvUploadingTip.getText().toString());

        // with the device refusing the FTP login, the next send fails and says so
        device.ftp().passwords.remove("admin");
        // With "admin" removed the FTP login fails; the finally block restores it for later sends.
        try {
            chooseAndSend(upgrade, file(dir, "update300400300600.zip"));
            String failed = screen.getString(R.string.upload_fail);
            assertTrue(await(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
            // The failure appears both as a toast and in the tip text.
            assertEquals(failed, upgrade.tvUploadingTip.getText().toString());
        } finally {
            device.ftp().passwords.add("admin");
        }
    }

    @Test
    public void firmwareMustEndWithTopBin() throws Exception {
        File dir = Files.createTempDirectory("firmware").toFile();
        StandAloneDeviceActivity screen = openAndUnlock();
        SystemUpgradeActivity upgrade = open(screen, R.id.detail_manager_firmware_update);

        // A .bin name that does not end in top.bin is refused with its toast.
        chooseAndSend(upgrade, file(dir, "fan-firmware.bin"));
        assertEquals(screen.getString(R.string.file_name_must_top_bin), ShadowToast.getTextOfLatestToast());

        // A name ending in top.bin passes and is sent to /upgradeFile.
        chooseAndSend(upgrade, file(dir, "ifan_top.bin"));
        assertTrue(await(() -> device.upgradeFiles.contains("/upgradeFile/ifan_top.bin")));
    }
}
