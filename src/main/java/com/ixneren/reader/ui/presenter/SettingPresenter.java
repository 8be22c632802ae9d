/*
 * Backs the settings screen. It measures the app's cache directories off the main thread, totals
 * auto-subscriptions across e-book and audio content, and reads or cancels the auto-open VIP
 * status. getAutoSubscribeList starts two requests together and joins them through the shared
 * fields requestCompleteCount, totalCount and autoSubscribeListResult. As a result, the view gets
 * one combined total after both requests have answered. For the cache size, getTotalCacheSize sums
 * getFolderSize over the internal and external cache directories and formats the byte count with
 * getFormatSize.
 */
package com.ixneren.reader.ui.presenter;

import android.content.Context;
import android.os.Environment;

import app.util2.CacheRx;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AutoOpenVipStatusData;
import com.ixneren.reader.model.AutoSubscribeListResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.audio.AudioListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.SettingContract;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

//设置页面
public class SettingPresenter extends RxPresenter<SettingContract.View> implements SettingContract.Presenter<SettingContract.View> {
    public BookApi bookApi;
    /**
     * Join state for getAutoSubscribeList: the stored e-book result, how many of the two requests
     * have answered, and the running sum of both totals.
     */
    public AutoSubscribeListResult autoSubscribeListResult;
    public int requestCompleteCount = 0;
    public int totalCount ;

    @Inject
    public SettingPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getCacheSize() {
        // Walking the directories can be slow, so it runs inside Observable.create on the io
        // scheduler. Any exception becomes onError, and the formatted string is shown on the main
        // thread.
        addSubscrebe(Observable.<String>create(emitter -> {
            try {
                String cacheSize = getTotalCacheSize(ReaderApplication.getAppContext());
                emitter.onNext(cacheSize);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SampleProgressObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        mView.showCacheSize(s);
                    }
                }));
    }

    @Override
    public void getAutoSubscribeList() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", "1");

        Map<String, Object> param = new HashMap<>();
        param.put("offset", 0);
        param.put("count", 20);

        // Resets the counters so that a repeated call counts its two answers from zero.
        totalCount = 0;
        requestCompleteCount = 0;
        //电子书
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getAutoSubscribeList(params), new SampleProgressObserver<AutoSubscribeListResult>(mView) {
            @Override
            public void onNext(@NonNull AutoSubscribeListResult autoSubscribeListResult) {
                // Whichever request answers second shows the result. For example, with e-book
                // totalNum 10 answering first, the count becomes 1 and the total 10. Then audio
                // total 5 makes the count 2 and the total 15, and the stored e-book result is
                // shown with totalNum 15. If audio answers first, this handler reaches 2 itself
                // and shows its own result.
                requestCompleteCount++;
                totalCount += autoSubscribeListResult.totalNum;
                autoSubscribeListResult.totalNum = totalCount;
                // Stored so that the audio handler can write the combined total into it and show
                // it.
                SettingPresenter.this.autoSubscribeListResult = autoSubscribeListResult;
                if (requestCompleteCount == 2) {
                    mView.showAutoSubsribeList(autoSubscribeListResult);
                }
            }
        });
        //听书
        DisposableObserver disposable2 = CacheRx.subscribeWithCache(bookApi.getAudioAutoSubscribeList(param), new SampleProgressObserver<AudioListResult>(mView) {
            @Override
            public void onNext(@NonNull AudioListResult result) {
                requestCompleteCount++;
                // A null data block adds nothing to the total but still counts as an answer.
                if(result.getData() != null){
                    totalCount += result.getData().getTotal();
                }

                // The view callback takes an AutoSubscribeListResult, so showing needs the stored
                // e-book result. The audio list is never passed on, only its total.
                if (requestCompleteCount == 2 && autoSubscribeListResult != null) {
                    autoSubscribeListResult.totalNum = totalCount;
                    mView.showAutoSubsribeList(autoSubscribeListResult);
                }
            }
        });
        addSubscrebe(disposable);
        addSubscrebe(disposable2);
    }


    @Override
    public void setAutoVipStatus() {
        // Posts the cancel-open-VIP request and forwards the server's BaseBean reply to
        // onCancelAutoOpenVip.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.postCancelOpenVip(), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean result) {
                mView.onCancelAutoOpenVip(result);
            }
        }));
    }

    @Override
    public void getAutoVipStatus() {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getAutoOpenVipStatus(), new SampleProgressObserver<AutoOpenVipStatusData>(mView) {
            @Override
            public void onNext(AutoOpenVipStatusData result) {
                mView.showAutoVipStatus(result);
            }
        }));
    }

    /**
     * 计算目录下所有文件的总大小
     */
    public long getFolderSize(File file) throws Exception {
        long size = 0;
        // Any exception is logged, not thrown, and the size summed so far is returned. This
        // includes the one raised when listFiles returns null for a missing or unreadable
        // directory, so such a directory counts as 0.
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    // Subdirectories are summed recursively, and plain files add their length in
                    // bytes.
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            Logger.e(e, "");
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public String getFormatSize(double size) {
        // Divides by 1024 at each step and stops at the first unit whose value is below 1024;
        // anything under 1024 bytes reads "0K". For example, 1536 bytes is 1.5 kilobytes and shows
        // as "1.50KB", and 5242880 bytes shows as "5.00MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Converting through Double.toString gives BigDecimal the printed decimal value. That
            // value is then rounded half-up to two places.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    public String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache is added only while external storage is mounted. A null external
        // cache dir adds 0 through getFolderSize's catch.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }
}
