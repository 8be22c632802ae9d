/*
 * Lists notices in a refreshable RecyclerView and opens the screen each notice points to.
 * initDatas attaches the presenter and requests the list. showNoticeList caches the list in
 * noticeBeanArrayList and refills the adapter, and showBookStoreHorn may put a horn message,
 * converted into a notice, at the top. Item taps and other screens both go through the static
 * jumpToTarget, which picks the destination from the notice's urlType string.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import app.util2.AppSettingsIntents;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BookStoreHornResult;
import com.ixneren.reader.model.WebShareMode;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.ui.adapter.NoticeCenterAdapter;
import com.ixneren.reader.ui.contract.NoticeCenterContract;
import com.ixneren.reader.ui.presenter.NoticeCenterPresenter;

import java.util.List;

import javax.inject.Inject;

public class NoticeCenterActivity extends BaseRVActivity<EllaFenData.Book> implements NoticeCenterContract.View {
    @Inject
    public NoticeCenterPresenter presenter;

    public List<EllaFenData.Book> noticeBeanArrayList;

    public static void startActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, NoticeCenterActivity.class);
            context.startActivity(intent);
        }

    }

    /**
     * Dispatches on urlType: "1" book detail, "3" recharge, "4" system app settings, "5" and any
     * unlisted value the notice detail page, "2" and "6" a web page, "7" the VIP page, "8" topics,
     * "99" the author's page. A null book is ignored.
     */
    public static void jumpToTarget(Context context, EllaFenData.Book book) {
        if (book == null) return;
        switch (book.urlType) {
            case "1":
                // The shared analytics map is cleared before it is filled, so keys left by an
                // earlier use are not carried over.
                AnalyticsReporter.sharedMapFour.clear();
                AnalyticsReporter.sharedMapFour.put("BookID", book.bookId + "");
                AnalyticsReporter.sharedMapFour.put("BookName", book.bookName);
                AnalyticsReporter.sharedMapFour.put("Source", "Notice_Center");

                BookDetailActivity.startActivity(context, book.bookId + "", book.bookName, 0);
                break;
            case "3":
                //充值
                RechargeActivity.startActivity(context);
                break;
            case "4":
                context.startActivity(AppSettingsIntents.getAppSettingsIntent(context));
                break;
            case "5":
                //公告
                NoticeDetailActivity.startActivity(context, book.title, book.startTime, book.content);
                break;
            case "6":
            case "2":
                //web
                String urlShare = book.share;
                // Only a share value of exactly "1" opens the shareable web view with the share
                // fields copied over; null or any other value opens the plain one.
                if (urlShare != null && urlShare.equals("1")) {
                    WebShareMode webShareMode = new WebShareMode();
                    webShareMode.share = book.share;
                    webShareMode.shareUrl = book.shareUrl;
                    webShareMode.sharetitle = book.shareTitle;
                    webShareMode.sharecontent = book.shareContent;
                    webShareMode.shareicon = book.shareIcon;
                    WebViewActivity.startShareActivity(context, book.url, webShareMode);
                } else {
                    WebViewActivity.startActivity(context, book.url + "");
                }
                break;
            case "7":
                //弹出vip
                OpenVipNewActivity.start(context,2);
                break;
            case "8":
                //大家都在聊
                TopicActivity.startActivity(context);
                break;
            case "99":
                //作者主页
                UserPageActivity.startActivity(context, book.authorId);
                break;
            default:
                //详情
                NoticeDetailActivity.startActivity(context, book.title, book.startTime, book.content);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("公告中心");

    }

    @Override
    public void configViews() {
        initAdapter(NoticeCenterAdapter.class, true, false);
        mRecyclerView.setupRecycler();
    }

    @Override
    public void initDatas() {
        presenter.attachView(this);
        //获取公告列表
        presenter.getNoticeList();

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void complete() {
        // Stops the pull-to-refresh indicator started by onRefresh.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }


    @Override
    public void showNoticeList(List<EllaFenData.Book> list) {
        if (list != null) {
            noticeBeanArrayList = list;
            mAdapter.clear();
            mAdapter.addAll(noticeBeanArrayList);
        }
    }

    @Override
    public void showBookStoreHorn(BookStoreHornResult hornResult) {
        // Needs the notice list cached by showNoticeList first. If that list is null or empty, or
        // the horn has no data, the horn is dropped and the cached list is shown as is.
        if (hornResult.data != null && noticeBeanArrayList != null && noticeBeanArrayList.size() != 0) {

            EllaFenData.Book book = new EllaFenData.Book();
            // Ids arrive as strings and are parsed only when present; a non-numeric id throws
            // NumberFormatException.
            if (hornResult.data.author_id != null)
                book.authorId = Integer.parseInt(hornResult.data.author_id);
            if (hornResult.data.book_id != null)
                book.bookId = Long.parseLong(hornResult.data.book_id);
            book.url = hornResult.data.url;
            book.title = hornResult.data.horn_content;
            // Content is empty, so a horn that falls through to the notice detail page shows only
            // its title and time.
            book.content = "";
            book.startTime = hornResult.data.published_at;
            book.type = 100;

            //将喇叭的跳转目标转换为公告的urlType
            switch (hornResult.data.horn_target) {
                // Horn target "1" maps to book detail, "2" to the author page ("99") and "3" to a
                // web page ("2"); any other target leaves urlType as the new Book was created
                // with.
                case "1":
                    book.urlType = "1";
                    break;
                case "2":
                    book.urlType = "99";
                    break;
                case "3":
                    book.urlType = "2";
                    break;
                default:
                    break;
            }
            // Each call inserts at index 0 of the cached list, so the newest horn is the first
            // row; only the next showNoticeList replaces the cache.
            noticeBeanArrayList.add(0, book);
            mAdapter.clear();
            mAdapter.addAll(noticeBeanArrayList);
        } else {
            mAdapter.clear();
            mAdapter.addAll(noticeBeanArrayList);
        }

    }

    @Override
    public void showBookStoreError() {
        // Re-renders the cached notices, if any, without a horn row.
        if (noticeBeanArrayList != null) {
            mAdapter.clear();
            mAdapter.addAll(noticeBeanArrayList);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        //获取公告列表
        presenter.getNoticeList();
    }

    @Override
    public void onItemClick(int position) {
        // Reads from the adapter's current data, so positions count a horn row placed at the top.
        EllaFenData.Book book = mAdapter.getAllData().get(position);
        //点击item后的跳转逻辑
        jumpToTarget(mContext, book);
    }
}
