/*
 * TAG stores the class name passed in, so listeners can tell which sender created the order.
 */
package com.ixneren.reader.support;

public class CreateOrderEvent {
    public String TAG;

    public CreateOrderEvent(String className) {
        TAG = className;
    }
}
