/*
 * Runs third-party sign-in through the Umeng social SDK for QQ, Weibo and WeChat and hands the
 * result to the caller as an OAuthData. The constructor binds one login service to the activity
 * and registers the Sina and QQ SSO handlers. auth dispatches on Platform to a flow for each
 * platform, and each flow reports to the caller's AuthListener through onComplete, onError or
 * onCancel as the SDK answers. The WeChat handler is created on first use and kept in a field, and
 * each SDK error callback also clears the stored authorization for that platform.
 */
package com.ixneren.reader.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.Map;

public class OAuthController {
    /**
     * One SDK service instance, created in the constructor and used for every verify, delete and
     * profile call.
     */
    private UMSocialService mController;
    private Activity mContext;

    private UMWXHandler mUMWXHandler;

    /**
     * The activity is kept and used as the context for every SDK call and toast, so this
     * controller should not outlive it.
     */
    public OAuthController(Activity context) {
        mContext = context;

        mController = UMServiceFactory.getUMSocialService("com.umeng.login");
        mController.getConfig().setSsoHandler(new SinaSsoHandler());

        // The QQ handler must be added to the SDK before doOauthVerify is called with
        // SHARE_MEDIA.QQ.
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(mContext, Config.QQ_APPID,
                Config.QQ_APPKEY);
        qqSsoHandler.addToSocialSDK();
    }

