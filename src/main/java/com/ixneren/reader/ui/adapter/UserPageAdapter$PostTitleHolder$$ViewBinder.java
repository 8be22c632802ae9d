/*
 * Binds the post-title holder's text view to its layout view and clears it again; ButterKnife
 * calls bind when the holder is built and unbind when it is released.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class UserPageAdapter$PostTitleHolder$$ViewBinder<T extends UserPageAdapter.PostTitleHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Fails with a message naming the quoted field if the id is absent from the row.
        View view = (View) finder.findRequiredView(source, R.id.tv_user_page_post_title, "field 'mTvUserPagePostTitle'");
        target.mTvUserPagePostTitle = (TextView) finder.castView(view, R.id.tv_user_page_post_title, "field 'mTvUserPagePostTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mTvUserPagePostTitle = null;
    }
}
