/*
 * Carries no data; only its type is meaningful.
 */
package com.ixneren.reader.support;

public class MyPaymentEvent {
    public MyPaymentEvent() {
    }
}
