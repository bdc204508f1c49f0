package net.udp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.udp.callback.UdpResultCallback;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared UDP client for the devices' setup port (5657): a run listens on receivePort and hands
 * every datagram to listener; datagrams sent during a run leave from that same socket, so the
 * devices' replies come back to it. Set the fields, then call start(); DeviceInfoUdpHandler
 * sends through send() and stops the run with stopped/worker.close().
 */
public class UdpClient {

    /** handler message: obj is a Throwable for listener.onError. */
    public static final int WHAT_ERROR = 123;

    public static volatile UdpClient instance;

    /** How long a run listens, in ms; 0 or less listens until stopped. */
    public long timeout = 0L;
    /** Default destination port of send(). */
    public int sendPort = 5657;
    /** Port the run listens on (an ephemeral port if it is taken). */
    public int receivePort = 5657;
    /** Default destination address of send(). */
    public String host;
    /** 1: keep listening after a result; otherwise the run ends after the first result. */
    public int mode = 1;
    /** How often, in ms, the listening worker wakes to check for stop and timeout. */
    public long interval = 1000L;
    public UdpResultCallback listener;
    /** Main-thread handler; delivers WHAT_ERROR messages to listener.onError. */
    public Handler handler;
    /** The running worker, or null between runs. */
    public UDPWorker worker;
    public boolean stopped = true;
    /** Sends leave the calling (often the main) thread, one at a time in call order. */
    public final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();

    public static UdpClient getInstance() {
        if (instance == null) {
            synchronized (UdpClient.class) {
                if (instance == null) {
                    instance = new UdpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Starts a run, closing the one before if it is still going.
     */
    public synchronized void start() {
        if (worker != null) {
            worker.close();
            worker = null;
        }
        // Without a main looper (plain JVM) errors are only logged.
        if (handler == null && Looper.getMainLooper() != null) {
            handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    UdpResultCallback callback = listener;
                    if (message.what == WHAT_ERROR && callback != null && message.obj instanceof Throwable) {
                        callback.onError((Throwable) message.obj);
                        return true;
                    }
                    return false;
                }
            });
        }
        stopped = false;
        worker = new UDPWorker(this, listener);
        worker.start();
    }

    /**
     * Sends one datagram to ip:port (host and sendPort when not given): from the running worker's
     * socket when there is one, else from a socket opened just for it. Runs on sendExecutor; a
     * failure goes to listener.onError through the handler.
     */
    public void send(final String ip, final int port, final byte[] data) {
        sendExecutor.execute(new Runnable() {
            @Override
            public void run() {
                sendNow(ip, port, data);
            }
        });
    }

    public void sendNow(String ip, int port, byte[] data) {
        String address = TextUtils.isEmpty(ip) ? host : ip;
        int destinationPort = port > 0 ? port : sendPort;
        if (TextUtils.isEmpty(address)) {
            postError(new IllegalStateException("UDP send without an address"));
            return;
        }
        try {
            DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(address), destinationPort);
            UDPWorker current = worker;
            if (current != null && current.send(packet)) {
                return;
            }
            DatagramSocket socket = new DatagramSocket();
            try {
                socket.setBroadcast(true);
                socket.send(packet);
            } finally {
                socket.close();
            }
        } catch (Exception e) {
            Log.e("UDPSender", "send to " + address + ":" + destinationPort + " failed: " + e.getMessage());
            postError(e);
        }
    }

    /** Hands an error to listener.onError on the main thread (dropped before the first start). */
    public void postError(Throwable throwable) {
        Handler h = handler;
        Log.e("UDPSender", String.valueOf(throwable));
        if (h != null) {
            Message message = h.obtainMessage();
            message.what = WHAT_ERROR;
            message.obj = throwable;
            h.sendMessage(message);
        }
    }
}
