/*
 * Builds the Intent that opens a user's personal page.
 */
package com.ixneren.reader.ui.util;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.bookStore.PersonalCenterActivity;

public class IntentFactory {
	public static Intent createPersonalPageIntent(Context context ,int user_id) {

		Intent intent = new Intent(context,
				PersonalCenterActivity.class);
		// NEW_TASK lets the intent start from a non-Activity context such as the application.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("userID", user_id);
		return intent;

	}

}
