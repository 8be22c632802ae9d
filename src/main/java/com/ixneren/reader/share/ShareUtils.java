package com.ixneren.reader.share;

import android.app.Activity;

import com.ixneren.reader.interfaces.Sharable;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * The share board's sharing: a Sharable goes out as a web card through the app's share helper,
 * whose results reach the board's listener; mController is the social service for the plain
 * posts.
 */
public class ShareUtils {

    public static final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    public final share.ShareUtils delegate;

    public ShareUtils(share.ShareUtils delegate) {
        this.delegate = delegate;
    }

    public static ShareUtils newInstance(Activity activity, SHARE_MEDIA[] platforms) {
        return new ShareUtils(share.ShareUtils.create(activity, platforms));
    }

    public void setListener(final CustomShareBoard.OnShareResultListener listener) {
        delegate.setResultListener(new share.SharePopup.ShareResultListener() {
            @Override
            public void success(SHARE_MEDIA platform) {
                listener.success();
            }

            @Override
            public void fail(SHARE_MEDIA platform) {
                listener.fail();
            }
        });
    }

    public void share(Activity activity, SHARE_MEDIA platform, Sharable sharable) {
        delegate.activity = activity;
        delegate.shareWeb(platform, sharable);
    }
}
