/*
 * Loads the followed-posts feed as DiscoverForumData for the view. The first page zips two
 * requests: pinned entries, filtered to type 4, come first and are followed by the followed posts.
 * Later pages fetch only the followed posts. Each followed post is wrapped in its own one-item
 * DataBean of type 5, and the zero-based page is sent as page+1.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.DiscoverForumData;
import com.ixneren.reader.model.DiscoverPostData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.DiscoverAttentionContract;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 关注帖子列表处理
 */
public class DiscoverAttentionPresenter extends RxPresenter<DiscoverAttentionContract.View> implements DiscoverAttentionContract.Presenter<DiscoverAttentionContract.View> {
    public BookApi mBookApi;

    @Inject
    public DiscoverAttentionPresenter(BookApi mBookApi) {
        this.mBookApi = mBookApi;
    }

    @Override
    public void getPageData(int page, int pageSize) {
        if (page == 0) {
            //置顶帖
            Map<String, String> topMap = new HashMap<>();
            topMap.put("access_token", "1");
            //关注的帖子
            Map<String, String> followMap = new HashMap<>();
            followMap.put("access_token", "1");
            followMap.put("page", (page + 1) + "");
            followMap.put("num", pageSize + "");
            // zip emits only after both requests succeed, so if either fails no first-page data
            // reaches showPageData; the first argument is the pinned response and the second the
            // followed posts.
            addSubscrebe(CacheRx.subscribeWithCache(Observable.zip(mBookApi.getDiscoverAttention(topMap), mBookApi.getDiscoverAttentionMore(followMap), new BiFunction<DiscoverForumData, DiscoverPostData, DiscoverForumData>() {
                @Override
                public DiscoverForumData apply(DiscoverForumData webViewData, DiscoverPostData launchConfig) {
                    DiscoverForumData resultData = new DiscoverForumData();
                    // The pinned response's data list is read without a null check, unlike the
                    // followed list below.
                    for (int i = 0; i < webViewData.data.size(); i++) {
                        if (webViewData.data.get(i).type == 4) {
                            resultData.data.add(webViewData.data.get(i));
                        }
                    }
                    if (launchConfig.data != null) {
                        for (Comment commentBean : launchConfig.data) {
                            // Each followed post gets a fresh list holding only that post, so one
                            // post becomes one row.
                            DiscoverForumData.DataBean dataBean = new DiscoverForumData.DataBean();
                            dataBean.type = 5;
                            dataBean.lists = new ArrayList<>();
                            dataBean.lists.add(commentBean);
                            resultData.data.add(dataBean);
                        }
                    }

                    return resultData;
                }
            }), new SampleProgressObserver<DiscoverForumData>(mView) {
                @Override
                public void onNext(DiscoverForumData result) {
                    mView.showPageData(result);
                }

            }));
        } else {
            Map<String, String> followMap = new HashMap<>();
            followMap.put("access_token", "1");
            followMap.put("page", (page + 1) + "");
            followMap.put("num", pageSize + "");
            // Later pages skip the pinned request; a null data list yields an empty result instead
            // of an error.
            addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getDiscoverAttentionMore(followMap).map(new Function<DiscoverPostData, DiscoverForumData>() {
                @Override
                public DiscoverForumData apply(DiscoverPostData webViewData) {
                    DiscoverForumData resultData = new DiscoverForumData();
                    if (webViewData.data != null) {
                        for (Comment commentBean : webViewData.data) {
                            DiscoverForumData.DataBean dataBean = new DiscoverForumData.DataBean();
                            dataBean.type = 5;
                            dataBean.lists = new ArrayList<>();
                            dataBean.lists.add(commentBean);
                            resultData.data.add(dataBean);
                        }
                    }
                    return resultData;
                }
            }), new SampleProgressObserver<DiscoverForumData>(mView) {
                @Override
                public void onNext(DiscoverForumData result) {
                    mView.showPageData(result);
                }
            }));
        }


    }
}
