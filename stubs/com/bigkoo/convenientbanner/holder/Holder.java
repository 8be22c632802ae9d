// Replacement for com.bigkoo.convenientbanner.holder.Holder (ConvenientBanner library, not served):
// makes a page's view and fills it with one item.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
