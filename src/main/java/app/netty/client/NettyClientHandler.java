/*
 * Netty inbound handler for one client channel. It reports channel up (1), down (0) and error (-1)
 * to a NettyStatusListener, tagged with this channel's connectId. It routes each incoming protobuf
 * Msg by its head message type, behind a 25 ms per-type throttle. Type 200 bodies become device
 * statuses that are cached, posted as EventBus event 14 and saved to the database. Type 300 bodies
 * with content type 314 or 312 become upload-progress beans, and types 400, 500 and 600 go to the
 * manager or to EventBus. Routing reads and writes state kept on the listener's NettyImManager,
 * and on writer idle the handler sends a configurable heartbeat.
 */
package app.netty.client;

import android.util.Log;

import app.netty.callback.ConnectionListener;

import app.log.Logger2;

import app.util.CommonUtils;

import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.common.eventbus.DeviceMediaUploadProgessBean;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.imlibrary.protobuf.MediaUploadProgress;
import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import org.greenrobot.eventbus.EventBus;

import im.netty.NettyImManager;
import im.netty.NettyStatusListener;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import message.MessageEvent;

/**
 * Raw SimpleChannelInboundHandler: every inbound object reaches channelRead0, which casts it to
 * Msg itself, and Netty releases reference-counted messages after it returns.
 */
public class NettyClientHandler extends SimpleChannelInboundHandler {

    /**
     * Must be a NettyStatusListener at runtime: the status callbacks and channelRead0 all cast it,
     * so any other ConnectionListener fails with ClassCastException.
     */
    public ConnectionListener listener;
    //通道id
    public long connectId;
    //是否开启心跳
    public final boolean heartbeatEnabled;
    //心跳携带的信息
    public Object heartbeatData;

    public NettyClientHandler(ConnectionListener connectionListener, long connectId, boolean heartbeatEnabled, Object heartbeatData) {
        this.listener = connectionListener;
        this.connectId = connectId;
        this.heartbeatEnabled = heartbeatEnabled;
        this.heartbeatData = heartbeatData;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        Log.e("NettyClientHandler", "channelActive");
        ((NettyStatusListener) this.listener).onStatus(1, connectId);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        Log.e("NettyClientHandler", "channelInactive");
        ((NettyStatusListener) this.listener).onStatus(0, connectId);
    }

