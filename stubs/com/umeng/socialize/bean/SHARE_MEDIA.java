// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng Social share/sign-in SDK, not served): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, FOURSQUARE
}
