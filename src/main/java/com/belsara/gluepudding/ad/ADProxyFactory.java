/*
 * Builds ADProxy objects whose AD.ADParamers describe one ad slot, picked by a placement string
 * and a channel string. The generic create sets shared defaults, then passes the parameter object
 * to one per-channel set*Params method. That method maps the placement to a slot type, slot key,
 * optional width and height, and display labels. Afterwards a non-empty caller key and a usable
 * appId overwrite what the channel chose. The size-aware create runs the generic one first, swaps
 * key, read_adSize and label by size 0 or 1 for reading placements, and then applies the caller
 * key again.
 */
package com.belsara.gluepudding.ad;

import android.text.TextUtils;

import com.belsara.gluepudding.ad.impl.AD;

/**
 * Holds only static methods and no state; each set*Params method writes straight into the
 * AD.ADParamers it is given, so when several writers touch the same field, the last one wins.
 */
public class ADProxyFactory {
	
	/**
	 * 
	 * @param carousel 广告位置
	 * @param channel 广告渠道
	 * @param key 广告位ID
	 * @param appId 广告媒体ID
	 * @param params ad自定义参数，按照参数顺序追加
	 * <pre>
	 * isneedShow
	 * </pre>
	 * @return 渠道为 CHANNEL_NONE 时返回 null
	 */
	public static ADProxy create(String carousel,String channel,String key,String appId,Object... params){
		// channel is dereferenced here, so a null channel throws NullPointerException. Only the
		// exact string CHANNEL_NONE yields no proxy, and both create overloads hand that null
		// back, so callers must check for it.
		if(channel.equals("CHANNEL_NONE")){
			return null;
		}
		// Every later step fills the parameter object fetched from this new proxy before the proxy
		// is returned.
		ADProxy proxy = new ADProxy();
		AD.ADParamers paramers=proxy.getParamers();
		paramers.location = carousel;
		paramers.channel = channel;
		// These defaults are set for every channel before dispatch, and none of the channel
		// setters below assigns broswer, alert or count, so they stay as set here.
		paramers.broswer = "com.lordalio.module.discover.campaign.GeneralWebViewActivity";
		paramers.alert = true;
		paramers.count = 1;
		// Only the first extra argument is read, and it is cast to Boolean, so a value of another
		// type throws ClassCastException. With no extra arguments needShow keeps whatever
		// AD.ADParamers starts with, and any further arguments are ignored.
		if(params.length>0){
			paramers.needShow = (Boolean)params[0];
		}
		
		// At most one setter runs, matched by exact string. For a channel not listed here, no
		// setter runs, and this factory leaves type, key, appId and the labels unset apart from
		// the caller overrides below.
		if("CHANNEL_BAIDU".equals(channel)){
			setBaiduParams(carousel, paramers);
		}else if("CHANNEL_AFP".equals(channel)){
			setAfpParams(carousel, paramers);
		}else if("CHANNEL_GUANGDIANTONG".equals(channel)){
			setGuangdiantongParams(carousel, paramers);
		}else if("CHANNEL_360".equals(channel)){
			set360Params(carousel, paramers);
		}else if("CHANNEL_TOUTIAO".equals(channel)){
			setToutiaoParams(carousel, paramers);
		}else if("CHANNEL_MJ".equals(channel)){
			setMjParams(carousel, paramers);
		}else if("CHANNEL_17WAN".equals(channel)){
			set17wanParams(carousel, paramers);
		}else if("CHANNEL_API".equals(channel)){
			setApiParams(carousel, paramers);
		}else if("CHANNEL_OPPO".equals(channel)){
			setOppoParams(carousel, paramers);
		}else if("CHANNEL_MEISHU".equals(channel)){
			setMeishuParams(carousel, paramers);
		}
		
		// Caller overrides come after the channel setter so they win. For example, CHANNEL_BAIDU
		// with location_book_shelf first sets key to an empty string, and a caller key of abc then
		// replaces it. A null or empty caller key keeps the channel's own key.
		if(!TextUtils.isEmpty(key)){
			paramers.key = key;
		}
		
		// appId is replaced only when the caller passes something other than null, the empty
		// string or the string 0. Otherwise the channel's appId stands: setAfpParams leaves an
		// empty string, and set17wanParams, setApiParams and setOppoParams leave whatever the
		// object already held.
		if(appId!=null&&!appId.equals("")&&!appId.equals("0"))
			paramers.appId = appId;
		
		return proxy;
	}

