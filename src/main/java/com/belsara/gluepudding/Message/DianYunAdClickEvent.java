/*
 * Carries one ad id as an int, readable directly or through its accessors.
 */
package com.belsara.gluepudding.Message;

public class DianYunAdClickEvent {

    public int ad_id;

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }
}
