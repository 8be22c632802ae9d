/*
 * Looks up six required views in the source by resource id and stores each one, cast to its
 * field's type, on the matching field of the NewUserGiftFragment target. unbind later sets those
 * same six fields back to null. bind must run before any of these fields are read.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class NewUserGiftFragment$$ViewBinder<T extends NewUserGiftFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, if the id is not in the source, so a
        // layout missing any of these ids stops binding at the first missing one.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        // castView converts the view to the declared field type and uses the same description in
        // its error message if the cast fails.
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_book_cover, "field 'mIvBookCover'");
        target.mIvBookCover = finder.castView(view, R.id.iv_book_cover, "field 'mIvBookCover'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
        target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
        view = finder.findRequiredView(source, R.id.tv_book_name, "field 'mTvBookName'");
        target.mTvBookName = finder.castView(view, R.id.tv_book_name, "field 'mTvBookName'");
        view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
        target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
        view = finder.findRequiredView(source, R.id.tv_book_des, "field 'mTvBookDes'");
        target.mTvBookDes = finder.castView(view, R.id.tv_book_des, "field 'mTvBookDes'");
    }

    @Override
    public void unbind(T target) {
        // All six fields that bind set are cleared here, so the fragment no longer points at views
        // from a discarded layout.
        target.mTvTitle = null;
        target.mIvBookCover = null;
        target.ll_root = null;
        target.mTvBookName = null;
        target.mTvAuthor = null;
        target.mTvBookDes = null;
    }
}
