/*
 * Shows a full-screen reward popup after a video task. initDatas asks the injected task presenter
 * for the award, and the presenter's showTaskAward callback fills the content text with the action
 * or prize list and sets up the confirm button. configViews loads an ad into the ad container when
 * ads are enabled, and starts a timer that reveals the close button after a configurable delay.
 * The confirm label decides what a click does: "明天再来" or "好的" only closes the popup, and any other
 * label plays another reward video first. Back presses are blocked until the close button is
 * revealed.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.CacheRx;
import app.util2.PreferenceStore;
import app.util2.RewardVideoHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.TaskResult;
import com.ixneren.reader.model.UserSignBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.RefreshSignDetailEvent;
import com.ixneren.reader.ui.contract.TaskContract;
import com.ixneren.reader.ui.presenter.TaskPresenter;
import com.lordalio.config.ADConfig;
import com.lordalio.config.ADSwitcher;
import com.belsara.gluepudding.ad.ADProxy;
import com.belsara.gluepudding.ad.ADProxyFactory;
import com.belsara.gluepudding.ad.interfaces.ADListenerAdapter;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 浮层弹窗
 */
public class OverallAnimDialogActivity extends BaseActivity implements TaskContract.View {
    /**
     * Intent extra key for the popup type; only type 1 plays the animation and gets a confirm
     * click handler.
     */
    public static final String REGISTER_TYPE = "registerType";
    @Bind(R.id.animation_view)
    public LottieAnimationView animationView;

    @Bind(R.id.tv_content)
    public TextView mTvContent;

    //关闭按钮
    @Bind(R.id.iv_close)
    public View mClose;

    @Bind(R.id.ll_ad_container)
    public ViewGroup mLlAdContainer;

    //确定、再来一次按钮
    @Bind(R.id.ll_confirm)
    public View mConfirm;

    //看视频按钮标题
    @Bind(R.id.tv_confim_title)
    public TextView mTvConfirmTitle;

    @Bind(R.id.tv_confirm_tip)
    public TextView mTvConfirmTip;

    @Inject
    public TaskPresenter mPresenter;

    //弹窗类型
    public int mType;

