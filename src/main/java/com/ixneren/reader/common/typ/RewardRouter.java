package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import app.util2.AppHelper;

import java.util.List;

import org.apache.http.NameValuePair;

public class RewardRouter extends Router {
    public static final String BOOK_REWARD = "kpath://book/reward\\?book_id=(.+)&tab_id=(.+)";
    public static final String BOOK_DETAIL = "kpath://book/reward/\\d+";

    public static String[] ROUTER_TABLE = {
            RewardRouter.BOOK_DETAIL,
            RewardRouter.BOOK_REWARD,
    };

    public RewardRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context mContext, String matchPattern) {
        Intent target = null;

        java.util.regex.Pattern pattern = matchPattern(matchPattern);
        if(pattern!=null){
            switch (pattern.pattern()) {
                case BOOK_DETAIL:
                	String rbid = Router.getUriNumberParam(matchPattern);
                    AppHelper.showRewardDialog(mContext, rbid);
                    target = new Intent();
                    break;

                case BOOK_REWARD: // 跳转到打赏弹窗；
                    List<NameValuePair> rewardParams = Router.getQueryParams(matchPattern);
                    // rbid is the variable declared in the previous case. It defaults to "" and
                    // tabId to 0, and the empty catch keeps whatever was read before a bad tab_id.
                    rbid = "";
                    int tabId = 0;
                    try {
                        for (int i = 0; i < rewardParams.size(); i++) {
                        	NameValuePair nvp = rewardParams.get(i);
                            String name = nvp.getName();
                            if ("book_id".equals(name)) {
                                rbid = nvp.getValue();
                            }
                            if ("tab_id".equals(name)) {
                                tabId = Integer.valueOf(nvp.getValue());
                            }
                        }
                    } catch (Exception e) {}
                    AppHelper.showRewardDialogWithMode(mContext, rbid, tabId);
                    target = new Intent();
                    break;

            }
        }

        return target;
    }

}
