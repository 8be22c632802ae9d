/*
 * Fills a HotTopicHolder's view fields from the layout passed as source and empties them again on
 * unbind. bind covers four topic text views, a "more" view and three dividers, each found by its
 * resource id. Any id missing from the layout makes bind throw, so that layout must contain all
 * eight ids.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class DiscoverForumAdapter$HotTopicHolder$$ViewBinder<T extends DiscoverForumAdapter.HotTopicHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The four topic fields map one to one onto tv_discover_hot_topic_1 through _4, so the
        // holder reaches each slot by field name, not by index.
        target.mTvTopic1 = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_discover_hot_topic_1, "field 'mTvTopic1'"),
                R.id.tv_discover_hot_topic_1,
                "field 'mTvTopic1'");
        target.mTvTopic2 = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_discover_hot_topic_2, "field 'mTvTopic2'"),
                R.id.tv_discover_hot_topic_2,
                "field 'mTvTopic2'");
        target.mTvTopic3 = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_discover_hot_topic_3, "field 'mTvTopic3'"),
                R.id.tv_discover_hot_topic_3,
                "field 'mTvTopic3'");
        target.mTvTopic4 = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_discover_hot_topic_4, "field 'mTvTopic4'"),
                R.id.tv_discover_hot_topic_4,
                "field 'mTvTopic4'");
        target.mTvMoreTopic = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_more_topic, "field 'mTvMoreTopic'"),
                R.id.tv_more_topic,
                "field 'mTvMoreTopic'");
        // The dividers use only a plain View cast and no castView, so their fields hold them as
        // View, which is all a divider needs.
        target.mViewDivider1 = (View) finder.findRequiredView(source, R.id.divider1, "field 'mViewDivider1'");
        target.mViewDivider2 = (View) finder.findRequiredView(source, R.id.divider2, "field 'mViewDivider2'");
        target.mViewDivider3 = (View) finder.findRequiredView(source, R.id.divider3, "field 'mViewDivider3'");
    }

    @Override
    public void unbind(T target) {
        // unbind must clear exactly the eight fields bind sets; a field added to bind without a
        // matching line here keeps pointing at the old view after unbinding.
        target.mTvTopic1 = null;
        target.mTvTopic2 = null;
        target.mTvTopic3 = null;
        target.mTvTopic4 = null;
        target.mTvMoreTopic = null;
        target.mViewDivider1 = null;
        target.mViewDivider2 = null;
        target.mViewDivider3 = null;
    }
}
