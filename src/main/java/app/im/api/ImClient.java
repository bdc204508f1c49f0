/*
 * Contract for an IM client: it hands out the handshake and heartbeat messages, report message
 * types and resend settings that a connection needs, and exposes message sending with a status
 * flag, a closed check and a connection reset.
 */
package app.im.api;

import app.net.MsgDispatcher;
import app.net.ResendManager;

import com.belroria.imlibrary.protobuf.MessageProtobuf;

public interface ImClient {
    MsgDispatcher getMsgDispatcher();

    MessageProtobuf.Msg getHandshakeMsg();

    MessageProtobuf.Msg getHeartbeatMsg();

    int getClientReceivedReportMsgType();

    int getServerSentReportMsgType();

    int getResendInterval();

    int getResendCount();

    ResendManager getMsgTimeoutTimerManager();

    void sendMsg(MessageProtobuf.Msg msg, boolean isNeedStatus);

    boolean isClosed();

    /**
     * 重置连接
     */
    void resetConnect();
}
