package app.util2;

import android.text.TextUtils;

import app.channel.ChannelReader;

import com.ixneren.reader.ui.activity.MainActivity;

/**
 * The CPS (paid-promotion) channel of the build and of the user: a channel build carries a CPS
 * source code, and a user who came through such a channel has one on the account.
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    /** The build's CPS source code, or "" for a build of no channel. */
    public static String getChannelCode() {
        String code = ChannelReader.get(AppContext.getAppContext(), "CPS");
        return code == null ? "" : code;
    }

    /** The build's CPS operator id, or "". */
    public static String getDeviceId() {
        String id = ChannelReader.get(AppContext.getAppContext(), "OPID");
        return id == null ? "" : id;
    }

    /** This build is a CPS channel's. */
    public static boolean hasChannel() {
        return !TextUtils.isEmpty(getChannelCode());
    }

    /** The logged-in user's account came through a CPS channel. */
    public static boolean isUserLoggedIn() {
        return UserSession.getInstance().isLoggedIn() && MainActivity.sAcountInfoResult != null
                && MainActivity.sAcountInfoResult.data != null
                && !TextUtils.isEmpty(MainActivity.sAcountInfoResult.data.cpsSource);
    }

    public static boolean isCpChannel() {
        return hasChannel();
    }

    public static boolean isMonthCpChannel() {
        return isUserLoggedIn();
    }

    public static boolean isRewardNoticeHiddenInChannel() {
        return hasChannel();
    }

    public static boolean isRewardNoticeHidden() {
        return isUserLoggedIn();
    }
}
