// Stand-in for com.iflytek.voiceads.IFLYAdSize (iFlytek ad SDK, not served; the app's R8 names a_2..f, r, a, A, eP, eQ, eR, wP stand here under plain names): the banner sizes.
package com.iflytek.voiceads;

public enum IFLYAdSize {
    BANNER
}
