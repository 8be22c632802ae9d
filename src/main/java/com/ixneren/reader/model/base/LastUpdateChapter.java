/*
 * Serializable id, name and timestamps of a book's most recent chapter.
 */
package com.ixneren.reader.model.base;

import java.io.Serializable;

public class LastUpdateChapter implements Serializable {
    public String name;
    public long id;
    public long updateTime;
    public long createTime;
    public long publishTime;

    /**
     * Yields an empty string in place of a null name.
     */
    public String getName() {
        return name != null ? name : "";
    }
}
