/*
 * Pairs a long page stamp with a list of ReaderPageData.Content items.
 */
package com.ixneren.reader.model;

import java.util.List;

public class InteractionListData {
    public long pageStamp;
    public List<ReaderPageData.Content> interList;
}
