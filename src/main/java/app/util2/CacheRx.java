/*
 * Loads app data through RxJava with a Gson-serialized disk cache behind it, keyed by strings.
 * Writers (cacheIfExpired and the cacheNetworkResult transformers) turn each emitted value into
 * JSON using its runtime class and store it in DiskCache. Readers (readCache, readCacheOrError)
 * parse a stored string back into a requested class. withCacheFallback ties both together: it
 * validates each network result, caches good ones under the first key, and on an upstream or
 * validation error tries to rebuild the result from that same key. The transformers subscribe on
 * the io scheduler and deliver on the Android main thread.
 */
package app.util2;

import android.text.TextUtils;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.gson.ApiCodeException;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.DiscoverCommunityPostListData;
import com.ixneren.reader.model.DiscoverData;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.model.GameCenterResult;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.UserGroupResult;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.model.audio.AudioChapterListResult;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.support.DealBookshelfCacheDataEvent;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:带本地缓存的数据加载
 */
public class CacheRx {

    /**
     * Writes t as JSON under key only when the existing cache file is more than 30 seconds old,
     * which throttles repeated writes of the same key. The age comes from the file's last-modified
     * time. If the file is missing, createTime stays 0, so the write happens (File.lastModified
     * also returns 0 for a file that does not exist). If the file was written 10 s ago, 10 000 ms
     * is not above 30 000 ms and the write is skipped.
     */
    public static <T> void cacheIfExpired(String key, T t){
        // 写入缓存
        DiskCache cache = DiskCache.get(ReaderApplication.getInstance());

        long createTime = 0;
        File cacheFile = cache.file(key);
        if (cacheFile != null) {
            createTime = cacheFile.lastModified();
        }

        if(System.currentTimeMillis()-createTime > 30 * 1000) {

            // Serializing with t.getClass() rather than T keeps the concrete subtype's fields,
            // since T is erased at runtime.
            cache.put(key, new Gson().toJson(t, t.getClass()));
        }
    }


    // 读取缓存
    public static <T> Observable readCache(String key, final Class<T> clazz) {
        // Reads the string for key on the io scheduler. An absent or empty entry completes with no
        // item instead of failing, so callers see an empty stream. A string Gson cannot parse
        // fails in map and reaches onError. No observeOn is applied, so items arrive on the io
        // thread.
        return Observable.<String>create(emitter -> {
            try {
                String s = DiskCache.get(ReaderApplication.getInstance()).getAsString(key);
                if (!TextUtils.isEmpty(s)) {
                    emitter.onNext(s);
                }
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        }).map(content -> new Gson().fromJson(content, clazz))
                // 后台线程读取缓存
                .subscribeOn(Schedulers.io());
    }

    /**
     * Passes each item through unchanged while a separate io task writes it to the cache, so
     * downstream delivery does not wait for the disk write. A failing write is only logged; the
     * item is still delivered and the stream continues.
     */
    public static <T> ObservableTransformer<T,T> cacheNetworkResult(String key) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .doOnNext(t -> Schedulers.io().scheduleDirect(() -> {
                    try {
                        LogUtil.d("get data from network finish ,start cache...");
                        DiskCache.get(ReaderApplication.getInstance()).put(key, new Gson().toJson(t, t.getClass()));
                        LogUtil.d("cache finish");
                    } catch (Exception e) {
                        Logger.e(e, "");
                    }
                }))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as cacheNetworkResult, but stores through putWithTime with 60 * 60 = 3600 as the time
     * argument, so the entry carries that lifetime in whatever unit DiskCache uses.
     */
    public static <T> ObservableTransformer<T,T> cacheNetworkResultTimed(String key) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .doOnNext(t -> Schedulers.io().scheduleDirect(() -> {
                    try {
                        LogUtil.d("get data from network finish ,start cache for time...");
                        Class<?> innerClass = t.getClass();
                        DiskCache.get(ReaderApplication.getInstance()).putWithTime(key, new Gson().toJson(t, innerClass),60 * 60 );
                    } catch (Exception e) {
                        Logger.e(e, "");
                    }
                }))
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Same write path as cacheNetworkResult with a plain put, but with no try/catch around it. An
     * exception from Gson or DiskCache is therefore not logged here; it stays inside the detached
     * io task and never reaches the stream.
     */
    public static <T> ObservableTransformer<T,T> cacheNetworkResultUntimed(String key) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .doOnNext(t -> Schedulers.io().scheduleDirect(() -> {
                    LogUtil.d("get data from network finish ,start cache...");
                    Class<?> innerClass = t.getClass();
                    DiskCache.get(ReaderApplication.getInstance()).put(key, new Gson().toJson(t, innerClass));
                }))
                .observeOn(AndroidSchedulers.mainThread());
    }