	/**
	 * Sets neither appId nor key, so for this channel both come only from the caller arguments
	 * applied in create. Reading-content and book-end placements share the SIZE_READ_CONTENT
	 * dimensions, and the shelf uses SIZE_BOOK_SHEFL_360. A placement not listed, such as
	 * location_hometab_dialog, leaves type unset.
	 */
	public static void set17wanParams(String carousel,
			AD.ADParamers paramers) {
		paramers.channel_info = "17玩";
		paramers.ad_logo = "ad_logo";

		if ("location_splash".equals(carousel)) {
			paramers.type = "TYPE_SPLASH";
			paramers.location_info = "开屏";

		} else if ("location_read_content".equals(carousel)) {// 阅读广告
			paramers.type = "TYPE_NATIVE";
			paramers.width = ADConfig.SIZE_READ_CONTENT[0];
			paramers.height = ADConfig.SIZE_READ_CONTENT[1];
			paramers.location_info = "阅读广告-大图";
		} else if ("location_read_book_end".equals(carousel)) {// 书末广告
			paramers.type = "TYPE_NATIVE";
			paramers.width = ADConfig.SIZE_READ_CONTENT[0];
			paramers.height = ADConfig.SIZE_READ_CONTENT[1];
			paramers.location_info = "阅读广告-大图";
		} else if ("location_book_shelf".equals(carousel)) {// 书架
			paramers.type = "TYPE_NATIVE";
			paramers.width = ADConfig.SIZE_BOOK_SHEFL_360[0];
			paramers.height = ADConfig.SIZE_BOOK_SHEFL_360[1];
			paramers.location_info = "阅读广告-大图";
		}  else if ("location_home_carousel_first".equals(carousel)) {// 首页轮播图第一个
			paramers.type = "TYPE_NATIVE";
			paramers.location_info = "首页第1个轮播图";
			paramers.banner_index = 1;
		}
	}

	/**
	 * Has no splash branch, so location_splash on this channel gets labels and appId but no type
	 * or key. The reading-content key chosen here is the small-image one, which the size-aware
	 * create may swap for the big one.
	 */
	public static void set360Params(String carousel,
			AD.ADParamers paramers) {
		paramers.channel_info = "360";
		paramers.ad_logo = "ad_logo";
		paramers.appId = "QIHOO360_APP_ID";
		if ("location_read_content".equals(carousel)) {// 阅读广告
			paramers.type = "TYPE_NATIVE";
			paramers.key = "QIHOO360_READ_SMALL_SLOT_ID";
			paramers.width = ADConfig.SIZE_READ_CONTENT[0];
			paramers.height = ADConfig.SIZE_READ_CONTENT[1];
			paramers.location_info = "阅读广告-大图";
		} else if ("location_home_carousel_first".equals(carousel)) {// 首页轮播图第一个
			paramers.type = "TYPE_BANNER";
			paramers.key = "QIHOO360_BANNER_SLOT_ID";
			paramers.location_info = "首页第1个轮播图";
			paramers.banner_index = 1;
		} else if ("location_book_shelf".equals(carousel)) {// 书架
			paramers.type = "TYPE_NATIVE";
			paramers.key = "QIHOO360_SHELF_SLOT_ID";
			paramers.location_info = "书架";
			paramers.width = ADConfig.SIZE_BOOK_SHEFL_360[0];
			paramers.height = ADConfig.SIZE_BOOK_SHEFL_360[1];
		}  else if ("location_hometab_dialog".equals(carousel)) {// 弹窗
			paramers.type = "TYPE_INTERSTITIAL";
			paramers.key = "QIHOO360_INTERSTITIAL_SLOT_ID";
			paramers.location_info = "书首页、书架等弹窗";
		}
	}

