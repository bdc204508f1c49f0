// Stands in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer): an error reported to
// the player and downloader listeners.
package com.aliyun.player.bean;

/**
 * Code, message and extra text of an error.
 */
public class ErrorInfo {
    private final int code;
    private final String msg;
    private final String extra;

    public ErrorInfo(int code, String msg, String extra) {
        this.code = code;
        this.msg = msg;
        this.extra = extra;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getExtra() {
        return extra;
    }
}
