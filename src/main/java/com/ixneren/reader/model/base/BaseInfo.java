package com.ixneren.reader.model.base;

import java.io.Serializable;

/**
 * id/name pair that the API sends for statuses, categories, channels and levels
 */
public class BaseInfo implements Serializable {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
