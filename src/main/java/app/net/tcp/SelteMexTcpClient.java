/*
 * Keeps one shared Netty bootstrap for many device connections on port 36869 and tracks each open
 * channel together with its device status. connect(ip) skips addresses that already have a
 * channel; otherwise it blocks until the connect completes. onChannelClosed() notifies the
 * callback and drops the channel's entries; once none remain, it cancels the shared ping timer.
 * Both maps are keyed by the channel's System.identityHashCode.
 */
package app.net.tcp;

import app.device.status.WallEvents;
import app.log.Logger2;

import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class SelteMexTcpClient {
    public Map<Integer, Channel>                             channels      = new ConcurrentHashMap<>();
    public Map<Integer, DeviceStatuPro.DeviceStatu>          deviceStatuses = new ConcurrentHashMap<>();
    public Bootstrap                                         bootstrap;
    /**
     * Volatile so that the double-checked lazy creation in getInstance() publishes a fully built
     * object.
     */
    public static volatile SelteMexTcpClient                  instance;
    public Timer pingTimer = null;
    public TimerTask                                         pingTask      =
    null;
    public  ClientCallback callback;
    /**
     * Four event loop threads shared by every connection the bootstrap makes.
     */
    public EventLoopGroup workerGroup = new NioEventLoopGroup(4);


    public static SelteMexTcpClient getInstance(){
        if(instance==null){
            synchronized(SelteMexTcpClient.class){
                if(instance==null){
                    instance = new SelteMexTcpClient();

                }
            }
        }
        return instance;
    }
    public  SelteMexTcpClient(){
        bootstrap = new Bootstrap().group(workerGroup)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 3000)
                .channel(NioSocketChannel.class)
                .handler(new PipelineInitializer(this, this));
    }

    public void connect(String ip) throws InterruptedException {
        try {
            for (Map.Entry<Integer, Channel> mapping :
                    channels.entrySet())
            {
                Integer key = mapping.getKey();
                Channel      value       = mapping.getValue();
                if(mapping.getValue().remoteAddress().toString().equals("/"+ip+":"+36869)){
                    Logger2.d(SelteMexTcpClient.class.getSimpleName(),ip+"\u5B58\u5728,\u4E0D\u8FDE\u63A5");
                    Logger2.d(SelteMexTcpClient.class.getSimpleName(),"\u5F53\u524D\u603B\u8FDE\u63A5:"+channels.size());
                    return;
                }
            }
            Logger2.d(SelteMexTcpClient.class.getSimpleName(),ip+"\u5F00\u59CB\u8FDE\u63A5");
            // 发起异步连接操作
           bootstrap.connect(ip, 36869).sync();

        } catch (InterruptedException ie) {
            // The interrupt flag is restored before rethrowing so that callers further up still
            // see it.
            Thread.currentThread().interrupt();
            throw ie;
        } catch (Exception ex) {
            System.err.println(String.format("连接ip[%s]失败,msg=%s", ip, ex.getMessage()));
        }

    }

 public void onChannelClosed(Channel channel) {
     Logger2.d(SelteMexTcpClient.class.getSimpleName(),
                 channel.remoteAddress()+"\u65AD\u5F00\u8FDE\u63A5");

            DeviceStatuPro.DeviceStatu deviceStatus = deviceStatuses.get(System.identityHashCode(channel));
            if(deviceStatus!=null) {
                Logger2.d(SelteMexTcpClient.class.getSimpleName(),
                       channel.remoteAddress()+ "\u65AD\u5F00\u8FDE\u63A5,deviceSN=" + deviceStatus.getDeviceSn());

                // Callbacks run before the entries are removed, so channels.size() still counts
                // this channel; callback must also be a WallEvents or the next line throws
                // ClassCastException.
                callback.onTcpDisConnect(channel.remoteAddress().toString(), deviceStatus.getDeviceSn());
                ((WallEvents)callback).eventBusdeviceOffine(deviceStatus.getDeviceSn());

            }
                // deviceStatuses is cleared only when the channel was still registered.
                if(channels.remove(System.identityHashCode(channel)) != null) {
                    deviceStatuses.remove(System.identityHashCode(channel));
                    Logger2.d(SelteMexTcpClient.class.getSimpleName(),
                        "当前总连接:" + channels.size());
            }

                // When the last channel closes, the shared ping timer and task are cancelled and
                // cleared.
                if(channels.size()==0){
                    Logger2.d(SelteMexTcpClient.class.getSimpleName(),
                        "取消定时ping任务");
                    if (pingTimer != null) {
                        pingTimer.cancel();
                    }
                    if (pingTask != null) {
                        pingTask.cancel();
                    }
                    pingTimer = null;
                    pingTask = null;
                }
    }







}
