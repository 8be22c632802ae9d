/*
 * Single shared WebSocketConnection created at class load; getInstance is the only way to reach
 * it.
 */
package com.ixneren.reader.app;

import de.tavendo.autobahn.WebSocketConnection;

public class WebSocketInstance extends  WebSocketConnection{
	private static WebSocketInstance webscokinstance = new WebSocketInstance();
	private WebSocketInstance(){
	}
	public static WebSocketInstance getInstance(){
		return webscokinstance;
	}



}
