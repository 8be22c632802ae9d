/*
 * Looks up the horizontal book list and title views of a works row by id, casts them to the
 * holder's field types and stores them; unbind nulls both fields so the holder no longer
 * references the views.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class UserPageAdapter$UserBookHolder$$ViewBinder<T extends UserPageAdapter.UserBookHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name appears in the failure message when the id is missing or the view
        // has another type.
        View booksView = (View) finder.findRequiredView(source, R.id.rv_user_page_works, "field 'mRvBooks'");
        target.mRvBooks = (RecyclerView) finder.castView(booksView, R.id.rv_user_page_works, "field 'mRvBooks'");
        View titleView = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(titleView, R.id.tv_title, "field 'mTvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mRvBooks = null;
        target.mTvTitle = null;
    }
}
