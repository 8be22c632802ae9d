/*
 * Loads forum home data for the view. Page 0 zips the top request, keyed by banner, with the first
 * page of hot posts. Each hot post is wrapped as its own type-3 DataBean, and only the first one
 * is flagged showTitle. Later pages fetch only hot posts, wrapped the same way but without the
 * flag.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.DiscoverForumData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.DiscoverForumContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 论坛首页
 */
public class DiscoverForumPresenter extends RxPresenter<DiscoverForumContract.View> implements DiscoverForumContract.Presenter<DiscoverForumContract.View> {
    public BookApi mBookApi;

    @Inject
    public DiscoverForumPresenter(BookApi mBookApi) {
        this.mBookApi = mBookApi;
    }


    @Override
    public void getForumData(String banner, int page, int pageSize) {
        if (page == 0) {
            //置顶帖
            Map<String, String> topMap = new HashMap<>();
            topMap.put("banner", banner);
            //热门帖
            Map<String, String> hotMap = new HashMap<>();
            hotMap.put("page", "1");
            hotMap.put("num", pageSize + "");
            // Top groups of type 3, or with a null or empty lists, are skipped, so type 3 rows in
            // the result come only from the hot posts appended below; both requests must succeed
            // for zip to emit.
            addSubscrebe(CacheRx.subscribeWithCache(Observable.zip(mBookApi.getDiscoverForum(topMap), mBookApi.getDiscoverForumMore(hotMap), (webViewData, launchConfig) -> {
                DiscoverForumData resultData = new DiscoverForumData();
                for (int i = 0; i < webViewData.data.size(); i++) {
                    if (webViewData.data.get(i).type == 3
                            || webViewData.data.get(i).lists == null
                            || webViewData.data.get(i).lists.size() <= 0) {
                        continue;
                    }
                    resultData.data.add(webViewData.data.get(i));
                }
                for (int i = 0; launchConfig.data != null && i < launchConfig.data.size(); i++) {
                    // dataBean.lists is used without being assigned here, so DataBean has to
                    // supply its own list.
                    DiscoverForumData.DataBean dataBean = new DiscoverForumData.DataBean();
                    int type = launchConfig.data.get(i).type;
                    dataBean.type = 3;
                    // The flag is set on the post object itself, and only on the first hot post of
                    // page 0.
                    if (i == 0) {
                        launchConfig.data.get(0).showTitle = true;
                    }
                    dataBean.lists.add(launchConfig.data.get(i));
                    resultData.data.add(dataBean);
                }
                return resultData;
            }), new SampleProgressObserver<DiscoverForumData>(mView) {
                @Override
                public void onNext(DiscoverForumData result) {
                    mView.showForumData(result);
                }

            }));
        } else {
            // A page of 1 in the view requests server page 2; the top request is not repeated.
            Map<String, String> hotMap = new HashMap<>();
            hotMap.put("page", (page + 1) + "");
            hotMap.put("num", pageSize + "");
            addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getDiscoverForumMore(hotMap)
                            .map(webViewData -> {
                                DiscoverForumData resultData = new DiscoverForumData();
                                for (int i = 0; webViewData.data != null && i < webViewData.data.size(); i++) {
                                    DiscoverForumData.DataBean dataBean = new DiscoverForumData.DataBean();
                                    int type = webViewData.data.get(i).type;
                                    dataBean.type = 3;
                                    dataBean.lists.add(webViewData.data.get(i));
                                    resultData.data.add(dataBean);
                                }
                                return resultData;
                            })
                    , new SampleProgressObserver<DiscoverForumData>(mView) {
                        @Override
                        public void onNext(DiscoverForumData result) {
                            mView.showForumData(result);
                        }
                    }));
        }
    }

}
