/*
 * Holds an id, a color and a height, all as strings; height is not parsed here, so a caller
 * needing a number must convert it.
 */
package com.ixneren.reader.nil.model;

public class BookStoreLineColorInfo {
    public String id;
    public String color;
    public String height;

    public void setId(String id) {
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
