/*
 * Adds a callback that receives the Intent of a single-book launch.
 */
package com.ixneren.reader.app;

import android.content.Intent;

public interface IApplicationLanchedFromSingleBook extends IApplicationLanched {
	public void onLanchedFromSingleBook(Intent data);
}
