/*
 * Netty handler for each device connection of SelteMexTcpClient. It registers channels in the
 * shared map keyed by identity hash and starts one shared ping timer when none exists yet. It
 * decodes incoming Msg frames into WallEvents callbacks: the message type picks the body format
 * (device status, wall control, file list), and head toOperateType 8 or 16 picks the splice or
 * cluster callback. Channel close and exceptions both go to registry.onChannelClosed. Writer-idle
 * events send a type-100 message, and reader-idle events close the channel.
 */
package app.net.tcp;

import android.util.Log;

import app.log.Logger2;
import app.device.status.WallEvents;

import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.imlibrary.protobuf.LAN;
import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.belroria.imlibrary.protobuf.PointFileListProto;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.Timer;

/**
 * ClientHandler定义，用于处理服务器返回的信息
 *
 */
public class ClientHandler extends SimpleChannelInboundHandler {
    //反引用
    public SelteMexTcpClient registry;
    public ClientHandler(SelteMexTcpClient registry) {
        this.registry = registry;
    }

    @Override

    public void channelActive(ChannelHandlerContext context) {
        Channel channel = context.channel();
        // The channel is keyed by System.identityHashCode, the same key channelRead0 uses in
        // deviceStatuses, so both maps refer to a channel the same way.
        registry.channels.put(System.identityHashCode(channel),channel);

        String logTag = "SelteMexTcpClient";

        Logger2.info(logTag, channel.remoteAddress() + "连接成功");


        final int channelListSize = registry.channels.size();
        Logger2.info(logTag, "当前总连接:" + channelListSize);
        if (channelListSize > 0) {
            // 启动调度任务
            if (registry.pingTimer == null) {
                Logger2.info(logTag, "启动定时ping任务");
                // The timer and task are created only while registry.pingTimer is null. Later
                // connections reuse the running timer, because PingTask walks every registered
                // channel on each tick.
                registry.pingTimer = new Timer();
                registry.pingTask = new PingTask(registry);
                // The first run comes 10 s after scheduling, then one every 10 s.
                registry.pingTimer.schedule(registry.pingTask, 10000, 10000);
            }
        }

    }

    @Override
    public void channelInactive(ChannelHandlerContext context) {
        // This is the same registry call that exceptionCaught makes, so both ways a channel can
        // end share one cleanup path.
        registry.onChannelClosed(context.channel());

    }

