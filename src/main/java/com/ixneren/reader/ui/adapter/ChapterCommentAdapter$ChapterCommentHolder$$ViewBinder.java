/*
 * Binds four TextViews of a ChapterCommentHolder through ButterKnife, for the chapter name,
 * content, creation time and delete count, and unbind nulls all four. Each id must exist as a
 * TextView in the item layout.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class ChapterCommentAdapter$ChapterCommentHolder$$ViewBinder<T extends ChapterCommentAdapter.ChapterCommentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.mTvChapterName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chapter_name, "field 'mTvChapterName'"), R.id.tv_chapter_name, "field 'mTvChapterName'");
        target.mTvChapterContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chapter_content, "field 'mTvChapterContent'"), R.id.tv_chapter_content, "field 'mTvChapterContent'");
        target.mTvCreateTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'"), R.id.tv_create_time, "field 'mTvCreateTime'");
        // The field mTvDelete is filled from the id tv_delete_count; the quoted field name appears
        // only in the error if this lookup fails.
        target.mTvDelete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delete_count, "field 'mTvDelete'"), R.id.tv_delete_count, "field 'mTvDelete'");
    }

    @Override
    public void unbind(T target) {
        target.mTvChapterName = null;
        target.mTvChapterContent = null;
        target.mTvCreateTime = null;
        target.mTvDelete = null;
    }
}
