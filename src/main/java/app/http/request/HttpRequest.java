package app.http.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.HttpParams;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.http.callback.HttpCallback;
import app.platform.http.client.HttpManager;
import app.util.log.LoggingTransformer;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One call to the cloud API. The URL is HttpManager.baseUrl + url (or url itself when it is a full
 * URL, or httpUrl when set), with HttpManager.commonParams and params as the query, and
 * HttpManager.commonHeaders as headers. Sent as GET, or as POST with body as its JSON when body is
 * set. The reply reaches the callback on the main thread.
 */
public class HttpRequest {
    protected static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static Handler mainHandler;

    /** Path under the base URL, e.g. "/fan-api/api/media/mediatype", or a full URL. */
    public String url;
    /** When set, the URL to call instead of url. */
    public HttpUrl httpUrl;
    public final HttpParams params = new HttpParams();
    /** JSON text sent as the request body. */
    public String body;
    /** Per-request timeouts in ms; 0 keeps HttpManager's. */
    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;
    public HttpCallback<?> callback;

    public HttpRequest(String url) {
        this.url = url;
    }

    public void setCallback(HttpCallback<?> callback) {
        this.callback = callback;
    }

    /** The HTTP method: POST when there is a body, GET otherwise. */
    protected String method() {
        return body != null ? "POST" : "GET";
    }

    /**
     * Sends the request in the background. The callback (may be null) gets onStart now, then
     * onSuccess or onError, all on the main thread.
     */
    public void execute(final HttpCallback<?> callback) {
        this.callback = callback;
        final Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            final ApiException error = new ApiException(e, ApiException.ERROR_UNKNOWN);
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.dispatchError(error);
                    }
                }
            });
            return;
        }
        if (callback != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                }
            });
        }
        final OkHttpClient client = client();
        Observable.fromCallable(new Callable<Response>() {
            @Override
            public Response call() throws Exception {
                return send(client, request);
            }
        }).compose(new LoggingTransformer()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String response) {
                if (callback != null) {
                    callback.dispatchSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.dispatchError(ApiException.handleException(e));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Builds the OkHttp request; throws IllegalArgumentException when no URL can be made.
     */
    protected Request buildRequest() {
        HttpManager manager = HttpManager.getInstance();
        HttpUrl base = httpUrl;
        if (base == null) {
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException("no url");
            }
            String full = url;
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                if (TextUtils.isEmpty(manager.baseUrl)) {
                    throw new IllegalArgumentException("no base url for " + url);
                }
                full = joinPath(manager.baseUrl, url);
            }
            base = HttpUrl.parse(full);
            if (base == null) {
                throw new IllegalArgumentException("bad url: " + full);
            }
        }
        HttpUrl.Builder urlBuilder = base.newBuilder();
        if (manager.commonParams != null) {
            addQuery(urlBuilder, manager.commonParams);
        }
        addQuery(urlBuilder, params);

        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (manager.commonHeaders != null) {
            for (Map.Entry<String, String> header : manager.commonHeaders.headersMap.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        String method = method();
        RequestBody requestBody = null;
        if (body != null) {
            requestBody = RequestBody.create(JSON, body);
        } else if ("POST".equals(method)) {
            requestBody = RequestBody.create(JSON, "");
        }
        builder.method(method, "GET".equals(method) ? null : requestBody);
        return builder.build();
    }

    private OkHttpClient client() {
        OkHttpClient client = HttpManager.getInstance().getOkHttpClient();
        if (connectTimeout <= 0 && readTimeout <= 0 && writeTimeout <= 0) {
            return client;
        }
        OkHttpClient.Builder builder = client.newBuilder();
        if (connectTimeout > 0) {
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (readTimeout > 0) {
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        if (writeTimeout > 0) {
            builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }

    /**
     * Runs the call on the current (background) thread, sending it again after an I/O error as
     * HttpManager's retry settings say. The body is read into memory before returning.
     */
    private static Response send(OkHttpClient client, Request request) throws IOException, InterruptedException {
        HttpManager manager = HttpManager.getInstance();
        int attempt = 0;
        while (true) {
            try {
                Response response = client.newCall(request).execute();
                ResponseBody responseBody = response.body();
                String text = responseBody != null ? responseBody.string() : "";
                MediaType type = responseBody != null ? responseBody.contentType() : null;
                return response.newBuilder().body(ResponseBody.create(type, text)).build();
            } catch (IOException e) {
                if (attempt >= manager.retryCount) {
                    throw e;
                }
                attempt++;
                long delay = manager.retryDelayFor(attempt);
                if (delay > 0) {
                    Thread.sleep(delay);
                }
            }
        }
    }

    private static void addQuery(HttpUrl.Builder builder, HttpParams params) {
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
            builder.setQueryParameter(param.getKey(), param.getValue());
        }
    }

    private static String joinPath(String base, String path) {
        boolean baseSlash = base.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        if (baseSlash && pathSlash) {
            return base + path.substring(1);
        }
        if (!baseSlash && !pathSlash) {
            return base + "/" + path;
        }
        return base + path;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        synchronized (HttpRequest.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }
}
