/*
 * Wraps each OkHttp response body in a ProgressResponseBody keyed by the request URL string. Reads
 * of the body are then counted and reported to the ProgressCallback that ProgressRegistry holds
 * for that URL.
 */
package app.seltemex.image.net;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: 当前请求的图片的进度拦截器
 */
public final class ProgressInterceptor implements Interceptor {

    public static final ProgressInterceptor instance = new ProgressInterceptor();

    @Override
    public final Response intercept(Chain chain) throws IOException {
        final Map<String, ProgressCallback> listeners = ProgressRegistry.listeners;

        final Request request = chain.request();
        final String url = request.url().toString();

        // The body is wrapped after proceed returns, so only reads of the body are counted.
        final Response response = chain.proceed(request);
        return response.newBuilder()
                .body(new ProgressResponseBody(url, ProgressRegistry.defaultListener, response.body()))
                .build();
    }

}
