/*
 * Binds the vertical notice container, a ViewGroup under R.id.vertical_banner_rl, and the
 * AutoPollRecyclerView under R.id.rv_notice onto the holder. Both views are required, and unbind
 * nulls them.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.AutoPollRecyclerView;

public class EllaFenListAdapter$NoticeViewHolder$$ViewBinder<T extends EllaFenListAdapter.NoticeViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.verticalNoticeRL = (ViewGroup)finder.castView((View)finder.findRequiredView(source, R.id.vertical_banner_rl, "field 'verticalNoticeRL'"), R.id.vertical_banner_rl, "field 'verticalNoticeRL'");
        // The list is cast to the project's AutoPollRecyclerView, so a layout declaring any other
        // class under R.id.rv_notice fails the cast at bind time.
        target.mRVNotice = (AutoPollRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_notice, "field 'mRVNotice'"), R.id.rv_notice, "field 'mRVNotice'");
    }

    @Override
    public void unbind(T target) {
        target.verticalNoticeRL = null;
        target.mRVNotice = null;
    }
}
