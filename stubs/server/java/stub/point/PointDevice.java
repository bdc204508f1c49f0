// Stands in for the stand-alone ("point") fan device the app talks to while the phone is on the device's own
// Wi-Fi: a websocket on ws://<host>:8255 carrying binary MessageProtobuf.Msg frames (im.websocket.
// CommunicationManager / MessageReceiveTask) and an FTP server on port 2425 (stub.ftp.DeviceFtpServer). It keeps the
// device's state in memory, applies every command the point screens send and answers as the app reads it.
package stub.point;

import com.belroria.imlibrary.protobuf.BluetoothProto;
import com.belroria.imlibrary.protobuf.DeviceControlProto;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.imlibrary.protobuf.MediaProto;
import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.belroria.imlibrary.protobuf.PointFileListProto;
import com.belroria.imlibrary.protobuf.WifiProto;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import stub.common.ReceivedMsgs;
import stub.ftp.DeviceFtpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The point device. {@code PointDevice.start(host, wsPort, ftpPort, ftpRoot)} starts both servers;
 * everything the device holds is public so tests can read it (and set it before the app asks):
 * {@link #status()}, {@link #media}, {@link #password}, {@link #received}, {@link #sent} and the fields below.
 *
 * <p>Protocol (head.msgType/head.msgContentType, "extend" = head.extend, bodies are protobuf):
 * <ul>
 * <li>400/420 status query: answered with 200/201 DeviceStatu and 1000/1001 FileList.</li>
 * <li>400/422 extend=password: answered with 400/422, extend "success" when it matches the device password,
 * extend left empty when it does not (MessageReceiveTask posts event 210 with/without a message).</li>
 * <li>400/411 extend=new password: sets it, answered with 400/411 extend "success" (empty when refused).</li>
 * <li>400/401 on, 402 off, 403 reboot, 404 volume, 405 brightness, 409 angle (DeviceControl.value), 406 random
 * (playMode 3), 407 div (2), 408 sequential (1), 413 / 424 extend "show" show device info (424 without extend
 * hides it), 423 extend 1004/1005/1006 mode switch (direct/network/wall), 426 extend 0 LED test off or 1..3 on
 * at that level, 427 extend=text danmu, 430 LED colour (value 1/2/4/8, 0 off), 432 factory reset, 433/435
 * private mode off/on, 438 check private id, 439 set private id (value), 436/440 pair, 441 extend 1/0
 * automatic upgrade, 442/443 display quality high/low; any other 400/x is recorded in {@link #otherCommands}.
 * Each is answered with the new status (200/201) to every connected phone.</li>
 * <li>300/301 Media.mediaId play that file, 300/302 Media.meidaIdList delete those files (from the FTP root
 * too), 300/305 extend "iv_play_speed" skip to the next file / no extend back to the previous one, 300/309
 * Media.oldPos/newPos move a file in the play list, 300/313 extend "play" play / no extend pause. Each is
 * answered with status and file list.</li>
 * <li>500/501 Bluetooth on + list, 502 off, 504 BluetoothInfo connect (statu 2): answered with 500/x Bluetooth.
 * 600/601 Wi-Fi list, 602 off, 604 WifiInfo join that network: answered with 600/x Wifi.</li>
 * <li>On connect the device sends its status; after an FTP upload/delete/rename it sends status and file list
 * to every phone.</li>
 * </ul>
 * Two replies of the same msgType to one phone are sent at least {@link #SAME_TYPE_GAP_MS} apart, because the
 * app drops a message of the type it handled less than 25 ms before.
 */
public class PointDevice {
    public static final String DEFAULT_HOST = "127.0.0.1";
    public static final int DEFAULT_WS_PORT = 8255;
    public static final int DEFAULT_FTP_PORT = 2425;

    /** The id the app addresses (head.toId) and stores for the point device. */
    public static final long DEVICE_ID = 10000L;
    public static final String DEFAULT_PASSWORD = "12345678";
    public static final String PASSWORD_OK = "success";

    public static final String DIR_VIDEO = "pointFile";
    public static final String DIR_PICTURE = "pointPicFile";
    public static final String DIR_UPGRADE = "upgradeFile";

    public static final int MSG_STATUS = 200;
    public static final int CONTENT_STATUS = 201;
    public static final int MSG_FILE_LIST = 1000;
    public static final int CONTENT_FILE_LIST = 1001;
    public static final long SAME_TYPE_GAP_MS = 40;

    /** Bluetooth / Wi-Fi entry statu values the app shows: 2 connected, 12 paired, others not connected. */
    public static final int NET_CONNECTED = 2;
    public static final int NET_PAIRED = 12;

    /** A Bluetooth device or Wi-Fi network the device sees. */
    public static class Network {
        public final String name;
        public final String mac;
        public volatile int statu;

        public Network(String name, String mac, int statu) {
            this.name = name;
            this.mac = mac;
            this.statu = statu;
        }

        @Override
        public String toString() {
            return name + "/" + mac + "/" + statu;
        }
    }

    // ---- identity (fixed unless a test changes it) ----
    public volatile String deviceSn = "IFANP20240001";
    /** DeviceInfo.deviceName of divTime[0]: "iFAN2" or "iFAN" (the screens differ by it). */
    public volatile String deviceName = "iFAN2";
    public volatile int version = 300400;
    public volatile String wifiName = "iFAN-P20240001";
    public volatile int wifiStrength = 4;
    public volatile int wirelessChannel = 6;
    public volatile String wirelessFreq = "2.4G";
    public volatile String wirelessRate = "72Mbps";
    /** SD card size in KB (SystemUtil.setShowTotalSd). */
    public volatile int sdcardTotalKb = 7634944;
    public volatile int roler = 0;
    public volatile int motorSpeed = 720;

    // ---- settings the commands change ----
    public volatile String password;
    /** DeviceInfo.mode of divTime[0]: "direct" (1004), "network" (1005), "wall" (1006). */
    public volatile String mode;
    public volatile boolean turnOn;
    public volatile int volume;
    public volatile int brightness;
    public volatile int angle;
    /** 1 sequential, 2 div, 3 random. */
    public volatile int playMode;
    public volatile boolean playing;
    public volatile String playingFileId;
    public volatile boolean highQuality;
    public volatile boolean showInfo;
    public volatile boolean ledTestOn;
    public volatile int ledTestLevel;
    public volatile int ledTestColor;
    public volatile boolean privateMode;
    public volatile int privateId;
    public volatile boolean autoUpgrade;
    public volatile boolean bluetoothOn;
    public volatile boolean wifiOn;
    public volatile String joinedWifiName;
    public volatile String joinedWifiPassword;
    public volatile int rebootCount;
    public volatile int resetCount;

    // ---- what the device holds and has seen ----
    /** The play list, in play order. */
    public final List<PointMedia> media = new CopyOnWriteArrayList<>();
    public final List<Network> bluetoothDevices = new CopyOnWriteArrayList<>(Arrays.asList(
            new Network("Speaker-01", "a4:c1:38:00:00:01", 0),
            new Network("Headset-02", "a4:c1:38:00:00:02", NET_PAIRED)));
    public final List<Network> wifiNetworks = new CopyOnWriteArrayList<>(Arrays.asList(
            new Network("Office-2.4G", "d8:07:b6:00:00:01", 0),
            new Network("Shop-Guest", "d8:07:b6:00:00:02", 0)));
    public final List<String> danmu = new CopyOnWriteArrayList<>();
    public final List<String> modeSwitches = new CopyOnWriteArrayList<>();
    public final List<Integer> privateChecks = new CopyOnWriteArrayList<>();
    /** 436 (as host) / 440 (as member) pair requests, in order. */
    public final List<Integer> pairRequests = new CopyOnWriteArrayList<>();
    /** FTP paths of firmware files uploaded to /upgradeFile. */
    public final List<String> upgradeFiles = new CopyOnWriteArrayList<>();
    /** "contentType:extend" of 400/x commands the device has no setting for. */
    public final List<String> otherCommands = new CopyOnWriteArrayList<>();
    /** Every message the phones sent, in order. */
    public final List<MessageProtobuf.Msg> received = new CopyOnWriteArrayList<>();
    /** Every message the device sent, in order. */
    public final List<MessageProtobuf.Msg> sent = new CopyOnWriteArrayList<>();
    public volatile boolean verbose = false;

    private final Object receivedLock = new Object();
    private final Map<WebSocket, Long> clientIds = new ConcurrentHashMap<>();
    private final Map<WebSocket, Map<Integer, Long>> lastSent = new ConcurrentHashMap<>();
    /** FTP session id -> path being uploaded. */
    private final Map<String, String> uploading = new ConcurrentHashMap<>();
    private final AtomicLong msgIds = new AtomicLong(System.currentTimeMillis());
    private ExecutorService sender;
    private Server ws;
    private DeviceFtpServer ftp;
    private File ftpRoot;
    private String host;

    public PointDevice() {
        applyDefaults();
    }

    /** Factory settings (also what 400/432 restores). Media files are kept. */
    public synchronized void applyDefaults() {
        password = DEFAULT_PASSWORD;
        mode = "direct";
        turnOn = true;
        volume = 50;
        brightness = 80;
        angle = 0;
        playMode = 1;
        playing = true;
        playingFileId = "";
        highQuality = true;
        showInfo = false;
        ledTestOn = false;
        ledTestLevel = 0;
        ledTestColor = 0;
        privateMode = false;
        privateId = 0;
        autoUpgrade = false;
        bluetoothOn = true;
        wifiOn = true;
        joinedWifiName = "";
        joinedWifiPassword = "";
    }

    // ================================================================ start / stop

    public static PointDevice start(String host, int wsPort, int ftpPort, File ftpRoot) throws IOException {
        PointDevice device = new PointDevice();
        device.startServers(host, wsPort, ftpPort, ftpRoot);
        return device;
    }

    /** 127.0.0.1:8255 and :2425 with a new temporary FTP root. */
    public static PointDevice start() throws IOException {
        return start(DEFAULT_HOST, DEFAULT_WS_PORT, DEFAULT_FTP_PORT, Files.createTempDirectory("point-ftp").toFile());
    }

    public static PointDevice start(File ftpRoot) throws IOException {
        return start(DEFAULT_HOST, DEFAULT_WS_PORT, DEFAULT_FTP_PORT, ftpRoot);
    }

    /** Starts the FTP and websocket servers of this instance (port 0 picks a free port; see the getters). */
    public void startServers(String host, int wsPort, int ftpPort, File ftpRoot) throws IOException {
        this.host = host;
        this.ftpRoot = ftpRoot.getAbsoluteFile();
        sender = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "point-device-sender");
            t.setDaemon(true);
            return t;
        });
        ftp = new DeviceFtpServer(this.ftpRoot, new String[]{DIR_VIDEO, DIR_PICTURE, DIR_UPGRADE}, new FtpEvents());
        ftp.start(host, ftpPort);
        syncMedia();
        ws = new Server(new InetSocketAddress(host, wsPort));
        ws.setReuseAddr(true);
        ws.setDaemon(true);
        ws.start();
        try {
            if (!ws.started.await(10, TimeUnit.SECONDS) || ws.startError != null) {
                Exception cause = ws.startError;
                stop();
                throw new IOException("websocket on " + host + ":" + wsPort + " did not start", cause);
            }
        } catch (InterruptedException e) {
            stop();
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while starting", e);
        }
        log("point device: ws://" + host + ":" + wsPort() + "  ftp://" + host + ":" + ftpPort() + "  root " + this.ftpRoot);
    }

    public void stop() {
        if (ws != null) {
            try {
                ws.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ws = null;
        }
        if (ftp != null) {
            ftp.stop();
            ftp = null;
        }
        if (sender != null) {
            sender.shutdownNow();
            sender = null;
        }
        clientIds.clear();
        lastSent.clear();
    }

    public String host() {
        return host;
    }

    public int wsPort() {
        return ws == null ? -1 : ws.getPort();
    }

    public int ftpPort() {
        return ftp == null ? -1 : ftp.port();
    }

    public File ftpRoot() {
        return ftpRoot;
    }

    /** The FTP side (its {@code passwords} set can be read or changed). */
    public DeviceFtpServer ftp() {
        return ftp;
    }

    /** Number of phones connected to the websocket. */
    public int connectionCount() {
        return ws == null ? 0 : ws.getConnections().size();
    }

    public boolean awaitConnection(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (connectionCount() == 0) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }

    // ================================================================ state for tests

    /** The status the device reports now (the body of its 200 messages). */
    public synchronized DeviceStatuPro.DeviceStatu status() {
        int pictures = 0;
        int videos = 0;
        for (PointMedia m : media) {
            if (m.isPicture()) {
                pictures++;
            } else {
                videos++;
            }
        }
        return DeviceStatuPro.DeviceStatu.newBuilder()
                .setDeviceId(DEVICE_ID)
                .setDeviceSn(deviceSn)
                .setVersion(version)
                .setWifiName(wifiName)
                .setWifiStrength(wifiStrength)
                .setIsTurnOn(turnOn)
                .setBrightness(brightness)
                .setMotorSpeed(motorSpeed)
                .setBluteStatu(bluetoothOn ? NET_CONNECTED : 1)
                .setPlayingVideoId(playingId())
                .setAngle(angle)
                .setPlayMode(playMode)
                .setPicNum(pictures)
                .setVideoNum(videos)
                .setSdcardTotol(sdcardTotalKb)
                .setVolumeSize(volume)
                .setRoler(roler)
                .setIdWireless(privateId)
                .setWirelessIsOn(privateMode)
                .setWirelessChannel(wirelessChannel)
                .setWirelessFreq(wirelessFreq)
                .setWirelessRate(wirelessRate)
                .addDivTime(DeviceStatuPro.DeviceInfo.newBuilder().setMode(mode).setDeviceName(deviceName))
                .build();
    }

    /** The file list the device reports now (the body of its 1000 messages). */
    public synchronized PointFileListProto.FileList fileList() {
        syncMedia();
        PointFileListProto.FileList.Builder builder = PointFileListProto.FileList.newBuilder();
        for (PointMedia m : media) {
            builder.addFileList(m.toProto(deviceSn));
        }
        return builder.build();
    }

    /** File names of the play list, in order. */
    public List<String> mediaNames() {
        List<String> names = new ArrayList<>();
        for (PointMedia m : media) {
            names.add(m.fileName);
        }
        return names;
    }

    public PointMedia findMedia(String fileId) {
        for (PointMedia m : media) {
            if (m.fileId.equals(fileId)) {
                return m;
            }
        }
        return null;
    }

    /** The file now playing, or "" when the list is empty. */
    public synchronized String playingId() {
        if (findMedia(playingFileId) != null) {
            return playingFileId;
        }
        return media.isEmpty() ? "" : media.get(0).fileId;
    }

    /** Copies a local file into the device as if it had been uploaded, and tells the phones. */
    public PointMedia addMedia(File source) throws IOException {
        String dir = PointMedia.typeOf("", source.getName()) == PointMedia.TYPE_PICTURE ? DIR_PICTURE : DIR_VIDEO;
        File target = new File(new File(ftpRoot, dir), source.getName());
        Files.copy(source.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        syncMedia();
        pushStatus();
        pushFileList();
        return findMedia("/" + dir + "/" + source.getName());
    }

    /** Messages received with this type and content type. */
    public List<MessageProtobuf.Msg> received(int msgType, int contentType) {
        return ReceivedMsgs.matching(received, msgType, contentType);
    }

    /**
     * Waits until a message with this type and content type has been received and returns the latest one, or
     * null after the timeout. Call {@link #clearReceived()} first to wait for a new one.
     */
    public MessageProtobuf.Msg awaitReceived(int msgType, int contentType, long timeoutMs) throws InterruptedException {
        return ReceivedMsgs.awaitLast(received, receivedLock, msgType, contentType, timeoutMs);
    }

    public void clearReceived() {
        received.clear();
        sent.clear();
    }

    // ================================================================ pushing to the phones

    /** Sends the status (200) to every connected phone. */
    public void pushStatus() {
        DeviceStatuPro.DeviceStatu status = status();
        for (WebSocket conn : connections()) {
            send(conn, MSG_STATUS, CONTENT_STATUS, null, status.toByteString());
        }
    }

    /** Sends the file list (1000) to every connected phone. */
    public void pushFileList() {
        PointFileListProto.FileList list = fileList();
        for (WebSocket conn : connections()) {
            send(conn, MSG_FILE_LIST, CONTENT_FILE_LIST, null, list.toByteString());
        }
    }

    private List<WebSocket> connections() {
        return ws == null ? new ArrayList<>() : new ArrayList<>(ws.getConnections());
    }

    private void send(WebSocket conn, int msgType, int contentType, String extend, ByteString body) {
        ExecutorService out = sender;
        if (out == null) {
            return;
        }
        out.execute(() -> {
            if (!conn.isOpen()) {
                return;
            }
            Map<Integer, Long> times = lastSent.computeIfAbsent(conn, k -> new ConcurrentHashMap<>());
            Long last = times.get(msgType);
            long wait = last == null ? 0 : SAME_TYPE_GAP_MS - (System.currentTimeMillis() - last);
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    return;
                }
            }
            MessageProtobuf.Msg msg = message(clientIds.getOrDefault(conn, 0L), msgType, contentType, extend, body);
            try {
                conn.send(msg.toByteArray());
            } catch (RuntimeException e) {
                log("send failed: " + e);
                return;
            }
            times.put(msgType, System.currentTimeMillis());
            sent.add(msg);
            log("-> " + msgType + "/" + contentType + (msg.getHead().getExtend().isEmpty() ? "" : " " + msg.getHead().getExtend()));
        });
    }

    /** A device message as the app's Head expects it: from the device id to the phone's user id. */
    private MessageProtobuf.Msg message(long toId, int msgType, int contentType, String extend, ByteString body) {
        MessageProtobuf.Head.Builder head = MessageProtobuf.Head.newBuilder()
                .setMsgId(String.valueOf(msgIds.incrementAndGet()))
                .setMsgType(msgType)
                .setMsgContentType(contentType)
                .setFromId(DEVICE_ID)
                .setToId(toId)
                .setTimeStamp(System.currentTimeMillis())
                .setStatusReport(0)
                .setVersion(200000)
                .setLanguage("en");
        if (extend != null && !extend.isEmpty()) {
            head.setExtend(extend);
        }
        MessageProtobuf.Msg.Builder msg = MessageProtobuf.Msg.newBuilder().setHead(head);
        if (body != null) {
            msg.setBody(body);
        }
        return msg.build();
    }

    // ================================================================ handling the phones' messages

    void onMessage(WebSocket conn, MessageProtobuf.Msg msg) {
        MessageProtobuf.Head head = msg.getHead();
        clientIds.put(conn, head.getFromId());
        log("<- " + head.getMsgType() + "/" + head.getMsgContentType() + (head.getExtend().isEmpty() ? "" : " " + head.getExtend()));
        try {
            switch (head.getMsgType()) {
                case 300:
                    onMediaCommand(head, msg.getBody());
                    pushStatus();
                    pushFileList();
                    break;
                case 400:
                    onControl(conn, head, msg.getBody());
                    break;
                case 500:
                    onBluetooth(conn, head, msg.getBody());
                    break;
                case 600:
                    onWifi(conn, head, msg.getBody());
                    break;
                default:
                    otherCommands.add(head.getMsgType() + "/" + head.getMsgContentType() + ":" + head.getExtend());
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            log("bad body in " + head.getMsgType() + "/" + head.getMsgContentType() + ": " + e.getMessage());
        }
        // recorded after it was applied, so a test that saw it arrive also sees its effect
        received.add(msg);
        synchronized (receivedLock) {
            receivedLock.notifyAll();
        }
    }

    private static int value(ByteString body) throws InvalidProtocolBufferException {
        return DeviceControlProto.DeviceControl.parseFrom(body).getValue();
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    private void onControl(WebSocket conn, MessageProtobuf.Head head, ByteString body) throws InvalidProtocolBufferException {
        int contentType = head.getMsgContentType();
        String extend = head.getExtend();
        synchronized (this) {
            switch (contentType) {
                case 420:
                    break;
                case 422: {
                    boolean right = password.equals(extend);
                    send(conn, 400, 422, right ? PASSWORD_OK : null, null);
                    return;
                }
                case 411: {
                    boolean accepted = extend.length() >= 6;
                    if (accepted) {
                        password = extend;
                    }
                    send(conn, 400, 411, accepted ? PASSWORD_OK : null, null);
                    return;
                }
                case 401:
                    turnOn = true;
                    break;
                case 402:
                    turnOn = false;
                    break;
                case 403:
                    rebootCount++;
                    turnOn = true;
                    playing = true;
                    break;
                case 404:
                    volume = clamp(value(body), 0, 100);
                    break;
                case 405:
                    brightness = clamp(value(body), 0, 100);
                    break;
                case 406:
                    playMode = 3;
                    break;
                case 407:
                    playMode = 2;
                    break;
                case 408:
                    playMode = 1;
                    break;
                case 409:
                    angle = clamp(value(body), -180, 180);
                    break;
                case 413:
                    showInfo = true;
                    break;
                case 424:
                    showInfo = "show".equals(extend);
                    break;
                case 423:
                    modeSwitches.add(extend);
                    if ("1004".equals(extend)) {
                        mode = "direct";
                    } else if ("1005".equals(extend)) {
                        mode = "network";
                    } else if ("1006".equals(extend)) {
                        mode = "wall";
                    }
                    break;
                case 426: {
                    int level = "0".equals(extend) ? 0 : parseInt(extend, 1);
                    ledTestOn = level > 0;
                    ledTestLevel = level;
                    break;
                }
                case 427:
                    danmu.add(extend);
                    break;
                case 430:
                    ledTestColor = value(body);
                    break;
                case 432:
                    applyDefaults();
                    resetCount++;
                    break;
                case 433:
                    privateMode = false;
                    break;
                case 435:
                    privateMode = true;
                    break;
                case 436:
                case 440:
                    pairRequests.add(contentType);
                    break;
                case 438:
                    privateChecks.add(value(body));
                    break;
                case 439:
                    privateId = value(body);
                    break;
                case 441:
                    autoUpgrade = "1".equals(extend);
                    break;
                case 442:
                    highQuality = true;
                    break;
                case 443:
                    highQuality = false;
                    break;
                default:
                    otherCommands.add(contentType + ":" + extend);
                    break;
            }
        }
        if (contentType == 420) {
            DeviceStatuPro.DeviceStatu status = status();
            send(conn, MSG_STATUS, CONTENT_STATUS, null, status.toByteString());
            send(conn, MSG_FILE_LIST, CONTENT_FILE_LIST, null, fileList().toByteString());
        } else {
            pushStatus();
        }
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private synchronized void onMediaCommand(MessageProtobuf.Head head, ByteString body) throws InvalidProtocolBufferException {
        syncMedia();
        switch (head.getMsgContentType()) {
            case 301: {
                String id = MediaProto.Media.parseFrom(body).getMediaId();
                if (findMedia(id) != null) {
                    playingFileId = id;
                    playing = true;
                }
                break;
            }
            case 302:
                for (String id : MediaProto.Media.parseFrom(body).getMeidaIdListList()) {
                    PointMedia m = findMedia(id);
                    if (m != null) {
                        media.remove(m);
                        if (!m.file.delete()) {
                            log("could not delete " + m.file);
                        }
                    }
                }
                break;
            case 305:
                skip(head.getExtend().isEmpty() ? -1 : 1);
                break;
            case 309: {
                MediaProto.Media move = MediaProto.Media.parseFrom(body);
                int from = move.getOldPos();
                int to = move.getNewPos();
                if (from >= 0 && from < media.size() && to >= 0 && to < media.size() && from != to) {
                    PointMedia m = media.remove(from);
                    media.add(to, m);
                }
                break;
            }
            case 313:
                playing = "play".equals(head.getExtend());
                break;
            default:
                otherCommands.add("300/" + head.getMsgContentType() + ":" + head.getExtend());
                break;
        }
    }

    private void skip(int delta) {
        if (media.isEmpty()) {
            return;
        }
        int index = media.indexOf(findMedia(playingId()));
        int next = Math.floorMod(index + delta, media.size());
        playingFileId = media.get(next).fileId;
        playing = true;
    }

    private void onBluetooth(WebSocket conn, MessageProtobuf.Head head, ByteString body) throws InvalidProtocolBufferException {
        int contentType = head.getMsgContentType();
        synchronized (this) {
            switch (contentType) {
                case 501:
                    bluetoothOn = true;
                    break;
                case 502:
                    bluetoothOn = false;
                    break;
                case 504: {
                    String mac = BluetoothProto.BluetoothInfo.parseFrom(body).getMac();
                    for (Network n : bluetoothDevices) {
                        if (n.mac.equals(mac)) {
                            n.statu = NET_CONNECTED;
                        } else if (n.statu == NET_CONNECTED) {
                            n.statu = NET_PAIRED;
                        }
                    }
                    break;
                }
                default:
                    otherCommands.add("500/" + contentType + ":" + head.getExtend());
                    break;
            }
        }
        BluetoothProto.Bluetooth.Builder list = BluetoothProto.Bluetooth.newBuilder();
        if (bluetoothOn) {
            for (Network n : bluetoothDevices) {
                list.addBluetoothInfo(BluetoothProto.BluetoothInfo.newBuilder().setName(n.name).setMac(n.mac).setStatu(n.statu));
            }
        }
        send(conn, 500, contentType, null, list.build().toByteString());
        pushStatus();
    }

    private void onWifi(WebSocket conn, MessageProtobuf.Head head, ByteString body) throws InvalidProtocolBufferException {
        int contentType = head.getMsgContentType();
        synchronized (this) {
            switch (contentType) {
                case 601:
                    wifiOn = true;
                    break;
                case 602:
                    wifiOn = false;
                    break;
                case 604: {
                    WifiProto.WifiInfo info = WifiProto.WifiInfo.parseFrom(body);
                    joinedWifiName = info.getName();
                    joinedWifiPassword = info.getPwd();
                    for (Network n : wifiNetworks) {
                        n.statu = n.name.equals(info.getName()) ? NET_CONNECTED : 0;
                    }
                    break;
                }
                default:
                    otherCommands.add("600/" + contentType + ":" + head.getExtend());
                    break;
            }
        }
        WifiProto.Wifi.Builder list = WifiProto.Wifi.newBuilder();
        if (wifiOn) {
            for (Network n : wifiNetworks) {
                list.addWifiInfo(WifiProto.WifiInfo.newBuilder().setName(n.name).setMac(n.mac).setStatu(n.statu));
            }
        }
        send(conn, 600, contentType, null, list.build().toByteString());
    }

    // ================================================================ media files on the FTP root

    /**
     * Brings the play list in line with the files under /pointFile and /pointPicFile: files that are gone are
     * dropped, new files are appended (oldest first), files still being uploaded are marked incomplete.
     */
    public synchronized void syncMedia() {
        if (ftpRoot == null) {
            return;
        }
        List<PointMedia> gone = new ArrayList<>();
        for (PointMedia m : media) {
            if (!m.file.isFile()) {
                gone.add(m);
            }
        }
        media.removeAll(gone);
        List<String[]> found = new ArrayList<>();
        for (String dir : new String[]{DIR_VIDEO, DIR_PICTURE}) {
            File[] files = new File(ftpRoot, dir).listFiles(File::isFile);
            if (files == null) {
                continue;
            }
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
            for (File f : files) {
                found.add(new String[]{"/" + dir + "/" + f.getName(), f.getPath()});
            }
        }
        for (String[] entry : found) {
            if (findMedia(entry[0]) == null) {
                media.add(new PointMedia(entry[0], new File(entry[1])));
            }
        }
        for (PointMedia m : media) {
            m.complete = !uploading.containsValue(m.fileId);
        }
    }

    /** What the FTP server tells the device: uploads starting and ending, files deleted or renamed. */
    class FtpEvents implements DeviceFtpServer.Events {
        @Override
        public void uploadStarted(String session, String path) {
            uploading.put(session, path);
            syncMedia();
        }

        @Override
        public void uploadEnded(String session, String path) {
            uploading.remove(session);
            log("ftp upload " + path);
            if (path.startsWith("/" + DIR_UPGRADE + "/")) {
                upgradeFiles.add(path);
                return;
            }
            syncMedia();
            pushStatus();
            pushFileList();
        }

        @Override
        public void filesChanged() {
            syncMedia();
            pushStatus();
            pushFileList();
        }

        @Override
        public void disconnected(String session) {
            if (uploading.remove(session) != null) {
                syncMedia();
            }
        }
    }

    private void log(String line) {
        if (verbose) {
            System.out.println("[point] " + line);
        }
    }

    // ================================================================ websocket server

    class Server extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception startError;

        Server(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            log("phone connected " + conn.getRemoteSocketAddress());
            send(conn, MSG_STATUS, CONTENT_STATUS, null, status().toByteString());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            log("phone disconnected " + code + " " + reason);
            clientIds.remove(conn);
            lastSent.remove(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            log("text frame ignored: " + message);
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer bytes) {
            try {
                PointDevice.this.onMessage(conn, MessageProtobuf.Msg.parseFrom(bytes));
            } catch (InvalidProtocolBufferException e) {
                log("not a Msg: " + e.getMessage());
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                startError = ex;
                started.countDown();
            }
            log("error: " + ex);
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    // ================================================================ command line

    /** Arguments: [host [wsPort [ftpPort [ftpRoot]]]]. Runs until killed. */
    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : DEFAULT_HOST;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_WS_PORT;
        int ftpPort = args.length > 2 ? Integer.parseInt(args[2]) : DEFAULT_FTP_PORT;
        File root = args.length > 3 ? new File(args[3]) : Files.createTempDirectory("point-ftp").toFile();
        PointDevice device = new PointDevice();
        device.verbose = true;
        device.startServers(host, wsPort, ftpPort, root);
        System.out.println("device password " + device.password + ", FTP user " + DeviceFtpServer.USER
                + " password " + device.ftp().passwords);
        CountDownLatch forever = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            device.stop();
            forever.countDown();
        }));
        forever.await();
    }
}
