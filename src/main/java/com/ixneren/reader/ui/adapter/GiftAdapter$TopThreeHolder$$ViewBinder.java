/*
 * Attaches the top-three holder's three rank text fields to views found by id in source, checking
 * each one's type, and nulls them all in unbind. The order of the three lookups does not change
 * the result.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class GiftAdapter$TopThreeHolder$$ViewBinder<T extends GiftAdapter.TopThreeHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTvOnRank2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_on_rank2, "field 'mTvOnRank2'"), R.id.tv_on_rank2, "field 'mTvOnRank2'");
    target.mTvOnRank1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_on_rank1, "field 'mTvOnRank1'"), R.id.tv_on_rank1, "field 'mTvOnRank1'");
    target.mTvOnRank3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_on_rank3, "field 'mTvOnRank3'"), R.id.tv_on_rank3, "field 'mTvOnRank3'");
  }

  @Override
  public void unbind(T target) {
    // After this the rank fields are null, so the holder must be bound again before it shows any
    // ranks.
    target.mTvOnRank2 = null;
    target.mTvOnRank1 = null;
    target.mTvOnRank3 = null;
  }
}
