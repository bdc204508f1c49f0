package com.belroria.httplibrary.http.cache.model;

/**
 * How replies are cached. The app only uses NO_CACHE: every request goes to the network.
 */
public enum CacheMode {
    NO_CACHE
}
