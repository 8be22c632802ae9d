/*
 * Loads one page of posts for a topic and shows it in the view. getTopicPostList assembles query
 * parameters and subscribes to BookApi.getTopicPostList with a SampleProgressObserver tied to
 * mView. It adjusts an empty first page before handing it on.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.ForumPostData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.TopicFragmentContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class TopicFragmentPresenter extends RxPresenter<TopicFragmentContract.View> implements TopicFragmentContract.Presenter<TopicFragmentContract.View> {

    public BookApi mBookApi;

    @Inject
    public TopicFragmentPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    @Override
    public void getTopicPostList(long topicId, int type, int page, String order) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "-1");
        // The page is sent as a decimal string, so page 3 becomes "3". num is always "20", and
        // order is passed through unchanged.
        params.put("page", page + "");
        params.put("num", "20");
        params.put("order", order);
        addSubscrebe(RxUtils.subscribeWith(mBookApi.getTopicPostList(topicId, params), new SampleProgressObserver<ForumPostData>(mView) {
            @Override
            public void onNext(ForumPostData data) {
                // An empty first page still gets one placeholder item
                if (page == 1 && (data.data == null || data.data.size() == 0)) {
                    data = new ForumPostData();
                    Comment comment = new Comment();
                    data.data.add(comment);
                }
                mView.showTopicListInfo(data);
            }
        }));
    }

}
