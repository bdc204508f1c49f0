/*
 * Owns one WebSocket connection to port 8255 of the configured host and the latest device status
 * reported over it. initWebSocket() closes any previous client, then builds an auto-reconnecting
 * client whose CommunicationListener hands received frames to MessageReceiveTask; that task writes
 * deviceStatu, dbSaveResult, lastMsgType and lastTimestamp back here. The send helpers build a
 * protobuf Msg addressed to id 10000 and pass its bytes to sendBytes(), which sends only on a
 * connected socket and asks the client to reconnect when a send is refused.
 */
package im.websocket;

import android.text.TextUtils;

import app.util2.SpUtils;
import app.module.base.websocket.WebSocketClient;
import app.module.base.websocket.listener.WebSocketEventListener;
import app.log.Logger2;
import app.config.HostConfig;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import okio.ByteString;

public class CommunicationManager {

    /**
     * Created lazily under the class lock in getInstance().
     */
    public static CommunicationManager instance;


    public static synchronized CommunicationManager getInstance() {
        if (instance == null) {
            instance = new CommunicationManager();
        }
        return instance;
    }

    /**
     * Set by MessageReceiveTask: 1 or 0 when the status row is inserted, or the row count returned
     * by update(1L) when it already exists.
     */
    public int dbSaveResult;
    public WebSocketClient webSocketClient = null;

    /**
     * A non-zero doubleCheck returns early while the current client is connected; 0 always tears
     * down and reconnects. The body holds the instance lock, which synchronized sendBytes also
     * takes, so a send never runs while the client is being swapped.
     */
    public void initWebSocket(int doubleCheck) {
        synchronized (this) {
            Logger2.d(CommunicationManager.class.getSimpleName(), "initWebSocket");
            if (doubleCheck != 0 && this.webSocketClient != null
                    && this.webSocketClient.isConnected()) {
                return;
            }
            // The old client is marked as manually closed and its scheduled reconnect removed
            // before the new client is created.
            closeWebSocket();
            String host = HostConfig.getHost(BaseApplication.getInstance());
            StringBuffer url = new StringBuffer();
            url.append("ws://").append(host).append(":").append(8255);
            Logger2.d(CommunicationManager.class.getSimpleName(), url.toString());
            WebSocketClient.WebSocketConfig config = new WebSocketClient.WebSocketConfig(BaseApplication.getInstance());
            config.okHttpClient = new OkHttpClient();
            config.autoReconnect = true;
            config.url = url.toString();
            WebSocketClient client = new WebSocketClient(config);
            this.webSocketClient = client;
            client.listener = new CommunicationListener(this);
            client.manualClose = false;
            client.connect();
        }
    }


