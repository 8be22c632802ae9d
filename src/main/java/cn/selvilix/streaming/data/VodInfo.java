/*
 * Describes an on-demand item parsed by Gson: video and audio sources, app details, the Finger
 * indicator, colors and the list of recorded touch Events. The Finger and each Event need their
 * adapt call with the server and local sizes before their scaled getters give screen values.
 */
package cn.selvilix.streaming.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodInfo {

    public int orientation;
    public String video;
    public String audio;

    /**
     * Gson fills this from the JSON key "aDownloadIcon".
     */
    @SerializedName("aDownloadIcon")
    public String downloadIcon;

    /**
     * Gson fills this from the JSON key "url".
     */
    @SerializedName("url")
    public String downloadUrl;
    public String packageName;
    public String name;
    public String icon;
    public String banner;
    public String md5;
    public String apkName;
    public int id;
    public String session;

    public Finger finger;
    /**
     * Colors are held as long; toString casts them to int, so only the low 32 bits are printed in
     * hex.
     */
    public long clickColor;
    public long dragColor;
    /**
     * Stays null when the JSON has no events, and toString prints "null" in that case.
     */
    public List<Event> events;

    /**
     * Only orientation 1 counts as vertical.
     */
    public boolean isVertical() {
        return orientation == 1;
    }

    @Override
    public String toString() {
        return "info:{" +
                " orientation:" + orientation +
                ", video:" + video +
                ", audio:" + audio +
                ", downloadIcon:" + downloadIcon +
                ", downloadUrl:" + downloadUrl +
                ", packageName:" + packageName +
                ", name:" + name +
                ", icon:" + icon +
                ", banner:" + banner +
                ", md5:" + md5 +
                ", apkName:" + apkName +
                ", id:" + id +
                ", session:" + session +
                ", finger:" + finger +
                ", clickColor:" + Integer.toHexString((int) clickColor)+
                ", dragColor:" + Integer.toHexString((int) dragColor)+
                ", events.size:" + (events == null ? "null" : String.valueOf(events.size())) +
                "}";
    }
}
