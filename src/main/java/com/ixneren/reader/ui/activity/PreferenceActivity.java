/*
 * Deprecated screen where the user picks book categories for one gender. statActivity puts the
 * gender, the preselected ids and a guide flag into the intent, and initDatas reads them and asks
 * the presenter to load category data. The presenter's results come back through showBookInfos and
 * showWithHobbyIds, and the latter fills BookTypeView with the defaults. In guide mode the finish
 * button stores the choice locally and opens MainActivity. Otherwise it sends the choice to the
 * server, and showSendPreferInfo stores it, posts SetPreferenceEvent and closes. In guide mode,
 * back, swipe-back and the toolbar are all disabled.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.NetworkUtils;
import app.util2.ActivityStackManager;
import app.util2.ClickThrottles;
import app.util2.AppConstants2;
import app.util2.PreferenceStore;
import app.util2.StatusBarUtils;
import app.util2.MessageUtils;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BookSortInfoData;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.SetPreferenceEvent;
import com.ixneren.reader.ui.contract.PreferenceSettingContract;
import com.ixneren.reader.ui.presenter.PreferenceSettingPresenter;
import com.ixneren.reader.view.BookTypeView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:（男女生偏好设置界面）
 */
@Deprecated
public class PreferenceActivity extends BaseActivity implements PreferenceSettingContract.View {

    @Bind(R.id.btv)
    public BookTypeView mBtv;
    @Bind(R.id.tv_prefer_set_later)
    public TextView mTvPreferSetLater;
    @Bind(R.id.btn_chose_finish)
    public TextView mBtnChoseFinish;

    @Inject
    public PreferenceSettingPresenter mPreferenceSettingPresenter;

    public int mGender;
    public boolean mIsGuide;
    /**
     * These may be null if the caller put no "ids" extra.
     */
    public String defaultIds[];

    /**
     * Intent extra keys; the preselected ids use the literal key "ids" instead.
     */
    public static final String IS_GUIDE = "guide";
    public static final String GENDER = "gender";
    /**
     * The gender is shifted down by one when loading category data, so boy maps to 0 and girl to
     * 1.
     */
    public static final int GENDER_BOY = 1;
    public static final int GENDER_GIRL = 2;

