// Stands in for the IM server (tcp.im-server.example:8083): varint32-framed MessageProtobuf.Msg over TCP.
// It logs the app in with the token the cloud stand-in handed out, answers heartbeats, and plays every cloud
// device, splice box and group of the shared State: it applies the commands sent to them and answers with
// acks, status reports (DeviceStatu), scan lists and progress messages as the app's handlers read them.
package stub.im;

import com.belroria.imlibrary.protobuf.BluetoothProto;
import com.belroria.imlibrary.protobuf.DeviceControlProto;
import com.belroria.imlibrary.protobuf.MediaProto;
import com.belroria.imlibrary.protobuf.MediaUploadProgress;
import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.belroria.imlibrary.protobuf.WifiProto;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.net.InetSocketAddress;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongFunction;

import stub.cloud.CloudServer;
import stub.cloud.State;
import stub.common.MsgChannelInitializer;
import stub.common.ReceivedMsgs;

/**
 * The IM stand-in. {@code ImServer.start(0, cloud.state())} listens on a free loopback port; the app's IM host
 * and port are pointed at 127.0.0.1:{@link #port()}.
 *
 * <p>Protocol (msgType/msgContentType; "user" = the logged-in user id, "target" = head.toId):
 * <ul>
 * <li>1001/1 login, head.fromId = user id, head.extend = token: checked against State. Answer 1001/1 with
 *     statusReport 200 (accepted) or 401 (rejected, then the channel is closed). Nothing else is handled on a
 *     channel that has not logged in.</li>
 * <li>100 heartbeat: answered with 100 (the app ignores it).</li>
 * <li>400/420 status query: answer 200/200 (body DeviceStatu, fromId = device) with the target's status (a
 *     group: one per member), or 400/415 (fromId = target) when the target is offline.</li>
 * <li>Every other command to a target of the user (head.toOperateType 1 device, 5 box, 6 group: applied to the
 *     group and each member): the command is applied, echoed as the ack (same msgId/type/content type, fromId =
 *     target, toId = user, statusReport 1), and then each changed device's status (200) follows. Commands:
 *     400/401 on, 402 off, 403 reboot, 404 volume, 405 brightness, 409 angle (DeviceControl.value or extend),
 *     406 random / 407 div / 408 sequential play mode (playMode 3/2/1), 412 and 419 firmware download and
 *     install (then 300/312 progress, see below), 413 show the device info, 423 mode extend 1004 point (the
 *     device leaves: 415), 1005 network, 1006 wall, 424 extend "show" show / none hide the device info, 426 LED
 *     test, 427 danmu text, 429 "add"/"delete"
 *     (group membership; a group's members switch to mode "cluster"), 430 LED colour, 432 reset, 441 auto
 *     upgrade "1"/"0", 442/443 quality high/low; 300/301 play Media.mediaId, 300/302 delete
 *     Media.meidaIdList, 300/308 schedule changed, 300/313 play (extend "play") / pause.</li>
 * <li>300/307 media sync: no ack; one 300/311 per media of the target (fromId = target, timeStamp = download
 *     progress, extend = media url), each download advancing by {@link #downloadStep} per query.</li>
 * <li>500/501 Bluetooth on + scan, 502 off, 504 pair BluetoothInfo.mac: answered 500/same with a Bluetooth list
 *     body; 600/601 Wi-Fi on + scan, 602 off, 604 join WifiInfo{name,pwd}: answered 600/same with a Wifi list
 *     body (the app parses every 500/600 body as a list, so these carry no separate ack).</li>
 * <li>Firmware progress: 300/312, timeStamp = progress, body MediaProgress{flag 1, cluster = group id or 0,
 *     deviceId, mediaId = {@link #firmwareUrl}, progress} for 0, 20 .. 100.</li>
 * </ul>
 * Messages of one type to one channel go out at least {@link #GAP_MILLIS} apart: the app drops a message that
 * arrives within 25 ms of the previous one of the same type.
 */
public class ImServer {
    /** Least time between two messages of the same type on one channel. */
    public static final long GAP_MILLIS = 50;
    public static final int STATUS_OK = 200;
    public static final int STATUS_REJECTED = 401;

