/*
 * Wraps Umeng social sharing for one activity: newInstance binds the activity, and share2,
 * shareImageUrl and shareBitmap each build a ShareAction using that activity as context. All three
 * route results through one shared UMShareListener. It logs each outcome and notifies the optional
 * result listener. On success and error it shows a toast. When the activity is a WebViewActivity,
 * it also posts a ShareResultEvent on the default EventBus.
 */
package app.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.util.AppLogger;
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

public class ShareHelper {

    /**
     * Optional; a null listener just skips the success and fail calls. It is read when a callback
     * fires, so setting it after a share starts still takes effect.
     */
    public share.SharePopup.ShareResultListener listener;

    public SHARE_MEDIA[] platforms = null;

    public Activity activity;

    public static final String TAG = "ShareUtils";

    /**
     * One listener instance serves every share started by this helper.
     */
    public UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            AppLogger.logDebug(TAG, (Object) ("onStart: platform -> " + platform));
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            AppLogger.logDebug(TAG, (Object) ("onResult: platform -> " + platform));
            if (listener != null) {
                listener.success(platform);
            }
            ToastUtils.show("分享成功");

            if (activity instanceof WebViewActivity) {
                // 1 = share succeeded
                EventBus.getDefault().post(new ShareResultEvent(1));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            AppLogger.logDebug(TAG, (Object) ("onError: platform -> " + platform + " msg: " + (t == null ? "" : t.getMessage())));

            if (listener != null) {
                listener.fail(platform);
            }

            ToastUtils.show("分享失败");
            if (activity instanceof WebViewActivity) {
                // 0 = share failed or cancelled
                EventBus.getDefault().post(new ShareResultEvent(0));
            }
        }

        // Cancel counts as a failure for the result listener and the EventBus event, but unlike
        // onError it shows no toast.
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            AppLogger.logDebug(TAG, (Object) ("onCancel: platform -> " + platform));

            if (activity instanceof WebViewActivity) {
                EventBus.getDefault().post(new ShareResultEvent(0));
            }

            if (listener != null) {
                listener.fail(platform);
            }
        }
    };

    /**
     * The activity becomes the context for every ShareAction and UMImage this helper builds.
     */
    public static ShareHelper newInstance(Activity activity, SHARE_MEDIA[] platforms) {
        ShareHelper shareUtils = new ShareHelper();
        shareUtils.activity = activity;
        shareUtils.platforms = platforms;
        return shareUtils;
    }

    public void setListener(share.SharePopup.ShareResultListener listener) {
        this.listener = listener;
    }

    /**
     * Pulls the thumbnail, link, title and text from data for the chosen platform, then sends
     * either a web card or plain text.
     */
    public void share2(final SHARE_MEDIA platform, Sharable data) {
        String imgUrl = data.getSharedThumb(platform);
        String shareUrl = data.getShareUrl(platform);
        String title = data.getShareTitle(platform);
        String desc = data.getShareContent(platform);

        // Sina Weibo text is cut short with an ellipsis
        if (SHARE_MEDIA.SINA == platform) {
            // Only text longer than 140 characters is cut, and then to 120 plus an ellipsis. For
            // example, 150 characters become the first 120 followed by the ellipsis; 140 or fewer
            // stay as they are.
            if (desc.length() > 140)
                desc = desc.substring(0, 120) + "……";
        }

        // A web card needs both a link and a thumbnail URL; if either is empty, title and text are
        // joined by a newline and shared as plain text.
        if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(imgUrl)) {
            UMImage thumbImage = new UMImage(activity, imgUrl);

            UMWeb web = new UMWeb(shareUrl);

            web.setDescription(desc);
            web.setTitle(title);
            web.setThumb(thumbImage);

            new ShareAction(activity).withMedia(web).setPlatform(platform)
                    .setCallback(shareListener).share();
        } else {
            new ShareAction(activity).withText(title + "\n" + desc).setPlatform(platform)
                    .setCallback(shareListener).share();
        }
    }

    public void shareImageUrl(SHARE_MEDIA platform, String imgUrl) {

        UMImage umImage = new UMImage(activity, imgUrl);

        // The image serves as its own thumbnail.
        umImage.setThumb(umImage);

        new ShareAction(activity).withMedia(umImage).setPlatform(platform)
                .setCallback(shareListener).share();
    }

    public void shareBitmap(SHARE_MEDIA platform, Bitmap bitmap) {

        UMImage umImage = new UMImage(activity, bitmap);

        // As in shareImageUrl, the bitmap image is its own thumbnail.
        umImage.setThumb(umImage);

        new ShareAction(activity).withMedia(umImage).setPlatform(platform)
                .setCallback(shareListener).share();
    }
}
