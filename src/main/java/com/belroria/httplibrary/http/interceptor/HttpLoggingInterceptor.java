/*
 * Logs the request line, optional headers and text body, passes the request on with chain.proceed,
 * then logs the status, URL and elapsed time, optional headers and a peeked body before returning
 * the reply untouched. Logging is off when isLogEnable is false or level is NONE, and every line
 * goes through log() to Log.d.
 */
package com.belroria.httplibrary.http.interceptor;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import app.util.log.Charsets;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Writes each request and its reply to the Android log under the given tag, as much as level
 * asks for. Bodies are logged only when they are text and at most MAX_BODY bytes.
 */
public class HttpLoggingInterceptor implements Interceptor {
    /**
     * 64 KiB, that is 65536 bytes: the cap on a logged request body and the number of reply bytes
     * peeked.
     */
    private static final long MAX_BODY = 64 * 1024;

    public enum Level {
        /** Nothing. */
        NONE,
        /** Method, URL, status and time. */
        BASIC,
        /** BASIC plus the headers. */
        HEADERS,
        /** HEADERS plus the bodies. */
        BODY
    }

    public final String tag;
    public final boolean isLogEnable;
    /**
     * Volatile so a change from another thread is seen; intercept copies it once so one call logs
     * at a single level.
     */
    public volatile Level level = Level.NONE;

    public HttpLoggingInterceptor(String tag, boolean isLogEnable) {
        this.tag = tag;
        this.isLogEnable = isLogEnable;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = this.level;
        if (!isLogEnable || level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        log("--> " + request.method() + " " + request.url());
        if (logHeaders) {
            logHeaders(request.headers());
        }
        RequestBody requestBody = request.body();
        if (logBody && requestBody != null && isText(requestBody.contentType())
                && requestBody.contentLength() <= MAX_BODY) {
            Buffer buffer = new Buffer();
            // The body is written into a separate buffer so it can be read as a string in the
            // charset of its content type.
            requestBody.writeTo(buffer);
            log(buffer.readString(charsetOf(requestBody.contentType())));
        }
        log("--> END " + request.method());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The failure is logged, then rethrown so the caller still gets it.
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // Covers only the time spent in chain.proceed, not the request logging.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
        }
        ResponseBody responseBody = response.body();
        if (logBody && responseBody != null) {
            MediaType contentType = responseBody.contentType();
            // A reply with no content type is still logged, while a request body needs a known
            // text type.
            if (contentType == null || isText(contentType)) {
                // peekBody leaves the reply itself unread for the caller.
                log(response.peekBody(MAX_BODY).string());
            }
        }
        log("<-- END HTTP");
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, n = headers.size(); i < n; i++) {
            log(headers.name(i) + ": " + headers.value(i));
        }
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        // Example: application/json; charset=utf-8 has subtype json and counts as text; image/png
        // does not.
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("plain")
                || subtype.contains("html");
    }

    private static Charset charsetOf(MediaType type) {
        // Uses the content type's charset parameter, else UTF-8.
        return type != null ? type.charset(Charsets.UTF_8) : Charsets.UTF_8;
    }

    private void log(String message) {
        Log.d(tag, message);
    }
}
