package app.platform.http.client;

import android.content.Context;

import com.belroria.httplibrary.http.cache.model.CacheMode;
import com.belroria.httplibrary.http.model.HttpHeaders;
import com.belroria.httplibrary.http.model.HttpParams;

import okhttp3.OkHttpClient;

/**
 * Global HTTP settings, filled in by the Application at start-up. The OkHttpClient is built from
 * okHttpBuilder on the first request, so interceptors, timeouts and TLS must be set before then.
 */
public class HttpManager {
    public static Context context;

    private static volatile HttpManager instance;

    /** Prefix of every relative request path, e.g. "http://host". */
    public String baseUrl;
    public final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
    /** Sent with every request (the login token). */
    public HttpHeaders commonHeaders = new HttpHeaders();
    /** Added to the query of every request. */
    public HttpParams commonParams = new HttpParams();
    /** How many times a request that failed with an I/O error is sent again. */
    public int retryCount;
    /** Wait before the first retry, in ms. */
    public long retryDelay;
    /** Added to the wait before each further retry, in ms. */
    public long retryIncreaseDelay;
    public CacheMode cacheMode = CacheMode.NO_CACHE;
    /** Size limit of a reply cache, in bytes; unused while cacheMode is NO_CACHE. */
    public long cacheMaxSize;

    private OkHttpClient okHttpClient;

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = okHttpBuilder.build();
        }
        return okHttpClient;
    }

    /**
     * Wait before retry number attempt (1 for the first retry).
     */
    public long retryDelayFor(int attempt) {
        return retryDelay + (attempt - 1) * retryIncreaseDelay;
    }
}
