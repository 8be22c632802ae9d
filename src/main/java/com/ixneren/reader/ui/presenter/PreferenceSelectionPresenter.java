/*
 * Fetches the book classifications and splits them into pages of eight for a paged view. It also
 * fetches the boot configuration and hands it to the view to save. Both requests subscribe through
 * CacheRx.subscribeWithCache and are registered with addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.model.PreferenceSelectionData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.PreferenceSelectionContract;

import java.util.List;

import javax.inject.Inject;

public class PreferenceSelectionPresenter extends RxPresenter<PreferenceSelectionContract.View>
        implements PreferenceSelectionContract.Presenter<PreferenceSelectionContract.View> {

    public BookApi bookApi;

    @Inject
    public PreferenceSelectionPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBooksClassification() {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getBooksClassification(), new SampleProgressObserver<PreferenceSelectionData>(mView) {
            @Override
            public void onNext(PreferenceSelectionData data) {
                // A null response or null list sends nothing to the view.
                if (data == null || data.data == null)
                    return;
                PreferenceSelectionData listViewData = new PreferenceSelectionData();
                //every page display 8 classification, calculate count of page
                int count = (data.data.size() + 7) / 8 - 1;
                for (int i = 0; i <= count; i++) {
                    // The end index is capped at the list size, so the last page takes only the
                    // remainder instead of running past the end.
                    List<PreferenceSelectionData.BookClassification> bookInfoList = data.data.subList(i * 8,
                            data.data.size() < (i + 1) * 8 ? data.data.size() : (i + 1) * 8);
                    PreferenceSelectionData.PageData pageData = new PreferenceSelectionData.PageData();
                    // addAll copies the sublist's elements into the page's own item list.
                    pageData.itemData.addAll(bookInfoList);
                    listViewData.pageData.add(pageData);
                }
                mView.showBooksClassification(listViewData);
            }
        }));
    }

    @Override
    public void getBootConfig() {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getBootConfig(), new SampleProgressObserver<BootConfigData>(mView) {
            @Override
            public void onNext(BootConfigData data) {
                mView.saveConfigData(data);
            }
        }));
    }
}
