package com.ixneren.reader.app;

/**
 * Holds the device identity read once at startup. All fields are final, and the platform is always
 * "android".
 */
public class DeviceInfo {

	/**
	 * The iemi argument is stored as IMEI. No argument is checked, so any of them may be null.
	 */
	public DeviceInfo(String iemi, String mobileInfo, String os) {
		super();
		IMEI = iemi;
		this.mobileInfo = mobileInfo;
		OSInfo = os;
	}

	/**
	 * Mobile IMEI
	 */
	private final String IMEI;

	/**
	 * Platform android
	 */
	private static final String PLATFORM_INFO = "android";

	/**
	 * Mobile info, maybe include producer,device model, version,product
	 */
	private final String mobileInfo;

	/**
	 * OS info
	 */
	private final String OSInfo;

	/**
	 * @return the iMEI
	 */
	public String getIMEI() {
		return IMEI;
	}

	/**
	 * @return the platformInfo
	 */
	public String getPlatformInfo() {
		return PLATFORM_INFO;
	}

	/**
	 * @return the mobileInfo
	 */
	public String getMobileInfo() {
		return mobileInfo;
	}

	/**
	 * @return the oSInfo
	 */
	public String getOSInfo() {
		return OSInfo;
	}

}
