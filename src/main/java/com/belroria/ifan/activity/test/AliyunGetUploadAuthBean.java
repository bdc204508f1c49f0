/*
 * Serializable result of an upload-auth request, holding upload address, video id, request id and
 * upload credential. Only address and credential have getters, and nothing in the class assigns
 * the fields, so they keep whatever values are filled in from outside. toString prints all four
 * fields.
 */
package com.belroria.ifan.activity.test;

import java.io.Serializable;

/**
 * aliyun返回值
 */
public class AliyunGetUploadAuthBean implements Serializable {
    /**
     * The capitalized field names are kept as they stand; without setters, only external
     * population gives them non-null values.
     */
    private String UploadAddress;
    private String VideoId;
    private String RequestId;
    private String UploadAuth;

    public String getUploadAddress() {
        return UploadAddress;
    }

    public String getUploadAuth() {
        return UploadAuth;
    }

    @Override
    public String toString() {
        return "AliyunGetUploadAuthBean{" +
                "UploadAddress='" + UploadAddress + '\'' +
                ", VideoId='" + VideoId + '\'' +
                ", RequestId='" + RequestId + '\'' +
                ", UploadAuth='" + UploadAuth + '\'' +
                '}';
    }
}
