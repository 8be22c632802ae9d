/*
 * Presenter for the community feed and for following authors. For page 1 it zips the
 * recommendation data with the first page of posts and inserts up to three special cards into the
 * post list before showing it. Later pages show the plain post list. Feed results are cached under
 * "MAIN_COMMUNITY" plus the page number. A follow change updates the AuthorInfo object in place
 * and broadcasts a NotifyDataChangedEvent on the default EventBus, so the list row at that
 * position can refresh.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;
import app.analytics.EventTracer;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.DiscoverCommunityPostListData;
import com.ixneren.reader.model.DiscoverCommunityRecommendData;
import com.ixneren.reader.model.base.AuthorInfo;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.NotifyDataChangedEvent;
import com.ixneren.reader.ui.contract.CommunityContract;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CommunityPresenter extends RxPresenter<CommunityContract.View> implements CommunityContract.Presenter<CommunityContract.View> {
    public static String TAG = "CommunityPresenter";
    public BookApi bookApi;

    @Inject
    public CommunityPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void addAttention(int position, AuthorInfo authorInfo, int toState) {
        // toState is sent as the requested follow status, and the server's returned status is what
        // gets stored below.
        HashMap<String, String> param = new HashMap<>();
        param.put("access_token", "1");
        param.put("followUserId", authorInfo.userId + "");
        param.put("status", toState + "");
        Observable obs = bookApi.addAttention("user", param);
        addSubscrebe(CacheRx.subscribeWithCache(obs, new SampleProgressObserver<AddAttentionResult>(mView) {
            @Override
            public void onNext(AddAttentionResult addAttentionResult) {
                EventTracer.recordAuthorView(String.valueOf(authorInfo.userId));
                // This mutates the shared AuthorInfo in place, so any adapter holding the same
                // object sees the new follow state.
                authorInfo.isFollowed = addAttentionResult.data.status;
                // The event is posted before the view callback, so list listeners refresh the row
                // at position first.
                EventBus.getDefault().post(new NotifyDataChangedEvent(position));
                mView.showAddAttentionResult(addAttentionResult);
            }
        }));
    }

    @Override
    public void getCommunityList(int page) {
        if (page == 1) {
            // The zip emits only after both requests have emitted, and an error from either
            // request fails the whole first page.
            Observable obs = Observable.zip(bookApi.getDiscoverCommunityRecommend(),
                    bookApi.getDiscoverCommunityPostList("2018-12-25", page),
                    (discoverCommunityRecommendData, discoverCommunityPostListData) -> {
                        // This captures the post count before any cards are inserted, and later
                        // placement checks compare against this original count.
                        int codideSize = discoverCommunityPostListData.data.lists.size();
                        DiscoverCommunityRecommendData.DataBean dataBean = discoverCommunityRecommendData.data;

                        int current = 0;

                        // The group card (itemType 90) always goes to index 0 when present,
                        // because current is 1 at this point.
                        if ( null != dataBean.groups && null != dataBean.groups.lists && dataBean.groups.lists.size() > 0){
                            current++;
                            Comment comment = new Comment();
                            comment.groupInfos = dataBean.groups.lists;
                            comment.itemType = 90;
                            discoverCommunityPostListData.data.lists.add(current - 1, comment);
                        }

                        if ( null != dataBean.hotUser && null != dataBean.hotUser.lists && dataBean.hotUser.lists.size() >0){
                            current++;
                            Comment comment = new Comment();
                            comment.itemType = 91;
                            comment.authors = dataBean.hotUser.lists;
                            // one card after every two posts, or at the end when there are too few posts
                            int index = 0;
                            // realIndex is the number of cards already inserted. If the groups
                            // card exists, realIndex is 1, and with at least 2 posts the index is
                            // 1*2+1 = 3, which is after the group card and two posts. If there is
                            // no groups card, realIndex is 0 and the card goes to index 0.
                            int realIndex = current - 1;
                            if (codideSize >= realIndex * 2) {
                                index = realIndex * 2 + realIndex;
                            } else {
                                index = discoverCommunityPostListData.data.lists.size();
                            }
                            discoverCommunityPostListData.data.lists.add(index, comment);
                        }


                        // Same placement rule for the topic card (itemType 92). With both earlier
                        // cards present, realIndex is 2 and at least 4 posts are needed, giving
                        // index 6: [group, p1, p2, hotUser, p3, p4, topic, ...]. With fewer posts
                        // the card is appended at the end.
                        if ( null != dataBean.hotTopic && null != dataBean.hotTopic.lists && dataBean.hotTopic.lists.size() >0){
                            current ++;
                            Comment comment = new Comment();
                            comment.itemType = 92;
                            comment.topics = dataBean.hotTopic.lists;
                            int index = 0;
                            int realIndex = current - 1;
                            if (codideSize >= realIndex * 2) {
                                index = realIndex * 2 + realIndex;
                            } else {
                                index = discoverCommunityPostListData.data.lists.size();
                            }
                            discoverCommunityPostListData.data.lists.add(index, comment);
                        }
                        return discoverCommunityPostListData;
                    });
            // The cache key includes the page, so page 1 caches the list with cards already
            // inserted, separately from later pages.
            addSubscrebe(CacheRx.subscribeWithCache(obs,
                    new SampleProgressObserver<DiscoverCommunityPostListData>(mView) {
                        @Override
                        public void onNext(DiscoverCommunityPostListData data) {
                            mView.showCommunityData(data);
                        }
                    }, "MAIN_COMMUNITY" + page));
        } else {
            // Pages after the first carry no inserted cards.
            Observable obs =bookApi.getDiscoverCommunityPostList("2018-12-25", page);
            addSubscrebe(CacheRx.subscribeWithCache(obs,
                    new SampleProgressObserver<DiscoverCommunityPostListData>(mView) {
                        @Override
                        public void onNext(DiscoverCommunityPostListData data) {
                            mView.showCommunityData(data);
                        }

                    }, "MAIN_COMMUNITY" + page));
        }
    }
}
