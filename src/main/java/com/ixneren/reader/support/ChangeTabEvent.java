/*
 * Names the home tabs with the constants 1 to 4, plus an optional secondary index.
 */
package com.ixneren.reader.support;

public class ChangeTabEvent {
    public static final int HOME_BOOKSHELF =1;
    public static final int HOME_BOOKSHOP =2;
    public static final int HOME_DISCOVER=3;
    public static final int HOME_ME=4;
    public int index ;

    /**
     * Stays 0 when the one-argument constructor is used.
     */
    public int secondIndex = 0;

    public ChangeTabEvent(int index, int secondIndex){
        this.index = index;
        this.secondIndex = secondIndex;
    }

    public ChangeTabEvent(int index){
        this.index = index;
    }
}
