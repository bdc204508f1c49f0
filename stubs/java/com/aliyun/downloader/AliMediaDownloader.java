// Stands in for the Aliyun player SDK's downloader (com.aliyun.sdk.android:AliyunPlayer): it copies
// the source address over HTTP (OkHttp) into the save directory and reports progress and completion
// on the main thread. Nothing is decrypted or transcoded.
package com.aliyun.downloader;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one media item: prepare(source) reports the item's tracks, selectItem picks one,
 * start() copies it into the save directory.
 * The play auth of the source is an address given by the server; a plain http(s) URL is read
 * directly, anything else is reported as an error.
 */
public class AliMediaDownloader {
    public static final int ERROR_SOURCE = 0x20010001;
    public static final int ERROR_NETWORK = 0x20010002;
    public static final int ERROR_SAVE = 0x20010003;

    public interface OnPreparedListener {
        void onPrepared(MediaInfo mediaInfo);
    }

    public interface OnProgressListener {
        void onDownloadingProgress(int percent);

        void onProcessingProgress(int percent);
    }

    public interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    private static OkHttpClient httpClient;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnProgressListener onProgressListener;
    private OnErrorListener onErrorListener;
    private OnCompletionListener onCompletionListener;
    private String saveDir;
    private MediaInfo mediaInfo;
    private TrackInfo selectedTrack;
    private volatile boolean running;
    private volatile boolean stopped;

    AliMediaDownloader(Context context) {
        this.context = context;
    }

    private static synchronized OkHttpClient client() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    public void setSaveDir(String dir) {
        saveDir = dir;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /**
     * Reads the source and reports its single track through onPrepared.
     */
    public void prepare(VidAuth vidAuth) {
        String address = vidAuth == null ? null : vidAuth.getPlayAuth();
        if (!isHttpUrl(address)) {
            postError(ERROR_SOURCE, "source is not an http(s) address", address);
            return;
        }
        String name = Uri.parse(address).getLastPathSegment();
        String vid = TextUtils.isEmpty(vidAuth.getVid()) ? name : vidAuth.getVid();
        List<TrackInfo> tracks = new ArrayList<>();
        // Unlike the SDK, which lists the video's tracks for the caller to pick from, this always
        // gives exactly one track, index 0, whose URL is the source address itself.
        tracks.add(new TrackInfo(0, address));
        final MediaInfo info = new MediaInfo(vid, name, 0, tracks);
        mediaInfo = info;
        selectedTrack = null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(info);
                }
            }
        });
    }

    /**
     * Picks the track start() downloads.
     */
    public void selectItem(int index) {
        if (mediaInfo == null) {
            return;
        }
        for (TrackInfo track : mediaInfo.getTrackInfos()) {
            if (track.getIndex() == index) {
                selectedTrack = track;
                return;
            }
        }
    }

    /**
     * Copies the selected track (or the first one) into the save directory on a worker thread.
     */
    public void start() {
        if (running) {
            return;
        }
        if (mediaInfo == null || mediaInfo.getTrackInfos().isEmpty()) {
            postError(ERROR_SOURCE, "not prepared", null);
            return;
        }
        final TrackInfo track = selectedTrack != null ? selectedTrack : mediaInfo.getTrackInfos().get(0);
        final File target = new File(TextUtils.isEmpty(saveDir) ? context.getCacheDir().getPath() : saveDir,
                fileName(mediaInfo, track));
        running = true;
        stopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    copy(track.getUrl(), target);
                } finally {
                    running = false;
                }
            }
        }, "AliMediaDownloader").start();
    }

    /**
     * Ends a running copy; what was written so far stays.
     */
    public void stop() {
        stopped = true;
    }

    /**
     * Stops and drops the listeners; the downloader is not used again.
     */
    public void release() {
        stop();
        onPreparedListener = null;
        onProgressListener = null;
        onErrorListener = null;
        onCompletionListener = null;
    }

    private void copy(String url, File target) {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = client().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                postError(ERROR_NETWORK, "HTTP " + response.code(), url);
                return;
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                postError(ERROR_SAVE, "cannot create " + dir, null);
                return;
            }
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                int n;
                while (!stopped && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            postDownloading(percent);
                        }
                    }
                }
            }
            if (stopped) {
                return;
            }
            if (lastPercent != 100) {
                postDownloading(100);
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The SDK reports processing progress while it works on the file after the
                    // download; this stub reports only a single 100, right before onCompletion.
                    if (onProgressListener != null) {
                        onProgressListener.onProcessingProgress(100);
                    }
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion();
                    }
                }
            });
        } catch (IOException e) {
            postError(ERROR_NETWORK, String.valueOf(e.getMessage()), url);
        }
    }

    private static String fileName(MediaInfo info, TrackInfo track) {
        String name = Uri.parse(track.getUrl()).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = TextUtils.isEmpty(info.getVideoId()) ? "download" : info.getVideoId();
        }
        return name;
    }

    private static boolean isHttpUrl(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        String lower = address.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    private void postDownloading(final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onProgressListener != null) {
                    onProgressListener.onDownloadingProgress(percent);
                }
            }
        });
    }

    private void postError(int code, String msg, String extra) {
        final ErrorInfo info = new ErrorInfo(code, msg, extra);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onErrorListener != null) {
                    onErrorListener.onError(info);
                }
            }
        });
    }
}
