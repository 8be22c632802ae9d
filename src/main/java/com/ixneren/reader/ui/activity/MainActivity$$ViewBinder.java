/*
 * Looks up sixteen views in the given source by resource id and assigns them to MainActivity
 * fields, casting most of them to their field types; unbind clears those same sixteen fields.
 * Every lookup is required, so a layout missing any of these ids makes bind fail partway, leaving
 * earlier fields set and later ones unset.
 */
package com.ixneren.reader.ui.activity;

import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.MyRadioGroup;
import com.opensource.svgaplayer.SVGAImageView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        // Each description string names its field, so a failed lookup or cast reports which field
        // had no matching view.
        t.radioGroup = (MyRadioGroup) finder.castView(finder.findRequiredView(obj, R.id.radioGroup_main, "field 'radioGroup'"), R.id.radioGroup_main, "field 'radioGroup'");
        t.tv_user_info = (TextView) finder.castView(finder.findRequiredView(obj, R.id.tv_user_info, "field 'tv_user_info'"), R.id.tv_user_info, "field 'tv_user_info'");
        // rl_container, mRbDiscover and rb_activity skip castView, so no narrowing cast or type
        // check is applied to them.
        t.rl_container = finder.findRequiredView(obj, R.id.rl_container, "field 'rl_container'");
        t.drawer_layout = (DrawerLayout) finder.castView(finder.findRequiredView(obj, R.id.drawer_layout, "field 'drawer_layout'"), R.id.drawer_layout, "field 'drawer_layout'");
        t.mIvNewUserGift = (ImageView) finder.castView(finder.findRequiredView(obj, R.id.iv_new_user_gift, "field 'mIvNewUserGift'"), R.id.iv_new_user_gift, "field 'mIvNewUserGift'");
        t.mFlBottom = (FrameLayout) finder.castView(finder.findRequiredView(obj, R.id.fl_bottom, "field 'mFlBottom'"), R.id.fl_bottom, "field 'mFlBottom'");
        t.mIvUnreadMessageState = (ImageView) finder.castView(finder.findRequiredView(obj, R.id.iv_unread_state, "field 'mIvUnreadMessageState'"), R.id.iv_unread_state, "field 'mIvUnreadMessageState'");
        t.mRbDiscover = finder.findRequiredView(obj, R.id.rb_discover, "field 'mRbDiscover'");
        t.rb_activity = finder.findRequiredView(obj, R.id.rb_activity, "field 'rb_activity'");
        t.iv_activity = (ImageView) finder.castView(finder.findRequiredView(obj, R.id.iv_activity, "field 'iv_activity'"), R.id.iv_activity, "field 'iv_activity'");
        // The cast needs the layout to declare an SVGAImageView from the svgaplayer library, or a
        // subclass of it, at this id.
        t.svgaIv = (SVGAImageView) finder.castView(finder.findRequiredView(obj, R.id.svgaIv, "field 'svgaIv'"), R.id.svgaIv, "field 'svgaIv'");
        t.rl_tips1 = (RelativeLayout) finder.castView(finder.findRequiredView(obj, R.id.rl_tips1, "field 'rl_tips1'"), R.id.rl_tips1, "field 'rl_tips1'");
        t.rl_tips2 = (RelativeLayout) finder.castView(finder.findRequiredView(obj, R.id.rl_tips2, "field 'rl_tips2'"), R.id.rl_tips2, "field 'rl_tips2'");
        t.iv_tips1 = (ImageView) finder.castView(finder.findRequiredView(obj, R.id.iv_tips1, "field 'iv_tips1'"), R.id.iv_tips1, "field 'iv_tips1'");
        t.iv_tips2 = (ImageView) finder.castView(finder.findRequiredView(obj, R.id.iv_tips2, "field 'iv_tips2'"), R.id.iv_tips2, "field 'iv_tips2'");
        // Once a ViewStub is inflated it leaves the view hierarchy, but this field still points to
        // the stub object, not the inflated layout.
        t.mVSLargeAmountReward = (ViewStub) finder.castView(finder.findRequiredView(obj, R.id.vs_large_amount_reward, "field 'mVSLargeAmountReward'"), R.id.vs_large_amount_reward, "field 'mVSLargeAmountReward'");
    }

    @Override
    public void unbind(T t) {
        // This list must match bind field for field; a field bound there but not cleared here
        // would keep its view after unbind.
        t.radioGroup = null;
        t.tv_user_info = null;
        t.rl_container = null;
        t.drawer_layout = null;
        t.mIvNewUserGift = null;
        t.mFlBottom = null;
        t.mIvUnreadMessageState = null;
        t.mRbDiscover = null;
        t.rb_activity = null;
        t.iv_activity = null;
        t.svgaIv = null;
        t.rl_tips1 = null;
        t.rl_tips2 = null;
        t.iv_tips1 = null;
        t.iv_tips2 = null;
        t.mVSLargeAmountReward = null;
    }
}
