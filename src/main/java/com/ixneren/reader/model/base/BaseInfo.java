package com.ixneren.reader.model.base;

import java.io.Serializable;

/**
 * id/name pair that the API sends for statuses, categories, channels and levels
 */
public class BaseInfo implements Serializable {
    public int id;
    public String name;

    public BaseInfo() {
    }

    public BaseInfo(String name) {
        this.name = name;
    }

    public BaseInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
