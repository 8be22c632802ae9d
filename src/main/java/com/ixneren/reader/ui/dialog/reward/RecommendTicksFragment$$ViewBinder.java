/*
 * Binds the view fields of a RecommendTicksFragment to views looked up by resource ID in a given
 * source, and clears them again. bind resolves each of the twelve fields through the ButterKnife
 * Finder, and unbind sets the same twelve fields to null. The fields are usable only between a
 * bind call and the matching unbind call.
 */
package com.ixneren.reader.ui.dialog.reward;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.MyRadioGroup;

/**
 * The type parameter lets this binder fill the fields of RecommendTicksFragment or any subclass of
 * it.
 */
public class RecommendTicksFragment$$ViewBinder<T extends RecommendTicksFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each typed field takes two steps: findRequiredView looks the view up by ID, and castView
    // narrows it to the field's type. The quoted field name is the description passed to the
    // Finder along with the ID.
    target.tv_week_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_week_count, "field 'tv_week_count'"), R.id.tv_week_count, "field 'tv_week_count'");
    target.tv_week_rank = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_week_rank, "field 'tv_week_rank'"), R.id.tv_week_rank, "field 'tv_week_rank'");
    target.tv_ticks_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ticks_number, "field 'tv_ticks_number'"), R.id.tv_ticks_number, "field 'tv_ticks_number'");
    target.radioGroup = (MyRadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
    target.tv_use = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_use, "field 'tv_use'"), R.id.tv_use, "field 'tv_use'");
    // The field name and the resource ID differ here, and the description carries the field name,
    // not the ID.
    target.tvRecommendCountTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_recommend_count_title, "field 'tvRecommendCountTitle'"), R.id.id_recommend_count_title, "field 'tvRecommendCountTitle'");
    target.tvRecommendRankTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_recommend_rank_title, "field 'tvRecommendRankTitle'"), R.id.id_recommend_rank_title, "field 'tvRecommendRankTitle'");
    // Fields declared as plain View need no narrowing, so castView is skipped.
    target.ll_empty = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.tv_help = (View) finder.findRequiredView(source, R.id.tv_help, "field 'tv_help'");
    // This field is paired with the ll_recommend_rank ID, so renaming either side must keep that
    // pairing.
    target.mLlRecommendTicketTitle = (View) finder.findRequiredView(source, R.id.ll_recommend_rank, "field 'mLlRecommendTicketTitle'");
    target.tv_recommend_tip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend_tip, "field 'tv_recommend_tip'"), R.id.tv_recommend_tip, "field 'tv_recommend_tip'");
    target.tv_recommend_help = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend_help, "field 'tv_recommend_help'"), R.id.tv_recommend_help, "field 'tv_recommend_help'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared here, so a field added to bind must also be nulled in
    // this method.
    target.tv_week_count = null;
    target.tv_week_rank = null;
    target.tv_ticks_number = null;
    target.radioGroup = null;
    target.tv_use = null;
    target.tvRecommendCountTitle = null;
    target.tvRecommendRankTitle = null;
    target.ll_empty = null;
    target.tv_help = null;
    target.mLlRecommendTicketTitle = null;
    target.tv_recommend_tip = null;
    target.tv_recommend_help = null;
  }
}
