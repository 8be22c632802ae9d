/*
 * Connects six view fields of a PwdSettingActivity to views found by id in the given source, and
 * sets the same six back to null in unbind. Each field is filled in two steps: the view must exist
 * under its id, then it is cast to the field's declared type. A missing or wrongly typed view
 * fails with a message that names the field. Each field is set on its own, so the order of the
 * lookups does not matter.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.pwd.PwdInputView;
import com.ixneren.reader.view.roundwidget.RoundTextView;

public class PwdSettingActivity$$ViewBinder<T extends com.ixneren.reader.ui.activity.PwdSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_action_desc, "field 'tv_action_desc'");
        target.tv_action_desc = (TextView) finder.castView(view, R.id.tv_action_desc, "field 'tv_action_desc'");
        view = (View) finder.findRequiredView(source, R.id.tv_input_tips, "field 'tv_input_tips'");
        target.tv_input_tips = (TextView) finder.castView(view, R.id.tv_input_tips, "field 'tv_input_tips'");
        // piv_pwd must be a PwdInputView and tv_action a RoundTextView. The other four fields only
        // need TextViews.
        view = (View) finder.findRequiredView(source, R.id.piv_pwd, "field 'piv_pwd'");
        target.piv_pwd = (PwdInputView) finder.castView(view, R.id.piv_pwd, "field 'piv_pwd'");
        view = (View) finder.findRequiredView(source, R.id.tv_open_tips, "field 'tv_open_tips'");
        target.tv_open_tips = (TextView) finder.castView(view, R.id.tv_open_tips, "field 'tv_open_tips'");
        view = (View) finder.findRequiredView(source, R.id.tv_action, "field 'tv_action'");
        target.tv_action = (RoundTextView) finder.castView(view, R.id.tv_action, "field 'tv_action'");
        view = (View) finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd'");
        target.tv_forget_pwd = (TextView) finder.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the fields that bind set and touches nothing else on the target.
        target.tv_action_desc = null;
        target.tv_input_tips = null;
        target.piv_pwd = null;
        target.tv_open_tips = null;
        target.tv_action = null;
        target.tv_forget_pwd = null;
    }
}