    @Override
    public void channelRead0(ChannelHandlerContext context, Object o) throws Exception {
        // The cast relies on the pipeline's ProtobufDecoder, which is built with the Msg prototype
        // and so produces Msg objects.
        MessageProtobuf.Msg msg = (MessageProtobuf.Msg) o;
        if (msg == null || msg.getHead() == null) {
            return;
        }
        Channel channel = context.channel();

        String logTag = "SelteMexTcpClient";
        Logger2.info(logTag, channel.remoteAddress() + "收到数据,msg=" + msg.toString());
            // Only protobuf parse failures are caught here. Any other exception, such as a
            // callback throwing, reaches exceptionCaught, which closes the channel.
            try {
                MessageProtobuf.Head head = msg.getHead();
                ByteString body = msg.getBody();
                switch (head.getMsgType()) {
                    // Types 200 and 1002 both carry a DeviceStatu body. Type 1002 also gets the
                    // reply sent after the switch.
                    case 200:
                    case 1002:

                        // A malformed body throws here. That skips the callbacks and the 1002
                        // reply, and the error is only printed.
                        DeviceStatuPro.DeviceStatu status = DeviceStatuPro.DeviceStatu.parseFrom(body);
                        //设备状态组加入设备
                        if(registry.deviceStatuses.containsKey(System.identityHashCode(channel))){
                            // Either branch leaves the latest status stored under this channel's
                            // identity hash.
                            registry.deviceStatuses.replace(System.identityHashCode(channel),status);
                        }else{
                            registry.deviceStatuses.put(System.identityHashCode(channel),status);
                        }
                        //设备状态

                        if(msg.getHead().getToOperateType()==8){

                            // toOperateType 8 goes to the splice callback and 16 to the cluster
                            // callback. Any other value goes to the plain device status callback.
                            Logger2.info(logTag, channel.remoteAddress()+"拼接设备状态:"+status.toString());
                            ((WallEvents) registry.callback).onSpliceDeviceStatus(channel.remoteAddress().toString(),status);
                        }else if(msg.getHead().getToOperateType()==16){

                            Logger2.info(logTag, channel.remoteAddress()+"集群设备状态:"+status.toString());
                            ((WallEvents) registry.callback).onClusterDeviceStatus(channel.remoteAddress().toString(),status);
                        }
                        else{//设备状态
                            Logger2.info(logTag,channel.remoteAddress()+"设备状态:"+status.toString());
                            ((WallEvents) registry.callback).onDeviceStatus(channel.remoteAddress().toString(), status);
                        }



                        break;
                    // Type 900 has no body to parse. The head's content type is passed on as the
                    // feedback code.
                    case 900:

                        ((WallEvents) registry.callback).onOperationFeedback(channel.remoteAddress().toString(),msg.getHead().getMsgContentType());

                        break;


                    case 2560://拼接相关操作
                        Logger2.info(logTag,channel.remoteAddress()+"拼接相关操作");
                        // For type 2560, only content type 2567 carries a VideoWallControl body,
                        // which is forwarded for toOperateType 8 or 16. Any other content type is
                        // reported as operation feedback.
                        if(msg.getHead().getMsgContentType()== 2567) {//控制指令回调
                            LAN.VideoWallControl videoWallControl = LAN.VideoWallControl.parseFrom(body);
                            if(msg.getHead().getToOperateType()==8){

                                Logger2.info(logTag, channel.remoteAddress()+"拼接数据:"+videoWallControl.toString());
                                ((WallEvents) registry.callback).onSpliceControl(videoWallControl);
                            }else if(msg.getHead().getToOperateType()==16){

                                Logger2.info(logTag, channel.remoteAddress()+"集群数据:"+videoWallControl.toString());
                                ((WallEvents) registry.callback).onClusterControl(videoWallControl);
                            }

                        }else {
                            //多屏客户端操作反馈
                            ((WallEvents) registry.callback).onOperationFeedback(channel.remoteAddress().toString(),msg.getHead().getMsgContentType());
                        }

                        break;
                    case 1000:

                        // A file list is parsed and logged for any toOperateType, but it is
                        // forwarded only for 8 (splice) or 16 (cluster).
                        PointFileListProto.FileList fileList = PointFileListProto.FileList.parseFrom(body);
                        Logger2.info(logTag, channel.remoteAddress()+"媒体数据:"+fileList.toString());
                        if(msg.getHead().getToOperateType()==8) {//拼接数据
                            Logger2.info(logTag,channel.remoteAddress()+"拼接媒体数据:fileListCount="+fileList.getFileListCount()+","+fileList.toString());
                                ((WallEvents) registry.callback).onSpliceFileList(msg.getHead().getMsgId(), fileList);
                        }else if(msg.getHead().getToOperateType()==16){//集群数据
                            Logger2.info(logTag,channel.remoteAddress()+"集群媒体数据:fileListCount="+fileList.getFileListCount()+","+fileList.toString());
                                ((WallEvents) registry.callback).onClusterFileList(msg.getHead().getMsgId(), fileList);
                        }

                        break;

                    default:
                        break;
                }

                // 对1002消息回复同类型消息
                if(head.getMsgType()==1002){
                    // The reply is header-only: msgType 1002 with no id or body. The listener just
                    // logs whether the write succeeded.
                    MessageProtobuf.Msg.Builder msgBuilder = MessageProtobuf.Msg.newBuilder();
                    MessageProtobuf.Head.Builder headBuilder = MessageProtobuf.Head.newBuilder();
                    headBuilder.setMsgType(1002);
                    msgBuilder.setHead(headBuilder.build());
                    channel. writeAndFlush(msgBuilder.build()).addListener(new PingSendListener(registry));

                }


            }catch (InvalidProtocolBufferException e){
                e.printStackTrace();
            }



    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable e) {
        // The registry is told before the close. Closing an active channel also fires
        // channelInactive, so onChannelClosed can run twice for one channel.
        registry.onChannelClosed(ctx.channel());

        e.printStackTrace();
        Log.e("SelteMexClientHandler", "exceptionCaught:" + e.getMessage());
        ctx.close();
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) evt;

            // On writer idle, a header-only type-100 message goes out. Reader idle closes the
            // channel, which leads to channelInactive. ALL_IDLE is ignored.
            if (event.state() == IdleState.WRITER_IDLE) {
                MessageProtobuf.Msg.Builder msgBuilder = MessageProtobuf.Msg.newBuilder();
                MessageProtobuf.Head.Builder headBuilder = MessageProtobuf.Head.newBuilder();
                headBuilder.setMsgType(100);

                msgBuilder.setHead(headBuilder.build());
                ctx.writeAndFlush(msgBuilder.build());
                Log.e("SelteMexClientHandler", " seng ping msg to " + ctx.channel().remoteAddress());
            } else if (event.state() == IdleState.READER_IDLE) {
                Log.e("SelteMexClientHandler", " reader msg to " + ctx.channel().remoteAddress() + "");
                ctx.close();
            }
        }
    }
}
