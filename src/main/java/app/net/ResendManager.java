/*
 * Tracks outgoing messages by msgId, each with its own ResendTimer that begins its resend schedule
 * as soon as it is built. add skips null messages, handshake, heartbeat and client-received-report
 * types, and messages with an empty id. removeTimer cancels and drops a timer. ResendTimer calls
 * it when the client is closed or its retries run out.
 */
package app.net;

import android.text.TextUtils;

import app.im.api.ImClient;

import com.belroria.imlibrary.protobuf.MessageProtobuf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 发送消息管理器。
 */
public class ResendManager {
   /**
    * Concurrent map, because timer threads remove entries while sender threads add them. The key
    * is the msgId.
    */
   public Map<String, ResendTimer> timers = new ConcurrentHashMap<>();
    public ImClient config;

    public ResendManager(ImClient c) {
        this.config = c;
    }

    /**
     * 添加消息到发送消息管理器: one resend timer per msgId, created once. Handshake, heartbeat and
     * client-received reports are never resent.
     */
    public void add(MessageProtobuf.Msg msg) {
        if (msg == null) {
            return;
        }
        int msgType = msg.getHead().getMsgType();
        MessageProtobuf.Msg handshakeMsg = config.getHandshakeMsg();
        MessageProtobuf.Msg heartbeatMsg = config.getHeartbeatMsg();
        if ((handshakeMsg != null && msgType == handshakeMsg.getHead().getMsgType())
                || (heartbeatMsg != null && msgType == heartbeatMsg.getHead().getMsgType())
                || msgType == config.getClientReceivedReportMsgType()) {
            return;
        }
        String msgId = msg.getHead().getMsgId();
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        // computeIfAbsent builds the timer only when the id is absent. A second add for the same
        // msgId is a no-op, so each id has at most one running schedule.
        timers.computeIfAbsent(msgId, id -> new ResendTimer(config, msg));
    }

    /**
     * 从发送消息管理器移除消息
     */
    public void removeTimer(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        // remove returns null for an unknown or already removed id, so a repeated call cancels
        // nothing and only logs a null message.
        ResendTimer timer = timers.remove(msgId);

        MessageProtobuf.Msg message = null;
        if (timer != null) {
            message = timer.msg;
            timer.cancel();
        }
        System.out.println("从发送消息管理器移除消息，message=" + message);
    }

}
