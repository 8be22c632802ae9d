/*
 * Response listing book info objects typed as FinishedBookResult.DataBean.BookInfo.
 */
package com.ixneren.reader.model;

import java.util.List;

public class FinishedBookList  extends BaseBean {
    public List<FinishedBookResult.DataBean.BookInfo> data;
}
