/*
 * Loads book categories through BookApi and hands the view a copy grouped into pages of at most
 * eight items. getBooksClassification converts the response to BooksClassificationData, then
 * onNext splits its data list into PageData entries and calls showBooksClassification on mView
 * once.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BooksClassificationData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BooksClassificationContract;
import app.util.RxUtils;

import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

public class BooksClassficationPrensenter extends RxPresenter<BooksClassificationContract.View>
        implements BooksClassificationContract.Presenter<BooksClassificationContract.View> {

    private BookApi bookApi;

    @Inject
    public BooksClassficationPrensenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }


    @Override
    public void getBooksClassification() {
        // The channel list comes as PreferenceSelectionData, the same JSON under the newer name.
        addSubscrebe(RxUtils.subscribe(bookApi.getBooksClassification()
                .map(d -> new Gson().fromJson(new Gson().toJson(d), BooksClassificationData.class)), new SampleProgressObserver<BooksClassificationData>(mView) {

            @Override
            public void onNext(BooksClassificationData data) {
                // A null response or a null list skips the view call entirely.
                if (data != null) {
                    if (data.data == null) {
                        return;
                    }
                    BooksClassificationData booksClassificationData = new BooksClassificationData();
                    // split the categories into pages of eight
                    int hh = 8;
                    // This is the last page index: 17 items give 2, so the pages hold items 0-7,
                    // 8-15 and 16; 8 items give one page; an empty list gives 0, so a single empty
                    // page is still sent.
                    int pagerCount = (data.data.size() - 1) / hh;
                    for (int i = 0; i <= pagerCount; i++) {
                        List<BooksClassificationData.BookClassification> bookClassifications = data.data.subList(i * hh, data.data.size() < (i + 1) * hh ? data.data.size() : (i + 1) * hh);
                        BooksClassificationData.PageData pageData = new BooksClassificationData.PageData();
                        pageData.itemData.addAll(bookClassifications);
                        booksClassificationData.pageData.add(pageData);
                    }
                    BooksClassficationPrensenter.this.mView.showBooksClassification(booksClassificationData);
                }

            }
        }));
    }
}
