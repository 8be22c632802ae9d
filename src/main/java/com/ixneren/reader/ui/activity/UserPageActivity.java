/*
 * Shows one user's page as a refreshable, paged list of Comment items, loaded through
 * UserPagePresenter and drawn by UserPageAdapter. The toolbar sits transparent over the list and
 * hands its touches down to it. Once the list scrolls past the toolbar's height, the toolbar turns
 * opaque and keeps its own touches. Follow changes arrive as a ChangeAttentionStateEvent and are
 * sent to the presenter. The answer comes back through showAddAttentionResult, which updates the
 * first list item and broadcasts the new state to other screens. Error code 1146 closes the page
 * after two seconds.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ActivityStackManager;
import app.util2.StatusBarUtils;
import app.util2.MessageUtils;
import app.util2.ScreenUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.ForumPostData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.AttentionPageRefreshEvent;
import com.ixneren.reader.support.ChangeAttentionStateEvent;
import com.ixneren.reader.support.PostDetailFollowStatusEvent;
import com.ixneren.reader.ui.adapter.UserPageAdapter;
import com.ixneren.reader.ui.contract.UserPageContract;
import com.ixneren.reader.ui.presenter.UserPagePresenter;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户中心
 */
public class UserPageActivity extends BaseRVActivity<Comment> implements UserPageContract.View {
    public static final String USER_ID = "userId";
    public int mUserId;
    public int mCurrentAttentionState;
    public View.OnTouchListener mToolbarOnTouchListener;
    @Inject
    public UserPagePresenter mPresenter;

    public static void startActivity(Context context, int userId) {
        Intent intent = new Intent(context, UserPageActivity.class);
        intent.putExtra(USER_ID, userId);
        context.startActivity(intent);
    }


    public static void startActivity(Context context, String userId) {
        Intent intent = new Intent(context, UserPageActivity.class);
        // Integer.parseInt throws NumberFormatException for a userId that is not a plain decimal
        // integer.
        intent.putExtra(USER_ID, Integer.parseInt(userId));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_usercenter;
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
        hideDialog();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initDatas() {

        // A missing extra gives -1, and that value is still sent to the presenter.
        mUserId = getIntent().getIntExtra(USER_ID, -1);
        // The view must be attached before onRefresh below, because onRefresh asks the presenter
        // to load at once.
        mPresenter.attachView(this);
        initAdapter(UserPageAdapter.class, true, true);
        ViewGroup emptyView = (ViewGroup) View.inflate(mContext, R.layout.common_empty_view_nobook, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        textView.setText("啊哦，用户信息飞走了～");
        mRecyclerView.setEmptyView(emptyView);
        onRefresh();
    }

    @Override
    public void configViews() {
        // While the toolbar is transparent, it forwards its touches to the list, so dragging on
        // the toolbar scrolls the content under it.
        mToolbarOnTouchListener = (v, event) -> mRecyclerView.dispatchTouchEvent(event);
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The touch listener is only switched here, so it changes only when a scroll event
                // arrives.
                if (getScollYDistance() > mCommonToolbar.getHeight()) {
                    mCommonToolbar.setBackgroundColor(Color.parseColor("#ff3b3b3b"));
                    mCommonToolbar.setOnTouchListener(null);
                } else {
                    mCommonToolbar.setBackgroundColor(getResources().getColor(R.color.translucent));
                    mCommonToolbar.setOnTouchListener(mToolbarOnTouchListener);
                }
            }
        });
        mRecyclerView.addItemDivider(getResources().getColor(R.color.white), 1, 0, 0);
    }

    /**
     * Estimates the scroll offset by assuming every row above is as tall as the first visible one.
     * For example, position 2 with a height of 300 and a top of -50 gives 2*300 - (-50) = 650.
     * Before any item is laid out, the position is -1 and the result is 0.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getRecyclerView().getLayoutManager();
        int postion = layoutManager.findFirstVisibleItemPosition();
        if (postion == -1) {
            return 0;
        }
        View firstVisiableChildView = layoutManager.findViewByPosition(postion);
        int itemHeight = firstVisiableChildView.getHeight();
        return (postion) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public void initToolBar() {
        if (mCommonToolbar != null) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mCommonToolbar.getLayoutParams();
            TypedValue typedValue = new TypedValue();
            // 获取 actionBarSize 指定的高度值
            mContext.getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);
            // The toolbar is made one status bar taller than the action bar. The top padding then
            // pushes its content below the status bar. For example, an action bar of 168 px and a
            // status bar of 72 px give a height of 240 and a padding of 72.
            marginLayoutParams.height = (int) (getResources().getDimension(typedValue.resourceId) + statusBarHeight);
            mCommonToolbar.setPadding(0, statusBarHeight, 0, 0);
        }
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);

        // Lets the content and the toolbar draw behind the transparent status bar, which is why
        // the toolbar height and padding above add the status bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        StatusBarUtils.setLightStatusBar(this, true);
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.drawable.titlebar_back_white_icon);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDealAttentionState(ChangeAttentionStateEvent event) {
        // The header's toggle posts this event; only the page on top, whose header it is, acts.
        if (ActivityStackManager.getInstance().getTopActivity() != this) {
            return;
        }
        // complete() hides this dialog again.
        showDialog();
        mPresenter.addAttention(mUserId, event.status);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view that was attached in initDatas.
        mPresenter.detachView();
    }

    @Override
    public void onItemClick(int i) {
        Comment comment = mAdapter.getItem(i);
        // Only items of type 0 open a post. Clicks on other item types do nothing.
        if (comment.itemType == 0) {
            PostDetailActivity.startActivity(mContext, comment.id, comment.groupId);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getUserPageInfo(mUserId, start);
    }

    /**
     * Sends the same presenter request as onLoadMore, with the inherited start value. Only
     * mIsRefresh differs between the two.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        mIsRefresh = true;
        mPresenter.getUserPageInfo(mUserId, start);
    }

    public boolean mIsRefresh = true;

    @Override
    public void showUserPage(ForumPostData postData) {
        addData(postData.data);
        mIsRefresh = false;
    }

    @Override
    public void showError(Exception e) {
        // Every error shows the list's loading-error state. Only code 1146 also schedules the
        // close.
        loaddingError();
        if (e instanceof ApiException && ((ApiException) e).getCode() == 1146) {
            // 该错误码时两秒后关闭页面
            DisposableObserver<Long> disposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .subscribeWith(new SampleProgressObserver<Long>() {

                        @Override
                        public void onNext(Long aLong) {
                            UserPageActivity.this.finish();
                        }
                    });
            // Registered with the presenter together with its other subscriptions.
            mPresenter.addSubscrebe(disposable);
        }

    }

    @Override
    public void showAddAttentionResult(AddAttentionResult result) {
        mCurrentAttentionState = result.data.status;
        // Status 0 means unfollowed; any other value is reported as followed.
        MessageUtils.showMessage(mCurrentAttentionState == 0 ? "已取消关注" : "关注成功");
        // The follow state is written into item 0 of the adapter's data. The first row then
        // redraws with the new value after notifyDataSetChanged.
        mAdapter.getRealAllData().get(0).userInfo.focusTa = mCurrentAttentionState;
        mAdapter.notifyDataSetChanged();
        // Broadcasts the new state so that post detail and attention-list screens can update
        // without reloading.
        EventBus.getDefault().post(new PostDetailFollowStatusEvent(mCurrentAttentionState));
        EventBus.getDefault().post(new AttentionPageRefreshEvent("user"));
    }
}
