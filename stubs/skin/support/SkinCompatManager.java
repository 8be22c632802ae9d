// Replacement for skin.support.SkinCompatManager (skin-support library, not served): holds the
// layout inflaters and the skin in use, kept across starts like the library's. A skin package
// ("night.skin" …) stands here as plain colours among the app's own resources, each named after the
// default one with the skin's name: reader_sence_bg_color_night (see SkinCompatResources).
package skin.support;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;

public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;
    private static volatile SkinCompatManager sInstance;
    private final List<SkinLayoutInflater> mInflaters = new ArrayList<>();
    private boolean mSkinAllActivityEnable = true;
    private Application mApplication;
    private String mSkinName = "";

    private SkinCompatManager() {
    }

    public static SkinCompatManager withoutActivity(Application application) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager();
                }
            }
        }
        sInstance.mApplication = application;
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        mInflaters.add(inflater);
        return this;
    }

    public SkinCompatManager setSkinAllActivityEnable(boolean enable) {
        mSkinAllActivityEnable = enable;
        return this;
    }

    /** Loads the skin last chosen, the default one at first. */
    public void loadSkin() {
        mSkinName = prefs().getString("skin-name", "");
    }

    /** Makes skinName ("night.skin") the skin in use and keeps it; an empty name is the default skin. */
    public void loadSkin(String skinName, int strategy) {
        mSkinName = skinName.replace(".skin", "");
        prefs().edit().putString("skin-name", mSkinName).apply();
    }

    /** The skin in use without its ".skin", "" for the default. */
    public String getCurSkinName() {
        return mSkinName;
    }

    private SharedPreferences prefs() {
        return mApplication.getSharedPreferences("meta-data", Context.MODE_PRIVATE);
    }
}
