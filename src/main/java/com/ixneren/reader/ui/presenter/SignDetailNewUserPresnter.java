/*
 * Loads new-user sign-in data and claims its awards. getSignData sends a map with access_token set
 * to "1" and passes the NewUserSignResult to showSignData. getSignAward passes the BaseBean reply
 * to showSignAwardData. Both requests go through CacheRx with view-bound observers and are
 * registered with addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.NewUserSignResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.SignDetailNewUserContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SignDetailNewUserPresnter extends RxPresenter<SignDetailNewUserContract.View> implements SignDetailNewUserContract.Presenter<SignDetailNewUserContract.View> {
    public BookApi bookApi;

    @Inject
    public SignDetailNewUserPresnter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getSignData() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", "1");
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getNewUserSign(params), new SampleProgressObserver<NewUserSignResult>(mView) {
            @Override
            public void onNext(NewUserSignResult newUserSignResult) {
                mView.showSignData(newUserSignResult);
            }
        }));
    }

    @Override
    public void getSignAward(String iner_id) {
        // The award call passes "1" as its first argument and forwards iner_id unchanged as the
        // second.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getNewUserSignAwardData("1", iner_id), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean signAwardResult) {
                mView.showSignAwardData(signAwardResult);
            }
        }));
    }
}
