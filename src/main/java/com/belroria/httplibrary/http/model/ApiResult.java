/*
 * Plain holder for the three envelope fields, read and written only through its getters and
 * setters.
 */
package com.belroria.httplibrary.http.model;

/**
 * The server's reply envelope: {"code":int,"msg":string,"data":...}. Code 200 means success.
 */
public class ApiResult<T> {
    /**
     * Stays 0 when never set, which is not the success code 200.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data is printed with its own toString, or as null.
        return "ApiResult{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
