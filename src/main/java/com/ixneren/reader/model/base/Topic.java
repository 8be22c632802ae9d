/*
 * Serializable topic record: id, name, score, follow and thread counts, hot rank and creation
 * time.
 */
package com.ixneren.reader.model.base;

import java.io.Serializable;

public class Topic implements Serializable {
    public int id;

    public String name;

    public int topicScore;

    public int followCount;

    public int threadCount;

    public int hotRank;



    public long createTime;

    public int threadCountText;
}
