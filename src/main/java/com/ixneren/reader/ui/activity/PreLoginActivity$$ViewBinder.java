/*
 * Binds the pre-login screen's views to fields on the activity with ButterKnife. bind looks up
 * eight views by resource id in the given source and casts each one to its field's type. unbind
 * clears the same eight fields. bind must run before the fields are read, and after unbind they
 * are null again.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class PreLoginActivity$$ViewBinder<T extends PreLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because its value is needed only between a find
        // and the matching cast.
        View view;
        view = finder.findRequiredView(source, R.id.tv_pre_login_title, "field 'mTvPreLoginTitle'");
        target.mTvPreLoginTitle = finder.<TextView>castView(view, R.id.tv_pre_login_title, "field 'mTvPreLoginTitle'");
        view = finder.findRequiredView(source, R.id.ll_qq_login, "field 'mLlQqLogin'");
        target.mLlQqLogin = finder.<LinearLayout>castView(view, R.id.ll_qq_login, "field 'mLlQqLogin'");
        view = finder.findRequiredView(source, R.id.ll_mobile_login, "field 'mLlMobileLogin'");
        target.mLlMobileLogin = finder.<LinearLayout>castView(view, R.id.ll_mobile_login, "field 'mLlMobileLogin'");
        view = finder.findRequiredView(source, R.id.ll_wechat_login, "field 'mLlWechatLogin'");
        target.mLlWechatLogin = finder.<LinearLayout>castView(view, R.id.ll_wechat_login, "field 'mLlWechatLogin'");
        view = finder.findRequiredView(source, R.id.ll_huawei_login, "field 'mLlHuaweiLogin'");
        target.mLlHuaweiLogin = finder.<LinearLayout>castView(view, R.id.ll_huawei_login, "field 'mLlHuaweiLogin'");
        view = finder.findRequiredView(source, R.id.tv_to_bookshop, "field 'mTvToBookshop'");
        target.mTvToBookshop = finder.<TextView>castView(view, R.id.tv_to_bookshop, "field 'mTvToBookshop'");
        view = finder.findRequiredView(source, R.id.tv_login_other, "field 'mTvLoginOther'");
        target.mTvLoginOther = finder.<TextView>castView(view, R.id.tv_login_other, "field 'mTvLoginOther'");
        view = finder.findRequiredView(source, R.id.group_other, "field 'mGroupOther'");
        // Group is a ConstraintLayout helper, so the layout must hold a ConstraintLayout Group
        // under this id.
        target.mGroupOther = finder.<Group>castView(view, R.id.group_other, "field 'mGroupOther'");
    }

    @Override
    public void unbind(final T target) {
        target.mTvPreLoginTitle = null;
        target.mLlQqLogin = null;
        target.mLlMobileLogin = null;
        target.mLlWechatLogin = null;
        target.mLlHuaweiLogin = null;
        target.mTvToBookshop = null;
        target.mTvLoginOther = null;
        target.mGroupOther = null;
    }
}