    /**
     * registerType is read back in initDatas and defaults to 0 when the extra is absent.
     */
    public static void start(Context context, int registerType) {
        Intent intent = new Intent(context, OverallAnimDialogActivity.class);
        intent.putExtra(REGISTER_TYPE, registerType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Window features are requested here, before the returned layout is used, because Android
        // only accepts a no-title request before content is set; the zero transition hides the
        // open animation.
        this.overridePendingTransition(0, 0);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.dialog_task_video_finish;
    }


    @Override
    public void initToolBar() {

    }

    @Override
    public void initDatas() {
        // The view is attached before the award request so the presenter has a view to call
        // showTaskAward on; the task type comes from the stored VIDEO_TASK_TYPE preference, or
        // "day" when it is unset.
        mPresenter.attachView(this);
        mType = getIntent().getIntExtra(REGISTER_TYPE, 0);
        mPresenter.getTaskAward(PreferenceStore.getInstance().getString("VIDEO_TASK_TYPE", "day"), "video");
    }

    @Override
    public void configViews() {

        // The dialog ad loads only when ads are enabled and the factory returns a proxy; otherwise
        // the container stays empty. The empty listener adapter means ad events are ignored.
        if (ADConfig.getShowAD(mContext)) {
            String channel = ADSwitcher.getChannel("location_dialog");
            String appid = ADSwitcher.getAppID(channel);
            String key = ADSwitcher.getkey("location_dialog", channel);
            ADProxy adproxy = ADProxyFactory.create("location_dialog", channel, key, appid);
            if (adproxy != null) {
                adproxy.setParentView(mLlAdContainer);
                adproxy.setListener(new ADListenerAdapter() {
                });
                adproxy.loadAD(this);
            }
        }

        // 延迟后显示关闭按钮，默认2秒
        DisposableObserver disp = CacheRx.subscribeWithCache(Observable.timer(MainActivity.sCommonConfigData != null && MainActivity.sCommonConfigData.data.delayCloseVideoRewardTime > 0 ? MainActivity.sCommonConfigData.data.delayCloseVideoRewardTime : 2, TimeUnit.SECONDS), new SampleProgressObserver<Long>() {
            // The timer runs for delayCloseVideoRewardTime seconds from the shared config when
            // that value is positive, otherwise 2; for example, a missing config or a value of 0
            // gives 2 seconds.
            @Override
            public void onNext(Long aLong) {
                mClose.setVisibility(View.VISIBLE);
                // If the award already set a "好的" label, confirm is revealed together with close.
                if (mTvConfirmTitle.getText().toString().contains("好的")) {
                    mConfirm.setVisibility(View.VISIBLE);
                }
                ClickThrottles.throttleClick(mClose, v -> finish());
            }
        });
        // The timer subscription is handed to the presenter so it is tracked with the presenter's
        // own requests.
        mPresenter.addSubscrebe(disp);


        // Only type 1 plays the one-shot lottie.json animation and wires confirm; for other types
        // confirm has no click action here.
        if (mType == 1) {
            animationView.setAnimation("lottie.json");
            animationView.loop(false);
            animationView.playAnimation();

            ClickThrottles.throttleClick(mConfirm, v -> {
                // The check runs against the label the award set, so the label chosen in
                // showTaskAward decides whether a click plays another video or only closes.
                if (!mTvConfirmTitle.getText().toString().contains("明天再来") && !mTvConfirmTitle.getText().toString().contains("好的")) {
                    RewardVideoHelper.playRewardVideo(mContext);
                }
                finish();
            });
        }


    }

    @Override
    public void showTaskData(TaskResult data) {

    }

    @Override
    public void showTaskAward(TaskFinishData data) {

        // Only responses with an action text update the confirm area; a positive count shows the
        // next description and tips, and a count of 0 or below shows "明天再来", which makes confirm
        // only close. The VIDEO_TASK_FINISH flag is cleared as well.
        if (data.data != null && data.data.action != null) {
            UserSignBean.VideoTask video = data.data.video;
            if (video != null) {
                if (video.count > 0) {
                    mConfirm.setVisibility(View.VISIBLE);
                    mTvConfirmTitle.setText(video.nextDesc);
                    mTvConfirmTip.setVisibility(View.VISIBLE);
                    mTvConfirmTip.setText(video.tips);
                } else {
                    // 今日次数已经完成
                    mConfirm.setVisibility(View.VISIBLE);
                    mTvConfirmTitle.setText("明天再来");
                }
            }
            mTvContent.setText(data.data.action);
            PreferenceStore.getInstance().putBoolean("VIDEO_TASK_FINISH", false);
        }
        // Prize text replaces the action text when both are present; prizes {10, type 4} and {1,
        // type 6} give "获得10K币1补签卡", with no separators.
        if (data.data != null && data.data.prizes != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("获得");
            for (TaskFinishData.Prize prize : data.data.prizes) {
                String propName = getPrizeString(prize.type);
                sb.append(prize.num).append(propName);
            }
            mTvContent.setText(sb.toString());
        }

        // The refresh event is posted on every award callback, even when data.data is null.
        EventBus.getDefault().post(new RefreshSignDetailEvent());
    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored only while close is INVISIBLE, that is, before the timer reveals it; any
        // other visibility lets back through.
        if (mClose.getVisibility() == View.INVISIBLE) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 奖励类型名称
     */
    public String getPrizeString(int type) {
        // Any type outside 2 to 7 keeps this default name.
        String name = "代金券";
        switch (type) {
            case 2: // 普通VIP
                name = "普通会员";
                break;
            case 3: // 超级VIP
                name = "超级会员";
                break;
            case 7: // 现金
                name = "现金";
                break;
            case 4: // 书币
                name = "K币";
                break;
            case 6: // 补签卡
                name = "补签卡";
                break;
            case 5: // 抽奖卡
                name = "抽奖卡";
                break;
            default:
                break;
        }
        return name;
    }

}
