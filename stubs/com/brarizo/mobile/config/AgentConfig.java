// Stand-in for com.brarizo.mobile.config.AgentConfig (the Baifendian analytics/recommendation SDK under a scrambled root, not served): the SDK's settings.
package com.brarizo.mobile.config;

public class AgentConfig {
    private static final AgentConfig sInstance = new AgentConfig();
    private boolean mDebugMode;

    public static AgentConfig getInstance() {
        return sInstance;
    }

    public void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
    }
}
