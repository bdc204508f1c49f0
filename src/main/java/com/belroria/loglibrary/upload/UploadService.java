package com.belroria.loglibrary.upload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.File;

import app.log.Logger2;
import app.platform.feature.upload.UploadConfig;
import app.platform.logging.cache.file.LogFileCache;
import app.platform.logging.cache.file.LogFileManager;

/**
 * Started by the application: hands each cached log file (except today's, still being written)
 * to the upload listener, deletes the ones it accepted, keeps the rest and stops itself.
 */
public class UploadService extends Service {
    private static final String TAG = "UploadService";

    private Thread worker;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (worker != null && worker.isAlive()) {
            return START_NOT_STICKY;
        }
        worker = new Thread(() -> {
            uploadCachedLogs();
            stopSelf();
        }, "log-upload");
        worker.start();
        return START_NOT_STICKY;
    }

    private void uploadCachedLogs() {
        Logger2 logger = Logger2.getInstance();
        UploadConfig uploader = logger.uploadListener;
        LogFileCache cache = LogFileManager.cache != null ? LogFileManager.cache : logger.cacheStore;
        if (uploader == null || cache == null) {
            return;
        }
        File current = cache.getCurrentFile();
        for (File file : cache.getLogFiles()) {
            if (file.equals(current)) {
                continue;
            }
            boolean sent = uploader.upload(file);
            if (Logger2.debugEnabled) {
                Log.d(TAG, file.getName() + (sent ? " uploaded" : " kept"));
            }
            if (!sent) {
                return;
            }
            cache.delete(file);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