	/**
	 * appId is forced to an empty string, which create keeps unless the caller supplies a usable
	 * appId. The reading-content branch sets no width or height, unlike every other channel that
	 * handles that placement.
	 */
	public static void setAfpParams(String carousel,
			AD.ADParamers paramers) {
		paramers.channel_info = "阿里AFP";
		paramers.ad_logo = "ad_logo";
		paramers.appId = "";
		if ("location_splash".equals(carousel)) {
			paramers.type = "TYPE_SPLASH";
			paramers.key = "AFP_SPLASH_SLOT_ID";
			paramers.location_info = "开屏";
			
		} else if ("location_read_content".equals(carousel)) {// 阅读广告
			paramers.type = "TYPE_NATIVE";
			paramers.key = "AFP_READ_SMALL_SLOT_ID";
			paramers.location_info = "阅读广告-小图";
		} else if ("location_home_carousel_first".equals(carousel)) {// 首页轮播图第一个
			// As in set360Params, the carousel placement is requested as a banner rather than a
			// native ad.
			paramers.type = "TYPE_BANNER";
			paramers.key = "AFP_BANNER_SLOT_ID";
			paramers.banner_index = 1;
			paramers.location_info = "首页第1个轮播图";
		} else if ("location_book_shelf".equals(carousel)) {// 书架
			paramers.type = "TYPE_NATIVE";
			paramers.key = "AFP_SHELF_SLOT_ID";
			paramers.location_info = "书架";
			paramers.width = ADConfig.SIZE_BOOK_SHEFL_AFP[0];
			paramers.height = ADConfig.SIZE_BOOK_SHEFL_AFP[1];
		} 
	}

	/**
	 * Matches set17wanParams in placements and sizes but with a different channel label. It sets
	 * neither key nor appId, so the caller's arguments, or the size-aware create for reading
	 * placements, supply the key.
	 */
	public static void setApiParams(String carousel,
			AD.ADParamers paramers) {
		paramers.channel_info = "api";
		paramers.ad_logo = "ad_logo";
		if ("location_splash".equals(carousel)) {
			paramers.type = "TYPE_SPLASH";
			paramers.location_info = "开屏";
			
		} else if ("location_read_content".equals(carousel)) {// 阅读广告
			paramers.type = "TYPE_NATIVE";
			paramers.width = ADConfig.SIZE_READ_CONTENT[0];
			paramers.height = ADConfig.SIZE_READ_CONTENT[1];
			paramers.location_info = "阅读广告-大图";
		} else if ("location_read_book_end".equals(carousel)) {// 书末大图广告
			paramers.type = "TYPE_NATIVE";
			paramers.width = ADConfig.SIZE_READ_CONTENT[0];
			paramers.height = ADConfig.SIZE_READ_CONTENT[1];
			paramers.location_info = "阅读广告-大图";
		} else if ("location_book_shelf".equals(carousel)) {// 书架
			paramers.type = "TYPE_NATIVE";
			paramers.width = ADConfig.SIZE_BOOK_SHEFL_360[0];
			paramers.height = ADConfig.SIZE_BOOK_SHEFL_360[1];
			paramers.location_info = "阅读广告-大图";
		}  else if ("location_home_carousel_first".equals(carousel)) {// 首页轮播图第一个
			paramers.type = "TYPE_NATIVE";
			paramers.location_info = "首页第1个轮播图";
			paramers.banner_index = 1;
		}
	}

