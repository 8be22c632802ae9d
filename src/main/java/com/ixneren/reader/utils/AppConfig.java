package com.ixneren.reader.utils;

/**
 * Values that the pay and reward screens share while the app runs.
 */
public class AppConfig {
    /** The week's award count from the last reward order; -1 until one answers. */
    public static int weekAwardNum = -1;
    /** The number of months chosen in the VIP dialog. */
    public static int selectedMonth;
}
