/*
 * Holds the BookApi that Dagger passes through the @Inject constructor. It adds no behavior of its
 * own beyond RxPresenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.ui.contract.EmptyContract;

import javax.inject.Inject;

public class EmptyPresenter extends RxPresenter<EmptyContract.View> implements EmptyContract.Presenter<EmptyContract.View> {

    public BookApi bookApi;

    @Inject
    public EmptyPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }



}
