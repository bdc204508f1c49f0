package com.belroria.httplibrary.http.exception;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * A request that brought no usable reply. code is the HTTP status when the server answered with
 * a failure status, otherwise one of the negative ERROR_ codes below (negative so they never clash
 * with the codes of the reply envelope).
 */
public class ApiException extends Exception {
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_TIMEOUT = -2;
    public static final int ERROR_UNKNOWN = -3;

    public final int code;
    public final String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public ApiException(Throwable cause, int code) {
        super(cause != null ? cause.getMessage() : null, cause);
        this.code = code;
        this.message = cause != null ? cause.getMessage() : null;
    }

    /**
     * Wraps any failure of a request; an ApiException is passed through as it is.
     */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, ERROR_TIMEOUT);
        }
        if (e instanceof IOException) {
            return new ApiException(e, ERROR_NETWORK);
        }
        return new ApiException(e, ERROR_UNKNOWN);
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", message='" + message + "'}";
    }
}
