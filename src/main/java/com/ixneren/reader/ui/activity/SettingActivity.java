/*
 * Shows the app's settings screen. Each row gets a throttled click handler, and switch states are
 * read from and written back to PreferenceStore. Network and disk results come back from
 * SettingPresenter through the SettingContract.View callbacks: cache size, auto-subscribe count
 * and auto-VIP status. initDatas attaches this view to the presenter and onDestroy detaches it.
 * Clearing the cache deletes the internal and external cache directories on a background
 * scheduler, then stops and removes all audio downloads. EventBus subscribers refresh the
 * subscription and VIP rows and redo the teenager-mode visibility.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ImageHelper;
import app.util2.ClickThrottles;
import app.util2.AppConstants;
import app.util2.AppConstants2;
import app.util2.PreferenceStore;
import app.util2.DialogHelper;
import app.util2.MessageUtils;
import app.util2.UserSession;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AutoOpenVipStatusData;
import com.ixneren.reader.model.AutoSubscribeListResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.support.RefreshSettingActivityEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.TeenagerModeChangedEvent;
import com.ixneren.reader.support.UpdateEvent;
import com.ixneren.reader.ui.activity.audiodownload.download.AliyunDownloadManager;
import com.ixneren.reader.ui.contract.SettingContract;
import com.ixneren.reader.ui.presenter.SettingPresenter;
import com.ixneren.reader.view.SwitchButton;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements SettingContract.View {
    @Inject
    public SettingPresenter mPresenter;
    @Bind(R.id.rl_autosubs)
    public View autosubs;
    @Bind(R.id.rl_bugout)
    public View bugout;
    @Bind(R.id.rl_notifi)
    public View rl_notifi;
    @Bind(R.id.rl_clear_cache)
    public View rl_clear_cache;
    @Bind(R.id.rl_privacy)
    public View mViewPrivacy;
    @Bind(R.id.rl_fankui)
    public View rl_fankui;
    @Bind(R.id.rl_about)
    public View rl_about;

    @Bind(R.id.rl_checkVersion)
    public View rl_checkVersion;

    @Bind(R.id.tv_cache_size)
    public TextView tv_cache_size;
    @Bind(R.id.tv_subs_status)
    public TextView tv_subs_status;
    @Bind(R.id.tv_bugout_status)
    public TextView tv_bugout_status;
    @Bind(R.id.tv_notici)
    public TextView tv_notici;
    @Bind(R.id.tv_change_acount)
    public TextView tv_change_acount;
    @Bind(R.id.ll_login)
    public View ll_login;
    @Bind(R.id.tv_showVersion)
    public TextView tv_showVersion;
    @Bind(R.id.rl_evaluation)
    public View mVEvaluation;
    @Bind(R.id.rl_recommend)
    public View mViewRecommend;
    @Bind(R.id.sw_recommend)
    public SwitchButton mSwRecommend;
    @Bind(R.id.rl_auto_openvip)
    public View mAutoOpenVip;
    @Bind(R.id.rl_teenage_mode)
    public RelativeLayout rl_teenage_mode;
    @Bind(R.id.tv_teenage_mode_status)
    public TextView tv_teenage_mode_status;

    @Bind(R.id.sw_auto_open_vip)
    public SwitchButton mSBAutoOpenVip;

    /**
     * Deletes depth-first: every child is deleted recursively, then the directory itself. It
     * returns false as soon as one child fails, so later siblings and the directory are left in
     * place. For example, a dir holding a and b where a cannot be deleted returns false before b
     * is touched. A null argument or a path that does not exist also returns false.
     */
    private boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();

            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // Plain files skip the loop above and are deleted directly here, which is how the
        // recursion's leaves get removed.
        if (dir != null && dir.exists()) {
            return dir.delete();
        }
        return false;
    }

    /**
     * Writes the same TextView that showAutoSubsribeList later fills with a book count, so
     * whichever runs last decides the text.
     */
    private void setAutoStatusTxt(boolean flag) {
        if (flag) {
            tv_subs_status.setText("已开启");
        } else {
            tv_subs_status.setText("已关闭");
        }
    }

    /**
     * The label mirrors the boolean stored under BUGOUT_SWITCH_KEY. It is set once in configViews
     * and again after each toggle.
     */
    private void setBugoutTxt(boolean flag) {
        if (flag) {
            tv_bugout_status.setText("已开启");
        } else {
            tv_bugout_status.setText("已关闭");
        }
    }

    /**
     * Only starts the request; the text arrives later through showCacheSize.
     */
    private void setCacheSize() {
        mPresenter.getCacheSize();
    }

    private void setNotiText() {
        // Defaults to true, so a device that never stored a push status shows the enabled label.
        boolean b = PreferenceStore.getInstance().getBoolean("SP_PUSH_STATUS", true);
        if (b) {
            tv_notici.setText("已开启");
        } else {
            tv_notici.setText("已关闭");
        }
    }

    /**
     * 弹出确定删除弹出框
     */
    private void showClearAllCacheDialog(final Context context) {
        // Only the confirm button starts clearAllCache. Both buttons report the click to the
        // dialog tracker.
        DialogHelper.showConfirmDialog(context,
                "",
                "是否确认清除包括已下载音频文件在内的全部缓存？",
                "取消",
                (DialogInterface.OnClickListener) (di, i) -> SensorsDataAutoTrackHelper.trackDialog(di, i),
                "确定", (DialogInterface.OnClickListener) (di, i) -> {
                    clearAllCache(context);
                    SensorsDataAutoTrackHelper.trackDialog(di, i);
                });
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field from the activity's views. The handlers and setters below
        // dereference these fields.
        ButterKnife.bind(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("设置");
    }

    @Override
    public void configViews() {
        // Captured by the bugout handler, which reads and writes the flag through this same store.
        final PreferenceStore instance = PreferenceStore.getInstance();
        setBugoutTxt(instance.getFlag(AppConstants2.BUGOUT_SWITCH_KEY));
        // Teenager mode is checked at click time, so a mode change made after configViews still
        // redirects to TeenageModeActivity.
        ClickThrottles.throttleClick(autosubs, o -> {
            if (MainActivity.getTeenagerMode()) {
                TeenageModeActivity.start(mContext);
            } else {
                AutoSubscribeListActivity.startActivity(mContext);
            }
        });

        ClickThrottles.throttleClick(bugout, o -> {
            // Reads the current flag on every click and stores its negation, so consecutive clicks
            // alternate the stored value and the label.
            boolean flag = instance.getFlag(AppConstants2.BUGOUT_SWITCH_KEY);
            instance.putBoolean(AppConstants2.BUGOUT_SWITCH_KEY, !flag);
            setBugoutTxt(!flag);
        });

        ClickThrottles.throttleClick(rl_clear_cache, o -> showClearAllCacheDialog(mContext));
        // The notification screen opens only after runAfterLogin allows it, and teenager mode is
        // checked inside that callback.
        ClickThrottles.throttleClick(rl_notifi, o -> ImageHelper.runAfterLogin(mContext, () -> {
            if (MainActivity.getTeenagerMode()) {
                TeenageModeActivity.start(mContext);
            } else {
                NoticeSettingActivity.startActivity(mContext);
            }
        }));
        ClickThrottles.throttleClick(mViewPrivacy, this2 -> {
            WebViewActivity.startActivity(mContext, "https://h5.reader.example/inc/agreement/protectionuserinfo.html");
        });
        ClickThrottles.throttleClick(rl_fankui, o -> WebViewActivity.startActivity(mContext, AppConstants.SERVICE_QQ_URL));

        ClickThrottles.throttleClick(rl_about, o -> AboutActivity.startActivity(mContext));

        // Only posts an UpdateEvent; the version check itself is left to whatever subscribes to
        // that event.
        ClickThrottles.throttleClick(rl_checkVersion, o -> EventBus.getDefault().post(new UpdateEvent()));

        ClickThrottles.throttleClick(tv_change_acount, o -> {
            if (MainActivity.getTeenagerMode()) {
                TeenageModeActivity.start(mContext);
            } else {
                PreLoginActivity.start(mContext);
            }
        });

        ClickThrottles.throttleClick(mVEvaluation, o -> {
            try {
                // The market: scheme asks an app store to open this package's page. If no
                // installed app handles it, startActivity throws and the catch below shows an
                // explanatory dialog instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(goMarket);
            } catch (Exception e) {
                Logger.e(e, "");
                DialogHelper.showConfirmDialog(mContext, "给我评价", "您当前未安装应用市场，无法使用该功能", "确定", (DialogInterface.OnClickListener) (di, i) -> {
                    di.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(di, i);
                }, null, null);
            }
        });

        setCacheSize();
        setNotiText();

        // If getVersionInfo fails, it yields an empty string and the label becomes the app name
        // followed by a single space.
        tv_showVersion.setText(getResources().getString(R.string.app_name) + " " + getVersionInfo());

        // Two different login checks are used. The ReaderApplication one gates the presenter
        // requests, and the UserSession one gates showing ll_login.
        if (ReaderApplication.getInstance().isLoggedIn()) {
            mPresenter.getAutoSubscribeList();
            mPresenter.getAutoVipStatus();
        }

        if (UserSession.getInstance().isLoggedIn()) {
            ll_login.setVisibility(View.VISIBLE);
        }

        // Hides the auto-VIP, notification and auto-subscribe rows while the stored teenager flag
        // is on.
        switchViewsVisible();

        // A logged-out user gets the switch reset and a status fetch once login completes. A
        // logged-in user with the switch off, which reflects the server's existStatus, gets the
        // expiry message. Only a checked switch sends setAutoVipStatus, and onCancelAutoOpenVip
        // unchecks it when the presenter reports the cancellation.
        ClickThrottles.throttleClick(mAutoOpenVip, o -> {
            if (!ReaderApplication.getInstance().isLoggedIn()) {
                mSBAutoOpenVip.setChecked(false);
                ImageHelper.runAfterLogin(mContext, () -> mPresenter.getAutoVipStatus());
            } else if (!mSBAutoOpenVip.isChecked()) {
                MessageUtils.showMessage("您的包月会员已过期，请续费后再设置");
            } else {
                mPresenter.setAutoVipStatus();
            }
        });
        ClickThrottles.throttleClick(mViewRecommend, o -> {
            // Flips the switch, toasts its new state and then saves it, so the stored value always
            // equals the switch after the click.
            if (mSwRecommend.isChecked()) {
                mSwRecommend.setChecked(false);
                MessageUtils.showMessage("个性化推荐已关闭~");
            } else {
                mSwRecommend.setChecked(true);
                MessageUtils.showMessage("个性化推荐已开启~");
            }
            PreferenceStore.getInstance().putBoolean("recommend_switch", mSwRecommend.isChecked());
        });
        ClickThrottles.throttleClick(rl_teenage_mode, v -> TeenageModeActivity.start(SettingActivity.this));
        // A missing "recommend_switch" key defaults to on.
        mSwRecommend.setChecked(PreferenceStore.getInstance().getBoolean("recommend_switch", true));
    }

    /**
     * Any failure in the package lookup is swallowed and returns an empty string rather than
     * throwing.
     */
    public String getVersionInfo() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void initDatas() {
        // After attaching, the presenter's results reach the show* methods below.
        mPresenter.attachView(this);
        refreshUserInfo(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public void showCacheSize(String size) {
        tv_cache_size.setText(size);
    }

    /**
     * The progress dialog is shown on the calling thread before the background work starts. On
     * success, setCacheSize requests a fresh size. The download manager then stops every download,
     * deletes the downloaded files and clears its database, matching the confirm dialog's warning
     * that downloaded audio is included.
     */
    public void clearAllCache(final Context context) {
        showDialog();
        // Deletion runs on the io scheduler. An error raised here hides the dialog and shows the
        // failure message to the user.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            try {
                // deleteDir also removes the cache directory itself, not only its contents.
                boolean flag = deleteDir(context.getCacheDir());
                // When external storage is mounted, flag also requires the external result.
                // The success message and the download cleanup then depend on both caches.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // Because deleteDir is called before "&& flag" is evaluated, the external
                    // cache is still deleted when the internal deletion already failed.
                    flag = deleteDir(context.getExternalCacheDir()) && flag;
                }
                hideDialog();
                if (flag) {
                    setCacheSize();
                    //停止所有的下载操作
                    AliyunDownloadManager.getInstance().stopDownLoadAllData();
                    //删除所有下载文件
                    AliyunDownloadManager.getInstance().deleteAllFile();
                    //删除下载列表数据库数据
                    AliyunDownloadManager.getInstance().getmDatabaseManager().deleteAll();

                    MessageUtils.showMessageInActivity(TAG, "缓存已清空");
                } else {
                    MessageUtils.showMessageInActivity(TAG, "缓存清空失败,请稍后重试");
                }
                // The emitted value is ignored by onNext; the emission only completes the stream.
                emitter.onNext("");
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String obj) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideDialog();
                        MessageUtils.showMessageInActivity(TAG, "缓存清空失败,请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Skipped while the activity is finishing, so no request is sent for a screen that is going
     * away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRefreshSettingActivityEvent(RefreshSettingActivityEvent event) {
        if (!isFinishing()) {
            mPresenter.getAutoSubscribeList();
        }
    }

    /**
     * A user-info change can affect both rows, so both the subscribe count and the VIP status are
     * requested again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRefreshUserInfoEvent(RefreshUserInfoEvent event) {
        if (!isFinishing()) {
            mPresenter.getAutoSubscribeList();
            mPresenter.getAutoVipStatus();
        }
    }

    @Override
    public void showAutoSubsribeList(AutoSubscribeListResult result) {
        // Replaces the on/off wording with a count; for example, totalNum 3 shows "3本".
        tv_subs_status.setText(result.totalNum + "本");
    }

    @Override
    public void showAutoVipStatus(AutoOpenVipStatusData autoOpenVipStatusResult) {
        // A response without data leaves the switch in its current state.
        AutoOpenVipStatusData.DataBean data = autoOpenVipStatusResult.data;
        if (data != null) {
            mSBAutoOpenVip.setChecked(data.existStatus);
        }
    }

    @Override
    public void onCancelAutoOpenVip(BaseBean baseBean) {
        mSBAutoOpenVip.setChecked(false);
        MessageUtils.showMessage("已经取消包月会员自动续费");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserIconEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against a presenter that was never injected.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeenagerModeChange(TeenagerModeChangedEvent event) {
        // Events that only report a password change leave row visibility untouched.
        if (!event.isChangePwd) {
            switchViewsVisible();
        }
    }

    private void switchViewsVisible() {
        // Visibility follows the stored "TEENAGERMODE" preference (default off), while the click
        // handlers above consult MainActivity.getTeenagerMode() instead.
        boolean teenagerMode = PreferenceStore.getInstance().getBoolean("TEENAGERMODE", false);
        tv_teenage_mode_status.setText(teenagerMode ? "已开启" : "未开启");
        mAutoOpenVip.setVisibility(teenagerMode ? View.GONE : View.VISIBLE);
        rl_notifi.setVisibility(teenagerMode ? View.GONE : View.VISIBLE);
        autosubs.setVisibility(teenagerMode ? View.GONE : View.VISIBLE);
    }
}
