/*
 * Fixes the directory presenter's view type to BookDirectoryContract.View, so Dagger can build it
 * through its injected constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.BookDirectoryContract;

import javax.inject.Inject;

public class BookDirectoryPresenter1
    extends BookDirectoryPresenter<BookDirectoryContract.View> {

    @Inject
    public BookDirectoryPresenter1(BookApi bookApi) {
        super(bookApi);
    }
}
