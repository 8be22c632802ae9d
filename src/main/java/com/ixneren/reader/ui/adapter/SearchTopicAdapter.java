/*
 * Shows topic search results as a list, one row per topic, using the layout item_search_topic.
 * Each row's holder highlights the current search text taken from the static
 * SearchTopicActivity.mSearchText inside the topic name. It then fills the second line in one of
 * two ways: a red "create a new topic" prompt for rows marked TYPE_CREATE, or grey follower and
 * post counts for every other row. The activity must set mSearchText before rows bind, because the
 * holder reads that field each time a row binds.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.CommentTextUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.model.TopicsResult;
import com.ixneren.reader.ui.activity.SearchTopicActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SearchTopicAdapter extends BaseRecyclerAdapter<TopicsResult.DataBean> {
    public SearchTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.item_search_topic);
    }

    /**
     * Values for DataBean.itemType; only TYPE_CREATE is checked by name, and any other value is
     * shown as a normal topic.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
        int TYPE_TYPE_NORMAL = 0;
        int TYPE_CREATE = 1;
    }

    public class ItemViewHolder extends BaseViewHolder<TopicsResult.DataBean> {
        @Bind(R.id.ll_container)
        public LinearLayout mLlContainer;
        public ItemViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            // Binds the @Bind field mLlContainer to this row's views; it must run after super
            // builds itemView.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(TopicsResult.DataBean data) {
            super.setData(data);
            SpannableStringBuilder span;
            // With no search text, the whole name is passed as its own keyword; with text such as
            // "java", only the matching part of the name is passed to be highlighted.
            if (TextUtils.isEmpty(SearchTopicActivity.mSearchText)) {
                span = CommentTextUtil.highlightKeyword(data.name, data.name, R.color.text_color_title);
            } else {
                span = CommentTextUtil.highlightKeyword(data.name, SearchTopicActivity.mSearchText, R.color.text_color_title);
            }
            holder.setText(R.id.tv_topic_name, span);

            // A TYPE_CREATE row offers creating the searched topic, so it shows a prompt instead
            // of counts and uses the main_red colour.
            if (data.itemType == ItemType.TYPE_CREATE) {
                holder.setText(R.id.tv_follow_count, "创建新的话题");
                holder.setTextColor(R.id.tv_follow_count, mContext.getResources().getColor(R.color.main_red));
            } else {
                // For example, followCount 12 and threadCount 3 give "12人关注 3帖子", meaning 12
                // followers and 3 posts; the colour is reset to grey because a recycled holder may
                // have shown a red create row before.
                holder.setText(R.id.tv_follow_count, String.format("%s人关注 %s帖子", data.followCount, data.threadCount));
                holder.setTextColor(R.id.tv_follow_count, mContext.getResources().getColor(R.color.text_color_99));
            }
        }
    }
}
