// Stands in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer): a play source given
// by video id and play auth.
package com.aliyun.player.source;

/**
 * Video id and play auth of a source. Both are kept as given.
 */
public class VidAuth {
    private String vid;
    private String playAuth;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }
}
