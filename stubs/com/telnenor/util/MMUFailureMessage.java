// Stand-in for com.telnenor.util.MMUFailureMessage (the Alimama/Taobao MMU ad SDK, not served; part of it under the scrambled root com.telnenor): why a request failed.
package com.telnenor.util;

public class MMUFailureMessage {
    public enum TYPE {
        AdPlatform_Fail
    }

    public final TYPE type;
    public final String message;

    public MMUFailureMessage(TYPE type, String message) {
        this.type = type;
        this.message = message;
    }
}
