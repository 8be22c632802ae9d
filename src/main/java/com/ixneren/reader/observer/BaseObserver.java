package com.ixneren.reader.observer;

import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer that only needs onNext: failures are logged and completion is ignored.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        Logger.e(e, "observer failed");
    }

    @Override
    public void onComplete() {
    }
}
