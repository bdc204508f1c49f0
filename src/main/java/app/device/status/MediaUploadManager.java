package app.device.status;

import app.log.Logger2;

import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;

import ftp.client.SelteMexFtpManager;
import ftp.client.callback.UploadProgressCallback;

import message.MessageEvent;

import org.apache.commons.net.ftp.FTPClient;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The FTP upload queue for the LAN walls and clusters. Each entry is one file for one device
 * (SelteMexUploadMediaEntity), stored by FTP on that device (port 2425) in "videowall" (type 0,
 * fan wall) or "lan_cluster" (type 1, cluster) under its own name. Entries go one at a time: the
 * host's video first, then the host's thumbnail, then the other devices' files.
 * <p>
 * upgradeStatus: 0 waiting, 1 uploading (upgradeProgress in percent), 2 done, 3 or 4 failed. Every
 * change posts event 265; a run that ends with failures posts 266 for each failed entry. A failed
 * entry waits until its device reports its status again (onDeviceStatusChanged), then goes back to
 * waiting.
 */
public class MediaUploadManager {
    private static final String TAG = "SelteMexFtpUploadManager";
    /** A device's failed files are retried on its status reports at most this often. */
    private static final long RETRY_DELAY_MS = 10000L;

    public static volatile MediaUploadManager instance;

    /** Every wall's and cluster's entries, in the order they were queued. */
    public final List<SelteMexUploadMediaEntity> mediaList = new CopyOnWriteArrayList<>();
    /** Set whenever an entry is added or changes; cleared when event 265 is posted. */
    public volatile boolean mediaChanged = false;

    /** When each device (by SN) last had an upload fail. */
    public final Map<String, Long> lastFailure = new ConcurrentHashMap<>();
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    /** True while a run is queued on or running in worker. */
    public final AtomicBoolean running = new AtomicBoolean(false);

