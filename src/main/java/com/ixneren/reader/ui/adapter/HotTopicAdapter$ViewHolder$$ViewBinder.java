/*
 * Binds the topic name and attention state views of a hot topic item into the holder's fields,
 * failing if either ID is missing from the layout, and nulls both fields in unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class HotTopicAdapter$ViewHolder$$ViewBinder<T extends HotTopicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the target field only for the error reported when the view is
        // missing.
        view = finder.findRequiredView(source, R.id.tv_topic_name, "field 'mText'");
        target.mText =  finder.castView(view, R.id.tv_topic_name, "field 'mText'");
        view = finder.findRequiredView(source, R.id.tv_attention_state, "field 'mTvAttentionState'");
        target.mTvAttentionState =  finder.castView(view, R.id.tv_attention_state, "field 'mTvAttentionState'");
    }

    @Override
    public void unbind(T target) {
        target.mText =  null;
        target.mTvAttentionState =  null;
    }
}
