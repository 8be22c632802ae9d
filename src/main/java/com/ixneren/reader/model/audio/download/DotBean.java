/*
 * Serializable pair of a time string and a content string, read through two plain getters.
 */
package com.ixneren.reader.model.audio.download;

import java.io.Serializable;

public class DotBean implements Serializable {

    public String time;
    public String content;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
