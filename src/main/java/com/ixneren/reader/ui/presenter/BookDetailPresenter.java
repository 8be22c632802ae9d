/*
 * Fixes the detail presenter's view type to BookDetailContract.View, so Dagger can inject it
 * through its constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.BookDetailContract;

import javax.inject.Inject;

public class BookDetailPresenter  extends BookDetailBasePresenter<BookDetailContract.View> {

    @Inject
    public BookDetailPresenter(BookApi bookApi) {
        super(bookApi);
    }
}
