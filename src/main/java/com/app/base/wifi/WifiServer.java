package com.app.base.wifi;

import app.util2.LogUtil;
import app.wifi.WifiHttpHandler;

import java.io.IOException;

/**
 * Starts and stops the Wi-Fi transfer server while the transfer screen is open.
 */
public final class WifiServer {

    private WifiServer() {
    }

    public static void start() {
        WifiHttpHandler server = WifiHttpHandler.getInstance();
        if (server.isAlive()) return;
        try {
            server.start();
        } catch (IOException e) {
            LogUtil.error(e);
        }
    }

    public static void stop() {
        WifiHttpHandler.getInstance().stop();
    }
}
