/*
 * Data declares no members, so data carries nothing beyond being null or not, and the inherited
 * status fields hold the outcome.
 */
package com.ixneren.reader.model;

public class BindMobileResult extends BaseBean {

    public Data data;

    public class Data {

    }
}
