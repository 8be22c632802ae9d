/*
 * Connects a PurchasedAdapter head holder to four views found by resource id inside source, and
 * releases them again; the fields hold views only after bind runs, and unbind leaves all four
 * null.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class PurchasedAdapter$HeadViewHolder$$ViewBinder<T extends PurchasedAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Kept as a plain View with no castView step, and looked up under the ll_null id.
    target.tv_null = finder.findRequiredView(source, R.id.ll_null, "field 'tv_null'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_empty_title, "field 'mTvTitle'"), R.id.tv_empty_title, "field 'mTvTitle'");
    target.mTvDes = finder.castView(finder.findRequiredView(source, R.id.tv_empty_des, "field 'mTvDes'"), R.id.tv_empty_des, "field 'mTvDes'");
    target.tv_goto_store = finder.castView(finder.findRequiredView(source, R.id.tv_goto_store, "field 'tv_goto_store'"), R.id.tv_goto_store, "field 'tv_goto_store'");
  }

  @Override public void unbind(T target) {
    target.tv_null = null;
    target.mTvTitle = null;
    target.mTvDes = null;
    target.tv_goto_store = null;
  }
}
