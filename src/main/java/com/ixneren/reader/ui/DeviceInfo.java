/*
 * Holds a device identifier, model information and OS information that the caller passes in, with
 * the platform fixed to "android".
 */
package com.ixneren.reader.ui;

public class DeviceInfo {
	public DeviceInfo(String iemi, String mobileInfo, String os) {
		this.IMEI = iemi;
		this.mobileInfo = mobileInfo;
		this.OSInfo = os;
	}
	
	private final String IMEI;
	private final String mobileInfo;
	private final String OSInfo;
	/**
	 * The same constant is returned by getPlatformInfo for every instance.
	 */
	private static final String PLATFORM_INFO = "android"; 

	public String getIMEI() {
		return IMEI;
	}

	public String getPlatformInfo() {
		return PLATFORM_INFO;
	}

	public String getMobileInfo() {
		return mobileInfo;
	}

	public String getOSInfo() {
		return OSInfo;
	}
}
