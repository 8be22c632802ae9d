/*
 * Lists the user's coupons in a pageable recycler view whose header shows the total coupon balance
 * and a note line with a tappable link. The first load does not start in configViews but when the
 * header is first bound: that step creates the header holder, resets paging and asks the presenter
 * for page 1. showMyCouponList writes the total into the header only for the first page and
 * appends the page's items. Pull-to-refresh and load-more both request the page held in start,
 * which the base class advances. The presenter is attached in initDatas and detached in onDestroy.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MyCouponListData;
import com.ixneren.reader.ui.adapter.MyCouponListAdapter;
import com.ixneren.reader.ui.contract.MyCouponListContract;
import com.ixneren.reader.ui.presenter.MyCouponListPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

public class MyCouponListActivity extends BaseRVActivity<MyCouponListData.DataBean> implements
        MyCouponListContract.View {

    @Inject
    public MyCouponListPresenter mPresenter;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    /**
     * Stays null until the header is first bound; showMyCouponList checks for null before writing
     * the balance.
     */
    public HeaderViewHolder headerViewHolder;

    public static class HeaderViewHolder {
        @Bind(R.id.tv_coupon_balance)
        public TextView tv_coupon_balance;
        @Bind(R.id.tv_clickCheck)
        public TextView tv_clickCheck;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyCouponListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycoupon_list;
    }

    @Override
    public void configViews() {
        initAdapter(MyCouponListAdapter.class, true, true);
        // The header is inflated with attachToRoot false so it takes layout params from the
        // recycler while the adapter adds it itself.
        mAdapter.addHeader(new BaseRecyclerAdapter.HeaderViewCreator() {


            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(MyCouponListActivity.this).inflate(R.layout.head_mycoupon, parent, false);

                return view;
            }

            @Override
            public void onBindView(View headerView) {
                // onBindView can run more than once; the null check makes holder creation and the
                // first load happen only on the first bind.
                if (headerViewHolder == null) {
                    headerViewHolder = new HeaderViewHolder(headerView);
                    // Calls the base onRefresh directly instead of this class's override, which
                    // would also send a request, so only the request below goes out.
                    MyCouponListActivity.super.onRefresh();
                    start = 1;
                    setSpan(headerViewHolder.tv_clickCheck);
                    mPresenter.getMyCouponList(start);
                }

            }
        });

    }

    /**
     * Colours and makes clickable the characters from index 7 to the end of the string; for this
     * 11-character text that is its last four characters.
     */
    private void setSpan(TextView tv_clickDetail) {
        //设置效果
        String str = "2、详细说明请点击查看";
        SpannableString ss = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#f36421"));
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is later inserted at either
        // edge.
        ss.setSpan(foregroundColorSpan, 7, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                WebViewActivity.startActivity(MyCouponListActivity.this, "http://zhuanti.novels.example/subject/app_wddjq/index.html");
                // Reports the click to the analytics library after opening the page.
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        ss.setSpan(clickableSpan, 7, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_clickDetail.setText(ss);
        //设置movementMethod,否则点击无效
        tv_clickDetail.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("我的代金券");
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
        // Only stops the refresh indicator; new items arrive through showMyCouponList.
        mRecyclerView.setRefreshing(false);

    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void showMyCouponList(MyCouponListData vo) {
        // Checking start == 1 keeps later pages from overwriting the header total.
        if (start == 1 && headerViewHolder != null) {
            headerViewHolder.tv_coupon_balance.setText(vo.totalBalance + "");
        }
        // Items are appended through the base class; it decides how refresh and paging affect the
        // list.
        addData(vo.data);
    }

    @Override
    public void onItemClick(int position) {


    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // start has already been set by the base onRefresh call above.
        mPresenter.getMyCouponList(start);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getMyCouponList(start);

    }

    @Override
    public void onDestroy() {
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroy();
    }
}
