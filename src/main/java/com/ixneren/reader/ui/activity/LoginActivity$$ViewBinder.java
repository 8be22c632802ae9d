/*
 * Binds LoginActivity's view fields and two click handlers from a layout. bind looks up each view
 * by id through the ButterKnife Finder, casts it to the field's type and stores it on the target.
 * For iv_back and iv_acount_delete it also installs a debouncing click listener that calls close()
 * or clearName() on the target. unbind sets every bound field back to null so the target no longer
 * holds the views, and leaves the click listeners on the views.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, and the quoted description
        // names the field or method in that failure message.
        target.iv_qq_login = (View) finder.findRequiredView(source, R.id.iv_qq_login, "field 'iv_qq_login'");
        target.iv_guojia_login = (View) finder.findRequiredView(source, R.id.iv_guojia_login, "field 'iv_guojia_login'");

        target.iv_weixin_login = (View) finder.findRequiredView(source, R.id.iv_weixin_login, "field 'iv_weixin_login'");
        target.iv_more_login = (View) finder.findRequiredView(source, R.id.iv_more_login, "field 'iv_more_login'");
        // castView checks the found view against the field type, so a layout change that swaps the
        // widget class fails here rather than at a later use.
        target.iv_acount_login = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_acount_login, "field 'iv_acount_login'"), R.id.iv_acount_login, "field 'iv_acount_login'");
        target.tv_login_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_login_title, "field 'tv_login_title'"), R.id.tv_login_title, "field 'tv_login_title'");
        // view is reused for the two ids that also carry click methods, because the same found
        // view receives both the field and its listener.
        View view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'close'");
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread, so a quick double tap calls close() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        target.tv_change_quick_login = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_change_quick_login, "field 'tv_change_quick_login'"), R.id.tv_change_quick_login, "field 'tv_change_quick_login'");
        target.tv_login = (Button) finder.castView((View) finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'"), R.id.tv_login, "field 'tv_login'");
        target.et_user_name = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_user_name, "field 'et_user_name'"), R.id.et_user_name, "field 'et_user_name'");
        target.et_user_pswd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_user_pswd, "field 'et_user_pswd'"), R.id.et_user_pswd, "field 'et_user_pswd'");
        target.iv_psw_look = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.iv_psw_look, "field 'iv_psw_look'"), R.id.iv_psw_look, "field 'iv_psw_look'");
        target.mCbAgreement = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_user_agreement, "field 'mCbAgreement'"), R.id.cb_user_agreement, "field 'mCbAgreement'");
        // mTvAgreement is stored as a CheckBox, so R.id.tv_user_agreement must be a CheckBox or a
        // subclass of it in the layout.
        target.mTvAgreement = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvAgreement'"), R.id.tv_user_agreement, "field 'mTvAgreement'");
        target.rg_login = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_login, "field 'rg_login'"), R.id.rg_login, "field 'rg_login'");

        view = (View) finder.findRequiredView(source, R.id.iv_acount_delete, "field 'iv_acount_delete' and method 'clearName'");
        target.iv_acount_delete = (ImageView) finder.castView(view, R.id.iv_acount_delete, "field 'iv_acount_delete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearName();
            }
        });
        target.forget_psw = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_forget_psw, "field 'forget_psw'"), R.id.tv_forget_psw, "field 'forget_psw'");
        target.tv_get_code = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code'"), R.id.tv_get_code, "field 'tv_get_code'");
    }

    @Override
    public void unbind(T target) {
        // Only clears fields; listeners set in bind stay on the views and keep a reference to
        // target for as long as the views live.
        target.iv_qq_login = null;
        target.iv_guojia_login = null;
        target.iv_weixin_login = null;
        target.iv_more_login = null;
        target.iv_acount_login = null;
        target.tv_login_title = null;
        target.iv_back = null;
        target.tv_change_quick_login = null;
        target.tv_login = null;
        target.et_user_name = null;
        target.et_user_pswd = null;
        target.iv_psw_look = null;
        target.mCbAgreement = null;
        target.mTvAgreement = null;
        target.rg_login = null;
        target.iv_acount_delete = null;
        target.forget_psw = null;
        target.tv_get_code = null;
    }
}
