/*
 * Renders a user's display name followed by a row of badge icons (manager, moderator, fans level,
 * VIP, author), all hidden until a binding call shows them. Styled XML attributes give the initial
 * name text, colour and size. bindUserInfo clears every badge, picks the name according to the
 * host activity, then shows badges in an order that depends on groupType. It uses the shared
 * honorCount to stop after the first counted badge. Author, manager, moderator and VIP setters
 * each add to honorCount while the fans badge does not. Every setter returns this so calls can be
 * chained.
 */
package com.ixneren.reader.view;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.ClickThrottles;
import app.util2.DensityUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.UserInfo;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.activity.ParagraphCommentDetailActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;

import io.reactivex.functions.Consumer;

/**
 * 用户荣耀勋章的控件
 * 功能：名字(vip)(作者)(超管/圈主)(粉丝勋章)
 */

public class UserHonorView extends LinearLayout {
    public TextView nameView;//名字
    public ImageView moderatorIcon;//吧主,版主
    public ImageView fansLevelIcon;//粉丝勋章
    public ImageView vipIcon;// vip勋章
    public ImageView authorIcon;// 作者勋章
    public ImageView managerIcon;//管理员
    /**
     * Counted badges made visible since the last reset; only bindUserInfo sets it back to zero, so
     * direct setter or bindHonors calls keep adding to it.
     */
    public int honorCount;
    public int nameColor;
    public String nameText;
    public float nameTextSize;
    /**
     * Read by the click handler at the moment of the click, so changing it after binding still
     * takes effect.
     */
    public boolean needGotoUserPage = true;
    /**
     * Context passed to the constructor; bindUserInfo tests it against activity classes to choose
     * display rules, and the click handler starts the user page with it.
     */
    public Context context;

    /**
     * Level 0 maps to 1 and anything above 7 becomes 7, while negative levels pass through
     * unchanged; e.g. 9 looks up icon_vip_grey_7. getIdentifier yields 0 when no drawable has that
     * name.
     */
    public static int getVipGreyIconRes(Context context, int vipLevel) {
        int realVipLevel = vipLevel == 0 ? 1 : vipLevel > 7 ? 7 : vipLevel;
        return context.getResources().getIdentifier("icon_vip_grey_" + realVipLevel, "drawable",
                context.getPackageName());
    }

    /**
     * Clamps the level into 0..7 before the lookup, so -3 gives icon_temp_vip_0 and 12 gives
     * icon_temp_vip_7.
     */
    public static int getTempVipIconRes(Context context, int vipLevel) {
        int realVipLevel = vipLevel < 0 ? 0 : vipLevel > 7 ? 7 : vipLevel;
        return context.getResources().getIdentifier("icon_temp_vip_" + realVipLevel, "drawable",
                context.getPackageName());
    }

    public UserHonorView(Context context) {
        this(context, null);
    }

