package com.ixneren.reader.observer;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.util2.MessageUtils;

import com.google.gson.JsonParseException;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.gson.ApiCodeException;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * The observer of the screens' requests. Every failure reaches onError(ApiException) with a code
 * and a message to show; by default the message is shown (unless it is empty or still marked with
 * '#', which marks local messages that are not for the user) and the view, if one was given, gets
 * showError. A finished request tells the view complete().
 */
public abstract class SampleProgressObserver<T> extends DisposableObserver<T> {

    /**
     * Private, so that inside an observer written in a presenter, mView still names the
     * presenter's own view.
     */
    private final BaseContract.BaseView view;

    public SampleProgressObserver() {
        this(null);
    }

    public SampleProgressObserver(BaseContract.BaseView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e, "request failed");
        onError(toApiException(e));
    }

    public void onError(ApiException e) {
        String message = e.getDisplayMessage();
        if (!TextUtils.isEmpty(message) && !message.contains("#")) {
            // A request observed on a worker thread (the chapter loader's) shows it on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> MessageUtils.showMessage(message));
        }
        if (view != null) {
            view.showError(e);
        }
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.complete();
        }
    }

    public static ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof ApiCodeException) {
            return new ApiException(e, ((ApiCodeException) e).getErrorCode(), String.valueOf(e.getMessage()));
        }
        if (e instanceof HttpException) {
            return new ApiException(e, ((HttpException) e).code(), networkMessage());
        }
        if (e instanceof IOException) {
            return new ApiException(e, -1, networkMessage());
        }
        if (e instanceof JsonParseException) {
            return new ApiException(e, -1, "#" + e.getMessage() + "#");
        }
        return new ApiException(e, -1, "#" + e + "#");
    }

    public static String networkMessage() {
        ReaderApplication app = ReaderApplication.getInstance();
        return app == null ? "#network#" : app.getString(R.string.network_unusable);
    }
}
