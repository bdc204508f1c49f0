// Stands in for one fan device on the local network, as the LAN screens (fan walls, LAN device list, local
// clusters) talk to it. Each device listens on its own loopback address (127.0.0.x):
//   UDP 26868  discovery of app.lan.udp.UdpManager (length-prefixed MessageProtobuf.Msg both ways),
//   UDP 16868  device list of app.lan.udp.LanUdpManager (same framing),
//   TCP 36869  wall/cluster control of app.net.tcp.SelteMexTcpClient (varint32-framed Msg),
//   FTP 2425   media and firmware files (stub.ftp.DeviceFtpServer, listing in its tab-separated form).
// Broadcasts reach every device through a second socket per UDP port bound to the loopback broadcast address
// 127.255.255.255; replies leave from the device's own address, so the app sees one sender per device.
package stub.lan;

import com.belroria.imlibrary.protobuf.DeviceControlProto;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.imlibrary.protobuf.LAN;
import com.belroria.imlibrary.protobuf.LANudp;
import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.belroria.imlibrary.protobuf.PointFileListProto;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.concurrent.GlobalEventExecutor;

import stub.common.MsgChannelInitializer;
import stub.common.ReceivedMsgs;
import stub.ftp.DeviceFtpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One LAN fan device. {@code LanDevice.start("127.0.0.61", "IFW0001")} starts it; {@link #stop()} takes it off
 * the network (the phone's TCP connection closes). Its state is public so tests can read it, or set it before
 * the app asks.
 *
 * <p>Protocol (head.msgType/msgContentType; bodies are protobuf):
 * <ul>
 * <li>UDP 26868: 2560/2561 {@code LAN.host{id}} auth: answered with 2560/2561 {@code LAN.host{id, target=[sn]}}
 * (the phone then opens TCP to this address). 2560/2579 {@code LAN.host{flag=1, target=[sn]}} media-id request
 * to the wall host: answered with 2560/2579 and a new media id in head.toOperateType. 800/801, 802, 804, 806
 * {@code LANudp.Lan{target}} switch the targets to point / net / wall / LAN-cluster mode.</li>
 * <li>UDP 16868: 800 with any other content type (the list's auth broadcast) is answered with 200
 * {@code DeviceStatu}; 800/801, 802, 804, 806 switch the mode and 800/805 {@code Lan{target, ssid, pwd}} sets
 * the Wi-Fi of the devices named in target, each answered with the new status.</li>
 * <li>TCP 36869: on connect the device sends its status (200, head.toOperateType 8 in wall mode, 16 in LAN-cluster
 * mode, 0 otherwise) and, when it belongs to a wall, 2560/2567 {@code VideoWallControl{flag=1, uuid, name,
 * target=sn, pos=[rows, cols, x, y]}}. 2560/2563 {@code VideoWallControl} flag 1 places it in a wall, flag 2
 * makes it the host (target = its sn) or not (target ""), flag 4 takes it out; a layout that changes nothing gets
 * no status back. 2560/2566 asks for the file list
 * (answered with 1000 {@code FileList}: the media of the wall's host, else its own; head.msgId = the wall or
 * cluster id, or the sn outside one). 2560/2562 {@code MediaControl} flag 2 deletes the
 * listed media, flag 3 all. 2816 (head only) wall commands, which a host applies to every device of its wall:
 * 0xEFEF/0xEEEE power on/off, 0xEDED reboot, 0xFAFA/0xF9F9 grid test on/off, 0xE9E9/0xE8E8 device info on/off,
 * 0xCFCF/0xCECE/0xCDCD net/point/wall mode, 0xE6E6 check (every wall device answers 2560/2576), 0xFEFE/0xFDFD
 * play/pause, 0xFF00+id play that media, 0xDF00+v LED colour v (0 = off). 400 {@code DeviceControl{value}}
 * (head.extend for 423/424): 401/402 power, 403 reboot, 405 brightness, 406/407/408 play mode random/div/
 * sequential, 409 angle, 420 status query (answered with status and file list), 423 mode ("1004" point, "1005"
 * net, "1006" wall), 424 device info ("true" on), 430 LED colour, 442/443 quality high/low; a host applies them
 * to its wall too. After a command each device concerned sends its new status.</li>
 * </ul>
 */
public class LanDevice {
    public static final int UDP_WALL_PORT = 26868;
    public static final int UDP_LAN_PORT = 16868;
    public static final int TCP_PORT = 36869;
    public static final int FTP_PORT = 2425;
    public static final String LOOPBACK_BROADCAST = "127.255.255.255";

    public static final String MODE_POINT = "direct";
    public static final String MODE_NET = "network";
    public static final String MODE_WALL = "wall";
    public static final String MODE_LAN_CLUSTER = "lan_cluster";
    /** FTP folders: wall tiles, LAN-cluster media, firmware. */
    public static final String DIR_WALL = "videowall";
    public static final String DIR_LAN_CLUSTER = "lan_cluster";
    public static final String DIR_UPGRADE = "upgradeFile";

    /** head.toOperateType of wall (splice) and LAN-cluster messages. */
    public static final int OP_WALL = 8;
    public static final int OP_LAN_CLUSTER = 16;

    public static final int MSG_STATUS = 200;
    public static final int CONTENT_STATUS = 201;
    public static final int MSG_FILE_LIST = 1000;
    public static final int CONTENT_FILE_LIST = 1001;
    public static final int MSG_LAN = 800;
    public static final int MSG_WALL = 2560;
    public static final int MSG_WALL_COMMAND = 2816;
    public static final int MSG_CONTROL = 400;
    public static final int CONTENT_AUTH = 2561;
    public static final int CONTENT_DELETE_MEDIA = 2562;
    public static final int CONTENT_LAYOUT = 2563;
    public static final int CONTENT_FILE_REQUEST = 2566;
    public static final int CONTENT_CONTROL_SYNC = 2567;
    public static final int CONTENT_CHECK_FEEDBACK = 2576;
    public static final int CONTENT_MEDIA_ID = 2579;

    /** Every running device. A wall host reaches the other devices of its wall through this list. */
    public static final List<LanDevice> running = new CopyOnWriteArrayList<>();

    // ---- identity ----
    public final String host;
    public final String sn;
    public volatile long deviceId;
    public volatile int version = 300400;
    public volatile String deviceName = "iFAN2";
    public volatile int wifiStrength = 4;
    public volatile int sdcardTotalKb = 7634944;

    // ---- settings the phone changes ----
    /** {@link #MODE_WALL}, {@link #MODE_LAN_CLUSTER}, {@link #MODE_NET} or {@link #MODE_POINT}. */
    public volatile String mode = MODE_WALL;
    public volatile boolean turnOn = true;
    /** 1 sequential, 2 div, 3 random. */
    public volatile int playMode = 1;
    public volatile boolean playing = true;
    public volatile String playingFileId = "";
    public volatile boolean highQuality = true;
    public volatile boolean showInfo = false;
    public volatile boolean gridTest = false;
    /** LED colour test: 1 red, 2 green, 4 blue, 8 white, 0 off. */
    public volatile int ledColor = 0;
    public volatile int brightness = 80;
    public volatile int angle = 0;
    public volatile int rebootCount = 0;
    public volatile String wifiSsid = "";
    public volatile String wifiPassword = "";

    // ---- wall (or LAN cluster) membership ----
    /** Wall uuid (fanId) or LAN-cluster id; "" when the device is in none. */
    public volatile String wallId = "";
    public volatile String wallName = "";
    public volatile int wallRows;
    public volatile int wallCols;
    /** 1-based cell of the device (row, column). */
    public volatile int wallX;
    public volatile int wallY;
    /** > 0: the host of its wall. */
    public volatile int roler = 0;

    // ---- what the device has seen and sent ----
    /** Every message received on UDP (either port), in order. */
    public final List<MessageProtobuf.Msg> udpReceived = new CopyOnWriteArrayList<>();
    /** Every message received on TCP, in order. */
    public final List<MessageProtobuf.Msg> tcpReceived = new CopyOnWriteArrayList<>();
    /** Every message sent (UDP and TCP), in order. */
    public final List<MessageProtobuf.Msg> sent = new CopyOnWriteArrayList<>();
    /** "msgType:contentType" of commands the device has no setting for. */
    public final List<String> otherCommands = new CopyOnWriteArrayList<>();
    /** Auth session ids seen on UDP 26868. */
    public final List<Integer> authSessions = new CopyOnWriteArrayList<>();
    /** Media ids handed out (2579), in order. */
    public final List<Integer> mediaIdsGiven = new CopyOnWriteArrayList<>();
    /** Virtual paths of the files stored over FTP, in order (e.g. "/videowall/clip1x2_1_1.mp4"). */
    public final List<String> stored = new CopyOnWriteArrayList<>();
    /** Virtual paths of the files deleted over FTP, in order. */
    public final List<String> deleted = new CopyOnWriteArrayList<>();
    public volatile boolean verbose = Boolean.getBoolean("stub.lan.verbose");

    private final Map<String, Integer> mediaIds = new ConcurrentHashMap<>();
    private final Queue<Integer> unusedMediaIds = new ConcurrentLinkedQueue<>();
    private final AtomicInteger nextMediaId = new AtomicInteger(1);
    private final AtomicLong msgIds = new AtomicLong(System.currentTimeMillis());
    private final List<DatagramSocket> sockets = new CopyOnWriteArrayList<>();
    private final Map<Integer, DatagramSocket> replySockets = new ConcurrentHashMap<>();
    private ChannelGroup channels;
    private Channel serverChannel;
    private EventLoopGroup bossGroup;
    private EventLoopGroup workerGroup;
    private DeviceFtpServer ftp;
    private File ftpRoot;
    private volatile boolean stopped = true;

    public LanDevice(String host, String sn) {
        this.host = host;
        this.sn = sn;
        this.deviceId = Math.abs((long) sn.hashCode());
    }

    // ================================================================ start / stop

    /** Starts a device on this address with a new temporary FTP root. */
    public static LanDevice start(String host, String sn) throws IOException {
        return start(host, sn, Files.createTempDirectory("lan-ftp").toFile());
    }

    public static LanDevice start(String host, String sn, File ftpRoot) throws IOException {
        LanDevice device = new LanDevice(host, sn);
        device.startServers(ftpRoot);
        return device;
    }

    /** Binds UDP 26868/16868, TCP 36869 and FTP 2425 on this device's address. */
    public synchronized void startServers(File ftpRoot) throws IOException {
        this.ftpRoot = ftpRoot.getAbsoluteFile();
        stopped = false;
        try {
            ftp = new DeviceFtpServer(this.ftpRoot, new String[]{DIR_WALL, DIR_LAN_CLUSTER, DIR_UPGRADE}, new FtpEvents());
            ftp.tabListing = true;
            ftp.start(host, FTP_PORT);
            startTcp();
            for (int port : new int[]{UDP_WALL_PORT, UDP_LAN_PORT}) {
                DatagramSocket own = bindUdp(host, port);
                replySockets.put(port, own);
                receive(own, port);
                receive(bindUdp(LOOPBACK_BROADCAST, port), port);
            }
        } catch (IOException | RuntimeException e) {
            stop();
            throw e;
        }
        running.add(this);
        log("up: udp " + UDP_WALL_PORT + "/" + UDP_LAN_PORT + ", tcp " + TCP_PORT + ", ftp " + FTP_PORT
                + ", root " + this.ftpRoot);
    }

    /** Takes the device off the network: closes its sockets, its TCP connections and its FTP server. */
    public synchronized void stop() {
        stopped = true;
        running.remove(this);
        for (DatagramSocket socket : sockets) {
            socket.close();
        }
        sockets.clear();
        replySockets.clear();
        if (channels != null) {
            channels.close().awaitUninterruptibly(2000);
        }
        if (serverChannel != null) {
            serverChannel.close().awaitUninterruptibly(2000);
            serverChannel = null;
        }
        if (bossGroup != null) {
            bossGroup.shutdownGracefully(0, 200, java.util.concurrent.TimeUnit.MILLISECONDS);
            workerGroup.shutdownGracefully(0, 200, java.util.concurrent.TimeUnit.MILLISECONDS);
            bossGroup = null;
            workerGroup = null;
        }
        if (ftp != null) {
            ftp.stop();
            ftp = null;
        }
    }

    public boolean isRunning() {
        return !stopped;
    }

    public File ftpRoot() {
        return ftpRoot;
    }

    public DeviceFtpServer ftp() {
        return ftp;
    }

    /** Phones connected over TCP now. */
    public int connectionCount() {
        return channels == null ? 0 : channels.size();
    }

    // ================================================================ state

    /** head.toOperateType of this device's status and file lists, by its mode. */
    public int operateType() {
        if (MODE_WALL.equals(mode)) {
            return OP_WALL;
        }
        return MODE_LAN_CLUSTER.equals(mode) ? OP_LAN_CLUSTER : 0;
    }

    /** The folder of the media this device plays in its mode. */
    public String mediaDir() {
        return MODE_LAN_CLUSTER.equals(mode) ? DIR_LAN_CLUSTER : DIR_WALL;
    }

    public synchronized DeviceStatuPro.DeviceStatu status() {
        List<File> files = mediaFiles();
        return DeviceStatuPro.DeviceStatu.newBuilder()
                .setDeviceId(deviceId)
                .setDeviceSn(sn)
                .setVersion(version)
                .setWifiName(wifiSsid.isEmpty() ? "iFAN-" + sn : wifiSsid)
                .setWifiStrength(wifiStrength)
                .setIsTurnOn(turnOn)
                .setBrightness(brightness)
                .setAngle(angle)
                .setPlayMode(playMode)
                .setPlayingVideoId(playingFileId)
                .setPicNum(0)
                .setVideoNum(files.size())
                .setSdcardTotol(sdcardTotalKb)
                .setRoler(roler)
                .addDivTime(DeviceStatuPro.DeviceInfo.newBuilder().setMode(mode).setDeviceName(deviceName))
                .build();
    }

    /** The media the device holds: the videos of its media folder (thumbnails go with them). */
    public List<File> mediaFiles() {
        List<File> out = new ArrayList<>();
        File[] files = ftpRoot == null ? null : new File(ftpRoot, mediaDir()).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.isFile() && !f.getName().endsWith(".thumbnail.jpg")) {
                    out.add(f);
                }
            }
        }
        return out;
    }

    public synchronized PointFileListProto.FileList fileList() {
        PointFileListProto.FileList.Builder list = PointFileListProto.FileList.newBuilder();
        for (File f : mediaFiles()) {
            Integer id = mediaIds.computeIfAbsent(f.getName(), name -> {
                Integer given = unusedMediaIds.poll();
                return given != null ? given : nextMediaId.getAndIncrement();
            });
            PointFileListProto.PointFile.Builder file = PointFileListProto.PointFile.newBuilder()
                    .setFileId(String.valueOf(id))
                    .setFileName(f.getName())
                    .setFileType(1)
                    .setSn(sn)
                    .setFileStatus(true)
                    .setFileLength(f.length());
            File thumbnail = new File(f.getParentFile(), f.getName() + ".thumbnail.jpg");
            if (thumbnail.isFile()) {
                file.setThumbPath(thumbnail.getName());
            }
            list.addFileList(file);
        }
        return list.build();
    }

    /** The devices a command to this device reaches: its whole wall when it is the host, else itself. */
    public List<LanDevice> commandTargets() {
        List<LanDevice> out = new ArrayList<>();
        out.add(this);
        if (roler > 0 && !wallId.isEmpty()) {
            for (LanDevice other : running) {
                if (other != this && wallId.equals(other.wallId)) {
                    out.add(other);
                }
            }
        }
        return out;
    }

    /** Puts the device in a wall as if another phone had laid it out. */
    public synchronized void joinWall(String uuid, String name, int rows, int cols, int x, int y, boolean isHost) {
        wallId = uuid;
        wallName = name;
        wallRows = rows;
        wallCols = cols;
        wallX = x;
        wallY = y;
        roler = isHost ? 1 : 0;
    }

    public synchronized void leaveWall() {
        wallId = "";
        wallName = "";
        wallRows = 0;
        wallCols = 0;
        wallX = 0;
        wallY = 0;
        roler = 0;
    }

    /** Messages received (UDP and TCP) with this type and content type. */
    public List<MessageProtobuf.Msg> received(int msgType, int contentType) {
        List<MessageProtobuf.Msg> all = new ArrayList<>(udpReceived);
        all.addAll(tcpReceived);
        return ReceivedMsgs.matching(all, msgType, contentType);
    }

    public void clearReceived() {
        udpReceived.clear();
        tcpReceived.clear();
        sent.clear();
        otherCommands.clear();
    }

    /** Called by the FTP server after a file was stored, deleted or renamed. */
    void onFilesChanged() {
        pushStatus();
        pushFileList();
    }

    /** What the FTP server tells the device. */
    class FtpEvents implements DeviceFtpServer.Events {
        @Override
        public void uploadEnded(String session, String path) {
            stored.add(path);
            onFilesChanged();
        }

        @Override
        public void deleteStarted(String path) {
            deleted.add(path);
        }

        @Override
        public void filesChanged() {
            onFilesChanged();
        }
    }

    // ================================================================ UDP

    private DatagramSocket bindUdp(String address, int port) throws IOException {
        DatagramSocket socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.setBroadcast(true);
        socket.bind(new InetSocketAddress(address, port));
        sockets.add(socket);
        return socket;
    }

    private void receive(DatagramSocket socket, int port) {
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[4096];
            while (!socket.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (IOException e) {
                    return;
                }
                try {
                    MessageProtobuf.Msg msg = MessageProtobuf.Msg.parseDelimitedFrom(
                            new ByteArrayInputStream(packet.getData(), 0, packet.getLength()));
                    if (msg != null) {
                        udpReceived.add(msg);
                        log("udp " + port + " <- " + packet.getSocketAddress() + " " + describe(msg));
                        onUdp(port, msg, packet.getSocketAddress());
                    }
                } catch (IOException | RuntimeException e) {
                    log("udp " + port + ": bad datagram " + e);
                }
            }
        }, "lan-device-" + sn + "-udp-" + port);
        thread.setDaemon(true);
        thread.start();
    }

    private void onUdp(int port, MessageProtobuf.Msg msg, SocketAddress sender) throws InvalidProtocolBufferException {
        MessageProtobuf.Head head = msg.getHead();
        if (head.getMsgType() == MSG_LAN) {
            LANudp.Lan lan = LANudp.Lan.parseFrom(msg.getBody());
            int content = head.getMsgContentType();
            boolean control = content == 801 || content == 802 || content == 804 || content == 805 || content == 806;
            if (control) {
                if (!lan.getTargetList().contains(sn)) {
                    return;
                }
                if (content == 805) {
                    wifiSsid = lan.getSsid();
                    wifiPassword = lan.getPwd();
                } else {
                    mode = content == 801 ? MODE_POINT : content == 802 ? MODE_NET
                            : content == 804 ? MODE_WALL : MODE_LAN_CLUSTER;
                }
                pushStatus();
            }
            if (port == UDP_LAN_PORT) {
                // the list's auth broadcast, or a change: the list learns the (new) status
                sendUdp(port, sender, message(MSG_STATUS, CONTENT_STATUS, 0, null, status().toByteString()));
            }
            return;
        }
        if (port != UDP_WALL_PORT || head.getMsgType() != MSG_WALL) {
            otherCommands.add("udp" + port + " " + head.getMsgType() + ":" + head.getMsgContentType());
            return;
        }
        LAN.host body = LAN.host.parseFrom(msg.getBody());
        switch (head.getMsgContentType()) {
            case CONTENT_AUTH:
                authSessions.add(body.getId());
                sendUdp(port, sender, message(MSG_WALL, CONTENT_AUTH, 0, null,
                        LAN.host.newBuilder().setId(body.getId()).addTarget(sn).build().toByteString()));
                break;
            case CONTENT_MEDIA_ID:
                if (body.getTargetList().contains(sn)) {
                    int id = nextMediaId.getAndIncrement();
                    unusedMediaIds.add(id);
                    mediaIdsGiven.add(id);
                    sendUdp(port, sender, message(MSG_WALL, CONTENT_MEDIA_ID, id, null, null));
                }
                break;
            default:
                otherCommands.add("udp" + port + " " + head.getMsgType() + ":" + head.getMsgContentType());
        }
    }

    private void sendUdp(int port, SocketAddress to, MessageProtobuf.Msg msg) {
        DatagramSocket socket = replySockets.get(port);
        if (socket == null) {
            return;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            msg.writeDelimitedTo(out);
            byte[] data = out.toByteArray();
            socket.send(new DatagramPacket(data, data.length, to));
            sent.add(msg);
            log("udp " + port + " -> " + to + " " + describe(msg));
        } catch (IOException e) {
            log("udp send failed: " + e);
        }
    }

    // ================================================================ TCP

    private void startTcp() throws IOException {
        channels = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);
        bossGroup = new NioEventLoopGroup(1);
        workerGroup = new NioEventLoopGroup(1);
        ServerBootstrap bootstrap = new ServerBootstrap()
                .group(bossGroup, workerGroup)
                .channel(NioServerSocketChannel.class)
                .option(ChannelOption.SO_REUSEADDR, true)
                .childHandler(new MsgChannelInitializer(PhoneHandler::new));
        try {
            serverChannel = bootstrap.bind(host, TCP_PORT).sync().channel();
        } catch (Exception e) {
            throw new IOException("TCP " + host + ":" + TCP_PORT + " did not start", e);
        }
    }

    class PhoneHandler extends SimpleChannelInboundHandler<MessageProtobuf.Msg> {
        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            channels.add(ctx.channel());
            log("tcp: phone connected " + ctx.channel().remoteAddress());
            send(ctx.channel(), statusMessage());
            if (!wallId.isEmpty()) {
                send(ctx.channel(), wallMessage());
            }
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, MessageProtobuf.Msg msg) {
            tcpReceived.add(msg);
            log("tcp <- " + describe(msg));
            try {
                onTcp(ctx.channel(), msg);
            } catch (InvalidProtocolBufferException e) {
                log("tcp: bad body " + e);
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }

    private void onTcp(Channel channel, MessageProtobuf.Msg msg) throws InvalidProtocolBufferException {
        MessageProtobuf.Head head = msg.getHead();
        int content = head.getMsgContentType();
        switch (head.getMsgType()) {
            case MSG_WALL:
                if (content == CONTENT_LAYOUT) {
                    onLayout(LAN.VideoWallControl.parseFrom(msg.getBody()));
                } else if (content == CONTENT_FILE_REQUEST) {
                    send(channel, fileListMessage());
                } else if (content == CONTENT_DELETE_MEDIA) {
                    onDeleteMedia(LAN.MediaControl.parseFrom(msg.getBody()));
                } else {
                    otherCommands.add(head.getMsgType() + ":" + content);
                }
                break;
            case MSG_WALL_COMMAND:
                onWallCommand(content);
                break;
            case MSG_CONTROL:
                int value = msg.getBody().isEmpty() ? 0 : DeviceControlProto.DeviceControl.parseFrom(msg.getBody()).getValue();
                if (content == 420) {
                    send(channel, statusMessage());
                    send(channel, fileListMessage());
                } else {
                    onControl(content, value, head.getExtend());
                }
                break;
            case 100:
            case 1002:
                break;
            default:
                otherCommands.add(head.getMsgType() + ":" + content);
        }
    }

    private void onLayout(LAN.VideoWallControl control) {
        // as a device does: a layout that changes nothing is not answered with a status
        List<Object> before = Arrays.asList(wallId, wallName, wallRows, wallCols, wallX, wallY, roler);
        switch (control.getFlag()) {
            case 1:
                List<Integer> pos = control.getPosList();
                synchronized (this) {
                    wallId = control.getUuid();
                    wallName = control.getName();
                    if (pos.size() >= 4) {
                        wallRows = pos.get(0);
                        wallCols = pos.get(1);
                        wallX = pos.get(2);
                        wallY = pos.get(3);
                    }
                }
                break;
            case 2:
                if (!wallId.isEmpty() && !wallId.equals(control.getUuid())) {
                    otherCommands.add("host update for another wall " + control.getUuid());
                    return;
                }
                roler = sn.equals(control.getTarget()) ? 1 : 0;
                break;
            case 4:
                if (sn.equals(control.getTarget())) {
                    leaveWall();
                }
                break;
            default:
                otherCommands.add("layout flag " + control.getFlag());
                return;
        }
        if (!before.equals(Arrays.asList(wallId, wallName, wallRows, wallCols, wallX, wallY, roler))) {
            pushStatus();
        }
    }

    private void onDeleteMedia(LAN.MediaControl control) {
        for (LanDevice target : commandTargets()) {
            File targetDir = new File(target.ftpRoot, target.mediaDir());
            File[] files = targetDir.listFiles();
            if (files == null) {
                continue;
            }
            for (File f : files) {
                if (control.getFlag() == 3 || target.matches(control, f.getName())) {
                    f.delete();
                }
            }
        }
        for (LanDevice target : commandTargets()) {
            target.onFilesChanged();
        }
    }

    /**
     * A media entry names a file by its id or by its base name (tile and thumbnail names start with it). A wall's
     * devices are sent the host's entry: each finds its own tile of that media, whose name differs only in its
     * position ("clip1x3_1_2.mp4" for the host's "clip1x3_1_1.mp4").
     */
    private boolean matches(LAN.MediaControl control, String fileName) {
        for (LAN.MediaEntry entry : control.getMediaSourceList()) {
            String video = fileName.endsWith(".thumbnail.jpg")
                    ? fileName.substring(0, fileName.length() - ".thumbnail.jpg".length()) : fileName;
            Integer id = mediaIds.get(video);
            if ((id != null && id == entry.getId())
                    || (!entry.getName().isEmpty() && (fileName.startsWith(entry.getName())
                    || withoutPosition(video).equals(withoutPosition(entry.getName()))))) {
                return true;
            }
        }
        return false;
    }

    /** A wall tile's name less the tile's row and column: "clip1x3_1_2.mp4" gives "clip1x3.mp4". */
    private static String withoutPosition(String name) {
        return name.replaceFirst("(\\d+x\\d+)_\\d+_\\d+(\\.[^.]*)$", "$1$2");
    }

    private void onWallCommand(int code) {
        List<LanDevice> targets = commandTargets();
        for (LanDevice d : targets) {
            switch (code) {
                case 0xEFEF:
                    d.turnOn = true;
                    break;
                case 0xEEEE:
                    d.turnOn = false;
                    break;
                case 0xEDED:
                    d.rebootCount++;
                    break;
                case 0xFAFA:
                    d.gridTest = true;
                    break;
                case 0xF9F9:
                    d.gridTest = false;
                    break;
                case 0xE9E9:
                    d.showInfo = true;
                    break;
                case 0xE8E8:
                    d.showInfo = false;
                    break;
                case 0xCFCF:
                    d.mode = MODE_NET;
                    break;
                case 0xCECE:
                    d.mode = MODE_POINT;
                    break;
                case 0xCDCD:
                    d.mode = MODE_WALL;
                    break;
                case 0xE6E6:
                    d.sendToPhones(message(MSG_WALL, CONTENT_CHECK_FEEDBACK, OP_WALL, null, null));
                    break;
                case 0xFEFE:
                    d.playing = true;
                    break;
                case 0xFDFD:
                    d.playing = false;
                    break;
                default:
                    if ((code & 0xFF00) == 0xDF00) {
                        d.ledColor = code & 0xFF;
                    } else if ((code & 0xFF00) == 0xFF00) {
                        d.playingFileId = String.valueOf(code & 0xFF);
                        d.playing = true;
                    } else if (d == this) {
                        otherCommands.add(MSG_WALL_COMMAND + ":" + code);
                    }
            }
        }
        if (code != 0xE6E6) {
            for (LanDevice d : targets) {
                d.pushStatus();
            }
        }
    }

    private void onControl(int content, int value, String extend) {
        List<LanDevice> targets = commandTargets();
        for (LanDevice d : targets) {
            switch (content) {
                case 401:
                    d.turnOn = true;
                    break;
                case 402:
                    d.turnOn = false;
                    break;
                case 403:
                    d.rebootCount++;
                    break;
                case 405:
                    d.brightness = value;
                    break;
                case 406:
                    d.playMode = 3;
                    break;
                case 407:
                    d.playMode = 2;
                    break;
                case 408:
                    d.playMode = 1;
                    break;
                case 409:
                    d.angle = value;
                    break;
                case 423:
                    if ("1004".equals(extend)) {
                        d.mode = MODE_POINT;
                    } else if ("1005".equals(extend)) {
                        d.mode = MODE_NET;
                    } else if ("1006".equals(extend)) {
                        d.mode = MODE_WALL;
                    }
                    break;
                case 424:
                    d.showInfo = extend != null && !extend.isEmpty();
                    break;
                case 430:
                    d.ledColor = value;
                    break;
                case 442:
                    d.highQuality = true;
                    break;
                case 443:
                    d.highQuality = false;
                    break;
                default:
                    if (d == this) {
                        otherCommands.add(MSG_CONTROL + ":" + content + (extend == null || extend.isEmpty() ? "" : ":" + extend));
                    }
            }
        }
        for (LanDevice d : targets) {
            d.pushStatus();
        }
    }

    // ================================================================ sending to the phones

    /** Sends the status to every connected phone. */
    public void pushStatus() {
        sendToPhones(statusMessage());
    }

    /** Sends the file list to every connected phone. */
    public void pushFileList() {
        sendToPhones(fileListMessage());
    }

    public void sendToPhones(MessageProtobuf.Msg msg) {
        ChannelGroup group = channels;
        if (group == null || stopped) {
            return;
        }
        for (Channel channel : group) {
            send(channel, msg);
        }
    }

    private void send(Channel channel, MessageProtobuf.Msg msg) {
        if (!channel.isActive()) {
            return;
        }
        channel.writeAndFlush(msg);
        sent.add(msg);
        log("tcp -> " + describe(msg));
    }

    private MessageProtobuf.Msg statusMessage() {
        return message(MSG_STATUS, CONTENT_STATUS, operateType(), null, status().toByteString());
    }

    /** The host of this device's wall or cluster (itself when it is the host), or null. */
    public LanDevice wallHost() {
        if (wallId.isEmpty()) {
            return null;
        }
        for (LanDevice d : running) {
            if (d.roler > 0 && wallId.equals(d.wallId)) {
                return d;
            }
        }
        return null;
    }

    private MessageProtobuf.Msg fileListMessage() {
        // a wall's (or cluster's) media list is its host's: each of its devices reports that one
        LanDevice host = wallHost();
        PointFileListProto.FileList list = host != null ? host.fileList() : fileList();
        MessageProtobuf.Msg msg = message(MSG_FILE_LIST, CONTENT_FILE_LIST, operateType(), null, list.toByteString());
        // the phone keys file lists by head.msgId: the id of the wall or LAN cluster the device is in (else its SN)
        return msg.toBuilder().setHead(msg.getHead().toBuilder().setMsgId(wallId.isEmpty() ? sn : wallId)).build();
    }

    private MessageProtobuf.Msg wallMessage() {
        LAN.VideoWallControl control = LAN.VideoWallControl.newBuilder()
                .setFlag(1)
                .setUuid(wallId)
                .setName(wallName)
                .setTarget(sn)
                .addAllPos(Arrays.asList(wallRows, wallCols, wallX, wallY, 0, 0))
                .build();
        int op = MODE_LAN_CLUSTER.equals(mode) ? OP_LAN_CLUSTER : OP_WALL;
        return message(MSG_WALL, CONTENT_CONTROL_SYNC, op, null, control.toByteString());
    }

    private MessageProtobuf.Msg message(int msgType, int contentType, int operateType, String extend, ByteString body) {
        MessageProtobuf.Head.Builder head = MessageProtobuf.Head.newBuilder()
                .setMsgId(String.valueOf(msgIds.incrementAndGet()))
                .setMsgType(msgType)
                .setMsgContentType(contentType)
                .setFromId(deviceId)
                .setTimeStamp(System.currentTimeMillis())
                .setToOperateType(operateType)
                .setVersion(200000)
                .setLanguage("en");
        if (extend != null) {
            head.setExtend(extend);
        }
        MessageProtobuf.Msg.Builder msg = MessageProtobuf.Msg.newBuilder().setHead(head);
        if (body != null) {
            msg.setBody(body);
        }
        return msg.build();
    }

    private static String describe(MessageProtobuf.Msg msg) {
        MessageProtobuf.Head head = msg.getHead();
        return head.getMsgType() + "/" + head.getMsgContentType()
                + (head.getToOperateType() != 0 ? " op " + head.getToOperateType() : "")
                + (head.getExtend().isEmpty() ? "" : " extend " + head.getExtend());
    }

    private void log(String text) {
        if (verbose) {
            System.out.println("[lan " + sn + "@" + host + "] " + text);
        }
    }
}
