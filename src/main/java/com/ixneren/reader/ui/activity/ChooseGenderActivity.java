/*
 * Lets the user pick boy or girl, marking the current choice with indicator images. When the
 * static mOnlySetGender flag is set through setShowMode, a pick stores the gender and closes the
 * screen. Otherwise the pick opens PreferenceActivity with 1 for boy or 2 for girl. The stored
 * gender and hobby ids are read in initDatas, and the hobby ids are passed on only when the tapped
 * gender equals the stored one. Guide mode, set by the IS_GUIDE extra, hides the toolbar, disables
 * swipe-back and ignores back presses. A SetPreferenceEvent closes the screen.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ClickThrottles;
import app.util2.AppConstants2;
import app.util2.PreferenceStore;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.SetPreferenceEvent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择性别 男 女
 */
@Deprecated
public class ChooseGenderActivity extends BaseActivity {

    //新手引导
    public static final String IS_GUIDE = "isguide";

    //是否只是设定性别
    public static boolean mOnlySetGender;

    //用户选择默认性别：既不是男生也不是女生
    public static final int GENDER_DEFAULT = 0;

    /**
     * 性别值 男生
     */
    public static final int GENDER_BOY = 2;

    /**
     * 性别值 女生
     */
    public static final int GENDER_GIRL = 3;
    @Bind(R.id.tv_prefer_choose_later)
    public TextView mTvPreferChooseLater;
    @Bind(R.id.ll_choose_boy)
    public LinearLayout mLlChooseBoy;
    @Bind(R.id.ll_choose_girl)
    public LinearLayout mLlChooseGirl;
    @Bind(R.id.iv_prefer_girl_flag)
    public ImageView mIvPreferGirlFlag;
    @Bind(R.id.iv_prefer_boy_flag)
    public ImageView mIvPreferBoyFlag;
    @Bind(R.id.btn_gender_boy)
    public TextView mBtnGenderBoy;
    @Bind(R.id.btn_gender_girl)
    public TextView mBtnGenderGirl;
    /**
     * Read from GENDER_KEY in initDatas, defaulting to GENDER_DEFAULT when nothing is stored.
     */
    public int mChoosenGender;
    /**
     * Stored hobby ids; they are forwarded only when the tapped gender matches mChoosenGender.
     */
    public String[] mHobbyIds;
    /**
     * 是否是引导界面过来的
     */
    public boolean mIsGuide;

    /**
     * Both flags are made visible first. Any unknown value falls into the default case, which hides
     * them again; the boy and girl cases swap images.
     */
    private void changeIndicatorState(int gender) {
        mIvPreferGirlFlag.setVisibility(View.VISIBLE);
        mIvPreferBoyFlag.setVisibility(View.VISIBLE);
        switch (gender) {
            default:
            case GENDER_DEFAULT:
                mIvPreferGirlFlag.setVisibility(View.GONE);
                mIvPreferBoyFlag.setVisibility(View.GONE);
                break;
            case GENDER_BOY:
                // The boy and girl cases use different "selected" drawables and share the same
                // "unselected" one.
                mIvPreferBoyFlag.setImageResource(R.drawable.icon_bookdelete_selected_blue);
                mIvPreferGirlFlag.setImageResource(R.drawable.icon_bookdelete_unselect);
                break;
            case GENDER_GIRL:
                mIvPreferGirlFlag.setImageResource(R.drawable.icon_bookdelete_selected);
                mIvPreferBoyFlag.setImageResource(R.drawable.icon_bookdelete_unselect);
                break;
        }
    }

    /**
     * 显示页面我是为了修改性别，那就直接修改了然后退出吧
     */
    private boolean saveUserGender(int gender) {
        // A true result tells the click handler to stop. When the flag is false nothing is stored
        // here. For example, with the flag set, tapping girl stores 3, finishes and returns true,
        // so PreferenceActivity is never opened.
        if (mOnlySetGender) {
            PreferenceStore.getInstance().put(AppConstants2.GENDER_VALUE_KEY, gender);
            finish();
            return true;
        }
        return false;
    }


