// Stand-in for com.tencent.stat.StatConfig (Tencent MTA analytics, not served): analytics keep nothing.
package com.tencent.stat;

public class StatConfig {
    public static void setDebugEnable(boolean debugEnable) {
    }
}