    /**
     * NONE and PHONE match no case and do nothing, so the listener is never called for them.
     */
    public void auth(Platform platform, final AuthListener listener) {
        // An exception thrown while a flow is being started is caught and dropped here, so the
        // listener gets no callback in that case.
        try {
            switch (platform) {
                case QQ: {
                    authQQ(listener);
                    break;
                }
                case WEIBO: {
                    authWeibo(listener);
                    break;
                }
                case WEIXIN:
                    authWeixin(listener);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * On success, the openid and access_token values are read from the SDK's result bundle and
     * wrapped in an OAuthData for QQ.
     */
    private void authQQ(final AuthListener listener) {
        mController.doOauthVerify(mContext, SHARE_MEDIA.QQ, new SocializeListeners.UMAuthListener() {
            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                Toast.makeText(mContext, "授权错误", Toast.LENGTH_SHORT).show();

                listener.onError(e);
                // Clears any partly stored QQ authorization after an error; both callbacks are
                // empty because nothing waits for the result.
                mController.deleteOauth(mContext, SHARE_MEDIA.QQ, new SocializeListeners.SocializeClientListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(int i, SocializeEntity socializeEntity) {

                    }
                });
            }

            @Override
            public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
                Toast.makeText(mContext, "授权完成", Toast.LENGTH_SHORT).show();

                OAuthData data = new OAuthData();
                data.setPlatform(Platform.QQ);
                data.setOpenid((String) bundle.get("openid"));
                data.setAccessToken((String) bundle.get("access_token"));
                listener.onComplete(data);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(mContext, "授权取消", Toast.LENGTH_SHORT).show();

                listener.onCancel();
            }

            @Override
            public void onStart(SHARE_MEDIA platform) {
                Toast.makeText(mContext, "授权开始", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void authWeibo(final AuthListener listener) {
        // Weibo success needs the "uid" in the bundle and then a second async call for profile
        // info; the listener's onComplete only fires after that call returns.
        mController.doOauthVerify(mContext, SHARE_MEDIA.SINA, new SocializeListeners.UMAuthListener() {

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                listener.onError(e);
                mController.deleteOauth(mContext, SHARE_MEDIA.SINA, new SocializeListeners.SocializeClientListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(int i, SocializeEntity socializeEntity) {

                    }
                });
            }

            @Override
            public void onComplete(final Bundle bundle, final SHARE_MEDIA platform) {
                // A null bundle or an empty uid is treated as failure and sent to onError, but
                // unlike the SDK error path it does not clear the stored authorization.
                if (bundle == null || TextUtils.isEmpty(bundle.getString("uid"))) {
                    Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
                    listener.onError(new Throwable("授权失败"));
                } else {
                    Toast.makeText(mContext, "授权成功.", Toast.LENGTH_SHORT).show();

                    final OAuthData data = new OAuthData();
                    data.setPlatform(Platform.WEIBO);
                    data.setOpenid((String) bundle.get("uid"));
                    // data and bundle are final so this inner listener can still fill in the name
                    // and token after the outer callback has returned.
                    mController.getPlatformInfo(mContext, platform, new SocializeListeners.UMDataListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete(int status, Map<String, Object> info) {
                            // The display name comes from the profile map's "screen_name" entry.
                            data.setName(info.get("screen_name").toString());

                            // 依次尝试 access_token、access_key、access_secret
                            String accessToken = (String) bundle.get("access_token");
                            // Uses the first non-empty of access_token, access_key and
                            // access_secret; for example, if only access_key is set, it becomes
                            // the token, and if none is set the token stays null or empty.
                            if (TextUtils.isEmpty(accessToken)) {
                                accessToken = (String) bundle.get("access_key");
                            }
                            if (TextUtils.isEmpty(accessToken)) {
                                accessToken = (String) bundle.get("access_secret");
                            }
                            data.setAccessToken(accessToken);

                            listener.onComplete(data);
                        }
                    });
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                listener.onCancel();
            }

            @Override
            public void onStart(SHARE_MEDIA platform) {

            }
        });
    }

    /**
     * The WeChat handler needs the app ID and secret and is built only once; later calls reuse the
     * stored handler.
     */
    private void authWeixin(final AuthListener listener) {
        if (mUMWXHandler == null) {
            mUMWXHandler = new UMWXHandler(mContext, Config.WEIXIN_APP_ID, Config.WEIXIN_APP_SECRET);
            mUMWXHandler.addToSocialSDK();
        }
        mController.doOauthVerify(mContext, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {
            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                listener.onError(e);
                Toast.makeText(mContext, "授权错误", Toast.LENGTH_SHORT).show();
                mController.deleteOauth(mContext, SHARE_MEDIA.WEIXIN, new SocializeListeners.SocializeClientListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(int i, SocializeEntity socializeEntity) {

                    }
                });
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                // The SDK's bundle gives openid and access_token; they are passed on as is,
                // without any emptiness check.
                String openid = value.getString("openid");
                String accesss_token = value.getString("access_token");

                OAuthData data = new OAuthData();
                data.setPlatform(Platform.WEIXIN);
                data.setOpenid(openid);
                data.setAccessToken(accesss_token);

                listener.onComplete(data);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(mContext, "授权取消", Toast.LENGTH_SHORT).show();
                listener.onCancel();
            }

            @Override
            public void onStart(SHARE_MEDIA platform) {
                Toast.makeText(mContext, "授权开始", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps the app's Platform to the SDK's SHARE_MEDIA (WEIBO maps to SINA); NONE and PHONE return
     * without calling the SDK.
     */
    public void deleteOauth(Platform platform) {
        SHARE_MEDIA _platform;
        switch (platform) {
            case QQ:
                _platform = SHARE_MEDIA.QQ;
                break;
            case WEIBO:
                _platform = SHARE_MEDIA.SINA;
                break;
            case WEIXIN:
                _platform = SHARE_MEDIA.WEIXIN;
                break;
            default:
                return;
        }
        mController.deleteOauth(mContext, _platform, new SocializeListeners.SocializeClientListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(int i, SocializeEntity socializeEntity) {

            }
        });
    }

    /**
     * Callback for one sign-in attempt; the flows call it on whatever thread the SDK uses for its
     * own callbacks.
     */
    public interface AuthListener {
        void onComplete(OAuthData data);

        void onError(Throwable e);

        void onCancel();
    }

    /**
     * Result of a sign-in, made Parcelable so it can be put into an Intent or Bundle. name is
     * filled only by the Weibo flow; face is never set by this class.
     */
    public static class OAuthData implements Parcelable {
        String openid;
        String access_token;
        Platform platform;
        String name;
        String face;

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getAccessToken() {
            return access_token;
        }

        public void setAccessToken(String access_token) {
            this.access_token = access_token;
        }

        public Platform getPlatform() {
            return platform;
        }

        public void setPlatform(Platform platform) {
            this.platform = platform;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // platform is written first by its enum name, so it must be set before writing, while
            // the other fields may be null.
            parcel.writeString(this.platform.name());
            parcel.writeString(this.openid);
            parcel.writeString(this.access_token);
            parcel.writeString(this.name);
            parcel.writeString(this.face);
        }

        public static final Parcelable.Creator<OAuthData> CREATOR = new Parcelable.Creator<OAuthData>() {
            @Override
            public OAuthData createFromParcel(Parcel in) {
                return new OAuthData(in);
            }

            @Override
            public OAuthData[] newArray(int size) {
                return new OAuthData[size];
            }
        };

        /**
         * Reads fields in the same order writeToParcel wrote them; changing the order on one side
         * breaks the other.
         */
        private OAuthData(Parcel in) {
            this.platform = Platform.valueOf(in.readString());
            this.openid = in.readString();
            this.access_token = in.readString();
            this.name = in.readString();
            this.face = in.readString();
        }

        public OAuthData() {
        }

    }

    /**
     * The order here does not affect parcelling, since the platform is written by name and read
     * back with valueOf.
     */
    public enum Platform {
        NONE, QQ, WEIBO, WEIXIN, PHONE
    }
}
