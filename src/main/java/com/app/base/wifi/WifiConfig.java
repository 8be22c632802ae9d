package com.app.base.wifi;

import app.wifi.WifiServerConfig;

/**
 * The Wi-Fi transfer server's port, as the transfer screen shows it.
 */
public final class WifiConfig {

    private WifiConfig() {
    }

    public static int port() {
        return WifiServerConfig.getPort();
    }
}
