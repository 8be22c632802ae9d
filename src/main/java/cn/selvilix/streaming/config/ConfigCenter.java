/*
 * Keeps per-source play configurations and decides playability by combining them with the
 * SpeedChecker's results. checkPlayable stores the requested ids and then takes one of three
 * paths. It either waits for the speed checker's load-complete callback, restarts the checker
 * through reset, or requests the configs over HTTP through Volley right away. A successful
 * response replaces the stored config list, and every registered listener gets parallel lists of
 * ids and playable flags. On empty input or a request error, listeners get one false flag per
 * requested id. Queries such as getPlayMode and isPlayable read whatever list the last successful
 * response left, which is null before the first.
 */
package cn.selvilix.streaming.config;

import android.content.Context;

import cn.selvilix.streaming.data.AdConfig;
import cn.selvilix.streaming.data.AdConfigs;
import cn.selvilix.streaming.listener.OnCheckPlayableListener;
import cn.selvilix.streaming.listener.OnLoadCompleteListener;
import cn.selvilix.streaming.speed.SpeedChecker;
import cn.selvilix.streaming.util.Util;
import cn.selvilix.streaming.volley.GsonRequest;
import cn.selvilix.streaming.volley.VolleySingleton;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ConfigCenter {
    /**
     * Bit flags: PLAY_MODE_BOTH is 1 | 2 = 3.
     */
    public static final int PLAY_MODE_UNKNOWN = 0;
    public static final int PLAY_MODE_LIVE = 1;
    public static final int PLAY_MODE_VOD = 1 << 1;
    public static final int PLAY_MODE_BOTH = PLAY_MODE_LIVE | PLAY_MODE_VOD;

    private static final String TAG = ConfigCenter.class.getSimpleName();
    private static final boolean DEBUG = false;

    private Context mContext;
    private String mChannel;
    /**
     * Replaced wholesale on each response, so an id missing from the latest response yields a null
     * config even if an earlier response had it.
     */
    private List<AdConfig> mAdConfigList;
    /**
     * Ids from the latest checkPlayable call; used to build the request and for the all-false
     * fallback notification.
     */
    private List<Integer> mSourceIds;
    private Set<OnCheckPlayableListener> mListeners;
    private SpeedChecker mSpeedChecker;
    private OnLoadCompleteListener mOnLoadSpeedListener;

    // 测速配置加载完成后再请求游戏配置
    private OnLoadCompleteListener mOnLoadCompleteListener = new OnLoadCompleteListener() {
        @Override
        public void onLoadCompleted() {
            loadAdConfig();
        }
    };

    /**
     * The caller's listener is registered with the speed checker right away, so it fires once
     * speed config loading completes; DianyunSdk uses this to report the launch.
     */
    public ConfigCenter(Context context, String channel, OnLoadCompleteListener onLoadConfig) {
        mContext = context;
        mChannel = channel;
        mSourceIds = new ArrayList<>();
        mListeners = new HashSet<>();
        mSpeedChecker = new SpeedChecker(mContext, mChannel);
        mOnLoadSpeedListener = onLoadConfig;
        registerSpeedConfigCompleteListener(mOnLoadSpeedListener);
    }

    /**
     * Cancelling requests tagged TAG keeps late Volley responses from reaching the listeners,
     * which are then cleared.
     */
    public void stop() {
        mSpeedChecker.stop();
        VolleySingleton.getInstance(mContext).cancelByTag(TAG);
        mListeners.clear();
    }

    public int getPlayMode(int sourceId) {
        int mode = PLAY_MODE_UNKNOWN;
        AdConfig adConfig = getAdConfig(sourceId);
        if (adConfig != null) {
            mode = adConfig.mode;
            // BOTH is narrowed before returning. For example, mode 3 on a supported device whose
            // speed check passed gives 1 (LIVE); otherwise it gives 2 (VOD). Callers therefore
            // never receive 3.
            if (mode == PLAY_MODE_BOTH) {
                if (Util.isSupport() && mSpeedChecker.isPlayable()) {
                    mode = PLAY_MODE_LIVE;
                } else {
                    mode = PLAY_MODE_VOD;
                }
            }
        }
        return mode;
    }

    public boolean isPlayable(int sourceId) {
        AdConfig adConfig = getAdConfig(sourceId);
        return (adConfig != null) ? isPlayable(adConfig) : false;
    }

    /**
     * Linear scan that returns the first match if sourceIds repeat; returns null before any
     * response has arrived.
     */
    public AdConfig getAdConfig(int sourceId) {
        if (mAdConfigList != null) {
            Iterator<AdConfig> iterator = mAdConfigList.iterator();
            AdConfig config;
            while (iterator.hasNext()) {
                config = iterator.next();
                if (config.sourceId == sourceId) {
                    return config;
                }
            }
        }
        return null;
    }

    public long getSpeed() {
        return mSpeedChecker.getSpeed();
    }

    public int getPlayableReason() {
        // Unsupported devices always report -10, whatever the speed checker found.
        return Util.isSupport() ? mSpeedChecker.getPlayReason() : -10;
    }

    private void registerSpeedConfigCompleteListener(OnLoadCompleteListener onLoadConfig) {
        mSpeedChecker.registerLoadCompleteListener(onLoadConfig);
    }

    public void registerCheckPlayableListener(OnCheckPlayableListener listener) {
        mListeners.add(listener);
    }

    public void unregisterCheckPlayableListener(OnCheckPlayableListener listener) {
        mListeners.remove(listener);
    }

    public void checkPlayable(List<Integer> sourceIds) {
        mSourceIds.clear();
        // Because the list is cleared first, a null or empty request sends listeners two empty
        // lists.
        if (sourceIds == null || sourceIds.size() == 0) {
            onCheckPlayable();
        } else {
            mSourceIds.addAll(sourceIds);
            // If the speed check is still running, loading is deferred to its completion through
            // mOnLoadCompleteListener. If the check finished but its config load failed, reset
            // restarts it. Otherwise the configs are requested now.
            if (!mSpeedChecker.isCheckPlayableCompleted()) {
                registerSpeedConfigCompleteListener(mOnLoadCompleteListener);
            } else if (!mSpeedChecker.isLoadConfigSuccess()) {
                reset();
            } else {
                loadAdConfig();
            }
        }
    }

    /**
     * With ids pending, the checker is restarted and the configs load when it completes; with
     * none, listeners are notified at once.
     */
    public void reset() {
        if (mSourceIds.size() > 0) {
            mSpeedChecker.registerLoadCompleteListener(mOnLoadCompleteListener);
            mSpeedChecker.reset();
        } else {
            onCheckPlayable();
        }
    }

    /**
     * Joins ids with commas, for example [3, 7, 12] becomes "3,7,12", and an empty list gives "".
     */
    private void loadAdConfig() {
        StringBuilder builder = new StringBuilder();

        final int size = mSourceIds.size();
        for (int i = 0; i < size; ++i) {
            builder.append(mSourceIds.get(i));
            if (i != size - 1) {
                builder.append(",");
            }
        }

        loadAdConfig(mChannel, builder.toString());
    }

    /**
     * Pads with one false per requested id, so two ids give [false, false].
     */
    private void onCheckPlayable() {
        List<Boolean> playable = new ArrayList<>();
        while (playable.size() < mSourceIds.size()) {
            playable.add(false);
        }
        onCheckPlayable(mSourceIds, playable);
    }

    private void onCheckPlayable(List<Integer> sourceIds, List<Boolean> playable) {
        // Iterates over a copy, so a listener may unregister itself during the callback without a
        // ConcurrentModificationException.
        for (OnCheckPlayableListener listener : new ArrayList<OnCheckPlayableListener>(mListeners)) {
            listener.onCheckPlayable(sourceIds, playable);
        }
    }

    /**
     * 判断游戏是否可玩
     *
     * @param adConfig 游戏配置
     * @return true可玩，false不可玩
     */
    private boolean isPlayable(AdConfig adConfig) {
        boolean isPlayable;

        // A forbidden play state or state 0 overrides the mode. VOD and BOTH are playable without
        // a speed check, LIVE needs device support and a passing speed check, and any other mode
        // is not playable.
        if (mSpeedChecker.isPlayForbidden() || adConfig.state == 0) {
            isPlayable = false;
        } else {
            switch (adConfig.mode) {
                case PLAY_MODE_VOD:
                case PLAY_MODE_BOTH:
                    isPlayable = true;
                    break;

                case PLAY_MODE_LIVE:
                    isPlayable = Util.isSupport() && mSpeedChecker.isPlayable();
                    break;

                default:
                    isPlayable = false;
                    break;
            }
        }

        return isPlayable;
    }

    private void loadAdConfig(String channel, String sourceIds) {
        String url = String.format(Locale.US, "http://api.streaming-sdk.example/sdk/v1/mode.json?channel=%s&sources=%s", channel, sourceIds);
        GsonRequest<AdConfigs> configsRequest = new GsonRequest<AdConfigs>(url, AdConfigs.class,
                new Response.Listener<AdConfigs>() {
                    @Override
                    public void onResponse(AdConfigs response) {
                        // Listeners receive the ids from the response, not the requested ones, so
                        // their count and order follow the server's list.
                        mAdConfigList = response.apps;
                        List<Integer> sourcIds = new ArrayList<Integer>();
                        List<Boolean> playable = new ArrayList<Boolean>();
                        for (AdConfig adConfig : mAdConfigList) {
                            sourcIds.add(adConfig.sourceId);
                            playable.add(isPlayable(adConfig));
                        }
                        onCheckPlayable(sourcIds, playable);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or parse error is reported as all-false for the requested ids, and
                // mAdConfigList keeps its previous value.
                onCheckPlayable();
            }
        });
        // The tag is what lets stop() cancel this request.
        configsRequest.setTag(TAG);
        VolleySingleton.getInstance(mContext).addToRequestQueue(configsRequest);
    }
}
