package com.belroria.ifan.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import app.config.HostConfig;

import com.belroria.ifan.AppTest;
import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.module.main.DeviceFragment;
import com.belroria.ifan.module.main.DeviceTabTest;
import com.belroria.imlibrary.protobuf.MessageProtobuf;

import im.netty.NettyImManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.cloud.State;
import stub.im.ImServer;

/**
 * The IM long connection kept by NetworkService and the network/screen receivers, against an IM stand-in of
 * this test's own (it is stopped and restarted), sharing the cloud stand-in's state.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkServiceTest extends AppTest {
    /** The service's 30 s timer runs on this clock. */
    private final TestScheduler clock = new TestScheduler();
    private ImServer server;

    @Before
    public void ownServer() throws Exception {
        server = ImServer.start(0, cloud.state());
        System.setProperty(HostConfig.PROP_IM_PORT, String.valueOf(server.port()));
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void sharedServerAgain() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        System.setProperty(HostConfig.PROP_IM_PORT, String.valueOf(im.port()));
        app.net.tcp.NettyTcpClient2 client = NettyImManager.getInstance().nettyClient;
        NettyImManager.getInstance().disconnect();
        DeviceTabTest.await(20, () -> !client.connected && !client.connecting);
        server.stop();
    }

    private List<MessageProtobuf.Head> received(ImServer on, State.User user, int type) {
        return on.received.stream().map(MessageProtobuf.Msg::getHead)
                .filter(h -> h.getMsgType() == type && h.getFromId() == user.id).collect(Collectors.toList());
    }

    /** One tick of the service's timer (every 30 s): connect if needed, heartbeat if connected. */
    private void tick() {
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void logsInHeartbeatsAndReconnectsAfterTheServerRestarts() throws Exception {
        State.User user = DeviceTabTest.login();
        String token = cloud.state().tokens.entrySet().stream()
                .filter(e -> e.getValue() == user.id).findFirst().get().getKey();
        // The first link of a JVM is slow to open (Netty's classes load in the sandbox).
        assertTrue(DeviceTabTest.await(20, () -> server.loggedInUsers().contains(user.id)));
        MessageProtobuf.Head login = received(server, user, 1001).get(0);
        assertEquals(token, login.getExtend());

        tick();
        assertTrue(waitFor(() -> !received(server, user, 100).isEmpty()));
        System.out.println("IM link: login 1001 from " + login.getFromId() + ", heartbeats " + received(server, user, 100).size());

        // The stand-in goes away and comes back on the same port.
        int port = server.port();
        server.stop();
        NettyImManager manager = NettyImManager.getInstance();
        assertTrue(waitFor(() -> !manager.nettyClient.connected));
        server = ImServer.start(port, cloud.state());
        tick();
        assertTrue(waitFor(() -> server.loggedInUsers().contains(user.id)));
        tick();
        assertTrue(waitFor(() -> !received(server, user, 100).isEmpty()));
        System.out.println("IM link after restart on " + port + ": logins " + received(server, user, 1001).size()
                + ", heartbeats " + received(server, user, 100).size());
        // The link carries commands again: a status query is answered.
        State.Device device = cloud.state().addKnownDevice("LINK-" + System.nanoTime() % 1000000, "iFAN2");
        cloud.state().bindDevice(device.sn, user.id);
        manager.sendSimpleMessage(400, 420, device.id, user.id, 1);
        assertTrue(waitFor(() -> server.sent.stream().anyMatch(m -> m.getHead().getMsgType() == 200
                && m.getHead().getFromId() == device.id && m.getHead().getToId() == user.id)));
    }

    @Test
    public void screenAndNetworkReceiversDropAndRestoreTheLink() throws Exception {
        State.User user = DeviceTabTest.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(DeviceTabTest.await(20, () -> server.loggedInUsers().contains(user.id)));
        Context app = RuntimeEnvironment.getApplication();

        // Screen locked: the link is dropped; unlocked: it is opened again with the stored user.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(waitFor(() -> server.loggedInUsers().isEmpty()));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(server.loggedInUsers().isEmpty());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertTrue(waitFor(() -> server.loggedInUsers().contains(user.id)));
        assertTrue(received(server, user, 1001).size() >= 2);

        // Network lost: the link is dropped and the device tab shows the "no network" banner.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        View banner = ((DeviceFragment) main.currentFragment).wifiStatusLayout;
        android.net.NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(waitFor(() -> server.loggedInUsers().isEmpty() && banner.getVisibility() == View.VISIBLE));
        // Network back: the link is opened again.
        shadowOf(cm).setActiveNetworkInfo(connected);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(waitFor(() -> server.loggedInUsers().contains(user.id)));
    }
}
