package com.ixneren.reader.ui.main_fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.event.NewNotificationEvent;
import com.ixneren.reader.event.RefreshUserInfoEvent;
import com.ixneren.reader.net.userInfo.UserInfoRequest;
import com.ixneren.reader.ui.PublicWebViewActivity;
import com.ixneren.reader.ui.UserChargeActivity;
import com.ixneren.reader.ui.UserMonthlyDetailActivity;
import com.ixneren.reader.ui.UserSettingsActivity;
import com.ixneren.reader.ui.dialog.UserLoginDialog;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.IntentFactory;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.reader.ui.util.Stat;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.entity.Account;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.selnoLin.PullToRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile tab. It shows the current account and keeps the message red dot in step with the
 * "redDot" preferences file. User info is reloaded on pull-to-refresh, on MessageCenter messages
 * 4124/4125 and on RefreshUserInfoEvent.
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {

    private ImageView face;
    private TextView userName;
    private TextView accountName;
    private TextView accountKb;
    private TextView vip_endDate;
    private TextView tv_dredgeOrRenew;
    private PullToRefreshLayout refreshLayout;
    private ImageView msgDot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.user_center_info, null);
        // sp is only assigned after init(), so nothing reached from init() may read it. onClick,
        // onResume and the notification subscriber all rely on view creation having finished.
        MessageCenter.addNewObserver(mHandler);
        EventBus.getDefault().register(this);
        init(inflate);
        // The dot state is persisted so that a notification marked while the view was gone still
        // shows. The default false means no dot until one arrives.
        sp = getActivityContext().getSharedPreferences("redDot", getActivityContext().MODE_PRIVATE);
        boolean dotIsShow = sp.getBoolean("dotIsShow", false);
        if (dotIsShow) {
            msgDot.setVisibility(View.VISIBLE);
        } else {
            msgDot.setVisibility(View.GONE);
        }
        return inflate;
    }

    private void init(View inflate) {
        refreshLayout = (PullToRefreshLayout) inflate.findViewById(R.id.refresh_view);
        View head = inflate.findViewById(R.id.rl_head_userInfo);
        face = (ImageView) inflate.findViewById(R.id.iv_user_face);
        userName = (TextView) inflate.findViewById(R.id.tv_userName);
        accountName = (TextView) inflate.findViewById(R.id.tv_accountName);
        accountKb = (TextView) inflate.findViewById(R.id.tv_account_kb);
        vip_endDate = (TextView) inflate.findViewById(R.id.tv_vip_endDate);
        tv_dredgeOrRenew = (TextView) inflate.findViewById(R.id.tv_dredgeOrRenew);
        RelativeLayout msgBtn = (RelativeLayout) inflate.findViewById(R.id.tv_userMsgCenter_btn);
        msgDot = (ImageView) inflate.findViewById(R.id.iv_userMsg_icon);
        View seqBtn = inflate.findViewById(R.id.tv_seq_btn);
        View userAccountBtn = inflate.findViewById(R.id.v_user_account);
        View userVipBtn = inflate.findViewById(R.id.rl_user_vip);
        View bookCommentBtn = inflate.findViewById(R.id.v_user_bookComment);
        View setBtn = inflate.findViewById(R.id.v_user_set);

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        head.setOnClickListener(this);
        msgBtn.setOnClickListener(this);
        seqBtn.setOnClickListener(this);
        userAccountBtn.setOnClickListener(this);
        userVipBtn.setOnClickListener(this);
        bookCommentBtn.setOnClickListener(this);
        setBtn.setOnClickListener(this);

        // This is the first fetch. The views keep their layout defaults until it succeeds, because
        // getData() runs only on the success path.
        load();
    }

    private Account account;

    /**
     * Fetches fresh user info for the cached account. Every outcome ends the pull-to-refresh, with
     * 0 for success and 1 for failure, so the spinner never stays open.
     */
    private void load() {
        account = GlobalApp.getInstance().getAccountUtil().getAccount();
        UserInfoRequest request = new UserInfoRequest();
        request.setTokenId(account.getUserTokenId());
        request.setMyName(account.getNickName());
        getSpiceManager().execute(request, new RequestListener<UserInfoRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                refreshLayout.refreshFinish(1);
                Toast.makeText(getActivityContext(), "网络异常,请稍候重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(UserInfoRequest.Response response) {
                if (response != null && response.isSuccess()) {
                    // A successful response with no user data keeps the previous account and
                    // leaves the views as they are, but still finishes the refresh as a success.
                    if (response.getUserData() != null) {
                        account = response.getUserData();
                        // The refreshed account is stored globally so that other screens see it.
                        GlobalApp.getInstance().getAccountUtil().setLastAccout(account);
                        getData();
                    }
                    refreshLayout.refreshFinish(0);
                } else {
                    refreshLayout.refreshFinish(1);
                    Toast.makeText(getActivityContext(), "网络异常,请稍候重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getData() {
        if (account != null) {
            userName.setText(account.getNickName());
            // Renewal state needs both isMonthly and a non-empty expiry. A monthly account with
            // expiry "X" shows "X到期" and "续费". A monthly account with an empty expiry falls back
            // to "全站免费看" and "开通", the same as a non-monthly one.
            vip_endDate.setText((account.isMonthly() && account.getStrExpiredDate() != null && !account.getStrExpiredDate().equalsIgnoreCase("") ? (account.getStrExpiredDate() + "到期") : ("全站免费看")));
            tv_dredgeOrRenew.setText(account.isMonthly() && account.getStrExpiredDate() != null && !account.getStrExpiredDate().equalsIgnoreCase("") ? "续费" : "开通");
            accountKb.setText("余额:" + account.getBlance() + "K币");
            String faceUrl = account.getHeadUrl();
            if (!TextUtils.isEmpty(faceUrl)) {
                LoadImageUtil.loadStringCirle(getActivityContext(), faceUrl, face);
            } else {
                face.setImageResource(R.drawable.icon_user_face);
            }
            // The login name comes from local settings, not from the response. When it is empty
            // the label is cleared, so a previous value does not linger.
            String userLoginName = new SystemSettingSharedPreferencesUtils(getActivityContext()).getUserLoginName();
            if (TextUtils.isEmpty(userLoginName)) {
                accountName.setText("");
            } else {
                accountName.setText(userLoginName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_seq_btn:
                startActivity(PublicWebViewActivity.gotoWebViewActivity(getActivityContext(), "http://www.reader.example/fragment/3/3683.html", "帮助中心", true, false));
                break;
            case R.id.tv_userMsgCenter_btn:
                Stat.onClickMsgCenter(getActivityContext());
                // The dot is cleared both on screen and in preferences, so onResume does not bring
                // it back.
                if (msgDot.getVisibility() == View.VISIBLE) {
                    msgDot.setVisibility(View.GONE);
                    sp.edit().putBoolean("dotIsShow", false).commit();
                }
                startActivity(PublicWebViewActivity.gotoWebViewActivity(getActivityContext(), "http://h5.reader.example/h5/user/messages.action", "我的消息", false, false));
                break;
            case R.id.rl_head_userInfo:
                Stat.onClickUserMain(getActivityContext());
                // getUcId2() must hold a decimal integer string, since parseInt throws on anything
                // else.
                startActivity(IntentFactory.createPersonalPageIntent(getActivityContext(), Integer.parseInt(account.getUcId2())));
                break;
            case R.id.v_user_account:
                Stat.onClickUserRecharge(getActivityContext());
                startActivity(UserChargeActivity.InstanceForNewGroup(getActivityContext(), ""));
                break;
            case R.id.rl_user_vip:
                Stat.onClickUserVip(getActivityContext());
                // The monthly detail screen needs a login. Without one, the login dialog opens and
                // no activity is started.
                if (!GlobalApp.getInstance().getAccountUtil().isLogined()) {
                    UserLoginDialog.getInstance().showLoginDialog(getActivityContext());
                } else {
                    startActivity(UserMonthlyDetailActivity.startForNewCroup(getActivityContext(), UserMonthlyDetailActivity.class));
                }
                break;
            case R.id.v_user_bookComment:
                Stat.onClickUserComment(getActivityContext());
                startActivity(PublicWebViewActivity.gotoWebViewActivity(getActivityContext(), "http://h5.reader.example/h5/user/comment.action", "我的评论", false, false));
                break;
            case R.id.v_user_set:
                Stat.onClickUserSet(getActivityContext());
                startActivity(UserSettingsActivity.Instance(getActivityContext()));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MessageCenter.removeObserver(mHandler);
    }

    private SharedPreferences sp;

    /**
     * The flag may have changed while this screen was hidden. The stored preference decides the
     * dot's visibility, not the view's previous state.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean dotIsShow = sp.getBoolean("dotIsShow", false);
        if (dotIsShow) {
            msgDot.setVisibility(View.VISIBLE);
        } else {
            msgDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // consume msg: reload user info on messages 4124 / 4125
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // The handler is bound to the main looper, so load() and its view updates run on the UI
        // thread whichever thread sends the message.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4124 || msg.what == 4125) {
                load();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserInfoEvent event) {
        if (event != null) {
            load();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewNotificationEvent event) {
        // This sets both the view and the stored flag, so the dot survives the view being rebuilt
        // until the message center is opened.
        if (event != null) {
            msgDot.setVisibility(View.VISIBLE);
            sp.edit().putBoolean("dotIsShow", true).commit();
        }
    }

}
