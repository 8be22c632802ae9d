/*
 * Finds the required DailyPkView under R.id.root_daily_pk, assigns it to the holder's dailyPkView,
 * and drops that reference on unbind. A missing view, or one of another type, makes bind throw
 * with the field named in the message.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.items.DailyPkView;

public class EllaFenListAdapter$DailyPkViewHolder$$ViewBinder<T extends EllaFenListAdapter.DailyPkViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.dailyPkView = (DailyPkView)finder.castView((View)finder.findRequiredView(source, R.id.root_daily_pk, "field 'dailyPkView'"), R.id.root_daily_pk, "field 'dailyPkView'");
    }

    @Override
    public void unbind(T target) {
        target.dailyPkView = null;
    }
}
