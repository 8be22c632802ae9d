/*
 * Shows the book room categories in a vertical list with swipe-to-refresh. configViews installs a
 * refresh listener that calls getBookRoomList("") on the presenter and runs it once at once. Each
 * result replaces the list adapter. complete and showError set isLoadFinish and stop the spinner,
 * and the posted start-up call checks that flag, so the spinner is not switched on after a load
 * that already finished.
 */
package com.ixneren.reader.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import app.swipe.reveal.core.refresh.RefreshListener;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity;
import com.ixneren.reader.ui.adapter.BookRoomRecyclerViewAdapter;
import com.ixneren.reader.ui.contract.BookRoomContract;
import com.ixneren.reader.ui.presenter.BookRoomPresenter;
import com.ixneren.reader.view.recyclerview.swipe.IxnerenSwipeRefreshLayout;

import javax.inject.Inject;

public class BookRoomFragment extends BaseFragment implements BookRoomContract.View {
    public static final String TAG = BookRoomFragment.class.getSimpleName();

    @Bind(R.id.topbar)
    public View topbar;
    @Bind(R.id.swiperefreshlayout)
    public IxnerenSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Inject
    public BookRoomPresenter bookRoomPresenter;

    public RefreshListener listener;

    public static BookRoomFragment newInstance() {
        return new BookRoomFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookroom;
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        // Fixed size lets the RecyclerView skip re-measuring itself when its content changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        listener = ()-> bookRoomPresenter.getBookRoomList("");
        swipeRefreshLayout.setOnRefreshListener(listener);

        // Posted, so it runs after layout; if the load finished first, isLoadFinish keeps the
        // spinner off.
        swipeRefreshLayout.post(()->{
            if (!isLoadFinish) {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        listener.onRefresh();

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachView() {
        bookRoomPresenter.attachView(this);
    }


    //实现方法  显示数据
    @Override
    public void showBookRoomList(CategoryList categoryList) {
        // A new adapter is built for every result, which replaces the whole list.
        BookRoomRecyclerViewAdapter bookRoomRecyclerViewAdapter = new BookRoomRecyclerViewAdapter(mContext, categoryList);
        recyclerView.setAdapter(bookRoomRecyclerViewAdapter);
    }

    @Override
    public void showError(Exception e) {
        isLoadFinish = true;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void complete() {
        isLoadFinish = true;
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Static helper that opens BookRoomTwoLevelActivity; it uses no state from the fragment.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BookRoomTwoLevelActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.back_iv)
    public void closeActivity() {
        // Finishes the host only when the context is an Activity; otherwise the click does
        // nothing.
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops later presenter callbacks from reaching views that are gone.
        if (bookRoomPresenter != null) {
            bookRoomPresenter.detachView();
        }
    }
}
