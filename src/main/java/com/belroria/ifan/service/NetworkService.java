/*
 * Bound Android service that keeps an IM connection through NettyImManager alive. onCreate
 * connects once with the stored user id. onBind starts a repeating timer that reconnects and,
 * while the Netty client reports connected, sends a protobuf heartbeat. onUnbind closes the
 * CommunicationManager web socket and stops the timer. The timer handle is the only state shared
 * between onBind and onUnbind, so onBind must run before onUnbind can stop anything.
 */
package com.belroria.ifan.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.net.tcp.NettyTcpClient2;
import app.util.CommonUtils;
import app.util2.SpUtils;
import im.netty.NettyImManager;
import im.websocket.CommunicationManager;
import app.log.Logger2;

import com.belroria.imlibrary.protobuf.MessageProtobuf;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Locale;

/**
 * 行为管理服务，包括初始化长连接，心跳管理
 */
public class NetworkService extends Service {

    public String logTag = "NetworkService";
    public final IBinder binder;

    public NetworkService() {
        binder = new NetworkBinder();
    }

    /**
     * 定时重连长连接并发送心跳
     */
    public Disposable timerDisposable = null;

    @Override
    public void onCreate() {
        super.onCreate();

        Logger2.d(logTag, "oncreate............");
        initNetty();
    }

    @Override
    public void onDestroy() {

        Logger2.d(logTag, "ondestory............");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.d(logTag, "onBind............");

        // Period 30, in the units CommonUtils.startTimer uses; the handle is stored so onUnbind
        // can dispose it. Android normally calls onBind only for the first client, so one timer
        // runs per binding cycle.
        timerDisposable = CommonUtils.startTimer(30L, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                SpUtils.getInstance().prefs.getString("SHAREDPREFE_TOKEN", "");
                // Each tick calls connect again, passing -1 when no user id is stored.
                NettyImManager.getInstance().connect(SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", -1));

                NettyTcpClient2 cli = NettyImManager.getInstance().nettyClient;
                // The heartbeat is built only if a client exists and its connected flag is set;
                // otherwise the tick only retries the connection.
                if ((null != cli) && cli.connected){
                    // 已连接时发送心跳包
                    MessageProtobuf.Msg.Builder builder = MessageProtobuf.Msg.newBuilder();
                    MessageProtobuf.Head.Builder headBuilder = MessageProtobuf.Head.newBuilder();
                    // Message id and timestamp both come from the current time in milliseconds,
                    // read in two separate calls.
                    headBuilder.setMsgId(String.valueOf(System.currentTimeMillis()));
                    headBuilder.setMsgType(100);
                    // Here a missing user id becomes 0, while connect receives -1.
                    headBuilder.setFromId(SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", 0L));
                    headBuilder.setTimeStamp(System.currentTimeMillis());
                    headBuilder.setVersion(200000);
                    headBuilder.setLanguage(Locale.getDefault().getLanguage());
                    builder.setHead(headBuilder);
                    NettyImManager.getInstance().sendMessage(builder.build());
                }
            }
        });

        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger2.d(logTag, "onUnbind............");

        CommunicationManager.getInstance().closeWebSocket();
        if (null != timerDisposable){
            if (!timerDisposable.isDisposed()){
                timerDisposable.dispose();
            }
        }
        // The base Service returns false, so Android will not call onRebind for later binds.
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.d(logTag, "onstartcommand............");
        // START_STICKY asks Android to recreate the service after it is killed; the intent is not
        // read.
        return Service.START_STICKY;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);

        Logger2.d(logTag, "onRebind()");
    }

    private void initNetty(){
        SpUtils.getInstance().prefs.getString("SHAREDPREFE_TOKEN", "");
        NettyImManager.getInstance().connect(SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", -1));
    }

    /**
     * binder
     */
    public class NetworkBinder extends Binder {
        public NetworkService getService() {
            return NetworkService.this;
        }
    }

}
