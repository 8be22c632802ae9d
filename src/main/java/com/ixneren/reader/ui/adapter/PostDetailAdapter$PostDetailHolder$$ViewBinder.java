/*
 * Fills a post-detail holder with sixteen views found by ID inside the given source and sets the
 * same sixteen fields back to null on unbind. The views are the author avatar, honor view and send
 * time, the tv_attend and tv_like_count labels, an action icon, the title, a recommended-book
 * block with its cover, name, info and add-to-bookshelf label, a topic label, a prime icon, and a
 * vote container with its vote card.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.UserHonorView;
import com.ixneren.reader.view.cardview.VoteCardView;
import com.ixneren.reader.view.roundwidget.RoundTextView;

public class PostDetailAdapter$PostDetailHolder$$ViewBinder<T extends PostDetailAdapter.PostDetailHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Lookups run top to bottom, so a missing or mistyped view throws at its own assignment
        // and every field below it stays unassigned.
        target.mIvUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'"), R.id.iv_user_avatar, "field 'mIvUserAvatar'");
        // uhv_user_honor and iv_action are also looked up by the comment holder's binder; each
        // search is limited to source, so these fields point at the views inside this post's item.
        target.mUserInfo = finder.castView((View) finder.findRequiredView(source, R.id.uhv_user_honor, "field 'mUserInfo'"), R.id.uhv_user_honor, "field 'mUserInfo'");
        target.mTvSendTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_send_time, "field 'mTvSendTime'"), R.id.tv_send_time, "field 'mTvSendTime'");
        target.tv_attend = finder.castView((View) finder.findRequiredView(source, R.id.tv_attend, "field 'tv_attend'"), R.id.tv_attend, "field 'tv_attend'");
        target.tv_like_count = finder.castView((View) finder.findRequiredView(source, R.id.tv_like_count, "field 'tv_like_count'"), R.id.tv_like_count, "field 'tv_like_count'");
        target.iv_action = finder.castView((View) finder.findRequiredView(source, R.id.iv_action, "field 'iv_action'"), R.id.iv_action, "field 'iv_action'");
        target.tv_post_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_post_title, "field 'tv_post_title'"), R.id.tv_post_title, "field 'tv_post_title'");
        // The recommended-book block, its cover, name and info, and its add-to-bookshelf label are
        // all required lookups, so the inflated layout must contain every one of them for binding
        // to succeed.
        target.rl_recommend_book = finder.castView((View) finder.findRequiredView(source, R.id.rl_recommend_book, "field 'rl_recommend_book'"), R.id.rl_recommend_book, "field 'rl_recommend_book'");
        target.iv_recommend_book_cover = finder.castView((View) finder.findRequiredView(source, R.id.iv_recommend_book_cover, "field 'iv_recommend_book_cover'"), R.id.iv_recommend_book_cover, "field 'iv_recommend_book_cover'");
        target.tv_recommend_bookname = finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend_bookname, "field 'tv_recommend_bookname'"), R.id.tv_recommend_bookname, "field 'tv_recommend_bookname'");
        target.tv_recommend_book_info = finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend_book_info, "field 'tv_recommend_book_info'"), R.id.tv_recommend_book_info, "field 'tv_recommend_book_info'");
        target.tv_add_bookshelf = finder.castView((View) finder.findRequiredView(source, R.id.tv_add_bookshelf, "field 'tv_add_bookshelf'"), R.id.tv_add_bookshelf, "field 'tv_add_bookshelf'");
        target.tv_topic = finder.castView((View) finder.findRequiredView(source, R.id.tv_topic, "field 'tv_topic'"), R.id.tv_topic, "field 'tv_topic'");
        target.iv_prime = finder.castView((View) finder.findRequiredView(source, R.id.iv_prime, "field 'iv_prime'"), R.id.iv_prime, "field 'iv_prime'");
        // The container and the vote card are separate lookups; the card is found by its own ID
        // anywhere in source, not by searching inside the container.
        target.mVoteViewContainer = finder.castView((View) finder.findRequiredView(source, R.id.ll_vote_container, "field 'mVoteViewContainer'"), R.id.ll_vote_container, "field 'mVoteViewContainer'");
        target.mVoteCardView = finder.castView((View) finder.findRequiredView(source, R.id.vote_view, "field 'mVoteCardView'"), R.id.vote_view, "field 'mVoteCardView'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the order they were bound; unbind only drops the holder's
        // references and leaves the views untouched.
        target.mIvUserAvatar = null;
        target.mUserInfo = null;
        target.mTvSendTime = null;
        target.tv_attend = null;
        target.tv_like_count = null;
        target.iv_action = null;
        target.tv_post_title = null;
        target.rl_recommend_book = null;
        target.iv_recommend_book_cover = null;
        target.tv_recommend_bookname = null;
        target.tv_recommend_book_info = null;
        target.tv_add_bookshelf = null;
        target.tv_topic = null;
        target.iv_prime = null;
        target.mVoteViewContainer = null;
        target.mVoteCardView = null;
    }
}
