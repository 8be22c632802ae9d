/*
 * Shows an author's page as a full-screen list under a transparent status bar, with
 * pull-to-refresh. The author id, title and index come from Intent extras, read in configViews.
 * One refresh listener fetches the author info through the presenter; it runs at setup, on a pull,
 * and after a login event. Each result replaces the list adapter, and complete or showError ends
 * the spinner. A scroll listener fills the toolbar in once the first item has mostly scrolled
 * past.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import app.util2.StatusBarUtils;
import app.util2.PopupHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AuthorPageData;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.ui.adapter.AuthorPageRecyclerViewAdapter;
import com.ixneren.reader.ui.contract.AuthorPageContract;
import com.ixneren.reader.ui.dialog.BenefitPackage;
import com.ixneren.reader.ui.presenter.AuthorPagePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class AuthorPageActivity extends BaseFullScreenActivity implements AuthorPageContract.View {


    public static final String INTENT_ID = "authorId";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_INDEX = "index";

    public String authorId;
    public String title;
    public int index;
    @Bind(R.id.recyclerView)
    public RecyclerView recyclerView;
    @Inject
    public AuthorPagePresenter authorPagePresenter;
    @Bind(R.id.swiperefreshlayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    public SwipeRefreshLayout.OnRefreshListener listener;
    public BenefitPackage benefitPackage;

    public static void startActivity(Context context, String authorId, String title, int index) {
        context.startActivity(new Intent(context, AuthorPageActivity.class)
                .putExtra(INTENT_ID, authorId)
                .putExtra(INTENT_TITLE, title)
                .putExtra(INTENT_INDEX, index));
    }

    /**
     * Reloads the author info on the main thread when a login finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEndFinish(LoginEndEvent event) {
        authorPagePresenter.getAuthorInfo(authorId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_page;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void complete() {
        isLoadFinish = true;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void configViews() {
        super.configViews();
        // The extras are read here rather than in initDatas, because the first fetch below needs
        // authorId.
        authorId = getIntent().getStringExtra(INTENT_ID);
        title = getIntent().getStringExtra(INTENT_TITLE);
        index = getIntent().getIntExtra(INTENT_INDEX, 0);
        decodeView = getWindow().getDecorView();
        statusBarColor = Color.TRANSPARENT;
        statusBarView = StatusBarUtils.createStatusBarView(AuthorPageActivity.this, statusBarColor);//设置状态栏背景色为透明
        showStatusBar();
        // Lets the content draw under the transparent status bar.
        decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        listener = () -> authorPagePresenter.getAuthorInfo(authorId);

        swipeRefreshLayout.setOnRefreshListener(listener);
        // The spinner is shown only after the view is posted, and only if no result or error has
        // set isLoadFinish by then.
        swipeRefreshLayout.post(() -> {
            if (!isLoadFinish) {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        // Triggers the first load directly; setOnRefreshListener alone does not fire it.
        listener.onRefresh();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        //监听滑动至上方时才显示标题行
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The threshold is the first item's height minus the toolbar height; for example,
                // 600 − 150 gives 450 px of scroll. The background checks make each change happen
                // only once per crossing, not on every scroll event.
                if (PopupHelper.getScrollOffset(recyclerView) >= recyclerView.getChildAt(0).getHeight() - mCommonToolbar.getHeight()) {
                    if (null == mCommonToolbar.getBackground()) {
                        mCommonToolbar.setBackgroundResource(R.color.common_bg);
                        tv_title.setText("作者主页");
                    }
                } else {
                    if (null != mCommonToolbar.getBackground()) {
                        mCommonToolbar.setBackground(null);
                        tv_title.setText("");
                    }
                }
            }
        });
    }

    @Override
    public void initDatas() {
        authorPagePresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.drawable.titlebar_back_white_icon);
        tv_title.setText("");
    }

    @Override
    public void onDestroy() {
        if (authorPagePresenter != null) {
            authorPagePresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showBookAuthor(AuthorPageData data) {
        // Each result builds a new adapter, replacing the previous list contents entirely.
        recyclerView.setAdapter(new AuthorPageRecyclerViewAdapter(mContext, data));
    }

    @Override
    public void showError(Exception e) {
        // Marks the load finished, so the posted spinner check does not start the spinner after a
        // failure.
        isLoadFinish = true;
        swipeRefreshLayout.setRefreshing(false);
    }

}
