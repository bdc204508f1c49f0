// Stands in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer): the cache settings
// given to the player.
package com.aliyun.player.nativeclass;

/**
 * Whether to cache, and the limits of the cache.
 */
public class CacheConfig {
    public boolean mEnable;
    public long mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
