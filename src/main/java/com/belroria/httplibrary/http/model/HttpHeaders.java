package com.belroria.httplibrary.http.model;

import java.util.LinkedHashMap;

/**
 * Request headers, kept in the order they were put. A later put of the same name replaces the
 * earlier value.
 */
public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }

    public boolean isEmpty() {
        return headersMap.isEmpty();
    }

    @Override
    public String toString() {
        return headersMap.toString();
    }
}
