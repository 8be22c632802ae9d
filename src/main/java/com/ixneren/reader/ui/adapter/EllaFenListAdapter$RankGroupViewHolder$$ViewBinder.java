/*
 * Binds the LinearLayout under R.id.ll_rank_container to the holder's ll_rank_container field and
 * nulls it on unbind. Bind throws, naming that field, if the view is missing or is not a
 * LinearLayout.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenListAdapter$RankGroupViewHolder$$ViewBinder<T extends EllaFenListAdapter.RankGroupViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ll_rank_container = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_rank_container, "field 'll_rank_container'"), R.id.ll_rank_container, "field 'll_rank_container'");
    }

    @Override
    public void unbind(T target) {
        target.ll_rank_container = null;
    }
}
