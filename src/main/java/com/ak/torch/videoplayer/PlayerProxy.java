/*
 * Wraps one ad video player, picked by ad type, behind the single integer-coded invoke entry point
 * of BridgeObject. The constructor builds an InterstitialVideoPlayer for type 3 or a
 * NativeVideoPlayer for type 7. For any other type it leaves the player null. invoke maps action
 * codes 77001 to 77017 onto player calls. Every code except 77001 does nothing and returns null
 * when there is no player. Action 77010 destroys the player and clears the field, so later actions
 * become no-ops.
 */
package com.ak.torch.videoplayer;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.annotation.RequiresApi;

import com.ak.base.log.Logger;
import com.ak.torch.base.bean.AdBean;
import com.ak.torch.common.bridge.BridgeObject;
import com.ak.torch.videoplayer.interstitial.InterstitialVideoPlayer;
import com.ak.torch.videoplayer.nativead.NativeVideoPlayer;
import com.ak.torch.videoplayer.player.VideoPlayer;

/**
 * @Description:播放器代理
 */
public class PlayerProxy implements BridgeObject {

    /**
     * Null after an unsupported type or after action 77010; every invoke branch other than 77001
     * checks it before use.
     */
    public VideoPlayer player = null;


    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public PlayerProxy(Activity activity, AdBean adBean, boolean showDownload, int type) {
        // Type 3 gives an interstitial player and 7 a native one; any other value only logs, and
        // the log line reads the ad id from adBean.
        switch (type) {
            case 3:
                this.player = new InterstitialVideoPlayer(activity, adBean, showDownload);
                break;
            case 7:
                this.player = new NativeVideoPlayer(activity, adBean, showDownload);
                break;
            default:
                Logger.debug("Unsupport ad type:" + adBean.getAdId() + "type: " + type);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public Object invoke(int action, Object... args) {
        Logger.debug("invoke:" + action);
        switch (action) {
            // Hands back the player itself, which may be null.
            case 77001:
                return player;
            case 77002:
                // Query results are boxed Booleans; with no player the code falls through to
                // return null, so callers see null rather than false.
                if (player != null) {
                    return player.isPlaying();
                }
                break;
            case 77003:
                if (player != null) {
                    player.pause();
                }
                break;
            case 77004:
                if (player != null) {
                    // Expects a Boolean in args[0], which is unboxed by the cast.
                    player.pause((boolean) args[0]);
                }
                break;
            case 77005:
                if (player != null) {
                    player.start((boolean) args[0]);
                }
                break;
            case 77006:
                if (player != null) {
                    player.start();
                }
                break;
            case 77007:
                if (player != null) {
                    player.resume();
                }
                break;
            case 77008:
                if (player != null) {
                    player.stop();
                }
                break;
            case 77009:
                if (player != null) {
                    player.end();
                }
                break;
            case 77010:
                if (player != null) {
                    // Clearing the field after destroy turns every later action into a no-op
                    // instead of a call on a destroyed player.
                    player.destroy();
                    player = null;
                }
                break;
            case 77011:
                if (player != null) {
                    // With no argument the listener is cleared by passing null.
                    if (args != null && args.length > 0) {
                        player.setListener((BridgeObject) args[0]);
                    } else {
                        player.setListener((BridgeObject) null);
                    }
                }
                break;
            case 77012:
                if (player != null) {
                    return player.isFinished();
                }
                break;
            case 77013:
                if (player != null) {
                    // Expects an Integer in args[0] and a Drawable in args[1].
                    player.setDrawable((int) args[0], (Drawable) args[1]);
                }
                break;
            case 77014:
                if (player != null) {
                    if (args != null && args.length > 0) {
                        // The bridge object is wrapped in VideoListenerProxy before it reaches the
                        // player; with no argument the video listener is cleared.
                        player.setVideoListener(new VideoListenerProxy((BridgeObject) args[0]));
                    } else {
                        player.setVideoListener((VideoListenerProxy) null);
                    }
                }
                break;
            case 77015:
                if (player != null) {
                    if (args != null && args.length > 0) {
                        // Same pattern as 77014, wrapping the bridge object in
                        // RewardListenerProxy.
                        player.setRewardListener(new RewardListenerProxy((BridgeObject) args[0]));
                    } else {
                        player.setRewardListener((RewardListenerProxy) null);
                    }
                }
                break;
            case 77016:
                if (player != null) {
                    player.resume((boolean) args[0]);
                }
                break;
            case 77017:
                if (player != null) {
                    return player.isCompleted();
                }
                break;
        }
        // Reached by unknown codes, by every command action and by queries when there is no
        // player.
        return null;
    }


}
