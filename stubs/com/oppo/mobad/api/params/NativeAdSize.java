// Stand-in for com.oppo.mobad.api.params.NativeAdSize (OPPO ad SDK, not served): the size a template ad is asked for.
package com.oppo.mobad.api.params;

public class NativeAdSize {
}
