/*
 * First step of composing a horn message. It lists content and style choices from the presenter,
 * previews the chosen text over a scrolling background, and hands the adapter's selection to
 * HornStep2Activity. The HornSendBean comes from the "myKits" extra; without it a new one is made
 * and filled by showMyKitsList. getHornInfo results reach showHornInfo, while errors swap in an
 * empty view with a retry button. isRefresh and isLoadFinish are cleared by both complete and
 * showError.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import lib.reader.common.utils.ImageLoadUtils;
import lib.reader.common.utils.ViewClickUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.HornData;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.MyKitsResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.HornSendSuccessEvent;
import com.ixneren.reader.ui.adapter.HornStep1Adapter;
import com.ixneren.reader.ui.contract.HornStep1Contract;
import com.ixneren.reader.ui.presenter.HornStep1Presenter;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HornStep1Activity extends BaseRVActivity<HornData.DataBean> implements HornStep1Contract.View {
    public static final String MYKITS = "myKits";
    /**
     * Hides the base class's mAdapter field. Code in this class uses this one, which is set in
     * configViews.
     */
    public HornStep1Adapter mAdapter;
    public TranslateAnimation mAnimation;
    @Bind(R.id.ll_empty)
    public LinearLayout mEmptyView;
    public HornSendBean mHornSendBean;
    public ArrayList<String> mImgUrlList;
    @Bind(R.id.iv_style_bg)
    public TextView mIvStyleBg;
    @Inject
    public HornStep1Presenter mPresenter;
    @Bind(R.id.next_step)
    public TextView mTvNextStep;
    @Bind(R.id.tv_click_retry)
    public TextView mTvRetry;
    /**
     * True while a pull-to-refresh request is running, which blocks repeat refreshes; complete and
     * showError reset it.
     */
    public boolean isRefresh = false;

    public static void startActivity(Context context, HornSendBean bean) {
        Intent intent = new Intent(context, HornStep1Activity.class);
        intent.putExtra("myKits", bean);
        context.startActivity(intent);
    }

    @Override
    public void complete() {
        dismissDialog();
        isLoadFinish = true;
        isRefresh = false;
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        mAdapter = new HornStep1Adapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Without a passed bean, kit details are fetched under a dialog and written into the new
        // bean by showMyKitsList.
        if (mHornSendBean == null) {
            mHornSendBean = new HornSendBean();
            showDialog();
            mPresenter.getMyKitsList();
        }
        // showMyKitsList later fills the fields of this same mHornSendBean object.
        mAdapter.setMyKits(mHornSendBean);
        // mAnimation is built in initDatas, which must run before this.
        mIvStyleBg.startAnimation(mAnimation);
        // The listener gets an image URL and a text. An empty URL uses the default drawable;
        // otherwise the image loads asynchronously and falls back to the default on a null result.
        mAdapter.setStyleChangeListener((s, s1) -> {
            mIvStyleBg.setText(s1);
            if (TextUtils.isEmpty(s)) {
                mIvStyleBg.setBackground(getResources().getDrawable(R.drawable.horn_moren));
            } else {
                ImageLoadUtils.loadDrawable(mContext, s, new SampleProgressObserver<Drawable>() {
                    @Override
                    public void onNext(Drawable drawable) {
                        if (drawable != null) {
                            HornStep1Activity.this.mIvStyleBg.setBackground(drawable);
                        } else {
                            HornStep1Activity activity = HornStep1Activity.this;
                            activity.mIvStyleBg.setBackground(activity.getResources().getDrawable(R.drawable.horn_moren));
                        }
                    }
                });
            }
        });
        // Retry reloads only the horn info, not the kit list.
        ViewClickUtils.setOnClick(mTvRetry, o -> {
            showDialog();
            mPresenter.getHornInfo();
        });
        // Passes whatever selection the adapter holds at the moment of the click.
        ViewClickUtils.setOnClick(mTvNextStep, o -> HornStep2Activity.startActivity(mContext, mAdapter.getHornInfo()));
        mPresenter.getHornInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(HornSendSuccessEvent event) {
        finish();
    }

    @Override
    public void initDatas() {
        mHornSendBean = (HornSendBean) getIntent().getSerializableExtra("myKits");
        mPresenter.attachView(this);
        // Scrolls the style background horizontally from right to left
        mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0F, Animation.RELATIVE_TO_PARENT, -1.0F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
        LinearInterpolator interpolator = new LinearInterpolator();
        mAnimation.setInterpolator(interpolator);
        // RELATIVE_TO_PARENT makes x run from one parent width right to one width left.
        // Each pass takes 10 s and repeats 1024 times.
        mAnimation.setRepeatCount(1024);
        mAnimation.setDuration(10000L);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("\u53d1\u5e03\u5587\u53ed");
    }

    @Override
    public void onDestroy() {
        // The background animation is stopped before the base teardown runs.
        mIvStyleBg.clearAnimation();
        super.onDestroy();
        RxPresenter mPresenter = this.mPresenter;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Ignores refreshes that come before configViews has built the adapter.
        if (mAdapter == null) {
            return;
        }
        // Drops a refresh while another is still pending.
        if (isRefresh) {
            return;
        }
        isRefresh = true;
        mPresenter.getHornInfo();
    }

    @Override
    public void setupActivityComponent(AppComponent component) {
        component.inject(this);
    }

    @Override
    public void showError(Exception e) {
        dismissDialog();
        isRefresh = false;
        isLoadFinish = true;
        mRecyclerView.setRefreshing(false);
        // An error swaps the list for the empty view with its retry button.
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showHornInfo(HornData data) {
        // Success reverses the error state: the list comes back and the empty view hides.
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.setDatas(data);
        // The preview starts from the first content entry and the first style image, so both lists
        // must be non-empty or get(0) throws.
        mIvStyleBg.setText(data.data.content.lists.get(0).content);
        mImgUrlList = new ArrayList<>();
        // Collects every style image URL in list order.
        for (int i = 0; i < data.data.style.lists.size(); i++) {
            mImgUrlList.add(data.data.style.lists.get(i).img);
        }
        ImageLoadUtils.loadDrawable(mContext, data.data.style.lists.get(0).img, new SampleProgressObserver<Drawable>() {
            @Override
            public void onNext(Drawable drawable) {
                if (drawable != null) {
                    HornStep1Activity.this.mIvStyleBg.setBackground(drawable);
                } else {
                    HornStep1Activity activity = HornStep1Activity.this;
                    activity.mIvStyleBg.setBackground(activity.getResources().getDrawable(R.drawable.horn_moren));
                }
            }
        });
    }

    @Override
    public void showMyKitsList(MyKitsResult result) {
        dismissDialog();
        // hornCount becomes the number of kits, and the first kit supplies the expiry and user id.
        // With an empty list, those two fields keep their old values.
        mHornSendBean.hornCount = result.data.size();
        if (result.data.size() > 0) {
            mHornSendBean.horn_time = result.data.get(0).expire_at;
            mHornSendBean.horn_user_id = result.data.get(0).horn_user_id;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_hornstep1;
    }

    @Override
    public void onItemClick(int i) {}
}
