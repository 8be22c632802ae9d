/*
 * Backs the topic search screen. getHotTopic passes a page of hot topics straight to the view.
 * searchTopic fetches matches for a name and makes sure the typed name itself is offered as an
 * entry. Both requests go through CacheRx with view-bound observers.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.TopicsResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.SearchTopicContract;

import java.util.ArrayList;

import javax.inject.Inject;

public class SearchTopicPresenter extends RxPresenter<SearchTopicContract.View> implements SearchTopicContract.Presenter<SearchTopicContract.View> {

    public BookApi mBookApi;

    @Inject
    public SearchTopicPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    @Override
    public void getHotTopic(int page) {
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getHotTopic(page), new SampleProgressObserver<TopicsResult>(mView) {
            @Override
            public void onNext(TopicsResult topicsResult) {
                mView.showHotTopic(topicsResult);
            }
        }));
    }

    @Override
    public void searchTopic(String topicName) {
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getSearchTopic(topicName), new SampleProgressObserver<TopicsResult>(mView) {
            @Override
            public void onNext(TopicsResult topicsResult) {
                // Builds a candidate entry for the typed text with itemType 1. For example,
                // topicName cat becomes "#cat#".
                TopicsResult.DataBean dataBean = new TopicsResult.DataBean();
                dataBean.name = "#" + topicName + "#";
                dataBean.itemType = 1;
                boolean isExist = false;
                if (topicsResult.data != null && topicsResult.data.size() > 0) {
                    for (int i = 0; i < topicsResult.data.size(); i++) {
                        // The check is an exact string match on the wrapped name. If any result
                        // already equals "#cat#", the candidate is dropped. Otherwise it is
                        // inserted at position 0, ahead of the server results.
                        if (topicsResult.data.get(i).name.equals(dataBean.name)) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        topicsResult.data.add(0, dataBean);
                    }
                } else {
                    // A null or empty result becomes a one-item list that holds just the
                    // candidate.
                    topicsResult.data = new ArrayList<>();
                    topicsResult.data.add(dataBean);
                }
                mView.showSearchResult(topicsResult);
            }
        }));
    }
}
