/*
 * Shows one book's detail page as a paged list fed by BookDetailPresenter, and runs reading,
 * adding to the shelf, whole-book purchase, chapter download, sharing and rewards from it.
 * onRefresh sets start to 1 and asks the presenter for the first page. showBookDetail takes the
 * book header from the first item into mBookDetail, sets the read and download buttons from the
 * oneBook item, appends the items, and after the first page asks once for the next page. Most
 * actions read mBookDetail, which is set only once that first page arrives. Shelf state lives in a
 * local BookShelf table, download progress in the application-wide chapterReadMap, and analytics
 * context in static maps on AnalyticsReporter that this screen clears and refills before opening
 * other screens. @Subscribe handlers for login, purchase, download, reward and avatar events feed
 * back into reloads and button updates.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import app.task.chain.TaskChainConfig;
import app.util2.ImageHelper;
import app.util2.LargeAmountRewardHelper;
import app.util2.ClickThrottles;
import app.util2.ScreenUtils;
import app.util2.AppConstants2;
import app.util2.PreferenceStore;
import app.util2.StatusBarUtils;
import app.util.DateUtils2;
import app.util2.DensityUtils;
import app.util2.DialogHelper;
import app.util2.TimeFormatter;
import app.util2.FileUtils2;
import app.util2.MessageUtils;
import app.util2.PopupHelper;
import app.util2.AppHelper;
import app.util2.UserSession;
import app.analytics.AnalyticsReporter;
import c.h.b.H.dialog.BuyBookDialog;
import share.SharePopup;

import com.aliyun.player.IPlayer;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookBuyStatusData;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.PlanningRankData;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.base.OnebookBean;
import com.ixneren.reader.model.base.Volume;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.service.ChapterDownloadService;
import com.ixneren.reader.support.BookDetailVideoEvent;
import com.ixneren.reader.support.BookDetailsDashangEvent;
import com.ixneren.reader.support.DownloadChapterSuccessEvent;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.RefreshAvatarEvent;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.ShowLargeAmountRewardNoticeEvent;
import com.ixneren.reader.support.SuccessSubscribeEvent;
import com.ixneren.reader.ui.adapter.BookDetailRecyclerViewAdapter;
import com.ixneren.reader.ui.contract.BookDetailContract;
import com.ixneren.reader.ui.dialog.DreamIntegrationDialog;
import com.ixneren.reader.ui.presenter.BookDetailPresenter;
import com.ixneren.reader.view.video.AliYunVideoPlayerView;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.OpenHistory;
import test.greenDAO.dao.BookShelfDao;
import test.greenDAO.dao.OpenHistoryDao;

/**
 * The list items are BookDetailResult.DataBean entries. The presenter reports back through the
 * BookDetailContract.View callbacks implemented here, such as showBookDetail, showBookDirectory,
 * showBookBuyStatus and onFinishAddBookshelf.
 */
public class BookDetailActivity extends BaseRVActivity<BookDetailResult.DataBean> implements BookDetailContract.View {
    /**
     * Intent extra keys written by the static startActivity overloads; initDatas reads the id,
     * title and task flag back.
     */
    public static final String INTENT_ID = "bookId";
    public static final String INTENT_TASK = "task";
    public static final String INTENT_TITLE = "bookName";
    public static final String INTENT_INDEX = "index";
    @Inject
    public BookDetailPresenter bookDetailPresenter;
    @Bind(R.id.iv_scroll_to_top)
    public ImageView mIvScrollToTop;
    @Bind(R.id.ll_read)
    public View ll_read;
    @Bind(R.id.iv_right)
    public ImageView iv_right;
    @Bind(R.id.error)
    public FrameLayout mErrorView;
    @Bind(R.id.tv_read_tip)
    public TextView tv_read_tip;
    @Bind(R.id.tv_center)
    public TextView tv_title;
    @Bind(R.id.tv_add_bookshelf)
    public TextView tv_add_bookshelf;
    @Bind(R.id.tv_read)
    public TextView tv_read;
    @Bind(R.id.tv_download)
    public TextView tv_download;
    @Bind(R.id.vs_large_amount_reward)
    public ViewStub mVSLargeAmountReward;
    @Bind(R.id.default_container)
    public FrameLayout default_container;
    @Bind(R.id.topbar)
    public View topbar;
    /**
     * Countdown for a limited-time offer. It is created only while null, so at most one runs per
     * activity, and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Pool set on the list in configViews. createHolderByViewType pre-fills it with holders so
     * later binds can reuse them.
     */
    public RecyclerView.RecycledViewPool mRecycledViewPool;
    /**
     * Taken from the "firstChapter" item. startReaderNextChapter uses its nextChapterId to decide
     * between the reader and the directory.
     */
    public ChapterInfo.Chapter firstChapter;
    /**
     * Book id string from the intent, trimmed by the starters. Several paths parse it with
     * Long.parseLong, while theBookIsShelf catches parse failures and reports the book as not
     * shelved.
     */
    public String bookId;
    /**
     * Copied from the book header in showBookDetail and sent as the author id with add-to-shelf
     * requests.
     */
    public int mAuthorId;
    /**
     * Account balance in K coins. The buy dialogs refresh it from MainActivity.sAcountInfoResult
     * when that is non-null; otherwise it keeps its last value, starting at 0.
     */
    public int balance = 0;
    public String title;
    /**
     * Set true on the main thread once insertDB has written or updated the open-history row.
     */
    public boolean isInsertDb = false;
    /**
     * When true, share() attaches a result listener that records the weekly share flag.
     */
    public boolean isForTask = false;
    /**
     * Adapter position of the first item with view type 11, or -1 when there is none. It is
     * recomputed after every page and is the target of the scroll-to-top button.
     */
    public int mFirstChapterContentPosition = -1;
    /**
     * Position given to showDreamFrame. showDreamGifts hands it to the gift dialog once the gift
     * list arrives.
     */
    public int mDreamClickPosition = 0;
    public ViewGroup mVGLargeAmountReward;
    public AliYunVideoPlayerView mPlayerView;
    /**
     * Stays false until the first onResume. Every later resume calls the adapter's
     * onActivityResumeAgainTrace.
     */
    public boolean isAgainTrace = false;
    /**
     * Signed-in user id. setDownLoadBtnStatus treats values of 0 or below as signed out; it is
     * re-read after purchase and type-4 reward events.
     */
    public int uid;
    /**
     * Referring book id and name, read once from AnalyticsReporter.sharedMapFour in initDatas and
     * added to trace and download analytics when not empty.
     */
    public String mSourceId;
    public String mSourceName;
    /**
     * Download type put on every ChapterDownloadService intent that showBookDirectory starts.
     */
    public static final int CLICK_TYPE_DOWNLOAD = 1;
    /**
     * Passed to the reward dialog when the gift dialog confirms.
     */
    public static final int CLICK_TYPE_PAYMENT = 2;
    public static final int CLICK_TYPE_HONGBAO = 3;
    /**
     * Book header from the first item of the first page. It stays null until showBookDetail
     * receives a non-null bookTop.
     */
    public BookDetailResult.DataBean.BookInfo mBookDetail;

    public ViewGroup getVGLargeAmountReward() {
        return mVGLargeAmountReward;
    }

    public void setVGLargeAmountReward(ViewGroup VGLargeAmountReward) {
        mVGLargeAmountReward = VGLargeAmountReward;
    }

    public void setBlurBg() {
    }

    /**
     * Adds the book to the shelf without a progress dialog, then requests the directory.
     * showBookDirectory then starts one download service call per chapter. If the book is not yet
     * shelved, the shelf add waits for login, but the directory request does not.
     */
    private void ToDownLoad() {
        addBookshelf(false);
        bookDetailPresenter.getBookDirectory(mBookDetail.id);
    }

    private BookShelfDao getBookshelfDao() {
        return ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
    }

