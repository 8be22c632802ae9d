// Stand-in for com.oppo.mobad.api.params.NativeAdParams (OPPO ad SDK, not served): a native request's settings.
package com.oppo.mobad.api.params;

public class NativeAdParams {
}
