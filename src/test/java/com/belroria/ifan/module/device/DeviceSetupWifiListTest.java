package com.belroria.ifan.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.config.HostConfig;
import app.util2.SpUtils;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.point.StandAloneDeviceActivity;
import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;
import com.belroria.imlibrary.protobuf.LANudp;
import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.belroria.ifan.service.StandAloneService;
import com.belroria.imlibrary.protobuf.WifiProto;

import im.netty.NettyImManager;
import im.websocket.CommunicationManager;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.lan.udp.LanUdpManager;

import stub.cloud.State;
import stub.lan.LanDevice;
import stub.point.PointDevice;

/** Choosing a network from the phone's scan list and sending it to a device (LocalWifiListActivity). */
@RunWith(RobolectricTestRunner.class)
public class DeviceSetupWifiListTest extends DeviceSetupAppTest {

    /** The stand-alone device's own address (its ports are fixed in the app). */
    static final String POINT_HOST = "127.0.0.8";
    static PointDevice point;

    static synchronized PointDevice pointDevice() throws Exception {
        if (point == null) {
            point = PointDevice.start(POINT_HOST, PointDevice.DEFAULT_WS_PORT, PointDevice.DEFAULT_FTP_PORT,
                    Files.createTempDirectory("point-ftp").toFile());
        }
        point.applyDefaults();
        point.deviceName = "iFAN2";
        point.clearReceived();
        return point;
    }

    @Before
    public void phoneScan() {
        phoneSees("Home", "Lab");
        DeviceSetupMultiTest.putDevices();
    }

    static WifiProto.WifiInfo wifiOf(MessageProtobuf.Msg msg) throws Exception {
        assertNotNull(msg);
        return WifiProto.WifiInfo.parseFrom(msg.getBody());
    }

    /** The multi-device screen of the drawer, talking to the stand-in devices of DeviceSetupMultiTest. */
    ApNetCombinMultiDeviceActivity openMulti() {
        setting(HostConfig.PROP_LAN_BROADCAST, DeviceSetupMultiTest.LAN);
        setting(HostConfig.PROP_POINT_HOST, DeviceSetupMultiTest.LAN);
        DeviceSetupMultiTest.devices.clearReceived();
        return DeviceSetupMultiTest.open();
    }

    /** From the stand-alone device's manager tab and from the multi-device screen. */
    @Test
    public void sendsTheChosenNetworkToPointAndMultiDevices() throws Exception {
        PointDevice point = pointDevice();
        setting(HostConfig.PROP_POINT_HOST, POINT_HOST);
        bindServices(StandAloneService.class); // the screen's service, opened on this address
        Intent next = openFromDrawer(R.id.iv_main_side_alone);
        StandAloneDeviceActivity standalone = launch(StandAloneDeviceActivity.class, next);
        assertTrue(waitFor(() -> CommunicationManager.getInstance().webSocketClient.isConnected()));
        tap(textView(standalone, standalone.getString(R.string.device_detail_tab_manager)));
        slideIn(standalone);
        StandAloneDeviceManagerFragment manager = (StandAloneDeviceManagerFragment) standalone.fragments.get(2);
        assertTrue(waitFor(() -> manager.dataLoaded));
        tap(manager.controlNetItem);
        chooseWifi(standalone, 0, "homepass1");
        WifiProto.WifiInfo sent = wifiOf(point.awaitReceived(600, 604, 3000));
        System.out.println("point device got 600/604 " + sent.getName() + "/" + sent.getPwd());
        assertEquals("Home", sent.getName());
        assertEquals("homepass1", sent.getPwd());

        ApNetCombinMultiDeviceActivity multi = openMulti();
        tap(multi.findViewById(R.id.tv_to_config_net));
        chooseWifi(multi, 1, "lab-password-of-30-characters!");
        sent = wifiOf(DeviceSetupMultiTest.devices.awaitReceived(800, 827, 3000));
        assertEquals("Lab", sent.getName());
        assertEquals("Lab", DeviceSetupMultiTest.devices.device("IFAN0003").wifiName);
        assertEquals("lab-password-of-30-characters!", SpUtils.getInstance().prefs.getString("SHAREDPREFE_WIFI_PASSWORD", ""));
        multi.finish();
    }