    /** Every message received, in order, on any channel (also those ignored). */
    public final List<MessageProtobuf.Msg> received = new CopyOnWriteArrayList<>();
    /** Every message written to a channel, in order. */
    public final List<MessageProtobuf.Msg> sent = new CopyOnWriteArrayList<>();
    /** Percent a media download advances on each 300/307 query (100: done at the first query). */
    public volatile int downloadStep = 100;
    /** Url reported as the media id of firmware progress; the app matches it with versionVod's url. */
    public volatile String firmwareUrl = "http://127.0.0.1:18080/firmware/ifan-300401.bin";
    /** Version a device reports after 412/419. */
    public volatile int firmwareVersion = 300401;
    /** When set, the media urls the cloud holds for a device/box/group id; 300/307 syncs the device to it. */
    public volatile LongFunction<List<String>> mediaSource;

    private final State state;
    private final EventLoopGroup boss;
    private final EventLoopGroup workers;
    private final Channel serverChannel;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final Map<Long, DeviceSim> sims = new LinkedHashMap<>();
    private final AtomicLong msgIds = new AtomicLong(System.currentTimeMillis() * 10);

    /** One connection of the app. */
    final class Session {
        final Channel channel;
        volatile long userId = -1;
        volatile boolean loggedIn;
        private final ArrayDeque<MessageProtobuf.Msg> queue = new ArrayDeque<>();
        private int lastType = Integer.MIN_VALUE;
        private long lastAt;
        private boolean drainScheduled;

        Session(Channel channel) {
            this.channel = channel;
        }

        void send(MessageProtobuf.Msg msg) {
            channel.eventLoop().execute(() -> {
                queue.add(msg);
                drain();
            });
        }

        /** Runs on the channel's event loop. */
        private void drain() {
            while (!queue.isEmpty()) {
                MessageProtobuf.Msg msg = queue.peek();
                int type = msg.getHead().getMsgType();
                long now = System.currentTimeMillis();
                long wait = type == lastType ? lastAt + GAP_MILLIS - now : 0;
                if (wait > 0) {
                    if (!drainScheduled) {
                        drainScheduled = true;
                        channel.eventLoop().schedule(() -> {
                            drainScheduled = false;
                            drain();
                        }, wait, TimeUnit.MILLISECONDS);
                    }
                    return;
                }
                queue.poll();
                if (!channel.isActive()) {
                    continue;
                }
                channel.writeAndFlush(msg);
                sent.add(msg);
                lastType = type;
                lastAt = now;
            }
        }
    }

    private ImServer(State state, int port) throws InterruptedException {
        this.state = state;
        // Devices follow the media the cloud holds for them, and install the firmware it offers.
        this.mediaSource = state::mediaUrlsOf;
        this.firmwareUrl = state.firmwareUrl;
        this.firmwareVersion = state.firmwareVersion;
        this.boss = new NioEventLoopGroup(1, new DefaultThreadFactory("im-stub-boss", true));
        this.workers = new NioEventLoopGroup(2, new DefaultThreadFactory("im-stub", true));
        ServerBootstrap b = new ServerBootstrap()
                .group(boss, workers)
                .channel(NioServerSocketChannel.class)
                .childOption(ChannelOption.TCP_NODELAY, true)
                .childHandler(new MsgChannelInitializer(Handler::new));
        this.serverChannel = b.bind(new InetSocketAddress("127.0.0.1", port)).sync().channel();
    }

    /** Starts on 127.0.0.1:{@code port} (0 = any free port), sharing the cloud stand-in's State. */
    public static ImServer start(int port, State state) throws InterruptedException {
        return new ImServer(state, port);
    }

