/*
 * Builds the screen shown after a book is finished, for the book whose id arrives in the "bookId"
 * intent extra. configViews asks the presenter for the end-page data, and the presenter answers
 * through showBookEndData, which fills each section: auto-scrolling comments, a strongly
 * recommended book with a chapter preview, the author's other works, ticket and reward ranks, a
 * banner, dream gifts and related books. Later presenter callbacks (showChapterContent,
 * addBookShelfSuccess, showDreamGifts) update those sections. Several fields are shared across
 * these steps: bookId, bookName, mRecommendBook, mLoadingChapterContent and the banner list
 * replayed for impressions on resume.
 */
package com.ixneren.reader.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import app.analytics.AnalyticsReporter;
import app.analytics.EventTracer;
import app.analytics.StatisticsTracker;
import app.util2.AppHelper;
import app.util2.ClickThrottles;
import app.util2.ColorUtils;
import app.util2.DensityUtils;
import app.util2.DpUtils;
import app.util2.ImageLoader2;
import app.util2.StringUtil2;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.BookEndPageData;
import com.ixneren.reader.model.BookHomePageInfo;
import com.ixneren.reader.model.BookUpdateNoticeResult;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.ixneren.reader.ui.adapter.BookDetailRecyclerViewAdapter;
import com.ixneren.reader.ui.adapter.BookShelfAttentionAdapter;
import com.ixneren.reader.ui.contract.BookEndContract;
import com.ixneren.reader.ui.dialog.DreamIntegrationDialog;
import com.ixneren.reader.ui.presenter.BookEndPresenter;
import com.ixneren.reader.view.MySwipeRefreshLayout;
import com.ixneren.reader.view.roundwidget.RoundTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zhpan.bannerview.BannerViewPager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;
import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

public class BookEndPageActivity extends BaseActivity implements BookEndContract.View {
    @Inject
    public BookEndPresenter mPresenter;

