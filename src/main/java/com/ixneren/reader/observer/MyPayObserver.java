/*
 * Base observer for pay requests that shows the message of an API-code error to the user and
 * forwards completion to an overridable onCompleted hook.
 */
package com.ixneren.reader.observer;

import app.util2.MessageUtils;

import com.ixneren.reader.gson.ApiCodeException;
import com.ixneren.reader.model.BaseBean;

import io.reactivex.observers.DisposableObserver;

public abstract class MyPayObserver<T extends BaseBean> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        // Only ApiCodeException messages are shown; any other error is ignored unless a subclass
        // overrides onError.
        if (e instanceof ApiCodeException) {
            MessageUtils.showMessage(e.getMessage());
        }
    }

    /**
     * Completion reaches onCompleted, the name some pay screens override.
     */
    @Override
    public void onComplete() {
        onCompleted();
    }

    public void onCompleted() {
    }
}
