/*
 * Wires the comment-bar holder's count label to the view with ID tv_total_comment_count inside the
 * given source on bind, and clears that reference on unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class PostDetailAdapter$CommentBarHolder$$ViewBinder<T extends PostDetailAdapter.CommentBarHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_comment_count, "field 'mTvCommentCount'"), R.id.tv_total_comment_count, "field 'mTvCommentCount'");
    }

    @Override
    public void unbind(T target) {
        // Nulling drops the holder's reference to the view once the item is no longer bound.
        target.mTvCommentCount = null;
    }
}
