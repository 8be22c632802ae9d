/*
 * Connects a forum list item's views to the matching fields of a ForumItemHolder. bind looks up
 * each view in source by its resource id, checks it against the field's declared type and stores
 * it on the target. unbind sets those same fields back to null. The target's fields are the only
 * state shared between the two methods. bind must run before any holder code reads the fields, and
 * unbind must run only after that code no longer needs them.
 */
package com.ixneren.reader.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.UserHonorView;
import com.ixneren.reader.view.ZQImageViewRoundOval;

/**
 * The bound T extends ForumItemHolder, so one binder serves the holder and any subclass of it,
 * filling only the fields that ForumItemHolder declares.
 */
public class ForumItemHolder$$ViewBinder<T extends ForumItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup goes through findRequiredView, so any id missing from the layout makes
        // ButterKnife throw instead of leaving a null field. The quoted text, such as "field
        // 'mIvAvatar'", names the field in that error message. castView reports a view of the
        // wrong type the same way, naming the field and id rather than failing as a bare
        // ClassCastException.
        target.mIvAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvAvatar'"), R.id.iv_user_icon, "field 'mIvAvatar'");
        target.mTvUserName = (UserHonorView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'"), R.id.tv_user_name, "field 'mTvUserName'");
        target.mTvPostContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_content, "field 'mTvPostContent'"), R.id.tv_topic_content, "field 'mTvPostContent'");
        target.mTvSendTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_time, "field 'mTvSendTime'"), R.id.tv_send_time, "field 'mTvSendTime'");
        // The three image slots are bound one by one to fixed ids, so the layout must hold exactly
        // these ids even when a post shows fewer images.
        target.mImage1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image_1, "field 'mImage1'"), R.id.iv_image_1, "field 'mImage1'");
        target.mImage2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image_2, "field 'mImage2'"), R.id.iv_image_2, "field 'mImage2'");
        target.mImage3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image_3, "field 'mImage3'"), R.id.iv_image_3, "field 'mImage3'");
        target.mLlImgContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_img_container, "field 'mLlImgContainer'"), R.id.ll_img_container, "field 'mLlImgContainer'");
        target.mTvPraiseCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_praise_count, "field 'mTvPraiseCount'"), R.id.tv_praise_count, "field 'mTvPraiseCount'");
        target.mTvCommentCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'"), R.id.tv_comment_count, "field 'mTvCommentCount'");
        target.mIvPraise = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'"), R.id.iv_praise, "field 'mIvPraise'");
        target.mTvComeFrom = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_come_from, "field 'mTvComeFrom'"), R.id.tv_come_from, "field 'mTvComeFrom'");
        target.mTvTopicName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_name, "field 'mTvTopicName'"), R.id.tv_topic_name, "field 'mTvTopicName'");
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        // The target type is ViewGroup, not a concrete layout class, so the layout may use any
        // container for this id and the cast still succeeds.
        target.mRlRecommendBook = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.rl_recomend_book, "field 'mRlRecommendBook'"), R.id.rl_recomend_book, "field 'mRlRecommendBook'");
        target.mTvRecomendBookInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend_book_info, "field 'mTvRecomendBookInfo'"), R.id.tv_recommend_book_info, "field 'mTvRecomendBookInfo'");
        target.mTvRecomendBookname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend_bookname, "field 'mTvRecomendBookname'"), R.id.tv_recommend_bookname, "field 'mTvRecomendBookname'");
        target.mIvRecommendBookCover = (ZQImageViewRoundOval) finder.castView((View) finder.findRequiredView(source, R.id.iv_recommend_book_cover, "field 'mIvRecommendBookCover'"), R.id.iv_recommend_book_cover, "field 'mIvRecommendBookCover'");
        // The field holds the ViewStub itself, not the layout it inflates. An Android ViewStub can
        // be inflated only once, and inflating it takes it out of the view tree. Code that reuses
        // this holder must keep track of whether the stub is already inflated.
        target.mVsPostBooklist = (ViewStub) finder.castView((View) finder.findRequiredView(source, R.id.vs_post_booklist, "field 'mVsPostBooklist'"), R.id.vs_post_booklist, "field 'mVsPostBooklist'");
        target.mLlPraise = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_praise, "field 'mLlPraise'"), R.id.ll_praise, "field 'mLlPraise'");
        target.ll_user_info = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_user_info, "field 'll_user_info'"), R.id.ll_user_info, "field 'll_user_info'");
        target.iv_comment = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_comment, "field 'iv_comment'"), R.id.iv_comment, "field 'iv_comment'");
        // The delete and edit icons are required like every other view, so layouts that hide them
        // must still contain them.
        target.iv_delete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'"), R.id.iv_delete, "field 'iv_delete'");
        target.iv_edit = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_edit, "field 'iv_edit'"), R.id.iv_edit, "field 'iv_edit'");
        target.ll_comment = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'"), R.id.ll_comment, "field 'll_comment'");
        // This is a second ViewStub, with the same one-time inflation rule as the booklist stub
        // above.
        target.mVsVoteView = (ViewStub) finder.castView((View) finder.findRequiredView(source, R.id.vs_vote_view, "field 'mVsVoteView'"), R.id.vs_vote_view, "field 'mVsVoteView'");
        // The field is declared as a plain View, so the result needs only a cast and no castView
        // check.
        target.view_forum_divider = (View) finder.findRequiredView(source, R.id.view_forum_divider, "field 'view_forum_divider'");
        target.ll_title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_title, "field 'll_title'"), R.id.ll_title, "field 'll_title'");
        target.iv_prime = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_prime, "field 'iv_prime'"), R.id.iv_prime, "field 'iv_prime'");
    }

    /**
     * unbind nulls each of the 29 fields that bind assigned and touches nothing else. After it
     * runs, reading any bound field yields null.
     */
    @Override
    public void unbind(T target) {
        // Clearing these references lets the views be collected while the holder is still
        // reachable. Any later access must bind again first or handle null.
        target.mIvAvatar = null;
        target.mTvUserName = null;
        target.mTvPostContent = null;
        target.mTvSendTime = null;
        target.mImage1 = null;
        target.mImage2 = null;
        target.mImage3 = null;
        target.mLlImgContainer = null;
        target.mTvPraiseCount = null;
        target.mTvCommentCount = null;
        target.mIvPraise = null;
        target.mTvComeFrom = null;
        target.mTvTopicName = null;
        target.mTvTitle = null;
        target.mRlRecommendBook = null;
        target.mTvRecomendBookInfo = null;
        target.mTvRecomendBookname = null;
        target.mIvRecommendBookCover = null;
        target.mVsPostBooklist = null;
        target.mLlPraise = null;
        target.ll_user_info = null;
        target.iv_comment = null;
        target.iv_delete = null;
        target.iv_edit = null;
        target.ll_comment = null;
        target.mVsVoteView = null;
        // The divider is cleared like the rest, even though bind stored it without castView.
        target.view_forum_divider = null;
        target.ll_title = null;
        // This is the last field that bind sets, so every bound view has now been released.
        target.iv_prime = null;
    }
}
