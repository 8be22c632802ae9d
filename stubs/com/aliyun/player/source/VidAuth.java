// Replacement for com.aliyun.player.source.VidAuth (Aliyun player SDK, not served; it hands on to Android's MediaPlayer): media held by Aliyun's VOD service, named by its id and a play token.
package com.aliyun.player.source;

public class VidAuth {
    private String mVid;
    private String mPlayAuth;
    private String mRegion;

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public String getPlayAuth() {
        return mPlayAuth;
    }

    public void setPlayAuth(String playAuth) {
        mPlayAuth = playAuth;
    }

    public String getRegion() {
        return mRegion;
    }

    public void setRegion(String region) {
        mRegion = region;
    }
}
