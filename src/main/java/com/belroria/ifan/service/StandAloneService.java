/*
 * Bound service that keeps a CommunicationManager web socket connected. onCreate opens it with
 * initWebSocket(0). onBind starts a repeating timer that checks whether the socket is online and
 * posts a type-4 MessageEvent with the result on the default EventBus; when the socket is offline
 * it also calls initWebSocket(1). onUnbind closes the socket and stops that timer, and the FTP
 * client state is only logged.
 */
package com.belroria.ifan.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.module.base.websocket.WebSocketClient;
import app.log.Logger2;
import ftp.client.FtpClientManager;
import im.websocket.CommunicationManager;
import message.MessageEvent;
import app.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 行为管理服务，包括初始化长连接，心跳管理
 */
public class StandAloneService extends Service {

    public String logTag = "StandAloneService";
    public final IBinder binder;

    public StandAloneService() {
        binder = new StandAloneBinder();
    }

    /**
     * 定时检测长连接状态
     */
    public Disposable timerDisposable = null;

    @Override
    public void onCreate() {
        super.onCreate();

        Logger2.d(logTag, "oncreate............");

        initWebSocket();
    }

    @Override
    public void onDestroy() {

        Logger2.d(logTag, "ondestory............");

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.d(logTag, "onBind............");

        // Period 5, in the units CommonUtils.startTimer uses; the handle is kept so onUnbind can
        // dispose it.
        timerDisposable = CommonUtils.startTimer(5L, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                boolean isOnLine = false;

                WebSocketClient socketClient = CommunicationManager.getInstance().webSocketClient;
                // A null client counts as offline, the same as one that reports not online.
                if (socketClient != null && socketClient.isOnline()) {
                    isOnLine = true;
                    Logger2.d("CommunicationManager", "point websocket is online");
                } else {
                    Logger2.d("CommunicationManager", "point websocket is unline");
                }

                if (isOnLine){//publish
                    // Subscribers tell the two states apart by the payload: the string "AAA" when
                    // online, null when offline.
                    EventBus.getDefault().post(new MessageEvent<>(4, "AAA"));
                }else {
                    EventBus.getDefault().post(new MessageEvent<>(4, null));
                    // Reconnect is retried on every offline tick, so a socket that stays down is
                    // reinitialised once per period.
                    CommunicationManager.getInstance().initWebSocket(1);
                }

                //ftp
                if (FtpClientManager.getInstance().isConnected()){
                    Logger2.d(logTag, "ftp client is connect");
                }else {
                    Logger2.d(logTag, "ftp client is unconnect");
                }

            }
        });

        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger2.d(logTag, "onUnbind............");

        CommunicationManager.getInstance().closeWebSocket();
        // Guarded so that an unbind with no timer, or with one already disposed, does nothing.
        if (null != timerDisposable){
            if (!timerDisposable.isDisposed()){
                timerDisposable.dispose();
            }
        }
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

    private void initWebSocket(){
        CommunicationManager.getInstance().initWebSocket(0);
    }

    /**
     * binder
     */
    public class StandAloneBinder extends Binder {
        public StandAloneService getService() {
            return StandAloneService.this;
        }
    }

}
