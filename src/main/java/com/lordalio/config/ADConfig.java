/*
 * Holds ad location ids and size and count constants, and decides whether ads are shown at all.
 * getShowAD reads the showAd flag from MainActivity.sCommonConfigData once and caches it in the
 * static showAD. On every call it then applies the channel filter from isChannelFilterd and the
 * channel and login check. isChannelFilterd parses a JSON list of filtered channel names kept in
 * PreferenceStore and matches it against the current channel name.
 */
package com.lordalio.config;

import android.content.Context;
import android.text.TextUtils;

import app.util2.AppConstants2;
import app.util2.ChannelUtils;
import app.util2.PreferenceStore;
import app.util2.ChannelUtils2;
import app.util2.UserSession;

import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.ui.activity.MainActivity;
import com.google.gson.Gson;

import java.util.List;

public class ADConfig extends com.belsara.gluepudding.ad.ADConfig{
	public static final String AD_ID_APP_FULL_SCREEN = "408F3634B29E21CA0CC3AA1EBDB7A0AA";
	public static final String AD_ID_HOME_CAROUSEL_SECOND = "B40DAE747D9F064BBDB2385FACD72C55";
	/** 阅读正文的广告id */
	public static final String AD_ID_READ_CONTENT = "01D373726B87D9DE74C16A4BB57EA6B8";
	/** 阅读目录的广告id */
	public static final String AD_ID_READ_INDEX = "F4182672B4FD78B263A382927ECB1E32";
	/** 我的 Fragment中轮播图广告id */
	public static final String AD_ID_MINE_CAROUSEL = "C7B017A0257A020E2962CE782E44A70B";

	public static final int AD_REQUEST_COUNT = 1;

    public static final String AD_JUMP_ACTIVITY = "com.lordalio.module.discover.campaign.GeneralWebViewActivity";

    public static final int AD_READ_CONTENT_HEIGHT = 76;

    public static final int AD_LOAD_PRE_PAGE_COUNT = 2;

    public static boolean showAD = true;

	public static boolean hasInitShowAd = false;

	public static boolean getShowAD(Context context) {
		// The config read runs once per process, so a false written by the later checks stays in
		// showAD for every later call, even if those checks would pass then.
		if (!hasInitShowAd) {
			CommonConfigData commonConfigData = MainActivity.sCommonConfigData;
			try {
				// A missing config or data object defaults to showing ads, and only a showAd value
				// of exactly 1 keeps them on when data is present; any exception during the read
				// also falls back to true.
				showAD = commonConfigData != null && commonConfigData.data != null ? commonConfigData.data.showAd == 1 : true;
			} catch (Exception e) {
				showAD = true;
			}
			hasInitShowAd = true;
		}
		if (isChannelFilterd(context.getApplicationContext())) {
			showAD = false;
		}
		// Ads are turned off when a channel exists but no session user is logged in, or when
		// ChannelUtils.isUserLoggedIn() is true.
		if ((ChannelUtils.hasChannel() && !UserSession.getInstance().isLoggedIn()) || ChannelUtils.isUserLoggedIn()) {
			showAD = false;
		}
		return showAD;
	}

	public static boolean is17WanGameFiltered() {
		return true;
	}

	public static boolean isChannelFilterd(Context context) {
		//获取配置的广告位信息
		PreferenceStore mPS = PreferenceStore.getInstance();
		String json = mPS.getString(AppConstants2.AD_FILTER_CHANNEL_KEY);
		// A missing or empty stored JSON means no channel is filtered.
		if (json == null || TextUtils.isEmpty(json)) {
			return false;
		} else {
			Gson gson = new Gson();
			CommonConfigData commonConfigData = gson.fromJson(json, CommonConfigData.class);
			List<String> adFilterChannel = commonConfigData.data.adFilterChannel;
			if (adFilterChannel == null) {
				return false;
			}
			// Matches by exact string equality with the name from ChannelUtils2.getChannelName;
			// the first match returns true.
			for ( String channel :  adFilterChannel) {
				if (channel.equals(ChannelUtils2.getChannelName(context))) {
					return true;
				}
			}
		}
		return false;
	}
}
