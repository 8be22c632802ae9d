/*
 * Loads topic details and changes the user's follow state for a topic, reporting each result to
 * the view. Each method builds a string map of request parameters and subscribes to the matching
 * BookApi call through RxUtils.subscribeWith, using a SampleProgressObserver bound to mView. It
 * then registers the subscription with addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.TopicDetailResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.TopicDetailContract;

import java.util.HashMap;

import javax.inject.Inject;

public class TopicDetailPresenter extends RxPresenter<TopicDetailContract.View> implements TopicDetailContract.Presenter<TopicDetailContract.View> {

    public final String TAG = TopicDetailPresenter.class.getSimpleName();

    public BookApi mBookApi;

    @Inject
    public TopicDetailPresenter(BookApi bookApi){
        this.mBookApi = bookApi;
    }

    /**
     * Looks a topic up by numeric id. The id goes as its own argument and the map carries only the
     * token.
     */
    @Override
    public void getTopicList(long topicId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token","1");
        addSubscrebe(RxUtils.subscribeWith(mBookApi.getTopicDetail(topicId, params), new SampleProgressObserver<TopicDetailResult>(mView) {
            @Override
            public void onNext(TopicDetailResult data) {
                mView.showTopicList(data);
            }
        }));
    }

    /**
     * Does the same lookup by topic name instead: the name travels inside the parameter map and
     * the API overload without an id is used. Both overloads report to showTopicList.
     */
    @Override
    public void getTopicList(String topicName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name",topicName);
        params.put("access_token","1");
        addSubscrebe(RxUtils.subscribeWith(mBookApi.getTopicDetail(params), new SampleProgressObserver<TopicDetailResult>(mView) {
            @Override
            public void onNext(TopicDetailResult data) {
                mView.showTopicList(data);
            }
        }));
    }

    /**
     * Numbers are turned into strings by concatenation, so topicId 42 and status 1 are sent as
     * "42" and "1". The kind "topic" is passed both as the first API argument and as
     * attentionType.
     */
    @Override
    public void addAttention(long topicId, int status) {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", "1");
        params.put("attentionType", "topic");
        params.put("topicId", topicId + "");
        params.put("status", status + "");
        addSubscrebe(RxUtils.subscribeWith(
                mBookApi.addAttention("topic", params),
                new SampleProgressObserver<AddAttentionResult>(mView) {
                    @Override
                    public void onNext(AddAttentionResult data) {
                        mView.showAddAttentionResult(data);
                    }
                }));

    }
}
