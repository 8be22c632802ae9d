/*
 * Declares the presenter and view roles for the audio download screen. The presenter loads an
 * album's chapter list, a cached-only chapter page, a download price and a paid subscription, and
 * the view receives each result or a failure.
 */
package com.ixneren.reader.ui.activity.audiodownload;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.audio.AudioChapter;
import com.ixneren.reader.model.audio.AudioDownloadPriceRequest;
import com.ixneren.reader.ui.activity.audiodetail.AudioPriceLadderResult;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioResult;

import java.util.List;

import okhttp3.RequestBody;

public class AudioDownloadContract {
    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        //获取章节列表
        void getAudioChapterList(int albumId);

        //获取支付
        void getOrderPrice(AudioDownloadPriceRequest body);

        //只获取缓存的章节列表数据
        void onlyGetAudioChapterListCache(int albumId, int offset);

        //下载付费钱获取
        void subscribe(RequestBody body);
    }

    /**
     * Each presenter request has a success and an error callback here: chapter list, order price,
     * and subscribe map to their show, error or subscribe methods, while the cache-only load
     * declares no separate callback.
     */
    public interface View extends BaseContract.BaseView {
        //获取章节列表
        void showAudioChapterList(List<AudioChapter> result);

        //获取章节列表失败
        void showAudioChapterListError();

        //获取订阅价格
        void showOrderPrice(AudioPriceLadderResult result);

        //获取订阅价格失败
        void showOrderPriceError();

        //成功订阅
        void successSubscribe(OrderAudioResult result);

        //订阅失败
        void errorSubscribe();
    }
}
