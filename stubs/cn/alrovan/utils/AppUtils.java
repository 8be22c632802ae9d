// Stand-in for cn.alrovan.utils.AppUtils (the bank-card payment SDK under a scrambled root, not served): the payment screens' helpers; device ids are absent.
package cn.alrovan.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import java.math.BigDecimal;

import cn.alrovan.pppayment.global.PayUiListener;

public class AppUtils {
    private static ProgressDialog sLoading;

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** The birth date inside an 18-digit id number must be a real date. */
    public static boolean checkIdCard(String idCard) {
        if (idCard.length() != 18) {
            return idCard.length() == 15;
        }
        try {
            int month = Integer.parseInt(idCard.substring(10, 12));
            int day = Integer.parseInt(idCard.substring(12, 14));
            return month >= 1 && month <= 12 && day >= 1 && day <= 31;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** An amount in fen as yuan with two decimals, e.g. "1234" as "12.34". */
    public static String formatAmount(String fen) {
        try {
            return new BigDecimal(fen).movePointLeft(2).setScale(2).toPlainString();
        } catch (NumberFormatException e) {
            return fen;
        }
    }

    public static void showLoading(Activity activity) {
        hideLoading();
        sLoading = ProgressDialog.show(activity, null, "请稍候...", true, false);
    }

    public static void hideLoading() {
        if (sLoading != null && sLoading.isShowing()) {
            sLoading.dismiss();
        }
        sLoading = null;
    }

    /** Device ids are not read: absent. */
    public static String getDeviceInfo(Context context, int which) {
        return "";
    }

    public static String getOsInfo() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getNetworkInfo(Context context) {
        return "";
    }

    public static String getSdkVersion() {
        return "1.0";
    }

    /** A message with one button; a listener hears the button as DialogInterface.BUTTON_POSITIVE. */
    public static void showMessageDialog(Activity activity, String msg, final PayUiListener listener, int type) {
        new AlertDialog.Builder(activity).setMessage(msg).setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        listener.onDialogClick(which);
                    }
                }).show();
    }

    public static void showSupportBanks(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("支持的银行").setMessage("借记卡、信用卡").setPositiveButton("确定", null).show();
    }
}
