/*
 * Binds the six views of the registration layout to RegistActivity fields and clears them again on
 * unbind. bind looks up each view by its resource id in the given source and casts it to the field
 * type. unbind sets the same six fields back to null, so the activity no longer refers to those
 * views afterwards.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
    public RegistActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is not in the source. The "field '...'" text names
        // the field in that error. castView then checks the view's type against the field's type.
        target.et_user_name = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_user_name, "field 'et_user_name'"), R.id.et_user_name, "field 'et_user_name'");
        target.et_user_pswd = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_user_pswd, "field 'et_user_pswd'"), R.id.et_user_pswd, "field 'et_user_pswd'");
        target.iv_psw_delete = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.iv_psw_delete, "field 'iv_psw_delete'"), R.id.iv_psw_delete, "field 'iv_psw_delete'");
        target.et_pswd = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_pswd, "field 'et_pswd'"), R.id.et_pswd, "field 'et_pswd'");
        target.tv_startRegist = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_startRegist, "field 'tv_startRegist'"), R.id.tv_startRegist, "field 'tv_startRegist'");
        target.tv_login = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'"), R.id.tv_login, "field 'tv_login'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here, in the same order.
        target.et_user_name = null;
        target.et_user_pswd = null;
        target.iv_psw_delete = null;
        target.et_pswd = null;
        target.tv_startRegist = null;
        target.tv_login = null;
    }
}
