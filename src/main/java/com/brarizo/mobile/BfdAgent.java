/*
 * Static entry point that turns app events into calls on one shared AgentCore. Each method packs
 * its arguments under short keys with a fixed event name such as "MAddCart" or "MPay" and forwards
 * them to trackEvent, trackBehavior, trackOrder, reportError or the page start and end calls.
 * Overloads taking a Map write their keys into the caller's map before forwarding, so a null map
 * throws unless that method catches the exception. The recommend methods turn AgentCore's Handler
 * messages into calls on this class's own Runnable.
 */
package com.brarizo.mobile;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brarizo.mobile.config.AgentConfig;
import com.brarizo.mobile.core.AgentCore;
import com.brarizo.mobile.core.JsBridge;
import com.brarizo.mobile.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BfdAgent {

	/**
	 * Every method in this class goes through this single instance.
	 */
	private static final AgentCore agentCore = AgentCore.getInstance();

	/**
	 * Within this class the name hides java.lang.Runnable; run receives a message with a null
	 * result or a null message with a result.
	 */
	public static abstract class Runnable {

		public abstract void run(String message, JSONArray result);
	}

	public static void onAddCart(Context context, String itemId, double price,
			int quantity) {
		// Builds a one-item array stored as a string under "lst"; itemId "A1", price 9.9, quantity
		// 2 give [{"i":"A1","p":9.9,"n":2}].
		JSONArray lst = new JSONArray();
		JSONObject item = new JSONObject();
		try {
			item.put("i", itemId);
			item.put("p", price);
			item.put("n", quantity);
			lst.put(item);
		} catch (JSONException localJSONException) {
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("lst", lst.toString());
		agentCore.trackBehavior(context, "MAddCart", params);
	}

	public static void onAddCart(Context context, String itemId, double price,
			int quantity, Map params) {
		JSONArray lst = new JSONArray();
		JSONObject item = new JSONObject();
		try {
			item.put("i", itemId);
			item.put("p", price);
			item.put("n", quantity);
			lst.put(item);
		} catch (JSONException localJSONException) {
		}
		// Overwrites any "lst" entry already in the caller's map.
		params.put("lst", lst.toString());
		agentCore.trackBehavior(context, "MAddCart", params);
	}

	public static void onAddItem(Context context, String itemId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("iid", itemId);
		agentCore.trackEvent(context, "MAddItem", params);
	}

	public static void onAddItem(Context context, String itemId,
			Map params) {
		params.put("iid", itemId);
		agentCore.trackEvent(context, "MAddItem", params);
	}

	public static void onAddUser(Context context, String userId) {
		agentCore.onAddUser(context, userId, null);
	}

	public static void onAddUser(Context context, String userId,
			Map params) {
		agentCore.onAddUser(context, userId, params);
	}

	public static void onEvent(Context context, String eventName, String eventId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", eventName);
		params.put("id", eventId);
		agentCore.trackEvent(context, "MEvent", params);
	}

	/**
	 * The caller's map is copied into a JSONObject under "params"; any exception is logged and the
	 * event is not sent.
	 */
	public static void onEvent(Context context, String eventName, String eventId,
			Map params) {
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", eventName);
			map.put("id", eventId);
			if (params != null) {
				map.put("params", new JSONObject(params));
			}
			agentCore.trackEvent(context, "MEvent", map);
		} catch (Exception e) {
			Log.e("BfdAgent", "your params error");
		}
	}

	public static void onEvent(Context context, String method, Map params) {
		// Nothing is sent when StringUtils.isEmpty reports the method name empty.
		if (!StringUtils.isEmpty(method)) {
			agentCore.trackEvent(context, method, params);
		}
	}

	public static void onEvent(Context context, String method, JSONObject params) {
		if (!StringUtils.isEmpty(method)) {
			agentCore.trackEvent(context, method, params);
		}
	}

	public static void onFeedback(Context context, String recommendRequestId, String itemId) {
		Map<String, String> params = new HashMap<String, String>();
		// The map without params goes to trackEvent, while the overload with params goes to
		// trackBehavior.
		params.put("rid", recommendRequestId);
		params.put("app", "mobile_rec");
		params.put("iid", itemId);
		agentCore.trackEvent(context, "MFeedBack", params);
	}

	public static void onFeedback(Context context, String recommendRequestId, String itemId,
			Map params) {
		params.put("rid", recommendRequestId);
		params.put("app", "mobile_rec");
		params.put("iid", itemId);
		agentCore.trackBehavior(context, "MFeedBack", params);
	}

	public static void onInit(Context context, String appkey, String channel,
			String netType, String configURL, boolean isCatchException) {
		agentCore.onInit(context, appkey, channel, netType, configURL, isCatchException);
	}

	public static void onInit(Context context, String appkey,
			String channel, String netType, boolean isCatchException) {
		// This overload passes a null configURL to AgentCore.
		agentCore.onInit(context, appkey, channel, netType, null, isCatchException);
	}

	public static void onKillProcess(Context context) {
		agentCore.onKillProcess(context);
	}

	public static void onOrder(Context context, String orderId, String[] itemId,
			double[] price, int[] quantity, double total) {
		agentCore.trackOrder(context, "MOrder", orderId, itemId, price, quantity, total, null);
	}

	public static void onOrder(Context context, String orderId, String[] itemId,
			double[] price, int[] quantity, double total, Map params) {
		agentCore.trackOrder(context, "MOrder", orderId, itemId, price, quantity, total, params);
	}

	public static void onPageEnd(Context context, String pageName) {
		agentCore.endPage(context, pageName, "page");
	}

	public static void onPageStart(Context context, String pageName) {
		agentCore.startPage(context, pageName, "page");
	}

	/**
	 * The page name is the context's simple class name, so onResume and onPause from the same
	 * activity pair up under the "app" kind.
	 */
	public static void onPause(Context context) {
		String pageName = context.getClass().getSimpleName();
		agentCore.endPage(context, pageName, "app");
	}

	public static void onPay(Context context, String userId, String orderId,
			String[] itemId, double[] price, int[] quantity,
			double total) {
		Map<String, String> params = new HashMap<String, String>();
		// The user id travels in params under "uid"; order, items, prices, quantities and total
		// are passed separately.
		params.put("uid", userId);
		agentCore
				.trackOrder(context, "MPay", orderId, itemId, price, quantity,
						total, params);
	}

	public static void onPay(Context context, String userId, String orderId,
			String[] itemId, double[] price, int[] quantity,
			double total, Map params) {
		params.put("uid", userId);
		agentCore.trackOrder(context, "MPay", orderId, itemId, price, quantity,
				total, params);
	}

	public static void onPosition(Context context, double latitude, double longitude) {
		Map<String, String> params = new HashMap<String, String>();
		// Coordinates are stored as decimal strings from String.valueOf.
		params.put("lat", String.valueOf(latitude));
		params.put("lng", String.valueOf(longitude));
		agentCore.trackEvent(context, "MPosition", params);
	}

	public static void onPosition(Context context, double latitude, double longitude,
			Map params) {
		params.put("lat", String.valueOf(latitude));
		params.put("lng", String.valueOf(longitude));
		agentCore.trackBehavior(context, "MPosition", params);
	}

	public static void onReportError(Context context, String error) {
		if (error != null) {
			agentCore.reportError(context, "MError", error);
		}
	}

	public static void onReportError(Context context, Throwable ex) {
		// A null trace string is not reported.
		String msg = StringUtils.getStackTraceString(ex);
		if (msg != null) {
			agentCore.reportError(context, "MError", msg);
		}
	}

	public static void onResume(Context context) {
		String pageName = context.getClass().getSimpleName();
		agentCore.startPage(context, pageName, "app");
	}

	public static void onRmCart(Context context, String itemId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("iid", itemId);
		agentCore.trackBehavior(context, "MRmCart", params);
	}

	public static void onRmCart(Context context, String itemId,
			Map params) {
		params.put("iid", itemId);
		agentCore.trackBehavior(context, "MRmCart", params);
	}

	public static void onRmItem(Context context, String itemId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("iid", itemId);
		agentCore.trackEvent(context, "MRmItem", params);
	}

	public static void onRmItem(Context context, String itemId,
			Map params) {
		params.put("iid", itemId);
		agentCore.trackEvent(context, "MRmItem", params);
	}

	public static void onSearch(Context context, String queryString, boolean isEmpty) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("qstr", queryString);
		// Here isEmpty is stored as a Boolean; the params overload stores "true" or "false" as a
		// string.
		params.put("emp", isEmpty);
		agentCore.trackEvent(context, "MSearch", params);
	}

	public static void onSearch(Context context, String queryString,
			boolean isEmpty, Map params) {
		// A failing put, such as on a null map, is swallowed and trackBehavior still runs with
		// whatever map was given.
		try {
			params.put("qstr", queryString);
			params.put("emp", String.valueOf(isEmpty));
		} catch (Exception localException) {
		}
		agentCore.trackBehavior(context, "MSearch", params);
	}

	public static void onVisit(Context context, String itemId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("iid", itemId);
		agentCore.trackBehavior(context, "MVisit", params);
	}

	public static void onVisit(Context context, String itemId,
			Map params) {
		params.put("iid", itemId);
		agentCore.trackBehavior(context, "MVisit", params);
	}

	public static void recommend(Context context, String recommendId,
			Map params, final Runnable runnable) {
		// Handler(Callback) binds to the calling thread's Looper, so a thread without one throws
		// here and callbacks run on the caller's thread.
		Handler handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				// what 0 carries a JSONArray result; any other value carries a String message.
				if (msg.what == 0) {
					JSONArray json = (JSONArray) msg.obj;
					runnable.run(null, json);
				} else {
					runnable.run((String) msg.obj, null);
				}
				// Returning false lets the Handler's own handleMessage run after this callback.
				return false;
			}
		});
		agentCore.recommend(context, recommendId, params, handler);
	}

	public static void recommendSearch(Context context, String recommendId,
			Map params, final Runnable runnable) {
		// Same message handling as recommend, with the request sent through recommendSearch.
		Handler handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 0) {
					JSONArray json = (JSONArray) msg.obj;
					runnable.run(null, json);
				} else {
					runnable.run((String) msg.obj, null);
				}
				return false;
			}
		});
		agentCore.recommendSearch(context, recommendId, params, handler);
	}

	public static void setDebugMode(boolean debugMode) {
		AgentConfig.getInstance().setDebugMode(debugMode);
	}

	public static void setJSInterface(Context context, WebView webView) {
		new JsBridge(context, webView);
	}

	public static void setJSInterface(Context context, WebView webView, WebChromeClient webChromeClient) {
		new JsBridge(context, webView, webChromeClient);
	}
}
