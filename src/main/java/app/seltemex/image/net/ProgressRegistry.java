package app.seltemex.image.net;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * @Description: 图片加载进度管理者
 */
public class ProgressRegistry {
    public static OkHttpClient client;

    /**
     * A Map of url keys that return an associated listener.
     * This is used to associate the url loaded by Glide with the url contained by the ResponseBody
     * so that the listener can be found in the
     * {@link ProgressResponseBody} and notified of progress events.
     */
    public static Map<String, ProgressCallback> listeners;

    /** Default responseListener which does nothing */
    public static final ProgressResponseBody.ProgressListener defaultListener = NoopProgressListener.instance;

    static {
        // Single get, put and remove calls are synchronized, but iterating over the map still
        // needs a lock on it.
        listeners = Collections.synchronizedMap(new HashMap<String, ProgressCallback>());
    }

    /**
     * Look up a listener in the registry for a given url string
     * @param url Url string
     * @return Available listener, null otherwise
     */
    public static ProgressCallback getListener(String url) {
        // Keys must equal the full url string the interceptor reads from the request, query
        // included. A null or empty url, or an empty registry, gives null.
        if (TextUtils.isEmpty(url) || listeners == null || listeners.size() == 0) {
            return null;
        }

        final ProgressCallback listener = listeners.get(url);
        if (listener != null) {
            return listener;
        }

        return null;
    }

    /**
     * Remove mapping for a given url string
     * @param url Url string
     */
    public static void removeListener(String url) {
        // A null or empty url is ignored.
        if (TextUtils.isEmpty(url)) return;
        listeners.remove(url);
    }

}
