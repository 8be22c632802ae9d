/*
 * Response whose data is a list of gift entries typed as BookDetailResult.GiftListsBean.
 */
package com.ixneren.reader.model;

import java.util.List;

public class DreamGiftsResult extends BaseBean{

    public List<BookDetailResult.GiftListsBean> data;

}