	/**
	 * Besides splash, reading, carousel, shelf and dialog slots, this channel also maps shelf
	 * sign-in, a feed dialog and three video placements.
	 */
	public static void setBaiduParams(String carousel, AD.ADParamers paramers) {
		paramers.channel_info = "百度";
		paramers.ad_logo = "ad_logo";
		paramers.appId = "BAIDU_APP_ID";
		if ("location_splash".equals(carousel)) {
			paramers.type = "TYPE_SPLASH";
			paramers.key = "BAIDU_SPLASH_SLOT_ID";
			paramers.location_info = "开屏";
		} else if ("location_read_content".equals(carousel)) {// 阅读区
			paramers.type = "TYPE_NATIVE";
			paramers.key = "BAIDU_READ_SMALL_SLOT_ID";
			paramers.width = ADConfig.SIZE_READ_CONTENT[0];
			paramers.height = ADConfig.SIZE_READ_CONTENT[1];
			paramers.location_info = "阅读广告-大图";
		} else if ("location_home_carousel_first".equals(carousel)) {// 首页轮播图第一个
			paramers.type = "TYPE_NATIVE";
			// An empty key here leaves the slot id to the caller's key argument; without one, key
			// stays empty after create returns.
			paramers.key = "";
			paramers.location_info = "首页第1个轮播图";
			paramers.banner_index = 1;
		} else if ("location_book_shelf".equals(carousel)) {// 书架
			paramers.type = "TYPE_NATIVE";
			paramers.key = "";
			paramers.location_info = "书架";
			paramers.width = ADConfig.SIZE_BOOK_SHEFL_BAIDU[0];
			paramers.height = ADConfig.SIZE_BOOK_SHEFL_BAIDU[1];
		}  else if ("location_hometab_dialog".equals(carousel)) {// 弹窗
			paramers.type = "TYPE_INTERSTITIAL";// 插屏
			paramers.key = "";
			paramers.location_info = "书首页、书架等弹窗";
		} else if ("location_book_shelf_sign".equals(carousel)) {// 视频签到
			paramers.type = "TYPE_VIDEO";
			paramers.key = "BAIDU_VIDEO_SLOT_ID";
			paramers.location_info = "书架";
		} else if ("location_dialog".equals(carousel)) {
			paramers.type = "TYPE_FEED";
			paramers.key = "BAIDU_FEED_SLOT_ID";
			// location_info takes the raw placement string rather than a display label, so
			// anything reading it sees location_dialog.
			paramers.location_info = carousel;
		} else if ("location_vedio_gift".equals(carousel)) {
			paramers.type = "TYPE_VIDEO";
			paramers.key = "BAIDU_VIDEO_SLOT_ID";
			paramers.location_info = carousel;
		} else if ("location_vedio_reader".equals(carousel)) {
			paramers.type = "TYPE_VIDEO";
			paramers.key = "BAIDU_VIDEO_SLOT_ID";
			paramers.location_info = carousel;
		} else if ("location_vedio_sign".equals(carousel)) {// 视频签到
			paramers.type = "TYPE_VIDEO";
			paramers.key = "BAIDU_VIDEO_SLOT_ID";
			paramers.location_info = carousel;
		}
	}

	/**
	 * The only setter that uses gdt_ad_logo instead of ad_logo. Its reading-content branch sizes
	 * with SIZE_READ_CONTENT_BIG, whereas the other channels that size that placement use
	 * SIZE_READ_CONTENT.
	 */
	public static void setGuangdiantongParams(String carousel,
			AD.ADParamers paramers) {
		paramers.channel_info = "广点通";
		paramers.ad_logo = "gdt_ad_logo";
		paramers.appId = "GDT_APP_ID";
		if ("location_splash".equals(carousel)) {
			paramers.type = "TYPE_SPLASH";
			paramers.key = "GDT_SPLASH_SLOT_ID";
			paramers.location_info = "开屏";
		} else if ("location_read_content".equals(carousel)) {
			paramers.type = "TYPE_NATIVE";
			paramers.key = "GDT_READ_SLOT_ID";
			paramers.width = ADConfig.SIZE_READ_CONTENT_BIG[0];
			paramers.height = ADConfig.SIZE_READ_CONTENT_BIG[1];
			paramers.location_info = "阅读广告-大图";
		} else if ("location_home_carousel_first".equals(carousel)) {
			paramers.type = "TYPE_NATIVE";
			paramers.key = "GDT_CAROUSEL_SLOT_ID";
			paramers.location_info = "首页第1个轮播图";
			paramers.banner_index = 1;
		} else if ("location_book_shelf".equals(carousel)) {// 书架
			paramers.type = "TYPE_NATIVE";
			paramers.key = "GDT_SHELF_SLOT_ID";
			paramers.location_info = "书架";
			paramers.width = ADConfig.SIZE_BOOK_SHEFL_GUANGDIANTONG[0];
			paramers.height = ADConfig.SIZE_BOOK_SHEFL_GUANGDIANTONG[1];
		}  else if ("location_hometab_dialog".equals(carousel)) {// 弹窗
			paramers.type = "TYPE_INTERSTITIAL";// 插屏
			paramers.key = "GDT_INTERSTITIAL_SLOT_ID";
			paramers.location_info = "书首页、书架等弹窗";
		}
	}

