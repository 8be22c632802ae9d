/*
 * Groups chapters under an id and a name, holding them as a plain chapterList.
 */
package com.ixneren.reader.model;

import java.util.List;

public class ChapterList {

    public String id;
    public String name;
    public List<Chapter> chapterList;
}
