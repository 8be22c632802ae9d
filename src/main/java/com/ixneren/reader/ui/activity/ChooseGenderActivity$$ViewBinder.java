/*
 * Connects the gender-choice screen's seven view fields to its layout and clears them again. bind
 * finds each view by resource id in the source, casts it to the field's type and assigns it.
 * unbind sets all seven fields to null. Unlike the chapter-download screen, every field here goes
 * through castView.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class ChooseGenderActivity$$ViewBinder<T extends ChooseGenderActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The resource ids differ from the field names: the view with id iv_prefer_boy_flag goes
        // into mIvPreferBoyFlag. The quoted text uses the field name so that a missing view points
        // to the field.
        view = finder.findRequiredView(source, R.id.iv_prefer_boy_flag, "field 'mIvPreferBoyFlag'");
        // The cast fails if the view under this id isn't of the field's declared type.
        target.mIvPreferBoyFlag = finder.castView(view, R.id.iv_prefer_boy_flag, "field 'mIvPreferBoyFlag'");
        view = finder.findRequiredView(source, R.id.ll_choose_boy, "field 'mLlChooseBoy'");
        target.mLlChooseBoy = finder.castView(view, R.id.ll_choose_boy, "field 'mLlChooseBoy'");
        view = finder.findRequiredView(source, R.id.iv_prefer_girl_flag, "field 'mIvPreferGirlFlag'");
        target.mIvPreferGirlFlag = finder.castView(view, R.id.iv_prefer_girl_flag, "field 'mIvPreferGirlFlag'");
        view = finder.findRequiredView(source, R.id.ll_choose_girl, "field 'mLlChooseGirl'");
        target.mLlChooseGirl = finder.castView(view, R.id.ll_choose_girl, "field 'mLlChooseGirl'");
        view = finder.findRequiredView(source, R.id.tv_prefer_choose_later, "field 'mTvPreferChooseLater'");
        target.mTvPreferChooseLater = finder.castView(view, R.id.tv_prefer_choose_later, "field 'mTvPreferChooseLater'");
        // The two gender buttons are bound apart from the boy and girl rows above them.
        view = finder.findRequiredView(source, R.id.btn_gender_boy, "field 'mBtnGenderBoy'");
        target.mBtnGenderBoy = finder.castView(view, R.id.btn_gender_boy, "field 'mBtnGenderBoy'");
        view = finder.findRequiredView(source, R.id.btn_gender_girl, "field 'mBtnGenderGirl'");
        target.mBtnGenderGirl = finder.castView(view, R.id.btn_gender_girl, "field 'mBtnGenderGirl'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the activity drop its hold on the views once it is unbound.
        target.mIvPreferBoyFlag = null;
        target.mLlChooseBoy = null;
        target.mIvPreferGirlFlag = null;
        target.mLlChooseGirl = null;
        target.mTvPreferChooseLater = null;
        target.mBtnGenderBoy = null;
        target.mBtnGenderGirl = null;
    }
}
