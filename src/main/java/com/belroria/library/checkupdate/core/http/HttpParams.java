package com.belroria.library.checkupdate.core.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters of the version check, kept in insertion order. A GET request sends them as
 * the query string, a POST as a form body.
 */
public class HttpParams extends LinkedHashMap<String, Object> {

    public HttpParams() {
    }

    public HttpParams(Map<String, Object> params) {
        super(params);
    }
}
