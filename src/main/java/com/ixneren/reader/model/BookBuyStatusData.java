/*
 * Wraps a single boolean state in a non-static inner Data class; state reads false whenever it was
 * never set.
 */
package com.ixneren.reader.model;

public class BookBuyStatusData extends BaseBean {


    public Data data;

    public class Data {
        public boolean state;
    }
}