    @Bind(R.id.swiperefreshlayout)
    public MySwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.iv_cover)
    public ImageView mIvCover;

    @Bind(R.id.rl_audio)
    public View rl_audio;
    @Bind(R.id.tv_to_listen)
    public View tv_to_listen;
    @Bind(R.id.divider1)
    public View divider1;


    @Bind(R.id.comment_recyclerView)
    public RecyclerView comment_recyclerView;
    @Bind(R.id.banner)
    public View banner;

    @Bind(R.id.tv_book_comment_title)
    public TextView mTvCommentCount;
    /**
     * Updated by the scroll listener set in configViews: true once the last adapter item is
     * completely visible. The auto-scroll animator reads it on every frame and ends itself when it
     * becomes true.
     */
    public boolean isAlreadyScrolledToBottom = false;

    /**
     * Created in configViews only when teenager mode is off, so setComment relies on configViews
     * having run that branch first.
     */
    public BookShelfAttentionAdapter mCommentAdapter;
    /**
     * Bound to the main looper so the delayed auto-scroll start runs on the UI thread; onDestroy
     * removes every pending callback so no animator starts after the screen is gone.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced on each startScrollComment run; stopAutoScroll cancels the previous instance first,
     * so only one animator drives the list at a time.
     */
    public ValueAnimator mCommentAnimator;//评论自动滑动动画

    @Bind(R.id.tv_read_continue)
    public RoundTextView tv_read_continue;

    @Bind(R.id.tv_add_bookshelf)
    public RoundTextView tv_add_bookshelf;

    @Bind(R.id.iv_planing)
    public ImageView iv_planing;
    @Bind(R.id.dream_info)
    public View dream_info;
    @Bind(R.id.divider3)
    public View dividerDreamInfo;
    @Bind(R.id.subject_horizontal_scroll_contentview)
    public LinearLayout mSubjectHorizontalScrollContentview;
    @Bind(R.id.subject_horizontal_scroll_view)
    public PullToRefreshHorizontalScrollView mSubjectHorizontalScrollView;
    @Bind(R.id.tv_title_more)
    public TextView mTvTitleMore;

    @Bind(R.id.view_data_ok)
    public View mViewDataOk;
    @Bind(R.id.ll_activity)
    public LinearLayout ll_activity;
    @Bind(R.id.tv_write_comment)
    public TextView tv_write_comment;
    @Bind(R.id.comment_0_more)
    public TextView tv_comment_more;
    @Bind(R.id.tv_chapter_name)
    public TextView tv_chapter_name;
    @Bind(R.id.tv_chapter_content)
    public TextView tv_chapter_content;
    @Bind(R.id.llRecommendBookRelated)
    public View llRecommendBookRelated;


    /**
     * The book currently shown in the strong-recommendation block. Click handlers read this field
     * when clicked rather than capturing a value, so after a "change" they act on the newest book;
     * addBookShelfSuccess also reads it to build trace parameters.
     */
    public BookEndPageData.Book mRecommendBook;
    /**
     * Read from the intent in initDatas and used as the key for every presenter request; the value
     * "1" is special-cased in configViews (no initial load) and in theBookIsShelf (always reported
     * as on shelf).
     */
    public String bookId;
    /**
     * Filled only when showBookEndData receives bookInfo; trace maps built before that, or when
     * bookInfo is null, carry a null book name.
     */
    public String bookName;
    @Bind(R.id.recommend_content_root)
    public LinearLayout recommend_content_root;
    /**
     * Set true when a chapter request is sent and cleared only in showChapterContent; while true,
     * the "change" button ignores clicks so a second request is not fired on top of a pending one.
     */
    public boolean mLoadingChapterContent;

    @Bind(R.id.ll_other_books)
    public LinearLayout ll_other_books;


    /**
     * Hides the activity strip when there is no info or no image; otherwise loads the image and
     * routes a throttled tap to TypeParse with the activity's target string.
     */
    private void fillActivityInfo(BookEndPageData.DataBean.ActivityInfo activityInfo) {
        if (activityInfo == null || TextUtils.isEmpty(activityInfo.img)) {
            ll_activity.setVisibility(View.GONE);
        } else {
            ll_activity.setVisibility(View.VISIBLE);
            ImageLoader2.loadSimple(getApplication(), activityInfo.img, iv_planing);
            ClickThrottles.throttleClick(iv_planing, new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    TypeParse.parseTarget(BookEndPageActivity.this,activityInfo.target);
                }
            });
        }
    }

    /**
     * Fills one of the related-book slots at index pos. When pos is past the list end, only the
     * name is cleared; the slot keeps whatever visibility and listeners it had. The author line is
     * hidden in both cases.
     */
    private void fillRecommendBookData(List<BookEndPageData.Book> recommendBookRelated, int pos, View llBook, TextView tvBookName, TextView tvAuthorName, final ImageView ivCover) {
        if (pos < recommendBookRelated.size()) {
            BookEndPageData.Book book = recommendBookRelated.get(pos);
            llBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TypeParse.parseTarget(mContext,book.target);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            tvBookName.setText(book.bookName);
            ImageLoader2.loadRounded(mContext, book.coverImg, R.drawable.default_cover, ivCover, 4);
            // 记录打点参数
            book.pageName = "书末页";
            book.moduleName = "书末相关推荐";
            ivCover.setTag(ReaderApplication.markViewTagKey, book);
        } else {
            tvBookName.setText("");
        }
        tvAuthorName.setVisibility(View.GONE);
    }

    /**
     * Builds the grey info line: pen name truncated through truncateName with a limit of 4, then
     * category name (empty when missing), then the word count through formatWan plus "字". A word
     * count of exactly 0 drops the third part entirely, giving two fields instead of three.
     */
    private String getSampleUserNameLine(BookEndPageData.Book book) {
        if (book.wordCount == 0) {
            return String.format("%1$s · %2$s", StringUtil2.truncateName(book.authorPenName, 4), book.bookCategory != null ?
                    book.bookCategory.getName() : "");
        } else {
            return String.format("%1$s · %2$s · %3$s", StringUtil2.truncateName(book.authorPenName, 4), book.bookCategory != null ?
                    book.bookCategory.getName() : "",StringUtil2.formatWan(book.wordCount)+"字");
        }
    }

    /**
     * The source keys come from the activity's own fields (the book just finished) while BookID
     * and BookName come from the arguments (the book being opened), which is why the parameters
     * share names with the fields but are used separately.
     */
    private Map<String, String> getTraceParamsMap(String bookId, String bookName) {
        Map<String, String> map = new HashMap<>();
        map.put("SourceBookID", this.bookId);
        map.put("SourceBookName", this.bookName);
        map.put("BookID", bookId);
        map.put("BookName", bookName);
        map.put("Source", "ReaderEnd_EndRecommend");
        return map;
    }

    /**
     * Asks for a preview chapter: the bookmarked chapter when the book is already on the shelf
     * (isShelf == 1), otherwise its first chapter. The presenter answers through
     * showChapterContent.
     */
    private void loadChapterContent(BookEndPageData.Book recommendBook) {
        mLoadingChapterContent = true;
        // Long.parseLong throws NumberFormatException if the recommended book's id is not a plain
        // decimal number, and the loading flag set above would then stay true.
        mPresenter.getChapterContent(Long.parseLong(recommendBook.id),
                recommendBook.isShelf == 1 ? recommendBook.bookmarkChapterId : recommendBook.firstChapterId);
    }

    /**
     * Queries the update-subscription status unless the book status id equals 3; a null status
     * also triggers the query.
     */
    private void setTips(BookEndPageData.BookInfo bookInfo) {
        if (bookInfo.bookStatus == null || bookInfo.bookStatus.id != 3)
            mPresenter.getSubscribeUpdateStatus(bookId);
    }

    /**
     * Only one case acts: when the book status is not id 3 and notice is -1, the book is
     * subscribed to updates with flag 1. A status id of 3, or notice 0 or 1, leaves things as they
     * are; any other notice value also does nothing.
     */
    private void noticeInfo(BookEndPageData.DataBean data, int notice) {
        if ((data.bookInfo != null && data.bookInfo.bookStatus != null && data.bookInfo.bookStatus.id == 3) || notice == 1 || notice == 0) {

        } else if (notice == -1) {
            mPresenter.setSubscribeUpdate(bookId, 1);
        }
    }

    /**
     * Trace parameters must be written before the detail screen opens so the new screen sees this
     * click's source, "ReaderEnd_Author_Other".
     */
    private void openBookDetail(BookEndPageData.BookInfo mBookInfo) {
        setTraceParams(mBookInfo.id, mBookInfo.bookName, "ReaderEnd_Author_Other");
        BookDetailActivity.startActivity(mContext, mBookInfo.id, mBookInfo.bookName, 1);
    }

    /**
     * Two states only: on shelf shows a grey, disabled add button and "continue reading"; off
     * shelf shows a red, enabled add button and "add to shelf and continue reading".
     * addBookShelfSuccess calls it with true after a successful add.
     */
    private void resetButtonStatus(boolean isAddBookShelf) {
        if (isAddBookShelf) {
            tv_add_bookshelf.setText("已在书架");
            tv_add_bookshelf.getDelegate().setBackgroundColor(getResources().getColor(R.color.gray));
            tv_add_bookshelf.setEnabled(false);
            tv_read_continue.setText("继续阅读");
        } else {
            tv_add_bookshelf.setText("加入书架");
            tv_add_bookshelf.getDelegate().setBackgroundColor(Color.parseColor("#DE4E4E"));
            tv_add_bookshelf.setEnabled(true);
            tv_read_continue.setText("加入书架并继续阅读");
        }
    }

    /**
     * Shows up to four of the author's other books; an empty or null list hides the whole block
     * and returns before any view lookup. The title is the pen name followed by "其他作品", and the
     * "tv_change" arrow opens the author's user page.
     */
    private void setAuthor(final BookEndPageData.DataBean.AuthorBean author, View author_content_root) {//作者信息

        if (author.bookLists == null || author.bookLists.size() == 0) {
            author_content_root.setVisibility(View.GONE);
            return;
        }

        author_content_root.setVisibility(View.VISIBLE);
        final List<BookEndPageData.BookInfo> bookLists = author.bookLists;
        final TextView tv_title = (TextView) author_content_root.findViewById(R.id.tv_title);
        final ViewGroup ll_book1 = (ViewGroup) author_content_root.findViewById(R.id.ll_book1);
        final ViewGroup ll_book2 = (ViewGroup) author_content_root.findViewById(R.id.ll_book2);
        final ViewGroup ll_book3 = (ViewGroup) author_content_root.findViewById(R.id.ll_book3);
        final ViewGroup ll_book4 = (ViewGroup) author_content_root.findViewById(R.id.ll_book4);
        final TextView tv_change = (TextView) author_content_root.findViewById(R.id.tv_change);
        tv_change.setText(" > ");
        ClickThrottles.throttleClick(tv_change, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                UserPageActivity.startActivity(mContext, author.authorId);
            }
        });
        final ImageView ivBook1 = (ImageView) author_content_root.findViewById(R.id.iv_first);
        final ImageView ivBook2 = (ImageView) author_content_root.findViewById(R.id.iv_second);
        final ImageView ivBook3 = (ImageView) author_content_root.findViewById(R.id.iv_third);
        final ImageView ivBook4 = (ImageView) author_content_root.findViewById(R.id.iv_forth);

        final TextView tvBookName1 = (TextView) author_content_root.findViewById(R.id.tv_bookname1);
        final TextView tvBookName2 = (TextView) author_content_root.findViewById(R.id.tv_bookname2);
        final TextView tvBookName3 = (TextView) author_content_root.findViewById(R.id.tv_bookname3);
        final TextView tvBookName4 = (TextView) author_content_root.findViewById(R.id.tv_bookname4);

        final TextView tvAuthorName1 = (TextView) author_content_root.findViewById(R.id.tv_author1);
        final TextView tvAuthorName2 = (TextView) author_content_root.findViewById(R.id.tv_author2);
        final TextView tvAuthorName3 = (TextView) author_content_root.findViewById(R.id.tv_author3);
        final TextView tvAuthorName4 = (TextView) author_content_root.findViewById(R.id.tv_author4);

        tv_title.setText(author.authorPenName + "其他作品");
        // The first slot becomes GONE when absent, while slots 2 to 4 become INVISIBLE and keep
        // their space, so a short list still lines up at fixed positions. With two books, for
        // example, slots 1 and 2 are filled and slots 3 and 4 stay blank.
        if (bookLists.size() > 0) {
            ll_book1.setVisibility(View.VISIBLE);
            ImageLoader2.loadRounded(mContext, bookLists.get(0).coverImg, R.drawable.default_cover, ivBook1, 4);
            tvBookName1.setText(bookLists.get(0).bookName);
            tvAuthorName1.setText(StringUtil2.formatWan(bookLists.get(0).wordCount) + "字");
        } else {
            ll_book1.setVisibility(View.GONE);
        }
        if (bookLists.size() > 1) {
            ll_book2.setVisibility(View.VISIBLE);
            ImageLoader2.loadRounded(mContext, bookLists.get(1).coverImg, R.drawable.default_cover, ivBook2, 4);
            tvBookName2.setText(bookLists.get(1).bookName);
            tvAuthorName2.setText(StringUtil2.formatWan(bookLists.get(1).wordCount) + "字");
        } else {
            ll_book2.setVisibility(View.INVISIBLE);
        }
        if (bookLists.size() > 2) {
            ll_book3.setVisibility(View.VISIBLE);
            ImageLoader2.loadRounded(mContext, bookLists.get(2).coverImg, R.drawable.default_cover, ivBook3, 4);
            tvBookName3.setText(bookLists.get(2).bookName);
            tvAuthorName3.setText(StringUtil2.formatWan(bookLists.get(2).wordCount) + "字");
        } else {
            ll_book3.setVisibility(View.INVISIBLE);
        }
        if (bookLists.size() > 3) {
            ll_book4.setVisibility(View.VISIBLE);
            ImageLoader2.loadRounded(mContext, bookLists.get(3).coverImg, R.drawable.default_cover, ivBook4, 4);
            tvBookName4.setText(bookLists.get(3).bookName);
            tvAuthorName4.setText(StringUtil2.formatWan(bookLists.get(3).wordCount) + "字");
        } else {
            ll_book4.setVisibility(View.INVISIBLE);
        }
        // Both the slot container and its cover image open the detail page, each with a fixed
        // index into bookLists; listeners are attached to all four slots whatever the list size.
        ClickThrottles.throttleClick(ll_book1, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                openBookDetail(bookLists.get(0));
            }
        });
        ClickThrottles.throttleClick(ll_book2, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                openBookDetail(bookLists.get(1));
            }
        });
        ClickThrottles.throttleClick(ll_book3, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                openBookDetail(bookLists.get(2));
            }
        });
        ClickThrottles.throttleClick(ll_book4, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                openBookDetail(bookLists.get(3));
            }
        });

        ClickThrottles.throttleClick(ivBook1, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                openBookDetail(bookLists.get(0));
            }
        });
        ClickThrottles.throttleClick(ivBook2, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                openBookDetail(bookLists.get(1));
            }
        });
        ClickThrottles.throttleClick(ivBook3, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                openBookDetail(bookLists.get(2));
            }
        });
        ClickThrottles.throttleClick(ivBook4, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                openBookDetail(bookLists.get(3));
            }
        });


    }

    /**
     * Keeps at most the first three comments, then loads them into the adapter a thousand times in
     * a row so the slow auto-scroll has a long list to move through. Three comments become 3000
     * rows, which matches the initial capacity given to the list.
     */
    private void setComment(BookEndPageData.DataBean.CommentBean comment, View comment_content_root) {//评论
        final List<Comment> comments = new ArrayList<>(3000);
        if (comment.data != null && comment.data.size() > 0) {
            if (comment.data.size() > 3)
                comments.addAll(comment.data.subList(0, 3));
            else
                comments.addAll(comment.data);
        }

        mCommentAdapter.clear();
        for (int i = 0; i < 1000; i++) {
            mCommentAdapter.addAll(comments);
        }
        //开始自动滑动
        startScrollComment(comments);

        // getView caches lookups by id in mViews, so the write-comment button found here is reused
        // on later calls even if a different root view is passed.
        ClickThrottles.throttleClick(getView(comment_content_root,R.id.tv_write_comment), new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("书末页", "xiepinglun"));
                CreatePostActivity.start(mContext, 0L, 1, 1, bookId);
            }
        });
        // totalNum goes into the header as "全部评论N条>"; tapping it opens the forum for this book,
        // which needs bookId to parse as a long.
        mTvCommentCount.setText(String.format(" 全部评论%s条>", comment.totalNum));
        mTvCommentCount.setTextColor(getResources().getColor(R.color.text_color_33));
        tv_comment_more.setVisibility(View.GONE);
        ClickThrottles.throttleClick(mTvCommentCount, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                ForumActivity.start(mContext, 0L, 1, Long.parseLong(bookId));
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("书末页", "全部评论"));
            }
        });

    }

    /**
     * Only wires the write-comment button inside the empty-comment layout; no adapter or
     * auto-scroll is set up in this case.
     */
    private void setNoComment(View comment_content_root) {//评论
        ClickThrottles.throttleClick(comment_content_root.findViewById(R.id.tv_write_comment), new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("书末页", "写评论"));
                CreatePostActivity.start(mContext, 0L, 1, 1, bookId);
            }
        });
    }

    /**
     * Shows the strong recommendation taken from data.getRecommendBook(); a null result hides the
     * block. The chapter preview request starts before the views are filled, and the preview text
     * is reset to a loading message until showChapterContent replaces it.
     */
    private void setRecommendBook(final BookEndPageData.DataBean data) {
        mRecommendBook = data.getRecommendBook();
        if (mRecommendBook == null) {
            recommend_content_root.setVisibility(View.GONE);
            return;
        }
        // 记录打点参数
        mRecommendBook.pageName = "书末页";
        mRecommendBook.moduleName = "强烈推荐：值得一看的同类好书";
        loadChapterContent(mRecommendBook);
        final TextView tv_title = (TextView) recommend_content_root.findViewById(R.id.tv_title);
        final TextView tv_content = (TextView) recommend_content_root.findViewById(R.id.tv_content);
        final TextView tv_author = (TextView) recommend_content_root.findViewById(R.id.tv_author);
        final View tv_change = recommend_content_root.findViewById(R.id.tv_change);
        final View rl_book_info = recommend_content_root.findViewById(R.id.rl_book_info);
        tv_chapter_content.setText("加载中...");

        // "Change" re-runs this whole method with the same data object, leaving the choice of book
        // to getRecommendBook; it is ignored while a chapter preview is still loading.
        ClickThrottles.throttleClick(tv_change, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (mLoadingChapterContent)
                    return;
                setRecommendBook(data);
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("书末页", "换一换"));
            }
        });
        // Opens the detail page with an empty book name; trace parameters are written first so the
        // detail screen records "ReaderEnd_Recommend" as the source.
        ClickThrottles.throttleClick(rl_book_info, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                setTraceParams(mRecommendBook.id, mRecommendBook.bookName, "ReaderEnd_Recommend");
                BookDetailActivity.startActivity(BookEndPageActivity.this, mRecommendBook.id, "", 1);
                AnalyticsReporter.getInstance().trackEvent("click_book", new ButtonClickEvent("书末页", "点击作品"));
            }
        });

        ImageView iv_cover = (ImageView) recommend_content_root.findViewById(R.id.iv_cover);
        recommend_content_root.setTag(ReaderApplication.markViewTagKey, mRecommendBook);
        ImageLoader2.loadRounded(this, mRecommendBook.coverImg, R.drawable.default_cover, iv_cover, 4);
        tv_title.setText(mRecommendBook.bookName);
        tv_content.setText(mRecommendBook.introduction);
        tv_author.setText(getSampleUserNameLine(mRecommendBook));


        // Sets the buttons from the recommended book's own isShelf value, not from the local shelf
        // database checked by theBookIsShelf.
        resetButtonStatus(mRecommendBook.isShelf == 1);

        // Adding to the shelf shows a progress dialog, records the click with the book's
        // recommendation code, then calls addBookShelf with readContinue false and chapter 0, so
        // addBookShelfSuccess only refreshes the buttons.
        ClickThrottles.throttleClick(tv_add_bookshelf, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                showDialog();
                EventTracer.recordBookClick(mRecommendBook.id, mRecommendBook.recCode, "书末页-强烈推荐：值得一看的同类好书");
                mPresenter.addBookShelf(Long.parseLong(mRecommendBook.id), mRecommendBook.authorId, false, 0);
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("书末页", "加入书架"));
            }
        });

        // When the book is on the shelf, the shared trace map is filled and the reader opens at
        // the bookmarked chapter directly; otherwise the book is added with readContinue true and
        // its first chapter, and addBookShelfSuccess opens the reader after the add.
        ClickThrottles.throttleClick(tv_read_continue, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("书末页", "继续阅读"));
                if (mRecommendBook.isShelf == 1) {
                    AnalyticsReporter.sharedMapFive.clear();
                    AnalyticsReporter.sharedMapFive.putAll(getTraceParamsMap(mRecommendBook.id, mRecommendBook.bookName));
                    ReaderMainActivity.startActivity(BookEndPageActivity.this, Long.parseLong(mRecommendBook.id), mRecommendBook.bookmarkChapterId, 0);
                } else {
                    showDialog();
                    mPresenter.addBookShelf(Long.parseLong(mRecommendBook.id), mRecommendBook.authorId, true, mRecommendBook.firstChapterId);

                }
            }
        });
    }

    /**
     * Shows this book's recommendation-ticket rank. Rank "1" gets a fixed first-place text; any
     * other rank shows how many tickets separate it from the entry above. Needs a non-null reward
     * with a non-null rank string, since rank is compared with equals.
     */
    private void setRecommendTicket(BookEndPageData.DataBean.Reward reward) {
        TextView tv_recommend_rank = (TextView) findViewById(R.id.tv_recommend_rank);
        TextView tv_recommend_compare = (TextView) findViewById(R.id.tv_recommend_compare);
        tv_recommend_rank.setText(String.format(getResources().getString(R.string.book_end_recommend_ticket), reward.rank));
        if (reward.rank.equals("1")) {
            tv_recommend_compare.setText(getResources().getString(R.string.book_end_rank_number_1));
        } else {
            tv_recommend_compare.setText(String.format(getResources().getString(R.string.book_end_compare_with_last), reward.upCount + ""));
        }
        findViewById(R.id.ll_ticket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recommendTicket();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Same layout as the ticket block but for gifts. Outside first place the gap is shown in
     * hundreds: upCount 250 gives "2", 100 gives "1", and anything below 100 is shown as "1" as
     * well, because of the default value.
     */
    private void setReward(BookEndPageData.DataBean.Reward reward) {
        TextView tv_red_packet_rank = (TextView) findViewById(R.id.tv_red_packet_rank);
        TextView tv_red_packet_compare = (TextView) findViewById(R.id.tv_red_packet_compare);
        tv_red_packet_rank.setText(String.format(getResources().getString(R.string.book_end_red_packet_rank), reward.rank));
        if (reward.rank.equals("1")) {
            tv_red_packet_compare.setText(getResources().getString(R.string.book_end_rank_number_1));
        } else {
            String superPer = "1";
            if (reward.upCount >= 100) {
                superPer = "" + reward.upCount / 100;
            }

            tv_red_packet_compare.setText(String.format(getResources().getString(R.string.book_end_compare_reward), superPer));
        }
        findViewById(R.id.ll_reward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reward();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Writes the five trace keys into the shared map, clearing it first so keys from a previous
     * click never leak into this one. The source book values come from the fields, the target
     * values from the arguments.
     */
    private void setTraceParams(String id, String name, String from) {
        AnalyticsReporter.sharedMapFour.clear();
        AnalyticsReporter.sharedMapFour.put("BookID", id);
        AnalyticsReporter.sharedMapFour.put("BookName", name);
        AnalyticsReporter.sharedMapFour.put("Source", from);
        AnalyticsReporter.sharedMapFour.put("SourceBookID", bookId);
        AnalyticsReporter.sharedMapFour.put("SourceBookName", bookName);
    }

    /**
     * Starts scrolling one second later and only when there is at least one comment. Each
     * animation frame moves the list down by 2 px until the last item is fully visible; the very
     * long duration with a fixed end value simply keeps frames coming until then.
     */
    private void startScrollComment(final List<Comment> comments) {
        if (comments.size() > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopAutoScroll();
                    // The value 50000 is never read; the update listener uses only the frame
                    // callback, not the animated value.
                    mCommentAnimator = ObjectAnimator.ofInt(50000);
                    mCommentAnimator.setDuration(100000000);
                    mCommentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            if (!isAlreadyScrolledToBottom)
                                comment_recyclerView.scrollBy(0, 2);
                            else {
                                mCommentAnimator.end();
                            }
                        }
                    });
                    mCommentAnimator.start();

                }
            }, 1000);


        }
    }

    /**
     * Cancels only a running animator and removes its listeners so a cancelled animator cannot
     * scroll the list again; a finished or never-started animator is left as is.
     */
    private void stopAutoScroll() {
        if (mCommentAnimator != null && mCommentAnimator.isRunning()) {
            mCommentAnimator.cancel();
            mCommentAnimator.removeAllUpdateListeners();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_end;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("阅读完毕");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Attaches the view to the presenter and reads bookId; configViews uses bookId, so it must be
     * set before that method runs.
     */
    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        bookId = getIntent().getStringExtra("bookId");


    }

    /**
     * In teenager mode the content is hidden, a button posts a tab change to index 2, and the
     * method returns early, so no data is requested and the comment adapter is never created.
     * Otherwise it requests the end-page data and sets up the comment list and the dream-gift
     * scroller.
     */
    @Override
    public void configViews() {
        if (MainActivity.sIsTeenagerMode) {
            mLlTeenagerMode.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            ClickThrottles.throttleClick(mTvGotoBookshop, new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    EventBus.getDefault().post(new ChangeTabEvent(2));
                }
            });
            return;
        }

        showDialog();
        mViewDataOk.setVisibility(View.GONE);
        // The book id "1" skips the first request, but a pull-to-refresh still asks for it with
        // the same id.
        if (!bookId.equals("1"))
            mPresenter.getBookEndData(bookId);
        mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.getBookEndData(bookId));

        // The comment list is fixed at 90 dp high, so only a few rows show and the auto-scroll
        // moves them through that window.
        ViewGroup.LayoutParams layoutParams = comment_recyclerView.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(getApplicationContext(), 90);
        comment_recyclerView.setLayoutParams(layoutParams);
        comment_recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), OrientationHelper.VERTICAL, false));
        mCommentAdapter = new BookShelfAttentionAdapter(BookEndPageActivity.this);
        comment_recyclerView.setAdapter(mCommentAdapter);
        // Recomputes the bottom flag after every scroll, including the 2 px steps made by the
        // animator, by comparing the last fully visible position with the adapter's final index.
        comment_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) comment_recyclerView.getLayoutManager();
                isAlreadyScrolledToBottom = layoutManager.findLastCompletelyVisibleItemPosition() == mCommentAdapter.getCount() - 1;
            }
        });

        // Only a pull from the end of the dream-gift row triggers its refresh listener, which is
        // set in showDreamInfo.
        mSubjectHorizontalScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mSubjectHorizontalScrollView.setInterceptMode(true);
    }

    /**
     * The banner view, cast from the layout once data arrives; againlists keeps the banner items
     * so their impressions can be recorded again when the screen resumes, and isAgainTrace decides
     * whether a resume should do that.
     */
    public BannerViewPager<BookHomePageInfo, BookDetailRecyclerViewAdapter.BannerHolder> mCustomBanner;
    public List<BookHomePageInfo> againlists = new ArrayList<>();
    public boolean isAgainTrace = false;

    /**
     * 书末页banner
     */
    private void showBookLastPage(final List<BookHomePageInfo> objects) {
        banner.setVisibility(View.VISIBLE);
        mCustomBanner = (BannerViewPager<BookHomePageInfo, BookDetailRecyclerViewAdapter.BannerHolder>) banner.findViewById(R.id.cus_banner);
        // Width is the screen minus 32 dp and the height keeps an 86:340 ratio with integer
        // division. On a 1080 px screen at density 3, the width is 1080 - 96 = 984 and the height
        // is 86 * 984 / 340 = 248.
        int bannerWidth = DpUtils.getScreenWidth() - (int) DpUtils.dpToPx(32f);
        int bannerHeight = 86 * bannerWidth / 340;
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(bannerWidth, bannerHeight);
        ll.setMargins((int) DpUtils.dpToPx(16f), (int) DpUtils.dpToPx(16f), (int) DpUtils.dpToPx(16f), (int) DpUtils.dpToPx(16f));
        mCustomBanner.setLayoutParams(ll);
        mCustomBanner.setPageMargin(0)
                .setInterval(2000)
                .setAutoPlay(true)
                .setCanLoop(true)
                .setIndicatorGap(12)
                .setIndicatorSliderWidth(12)
                .setIndicatorColor(ColorUtils.getColorRes(R.color.gray), ColorUtils.getColorRes(R.color.main_red))
                .setHolderCreator(() -> new BookDetailRecyclerViewAdapter.BannerHolder(mContext))
                .setOnPageClickListener(position -> {
                    // A banner item whose book id is 0 is traced under the current book's id
                    // instead; the tap itself is routed through TypeParse with the item's URL.
                    BookHomePageInfo bookHomePageInfo = objects.get(position);
                    String realBookId = bookHomePageInfo.getBookId() + "";
                    StatisticsTracker.traceBookTitle("click_book", "书末页", "书末页banner", position, "0".equals(realBookId)?bookId:realBookId, bookHomePageInfo.getRemark());
                    TypeParse.parseTarget(mContext, bookHomePageInfo.getUrl());
                })
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .create(objects);
        // Records one impression per banner item, using the same 0-to-current-book substitution as
        // clicks, and rebuilds againlists with the same items in the same order.
        int len = objects.size();
        againlists.clear();
        for (int i = 0; i < len; i++) {
            BookHomePageInfo bookHomePageInfo = objects.get(i);
            String bid = bookHomePageInfo.getBookId() + "";
            if ("0".equals(bid)) {
                bid = bookId;
            }
            againlists.add(bookHomePageInfo);
            StatisticsTracker.traceBookTitle("show_book", "书末页", "书末页banner", i, bid, bookHomePageInfo.getRemark());
        }
    }

    /**
     * Cache of looked-up views keyed only by view id; the first view found for an id is returned
     * for every later call.
     */
    public SparseArray<View> mViews = new SparseArray<View>();

    /**
     * Returns the cached view for viewId, searching mConvertView only on the first request for
     * that id. A lookup that finds nothing stores null, so the next call searches again.
     */
    public <V extends View> V getView(View mConvertView, int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }


    /**
     * Replays banner impressions from againlists with the item's position as the index,
     * substituting the current book's id for item id 0; the context parameter is not used.
     */
    public void onActivityResumeAgainTrace(Context mContext) {
        // 恢复展示再次打点
        String realBookId;
        for (int i = 0; i < againlists.size(); i++) {
            BookHomePageInfo bookHomePageInfo = againlists.get(i);
            realBookId = bookHomePageInfo.getBookId() + "";
            if ("0".equals(realBookId)) {
                realBookId = bookId;
            }
            StatisticsTracker.traceBookTitle("show_book", "书末页", "书末页banner", i, realBookId, bookHomePageInfo.getRemark());
        }
    }

    /**
     * Detaches the presenter, drops the pending delayed start and stops any running animator, so
     * the auto-scroll cannot touch the list after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        mHandler.removeCallbacksAndMessages(null);
        stopAutoScroll();
    }

    /**
     * Fills every section in a fixed order. data.data must be non-null, and recommendTicket and
     * gift are passed to the ticket and reward setters without a null check, while bookInfo,
     * comment, dreamInfo and recommendBookRelated are each checked first.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showBookEndData(BookEndPageData data) {
        mViewDataOk.setVisibility(View.VISIBLE);
        if (data.data.bookInfo != null) {
            setTips(data.data.bookInfo);
            bookName = data.data.bookInfo.bookName;
            if (data.data.bookInfo.bookStatus != null) {
                tv_title.setText("阅读完毕(" + data.data.bookInfo.bookStatus.getName() + ")");
            }

            // The audio row, its divider and the listen button all depend on hasAudioAlbum; the
            // button listener is attached only when an album exists.
            rl_audio.setVisibility(data.data.bookInfo.hasAudioAlbum()?View.VISIBLE:View.GONE);
            divider1.setVisibility(data.data.bookInfo.hasAudioAlbum()?View.VISIBLE:View.GONE);
            if (data.data.bookInfo.hasAudioAlbum()){
                ClickThrottles.throttleClick(tv_to_listen, o -> {
                    AudioDetailActivity.Companion.startActivity(mContext, data.data.bookInfo.getAudioAlbum());
                    AnalyticsReporter.reportButtonClick("book_lastpage", "listening_album");
                });
            }

        }

        noticeInfo(data.data, data.data.notice);

        // With comments, the filled layout is shown and the empty one hidden; without them, the
        // reverse, and only the write-comment button is wired.
        if (data.data.comment != null && data.data.comment.data != null && data.data.comment.data.size() != 0) {//有评论
            findViewById(R.id.ic_comment).setVisibility(View.VISIBLE);
            findViewById(R.id.ic_comment_none).setVisibility(View.GONE);
            setComment(data.data.comment, findViewById(R.id.ic_comment));
        } else {
            setNoComment(findViewById(R.id.ic_comment_none));
            findViewById(R.id.ic_comment_none).setVisibility(View.VISIBLE);
            findViewById(R.id.ic_comment).setVisibility(View.GONE);
        }
        setRecommendTicket(data.data.recommendTicket);
        setReward(data.data.gift);
        // The strong recommendation and the author's other works are exclusive: when a recommended
        // book exists the author block is hidden, otherwise the recommendation block is hidden and
        // the author list fills ll_other_books.
        if (data.data.hasRecommendBook()) {
            ll_other_books.setVisibility(View.GONE);
            recommend_content_root.setVisibility(View.VISIBLE);
            setRecommendBook(data.data);
        } else {
            recommend_content_root.setVisibility(View.GONE);
            setAuthor(data.data.author, ll_other_books);
        }
        fillActivityInfo(data.data.activityInfo);
        // The banner and the dream block are only ever made visible here, never hidden, so a
        // refresh that lacks them leaves what an earlier load showed.
        if (data.data.hasBookLastPage()) {
            showBookLastPage(data.data.bookLastPage);
        }
        if (data.data.dreamInfo != null) {
            showDreamInfo(data.data.dreamInfo);
        }

        //相关推荐
        if (data.data.recommendBookRelated !=null && data.data.recommendBookRelated.size() > 0) {
            // The title uses the finished book's name, or an empty string when bookInfo is
            // missing.
            showRecommendBookRelated(data.data.bookInfo != null ? data.data.bookInfo.bookName : "", data.data.recommendBookRelated, llRecommendBookRelated);
        }


    }

    /**
     * Error and completion both stop the pull-to-refresh spinner and close the progress dialog, so
     * neither leaves the screen stuck in a loading state.
     */
    @Override
    public void showError(Exception e) {
        dismissDialog();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void complete() {
        mSwipeRefreshLayout.setRefreshing(false);
        dismissDialog();
    }

    /**
     * Posts a bookshelf refresh event, then opens the reader only for the "continue reading" path,
     * at the chapter chosen when the add was requested. The trace map is built from
     * mRecommendBook, so it must still hold the book that was added.
     */
    @Override
    public void addBookShelfSuccess(boolean isReadContinue, long bookId, long chapterId) {
        EventBus.getDefault().post(new RefreshBookshelfEvent("fresh"));
        if (isReadContinue) {
            AnalyticsReporter.sharedMapFive.clear();
            AnalyticsReporter.sharedMapFive.putAll(getTraceParamsMap(mRecommendBook.id, mRecommendBook.bookName));
            ReaderMainActivity.startActivity(this, bookId, chapterId, 0);
        }
        resetButtonStatus(true);
    }

    /**
     * Clears the loading flag so "change" works again, and shows a fallback text when the content
     * is null; trim removes leading and trailing whitespace from real content.
     */
    @Override
    public void showChapterContent(String chapterName, String chapterContent) {
        mLoadingChapterContent = false;
        tv_chapter_name.setText(chapterName);
        tv_chapter_content.setText(chapterContent == null ? "章节内容飞走了" : chapterContent.trim());
    }

    @Override
    public void onGetSubscribeUpdateStatus(BookUpdateNoticeResult result) {

    }

    @Override
    public void onSetSubscribeUpdate(BaseBean baseBean) {

    }

    /**
     * The first resume only arms the flag, because showBookLastPage already records impressions
     * when the banner is built; every later resume replays them.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isAgainTrace) {
            onActivityResumeAgainTrace(mContext);
        } else {
            isAgainTrace = true;
        }
    }

    /**
     * Index of the tapped dream gift, passed to the dialog in showDreamGifts; a pull on the gift
     * row resets it to 0.
     */
    public int mDreamClickPosition = 0;

    /**
     * Shows the dream cover, whose tap opens the reward dialog in mode 2 unless teenager mode is
     * on. A null gift list hides the scroller and stops there; otherwise the row is rebuilt from
     * scratch with one 85 dp tile per gift.
     */
    private void showDreamInfo(BookDetailResult.DreamInfo dreamInfo) {
        dream_info.setVisibility(View.VISIBLE);
        dividerDreamInfo.setVisibility(View.VISIBLE);
        ImageLoader2.loadImage(this, dreamInfo.cover, R.drawable.default_cover, mIvCover);
        ClickThrottles.throttleClick(mIvCover, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (MainActivity.getTeenagerMode()) {
                    return;
                }
                AppHelper.showRewardDialogFull(mContext, bookId, 2, true); //圆梦助力
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("书末页", "助力圆梦图片"));
            }
        });//圆梦助力
        if (dreamInfo.giftLists == null) {
            mSubjectHorizontalScrollView.setVisibility(View.GONE);
            return;
        }
        mSubjectHorizontalScrollView.setPullLabel("滑动查看更多");
        mSubjectHorizontalScrollView.setReleaseLabel("释放查看更多");
        mSubjectHorizontalScrollView.setRefreshingLabel("正在刷新");

        if (TextUtils.isEmpty(dreamInfo.detailUrl)) {
            mTvTitleMore.setVisibility(View.GONE);
        } else {
            mTvTitleMore.setVisibility(View.VISIBLE);
            ClickThrottles.throttleClick(mTvTitleMore, new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    TypeParse.parseTarget(mContext, dreamInfo.detailUrl);
                }
            });
        }
        // Old tiles are removed first so a refresh does not append a second set of gifts.
        if (mSubjectHorizontalScrollContentview.getChildCount() > 0) {
            mSubjectHorizontalScrollContentview.removeAllViews();
        }
        int len = dreamInfo.giftLists.size();
        ViewGroup.LayoutParams layoutParams = mSubjectHorizontalScrollContentview.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(mContext, 115);
        mSubjectHorizontalScrollContentview.setLayoutParams(layoutParams);

        int iconWH = DensityUtils.dpToPx(mContext, 85);
        int margin_15 = DensityUtils.dpToPx(mContext, 15);
        int margin_18 = DensityUtils.dpToPx(mContext, 18);
        // The first tile gets an 18 dp left margin and the rest none, while each tile keeps 15 dp
        // on its top, right and bottom.
        for (int i = 0; i < len; i++) {
            final BookDetailResult.GiftListsBean giftLists = dreamInfo.giftLists.get(i);
            LinearLayout item = (LinearLayout) View.inflate(this, R.layout.item_dream_info, null);
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(iconWH, iconWH);
            if (i == 0) {
                ((LinearLayout.LayoutParams) lp).setMargins(margin_18, margin_15, margin_15, margin_15);
            } else {
                ((LinearLayout.LayoutParams) lp).setMargins(0, margin_15, margin_15, margin_15);
            }
            ((LinearLayout.LayoutParams) lp).gravity = Gravity.TOP;
            item.setLayoutParams(lp);
            ImageView imageView = (ImageView) item.findViewById(R.id.iv_dream_fragment);
            TextView tv_dream_name = (TextView) item.findViewById(R.id.tv_dream_name);

            ImageView iv_status = item.findViewById(R.id.iv_status);
            if (giftLists.exchangeStatus == 1) {
                iv_status.setVisibility(View.VISIBLE);
            } else {
                iv_status.setVisibility(View.GONE);
            }
            // Fallback images cycle through four drawables by position: the tile at index 5 uses
            // "dream_fragment" + (5 % 4 + 1), that is dream_fragment2. A name with no matching
            // drawable resolves to 0.
            int faultImgRes = mContext.getResources().getIdentifier("dream_fragment" + (i % 4 + 1), "drawable", getPackageName());
            ImageLoader2.loadImage(this, giftLists.redeemUrl, faultImgRes, imageView);
            tv_dream_name.setText(giftLists.redeemName);
            mSubjectHorizontalScrollContentview.addView(item);
            final int pos = i;
            // A tap remembers the tile position, shows progress and asks the presenter for the
            // gift list; the dialog opens in showDreamGifts when it arrives.
            ClickThrottles.throttleClick(item, new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    //获取兑换列表
                    mDreamClickPosition = pos;
                    showDialog();
                    mPresenter.getDreamGifts(bookId);
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("书末页", "梦想积分碎片"));
                }
            });
        }
        mSubjectHorizontalScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HorizontalScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {

            }

            // Pulling past the row's end asks for the gift list starting at position 0 and ends
            // the pull animation at once, without waiting for the response.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {
                mDreamClickPosition = 0;
                showDialog();
                mPresenter.getDreamGifts(bookId);//获取兑换列表
                mSubjectHorizontalScrollView.onRefreshComplete();
            }
        });
    }

    /**
     * The dialog is shown before its position is set, and its confirm button opens the same reward
     * dialog in mode 2 as the dream cover.
     */
    @Override
    public void showDreamGifts(List<BookDetailResult.GiftListsBean> giftList) {
        DreamIntegrationDialog dreamIntegrationDialog = new DreamIntegrationDialog(mContext, giftList);
        dreamIntegrationDialog.show();
        dreamIntegrationDialog.setPosition(mDreamClickPosition);
        dreamIntegrationDialog.setCallBack(new DreamIntegrationDialog.CallBack() {
            @Override
            public void ok() {
                AppHelper.showRewardDialogFull(mContext, bookId, 2, true);//圆梦助力
            }
        });
    }

    @Bind(R.id.ll_teenager_mode)
    public LinearLayout mLlTeenagerMode;
    @Bind(R.id.goto_bookshop)
    public View mTvGotoBookshop;

    /**
     * Fills the shared trace map with this book and the end-page source before opening the reward
     * dialog in mode 0; recommendTicket does the same with mode 1.
     */
    @OnClick(R.id.tv_reward)
    public void reward() {
        AnalyticsReporter.sharedMapTwo.clear();
        AnalyticsReporter.sharedMapTwo.put("BookID", bookId);
        AnalyticsReporter.sharedMapTwo.put("BookName", bookName);
        AnalyticsReporter.sharedMapTwo.put("Source", "ReaderEndpage");
        AppHelper.showRewardDialogFull(mContext, bookId, 0, true); //打赏
    }

    @OnClick(R.id.tv_recommend_ticket)
    public void recommendTicket() {
        AnalyticsReporter.sharedMapTwo.clear();
        AnalyticsReporter.sharedMapTwo.put("BookID", bookId);
        AnalyticsReporter.sharedMapTwo.put("BookName", bookName);
        AnalyticsReporter.sharedMapTwo.put("Source", "ReaderEndpage");
        AppHelper.showRewardDialogFull(mContext, bookId, 1, true); //推荐票
    }

    /**
     * Lets a caller decide whether the next resume replays banner impressions: true makes it
     * replay, false makes it only arm the flag.
     */
    public void setFirstOpen(boolean firstOpen) {
        isAgainTrace = firstOpen;
    }

    /**
     * Returns 1 or 0 from the local shelf database: id "1" counts as on shelf without a query.
     * Otherwise a row with data type 6 is excluded, and only a row with data type 2 or 5 counts;
     * no row or any other type gives 0. unique() expects at most one matching row.
     */
    public int theBookIsShelf() {
        if (bookId != null && bookId.equals("1")) {
            return 1;
        }
        BookShelf book = ReaderApplication.getInstance().getDaoSession().getBookShelfDao().queryBuilder().
                where(BookShelfDao.Properties.Bookid.eq(bookId), BookShelfDao.Properties.Data_type.notEq(6)).unique();
        if (book == null) {
            return 0;
        } else if (book.getData_type() == 2 || book.getData_type() == 5) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Fills the eight fixed related-book slots from list positions 0 to 7; items beyond the eighth
     * are not shown, and slots past the list end have their names cleared. The title is emptied
     * and the subtitle carries the finished book's name.
     */
    private void showRecommendBookRelated(String bookName, final List<BookEndPageData.Book> recommendBookRelated, View llRecommendBookRelated) {
        TextView tv_title_sub = (TextView) llRecommendBookRelated.findViewById(R.id.tv_title_sub);
        TextView tv_title = (TextView) llRecommendBookRelated.findViewById(R.id.tv_title);
        tv_title.setText("");
        View tv_more = llRecommendBookRelated.findViewById(R.id.tv_more);
        tv_title_sub.setText(String.format("喜欢《%s》的书友还在看", bookName));
        tv_more.setVisibility(View.GONE);
        fillRecommendBookData(recommendBookRelated, 0, llRecommendBookRelated.findViewById(R.id.cl_book1), (TextView) llRecommendBookRelated.findViewById(R.id.tv_bookname1),
                (TextView) llRecommendBookRelated.findViewById(R.id.tv_author1), (ImageView) llRecommendBookRelated.findViewById(R.id.iv_cover1));
        fillRecommendBookData(recommendBookRelated, 1, llRecommendBookRelated.findViewById(R.id.cl_book2), (TextView) llRecommendBookRelated.findViewById(R.id.tv_bookname2),
                (TextView) llRecommendBookRelated.findViewById(R.id.tv_author2), (ImageView) llRecommendBookRelated.findViewById(R.id.iv_cover2));
        fillRecommendBookData(recommendBookRelated, 2, llRecommendBookRelated.findViewById(R.id.cl_book3), (TextView) llRecommendBookRelated.findViewById(R.id.tv_bookname3),
                (TextView) llRecommendBookRelated.findViewById(R.id.tv_author3), (ImageView) llRecommendBookRelated.findViewById(R.id.iv_cover3));
        fillRecommendBookData(recommendBookRelated, 3, llRecommendBookRelated.findViewById(R.id.cl_book4), (TextView) llRecommendBookRelated.findViewById(R.id.tv_bookname4),
                (TextView) llRecommendBookRelated.findViewById(R.id.tv_author4), (ImageView) llRecommendBookRelated.findViewById(R.id.iv_cover4));
        fillRecommendBookData(recommendBookRelated, 4, llRecommendBookRelated.findViewById(R.id.cl_book5), (TextView) llRecommendBookRelated.findViewById(R.id.tv_bookname5),
                (TextView) llRecommendBookRelated.findViewById(R.id.tv_author5), (ImageView) llRecommendBookRelated.findViewById(R.id.iv_cover5));
        fillRecommendBookData(recommendBookRelated, 5, llRecommendBookRelated.findViewById(R.id.cl_book6), (TextView) llRecommendBookRelated.findViewById(R.id.tv_bookname6),
                (TextView) llRecommendBookRelated.findViewById(R.id.tv_author6), (ImageView) llRecommendBookRelated.findViewById(R.id.iv_cover6));
        fillRecommendBookData(recommendBookRelated, 6, llRecommendBookRelated.findViewById(R.id.cl_book7), (TextView) llRecommendBookRelated.findViewById(R.id.tv_bookname7),
                (TextView) llRecommendBookRelated.findViewById(R.id.tv_author7), (ImageView) llRecommendBookRelated.findViewById(R.id.iv_cover7));
        fillRecommendBookData(recommendBookRelated, 7, llRecommendBookRelated.findViewById(R.id.cl_book8), (TextView) llRecommendBookRelated.findViewById(R.id.tv_bookname8),
                (TextView) llRecommendBookRelated.findViewById(R.id.tv_author8), (ImageView) llRecommendBookRelated.findViewById(R.id.iv_cover8));
    }

    /**
     * The only extra passed is the book id as a string, which initDatas reads under the same
     * "bookId" key.
     */
    public static void startActivity(Context context, String bookId) {
        Intent intent = new Intent(context, BookEndPageActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }
}
