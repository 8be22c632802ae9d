/*
 * Runs a forum group screen: group details, an attention change, appointing a user, and replacing
 * the group cover. Most calls are a single cached request through CacheRx.subscribeWithCache whose
 * result goes straight to the view. uploadImg is a chain: the image is loaded, JPEG-compressed and
 * Base64-encoded on the io scheduler. The resulting map is then uploaded as a post image, and if
 * that succeeds the returned uri is set as the group's cover. Every disposable created along the
 * way is registered with addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import android.graphics.Bitmap;
import android.util.Base64;

import app.util2.CacheRx;
import app.util2.ImageLoader2;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ForumData;
import com.ixneren.reader.model.UpdateForumCoverData;
import com.ixneren.reader.model.UploadPostImageResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ForumContract;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ForumPresenter extends RxPresenter<ForumContract.View>
        implements ForumContract.Presenter<ForumContract.View> {

    public BookApi mBookApi;

    @Inject
    public ForumPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    @Override
    public void addAttention(long groupId, int status) {
        HashMap map = new HashMap<>();
        map.put("access_token", "1");
        map.put("attentionType", "group");
        map.put("groupId", "" + groupId);
        map.put("status", "" + status);
        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi
                        .addAttention("group", map),
                new SampleProgressObserver<AddAttentionResult>(mView) {
                    @Override
                    public void onNext(AddAttentionResult data) {
                        mView.showAddAttentionResult(data);
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void appoint(int status, long userId, long groupId, int type) {
        // The values keep their numeric types here, unlike the string maps in the other requests.
        // The type argument is sent under the key typeId.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("groupId", groupId);
        map.put("typeId", type);
        map.put("status", status);

        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi
                        .appointUser(map),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean data) {
                        // The view gets back the status that was sent, not anything read from the
                        // BaseBean response.
                        mView.appointSuccess(status);
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void getForumInfo(long groupId, long resourceId, int type) {
        Map map = new HashMap<>();
        map.put("access_token", "1");
        // A groupId of zero or below means the group is looked up by resourceId and typeId
        // instead, and groupId is then set to 0 for getForumDetail. Example: groupId -1,
        // resourceId 42, type 2 sends groupId 0 with resourceId=42 and typeId=2.
        if (groupId <= 0) {
            map.put("resourceId", resourceId + "");
            map.put("typeId", type + "");
            groupId = 0;
        }
        map.put("num", "9");
        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi
                        .getForumDetail(groupId, map),
                new SampleProgressObserver<ForumData>(mView) {
                    @Override
                    public void onNext(ForumData data) {
                        mView.showForumInfo(data);
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void uploadImg(String path, String groupId) {
        // The callable runs on the io scheduler, so loading and compressing the bitmap stay off
        // the calling thread.
        DisposableObserver disposable = Observable.fromCallable(() -> {
            //封面上传
            Map paramsCover = new HashMap<>();
            String filename = new File(path).getName();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap imageBitmap = ImageLoader2.loadBitmap(path);
            paramsCover.put("access_token", "1");
            paramsCover.put("fileType", 1 + "");
            paramsCover.put("filename", filename);
            // If the bitmap can't be loaded, the map is still uploaded, but only with the token,
            // fileType and filename.
            if (imageBitmap != null) {
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] datasCover = baos.toByteArray();
                // The size limit is checked against the Base64 text, which is about 4/3 of the
                // JPEG bytes. Base64.DEFAULT also inserts line breaks.
                String imgCover = Base64.encodeToString(datasCover, Base64.DEFAULT);
                int size = imgCover.length();
                // Only Base64 text longer than 2,000,000 characters is recompressed; smaller
                // images keep the quality-100 encoding.
                if (size > 2000000) {
                    // Re-encode with a lower quality scaled to the oversized length
                    int quality = 200000000 / size;
                    // The first stream is closed and replaced so that the second encoding does not
                    // append to the first one's bytes.
                    baos.close();
                    baos = new ByteArrayOutputStream();
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    byte[] newDatas = baos.toByteArray();
                    imgCover = Base64.encodeToString(newDatas, Base64.DEFAULT);
                }
                paramsCover.put("file", imgCover);
                paramsCover.put("width", imageBitmap.getWidth() + "");
                paramsCover.put("height", imageBitmap.getHeight() + "");
            }
            baos.close();
            return paramsCover;
        }).subscribeOn(Schedulers.io())
                .subscribeWith(new SampleProgressObserver<Map>() {
                    @Override
                    public void onNext(Map o) {
                        DisposableObserver disp1 = CacheRx.subscribeWithCache(mBookApi
                                        .uploadPostImage(o),
                                new SampleProgressObserver<UploadPostImageResult>(mView) {
                                    @Override
                                    public void onNext(UploadPostImageResult data) {
                                        // The cover is only updated when the upload reports status
                                        // code 0; any other code ends the chain without calling
                                        // the view.
                                        if (data.status.code == 0) {
                                            Map<String, Object> map = new HashMap<>();
                                            // The uri returned by the upload becomes coverImg for
                                            // the group named by the groupId string passed to
                                            // uploadImg.
                                            map.put("coverImg", data.data.uri);
                                            DisposableObserver disp2 = CacheRx.subscribeWithCache(mBookApi
                                                            .updateForumCover(groupId, map),
                                                    new SampleProgressObserver<UpdateForumCoverData>(mView) {
                                                        @Override
                                                        public void onNext(UpdateForumCoverData data) {
                                                            mView.onUploadImgSuccess(data);
                                                        }
                                                    });
                                            addSubscrebe(disp2);
                                        }
                                    }
                                });
                        // The nested disposables are added to the same subscription set as the
                        // outer one, so every step of the chain is held together.
                        addSubscrebe(disp1);
                    }
                });
        addSubscrebe(disposable);
    }
}
