/*
 * Type with no fields; only an empty public constructor is declared.
 */
package com.ixneren.reader.support;

public class WebViewOnPageStartedEvent {
    public WebViewOnPageStartedEvent() {
    }
}
