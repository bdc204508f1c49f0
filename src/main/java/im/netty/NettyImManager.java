/*
 * Keeps one process-wide TCP connection to the IM host and a cache of device statuses fed by
 * received messages. connect() builds a NettyTcpClient2, attaches a NettyStatusListener and starts
 * it on a ConnectThread; once the listener sees status 1 it sends a login message back through
 * sendMessage(). The send helpers build a protobuf Msg head with sender, time, version and
 * language and pass it to sendMessage(), which writes only when the client's channel exists and is
 * connected. onDeviceOffline and onMediaProgress turn received heads into EventBus events, and
 * disconnect() stops reconnection and clears the status cache.
 */
package im.netty;

import android.text.TextUtils;
import android.util.Log;

import app.helper.ViewHelper;
import message.MessageEvent;
import app.util2.SpUtils;
import app.log.Logger2;
import app.config.HostConfig;
import app.net.tcp.ConnectThread;
import app.net.tcp.NettyTcpClient2;
import app.net.tcp.SendResultListener;
import app.netty.callback.Marker;

import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.common.eventbus.DeviceMediaProgessBean;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.google.protobuf.ByteString;

import org.greenrobot.eventbus.EventBus;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

public class NettyImManager {

    /**
     * Double-checked lazy creation: the outer null test skips locking once the instance exists,
     * the inner test under the class lock stops two first callers from each building one, and the
     * volatile field makes the finished object visible to other threads.
     */
    public static NettyImManager getInstance() {
        if (instance == null) {
            synchronized (NettyImManager.class) {
                if (instance == null) {
                    instance = new NettyImManager();
                }
            }
        }
        return instance;
    }

    public static volatile NettyImManager instance;
    /**
     * Current client. connect() replaces it only when it is neither connected nor connecting, and
     * disconnect() leaves it in place, so sendMessage afterwards still finds it and relies on its
     * connected flag.
     */
    public NettyTcpClient2 nettyClient = null;

    public int lastMsgType = -1;
    public int lastContentType = -1;
    public long lastMsgTime = -1;
    // Result of the last NetDeviceStatuInfoDb save (1 saved, 0 not), set by NettyClientHandler.
    public int insertDbSuccess = 0;

    public DeviceMediaProgessBean mediaProgress = null;
    /**
     * Status entries keyed by device id for removal and by serial number for lookup; disconnect()
     * empties it.
     */
    public List<DeviceStatuPro.DeviceStatu> deviceStatuses = new ArrayList<>();


    /**
     * Acts only on heads whose content type is 415 and ignores any other. It drops every cached
     * status whose device id equals the sender id, deletes that device's stored rows, and posts
     * event 262 carrying the id as a Long.
     */
    public final void onDeviceOffline(MessageProtobuf.Head head) {
        if (head.getMsgContentType() == 415) {
            Logger2.d(NettyImManager.class.getSimpleName(), ViewHelper.newBuilder("设备离线:").append(head.toString()).toString());
            for (int i = 0; i < deviceStatuses.size(); i++) {
                if (deviceStatuses.get(i).getDeviceId() == head.getFromId()) {
                    deviceStatuses.remove(deviceStatuses.get(i));
                    // Stepping i back after a removal re-checks the entry that shifted into slot
                    // i. Example: ids [7, 7, 9] with sender 7 removes index 0, giving [7, 9]; i
                    // returns to 0 and the second 7 is removed as well, leaving [9].
                    i--;
                }
            }
            // The id is bound as a String to the "?" placeholder of the where clause.
            LitePal.deleteAll(NetDeviceStatuInfoDb.class, "deviceId =?", String.valueOf(head.getFromId()));
            EventBus.getDefault().post(new MessageEvent<>(262, Long.valueOf(head.getFromId())));
        }
    }

