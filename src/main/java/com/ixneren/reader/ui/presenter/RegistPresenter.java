/*
 * Presenter for EmptyContract views. It keeps the injected BookApi in a public field and declares
 * no methods of its own beyond the constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.ui.contract.EmptyContract;

import javax.inject.Inject;

public class RegistPresenter extends RxPresenter<EmptyContract.View> implements EmptyContract.Presenter<EmptyContract.View> {
    public final String TAG = RegistPresenter.class.getSimpleName();
    /**
     * Set once by the constructor. Because the field is not final, other code can reassign it
     * later.
     */
    public BookApi bookApi;

    @Inject
    public RegistPresenter(BookApi api) {
        this.bookApi = api;
    }


}
