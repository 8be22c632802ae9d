/*
 * Picks the ad channel for an ad location and looks up the ids tied to locations and channels, all
 * from data held by the AdConfigManager singleton. getChannel(location) finds that location's
 * ADChance and hands its channel and chance lists to the weighted random pick. getRetryList orders
 * the same channels by chance string for fallback, leaving out the failed one. getkey and getAppID
 * are plain map lookups, and getSplashAdIDByChannel can replace the splash id with one from the
 * stored BOOT_CONFIG JSON.
 */
package com.lordalio.config;

import android.text.TextUtils;

import app.util2.AdConfigManager;
import app.util2.PreferenceStore;

import com.ixneren.reader.model.BootConfigData;
import com.google.gson.Gson;
import com.belsara.gluepudding.ad.ADChance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

public class ADSwitcher {
	/**
	 * 根据广告位id，获取广告位id对应的app id
	 * */
	public static String getAppID(String location) {
		//根据策略类AdConfigManager提供的getAppIds接口获得广告位映射的app id键值对
		HashMap<String, String> allAppIds = AdConfigManager.getInstance()
				.getAppIds(location);
		String appid = null;
		// Returns null when the map is missing, empty or has no entry keyed by the location
		// itself.
		if (allAppIds != null && allAppIds.size() > 0) {
			appid = allAppIds.get(location);
		}
		return appid;
	}

	/**
	 * 根据权重策略,决策用哪个广告渠道
	 * */
	public static String getChannel(String location) {
		List<ADChance> adChances = AdConfigManager.getInstance().getAdChances();
		if (adChances != null) {
			ADChance curChance = null;
			// The loop does not stop at a match, so if a location appears more than once the last
			// ADChance wins.
			for (int i = 0; i < adChances.size(); i++) {
				if (location.equals(adChances.get(i).getLocation())) {
					curChance = adChances.get(i);
				}
			}
			if (curChance != null) {
				return getChannel(curChance.getChannelList(),curChance.getChanceList());
			}
		}
		return "CHANNEL_NONE";
	}

	/**
	 * 该方法返回一个按chance（字符串）升序排列的channel列表，用于在故障切换用，并去掉失败的channel。
	 * 如果给定的location没有配置，或channelList和chanceList为空、长度不一致，就返回空列表。
	 */
	public static List<String> getRetryList(String location, String failedChannel) {
		List<String> retryList = new ArrayList<String>();
		List<ADChance> adChances = AdConfigManager.getInstance().getAdChances();
		if (adChances != null) {
			ADChance curChance = null;
			for (int i = 0; i < adChances.size(); i++) {
				if (location.equals(adChances.get(i).getLocation())) {
					curChance = adChances.get(i);
				}
			}
			if (curChance != null) {
				List<String> channellist = curChance.getChannelList();
				List<String> chancelist = curChance.getChanceList();
				if (channellist != null && chancelist != null) {
					if (channellist.size() != 0 && chancelist.size() != 0
							&& channellist.size() == chancelist.size()) {

						// TreeMap orders chance strings as text, not as numbers, so "10" sorts
						// before "9", and equal chance strings keep only the last channel. For
						// channels A, B, C with chances "0.5", "0.2", "0.3" the values come out as
						// B, C, A.
						TreeMap<String, String> chanceMap = new TreeMap<String, String>();
						//将channelList和chanceList转换为Map形式  chanceList作为键值
						for (int index = 0; index < chancelist.size(); index++) {
							chanceMap.put(chancelist.get(index), channellist.get(index));
						}
						//添加到列表中
						retryList.addAll(chanceMap.values());
						//删除失败的广告channel
						retryList.remove(failedChannel);
						// remove drops only the first occurrence of the failed channel; with the
						// example above and C failed, the list is B, A.
						return retryList;
					}
				}
			}
		}
		return retryList;
	}

	/**
	 * @param channel  广告渠道
	 * @return 根据广告渠道 查询加载的广告ID
	 * */
	public static String getSplashAdIDByChannel(String channel) {

		String splashID = ADSwitcher.getkey("location_splash", channel);
		//判断在配置文件中是否有广告配置信息
		PreferenceStore ps = PreferenceStore.getInstance();
		String json = ps.getString("BOOT_CONFIG");
		// The BOOT_CONFIG override applies only to CHANNEL_TOUTIAO, and only when isAdConfig is
		// "1" and splashAdId is non-empty. Otherwise the position value for "location_splash" is
		// kept, which can be null.
		if ("CHANNEL_TOUTIAO".equals(channel)
				&& !TextUtils.isEmpty(json)) {
			Gson gson = new Gson();
			BootConfigData jb = gson.fromJson(json, BootConfigData.class);
			if (jb.data != null && "1".equals(jb.data.isAdConfig) && !TextUtils.isEmpty(jb.data.splashAdId)) {
				splashID = jb.data.splashAdId;
			}
		}
		return splashID;
	}

	public static String getkey(String type, String channel) {
		HashMap<String, String> position = AdConfigManager.getInstance()
				.getPositions(type);
		String key = null;
		// Yields null when there is no position map for the type, or the map is empty, or it lacks
		// the channel.
		if (position != null&& position.size() > 0) {
			key = position.get(channel);
		}
		return key;
	}
	
	/**
	 * 根据权重策略返回当前用哪个广告渠道
	 * */
	public static String getChannel(List<String> channelList,List<String> chanceList) {
		if(channelList != null && chanceList != null){
			if(channelList.size() != 0 && chanceList.size() != 0 && channelList.size() == chanceList.size()){
				List<Double> chanceDouble = new ArrayList<Double>();
				// Builds running totals, e.g. chances "0.2", "0.3", "0.5" become 0.2, 0.5, 1.0; a
				// chance string that is not a number makes Double.valueOf throw
				// NumberFormatException.
				for (int i = 0; i < chanceList.size(); i++) {
					if(i == 0){
						chanceDouble.add(Double.valueOf(chanceList.get(i)));
					}else {
						chanceDouble.add(chanceDouble.get(i-1) + Double.valueOf(chanceList.get(i)));
					}
				}
				int index = 0;
				// nextDouble gives a value in [0, 1), and the first running total at or above it
				// picks the channel: 0.42 selects index 1 above. If the weights add up to less
				// than the drawn value, index stays 0 and the first channel takes the rest.
				Double radom = new Random().nextDouble();
				for (int i = 0; i < chanceDouble.size(); i++) {
					if(radom <= chanceDouble.get(i)){
						index = i;
						break;
					}
				}
				return channelList.get(index);
			}
		}
		// Returned for null or empty lists or lists of different lengths.
		return "CHANNEL_NONE";
	}

}
