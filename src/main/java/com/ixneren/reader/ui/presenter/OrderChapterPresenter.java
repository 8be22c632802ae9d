/*
 * Fixes OrderChapterBasePresenter's view type to OrderChapterContract.View; its @Inject
 * constructor only forwards the BookApi to the superclass.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.OrderChapterContract;

import javax.inject.Inject;

public class OrderChapterPresenter extends OrderChapterBasePresenter<OrderChapterContract.View> {

	@Inject
	public OrderChapterPresenter(BookApi api) {
		super(api);
	}
}
