/*
 * Registers the push alias for a logged-in account.
 */
package com.ixneren.reader.ui.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixneren.readerapi.entity.Account;

import java.util.Set;

public class JpushSetAliasAndTagsUtils {
	/**
	 * Created lazily under the class lock, though setAlasAndTags is static and needs no instance.
	 */
	private static JpushSetAliasAndTagsUtils instance = null;

	private JpushSetAliasAndTagsUtils() {

	}

	public static JpushSetAliasAndTagsUtils getInstance() {
		synchronized (JpushSetAliasAndTagsUtils.class) {
			if (instance == null) {
				instance = new JpushSetAliasAndTagsUtils();
			}
			return instance;
		}
	}

	/**
	 * The alias is "user_" plus ucId2, so 42 becomes "user_42"; the result callback ignores the
	 * outcome.
	 */
	public static void setAlasAndTags(Context context, Account account){
		JPushInterface.setAlias(context,"user_"+account.getUcId2(),new TagAliasCallback(){
			@Override
			public void gotResult(int i, String s, Set<String> set) {

			}
		});
	}
}