    /**
     * Records when the book was opened, on an IO thread. If no OpenHistory row has the parsed id,
     * it inserts one with the current time; otherwise it updates the first match's open time. Any
     * exception, including a non-numeric id, is only logged.
     */
    private void insertDB(final String bookId, final String bookName) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    OpenHistoryDao openHistoryDao = ReaderApplication.getInstance().getDaoSession().getOpenHistoryDao();
                    List<OpenHistory> historyList = openHistoryDao.queryBuilder().where(OpenHistoryDao
                            .Properties.Bid.eq(Long.parseLong(bookId))).build().list();
                    if (historyList.size() == 0) {
                        OpenHistory openHistory = new OpenHistory(null, bookName,
                                System.currentTimeMillis(), Long.parseLong(bookId),
                                0L, 0, 0);
                        openHistoryDao.insert(openHistory);
                    } else {
                        OpenHistory history = historyList.get(0);
                        history.setOpenTime(System.currentTimeMillis());
                        openHistoryDao.update(history);
                    }
                    // Emits one value so the main-thread observer can set isInsertDb; an error
                    // skips that step.
                    emitter.onNext("");
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new DisposableObserver<String>() {

            @Override
            public void onNext(String s) {
                isInsertDb = true;
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e, "");
            }

            @Override
            public void onComplete() {
            }

        });
    }

    /**
     * Sets the add-to-shelf button from the local table through theBookIsShelf. configViews calls
     * it, and so does each RefreshUserInfoEvent.
     */
    private void refreshAddBookshelfButton() {
        if (theBookIsShelf() > 0) {
            tv_add_bookshelf.setText("已在书架");
            tv_add_bookshelf.setTextColor(Color.GRAY);
        } else {
            tv_add_bookshelf.setText("加入书架");
        }
    }

    /**
     * A null bean means there is no whole-book offer, so the button gets the plain download label.
     * A signed-out user (uid <= 0) sees the discount whole-book label without a local check. A
     * signed-in user gets checkOneBookLoaclStatus, which counts cached files.
     */
    private void setDownLoadBtnStatus(OnebookBean onebookBean) {
        if (onebookBean != null) {
            if (uid <= 0) { //未登录情况，显示优惠下载全本
                tv_download.setText("优惠下载全本");
                tv_download.setEnabled(true);
            } else {
                checkOneBookLoaclStatus();
            }
        } else {
            tv_download.setText("下载");
            tv_download.setEnabled(true);
        }
    }

    /**
     * Counts files cached under BOOK_CACHE_DIR plus the book id on an IO thread, then sets the
     * download button's text and enabled state on the main thread. A failure is only logged and
     * leaves the button as it was.
     */
    public void checkOneBookLoaclStatus() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                try {
                    emitter.onNext(FileUtils2.getFileCount(new File(AppConstants2.BOOK_CACHE_DIR
                            + mBookDetail.id + File.separator)));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new DisposableObserver<Integer>() {

            @Override
            public void onNext(Integer downloadedCount) {
                // For books with isChoice id 1, every member type except 2 must buy; for other
                // books only member type 0 must. Owning the whole book (isBuyOnebook 1) or being
                // limit-free removes the need. download() uses the same rule.
                boolean needBuy;
                if (mBookDetail.getIsChoice().id == 1) {
                    needBuy = mBookDetail.memberType != 2;
                } else {
                    needBuy = mBookDetail.memberType == 0;
                }
                if (needBuy && mBookDetail.isBuyOnebook != 1 && mBookDetail.limitFree != 1) {
                    tv_download.setText("优惠下载全本");
                    tv_download.setEnabled(true);
                    return;
                }
                //本地缺少的章节数在此范围内也视为已下载
                int tolerance;
                // Tolerance allows a few chapters missing from the cache: none up to 50 chapters,
                // 10 up to 200, and 15 above that.
                if (mBookDetail.chapterCount <= 50) {
                    tolerance = 0;
                } else if (mBookDetail.chapterCount <= 200) {
                    tolerance = 10;
                } else {
                    tolerance = 15;
                }
                // Example: with 120 chapters the tolerance is 10. 112 cached files is not below
                // 110, so the button shows downloaded and is disabled; 105 cached files is below
                // 110, so it stays enabled with the free-download label.
                if (downloadedCount < mBookDetail.chapterCount
                        && downloadedCount < mBookDetail.chapterCount - tolerance) {
                    tv_download.setText("免费下载");
                    tv_download.setEnabled(true);
                } else {
                    tv_download.setText("已下载");
                    tv_download.setEnabled(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e, "");
            }

            @Override
            public void onComplete() {
            }

        });
    }

    /**
     * Makes the topbar transparent. The title is cleared only while it still shows the book name,
     * so other title text is left alone.
     */
    private void setTitleBarHidder() {
        topbar.setBackgroundColor(Color.TRANSPARENT);
        if (tv_title.getText().equals(mBookDetail.bookName)) {
            tv_title.setText("");
        }
    }

    /**
     * Puts the book name back only when the title is empty, then applies the solid topbar colour.
     */
    private void setTitleBarShow() {
        if (tv_title.getText().equals("")) {
            tv_title.setText(mBookDetail.bookName);
        }
        topbar.setBackgroundColor(getResources().getColor(R.color.bookdetail_top_bg));
    }

    /**
     * Height is the status bar height plus 44dp, with top padding equal to the status bar height.
     * configViews lays the window out fullscreen, so without this the bar would sit under the
     * status bar.
     */
    private void setTopbarLocation() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topbar.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(BookDetailActivity.this) + DensityUtils.dp2px(mContext, 44);
        topbar.setLayoutParams(params);
        topbar.setPadding(0, ScreenUtils.getStatusBarHeight(BookDetailActivity.this), 0, 0);
    }

    /**
     * Used when the user has bought single chapters before (isSubscribe 1). The negative button
     * opens per-chapter download, the positive button opens the whole-book purchase dialog, and
     * the neutral button only closes.
     */
    private void showSelectTypeDialog() {//判断用户是否曾经按章购买过，购买过才会出现选择列表框
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("提示");
        alertBuilder.setMessage("您曾购买过该作品部分章节，继续按章订阅还是购买整本作品？");
        alertBuilder.setNegativeButton("按章购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Logs the same download click that download() logs when there is no whole-book
                // offer.
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye", "xiazai"));
                ChapterDownloadActivity.startActivity(mContext, bookId, title, mBookDetail
                        .recCode);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        alertBuilder.setPositiveButton("全本购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                oneBookBuyDilog();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        alertBuilder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        alertBuilder.show();
    }

    /**
     * Variant that marks the launch as task-driven. It puts no item_type extra, so showBookDetail
     * reads null for item_type on such launches.
     */
    public static void startActivity(Context context, String bookId, String title, int
            isshowdialog, boolean isForTask) {
        if (!TextUtils.isEmpty(bookId)) {
            bookId = bookId.trim();
        }
        context.startActivity(new Intent(context, BookDetailActivity.class).putExtra(INTENT_ID,
                bookId)
                .putExtra(INTENT_TITLE, title)
                .putExtra(INTENT_TASK, isForTask)
                .putExtra(INTENT_INDEX, isshowdialog));
    }

    public static void startActivity(Context context, String bookId, String title, int
            isshowdialog) {
        // Delegates with an empty item_type.
        startActivity(context, bookId, title, isshowdialog, "");
    }

    /**
     * Ids found in the stored special_books string go to the task variant instead, so their share
     * gets the weekly flag. The match is a substring test on the stored string.
     */
    public static void startActivity(Context context, String bookId, String title, int
            isshowdialog, String item_type) {
        if (!TextUtils.isEmpty(bookId)) {
            bookId = bookId.trim();
        }

        String specialBooks = PreferenceStore.getInstance().getString("special_books");
        if (!TextUtils.isEmpty(specialBooks) && (specialBooks.contains(bookId))) {
            startActivity(context, bookId, title, isshowdialog, true);
            return;
        }
        context.startActivity(new Intent(context, BookDetailActivity.class).putExtra(INTENT_ID,
                bookId)
                .putExtra(INTENT_TITLE, title)
                .putExtra(INTENT_INDEX, isshowdialog).putExtra("item_type", item_type));
    }

    @Override
    public void onItemClick(int position) {
    }

    public String getBookId() {
        return bookId;
    }

    /**
     * Gathers the signed-in id, the referrer info, and the book id, title and task flag from the
     * intent, then logs an F01 impression with the book id.
     */
    @Override
    public void initDatas() {
        uid = UserSession.getInstance().getUserId();
        mSourceId = AnalyticsReporter.sharedMapFour.get("SourceBookID");
        mSourceName = AnalyticsReporter.sharedMapFour.get("SourceBookName");
        bookId = getIntent().getStringExtra(INTENT_ID);
        title = getIntent().getStringExtra(INTENT_TITLE);
        isForTask = getIntent().getBooleanExtra(INTENT_TASK, false);

        Properties properties = new Properties();
        properties.setProperty("eventid", "F01");
        properties.setProperty("bookid", "" + bookId);
        AnalyticsReporter.getInstance().trackKvEvent("impression", properties);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    @Override
    public void initToolBar() {

    }

    /**
     * Order matters here. The presenter is attached before onRefresh at the end asks for data, and
     * the adapter is created by initAdapter before the listeners and the callback cast use it.
     */
    @Override
    public void configViews() {
        StatusBarUtils.setStatusBar(this, 0);
        // Lets content draw under the status bar; setTopbarLocation pads the bar to match.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        bookDetailPresenter.attachView(this);

        // Places the refresh spinner's resting point 128dp down so it clears the fullscreen
        // topbar.
        mRecyclerView.getSwipeToRefresh().setProgressViewEndTarget(false,
                DensityUtils.dp2px(mContext, 128));
        setTopbarLocation();
        refreshAddBookshelfButton();
        mRecycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.getRecyclerView().setRecycledViewPool(mRecycledViewPool);

        initAdapter(BookDetailRecyclerViewAdapter.class, true, false);
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scroll events before the first page arrives are ignored, since the title logic
                // needs the book name.
                if (mBookDetail == null) return;
                int scollYDistance = getScollYDistance();

                View holder = mRecyclerView.getChildAt(0);
                if (holder != null) {
                    View cl_top1 = holder.findViewById(R.id.cl_top1);
                    if (cl_top1 != null) {
                        // The solid title bar appears once the scroll passes the header's height
                        // minus the 44dp bar. For example, with a 600px header at 3x density
                        // (132px), it appears from 468px scrolled.
                        if (scollYDistance >= cl_top1.getHeight() - DensityUtils.dp2px(mContext,
                                44)) {
                            setTitleBarShow();
                        } else {
                            setTitleBarHidder();
                        }
                    }
                }

                // With no show-all label in view, the scroll-to-top button is hidden. Otherwise it
                // is shown only during a vertical scroll while the label holds the
                // continue-reading text and the first visible item is the first chapter's content.
                TextView tv_show_all = (TextView) mRecyclerView.findViewById(R.id.tv_show_all);
                if (tv_show_all == null) {
                    if (mIvScrollToTop.getVisibility() == View.VISIBLE) {
                        setScrollToTopButtonVis(View.GONE);
                    }
                } else {
                    if (dy != 0 && tv_show_all.getText().toString().contains("继续阅读")) {
                        int firstVisiblePosition = ((LinearLayoutManager) mRecyclerView
                                .getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
                        setScrollToTopButtonVis(firstVisiblePosition == mFirstChapterContentPosition ?
                                View.VISIBLE : View.GONE);
                    }
                }

            }
        });

        // When the first header holder leaves the window, the video player is parked in
        // default_container. getPlayerView never returns null, so this path creates the player if
        // there was none.
        mRecyclerView.getRecyclerView().addOnChildAttachStateChangeListener(new RecyclerView
                .OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (mRecyclerView != null && mRecyclerView.getRecyclerView() != null) {
                    RecyclerView.ViewHolder holder = mRecyclerView.getRecyclerView().getChildViewHolder
                            (view);
                    if (holder instanceof BookDetailRecyclerViewAdapter.DetailHeader0Holder) {
                        if (getPlayerView() != null) {
                            movePlayerToDefaultPosition();
                        }
                    }
                }
            }
        });
        ((BookDetailRecyclerViewAdapter) mAdapter).setCallBack(new BookDetailRecyclerViewAdapter.CallBack() {
            @Override
            public void setScrollToTop(int vis) {
                BookDetailActivity.this.setScrollToTopButtonVis(vis);
            }
        });
        // Loads the first page; start is reset to 1 there.
        onRefresh();

        // Read and download clicks are throttled through ClickThrottles so fast repeat taps do not
        // start the reader or purchase flow twice.
        ClickThrottles.throttleClick(ll_read, o -> startRead());

        ClickThrottles.throttleClick(tv_download, o -> download());
        // Collapses the first chapter again: it shows the mask, scrolls back to the chapter item,
        // limits the text to 7 lines, restores the expand label and arrow, and hides the button.
        // Each view may be off screen, so each is null-checked.
        ClickThrottles.throttleClick(mIvScrollToTop, o -> {
            TextView tv_chapter_content = (TextView) mRecyclerView.findViewById(R.id.tv_chapter_content);
            TextView tv_show_all = (TextView) mRecyclerView.findViewById(R.id.tv_show_all);
            View chapter_content_mask = mRecyclerView.findViewById(R.id.chapter_content_mask);
            if (chapter_content_mask != null) chapter_content_mask.setVisibility(View.VISIBLE);
            mRecyclerView.scrollToPosition(mFirstChapterContentPosition);
            if (tv_chapter_content != null) tv_chapter_content.setMaxLines(7);
            if (tv_show_all != null) {
                tv_show_all.setText("展开全部内容");
                tv_show_all.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources
                        ().getDrawable(R.drawable.filter_arrow_down_gray), null);
            }
            setScrollToTopButtonVis(View.GONE);
        });
    }

    /**
     * Pre-creates a holder for viewType through the adapter and puts it in the shared pool. It
     * returns early when the pool already yields one for that type.
     */
    @Override
    public void createHolderByViewType(int viewType) {
        RecyclerView.ViewHolder holder = this.mRecycledViewPool.getRecycledView(viewType);
        if (holder != null) {
            return;
        }
        holder = mAdapter.createViewHolder(mRecyclerView.getRecyclerView(), viewType);
        //回收池有自己的大小设置，超了的话自己会回收的
        if (mRecycledViewPool != null && holder != null) {
            mRecycledViewPool.putRecycledView(holder);
        }
    }

    /**
     * Creates the player lazily on the application context. The aspect-fill scale mode is applied
     * again on every call.
     */
    public AliYunVideoPlayerView getPlayerView() {
        if (this.mPlayerView == null) {
            this.mPlayerView = new AliYunVideoPlayerView(ReaderApplication.getInstance());
        }
        mPlayerView.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        return this.mPlayerView;
    }

    /**
     * Moves the player back to default_container, releases it and drops the reference, so a later
     * getPlayerView builds a fresh instance.
     */
    public void destroyVideoPlayer() {
        if (getPlayerView() != null) {
            mPlayerView.attachToContainer(default_container, false);
            this.mPlayerView.release();
            this.mPlayerView = null;
        }
    }

    /**
     * Runs once the user is logged in. It resets sharedMapThree and sharedMapOne with the download
     * source and book info, and logs itemDownload with the button's current text as
     * operation_type. It then either goes through the whole-book flow or opens per-chapter
     * download.
     */
    public void download() {
        ImageHelper.runAfterLogin(mContext, new TaskChainConfig() {
            @Override
            public void run() {
                AnalyticsReporter.sharedMapThree.clear();
                AnalyticsReporter.sharedMapThree.put("Source", "BatchDownload");
                AnalyticsReporter.sharedMapThree.put("SourceBookID", String.valueOf(mBookDetail.bookId));
                AnalyticsReporter.sharedMapThree.put("SourceBookName", mBookDetail.bookName);

                AnalyticsReporter.sharedMapOne.clear();
                AnalyticsReporter.sharedMapOne.put("BookID", String.valueOf(bookId));
                AnalyticsReporter.sharedMapOne.put("BookName", mBookDetail.bookName);
                AnalyticsReporter.sharedMapOne.put("Source", "DownloadPage");
                AnalyticsReporter.sharedMapOne.put("SourceBookID", mSourceId);
                AnalyticsReporter.sharedMapOne.put("SourceBookName", mSourceName);
                final OnebookBean onebook = mBookDetail.onebook;

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("operation_type", tv_download.getText().toString());
                jsonObject.addProperty("item_name", mBookDetail.bookName);
                jsonObject.addProperty("category", mBookDetail.getBookClass() == null ? "" : mBookDetail.getBookClass().id + "");
                jsonObject.addProperty("item_id", mBookDetail.bookId + "");
                if (!TextUtils.isEmpty(mBookDetail.item_type)) {
                    jsonObject.addProperty("item_type", mBookDetail.item_type);
                }
                AnalyticsReporter.getInstance().trackEvent("itemDownload", jsonObject);
                // Acts only while the button shows the discount whole-book label or the
                // free-download label; the downloaded label or a percentage does nothing. If no
                // purchase is needed, or the book is owned or limit-free, it downloads. Buyers
                // with chapter history get the choice dialog; everyone else gets the buy dialog.
                if (onebook != null) {
                    boolean isFree = tv_download.getText().toString().equals
                            ("优惠下载全本") || tv_download.getText().toString().equals("免费下载");
                    if (isFree) {
                        if (mBookDetail.getIsChoice().id == 1) {
                            if (mBookDetail.memberType != 2) {
                                if (mBookDetail.isBuyOnebook == 1 || mBookDetail.limitFree == 1) {
                                    ToDownLoad();
                                } else {
                                    if (mBookDetail.isSubscribe == 1) {
                                        showSelectTypeDialog();
                                    } else {
                                        oneBookBuyDilog();
                                    }
                                }
                            } else {
                                ToDownLoad();
                            }
                        } else {
                            if (mBookDetail.memberType == 0) {
                                if (mBookDetail.isBuyOnebook == 1 || mBookDetail.limitFree == 1) {
                                    ToDownLoad();
                                } else {
                                    if (mBookDetail.isSubscribe == 1) {
                                        showSelectTypeDialog();
                                    } else {
                                        oneBookBuyDilog();
                                    }
                                }
                            } else {
                                ToDownLoad();
                            }
                        }
                    }
                } else {
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye", "xiazai"));
                    ChapterDownloadActivity.startActivity(mContext, bookId, title, mBookDetail.recCode);
                }
            }
        });
    }

    /**
     * Type 2 opens the gift reward popup, type 3 opens the VIP page with 2, and type 4 re-reads
     * the user id and reloads from page 1. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BookDetailsDashangEvent event) {
        switch (event.getType()) {
            case 2:
                showVoteRewardPopWindow();
                break;
            case 3: {
                OpenVipNewActivity.start(mContext, 2);
                break;
            }
            case 4:
                uid = UserSession.getInstance().getUserId();
                onRefresh();
                break;
        }
    }

    /**
     * Releases the player, detaches the presenter, cancels the offer countdown and the adapter's
     * timers, and removes the adapter from the list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyVideoPlayer();
        if (bookDetailPresenter != null)
            bookDetailPresenter.detachView();
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (mAdapter != null)
            ((BookDetailRecyclerViewAdapter) mAdapter).cancelAllTimers();
        if (mRecyclerView != null) mRecyclerView.setAdapter(null);
    }

    @OnClick(R.id.tv_add_bookshelf)
    public void addBookshelf() {
        addBookshelf(true);
    }

    /**
     * Returns 1 when the book counts as shelved and 0 otherwise. The id "-1" always counts as
     * shelved and an unparsable id never does. Rows of data type 6 are skipped, and only rows of
     * type 2 or 5 count.
     */
    private int theBookIsShelf() {
        if ("-1".equals(bookId)) {
            return 1;
        }
        long mBookId;
        try {
            mBookId = Long.valueOf(bookId.trim());
        } catch (Exception e) {
            return 0;
        }

        BookShelf bookShelf = getBookshelfDao().queryBuilder().where(BookShelfDao.Properties.Bookid.eq(mBookId),
                BookShelfDao.Properties.Data_type.notEq(6)).unique();


        if (bookShelf == null) return 0;
        int data_type = bookShelf.getData_type();
        if (data_type == 2 || data_type == 5) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Logs the click even before the header has loaded. When the book is already shelved, it only
     * refreshes the button and shows the success message. Otherwise it waits for login and asks
     * the presenter to add the book, with or without a progress dialog.
     */
    public void addBookshelf(boolean showProgress) {
        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye", "jiarushujia"));
        if (mBookDetail == null) return;
        if (theBookIsShelf() > 0) {
            tv_add_bookshelf.setText("已在书架");
            tv_add_bookshelf.setTextColor(Color.GRAY);
            MessageUtils.showMessageInActivity(TAG, "书架添加成功");
            return;
        } else {
            ImageHelper.runAfterLogin(mContext, new TaskChainConfig() {
                @Override
                public void run() {
                    bookDetailPresenter.addBookshelf(bookId, mAuthorId + "", showProgress);
                }
            });
        }
    }

    @Override
    public void onFinishdeleteBookshelf() {

    }

    /**
     * Setting this true makes even the next onResume run the adapter's resume trace.
     */
    public void setFirstOpen(boolean firstOpen) {
        isAgainTrace = firstOpen;
    }

    /**
     * Called once the server add succeeds. Any existing non-type-6 row for the book is deleted and
     * replaced by a fresh row, so reading progress restarts at chapter id 0, progress 0, with the
     * chapter-1 label.
     */
    @Override
    public void onFinishAddBookshelf() {
        tv_add_bookshelf.setText("已在书架");
        tv_add_bookshelf.setTextColor(Color.GRAY);
        BookShelfDao bookshelfDao = getBookshelfDao();
        BookShelf bookShelf = bookshelfDao.queryBuilder().where(BookShelfDao.Properties.Bookid
                        .eq(Long.parseLong(bookId)),
                BookShelfDao.Properties.Data_type.notEq(6)).unique();

        if (bookShelf != null) {
            bookshelfDao.deleteByKey(bookShelf.getId());
        }
        BookShelf mBookshelf = new BookShelf();
        mBookshelf.setId(null);
        mBookshelf.setBookid(Long.parseLong(bookId));
        mBookshelf.setBookname(mBookDetail.bookName);
        mBookshelf.setAuthor(mBookDetail.authorPenName);
        mBookshelf.setCover(mBookDetail.coverImg);
        mBookshelf.setLastReaderTime(System.currentTimeMillis());
        mBookshelf.setChapterid(0L);
        mBookshelf.setLastReadChapteridName("第" + 1 + "章");
        mBookshelf.setProgress(0);
        mBookshelf.setAddShelfTime(System.currentTimeMillis());
        // The last-update chapter, channel, category and status objects are read without null
        // checks, so the header must carry them.
        mBookshelf.setLastUpdateChatperId(mBookDetail.getLastUpdateChapter().id);
        mBookshelf.setLastUpdateChatperName(mBookDetail.getLastUpdateChapter().getName());
        mBookshelf.setIsLocalBook(false);
        mBookshelf.setFilePath("");
        mBookshelf.setUpdate(false);
        mBookshelf.setIntro(mBookDetail.introduction);
        mBookshelf.setUid("" + UserSession.getInstance().getUserId());
        mBookshelf.setCategory1(mBookDetail.getBookChannel().id + "");
        mBookshelf.setCategory1_name(mBookDetail.getBookChannel().getName());
        mBookshelf.setCategory2(mBookDetail.getBookCategory().id + "");
        mBookshelf.setCategory2_name(mBookDetail.getBookCategory().getName());
        mBookshelf.setComefrom("user");
        // Data type 5 is what theBookIsShelf counts as shelved, so the button stays on the shelved
        // state on later visits.
        mBookshelf.setData_type(5);
        mBookshelf.setAd_url("");
        mBookshelf.setAd_type(0);
        mBookshelf.setSet_top_time(0L);
        mBookshelf.setPriority(5);
        mBookshelf.setLast_update_chapter_time(mBookDetail.getLastUpdateChapter().publishTime);
        mBookshelf.setBook_status(mBookDetail.getBookStatus().id + "");
        bookshelfDao.insert(mBookshelf);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookid", bookId + "");
        jsonObject.addProperty("item_id", bookId + "");
        if (!TextUtils.isEmpty(mBookDetail.item_type)) {
            jsonObject.addProperty("item_type", mBookDetail.item_type);
        }
        AnalyticsReporter.getInstance().trackEvent("BOOKDETAIL_ADD_BOOKSHELF", jsonObject);

        // Tells other screens to reload the shelf after the local insert.
        EventBus.getDefault().post(new RefreshBookshelfEvent("fresh"));
        MessageUtils.showMessageInActivity(TAG, "书架添加成功");
    }

    @Override
    public void showPlanningRank(PlanningRankData data) {
    }

    /**
     * If the server reports the book as bought, the download starts right away. Otherwise a buy
     * dialog shows the whole-book price and the current balance.
     */
    @Override
    public void showBookBuyStatus(BookBuyStatusData data) {
        if (data == null) return;
        if (data.data.state) {//已经购买
            ToDownLoad();
        } else {
            if (MainActivity.sAcountInfoResult != null) {
                balance = MainActivity.sAcountInfoResult.data.accountInfo.balance;
            }
            final Spanned title = Html.fromHtml("<font color=\"#000000\">" + "购买本书共需支付" + "</font>: " +
                    "<font color=\"#f36421\">" + mBookDetail.onebook.price + "K币" + "</font><br/>请选择支付方式");

            final Spanned buyOneBookButtonText = Html.fromHtml("<font color=\"#000000\">" + "K币" +
                    "支付（余额" + "</font>: " +
                    "<font color=\"#f36421\">" + balance + "K币" + "</font>）");
            BuyBookDialog.Builder dialogBuilder = new BuyBookDialog.Builder(mContext).setTitle(title).
                    setKbLeft
                            (buyOneBookButtonText,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Example: price 300 and balance 120 gives the
                                            // insufficient-balance prompt, which offers recharge.
                                            // Price 300 and balance 500 shows a progress dialog
                                            // and subscribes; subscribeForSingleBookData then
                                            // starts the download when the status code is 0.
                                            if (balance < mBookDetail.onebook.price) {
                                                DialogHelper.showConfirmDialog(mContext, "余额不足", "您购买的" +
                                                                "书籍售" + "价" + mBookDetail.onebook.price +
                                                                "K币，当前可用余" +
                                                                "额" + balance + "K币，是否去充值？"
                                                        , "取消", new DialogInterface
                                                                .OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog
                                                                    , int which) {
                                                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                                            }
                                                        }, "去充值", new DialogInterface
                                                                .OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface
                                                                                        dialog, int
                                                                                        which) {
                                                                RechargeActivity
                                                                        .startActivity(mContext);
                                                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                                            }
                                                        });
                                            } else {
                                                showDialog();
                                                bookDetailPresenter.subscribeForSingleBook(Long.parseLong(bookId), mBookDetail.recCode);
                                            }
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        }
                                    }).setCancel("取消", new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            BuyBookDialog mBuyBookPopupWindow = dialogBuilder.create();
            mBuyBookPopupWindow.show();
        }
    }

    /**
     * Copies the trace params into sharedMapFive and stores item_type and the book id in the
     * shared strings, to be read once the reader opens.
     */
    public void setReaderTrace() {
        AnalyticsReporter.sharedMapFive.clear();
        AnalyticsReporter.sharedMapFive.putAll(getTraceParamsMap());
        AnalyticsReporter.sharedStringOne = mBookDetail.item_type;
        AnalyticsReporter.sharedStringTwo = "" + bookId;
    }

    /**
     * Resumes from the first non-type-6 shelf row's chapter and progress if one exists; otherwise
     * it opens at chapter 0, progress 0. It logs an F02 click whose status names which case ran,
     * then logs BookDetails_StartReading with the trace params.
     */
    public void startRead() {
        if (mBookDetail == null || mBookDetail == null) return;

        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye", "kaishiyuedu"));
        BookShelfDao bookshelfDao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
        List<BookShelf> bookShelfList = bookshelfDao.queryBuilder().where(BookShelfDao.Properties.Bookid.eq(bookId), BookShelfDao.Properties.Data_type.notEq(6)).build().list();

        Properties properties = new Properties();
        properties.setProperty("eventid", "F02");
        properties.setProperty("bookid", "" + bookId);
        setReaderTrace();
        AnalyticsReporter.sharedMapFive.put("Source", "BookDetails");
        if (bookShelfList.size() > 0) {
            BookShelf mBookShelf = bookShelfList.get(0);
            ReaderMainActivity.startActivity(mContext, Long.parseLong(bookId),
                    mBookShelf.getChapterid(), mBookShelf.getProgress());
            properties.setProperty("status", "继续阅读");
        } else {
            ReaderMainActivity.startActivity(mContext, Long.parseLong(bookId), 0, 0);
            properties.setProperty("status", "开始阅读");
        }

        AnalyticsReporter.getInstance().trackKvEvent("click", properties);
        JsonObject jsonObject = new JsonObject();
        Map<String, String> traceParamsMap = getTraceParamsMap();
        for (Map.Entry<String, String> stringStringEntry : traceParamsMap.entrySet()) {
            jsonObject.addProperty(stringStringEntry.getKey(), stringStringEntry.getValue());
        }

        AnalyticsReporter.getInstance().trackEvent("BookDetails_StartReading", jsonObject);
    }

    /**
     * Opens the reader at the chapter after the sample chapter. When nextChapterId is 0 or less,
     * it opens the directory instead. Nothing happens before the firstChapter item has arrived.
     */
    public void startReaderNextChapter() {
        if (firstChapter == null) return;
        setReaderTrace();
        if (firstChapter.nextChapterId > 0) {
            AnalyticsReporter.sharedMapFive.put("Source", "BookDetails");
            ReaderMainActivity.startActivity(mContext, Long.parseLong(bookId),
                    firstChapter.nextChapterId, 0);
        } else { //到底退出弹出目录框
            BookDirectoryActivity.startActivity(mContext, Long.valueOf(bookId), "0",
                    getTraceParamsMap(), false);
        }
    }

    /**
     * Estimates scroll distance as the first visible position times that child's height, minus the
     * child's top. For example, position 2 with a 300px child whose top is -50 gives 650. It
     * returns 0 when nothing is visible.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getRecyclerView().getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (firstVisibleItemPosition == -1) {
            return 0;
        }
        View firstVisableChildView = layoutManager.findViewByPosition(firstVisibleItemPosition);
        int itemHeight = firstVisableChildView.getHeight();
        return (firstVisibleItemPosition) * itemHeight - firstVisableChildView.getTop();
    }

    /**
     * Any load failure shows the error view, which closes the screen when tapped.
     */
    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
        dismissDialog();
    }

    /**
     * Ignores events for other books and events arriving while this screen is not on top. It then
     * turns this book's chapter states in chapterReadMap into a percentage on the download button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BookDetailsDownloadSuccessEvent(DownloadChapterSuccessEvent event) {
        if (!("" + event.bookId).equals("" + bookId)) {
            return;
        }
        if (!PopupHelper.isTopActivity(mContext, TAG)) {
            return;
        }

        Map<String, HashMap<String, Integer>> chapterReadMap = ReaderApplication.getInstance().chapterReadMap;

        if (chapterReadMap.containsKey("" + bookId)) {
            HashMap<String, Integer> map = chapterReadMap.get("" + bookId);
            Set<String> set = map.keySet();
            Iterator iterator = set.iterator();
            int downloadedNum = 0;
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                int downloadState = map.get(key);
                // State 1 marks a chapter as downloaded; showBookDirectory registers every chapter
                // at 0.
                if (downloadState == 1) {
                    downloadedNum++;
                }
            }

            DecimalFormat df = new DecimalFormat();
            String style = "0.00%";
            df.applyPattern(style);
            // Example: 3 of 8 chapters at state 1 gives 0.375, shown as 37.50%.
            double num = (double) downloadedNum / map.size();
            String result = df.format(num);
            tv_download.setText(result);
        }

        // Without an entry for the book in the map, the button shows the downloaded label.
        if (!chapterReadMap.containsKey("" + bookId) && bookId.equals("" + event.bookId)) {
            tv_download.setText("已下载");
        }
    }


    /**
     * Parks the player in default_container as a background player. The listener pauses playback
     * on any progress change, and the layout and state listeners are cleared. Nothing happens if
     * no player exists yet.
     */
    public void movePlayerToDefaultPosition() {
        if (mPlayerView != null) {
            getPlayerView().setOnBackground(true);
            getPlayerView().attachToContainer(default_container, false);
            getPlayerView().setOnPlayerListener(new AliYunVideoPlayerView.PlayerListener() {
                @Override
                public void onSnapShot(Bitmap bmp, int width, int height) {

                }

                @Override
                public void onStartRender() {

                }

                @Override
                public void onSeekComplete() {

                }

                @Override
                public void onPlayFinish() {

                }

                @Override
                public void onProgressChanged(long currentPosition) {
                    // Pauses on every progress report, so playback cannot continue while the
                    // player is parked.
                    getPlayerView().pause();
                }

                @Override
                public void onLoadingChanged(boolean isLoading, boolean isBuffering, int
                        bufferPosition, float maxSpeed) {

                }

                @Override
                public void onLoadingError() {

                }
            });
            getPlayerView().setOnPlayerLayoutListener(null);
            getPlayerView().setOnStateChangedListener(null);
        }
    }

    /**
     * Hands the result to the share library so it can finish a share flow started by SharePopup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Seeds sharedMapThree and sharedMapTwo with the gift-window source and book info, then opens
     * the full reward dialog with type 0. mBookDetail must already be loaded.
     */
    public void showVoteRewardPopWindow() {
        AnalyticsReporter.sharedMapThree.clear();
        AnalyticsReporter.sharedMapThree.put("Source", "BookDetails_GiftWindow");
        AnalyticsReporter.sharedMapThree.put("SourceBookID", String.valueOf(mBookDetail.bookId));
        AnalyticsReporter.sharedMapThree.put("SourceBookName", mBookDetail.bookName);

        AnalyticsReporter.sharedMapTwo.clear();
        AnalyticsReporter.sharedMapTwo.put("BookID", String.valueOf(mBookDetail.bookId));
        AnalyticsReporter.sharedMapTwo.put("BookName", mBookDetail.bookName);
        AnalyticsReporter.sharedMapTwo.put("Source", "BookDetails");

        AppHelper.showRewardDialogFull(this, bookId, 0, true);
    }

    /**
     * Opens the reward dialog with the given type and without touching the analytics maps;
     * showDreamGifts passes CLICK_TYPE_PAYMENT.
     */
    public void showVoteRewardPopWindow(int a) {
        AppHelper.showRewardDialogFull(this, bookId, a, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Parks the player whenever the screen leaves the foreground.
        movePlayerToDefaultPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAgainTrace) {
            if (mAdapter != null)
                ((BookDetailRecyclerViewAdapter) mAdapter).onActivityResumeAgainTrace(mContext);
        } else {
            isAgainTrace = true;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * A finished login reloads from page 1 so prices and ownership reflect the account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEndFinish(LoginEndEvent event) {
        onRefresh();
    }

    /**
     * Handles each page. Page 1 sets the header, item_type, author id and title, and writes the
     * open history. Every page tags recommended books with this book as origin, keeps the sample
     * chapter, and sets the buttons from the oneBook item. It then appends the items, finds the
     * chapter content position, and after page 1 requests one more page.
     */
    @Override
    public void showBookDetail(BookDetailResult result) {
        if (start == 1) {
            if (result.data != null && result.data.size() > 0) {
                tv_title.setText("");
                BookDetailResult.DataBean.BookInfo bookTop = result.data.get(0).bookTop;
                if (bookTop != null) {
                    mBookDetail = bookTop;
                    // item_type comes from the intent; it is null for launches through the task
                    // variant.
                    mBookDetail.item_type = getIntent().getStringExtra("item_type");
                    AnalyticsReporter.getInstance().trackBookView(this, mBookDetail);

                    mAuthorId = mBookDetail.authorId;
                    title = mBookDetail.bookName;
                    AnalyticsReporter.sharedMapFour.put("BookName", title);
                    insertDB(bookId, title);
                }
            }
        }

        if (result.data != null) {
            for (BookDetailResult.DataBean dataBean : result.data) {
                if ("recommendBook".equals(dataBean.type)) {
                    for (BookDetailResult.DataBean.RecommendBookInfo.RecommendBean recommendBean : dataBean.recommendBook.recommendBook) {
                        // Each recommended book carries this book's id and item type as its origin
                        // for its own analytics.
                        recommendBean.original_item_id = bookId;
                        recommendBean.original_item_type = getIntent().getStringExtra("item_type");
                    }
                } else if ("firstChapter".equals(dataBean.type)) {
                    firstChapter = dataBean.firstChapter;
                } else if ("oneBook".equals(dataBean.type)) {
                    final OnebookBean onebook = dataBean.oneBook;
                    // Writes onebook into mBookDetail, so a oneBook item on a page that arrives
                    // before the header has been set would have nothing to write into.
                    mBookDetail.onebook = onebook;
                    setDownLoadBtnStatus(onebook);
                    final boolean isChoice = mBookDetail.getIsChoice().id == 1;//精选
                    final boolean isFree = mBookDetail.getIsChoice().id == 0;//非精选
                    final boolean isVip = mBookDetail.getIsChoice().id == 0 && mBookDetail.getIsVIP().id == 1;//非精选VIP
                    final boolean isFreeNoVip = mBookDetail.getIsChoice().id == 0 && mBookDetail.getIsVIP().id == 0;//非精选非VIP
                    final boolean isChannelLimitFree = mBookDetail.limitFree != 0;

                    // A sale counts as time-limited only when the flag is 1 and price differs from
                    // originalPrice. The countdown runs to the channel's end time when the channel
                    // is limit-free, and otherwise to the offer's end time.
                    boolean isTimeLimit = onebook != null && onebook.isTimeLimit == 1 && onebook
                            .price != onebook.originalPrice;
                    if (isTimeLimit) {
                        tv_read_tip.setVisibility(View.VISIBLE);

                        long time = isChannelLimitFree ? mBookDetail.channelLimitFree.endTime :
                                onebook.endTimeValue;
                        // Example: an end time 90 seconds ahead gives 90000 ms, ticking once per
                        // second. A past end time starts no timer, and the tip stays visible with
                        // no text set here.
                        long countdown = time - System.currentTimeMillis();
                        if (countDownTimer == null && countdown > 0) {
                            countDownTimer = new CountDownTimer(countdown, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // The tip updates only while this screen is on top, but the
                                    // timer keeps counting while hidden.
                                    if (PopupHelper.isTopActivity(mContext, BookDetailActivity.class
                                            .getName())) {
                                        tv_read_tip.setText("限时特惠:" + TimeFormatter.formatClock
                                                (millisUntilFinished));
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    tv_read_tip.setText("");
                                    tv_read_tip.setVisibility(View.GONE);
                                }
                            }.start();
                        }
                        // A time-limited sale leaves the read button's label unchanged.
                        continue;
                    }

                    // A limit-free channel, or a book that is neither a choice book nor VIP, gets
                    // the free-read label; all other books get the start-reading label.
                    boolean isSomeFree = isChannelLimitFree || isFreeNoVip;//全部免费
                    if (isSomeFree) {
                        tv_read.setText("免费阅读");
                        continue;
                    }

                    tv_read.setText("开始阅读");
                }
            }
            // When no oneBook item has set an offer, the download button falls back to the plain
            // label. This check runs on every page.
            if (mBookDetail != null && mBookDetail.onebook == null) {
                setDownLoadBtnStatus(null);
            }
        }

        addData(result.data);

        // View type 11 is the chapter content item that the scroll-to-top logic and its click
        // handler scroll back to.
        mFirstChapterContentPosition = -1;
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            if (mAdapter.getViewType(i) == 11) {
                mFirstChapterContentPosition = i;
                break;
            }
        }
        if (!(result.data != null && result.data.size() > 0)) {
            return;
        }
        // Only page 1 requests another page, so at most two pages load per refresh.
        if (this.start == 1) {
            onLoadMore();
        }
    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Requests the page number now in start, after the base class has handled its load-more
        // step.
        bookDetailPresenter.getBookDetail(bookId, start);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Disposes the presenter's pending requests before resetting to page 1, so a late answer
        // from the old sequence does not append to the fresh list.
        bookDetailPresenter.dispose();
        start = 1;
        this.bookDetailPresenter.getBookDetail(bookId, this.start);
    }

    /**
     * Registers every chapter of every volume in chapterReadMap at state 0, unless it is already
     * present. It starts ChapterDownloadService once per chapter, so a 300-chapter book sends 300
     * intents, and records the last chapter id seen in timestampMap.
     */
    @Override
    public void showBookDirectory(BookDirectoryList bookDirectoryList) {
        if (bookDirectoryList == null || bookDirectoryList.data == null) return;
        if (bookDirectoryList.data.volumes != null && bookDirectoryList.data.volumes.size() >
                0) {
            Map<String, HashMap<String, Integer>> chapterReadMap = ReaderApplication.getInstance().chapterReadMap;

            long timeStampValue = 0;
            if (!chapterReadMap.containsKey("" + bookId)) {
                HashMap<String, Integer> chapterReadHashMap = new HashMap<>();
                chapterReadMap.put("" + bookId, chapterReadHashMap);
            }
            HashMap<String, Integer> chapterReadHashMap = chapterReadMap.get("" + bookId);

            for (Volume volume : bookDirectoryList.data.volumes) {
                for (ChaptersBean chaptersBean : volume.chapters) {
                    // Already-known chapters keep their state, so a repeat download does not reset
                    // chapters that are finished.
                    if (!chapterReadHashMap.containsKey("" + chaptersBean.chapterId)) {
                        chapterReadHashMap.put("" + chaptersBean.chapterId, 0);
                    }
                    Intent intent = new Intent(mContext, ChapterDownloadService.class);
                    intent.putExtra("BOOK_DETAIL", Long.parseLong(bookId));
                    intent.putExtra("CHAPTER_ID", chaptersBean.chapterId);
                    intent.putExtra("CHAPTER_UPDATE_TIME", chaptersBean.updateTime);
                    intent.putExtra("BOOK_NAME", mBookDetail.bookName);
                    intent.putExtra("download_type", CLICK_TYPE_DOWNLOAD);
                    startService(intent);
                    timeStampValue = chaptersBean.chapterId;
                }
            }
            // The value is the id of the last chapter in volume order, or 0 when every volume is
            // empty.
            ReaderApplication.getInstance().timestampMap.put("" + bookId, timeStampValue);
        }
    }

    /**
     * Shows a progress dialog while the gift list loads; showDreamGifts and complete() follow.
     */
    public void showDreamFrame(int position) {
        mDreamClickPosition = position;
        showDialog();
        bookDetailPresenter.getDreamGifts(bookId);
    }

    @Override
    public void showDreamGifts(List<BookDetailResult.GiftListsBean> giftListsBean) {
        DreamIntegrationDialog dreamIntegrationDialog = new DreamIntegrationDialog(mContext,
                giftListsBean);
        dreamIntegrationDialog.show();
        // The position is set after show(), so the dialog receives it once it is already visible.
        dreamIntegrationDialog.setPosition(mDreamClickPosition);
        dreamIntegrationDialog.setCallBack(new DreamIntegrationDialog.CallBack() {
            @Override
            public void ok() {
                // Confirming in the gift dialog opens the reward dialog with the payment type.
                showVoteRewardPopWindow(CLICK_TYPE_PAYMENT);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBookshelf(RefreshUserInfoEvent event) {
        refreshAddBookshelfButton();
    }

    @Override
    public void subscribeForSingleBookData(BaseBean data) {
        dismissDialog();
        // Only status code 0 starts the download; other codes just close the progress dialog.
        if (data.status.code == 0) {
            ToDownLoad();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void successSubscribe(SuccessSubscribeEvent event) {
        // After a subscription succeeds, the user id is re-read and the page reloads so the new
        // ownership shows.
        uid = UserSession.getInstance().getUserId();
        onRefresh();
    }

    @OnClick(R.id.error)
    public void closeActivity() {
        // The error view covers the page after a failed load; tapping it closes the screen.
        finish();
    }

    /**
     * Logs the share click and builds the share popup from mBookDetail. Only task launches get a
     * result listener, so the weekly flag is recorded only for them.
     */
    @OnClick(R.id.iv_right)
    public void share() {
        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye", "fenxiang"));
        SharePopup sharePopup = new SharePopup(this);
        if (isForTask) {
            sharePopup.setResultListener(new SharePopup.ShareResultListener() {
                @Override
                public void success(SHARE_MEDIA media) {
                    if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        // The flag key joins the week and the user id, the key that the weekly
                        // share task (TaskWeekFragment) reads. Only WeChat Moments shares set it.
                        PreferenceStore.getInstance().putBoolean("shareBook" + DateUtils2.getWeekOfYear()
                                + UserSession.getInstance().getUserId(), true);
                    }
                }

                @Override
                public void fail(SHARE_MEDIA media) {

                }
            });
        }
        // Each chosen platform is logged as itemShare with the platform name and book info before
        // the share runs.
        sharePopup.setSelectListener(media -> {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("operation_type", "分享");
            jsonObject.addProperty("share_type", SharePopup.platformName(media));
            jsonObject.addProperty("item_name", mBookDetail.bookName);
            jsonObject.addProperty("category", mBookDetail.getBookClass() == null ? "" : mBookDetail.getBookClass().id + "");
            jsonObject.addProperty("item_id", "" + mBookDetail.bookId);
            if (!TextUtils.isEmpty(mBookDetail.item_type)) {
                jsonObject.addProperty("item_type", mBookDetail.item_type);
            }
            AnalyticsReporter.getInstance().trackEvent("itemShare", jsonObject);
        });
        sharePopup.withSharable(mBookDetail);
        sharePopup.showAtBottom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFullScreenVideoFinishEvent(BookDetailVideoEvent event) {
        movePlayerToDefaultPosition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNoticeLargeAmountEvent(ShowLargeAmountRewardNoticeEvent event) {
        // Only message type 1 is shown, and only while this screen is on top; the notice inflates
        // into the reward ViewStub.
        if (event.mData.msgType != 1) {
            return;
        }
        if (!PopupHelper.isTopActivity(mContext, TAG)) {
            return;
        }
        LargeAmountRewardHelper.showLargeAmountReward(event.mData, mContext,
                mVSLargeAmountReward, mContext);
    }

    /**
     * Builds a new map each call: book id and name always, the source and push content when
     * sharedMapFour has them, and the referrer id and name when not empty.
     */
    public Map<String, String> getTraceParamsMap() {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("BookID", "" + mBookDetail.bookId);
        stringStringMap.put("BookName", mBookDetail.bookName);
        if (AnalyticsReporter.sharedMapFour.containsKey("Source")) {
            stringStringMap.put("Source", AnalyticsReporter.sharedMapFour.get("Source"));
        }
        if (!TextUtils.isEmpty(mSourceId)) {
            stringStringMap.put("SourceBookID", mSourceId);
        }
        if (!TextUtils.isEmpty(mSourceName)) {
            stringStringMap.put("SourceBookName", mSourceName);
        }

        if (AnalyticsReporter.sharedMapFour.containsKey("PushContent")) {
            stringStringMap.put("PushContent",
                    AnalyticsReporter.sharedMapFour.get("PushContent"));
        }
        return stringStringMap;
    }

    public void setScrollToTopButtonVis(final int vis) {
        // Posting to mHandler applies the change on a later main-loop pass, so scroll callbacks
        // and the adapter callback never change visibility while the list is laying out.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mIvScrollToTop.setVisibility(vis);
            }
        });
    }

    /**
     * Builds the whole-book buy dialog. The title is an orange price line whose prefix depends on
     * the offer; the button shows the balance; and a struck-through original price appears when
     * there is a real discount. Buying follows the same balance check as showBookBuyStatus.
     */
    public void oneBookBuyDilog() {
        if (MainActivity.sAcountInfoResult != null) {
            balance = MainActivity.sAcountInfoResult.data.accountInfo.balance;
        }
        final OnebookBean onebook = mBookDetail.onebook;
        StringBuilder stringBuilder = new StringBuilder("<font color=\"#f36421\">");
        if (onebook == null) {
        } else {
            // Prefix cases, in order: when originalPrice is 0, member type 0 gets the price
            // prefix, 1 the member-discount prefix and other types none. Otherwise a time-limited
            // sale gets the limited-offer prefix. Otherwise choice books with member type 0 or 1
            // get the member-discount prefix, and member type 0 gets the price prefix.
            if (onebook.originalPrice == 0) {
                switch (mBookDetail.memberType) {
                    case 0:
                        stringBuilder.append("价格：");
                        break;
                    case 1:
                        stringBuilder.append("包月优惠：");
                        break;
                }
            } else if (onebook.isTimeLimit == 1 && onebook.price != onebook.originalPrice) {
                stringBuilder.append("限时特惠：");
            } else if (mBookDetail.getIsChoice().id == 1) {
                switch (mBookDetail.memberType) {
                    case 0:
                    case 1:
                        stringBuilder.append("包月优惠：");
                        break;
                }
            } else if (mBookDetail.memberType == 0) {
                stringBuilder.append("价格：");
            }
        }
        stringBuilder.append(onebook.price);
        stringBuilder.append("K币</font>  ");

        final Spanned title = Html.fromHtml(stringBuilder.toString());
        final Spanned buyOneBookButtonText = Html.fromHtml(balance + "K币");
        BuyBookDialog.Builder dialogBuilder = new BuyBookDialog.Builder
                (mContext).setTitle(title).setKbLeft(buyOneBookButtonText, new
                DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (balance < mBookDetail.onebook.price) {
                    DialogHelper.showConfirmDialog(mContext, "余额不足", "您购买的" +
                                    "书籍售" + "价" + onebook.price +
                                    "K币，当前可用余" +
                                    "额" + balance + "K币，是否去充值？"
                            , "取消", new DialogInterface
                                    .OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog
                                        , int which) {
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            }, "去充值", new DialogInterface
                                    .OnClickListener() {
                                @Override
                                public void onClick(DialogInterface
                                                            dialog, int
                                                            which) {
                                    RechargeActivity
                                            .startActivity(mContext);
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            });
                } else {
                    showDialog();
                    bookDetailPresenter.subscribeForSingleBook(Long.parseLong(bookId),
                            mBookDetail.recCode);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setCancel("取消", new DialogInterface.OnClickListener() {//取消
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        //根据条件判断是否需要显示划线价格
        if ((onebook.price != onebook.originalPrice || stringBuilder.toString().contains("优惠")) && onebook.originalPrice != 0) {
            dialogBuilder.setOldPrice(onebook.originalPrice + "K币");
        }
        BuyBookDialog mBuyBookPopupWindow = dialogBuilder.create();
        mBuyBookPopupWindow.show();
    }

    /**
     * Runs only while the detail is loaded and the screen is resumed, and only if a rankMerge item
     * exists. A non-zero type is a vote: it is logged and the user's avatar moves to the front of
     * the recommend-ticket list. Type 0 puts an avatar at the front of the fan list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAvatarEvent(RefreshAvatarEvent event) {
        if (mBookDetail == null) return;
        if (!isResumed) return;
        List<BookDetailResult.DataBean> allData = mAdapter.getRealAllData();
        BookDetailResult.DataBean dataBean = null;
        for (BookDetailResult.DataBean dataBeanTemp : allData) {
            if ("rankMerge".equals(dataBeanTemp.type)) {
                dataBean = dataBeanTemp;
                break;
            }
        }

        if (dataBean == null) return;
        if (event.type != 0) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("item_name", mBookDetail.bookName);
            jsonObject.addProperty("category", mBookDetail.getBookClass() == null ? "" : mBookDetail.getBookClass().id + "");
            jsonObject.addProperty("item_id", "" + mBookDetail.bookId);
            if (!TextUtils.isEmpty(mBookDetail.item_type)) {
                jsonObject.addProperty("item_type", mBookDetail.item_type);
            }
            AnalyticsReporter.getInstance().trackEvent("itemVote", jsonObject);

            BookDetailResult.DataBean.RankInfo.RecommendTicketBean recommendTicket = dataBean
                    .rankMerge.recommendTicket;
            if (recommendTicket != null) {
                List<BookDetailResult.DataBean.RankInfo.RecommendTicketBean.ListBean> list =
                        recommendTicket.list;
                if (list == null) {
                    list = new ArrayList<>();
                    dataBean.rankMerge.recommendTicket.list = list;
                }

                int userId = UserSession.getInstance().getUserId();
                // Removes every earlier entry with the current user's id, so a repeat vote shows
                // that user only once.
                if (list.size() > 0) {//去重
                    Iterator<BookDetailResult.DataBean.RankInfo.RecommendTicketBean.ListBean>
                            iterator = list.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().userId == userId) {
                            iterator.remove();
                        }
                    }
                }


                BookDetailResult.DataBean.RankInfo.RecommendTicketBean.ListBean listBean = new
                        BookDetailResult.DataBean.RankInfo.RecommendTicketBean.ListBean();
                listBean.avatarUrl = MainActivity.sAcountInfoResult.data
                        .avatarUrl;
                listBean.userId = userId;
                // Inserting at index 0 puts the newest voter first; the avatar comes from the
                // cached account info.
                list.add(0, listBean);
            }
        } else {
            BookDetailResult.DataBean.RankInfo.FansListsBean fansLists = dataBean.rankMerge
                    .fansLists;
            if (fansLists != null) {
                List<BookDetailResult.DataBean.RankInfo.FansListsBean.ListBeanX> listBeanList =
                        fansLists.list;
                if (listBeanList == null) {
                    listBeanList = new ArrayList<>();
                    fansLists.list = listBeanList;
                }
                BookDetailResult.DataBean.RankInfo.FansListsBean.ListBeanX mfan = new
                        BookDetailResult.DataBean.RankInfo.FansListsBean.ListBeanX();
                mfan.avatarUrl = MainActivity.sAcountInfoResult.data
                        .avatarUrl;
                // Fans are not de-duplicated, so each event adds another avatar to the front.
                listBeanList.add(0, mfan);
            }
        }
        // Redraws the whole list so the changed avatars appear.
        mAdapter.notifyDataSetChanged();
    }
}
