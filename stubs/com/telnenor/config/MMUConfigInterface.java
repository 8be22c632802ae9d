// Stand-in for com.telnenor.config.MMUConfigInterface (the Alimama/Taobao MMU ad SDK, not served; part of it under the scrambled root com.telnenor): what hands an adapter its settings.
package com.telnenor.config;

public interface MMUConfigInterface {
    Object getMMUConfigCenter();
}
