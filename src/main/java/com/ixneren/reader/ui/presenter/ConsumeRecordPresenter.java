/*
 * Presenter for purchase history, covering both audio chapter subscriptions and general
 * consumption records. Both methods build a parameter map, call BookApi, and subscribe through
 * CacheRx.subscribeWithCache with a SampleProgressObserver bound to mView. Results are passed to
 * the view's show methods.
 */
package com.ixneren.reader.ui.presenter;

import android.text.TextUtils;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.model.audio.AudioConsumeRecordResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ConsumeRecordContract;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConsumeRecordPresenter extends RxPresenter<ConsumeRecordContract.View> implements ConsumeRecordContract.Presenter<ConsumeRecordContract.View> {

    public final String TAG = ConsumeRecordPresenter.class.getSimpleName();
    public BookApi bookApi;

    @Inject
    public ConsumeRecordPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getAudioConsumeRecord(int offset, int year, int month) {

        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("count", 20);
        requestJson.addProperty("year", year);
        requestJson.addProperty("offset", offset);
        requestJson.addProperty("month", month);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson.toString());

        // The audio request always asks for 20 records starting at offset. year and month are sent
        // even when they are zero.
        Map<String, Object> param = new HashMap<>();
        param.put("count", 20);
        param.put("year", year);
        param.put("offset", offset);
        param.put("month", month);

        Observable audioConsumeRecordObserver = bookApi.getAudioChapterSubscriptionRecord(param);
        addSubscrebe(CacheRx
                .subscribeWithCache(audioConsumeRecordObserver, new SampleProgressObserver<AudioConsumeRecordResult>(mView) {
                    @Override
                    public void onNext(@NonNull AudioConsumeRecordResult audioConsumeRecordResult) {
                        // A response with null data is reported as an error through the view
                        // instead of being shown, so showAudioConsumeRecord only ever receives a
                        // non-null getData().
                        if (audioConsumeRecordResult.getData() != null) {
                            mView.showAudioConsumeRecord(audioConsumeRecordResult);
                        } else {
                            mView.showError(new IllegalStateException("data is null"));
                        }
                    }
                }));

    }

    @Override
    public void getConsumeRecord(int page, int year, int month, String type) {
        // Values are sent as strings. page is always included, while the filters are added only
        // when set.
        Map<String, String> param = new HashMap<>();
        param.put("page", page + "");
        // A year or month of zero or less means no filter and is left out. For example, page 2,
        // year 0, month 5, type "" sends only {page: "2", month: "5"}.
        if (year > 0) {
            param.put("year", year + "");
        }
        if (month > 0) {
            param.put("month", month + "");
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either one drops the type filter.
        if (!TextUtils.isEmpty(type)) {
            param.put("type", type + "");
        }
        Observable consumeRecordObserver = bookApi.getConsumeRecord(param);
        addSubscrebe(CacheRx
                .subscribeWithCache(consumeRecordObserver, new SampleProgressObserver<ConsumeRecordResult>(mView) {
                    @Override
                    public void onNext(ConsumeRecordResult consumeRecordResult) {
                        mView.showConsumeRecord(consumeRecordResult);
                    }
                }));
    }
}
