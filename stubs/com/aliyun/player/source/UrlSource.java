// Replacement for com.aliyun.player.source.UrlSource (Aliyun player SDK, not served; it hands on to Android's MediaPlayer): media at a URL or a file path.
package com.aliyun.player.source;

public class UrlSource {
    private String mUri;

    public void setUri(String uri) {
        mUri = uri;
    }

    public String getUri() {
        return mUri;
    }
}
