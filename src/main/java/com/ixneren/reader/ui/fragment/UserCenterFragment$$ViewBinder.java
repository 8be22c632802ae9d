/*
 * Looks up each view the user-center screen needs in a layout source through a ButterKnife Finder,
 * checks it against the field's declared type and stores it on the target fragment, then attaches
 * one debounced click handler. bind must run once the layout exists so every required lookup can
 * succeed, and unbind later sets the same fields back to null so the fragment holds no view
 * references. Both methods touch the same fields in the same order, so a field added to one needs
 * a matching line in the other.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Generic over T so any subclass of UserCenterFragment can be bound by the same code; because the
 * fields are written directly from this class, they must not be private in the fragment.
 */
public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when the id is not found in source, and the quoted text such as
     * "field 'toolbar'" names the member in that error; castView then throws if the found view is
     * not of the field's type, so a layout change to another widget class fails here rather than
     * at first use.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mClCreationCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_writer, "field 'mClCreationCenter'"), R.id.tv_writer, "field 'mClCreationCenter'");
        target.mBanner = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.cl_baner, "field 'mBanner'"), R.id.cl_baner, "field 'mBanner'");
        target.mIvBanner = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner'"), R.id.iv_banner, "field 'mIvBanner'");
        target.mUHVUserInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.uhv_user_info, "field 'mUHVUserInfo'"), R.id.uhv_user_info, "field 'mUHVUserInfo'");
        target.tv_user_info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_info, "field 'tv_user_info'"), R.id.tv_user_info, "field 'tv_user_info'");
        target.iv_user_avatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_user_avatar, "field 'iv_user_avatar'"), R.id.iv_user_avatar, "field 'iv_user_avatar'");
        // Fields declared as plain View need no type check, so only findRequiredView is called for
        // them, as with mAccount, profile_setting and the other entry views below.
        target.profile_account_avatar_layout = (View) finder.findRequiredView(source, R.id.profile_account_avatar_layout, "field 'profile_account_avatar_layout'");
        target.mCharge = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge, "field 'mCharge'"), R.id.tv_recharge, "field 'mCharge'");
        target.mAccount = (View) finder.findRequiredView(source, R.id.profile_account, "field 'mAccount'");
        target.mRechargeVip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_openVip, "field 'mRechargeVip'"), R.id.tv_openVip, "field 'mRechargeVip'");
        target.mTvTeenagerMode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_teenager_mode, "field 'mTvTeenagerMode'"), R.id.tv_teenager_mode, "field 'mTvTeenagerMode'");
        target.mViewOpenVip = (View) finder.findRequiredView(source, R.id.cl_recharge, "field 'mViewOpenVip'");
        target.profile_setting = (View) finder.findRequiredView(source, R.id.profile_setting, "field 'profile_setting'");
        target.profile_myMsg = (View) finder.findRequiredView(source, R.id.view_my_message, "field 'profile_myMsg'");
        target.profileGameEntry = (View) finder.findRequiredView(source, R.id.tv_my_game, "field 'profileGameEntry'");
        target.profile_fankui = (View) finder.findRequiredView(source, R.id.tv_custom_service, "field 'profile_fankui'");
        target.profile_post = (View) finder.findRequiredView(source, R.id.tv_my_post, "field 'profile_post'");
        target.profile_attention = (View) finder.findRequiredView(source, R.id.tv_attention, "field 'profile_attention'");
        // The cast targets the androidx Toolbar, so the layout must use that class and not the
        // framework Toolbar for the check to pass.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.tv_balanceNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_balanceNum, "field 'tv_balanceNum'"), R.id.tv_balanceNum, "field 'tv_balanceNum'");
        target.mUnreadCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unread_count, "field 'mUnreadCount'"), R.id.tv_unread_count, "field 'mUnreadCount'");
        target.mVEvaluation = (View) finder.findRequiredView(source, R.id.tv_feedback, "field 'mVEvaluation'");
        target.rl_help = (View) finder.findRequiredView(source, R.id.tv_help, "field 'rl_help'");
        target.ll_djq = (View) finder.findRequiredView(source, R.id.ll_djq, "field 'll_djq'");
        target.tv_djq_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_djq_count, "field 'tv_djq_count'"), R.id.tv_djq_count, "field 'tv_djq_count'");
        target.mTvtjpCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tjp_count, "field 'mTvtjpCount'"), R.id.tv_tjp_count, "field 'mTvtjpCount'");
        target.mTvVipEndTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvVipEndTime'"), R.id.tv_end_time, "field 'mTvVipEndTime'");
        target.mTvGiftCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gift_center, "field 'mTvGiftCenter'"), R.id.tv_gift_center, "field 'mTvGiftCenter'");
        target.mIvVipIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_vip, "field 'mIvVipIcon'"), R.id.iv_vip, "field 'mIvVipIcon'");
        target.mIvUsercenterBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_usercenter_bg, "field 'mIvUsercenterBg'"), R.id.iv_usercenter_bg, "field 'mIvUsercenterBg'");
        // FlexboxLayout comes from the Google flexbox library; the layout must declare that class
        // at this id or castView fails.
        target.mFlFuction = (FlexboxLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_fuction, "field 'mFlFuction'"), R.id.fl_fuction, "field 'mFlFuction'");
        ((View) finder.findRequiredView(source, R.id.iv_goto_user_page, "method 'goToUserPage'")).setOnClickListener(new DebouncingOnClickListener() {
            // The view at iv_goto_user_page is not kept in any field; it is only looked up to
            // receive this listener, and its error text names the method it triggers.
            @Override
            public void doClick(View view) {
                // DebouncingOnClickListener ignores clicks that arrive before it re-enables
                // itself, so a quick double tap calls goToUserPage only once; target is reachable
                // here because the parameter is final.
                target.goToUserPage();
            }
        });
    }

    /**
     * Clears every field bind assigned, in the same order, so the fragment keeps no references to
     * views after its layout goes away; any access to these fields after this call sees null.
     */
    @Override
    public void unbind(T target) {
       target.mClCreationCenter=null;
       target.mBanner=null;
       target.mIvBanner=null;
       target.mUHVUserInfo=null;
       target.tv_user_info=null;
       target.iv_user_avatar=null;
       target.profile_account_avatar_layout=null;
       target.mCharge=null;
       target.mAccount=null;
       target.mRechargeVip=null;
       target.mTvTeenagerMode=null;
       target.mViewOpenVip=null;
       target.profile_setting=null;
       target.profile_myMsg=null;
       target.profileGameEntry=null;
       target.profile_fankui=null;
       target.profile_post=null;
       target.profile_attention=null;
       target.toolbar=null;
       target.tv_balanceNum=null;
       target.mUnreadCount=null;
       target.mVEvaluation=null;
       target.rl_help=null;
       target.ll_djq=null;
       target.tv_djq_count=null;
       target.mTvtjpCount=null;
       target.mTvVipEndTime=null;
       target.mTvGiftCenter=null;
       target.mIvVipIcon=null;
       target.mIvUsercenterBg=null;
       target.mFlFuction=null;
    }
}
