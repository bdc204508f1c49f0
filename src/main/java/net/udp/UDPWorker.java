package net.udp;

import android.util.Log;

import app.udp.callback.UdpResultCallback;

import com.belroria.udplibrary.bean.UDPResultBean;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * One UdpClient run: a thread that listens on the client's receivePort and hands each datagram to
 * the callback until the client is stopped, the timeout passes, or (outside repeat mode) the first
 * datagram has arrived.
 */
public class UDPWorker extends Thread {

    private static final String TAG = "UDPSender";

    public final UdpClient client;
    public final UdpResultCallback callback;
    public volatile DatagramSocket socket;
    public volatile boolean closed = false;

    public UDPWorker(UdpClient client, UdpResultCallback callback) {
        super("UDPWorker");
        this.client = client;
        this.callback = callback;
        // Opened here so that send() works as soon as start() returns.
        this.socket = open(client.receivePort);
    }

    /** A broadcast-capable socket on port, or on an ephemeral port when port is taken. */
    private DatagramSocket open(int port) {
        try {
            DatagramSocket s = new DatagramSocket(null);
            s.setReuseAddress(true);
            s.setBroadcast(true);
            try {
                s.bind(new InetSocketAddress(port));
            } catch (IOException e) {
                Log.w(TAG, "port " + port + " taken, listening on an ephemeral port");
                s.close();
                s = new DatagramSocket();
                s.setBroadcast(true);
            }
            return s;
        } catch (IOException e) {
            client.postError(e);
            return null;
        }
    }

    /** Sends from this run's socket; false when the run has no open socket. */
    public boolean send(DatagramPacket packet) throws IOException {
        DatagramSocket s = socket;
        if (closed || s == null || s.isClosed()) {
            return false;
        }
        s.send(packet);
        return true;
    }

    @Override
    public void run() {
        DatagramSocket s = socket;
        if (s == null) {
            finish();
            return;
        }
        if (callback != null) {
            callback.onStart();
        }
        long startedAt = System.currentTimeMillis();
        byte[] buffer = new byte[4096];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        try {
            s.setSoTimeout((int) Math.max(100L, client.interval));
            while (!closed && !client.stopped) {
                if (client.timeout > 0 && System.currentTimeMillis() - startedAt >= client.timeout) {
                    break;
                }
                packet.setLength(buffer.length);
                try {
                    s.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                UDPResultBean result = new UDPResultBean();
                result.ip = packet.getAddress().getHostAddress();
                result.port = packet.getPort();
                result.receiveTime = System.currentTimeMillis();
                result.resultData = Arrays.copyOf(packet.getData(), packet.getLength());
                if (callback != null) {
                    callback.resultCount++;
                    callback.onResult(result);
                }
                if (client.mode != 1) {
                    break;
                }
            }
        } catch (IOException e) {
            // close() ends a blocked receive with an exception; only other failures are errors.
            if (!closed) {
                client.postError(e);
            }
        }
        finish();
    }

    private void finish() {
        close();
        if (client.worker == this) {
            client.worker = null;
        }
        if (callback != null) {
            callback.onCompleted();
        }
    }

    /** Ends the run: closes the socket, which also ends a receive that is waiting. */
    public void close() {
        closed = true;
        DatagramSocket s = socket;
        if (s != null) {
            s.close();
        }
    }
}
