// Stands in for the Aliyun VOD upload SDK (com.aliyun.video.android:upload): an upload client
// that sends each queued file over HTTP (OkHttp) to the upload address the server handed out.
// The address and the upload auth are opaque strings given by the server and are not decoded: a
// plain http(s) address is used as it is (the file is PUT there, the auth goes in the
// "UploadAuth" header); any other address fails the file.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Queues files (addFile) and sends them one after another on a worker thread (start). For each
 * file it calls onUploadStarted, where the caller gives the auth and address
 * (setUploadAuthAndAddress); then it reports onUploadProgress after every part and ends with
 * onUploadSucceed or onUploadFailed. A refused auth (HTTP 401/403) is reported with
 * onUploadTokenExpired and the file is sent again once resumeWithAuth gives a new auth.
 */
public class VODUploadClientImpl {
    public static final String AUTH_HEADER = "UploadAuth";
    private static final long DEFAULT_PART_SIZE = 1024 * 1024L;
    private static final long RESUME_WAIT_MS = 60 * 1000L;
    private static final int MAX_AUTH_RENEWALS = 3;

    private static OkHttpClient httpClient;

    private final Context context;
    private final List<Job> jobs = new ArrayList<>();
    private final Object resumeLock = new Object();
    private VODUploadCallback callback = new VODUploadCallback();
    private long partSize = DEFAULT_PART_SIZE;
    private Thread worker;
    private String resumedAuth;

    private static final class Job {
        final UploadFileInfo info;
        String auth;
        String address;
        boolean done;

        Job(UploadFileInfo info) {
            this.info = info;
        }
    }

    public VODUploadClientImpl(Context context) {
        this.context = context;
    }

    private static synchronized OkHttpClient client() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    /**
     * Unlike the SDK, where the part size is the chunk size of a multipart upload, here it only
     * sets how often onUploadProgress fires and the read buffer size (at most 64 KiB); the file
     * still goes in one request.
     */
    public void setPartSize(long partSize) {
        this.partSize = partSize > 0 ? partSize : DEFAULT_PART_SIZE;
    }

    public void init(VODUploadCallback callback) {
        this.callback = callback != null ? callback : new VODUploadCallback();
    }

    public void addFile(String filePath, VodInfo vodInfo) {
        String type = filePath == null ? null : URLConnection.guessContentTypeFromName(filePath);
        int fileType = type != null && type.startsWith("image/")
                ? UploadFileInfo.FILE_TYPE_IMAGE : UploadFileInfo.FILE_TYPE_MEDIA;
        synchronized (jobs) {
            jobs.add(new Job(new UploadFileInfo(filePath, fileType, vodInfo)));
        }
    }

    /**
     * Sends the queued files that are not sent yet. Does nothing while a run is going on.
     */
    public synchronized void start() {
        if (worker != null && worker.isAlive()) {
            return;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                Job job;
                while ((job = nextJob()) != null) {
                    upload(job);
                    job.done = true;
                }
            }
        }, "VODUploadClient");
        worker.start();
    }

    /**
     * Gives the auth and address for a file; called from onUploadStarted.
     */
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        synchronized (jobs) {
            for (Job job : jobs) {
                if (job.info == info) {
                    job.auth = uploadAuth;
                    job.address = uploadAddress;
                }
            }
        }
    }

    /**
     * Goes on after onUploadTokenExpired with a new auth.
     */
    public void resumeWithAuth(String uploadAuth) {
        synchronized (resumeLock) {
            resumedAuth = uploadAuth;
            resumeLock.notifyAll();
        }
    }

    private Job nextJob() {
        synchronized (jobs) {
            for (Job job : jobs) {
                if (!job.done) {
                    return job;
                }
            }
            return null;
        }
    }

    private void upload(Job job) {
        UploadFileInfo info = job.info;
        callback.onUploadStarted(info);

        File file = info.getFilePath() == null ? null : new File(info.getFilePath());
        if (file == null || !file.isFile()) {
            callback.onUploadFailed(info, "FileNotExist", "file not found: " + info.getFilePath());
            return;
        }
        String address = job.address;
        if (TextUtils.isEmpty(address)) {
            callback.onUploadFailed(info, "NoUploadAddress", "no upload address was set");
            return;
        }
        String lower = address.toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            callback.onUploadFailed(info, "InvalidUploadAddress", "upload address is not an http(s) URL");
            return;
        }
        info.setObject(Uri.parse(address).getLastPathSegment());

        String auth = job.auth;
        boolean retried = false;
        int renewals = 0;
        while (true) {
            int code;
            String message;
            try {
                Response response = send(info, file, address, auth);
                code = response.code();
                message = response.message();
                response.close();
            } catch (IOException e) {
                if (!retried) {
                    retried = true;
                    callback.onUploadRetry("NetworkError", String.valueOf(e.getMessage()));
                    callback.onUploadRetryResume();
                    continue;
                }
                callback.onUploadFailed(info, "NetworkError", String.valueOf(e.getMessage()));
                return;
            }
            if (code >= 200 && code < 300) {
                callback.onUploadSucceed(info);
                return;
            }
            if ((code == 401 || code == 403) && renewals < MAX_AUTH_RENEWALS) {
                renewals++;
                String newAuth = waitForNewAuth();
                if (newAuth == null) {
                    callback.onUploadFailed(info, "TokenExpired", "upload auth was refused and not renewed");
                    return;
                }
                auth = newAuth;
                job.auth = newAuth;
                continue;
            }
            callback.onUploadFailed(info, "HTTP" + code, message);
            return;
        }
    }

    private String waitForNewAuth() {
        synchronized (resumeLock) {
            resumedAuth = null;
        }
        callback.onUploadTokenExpired();
        synchronized (resumeLock) {
            long deadline = System.currentTimeMillis() + RESUME_WAIT_MS;
            while (resumedAuth == null) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                try {
                    resumeLock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            return resumedAuth;
        }
    }

    private Response send(final UploadFileInfo info, final File file, String address, String auth) throws IOException {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        final MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        final long total = file.length();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return total;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] buffer = new byte[(int) Math.min(partSize, 64 * 1024L)];
                long sent = 0;
                long nextReport = Math.min(partSize, total);
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        sink.write(buffer, 0, n);
                        sent += n;
                        if (sent >= nextReport) {
                            sink.flush();
                            callback.onUploadProgress(info, sent, total);
                            nextReport = Math.min(sent + partSize, total);
                        }
                    }
                }
            }
        };
        // The whole file goes in a single PUT, not in separate parts as the SDK sends it, so a
        // repeated send starts again from the first byte.
        Request.Builder request = new Request.Builder().url(address).put(body);
        if (!TextUtils.isEmpty(auth)) {
            request.header(AUTH_HEADER, auth);
        }
        return client().newCall(request.build()).execute();
    }
}
