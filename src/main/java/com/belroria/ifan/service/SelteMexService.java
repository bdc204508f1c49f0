/*
 * Android service that only logs its bind lifecycle and returns START_STICKY from onStartCommand.
 * The binder is created once in the constructor, and the same instance is returned on every bind;
 * WallServiceBinder.getService hands in-process clients this service object directly.
 */
package com.belroria.ifan.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.log.Logger2;

public class SelteMexService extends Service {

    public String logTag = "SelteMexService";
    public final IBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public SelteMexService() {
        binder = new WallServiceBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.d(logTag, "SelteMexService onBind.");

        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger2.d(logTag, "SelteMexService onUnbind.");

        // Returns the base Service result, false, so Android does not call onRebind on later
        // binds.
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);

        Logger2.d(logTag, "SelteMexService onRebind");
    }

    /**
     * binder
     */
    public class WallServiceBinder extends Binder {
        public SelteMexService getService() {
            return SelteMexService.this;
        }
    }


}
