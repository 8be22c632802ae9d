/*
 * Plain holder of a name and two flags, which start as null and false, that a list screen sets and
 * reads through the getters and setters.
 */
package com.ixneren.reader.model;

/**
 * 下载列表的分组：名称、是否已全部下载、是否选中
 */
public class GroupItem {

    public String name;
    public boolean isDownloaded;
    public boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
