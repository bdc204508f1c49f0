/*
 * One java.util.Timer per outgoing message that resends it on a fixed period. While attempts stays
 * within getResendCount, each tick calls config.sendMsg again. On the next tick it builds a
 * server-sent report for the same msgId with status 0 and hands it to the dispatcher's listener,
 * if one is set. It then removes itself through the manager and resets the connection. If the
 * client is already closed, a tick only removes the timer.
 */
package app.net;

import app.im.api.ImClient;
import app.im.connect.ConnectionConfig;

import com.belroria.imlibrary.protobuf.MessageProtobuf;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 消息发送超时定时器
 */
public class ResendTimer extends Timer {
    // 配置
    public ImClient config;
    // 消息
    public MessageProtobuf.Msg msg;
    // 重试任务
    public ResendTask resendTask;
    // 已经重试的次数
    public int attempts;

    public ResendTimer(ImClient im, MessageProtobuf.Msg m) {
        this.config = im;
        this.msg = m;
        this.resendTask = new ResendTask();
        // The first run comes one interval after construction, then one every interval. For
        // example, an interval of 8000 and a count of 3 give resends at 8, 16 and 24 s and the
        // timeout report at 32 s.
        this.schedule(resendTask, config.getResendInterval(), config.getResendInterval());// 每X毫秒为周期，尝试重发X次
    }


    @Override
    public void cancel() {
        // Nulling the task makes a repeated cancel skip straight to the Timer cancel.
        if (resendTask != null) {
            resendTask.cancel();
            resendTask = null;
        }
        super.cancel();// 取消定时任务
    }

    // 具体的重发任务
    public class ResendTask extends TimerTask {
        @Override
        public void run() {
            if (config.isClosed()) {
                if (config.getMsgTimeoutTimerManager() != null) {
                    config.getMsgTimeoutTimerManager().removeTimer(msg.getHead().getMsgId());// 从发送消息管理器移除消息
                }
                return;
            }

            // Pre-increment counts the current tick, so exactly getResendCount resends happen
            // before the report is sent.
            if (++attempts > config.getResendCount()) {// 如果超过“重试次数”还未收到服务器响应
                try {
                    // 构造一个已发送消息回执消息
                    MessageProtobuf.Msg.Builder msgBuilder = MessageProtobuf.Msg.newBuilder();

                    MessageProtobuf.Head.Builder headBuilder = MessageProtobuf.Head.newBuilder();
                    headBuilder.setMsgId(msg.getHead().getMsgId());
                    headBuilder.setMsgType(config.getServerSentReportMsgType());
                    headBuilder.setTimeStamp(System.currentTimeMillis());
                    headBuilder.setStatusReport(0);

                    msgBuilder.setHead(headBuilder.build());
                    // 告诉客户“消息已发送（回执消息），但服务器未返回确认”
                    MsgDispatcher msgDispatcher = config.getMsgDispatcher();
                    MessageProtobuf.Msg reportMsg = msgBuilder.build();
                    ConnectionConfig listener = msgDispatcher.listener;
                    if (listener != null) {
                        listener.sendMsg(reportMsg);
                    }
                } finally {
                    // This sits in finally so that removal, the connection reset and the counter
                    // reset happen even if building or delivering the report throws.
                    config.getMsgTimeoutTimerManager().removeTimer(msg.getHead().getMsgId());
                    config.resetConnect();// 关闭连接并尝试重连
                    attempts = 0;
                }
            } else {
                System.out.println("正在重发消息，message=" + msg);

                config.sendMsg(msg, false);
            }
        }
    }
}
