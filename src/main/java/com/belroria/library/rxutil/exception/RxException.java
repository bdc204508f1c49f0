package com.belroria.library.rxutil.exception;

/**
 * An error of an Rx chain with a numeric code (-1: an error that carried no code of its own).
 */
public class RxException extends Exception {

    private final int code;

    public RxException(Throwable cause, int code) {
        super(cause != null ? cause.getMessage() : null, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