    public UserHonorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserHonorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position within the styleable array: 0 is the name text, 1 the
        // colour (default black) and 2 the size (default 14dp converted to pixels).
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.UserHonorView);
        nameColor = mTypedArray.getColor(1, Color.BLACK);
        nameTextSize = mTypedArray.getDimension(2, DensityUtils.dpToPx(context, 14.0F));
        nameText = mTypedArray.getString(0);

        // Recycled before inflation because the three values are already copied into fields that
        // initViews applies.
        mTypedArray.recycle();
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflated with attachToRoot true, so the returned view is this layout and the lookups
        // find its new children.
        View mView = LayoutInflater.from(context).inflate(R.layout.view_userhonor, this, true);
        nameView = mView.findViewById(R.id.tv_honor_user_name);
        managerIcon = mView.findViewById(R.id.iv_is_manager);
        fansLevelIcon = mView.findViewById(R.id.iv_fans_level);
        vipIcon = mView.findViewById(R.id.iv_icon_vip_state);
        authorIcon = mView.findViewById(R.id.iv_is_author);
        moderatorIcon = mView.findViewById(R.id.iv_is_moderator);
        nameView.setText(nameText);
        // The size is already in pixels from getDimension or dpToPx, so the pixel unit avoids
        // scaling it a second time.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        nameView.setTextColor(nameColor);
        managerIcon.setVisibility(View.GONE);
        moderatorIcon.setVisibility(GONE);

        fansLevelIcon.setVisibility(GONE);
        vipIcon.setVisibility(GONE);
        authorIcon.setVisibility(View.GONE);
    }

    /**
     * A negative level hides the icon, and any other level shows drawable fans_level_N. honorCount
     * is untouched, so this badge never stops later badges from appearing.
     */
    public UserHonorView setFansLevel(int fansLevel) {
        if (fansLevel < 0) {
            fansLevelIcon.setVisibility(GONE);
        }else{
            fansLevelIcon.setVisibility(VISIBLE);
            int resId = getContext().getResources().getIdentifier("fans_level_" + fansLevel, "drawable", getContext().getPackageName());
            fansLevelIcon.setImageResource(resId);
        }
        return this;
    }

    /**
     * Each true call adds one to honorCount even if the icon was already visible; false hides it
     * without subtracting.
     */
    public UserHonorView setAuthorVisible(boolean b) {
        if (b) {
            honorCount += 1;
            authorIcon.setVisibility(View.VISIBLE);
        } else {
            authorIcon.setVisibility(GONE);
        }
        return this;
    }

    public UserHonorView setManagerVisible(boolean b) {
        if (b) {
            honorCount += 1;
            managerIcon.setVisibility(VISIBLE);
        } else {
            managerIcon.setVisibility(GONE);
        }
        return this;
    }

    public UserHonorView setModeratorVisible(boolean b) {
        if (b) {
            honorCount += 1;
            moderatorIcon.setVisibility(VISIBLE);
        } else {
            moderatorIcon.setVisibility(GONE);
        }
        return this;
    }

    /**
     * A null info returns at once, leaving names, badges and click behaviour as they were.
     */
    public UserHonorView bindUserInfo(final UserInfo info) {
        if (info == null) return this;
        // Cleared so the early-return checks below only see badges shown by this binding.
        honorCount = 0;
        managerIcon.setVisibility(View.GONE);
        moderatorIcon.setVisibility(GONE);

        fansLevelIcon.setVisibility(GONE);
        vipIcon.setVisibility(GONE);
        authorIcon.setVisibility(View.GONE);

        // The consumer captures this call's info, so a click opens the page for the user bound
        // here.
        ClickThrottles.throttleClick(this, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (isNeedGotoUserPage(UserHonorView.this)) {
                    UserPageActivity.startActivity(getHostContext(UserHonorView.this), info.id);
                }
            }
        });
        //个人主页的显示逻辑有所不同
        if(context instanceof UserPageActivity) {
            nameView.setMaxEms(10);
            if (info.authorFlag != 0) {
                if (TextUtils.isEmpty(info.penName))
                    setName(info.nickname);
                else {
                    setName(info.penName);
                }
            } else {
                setName(info.nickname);
            }
        } else {
            setName(info.nickname);
        }

        //这些页面按帖子的显示逻辑处理
        if (context instanceof ReaderMainActivity ||
                context instanceof BookDirectoryActivity || context instanceof ParagraphCommentDetailActivity) {
            // Writes into the caller's UserInfo, so the object keeps groupType 1 after this call.
            info.groupType = 1;
        }
        //帖子
        if (info.groupType == 1) {
            // Post order puts author first; once the author badge counts, the method returns
            // before manager, moderator, fans or VIP badges. For example, an author who is also
            // admin shows only the author icon.
            setAuthorVisible(info.authorFlag != 0);
            if (honorCount >= 1) return this;
            // When both flags are set only the manager icon appears. Otherwise each follows its
            // own flag, so at most one of the two is visible.
            if (info.isAdmin && info.isModerator) {
                setManagerVisible(info.isAdmin);
            } else {
                setManagerVisible(info.isAdmin);
                setModeratorVisible(info.isModerator);
            }
        } else {
            //讨论
            if (info.isAdmin && info.isModerator) {
                setManagerVisible(info.isAdmin);
            } else {
                setManagerVisible(info.isAdmin);
                setModeratorVisible(info.isModerator);
            }
            if (honorCount >= 1) return this;
            setAuthorVisible(info.authorFlag != 0);
        }

        // The fans badge needs a post or one of the listed host activities; since it adds nothing
        // to honorCount, the VIP check still follows.
        if (info.groupType == 1 || context instanceof BookDetailActivity
                 || context instanceof PostDetailActivity || context instanceof ReaderMainActivity
                || context instanceof BookDirectoryActivity)
            setFansLevel(info.fansLevel);
        if (honorCount >= 1) return this;
        // Reached only with honorCount 0, so each binding leaves at most one counted badge
        // visible, plus possibly the fans badge.
        setVipLevel(info.vipLevel);
        if (honorCount >= 1) return this;
        return this;
    }

    /**
     * Applies every setter with no reset or ordering rules, so several badges can show at once and
     * honorCount keeps growing across calls.
     */
    public UserHonorView bindHonors(String name, boolean isManager,
                                    int fansLevel, int vipLevel,
                                    boolean isAuthor) {
        setName(name);
        setFansLevel(fansLevel);
        setVipLevel(vipLevel);
        setAuthorVisible(isAuthor);
        setManagerVisible(isManager);
        return this;
    }

    public UserHonorView setNameFromResource(int resId) {
        nameView.setVisibility(View.VISIBLE);
        nameView.setText(getResources().getString(resId));
        return this;
    }

    public UserHonorView setName(String name) {
        nameView.setVisibility(View.VISIBLE);
        nameView.setText(name);
        return this;
    }

    /**
     * Only exactly 0 hides the icon. Any other value, negative included, counts as a badge and
     * shows the temp VIP drawable clamped by getTempVipIconRes.
     */
    public UserHonorView setVipLevel(int vipLevel) {
        if (vipLevel == 0) {
            vipIcon.setVisibility(GONE);
        } else {
            honorCount += 1;
            vipIcon.setVisibility(VISIBLE);
            vipIcon.setImageResource(getTempVipIconRes(getContext(), vipLevel));
        }
        return this;
    }

    /**
     * Static accessors used by the anonymous click consumer in bindUserInfo.
     */
    public static boolean isNeedGotoUserPage(UserHonorView view) {
        return view.needGotoUserPage;
    }

    public void setNeedGotoUserPage(boolean needGotoUserPage) {
        this.needGotoUserPage = needGotoUserPage;
    }

    /**
     * TextView's single-argument setTextSize treats the value as sp, unlike the pixel size applied
     * at construction.
     */
    public void setTextSize(int textSize) {
        nameView.setTextSize(textSize);
    }

    public static Context getHostContext(UserHonorView view) {
        return view.context;
    }

    public void setUserNameClickListener(OnClickListener listener) {
        nameView.setOnClickListener(listener);
    }

    public void setVipIconClickListener(OnClickListener listener) {
        vipIcon.setOnClickListener(listener);
    }
}
