// Stand-in for com.umeng.socialize.controller.UMSocialService (Umeng Social share/sign-in SDK, not served): the old 4.x service: a sign-in is reported cancelled, a share fails with a non-200 code, a sign-out completes.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {
    /** The status of a share that no platform client took. */
    public static final int STATUS_NOT_SHARED = 40000;
    private static final int STATUS_OK = 200;

    private final SocializeConfig mConfig = new SocializeConfig();

    public SocializeConfig getConfig() {
        return mConfig;
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        listener.onCancel(platform);
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
        listener.onStart();
        listener.onComplete(STATUS_OK, new SocializeEntity());
    }

    /**
     * Reports status 40000 with a null info map without contacting any platform, whereas Umeng's
     * service fetches the user's profile and passes it here.
     */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        listener.onComplete(STATUS_NOT_SHARED, null);
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        listener.onComplete(platform, STATUS_NOT_SHARED, new SocializeEntity());
    }

    public static class SocializeConfig {
        private final List<UMSsoHandler> mHandlers = new ArrayList<>();

        public void setSsoHandler(UMSsoHandler handler) {
            mHandlers.add(handler);
        }

        public UMSsoHandler getSsoHandler(int requestCode) {
            for (UMSsoHandler handler : mHandlers) {
                if (handler.getRequestCode() == requestCode) {
                    return handler;
                }
            }
            return null;
        }
    }
}
