/*
 * Binds the post detail screen's views on top of what the base binder binds. Six views go into
 * fields, and the title-bar back view gets a click handler that calls onBackPress. unbind lets the
 * base class clear its fields first, then nulls this class's fields.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

public class PostDetailActivity$$ViewBinder<T extends PostDetailActivity> extends BaseRVActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs the base binder first so the inherited fields are set too; without this call they
        // would stay null.
        super.bind(finder, target, source);
        target.mLlReply = finder.castView((View) finder.findRequiredView(source, R.id.ll_replay, "field 'mLlReply'"), R.id.ll_replay, "field 'mLlReply'");
        target.mIvMore = finder.castView((View) finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore'"), R.id.iv_more, "field 'mIvMore'");
        target.mIvScrollButtonm = finder.castView((View) finder.findRequiredView(source, R.id.iv_post_detail_button, "field 'mIvScrollButtonm'"), R.id.iv_post_detail_button, "field 'mIvScrollButtonm'");
        target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'mTvTitle'"), R.id.tv_titlebar_title, "field 'mTvTitle'");
        target.tv_like_icon = finder.castView((View) finder.findRequiredView(source, R.id.tv_like_icon, "field 'tv_like_icon'"), R.id.tv_like_icon, "field 'tv_like_icon'");
        target.iv_edit = finder.castView((View) finder.findRequiredView(source, R.id.iv_edit, "field 'iv_edit'"), R.id.iv_edit, "field 'iv_edit'");
        ((View) finder.findRequiredView(source, R.id.iv_title_back, "method 'onBackPress'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackPress();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mLlReply = null;
        target.mIvMore = null;
        target.mIvScrollButtonm = null;
        target.mTvTitle = null;
        target.tv_like_icon = null;
        target.iv_edit = null;
    }
}
