package app.platform.feature.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.log.Logger2;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends cached log files. The log upload address is not part of the app: until {@link #endpoint}
 * is set, {@link #upload(File)} sends nothing and reports failure, so the files stay cached.
 * Blocking: call it off the main thread.
 */
public class UploadConfig {
    private static final String TAG = "UploadConfig";

    private final Context context;
    /** Address the log files are POSTed to (multipart field "file"); null when unknown. */
    public String endpoint;

    public UploadConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Sends one file; true when the server accepted it. */
    public boolean upload(File file) {
        if (TextUtils.isEmpty(endpoint) || file == null || !file.isFile()) {
            return false;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("package", context.getPackageName())
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), file))
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(endpoint).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException | IllegalArgumentException e) {
            if (Logger2.debugEnabled) {
                Log.w(TAG, "upload " + file.getName() + " failed", e);
            }
            return false;
        }
    }
}
