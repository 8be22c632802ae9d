/*
 * Looks up seven views by resource id in the given source and stores each in a field of a
 * BindMobileActivity; unbind sets the same fields back to null. bind has to run before the
 * activity reads these fields. After unbind, every one of them is null again.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BindMobileActivity$$ViewBinder<T extends BindMobileActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView puts the quoted field description into its error when the id is
        // missing. A layout without any one of these ids therefore fails inside bind, not at a
        // later use of the field.
        view = finder.findRequiredView(source, R.id.tv_bind_phone_user_mobile, "field 'mTvBindPhoneUserMobile'");
        // castView converts the found View to the type of the field it is assigned to. A layout
        // whose widget type differs from the field type fails here.
        target.mTvBindPhoneUserMobile = finder.castView(view, R.id.tv_bind_phone_user_mobile, "field 'mTvBindPhoneUserMobile'");
        view = finder.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode'");
        target.mBtnGetCode = finder.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'");
        view = finder.findRequiredView(source, R.id.tv_bind_phone_code, "field 'mTvBindPhoneCode'");
        target.mTvBindPhoneCode = finder.castView(view, R.id.tv_bind_phone_code, "field 'mTvBindPhoneCode'");
        view = finder.findRequiredView(source, R.id.btn_bind_mobile_commit, "field 'mBtnBindMobileCommit'");
        target.mBtnBindMobileCommit = finder.castView(view, R.id.btn_bind_mobile_commit, "field 'mBtnBindMobileCommit'");
        view = finder.findRequiredView(source, R.id.ll_unbind_mobile, "field 'mLlUnbindMobile'");
        target.mLlUnbindMobile = finder.castView(view, R.id.ll_unbind_mobile, "field 'mLlUnbindMobile'");
        view = finder.findRequiredView(source, R.id.tv_user_mobile_num, "field 'mTvUserMobileNum'");
        target.mTvUserMobileNum = finder.castView(view, R.id.tv_user_mobile_num, "field 'mTvUserMobileNum'");
        view = finder.findRequiredView(source, R.id.ll_bind_mobile, "field 'mFlBindMobile'");
        target.mFlBindMobile = finder.castView(view, R.id.ll_bind_mobile, "field 'mFlBindMobile'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here, one line per field, which drops the references
        // to the old view tree. A field added to bind needs a matching line here.
        target.mTvBindPhoneUserMobile = null;
        target.mBtnGetCode = null;
        target.mTvBindPhoneCode = null;
        target.mBtnBindMobileCommit = null;
        target.mLlUnbindMobile = null;
        target.mTvUserMobileNum = null;
        target.mFlBindMobile = null;
    }
}
