/*
 * Builds a string query map for the recommendation and category lists and sends it to one of two
 * BookApi endpoints, getEllaFen or getEllaFenLabel. The endpoint is chosen from the page number
 * and the type. Each request runs through CacheRx.subscribeWithCache, its disposable is added to
 * the presenter's subscriptions, and results reach the view through showItemDatas.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.DiscoverRecommendContract;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class DiscoverRecommendPresenter extends RxPresenter<DiscoverRecommendContract.View>
        implements DiscoverRecommendContract.Presenter<DiscoverRecommendContract.View> {

    public BookApi mBookApi;

    @Inject
    public DiscoverRecommendPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    @Override
    public void getData(String client, int page, long userId, int type, String space, String category) {
        Map map = new HashMap<>();
        map.put("client", client);
        // How space is sent depends on type: type 3 sends it as sex, type 9 sends it as category,
        // and any other type adds nothing. A null space also adds nothing.
        if (space != null) {
            if (type == 3) {
                map.put("sex", space);
            } else if (type == 9) {
                map.put("category", space);
            }
        }
        // Page 0 always uses getEllaFen with the caller's type, including type 9. The other
        // branches apply only from page 1 on.
        if (page == 0) {//查询好书推荐的接口
            map.put("type", "" + type);
            DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi
                            .getEllaFen(map),
                    new SampleProgressObserver<EllaFenData>(mView) {
                        @Override
                        public void onNext(EllaFenData data) {
                            mView.showItemDatas(data);
                        }
                    });
            addSubscrebe(disposable);
        } else if (type == 9) {
            map.put("type", "" + type);
            DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi
                            .getEllaFen(map),
                    new SampleProgressObserver<EllaFenData>(mView) {
                        @Override
                        public void onNext(EllaFenData data) {
                            mView.showItemDatas(null);
                        }
                    });
            addSubscrebe(disposable);
        } else {//查询分类全部信息的接口
            // From page 1 on, any type other than 9 uses the label endpoint with type fixed to 2,
            // whatever the caller passed. Example: page 2, type 3, space "a", category "b" sends
            // client, sex=a, page=2, type=2, key=b.
            map.put("page", "" + page);
            map.put("type", "2");
            // A null category sends no key at all, so the request is not narrowed by label.
            if (category != null) {
                map.put("key", category);
            }
            DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi
                            .getEllaFenLabel(map),
                    new SampleProgressObserver<EllaFenData>(mView) {
                        @Override
                        public void onNext(EllaFenData data) {
                            mView.showItemDatas(data);
                        }
                    });
            addSubscrebe(disposable);
        }
    }

}
