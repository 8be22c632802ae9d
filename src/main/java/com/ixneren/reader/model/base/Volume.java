/*
 * Serializable volume of a book: its name, id, a code and its chapter list.
 */
package com.ixneren.reader.model.base;

import java.io.Serializable;
import java.util.List;

public class Volume implements Serializable {

    public int code;
    public String volumeName;
    public int volumeId;
    public List<ChaptersBean> chapters;


}
