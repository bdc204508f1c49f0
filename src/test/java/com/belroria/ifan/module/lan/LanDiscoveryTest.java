package com.belroria.ifan.module.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.lan.udp.UdpManager;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalDetailActivity;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexSelectDeviceActivity;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.lan.LanDevice;

/** Job: find the devices on the LAN and connect to them; devices that go away are dropped. */
@RunWith(RobolectricTestRunner.class)
public class LanDiscoveryTest extends LanAppTest {

    @Test
    public void appFindsTheDevicesDropsOneThatLeavesAndFindsItAgainOnRefresh() throws Exception {
        // a wall laid out on the devices before (from another phone): A host at (1,1), B at (1,2)
        deviceA.joinWall("wall-1", "Lobby", 1, 3, 1, 1, true);
        deviceB.joinWall("wall-1", "Lobby", 1, 3, 1, 2, false);

        MainActivity main = startApp();
        // in the foreground the app broadcasts its auth; each reply leads to a TCP connection
        assertTrue(await(LanAppTest::bothLive));
        assertEquals(HOST_A, lan().getDeviceAddress(SN_A));
        assertEquals(HOST_B, lan().getDeviceAddress(SN_B));
        assertTrue(deviceA.authSessions.contains(UdpManager.sessionId));
        assertEquals(1, deviceB.connectionCount());

        SelteMexLocalDetailActivity wall = openWall(main, "Lobby");
        openTab(wall, R.string.device);
        SelteMexLocalDeviceFragment grid = wall.deviceFragment;
        assertEquals(SN_A, cell(grid, 1, 1).snLabel.getText().toString());
        assertEquals(HOST_B, cell(grid, 1, 2).ipLabel.getText().toString());
        String online = wall.getString(R.string.device_onlinging_title);
        String offline = wall.getString(R.string.device_online_title);
        assertEquals(online, cell(grid, 1, 2).onlineLabel.getText().toString());

        // B leaves the network: its connection closes, it is dropped and shown offline
        deviceB.stop();
        assertTrue(await(() -> !lan().hasLiveDevice(SN_B)));
        assertNull(lan().getDeviceAddress(SN_B));
        assertTrue(await(() -> offline.contentEquals(cell(grid, 1, 2).onlineLabel.getText())));

        // B is back; a pull in the device picker (auth + ping) finds it again
        deviceB = LanDevice.start(HOST_B, SN_B);
        deviceB.joinWall("wall-1", "Lobby", 1, 3, 1, 2, false);
        quiet();
        tap(cell(grid, 1, 3));
        SelteMexSelectDeviceActivity picker = next(wall, SelteMexSelectDeviceActivity.class);
        pull(picker.refreshLayout);
        assertTrue(await(() -> lan().hasLiveDevice(SN_B)));
        assertTrue(deviceB.authSessions.contains(UdpManager.sessionId));
        assertFalse(deviceA.received(400, 420).isEmpty());
        picker.finish();

        // the grid's Refresh drops every connection and searches again: both come back
        int authsBefore = deviceA.authSessions.size();
        tap(grid.btnRefresh);
        assertTrue(await(() -> deviceA.authSessions.size() > authsBefore && bothLive()
                && online.contentEquals(cell(grid, 1, 2).onlineLabel.getText())));
        assertEquals(1, deviceA.connectionCount());
        assertEquals(online, cell(grid, 1, 1).onlineLabel.getText().toString());
    }
}
