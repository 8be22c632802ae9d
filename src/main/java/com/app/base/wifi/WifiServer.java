package com.app.base.wifi;

public class WifiServer {
}
