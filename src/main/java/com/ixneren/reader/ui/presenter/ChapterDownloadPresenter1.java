/*
 * Concrete presenter that fixes ChapterDownloadPresenter's view type to
 * ChapterDownloadContract.View and passes the BookApi unchanged to the parent constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.contract.ChapterDownloadContract;

import javax.inject.Inject;

public class ChapterDownloadPresenter1 extends ChapterDownloadPresenter<ChapterDownloadContract.View> {

    @Inject
    public ChapterDownloadPresenter1(BookApi bookApi) {
        super(bookApi);
    }
}
