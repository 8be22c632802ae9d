/*
 * Uses the share library's ShareAction to send an image, a bitmap, a web card or plain text to one
 * platform. It turns the library's callbacks into toasts, ShareResultEvent posts and calls on an
 * optional ShareResultListener. create builds an instance for an activity. The callbacks read
 * resultListener when they fire, so it must be set before the outcome arrives.
 */
package share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.util2.LogUtil;
import app.util.ToastUtils;

import com.ixneren.reader.interfaces.Sharable;
import com.ixneren.reader.support.ShareResultEvent;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 分享工具
 */
public class ShareUtils {

    public static final String TAG = "ShareUtils";

    public Activity activity;
    public SHARE_MEDIA[] platforms = null;
    public SharePopup.ShareResultListener resultListener;

    /**
     * One callback object for each instance, used by every share method. Success posts
     * ShareResultEvent(1) and error or cancel post ShareResultEvent(0), but only when the activity
     * is a WebViewActivity.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.log(TAG, "onStart: platform -> " + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.log(TAG, "onResult: platform -> " + platform);
            if (resultListener != null) {
                resultListener.success(platform);
            }

            ToastUtils.showToast("分享成功");
            if (activity instanceof WebViewActivity) {
                EventBus.getDefault().post(new ShareResultEvent(1));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.log(TAG, "onError: platform -> " + platform + " msg: " + (t == null ? "" : t.getMessage()));
            if (resultListener != null) {
                resultListener.fail(platform);
            }

            ToastUtils.showToast("分享失败");
            if (activity instanceof WebViewActivity) {
                EventBus.getDefault().post(new ShareResultEvent(0));
            }
        }

        // Cancel is reported to the listener as a failure but, unlike onError, shows no toast.
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.log(TAG, "onCancel: platform -> " + platform);
            if (activity instanceof WebViewActivity) {
                EventBus.getDefault().post(new ShareResultEvent(0));
            }

            if (resultListener != null) {
                resultListener.fail(platform);
            }
        }
    };

    public static ShareUtils create(Activity activity, SHARE_MEDIA[] platforms) {
        ShareUtils dialog = new ShareUtils();
        dialog.activity = activity;
        dialog.platforms = platforms;
        return dialog;
    }

    /**
     * The image also serves as its own thumbnail; shareImageUrl does the same for a URL.
     */
    public void shareBitmap(SHARE_MEDIA platform, Bitmap bitmap) {
        UMImage image = new UMImage(activity, bitmap);
        image.setThumb(image);

        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }

    public void shareImageUrl(SHARE_MEDIA platform, String imageUrl) {
        UMImage image = new UMImage(activity, imageUrl);
        image.setThumb(image);

        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }

    public void setResultListener(SharePopup.ShareResultListener listener) {
        resultListener = listener;
    }

    /**
     * Asks the sharable for the thumbnail, link, title and content for this platform, then sends a
     * web card or a plain-text message.
     */
    public void shareWeb(SHARE_MEDIA platform, Sharable sharable) {
        String bitmap = sharable.getSharedThumb(platform);
        String url = sharable.getShareUrl(platform);
        String title = sharable.getShareTitle(platform);
        String content = sharable.getShareContent(platform);
        // Weibo content longer than 140 characters is cut to its first 120 plus an ellipsis; for
        // example, 150 characters become 120 plus "……", 122 in all.
        if (platform == SHARE_MEDIA.SINA && content.length() > 140) {
            content = content.substring(0, 120) + "……";
        }

        // A web card needs both a link and a thumbnail. If either is null or empty, the title and
        // content are sent as plain text joined by a newline.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(bitmap)) {
            UMImage image = new UMImage(activity, bitmap);

            UMWeb web = new UMWeb(url);
            web.setDescription(content);
            web.setTitle(title);
            web.setThumb(image);

            new ShareAction(activity)
                    .withMedia(web)
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .share();
        } else {
            new ShareAction(activity)
                    .withText(title + "\n" + content)
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .share();
        }
    }

}
