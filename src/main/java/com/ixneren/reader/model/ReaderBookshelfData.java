/*
 * Wraps a list of shelf entries that reuse ReaderPageData's inner Shelf type.
 */
package com.ixneren.reader.model;

import java.util.List;

public class ReaderBookshelfData {

  public List<ReaderPageData.Shelf> shelfList;
}
