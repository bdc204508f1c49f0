/*
 * Carries four server values with a plain getter and setter each. Nothing is checked or derived
 * here, so a field the reply omits stays 0 or null.
 */
package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

/**
 * The newest app version offered by the server: its code, name, APK address and release notes.
 */
public class DownInfoBean extends BaseEntity {
    /**
     * An int, so two versions compare numerically, unlike the free-text versionName.
     */
    private int versionCode;
    private String versionName;
    private String url;
    private String content;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
