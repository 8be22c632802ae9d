/*
 * Attaches a ViewPager, a LinearLayout, a username TextView and an avatar ImageView from the
 * source to the holder's fields. Unbind clears the same four.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenListAdapter$LabelViewHolder$$ViewBinder<T extends EllaFenListAdapter.LabelViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The pager is found under R.id.viewpager and cast to the androidx ViewPager, so a layout
        // declaring another pager class would make castView throw at bind time.
        target.mViewPage = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.viewpager, "field 'mViewPage'"), R.id.viewpager, "field 'mViewPage'");
        target.ll = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
        target.tv_username = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'"), R.id.tv_username, "field 'tv_username'");
        target.iv_user_avatar = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_user_avatar, "field 'iv_user_avatar'"), R.id.iv_user_avatar, "field 'iv_user_avatar'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the holder drop its references to the bound views.
        target.mViewPage = null;
        target.ll = null;
        target.tv_username = null;
        target.iv_user_avatar = null;
    }
}
