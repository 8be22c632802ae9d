/*
 * Presenter for PayContract.View, built on RxPresenter. It keeps the BookApi given to its @Inject
 * constructor in a public field and defines no methods of its own.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.ui.contract.PayContract;

import javax.inject.Inject;

public class PayPresenter extends RxPresenter<PayContract.View> implements PayContract.Presenter<PayContract.View> {
	public final String TAG = PayPresenter.class.getSimpleName();
	public BookApi bookApi;
	
	@Inject
	public PayPresenter(BookApi bookApi) {
		this.bookApi = bookApi;
	}
}
