// Replacement for com.zhpan.bannerview.holder.ViewHolder (BannerViewPager 2.x, not served): the
// layout of a page and how one item fills it.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
