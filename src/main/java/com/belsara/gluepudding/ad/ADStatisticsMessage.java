/*
 * Bundles one ad statistics record: vendor and position identifiers with text labels, plus
 * request, click and show counts as ints. Each String getter turns null or empty into an empty
 * string through TextUtils.isEmpty, while the int getters return the stored count unchanged. All
 * fields are public, so code can also read or write them directly, which bypasses that null
 * mapping.
 */
package com.belsara.gluepudding.ad;

import android.text.TextUtils;

public class ADStatisticsMessage {

    public String device_id;
    public String app_version;
    public String ad_vendor_id;
    public String ad_vendor_info;
    public String ad_position;
    public String ad_position_info;
    public int ad_request;
    public int ad_click;
    public int ad_show;

    /**
     * Stores the request, click and show counts as given, with no range check, so negative or zero
     * values pass through unchanged.
     */
    public ADStatisticsMessage(String ad_vendor_id, String ad_vendor_info, String ad_position, String ad_position_info, int ad_request, int ad_click, int ad_show) {
        this.device_id = device_id;
        this.app_version = app_version;
        this.ad_vendor_id = ad_vendor_id;
        this.ad_vendor_info = ad_vendor_info;
        this.ad_position = ad_position;
        this.ad_position_info = ad_position_info;
        this.ad_request = ad_request;
        this.ad_click = ad_click;
        this.ad_show = ad_show;
    }

    /**
     * For example, a null field yields an empty string here, so callers can concatenate or
     * serialize the result without a null check.
     */
    public String getDevice_id() {
        return TextUtils.isEmpty(device_id) ? "" : device_id;
    }

    public String getApp_version() {
        return TextUtils.isEmpty(app_version) ? "" : app_version;
    }

    public String getAd_vendor_id() {

        return TextUtils.isEmpty(ad_vendor_id) ? "" : ad_vendor_id;
    }

    public String getAd_vendor_info() {
        return TextUtils.isEmpty(ad_vendor_info) ? "" : ad_vendor_info;
    }

    public String getAd_position() {
        return TextUtils.isEmpty(ad_position) ? "" : ad_position;
    }

    public String getAd_position_info() {
        return TextUtils.isEmpty(ad_position_info) ? "" : ad_position_info;
    }

    public int getAd_request() {
        return ad_request;
    }

    public int getAd_click() {
        return ad_click;
    }

    public int getAd_show() {
        return ad_show;
    }


}
