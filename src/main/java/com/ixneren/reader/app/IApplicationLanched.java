/*
 * Declares one no-argument callback, onInitOnFirstLanched, for first-launch setup.
 */
package com.ixneren.reader.app;

public interface IApplicationLanched {
	public void onInitOnFirstLanched();
}