    public static MediaUploadManager getInstance() {
        if (instance == null) {
            synchronized (MediaUploadManager.class) {
                if (instance == null) {
                    instance = new MediaUploadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Queues the entries (a file already queued for the same wall and device goes back to waiting
     * instead) and starts uploading.
     */
    public synchronized void uploadMedia(List<SelteMexUploadMediaEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        entities.forEach(new SelteMexUploadAdder(this));
        Logger2.d(TAG, "加入上传列表,size=" + mediaList.size());
        notifyIfChanged();
        startQueue();
    }

    /**
     * A device reported its status: its failed (or interrupted) files wait again, and the queue
     * runs if anything is waiting.
     */
    public void onDeviceStatusChanged(String sn) {
        if (sn == null) {
            return;
        }
        Long failedAt = lastFailure.get(sn);
        if (failedAt == null || System.currentTimeMillis() - failedAt >= RETRY_DELAY_MS) {
            AtomicBoolean reset = new AtomicBoolean(false);
            mediaList.forEach(new UploadStateResetter(sn, reset));
            if (reset.get()) {
                mediaChanged = true;
            }
        }
        notifyIfChanged();
        startQueue();
    }

    /** Starts a run on the worker unless one is already going. */
    public void startQueue() {
        if (nextEntry() == null) {
            return;
        }
        if (running.compareAndSet(false, true)) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        runQueue();
                    } finally {
                        running.set(false);
                    }
                    // An entry queued while the run was ending starts a new run.
                    if (nextEntry() != null) {
                        startQueue();
                    }
                }
            });
        }
    }

    /** Uploads waiting entries until none is left. */
    public void runQueue() {
        boolean failed = false;
        SelteMexUploadMediaEntity entity;
        while ((entity = nextEntry()) != null) {
            if (!uploadEntry(entity)) {
                failed = true;
            }
        }
        if (failed) {
            mediaList.forEach(UploadFailureNotifier.INSTANCE);
        }
    }

    /** The next waiting entry: the host's video, then the host's thumbnail, then any other. */
    public SelteMexUploadMediaEntity nextEntry() {
        AtomicReference next = new AtomicReference();
        mediaList.forEach(new PendingUploadCollector(next));
        if (next.get() == null) {
            mediaList.forEach(new PendingUploadCollector2(next));
        }
        if (next.get() == null) {
            mediaList.forEach(new UnstartedUploadCollector(next));
        }
        return (SelteMexUploadMediaEntity) next.get();
    }

    /** Uploads one entry to its device; true when the device stored the whole file. */
    public boolean uploadEntry(final SelteMexUploadMediaEntity entity) {
        mediaList.forEach(new SelteMexUploadPendingMarker(entity));
        mediaChanged = true;
        notifyIfChanged();

        final String remoteDir = entity.type == 1 ? "lan_cluster" : "videowall";
        String ip = SelteMexClientManager.getInstance().getDeviceAddress(entity.snCode);
        boolean stored = false;
        if (ip == null || ip.isEmpty()) {
            Logger2.d(TAG, "上传失败,未找到设备ip,sn=" + entity.snCode);
        } else {
            stored = store(ip, remoteDir, entity);
        }

        if (stored) {
            mediaList.forEach(new SelteMexUploadStatusUpdater(entity, new AtomicInteger(2), remoteDir + "/" + entity.fileName, 100L));
            Logger2.d(TAG, "上传成功," + entity.snCode + ":" + remoteDir + "/" + entity.fileName);
        } else {
            mediaList.forEach(new SelteMexUploadStatusToggler(entity));
            lastFailure.put(entity.snCode, System.currentTimeMillis());
        }
        mediaChanged = true;
        notifyIfChanged();
        return stored;
    }

    /** FTP: log in on ip, change to (or make) remoteDir, store the file with progress. */
    public boolean store(String ip, String remoteDir, final SelteMexUploadMediaEntity entity) {
        File file = new File(entity.filePath);
        if (!file.isFile()) {
            Logger2.d(TAG, "上传失败,本地文件不存在=" + entity.filePath);
            return false;
        }
        SelteMexFtpManager ftpManager = new SelteMexFtpManager();
        try {
            ftpManager.connect(ip);
            FTPClient client = ftpManager.ftpClient;
            if (client == null || !client.isConnected()) {
                Logger2.d(TAG, "上传失败,ftp连接失败,ip=" + ip);
                return false;
            }
            if (!client.changeWorkingDirectory(remoteDir)) {
                client.makeDirectory(remoteDir);
                if (!client.changeWorkingDirectory(remoteDir)) {
                    Logger2.d(TAG, "上传失败,无法进入目录=" + remoteDir);
                    return false;
                }
            }
            UploadProgressCallback progress = new UploadProgressCallback() {
                @Override
                public void onProgress(String dir, String fileName, String step, long percent, long bytes) {
                    mediaList.forEach(new SelteMexUploadStatusUpdater(entity, new AtomicInteger(1), dir + "/" + fileName, percent));
                    mediaChanged = true;
                    notifyIfChanged();
                }
            };
            try (InputStream source = new FileInputStream(file)) {
                InputStream stream = ftpManager.new SelteMexUploadStream(remoteDir, entity.fileName, source, progress, file);
                return client.storeFile(entity.fileName, stream);
            }
        } catch (IOException e) {
            Logger2.d(TAG, "上传失败," + entity.fileName + ",msg=" + e.getMessage());
            return false;
        } finally {
            try {
                ftpManager.disconnect();
            } catch (IOException e) {
                Logger2.d(TAG, "ftp断开失败,msg=" + e.getMessage());
            }
        }
    }

    /** Posts event 265 when something changed since the last post. */
    public void notifyIfChanged() {
        if (mediaChanged) {
            mediaChanged = false;
            EventBus.getDefault().post(new MessageEvent<>(265, mediaList));
        }
    }
}
