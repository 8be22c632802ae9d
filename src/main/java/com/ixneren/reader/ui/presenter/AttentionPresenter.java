/*
 * Loads and changes a user's follow and collection lists for an attention screen. getUserAttention
 * picks one of two BookApi endpoints by type and delivers an AttentionResult whose items carry an
 * itemType that tells the view what kind of row each item is. addAttention and collect send follow
 * or collect toggles and return the caller's list position so the view can update that one row.
 * Each request is wrapped by CacheRx.subscribeWithCache and registered with addSubscrebe, and
 * results reach the view only in onNext.
 */
package com.ixneren.reader.ui.presenter;

import android.text.TextUtils;

import app.analytics.EventTracer;
import app.util2.CacheRx;
import app.util2.StringUtil2;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.AttentionResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.CollectionList;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.AttentionContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AttentionPresenter extends RxPresenter<AttentionContract.View>
        implements AttentionContract.Presnter<AttentionContract.View> {

    public BookApi mBookApi;

    @Inject
    public AttentionPresenter(BookApi bookApi) { mBookApi = bookApi; }

    @Override
    public void getUserAttention(final String attentionType, int page, int pageSize) {
        // Paging is sent as decimal strings: page 2 and pageSize 20 become "2" and "20".
        Map<String, String> query = new HashMap<>(2);
        query.put("access_token","1");
        query.put("page", page + "");
        query.put("num", pageSize + "");
        // "list" selects the collection endpoint, whose CollectionList is repackaged below into
        // the AttentionResult shape the other types already use, so the view has a single
        // showUserAttention path.
        if ("list".equals(attentionType)) {
            query.put("type", "1");
            addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getUserCollectionList(query), new SampleProgressObserver<CollectionList>(mView) {
                @Override
                public void onNext(CollectionList collectionList) {
                    AttentionResult attentionResult = new AttentionResult();
                    List<AttentionResult.DataBean> items = new ArrayList<>();
                    // A missing data or items block still yields an empty list rather than null,
                    // so the view gets a result either way.
                    if (collectionList.data != null && collectionList.data.items != null) {
                        for (int i = 0; i < collectionList.data.items.size(); i++) {
                            AttentionResult.DataBean item = new AttentionResult.DataBean();
                            item.collectionItem = collectionList.data.items.get(i);
                            // Collection rows get itemType 3, beside the 0, 1 and 2 set below for
                            // topic, group and user.
                            item.itemType = 3;
                            items.add(item);
                        }
                        // kpath is copied only when non-empty; otherwise it keeps the new object's
                        // default.
                        if (!StringUtil2.isEmpty(collectionList.data.kpath)) {
                            attentionResult.kpath = collectionList.data.kpath;
                        }
                    }
                    attentionResult.data = items;
                    mView.showUserAttention(attentionResult);
                }
            }));
        } else {
            // Any other type is passed to the endpoint as it is, and the server's AttentionResult
            // is kept with only its itemType fields rewritten.
            addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getUserAttention(attentionType, query), new SampleProgressObserver<AttentionResult>(mView) {
                @Override
                public void onNext(AttentionResult attentionResult) {
                    List<AttentionResult.DataBean> items = attentionResult.data;
                    if (items != null && items.size() > 0) {
                        for (int i = 0; i < attentionResult.data.size(); i++) {

                            // A type other than topic, group or user matches no case and leaves
                            // each itemType as parsed. attentionType must not be null here, since
                            // a switch on a null String throws NullPointerException once items
                            // arrive.
                            switch (attentionType) {
                                case "topic":
                                    attentionResult.data.get(i).itemType = 0;
                                    break;
                                case "group":
                                    attentionResult.data.get(i).itemType = 1;
                                    break;
                                case "user":
                                    attentionResult.data.get(i).itemType = 2;
                                    break;
                            }
                        }
                    }
                    mView.showUserAttention(attentionResult);
                }
            }));
        }
    }

    /**
     * 关注/取消关注
     */
    @Override
    public void addAttention(final String type, final long id , final int status, final int pos) {
        Map<String,String> params = new HashMap<>();

        params.put("access_token", "1");
        params.put("attentionType", type);
        // The id goes under a type-specific key, so an unknown type sends the request with no id
        // key at all.
        switch(type){
            case "topic":
                params.put("topicId", id+"");
                break;
            case "group":
                params.put("groupId", id+"");
                break;
            case "user":
                params.put("followUserId", id+"");
                break;
        }
        // status and pos are not interpreted here: status goes to the server as a string, and pos
        // comes back in the callback.
        params.put("status", status+"");

        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.addAttention(type, params), new SampleProgressObserver<AddAttentionResult> (mView) {
            @Override
            public void onNext(AddAttentionResult addAttentionResult) {
                //统计关注作者(用户)
                if(TextUtils.equals(type,"user")){
                    // Recorded only after a successful response and only for user follows, with
                    // the id turned into a string.
                    EventTracer.recordAuthorView(String.valueOf(id));
                }
                mView.showAddAttentionResult(addAttentionResult, pos);
            }
        }));
    }

    /**
     * 收藏/取消收藏
     *
     * @param groupId  圈子id
     * @param threadId 帖子id
     * @param status   操作
     */
    @Override
    public void collect(final long groupId, final long threadId, final int status, final int pos) {
        Map<String, String> params = new HashMap<>();
        // Unlike the other requests in this class, no access_token is added.
        params.put("threadId", String.valueOf(threadId));
        params.put("groupId", String.valueOf(groupId));
        params.put("status", String.valueOf(status));
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.collectThread(params), new SampleProgressObserver<BaseBean> (mView) {
            @Override
            public void onNext(BaseBean baseBean) {
                // The view gets the requested status and pos, not anything read from baseBean, so
                // it treats reaching onNext as success.
                mView.collectSuccess(status, pos);
            }
        }));
    }
}
