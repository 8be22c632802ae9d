/*
 * Holds one ad's text and image fields, built by create from a JSON object string such as an ad
 * request returns.
 */
package com.beldedex.adlib.loader;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleAdItem {

    public String mId;
    public String mTitle;
    public String mDesc;
    public String mExtraText;
    public String mMainImg;
    public String mSubImg;

    @Override
    public String toString() {
        // mId is left out of this text.
        return "SimpleAdItem " + "title: " + mTitle + " desc: " + mDesc + " image: " + mMainImg + " subimage: " + mSubImg + " extra: " + mExtraText;
    }

    public static SimpleAdItem create(String jsonStr) {
        SimpleAdItem item = new SimpleAdItem();
        JSONObject json = null;
        // All six keys are required, because getString throws on a missing key. Any JSONException,
        // including one from malformed input, makes create return null rather than a partial item.
        try {
            json = new JSONObject(jsonStr);
            item.mId = json.getString("id");
            item.mTitle = json.getString("title");
            item.mDesc = json.getString("desc");
            item.mExtraText = json.getString("extra");
            item.mMainImg = json.getString("main_image");
            item.mSubImg = json.getString("sub_image");
        } catch (JSONException e) {
            item = null;
        }

        return item;
    }


}
