/*
 * Keeps one OkHttp websocket open to a fixed URL and passes its events to an optional listener.
 * connect starts an attempt, and the inner SocketListener adopts the socket in onOpen. onClosed
 * and onFailure clear that socket, set CLOSED and call reconnect, which posts reconnectRunnable to
 * the main looper after a growing delay; the runnable then calls connect again. The client's
 * monitor serialises connect, reconnect and the adopting step of onOpen. manualClose makes the
 * runnable and onOpen back out.
 */
package app.module.base.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.log.Logger2;
import app.module.base.websocket.listener.WebSocketEventListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * A websocket on OkHttp that reconnects by itself after a failure unless it was closed by hand.
 * status: -1 closed, 0 connecting, 1 connected, 2 waiting to reconnect.
 */
public class WebSocketClient {

    public static final int STATUS_CLOSED = -1;
    public static final int STATUS_CONNECTING = 0;
    public static final int STATUS_CONNECTED = 1;
    public static final int STATUS_RECONNECTING = 2;

    /**
     * Reconnect delays grow by this step up to RECONNECT_MAX_DELAY.
     */
    public static final long RECONNECT_STEP = 2000L;
    public static final long RECONNECT_MAX_DELAY = 10000L;

    public final Context context;
    public final String url;
    public final boolean autoReconnect;
    public OkHttpClient okHttpClient;
    public WebSocket webSocket;
    public WebSocketEventListener listener;
    /**
     * Volatile so isConnected and isOnline can read it without taking the lock.
     */
    public volatile int status = STATUS_CLOSED;
    public volatile boolean manualClose = false;
    public int reconnectCount = 0;
    /**
     * Bound to the main looper, so reconnectRunnable, and with it listener.onReconnect and the
     * scheduled connect, runs on the main thread.
     */
    public final Handler reconnectHandler = new Handler(Looper.getMainLooper());
    public final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked again when the runnable runs, because a close by hand can come after the try
            // was scheduled.
            if (manualClose) {
                return;
            }
            if (listener != null) {
                listener.onReconnect();
            }
            connect();
        }
    };

    public WebSocketClient(WebSocketConfig config) {
        this.context = config.context;
        this.url = config.url;
        this.autoReconnect = config.autoReconnect;
        // A config that leaves okHttpClient null gets a default OkHttpClient.
        this.okHttpClient = config.okHttpClient != null ? config.okHttpClient : new OkHttpClient();
    }

    public synchronized void setStatus(int status) {
        this.status = status;
    }

    public boolean isConnected() {
        return status == STATUS_CONNECTED;
    }

    public boolean isOnline() {
        return webSocket != null && status == STATUS_CONNECTED;
    }

    /**
     * Opens the socket unless it is already open or opening.
     */
    public synchronized void connect() {
        // A second call while an attempt is pending returns here, so each attempt has only one
        // SocketListener. A call from reconnectRunnable passes because the status is RECONNECTING.
        if (status == STATUS_CONNECTED || status == STATUS_CONNECTING) {
            return;
        }
        // Cleared so that a connect after a close by hand allows reconnects again.
        manualClose = false;
        setStatus(STATUS_CONNECTING);
        Logger2.d("WebSocketClient", "connect " + url);
        Request request = new Request.Builder().url(url).build();
        // The new socket is not stored here; webSocket is set only in onOpen, so isOnline stays
        // false during the handshake.
        okHttpClient.newWebSocket(request, new SocketListener());
    }

    /**
     * Schedules a new connect after a delay that grows with each try.
     */
    public synchronized void reconnect() {
        if (!autoReconnect || manualClose) {
            return;
        }
        setStatus(STATUS_RECONNECTING);
        reconnectCount++;
        // For example, tries 1, 2 and 5 wait 2000, 4000 and 10000 ms, and try 6 waits min(12000,
        // 10000) = 10000 ms.
        long delay = Math.min(reconnectCount * RECONNECT_STEP, RECONNECT_MAX_DELAY);
        // Drops a try still waiting, so only one delayed connect is ever queued.
        reconnectHandler.removeCallbacks(reconnectRunnable);
        reconnectHandler.postDelayed(reconnectRunnable, delay);
    }

    /**
     * Receives OkHttp's events for one socket. Events of a socket that is no longer the current one
     * (after a reconnect or a close) are dropped.
     */
    public class SocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (WebSocketClient.this) {
                if (manualClose) {
                    // A close by hand during the handshake shuts the new socket with the normal
                    // code 1000 instead of adopting it.
                    socket.close(1000, "normal close");
                    return;
                }
                webSocket = socket;
                // Reset so that the next failure again starts at the 2000 ms delay.
                reconnectCount = 0;
                setStatus(STATUS_CONNECTED);
            }
            if (listener != null) {
                listener.onOpen(response);
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            // The identity check drops messages from a socket that has already been replaced or
            // cleared.
            if (socket == webSocket && listener != null) {
                listener.onMessage(text);
            }
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            if (socket == webSocket && listener != null) {
                listener.onMessage(bytes);
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            if (listener != null && socket == webSocket) {
                listener.onClosing(code, reason);
            }
            // Answers the peer's close frame on any socket, stale ones too, so that OkHttp can
            // finish the close and release it.
            socket.close(code, reason);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            // A stale socket neither clears the current one nor schedules a reconnect.
            if (socket != webSocket) {
                return;
            }
            webSocket = null;
            setStatus(STATUS_CLOSED);
            if (listener != null) {
                listener.onClose(code, reason);
            }
            reconnect();
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            Logger2.d("WebSocketClient", "onFailure " + t);
            // A null webSocket means the failure came before onOpen, for example a failed
            // handshake, so it counts as current and a retry is scheduled.
            if (webSocket != null && socket != webSocket) {
                return;
            }
            webSocket = null;
            setStatus(STATUS_CLOSED);
            if (listener != null) {
                listener.onFailure(t, response);
            }
            reconnect();
        }
    }

    /**
     * Settings for a WebSocketClient: the address, the OkHttp client and whether to reconnect.
     */
    public static class WebSocketConfig {
        public final Context context;
        public OkHttpClient okHttpClient;
        public boolean autoReconnect = true;
        public String url;

        public WebSocketConfig(Context context) {
            this.context = context;
        }
    }
}
