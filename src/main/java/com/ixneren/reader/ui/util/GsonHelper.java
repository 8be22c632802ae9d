/*
 * Converts between JSON text and Java beans with Gson, one static method each way.
 */
package com.ixneren.reader.ui.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class GsonHelper {
	/**
	 * Empty or null input gives a fresh object from the no-arg constructor, or null if that fails;
	 * bad JSON or a non-object root also yields null.
	 */
	public static <T> T json2Bean(String jsonStr, Class<T> objClass) {
		JsonParser parser = new JsonParser();
		T obj = null;
		if (TextUtils.isEmpty(jsonStr)) {
			try {
				obj = objClass.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				JsonElement el = parser.parse(jsonStr);
				JsonObject jsonObject = el.getAsJsonObject();
				Gson gson = new Gson();
				obj = gson.fromJson(jsonObject, objClass);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	public static String bean2Json(Object object) {
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.create();
		String json = gson.toJson(object);
		return json;
	}
}
