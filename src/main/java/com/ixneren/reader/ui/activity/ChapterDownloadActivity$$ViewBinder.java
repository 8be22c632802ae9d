/*
 * Connects the chapter-download screen's view fields to the views in its layout, and later lets go
 * of them. bind looks up each view by resource id in the source through the finder, casts it to
 * the type of the target field and stores it. unbind sets the same twelve fields back to null.
 * bind needs the layout to be in place in the source already, and unbind should follow once the
 * views are no longer used.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class ChapterDownloadActivity$$ViewBinder<T extends com.ixneren.reader.ui.activity.ChapterDownloadActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each field gets the value from the
        // lookup just before it.
        View view;
        // findRequiredView fails when the id is missing from the source rather than returning
        // null. The quoted text names the field so that the error points to it.
        view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
        // castView turns the plain View into the field's declared type, here the refresh layout,
        // and fails if the layout holds a different widget under that id.
        target.swipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_coupon_balance, "field 'tv_coupon_balance'");
        target.tv_coupon_balance = finder.castView(view, R.id.tv_coupon_balance, "field 'tv_coupon_balance'");
        view = finder.findRequiredView(source, R.id.tv_selected_chapter_count, "field 'tv_selected_chapter_count'");
        target.tv_selected_chapter_count = finder.castView(view, R.id.tv_selected_chapter_count, "field 'tv_selected_chapter_count'");
        view = finder.findRequiredView(source, R.id.btn_buy_confirm, "field 'btn_buy_confirm'");
        target.btn_buy_confirm = finder.castView(view, R.id.btn_buy_confirm, "field 'btn_buy_confirm'");
        view = finder.findRequiredView(source, R.id.btn_please, "field 'btn_please'");
        target.btn_please = finder.castView(view, R.id.btn_please, "field 'btn_please'");
        view = finder.findRequiredView(source, R.id.rl_pay_choose_bottom_price_info, "field 'rl_pay_choose_bottom_price_info'");
        // This field is a plain View, so the found view is stored as is, with no castView step.
        target.rl_pay_choose_bottom_price_info = view;
        view = finder.findRequiredView(source, R.id.pb_user_balance, "field 'pb_user_balance'");
        target.pb_user_balance = finder.castView(view, R.id.pb_user_balance, "field 'pb_user_balance'");
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
        target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
        view = finder.findRequiredView(source, R.id.chapter_choose_list, "field 'chapter_choose_list'");
        target.chapter_choose_list = finder.castView(view, R.id.chapter_choose_list, "field 'chapter_choose_list'");
        view = finder.findRequiredView(source, R.id.progress_ss, "field 'progress_ss'");
        target.progress_ss = finder.castView(view, R.id.progress_ss, "field 'progress_ss'");
        view = finder.findRequiredView(source, R.id.rl_openVip, "field 'rl_openVip'");
        // Like rl_pay_choose_bottom_price_info, rl_openVip takes the plain View with no cast.
        target.rl_openVip = view;
    }

    @Override
    public void unbind(T target) {
        // unbind clears the same fields bind set, so the activity holds no views after unbinding.
        target.swipeRefreshLayout = null;
        target.tv_price = null;
        target.tv_coupon_balance = null;
        target.tv_selected_chapter_count = null;
        target.btn_buy_confirm = null;
        target.btn_please = null;
        target.rl_pay_choose_bottom_price_info = null;
        target.pb_user_balance = null;
        target.tv_balance = null;
        target.chapter_choose_list = null;
        target.progress_ss = null;
        target.rl_openVip = null;
    }
}
