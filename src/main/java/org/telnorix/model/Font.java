package org.telnorix.model;

/**
 * A font that the reader can download: its name, where to get it, and its state in the list.
 */
public class Font {

    public enum FontDownState {
        NODOWNLOAD, HASDOWNLAOD, CHECKED, NOCHECK
    }

    public String name;
    public String url;
    public FontDownState desc = FontDownState.NODOWNLOAD;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public FontDownState getDesc() {
        return desc;
    }

    public void setDesc(FontDownState desc) {
        this.desc = desc;
    }
}
