/*
 * Year and month are stored unchecked, with no range or base assumed.
 */
package com.ixneren.reader.support;

public class DateChangeEvent {
    public int mYear;
    public int mMonth;
    public DateChangeEvent(int year, int month) {
        mYear = year;
        mMonth = month;

    }
}
