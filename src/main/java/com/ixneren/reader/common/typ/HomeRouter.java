package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import app.util2.PreferenceStore;

import com.ixneren.reader.support.ChangeTabEvent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.apache.http.NameValuePair;

/**
 * 跳转到首页的指定Tab
 */

public class HomeRouter extends Router {
    public static final String HOME_NAME = "kpath://home/name\\?tabName=(\\w+)";
    /**
     * The & is escaped, which in a Java regex still matches a literal &.
     */
    public static final String HOME_NAME_SECOND = "kpath://home/name\\?tabName=(\\w+)\\&secondTabName=(\\w+)";
    public static final String HOME_ID = "kpath://home/id\\?tabId=(\\d+)";
    public static final String HOME_ID_SECOND = "kpath://home/id\\?tabId=(\\d+)\\&secondTabId=(\\d+)";

    public static String[] ROUTER_TABLE = {
            HomeRouter.HOME_NAME,
            HomeRouter.HOME_NAME_SECOND,
            HomeRouter.HOME_ID,
            HomeRouter.HOME_ID_SECOND,
    };

    public HomeRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context mContext, String matchPattern) {
        Intent intent = null;
        // Stays 0 when nothing matches or a name is unknown, and that 0 is still written to the
        // preference store at the end.
        int mainTab = 0;  //主栏目
        java.util.regex.Pattern pattern = matchPattern(matchPattern);
        if (pattern != null) {
            switch (pattern.pattern()) {
                case HOME_NAME:
                    String mainTabName = "";
                    List<NameValuePair> navParams = Router.getQueryParams(matchPattern);
                    for (int i = 0; i < navParams.size(); i++) {
                    	NameValuePair nvp = navParams.get(i);
                        if (nvp.getName().equals("tabName")) {
                            mainTabName = nvp.getValue();
                        }
                    }
                    // Only the four keys of mHomeTabs are accepted. Any other name is ignored.
                    if (!mHomeTabs.containsKey(mainTabName)) {
                        break;
                    }
                    mainTab = mHomeTabs.get(mainTabName);
                    ChangeTabEvent ct = new ChangeTabEvent(mainTab);
                    EventBus.getDefault().post((ct));

                    intent = new Intent();

                    break;

                case HOME_NAME_SECOND:
                    mainTabName = "";
                    String secondTabName = "";
                    List<NameValuePair> navParams2 = Router.getQueryParams(matchPattern);
                    for (int i = 0; i < navParams2.size(); i++) {
                    	NameValuePair nvp = navParams2.get(i);
                        if (nvp.getName().equals("tabName")) {
                            mainTabName = nvp.getValue();
                        }
                        if (nvp.getName().equals("secondTabName")) {
                            secondTabName = nvp.getValue();
                        }
                    }
                    // Both names must be known, otherwise intent stays null. For example,
                    // tabName=bookshop&secondTabName=wom posts ChangeTabEvent(2, 2).
                    if (!mHomeTabs.containsKey(mainTabName) || !mSecondTabs.containsKey(secondTabName)) {
                        break;
                    }
                    mainTab = mHomeTabs.get(mainTabName);
                    int secondTab = mSecondTabs.get(secondTabName);

                    ChangeTabEvent sl = new ChangeTabEvent(mainTab, secondTab);
                    // Posted sticky, so a subscriber that registers after this call still receives
                    // the event; the single-tab name case uses a plain post.
                    EventBus.getDefault().postSticky((sl));

                    intent = new Intent();
                    break;

                case HOME_ID:
                    List<NameValuePair> navParams3 = Router.getQueryParams(matchPattern);
                    for (int i = 0; i < navParams3.size(); i++) {
                    	NameValuePair nvp = navParams3.get(i);
                        if (nvp.getName().equals("tabId")) {
                            // Ids are zero-based here while the name table starts at 1, so tabId=0
                            // gives 1, the same tab number as bookshelf.
                            mainTab = Integer.parseInt(nvp.getValue()) + 1;
                        }
                    }
                    EventBus.getDefault().post(new ChangeTabEvent(mainTab));
                    intent = new Intent();
                    break;

                case HOME_ID_SECOND:
                    // secondTab reuses the variable declared in the name case, so it is reset to 0
                    // first. Unlike tabId, its id is not offset.
                    secondTab = 0;
                    List<NameValuePair> navParams4 = Router.getQueryParams(matchPattern);
                    for (int i = 0; i < navParams4.size(); i++) {
                    	NameValuePair nvp = navParams4.get(i);
                        if (nvp.getName().equals("tabId")) {
                            mainTab = Integer.parseInt(nvp.getValue()) + 1;
                        }
                        if (nvp.getName().equals("secondTabId")) {
                            secondTab = Integer.parseInt(nvp.getValue());
                        }
                    }
                    EventBus.getDefault().postSticky(new ChangeTabEvent(mainTab, secondTab));
                    intent = new Intent();
                    break;
            }
        }
        // Runs on every call, including no match, so the stored value is 0 when no tab was chosen.
        PreferenceStore.getInstance().putInt("MainTab", mainTab);
        return intent;
    }

    public HashMap<String, Integer> mHomeTabs = new HashMap<String, Integer>() {
        {
            put("bookshelf", 1);
            put("bookshop", 2);
            put("discover", 3);
            put("home", 4);
        }
    };

    /**
     * Several names share a number (choice and sell are 0, man and game are 1), so the
     * second-level number alone does not show which name was used.
     */
    public HashMap<String, Integer> mSecondTabs = new HashMap<String, Integer>() {
        {
            put("choice", 0);
            put("man", 1);
            put("wom", 2);
            put("publish", 3);
            put("recommend", 4);
            put("sell", 0);
            put("game", 1);
        }
    };

}
