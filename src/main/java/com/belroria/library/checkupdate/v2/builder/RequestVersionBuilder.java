package com.belroria.library.checkupdate.v2.builder;

import com.belroria.library.checkupdate.core.http.HttpParams;
import com.belroria.library.checkupdate.v2.callback.RequestVersionListener;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Where the version is asked for: a GET of the request URL with the parameters in the query
 * string.
 */
public class RequestVersionBuilder {
    private String requestUrl;
    private HttpParams requestParams;
    private RequestVersionListener requestVersionListener;

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public RequestVersionBuilder setRequestParams(HttpParams requestParams) {
        this.requestParams = requestParams;
        return this;
    }

    public RequestVersionListener getRequestVersionListener() {
        return requestVersionListener;
    }

    /**
     * Keeps the listener; the request is sent by {@link DownloadBuilder#executeMission}.
     */
    public DownloadBuilder request(RequestVersionListener listener) {
        this.requestVersionListener = listener;
        return new DownloadBuilder(this);
    }

    /**
     * The OkHttp request for the version.
     */
    public Request buildRequest() {
        HttpUrl.Builder url = HttpUrl.get(requestUrl).newBuilder();
        if (requestParams != null) {
            for (Map.Entry<String, Object> param : requestParams.entrySet()) {
                url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return new Request.Builder().url(url.build()).get().build();
    }
}
