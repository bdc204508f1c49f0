package app.module.base.websocket.listener;

import okhttp3.Response;
import okio.ByteString;

/**
 * Events of a WebSocketClient. Every method does nothing by default; a subclass overrides the ones
 * it needs. They are called on OkHttp's reader thread, except onReconnect (main thread).
 */
public class WebSocketEventListener {

    public void onOpen(Response response) {
    }

    public void onMessage(String text) {
    }

    public void onMessage(ByteString bytes) {
    }

    public void onReconnect() {
    }

    public void onClosing(int code, String reason) {
    }

    public void onClose(int code, String reason) {
    }

    public void onFailure(Throwable t, Response response) {
    }
}