    /**
     * Content types 311 and 312 each build a fresh progress bean from the sender id, using the
     * head's timestamp field as the progress value. 311 also copies extend as the media id and
     * posts event 207; 312 posts event 208 without a media id. Any other type leaves mediaProgress
     * unchanged.
     */
    public final void onMediaProgress(MessageProtobuf.Head head) {
        int msgContentType = head.getMsgContentType();
        if (msgContentType == 311) {
            mediaProgress = new DeviceMediaProgessBean();
            mediaProgress.setDeviceId(head.getFromId());
            mediaProgress.setProgress(head.getTimeStamp());
            mediaProgress.setMediaId(head.getExtend());
            EventBus.getDefault().post(new MessageEvent<>(207, mediaProgress));
        } else if (msgContentType == 312) {
            mediaProgress = new DeviceMediaProgessBean();
            mediaProgress.setDeviceId(head.getFromId());
            mediaProgress.setProgress(head.getTimeStamp());
            EventBus.getDefault().post(new MessageEvent<>(208, mediaProgress));
        }
    }

    /**
     * Linear search returning the first entry whose serial equals deviceSn, or null when none does
     * or the list is empty; equals is called on the stored serial, so a null argument matches
     * nothing.
     */
    public DeviceStatuPro.DeviceStatu findDeviceStatu(String deviceSn) {
        for (DeviceStatuPro.DeviceStatu statu : deviceStatuses) {
            if (statu.getDeviceSn().equals(deviceSn)) {
                return statu;
            }
        }
        return null;
    }

    /**
     * Synchronized so two callers cannot both pass the connected/connecting check and start two
     * clients. Returns at once while the current client is connected or connecting; otherwise
     * builds a new client, makes it current and starts its connect thread. phoneId is only logged.
     */
    public synchronized void connect(long phoneId) {
        Logger2.d(NettyImManager.class.getSimpleName(), "initConnect=" + phoneId);
        if (nettyClient != null) {
            Logger2.d(NettyImManager.class.getSimpleName(), nettyClient.host + ";" + nettyClient.connected + ";" + nettyClient.connecting + ";");
            if (nettyClient.connected || nettyClient.connecting) {
                return;
            }
            // A client still waiting to retry is replaced by the new one; stop its retries.
            nettyClient.autoReconnect = false;
        }
        //初始化Netty客户端对象
        NettyTcpClient2 client = new NettyTcpClient2(HostConfig.getImHost("tcp.im-server.example"), HostConfig.getImPort(8083), 6L, null);
        //重连次数
        client.initialRetries = 2;
        // 10 * 1000 gives a 10000 ms (10 s) delay between reconnect attempts.
        client.reconnectDelayMillis = 10 * 1000;
        //心跳间隔时间
        client.pingIntervalSeconds = 5;
        //是否开启心跳
        client.heartbeatEnabled = false;
        client.extra = null;

        // Made current before the thread starts, so a connect() that arrives while the thread runs
        // sees this client's connecting flag and returns.
        nettyClient = client;
        //设置监听器
        client.listener = new NettyStatusListener(this);
        //直接建立连接
        if (!client.connecting) {
            // Marked before the thread runs, so a second connect() right away does not start another client.
            client.connecting = true;
            new ConnectThread(client, "client-Netty").start();
        }
    }

    /**
     * When there is no client, or its channel is absent or not connected, the message is dropped,
     * the marker is never called and the caller gets no result.
     */
    public void sendMessage(MessageProtobuf.Msg sendMsg) {
        if (nettyClient == null) {
            Logger2.d(NettyImManager.class.getSimpleName(), "fspNettyClient == null");
            return;
        }
        // 消息头的extend可能携带token，日志中不输出
        Logger2.d(NettyImManager.class.getSimpleName(), ViewHelper.newBuilder("网络发送：").append(sendMsg.getHead().toBuilder().clearExtend().build().toString()).toString());
        // Read once into a local so the checks and the write below use the same client even if
        // connect() replaces the field meanwhile.
        NettyTcpClient2 client = nettyClient;
        byte[] message = sendMsg.toByteArray();
        Marker marker = new Marker() {
            @Override
            public void onMsgSend(boolean success) {
                Logger2.d(NettyImManager.class.getSimpleName(), "send " + (success ? "ok" : "failed"));
            }
        };
        if (client.channel != null && client.connected) {
            // copiedBuffer copies the bytes into a new unpooled buffer; Netty releases a written
            // buffer once the write finishes.
            ByteBuf buf = Unpooled.copiedBuffer(message);
            // SendResultListener gets the write future together with the client and the marker;
            // this marker only logs ok or failed.
            client.channel.writeAndFlush(buf).addListener(new SendResultListener(client, marker));
        }
    }


