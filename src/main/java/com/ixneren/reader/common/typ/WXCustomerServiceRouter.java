package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

public class WXCustomerServiceRouter extends Router  {
    public static final String WXCUSTOMERSERVICE = "kpath://WXOpenCustomerService\\?corpid=(.*)&url=(.*)";

    public static String[] ROUTER_TABLE = {WXCUSTOMERSERVICE};

    public WXCustomerServiceRouter() {
        super(ROUTER_TABLE);
    }


    @Override
    public Intent matchTarget(Context context, String url) {
        Intent result = null;
        Pattern pattern = matchPattern(url);
        if (pattern != null) {
            switch (pattern.pattern()) {
                case WXCUSTOMERSERVICE:
                    List<NameValuePair> pairs = Router.getQueryParams(url);
                    String corpid = "";
                    String wxUrl = "";
                    // A repeated corpid or url replaces the earlier value, and the empty-string
                    // defaults let the isEmpty check catch a missing key.
                    for (NameValuePair pair : pairs) {
                        if ("corpid".equals(pair.getName())) {
                            corpid = pair.getValue();
                        } else if ("url".equals(pair.getName())) {
                            wxUrl = pair.getValue();
                        }
                    }
                    // result is still null here, so breaking out makes matchTarget report no
                    // target.
                    if(TextUtils.isEmpty(corpid) || TextUtils.isEmpty(wxUrl)){
                        break;
                    }

                    IWXAPI api = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID");
                    boolean isWXAppInstalled = api.isWXAppInstalled();
                    if(isWXAppInstalled){
                        // Once installation is confirmed, a second API object is created with the
                        // three-argument factory call, and the request is sent through it.
                        api = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID", false);
                        // WeChat clients below the SDK's SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT level
                        // cannot take this request and go to the store branch instead.
                        if (api.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
                            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                            req.corpId = corpid;
                            req.url = wxUrl;
                            api.sendReq(req);
                            return new Intent();
                        } else {
                            Toast.makeText(context,"微信版本过低，无法跳转，请升级到最新版本后再次尝试！",Toast.LENGTH_LONG).show();
                            result = new Intent();
                            Uri uri = Uri.parse("market://details?id=com.tencent.mm");
                            Intent mintent = new Intent(Intent.ACTION_VIEW,uri);
                            // FLAG_ACTIVITY_NEW_TASK lets the store intent start even when context
                            // is not an Activity.
                            mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(mintent);
                            break;
                        }

                    }else{
                        Toast.makeText(context,"距离和书友相遇，还差下载微信呦~",Toast.LENGTH_LONG).show();
                        result = new Intent();
                        Uri uri = Uri.parse("market://details?id=com.tencent.mm");
                        Intent mintent = new Intent(Intent.ACTION_VIEW,uri);
                        mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mintent);
                        break;
                    }

                default:
                    break;
            }
        }
        return result;
    }

}
