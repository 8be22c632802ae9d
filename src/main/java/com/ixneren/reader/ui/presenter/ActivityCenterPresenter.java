/*
 * Fetches the activity list from BookApi and hands the result unchanged to the view's
 * showActivityList; the request is wrapped by CacheRx.subscribeWithCache and registered through
 * addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.ActivityListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ActivityCenterContract;

import javax.inject.Inject;

public class ActivityCenterPresenter extends RxPresenter<ActivityCenterContract.View>
        implements ActivityCenterContract.Presenter {

    public BookApi bookApi;

    @Inject
    public ActivityCenterPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getActivityList() {
        // Only onNext is overridden, so every other outcome of the request is left to
        // SampleProgressObserver, which is given the view.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getActivityList(), new SampleProgressObserver<ActivityListResult>(mView) {
            @Override
            public void onNext(ActivityListResult activityListResult) {
                mView.showActivityList(activityListResult);
            }
        }));
    }
}
