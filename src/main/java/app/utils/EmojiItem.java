/*
 * Plain holder for one emoji: its lookup key, drawable name and resource id, filled in by
 * EmojiManager; blank instances pad the emoji pages.
 */
package app.utils;

/**
 * Emoji实体类
 */
public class EmojiItem {

    public String key;
    public String fileName;
    public int resourceId;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