    /** 7 and 31 characters are refused with a toast and nothing is sent; an empty password asks for both fields. */
    @Test
    public void passwordMustHave8To30Characters() throws Exception {
        ApNetCombinMultiDeviceActivity multi = openMulti();
        String[] refused = {"short77", "a-password-with-31-characters!!", ""};
        String[] toasts = {multi.getString(R.string.passwod_to_long_not_form),
                multi.getString(R.string.passwod_to_long_not_form), multi.getString(R.string.username_pass_not_null)};
        for (int i = 0; i < refused.length; i++) {
            tap(multi.findViewById(R.id.tv_to_config_net));
            chooseWifi(multi, 0, refused[i]);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        Thread.sleep(300);
        assertTrue(DeviceSetupMultiTest.devices.received(800, 827).isEmpty());
        multi.finish();
    }

    /**
     * The other sources the submit handles, with the beans their screens build: a cloud device (IM 600/604 to
     * the device, op 1), a cloud group (op 6) and a LAN fan device (UDP 800/805 to the LAN broadcast, port 16868).
     */
    @Test
    public void cloudAndLanSourcesSendTheirOwnWay() throws Exception {
        State.User user = cloud.state().addUser("1391" + (System.nanoTime() % 1000000 + 1000000), "123456", "Wifi");
        SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_TOKEN", cloud.state().newToken(user.id))
                .putLong("SHAREDPREFE_USER_ID", user.id).apply();
        NettyImManager manager = NettyImManager.getInstance();
        if (manager.nettyClient != null) {
            manager.disconnect();
            waitFor(() -> !manager.nettyClient.connected && !manager.nettyClient.connecting);
        }
        manager.connect(user.id);
        assertTrue(waitFor(() -> im.loggedInUsers().contains(user.id)));
        State.Device device = cloud.state().addKnownDevice("J8WIFI" + user.id, "iFAN");
        cloud.state().bindDevice(device.sn, user.id);

        sendWifi(2, device.id, null, 0, "homepass1");
        assertTrue(waitFor(() -> joinSentTo(device.id) != null));
        MessageProtobuf.Msg msg = joinSentTo(device.id);
        assertEquals("Home", wifiOf(msg).getName());
        assertEquals(1, msg.getHead().getToOperateType());
        assertTrue(waitFor(() -> "Home".equals(im.deviceState(device.id).wifiName)));

        State.Group cluster = new State.Group();
        synchronized (cloud.state()) {
            cluster.id = cloud.state().nextId();
            cluster.ownerId = user.id;
            cluster.name = "Group" + cluster.id;
            cluster.type = 1;
            cluster.deviceIds.add(device.id);
            cloud.state().groups.put(cluster.id, cluster);
        }
        sendWifi(4, cluster.id, null, 1, "labpass12");
        assertTrue(waitFor(() -> joinSentTo(cluster.id) != null));
        msg = joinSentTo(cluster.id);
        assertEquals("Lab", wifiOf(msg).getName());
        assertEquals(6, msg.getHead().getToOperateType());
        assertTrue(waitFor(() -> "Lab".equals(im.deviceState(device.id).wifiName)));

        setting(HostConfig.PROP_LAN_BROADCAST, LanDevice.LOOPBACK_BROADCAST);
        LanDevice lan = LanDevice.start("127.0.0.71", "IFW8000071");
        try {
            sendWifi(14, 0, lan.sn, 1, "labpass12");
            assertTrue(waitFor(() -> "Lab".equals(lan.wifiSsid)));
            LANudp.Lan body = LANudp.Lan.parseFrom(lan.received(800, 805).get(0).getBody());
            assertEquals(lan.sn, body.getTarget(0));
            assertEquals("labpass12", lan.wifiPassword);
        } finally {
            lan.stop();
            LanUdpManager.getInstance().stop();
        }
    }

    /** The last IM 600/604 (join a Wi-Fi) addressed to id. */
    static MessageProtobuf.Msg joinSentTo(long id) {
        MessageProtobuf.Msg found = null;
        for (MessageProtobuf.Msg msg : im.receivedOf(600, 604)) {
            if (msg.getHead().getToId() == id) {
                found = msg;
            }
        }
        return found;
    }

    /**
     * Opens the list for a device of this source as its screen hands it on (type 600, the source, the cloud id or
     * the LAN SN) and sends the network of row {@code row} with this password.
     */
    void sendWifi(int sourceFrom, long deviceId, String sn, int row, String password) throws InterruptedException {
        DeviceInfoBean bean = new DeviceInfoBean();
        bean.setType(600);
        bean.setSourceFrom(sourceFrom);
        bean.setDeviceId(deviceId);
        bean.setSnCode(sn);
        LocalWifiListActivity.launch(launcher(), bean);
        chooseWifi(launcher, row, password);
    }

    android.app.Activity launcher;

    /** An activity of the app to start the list from (the screens that do so are not part of these jobs). */
    android.app.Activity launcher() {
        if (launcher == null) {
            launcher = launch(MainActivity.class, null);
        }
        return launcher;
    }
}
