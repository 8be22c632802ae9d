/*
 * Connects an AuthorPageActivity to its layout: bind looks up the recycler view and the
 * swipe-refresh layout by id and casts each onto the activity's field, and unbind sets both fields
 * back to null.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class AuthorPageActivity$$ViewBinder<T extends com.ixneren.reader.ui.activity.AuthorPageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails, using the quoted field description, when the id is not found in
        // source, so the layout must contain both ids.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'"), R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
