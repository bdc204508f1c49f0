/*
 * Wraps an OkHttp ResponseBody, passing through its content type and length. Reads go through a
 * ProgressSource that counts bytes and posts ProgressNotifier tasks.
 */
package app.seltemex.image.net;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

/**
 * @Description: 这是真正将进度封装体
 */
public class ProgressResponseBody extends ResponseBody {

    public interface ProgressListener { }
    /**
     * Every body shares this handler, so each progress notice runs on the main thread in the order
     * it was posted.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public BufferedSource bufferedSource;
    public ProgressListener listener;
    public ResponseBody body;
    /** The url associated with this progress response */
    public String url;

    public ProgressResponseBody(String url, ProgressListener listener, ResponseBody body) {
        this.url = url;
        this.listener = listener;
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    /**
     * The source is built once and reused, so every read of this body goes through one
     * ProgressSource and its running count.
     */
    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(this, body.source()));
        }
        return bufferedSource;
    }
}
