// Replacement for com.bigkoo.convenientbanner.holder.CBViewHolderCreator (ConvenientBanner library,
// not served): makes a new Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Holder createHolder();
}
