package com.ixneren.reader.support;

/**
 * Carries one public boolean flag, which is false until set.
 */
public class SnsBindSuccessEvent {

	public boolean isStateIdAuth = false;

}
