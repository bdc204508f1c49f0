/*
 * Runs the app's LAN broadcast channel over one DatagramSocket on a port the system picks. start
 * opens the socket and a send pool, then startReceiving launches a thread and a 20-second auth
 * timer. The thread reads datagrams, parses length-delimited Msg frames, passes each to
 * dispatchMessage and asks SelteMexTcpClient to connect to the sender. The timer's
 * AuthTimerConsumer calls sendAuth. The send methods build a Msg, either through buildMsg or by
 * hand, and sendMsg writes it to the broadcast address from the pool. stop clears running, closes
 * the socket and cancels the timer, and a later start reopens everything.
 */
package app.lan.udp;

import android.util.Log;

import app.device.status.SelteMexClientManager;
import app.log.Logger2;
import app.config.HostConfig;
import app.net.tcp.SelteMexTcpClient;
import message.MessageEvent;

import com.belroria.imlibrary.protobuf.LAN;
import com.belroria.imlibrary.protobuf.LANudp;
import com.belroria.imlibrary.protobuf.MessageProtobuf;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class UdpManager  {
    /**
     * Lazily created singleton; see getInstance.
     */
    public static UdpManager instance;
    /**
     * Chosen once per process. Java's % keeps the sign, so the value lies in -99998..99998;
     * sendAuth sends it as the id on every tick.
     */
    public static final int sessionId = new Random().nextInt() % 99999;
    /**
     * Receive buffer shared by every datagram; receive cuts any longer datagram to these 4096
     * bytes.
     */
    public byte[] buffer = new byte[0x1000];
    public DatagramSocket socket;
    /**
     * Reused receive packet wrapping buffer. stop clears it, and start builds a new one.
     */
    public DatagramPacket packet;
    /**
     * Loop condition for the receive thread; stop clears it.
     */
    public boolean running = false;
    public Thread receiveThread;
    /**
     * Handle on the 20-second auth timer; it is null or disposed while no timer runs.
     */
    public Disposable authDisposable;
    /**
     * Created on the first start and kept by stop, so later starts reuse the same pool.
     */
    public ExecutorService sendExecutor;

    public static UdpManager getInstance() {
        if (instance == null) {
            synchronized (UdpManager.class) {
                if (instance == null) {
                    instance = new UdpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once while a socket is open, so repeated calls open nothing new. If opening
     * fails, the exception is printed and socket stays null, so the next sendMsg tries start
     * again.
     */
    public synchronized void start() {
        if (socket != null) {
            return;
        }

        if (sendExecutor == null) {
            // Sized from the core count, for example 8 cores gives 40 threads.
            sendExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 5);
        }

        // 创建一个UDP连接, 端口由系统分配
        try {
            socket = new DatagramSocket();
            // stop sets packet to null, so a restart needs a fresh one around the same buffer.
            if (packet == null) {
                packet = new DatagramPacket(buffer, buffer.length);
            }
            startReceiving();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    public final void startReceiving() {
        //启动一个线程来接收客户端发送来的数据
        // Each receive thread serves only the socket it was started for, so a thread left over
        // from before a stop()/start() pair neither reads from nor stops the new socket.
        final DatagramSocket ownSocket = socket;
        receiveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop ends when stop() clears running or on a receive error.
                while (running && socket == ownSocket) {
                    try {
                        if (socket != null) {
                            Log.e("SelteMexUdpManager", "client != null");
                            Log.e("SelteMexUdpManager", socket.isClosed() + "");
                            //恢复packet的length，以免被上一次收到的数据长度截断
                            packet.setLength(0x1000);
                            //阻塞接收                     	
                            socket.receive(packet);
                        }
                    } catch (IOException e) {
                        Log.e("SelteMexUdpManager", "UDP数据包接收失败！线程停止");
                        // A receive failure tears down the socket and timer and ends this thread,
                        // unless stop() already replaced the socket.
                        if (socket == ownSocket) {
                            stop();
                        }
                        e.printStackTrace();
                        return;
                    }
                    // stop sets packet to null, and this test catches that case.
                    if (packet == null) {
                        Log.e("SelteMexUdpManager", "无法接收UDP数据或者接收到的UDP数据为空");
                        continue;
                    }
                    // Zero-length datagrams are logged and skipped.
                    if (packet != null && packet.getLength() != 0) {
                        Log.d("SelteMexUdpManager", "from " + packet.getAddress().getHostAddress() +
                                ":" + packet.getPort());

                        //clientAddress
                        String ip = packet.getAddress().getHostAddress();
                        // Broadcasts come back to the sender, so datagrams from this device's own
                        // IP are dropped.
                        if (HostConfig.getLocalIp().equals(ip)) {
                            Logger2.d("SelteMexUdpManager", "自己发的信息，自己收到，省略掉...");
                            continue;
                        }

                        MessageProtobuf.Msg msg = null;
                        try {
                            // getData returns the whole 4096-byte buffer. parseDelimitedFrom reads
                            // the leading length varint written by writeDelimitedTo in sendMsg, so
                            // bytes left over from earlier, longer datagrams are ignored.
                            ByteArrayInputStream inputStream = new ByteArrayInputStream(packet.getData());
                            msg = MessageProtobuf.Msg.parseDelimitedFrom(inputStream);

                            // parseDelimitedFrom gives null for an empty datagram: skip it.
                            if (msg == null) {
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger2.d("SelteMexUdpManager", "解析失败:" + e.getMessage());
                            continue;
                        }
                        UdpManager.dispatchMessage(UdpManager.this, ip, msg);
                        Objects.requireNonNull(SelteMexClientManager.getInstance());
                        try {
                            // A connect is attempted to the sender of every parsed message,
                            // whatever its type; failures are logged and the loop goes on.
                            SelteMexTcpClient.getInstance().connect(ip);
                        } catch (Exception e) {
                            Logger2.info("SelteMexClientManager", ip + "连接失败,msg=" + e.getMessage());
                        }
                        if (packet != null) {
                            //重置packet的length，否则可能导致下一次收到数据失败
                            packet.setLength(0x1000);
                        }

                    } else {
                        Log.e("SelteMexUdpManager", "无法接收UDP数据或者接收到的UDP数据为空");
                        continue;
                    }
                }

            }
        });
        // running must be true before the thread starts, or the loop test could fail at once and
        // the thread would exit.
        running = true;
        receiveThread.start();

        // A timer is created only when none is live, so restarts don't stack timers. The initial
        // delay of 0 makes the first auth go out at once, then every 20 seconds on the io
        // scheduler.
        if (authDisposable == null || authDisposable.isDisposed()) {
            Logger2.info("SelteMexUdpManager", "udpAuth");
            authDisposable = Observable.interval(0, 20, TimeUnit.SECONDS)
                    .observeOn(Schedulers.io())
                    .subscribe(new AuthTimerConsumer(this));
        }
    }

    /**
     * Acts only on type 2560 with content type 2579, the same pair that sendHostRequest sends. For
     * those it posts toOperateType on the default EventBus as a MessageEvent with code 263; other
     * messages are only logged, and exceptions are printed.
     */
    public static void dispatchMessage(UdpManager manager, String ip, MessageProtobuf.Msg msg) {
        try {
            Logger2.info("SelteMexUdpManager", "receiveData=" + ip + "," + msg.toString());
            if (msg.getHead().getMsgType() == 2560) {
                if (msg.getHead().getMsgContentType() == 2579) {
                    int operateType = msg.getHead().getToOperateType();
                    EventBus.getDefault().post(new MessageEvent<>(263, operateType));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears running before closing the socket, so the receive loop won't go round again once its
     * blocked receive fails. Each resource is set to null after release, which makes a second call
     * harmless. The send pool is kept.
     */
    public void stop() {
        running = false;
        packet = null;

        if (receiveThread != null) {
            // Interrupting does not wake a blocked DatagramSocket.receive; the close below does.
            receiveThread.interrupt();
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
        if (authDisposable != null) {
            authDisposable.dispose();
            authDisposable = null;
        }
    }


    /**
     * The content type is set before buildMsg fills the shared head fields. The body carries only
     * sessionId, so receivers see the same id on every tick of this process.
     */
    public void sendAuth() {
        MessageProtobuf.Head.Builder headB = MessageProtobuf.Head.newBuilder();
        headB.setMsgContentType(2561);

        //head不同，body就不同
        MessageProtobuf.Msg.Builder builder = buildMsg(headB);

        LAN.host.Builder bodyB = LAN.host.newBuilder();
        bodyB.setId(sessionId);

        builder.setBody(bodyB.build().toByteString());

        sendMsg(builder.build());
    }

    /**
     * Asks for one host: the body has flag 1 and that host as its only target.
     */
    public void sendHostRequest(String host) {
        MessageProtobuf.Head.Builder headB = MessageProtobuf.Head.newBuilder();
        headB.setMsgContentType(2579);

        //head不同，body就不同
        MessageProtobuf.Msg.Builder builder = buildMsg(headB);

        LAN.host.Builder bodyB = LAN.host.newBuilder();
        bodyB.setFlag(1);
        bodyB.addTarget(host);
        builder.setBody(bodyB.build().toByteString());

        sendMsg(builder.build());
    }

    /**
     * Maps caller codes to head content types: 1004 to 801, 1005 to 802, 806 to 806, 1006 to 804;
     * any other code leaves the content type unset. Unlike buildMsg, it sets type 800 and no
     * timestamp or version. The body lists every given host.
     */
    public void sendLanInfo(List<String> hosts, int contentType) {
        MessageProtobuf.Msg.Builder builder = MessageProtobuf.Msg.newBuilder();
        MessageProtobuf.Head.Builder header = MessageProtobuf.Head.newBuilder();
        header.setMsgId(System.currentTimeMillis() + "");
        header.setMsgType(800);
        switch (contentType) {
            case 1004:
                header.setMsgContentType(801);
                break;
            case 1005:
                header.setMsgContentType(802);

                break;
            case 806:
                header.setMsgContentType(806);
                break;
            case 1006:
                header.setMsgContentType(804);
                break;
        }
        header.setLanguage(Locale.getDefault().getLanguage());
        builder.setHead(header);

        LANudp.Lan.Builder bodyB = LANudp.Lan.newBuilder();
        bodyB.setFlag(1);
        bodyB.addAllTarget(hosts);
        Logger2.d("SelteMexUdpManager", "lanInfo=" + bodyB.toString());
        builder.setBody(bodyB.build().toByteString());

        sendMsg(builder.build());
    }

    /**
     * Fills the head fields shared by sendAuth and sendHostRequest and wraps the head. The caller
     * sets the content type before this call and the body after. msgId and timestamp come from two
     * separate clock reads, so they can differ by a millisecond.
     */
    public final MessageProtobuf.Msg.Builder buildMsg(MessageProtobuf.Head.Builder headB) {
        MessageProtobuf.Msg.Builder msgBuilder = MessageProtobuf.Msg.newBuilder();
        headB.setMsgId(System.currentTimeMillis() + "");
        headB.setMsgType(2560);
        headB.setTimeStamp(System.currentTimeMillis());
        headB.setVersion(200000);
        headB.setLanguage(Locale.getDefault().getLanguage());
        msgBuilder.setHead(headB);
        return msgBuilder;
    }

    /**
     * Returns at once: resolving, serializing and sending all run on the pool, and any failure
     * there is only logged.
     */
    public final void sendMsg(final MessageProtobuf.Msg msg) {
        Log.e("SelteMexUdpManager", "sendMsg:" + msg.toString());
        if (sendExecutor == null) {
            // Sending before start(): open the socket (and the sender pool) first.
            start();
        }
        sendExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String ip = HostConfig.getBroadcastAddress();
                    Log.e("SelteMexUdpManager", "sendMsg ip:" + ip);
                    // The broadcast address is looked up again on every send.
                    InetAddress address = InetAddress.getByName(ip);
                    // The socket is null after stop or a failed start. If reopening fails again,
                    // socket.send throws and the inner catch logs it.
                    if (socket == null) {
                        start();
                    }
                    try {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        msg.writeDelimitedTo(stream);
                        byte[] data = stream.toByteArray();
                        String bytesText = "";
                        // Logs bytes as signed decimals; for example, 0x8A appears as -118.
                        for (int i = 0; i < data.length; i++) {
                            bytesText = bytesText + (int) data[i] + " ";
                        }
                        Log.e("SelteMexUdpManager", "sendMsg:" + bytesText);
                        Log.e("SelteMexUdpManager", "sendMsg:" + data.length);
                        // The destination port is always 26868. The address comes from
                        // HostConfig.getBroadcastAddress().
                        DatagramPacket sendPacket = new DatagramPacket(data, data.length, address, 26868);
                        socket.send(sendPacket);
                        Log.d("SelteMexUdpManager", "数据发送成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("SelteMexUdpManager", "数据发送失败" + e.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("SelteMexUdpManager", "数据发送失败:" + e.getMessage());
                }
            }
        });
    }
}
