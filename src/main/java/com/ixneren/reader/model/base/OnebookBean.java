/*
 * Serializable price of one book: price, original price, an int time-limit flag and start and end
 * values.
 */
package com.ixneren.reader.model.base;

import java.io.Serializable;

public class OnebookBean implements Serializable {


    public int originalPrice;


    public long endTimeValue;

    public int price;


    public int isTimeLimit;

    public long startTimeValue;
}
