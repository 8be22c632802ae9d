package com.ixneren.reader.model.base;

import java.io.Serializable;

/**
 * Both strings may be null when the server omits them.
 */
public class CopyrightBean implements Serializable {
    public String description;
    public String info;
}