    /**
     * 启动选择偏好（男生或者是女生）
     *
     * @param gender  性别
     * @param isGuide 是否为智能导引
     */
    public static void statActivity(Context context, int gender, String DEFAULT_IDS[], boolean isGuide) {
        Intent intent = new Intent(context, PreferenceActivity.class);
        intent.putExtra(GENDER, gender);
        // initDatas reads the array back under the same "ids" literal.
        intent.putExtra("ids", DEFAULT_IDS);
        intent.putExtra(IS_GUIDE, isGuide);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public int getLayoutId() {
        // Besides returning the layout, this turns off the inherited status bar setup and makes
        // the window fullscreen.
        isNeedSetStatusBar = false;
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.act_reader_preference;
    }

    @Override
    public void configViews() {
        // 用透明的视图替代状态栏
        decodeView = getWindow().getDecorView();
        // A transparent status bar view stands in for the hidden system bar, and the layout
        // extends underneath it.
        statusBarColor = Color.TRANSPARENT;
        statusBarView = StatusBarUtils.createStatusBarView(this, Color.TRANSPARENT);
        showStatusBar();
        // 布局延伸到状态栏下
        decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        mCommonToolbar.setBackgroundResource(R.color.white);

        // Only the boy gender swaps in the blue button background; any other value keeps the
        // layout's default.
        if (mGender == GENDER_BOY) {
            mBtnChoseFinish.setBackground(getResources().getDrawable(R.drawable.shape_hobby_bg_blue));
        }

        ClickThrottles.throttleClick(mBtnChoseFinish, v -> {
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                MessageUtils.showMessageInActivity(TAG, "连接失败,请检查网络是否可用");
                return;
            }
            // The chosen ids come as one comma-separated string; null or empty means nothing was
            // picked.
            if (mBtv.getChosenIds() == null || mBtv.getChosenIds().length() <= 0) {
                MessageUtils.showMessageInActivity(TAG, "请选择分类");
                return;
            }

            // Guide mode stores the gender and split ids locally and goes straight to MainActivity
            // without a request.
            if (mIsGuide) {
                PreferenceStore.getInstance().putInt(AppConstants2.PREFER_GENDER, mGender);
                PreferenceStore.getInstance().putStringArray(AppConstants2.PREFER_IDS, mBtv.getChosenIds().split(","));
                MainActivity.startActivity(mContext);
                finish();
            } else {
                if (mGender == GENDER_GIRL) {
                    AnalyticsReporter.getInstance().trackPersona(getApplicationContext(),
                            mBtv.getChosenTypes(), "male");
                } else if (mGender == GENDER_BOY) {
                    AnalyticsReporter.getInstance().trackPersona(getApplicationContext(),
                            mBtv.getChosenTypes(), "female");
                }
                // The button is disabled until complete or showError re-enables it, so a second
                // tap cannot send a duplicate request while one is pending.
                mPreferenceSettingPresenter.sendPreferRequest(mGender, mBtv.getChosenIds());
                mBtnChoseFinish.setClickable(false);
            }
        });

        // Skipping logs a per-gender event and opens MainActivity only in guide mode. It always
        // finishes this screen and posts SetPreferenceEvent.
        ClickThrottles.throttleClick(mTvPreferSetLater, v -> {
            if (mGender == GENDER_BOY) {
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("用户画像", "以后设置男"));
            } else if (mGender == GENDER_GIRL) {
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("用户画像", "女生以后设置"));
            }
            if (mIsGuide) {
                MainActivity.startActivity(mContext);
            }
            finish();
            EventBus.getDefault().post(new SetPreferenceEvent());
        });

        // The analytics label is the category name with a gender character appended.
        mBtv.setOnItemClickListener((position, typesItemName) -> {
            if (mGender == GENDER_BOY) {
                typesItemName = typesItemName + "男";
            } else if (mGender == GENDER_GIRL) {
                typesItemName = typesItemName + "女";
            }
            AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                    new ButtonClickEvent("用户画像", typesItemName));
        });
    }

    @Override
    public void initDatas() {
        mPreferenceSettingPresenter.attachView(this);
        // This defaults to the boy gender when the extra is missing.
        mGender = getIntent().getIntExtra(GENDER, GENDER_BOY);
        mIsGuide = getIntent().getBooleanExtra(IS_GUIDE, false);
        defaultIds = getIntent().getStringArrayExtra("ids");
        // For example, GENDER_GIRL (2) requests category set 1.
        mPreferenceSettingPresenter.getBookInfosFromJsonFile(mGender - 1);
        if (mIsGuide) {
            setSwipeBackEnable(false);
            mCommonToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("请选择您感兴趣的书籍分类");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_black_selector);
    }

    @Override
    public void setupActivityComponent(AppComponent component) {
        component.inject(this);
    }

    @Override
    public void showBookInfos(BookSortInfoData bookSortInfos) {
        // The loaded categories go back to the presenter together with the intent's default ids.
        mPreferenceSettingPresenter.setUserHobbyIds(bookSortInfos, defaultIds);
    }

    @Override
    public void showSendPreferInfo() {
        // This stores the same two preferences as the guide path. The confirmation message is
        // addressed by the class name of the second-from-top activity in the stack.
        PreferenceStore.getInstance().putInt(AppConstants2.PREFER_GENDER, mGender);
        PreferenceStore.getInstance().putStringArray(AppConstants2.PREFER_IDS, mBtv.getChosenIds().split(","));
        MessageUtils.showMessageInActivity(ActivityStackManager.getInstance().getSecondTopActivity().getClass().getName(), "选择完毕，您可以随时在“我的”-“偏好设置”中进行修改");
        EventBus.getDefault().post(new SetPreferenceEvent());
        finish();
    }

    @Override
    public void showError(Exception e) {
        // showError and complete both make the finish button clickable again after a request ends.
        mBtnChoseFinish.setClickable(true);
    }

    @Override
    public void complete() {
        mBtnChoseFinish.setClickable(true);
    }

    @Override
    public void showWithHobbyIds(BookSortInfoData bookSortInfos) {
        mBtv.initSelection(bookSortInfos, mGender, defaultIds);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPreferenceSettingPresenter != null) {
            mPreferenceSettingPresenter.detachView();
        }
    }

    @Override
    public void onBackPressed() {
        // In guide mode the back key is swallowed, so the only exits are the finish button and the
        // skip link.
        if (mIsGuide) {
            return;
        }
        super.onBackPressed();
    }
}
