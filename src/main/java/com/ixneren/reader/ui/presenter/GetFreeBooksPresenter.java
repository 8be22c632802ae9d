/*
 * Fetches the logged-in user's free-book offer and claims chosen books. getFreeBooks returns at
 * once when nobody is logged in; otherwise it sends the token and device id, removes books already
 * claimed, and shows what is left. buyFreeBook sends a comma-separated id list and, after the
 * server reports success, records one subscribe event per id with the given recCode.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;
import app.util2.DeviceInfo;
import app.analytics.EventTracer;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.FreeBooksData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.GetFreeBooksContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class GetFreeBooksPresenter extends RxPresenter<GetFreeBooksContract.View> implements GetFreeBooksContract.Presenter<GetFreeBooksContract.View>{
    public BookApi mBookAPi;

    @Inject
    public GetFreeBooksPresenter(BookApi bookApi) {
        mBookAPi = bookApi;
    }

    @Override
    public void getFreeBooks() {
        //判断是否有缓存记录
        if (!ReaderApplication.getInstance().isLoggedIn()){
            return;
        }

        Map<String, String> params = new HashMap<>(3);
        params.put("appKey", "YOUR_APP_KEY");
        params.put("access_token", ReaderApplication.getInstance().getToken());
        params.put("device_flag", DeviceInfo.getDeviceUniqueId(ReaderApplication.getInstance()));
        addSubscrebe(CacheRx.subscribeWithCache(mBookAPi.getFreeBooks(params), new SampleProgressObserver<FreeBooksData>(mView) {
            @Override
            public void onNext(FreeBooksData freeBooksData) {
                // A null anywhere in this chain skips the filtering, and the object, even if it is
                // null, is still passed to the view.
                if (freeBooksData != null && freeBooksData.data != null && freeBooksData.data.books != null) {
                    for (int i=0; i<freeBooksData.data.books.size(); i++){
                        // After removing at i, decrementing i makes the loop recheck the element
                        // that moved into slot i; for [A claimed, B], A is removed, i goes to -1,
                        // and B is then checked at 0.
                        if(freeBooksData.data.books.get(i).freeBuyed){
                            freeBooksData.data.books.remove(i);
                            i--;
                        }
                    }
                }

                mView.showFreeBooks(freeBooksData);
            }
        }));
    }

    /**
     * 购买免费书籍
     */
    @Override
    public void buyFreeBook(final String ids, final String recCode) {
        Map<String, String> params = new HashMap<>(4);
        params.put("appKey", "YOUR_APP_KEY");
        params.put("access_token", ReaderApplication.getInstance().getToken());
        params.put("bookIds", ids);
        addSubscrebe(CacheRx.subscribeWithCache(mBookAPi.buyFreeBooks(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean data) {
                mView.showBuyFreeBooksResult(data);
                // For example, "12,34" records two subscribe events, one per id, each with
                // "100000" and the same recCode.
                String[] strList = ids.split(",");
                //添加订阅
                for (int i = 0; i < strList.length; i++) {
                    EventTracer.recordSubscribe(strList[i], "100000", recCode);
                }
            }
        }));
    }
}
