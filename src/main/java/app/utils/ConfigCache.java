/*
 * Serializes account info, ad configuration and common configuration to JSON with Gson and stores
 * each string in ConfigStore under its AppConstants2 key. A later save of the same kind replaces
 * the earlier string.
 */
package app.utils;

import android.content.Context;

import app.util2.AppConstants2;
import app.util2.ConfigStore;

import com.ixneren.reader.common.CommonAdConfigData;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.CommonConfigData;
import com.google.gson.Gson;

public class ConfigCache {

    public static void saveAccountInfo(Context context, AcountInfoResult result) {
        Gson gson = new Gson();
        // Passing the class makes Gson serialize by the declared type rather than the runtime
        // type.
        ConfigStore.getInstance().putString(AppConstants2.ACCOUNT_INFO_KEY,gson.toJson(result,AcountInfoResult.class));
        ConfigStore.getInstance().getInt("VIP_STATUS",0);
    }

    public static void saveAdConfig(Context context, CommonAdConfigData result) {
        Gson gson = new Gson();
        ConfigStore.getInstance().putString(AppConstants2.AD_CONFIG_KEY,gson.toJson(result,CommonAdConfigData.class));
    }

    public static void saveCommonConfig(Context context, CommonConfigData result) {
        Gson gson = new Gson();
        ConfigStore.getInstance().putString(AppConstants2.COMMON_CONFIG_KEY,gson.toJson(result,CommonConfigData.class));
    }

}
