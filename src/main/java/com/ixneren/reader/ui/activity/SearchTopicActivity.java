/*
 * Lets the user pick a topic. The list shows hot topics until text is typed, then search results
 * for the trimmed text, and a tapped topic goes back to the caller as the "topic" result extra.
 * Text changes are debounced and sent to SearchTopicPresenter, which answers through showHotTopic,
 * showSearchResult, showError and complete. The presenter is injected and attached in
 * setupActivityComponent, and both it and the text subscription are released in onDestroy.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util.ToastUtils;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.TopicsResult;
import com.ixneren.reader.ui.adapter.SearchTopicAdapter;
import com.ixneren.reader.ui.contract.SearchTopicContract;
import com.ixneren.reader.ui.presenter.SearchTopicPresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 搜索话题
 */
public class SearchTopicActivity extends BaseRVActivity<TopicsResult.DataBean> implements SearchTopicContract.View {

    @Bind(R.id.tv_cancel)
    public TextView tv_cancel;

    @Bind(R.id.et_input)
    public EditText mEtInput;//搜索关键字

    @Inject
    public SearchTopicPresenter mPresenter;
    public static String mSearchText;
    public Disposable mTextChangedDisposable;
    /**
     * Page number sent with hot-topic requests; it is reset to 1 whenever the query is cleared.
     */
    public int mPage = 1;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SearchTopicActivity.class));
    }

    @Override
    public void configViews() {
        mPresenter.getHotTopic(mPage);

        // skipInitialValue drops the empty starting text, since hot topics were just requested;
        // debounce sends only text left unchanged for 200 ms, so typing "abc" quickly makes one
        // request.
        mTextChangedDisposable = RxTextView
                .textChanges(mEtInput)
                .skipInitialValue()
                .debounce(200, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .subscribe(s -> {
                    // Whitespace-only input counts as empty and brings back the hot list from page
                    // 1.
                    s = s.trim();
                    if (TextUtils.isEmpty(s)) {
                        mPage = 1;
                        mPresenter.getHotTopic(mPage);
                    } else {
                        mPresenter.searchTopic(s);
                    }
                });

        // Cancel behaves like the back key; the throttle drops rapid repeat taps.
        ClickThrottles.throttleClick(tv_cancel, o -> {
            onBackPressed();
        });
    }

    @Override
    public void initDatas() {
        // Creates mAdapter from SearchTopicAdapter; the two false flags are passed to the base
        // class unchanged.
        initAdapter(SearchTopicAdapter.class, false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        if (mTextChangedDisposable != null && !mTextChangedDisposable.isDisposed()) {
            mTextChangedDisposable.dispose();
        }
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_searchtopic;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
        mPresenter.attachView(this);
    }

    @Override
    public void onItemClick(int position) {
        TopicsResult.DataBean item = mAdapter.getItem(position);
        if (item != null) {
            String name = item.name;
            // Every space is removed, not only the ends, so "a b" becomes "ab"; a name longer than
            // 14 characters after that is refused with a toast and the screen stays open.
            name = name.trim().replaceAll(" ","");
            if (!TextUtils.isEmpty(name) && name.length() > 14) {
                ToastUtils.showMessage("话题字数不能超过12个~");
                return;
            }
            // The caller receives RESULT_OK with the cleaned name under "topic", and the screen
            // closes.
            Intent intent = new Intent();
            intent.putExtra("topic",name);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void showError(Exception e) {
        // Errors only switch the list to the base class's error state; the items already shown are
        // not cleared here.
        loaddingError();
    }

    @Override
    public void showHotTopic(TopicsResult topics) {
        // A RecyclerView must not change its data while it computes layout, so an update that
        // arrives during that pass is posted to run after it.
        if (!mRecyclerView.getRecyclerView().isComputingLayout()) {
            setHotTopicData(topics);
        } else {
            mRecyclerView.post(() -> setHotTopicData(topics));
        }
    }

    private void setHotTopicData(TopicsResult topics) {
        mAdapter.clear();
        // A null data list is shown as an empty list.
        mAdapter.addAll( topics.data == null ? new ArrayList<>() : topics.data);
        // The header is added only when none exists, so repeated hot-topic loads keep a single
        // header; showSearchResult removes it.
        if (mAdapter.getHeaderCount() == 0) {
            mAdapter.addHeader(new BaseRecyclerAdapter.HeaderViewCreator() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    TextView header = new TextView(getApplicationContext());
                    header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Padding in dp is left 16, top 10, right 10, bottom 16, converted to pixels
                    // for the current density.
                    header.setPadding(DensityUtils.dp2px(getApplicationContext(),16), DensityUtils.dp2px(getApplicationContext(),10),
                            DensityUtils.dp2px(getApplicationContext(),10), DensityUtils.dp2px(getApplicationContext(),16));
                    header.setText("热门话题");
                    header.setTextSize(12);
                    header.setTextColor(Color.parseColor("#9B9B9B"));
                    return header;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
        }
    }

    @Override
    public void showSearchResult(TopicsResult topics) {
        // Results that arrive mid-layout are posted to run afterwards. The hot-topic header is removed, and is
        // added back on the next hot-topic load because the header count is then 0.
        if (!mRecyclerView.getRecyclerView().isComputingLayout()) {
            mAdapter.clear();
            mAdapter.addAll( topics.data);
            mAdapter.removeAllHeader();
        } else {
            mRecyclerView.post(() -> showSearchResult(topics));
        }
    }

    @Override
    public void complete() {
        // Stops the pull-to-refresh indicator when the presenter reports that a request has
        // finished.
        mRecyclerView.setRefreshing(false);
    }

}
