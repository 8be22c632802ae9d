// Replacement for com.aliyun.player.nativeclass.CacheConfig (Aliyun player SDK, not served; it hands on to Android's MediaPlayer): where and how much of the played media to cache.
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public String mDir;
    public int mMaxSizeMB;
    public int mMaxDurationS;
}
