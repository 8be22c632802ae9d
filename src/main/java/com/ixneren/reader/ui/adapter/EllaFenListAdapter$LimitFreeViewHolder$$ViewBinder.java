/*
 * Binds the limit-free row: a title TextView, hour, minute and second TextViews, a 'more'
 * TextView, a pull-to-refresh horizontal scroll view, and a LinearLayout for its content. All
 * seven views are required, and each is fetched by id and then cast to its field type. Unbind
 * clears the same seven fields.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;

public class EllaFenListAdapter$LimitFreeViewHolder$$ViewBinder<T extends EllaFenListAdapter.LimitFreeViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tv_title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        // Seconds, minutes and hours are bound in that order. The order changes nothing unless a
        // lookup throws, in which case only the fields before the failing one are set.
        target.tv_time_second = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_time_second, "field 'tv_time_second'"), R.id.tv_time_second, "field 'tv_time_second'");
        target.tv_time_minute = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_time_minute, "field 'tv_time_minute'"), R.id.tv_time_minute, "field 'tv_time_minute'");
        target.tv_time_hour = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_time_hour, "field 'tv_time_hour'"), R.id.tv_time_hour, "field 'tv_time_hour'");
        target.mTvMore = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'"), R.id.tv_more, "field 'mTvMore'");
        // The scroll view type comes from the handmark pull-to-refresh library, so the layout must
        // declare that class or a subclass for the cast to succeed.
        target.subject_horizontal_scroll_view = (PullToRefreshHorizontalScrollView)finder.castView((View)finder.findRequiredView(source, R.id.subject_horizontal_scroll_view, "field 'subject_horizontal_scroll_view'"), R.id.subject_horizontal_scroll_view, "field 'subject_horizontal_scroll_view'");
        target.subject_horizontal_scroll_contentview = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.subject_horizontal_scroll_contentview, "field 'subject_horizontal_scroll_contentview'"), R.id.subject_horizontal_scroll_contentview, "field 'subject_horizontal_scroll_contentview'");
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.tv_time_second = null;
        target.tv_time_minute = null;
        target.tv_time_hour = null;
        target.mTvMore = null;
        target.subject_horizontal_scroll_view = null;
        target.subject_horizontal_scroll_contentview = null;
    }
}