	/**
	 * Unlike setBaiduParams, each video placement here gets its own key, but shelf sign-in and
	 * location_vedio_sign share TOUTIAO_VIDEO_SIGN_SLOT_ID.
	 */
	public static void setToutiaoParams(String carousel,
			AD.ADParamers paramers) {
		paramers.channel_info = "今日头条";
		paramers.ad_logo = "ad_logo";
		paramers.appId = "TOUTIAO_APP_ID";
		if ("location_splash".equals(carousel)) {
			paramers.type = "TYPE_SPLASH";
			paramers.key = "TOUTIAO_SPLASH_SLOT_ID";
			paramers.location_info = "开屏";
		} else if ("location_read_content".equals(carousel)) {
			paramers.type = "TYPE_NATIVE";
			paramers.key = "TOUTIAO_READ_SMALL_SLOT_ID";
			paramers.width = ADConfig.SIZE_READ_CONTENT[0];
			paramers.height = ADConfig.SIZE_READ_CONTENT[1];
			paramers.location_info = "阅读广告-大图";
		} else if ("location_home_carousel_first".equals(carousel)) {// 首页轮播图第一个
			paramers.type = "TYPE_NATIVE";
			paramers.key = "TOUTIAO_CAROUSEL_SLOT_ID";
			paramers.location_info = "首页第1个轮播图";
			paramers.banner_index = 1;
		} else if ("location_book_shelf".equals(carousel)) {// 书架
			paramers.type = "TYPE_NATIVE";
			paramers.key = "TOUTIAO_SHELF_SLOT_ID";
			paramers.location_info = "书架";
			paramers.width = ADConfig.SIZE_BOOK_SHEFL_TOUTIAO[0];
			paramers.height = ADConfig.SIZE_BOOK_SHEFL_TOUTIAO[1];
		}  else if ("location_hometab_dialog".equals(carousel)) {// 弹窗
			paramers.type = "TYPE_INTERSTITIAL";
			paramers.key = "TOUTIAO_INTERSTITIAL_SLOT_ID";
			paramers.location_info = "书首页、书架等弹窗";
		} else if ("location_book_shelf_sign".equals(carousel)) {// 视频签到
			paramers.type = "TYPE_VIDEO";
			paramers.key = "TOUTIAO_VIDEO_SIGN_SLOT_ID";
			paramers.location_info = "书架";
		} else if ("location_dialog".equals(carousel)) {
			paramers.type = "TYPE_FEED";
			paramers.key = "TOUTIAO_FEED_SLOT_ID";
			paramers.location_info = carousel;
		} else if ("location_vedio_gift".equals(carousel)) {
			paramers.type = "TYPE_VIDEO";
			paramers.key = "TOUTIAO_VIDEO_GIFT_SLOT_ID";
			paramers.location_info = carousel;
		} else if ("location_vedio_reader".equals(carousel)) {
			paramers.type = "TYPE_VIDEO";
			paramers.key = "TOUTIAO_VIDEO_READER_SLOT_ID";
			paramers.location_info = carousel;
		} else if ("location_vedio_sign".equals(carousel)) {// 视频签到
			paramers.type = "TYPE_VIDEO";
			paramers.key = "TOUTIAO_VIDEO_SIGN_SLOT_ID";
			paramers.location_info = carousel;
		}
	}

	/**
	 * Uses short numeric strings for appId and keys. create rejects only null, empty and 0 as
	 * caller appIds, so any other caller value replaces the appId set here.
	 */
	public static void setMjParams(String carousel,
			AD.ADParamers paramers) {
		paramers.channel_info = "启示者";
		paramers.ad_logo = "ad_logo";
		paramers.appId = "2";
		if ("location_splash".equals(carousel)) {
			paramers.type = "TYPE_SPLASH";
			paramers.key = "2";
			paramers.location_info = "开屏";
		} else if ("location_read_content".equals(carousel)) {
			paramers.type = "TYPE_NATIVE";
			paramers.key = "1";
			paramers.width = ADConfig.SIZE_READ_CONTENT[0];
			paramers.height = ADConfig.SIZE_READ_CONTENT[1];
			paramers.location_info = "阅读广告-大图";
		} else if ("location_book_shelf".equals(carousel)) {// 书架
			paramers.type = "TYPE_NATIVE";
			paramers.key = "3";
			paramers.width = ADConfig.SIZE_BOOK_SHEFL_360[0];
			paramers.height = ADConfig.SIZE_BOOK_SHEFL_360[1];
			paramers.location_info = "阅读广告-大图";
		} else if ("location_home_carousel_first".equals(carousel)) {// 首页轮播图第一个
			paramers.type = "TYPE_NATIVE";
			paramers.key = "4";
			paramers.location_info = "首页第1个轮播图";
			paramers.banner_index = 1;	
		} 
	}
	
