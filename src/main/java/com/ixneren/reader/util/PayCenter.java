/*
 * Holds payment constants: channel type strings, pay-mode flags, progress and result message
 * codes, and the yuan-to-coin rate.
 */
package com.ixneren.reader.util;

import android.app.Activity;
import android.content.Context;

public class PayCenter {

	public static final boolean DEBUG = false;
	public static final boolean DEBUG_SEND_FAKE_MSG = false;

	public static String PAY_TYPE_RDO = "rdo";
	public static String PAY_TYPE_SKY = "sky";
	public static String PAY_TYPE_ALIPAY = "alipay";
	public static String PAY_TYPE_SMS = "sms";
	public static String PAY_TYPE_CHONGZHIKA = "chongzhika";
	public static String PAY_TYPE_DAIJI = "daiji";
	public static String PAY_TYPE_DUSHUKA = "dushuka";
	public static String PAY_TYPE_YUE = "yue";

	public static String PAY_TYPE_YIBAOJW = "yibaojw";
	public static String PAY_TYPE_YIBAOSZX = "yibaoszx";
	public static String PAY_TYPE_YIBAOLT = "yibaolt";
	public static String PAY_TYPE_YIBAOZT = "yibaozt";

	public static String PAY_TYPE_HUAJIANDX = "huajiandx";
	public static String PAY_TYPE_HUAJIANLT = "huajianlt";

	public final static int PAY_MODE_CHAPTER = 1;
	/**
	 * The modes are the separate bits 1, 2 and 4, so they can be combined with OR: chapter plus
	 * recharge gives 5, and mode & PAY_MODE_QUANBEN tests for whole-book mode.
	 */
	public final static int PAY_MODE_QUANBEN = PAY_MODE_CHAPTER << 1;
	public final static int PAY_MODE_CHONGZHI = PAY_MODE_CHAPTER << 2;

	/**
	 * 256 matches MessageCenter.MSG_PAY_BASE; the message codes here run from 257 to 271.
	 */
	public final static int MSG_BASE = 256;
	public final static int MSG_PROG_DISPLAY = MSG_BASE + 1;
	public final static int MSG_PROG_DISMISS = MSG_BASE + 2;

	public final static int MSG_PAY_SUCCESS = MSG_BASE + 10;
	public final static int MSG_PAY_FAIL = MSG_BASE + 11;

	public final static int MSG_ADD_YUE_SUCCESS = MSG_BASE + 12;
	public final static int MSG_ADD_YUE_FAIL = MSG_BASE + 13;

	public final static int MSG_SUB_YUE_SUCCESS = MSG_BASE + 14;
	public final static int MSG_SUB_YUE_FAIL = MSG_BASE + 15;


	public static final int PAY_FAIL = 256;
	/**
	 * 256 + 16 = 272, above every MSG_ code in this class.
	 */
	public static final int PAY_SUCCESS = PAY_FAIL+16;

	/**
	 * Multiply yuan by this to get coins: 6 yuan gives 600.
	 */
	public static final int YUAN_TO_TONGBI = 100; // 目前是1:100兑换

	Context mContext;

	Activity myAct;
	
}
