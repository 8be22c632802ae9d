/*
 * Marker class with no state and an empty constructor.
 */
package com.ixneren.reader.support;

public class WebViewOnPageFinishedEvent {
    public WebViewOnPageFinishedEvent() {
    }
}
