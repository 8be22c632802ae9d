/*
 * Binds the fifteen views of a post row to the fields of a WonderfulPostHolder. The row has a
 * forum name, text, praise and comment counters, three image slots with their container, an elite
 * marker, a title block and a divider. bind resolves each id inside the given source in a fixed
 * order and stores the result on the holder. unbind nulls the same fields so the holder can be
 * dropped or bound again.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class DiscoverAttentionAdapter$WonderfulPostHolder$$ViewBinder<T extends DiscoverAttentionAdapter.WonderfulPostHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A missing id or a view whose type does not match its field makes
   * ButterKnife throw with the quoted description. Fields bound before the failing one stay set,
   * and fields after it are left untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_forum_name, "field 'mTvForumName'");
    target.mTvForumName = finder.castView(view, R.id.tv_forum_name, "field 'mTvForumName'");
    view = finder.findRequiredView(source, R.id.tv_post_time, "field 'mTvCreateName'");
    target.mTvCreateName = finder.castView(view, R.id.tv_post_time, "field 'mTvCreateName'");
    view = finder.findRequiredView(source, R.id.tv_topic_content, "field 'mTvTopicContent'");
    target.mTvTopicContent = finder.castView(view, R.id.tv_topic_content, "field 'mTvTopicContent'");
    view = finder.findRequiredView(source, R.id.tv_praise_count, "field 'mTvPraiseCount'");
    target.mTvPraiseCount = finder.castView(view, R.id.tv_praise_count, "field 'mTvPraiseCount'");
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'");
    target.mIvPraise = finder.castView(view, R.id.iv_praise, "field 'mIvPraise'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentContent'");
    target.mTvCommentContent = finder.castView(view, R.id.tv_comment_count, "field 'mTvCommentContent'");
    // The three image slots are bound separately from their container. This lets the holder fill
    // or hide each image and also hide the whole container when a post has no images.
    view = finder.findRequiredView(source, R.id.iv_image_1, "field 'mIvImage1'");
    target.mIvImage1 = finder.castView(view, R.id.iv_image_1, "field 'mIvImage1'");
    view = finder.findRequiredView(source, R.id.iv_image_2, "field 'mIvImage2'");
    target.mIvImage2 = finder.castView(view, R.id.iv_image_2, "field 'mIvImage2'");
    view = finder.findRequiredView(source, R.id.iv_image_3, "field 'mIvImage3'");
    target.mIvImage3 = finder.castView(view, R.id.iv_image_3, "field 'mIvImage3'");
    view = finder.findRequiredView(source, R.id.ll_img_container, "field 'mImgContainer'");
    target.mImgContainer = finder.castView(view, R.id.ll_img_container, "field 'mImgContainer'");
    view = finder.findRequiredView(source, R.id.iv_forum_elite, "field 'mIvIsElite'");
    target.mIvIsElite = finder.castView(view, R.id.iv_forum_elite, "field 'mIvIsElite'");
    view = finder.findRequiredView(source, R.id.tv_user_page_post_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_user_page_post_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ll_post_item_title, "field 'mLlTitle'");
    target.mLlTitle = finder.castView(view, R.id.ll_post_item_title, "field 'mLlTitle'");
    view = finder.findRequiredView(source, R.id.ll_group_name, "field 'mLlGroupName'");
    target.mLlGroupName = finder.castView(view, R.id.ll_group_name, "field 'mLlGroupName'");
    // This view is stored with no cast, unlike every other field here. For that to compile, the
    // field's declared type must accept a plain View.
    view = finder.findRequiredView(source, R.id.view_divider_second, "field 'mViewTitleline'");
    target.mViewTitleline = view;
  }

  /**
   * Clears all fifteen references that bind set, in the same order. After this call, reading any
   * of these fields gives null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvForumName = null;
    target.mTvCreateName = null;
    target.mTvTopicContent = null;
    target.mTvPraiseCount = null;
    target.mIvPraise = null;
    target.mTvCommentContent = null;
    target.mIvImage1 = null;
    target.mIvImage2 = null;
    target.mIvImage3 = null;
    target.mImgContainer = null;
    target.mIvIsElite = null;
    target.mTvTitle = null;
    target.mLlTitle = null;
    target.mLlGroupName = null;
    target.mViewTitleline = null;
  }
}
