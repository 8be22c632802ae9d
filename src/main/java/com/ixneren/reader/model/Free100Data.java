package com.ixneren.reader.model;

public class Free100Data extends BaseBean {
    /**
     * A single entry reusing EllaFenData's item type.
     */
    public EllaFenData.EllaFenItem data;
}
