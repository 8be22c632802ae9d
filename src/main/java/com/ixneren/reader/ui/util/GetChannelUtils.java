package com.ixneren.reader.ui.util;

import android.content.Context;

import app.util2.ChannelUtils;

/**
 * The build's channel code for the older generation's requests (readerapi ContentService).
 */
public class GetChannelUtils {

	public static String getChannelValue(Context context) {
		return ChannelUtils.getChannelCode();
	}
}
