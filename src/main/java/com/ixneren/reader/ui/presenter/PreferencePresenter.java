/*
 * Fetches the current session user's channel hobby groups, reorders them and shows them, and saves
 * chosen channel ids with the application token and an app key. Both requests subscribe through
 * CacheRx.subscribeWithCache and are registered with addSubscrebe. The view receives the response
 * objects themselves, not copies.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;
import app.util2.UserSession;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.SetPreferenceResult;
import com.ixneren.reader.model.UserHobbyRequest;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.PreferenceContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PreferencePresenter extends RxPresenter<PreferenceContract.View> implements PreferenceContract.Presenter<PreferenceContract.View> {
    public BookApi bookApi;

    @Inject
    public PreferencePresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getUserHobbies() {
        String debug = "1";
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getUserHobby(debug, UserSession.getInstance().getUserId()),
                new SampleProgressObserver<UserHobbyRequest>(mView) {
                    @Override
                    public void onNext(UserHobbyRequest model) {
                        // The response's own list is reordered in place, so the view receives the
                        // reordered model; for example, [A, B, C] becomes [B, C, A].
                        List<List<UserHobbyRequest.DataBean.ChannelBean>> dataList = model.data.channel;
                        // move the first channel group to the end
                        List<UserHobbyRequest.DataBean.ChannelBean> maleChannel = dataList.remove(0);
                        dataList.add(maleChannel);
                        mView.showUserHobbies(model);
                    }
                }));
    }

    @Override
    public void setPreference(String channelIds) {
        String token = ReaderApplication.getInstance().getToken();
        String appKey = "YOUR_APP_KEY";
        Map<String, String> params = new HashMap<>();
        params.put("channelIds", channelIds);
        params.put("appKey", appKey);
        params.put("access_token", token);
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.setUserHobby(params), new SampleProgressObserver<SetPreferenceResult>(mView) {
            @Override
            public void onNext(SetPreferenceResult model) {
                mView.onSetedPreference(model);
            }
        }));
    }
}
