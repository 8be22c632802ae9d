// Stand-in for com.iflytek.voiceads.IFLYAdSize (iFlytek ad SDK, not served): the banner sizes.
package com.iflytek.voiceads;

public enum IFLYAdSize {
    BANNER
}
