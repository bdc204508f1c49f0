/*
 * Netty inbound handler that passes every user event on to the next handler, then checks whether
 * it is an idle-state event and branches on which kind of idleness was reported.
 */
package app.net;

import com.belroria.imlibrary.netty.NettyTcpClient;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * 长时间无读写事件触发器
 */
public class IdleHandler extends ChannelInboundHandlerAdapter{
    public IdleHandler(NettyTcpClient tcpClient){
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // Forwarding comes first, so handlers later in the pipeline see every event, idle or not,
        // whatever the switch below does.
        super.userEventTriggered(ctx, evt);
        if (evt instanceof IdleStateEvent){
            IdleStateEvent idleStateEvent = (IdleStateEvent) evt;
            switch (idleStateEvent.state()){
                case READER_IDLE:
                    break;
                case WRITER_IDLE:
                    break;
                case ALL_IDLE:
                    break;
            }
        }
    }
}
