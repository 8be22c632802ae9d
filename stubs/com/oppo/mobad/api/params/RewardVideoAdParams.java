// Stand-in for com.oppo.mobad.api.params.RewardVideoAdParams (OPPO ad SDK, not served): a reward video request's settings.
package com.oppo.mobad.api.params;

public class RewardVideoAdParams {
    private RewardVideoAdParams() {
    }

    public static class Builder {
        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