    public int port() {
        return ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    public State state() {
        return state;
    }

    public void stop() {
        serverChannel.close().syncUninterruptibly();
        for (Session s : sessions) {
            s.channel.close();
        }
        workers.shutdownGracefully(0, 1, TimeUnit.SECONDS);
        boss.shutdownGracefully(0, 1, TimeUnit.SECONDS);
    }

    // ---- API for tests ----

    /**
     * The simulated state of the device, splice box or group with this id (made on first use from State),
     * or null when State knows no such id. Read it under {@code synchronized (state())} while the app runs.
     */
    public DeviceSim deviceState(long id) {
        synchronized (state) {
            return sim(id);
        }
    }

    /** Ids of the users logged in on an open channel. */
    public List<Long> loggedInUsers() {
        List<Long> ids = new ArrayList<>();
        for (Session s : sessions) {
            if (s.loggedIn && s.channel.isActive() && !ids.contains(s.userId)) {
                ids.add(s.userId);
            }
        }
        return ids;
    }

    /** The last message received with this type and content type, or null. */
    public MessageProtobuf.Msg lastReceived(int msgType, int msgContentType) {
        for (int i = received.size() - 1; i >= 0; i--) {
            MessageProtobuf.Head h = received.get(i).getHead();
            if (h.getMsgType() == msgType && h.getMsgContentType() == msgContentType) {
                return received.get(i);
            }
        }
        return null;
    }

    /** Received messages with this type and content type, in order. */
    public List<MessageProtobuf.Msg> receivedOf(int msgType, int msgContentType) {
        return ReceivedMsgs.matching(received, msgType, msgContentType);
    }

    /** Waits up to {@code timeoutMillis} for a message with this type and content type to arrive; null if none. */
    public MessageProtobuf.Msg awaitReceived(int msgType, int msgContentType, long timeoutMillis)
            throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            MessageProtobuf.Msg m = lastReceived(msgType, msgContentType);
            if (m != null) {
                return m;
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Puts a media url on a device/box/group (download progress 0; the next 300/307 queries advance it). */
    public void addMedia(long id, String url) {
        synchronized (state) {
            DeviceSim s = sim(id);
            if (s != null && !s.media.containsKey(url)) {
                s.media.put(url, 0);
            }
        }
    }

    /**
     * Takes a device/box online or offline, as if it lost or found its network: its owner's channels get
     * 400/415 (offline) or its status (online).
     */
    public void setOnline(long id, boolean online) {
        List<Out> out = new ArrayList<>();
        synchronized (state) {
            DeviceSim s = sim(id);
            if (s == null || s.online == online) {
                return;
            }
            s.online = online;
            long owner = ownerOf(id);
            out.add(new Out(owner, online ? status(s, owner)
                    : head(400, 415, id, owner, opOf(s), null, null, 0)));
        }
        deliver(out);
    }

    /** Sends the current status of a device/box (or each member of a group) to its owner's channels. */
    public void pushStatus(long id) {
        List<Out> out = new ArrayList<>();
        synchronized (state) {
            DeviceSim s = sim(id);
            if (s == null) {
                return;
            }
            long owner = ownerOf(id);
            for (DeviceSim d : reporting(s)) {
                out.add(new Out(owner, d.online ? status(d, owner) : head(400, 415, d.id, owner, opOf(d), null, null, 0)));
            }
        }
        deliver(out);
    }

    // ---- network ----

    private final class Handler extends SimpleChannelInboundHandler<MessageProtobuf.Msg> {
        private Session session;

        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            session = new Session(ctx.channel());
            sessions.add(session);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            sessions.remove(session);
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, MessageProtobuf.Msg msg) {
            received.add(msg);
            try {
                handle(session, msg);
            } catch (RuntimeException e) {
                System.out.println("im stand-in: failed on " + describe(msg) + ": " + e);
                e.printStackTrace();
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            System.out.println("im stand-in: channel error: " + cause);
            ctx.close();
        }
    }

    /** A message for the channels of one user. */
    private static final class Out {
        final long userId;
        final MessageProtobuf.Msg msg;

        Out(long userId, MessageProtobuf.Msg msg) {
            this.userId = userId;
            this.msg = msg;
        }
    }

    private void deliver(List<Out> out) {
        for (Out o : out) {
            for (Session s : sessions) {
                if (s.loggedIn && s.userId == o.userId) {
                    s.send(o.msg);
                }
            }
        }
    }

    private void handle(Session session, MessageProtobuf.Msg msg) {
        MessageProtobuf.Head h = msg.getHead();
        switch (h.getMsgType()) {
            case 1001:
                login(session, h);
                return;
            case 100:
                session.send(head(100, h.getMsgContentType(), 0, h.getFromId(), 0, null, null, STATUS_OK));
                return;
            default:
                break;
        }
        if (!session.loggedIn) {
            System.out.println("im stand-in: ignored before login: " + describe(msg));
            return;
        }
        List<Out> out = new ArrayList<>();
        synchronized (state) {
            command(session.userId, msg, out);
        }
        deliver(out);
    }

    private void login(Session session, MessageProtobuf.Head h) {
        State.User u = state.userByToken(h.getExtend());
        // The token names the user; a head.fromId the app sets must be that user.
        boolean ok = u != null && (h.getFromId() <= 0 || u.id == h.getFromId());
        MessageProtobuf.Msg reply = MessageProtobuf.Msg.newBuilder().setHead(MessageProtobuf.Head.newBuilder()
                .setMsgId(h.getMsgId())
                .setMsgType(1001)
                .setMsgContentType(h.getMsgContentType())
                .setToId(ok ? u.id : h.getFromId())
                .setTimeStamp(System.currentTimeMillis())
                .setStatusReport(ok ? STATUS_OK : STATUS_REJECTED)
                .setVersion(200000)).build();
        if (ok) {
            session.userId = u.id;
            session.loggedIn = true;
            session.send(reply);
        } else {
            System.out.println("im stand-in: login rejected for user " + h.getFromId());
            session.loggedIn = false;
            // Written directly, then closed: the app reconnects and logs in again with the token it has then.
            session.channel.writeAndFlush(reply).addListener(f -> session.channel.close());
            sent.add(reply);
        }
    }

    // ---- devices ----

    /** Runs under the State lock. */
    private void command(long user, MessageProtobuf.Msg msg, List<Out> out) {
        MessageProtobuf.Head h = msg.getHead();
        int type = h.getMsgType();
        int content = h.getMsgContentType();
        long targetId = h.getToId();
        DeviceSim target = sim(targetId);
        if (target == null) {
            System.out.println("im stand-in: unknown target " + describe(msg));
            return;
        }
        long owner = ownerOf(targetId);
        if (owner != user) {
            if (type == 400 && content == 429 && owner == 0 && target.kind == DeviceSim.Kind.DEVICE) {
                // "delete" right after the device was unbound on the cloud: the device hears it, no one is told.
                record(Collections.singletonList(target), type, content, apply(target, msg));
                return;
            }
            System.out.println("im stand-in: target is not the user's: " + describe(msg));
            return;
        }
        if (type == 400 && content == 420) {
            for (DeviceSim d : reporting(target)) {
                out.add(new Out(user, d.online ? status(d, user) : head(400, 415, d.id, user, opOf(d), null, null, 0)));
            }
            return;
        }
        if (target.kind != DeviceSim.Kind.GROUP && !target.online) {
            out.add(new Out(user, head(400, 415, target.id, user, h.getToOperateType(), null, null, 0)));
            return;
        }
        List<DeviceSim> applied = new ArrayList<>();
        applied.add(target);
        if (target.kind == DeviceSim.Kind.GROUP) {
            for (DeviceSim m : members(target)) {
                if (m.online) {
                    applied.add(m);
                }
            }
        }

        if (type == 300 && content == 307) {
            syncMedia(target);
            for (Map.Entry<String, Integer> e : target.media.entrySet()) {
                if (e.getValue() < 100) {
                    e.setValue(Math.min(100, e.getValue() + Math.max(1, downloadStep)));
                }
                out.add(new Out(user, stamped(head(300, 311, target.id, user, h.getToOperateType(), e.getKey(), null, 0),
                        e.getValue())));
            }
            record(applied, type, content, null);
            return;
        }
        if (type == 500 || type == 600) {
            for (DeviceSim d : applied) {
                radio(d, msg);
            }
            record(applied, type, content, null);
            ByteString body = type == 500 ? target.bluetoothList().toByteString() : target.wifiList().toByteString();
            out.add(new Out(user, head(type, content, target.id, user, h.getToOperateType(), null, body, 1)));
            if (content == 504 || content == 604) {
                for (DeviceSim d : reporting(target)) {
                    out.add(new Out(user, status(d, user)));
                }
            }
            return;
        }

        String arg = null;
        for (DeviceSim d : applied) {
            arg = apply(d, msg);
        }
        record(applied, type, content, arg);
        // The ack: the command's head echoed by the device, statusReport 1 = carried out.
        out.add(new Out(user, MessageProtobuf.Msg.newBuilder().setHead(h.toBuilder()
                .setFromId(target.id)
                .setToId(user)
                .setTimeStamp(System.currentTimeMillis())
                .setStatusReport(1)).build()));

        if (type == 400 && (content == 412 || content == 419)) {
            long cluster = target.kind == DeviceSim.Kind.GROUP ? target.id : 0;
            for (DeviceSim d : reporting(target)) {
                for (int p = 0; p <= 100; p += 20) {
                    ByteString body = MediaUploadProgress.MediaProgress.newBuilder()
                            .setFlag(1).setCluster(cluster).setDeviceId(d.id).setMediaId(firmwareUrl).setProgress(p)
                            .build().toByteString();
                    out.add(new Out(user, stamped(head(300, 312, d.id, user, h.getToOperateType(), null, body, 0), p)));
                }
            }
        }
        for (DeviceSim d : reporting(target)) {
            out.add(new Out(user, d.online ? status(d, user) : head(400, 415, d.id, user, opOf(d), null, null, 0)));
        }
    }

    /** Applies a 400/300 command to one device; returns the argument it carried (for the command log). */
    private String apply(DeviceSim d, MessageProtobuf.Msg msg) {
        MessageProtobuf.Head h = msg.getHead();
        String extend = h.getExtend();
        if (h.getMsgType() == 300) {
            switch (h.getMsgContentType()) {
                case 301: {
                    MediaProto.Media m = media(msg);
                    if (m != null && !m.getMediaId().isEmpty()) {
                        d.playingMedia = m.getMediaId();
                        d.playing = true;
                    }
                    return m == null ? null : m.getMediaId();
                }
                case 302: {
                    MediaProto.Media m = media(msg);
                    if (m == null) {
                        return null;
                    }
                    List<String> gone = new ArrayList<>();
                    for (int i = 0; i < m.getMeidaIdListCount(); i++) {
                        gone.add(m.getMeidaIdList(i));
                    }
                    d.media.keySet().removeAll(gone);
                    if (gone.contains(d.playingMedia)) {
                        d.playingMedia = "";
                    }
                    return String.join(",", gone);
                }
                case 308:
                    d.scheduleUpdates++;
                    return null;
                case 313:
                    d.playing = "play".equals(extend);
                    return extend;
                default:
                    return extend;
            }
        }
        if (h.getMsgType() != 400) {
            return extend;
        }
        switch (h.getMsgContentType()) {
            case 401:
                d.turnOn = true;
                return null;
            case 413:
                d.showInfo = true;
                return null;
            case 402:
                d.turnOn = false;
                return null;
            case 424:
                d.showInfo = "show".equals(extend);
                return extend;
            case 403:
                d.reboots++;
                return null;
            case 404:
                d.volume = value(msg, d.volume);
                return String.valueOf(d.volume);
            case 405:
                d.brightness = value(msg, d.brightness);
                return String.valueOf(d.brightness);
            case 409:
                d.angle = Math.max(-180, Math.min(180, value(msg, d.angle)));
                return String.valueOf(d.angle);
            case 406:
                d.playMode = 3;
                return null;
            case 407:
                d.playMode = 2;
                return null;
            case 408:
                d.playMode = 1;
                return null;
            case 412:
            case 419:
                d.version = firmwareVersion;
                return null;
            case 423:
                if ("1004".equals(extend)) {
                    d.mode = "direct";
                    if (d.kind != DeviceSim.Kind.GROUP) {
                        d.online = false;    // now on its own access point: gone from the cloud
                    }
                } else if ("1005".equals(extend)) {
                    d.mode = "network";
                } else if ("1006".equals(extend)) {
                    d.mode = "wall";
                }
                return extend;
            case 426:
                // An empty body is a DeviceControl of value 0: the test off.
                d.ledTest = value(msg, 0);
                return String.valueOf(d.ledTest);
            case 427:
                d.danmu = extend;
                return extend;
            case 429:
                if (d.kind == DeviceSim.Kind.DEVICE) {
                    boolean inGroup = "add".equals(extend) && h.getToOperateType() == 6;
                    d.mode = inGroup ? "cluster" : "network";
                }
                return extend;
            case 430:
                // An empty body is a DeviceControl of value 0: the LEDs off.
                d.ledColour = value(msg, 0);
                return String.valueOf(d.ledColour);
            case 432:
                d.reset();
                return null;
            case 441:
                d.autoUpgrade = "1".equals(extend);
                return extend;
            case 442:
                d.highQuality = true;
                return null;
            case 443:
                d.highQuality = false;
                return null;
            default:
                return extend;
        }
    }

    /** Bluetooth (500) and Wi-Fi (600) commands. */
    private static void radio(DeviceSim d, MessageProtobuf.Msg msg) {
        MessageProtobuf.Head h = msg.getHead();
        try {
            switch (h.getMsgType() * 1000 + h.getMsgContentType()) {
                case 500501:
                    d.bluetoothOn = true;
                    break;
                case 500502:
                    d.bluetoothOn = false;
                    d.bluetoothMac = "";
                    break;
                case 500504: {
                    BluetoothProto.BluetoothInfo info = BluetoothProto.BluetoothInfo.parseFrom(msg.getBody());
                    d.bluetoothOn = true;
                    d.bluetoothMac = info.getMac();
                    break;
                }
                case 600601:
                    d.wifiOn = true;
                    break;
                case 600602:
                    d.wifiOn = false;
                    break;
                case 600604: {
                    WifiProto.WifiInfo info = WifiProto.WifiInfo.parseFrom(msg.getBody());
                    if (!info.getName().isEmpty()) {
                        d.wifiOn = true;
                        d.wifiName = info.getName();
                        d.wifiPwd = info.getPwd();
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            System.out.println("im stand-in: bad body for " + h.getMsgType() + "/" + h.getMsgContentType());
        }
    }

    private static void record(List<DeviceSim> applied, int type, int content, String arg) {
        String c = type + "/" + content;
        for (DeviceSim d : applied) {
            d.lastCommand = c;
            d.commands.add(arg == null || arg.isEmpty() ? c : c + ":" + arg);
        }
    }

    /** DeviceControl.value from the body, else the extend read as a number, else {@code dflt}. */
    private static int value(MessageProtobuf.Msg msg, int dflt) {
        if (!msg.getBody().isEmpty()) {
            try {
                return DeviceControlProto.DeviceControl.parseFrom(msg.getBody()).getValue();
            } catch (InvalidProtocolBufferException e) {
                // fall through to the extend
            }
        }
        try {
            return Integer.parseInt(msg.getHead().getExtend().trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static MediaProto.Media media(MessageProtobuf.Msg msg) {
        try {
            return MediaProto.Media.parseFrom(msg.getBody());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** Makes the media list of a sim follow {@link #mediaSource}, keeping the progress of media it keeps. */
    private void syncMedia(DeviceSim s) {
        LongFunction<List<String>> source = mediaSource;
        if (source == null) {
            return;
        }
        List<String> urls = source.apply(s.id);
        if (urls == null) {
            return;
        }
        Map<String, Integer> next = new LinkedHashMap<>();
        for (String url : urls) {
            if (url != null && !url.isEmpty()) {
                next.put(url, s.media.getOrDefault(url, 0));
            }
        }
        s.media.clear();
        s.media.putAll(next);
    }

    /** The sim for a device, box or group id; null when State knows none. Runs under the State lock. */
    private DeviceSim sim(long id) {
        DeviceSim s = sims.get(id);
        State.Device d = state.deviceById(id);
        if (d != null) {
            if (s == null) {
                s = new DeviceSim(id, DeviceSim.Kind.DEVICE);
                sims.put(id, s);
            }
            s.sn = d.sn;
            s.name = d.name;
            s.model = d.model;
            return s;
        }
        State.Box b = state.boxById(id);
        if (b != null) {
            if (s == null) {
                s = new DeviceSim(id, DeviceSim.Kind.BOX);
                sims.put(id, s);
            }
            s.sn = b.authCode;
            s.name = b.name;
            s.model = "box";
            return s;
        }
        State.Group g = state.groups.get(id);
        if (g != null) {
            if (s == null) {
                s = new DeviceSim(id, DeviceSim.Kind.GROUP);
                s.mode = "cluster";
                sims.put(id, s);
            }
            s.sn = g.name;
            s.name = g.name;
            s.model = "group";
            return s;
        }
        return null;
    }

    /** The devices and boxes of a group. */
    private List<DeviceSim> members(DeviceSim group) {
        List<DeviceSim> list = new ArrayList<>();
        State.Group g = state.groups.get(group.id);
        if (g == null) {
            return list;
        }
        List<Long> ids = new ArrayList<>(g.deviceIds);
        ids.addAll(g.boxIds);
        for (long id : ids) {
            DeviceSim m = sim(id);
            if (m != null) {
                list.add(m);
            }
        }
        return list;
    }

    /** What reports a status for a target: the device/box itself, or each member of a group. */
    private List<DeviceSim> reporting(DeviceSim target) {
        return target.kind == DeviceSim.Kind.GROUP ? members(target) : Collections.singletonList(target);
    }

    private long ownerOf(long id) {
        State.Device d = state.deviceById(id);
        if (d != null) {
            return d.ownerId;
        }
        State.Box b = state.boxById(id);
        if (b != null) {
            return b.ownerId;
        }
        State.Group g = state.groups.get(id);
        return g == null ? 0 : g.ownerId;
    }

    private static int opOf(DeviceSim s) {
        return s.kind == DeviceSim.Kind.BOX ? 5 : s.kind == DeviceSim.Kind.GROUP ? 6 : 1;
    }

    private MessageProtobuf.Msg status(DeviceSim d, long user) {
        return head(200, 200, d.id, user, opOf(d), null, d.toStatu().toByteString(), 0);
    }

    private MessageProtobuf.Msg head(int type, int content, long from, long to, int op, String extend,
                                     ByteString body, int statusReport) {
        MessageProtobuf.Head.Builder h = MessageProtobuf.Head.newBuilder()
                .setMsgId(String.valueOf(msgIds.incrementAndGet()))
                .setMsgType(type)
                .setMsgContentType(content)
                .setFromId(from)
                .setToId(to)
                .setToOperateType(op)
                .setTimeStamp(System.currentTimeMillis())
                .setStatusReport(statusReport)
                .setVersion(200000);
        if (extend != null) {
            h.setExtend(extend);
        }
        MessageProtobuf.Msg.Builder m = MessageProtobuf.Msg.newBuilder().setHead(h);
        if (body != null) {
            m.setBody(body);
        }
        return m.build();
    }

    /** The message with head.timeStamp set to {@code value}: progress messages carry the percent there. */
    private static MessageProtobuf.Msg stamped(MessageProtobuf.Msg m, long value) {
        return m.toBuilder().setHead(m.getHead().toBuilder().setTimeStamp(value)).build();
    }

    static String describe(MessageProtobuf.Msg msg) {
        MessageProtobuf.Head h = msg.getHead();
        return h.getMsgType() + "/" + h.getMsgContentType() + " from " + h.getFromId() + " to " + h.getToId()
                + " op " + h.getToOperateType() + (h.getExtend().isEmpty() ? "" : " extend " + h.getExtend());
    }

    /**
     * Runs the cloud stand-in and this one on one State until killed: ports from the arguments
     * (default 18080 for the cloud, 18083 for IM).
     */
    public static void main(String[] args) throws Exception {
        int cloudPort = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        int imPort = args.length > 1 ? Integer.parseInt(args[1]) : 18083;
        State state = new State();
        CloudServer cloud = CloudServer.start(cloudPort, state);
        ImServer im = start(imPort, state);
        System.out.println("cloud stand-in listening on " + cloud.baseUrl());
        System.out.println("im stand-in listening on 127.0.0.1:" + im.port());
        new CountDownLatch(1).await();
    }
}
