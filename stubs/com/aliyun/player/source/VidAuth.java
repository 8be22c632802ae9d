// Replacement for com.aliyun.player.source.VidAuth (Aliyun player SDK, not served; it hands on to Android's MediaPlayer): media held by Aliyun's VOD service, named by its id and a play token.
// That service can't be had here: its part, the play info that turns the id and token into the media's URL, is asked of
// the app's server replacement that the setting "reader.api.url" names (GET vod/playInfo), which issued the token.
package com.aliyun.player.source;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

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

    /** The media's URL from the VOD service's play info; null when no service is set or it refuses the id and token. Blocks. */
    public String playUrl() throws IOException {
        String server = System.getProperty("reader.api.url", "");
        if (server.isEmpty() || mVid == null || mPlayAuth == null) {
            return null;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(new URL(server), "vod/playInfo?mediaId="
                + URLEncoder.encode(mVid, "UTF-8") + "&playAuthCode=" + URLEncoder.encode(mPlayAuth, "UTF-8")).openConnection();
        try (InputStream in = connection.getInputStream()) {
            JSONObject data = new JSONObject(Okio.buffer(Okio.source(in)).readUtf8()).optJSONObject("data");
            return data == null ? null : data.optString("playURL", null);
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }
}
