/*
 * Sends profile edits for the current user: an avatar image as a multipart upload, and other
 * fields as a string map. Both calls go through CacheRx.subscribeWithCache and register the
 * disposable with addSubscrebe. Both report an UploadAvatarResult to the view, through
 * onSetUserAvatar for the image and onSetUserInfo for the other fields.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.UploadAvatarResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.EditUserInfoContract;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditUserInfoPresenter extends RxPresenter<EditUserInfoContract.View>
        implements EditUserInfoContract.Presenter<EditUserInfoContract.View> {

    public BookApi bookApi;
    public final String TAG = EditUserInfoPresenter.class.getSimpleName();

    @Inject
    public EditUserInfoPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void postSetUserAvatar(String path) {
        File file = new File(path);
        // The part is always labelled image/jpeg and is sent under the form field "file" with the
        // file's own name. OkHttp reads the file from path when the body is written, not at this
        // line.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Map<String, String> map = new HashMap<>();
        map.put("access_token", "1");
        map.put("fileType", "0");
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.postSetUserAvatar(map, part),
                new SampleProgressObserver<UploadAvatarResult>(mView) {

                    @Override
                    public void onNext(UploadAvatarResult data) {
                        mView.onSetUserAvatar(data);
                    }
                });
        addSubscrebe(disposable);
    }


    @Override
    public void postSetUserInfo(Map<String, String> stringParams) {
        // Writes access_token into the caller's own map, so the caller sees the added key after
        // this returns.
        stringParams.put("access_token", "1");
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.postSetUserInfo(stringParams),
                new SampleProgressObserver<UploadAvatarResult>(mView) {
                    @Override
                    public void onNext(UploadAvatarResult data) {
                        mView.onSetUserInfo(data);
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void getUserHobbyRequest() {

    }
}
