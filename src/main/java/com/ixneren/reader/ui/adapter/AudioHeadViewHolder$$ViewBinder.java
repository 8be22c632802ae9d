/*
 * Stores four header views, found by layout id, in the holder during bind, and nulls the same four
 * fields in unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * 听书列表头部
 */

public class AudioHeadViewHolder$$ViewBinder<T extends AudioHeadViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Field names differ from the layout ids, for example bookType reads ll_type, and the
        // quoted name is what the missing-view error reports.
        target.bookType = (View)finder.findRequiredView(source,R.id.ll_type,"field 'bookType'");
        target.rankBook = (View)finder.findRequiredView(source,R.id.ll_rank,"field 'rankBook'");
        target.newAudio = (View)finder.findRequiredView(source,R.id.ll_new_audio,"field 'newAudio'");
        target.freeAudio = (View)finder.findRequiredView(source,R.id.ll_free_audio,"field 'freeAudio'");
    }

    @Override
    public void unbind(T target) {
        target.bookType = null;
        target.rankBook = null;
        target.newAudio = null;
        target.freeAudio = null;
    }
}
