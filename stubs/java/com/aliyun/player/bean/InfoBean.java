// Stands in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer): an info event of the
// player.
package com.aliyun.player.bean;

/**
 * Code, value and message of an info event.
 */
public class InfoBean {
    private final int code;
    private final long extraValue;
    private final String extraMsg;

    public InfoBean(int code, long extraValue, String extraMsg) {
        this.code = code;
        this.extraValue = extraValue;
        this.extraMsg = extraMsg;
    }

    public int getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }

    public String getExtraMsg() {
        return extraMsg;
    }
}