	/**
	 * No appId is assigned, so it comes only from the caller. Unlisted placements such as
	 * location_hometab_dialog leave type and key unset.
	 */
	public static void setOppoParams(String carousel,
			AD.ADParamers paramers) {
		paramers.channel_info = "oppo";
		paramers.ad_logo = "ad_logo";
		if ("location_splash".equals(carousel)) {
			paramers.type = "TYPE_SPLASH";
			paramers.key = "OPPO_SPLASH_SLOT_ID";
			paramers.location_info = "开屏";
		} else if ("location_read_content".equals(carousel)) {
			paramers.type = "TYPE_NATIVE";
			paramers.key = "OPPO_READ_SLOT_ID";
			paramers.width = ADConfig.SIZE_READ_CONTENT[0];
			paramers.height = ADConfig.SIZE_READ_CONTENT[1];
			paramers.location_info = "阅读广告-大图";
		} else if ("location_book_shelf".equals(carousel)) {// 书架
			paramers.type = "TYPE_NATIVE";
			paramers.key = "OPPO_SHELF_SLOT_ID";
			paramers.width = ADConfig.SIZE_BOOK_SHEFL_360[0];
			paramers.height = ADConfig.SIZE_BOOK_SHEFL_360[1];
			paramers.location_info = "阅读广告-大图";
		} else if ("location_home_carousel_first".equals(carousel)) {// 首页轮播图第一个
			paramers.type = "TYPE_NATIVE";
			paramers.key = "OPPO_CAROUSEL_SLOT_ID";
			paramers.location_info = "首页第1个轮播图";
			paramers.banner_index = 1;	
		} 
	}
	
	/**
	 * Splash, feed and the three location_vedio_* placements get keys named for this channel. The
	 * reading, shelf, carousel, home dialog and shelf sign-in placements take the same key strings
	 * that setToutiaoParams assigns.
	 */
	public static void setMeishuParams(String carousel,
			AD.ADParamers paramers) {
		paramers.channel_info = "美数广告";
		paramers.ad_logo = "ad_logo";
		paramers.appId = "MEISHU_APP_ID";
		if ("location_splash".equals(carousel)) {
			paramers.type = "TYPE_SPLASH";
			paramers.key = "MEISHU_SPLASH_SLOT_ID";
			paramers.location_info = "开屏";
		} else if ("location_read_content".equals(carousel)) {
			paramers.type = "TYPE_NATIVE";
			paramers.key = "TOUTIAO_READ_SMALL_SLOT_ID";
			paramers.width = ADConfig.SIZE_READ_CONTENT[0];
			paramers.height = ADConfig.SIZE_READ_CONTENT[1];
			paramers.location_info = "阅读广告-大图";
		} else if ("location_book_shelf".equals(carousel)) {// 书架
			paramers.type = "TYPE_NATIVE";
			paramers.key = "TOUTIAO_SHELF_SLOT_ID";
			paramers.width = ADConfig.SIZE_BOOK_SHEFL_TOUTIAO[0];
			paramers.height = ADConfig.SIZE_BOOK_SHEFL_TOUTIAO[1];
			paramers.location_info = "书架";
		} else if ("location_home_carousel_first".equals(carousel)) {// 首页轮播图第一个
			paramers.type = "TYPE_NATIVE";
			paramers.key = "TOUTIAO_CAROUSEL_SLOT_ID";
			paramers.location_info = "首页第1个轮播图";
			paramers.banner_index = 1;	
		}  else if ("location_hometab_dialog".equals(carousel)) {// 弹窗
			paramers.type = "TYPE_INTERSTITIAL";
			paramers.key = "TOUTIAO_INTERSTITIAL_SLOT_ID";
			paramers.location_info = "书首页、书架等弹窗";
		} else if ("location_book_shelf_sign".equals(carousel)) {// 视频签到
			paramers.type = "TYPE_VIDEO";
			paramers.key = "TOUTIAO_VIDEO_SIGN_SLOT_ID";
			paramers.location_info = "书架";
		} else if ("location_dialog".equals(carousel)) {
			paramers.type = "TYPE_FEED";
			paramers.key = "MEISHU_FEED_SLOT_ID";
			paramers.location_info = carousel;
		} else if ("location_vedio_gift".equals(carousel)) {
			paramers.type = "TYPE_VIDEO";
			paramers.key = "MEISHU_VIDEO_GIFT_SLOT_ID";
			paramers.location_info = carousel;
		} else if ("location_vedio_reader".equals(carousel)) {
			paramers.type = "TYPE_VIDEO";
			paramers.key = "MEISHU_VIDEO_READER_SLOT_ID";
			paramers.location_info = carousel;
		} else if ("location_vedio_sign".equals(carousel)) {// 视频签到
			paramers.type = "TYPE_VIDEO";
			paramers.key = "MEISHU_VIDEO_SIGN_SLOT_ID";
			paramers.location_info = carousel;
		}
		
	}

