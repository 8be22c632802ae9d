// Stand-in for com.oppo.mobad.api.params.INativeAdFile (OPPO ad SDK, not served): an ad's image file.
package com.oppo.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
