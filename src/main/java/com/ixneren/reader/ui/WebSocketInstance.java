/*
 * Shares one eagerly built WebSocketConnection across the process, and the private constructor
 * forces callers through getInstance().
 */
package com.ixneren.reader.ui;

import de.tavendo.autobahn.WebSocketConnection;

public class WebSocketInstance extends WebSocketConnection{

    private static WebSocketInstance mWebSocketConnection = new WebSocketInstance();

    private WebSocketInstance(){
    }

    public static WebSocketInstance getInstance(){
        return mWebSocketConnection;
    }
}
