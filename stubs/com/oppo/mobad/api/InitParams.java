// Stand-in for com.oppo.mobad.api.InitParams (OPPO ad SDK, not served): the SDK's start settings.
package com.oppo.mobad.api;

public class InitParams {
    private InitParams() {
    }

    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public InitParams build() {
            return new InitParams();
        }
    }
}
