/*
 * Wraps one is_subscribed value kept as a string rather than a boolean, so callers compare its
 * text.
 */
package com.ixneren.reader.model;

public class BookAutoSubscribeStatusResult extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String is_subscribed;
    }
}