	/**
	 * 阅读广告请使用此方法创建
	 * 
	 * @param carousel
	 *            广告位置
	 * @param channel
	 *            广告渠道
	 * <b>Note:</b> 百度广告 ：CHANNEL_BAIDU
	 * </br>
	 * 广点通广告：CHANNEL_GUANGDIANTONG
	 * </br>
	 * 360广告：CHANNEL_360
	 * </br>
	 * 头条广告：CHANNEL_TOUTIAO
	 * </br>
	 * 阿里AFP广告：CHANNEL_AFP
	 * <p>
	 * @param size
	 *            0 小图, 1 大图
	 * <p>
	 * @param key
	 *            广告位ID
	 * @param appId
	 *            广告媒体ID
	 */
	public static ADProxy create(String carousel, String channel, int size,
			String key, String appId) {
		// Delegates with no extra arguments, so this overload never sets needShow. The inner call
		// already applies the caller key and appId once.
		ADProxy proxy = create(carousel, channel, key, appId);
		// CHANNEL_NONE 没有代理
		if (proxy == null) {
			// Null here means the channel was CHANNEL_NONE, as the inner create returns null only
			// for that.
			return proxy;
		}
		// Only location_read_content is adjusted, plus location_read_book_end for CHANNEL_17WAN
		// and CHANNEL_API. CHANNEL_OPPO, CHANNEL_MEISHU and unknown channels keep exactly what the
		// inner create produced.
		if ("CHANNEL_BAIDU".equals(channel)) {
			if ("location_read_content".equals(carousel)) {// 阅读广告
				// size 0 picks the small slot and 1 the big one, recorded in read_adSize. Any
				// other size leaves key, read_adSize and label as the channel setter left them.
				// For example, CHANNEL_BAIDU with size 1 ends with the big key, read_adSize 1 and
				// the large-image label, while width and height stay at SIZE_READ_CONTENT.
				if (size == 0) {
					proxy.getParamers().key = "BAIDU_READ_SMALL_SLOT_ID";// 小图
					proxy.getParamers().read_adSize = 0;
					proxy.getParamers().location_info = "阅读广告-小图";
				} else if (size == 1) {
					proxy.getParamers().key = "BAIDU_READ_BIG_SLOT_ID";// 大图
					proxy.getParamers().read_adSize = 1;
					proxy.getParamers().location_info = "阅读广告-大图";
				}
			}
		} else if ("CHANNEL_GUANGDIANTONG".equals(channel)) {
			if ("location_read_content".equals(carousel)) {// 阅读广告
				// Both sizes use the same key. size 0 rewrites width and height to
				// SIZE_READ_CONTENT_BIG, the same values setGuangdiantongParams already chose, so
				// only read_adSize and the label tell the sizes apart.
				if (size == 0) {
					proxy.getParamers().key = "GDT_READ_SLOT_ID";// 小图
					proxy.getParamers().read_adSize = 0;
					proxy.getParamers().width =
							ADConfig.SIZE_READ_CONTENT_BIG[0];
					proxy.getParamers().height =
							ADConfig.SIZE_READ_CONTENT_BIG[1];
					proxy.getParamers().location_info = "阅读广告-小图";
				} else if (size == 1) {
					proxy.getParamers().key = "GDT_READ_SLOT_ID";// 大图
					proxy.getParamers().read_adSize = 1;
					proxy.getParamers().location_info = "阅读广告-大图";
				}
			}
		} else if ("CHANNEL_360".equals(channel)) {
			if ("location_read_content".equals(carousel)) {// 阅读广告
				if (size == 0) {
					proxy.getParamers().key = "QIHOO360_READ_SMALL_SLOT_ID";// 小图
					proxy.getParamers().read_adSize = 0;
					proxy.getParamers().location_info = "阅读广告-小图";
				} else if (size == 1) {
					proxy.getParamers().key = "QIHOO360_READ_BIG_SLOT_ID";// 大图
					proxy.getParamers().read_adSize = 1;
					proxy.getParamers().location_info = "阅读广告-大图";
				}
			}
		} else if ("CHANNEL_TOUTIAO".equals(channel)) {
			if ("location_read_content".equals(carousel)) {// 阅读广告
				if (size == 0) {
					proxy.getParamers().key = "TOUTIAO_READ_SMALL_SLOT_ID";// 小图
					proxy.getParamers().read_adSize = 0;
					proxy.getParamers().location_info = "阅读广告-小图";
				} else if (size == 1) {
					proxy.getParamers().key = "TOUTIAO_READ_BIG_SLOT_ID";// 大图
					proxy.getParamers().read_adSize = 1;
					proxy.getParamers().location_info = "阅读广告-大图";
				}
			}
		} else if ("CHANNEL_AFP".equals(channel)) {
			if ("location_read_content".equals(carousel)) {// 阅读广告
				if (size == 0) {
					proxy.getParamers().key = "AFP_READ_SMALL_SLOT_ID";// 小图
					proxy.getParamers().read_adSize = 0;
					proxy.getParamers().location_info = "阅读广告-小图";
				} else if (size == 1) {
					proxy.getParamers().key = "AFP_READ_BIG_SLOT_ID";// 大图
					proxy.getParamers().read_adSize = 1;
					proxy.getParamers().location_info = "阅读广告-大图";
				}
			}
		} else if ("CHANNEL_MJ".equals(channel)) {
			if ("location_read_content".equals(carousel)) {// 阅读广告
				if (size == 0) {
					// The key stays the string 1 for both sizes, the value setMjParams already
					// set; only read_adSize and the label change.
					proxy.getParamers().key = "1";// 小图
					proxy.getParamers().read_adSize = 0;
					proxy.getParamers().location_info = "阅读广告-小图";
				} else if (size == 1) {
					proxy.getParamers().key = "1";// 大图
					proxy.getParamers().read_adSize = 1;
					proxy.getParamers().location_info = "阅读广告-大图";
				}
			}
		} else if ("CHANNEL_17WAN".equals(channel)) {
			if ("location_read_content".equals(carousel)) {// 阅读广告
				if (size == 0) {
					proxy.getParamers().key = "1";// 小图
					proxy.getParamers().read_adSize = 0;
					proxy.getParamers().location_info = "阅读广告-小图";
				} else if (size == 1) {
					proxy.getParamers().key = "1";// 大图
					proxy.getParamers().read_adSize = 1;
					proxy.getParamers().location_info = "阅读广告-大图";
				}
			} else if ("location_read_book_end".equals(carousel)) {// 书末广告
				// The book-end placement ignores size and is always recorded as the small variant
				// with read_adSize 0, replacing the large-image label the channel setter gave it.
				proxy.getParamers().key = "1";// 小图
				proxy.getParamers().read_adSize = 0;
				proxy.getParamers().location_info = "阅读广告-小图";
			}
		} else if ("CHANNEL_API".equals(channel)) {
			if ("location_read_content".equals(carousel)) {// 阅读广告
				if (size == 0) {
					proxy.getParamers().key = "1";// 小图
					proxy.getParamers().read_adSize = 0;
					proxy.getParamers().location_info = "阅读广告-小图";
				} else if (size == 1) {
					proxy.getParamers().key = "1";// 大图
					proxy.getParamers().read_adSize = 1;
					proxy.getParamers().location_info = "阅读广告-大图";
				}
			} else if ("location_read_book_end".equals(carousel)) {// 书末广告
				// As in the CHANNEL_17WAN book-end case, size is ignored and the small variant is
				// recorded.
				proxy.getParamers().key = "1";// 小图
				proxy.getParamers().read_adSize = 0;
				proxy.getParamers().location_info = "阅读广告-小图";
			}
		}
		// The size branches above overwrite key after the inner create applied the caller's key,
		// so it is applied again here to keep a non-empty caller key winning. appId needs no
		// second pass because no branch here touches it.
		if (key != null && !key.equals("")) {
			proxy.getParamers().key = key;
		}
		return proxy;
	}
}
