/*
 * Streams one HTTP GET into a file and reports through a DownloadListener. The start callback runs
 * at once on the calling thread. The request then runs on OkHttp's dispatcher, and every later
 * report (progress, success, failure) is posted to the main looper through one Handler. Bytes go
 * to a sibling ".tmp" file that replaces the target only after the whole body has been read.
 * Progress is reported only when the whole-number percentage changes.
 */
package com.belroria.library.checkupdate.core;

import android.os.Handler;
import android.os.Looper;

import com.belroria.library.checkupdate.callback.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file with OkHttp into a given file and reports start, each new percentage,
 * success and failure on the main thread. The file is written under a temporary name and renamed
 * when complete, so a broken download never looks finished.
 */
public final class DownloadManager {

    private DownloadManager() {
    }

    /**
     * Returns the enqueued Call so the caller can cancel it, or null when the URL cannot be
     * parsed; in that case the listener gets only start and then a failure.
     */
    public static Call download(OkHttpClient client, String url, final File target,
                                final DownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onCheckerStartDownload();
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException | NullPointerException e) {
            // Request.Builder.url throws these for a malformed or null URL; the failure is still
            // posted, so the listener always sees start followed by an end callback.
            main.post(listener::onCheckerDownloadFail);
            return null;
        }
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(listener::onCheckerDownloadFail);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early failure
                // return below.
                try (ResponseBody body = response.body()) {
                    // A non-2xx answer such as 404 fails without creating or touching any file.
                    if (!response.isSuccessful() || body == null) {
                        main.post(listener::onCheckerDownloadFail);
                        return;
                    }
                    File dir = target.getParentFile();
                    if (dir != null && !dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    // For a target "app.apk" the bytes go to "app.apk.tmp", so the target only
                    // ever holds a complete download.
                    File part = new File(target.getPath() + ".tmp");
                    // contentLength is -1 when the server sends no length; then no intermediate
                    // progress is posted, only the final 100.
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // Multiplying in long before dividing keeps precision, e.g. 4096
                                // of 10000 bytes gives 409600 / 10000 = 40.
                                final int progress = (int) (done * 100 / total);
                                // Posting only on change caps progress posts at 101 however many
                                // chunks arrive.
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    main.post(() -> listener.onCheckerDownloading(progress));
                                }
                            }
                        }
                    }
                    // The old target is deleted first so the rename below has a free name to move
                    // to.
                    if (target.exists() && !target.delete()) {
                        throw new IOException("cannot replace " + target);
                    }
                    if (!part.renameTo(target)) {
                        throw new IOException("cannot rename " + part);
                    }
                    // Guarantees one report of 100, also when the length was unknown and nothing
                    // was reported yet.
                    if (lastProgress != 100) {
                        main.post(() -> listener.onCheckerDownloading(100));
                    }
                    main.post(() -> listener.onCheckerDownloadSuccess(target));
                } catch (IOException e) {
                    main.post(listener::onCheckerDownloadFail);
                }
            }
        });
        return call;
    }
}
