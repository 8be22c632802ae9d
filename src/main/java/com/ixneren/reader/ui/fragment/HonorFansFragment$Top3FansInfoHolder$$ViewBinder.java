/*
 * Binds the views of the top-three fans panel to the fields of a
 * HonorFansFragment.Top3FansInfoHolder. bind looks up each view by resource id inside the given
 * source, casts it to the field's type, and stores it on the holder. unbind sets every one of
 * those fields back to null. Call bind before reading the fields, and call unbind once the views
 * are discarded, so the holder no longer keeps the view tree alive.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * ButterKnife finds this binder by appending "$$ViewBinder" to the holder's class name, so
 * renaming either class breaks binding. The bound on T lets subclasses of the holder reuse it.
 */
public class HonorFansFragment$Top3FansInfoHolder$$ViewBinder<T extends HonorFansFragment.Top3FansInfoHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches, here the holder's root view. A missing id stops
   * binding at that lookup, and the fields after it keep their earlier values.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for each lookup. Each value is consumed by the cast on the next line
    // before it is overwritten.
    View view;
    // The quoted string only names the field in the error that a failed lookup or cast raises.
    // Keep it in step with the field name when renaming.
    view = finder.findRequiredView(source, R.id.honor_fans_level_title, "field 'honorFansLevelTitle'");
    target.honorFansLevelTitle = finder.castView(view, R.id.honor_fans_level_title, "field 'honorFansLevelTitle'");
    // The id and the field name differ here, so a search for the layout id will not find this
    // field by name. The same holds for the three reward fields and mTvReward below.
    view = finder.findRequiredView(source, R.id.tv_user_honor_name, "field 'tvFansLevelTitle'");
    target.tvFansLevelTitle = finder.castView(view, R.id.tv_user_honor_name, "field 'tvFansLevelTitle'");
    view = finder.findRequiredView(source, R.id.fans_info_tv, "field 'fansInfoTv'");
    target.fansInfoTv = finder.castView(view, R.id.fans_info_tv, "field 'fansInfoTv'");
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'");
    target.mIvUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'mIvUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    // mTvReward comes from tv_higher_rank, while mTvReawrd1 to mTvReawrd3 come from tv_on_rank1 to
    // tv_on_rank3. Changing one group does not affect the other.
    view = finder.findRequiredView(source, R.id.tv_higher_rank, "field 'mTvReward'");
    target.mTvReward = finder.castView(view, R.id.tv_higher_rank, "field 'mTvReward'");
    view = finder.findRequiredView(source, R.id.tv_fans_level_name_2, "field 'mTvFansLevelName2'");
    target.mTvFansLevelName2 = finder.castView(view, R.id.tv_fans_level_name_2, "field 'mTvFansLevelName2'");
    view = finder.findRequiredView(source, R.id.tv_user_fans_count_2, "field 'mTvUserFansCount2'");
    target.mTvUserFansCount2 = finder.castView(view, R.id.tv_user_fans_count_2, "field 'mTvUserFansCount2'");
    view = finder.findRequiredView(source, R.id.iv_user_avatar_2, "field 'mIvUserAvatar2'");
    target.mIvUserAvatar2 = finder.castView(view, R.id.iv_user_avatar_2, "field 'mIvUserAvatar2'");
    view = finder.findRequiredView(source, R.id.tv_user_name2, "field 'mTvUserName2'");
    target.mTvUserName2 = finder.castView(view, R.id.tv_user_name2, "field 'mTvUserName2'");
    // Only rank-one and rank-three cat images are bound. Rank two has no mIvCat2 field here.
    view = finder.findRequiredView(source, R.id.iv_cat_1, "field 'mIvCat1'");
    target.mIvCat1 = finder.castView(view, R.id.iv_cat_1, "field 'mIvCat1'");
    view = finder.findRequiredView(source, R.id.iv_user_avatar_1, "field 'mIvUserAvatar1'");
    target.mIvUserAvatar1 = finder.castView(view, R.id.iv_user_avatar_1, "field 'mIvUserAvatar1'");
    view = finder.findRequiredView(source, R.id.tv_fans_level_name_1, "field 'mTvFansLevelName1'");
    target.mTvFansLevelName1 = finder.castView(view, R.id.tv_fans_level_name_1, "field 'mTvFansLevelName1'");
    view = finder.findRequiredView(source, R.id.tv_user_name_1, "field 'mTvUserName1'");
    target.mTvUserName1 = finder.castView(view, R.id.tv_user_name_1, "field 'mTvUserName1'");
    view = finder.findRequiredView(source, R.id.tv_user_fans_count_1, "field 'mTvUserFansCount1'");
    target.mTvUserFansCount1 = finder.castView(view, R.id.tv_user_fans_count_1, "field 'mTvUserFansCount1'");
    view = finder.findRequiredView(source, R.id.iv_cat_3, "field 'mIvCat3'");
    target.mIvCat3 = finder.castView(view, R.id.iv_cat_3, "field 'mIvCat3'");
    view = finder.findRequiredView(source, R.id.iv_user_avatar_3, "field 'mIvUserAvatar3'");
    target.mIvUserAvatar3 = finder.castView(view, R.id.iv_user_avatar_3, "field 'mIvUserAvatar3'");
    view = finder.findRequiredView(source, R.id.tv_fans_level_name_3, "field 'mTvFansLevelName3'");
    target.mTvFansLevelName3 = finder.castView(view, R.id.tv_fans_level_name_3, "field 'mTvFansLevelName3'");
    view = finder.findRequiredView(source, R.id.tv_user_name_3, "field 'mTvUserName3'");
    target.mTvUserName3 = finder.castView(view, R.id.tv_user_name_3, "field 'mTvUserName3'");
    view = finder.findRequiredView(source, R.id.tv_user_fans_count_3, "field 'mTvUserFansCount3'");
    target.mTvUserFansCount3 = finder.castView(view, R.id.tv_user_fans_count_3, "field 'mTvUserFansCount3'");
    view = finder.findRequiredView(source, R.id.tv_on_rank1, "field 'mTvReawrd1'");
    target.mTvReawrd1 = finder.castView(view, R.id.tv_on_rank1, "field 'mTvReawrd1'");
    view = finder.findRequiredView(source, R.id.tv_on_rank2, "field 'mTvReawrd2'");
    target.mTvReawrd2 = finder.castView(view, R.id.tv_on_rank2, "field 'mTvReawrd2'");
    view = finder.findRequiredView(source, R.id.tv_on_rank3, "field 'mTvReawrd3'");
    target.mTvReawrd3 = finder.castView(view, R.id.tv_on_rank3, "field 'mTvReawrd3'");
    // The three nobody views sit beside the per-rank views, one per podium slot. The code that
    // decides which of them is shown lies outside this binder.
    view = finder.findRequiredView(source, R.id.tv_nobody1, "field 'mTvNoBody1'");
    target.mTvNoBody1 = finder.castView(view, R.id.tv_nobody1, "field 'mTvNoBody1'");
    view = finder.findRequiredView(source, R.id.tv_nobody2, "field 'mTvNoBody2'");
    target.mTvNoBody2 = finder.castView(view, R.id.tv_nobody2, "field 'mTvNoBody2'");
    view = finder.findRequiredView(source, R.id.tv_nobody3, "field 'mTvNoBody3'");
    target.mTvNoBody3 = finder.castView(view, R.id.tv_nobody3, "field 'mTvNoBody3'");
    // The empty-state image and text are bound in the same pass as the rank views, so every id
    // must exist in the layout even when the list is empty.
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
  }

  /**
   * Clears exactly the fields that bind assigned. Any field added to bind needs a matching line
   * here, or the holder keeps that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.honorFansLevelTitle = null;
    target.tvFansLevelTitle = null;
    target.fansInfoTv = null;
    target.mIvUserAvatar = null;
    target.mTvUserName = null;
    target.mTvReward = null;
    target.mTvFansLevelName2 = null;
    target.mTvUserFansCount2 = null;
    target.mIvUserAvatar2 = null;
    target.mTvUserName2 = null;
    target.mIvCat1 = null;
    target.mIvUserAvatar1 = null;
    target.mTvFansLevelName1 = null;
    target.mTvUserName1 = null;
    target.mTvUserFansCount1 = null;
    target.mIvCat3 = null;
    target.mIvUserAvatar3 = null;
    target.mTvFansLevelName3 = null;
    target.mTvUserName3 = null;
    target.mTvUserFansCount3 = null;
    target.mTvReawrd1 = null;
    target.mTvReawrd2 = null;
    target.mTvReawrd3 = null;
    target.mTvNoBody1 = null;
    target.mTvNoBody2 = null;
    target.mTvNoBody3 = null;
    target.mIvEmpty = null;
    // From here on, every bound field reads null. Code that touches the holder after unbind must
    // bind again first, or it gets a NullPointerException.
    target.mTvEmpty = null;
  }
}
