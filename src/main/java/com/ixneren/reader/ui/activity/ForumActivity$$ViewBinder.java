/*
 * Connects the views of a ForumActivity layout to its fields through ButterKnife and releases
 * them. It implements ButterKnife.ViewBinder directly, so bind and unbind deal only with the
 * fields named here and call no parent binder. bind looks up each required id and casts the result
 * to the field's type, and unbind nulls all twenty-one fields that bind assigned.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class ForumActivity$$ViewBinder<T extends com.ixneren.reader.ui.activity.ForumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each result is stored in its field before the next
    // lookup overwrites the local.
    View view;
    // findRequiredView throws, naming the quoted field, if the id is missing from the source.
    // castView then converts to the field's declared type and fails with the same description if
    // the view is of another class.
    view = finder.findRequiredView(source, R.id.iv_forum_head_bg, "field 'mIvBackground'");
    target.mIvBackground = finder.castView(view, R.id.iv_forum_head_bg, "field 'mIvBackground'");
    view = finder.findRequiredView(source, R.id.collapsing, "field 'mCollapsing'");
    target.mCollapsing = finder.castView(view, R.id.collapsing, "field 'mCollapsing'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appBarLayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'mMagicIndicator'");
    target.mMagicIndicator = finder.castView(view, R.id.magic_indicator, "field 'mMagicIndicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mMainContent'");
    target.mMainContent = finder.castView(view, R.id.main_content, "field 'mMainContent'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'");
    target.mSwiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.tv_attention_state, "field 'mTvAttentionState'");
    target.mTvAttentionState = finder.castView(view, R.id.tv_attention_state, "field 'mTvAttentionState'");
    // This result is stored without castView, so the field's type must accept a plain View and no
    // type check is made on it.
    view = finder.findRequiredView(source, R.id.tv_create_post, "field 'mTvCreatePost'");
    target.mTvCreatePost = view;
    view = finder.findRequiredView(source, R.id.tv_admin_title, "field 'mTvAdminTitle'");
    target.mTvAdminTitle = finder.castView(view, R.id.tv_admin_title, "field 'mTvAdminTitle'");
    view = finder.findRequiredView(source, R.id.tv_moderator_title, "field 'mTvModeratorTitle'");
    target.mTvModeratorTitle = finder.castView(view, R.id.tv_moderator_title, "field 'mTvModeratorTitle'");
    view = finder.findRequiredView(source, R.id.tv_member_count, "field 'mTvMemberCount'");
    target.mTvMemberCount = finder.castView(view, R.id.tv_member_count, "field 'mTvMemberCount'");
    view = finder.findRequiredView(source, R.id.tv_post_count, "field 'mTvPostCount'");
    target.mTvPostCount = finder.castView(view, R.id.tv_post_count, "field 'mTvPostCount'");
    view = finder.findRequiredView(source, R.id.iv_forum_cover, "field 'mIvForumCover'");
    target.mIvForumCover = finder.castView(view, R.id.iv_forum_cover, "field 'mIvForumCover'");
    view = finder.findRequiredView(source, R.id.iv_book_cover, "field 'mIvBookCover'");
    target.mIvBookCover = finder.castView(view, R.id.iv_book_cover, "field 'mIvBookCover'");
    // Both member containers are required, so the layout must include them even when a forum has
    // no admin or moderator entries to show.
    view = finder.findRequiredView(source, R.id.ll_admin_member, "field 'mLLAdminMember'");
    target.mLLAdminMember = finder.castView(view, R.id.ll_admin_member, "field 'mLLAdminMember'");
    view = finder.findRequiredView(source, R.id.ll_moderator_member, "field 'mLLModeratorMember'");
    target.mLLModeratorMember = finder.castView(view, R.id.ll_moderator_member, "field 'mLLModeratorMember'");
    // As with the create-post view, this field takes the raw View with no cast.
    view = finder.findRequiredView(source, R.id.iv_create_notice, "field 'mIvCreateNotice'");
    target.mIvCreateNotice = view;
    // The id and the field name differ here. The error text quotes the field, so a failure message
    // will not match the id's name.
    view = finder.findRequiredView(source, R.id.rg_option, "field 'mRgGroup'");
    target.mRgGroup = finder.castView(view, R.id.rg_option, "field 'mRgGroup'");
    view = finder.findRequiredView(source, R.id.tv_forum_title, "field 'mTvForumTitle'");
    target.mTvForumTitle = finder.castView(view, R.id.tv_forum_title, "field 'mTvForumTitle'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
  }

  @Override
  public void unbind(T target) {
    // No super.unbind call is needed because the class has no parent binder. The order of the
    // assignments does not matter, as each one only drops a reference.
    target.mIvBackground = null;
    target.mCollapsing = null;
    target.mAppBarLayout = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mMainContent = null;
    target.mSwiperefreshlayout = null;
    target.mTvAttentionState = null;
    target.mTvCreatePost = null;
    target.mTvAdminTitle = null;
    target.mTvModeratorTitle = null;
    target.mTvMemberCount = null;
    target.mTvPostCount = null;
    target.mIvForumCover = null;
    target.mIvBookCover = null;
    target.mLLAdminMember = null;
    target.mLLModeratorMember = null;
    target.mIvCreateNotice = null;
    target.mRgGroup = null;
    target.mTvForumTitle = null;
    target.spinner = null;
  }
}
