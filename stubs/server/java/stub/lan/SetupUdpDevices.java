// Stands in for the fan devices that listen on the AP multi-setup UDP port 5657 (app.lan.udp.
// DeviceInfoUdpHandler / net.udp.UdpClient): one socket on a loopback address plays the address the app
// sends to (a subnet's broadcast address or the hotspot's gateway), and every device in `devices` hears each
// datagram on it. Datagrams are one whole MessageProtobuf.Msg each, with no length prefix.
package stub.lan;

import com.belroria.imlibrary.protobuf.CombinDeviceInfoProto;
import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.belroria.imlibrary.protobuf.WifiProto;

import stub.common.ReceivedMsgs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * {@code SetupUdpDevices.start(host, port)} opens the socket; {@link #add} puts a device on it. Protocol
 * (head.msgType/head.msgContentType):
 * <ul>
 * <li>800/802 status report: each device answers 800/803 with CombinDeviceInfo{deviceSn, deviceName,
 * deviceWifiName, deviceWifiMac} to the sender.</li>
 * <li>800/819 to AP ("direct"), 820 to network, 821 to combination ("wall"), 822 reboot; 800/846 extend "show"
 * shows the device info, no extend hides it; 400/401 on, 400/402 off.</li>
 * <li>800/827 body WifiInfo{name,pwd}, extend = a device SN: that device (every device when there is no
 * extend) joins the network, so its next 803 names it.</li>
 * </ul>
 * Commands get no answer (the app reads nothing but 803). Every datagram is kept in {@link #received}.
 */
public class SetupUdpDevices {
    public static final int PORT = 5657;

    /** One device on the address. */
    public static class Device {
        public final String sn;
        public final String name;
        public volatile String wifiName;
        public volatile String wifiMac;
        public volatile String wifiPwd = "";
        public volatile String mode = "network";
        public volatile boolean turnOn = true;
        public volatile boolean showInfo;
        public volatile int reboots;

        public Device(String sn, String name, String wifiName, String wifiMac) {
            this.sn = sn;
            this.name = name;
            this.wifiName = wifiName;
            this.wifiMac = wifiMac;
        }

        public CombinDeviceInfoProto.CombinDeviceInfo info() {
            return CombinDeviceInfoProto.CombinDeviceInfo.newBuilder().setDeviceSn(sn).setDeviceName(name)
                    .setDeviceWifiName(wifiName).setDeviceWifiMac(wifiMac).build();
        }
    }

    public final String host;
    public final List<Device> devices = new CopyOnWriteArrayList<>();
    public final List<MessageProtobuf.Msg> received = new CopyOnWriteArrayList<>();
    public final DatagramSocket socket;
    private final Object receivedLock = new Object();

    public SetupUdpDevices(String host, int port) throws IOException {
        this.host = host;
        // Shares the port with the app's own socket, which listens on every address of it.
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName(host), port));
        Thread thread = new Thread(this::serve, "SetupUdpDevices-" + host);
        thread.setDaemon(true);
        thread.start();
    }

    public static SetupUdpDevices start(String host, int port) throws IOException {
        return new SetupUdpDevices(host, port);
    }

    public Device add(String sn, String name, String wifiName, String wifiMac) {
        Device device = new Device(sn, name, wifiName, wifiMac);
        devices.add(device);
        return device;
    }

    public Device device(String sn) {
        for (Device device : devices) {
            if (device.sn.equals(sn)) {
                return device;
            }
        }
        return null;
    }

    public void clearReceived() {
        received.clear();
    }

    public List<MessageProtobuf.Msg> received(int msgType, int contentType) {
        return ReceivedMsgs.matching(received, msgType, contentType);
    }

    /** The last datagram of that type received within timeoutMs, else null. */
    public MessageProtobuf.Msg awaitReceived(int msgType, int contentType, long timeoutMs) throws InterruptedException {
        return ReceivedMsgs.awaitLast(received, receivedLock, msgType, contentType, timeoutMs);
    }

    public void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buffer = new byte[4096];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                MessageProtobuf.Msg msg = MessageProtobuf.Msg.parseFrom(Arrays.copyOf(packet.getData(), packet.getLength()));
                apply(msg, packet.getSocketAddress());
                synchronized (receivedLock) {
                    received.add(msg);
                    receivedLock.notifyAll();
                }
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    System.err.println("SetupUdpDevices: " + e);
                }
            }
        }
    }

    private void apply(MessageProtobuf.Msg msg, SocketAddress sender) throws IOException {
        MessageProtobuf.Head head = msg.getHead();
        String extend = head.getExtend();
        if (head.getMsgType() == 400) {
            for (Device device : devices) {
                if (head.getMsgContentType() == 401) {
                    device.turnOn = true;
                } else if (head.getMsgContentType() == 402) {
                    device.turnOn = false;
                }
            }
            return;
        }
        if (head.getMsgType() != 800) {
            return;
        }
        switch (head.getMsgContentType()) {
            case 802:
                for (Device device : devices) {
                    reply(sender, 803, device.info().toByteString());
                }
                break;
            case 819:
            case 820:
            case 821:
                for (Device device : devices) {
                    device.mode = head.getMsgContentType() == 819 ? "direct" : head.getMsgContentType() == 820 ? "network" : "wall";
                }
                break;
            case 822:
                for (Device device : devices) {
                    device.reboots++;
                }
                break;
            case 846:
                for (Device device : devices) {
                    device.showInfo = "show".equals(extend);
                }
                break;
            case 827:
                WifiProto.WifiInfo wifi = WifiProto.WifiInfo.parseFrom(msg.getBody());
                for (Device device : devices) {
                    if (extend.isEmpty() || extend.equals(device.sn)) {
                        device.wifiName = wifi.getName();
                        device.wifiPwd = wifi.getPwd();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void reply(SocketAddress to, int contentType, com.google.protobuf.ByteString body) throws IOException {
        MessageProtobuf.Msg msg = MessageProtobuf.Msg.newBuilder().setHead(MessageProtobuf.Head.newBuilder()
                .setMsgId(String.valueOf(System.nanoTime())).setMsgType(800).setMsgContentType(contentType)
                .setTimeStamp(System.currentTimeMillis()).setVersion(200000)).setBody(body).build();
        byte[] data = msg.toByteArray();
        socket.send(new DatagramPacket(data, data.length, to));
    }
}
