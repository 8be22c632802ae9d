/*
 * Binds the single TextView of a ChapterCommentAdapter.EmptyViewHolder through ButterKnife, and
 * clears it in unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class ChapterCommentAdapter$EmptyViewHolder$$ViewBinder<T extends ChapterCommentAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // mTvDescription comes from the id empty_page_content_title, which must exist and be a
        // TextView in the empty layout.
        target.mTvDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_page_content_title, "field 'mTvDescription'"), R.id.empty_page_content_title, "field 'mTvDescription'");
    }

    @Override
    public void unbind(T target) {
        target.mTvDescription = null;
    }
}