    /**
     * Same head as sendMessageWithExtend but without extend and with a body attached. The message
     * id is the current millisecond time as text, so two messages built in the same millisecond
     * share an id.
     */
    public void sendMessageWithBody(int msgType, int msgContentType, ByteString body, long toId, long fromId, int toOperateType) {
        MessageProtobuf.Msg.Builder msgBuilder = MessageProtobuf.Msg.newBuilder();
        MessageProtobuf.Head.Builder headBuilder = MessageProtobuf.Head.newBuilder();
        headBuilder.setMsgId(String.valueOf(System.currentTimeMillis()));
        headBuilder.setMsgType(msgType);
        headBuilder.setMsgContentType(msgContentType);
        // A fromId of 0 or less, e.g. -1, selects the stored SHAREDPREFE_USER_ID value, or -1 when
        // that key is absent.
        headBuilder.setFromId(fromId > 0 ? fromId : SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", -1L));
        headBuilder.setToId(toId);
        headBuilder.setToOperateType(toOperateType);
        headBuilder.setTimeStamp(System.currentTimeMillis());
        headBuilder.setStatusReport(0);
        headBuilder.setVersion(200000);
        // Language is the locale's language code at send time, e.g. "en" or "zh".
        headBuilder.setLanguage(Locale.getDefault().getLanguage());
        msgBuilder.setHead(headBuilder);
        msgBuilder.setBody(body);
        sendMessage(msgBuilder.build());
    }

    /**
     * Head-only message: delegates with a null extend, so extend stays unset.
     */
    public void sendSimpleMessage(int msgType, int msgContentType, long toId, long fromId, int toOperateType) {
        sendMessageWithExtend(msgType, msgContentType, toId, fromId, toOperateType, null);
    }

    /**
     * Head-only message with no body; extend is set only when non-empty, so null and "" both leave
     * it at its protobuf default.
     */
    public void sendMessageWithExtend(int msgType, int msgContentType, long toId, long fromId, int toOpertype, String extend) {
        MessageProtobuf.Msg.Builder msgBuilder = MessageProtobuf.Msg.newBuilder();
        MessageProtobuf.Head.Builder headBuilder = MessageProtobuf.Head.newBuilder();
        headBuilder.setMsgId(String.valueOf(System.currentTimeMillis()));
        headBuilder.setMsgType(msgType);
        headBuilder.setMsgContentType(msgContentType);
        headBuilder.setFromId(fromId > 0 ? fromId : SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", -1L));
        headBuilder.setToId(toId);
        headBuilder.setToOperateType(toOpertype);
        headBuilder.setTimeStamp(System.currentTimeMillis());
        headBuilder.setStatusReport(0);
        if (!TextUtils.isEmpty(extend)) {
            headBuilder.setExtend(extend);
        }
        headBuilder.setVersion(200000);
        headBuilder.setLanguage(Locale.getDefault().getLanguage());
        msgBuilder.setHead(headBuilder);
        sendMessage(msgBuilder.build());
    }

    /**
     * Clears autoReconnect first, so the flag is already off when the event loop starts shutting
     * down. The status cache is cleared even when there is no client.
     */
    public void disconnect() {
        NettyTcpClient2 client = nettyClient;
        if (client != null) {
            Log.e("FspNettyTcpClient", "disconnect");
            client.autoReconnect = false;
            // A client whose connect thread has not started yet has no event loop to shut down.
            if (client.workerGroup != null) {
                client.workerGroup.shutdownGracefully();
            }
        }
        deviceStatuses.clear();
    }

}
