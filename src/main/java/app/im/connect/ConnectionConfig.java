/*
 * Settings and messages a connection draws on: heartbeat, reconnect, resend and connect-timeout
 * values, the handshake and heartbeat messages, the report message types, and a hook that sends a
 * message.
 */
package app.im.connect;

import com.belroria.imlibrary.protobuf.MessageProtobuf;

public interface ConnectionConfig {
    //心跳消息间隔时间
    int getHeartbeatInterval();

    //重连间隔时间
    int getReconnectInterval();

    //是否重连
    boolean isReconnecting();

    //尝试重连次数
    int getReconnectCount();

    //发送消息
    void sendMsg(MessageProtobuf.Msg msg);

    //客户端接受到服务器消息需要返回的状态报告 类型
    int getClientReceivedReportMsgType();

    //和服务器握手消息
    MessageProtobuf.Msg getHandshakeMsg();

    //心跳消息
    MessageProtobuf.Msg getHeartbeatMsg();

    //服务器发送的消息的报告类型
    int getServerSentReportMsgType();

    //重发间隔时间
    int getResendInterval();

    //重发次数
    int getResendCount();

    //连接超时时间
    int getConnectTimeout();

}
