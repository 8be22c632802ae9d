package com.ixneren.reader.model;

public class NoticeListResult extends BaseBean {
    /**
     * Reuses EllaFenData.EllaFenItem as the payload, so a notice parses with exactly that
     * item's fields.
     */
    public EllaFenData.EllaFenItem data;
}
