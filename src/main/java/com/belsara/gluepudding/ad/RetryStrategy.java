/*
 * Declares hasNext and nextChannel for stepping through channel names as strings, plus a retry
 * action.
 */
package com.belsara.gluepudding.ad;

public interface RetryStrategy {
    boolean hasNext();
    String nextChannel();
    void retry();
}
