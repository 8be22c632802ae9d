/*
 * Fetches the topic list and passes it to the view. BookApi arrives through the injected
 * constructor, and getTopicList subscribes to the API call with a SampleProgressObserver bound to
 * mView, registering the subscription via addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.TopicListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.TopicContract;

import javax.inject.Inject;

public class TopicPresenter extends RxPresenter<TopicContract.View> implements TopicContract.Presenter<TopicContract.View> {
    public final String TAG = TopicPresenter.class.getSimpleName();
    public BookApi bookApi;
    @Inject
    public TopicPresenter(BookApi bookApi){
        this.bookApi=bookApi;
    }

    @Override
    public void getTopicList() {
        // No parameters are sent, and whatever onNext receives goes straight to showTopicList.
        addSubscrebe(RxUtils.subscribeWith(
                bookApi.getTopicList(),
                new SampleProgressObserver<TopicListResult>(mView) {
                    @Override
                    public void onNext(TopicListResult bookList) {
                        mView.showTopicList(bookList);
                    }
                }));
    }
}
