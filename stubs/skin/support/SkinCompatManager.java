// Replacement for skin.support.SkinCompatManager (skin-support library, not served): holds the
// layout inflaters and the skin in use. Only the app's default skin exists, whose resources are the
// app's own, so loading it changes nothing that the skinnable views read.
package skin.support;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;

public class SkinCompatManager {
    private static volatile SkinCompatManager sInstance;
    private final List<SkinLayoutInflater> mInflaters = new ArrayList<>();
    private boolean mSkinAllActivityEnable = true;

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

    /** Loads the default skin. */
    public void loadSkin() {
    }
}