    /**
     * Without the IS_GUIDE extra, initDatas reads mIsGuide as false.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ChooseGenderActivity.class));
    }


    public static void startActivity(Context context, boolean isguide) {
        Intent intent = new Intent(context, ChooseGenderActivity.class);
        intent.putExtra(IS_GUIDE, isguide);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_reader_chosegender;
    }

    @Override
    public void configViews() {
        //男生按钮点击
        ClickThrottles.throttleClick(mLlChooseBoy, view -> {
            // The indicator updates before the save check, so it changes even when the screen is
            // about to finish.
            changeIndicatorState(GENDER_BOY);
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("用户画像", "男生"));
            if (saveUserGender(GENDER_BOY)) return;
            // With stored gender 2, tapping boy forwards the saved hobby ids; with 0 or 3 stored,
            // it passes null so that no hobbies are carried over from another choice.
            if (mChoosenGender == GENDER_BOY) {
                PreferenceActivity.statActivity(mContext, 1, mHobbyIds, mIsGuide);
            } else {
                PreferenceActivity.statActivity(mContext, 1, null, mIsGuide);
            }
        });

        //点击男生
        ClickThrottles.throttleClick(mBtnGenderBoy, view -> {
            // Same flow as the boy layout click, bound to the boy button.
            changeIndicatorState(GENDER_BOY);
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("用户画像", "男生"));
            if (saveUserGender(GENDER_BOY)) return;
            if (mChoosenGender == GENDER_BOY) {
                PreferenceActivity.statActivity(mContext, 1, mHobbyIds, mIsGuide);
            } else {
                PreferenceActivity.statActivity(mContext, 1, null, mIsGuide);
            }
        });

        //女生按钮点击
        ClickThrottles.throttleClick(mLlChooseGirl, view -> {
            // The girl handlers log the event before updating the indicator; both calls are
            // synchronous, so the order has no visible effect.
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("用户画像", "女生"));
            changeIndicatorState(GENDER_GIRL);
            if (saveUserGender(GENDER_GIRL)) return;
            if (mChoosenGender == GENDER_GIRL) {
                PreferenceActivity.statActivity(mContext, 2, mHobbyIds, mIsGuide);
            } else {
                PreferenceActivity.statActivity(mContext, 2, null, mIsGuide);
            }
        });

        //点击女生
        ClickThrottles.throttleClick(mBtnGenderGirl, view -> {
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("用户画像", "女生"));
            changeIndicatorState(GENDER_GIRL);
            if (saveUserGender(GENDER_GIRL)) return;
            if (mChoosenGender == GENDER_GIRL) {
                PreferenceActivity.statActivity(mContext, 2, mHobbyIds, mIsGuide);
            } else {
                PreferenceActivity.statActivity(mContext, 2, null, mIsGuide);
            }
        });

        ClickThrottles.throttleClick(mTvPreferChooseLater, view -> {
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("用户画像", "以后设置"));
            // Only guide mode goes on to the main screen; otherwise the user simply returns to the
            // previous screen.
            if (mIsGuide) {
                MainActivity.startActivity(mContext);
            }
            // This stores boy only when mOnlySetGender is set; finish() below runs either way.
            saveUserGender(GENDER_BOY);
            finish();
        });

        // The navigation button goes through onBackPressed, so it follows the same guide-mode and
        // save rules as the hardware back key.
        mCommonToolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(SetPreferenceEvent setPreferenceEvent) {
        // Delivered on the main thread and closes this screen regardless of the event's contents.
        finish();
    }

    /**
     * 设置显示模式，只是修饰性别还是什么
     */
    public static void setShowMode(boolean onlySetGender) {
        // Static, so the value applies to every later instance until it is set again.
        mOnlySetGender = onlySetGender;
    }

    @Override
    public void initDatas() {
        mIsGuide = getIntent().getBooleanExtra(IS_GUIDE, false);
        // An unset gender gives GENDER_DEFAULT, which hides both indicator flags.
        mChoosenGender = PreferenceStore.getInstance().getInt(AppConstants2.GENDER_KEY, GENDER_DEFAULT);
        changeIndicatorState(mChoosenGender);
        mHobbyIds = PreferenceStore.getInstance().getStringArray(AppConstants2.HOBBY_IDS_KEY);

        // Together with the check in onBackPressed, guide mode leaves the gender picks and "later"
        // as the only ways to leave the screen.
        if (mIsGuide) {
            //隐藏返回按钮
            setSwipeBackEnable(false);
            mCommonToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("请选择性别");
    }

    @Override
    public void onBackPressed() {
        // In guide mode the back press is swallowed entirely.
        if (mIsGuide) {
            return;
        }
        super.onBackPressed();
        // This runs after super, so in set-only mode a back press also stores boy and calls finish
        // again.
        saveUserGender(GENDER_BOY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind views to this activity once super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
