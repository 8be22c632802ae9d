/*
 * Wires a WonderfulPostHolder to the views of a single post item. bind finds fifteen views by
 * resource id: forum name, time, content, three images, praise and comment views, an elite marker,
 * title parts and a divider. It stores each one in the holder's field. unbind nulls the same
 * fifteen fields, so the holder keeps no views once the item is released.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class DiscoverForumAdapter$WonderfulPostHolder$$ViewBinder<T extends DiscoverForumAdapter.WonderfulPostHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The lookups run in this order; if one id is missing, bind throws there, so the fields
        // before it are already set and the ones after it are left as they were.
        target.mForumName = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_forum_name, "field 'mForumName'"),
                R.id.tv_forum_name,
                "field 'mForumName'");
        target.mPostTime = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_post_time, "field 'mPostTime'"),
                R.id.tv_post_time,
                "field 'mPostTime'");
        target.mTvTopicContent = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_topic_content, "field 'mTvTopicContent'"),
                R.id.tv_topic_content,
                "field 'mTvTopicContent'");
        // Three separate fields bind iv_image_1 to iv_image_3 one each, so the holder addresses
        // every image slot by name and not through a collection.
        target.mImage1 = finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_image_1, "field 'mImage1'"),
                R.id.iv_image_1,
                "field 'mImage1'");
        target.mImage2 = finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_image_2, "field 'mImage2'"),
                R.id.iv_image_2,
                "field 'mImage2'");
        target.mImage3 = finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_image_3, "field 'mImage3'"),
                R.id.iv_image_3,
                "field 'mImage3'");
        target.mPraiseCount = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_praise_count, "field 'mPraiseCount'"),
                R.id.tv_praise_count,
                "field 'mPraiseCount'");
        target.mIvPraise = finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'"),
                R.id.iv_praise,
                "field 'mIvPraise'");
        target.mTvCommentCount = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'"),
                R.id.tv_comment_count,
                "field 'mTvCommentCount'");
        target.mImgContainer = finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_img_container, "field 'mImgContainer'"),
                R.id.ll_img_container,
                "field 'mImgContainer'");
        target.mIvIsElite = finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_forum_elite, "field 'mIvIsElite'"),
                R.id.iv_forum_elite,
                "field 'mIvIsElite'");
        // The field name and the id name differ here, but only the id counts: the layout passed as
        // source must contain tv_user_page_post_title.
        target.mTvTitle = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_user_page_post_title, "field 'mTvTitle'"),
                R.id.tv_user_page_post_title,
                "field 'mTvTitle'");
        target.mLlTitle = finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_post_item_title, "field 'mLlTitle'"),
                R.id.ll_post_item_title,
                "field 'mLlTitle'");
        target.mLlGroupName = finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_group_name, "field 'mLlGroupName'"),
                R.id.ll_group_name,
                "field 'mLlGroupName'");
        // mViewTitleline is bound to view_divider_second with only a View cast, like the divider
        // fields in the other holders.
        target.mViewTitleline = (View) finder.findRequiredView(source, R.id.view_divider_second, "field 'mViewTitleline'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears all fifteen fields in bind's order; keep the two lists matched when adding
        // or removing a view.
        target.mForumName = null;
        target.mPostTime = null;
        target.mTvTopicContent = null;
        target.mImage1 = null;
        target.mImage2 = null;
        target.mImage3 = null;
        target.mPraiseCount = null;
        target.mIvPraise = null;
        target.mTvCommentCount = null;
        target.mImgContainer = null;
        target.mIvIsElite = null;
        target.mTvTitle = null;
        target.mLlTitle = null;
        target.mLlGroupName = null;
        target.mViewTitleline = null;
    }
}
