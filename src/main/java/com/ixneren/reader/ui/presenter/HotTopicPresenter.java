/*
 * Loads pages of hot topics and follows or unfollows a topic through the injected BookApi. Each
 * reply goes to the attached view. Both calls wrap their request in a SampleProgressObserver bound
 * to the current view and pass the subscription to addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.TopicsResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.HotTopicContract;

import java.util.HashMap;

import javax.inject.Inject;

public class HotTopicPresenter extends RxPresenter<HotTopicContract.View> implements HotTopicContract.Presenter<HotTopicContract.View> {

    public BookApi mBookApi;

    @Inject
    public HotTopicPresenter(BookApi bookApi) {
        mBookApi = bookApi;
    }

    @Override
    public void getHotTopic(int page, int type) {
        // The page and type go through unchanged, with a fixed 20 as the third argument of
        // getHotTopic.
        addSubscrebe(
                RxUtils.subscribe(mBookApi.getHotTopic(page, type, 20), new SampleProgressObserver<TopicsResult>(mView) {
                    @Override
                    public void onNext(TopicsResult topicsResult) {
                        mView.showHotTopic(topicsResult);
                    }
                })
        );
    }

    @Override
    public void addAttention(long topicId, int status) {
        // All form values are strings, so topicId and status become text by concatenation; for
        // example topicId 42 and status 1 give "42" and "1". "topic" is sent both as the first
        // argument and as attentionType.
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("access_token", "1");
        stringStringHashMap.put("attentionType", "topic");
        stringStringHashMap.put("topicId", topicId + "");
        stringStringHashMap.put("status", status + "");
        addSubscrebe(
                RxUtils.subscribe(mBookApi.addAttention("topic", stringStringHashMap), new SampleProgressObserver<AddAttentionResult>(mView) {
                    @Override
                    public void onNext(AddAttentionResult addAttentionResult) {
                        mView.showAddAttentionResult(addAttentionResult);
                    }
                })
        );
    }
}
