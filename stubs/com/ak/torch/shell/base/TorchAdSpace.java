// Stand-in for com.ak.torch.shell.base.TorchAdSpace (360 Torch ad SDK, not served): the ad slot a request is for.
package com.ak.torch.shell.base;

public class TorchAdSpace {
    private final String mAdSpaceKey;

    public TorchAdSpace(String adSpaceKey) {
        mAdSpaceKey = adSpaceKey;
    }

}
