/*
 * Response holding volumeList, a list of ChapterList entries.
 */
package com.ixneren.reader.model;

import java.util.List;


public class VolumeList extends BaseBean {

    public List<ChapterList> volumeList;

}
