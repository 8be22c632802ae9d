package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.EditUserInfoActivity;
import com.ixneren.reader.ui.activity.MemberBookstoreActivity;
import com.ixneren.reader.ui.activity.MemberPrivilegeActivity;
import com.ixneren.reader.ui.activity.MyAccountActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

public class UserRouter extends Router {
    public static final String TAG_VIP_STORES = "kpath://user/vipstores";
    public static final String TAG_VIP_RIGHTS = "kpath://user/viprights";
    public static final String TAG_VIP_ACCOUNT = "kpath://user/accounts";
    public static final String TAG_EDIT_USER_INFO = "kpath://user/editUserInfo";

    public static String[] ROUTER_TABLE = {TAG_VIP_STORES, TAG_VIP_RIGHTS, TAG_VIP_ACCOUNT, TAG_EDIT_USER_INFO};

    public UserRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context context, String url) {
        // Decoding turns escapes such as %2F into characters before matching; if decoding throws,
        // the raw url is matched as it is.
        String format = url;
        try {
            format = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {

        }
        Intent result = null;
        Pattern pattern = matchPattern(format);
        if (pattern != null) {
            switch (pattern.pattern()) {
                case TAG_VIP_STORES:
                    result = new Intent(context, MemberBookstoreActivity.class);
                    break;
                case TAG_VIP_RIGHTS:
                    result = new Intent(context, MemberPrivilegeActivity.class);
                    break;
                case TAG_VIP_ACCOUNT:
                    result = new Intent(context, MyAccountActivity.class);
                    break;
                case TAG_EDIT_USER_INFO:
                    // Navigation already happened through EditUserInfoActivity.startActivity, so
                    // an empty non-null Intent marks the url as matched, unlike the null returned
                    // for urls that match nothing.
                    result = new Intent();
                    EditUserInfoActivity.startActivity(context);
                    break;
                default:
                    break;
            }
        }
        return result;

    }
}
