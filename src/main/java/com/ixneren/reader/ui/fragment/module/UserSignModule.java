/*
 * Bookshelf header showing the user's sign-in state, the day count and a daily recommended book.
 * configViews injects and attaches the presenter, registers for EventBus, wires the sign button
 * and calls onRefresh; the presenter answers through showSignInfo, showNewSignInfo, showError and
 * complete. The button click and a posted UserSignEvent both run sign(), which records analytics
 * and opens a sign detail screen. onDestroyView undoes the registration and detaches the
 * presenter.
 */
package com.ixneren.reader.ui.fragment.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;

import app.ui.task.PreLoginTask;
import app.ui.task.UserInfoTask;
import app.util2.ChannelUtils;
import app.util2.ClickThrottles;
import app.util2.ImageHelper;
import app.util2.UserSession;
import app.analytics.AnalyticsReporter;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.NewUserSignInfoResult;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.UserSignEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SignDetailNewUserActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.contract.MainActivityContract;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;
import com.ixneren.reader.ui.fragment.module.contract.UserSignModuleContract;
import com.ixneren.reader.ui.fragment.module.presenter.UserSignModulePresenter;

import java.util.Properties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSignModule extends BaseModule implements UserSignModuleContract.View {

    @Bind(R.id.cl_book0)
    public View cl_book;
    @Bind(R.id.iv_cover)
    public ImageView iv_cover;
    @Bind(R.id.tv_bookname)
    public TextView tv_bookname;
    @Bind(R.id.tv_sub_title)
    public TextView tv_sub_title;
    @Bind(R.id.tv_sign)
    public TextView tv_sign;
    @Bind(R.id.tv_sign_day)
    public TextView tv_total_sign_day_count;

    @Bind(R.id.tv_total_sign_tip)
    public TextView tv_total_sign_tip;

    @Bind(R.id.rl_sign_parent)
    public ViewGroup mRLSign;

    @Inject
    public UserSignModulePresenter mPresenter;


    @Override
    public int getLayoutResId() {
        return R.layout.bookshelf_top_layout;
    }

    @Override
    public void configViews() {
        // Injection must come before attachView, since mPresenter is null until then.
        ReaderApplication.getInstance().getAppComponent().inject(this);
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);
        // The click passes null because sign() does not read its event argument.
        ClickThrottles.throttleClick(tv_sign, o -> sign(null));
        // Runs last because it uses the presenter and the bound views.
        onRefresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs the register in configViews, so each recreated view can register again.
        EventBus.getDefault().unregister(this);
        if (null != mPresenter) {
            mPresenter.detachView();
        }
    }

    public void onRefresh() {
        // A user id above zero counts as logged in; the new-user flag equal to 1 picks the
        // consecutive-days request and tip, any other value the cumulative one.
        if (UserSession.getInstance().getUserId() > 0) {
            tv_total_sign_day_count.setVisibility(View.VISIBLE);
            if (MainActivity.getNewUserFlag() == 1) {
                mPresenter.getNewSignInfo();
                tv_total_sign_tip.setText("连续签到");
            } else {
                mPresenter.getSignInfo();
                tv_total_sign_tip.setText("累计签到");
            }

        } else {
            tv_sign.setText("签到");
            tv_sign.setSelected(false);
            tv_total_sign_day_count.setVisibility(View.GONE);
        }
    }

    /**
     * Without a channel the view shows only when ChannelUtils reports no login; with a channel it
     * shows only when the session is logged in but ChannelUtils reports no login.
     */
    private void configCPSViews(View view) {
        if (!ChannelUtils.hasChannel()) { //普通用户
            if (ChannelUtils.isUserLoggedIn()) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        } else { //渠道用户
            if (UserSession.getInstance().isLoggedIn() && !ChannelUtils.isUserLoggedIn()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void onShow() {
        configCPSViews(mRLSign);
    }


    public void setRecommendData(UserBookshelf mRecommendData) {
        // A null result leaves the current cover and texts untouched.
        if (mRecommendData == null) return;
        String cover = "";
        String bookname = "";
        String sub_title = "";
        final UserBookshelf.DataBean.RecommendDaily mRecommendDaily = mRecommendData.data.getDailyRecommend();
        // Without a daily recommend the texts are set to empty strings and the earlier click
        // handler on cl_book stays in place.
        if (mRecommendDaily != null) {
            // Keeps the recommend object on the cover view under the app's mark tag key.
            iv_cover.setTag(ReaderApplication.markViewTagKey, mRecommendDaily);
            cover = mRecommendDaily.cover;
            bookname = mRecommendDaily.title;
            sub_title = mRecommendDaily.sub_title;
            ClickThrottles.throttleClick(cl_book,
                    v -> TypeParse.parseTarget(getSupportActivity(), mRecommendDaily.target));
        }
        Glide.with(mContext)
                .load(cover).placeholder(R.drawable.default_cover).into(iv_cover);
        tv_bookname.setText(bookname);
        tv_sub_title.setText(sub_title);
    }

    @Override
    public void showError(Exception e) {
        // Errors are forwarded to a BookshelfListModule parent so it can display them, whatever
        // this module does next.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BookshelfListModule) {
            ((BookshelfListModule) parentFragment).showError(e);
        }
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            // For error code 34006 the module falls back to the regular sign info request and the
            // cumulative tip, whichever request failed.
            if (code == 34006) {
                mPresenter.getSignInfo();
                tv_total_sign_tip.setText("累计签到");
            }
        }

    }

    @Override
    public void complete() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BookshelfListModule) {
            ((BookshelfListModule) parentFragment).complete();
        }

    }


    @Override
    public void showSignInfo(SignBookShelfDataBean bean) {
        if (null == bean) return;
        // day_coupon equal to 1 marks today as signed; any other value shows the unsigned label.
        if (bean.data.day_coupon == 1) { //已签到
            tv_sign.setText("已签");
            tv_sign.setSelected(true);
        } else { //未签到
            tv_sign.setText("签到");
            tv_sign.setSelected(false);
        }
        tv_total_sign_day_count.setText(String.valueOf(bean.data.day));
        ((MainActivityContract.View) getActivity()).setExitDiaogText(bean);
    }

    @Override
    public void showNewSignInfo(NewUserSignInfoResult result) {
        if (null == result) return;
        // Mirrors showSignInfo using is_sign and sign_num, but leaves the exit dialog text
        // untouched.
        if (result.data.is_sign == 1) { //已签到
            tv_sign.setText("已签");
            tv_sign.setSelected(true);
        } else { //未签到
            tv_sign.setText("签到");
            tv_sign.setSelected(false);
        }
        tv_total_sign_day_count.setText(String.valueOf(result.data.sign_num));
    }

    /**
     * Returns the label text, which onRefresh and the show methods set to the signed or unsigned
     * wording.
     */
    public String getSignStatus() {
        return tv_sign.getText().toString();
    }

    public View getSignView() {
        return mRLSign;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sign(UserSignEvent event) {
        // The label text decides both the selected state and which button name is tracked, so it
        // must match the unsigned text set in onRefresh and the show methods exactly.
        if (tv_sign.getText().toString().equals("签到")) {
            tv_sign.setSelected(false);
            AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                    new ButtonClickEvent("shujia", "quqiandao"));
        } else {
            tv_sign.setSelected(true);
            AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                    new ButtonClickEvent("shujia", "yiqiandao"));
        }
        // The C04 click event and the screen launch are handed to runAfterTasks together with a
        // PreLoginTask and a UserInfoTask; the new-user flag chooses between the two sign detail
        // screens.
        ImageHelper.runAfterTasks(mContext, () -> {
            Properties kvs = new Properties();
            kvs.setProperty("eventid", "C04");
            AnalyticsReporter.getInstance().trackKvEvent("click", kvs);
            if (MainActivity.getNewUserFlag() == 1) {
                SignDetailNewUserActivity.statActivity(mContext);
            } else {
                SignDetailsActivity.
                        startSignActivity(mContext, BookshelfFragmentNew.class.getName());
            }

        }, new PreLoginTask(mContext, 3), new UserInfoTask(mContext, true));


    }
}
