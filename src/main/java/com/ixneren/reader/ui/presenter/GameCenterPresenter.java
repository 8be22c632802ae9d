/*
 * Loads game center data and hands the response unchanged to the view's showGameCenter. When a
 * user is logged in, the request carries their id as "uid"; otherwise the parameter map is sent
 * empty.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;
import app.util2.UserSession;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.GameCenterResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.GameCenterContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class GameCenterPresenter extends RxPresenter<GameCenterContract.View> implements
        GameCenterContract.Presenter<GameCenterContract.View> {

    public BookApi bookApi;

    @Inject
    public GameCenterPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getGameCenterData() {
        Map<String, String> params = new HashMap<>();
        if (UserSession.getInstance().isLoggedIn()){
            params.put("uid", UserSession.getInstance().getUserId() + "");
        }
        // The third argument is a key made of a fixed prefix plus the user id, so it differs per
        // user; getUserId is called here whether or not anyone is logged in.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getGameCenterData(params),
                new SampleProgressObserver<GameCenterResult>(mView) {
                    @Override
                    public void onNext(GameCenterResult data) {
                        mView.showGameCenter(data);
                    }
                }, "discover-finished-book" + UserSession.getInstance().getUserId()));
    }
}