    /** 读取缓存 */
    public static <T> Observable readCacheOrError(String key, final Class<T> clazz) {
        // Unlike readCache, an absent or empty entry becomes an ApiCodeException with code 1. No
        // scheduler is set, so it runs on whatever thread subscribes. Once onError has been
        // called, the emitter ignores the following onComplete.
        return Observable.<String>create(emitter -> {
            try {
                String s = DiskCache.get(ReaderApplication.getInstance()).getAsString(key);
                if (TextUtils.isEmpty(s)) emitter.onError(new ApiCodeException(1, "#缓存不存在#"));
                else emitter.onNext(s);
                emitter.onComplete();
            } catch (Exception e) {
                Logger.e(e, "");
                emitter.onError(e);
            }
        }).map(content -> new Gson().fromJson(content, clazz));
    }

    /**
     * 校验网络数据并写入缓存，请求出错时按 key 读取缓存
     */
    public static <T> ObservableTransformer<T,T> withCacheFallback(String... keys) {
        // Every value is checked in doOnNext on the io thread. Recognised result types must have
        // the fields checked below, and a failing check throws, which turns the value into an
        // error handled by the fallback below. Only the first key is used for writing and reading.
        // With no keys at all, values pass unchecked and errors pass through unchanged.
        return upstream -> upstream
            .subscribeOn(Schedulers.io())
            .doOnNext(t -> {
                if (keys.length == 0) {
                    return;
                }

                // cache stays true for every recognised result type. Only the final else clears
                // it, so unrecognised types pass validation but are never written.
                boolean cache = true;
                boolean valid;
                if (t instanceof BookDetailResult) {
                    BookDetailResult r = (BookDetailResult) t;
                    valid = r != null;
                } else if (t instanceof DiscoverCommunityPostListData) {
                    DiscoverCommunityPostListData r = (DiscoverCommunityPostListData) t;
                    valid = r.data != null && r.data.lists != null;
                } else if (t instanceof AcountInfoResult) {
                    AcountInfoResult r = (AcountInfoResult) t;
                    valid = r.data != null && r.data.accountInfo != null;
                } else if (t instanceof DiscoverData) {
                    DiscoverData r = (DiscoverData) t;
                    valid = r.data != null;
                } else if (t instanceof FinishedBookResult) {
                    FinishedBookResult r = (FinishedBookResult) t;
                    valid = r.data != null;
                } else if (t instanceof GameCenterResult) {
                    GameCenterResult r = (GameCenterResult) t;
                    valid = r.data != null;
                } else if (t instanceof AudioDetailResult) {
                    AudioDetailResult r = (AudioDetailResult) t;
                    valid = r.data != null;
                } else if (t instanceof AudioChapterListResult) {
                    AudioChapterListResult r = (AudioChapterListResult) t;
                    valid = r.data != null;
                } else if (t instanceof BookDirectoryList) {
                    BookDirectoryList r = (BookDirectoryList) t;
                    valid = r.data != null;
                    if (valid) {
                        // A directory counts only if its first volume has at least one chapter;
                        // later volumes are not inspected.
                        valid = r.data.volumes != null && r.data.volumes.size() > 0 && r.data.volumes.get(0).chapters != null && r.data.volumes.get(0).chapters.size() > 0;
                    }
                }
                else if (t instanceof EllaFenData) {
                    EllaFenData r = (EllaFenData) t;
                    valid = r.data != null;
                    if (valid) {
                        // Each item must meet the minimum list size for its type, and valid is
                        // ANDed across items, so one short list invalidates the whole result. For
                        // example, an item of type 149 with one book sets valid to false, as does
                        // any listed type whose lists is null. Types absent from the switch add no
                        // requirement, and an empty data list stays valid.
                        for (EllaFenData.EllaFenItem item : r.data) {
                            List<EllaFenData.Book>lists = item.lists;
                            // 各类型要求的最少条目数，不足则视为无效数据
                            switch (item.type) {
                                case 2:
                                case 100:
                                case 110:
                                case 120:
                                case 128:
                                case 141:
                                case 150:
                                case 151:
                                case 153:
                                    valid = valid && lists != null && lists.size() >= 1;
                                    break;
                                case 149:
                                    valid = valid && lists != null && lists.size() >= 2;
                                    break;
                                case 142:
                                case 170:
                                case 198:
                                case 199:
                                case 200:
                                    valid = valid && lists != null && lists.size() >= 3;
                                    break;
                                case 107:
                                case 117:
                                case 124:
                                case 125:
                                case 126:
                                case 127:
                                case 132:
                                case 133:
                                case 136:
                                case 139:
                                case 144:
                                case 145:
                                case 148:
                                case 194:
                                case 201:
                                    valid = valid && lists != null && lists.size() >= 4;
                                    break;
                                case 105:
                                case 115:
                                case 121:
                                case 129:
                                case 147:
                                    valid = valid && lists != null && lists.size() >= 5;
                                    break;
                                case 101:
                                case 103:
                                case 104:
                                case 106:
                                case 111:
                                case 113:
                                case 114:
                                case 116:
                                case 122:
                                case 123:
                                case 130:
                                case 131:
                                case 190:
                                case 195:
                                case 202:
                                    valid = valid && lists != null && lists.size() >= 8;
                                    break;
                            }
                        }
                    }
                }
                else if (t instanceof UserBookshelf) {
                    UserBookshelf r = (UserBookshelf) t;
                    valid = r.data != null;
                } else if (t instanceof UserGroupResult) {
                    UserGroupResult r = (UserGroupResult) t;
                    valid = r.data != null;
                } else {
                    valid = true;
                    cache = false;
                }

                if (!valid) {
                    // Throwing here turns a bad response into an error before anything is cached.
                    // The onErrorResumeNext below then handles it the same way as a network
                    // failure.
                    throw new Exception("invalid data");
                }

                if (cache) {
                    // cacheIfExpired skips the write if this key was written within the last 30
                    // seconds. It runs on the io thread here because doOnNext sits before
                    // observeOn.
                    cacheIfExpired(keys[0], t);
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(t -> {
                // Errors reach this function after observeOn, so it and the cache read below run
                // on the main thread. With no key there is nothing to read, so the original error
                // is passed on.
                if (keys.length == 0) {
                    return Observable.error(t);
                }
                Class<?> clazz = null;
                boolean read = true;
                // The class used for parsing is chosen by substring match on the first key,
                // checked top to bottom with the first match winning. Some patterns include the
                // current user id from UserSession, so they match only that user's entries.
                if (keys[0].contains("BOOK_DETAIL_RESULT")) {
                    clazz = BookDetailResult.class;
                } else if (keys[0].contains("WELL_CHOSEN")) {
                    clazz = EllaFenData.class;
                }  else if (keys[0].contains("audiodetailresult" + UserSession.getInstance().getUserId())) {
                    clazz = AudioDetailResult.class;
                } else if (keys[0].contains("audio_directory" + UserSession.getInstance().getUserId())) {
                    clazz = AudioChapterListResult.class;
                }  else if (keys[0].contains("book-toc")) {
                    clazz = BookDirectoryList.class;
                } else if (keys[0].contains(CacheKeys.bookShelfKey())) {
                    // Bookshelf keys are not parsed here. An event carrying the key is posted and
                    // the stream completes empty, even for an ApiCodeException, since this return
                    // comes before that check.
                    EventBus.getDefault().post(new DealBookshelfCacheDataEvent(keys[0]));
                    return Observable.empty();
                } else if (keys[0].contains(CacheKeys.userInfoKey())) {
                    clazz = AcountInfoResult.class;
                } else if (keys[0].contains("discover-finished-book" + UserSession.getInstance().getUserId())) {
                    clazz = FinishedBookResult.class;
                } else if (keys[0].contains("discover-gamecenter")) {
                    clazz = GameCenterResult.class;
                } else if (keys[0].contains("discover-main")) {
                    clazz = DiscoverData.class;
                } else if (keys[0].contains("MAIN_COMMUNITY")) {
                    clazz = DiscoverCommunityPostListData.class;
                } else if (keys[0].contains(CacheKeys.bookShelfUserGroupKey())) {
                    clazz = UserGroupResult.class;
                } else {
                    read = false;
                }
                // An ApiCodeException is passed on without trying the cache, even when a class was
                // matched.
                if (t instanceof ApiCodeException) {
                    return Observable.error(t);
                }
                //读缓存
                if (read) {
                    // The cached JSON is parsed into the matched class and emitted as a single
                    // item, after which the stream completes. An empty entry rethrows the original
                    // error instead.
                    String s = DiskCache.get(ReaderApplication.getInstance()).getAsString(keys[0] + "");
                    if (!TextUtils.isEmpty(s)) {
                        //缓存存在
                        return Observable.just((T) new Gson().fromJson(s, clazz));
                    } else {
                        return Observable.error(t);
                    }
                } else {
                    return Observable.error(t);
                }
            });
    }

    /**
     * Applies withCacheFallback to upstream and subscribes observer, returning that same observer
     * so the caller can dispose it.
     */
    public static <T> DisposableObserver subscribeWithCache(Observable<T> upstream, DisposableObserver<T> observer, String... keys) {
        return upstream
                .compose(CacheRx.withCacheFallback(keys))
                .subscribeWith(observer);
    }


    /** Runs the request off the main thread and hands the result on on it; no cache involved. */
    public static <T> DisposableObserver<T> subscribe(Observable<T> upstream, DisposableObserver<T> observer) {
        return app.util.RxUtils.subscribe(upstream, observer);
    }
}
