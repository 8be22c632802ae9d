// Replacement for com.zhpan.bannerview.holder.HolderCreator (BannerViewPager 2.x, not served):
// makes a new ViewHolder for each page.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
