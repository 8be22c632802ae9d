/*
 * Decides whether a chapter may be read without buying it. Online, the chapter's own free flag
 * decides. Offline, a monthly account may also read VIP chapters if the chapter's subscription
 * status is set or the account has not yet expired.
 */
package com.ixneren.readerapi.content;

import android.content.Context;

import com.ixneren.reader.app.ReaderApp;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.ExpiredDateUtil;

public class ChapterPayUtil {
	/**
	 * 返回章节试读是否可读
	 * 
	 * @param context
	 * @param chapter 章节
	 * @return false 不可试读 true 可读
	 */
	public static boolean isFree(Context context,Chapter chapter) {
		boolean canRead = false;
		// A null chapter can never be read.
		if (chapter == null) {
			return false;
		}
		if (AndroidUtils.isNetworkAvailable(context)) {
			canRead = chapter.isFree();
		} else {
			Account account = ReaderApp.getInstance().getAccountUtil()
					.getAccount();
			canRead = chapter.isFree();
			// Offline, a monthly account with a VIP chapter overrides isFree. For example, with an
			// expired date of 1000 and a system time of 1000 the chapter stays readable because
			// the test is <=. With a system time of 1001 and no subscription status it becomes
			// unreadable, even if isFree was true.
			if (account != null && account.isMonthly()
					&& chapter.getIsVIP()) {
				if (chapter.getChapterSubStatu()
						|| ExpiredDateUtil.getSystemTime(context) <= account
								.getExpiredDate()) {
					canRead = true;
				} else {
					// 已经是包月账户但是包月已经过期
					canRead = false;
				}
			}
		}
		return canRead;
	}

}
