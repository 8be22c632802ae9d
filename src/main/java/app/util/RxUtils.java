package app.util;

import app.util2.CacheRx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers its result to the observer on the main thread.
 * Each call returns the observer it was given, so that the caller can keep and dispose it.
 */
public final class RxUtils {

    private RxUtils() {
    }

    public static <T> DisposableObserver<T> subscribe(Observable<T> observable, DisposableObserver<T> observer) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    public static <T> DisposableObserver<T> subscribeWith(Observable<T> observable, DisposableObserver<T> observer) {
        return subscribe(observable, observer);
    }

    public static <T> DisposableObserver<T> transform(Observable<T> observable, DisposableObserver<T> observer) {
        return subscribe(observable, observer);
    }

    public static <T> DisposableObserver<T> subscribeWithOptions(Observable<T> observable, DisposableObserver<T> observer) {
        return subscribe(observable, observer);
    }

    /** Like {@link #subscribeWithCache}, with the cache keys of {@code options}. */
    public static <T> DisposableObserver<T> subscribe(Observable<T> observable, DisposableObserver<T> observer, RequestOptions options) {
        return subscribeWithCache(observable, observer, options.cacheKeys);
    }

    public static <T> DisposableObserver<T> subscribeWith(Observable<T> observable, DisposableObserver<T> observer, RequestOptions options) {
        return subscribeWithCache(observable, observer, options.cacheKeys);
    }

    public static <T> DisposableObserver<T> subscribeWithOptions(Observable<T> observable, DisposableObserver<T> observer, RequestOptions options) {
        return subscribeWithCache(observable, observer, options.cacheKeys);
    }

    /** Caches each valid result under {@code keys[0]} and falls back to that copy on an error. */
    public static <T> DisposableObserver<T> subscribeWithCache(Observable<T> observable, DisposableObserver<T> observer, String... keys) {
        return observable.compose(CacheRx.<T>withCacheFallback(keys))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /** The cached copy under {@code key}; fails with code 1 when there is none. */
    @SuppressWarnings("unchecked")
    public static <T> Observable<T> loadCache(String key, Class<T> type) {
        return (Observable<T>) CacheRx.readCacheOrError(key, type);
    }
}
