/*
 * Shows the user's nickname, avatar and monthly-membership expiry lines, along with a button that
 * opens the VIP screen. initView reads the static MainActivity.sAcountInfoResult once, when the
 * view is constructed, and does nothing with the account data if that is null. setData can later
 * rewrite the expiry lines from a UserMonthInfo. The button is hidden when the view is hosted in
 * OpenVipNewActivity.
 */
package com.ixneren.reader.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.ClickThrottles;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.base.AccountInfo;
import com.ixneren.reader.model.base.UserMonthInfo;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.OpenVipNewActivity;
import com.yuyh.easyadapter.glide.GlideCircleTransform;

import java.text.SimpleDateFormat;

public class TopUserVipView extends FrameLayout {
    public Context context;
    public TextView memberTimerTwo;
    public TextView memberTimerOne;
    public ImageView avatarView;
    public TextView openVipView;
    public TextView usernameView;

    public TopUserVipView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * This constructor and the context-only one store context and inflate the layout; setData and the click handler
     * rely on what they set up.
     */
    public TopUserVipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TopUserVipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        // Passing this as the root attaches the layout to this view, so the lookups below find its
        // children.
        View topMemberView = LayoutInflater.from(getContext()).inflate(R.layout.layout_top_user_vip, this);
        memberTimerTwo = (TextView) topMemberView.findViewById(R.id.tv_user_member2_timer);
        memberTimerOne = (TextView) topMemberView.findViewById(R.id.tv_user_member1_timer);
        avatarView = (ImageView) topMemberView.findViewById(R.id.iv_user_avatar);
        openVipView = (TextView) topMemberView.findViewById(R.id.tv_open_vip);
        usernameView = (TextView) topMemberView.findViewById(R.id.tv_username);

        if (MainActivity.sAcountInfoResult != null) {
            AcountInfoResult acountInfoResult = MainActivity.sAcountInfoResult;
            usernameView.setText(acountInfoResult.data.nickname);
            // The current time is added as a query parameter so that each load uses a new URL, and
            // Glide, which caches by URL, does not reuse an older avatar.
            Glide.with(context).load(acountInfoResult.data.avatarUrl + "?cc=" + System.currentTimeMillis()).transform(new GlideCircleTransform(context)).into(avatarView);

            int monthType = acountInfoResult.data.accountInfo.memberType;
            /**
             * 	会员类型 0：无 1：普通月包月会员 2:超级月包月会员
             */
            if (monthType > 0) {
                // format receives the stamps as longs, which are taken as milliseconds since the
                // epoch and shown as dates in the device's default time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                AccountInfo accountInfo = acountInfoResult.data.accountInfo;
                long superMonthEndTimeStemp = accountInfo.superMonthEndTimeStemp;
                long commonMonthEndTimeStemp = accountInfo.commonMonthEndTimeStemp;

                if (monthType == 1){
                    memberTimerOne.setText("普通会员到期时间：" + simpleDateFormat.format(commonMonthEndTimeStemp));
                    memberTimerTwo.setVisibility(GONE);
                }else {
                    // For a super member, the common-member line appears only when the common
                    // expiry is strictly later than the super expiry. When the two are equal or
                    // the common one is earlier, the line is hidden.
                    if (commonMonthEndTimeStemp > superMonthEndTimeStemp){
                        memberTimerOne.setText("普通会员延长到期时间：" + simpleDateFormat.format(commonMonthEndTimeStemp));
                    }else {
                        memberTimerOne.setVisibility(GONE);
                    }

                    memberTimerTwo.setText("超级会员到期时间：" + simpleDateFormat.format(superMonthEndTimeStemp));
                }
                // Every member gets the renew text on the button. A non-member keeps the text from
                // the layout.
                openVipView.setText("立即续费");
            } else {
                memberTimerOne.setVisibility(GONE);
                memberTimerTwo.setText("您尚未开通包月会员");
            }
        }
        if (context instanceof OpenVipNewActivity) {
            openVipView.setVisibility(GONE);
        }
        // The button opens OpenVipNewActivity, passing 2, through ClickThrottles.
        ClickThrottles.throttleClick(openVipView, ignore -> OpenVipNewActivity.start(context, 2));
    }

    /**
     * A null argument is ignored. The branches match initView but set visibility both ways,
     * because initView or an earlier call may have hidden a line. The name, the avatar and the
     * button text are not changed when monthType is 0.
     */
    public void setData(UserMonthInfo userMonthInfo) {
        if (userMonthInfo != null) {
            int monthType = userMonthInfo.monthType;
            if (monthType > 0) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                long superMonthEndTimeStemp = userMonthInfo.superMonthEndTimeStemp;
                long commonMonthEndTimeStemp = userMonthInfo.commonMonthEndTimeStemp;
                if (monthType == 1){
                    memberTimerOne.setText("普通会员到期时间：" + simpleDateFormat.format(commonMonthEndTimeStemp));
                    memberTimerOne.setVisibility(VISIBLE);
                    memberTimerTwo.setVisibility(GONE);
                }else {

                    if (commonMonthEndTimeStemp > superMonthEndTimeStemp){
                        memberTimerOne.setText("普通会员延长到期时间：" + simpleDateFormat.format(commonMonthEndTimeStemp));
                        memberTimerOne.setVisibility(VISIBLE);
                    }else {
                        memberTimerOne.setVisibility(GONE);
                    }

                    memberTimerTwo.setText("超级会员到期时间：" + simpleDateFormat.format(superMonthEndTimeStemp));
                    memberTimerTwo.setVisibility(VISIBLE);
                }
                openVipView.setText("立即续费");

            } else {
                memberTimerOne.setVisibility(GONE);
                memberTimerTwo.setText("您尚未开通包月会员");
                memberTimerTwo.setVisibility(VISIBLE);
            }
        }
    }
}