    //返回发送结果
    public final synchronized boolean sendBytes(byte[] message) {
        // Returns false without sending when there is no client or it reports not connected.
        if (this.webSocketClient == null || !this.webSocketClient.isConnected()) {
            return false;
        }
        WebSocketClient client = this.webSocketClient;
        boolean sent = false;
        ByteString data = ByteString.of(message);
        WebSocket webSocket = client.webSocket;
        // Sends only when the underlying socket exists and status is 1. OkHttp's send returns
        // false when the socket is closing or closed or its outgoing queue is full; then
        // client.reconnect() is called and false is returned.
        if (webSocket != null && client.status == 1) {
            if ((Object) data instanceof String) {
                sent = webSocket.send((String) (Object) data);
            } else if (data instanceof ByteString) {
                sent = webSocket.send(data);
            }
            if (!sent) {
                client.reconnect();
            }
        }
        // On success the bytes are parsed back into a Msg only to log its head; if parsing fails
        // "无" (none) is logged instead and true is still returned.
        if (sent) {
            MessageProtobuf.Msg msg = null;
            try {
                msg = MessageProtobuf.Msg.parseFrom(message);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            Logger2.d(CommunicationManager.class.getSimpleName(), "信息发送成功：" + (msg != null ? msg.getHead().toString() : "无"));
        }
        return sent;
    }


    /**
     * 发送消息
     *
     * @param msgType  消息类型
     * @param subType  消息子类型
     * @param toUserId 写入消息头extend的内容
     */
    public void sendTextMessage(int msgType, int subType, String toUserId) {
        // toUserId must not be null, because protobuf string setters throw NullPointerException on
        // null; the result of sendBytes is discarded.
        MessageProtobuf.Msg.Builder msgBuilder = MessageProtobuf.Msg.newBuilder();
        MessageProtobuf.Head.Builder headBuilder = MessageProtobuf.Head.newBuilder();
        headBuilder.setMsgId(String.valueOf(System.currentTimeMillis()));
        headBuilder.setMsgType(msgType);
        headBuilder.setMsgContentType(subType);
        headBuilder.setFromId(SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", -1L));
        headBuilder.setToId(10000L);
        headBuilder.setTimeStamp(System.currentTimeMillis());
        headBuilder.setStatusReport(0);
        headBuilder.setVersion(200000);
        headBuilder.setExtend(toUserId);
        headBuilder.setLanguage(Locale.getDefault().getLanguage());
        msgBuilder.setHead(headBuilder);
        sendBytes(msgBuilder.build().toByteArray());
    }

    /**
     * 发送消息，extend允许为空
     *
     * @param messageType  消息类型
     * @param contentType  内容类型
     * @param extend       可选内容
     */
    public boolean sendOptionalTextMessage(int messageType, int contentType, String extend) {
        // Returns the result of sendBytes, so callers can tell whether the frame went out.
        MessageProtobuf.Msg.Builder msgBuilder = MessageProtobuf.Msg.newBuilder();
        MessageProtobuf.Head.Builder headBuilder = MessageProtobuf.Head.newBuilder();
        headBuilder.setMsgId(String.valueOf(System.currentTimeMillis()));
        headBuilder.setMsgType(messageType);
        headBuilder.setMsgContentType(contentType);
        headBuilder.setFromId(SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", -1L));
        headBuilder.setToId(10000L);
        headBuilder.setTimeStamp(System.currentTimeMillis());
        headBuilder.setStatusReport(0);
        if (!TextUtils.isEmpty(extend)) {
            headBuilder.setExtend(extend);
        }
        headBuilder.setVersion(200000);
        headBuilder.setLanguage(Locale.getDefault().getLanguage());
        msgBuilder.setHead(headBuilder);
        return sendBytes(msgBuilder.build().toByteArray());
    }


    /**
     * 发送带消息体的消息
     *
     * @param messageType  消息类型
     * @param contentType  内容类型
     * @param body         消息体
     */
    public boolean sendBodyMessage(int messageType, int contentType, com.google.protobuf.ByteString body) {
        // body must not be null for the same protobuf setter reason; returns the result of
        // sendBytes.
        MessageProtobuf.Msg.Builder msgBuilder = MessageProtobuf.Msg.newBuilder();
        MessageProtobuf.Head.Builder headBuilder = MessageProtobuf.Head.newBuilder();
        headBuilder.setMsgId(String.valueOf(System.currentTimeMillis()));
        headBuilder.setMsgType(messageType);
        headBuilder.setMsgContentType(contentType);
        headBuilder.setFromId(SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", -1L));
        headBuilder.setToId(10000L);
        headBuilder.setTimeStamp(System.currentTimeMillis());
        headBuilder.setStatusReport(0);
        headBuilder.setVersion(200000);
        headBuilder.setLanguage(Locale.getDefault().getLanguage());
        msgBuilder.setHead(headBuilder);
        msgBuilder.setBody(body);
        return sendBytes(msgBuilder.build().toByteArray());
    }

    /**
     * 发送信号消息
     *
     * @param messageType 消息类型
     * @param contentType 内容类型
     */
    public void sendSignalMessage(int messageType, int contentType) {
        // Head-only message with no extend or body; the send result is discarded.
        MessageProtobuf.Msg.Builder msgBuilder = MessageProtobuf.Msg.newBuilder();
        MessageProtobuf.Head.Builder headBuilder = MessageProtobuf.Head.newBuilder();
        headBuilder.setMsgId(String.valueOf(System.currentTimeMillis()));
        headBuilder.setMsgType(messageType);
        headBuilder.setMsgContentType(contentType);
        headBuilder.setFromId(SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", -1L));
        headBuilder.setToId(10000L);
        headBuilder.setTimeStamp(System.currentTimeMillis());
        headBuilder.setStatusReport(0);
        headBuilder.setVersion(200000);
        headBuilder.setLanguage(Locale.getDefault().getLanguage());
        msgBuilder.setHead(headBuilder);
        sendBytes(msgBuilder.build().toByteArray());
    }

    /**
     * Tear-down order: mark manual close, remove any scheduled reconnect and reset its counter,
     * cancel the OkHttp dispatcher's calls, then close with code 1000. When close() returns false,
     * meaning a close was already under way or the socket had ended, the listener's onClose gets
     * 1001, which also clears deviceStatu. A client already at status -1 skips these steps but is
     * still dropped.
     */
    public void closeWebSocket() {
        WebSocketClient client = this.webSocketClient;
        if (client != null) {
            client.manualClose = true;
            if (client.status != -1) {
                client.reconnectHandler.removeCallbacks(client.reconnectRunnable);
                client.reconnectCount = 0;
                OkHttpClient okHttpClient = client.okHttpClient;
                if (okHttpClient != null) {
                    okHttpClient.dispatcher().cancelAll();
                }
                WebSocket webSocket = client.webSocket;
                if (webSocket != null && !webSocket.close(1000, "normal close")) {
                    WebSocketEventListener listener = client.listener;
                    if (listener != null) {
                        listener.onClose(1001, "abnormal close");
                    }
                }
                client.setStatus(-1);
            }
            this.webSocketClient = null;
        }
    }

    /**
     * Dedupe state written by MessageReceiveTask: the type and arrival time of the last message it
     * processed; -1 lets the first message through.
     */
    public int lastMsgType = -1;
    /**
     * Latest status from a type 200 message; CommunicationListener.onClose sets it back to null.
     */
    public DeviceStatuPro.DeviceStatu deviceStatu;
    public long lastTimestamp = -1;

}
