/*
 * Sends and receives protobuf messages by UDP broadcast on the local network, and records the IP
 * address each device last reported from. Outgoing messages get their head from buildMsg and a
 * body from sendLanInfo, and sendMsg writes them length-delimited on the executor to the broadcast
 * address at port 16868. openSocket creates the socket and executor on first use, then starts a
 * receive thread and a 20-second authentication timer. The thread parses incoming datagrams for
 * handleMessage, which records device addresses and posts status events. stop() ends the thread,
 * closes the socket and cancels the timer; the next send or openSocket starts them again.
 */
package app.lan.udp;

import android.util.Log;
import org.greenrobot.eventbus.EventBus;

import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.imlibrary.protobuf.LANudp;
import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.google.protobuf.InvalidProtocolBufferException;

import app.config.HostConfig;
import app.log.Logger2;
import message.MessageEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class LanUdpManager {

    private static final String TAG = "LanUdpManager";

    /**
     * Receive packet over buffer, reused for every datagram; stop() clears it so openSocket makes
     * a fresh one.
     */
    public DatagramPacket packet;
    /**
     * Shared by sender tasks and the receive thread; null before openSocket and after stop().
     */
    public DatagramSocket socket;
    public static LanUdpManager instance;
    public ExecutorService executor;
    /**
     * Datagrams longer than 4096 bytes are cut to this size on receipt.
     */
    public byte[] buffer = new byte[4096];
    public Thread receiveThread;
    public boolean running = false;
    public Disposable authSubscription;

    /**
     * Lazily creates the single shared manager, checking again under the class lock so two racing
     * callers don't both construct one.
     */
    public static LanUdpManager getInstance() {
        if (instance == null) {
            synchronized (LanUdpManager.class) {
                if (instance == null) {
                    instance = new LanUdpManager();
                }
            }
        }
        return instance;
    }

    public LanUdpManager() {

    }

    /**
     * Clearing running and closing the socket make a blocked receive() throw, which ends the
     * receive thread. The executor is kept, so later sends reuse it.
     */
    public void stop() {
        running = false;
        packet=null;
        if (receiveThread != null) {
            receiveThread.interrupt();
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }

        if (authSubscription != null) {
            authSubscription.dispose();
            authSubscription = null;
        }
    }

    /**
     * Maps a device serial number to the IP address its latest status message came from; it is
     * written by the receive thread, hence the concurrent map.
     */
    public Map<String, String> deviceAddresses = new ConcurrentHashMap<>();

    public void sendWifiConfig(List<String> targets, String ssid, String pwd) {
        MessageProtobuf.Head.Builder head = MessageProtobuf.Head.newBuilder();
        head.setMsgContentType(805);
        // Content type 805 carries the ssid and password in the Lan body.
        sendLanInfo(head, targets, ssid, pwd);
    }

    public void sendControl(List<String> targets, int contentType) {
        MessageProtobuf.Head.Builder head = MessageProtobuf.Head.newBuilder();
        // Incoming codes 1004, 1005 and 1006 map to 801, 802 and 804, and 806 passes through; any
        // other value leaves the content type unset.
        switch (contentType) {
            case 1004:
                head.setMsgContentType(801);
                break;
            case 1005:
                head.setMsgContentType(802);
                break;
            case 1006:
                head.setMsgContentType(804);
                break;
            case 806:
                head.setMsgContentType(806);
                break;
        }
        sendLanInfo(head, targets, "", "");
    }

    public final void sendLanInfo(MessageProtobuf.Head.Builder head, List<String> targets, String ssid, String pwd) {
        MessageProtobuf.Msg.Builder builder = buildMsg(head);
        LANudp.Lan.Builder lan = LANudp.Lan.newBuilder();
        lan.setFlag(targets.size());
        lan.addAllTarget(targets);
        lan.setSsid(ssid);
        lan.setPwd(pwd);
        // 不输出密码
        Logger2.d(TAG, "lanInfo=flag=" + lan.getFlag() + ", target=" + lan.getTargetList() + ", ssid=" + lan.getSsid());
        builder.setBody(lan.build().toByteString());
        sendMsg(builder.build());
    }

    public final MessageProtobuf.Msg.Builder buildMsg(MessageProtobuf.Head.Builder headers) {
        MessageProtobuf.Msg.Builder builder = MessageProtobuf.Msg.newBuilder();
        // Every message built here gets type 800 and version 200000, so only the caller's content
        // type tells them apart; id and timestamp both come from the current time in milliseconds.
        headers.setMsgId(String.valueOf(System.currentTimeMillis()));
        headers.setMsgType(800);
        headers.setTimeStamp(System.currentTimeMillis());
        headers.setVersion(200000);
        headers.setLanguage(Locale.getDefault().getLanguage());
        builder.setHead(headers);
        return builder;
    }

    public final void sendMsg(MessageProtobuf.Msg msg) {
        // 只输出消息头，消息体可能含有密码
        Log.e(TAG, "sendMsg:" + msg.getHead().toString());
        if (executor == null) {
            // Sending before openSocket(): open the socket (and the sender pool) first.
            openSocket();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The broadcast address is looked up from HostConfig on each send, so a
                    // changed address is used without reopening the socket.
                    InetAddress broadcastAddress2 = InetAddress.getByName(HostConfig.getBroadcastAddress());
                    if (socket == null) {
                        openSocket();
                    }
                    try {
                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        // writeDelimitedTo puts the message's varint length first, which
                        // parseDelimitedFrom on the receiving side needs to find the end inside a
                        // larger buffer.
                        msg.writeDelimitedTo(os);
                        byte[] buf = os.toByteArray();

                        Log.e(TAG, "sendMsg:" + buf.length);
                        DatagramPacket packet = new DatagramPacket(buf, buf.length, broadcastAddress2, 16868);

                        socket.send(packet);
                        Log.d(TAG, "数据发送成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Synchronized so that concurrent callers create at most one socket and one executor. A
     * SocketException leaves socket null with no receiver started, and the next send calls
     * openSocket again.
     */
    public synchronized void openSocket() {
        if (this.socket != null) {
            return;
        }
        if (executor == null) {
            // The sender pool has five threads per available processor, for example 40 on an
            // 8-core device.
            executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 5);
        }
        try {
            this.socket = new DatagramSocket();

            if (packet == null) {
                packet = new DatagramPacket(buffer, buffer.length);
            }
            startReceiving();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    public final void startReceiving() {

        // Each receive thread serves only the socket it was started for, so a thread left over
        // from before a stop()/openSocket() pair neither reads from nor stops the new socket.
        final DatagramSocket ownSocket = socket;
        receiveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 开始接收数据
                while (running && socket == ownSocket) {
                    try {
                        if (socket != null) {
                            // A short datagram shrinks the packet's length; restore it first, or
                            // the next datagram is cut to that length.
                            packet.setLength(buffer.length);
                            socket.receive(packet);
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "UDP数据包接收失败！线程停止");
                        if (socket == ownSocket) {
                            stop();
                        }
                        e.printStackTrace();
                        return;
                    }

                    if (packet == null || packet.getLength() == 0) {
                        Log.e(TAG, "无法接收UDP数据或者接收到的UDP数据为空");
                        continue;
                    }

                    Log.d(TAG, "from " + packet.getAddress().getHostAddress() + ":" + packet.getPort());
                    String deviceAddress = packet.getAddress().getHostAddress();
                    int port = packet.getPort();

                    // Datagrams whose source is this device's own IP are dropped without parsing.
                    if (HostConfig.getLocalIp().equals(deviceAddress)) {
                        Logger2.d(TAG, "自己发的信息，自己收到，省略掉...");
                    } else {
                        try {
                            // getData() returns the whole buffer; the length prefix limits parsing
                            // to the received message.
                            MessageProtobuf.Msg msg = MessageProtobuf.Msg.parseDelimitedFrom(new ByteArrayInputStream(packet.getData()));

                            if (msg != null) {
                                Logger2.d(TAG, msg.toString());
                                handleMessage(deviceAddress, msg);
                            } else {
                                // An empty datagram: skip it and keep receiving.
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger2.d(TAG, "解析失败:" + e.getMessage());
                            continue;
                        }

                        if (packet != null) {
                            packet.setLength(4096);
                        }
                    }


                }
            }

        });
        running = true;
        receiveThread.start();
        // A timer is created only when none is live, so a reopen after stop() starts a new one
        // while a live timer is kept.
        if (authSubscription == null || authSubscription.isDisposed()) {
            Logger2.d(TAG, "udpAuth");
            // interval(0, 20, SECONDS) fires at once and then every 20 seconds, so the first
            // authentication broadcast goes out as soon as receiving starts.
            authSubscription = Observable.interval(0, 20, TimeUnit.SECONDS) // 每20秒触发一次
                    .observeOn(Schedulers.io())
                    .subscribe(new AuthTimerConsumer2(this));

        }
    }

    public void handleMessage(String deviceAddress, MessageProtobuf.Msg msg) {
        try {
            // Dispatch uses the head's message type; the content type is not read here.
            int contentType = msg.getHead().getMsgType();

            switch (contentType) {
                case 200:
                    DeviceStatuPro.DeviceStatu deviceStatu = DeviceStatuPro.DeviceStatu.parseFrom(msg.getBody());
                    if (deviceStatu != null) {
                        Logger2.d(TAG, deviceStatu.toString());
                    }
                    // Whether the serial is new or known, the map ends up holding this sender's
                    // address.
                    if (deviceAddresses.containsKey(deviceStatu.getDeviceSn())) {
                        deviceAddresses.replace(deviceStatu.getDeviceSn(), deviceAddress);
                    } else {
                        deviceAddresses.put(deviceStatu.getDeviceSn(), deviceAddress);
                    }

                    // The parsed status is posted on the default EventBus with code 252 for its
                    // subscribers.
                    EventBus.getDefault().post(new MessageEvent<>(252, deviceStatu));
                    break;
                case 900:
                    Logger2.d(TAG, msg.toString());
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a message with no body. Its content type holds a random byte and its bitwise
     * complement in the top two bytes, with the low 16 bits zero; for example, byte 0x05 and
     * complement 0xFA give 0x05FA0000.
     */
    public void sendAuthBroadcast() {
        MessageProtobuf.Head.Builder head = MessageProtobuf.Head.newBuilder();
        Random random = new Random();
        byte randomByte = (byte) (random.nextInt() % 128);
        byte invertedByte = (byte) ~randomByte;
        int contentType = ((randomByte & 0xFF) << 24) + 0x00 + ((invertedByte & 0xFF) << 16);
        head.setMsgContentType(contentType);
        MessageProtobuf.Msg.Builder builder = buildMsg(head);
        sendMsg(builder.build());
    }
}
