/*
 * Shows the user's bookshelf from the local greenDAO table in a RecyclerView, merges in the
 * server's bookshelf, and shows the daily sign-in state in the toolbar. configViews loads local
 * rows into mList, which the adapter shares, and asks the presenter for the server bookshelf. The
 * presenter answers through the BookshelfContract.View callbacks: showUserBookshelf merges chapter
 * updates back into the DAO, and showSignBookShelfInfo sets the sign button text. EventBus events
 * registered in initDatas reload the list, switch between linear and grid layouts, refresh the
 * avatar and sign state, or open a reward dialog. onDestroyView detaches the presenter and
 * unregisters from EventBus.
 */
package com.ixneren.reader.ui.fragment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import app.util2.ImageHelper;
import app.util2.PreferenceStore;
import app.util2.FileUtils2;
import app.util2.AppHelper;
import app.util2.UserSession;
import app.swipe.reveal.AppBarStateListener;
import app.swipe.reveal.DividerItemDecoration;
import app.analytics.AnalyticsReporter;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BookDetail;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.SignStatusResult;
import com.ixneren.reader.model.UserBookshelfResult;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.BookShelfDashangEvent;
import com.ixneren.reader.support.ChangeBookshelfMode;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.RefreshUserSignEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.adapter.BookShelfRecyclerViewAdapter;
import com.ixneren.reader.ui.contract.BookshelfContract;
import com.ixneren.reader.ui.contract.MainActivityContract;
import com.ixneren.reader.ui.presenter.BookshelfPresenter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.yuyh.easyadapter.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

/**
 * @description 书架fragment
 */
public class BookShelfFragment extends BaseFragment implements BookshelfContract.View {

