/*
 * Attaches the six view fields of the free-books list holder to views in its layout and detaches
 * them again. bind looks up each view by resource id inside source and casts it to the field's
 * type, all through the ButterKnife finder. unbind resets every field to null. bind must run
 * before the holder reads any of these fields, and after unbind they stay null until bind runs
 * again.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.ZQImageViewRoundOval;

public class GetFreeBooksAdapter$FreeBooksHolder$$ViewBinder<T extends GetFreeBooksAdapter.FreeBooksHolder>
    implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind (final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView stops binding with an error that names the field when the id is missing
        // from source, so a layout that lacks any of these ids fails here instead of leaving a
        // null field behind.
        target.mIvCover = finder.castView(
            (View) finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'"), R.id.iv_cover,
            "field 'mIvCover'");
        target.mTvBookName = finder.castView(
            (View) finder.findRequiredView(source, R.id.tv_book_name, "field 'mTvBookName'"),
            R.id.tv_book_name, "field 'mTvBookName'");
        target.mTvBookDes = finder.castView(
            (View) finder.findRequiredView(source, R.id.tv_book_des, "field 'mTvBookDes'"),
            R.id.tv_book_des, "field 'mTvBookDes'");
        target.mTvToRead = finder.castView(
            (View) finder.findRequiredView(source, R.id.tv_to_read, "field 'mTvToRead'"),
            R.id.tv_to_read, "field 'mTvToRead'");
        target.mCbBuyState = finder.castView(
            (View) finder.findRequiredView(source, R.id.cb_buy_state, "field 'mCbBuyState'"),
            R.id.cb_buy_state, "field 'mCbBuyState'");
        target.mTvBookCategory = finder.castView(
            (View) finder.findRequiredView(source, R.id.tv_book_category, "field 'mTvBookCategory'"),
            R.id.tv_book_category, "field 'mTvBookCategory'");
    }

    @Override
    public void unbind (T target) {
        // Clearing the references stops the holder from keeping the old layout's views reachable,
        // so nothing may read these fields between unbind and the next bind.
        target.mIvCover = null;
        target.mTvBookName = null;
        target.mTvBookDes = null;
        target.mTvToRead = null;
        target.mCbBuyState = null;
        target.mTvBookCategory = null;
    }
}
