/*
 * Message center list, marked deprecated, that loads messages page by page through an injected
 * presenter. It computes the next page from how many items the adapter already holds. A tap sends
 * a read mark, opens a screen chosen by the message type, and lowers the shared unread counter
 * when the message was unread. Refresh clears the adapter so that the next load starts again at
 * page 1, and onResume redraws the list so that read-state changes show up.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import app.util2.AppConstants2;
import app.util2.AppSettingsIntents;
import app.util2.ImageHelper;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MyMessageListResult;
import com.ixneren.reader.ui.adapter.MyMessageAdapter;
import com.ixneren.reader.ui.contract.MyMessageContract;
import com.ixneren.reader.ui.presenter.MyMessagePresenter;

import javax.inject.Inject;

@Deprecated
public class MyMessageActivity extends BaseRVActivity<MyMessageListResult.MyMessage>
        implements MyMessageContract.View {

    @Inject
    public MyMessagePresenter presenter;

    /**
     * The launch runs as the callback given to ImageHelper.runAfterLogin, not directly. A null
     * context does nothing.
     */
    public static void startActivity(Context context) {
        if (context != null) {
            ImageHelper.runAfterLogin(context, () -> {
                context.startActivity(new Intent(context, MyMessageActivity.class));
            });
        }
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("消息中心");
    }

    @Override
    public void configViews() {
        initAdapter(MyMessageAdapter.class, true, true);
        mRecyclerView.setupRecycler();
    }

    @Override
    public void initDatas() {
        presenter.attachView(this);

        // Runs right after attaching. An empty or missing adapter both lead to a request for page
        // 1.
        loadMessageData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message_list;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        if (mAdapter != null && mAdapter.getAllData() != null) {
            MyMessageListResult.MyMessage message = mAdapter.getAllData().get(position);
            if (message == null) return;

            // The server key is "id-group", the same form MyMessageDetailActivity sends. It is
            // sent on every tap, before navigating, whether or not the message was already read.
            presenter.sendReadMessageDetail(message.id + "-" + message.group, "1");

            // Types "2" and "6" both open message.url in the web view. Any type not listed,
            // including null-free unknown values, falls through to the detail screen for this id
            // and group.
            switch (message.type) {
                case "1":
                    // The shared map is cleared before filling so that it carries only this book's
                    // fields when BookDetailActivity starts.
                    AnalyticsReporter.sharedMapFour.clear();
                    AnalyticsReporter.sharedMapFour.put("BookID", message.book_id);
                    AnalyticsReporter.sharedMapFour.put("BookName", message.book_name);
                    AnalyticsReporter.sharedMapFour.put("Source","My_Message");
                    BookDetailActivity.startActivity(this, message.book_id, message.book_name, 0);
                    break;
                case "2":
                    WebViewActivity.startActivity(this, message.url);
                    break;
                case "3":
                    RechargeActivity.startActivity(this);
                    break;
                case "4":
                    mContext.startActivity(AppSettingsIntents.createSettingsIntent(mContext));
                    break;
                case "6":
                    WebViewActivity.startActivity(this, message.url);
                    break;
                case "7":
                    OpenVipNewActivity.start(mContext,2);
                    break;
                default:
                    MyMessageDetailActivity.startActivity(mContext, message.id, message.group);
                    break;
            }

            // Only an unread message ("0") lowers the counter. state is then set to "1" on the
            // adapter item itself, so tapping it again does not lower the counter a second time.
            if ("0".equals(message.state)) {
                AppConstants2.CACHED_INT_D--;
            }
            message.state = "1";
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (mAdapter != null) {
            // Emptying the adapter makes getCount 0, so loadMessageData asks for page 1 again.
            mAdapter.clear();
        }
        loadMessageData();
    }

    private void loadMessageData() {
        if (mAdapter != null) {
            // Page number comes from integer division. With limit 20, a count of 40 gives 40/20+1
            // = 3, and a count of 45 also gives 3.
            presenter.getMessageList(mAdapter.getCount() / limit + 1, "1");
        } else {
            presenter.getMessageList(1, "1");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows so that state changes made in onItemClick are shown after returning from
        // the opened screen.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessageList(MyMessageListResult info) {
        if (mAdapter != null && info != null) {
            // A quotient of 0 means fewer than one full page is held (for example, 5 items with
            // limit 20). Those items are cleared so the incoming page replaces them rather than
            // following them.
            if (mAdapter.getCount() / limit == 0) {
                mAdapter.clear();
            }
            mAdapter.addAll(info.data.lists);
            // Load-more is stopped once the item count reaches the server's totalNum. For example,
            // 60 items against a totalNum of 60 stops it.
            if (mAdapter.getCount() >= info.data.others_data.totalNum) {
                mAdapter.stopMore();
            }
        }
    }
}
