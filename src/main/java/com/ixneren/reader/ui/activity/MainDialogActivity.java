/*
 * Decides whether a tab pop-up taken from the shared config's alert list should appear for the tab
 * at position pos, and otherwise asks for an ad pop-up by posting an EventBus message. An alert
 * qualifies by time window, location, user type, user tag group and two preference flags: one per
 * day for normal alerts, one ever for new-user alerts. Its cover image is downloaded first. The
 * fragment is added under the tag "main_dialog" only if that tab is still current and no such
 * fragment exists. The fragment reads its AlertData from arguments, shows the cover, and reports
 * one analytics event per view, named after the button that ended it.
 */
package com.ixneren.reader.ui.activity;

import androidx.annotation.Nullable;

import android.app.DialogFragment;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util2.ChannelUtils;
import app.util.DateUtils2;
import app.util2.ImageLoader2;
import app.util2.PreferenceStore;
import app.util2.UserSession;
import app.analytics.AnalyticsReporter;
import app.util.time.TimeParser;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.AlertData;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.statistics.AppDialogEvent;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.orhanobut.logger.Logger;
import com.belsara.gluepudding.ad.ADHomeTabDialogMessage;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class MainDialogActivity extends DialogFragment {


    @Bind(R.id.main_dialog_image_iv)
    public ImageView mainDialogImageIv;
    @Bind(R.id.main_dialog_close_iv)
    public ImageView mainDialogCloseIv;

    public AlertData alertData;
    public AppDialogEvent appDialogEvent;
    public boolean isSendStatistics;


    /**
     * Returns true when a config alert matched and its download was started, or when the new-user
     * gift case is due; false lets startActivity fall back to the ad message. A true result does
     * not mean a dialog appears, because the download callback can still skip it.
     */
    public static boolean showLocalDialog(MainActivity mainActivity, int pos) {
        if (MainActivity.showNewUserDialog) {
            return false;
        }

        // The first three checks bail out for a pending new-user dialog, an unfinished user guide,
        // or channel login states, so no alert and no ad is requested.
        PreferenceStore sp = PreferenceStore.getInstance();
        if (!sp.getBoolean("user_guide")) {
            return false;
        }
        if (ChannelUtils.hasChannel()) {
            if (!UserSession.getInstance().isLoggedIn()) {
                return false;
            }
        }
        if (ChannelUtils.isUserLoggedIn()) {
            return false;
        }


        if (!ReaderApplication.getInstance().isLoggedIn()) {

            if (MainActivity.sCommonConfigData != null && MainActivity.sCommonConfigData.data != null) {
                boolean isShow = true;

                if (MainActivity.sCommonConfigData.data.newUserPresent != null) {
                    long lastShowTimeNotLogin = PreferenceStore.getInstance().getLong("ShowGiftDialogNoLogin", 0);
                    long lastShowTimeLogin = PreferenceStore.getInstance().getLong("ShowGiftDialogLogin", 0);
                    boolean isToday1 = DateUtils.isToday(lastShowTimeNotLogin);
                    // b is true when the not-logged-in gift was shown today, or the logged-in gift
                    // was ever shown. With both stored times at 0, b is false and the method
                    // returns true without starting any download.
                    boolean b = (lastShowTimeNotLogin != 0 && isToday1) || lastShowTimeLogin != 0;
                    if (b) {
                        isShow = false;
                    }

                    if (isShow) {
                        return true;
                    }
                }
            }
        }

        long loadtime = System.currentTimeMillis();
        if (MainActivity.sCommonConfigData != null && MainActivity.sCommonConfigData.data != null && MainActivity.sCommonConfigData.data.alert != null) {
            for (final CommonConfigData.DataBean.AlertBean alertBean : MainActivity.sCommonConfigData.data.alert) {
                final long start = TimeParser.parseTimestamp(alertBean.startTime);
                final long end = TimeParser.parseTimestamp(alertBean.endTime);
                String location = alertBean.location;
                final int userType = alertBean.userType;
                final int showType = alertBean.showType;
                int userTypes = MainActivity.getUserType();

                // Start is exclusive, and an end of 0 or less means the alert never expires;
                // location must mention pos as text.
                if (loadtime > start && (loadtime < end || end <= 0) && !TextUtils.isEmpty(location) && location.contains("" + pos)) {
                    // userType 0 targets every user; any other value must equal
                    // MainActivity.getUserType().
                    if (userType != 0 && userType != userTypes) {
                        continue;
                    }
                    // This key has no date, so a new-user alert (userType 1, showType 2) is shown
                    // at most once per user, alert id and position.
                    String newUserKey = UserSession.getInstance().getUserId() + "newUser_alert" + alertBean.id + "pos" + pos;
                    //判断新用户弹窗
                    if (userType == 1 && showType == 2) {
                        if (PreferenceStore.getInstance().getBoolean(newUserKey)) {
                            continue;
                        }
                    }
                    //normal
                    String normalAlertKey = UserSession.getInstance().getUserId() + "nomal_alert" + alertBean.title + DateUtils2.today() + pos;

                    if (PreferenceStore.getInstance().getBoolean(normalAlertKey)) {
                        continue;
                    }


                    if (!TextUtils.isEmpty(alertBean.tags)) {
                        if (TextUtils.isEmpty(MainActivity.USER_GROUP)) {
                            continue;
                        }
                        // Any one group from the '#'-separated USER_GROUP found inside tags is
                        // enough. Example: USER_GROUP "a#b" with tags "b,c" matches through "b";
                        // an empty USER_GROUP skips every tagged alert.
                        String[] tagsList = MainActivity.USER_GROUP.split("#");
                        boolean match = false;
                        for (String s : tagsList) {
                            boolean contains = alertBean.tags.contains(s);
                            if (contains) {
                                match = true;
                            }
                        }
                        if (!match) {
                            continue;
                        }
                    }

                    // The show event is reported as soon as the download starts, before the
                    // callback decides whether the dialog is actually added.
                    AppDialogEvent appDialogEvent = new AppDialogEvent();
                    appDialogEvent.Channel = "Android";
                    appDialogEvent.dialogId = alertBean.id;
                    appDialogEvent.fromDialog = "AppTabDialog_" + pos;
                    appDialogEvent.dialogButtonName = "AppTabDialog_" + pos + "_show";
                    appDialogEvent.title = alertBean.title;
                    AnalyticsReporter.getInstance().trackDialogEvent("APP_TAB_DIALOG_SHOW", appDialogEvent);

                    // onNext runs after the loop has already returned true, so the tab and
                    // duplicate checks below use the state at download completion.
                    ImageLoader2.downloadImage(mainActivity, alertBean.cover, new SampleProgressObserver<String>() {

                        @Override
                        public void onNext(String fileName) {
                            AlertData alertData = new AlertData(alertBean.id, alertBean.title, alertBean.location, alertBean.urlType, alertBean.bookId, alertBean.url, alertBean.bookList, "0", alertBean.startTime, alertBean.endTime, alertBean.cover, alertBean.tags, "" + pos, alertBean.target);
                            alertData.cover = fileName;

                            DialogFragment mainDialog = MainDialogActivity.newInstance(alertData);

                            // Maps the current tab index onto the 1-based pos. Index 0 becomes 1
                            // and index 1 becomes 2; above 1, the index gains 1 unless an activity
                            // tab exists, in which case it is kept (3 stays 3) and index 2 shows
                            // nothing.
                            int currentTab = mainActivity.getCurrentTab();
                            if (currentTab > 1) {
                                if (mainActivity.isHasActivityTab()) {
                                    if (currentTab == 2) {
                                        return;
                                    }

                                } else {
                                    currentTab = currentTab + 1;
                                }
                            } else {
                                currentTab = currentTab + 1;
                            }
                            if (pos != currentTab) {
                                return;
                            }
                            // Another dialog may have been added while this image downloaded; at
                            // most one "main_dialog" is shown at a time.
                            if (mainActivity.getFragmentManager().findFragmentByTag("main_dialog") != null) {
                                return;
                            }
                            //此处判断是否真的显示

                            if (userType == 1 && showType == 2) {
                                PreferenceStore.getInstance().putBoolean(newUserKey, true);
                            } else {
                                PreferenceStore.getInstance().putBoolean(normalAlertKey, true);
                            }


                            MainActivity.lastShowMaintDialogTime = System.currentTimeMillis();

                            // commitAllowingStateLoss lets the add go through even if the activity
                            // has already saved its state when the download finishes.
                            mainActivity.getFragmentManager().beginTransaction().add(mainDialog, "main_dialog").commitAllowingStateLoss();
                        }
                    });

                    // Only the first matching alert is tried, even if its dialog is later skipped
                    // in the callback.
                    return true;//跳出
                }

            }
        }


        return false;


    }

    /**
     * Entry point for a tab. The ad message is posted only when no local dialog was started and
     * the "ad_" flag for today is unset; this method reads that flag but never writes it.
     */
    public static void startActivity(MainActivity activity, int pos) {

        if (activity.getFragmentManager().findFragmentByTag("main_dialog") != null) {
            return;
        }
        //1显示本地弹窗
        if (showLocalDialog(activity, pos)) {

        } else {
            PreferenceStore sp = PreferenceStore.getInstance();

            String key = "ad_" + DateUtils2.today();
            boolean e = sp.getBoolean(key);
            if (e) {
                return;
            }
            ADHomeTabDialogMessage message = new ADHomeTabDialogMessage();
            EventBus.getDefault().post(message);


        }


    }

    /**
     * The AlertData travels in the arguments under "alertData" and is read back in initData.
     */
    public static MainDialogActivity newInstance(AlertData data) {

        MainDialogActivity fragment = new MainDialogActivity();
        Bundle args = new Bundle();
        args.putParcelable("alertData", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The transparent window background leaves only the inflated image and close button
        // visible.
        View rootView = inflater.inflate(R.layout.activity_main_dialog, null);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ButterKnife.bind(this, rootView);
        // Reset for each new view, so each display reports its event once.
        this.isSendStatistics = false;

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dismissing without a click still reports, using the default "_close" button name set in
        // initData.
        this.sendStatistics();
        super.onDestroyView();
    }


    @OnClick({R.id.main_dialog_close_iv, R.id.main_dialog_image_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_dialog_close_iv:
                // The button name is overwritten before reporting, because the event is sent only
                // once per view.
                appDialogEvent.dialogButtonName = "AppTabDialog_" + alertData.clickTab + "_close";
                sendStatistics();
                dismiss();
                break;
            case R.id.main_dialog_image_iv:
                appDialogEvent.dialogButtonName = "AppTabDialog_" + alertData.clickTab + "_click";
                // The click is recorded under the title plus today's date before leaving the
                // dialog.
                PreferenceStore.getInstance().putBoolean(alertData.title+ DateUtils2.today(),true);
                jumpToTarget();
                // jumpToTarget has already dismissed the dialog; the isSendStatistics guard makes
                // sure only the first of this call and onDestroyView reports.
                sendStatistics();
                break;
        }
    }


    /**
     * Without AlertData the dialog stays open, since dismiss is reached only after the target is
     * parsed.
     */
    private void jumpToTarget() {
        if (alertData == null) {
            return;
        }
        TypeParse.parseTarget(getActivity(), alertData.target);
        dismiss();

    }

    private void sendStatistics() {
        if (!this.isSendStatistics) {
            this.isSendStatistics = true;
            AnalyticsReporter.getInstance().trackDialogEvent("AppTabDialog", this.appDialogEvent);
        }
    }

    /**
     * Runs from onViewCreated, after ButterKnife has bound the image view in onCreateView. cover
     * holds the local file name set by the download callback.
     */
    private void initData() {
        alertData=getArguments().getParcelable("alertData");
        if (alertData == null) {
            return;
        }
        mainDialogImageIv.setImageBitmap(ImageLoader2.loadBitmap(alertData.cover));
        this.appDialogEvent = new AppDialogEvent();
        this.appDialogEvent.Channel = "Android";
        this.appDialogEvent.dialogId = alertData.id;
        this.appDialogEvent.title = alertData.title;
        this.appDialogEvent.fromDialog = "AppTabDialog_" + alertData.clickTab;
        this.appDialogEvent.dialogButtonName = "AppTabDialog_" + alertData.clickTab + "_close";

        // Channel starts as "Android" and is replaced by the CHANNEL_NAME manifest metadata; if
        // the package lookup throws, the default stays.
        try {
            ApplicationInfo info = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
            this.appDialogEvent.Channel = info.metaData.getString("CHANNEL_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e, "");
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments().getBoolean("isAuto", false);
        initData();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }


}
