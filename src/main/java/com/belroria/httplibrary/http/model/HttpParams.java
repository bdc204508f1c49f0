package com.belroria.httplibrary.http.model;

import java.util.LinkedHashMap;

/**
 * Query parameters, kept in the order they were put. A later put of the same key replaces the
 * earlier value.
 */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
        }
    }

    public boolean isEmpty() {
        return urlParamsMap.isEmpty();
    }

    @Override
    public String toString() {
        return urlParamsMap.toString();
    }
}
