/*
 * Binds a countdown row for the holder: the container LinearLayout under R.id.ll_time and three
 * TextViews for hours, minutes and seconds, all of them required. Unbind clears the four fields.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenListAdapter$FourBookViewHolder$$ViewBinder<T extends EllaFenListAdapter.FourBookViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTime = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_time, "field 'mTime'"), R.id.ll_time, "field 'mTime'");
        // These hour, minute and second ids are the same ones the limit-free holder binds, so each
        // layout used with either holder must define tv_time_hour, tv_time_minute and
        // tv_time_second as TextViews.
        target.mHour = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_time_hour, "field 'mHour'"), R.id.tv_time_hour, "field 'mHour'");
        target.mMinute = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_time_minute, "field 'mMinute'"), R.id.tv_time_minute, "field 'mMinute'");
        target.mSecond = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_time_second, "field 'mSecond'"), R.id.tv_time_second, "field 'mSecond'");
    }

    @Override
    public void unbind(T target) {
        target.mTime = null;
        target.mHour = null;
        target.mMinute = null;
        target.mSecond = null;
    }
}
