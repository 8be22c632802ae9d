/*
 * Shows new-user gift books as a paged carousel, loading them through the injected presenter and
 * switching between the pager and an error layout. configViews sets up the pager, its adapter and
 * the click handlers, then starts a load only when the network is available. The presenter answers
 * through showRecommendBooks, showError or complete, and each of these dismisses the loading
 * dialog. initDatas attaches this view to the presenter and onDestroy detaches it.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.MessageUtils;
import app.util2.NetworkUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.statistics.RecommendBooksBean;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.ui.adapter.NewUserGiftPagerAdapter;
import com.ixneren.reader.ui.contract.NewUserRecommendBooksContract;
import com.ixneren.reader.ui.presenter.NewUserRecommendBooksPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 新用户福利页面
 */
public class NewUserRecommendBooksActivity extends BaseActivity implements NewUserRecommendBooksContract.View {
    @Inject
    public NewUserRecommendBooksPresenter mPresenter;

    @Bind(R.id.vp_gift_books)
    public ViewPager mVpGiftBooks;
    @Bind(R.id.tv_view_more_books)
    public TextView mTvViewMoreBooks;
    @Bind(R.id.iv_close_gift)
    public ImageView mIvClose;
    @Bind(R.id.rl_emptyview)
    public RelativeLayout mRlNetError;
    @Bind(R.id.tv_retry)
    public TextView mTvRetry;

    public NewUserGiftPagerAdapter mNewUserGiftPagerAdapter;

    public static void startActivity(Context context){
        Intent intent = new Intent(context, NewUserRecommendBooksActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_newusergift;
    }

    @Override
    public void initToolBar() {

    }

    /**
     * Shows the loading dialog before asking the presenter, so each answer back through complete,
     * showError or showRecommendBooks has to dismiss it.
     */
    private void reFreshData(){
        showDialog();
        mPresenter.getRecommendBooks();
    }

    @Override
    public void configViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps up to three pages on each side of the current one attached, with a 50 px gap
        // between pages.
        mVpGiftBooks.setOffscreenPageLimit(3);
        mVpGiftBooks.setPageMargin(50);
        // Shrinks pages vertically by the square of their distance from the centre: position 0
        // keeps scale 1.0, position ±0.5 gives 1 - 0.25*0.2 = 0.95, and position ±1 gives 0.8.
        mVpGiftBooks.setPageTransformer(true, (page, position) -> {
            float temp = Math.abs(position);
            page.setScaleY(1.0F - (float) (temp*temp*0.2));
        });
        mNewUserGiftPagerAdapter = new NewUserGiftPagerAdapter(getSupportFragmentManager());
        mVpGiftBooks.setAdapter(mNewUserGiftPagerAdapter);

        // Closes this screen first, then posts a ChangeTabEvent(2, 0) on the default EventBus for
        // its subscribers.
        ClickThrottles.throttleClick(mTvViewMoreBooks, v -> {
            finish();
            EventBus.getDefault().post(new ChangeTabEvent(2, 0));
        });
        ClickThrottles.throttleClick(mIvClose, v -> {
            finish();
        });
        // Retry checks connectivity again first; when offline it only shows a message and leaves
        // the error layout in place.
        ClickThrottles.throttleClick(mTvRetry, v -> {
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                reFreshData();
            } else {
                MessageUtils.showMessageInActivity(TAG,"请检查网络是否可用");
            }
        });

        // With no network at start the presenter is never called, so no dialog is shown and the
        // error layout replaces the pager at once.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            reFreshData();
        }else {
            mRlNetError.setVisibility(View.VISIBLE);
            mVpGiftBooks.setVisibility(View.GONE);
        }
    }



    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    public void showError(Exception e) {
        mRlNetError.setVisibility(View.VISIBLE);
        mVpGiftBooks.setVisibility(View.GONE);
        dismissDialog();
    }

    @Override
    public void showRecommendBooks(RecommendBooksBean recommendBooksBean) {
        dismissDialog();
        mRlNetError.setVisibility(View.GONE);
        mVpGiftBooks.setVisibility(View.VISIBLE);
        // Replaces the adapter's pages with the returned list. With two or more books the pager
        // scrolls to index 1 so the second book is the current page; a single book stays at index
        // 0.
        mNewUserGiftPagerAdapter.setData(recommendBooksBean.data.lists);
        if (recommendBooksBean.data.lists.size() > 1) {
            mVpGiftBooks.setCurrentItem(1, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
