// Stand-in for com.taobao.newxp.network.SDKEntity (the Alimama/Taobao MMU ad SDK, not served; part of it under the scrambled root com.telnenor): what the ad server named for a request; Ration is one ad network of it.
package com.taobao.newxp.network;

public class SDKEntity {
    public static class Ration {
        public int type;
    }
}