    public static final String TAG = BookShelfFragment.class.getSimpleName();
    @Inject
    public BookshelfPresenter mPresenter;
    @Bind(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @Bind(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @Bind(R.id.swiperefreshlayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.collapsing_toolbar_layout)
    public CollapsingToolbarLayout mCollapsingToolbarLayout;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.iv_left)
    public ImageView iv_left;
    @Bind(R.id.tv_sign)
    public TextView tv_sign;
    /**
     * Both layout managers are built once in configViews, and changeBookshelfStyle swaps between
     * these same instances.
     */
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;

    /**
     * The adapter holds this exact list instance, so every refresh clears and refills it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    public List<BookShelf> mList = new ArrayList<>();

    public BookShelfRecyclerViewAdapter adapter;

    public static BookShelfFragment newInstance() {
        BookShelfFragment fragment = new BookShelfFragment();
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        // The host context must be an AppCompatActivity, or this cast throws ClassCastException.
        AppCompatActivity activity = ((AppCompatActivity) mContext);
        mCommonToolbar.setOverflowIcon(mContext.getResources().getDrawable(R.drawable.btn_more_selector));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Glide.with(mContext).load(R.drawable.profile_default_small_avator).into(iv_left);

        mCollapsingToolbarLayout.setTitle("");
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);//伸缩时标题颜色
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);//收缩时标题颜色
        mCollapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);//收缩后的位置

        linearLayoutManager = new LinearLayoutManager(mContext);
        gridLayoutManager = new GridLayoutManager(mContext, 3);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Loads the most recently read books first. Unlike refreshBookshelf, there is no
        // AddShelfTime tiebreak.
        List<BookShelf> list = getBookshelfDao().queryBuilder().orderDesc(BookShelfDao.Properties.LastReaderTime).build().list();
        mList.addAll(list);
        if(list.size()==0){
            mRecyclerView.setVisibility(View.GONE);
        }else{
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        adapter = new BookShelfRecyclerViewAdapter(mContext, mList, mRecyclerView);

        mRecyclerView.setAdapter(adapter);

        // Swipe-to-refresh is enabled when the app bar is fully expanded and disabled in the
        // intermediate state. It is left unchanged when collapsed. The "书架" title appears only
        // while collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
                if (state == AppBarState.EXPANDED) {
                    swipeRefreshLayout.setEnabled(true);
                    //展开状态
                    mCollapsingToolbarLayout.setTitle("");
                    tv_title.setText("");

                } else if (state == AppBarState.COLLAPSED) {
                    mCollapsingToolbarLayout.setTitle("书架");
                    tv_title.setText("书架");

                    //折叠状态
                } else {
                    tv_title.setText("");
                    swipeRefreshLayout.setEnabled(false);
                    //中间状态
                    mCollapsingToolbarLayout.setTitle("");
                }
            }
        });

        // With no item animator, the full notifyDataSetChanged refreshes used throughout redraw
        // rows without change animations.
        mRecyclerView.setItemAnimator(null);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getResources().getColor(R.color.divide), 1, 0, 0);
        itemDecoration.setDrawLastDivider(false);
        mRecyclerView.addItemDecoration(itemDecoration);

        // The server bookshelf request completes asynchronously through showUserBookshelf.
        setUserIcon();
        getUserBookshelf();
    }

    private void getUserBookshelf(){
        // Passes the current user id without checking it, unlike refreshSignInfo, which requires
        // an id greater than 0.
        mPresenter.getUserBookshelfResult(UserSession.getInstance().getUserId());
    }

    private void setUserIcon() {
        // The account info comes from a static field on MainActivity. When it is null, the bundled
        // default avatar is shown without the circle crop.
        if(MainActivity.sAcountInfoResult !=null){
            Glide.with(mContext).load(MainActivity.sAcountInfoResult.data.avatarUrl).transform(new GlideCircleTransform(mContext)).into(iv_left);
        }else{
            Glide.with(mContext).load(R.drawable.profile_default_small_avator).into(iv_left);
        }

    }

    @Override
    public void initDatas() {
        // Registered here and unregistered in onDestroyView; the @Subscribe methods below receive
        // events only between the two.
        EventBus.getDefault().register(this);
        refreshSignInfo();
    }

    public void refreshSignInfo(){
        // A positive user id triggers a request whose answer arrives in showSignBookShelfInfo.
        // Otherwise the button shows the sign-in prompt with no request.
        if(UserSession.getInstance().getUserId()>0){
            mPresenter.getSignBookShelfInfo();
        }else{
            tv_sign.setText("去签到");
        }
    }

    @OnClick({R.id.tv_sign})
    public void Sign() {
        // The analytics label depends on the button text last set by refreshSignInfo or
        // showSignBookShelfInfo.
        if(tv_sign.getText().toString().equals("去签到")){
            AnalyticsReporter mAnalyticsReport = AnalyticsReporter.getInstance();
            mAnalyticsReport.trackEvent("ButtonClick", new ButtonClickEvent(
                    "shujia", "quqiandao"));
        }else{
            AnalyticsReporter mAnalyticsReport = AnalyticsReporter.getInstance();
            mAnalyticsReport.trackEvent("ButtonClick", new ButtonClickEvent(
                    "shujia", "yiqiandao"));
        }

        // Passes this fragment's class name to the sign screen as the caller.
        ImageHelper.runAfterLogin(mContext, () ->
            SignDetailsActivity.startSignActivity(mContext,BookShelfFragment.class.getName()));
    }

    @Override
    public void showError(Exception e) {
        // An error only stops the refresh spinner; the current list stays as it is.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showSignInfo(SignStatusResult mData) {

    }

    @Override
    public void showSignResult(SignStatusResult mData) {

    }

    @Override
    public void showUserBookshelf(UserBookshelfResult mData) {
        // Recommendation info reaches the adapter even when the server returns no books.
        if(mData!=null && mData.recommend_info!=null){
            adapter.setRecommentInfo(mData.recommend_info);
        }

        // Matches each server entry to a local row by book id. When the chapter id differs, the
        // chapter id and name are copied onto the row and saved. For example, local {1: chapter
        // 10, 2} and server {1: chapter 11, 3} save book 1 with chapter 11. Book 3 has no local
        // row, so it only sets changFlag and is not inserted. The adapter then gets one
        // notifyDataSetChanged call.
        if(mData!=null && mData.data!=null && mData.data.size()>0){
            boolean changFlag=false;
            for(UserBookshelfResult.DataBean dataBean : mData.data){
                boolean isExist=false;
                for(BookShelf bookShelf : mList){
                    if(bookShelf.getBookid()==dataBean.book_id){
                        if (bookShelf.getLastUpdateChatperId() != dataBean.last_update_chapter_id) {
                            bookShelf.setLastUpdateChatperId(dataBean.last_update_chapter_id);
                            bookShelf.setLastUpdateChatperName(dataBean.last_update_chapter_name);
                            getBookshelfDao().update(bookShelf);
                            changFlag = true;
                        }
                        isExist = true;
                        break;
                    }
                }
                if(!isExist)
                    changFlag = true;
            }
            // Called only when the server returned at least one book.
            initDefaultBookshelf();
            if (changFlag){
                adapter.notifyDataSetChanged();
            }
        }
        // Visibility is recomputed from mList whether or not the server data was usable.
        if(mList.size()==0){
            mRecyclerView.setVisibility(View.GONE);
        }else{
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Runs once: reads the bundled default book and marks the default bookshelf as initialized.
     */
    private void initDefaultBookshelf(){

        // The flag is written only at the end. If the file is empty or fails to parse, the method
        // returns early and tries again on the next server response.
        if (PreferenceStore.getInstance().getBoolean("initDefaultBookshelf", false))
            return;

        String json = FileUtils2.readFile("book.txt",mContext);
        if (TextUtils.isEmpty(json))
            return;
        BookDetail bookDetail = new Gson().fromJson(json, BookDetail.class);
        if (bookDetail == null || bookDetail.data == null)
            return;

        // The id is turned into a long through its string form, so Long.parseLong throws
        // NumberFormatException if that form is not a plain number.
        ReaderApplication.getInstance().getDaoSession().getBookShelfDao().queryBuilder()
                .where(BookShelfDao.Properties.Bookid.eq(Long.parseLong(""+ bookDetail.data.id)),
                        BookShelfDao.Properties.Data_type.notEq(6)).build().list().size();

        PreferenceStore.getInstance().putBoolean("initDefaultBookshelf", true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserIconEvent event) {
        // Reloads the avatar, the server bookshelf and the sign state together.
        setUserIcon();
        getUserBookshelf();
        refreshSignInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSignInfo(RefreshUserSignEvent event) {
        refreshSignInfo();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBookshelf(RefreshBookshelfEvent event) {
        // The adapter is null until configViews has run, so an early event is ignored.
        if (adapter != null) {
            // Books with equal LastReaderTime are ordered by AddShelfTime, newest first.
            List<BookShelf> list = getBookshelfDao().queryBuilder().orderDesc(BookShelfDao.Properties.LastReaderTime).orderDesc(BookShelfDao.Properties.AddShelfTime).build().list();
            if(list.size()==0){
                mRecyclerView.setVisibility(View.GONE);
                // When the shelf is empty, the app bar is expanded because nothing is left to
                // scroll under it.
                if (appBarLayout != null)
                    appBarLayout.setExpanded(true);
            }else{
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            // Scrolls to the top before the contents are replaced, so the newest-read book is in
            // view.
            mRecyclerView.scrollToPosition(0);
            mList.clear();
            mList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    private BookShelfDao getBookshelfDao() {
        BookShelfDao bookshelfDao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
        return bookshelfDao;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeBookshelfStyle(ChangeBookshelfMode changeBookshelfMode) {
        // Mode 0 selects the list layout; any other value selects the three-column grid. Every row
        // is then rebound.
        if (changeBookshelfMode.mMode == 0) {
            mRecyclerView.setLayoutManager(linearLayoutManager);
        } else {
            mRecyclerView.setLayoutManager(gridLayoutManager);
        }
        adapter.notifyDataSetChanged();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BookShelfDashangEvent event) {
        // The host must be MainActivity for this cast. The book id reaches the dialog as a string.
        if (event == null)
            return;

        AppHelper.showRewardDialog((MainActivity) mContext, ""+event.getBookId());

    }

    /**
     * Colors only the first occurrence of keyWord. For example, text "abcab" with keyword "ab"
     * gets a span from 0 to 2. The text is returned uncolored when either string is empty or the
     * keyword is absent.
     */
    private SpannableStringBuilder highlightText(String text,String keyWord){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        if(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(keyWord) && text.contains(keyWord)){
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.main));
            builder.setSpan(colorSpan,text.indexOf(keyWord),text.indexOf(keyWord)+keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    @Override
    public void showSignBookShelfInfo(SignBookShelfDataBean mData) {
        // A null result leaves the button unchanged, but a non-null result must carry non-null
        // data.
        if (mData == null){
            return;
        }

        // day_coupon equal to 1 shows the signed-in text, and any other value shows the prompt.
        // The host activity must implement MainActivityContract.View to receive the result.
        if(mData.data.day_coupon == 1){
            tv_sign.setText("已签到");
        }else{
            tv_sign.setText("去签到");
        }

        ((MainActivityContract.View)getActivity()).setExitDiaogText(mData);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mPresenter!=null){
            mPresenter.detachView();
        }
        // Pairs with the register call in initDatas.
        EventBus.getDefault().unregister(this);
    }

}
