/*
 * Backs the post editor: it turns picked images into orientation-corrected local files, uploads
 * them one at a time as base64 form fields, and builds create and edit post requests from the
 * editor's blocks. Upload results go into mImageMap, keyed by file name for local images or by
 * full URL for network images. transformContent later reads image blocks from that map, so images
 * have to be uploaded before uploadPostContent or editBookListPost is called. mAllSelected links
 * each saved path back to its picker Uri so that buildImgParams can detect GIFs. Each Rx
 * subscription is handed to addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import app.util2.CacheRx;
import app.util2.FileUtils2;
import app.util2.ImageLoader2;
import app.util2.ImagePickerHelper;
import app.util2.LogUtil;
import app.util2.UserSession;
import app.analytics.EventTracer;
import app.util.DisplayUtil;
import com.sendtion.xrichtext.EditData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.FileUtils;
import com.ixneren.reader.model.CreateBookListItem;
import com.ixneren.reader.model.CreatePostLimit;
import com.ixneren.reader.model.EditPostResult;
import com.ixneren.reader.model.PostDetail;
import com.ixneren.reader.model.ToastResult;
import com.ixneren.reader.model.UploadPostContent;
import com.ixneren.reader.model.UploadPostImageResult;
import com.ixneren.reader.model.VoteInfo;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.CreatePostContract;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class CreatePostPresenter extends RxPresenter<CreatePostContract.View> implements CreatePostContract.Presenter {

    public BookApi mBookApi;
    /**
     * 已上传的图片，key 为本地文件名或网络地址
     */
    public Map<String, Comment.Content> mImageMap = new HashMap<>();
    /**
     * Filled by insertImagesSync with the final path: for non-GIFs this is the re-saved file, not
     * the picker's file. It is the same string passed to picInserted, and buildImgParams looks the
     * Uri up by the path it is asked to upload.
     */
    public Map<String, Uri> mAllSelected = new HashMap<>();// key 为 文件路径, value为Uri

    @Inject
    public CreatePostPresenter(BookApi mBookApi) {
        this.mBookApi = mBookApi;
    }


    /**
     * Runs on the io scheduler. For each Uri in the Matisse result, a non-GIF is decoded, turned
     * upright and saved to a new file. A GIF keeps its original path and is never decoded. Each
     * resulting path is delivered on the main thread through picInserted, and completion calls
     * showProgress(0, ...).
     */
    @Override
    public void insertImagesSync(Context context, Intent data) {
        Observable<String> observable = Observable.create(e -> {
            List<Uri> uris = Matisse.obtainResult(data);
            for (Uri uri : uris) {
                String path = FileUtils2.getPathFromUri(context.getApplicationContext(), uri);
                boolean isGif = ImagePickerHelper.isGif(context.getContentResolver(), uri);
                if (!isGif) {
                    Bitmap bitmap = resumeBitmap(path, context);
                    path = ImageLoader2.saveBitmap(bitmap);//保存到磁盘上
                }
                //存储修正后地址和uri
                mAllSelected.put(path, uri);
                e.onNext(path);
            }
            e.onComplete();
        });
        DisposableObserver<String> subscrib = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String file) {
                        mView.picInserted(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, "");
                        // An error goes through the same callback as a path, told apart only by
                        // the "error:" prefix; after an error no further paths of the batch are
                        // emitted.
                        mView.picInserted("error:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.showProgress(0, "请稍等...");
                    }
                });
        addSubscrebe(subscrib);
    }

    /**
     * 读取图片，并按EXIF方向信息旋转
     */
    private Bitmap resumeBitmap(String imgPath, Context context) {
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(imgPath);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = ImageLoader2.decodeSampledBitmap(imgPath, DisplayUtil.getScreenSize(context)[0],
                DisplayUtil.getScreenSize(context)[1]);
        if (degree != 0) {
            // 旋转图片
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Produces a new bitmap whose width and height swap for 90 and 270; for example, a
            // landscape bitmap tagged ROTATE_90 comes out portrait.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * Converts the editor blocks to JSON content, builds the form map and sends it. The type
     * actually sent is the one returned by transformContent, which becomes 5 when some text
     * contains a #topic#. The recommendation and book-list helpers get -1 as their entry ids, so
     * neither DTO carries an id field.
     */
    @Override
    public void uploadPostContent(List<EditData> list, int typeId, long groupId, int type, String bookId, String title, long recommendBookId, String topic, int channelId, List<CreateBookListItem> bookListItems, VoteInfo voteInfo) {
        UploadPostContent content = new UploadPostContent();
        type = transformContent(content, list, typeId, type);
        Gson gson = new Gson();
        String json_content = gson.toJson(content.content);
        //参数map
        Map<String, String> map = new HashMap<>();
        map.put("typeId", "" + typeId);
        // Examples: typeId 1 with groupId 0 sends bookId; typeId 1 with groupId 7 sends only
        // groupId 7; typeId 2 with groupId 0 sends neither.
        if (typeId == 1 && groupId <= 0) {
            map.put("bookId", bookId);
        } else if (groupId > 0) {
            map.put("groupId", "" + groupId);
        }
        if (!TextUtils.isEmpty(title)) {
            map.put("title", title);
        }
        map.put("content", json_content);
        map.put("type", "" + type);
        map.put("categoryId", String.valueOf(channelId));
        addRecommendBookJsonParams(-1, recommendBookId, gson, map);
        addTopicJsonParams(topic, gson, map);
        addBookListJsonParams(list, title, -1, bookListItems, gson, map);
        addVoteJsonParams(voteInfo, gson, map);
        map.put("access_token", "1");
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.createPost(map), new SampleProgressObserver<ToastResult>(mView) {
                    @Override
                    public void onNext(final ToastResult result) {
                        // Only typeId 1 posts also record the book through EventTracer on success.
                        if (typeId == 1) {
                            EventTracer.recordBookShelfAdd(bookId);
                        }
                        mView.showCreatePostResult(result);
                    }
                }));
    }

    /**
     * Uploads the head of imgPathList, and the callbacks recurse on the rest, so the list is
     * consumed in place one image at a time; it must not be empty. A path starting with "http" is
     * only measured through Glide. Any other path is decoded here on the calling thread and then
     * base64-encoded on the io thread before upload.
     */
    @Override
    public void uploadImage(List<String> imgPathList) {
        String imagePath = imgPathList.get(0);
        if (imagePath.startsWith("http")) {
            loadOnlineImage(imgPathList, imagePath);
        } else {

            final String fileName = new File(imagePath).getName();
            final Bitmap bitmap = ImageLoader2.decodeBitmap(imagePath);
            //在map参数运行时耗时,因此放子线程计算好
            Observable<Map<String, String>> mapObservable = Observable.create(e -> {
                //参数map
                e.onNext(buildImgParams(imagePath, fileName, bitmap));
                e.onComplete();
            });
            // There is no observeOn, so onNext, and with it uploadImageContent, runs on the io
            // thread.
            SampleProgressObserver<Map<String, String>> subscrib = mapObservable.subscribeOn(Schedulers.io())
                    .subscribeWith(new SampleProgressObserver<Map<String, String>>() {
                        @Override
                        public void onNext(final Map<String, String> map) {
                            uploadImageContent(map, bitmap, fileName, imgPathList);
                        }
                    });
            addSubscrebe(subscrib);
        }
    }

    /**
     * 图片类型参数map
     * 大于2M时降低质量重新压缩
     */
    @NonNull
    private Map<String, String> buildImgParams(String imagePath, String fileName,
                                               Bitmap bitmap) throws IOException {
        String fileBase64;
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        //参数map
        Map<String, String> map = new HashMap<>();
        map.put("access_token", "1");
        map.put("fileType", "1");
        // The Uri is found by the exact upload path, so a path that insertImagesSync never
        // recorded gives a null Uri to the GIF check.
        boolean isGif = ImagePickerHelper.isGif(
                ReaderApplication.getInstance().getContentResolver(),
                mAllSelected.get(imagePath));
        if (isGif) {
            // Replaces whatever extension the file name has with .gif.
            String suffix = FileUtils2.stripExtension(fileName);
            fileName = suffix.concat(".gif");
        }
        map.put("filename", fileName);
        if (bitmap != null) {
            if (isGif) {
                fileBase64 = FileUtils.encodeGifToBase64String(imagePath);
            } else {
//                先将bitmap保存为二进制流
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bao);
//                将二进制流转换为base,图片未压缩
                fileBase64 = Base64.encodeToString(bao.toByteArray(), Base64.DEFAULT);
//                单张大小限制2M
                int maxSize = 2000000;
                int len = fileBase64.length();
                if (len > maxSize) {
                    // Integer division: the product is at most about 200,000,000, so it fits in an
                    // int, and a text longer than that would give quality 0.
                    int quantity = maxSize * 100 / len;
                    // The old stream is closed and replaced, so the second compress writes a fresh
                    // JPEG instead of appending to the first one.
                    bao.close();
                    bao = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quantity, bao);
                    fileBase64 = Base64.encodeToString(bao.toByteArray(), Base64.DEFAULT);
                }
            }
            map.put("file", fileBase64);
            // The size sent is the decoded bitmap's, including for a GIF whose bytes come straight
            // from the file.
            map.put("width", bitmap.getWidth() + "");
            map.put("height", bitmap.getHeight() + "");
            bao.close();
        }
        return map;
    }

    /**
     * 已上传的网络图片，加载后记录其尺寸
     */
    private void loadOnlineImage(final List<String> imgPathList, final String imagePath) {
        Glide.with(ReaderApplication.getInstance()).load(imagePath).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                LogUtil.log("-upload result error---", e.getMessage());
                mView.showError(new IllegalStateException("图片上传失败~"));
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                imgPathList.remove(0);
                LogUtil.log("-upload result online---", imagePath);
                mImageMap.put(imagePath, new Comment.Content(resource.getIntrinsicWidth(), resource
                        .getIntrinsicHeight(), imagePath));
                if (imgPathList.size() > 0) {
                    uploadImage(imgPathList);
                } else {
                    mView.showUploadImageResult(null);
                }

            }

        });
    }


    /**
     * 上传参数map完毕，对响应码判断
     */
    private void uploadImageContent(Map<String, String> map, final Bitmap bitmap, final String fileName, final List<String> imgPathList) {
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.uploadPostImage(map), new SampleProgressObserver<UploadPostImageResult>(mView) {
            @Override
            public void onNext(final UploadPostImageResult result) {
                if (result.status.code == 0) {
                    Comment.Content content = new Comment.Content(bitmap, result.data.uri);
                    mImageMap.put(fileName, content);
                    LogUtil.log("-upload result---", fileName + "\n" + result.data.url);
                    if (imgPathList.size() > 1) {
                        imgPathList.remove(0);
                        mView.showProgress(1, "请稍等,剩余图片" + imgPathList.size() + "张");
                        uploadImage(imgPathList);
                    } else {
                        mView.showUploadImageResult(result);
                    }
                }
            }
        }));
    }

    /**
     * 检测是否能发帖
     */
    @Override
    public void checkCreatePost(long groupId, long channelId) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", String.valueOf(groupId));
        map.put("categoryId", String.valueOf(channelId));
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.checkCreatePost(map), new SampleProgressObserver<CreatePostLimit>(mView) {
            @Override
            public void onNext(final CreatePostLimit result) {
                mView.checkCreatePostResult(result.data);
            }
        }));
    }

    @Override
    public void getPostDetail(long postId, long groupId) {
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getPostDetail(postId, groupId), new SampleProgressObserver<PostDetail>(mView) {
                    @Override
                    public void onNext(final PostDetail result) {
                        if (result.data != null && result.data.threadInfo != null) {
                            mView.showPostDetail(result.data.threadInfo);
                        } else {
                            mView.showError(new IllegalArgumentException("帖子数据异常~"));
                        }
                    }
                }));
    }

    @Override
    public void editBookListPost(long postId, long groupId, final long type, long channelId, String title, List<EditData> list, long bookListId, List<CreateBookListItem> bookListItems, VoteInfo voteInfo, long aid, long id, String topic) {
        //参数map
        Map<String, String> map = new HashMap<>();
        map.put("groupId", String.valueOf(groupId));
        map.put("title", title);
        Gson gson = new Gson();
        UploadPostContent content = new UploadPostContent();
        transformContent(content, list, 0, 1);
        String json_content = gson.toJson(content.content);
        map.put("content", json_content);
        map.put("type", type + "");
        map.put("categoryId", String.valueOf(channelId));
        addBookListJsonParams(list, title, bookListId, bookListItems, gson, map);
        addRecommendBookJsonParams(aid, id, gson, map);
        addTopicJsonParams(topic, gson, map);
        addVoteJsonParams(voteInfo, gson, map);
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.editPost(String.valueOf(postId), map), new SampleProgressObserver<EditPostResult>(mView) {

            @Override
            public void onNext(EditPostResult result) {
                mView.editBookListPostSuccess(result);
            }

        }));
    }

    /**
     * 构造话题参数
     *
     * @param topic        话题内容
     */
    private void addTopicJsonParams(String topic, Gson gson, Map<String, String> map) {
        if (!TextUtils.isEmpty(topic)) {
            JsonArray jArray = new JsonArray();
            jArray.add(topic);
            map.put("threadRelationTopic", gson.toJson(jArray));
        }
    }

    /**
     * 构造推荐书籍参数
     */
    private void addRecommendBookJsonParams(long aid, long id, Gson gson, Map<String, String> map) {
        if (id > 0) {
            JsonObject jObj = new JsonObject();
            jObj.addProperty("bookId", id);
            if (aid > 0)
                jObj.addProperty("id", aid);
            map.put("authorRecommendDTO", gson.toJson(jObj));
        }
    }

    /**
     * 构造书单参数
     */
    private void addBookListJsonParams(List<EditData> list, String title, long id, List<CreateBookListItem> bookListItems, Gson gson, Map<String, String> map) {
        if (null != bookListItems && bookListItems.size() > 0) {
            JsonObject jObj = new JsonObject();
            jObj.addProperty("title", title);
            if (list.size() > 0) {
                jObj.addProperty("remark", list.get(0).inputStr);
            }
            jObj.addProperty("userId", UserSession.getInstance().getUserId());
            JsonArray jsonArray = new JsonArray();
            JsonObject itemObj;
            for (CreateBookListItem item : bookListItems) {
                itemObj = new JsonObject();
                if (item.id != 0) {
                    itemObj.addProperty("id", item.id);
                }
                itemObj.addProperty("bookId", item.bookId);
                itemObj.addProperty("remark", item.bookDescription);
                jsonArray.add(itemObj);
            }
            jObj.add("detail", jsonArray);
            if (id > 0) {
                jObj.addProperty("id", id);
            }
            map.put("booksDTO", gson.toJson(jObj));
        }
    }

    /**
     * 构造投票参数
     */
    private void addVoteJsonParams(VoteInfo voteInfo, Gson gson, Map<String, String> map) {
        if (null != voteInfo) {
            JsonObject jObj = new JsonObject();
            jObj.addProperty("remark", voteInfo.title);
            jObj.addProperty("endTimeValue", voteInfo.endTime);
            if (null != voteInfo.items) {
                JsonArray jArray = new JsonArray();
                JsonObject itemObj;
                for (String item : voteInfo.items) {
                    itemObj = new JsonObject();
                    itemObj.addProperty("title", item);
                    jArray.add(itemObj);
                }
                jObj.add("detail", jArray);
            }
            jObj.addProperty("userId", String.valueOf(UserSession.getInstance().getUserId()));
            map.put("voteDTO", gson.toJson(jObj));
        }
    }

    /**
     * 转化帖子内容，文本中含有#话题#时返回类型5
     */
    private int transformContent(UploadPostContent content, List<EditData> list, int typeId, int type) {
        Pattern pattern = Pattern.compile("#[^#]+#");
        for (int i = 0; i < list.size(); i++) {
            // Used as is for text-only blocks and replaced when the block has an image.
            Comment.Content bean = new Comment.Content();
            EditData item = list.get(i);
            if (!TextUtils.isEmpty(item.inputStr) || !TextUtils.isEmpty(item.imagePath)) {
                if (!TextUtils.isEmpty(item.imagePath)) {
                    if (item.imagePath.startsWith("http")) {
                        //上传过的图片
                        bean = mImageMap.get(item.imagePath);
                    } else {
                        String key = new File(item.imagePath).getName();
                        bean = mImageMap.get(key);
                    }
                }
                if (!TextUtils.isEmpty(item.inputStr)) {
                    bean.textType = "simple";
                    bean.text = item.inputStr;
                    Matcher matcher = pattern.matcher(bean.text);
                    if (typeId != 5 && matcher.find()) {
                        type = 5;
                    }
                }
                if (bean != null) {
                    content.content.add(bean);
                }
            }
        }
        return type;
    }

}
