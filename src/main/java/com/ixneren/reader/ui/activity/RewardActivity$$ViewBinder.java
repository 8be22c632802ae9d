/*
 * Fills the view fields of a RewardActivity from its inflated layout and clears them again, in the
 * form ButterKnife's ViewBinder interface expects. bind looks up each layout id, requiring it to
 * be present, and casts the view to the field's declared type where that type is narrower than
 * View. unbind writes null into the same fields. Both methods cover the same set of fields, so a
 * field added to one must be added to the other and to the activity's matching @Bind annotation.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * The type bound T lets the binder write the package-visible fields of RewardActivity or any
 * subclass; it keeps no state of its own, so one instance can serve several targets.
 */
public class RewardActivity$$ViewBinder<T extends RewardActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups in order against source, which the finder searches as a view tree; a
     * missing required id stops binding with an error carrying the quoted field description,
     * leaving earlier fields set and later ones untouched.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView yields a plain View; castView then converts it to the field's type, and
        // the id and description are repeated so a type mismatch is reported against the right
        // field.
        target.mRadioGroup = finder.castView((View) finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'"), R.id.radioGroup,
                "field 'mRadioGroup'");
        target.radioButton_huawei = finder.castView((View) finder.findRequiredView(source, R.id.rb_huawei, "field 'radioButton_huawei'"), R.id.rb_huawei,
                "field 'radioButton_huawei'");
        // Fields declared as plain View need no cast, so the found view is assigned directly.
        target.line_huawei = finder.findRequiredView(source, R.id.line_huawei, "field 'line_huawei'");
        target.radioButton_weixin = finder.castView((View) finder.findRequiredView(source, R.id.rb_weixin, "field 'radioButton_weixin'"),
                R.id.rb_weixin, "field 'radioButton_weixin'");
        target.line_weixin = finder.findRequiredView(source, R.id.line_weixin, "field 'line_weixin'");
        target.kb_explain_tv = finder.findRequiredView(source, R.id.kb_explain_tv, "field 'kb_explain_tv'");
        target.reward_double_subtract = finder.findRequiredView(source, R.id.reward_double_subtract, "field 'reward_double_subtract'");
        target.reward_double_add = finder.findRequiredView(source, R.id.reward_double_add, "field 'reward_double_add'");
        target.reward_double_et = finder.castView((View) finder.findRequiredView(source, R.id.reward_double_et, "field 'reward_double_et'"),
                R.id.reward_double_et, "field 'reward_double_et'");
        target.kb_numbers_tv = finder.castView((View) finder.findRequiredView(source, R.id.kb_numbers_tv, "field 'kb_numbers_tv'"),
                R.id.kb_numbers_tv, "field 'kb_numbers_tv'");
        target.reward_pay_tv = finder.castView((View) finder.findRequiredView(source, R.id.reward_pay_tv, "field 'reward_pay_tv'"),
                R.id.reward_pay_tv, "field 'reward_pay_tv'");
        target.book_honor_rule_tv = finder.castView((View) finder.findRequiredView(source, R.id.book_honor_rule_tv, "field 'book_honor_rule_tv'"),
                R.id.book_honor_rule_tv, "field 'book_honor_rule_tv'");
        target.reward_gift_notice = finder.castView((View) finder.findRequiredView(source, R.id.reward_gift_notice, "field 'reward_gift_notice'"),
                R.id.reward_gift_notice, "field 'reward_gift_notice'");
        target.book_honor_detail_tv = finder.castView((View) finder.findRequiredView(source, R.id.book_honor_detail_tv, "field 'book_honor_detail_tv'"),
                R.id.book_honor_detail_tv, "field 'book_honor_detail_tv'");
        target.radioButton_alipay = finder.castView((View) finder.findRequiredView(source, R.id.rb_alipay, "field 'radioButton_alipay'"),
                R.id.rb_alipay, "field 'radioButton_alipay'");
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"),
                R.id.recyclerView, "field 'recyclerView'");
        target.bookCoverIv = finder.castView((View) finder.findRequiredView(source, R.id.book_cover_iv, "field 'bookCoverIv'"),
                R.id.book_cover_iv, "field 'bookCoverIv'");
        target.bookNameTv = finder.castView((View) finder.findRequiredView(source, R.id.book_name_tv, "field 'bookNameTv'"),
                R.id.book_name_tv, "field 'bookNameTv'");
        target.fansHonorTv = finder.castView((View) finder.findRequiredView(source, R.id.fans_honor_tv, "field 'fansHonorTv'"),
                R.id.fans_honor_tv, "field 'fansHonorTv'");
        target.book_honor_title_tv = finder.castView((View) finder.findRequiredView(source, R.id.book_honor_title_tv, "field 'book_honor_title_tv'"),
                R.id.book_honor_title_tv, "field 'book_honor_title_tv'");
        target.mEditTextCustom = finder.castView((View) finder.findRequiredView(source, R.id.et_custom, "field 'mEditTextCustom'"),
                R.id.et_custom, "field 'mEditTextCustom'");
        target.rbKb = finder.castView((View) finder.findRequiredView(source, R.id.rb_kb, "field 'rbKb'"), R.id.rb_kb, "field 'rbKb'");
        target.rewardPayLl = finder.castView((View) finder.findRequiredView(source, R.id.reward_pay_ll, "field 'rewardPayLl'"), R.id.reward_pay_ll,
                "field 'rewardPayLl'");
        target.cover_bg = finder.findRequiredView(source, R.id.cover_bg, "field 'cover_bg'");
        target.book_honor_title_iv = finder.castView((View) finder.findRequiredView(source, R.id.book_honor_title_iv, "field 'book_honor_title_iv'"),
                R.id.book_honor_title_iv, "field 'book_honor_title_iv'");
        target.swiperefreshlayout = finder.castView((View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'"),
                R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
        target.mLlRewardNotice = finder.castView((View) finder.findRequiredView(source, R.id.ll_reward_notice, "field 'mLlRewardNotice'"),
                R.id.ll_reward_notice, "field 'mLlRewardNotice'");
    }

    /**
     * Nulls every field bound above so the activity no longer holds its views after teardown; code
     * reached afterwards must check these fields for null, as the custom field's focus listener
     * does.
     */
    @Override
    public void unbind(T target) {
        target.mRadioGroup = null;
        target.radioButton_huawei = null;
        target.line_huawei = null;
        target.radioButton_weixin = null;
        target.line_weixin = null;
        target.kb_explain_tv = null;
        target.reward_double_subtract = null;
        target.reward_double_add = null;
        target.reward_double_et = null;
        target.kb_numbers_tv = null;
        target.reward_pay_tv = null;
        target.book_honor_rule_tv = null;
        target.reward_gift_notice = null;
        target.book_honor_detail_tv = null;
        target.radioButton_alipay = null;
        target.recyclerView = null;
        target.bookCoverIv = null;
        target.bookNameTv = null;
        target.fansHonorTv = null;
        target.book_honor_title_tv = null;
        target.mEditTextCustom = null;
        target.rbKb = null;
        target.rewardPayLl = null;
        target.cover_bg = null;
        target.book_honor_title_iv = null;
        target.swiperefreshlayout = null;
        target.mLlRewardNotice = null;
    }
}
