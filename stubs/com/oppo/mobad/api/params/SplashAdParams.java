// Stand-in for com.oppo.mobad.api.params.SplashAdParams (OPPO ad SDK, not served): a splash request's settings.
package com.oppo.mobad.api.params;

public class SplashAdParams {
    private SplashAdParams() {
    }

    public static class Builder {
        public Builder setFetchTimeout(long timeout) {
            return this;
        }

        public Builder setTitle(String title) {
            return this;
        }

        public Builder setDesc(String desc) {
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams();
        }
    }
}