    @Override
    public void channelRead0(ChannelHandlerContext ctx, Object o) throws Exception {
        // The pipeline must already have decoded frames into MessageProtobuf.Msg; any other object
        // throws ClassCastException here, which ends in exceptionCaught.
        MessageProtobuf.Msg message = ((MessageProtobuf.Msg) o);
        Log.e("NettyClientHandler", "MessageProtobuf.Msg=" + message.toString());
        if (message.getHead() != null) {
            NettyStatusListener statusListener = (NettyStatusListener) this.listener;
            String log = "Net接受信息:" + Thread.currentThread().getName() + ";" + connectId + ";" + message;
            if (Logger2.debug) {
                Log.v("NettyImManager", log);
            }
            // The manager holds state shared with the rest of the client: the throttle's last type
            // and time, the device status list and the last database result.
            NettyImManager manager = statusListener.manager;
            try {
                MessageProtobuf.Head head = message.getHead();
                ByteString body = message.getBody();
                // Throttle example: a type 200 at t=1000 passes; another 200 at t=1010 is dropped
                // (10 < 25, same type); a 300 at t=1010 passes because the type differs, and a 200
                // at t=1015 then passes too.
                long currentTimeMillis = System.currentTimeMillis();
                //同一类型的消息25毫秒内只处理一次
                if (currentTimeMillis - manager.lastMsgTime >= 25L || manager.lastMsgType != head.getMsgType()) {
                    // Both throttle fields are set before the body is parsed, so a message that
                    // fails to parse still starts a new 25 ms window for its type.
                    manager.lastMsgType = head.getMsgType();
                    manager.lastMsgTime = currentTimeMillis;
                    int msgType = head.getMsgType();
                    // Types 200, 300, 400, 500 and 600 each have a branch; any other type passes
                    // the throttle, updates its fields and is otherwise dropped.
                    if (msgType != 200) {
                        if (msgType != 300) {
                            if (msgType != 400) {
                                // Types 500 and 600 post the raw ByteString body unparsed, as
                                // events 401 and 501 respectively.
                                if (msgType != 500) {
                                    if (msgType == 600) {
                                        EventBus.getDefault().post(new MessageEvent<>(501, body));
                                    }
                                } else {
                                    EventBus.getDefault().post(new MessageEvent<>(401, body));
                                }
                            } else {
                                // Type 400 uses only the head; its body is not read.
                                manager.onDeviceOffline(head);
                            }
                        } else {
                            // Only content types 314 and 312 are parsed as MediaProgress. Both
                            // give the same bean, posted as event 251 or 254, and onMediaProgress
                            // runs for every type 300 message either way.
                            if (head.getMsgContentType() == 314) {
                                // A body that fails to parse jumps to the catch below, so
                                // onMediaProgress is also skipped for that message.
                                MediaUploadProgress.MediaProgress progress = MediaUploadProgress.MediaProgress.parseFrom(body);
                                DeviceMediaUploadProgessBean bean = new DeviceMediaUploadProgessBean();
                                bean.setFlag(progress.getFlag());
                                bean.setCluster(progress.getCluster());
                                bean.setDeviceId(progress.getDeviceId());
                                bean.setProgress(progress.getProgress());
                                bean.setMediaId(progress.getMediaId());
                                Logger2.d("NettyImManager", bean.toString());
                                EventBus.getDefault().post(new MessageEvent<>(251, bean));
                            } else if (head.getMsgContentType() == 312) {
                                MediaUploadProgress.MediaProgress progress = MediaUploadProgress.MediaProgress.parseFrom(body);
                                DeviceMediaUploadProgessBean bean = new DeviceMediaUploadProgessBean();
                                bean.setFlag(progress.getFlag());
                                bean.setCluster(progress.getCluster());
                                bean.setDeviceId(progress.getDeviceId());
                                bean.setProgress(progress.getProgress());
                                bean.setMediaId(progress.getMediaId());
                                EventBus.getDefault().post(new MessageEvent<>(254, bean));
                            }
                            manager.onMediaProgress(head);
                        }
                    } else {
                        // If parsing fails, the list update, event 14 and the database save are
                        // all skipped.
                        DeviceStatuPro.DeviceStatu statu = DeviceStatuPro.DeviceStatu.parseFrom(body);
                        if (statu != null) {
                            Logger2.d("NettyImManager", statu.toString());
                        }
                        //更新已有设备的状态，没有则添加
                        boolean found = false;
                        // The loop does not stop at a match, so every entry with the same serial
                        // is replaced; with [A, B], a status for B overwrites index 1 and the size
                        // stays 2, while a status for C is appended, making 3.
                        for (int index = 0; index < manager.deviceStatuses.size(); index++) {
                            if (manager.deviceStatuses.get(index).getDeviceSn().equals(statu.getDeviceSn())) {
                                manager.deviceStatuses.set(index, statu);
                                found = true;
                            }
                        }
                        if (!found) {
                            manager.deviceStatuses.add(statu);
                        }
                        // Event 14 carries the parsed status whether it replaced an entry or was
                        // added.
                        EventBus.getDefault().post(new MessageEvent<>(14, statu));
                        NetDeviceStatuInfoDb db = new NetDeviceStatuInfoDb();
                        db.setDataByProtoBuf(statu);
                        Logger2.d("NettyImManager", db.toString());
                        // The save result stays on the manager until the next type 200 message, so
                        // the log below prints that stored value for messages of every type.
                        manager.insertDbSuccess = CommonUtils.saveNetDeviceStatuInfo(db);
                    }
                    Logger2.d("NettyImManager", "intDbSuc=" + manager.insertDbSuccess);
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports -1 before closing; closing an active channel then fires channelInactive, so the
     * listener normally sees -1 and then 0 for the same connectId.
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        Log.e("NettyClientHandler", "exceptionCaught");
        ((NettyStatusListener) this.listener).onStatus(-1, connectId);
        cause.printStackTrace();
        ctx.close();
    }

    //写空闲时发送心跳
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
        // Only IdleStateEvent, as fired by Netty's IdleStateHandler, is handled, and only its
        // writer-idle state; other user events are not passed down the pipeline.
        if (evt instanceof IdleStateEvent) {
            if (((IdleStateEvent) evt).state() == IdleState.WRITER_IDLE) {//是否为写空闲超时
                if (heartbeatEnabled) {
                    // With no heartbeat data the literal text Heartbeat plus the platform line
                    // separator is sent; String data gets the same separator appended.
                    if (heartbeatData == null) {
                        ctx.channel().writeAndFlush("Heartbeat" + System.getProperty("line.separator"));
                    } else {
                        if (heartbeatData instanceof String) {
                            Log.d("NettyClientHandler", "userEventTriggered: String");
                            ctx.channel().writeAndFlush(heartbeatData + System.getProperty("line.separator"));
                        } else if (heartbeatData instanceof byte[]) {
                            Log.d("NettyClientHandler", "userEventTriggered: byte");
                            // copiedBuffer copies the array, so later changes to heartbeatData do
                            // not alter a heartbeat already queued.
                            ByteBuf byteBuf = Unpooled.copiedBuffer((byte[]) heartbeatData);
                            ctx.channel().writeAndFlush(byteBuf);
                        } else {
                            // Any other data type sends nothing and only logs.
                            Log.e("NettyClientHandler", "userEventTriggered: heartBeatData type error");
                        }
                    }
                } else {
                    Log.e("NettyClientHandler", "不发送心跳");
                }
            }
        }
    }
}
