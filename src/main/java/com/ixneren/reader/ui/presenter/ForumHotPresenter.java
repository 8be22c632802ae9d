/*
 * Backs the hot forum list: it fetches a page of hot groups and sends an attention change with a
 * given status for one group. Both requests go through CacheRx.subscribeWithCache, register their
 * disposables with addSubscrebe, and pass their results to the view.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.ForumHot;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ForumHotContract;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import javax.inject.Inject;

public class ForumHotPresenter extends RxPresenter<ForumHotContract.View>
        implements ForumHotContract.Presenter<ForumHotContract.View> {

    public BookApi mBookApi;

    @Inject
    public ForumHotPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    @Override
    public void addAttention(long groupId, int status) {
        // All values are sent as strings. attentionType is fixed to group, and the same word is
        // also passed as the first argument of addAttention.
        HashMap map = new HashMap<>();
        map.put("access_token", "1");
        map.put("attentionType", "group");
        map.put("groupId", "" + groupId);
        map.put("status", "" + status);
        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi
                        .addAttention("group", map),
                new SampleProgressObserver<AddAttentionResult>(mView) {
                    @Override
                    public void onNext(AddAttentionResult data) {
                        mView.showAddAttentionResult(data);
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void getForumHotData(int pn, int type) {
        // pn and type are passed through unchanged, and the third argument is always 20.
        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi
                        .getForumHot(pn, type, 20),
                new SampleProgressObserver<ForumHot>(mView) {
                    @Override
                    public void onNext(ForumHot data) {
                        mView.showForumHot(data);
                    }
                });
        addSubscrebe(disposable);
    }
}
