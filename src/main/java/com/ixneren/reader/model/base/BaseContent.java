package com.ixneren.reader.model.base;

/**
 * {
 * "textType" : "text",
 * "encrypt" : 1,
 * "text" : "..."
 * }
 */

public class BaseContent {

    public String textType;

    /**
     * An int flag rather than a boolean, matching the JSON sample above.
     */
    public int encrypt;  // 是否加密

    public String text;

}
