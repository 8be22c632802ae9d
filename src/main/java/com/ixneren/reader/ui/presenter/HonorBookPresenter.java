/*
 * Fetches honor data for one book through the injected BookApi and hands the HonorBookResult to
 * the attached view. The observer is built with mView when getBookHonor runs and reads mView again
 * when the reply arrives, so a view should be attached for the whole request.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.HonorBookResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.HonorBookContract;

import javax.inject.Inject;

public class HonorBookPresenter extends RxPresenter<HonorBookContract.View> implements HonorBookContract.Presenter {

    public BookApi bookApi;

    /**
     * Seven drawable resource ids, gift_1 through gift_7 in that order, so index 0 is gift_1 and
     * index 6 is gift_7.
     */
    public final int[] images = {R.drawable.gift_1, R.drawable.gift_2, R.drawable.gift_3
            , R.drawable.gift_4, R.drawable.gift_5, R.drawable.gift_6
            , R.drawable.gift_7};

    @Inject
    public HonorBookPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookHonor(String bookId) {
        addSubscrebe(RxUtils.subscribe(bookApi.getBookHonor(bookId), new SampleProgressObserver<HonorBookResult>(mView) {
            @Override
            public void onNext(HonorBookResult honorBookResult) {
                mView.showBookHonor(honorBookResult);
            }
        }));
    }
}
