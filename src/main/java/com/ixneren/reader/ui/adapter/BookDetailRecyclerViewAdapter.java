/*
 * Builds the scrolling book detail page from a list of section beans. Each bean's type string
 * picks a view type, and OnCreateViewHolder creates the matching inner holder. That holder's
 * setData fills its own section: banner, statistics, intro, comments, recommendations, gifts,
 * roles, ranks and more. The holders share adapter state: timers from the special-price section go
 * into countDownMap, delayed UI posts go through mHandler, the home page banner refills againlists
 * for later exposure reports, and the static isMute carries the video mute choice across banner
 * pages. Many holders cast the context to BookDetailActivity to open popups or reach its player
 * view. onDetachedFromRecyclerView releases the timers map, the inner comment adapter and pending
 * posts.
 */
package com.ixneren.reader.ui.adapter;

import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.reactivex.functions.Consumer;

import app.util2.NetworkUtils;
import app.util2.ImageHelper;
import app.util2.ClickThrottles;
import app.util2.ColorUtils;
import app.util2.ScreenUtils;
import app.util2.DpUtils;
import app.util2.PreferenceStore;
import app.util2.DensityUtils;
import app.util2.StringUtil2;
import app.util2.DialogHelper;
import app.util2.TimeUtils;
import app.util2.MessageUtils;
import app.util2.ImageLoader2;
import app.util2.LogUtil;
import app.ui.task.UserInfoTask;
import app.ui.task.PreLoginTask;
import app.ui.task.DeviceUserTask;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.swipe.reveal.TextStyleUtils;
import app.analytics.AnalyticsReporter;
import app.analytics.StatisticsTracker;
import app.analytics.BookClickTracker;
import app.util.DisplayUtil;

import com.aliyun.player.IPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.BookHomePageInfo;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.base.AuthorInfo;
import com.ixneren.reader.model.base.BaseContent;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.GiftLog;
import com.ixneren.reader.model.base.OnebookBean;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.activity.CreatePostActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.FullScreenVideoActivity;
import com.ixneren.reader.ui.activity.GiftDetailActivity;
import com.ixneren.reader.ui.activity.HonorActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.OpenVipNewActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.ixneren.reader.view.video.AliYunVideoPlayerView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yuyh.easyadapter.glide.GlideCircleTransform;
import com.yuyh.easyadapter.glide.GlideCircleWithStokeTransform;
import com.zhpan.bannerview.BannerViewPager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BookDetailRecyclerViewAdapter extends BaseRecyclerAdapter<BookDetailResult.DataBean> {

    /**
     * Main-looper handler used to post the delayed view reset after a banner video opens full
     * screen. onDetachedFromRecyclerView removes every pending callback, so a post never runs
     * after the list is gone.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Measured once in the constructor. ItemGiftLogHolder derives its card width from it, so a
     * later change of screen size is not picked up by this adapter.
     */
    public final int screenWidth;
    /**
     * Points at the inner comment list of the most recently created ItemCommentHolder; each new
     * comment holder overwrites it. onDetachedFromRecyclerView sets its adapter to null through
     * this field.
     */
    public RecyclerView comment_recyclerView;
    /**
     * The class name of the context passed to the constructor; the author-name click hands it to
     * MessageUtils.showMessageInActivity.
     */
    public String TAG;
    /**
     * The entries the home page banner last reported as shown. initBanner clears and refills it,
     * and onActivityResumeAgainTrace reports the same entries again from it.
     */
    public List<BookHomePageInfo> againlists = new ArrayList<>();

    /**
     * Stored by setCallBack.
     */
    public CallBack mCallBack;
    /**
     * The latest holder created for BOOK_HOMEPAGE. setItemBannerStatus forwards to it and does
     * nothing while it is null.
     */
    public ItemBookHomePageHolder mItemBookHomePageHolder;

    /**
     * Cancels every timer still held in countDownMap but leaves the entries in place. Returns at
     * once after onDetachedFromRecyclerView has set the map to null. SparseArray has no iterator,
     * so the loop walks indices and reads each key with keyAt.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    public int getViewType(int position) {
        BookDetailResult.DataBean subDetail = getItem(position);
        return getViewTypeByBean(subDetail);
    }

    /**
     * Lint uses IntDef to check that view-type ints come from this set; SOURCE retention keeps the
     * annotation out of the class file. getViewTypeByBean returns neither AUTHOR_WRITE_OTHER nor
     * AUTHOR_WRITE_OTHER_ONE, and OnCreateViewHolder has no case for them, so those values would
     * reach UnknownTypeHolder.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ITEM_TYPE.HEADER, ITEM_TYPE.COMMENT, ITEM_TYPE.MORE_INFO, ITEM_TYPE.AUTHOR_WRITE_OTHER, ITEM_TYPE.BOOKFRIEND_READER_OTHER,
            ITEM_TYPE.AUTHOR_WRITE_OTHER_ONE, ITEM_TYPE.HEADER0, ITEM_TYPE.COMMENT_NONE, ITEM_TYPE.PLANNING, ITEM_TYPE.AUTHORPAGE,
            ITEM_TYPE.GIFT_LOG, ITEM_TYPE.CHAPTER_CONTENT, ITEM_TYPE.FANS_RANK, ITEM_TYPE.DREAM_INFO, ITEM_TYPE.ONE_BOOK,
            ITEM_TYPE.BOOK_ROLE, ITEM_TYPE.BOOK_HOMEPAGE})
    public @interface ITEM_TYPE {
        int HEADER = 0;//头
        int COMMENT = 1;//评论
        int AUTHOR_WRITE_OTHER = 2;//作者的其他图书
        int BOOKFRIEND_READER_OTHER = 3;//书友看的其他图书
        int MORE_INFO = 4;//更多书籍、作品信息；
        int AUTHOR_WRITE_OTHER_ONE = 5;//作者其他图书
        // Value used for the top banner section, which comes from the "bookTop" type string.
        int HEADER0 = 6;
        // Chosen in place of COMMENT when the comment section has no entries, so the page shows a
        // write-a-comment prompt instead of a list.
        int COMMENT_NONE = 7;

        int PLANNING = 8;

        int AUTHORPAGE = 9;

        int GIFT_LOG = 10;

        int CHAPTER_CONTENT = 11;//章节内容
        int FANS_RANK = 12;//粉丝榜
        int DREAM_INFO = 13;//梦想图片
        int ONE_BOOK = 14;//特价
        int BOOK_ROLE = 15;//图书角色
        int BOOK_HOMEPAGE = 16;//书首页、活动
    }

    /**
     * Maps the server type string to a view type. Any unrecognised string falls to HEADER, and a
     * null type makes the String switch throw NullPointerException. For "comment", the bean's
     * comment object must be non-null because its data list is read. Example: type "comment" with
     * an empty data list returns COMMENT_NONE (7).
     */
    public static int getViewTypeByBean(BookDetailResult.DataBean subDetail) {
        switch (subDetail.type) {
            case "bookIntroduction":
                return ITEM_TYPE.HEADER;
            case "comment":
                // A null list and an empty list both lead to COMMENT_NONE. As a result,
                // ItemCommentHolder is only created for sections that have at least one comment.
                if (subDetail.comment.data != null && subDetail.comment.data.size() > 0) {
                    return ITEM_TYPE.COMMENT;
                } else {
                    return ITEM_TYPE.COMMENT_NONE;
                }
            case "recommendBook":
                return ITEM_TYPE.BOOKFRIEND_READER_OTHER;
            case "bookInfoBottom":
                return ITEM_TYPE.MORE_INFO;
            case "activityInfo":
                return ITEM_TYPE.PLANNING;
            case "bookTop":
                return ITEM_TYPE.HEADER0;
            case "authorInfo":
                return ITEM_TYPE.AUTHORPAGE;
            case "giftLog":
                return ITEM_TYPE.GIFT_LOG;
            case "firstChapter":
                return ITEM_TYPE.CHAPTER_CONTENT;
            case "rankMerge":
                return ITEM_TYPE.FANS_RANK;
            case "dreamInfo":
                return ITEM_TYPE.DREAM_INFO;
            case "oneBook":
                return ITEM_TYPE.ONE_BOOK;
            case "bookRoles":
                return ITEM_TYPE.BOOK_ROLE;
            case "bookHomePage":
                return ITEM_TYPE.BOOK_HOMEPAGE;
            // Unknown types are drawn with the intro header layout, not the unknown-type layout.
            default:
                return ITEM_TYPE.HEADER;
        }
    }

    public DetailHeader0Holder mDetailHeader0Holder;

    /**
     * Reads the screen width and the context class name once; the holders use both later.
     */
    public BookDetailRecyclerViewAdapter(Context context) {
        super(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
        TAG = context.getClass().getName();
    }

    @Override
    public BaseViewHolder<BookDetailResult.DataBean> OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<BookDetailResult.DataBean> viewHolder;
        switch (viewType) {
            case ITEM_TYPE.HEADER:
                viewHolder = new DetailHeaderHolder(parent, R.layout.item_bookdetail_header);
                break;
            case ITEM_TYPE.COMMENT:
                viewHolder = new ItemCommentHolder(parent, R.layout.item_bookdetail_comment);
                break;
            case ITEM_TYPE.BOOKFRIEND_READER_OTHER:
                viewHolder = new ItemBookfriendReadOtherHolder(parent, R.layout.item_bookdetail_bookfriend_reader_other);
                break;
            case ITEM_TYPE.MORE_INFO:
                viewHolder = new ItemMoreInforHolder(parent, R.layout.item_bookdetail_moreinfo);
                break;
            case ITEM_TYPE.PLANNING:
                viewHolder = new ItemPlanningHolder(parent, R.layout.item_bookdetail_planning);
                break;
            case ITEM_TYPE.HEADER0:
                // Kept so the page can reach the top banner holder after creation.
                mDetailHeader0Holder = new DetailHeader0Holder(parent, R.layout.item_bookdetail_header_0);
                viewHolder = mDetailHeader0Holder;
                break;
            case ITEM_TYPE.COMMENT_NONE:
                viewHolder = new ItemCommentNoneHolder(parent, R.layout.item_bookdetail_comment_none);
                break;
            case ITEM_TYPE.AUTHORPAGE:
                viewHolder = new ItemAuthorPageHolder(parent, R.layout.item_bookdetail_author_page);
                break;
            case ITEM_TYPE.GIFT_LOG:
                viewHolder = new ItemGiftLogHolder(parent, R.layout.item_bookdetail_gift_log);
                break;
            case ITEM_TYPE.CHAPTER_CONTENT:
                viewHolder = new ItemChapterContentHolder(parent, R.layout.item_bookdetail_chapter_content);
                break;
            case ITEM_TYPE.FANS_RANK:
                viewHolder = new ItemFansRankHolder(parent, R.layout.item_bookdetail_fans_rank);
                break;
            case ITEM_TYPE.DREAM_INFO:
                viewHolder = new ItemDreamInfoHolder(parent, R.layout.item_bookdetail_dream_info);
                break;
            case ITEM_TYPE.ONE_BOOK:
                viewHolder = new ItemOneBookHolder(parent, R.layout.item_bookdetail_one_book);
                break;
            case ITEM_TYPE.BOOK_ROLE:
                viewHolder = new ItemBookRolesHolder(parent, R.layout.item_bookdetail_book_roles);
                break;
            case ITEM_TYPE.BOOK_HOMEPAGE:
                // Kept so setItemBannerStatus can reach the home page banner.
                mItemBookHomePageHolder = new ItemBookHomePageHolder(parent, R.layout.item_bookdetail_book_home_page);
                viewHolder = mItemBookHomePageHolder;
                break;
            // Any value without a case, including the two author types never produced by
            // getViewTypeByBean, gets the unknown-type layout.
            default:
                viewHolder = new UnknownTypeHolder(parent, R.layout.layout_unknown);
                break;
        }
        return viewHolder;
    }

    /**
     * Sends the banner "show_book" exposure event again for each entry that initBanner last
     * stored, using its index in the banner as the position. Call it when the activity resumes so
     * impressions are counted once per visit. It does nothing if the banner was never built.
     */
    public void onActivityResumeAgainTrace(Context context) {
        //trace=page=书首页、position=书首页banner位置、book_id
        for(int i = 0; i < againlists.size(); i++){
            BookHomePageInfo bookHomePageInfo = againlists.get(i);
            // The numeric id is concatenated into a string. "0" means the entry has no own book,
            // and then the id of the book on this page is taken from BookDetailActivity.
            String bookId = bookHomePageInfo.getBookId()+"";
            if("0".equals(bookId) && context instanceof BookDetailActivity){
                bookId = ((BookDetailActivity)context).getBookId();
            }
            LogUtil.log("TAG=trace=bookId="+bookId+"、i="+i);
            StatisticsTracker.traceBookTitle("show_book", "书首页","书首页banner", i, bookId,bookHomePageInfo.getRemark());
        }
    }

    /**
     * 书友看的其他图书
     */
    public class ItemBookfriendReadOtherHolder extends BaseViewHolder<BookDetailResult.DataBean> {
        /**
         * Four card containers for one page of recommendations. Cards 1 to 4 in these field names
         * bind to layout ids ending 0 to 3.
         */
        @Bind(R.id.cl_guess_book_1)
        public View cl_guess_book_1;
        @Bind(R.id.cl_guess_book_2)
        public View cl_guess_book_2;
        @Bind(R.id.cl_guess_book_3)
        public View cl_guess_book_3;
        @Bind(R.id.cl_guess_book_4)
        public View cl_guess_book_4;
        @Bind(R.id.tv_author0)
        public TextView tv_author1;
        @Bind(R.id.tv_bookname0)
        public TextView tv_bookname1;
        @Bind(R.id.iv_cover0)
        public ImageView iv_cover1;
        @Bind(R.id.tv_intro0)
        public TextView tv_intro1;
        @Bind(R.id.tv_author1)
        public TextView tv_author2;
        @Bind(R.id.tv_bookname1)
        public TextView tv_bookname2;
        @Bind(R.id.iv_cover1)
        public ImageView iv_cover2;
        @Bind(R.id.tv_intro1)
        public TextView tv_intro2;
        @Bind(R.id.tv_author2)
        public TextView tv_author3;
        @Bind(R.id.tv_bookname2)
        public TextView tv_bookname3;
        @Bind(R.id.iv_cover2)
        public ImageView iv_cover3;
        @Bind(R.id.tv_intro2)
        public TextView tv_intro3;
        @Bind(R.id.tv_author3)
        public TextView tv_author4;
        @Bind(R.id.tv_bookname3)
        public TextView tv_bookname4;
        @Bind(R.id.iv_cover3)
        public ImageView iv_cover4;
        @Bind(R.id.tv_intro3)
        public TextView tv_intro4;
        @Bind(R.id.tv_change)
        public TextView tv_change;
        @Bind(R.id.guessyoulike)
        public TextView tvTitle;
        /**
         * Index in the recommendation list of the first card on the current page. It moves forward
         * by four on each tap of the change button and goes back to 0 after the last page.
         */
        public int start = 0;

        public ItemBookfriendReadOtherHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Builds the author line: the pen name shortened by StringUtil2.truncateName with limit 4,
         * then " · " and the category name when a category is present. Without a category only the
         * shortened name is shown.
         */
        private String getSampleUserNameLine(BookDetailResult.DataBean.RecommendBookInfo.RecommendBean recommend) {
            return StringUtil2.truncateName(recommend.authorPenName, 4) +
                    (recommend.bookCategory == null ? "" : " · " + recommend.bookCategory.getName());
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            bindData(data);
        }

        /**
         * Hides the change button when the list fits on one page. Then it wires the button and
         * draws the first page without resetting exposure tracking.
         */
        public void bindData(BookDetailResult.DataBean data) {
            if(data.recommendBook.recommendBook.size() <= 4){
                tv_change.setVisibility(View.GONE);
            }
            String str = data.recommendBook.readRelateBookCountUserStr;
            if(str!=null) {
                tvTitle.setText(str);
            }
            // Each tap moves to the next page of four and wraps. Example with 10 books: start goes
            // 0, 4, 8, then 12 is at least 10, so it wraps back to 0. The page at 8 shows only
            // cards 1 and 2, and the others are hidden.
            ClickThrottles.throttleClick(tv_change, o -> {
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye","huanyihuan"));
                start += 4;
                if (start >= data.recommendBook.recommendBook.size()) {
                    start = 0;
                }
                // true marks a user page change, so changeData passes each newly shown book to
                // StatisticsTracker.ignore.
                changeData(data, true);
            });

            // The first draw passes false, so no book is passed to StatisticsTracker.ignore on
            // initial bind.
            changeData(data, false);
        }

        /**
         * Fills cards 1 to 4 from recommendBook[start] to recommendBook[start + 3] and hides any
         * card whose index is past the list end. Card 1 has no hide branch: after the wrap, start
         * is below size, so its book exists whenever the list is non-empty.
         */
        public void changeData(BookDetailResult.DataBean data, boolean isResetTrace) {
            final BookDetailResult.DataBean.RecommendBookInfo recommendInfo = data.recommendBook;
            if (recommendInfo == null) {
                return;
            }
            int size = recommendInfo.recommendBook.size();
            List<BookDetailResult.DataBean.RecommendBookInfo.RecommendBean> recommendBooks = recommendInfo
                    .recommendBook;
            if (size > start + 0) {
                cl_guess_book_1.setVisibility(View.VISIBLE);
                final BookDetailResult.DataBean.RecommendBookInfo.RecommendBean recommend = recommendBooks.get(start + 0);

                // Loads the cover with 4-pixel rounded corners and the default cover as
                // placeholder.
                ImageLoader2.displayImageWithRadius(mContext, recommend.coverImg, R.drawable.default_cover, iv_cover1, 4);
                tv_bookname1.setText(recommend.bookName);
                tv_author1.setText(getSampleUserNameLine(recommend));
                // Html.fromHtml collapses raw newlines like other whitespace, so they become <br>
                // first to keep the line breaks of the introduction.
                tv_intro1.setText(recommend.introduction == null ? "" : Html.fromHtml(recommend.introduction.replace("\n", "<br>")));
                // Writes the absolute list index into the bean and tags the cover view with the
                // bean under ReaderApplication.ITEM_TAG_KEY. Code that reads the tag can then tell
                // which book and position the cover shows.
                recommend.position = start + 0;
                iv_cover1.setTag(ReaderApplication.ITEM_TAG_KEY, recommend);

                // Only on a change-button page turn is the newly shown bean passed to
                // StatisticsTracker.ignore.
                if (isResetTrace) {
                    StatisticsTracker.ignore(recommend);
                }

                // On click, reports the recommendation click and rebuilds the shared static
                // sharedMapFour before opening the recommended book's detail page. The map is
                // cleared first so keys from an earlier click do not carry over.
                ClickThrottles.throttleClick(cl_guess_book_1, o -> {
                    BookClickTracker.trackRecommendClick(recommend);
                    AnalyticsReporter.sharedMapFour.clear();
                    AnalyticsReporter.sharedMapFour.put("BookID", "" + recommend.bookId);
                    AnalyticsReporter.sharedMapFour.put("BookName", recommend.bookName);
                    AnalyticsReporter.sharedMapFour.put("Source", "Details_Related");
                    // Source fields name the book whose page the click came from, read from the
                    // section's bookInfo at click time.
                    AnalyticsReporter.sharedMapFour.put("SourceBookID", String.valueOf(data.bookInfo.bookId));
                    AnalyticsReporter.sharedMapFour.put("SourceBookName", data.bookInfo.bookName);
                    BookDetailActivity.startActivity(mContext, "" + recommend.bookId, recommend.bookName, 1, recommend.item_type);
                });
            }
            if (size > start + 1) {
                cl_guess_book_2.setVisibility(View.VISIBLE);
                final BookDetailResult.DataBean.RecommendBookInfo.RecommendBean recommend = recommendBooks.get(start + 1);

                ImageLoader2.displayImageWithRadius(mContext, recommend.coverImg, R.drawable.default_cover, iv_cover2, 4);
                tv_bookname2.setText(recommend.bookName);
                tv_author2.setText(getSampleUserNameLine(recommend));
                tv_intro2.setText(recommend.introduction == null ? "" : Html.fromHtml(recommend.introduction.replace("\n", "<br>")));
                recommend.position = start + 1;
                iv_cover2.setTag(ReaderApplication.ITEM_TAG_KEY, recommend);

                if (isResetTrace) {
                    StatisticsTracker.ignore(recommend);
                }

                ClickThrottles.throttleClick(cl_guess_book_2, o -> {
                    BookClickTracker.trackRecommendClick(recommend);
                    AnalyticsReporter.sharedMapFour.clear();
                    AnalyticsReporter.sharedMapFour.put("BookID", "" + recommend.bookId);
                    AnalyticsReporter.sharedMapFour.put("BookName", recommend.bookName);
                    AnalyticsReporter.sharedMapFour.put("Source", "Details_Related");
                    AnalyticsReporter.sharedMapFour.put("SourceBookID", String.valueOf(data.bookInfo.bookId));
                    AnalyticsReporter.sharedMapFour.put("SourceBookName", data.bookInfo.bookName);
                    BookDetailActivity.startActivity(mContext, "" + recommend.bookId, recommend.bookName, 1, recommend.item_type);
                });
            } else {
                cl_guess_book_2.setVisibility(View.GONE);
            }
            if (size > start + 2) {
                // Cards 3 and 4 follow the same pattern as card 2, offset by two and three from
                // start.
                cl_guess_book_3.setVisibility(View.VISIBLE);
                final BookDetailResult.DataBean.RecommendBookInfo.RecommendBean recommend = recommendBooks.get(start + 2);

                ImageLoader2.displayImageWithRadius(mContext, recommend.coverImg, R.drawable.default_cover, iv_cover3, 4);
                tv_bookname3.setText(recommend.bookName);
                tv_author3.setText(getSampleUserNameLine(recommend));
                tv_intro3.setText(recommend.introduction == null ? "" : Html.fromHtml(recommend.introduction.replace("\n", "<br>")));
                recommend.position = start + 2;
                iv_cover3.setTag(ReaderApplication.ITEM_TAG_KEY, recommend);

                if (isResetTrace) {
                    StatisticsTracker.ignore(recommend);
                }

                ClickThrottles.throttleClick(cl_guess_book_3, o -> {
                    BookClickTracker.trackRecommendClick(recommend);
                    AnalyticsReporter.sharedMapFour.clear();
                    AnalyticsReporter.sharedMapFour.put("BookID", "" + recommend.bookId);
                    AnalyticsReporter.sharedMapFour.put("BookName", recommend.bookName);
                    AnalyticsReporter.sharedMapFour.put("Source", "Details_Related");
                    AnalyticsReporter.sharedMapFour.put("SourceBookID", String.valueOf(data.bookInfo.bookId));
                    AnalyticsReporter.sharedMapFour.put("SourceBookName", data.bookInfo.bookName);
                    BookDetailActivity.startActivity(mContext, "" + recommend.bookId, recommend.bookName, 1, recommend.item_type);
                });
            } else {
                cl_guess_book_3.setVisibility(View.GONE);
            }
            if (size > start + 3) {
                cl_guess_book_4.setVisibility(View.VISIBLE);
                final BookDetailResult.DataBean.RecommendBookInfo.RecommendBean recommend = recommendBooks.get(start + 3);

                ImageLoader2.displayImageWithRadius(mContext, recommend.coverImg, R.drawable.default_cover, iv_cover4, 4);
                tv_bookname4.setText(recommend.bookName);
                tv_author4.setText(getSampleUserNameLine(recommend));
                tv_intro4.setText(recommend.introduction == null ? "" : Html.fromHtml(recommend.introduction.replace("\n", "<br>")));
                recommend.position = start + 3;
                iv_cover4.setTag(ReaderApplication.ITEM_TAG_KEY, recommend);

                if (isResetTrace) {
                    StatisticsTracker.ignore(recommend);
                }

                ClickThrottles.throttleClick(cl_guess_book_4, o -> {
                    BookClickTracker.trackRecommendClick(recommend);
                    AnalyticsReporter.sharedMapFour.clear();
                    AnalyticsReporter.sharedMapFour.put("BookID", "" + recommend.bookId);
                    AnalyticsReporter.sharedMapFour.put("BookName", recommend.bookName);
                    AnalyticsReporter.sharedMapFour.put("Source", "Details_Related");
                    AnalyticsReporter.sharedMapFour.put("SourceBookID", String.valueOf(data.bookInfo.bookId));
                    AnalyticsReporter.sharedMapFour.put("SourceBookName", data.bookInfo.bookName);
                    // Only the fourth card also puts the book's item_type into the shared map as
                    // original_item_type.
                    AnalyticsReporter.sharedMapFour.put("original_item_type",recommend.item_type);
                    BookDetailActivity.startActivity(mContext, "" + recommend.bookId, recommend.bookName, 1, recommend.item_type);
                });
            } else {
                cl_guess_book_4.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 书籍详情header
     */
    public class DetailHeaderHolder extends BaseViewHolder<BookDetailResult.DataBean> {

        /**
         * Intro, chapter count, latest-chapter row and directory entry of the book.
         */
        @Bind(R.id.tv_bookintro)
        public TextView tv_bookintro;
        @Bind(R.id.tv_chapter_count)
        public TextView tv_chapter_count;
        @Bind(R.id.tv_last_chapter_update_time)
        public TextView tv_last_chapter_update_time;
        @Bind(R.id.rl_new_chapter)
        public View rl_new_chapter;
        @Bind(R.id.tv_new_chapter)
        public TextView tv_new_chapter;
        public TextView mTextView;
        @Bind(R.id.tv_new)
        public TextView tv_new;
        @Bind(R.id.rl_directory)
        public View rl_directory;
        public boolean collapseLongIntro = true;

        public DetailHeaderHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        /**
         * When the section has no introduction object, nothing is bound. A recycled holder then
         * keeps what it showed before.
         */
        @Override
        public void setData(BookDetailResult.DataBean data) {
            if (data.bookIntroduction != null){
                bindData(data);
            }
        }

        public void bindData(BookDetailResult.DataBean data) {
            String introduction = data.bookIntroduction.introduction;
            if (introduction != null) {
                tv_bookintro.setText(Html.fromHtml(introduction.replace("\n", "<br>")));
            }
            // Shows the total chapter count inside the "共…章" pattern.
            tv_chapter_count.setText("共"+data.bookIntroduction.chapterCount+"章");
            //最新章节
            if(data.bookIntroduction.getBookStatus().id == 3){
                tv_last_chapter_update_time.setText(data.bookIntroduction.getBookStatus().getName());
            }else{
                tv_last_chapter_update_time.setText(TimeUtils.formatTimeAgo(data.bookIntroduction.getLastUpdateChapter().publishTime));
            }
            tv_new_chapter.setText(data.bookIntroduction.getLastUpdateChapter().getName());
            // Opens the reader at the latest chapter of this book; the last argument passed is 0.
            ClickThrottles.throttleClick(rl_new_chapter, o -> {
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye","zuixinzhangjie"));
                ReaderMainActivity.startActivity(mContext, data.bookIntroduction.id,
                        data.bookIntroduction.getLastUpdateChapter().id, 0);
            });
            // The directory opens with the book id held by BookDetailActivity, parsed as a long. A
            // non-numeric id makes parseLong throw NumberFormatException, and any other context
            // makes the cast throw ClassCastException.
            ClickThrottles.throttleClick(rl_directory, o -> {
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye","mulurukou"));
                BookDirectoryActivity.startActivity(mContext, Long.parseLong(((BookDetailActivity) mContext).getBookId()),"0",
                        ((BookDetailActivity)mContext).getTraceParamsMap(),false);
            });
        }
    }

    /**
     * 更多信息（版号、出版方）
     */
    public class ItemMoreInforHolder extends BaseViewHolder<BookDetailResult.DataBean> {
        @Bind(R.id.tv_iltc)
        public TextView tv_iltc;
        @Bind(R.id.tv_publisher)
        public TextView tv_publisher;
        @Bind(R.id.tv_publisher_des)
        public TextView tv_publisher_des;

        public ItemMoreInforHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            bindData(data);
        }

        public void bindData(BookDetailResult.DataBean data) {
            if(TextUtils.isEmpty(data.bookInfoBottom.iltc)){
                tv_iltc.setVisibility(View.GONE);
            }else{
                tv_iltc.setVisibility(View.VISIBLE);
                tv_iltc.setText(String.format(mContext.getString(R.string.iltc_number),data.bookInfoBottom.iltc));
            }
            tv_publisher.setText(data.bookInfoBottom.copyright.info);
            tv_publisher_des.setText(data.bookInfoBottom.copyright.description);
        }
    }

    /**
     * 单本特价
     */
    public class ItemOneBookHolder extends BaseViewHolder<BookDetailResult.DataBean> {

        /**
         * This holder's own timer. It is cancelled before a new one starts, so a rebind never
         * leaves two timers hiding the same views.
         */
        public CountDownTimer countDownTimer;

        @Bind(R.id.tv_old_price)
        public TextView tv_old_price;
        @Bind(R.id.tv_discounts_price)
        public TextView tv_discounts_price;
        @Bind(R.id.discounts_divider)
        public View discounts_divider;
        @Bind(R.id.ll_discounts_parent)
        public View ll_discounts_parent;
        @Bind(R.id.ll_countDown_parent)
        public View ll_countDown_parent;

        public ItemOneBookHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            OnebookBean oneBook = data.oneBook;
            if (oneBook == null || oneBook.originalPrice == oneBook.price) {
                ll_discounts_parent.setVisibility(View.GONE);
                ll_countDown_parent.setVisibility(View.GONE);
                discounts_divider.setVisibility(View.GONE);
            } else {
                ll_discounts_parent.setVisibility(View.VISIBLE);
                ll_countDown_parent.setVisibility(View.VISIBLE);
                discounts_divider.setVisibility(View.VISIBLE);
                tv_discounts_price.setText(oneBook.price+"K币/全本");
                // Setting the paint flags replaces the existing ones: strike-through marks the old
                // price, and anti-alias is added back so the text stays smooth.
                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_old_price.setText(oneBook.originalPrice+"K币");
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // endTimeValue is compared with System.currentTimeMillis, so it is read as epoch
                // milliseconds. A time already past hides the block at once and starts no timer.
                if(oneBook.endTimeValue > System.currentTimeMillis()){
                    // It ticks once a second, but onTick does nothing; only onFinish changes the
                    // views.
                    countDownTimer = new CountDownTimer((oneBook.endTimeValue - System.currentTimeMillis()), 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            ll_discounts_parent.setVisibility(View.GONE);
                            ll_countDown_parent.setVisibility(View.GONE);
                            discounts_divider.setVisibility(View.GONE);
                        }
                    };
                    countDownTimer.start();
                    // The timer is registered under the hash of the countdown view so
                    // cancelAllTimers can stop it. Rebinding the same holder uses the same key and
                    // replaces the older entry.
                    countDownMap.put(ll_countDown_parent.hashCode(), countDownTimer);
                }else{
                    ll_discounts_parent.setVisibility(View.GONE);
                    ll_countDown_parent.setVisibility(View.GONE);
                    discounts_divider.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 策划活动
     */
    public class ItemPlanningHolder extends BaseViewHolder<BookDetailResult.DataBean> {

        @Bind(R.id.iv_planing)
        public ImageView iv_planing;

        public ItemPlanningHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            bindData(data);
        }

        /**
         * Loads the activity image with a horizontal placeholder. A click anywhere on the item
         * hands the activity's target to TypeParse.parseTarget, which decides where to go.
         */
        public void bindData(BookDetailResult.DataBean data) {
            Glide.with(mContext)
                    .load(data.activityInfo.activity_info.img)
                    .placeholder(R.drawable.default_cover_h)
                    .into(iv_planing);
            ClickThrottles.throttleClick(itemView, o -> {
                TypeParse.parseTarget(mContext, data.activityInfo.activity_info.target);
            });
        }

    }

    /**
     * 作者主页
     */
    public class ItemAuthorPageHolder extends BaseViewHolder<BookDetailResult.DataBean> {
        @Bind(R.id.tv_author_book)
        public TextView mTvAuthorBook;
        @Bind(R.id.iv_user_avatar)
        public ImageView mTvUserAvatar;
        @Bind(R.id.tv_user_fans_count)
        public TextView mTvUserFansCount;
        @Bind(R.id.tv_user_pen_name)
        public TextView mTvUserPenName;
        @Bind(R.id.view_click_to_userpage)
        public View mViewAuthorPage;

        public ItemAuthorPageHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            bindData(data);
        }

        public void bindData(BookDetailResult.DataBean data) {
            // The click reads data.authorInfo when tapped and opens that user's page. The lines
            // below need authorInfo to be non-null at bind time.
            ClickThrottles.throttleClick(mViewAuthorPage, o -> {
                UserPageActivity.startActivity(mContext, data.authorInfo.userId);
            });
            AuthorInfo authorInfo = data.authorInfo;
            ImageLoader2.displayAvatar(mContext, authorInfo.avatarUrl, mTvUserAvatar);
            mTvUserPenName.setText(authorInfo.penName);
            // The fans count goes through StringUtil2.formatCount before it is placed in the
            // "粉丝%s" pattern; the works count is shown as given.
            mTvUserFansCount.setText(String.format("粉丝%s", StringUtil2.formatCount(authorInfo.fansCount)));
            mTvAuthorBook.setText(String.format("共%s部作品", data.authorInfo.authorBooksCount));
        }
    }

    /**
     * 评论
     */
    public class ItemCommentHolder extends BaseViewHolder<BookDetailResult.DataBean> {
        /**
         * Inner adapter for the first few comments, created once per holder and refilled on each
         * bind.
         */
        public BookShelfAttentionAdapter mCommentAdapter;
        @Bind(R.id.tv_book_comment_title)
        public TextView mTvCommentCount;
        @Bind(R.id.comment_0_more)
        public TextView tv_comment_more;
        @Bind(R.id.tv_write_comment)
        public TextView tv_write_comment;

        /**
         * A pool private to this holder's inner list, seeded in the constructor.
         */
        public RecyclerView.RecycledViewPool mRecycledViewPool;

        public ItemCommentHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
            // Also publishes the inner list to the adapter field, so onDetachedFromRecyclerView
            // can clear its adapter.
            comment_recyclerView = itemView.findViewById(R.id.comment_recyclerView);
            mRecycledViewPool = new RecyclerView.RecycledViewPool();
            comment_recyclerView.setRecycledViewPool(mRecycledViewPool);
            mCommentAdapter = new BookShelfAttentionAdapter(mContext);
            comment_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            comment_recyclerView.setAdapter(mCommentAdapter);
            // Creates three comment rows of view type 0 ahead of time and parks them in the pool.
            // bindData never shows more than three comments, so the first layout needs no
            // inflation. RecyclerView keeps up to five views per type by default, so all three
            // fit.
            for (int i = 0; i < 3; i++) {
                BaseViewHolder holder = mCommentAdapter.createViewHolder(comment_recyclerView, 0);
                if (mRecycledViewPool != null && holder != null) {
                    mRecycledViewPool.putRecycledView(holder);
                }
            }
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            bindData(data);
        }

        /**
         * Wires the write and view-all buttons and shows at most three comments. The write button
         * opens the comment editor for this book, then reports the write-comment event.
         */
        public void bindData(BookDetailResult.DataBean data) {
            final BookDetailResult.DataBean.CommentInfo comment = data.comment;
            ClickThrottles.throttleClick(tv_write_comment, o -> {
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye","xiepinglun"));
                CreatePostActivity.start(mContext, 0, 1, 1, data.bookInfo.bookId + "");
                traceWriteComment(data);
            });

            int authorTotal = comment.authorTotal;
            // With no author comments the title is left as it was, showing the layout's text or
            // the value from an earlier bind.
            if (authorTotal > 0) {
                mTvCommentCount.setText(String.format("(作家亲临，发表%s条)", authorTotal));
            }

            tv_comment_more.setText(String.format("全部%s条评论", comment.totalNum));

            List<Comment> listsBeans = comment.data;
            // A null list empties the inner adapter and returns before the view-all button is
            // wired.
            if (listsBeans == null) {
                mCommentAdapter.clear();
                return;
            }

            int size = listsBeans.size();
            List<Comment> tempList = new ArrayList<>();
            // Takes the first three comments. They are copied into a new list because subList is a
            // view backed by the bean's list.
            if (size > 3) {
                tempList.addAll(comment.data.subList(0, 3));
            } else {
                tempList.addAll(comment.data);
            }

            mCommentAdapter.clear();
            mCommentAdapter.addAll(tempList);

            ClickThrottles.throttleClick(tv_comment_more, o -> {
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye","chakanpinglun"));
                ForumActivity.start(mContext, 0, 1, data.bookInfo.bookId);
            });
        }
    }

    /**
     * 暂无评论
     */
    public class ItemCommentNoneHolder extends BaseViewHolder<BookDetailResult.DataBean> {

        public ItemCommentNoneHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            // This layout is not bound with ButterKnife, so the write button is looked up
            // directly. The event is reported before the editor opens, and traceWriteComment skips
            // reporting when the section has no comment object.
            ClickThrottles.throttleClick(itemView.findViewById(R.id.tv_write_comment), o -> {
                traceWriteComment(data);
                CreatePostActivity.start(mContext, 0, 1, 1, "" + data.bookInfo.bookId);
            });
        }
    }

    /**
     * 梦想
     */
    public class ItemDreamInfoHolder extends BaseViewHolder<BookDetailResult.DataBean> {
        @Bind(R.id.iv_cover)
        public ImageView mIvCover;
        @Bind(R.id.tv_title_more)
        public TextView mTvTitleMore;
        @Bind(R.id.subject_horizontal_scroll_view)
        public PullToRefreshHorizontalScrollView mSubjectHorizontalScrollView;
        @Bind(R.id.subject_horizontal_scroll_contentview)
        public LinearLayout mSubjectHorizontalScrollContentview;

        /**
         * This constructor does not run ButterKnife, so every bound field stays null if a holder
         * is built this way.
         */
        public ItemDreamInfoHolder(View itemView) {
            super(itemView);
        }

        public ItemDreamInfoHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
            ButterKnife.bind(this, itemView);
            // Only pulling past the end is enabled; that pull opens the full dream list in
            // onPullUpToRefresh below.
            mSubjectHorizontalScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            mSubjectHorizontalScrollView.setInterceptMode(true);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            final BookDetailResult.DreamInfo dreamInfo = data.dreamInfo;
            ImageLoader2.displayImage(itemView.getContext(), dreamInfo.cover, R.drawable.default_cover, mIvCover);

            ClickThrottles.throttleClick(mIvCover, o -> {
                if(MainActivity.getTeenagerMode()){
                    return;
                }
                BookDetailActivity bookDetailActivity = (BookDetailActivity) mContext;
                bookDetailActivity.showVoteRewardPopWindow(2);
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye","助力圆梦图片"));
            });

            // Without a gift list the strip is hidden. The method returns before labels, the more
            // link and the cells are set.
            if (dreamInfo.giftLists == null) {
                mSubjectHorizontalScrollView.setVisibility(View.GONE);
                return;
            }

            // With no detail URL, all three pull labels show the no-more text; otherwise they
            // prompt the user to slide or release to see more.
            if (TextUtils.isEmpty(dreamInfo.detailUrl)) {
                mSubjectHorizontalScrollView.setPullLabel(getContext().getResources().getString(R.string.pull_up_to_refresh_no_more));
                mSubjectHorizontalScrollView.setReleaseLabel(getContext().getResources().getString(R.string.pull_up_to_refresh_no_more));
                mSubjectHorizontalScrollView.setRefreshingLabel(getContext().getResources().getString(R.string.pull_up_to_refresh_no_more));
            } else {
                mSubjectHorizontalScrollView.setPullLabel("滑动查看更多");
                mSubjectHorizontalScrollView.setReleaseLabel("释放查看更多");
                mSubjectHorizontalScrollView.setRefreshingLabel("正在刷新");
            }

            // The "more" title link appears only when there is a detail URL to open.
            if (TextUtils.isEmpty(dreamInfo.detailUrl)) {
                mTvTitleMore.setVisibility(View.GONE);
            } else {
                mTvTitleMore.setVisibility(View.VISIBLE);
                ClickThrottles.throttleClick(mTvTitleMore, o -> {
                    TypeParse.parseTarget(mContext, dreamInfo.detailUrl);
                });
            }

            // Cells are rebuilt from scratch on every bind, so old cells and their click handlers
            // are dropped first.
            if (mSubjectHorizontalScrollContentview.getChildCount() > 0) {
                //首先清空所有关联View
                mSubjectHorizontalScrollContentview.removeAllViews();
            }

            int screenWidth = DisplayUtil.getScreenSize(getContext())[0];
            final int contentViewCount = dreamInfo.giftLists.size();
            ViewGroup.LayoutParams layoutParams = mSubjectHorizontalScrollContentview.getLayoutParams();
            // The strip is 115 dp tall, which holds an 85 dp square cell plus 15 dp above and 15
            // dp below. The first cell also gets an 18 dp left margin to line up with the page
            // edge.
            layoutParams.height = DensityUtils.dpToPx(mContext, 115);
            mSubjectHorizontalScrollContentview.setLayoutParams(layoutParams);
            int height = DensityUtils.dpToPx(mContext, 85);
            int margin = DensityUtils.dpToPx(mContext, 15);
            int leftMargin = DensityUtils.dpToPx(mContext, 18);
            String packageName = mContext.getPackageName();
            for (int i = 0; i < contentViewCount; i++) {
                //计算宽和高
                final BookDetailResult.GiftListsBean giftLists = dreamInfo.giftLists.get(i);
                LinearLayout dreamRootLayout = (LinearLayout) View.inflate(itemView.getContext(),
                        R.layout.item_dream_info, null);
                LinearLayout.LayoutParams dreamRootLayoutParams = new LinearLayout.LayoutParams(height, height);
                if (i == 0) {
                    dreamRootLayoutParams.setMargins(leftMargin, margin, margin, margin);
                } else {
                    dreamRootLayoutParams.setMargins(0, margin, margin, margin);
                }
                dreamRootLayoutParams.gravity = Gravity.TOP;
                dreamRootLayout.setLayoutParams(dreamRootLayoutParams);

                ImageView dreamFragment = (ImageView) dreamRootLayout.findViewById(R.id.iv_dream_fragment);

                final ImageView statusIv = (ImageView) dreamRootLayout.findViewById(R.id.iv_status);
                // Exchange status 1 shows the status badge on the cell; any other value hides it.
                if (giftLists.exchangeStatus == 1) {
                    statusIv.setVisibility(View.VISIBLE);
                } else {
                    statusIv.setVisibility(View.GONE);
                }
                TextView dreamName = (TextView) dreamRootLayout.findViewById(R.id.tv_dream_name);
                // Looks up a placeholder drawable by name, cycling through dream_fragment1 to
                // dream_fragment4 by index. Example: i = 5 gives 5 % 4 + 1 = 2, so
                // dream_fragment2. getIdentifier returns 0 if the name is missing.
                int imgResId = mContext.getResources().getIdentifier("dream_fragment" + (i % 4 + 1), "drawable", packageName);
                ImageLoader2.displayImage(itemView.getContext(), giftLists.redeemUrl, imgResId, dreamFragment);
                dreamName.setText(giftLists.redeemName);
                mSubjectHorizontalScrollContentview.addView(dreamRootLayout);

                // 书友送梦列表点击
                final int position = i;
                ClickThrottles.throttleClick(dreamRootLayout, o -> {
                    BookDetailActivity bookDetailActivity = (BookDetailActivity) mContext;
                    bookDetailActivity.showDreamFrame(position);
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye","梦想积分碎片"));
                });
            }

            //上拉显示全部助力列表
            mSubjectHorizontalScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HorizontalScrollView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {

                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {
                    BookDetailActivity bookDetailActivity = (BookDetailActivity) mContext;
                    bookDetailActivity.showDreamFrame(0);
                    mSubjectHorizontalScrollView.onRefreshComplete();
                }
            });
        }
    }

    /**
     * 书籍详情header0
     */
    public class DetailHeader0Holder extends BaseViewHolder<BookDetailResult.DataBean> {
        /**
         * Top section: a banner of video pages with a final book-info page, plus word, reader,
         * reward and recommend counts and a ranking line.
         */
        @Bind(R.id.tv_wordcount)
        public TextView tv_wordcount;
        @Bind(R.id.tv_reader_number)
        public TextView tv_reader_number;
        @Bind(R.id.tv_reward_number)
        public TextView tv_reward_number;
        @Bind(R.id.tv_recommend_number)
        public TextView tv_recommend_number;
        @Bind(R.id.ll_recommend)
        public ConstraintLayout mLlRecommend;
        @Bind(R.id.ll_reward)
        public ConstraintLayout mLlReward;
        @Bind(R.id.tv_detail_rank_info)
        public TextView mTvDetailRankInfo;
        @Bind(R.id.tv_wan_1)
        public TextView mTvReadNumW;
        @Bind(R.id.tv_wan_2)
        public TextView mTvRewardNumW;
        @Bind(R.id.tv_wan_3)
        public TextView mTvRecommendNumW;
        @Bind(R.id.tv_wan_4)
        public TextView mTvCollectNumW;

        /**
         * Pages come from bookTop.getInfoListForVideoType. The last page shows the book card, and
         * each earlier page can hold a video.
         */
        @Bind(R.id.cus_banner)
        public BannerViewPager<BookDetailResult.DataBean.BookInfo, BannerViewHolder> bannerViewPager;
        @Bind(R.id.book_status_tv)
        public TextView book_status_tv;
        @Bind(R.id.tv_position)
        public TextView tv_position;
        @Bind(R.id.fl_banner_root)
        public FrameLayout fl_banner_root;
        /**
         * The banner's pager adapter, captured after the first create. Once it holds a list, later
         * binds only refresh the pages.
         */
        public PagerAdapter mPagerAdapter;

        public DetailHeader0Holder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
            ViewGroup.LayoutParams layoutParams = fl_banner_root.getLayoutParams();
            // Makes the banner as tall as the status bar plus 175 dp, so the content below the
            // status bar keeps a fixed 175 dp.
            layoutParams.height = ScreenUtils.getStatusBarHeight(mContext) + DensityUtils.dpToPx(mContext, 175);
            fl_banner_root.setLayoutParams(layoutParams);
        }

        /**
         * Fills the book card on the last banner page: cover frame, name, author, category, match
         * link, cover, VIP button and listen button. It returns quietly when the card view is
         * missing from the page layout.
         */
        private void fillBookInfo(BookDetailResult.DataBean.BookInfo data, View detailTop1View) {
            if (detailTop1View == null) {
                return;
            }

            TextView tvOpenVip = (TextView) detailTop1View.findViewById(R.id.tv_open_vip);
            // Opening VIP goes through ImageHelper.runAfterLogin, which receives the open-VIP
            // action.
            ClickThrottles.throttleClick(tvOpenVip, o -> {
                ImageHelper.runAfterLogin(mContext, () -> {
                    OpenVipNewActivity.start(mContext, 2);
                });
            });
            View coverBgView = detailTop1View.findViewById(R.id.cover_bg);
            // Honor ids 1 to 3 pick one of three frames. Any other positive id makes the frame
            // visible with whatever background it already has, and a missing or non-positive honor
            // hides it while keeping its space.
            if (data.honor != null && data.honor.id > 0) {
                coverBgView.setVisibility(View.VISIBLE);
                switch (data.honor.id) {
                    case 1:
                        coverBgView.setBackgroundResource(R.drawable.honor_book_frame_1);
                        break;
                    case 2:
                        coverBgView.setBackgroundResource(R.drawable.honor_book_frame_2);
                        break;
                    case 3:
                        coverBgView.setBackgroundResource(R.drawable.honor_book_frame_3);
                        break;
                }
            } else {
                coverBgView.setVisibility(View.INVISIBLE);
            }

            TextView tvAuthor = (TextView) detailTop1View.findViewById(R.id.tv_author);
            tvAuthor.setText(data.authorPenName);
            TextView tvBookName = (TextView) detailTop1View.findViewById(R.id.tv_bookname);
            if (!TextUtils.isEmpty(data.bookName)) {
                // Names of ten or more characters drop to 16 sp so they fit on the card.
                if (data.bookName.length() >= 10) {
                    tvBookName.setTextSize(16);
                }
                tvBookName.setText(data.bookName);
            }
            TextView tvNetMatches = (TextView) detailTop1View.findViewById(R.id.tv_net_matches);
            // The match link appears only when netMatches is present; a tap hands its target to
            // TypeParse.parseTarget. Otherwise the view keeps its layout state.
            if (data.netMatches != null) {
                tvNetMatches.setText("·" + data.netMatches.name);
                tvNetMatches.setVisibility(View.VISIBLE);
                ClickThrottles.throttleClick(tvNetMatches, o -> {
                    TypeParse.parseTarget(mContext, data.netMatches.target);
                });
            }
            TextView tvCategory = (TextView) detailTop1View.findViewById(R.id.tv_category);
            // Channel and category are joined with " · ". getBookChannel and getBookCategory must
            // both return non-null.
            String cataTxt = data.getBookChannel().getName() + " · " + data.getBookCategory().getName();
            tvCategory.setText(cataTxt);
            // An author tap does nothing in teenager mode. Otherwise it opens the author's user
            // page when authorId is positive, or shows a message when the author has no page.
            ClickThrottles.throttleClick(tvAuthor, o -> {
                if(MainActivity.getTeenagerMode()){
                    return;
                }
                //进入作者主页或作者所有作品页
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye","zuozheming"));
                if (data.authorId > 0) {
                    UserPageActivity.startActivity(mContext, data.authorId);
                } else {
                    MessageUtils.showMessageInActivity(TAG, "没有作者主页，跳转作者所有作品页");
                }
            });

            ImageView ivCover = (ImageView) detailTop1View.findViewById(R.id.iv_cover);
            ImageLoader2.displayImageWithRadius(mContext, data.coverImg, R.drawable.default_cover, ivCover, 4);

            // The VIP button is hidden for a choice book (id 1) and for a book that is neither
            // choice nor VIP. Example: isChoice 0 and isVIP 1 shows the button; isChoice 0 and
            // isVIP 0 hides it.
            boolean isRecommended = data.getIsChoice().id == 1;
            boolean isVip = data.getIsChoice().id == 0 && data.getIsVIP().id == 0;
            if (isRecommended) {
                tvOpenVip.setVisibility(View.GONE);
            } else if (isVip) {
                tvOpenVip.setVisibility(View.GONE);
            } else {
                tvOpenVip.setVisibility(View.VISIBLE);
            }

            TextView tvToListen = (TextView) detailTop1View.findViewById(R.id.tv_to_listen);
            tvToListen.setVisibility(data.hasAudioAlbum() ? View.VISIBLE : View.GONE);
            View llVip = detailTop1View.findViewById(R.id.ll_vip);
            // The row holding the VIP and listen buttons is hidden only when both buttons are
            // hidden.
            if (tvOpenVip.getVisibility() != View.VISIBLE && tvToListen.getVisibility() != View.VISIBLE) {
                llVip.setVisibility(View.GONE);
            } else {
                llVip.setVisibility(View.VISIBLE);
            }
            if (data.hasAudioAlbum()) {
                ClickThrottles.throttleClick(tvToListen, o -> {
                    AudioDetailActivity.Companion.startActivity(mContext, data.getAudioAlbum());
                    AnalyticsReporter.reportButtonClick("book_firstpage","listening_album");
                });
            }
        }

        /**
         * The ranking line always gets a click that opens rankingJumpURL, even while hidden. It is
         * hidden in teenager mode or without a description. The digits are pulled out, the text is
         * split around them, and it is rebuilt with spaces. Example: "rank12today" gives number
         * "12", parts "rank" and "today", and shows "rank 12 today". Any split that does not give
         * exactly two parts leaves the text empty.
         */
        private void fillRankInfo(BookDetailResult.DataBean data) {
            ClickThrottles.throttleClick(mTvDetailRankInfo, o -> {
                TypeParse.parseTarget(mContext, data.bookTop.rankingJumpURL);
            });
            if (MainActivity.getTeenagerMode() || data.bookTop.rankingDescription == null) {
                mTvDetailRankInfo.setVisibility(View.GONE);
            } else {
                String number = StringUtil2.extractDigits(data.bookTop.rankingDescription);
                String[] texts = data.bookTop.rankingDescription.split(number);
                StringBuilder combinedText = new StringBuilder();
                if (texts.length == 2) {
                    combinedText.append(texts[0]).append(" ").append(number).append(" ").append(texts[1]);
                }
                SpannableString rankStringBuilder = new SpannableString(combinedText.toString());
                // Three spans are applied to the number in turn through TextStyleUtils.applySpan:
                // the main colour, size 17 and bold. Each call takes the result of the one before.
                SpannableString longSpannableStringBuilder = TextStyleUtils.applySpan(mContext, rankStringBuilder,
                        number, TextStyleUtils.SpanColorType.FG_COLOR, R.color.main);
                longSpannableStringBuilder = TextStyleUtils.applySpan(mContext, longSpannableStringBuilder,
                        number, TextStyleUtils.SpanColorType.FONTSIZE, 17);
                longSpannableStringBuilder = TextStyleUtils.applySpan(mContext, longSpannableStringBuilder,
                        number, TextStyleUtils.SpanColorType.Typeface, Typeface.BOLD);
                mTvDetailRankInfo.setText(longSpannableStringBuilder);
                mTvDetailRankInfo.setVisibility(View.VISIBLE);
            }
        }

        private void fillStatistics(BookDetailResult.DataBean data) {
            // Reward and recommend taps both go through ImageHelper.runAfterLogin. The
            // teenager-mode check runs inside the login action, so in that mode the popup never
            // opens. Reward calls the popup with no argument; recommend passes 1.
            ClickThrottles.throttleClick(mLlReward, o -> {
                ImageHelper.runAfterLogin(mContext, () -> {
                    if(MainActivity.getTeenagerMode()){
                        return;
                    }
                    ((BookDetailActivity) mContext).showVoteRewardPopWindow();
                });
            });
            ClickThrottles.throttleClick(mLlRecommend, o -> {
                ImageHelper.runAfterLogin(mContext, () -> {
                    if(MainActivity.getTeenagerMode()){
                        return;
                    }
                    ((BookDetailActivity) mContext).showVoteRewardPopWindow(1);
                });
            });

            // Counts go through formatNumber2W. A count of 10000 or more is shown in
            // ten-thousands, so each matching suffix view appears only past that limit. Example: a
            // pv of 23,400 shows "2.3" with its suffix visible.
            tv_wordcount.setText(formatNumber2W(data.bookTop.wordCount));
            if (data.bookTop.countInfo != null) {
                if (data.bookTop.countInfo.pv < 10000) {
                    mTvReadNumW.setVisibility(View.GONE);
                } else {
                    mTvReadNumW.setVisibility(View.VISIBLE);
                }

                // The reward figure is the sum of reward and gift counts, both for the 10000 check
                // and for the text.
                if (data.bookTop.countInfo.rewardCount + data.bookTop.countInfo.giftCount < 10000) {
                    mTvRewardNumW.setVisibility(View.GONE);
                } else {
                    mTvRewardNumW.setVisibility(View.VISIBLE);
                }

                // The fourth suffix view follows wordCount, the value shown in tv_wordcount, and
                // is handled only when countInfo is present.
                if (data.bookTop.wordCount < 10000) {
                    mTvCollectNumW.setVisibility(View.GONE);
                } else {
                    mTvCollectNumW.setVisibility(View.VISIBLE);
                }

                if (data.bookTop.countInfo.recommentTicket < 10000) {
                    mTvRecommendNumW.setVisibility(View.GONE);
                } else {
                    mTvRecommendNumW.setVisibility(View.VISIBLE);
                }

                tv_reader_number.setText(formatNumber2W(data.bookTop.countInfo.pv));
                tv_reward_number.setText(formatNumber2W(data.bookTop.countInfo.rewardCount + data.bookTop.countInfo.giftCount));
                tv_recommend_number.setText(formatNumber2W(data.bookTop.countInfo.recommentTicket));
            }

            // Status id 3 shows the finished label; every other id shows the serialising label.
            if (data.bookTop.getBookStatus().id == 3) {
                book_status_tv.setText("完结");
            } else {
                book_status_tv.setText("连载");
            }
        }

        private void initBannerViewPager(final BookDetailResult.DataBean data) {
            // Builds the banner once. Later binds find the stored adapter with a list, only call
            // notifyDataSetChanged and return, so the page listener keeps the photos list and data
            // captured on the first build.
            final List<BookDetailResult.DataBean.BookInfo> photos = data.bookTop.getInfoListForVideoType();
            if (mPagerAdapter instanceof com.zhpan.bannerview.adapter.BannerPagerAdapter) {
                if (((com.zhpan.bannerview.adapter.BannerPagerAdapter) mPagerAdapter).getList() != null) {
                    mPagerAdapter.notifyDataSetChanged();
                    return;
                }
            }

            // The "1/N" counter is shown only when the book has a video; N is the number of banner
            // pages.
            tv_position.setVisibility(data.bookTop.hasVideo() ? View.VISIBLE : View.GONE);
            tv_position.setText(String.format(Locale.getDefault(), "%d/%d", 1, photos.size()));

            // Auto-scrolls every 5 s without looping, with an 8-pixel page gap and grey and red
            // indicators. Pages are drawn by BannerViewHolder.
            bannerViewPager
                    .setPageMargin(8)
                    .setInterval(5000) //自动滚动间隔
                    .setAutoPlay(true) //自动轮播
                    .setCanLoop(false)
                    .setIndicatorGap(12)
                    .setIndicatorSliderWidth(12)
                    .setIndicatorColor(ColorUtils.getColorRes(R.color.gray),ColorUtils.getColorRes(R.color.main_red))
                    .setHolderCreator(() -> new BannerViewHolder())
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // Any horizontal drag offset asks BookDetailActivity to move its
                            // player back to its default position.
                            if (positionOffsetPixels > 0 && mContext instanceof BookDetailActivity) {
                                ((BookDetailActivity) mContext).movePlayerToDefaultPosition();
                            }
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Shows a 1-based index. Example with 3 pages: position 1 shows "2/3"
                            // and stays visible, while position 2 is the book-info page and hides
                            // the counter. Selecting any page also unmutes the activity's player
                            // if it is muted.
                            tv_position.setText(String.format(Locale.getDefault(), "%d/%d", position % photos.size() + 1, photos.size()));
                            tv_position.setVisibility(data.bookTop.hasVideo() && (position % photos.size() < (photos.size() - 1)) ? View.VISIBLE : View.GONE);
                            AliYunVideoPlayerView playerView = ((BookDetailActivity) mContext).getPlayerView();
                            if (playerView.isMuted()) {
                                playerView.toggleMute();
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    })
                    .create(photos);
            // Captured so the next bind takes the refresh path above.
            if (bannerViewPager.getViewPager() != null) {
                mPagerAdapter = bannerViewPager.getViewPager().getAdapter();
            }
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            bindData(data);
        }

        public void bindData(BookDetailResult.DataBean data) {
            // Without a bookTop object the whole section is left unbound.
            if (data.bookTop != null) {
                initBannerViewPager(data);
                fillStatistics(data);
                fillRankInfo(data);
            }
        }

        /**
         * Draws one banner page. The page at the last index shows the book card, and earlier pages
         * show a video cover and play button. Video pages use the single player view owned by
         * BookDetailActivity, which is attached into a page's container only when playback starts.
         */
        public class BannerViewHolder implements com.zhpan.bannerview.holder.ViewHolder<BookDetailResult.DataBean.BookInfo> {

            public FrameLayout fl_video_container;
            public ImageView iv_mute;
            public ImageView iv_video_cover;
            public ImageView iv_play;
            public ProgressBar progress_bar;
            public LinearLayout ll_retry;
            public FrameLayout fl_play;
            public TextView tv_retry;
            /**
             * The first video of the page's book info, set by configVideoInfoViews and read by the
             * play, full-screen and report handlers.
             */
            public BookDetailResult.DataBean.BookInfo.BookVideosBean bookVideosBean;

            private BannerViewHolder() {}

            @Override
            public int getLayoutId() {
                return R.layout.layout_book_detail_banner_item;
            }

            /**
             * Sets up the video page around its first video, so bookVideos must be non-empty.
             * Binding a video page unmutes the shared player before the mute icon is drawn.
             */
            private void configVideoInfoViews(BookDetailResult.DataBean.BookInfo data){
                bookVideosBean = data.bookVideos.get(0);

                ImageLoader2.displayImage(mContext, bookVideosBean.videoCover,
                        R.drawable.default_cover_h, iv_video_cover);

                // 静音播放控制键
                final AliYunVideoPlayerView playerView = ((BookDetailActivity) mContext).getPlayerView();

                if (playerView.isMuted()) {
                    playerView.toggleMute();
                }
                iv_mute.setImageResource(playerView.isMuted() ? R.drawable.ic_mute : R.drawable.ic_unmute);
                // Toggling mute also records the new state in the static isMute, which
                // configPlayerView applies to the next playback.
                ClickThrottles.throttleClick(iv_mute, o -> {
                    playerView.toggleMute();
                    iv_mute.setImageResource(playerView.isMuted() ? R.drawable.ic_mute : R.drawable.ic_unmute);
                    isMute = playerView.isMuted();
                });

                ClickThrottles.throttleClick(fl_play, o -> {
                    // The prompt appears only when not on Wi-Fi and the stored preference is
                    // still true. The preference defaults to true.
                    if (!NetworkUtils.isWifi(mContext) && PreferenceStore.getInstance().getBoolean("reminder_for_video_without_wifi", true)) {
                        DialogHelper.showConfirmDialogWithCheckBox(mContext, "流量提示",
                                "当前非wifi环境，播放视频将消耗一定流量，请问是否继续播放？",
                                "取消", (DialogInterface.OnClickListener) (dialog, which) -> {
                                    dialog.dismiss();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                },
                                "继续播放", (DialogInterface.OnClickListener) (dialog, which) -> {
                                    dialog.dismiss();
                                    play(playerView);
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                },
                                "非wifi下不再提示", (buttonView, isChecked) -> {
                                    // The checkbox stores the inverse of its state, so checking
                                    // "don't remind" writes false and later taps play without the
                                    // prompt.
                                    PreferenceStore.getInstance().putBoolean("reminder_for_video_without_wifi", !isChecked);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                                }

                        );
                    } else {
                        // Only the direct play path reports the play-video click event with the
                        // video name.
                        play(playerView);
                        AnalyticsReporter.getInstance().trackEvent("ButtonClick",
                                new ButtonClickEvent("shushouye","播放视频_" + (bookVideosBean == null ? "" : bookVideosBean.videoName)));
                    }
                });

                // Retry sets the same loading look as play and prepares the source again.
                ClickThrottles.throttleClick(tv_retry, o -> {
                    // retry play
                    progress_bar.setVisibility(View.VISIBLE);
                    iv_video_cover.setVisibility(View.VISIBLE);
                    ll_retry.setVisibility(View.GONE);
                    fl_play.setVisibility(View.GONE);
                    configPlayerView(playerView);
                });

                // Hands the activity's player view to FullScreenVideoActivity through its static
                // field before starting it. After 500 ms this page returns to its idle look: play
                // button and cover shown, mute icon and spinner hidden. The post goes through
                // mHandler, so detaching the adapter cancels it.
                ClickThrottles.throttleClick(fl_video_container, o -> {
                    if (mContext instanceof BookDetailActivity) {
                        FullScreenVideoActivity.sPlayerView = ((BookDetailActivity) mContext).getPlayerView();
                    }

                    FullScreenVideoActivity.start(mContext, bookVideosBean.getVideoType(),bookVideosBean.videoUrl, bookVideosBean.videoCover,null);

                    mHandler.postDelayed(() -> {
                        // restore views visibility
                        fl_play.setVisibility(View.VISIBLE);
                        iv_video_cover.setVisibility(View.VISIBLE);
                        iv_mute.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    }, 500);
                });
            }

            /**
             * Shows the spinner over the cover, hides the retry and play controls, then attaches
             * and prepares the player.
             */
            private void play(AliYunVideoPlayerView playerView){
                progress_bar.setVisibility(View.VISIBLE);
                iv_video_cover.setVisibility(View.VISIBLE);
                ll_retry.setVisibility(View.GONE);
                fl_play.setVisibility(View.GONE);

                configPlayerView(playerView);
            }

            /**
             * Applies the remembered mute state, moves the shared player into this page's
             * container and registers listeners that keep this page's controls in step with
             * playback. The source is prepared only when the context is an Activity.
             */
            private void configPlayerView(AliYunVideoPlayerView playerView) {
                playerView.setMute(isMute);

                if (fl_video_container != null) {
                    playerView.attachToContainer(fl_video_container, false);
                }
                playerView.setOnPlayerListener(new AliYunVideoPlayerView.PlayerListener() {
                    @Override
                    public void onPlayFinish() {
                        // When playback ends, the page goes back to its cover with the play button
                        // and hides the mute icon.
                        iv_mute.setVisibility(View.GONE);
                        fl_play.setVisibility(View.VISIBLE);
                        iv_video_cover.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSeekComplete() {

                    }

                    @Override
                    public void onProgressChanged(long progress) {
                        // The mute icon is refreshed on each progress callback, so a mute change
                        // made elsewhere shows up here.
                        iv_mute.setImageResource(playerView.isMuted() ? R.drawable.ic_mute : R.drawable.ic_unmute);
                    }

                    @Override
                    public void onStartRender() {
                        // The first rendered frame removes the spinner, play button and cover and
                        // shows the mute icon.
                        progress_bar.setVisibility(View.GONE);
                        fl_play.setVisibility(View.GONE);
                        iv_video_cover.setVisibility(View.GONE);
                        iv_mute.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingChanged(boolean isBuffering, boolean playWhenReady, int loadingPercent, float networkSpeed) {
                        // The spinner stays up while buffering or while playback is not set to
                        // run.
                        progress_bar.setVisibility((isBuffering || !playWhenReady) ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onLoadingError() {
                        // error
                        ll_retry.setVisibility(View.VISIBLE);
                        progress_bar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSnapShot(Bitmap bitmap, int width, int height) {

                    }
                });
                playerView.setOnPlayerLayoutListener(container -> {
                    // When the player is attached to any other container, this page goes back to
                    // its idle look, so only one page looks as if it is playing.
                    if (container != fl_video_container) {
                        fl_play.setVisibility(View.VISIBLE);
                        progress_bar.setVisibility(View.GONE);
                        iv_video_cover.setVisibility(View.VISIBLE);
                        iv_mute.setVisibility(View.GONE);
                    }
                });
                playerView.setOnStateChangedListener(newState -> {
                    // The paused and stopped states both reset the page to its idle look.
                    if (newState == IPlayer.paused || newState == IPlayer.stopped) {
                        fl_play.setVisibility(View.VISIBLE);
                        progress_bar.setVisibility(View.GONE);
                        iv_video_cover.setVisibility(View.VISIBLE);
                        iv_mute.setVisibility(View.GONE);
                    }
                });

                if (mContext instanceof Activity) {
                    playerView.setSourceAndPrepare((Activity) mContext, bookVideosBean.videoUrl);
                }
            }

            @Override
            public void onBind(View rootView, BookDetailResult.DataBean.BookInfo data, int position, int size) {
                fl_video_container = rootView.findViewById(R.id.fl_video_container);
                iv_mute = (ImageView) rootView.findViewById(R.id.iv_mute);
                iv_video_cover = (ImageView) rootView.findViewById(R.id.iv_video_cover);
                iv_play = (ImageView) rootView.findViewById(R.id.iv_play);
                progress_bar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
                ll_retry = (LinearLayout) rootView.findViewById(R.id.ll_retry);
                fl_play = (FrameLayout) rootView.findViewById(R.id.fl_play);
                tv_retry = (TextView) rootView.findViewById(R.id.tv_retry);

                final boolean isLastPhoto = position % size == size - 1;
                iv_video_cover.setVisibility(isLastPhoto ? View.GONE : View.VISIBLE);
                fl_play.setVisibility(isLastPhoto ? View.GONE : View.VISIBLE);
                final View detailTop1View = rootView.findViewById(R.id.cl_top1);
                detailTop1View.setVisibility(isLastPhoto ? View.VISIBLE : View.INVISIBLE);

                if (isLastPhoto) {
                    fillBookInfo(data, detailTop1View);
                } else if (mContext instanceof BookDetailActivity) {
                    // Video controls are set up only inside BookDetailActivity and only for a page
                    // that has a video.
                    if (data.hasVideo()) {
                        configVideoInfoViews(data);
                    }
                }
            }

        }
    }

    /**
     * 粉丝榜
     */
    public class ItemFansRankHolder extends BaseViewHolder<BookDetailResult.DataBean> {
        @Bind(R.id.tv_recomend_user)
        public TextView mTvRecommendUser;
        @Bind(R.id.tv_reward_tickets_count)
        public TextView mTvRewardTicketsCount;
        @Bind(R.id.iv_recommend_user1)
        public ImageView mIvRecommendUser1;
        @Bind(R.id.iv_recommend_user2)
        public ImageView mIvRecommendUser2;
        @Bind(R.id.iv_recommend_user3)
        public ImageView mIvRecommendUser3;
        @Bind(R.id.tv_reward_user)
        public TextView mTvRewardUser;
        @Bind(R.id.iv_reward_user1)
        public ImageView mIvRewardUser1;
        @Bind(R.id.iv_reward_user2)
        public ImageView mIvRewardUser2;
        @Bind(R.id.iv_reward_user3)
        public ImageView mIvRewardUser3;
        @Bind(R.id.tv_recommend_tickets_count)
        public TextView mTvRecommendTicketsCount;
        @Bind(R.id.tv_reward)
        public View mReward;
        @Bind(R.id.tv_recommend)
        public View mRecommend;
        @Bind(R.id.cl_fans)
        public View mFans;
        @Bind(R.id.cl_recommend)
        public ConstraintLayout mClrecommend;

        public ItemFansRankHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            bindData(data);
        }

        /**
         * Wires the four taps, then draws up to three avatars for each ranking. The reward tap
         * passes PreLoginTask, UserInfoTask and DeviceUserTask to ImageHelper.runAfterTasks
         * together with the action that opens the reward popup.
         */
        public void bindData(BookDetailResult.DataBean data) {
            ClickThrottles.throttleClick(mRecommend, o -> {
                BookDetailActivity bookDetailActivity = (BookDetailActivity) mContext;
                bookDetailActivity.showVoteRewardPopWindow(1);
            });
            ClickThrottles.throttleClick(mClrecommend, o -> {
                TypeParse.parseTarget(mContext, data.rankMerge.recommendTicket.target);
            });
            ClickThrottles.throttleClick(mFans, o -> {
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye","hongbaobang"));
                HonorActivity.start(mContext, data.bookInfo.bookId+"", 1);
            });
            ClickThrottles.throttleClick(mReward, o -> {
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye","dashang"));
                ImageHelper.runAfterTasks(mContext, () -> {
                    BookDetailActivity bookDetailActivity = (BookDetailActivity) mContext;
                    bookDetailActivity.showVoteRewardPopWindow();
                }, new PreLoginTask(mContext, 3),
                        new UserInfoTask(mContext),
                        new DeviceUserTask(mContext));
            });
            setRecommendUser(data);
            setRewardUser(data);
        }

        /**
         * Returns when there is no recommend ranking. The rank text is shown only when present.
         * The tips text is shown instead of avatars when the list is null or empty. Up to three
         * avatars are loaded as circles with a 2-pixel white stroke, and avatar slots past the
         * list size keep their previous image.
         */
        private void setRecommendUser(BookDetailResult.DataBean data) {
            BookDetailResult.DataBean.RankInfo.RecommendTicketBean recommendTicket = data.rankMerge.recommendTicket;
            if (recommendTicket == null) {
                return;
            }
            String rank = recommendTicket.rank;
            if (rank != null) {
                mTvRecommendTicketsCount.setText(rank);
                mTvRecommendTicketsCount.setVisibility(View.VISIBLE);
            } else {
                mTvRecommendTicketsCount.setVisibility(View.GONE);
            }
            List<BookDetailResult.DataBean.RankInfo.RecommendTicketBean.ListBean> list = recommendTicket.list;
            if (list == null) {
                mTvRecommendUser.setText(recommendTicket.tips);
                mTvRecommendUser.setVisibility(View.VISIBLE);
                return;
            }
            if (list.size() > 0) {
                BookDetailResult.DataBean.RankInfo.RecommendTicketBean.ListBean listBean = list.get(0);
                Glide.with(mContext).load(listBean.avatarUrl).centerCrop()
                        .transform(new GlideCircleWithStokeTransform(mContext, 2, mContext.getResources().getColor(R.color.white)))
                        .into(mIvRecommendUser1);
                mTvRecommendUser.setVisibility(View.GONE);
            } else {
                mTvRecommendUser.setText(recommendTicket.tips);
                mTvRecommendUser.setVisibility(View.VISIBLE);
            }
            if (list.size() > 1) {
                BookDetailResult.DataBean.RankInfo.RecommendTicketBean.ListBean listBean = list.get(1);
                Glide.with(mContext).load(listBean.avatarUrl).centerCrop()
                        .transform(new GlideCircleWithStokeTransform(mContext, 2, mContext.getResources().getColor(R.color.white)))
                        .into(mIvRecommendUser2);
            }
            if (list.size() > 2) {
                BookDetailResult.DataBean.RankInfo.RecommendTicketBean.ListBean listBean = list.get(2);
                Glide.with(mContext).load(listBean.avatarUrl).centerCrop()
                        .transform(new GlideCircleWithStokeTransform(mContext, 2, mContext.getResources().getColor(R.color.white)))
                        .into(mIvRecommendUser3);
            }
        }

        /**
         * Same rules as setRecommendUser, for the fans list. The count line is shown only when the
         * count is positive.
         */
        private void setRewardUser(BookDetailResult.DataBean data) {
            BookDetailResult.DataBean.RankInfo.FansListsBean fansLists = data.rankMerge.fansLists;
            if (fansLists == null) {
                return;
            }
            if (fansLists.count > 0) {
                // Appends the ten-thousand unit only when formatNumber2W switched to
                // ten-thousands. Example: 25,300 gives "2.5" plus the unit plus the fans word; 800
                // gives "800" plus the fans word.
                mTvRewardTicketsCount.setText(formatNumber2W(fansLists.count) + (fansLists.count >= 10000 ? "万" : "") + "粉丝");
                mTvRewardTicketsCount.setVisibility(View.VISIBLE);
            } else {
                mTvRewardTicketsCount.setVisibility(View.GONE);
            }
            List<BookDetailResult.DataBean.RankInfo.FansListsBean.ListBeanX> list = fansLists.list;
            if (list == null) {
                mTvRewardUser.setText(fansLists.tips);
                mTvRewardUser.setVisibility(View.VISIBLE);
                return;
            }
            if (list.size() > 0) {
                BookDetailResult.DataBean.RankInfo.FansListsBean.ListBeanX listBean = list.get(0);
                Glide.with(mContext).load(listBean.avatarUrl).centerCrop()
                        .transform(new GlideCircleWithStokeTransform(mContext, 2, mContext.getResources().getColor(R.color.white)))
                        .into(mIvRewardUser1);
                mTvRewardUser.setVisibility(View.GONE);
            } else {
                mTvRewardUser.setText(fansLists.tips);
                mTvRewardUser.setVisibility(View.VISIBLE);
            }
            if (list.size() > 1) {
                BookDetailResult.DataBean.RankInfo.FansListsBean.ListBeanX listBean = list.get(1);
                Glide.with(mContext).load(listBean.avatarUrl).centerCrop()
                        .transform(new GlideCircleWithStokeTransform(mContext, 2, mContext.getResources().getColor(R.color.white)))
                        .into(mIvRewardUser2);
            }
            if (list.size() > 2) {
                BookDetailResult.DataBean.RankInfo.FansListsBean.ListBeanX listBean = list.get(2);
                Glide.with(mContext).load(listBean.avatarUrl).centerCrop()
                        .transform(new GlideCircleWithStokeTransform(mContext, 2, mContext.getResources().getColor(R.color.white)))
                        .into(mIvRewardUser3);
            }
        }
    }

    /**
     * Fallback for view types with no case in OnCreateViewHolder; it shows layout_unknown and
     * binds nothing of its own.
     */
    public class UnknownTypeHolder extends BaseViewHolder<BookDetailResult.DataBean> {

        public UnknownTypeHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }

        public UnknownTypeHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * 书籍的第一章插卡
     */
    public class ItemChapterContentHolder extends BaseViewHolder<BookDetailResult.DataBean> {
        @Bind(R.id.chapter_content_mask)
        public View mChapterMask;
        @Bind(R.id.tv_chapter_title)
        public TextView mTvChapterTitle;
        @Bind(R.id.tv_chapter_content)
        public TextView mTvChapterContent;
        @Bind(R.id.tv_show_all)
        public TextView mTvShowAll;

        public ItemChapterContentHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            bindData(data);
        }

        /**
         * The show-all button has two stages, chosen by its current text. While it still reads
         * "展开全部", a tap removes the mask, lifts the line limit, and changes the text and arrow to
         * "continue to the next chapter". Any later tap asks BookDetailActivity to open the reader
         * at the next chapter.
         */
        public void bindData(BookDetailResult.DataBean data) {
            ClickThrottles.throttleClick(mTvShowAll, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    if (mTvShowAll.getText().toString().contains("展开全部")) {
                        mTvShowAll.setText("继续阅读下一章");
                        mChapterMask.setVisibility(View.GONE);
                        mTvShowAll.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.bookreader_arrow_right), null);
                        mTvChapterContent.setMaxLines(Integer.MAX_VALUE);
                    } else if(mContext instanceof BookDetailActivity){
                        ((BookDetailActivity) mContext).startReaderNextChapter();
                    }
                }
            });

            ChapterInfo.Chapter firstChapter = data.firstChapter;
            // Without a first chapter only the button is wired; title and text keep their previous
            // values.
            if (firstChapter == null) {
                return;
            }
            List<BaseContent> childContent = firstChapter.content;
            StringBuilder chapterContentBuilder = new StringBuilder();
            String text;
            if (childContent != null) {
                for (BaseContent content : childContent) {
                    text = content.text;
                    if (text != null) {
                        // Drops one trailing newline from each piece, then joins the pieces with
                        // no separator. The trimmed text is written back into the bean's
                        // content.text.
                        if (text.endsWith("\n")) {
                            int index = content.text.lastIndexOf("\n");
                            content.text = content.text.substring(0, index);
                        }
                        chapterContentBuilder.append(content.text);
                    }
                }
            }

            mTvChapterContent.setText(chapterContentBuilder.toString());
            mTvChapterTitle.setText(data.firstChapter.name);
        }
    }

    /**
     * 礼物记录
     */
    public class ItemGiftLogHolder extends BaseViewHolder<BookDetailResult.DataBean> {

        @Bind(R.id.subject_horizontal_scroll_contentview)
        public LinearLayout subject_horizontal_scroll_contentview;
        @Bind(R.id.subject_horizontal_scroll_view)
        public HorizontalScrollView subject_horizontal_scroll_view;
        /**
         * Card width: 2.2 cards fit across the screen after 38 dp of page margin. Example: a
         * 1080-pixel screen at 3x density gives (1080 - 114) / 2.2 = 439 pixels.
         */
        public int itemWidth;

        public ItemGiftLogHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
            itemWidth = (int) ((screenWidth - DensityUtils.dpToPx(mContext,38)) / 2.2);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            bindData(data);
        }

        public void bindData(BookDetailResult.DataBean data) {
            // A tap on the strip opens the gift detail page only when there is a gift log and a
            // positive book id.
            ClickThrottles.throttleClick(subject_horizontal_scroll_contentview, o -> {
                if (data.giftLog == null || data.bookInfo.bookId <= 0) {
                    return;
                }
                GiftDetailActivity.start(mContext, "" + data.bookInfo.bookId);
            });
            ViewGroup.LayoutParams layoutParams = subject_horizontal_scroll_contentview.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            subject_horizontal_scroll_contentview.setLayoutParams(layoutParams);
            // Reuses existing cards instead of inflating new ones on every bind. With at least as
            // many cards as gifts, the first ones are refilled and cards at index logCount and
            // later go to removeView. With fewer cards, existing ones are refilled and new cards
            // are inflated and added for the rest. The gift log must be non-null here.
            final int contentViewCount = subject_horizontal_scroll_contentview.getChildCount();
            int logCount = data.giftLog.size();
            GiftLog bean;
            if (contentViewCount >= logCount) {
                for (int i = 0; i < contentViewCount; i++) {
                    View child = subject_horizontal_scroll_contentview.getChildAt(i);
                    if (i < logCount) {
                        //移除多余部分，同时刷新填充数据
                        bean = data.giftLog.get(i);
                        setItem(child, bean);
                    } else {
                        subject_horizontal_scroll_contentview.removeView(child);
                    }
                }
            } else {
                for (int i = 0; i < logCount; i++) {
                    bean = data.giftLog.get(i);
                    if (i < contentViewCount) {
                        View child = subject_horizontal_scroll_contentview.getChildAt(i);
                        setItem(child, bean);
                    } else {
                        CardView child = (CardView) View.inflate(itemView.getContext(), R.layout.item_bookdetail_gift_log_child, null);
                        addItem(child, i);
                        setItem(child, bean);
                    }
                }
            }
        }

        /**
         * Sizes a new card to itemWidth and appends it. The first card gets an 18 dp left margin
         * and every card a 10 dp right margin. The top and bottom margins are 10 raw pixels, not
         * converted from dp.
         */
        private void addItem(View child, int i) {
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            int mar = DensityUtils.dpToPx(mContext,10);
            if (i == 0) {
                parms.setMargins(DensityUtils.dpToPx(mContext,18), 10, mar, 10);
            } else {
                parms.setMargins(0, 10, mar, 10);
            }
            parms.gravity = Gravity.TOP;
            child.setLayoutParams(parms);
            subject_horizontal_scroll_contentview.addView(child);
        }

        private void setItem(View child, GiftLog bean) {
            ImageView icon = (ImageView) child.findViewById(R.id.iv_icon);
            TextView title = (TextView) child.findViewById(R.id.tv_title);
            TextView content = (TextView) child.findViewById(R.id.tv_content);
            initData(icon, title, content, bean);
        }

        /**
         * Loads the sender's avatar as a circle. The gift sentence is built from amount, K-coin
         * cost and product name, and both the amount text and the cost-with-unit text go to
         * TextStyleUtils.applySpan in gold. Example: amount 3 and cost 100 colour "3" and "100K币".
         */
        private void initData(ImageView icon, TextView title, TextView content, GiftLog bean) {
            Glide.with(mContext).load(bean.avatarUrl)
                    .placeholder(R.drawable.profile_default_avatar)
                    .transform(new GlideCircleTransform(mContext))
                    .into(icon);
            title.setText(bean.nickName);
            String msg = "送出" + bean.productAmount+"个"+bean.consumeKb+"K币"+"的"+bean.productName;
            SpannableString spannableString = new SpannableString(msg);
            spannableString = TextStyleUtils.applySpan(mContext, spannableString,
                    bean.productAmount+"", TextStyleUtils.SpanColorType.FG_COLOR, R.color.text_gold);
            spannableString = TextStyleUtils.applySpan(mContext, spannableString,
                    bean.consumeKb+"K币", TextStyleUtils.SpanColorType.FG_COLOR, R.color.text_gold);
            content.setText(spannableString);
        }

    }

    /**
     * Below 10,000 the count is returned unchanged. Otherwise it returns ten-thousands with one
     * truncated decimal and no unit, because callers add the unit themselves. Examples: 125,999
     * gives 12 and 5999 / 1000 = 5, so "12.5"; 10,000 gives "1.0"; 19,999 gives "1.9" with no
     * rounding.
     */
    private String formatNumber2W(long count) {
        if (count < 10000) {
            return "" + count;
        } else {
            long integer = count / 10000;
            long fraction = (count % 10000) / 1000;

            return integer + "." + fraction;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (countDownMap != null) {
            countDownMap.clear();
            countDownMap = null;
        }
        if (comment_recyclerView != null) {
            comment_recyclerView.setAdapter(null);
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Forwards to the latest home page holder. That holder's setBannerStatus has an empty body, so
     * the call does not change the banner.
     */
    public void setItemBannerStatus(boolean isStart) {
        if (mItemBookHomePageHolder != null) {
            mItemBookHomePageHolder.setBannerStatus(isStart);
        }
    }

    /**
     * Reports the write-comment event as JSON under "itemComment". It returns without reporting
     * when the section or its comment object is missing. The category is the book class id or an
     * empty string, and item_type is added only when it is non-empty.
     */
    private void traceWriteComment(BookDetailResult.DataBean data) {
        if (data == null || data.comment == null) {
            return;
        }

        JsonObject eventParams = new JsonObject();
        eventParams.addProperty("operation_type", "写评论");
        eventParams.addProperty("item_name", data.bookInfo.bookName);
        eventParams.addProperty("category", data.bookInfo.getBookClass() == null ? "" : "" + data.bookInfo.getBookClass().id);
        eventParams.addProperty("item_id", "" + data.bookInfo.bookId);
        if (!TextUtils.isEmpty(data.bookInfo.item_type)) {
            eventParams.addProperty("item_type", data.bookInfo.item_type);
        }
        AnalyticsReporter.getInstance().trackEvent("itemComment", eventParams);
    }

    /**
     * Static page holder for the home page banner. It loads each entry's image into iv_cover with
     * square corners and a horizontal placeholder.
     */
    public static class BannerHolder implements com.zhpan.bannerview.holder.ViewHolder<BookHomePageInfo> {

        public Context mContext;

        public BannerHolder(Context context) {
            mContext = context;
        }

        @Override
        public void onBind(View rootview, BookHomePageInfo bean, int position, int size) {
            final ImageView ivCover = rootview.findViewById(R.id.iv_cover);
            ImageLoader2.displayImageWithRadius(mContext, bean.getImage(), R.drawable.default_cover_h, ivCover, 0);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_banner;
        }
    }

    /**
     * 书首页
     */
    public class ItemBookHomePageHolder extends BaseViewHolder<BookDetailResult.DataBean> {

        @Bind(R.id.cus_banner)
        public BannerViewPager<BookHomePageInfo, BannerHolder> mCustomBanner;
        @Bind(R.id.view_line)
        public View view_line;
        /**
         * The list handed to the banner on create. Page clicks look up their entry here by
         * position, so it is cleared and refilled in place rather than replaced.
         */
        public List<BookHomePageInfo> lists = new ArrayList<>();
        /**
         * Set to true at the end of each initBanner run.
         */
        public boolean isInit = false;

        public ItemBookHomePageHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            // Calls the base setData first, then binds only a non-null section.
            super.setData(data);
            if(data != null){
                bindData(data);
            }
        }

        private void bindData(BookDetailResult.DataBean data) {
            List<BookHomePageInfo> listsBeans = data.bookHomePage;
            // The banner and its divider line are shown only when there is at least one entry;
            // otherwise both are hidden and the banner is left as it was.
            if (listsBeans != null && listsBeans.size() > 0) {
                if (mCustomBanner != null&&view_line != null) {
                    mCustomBanner.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                }
                setPages(listsBeans);
            } else {
                if (mCustomBanner != null && view_line != null) {
                    mCustomBanner.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                }
            }
        }

        private void setPages(List<BookHomePageInfo> listsBeans) {
            // Despite its name, margin holds the banner width: screen width minus 32 dp. The
            // height keeps a 340:86 ratio. Example: a width of 1000 pixels gives 1000 * 86 / 340 =
            // 252 after integer division. Margins are 16 dp on every side.
            int margin = DpUtils.getScreenWidth() - DpUtils.dpToPx(32);
            int height = margin * 86 / 340;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(margin, height);
            params.setMargins(DpUtils.dpToPx(16), DpUtils.dpToPx(16), DpUtils.dpToPx(16), DpUtils.dpToPx(16));
            mCustomBanner.setLayoutParams(params);
            lists.clear();
            lists.addAll(listsBeans);
            initBanner();
        }

        public void setBannerStatus(boolean isstrat){}

        /**
         * Sets up a looping banner that scrolls every 2 s. A page click reports "click_book" for
         * its position and hands the entry's URL to TypeParse.parseTarget. An entry whose book id
         * reads "0" is reported with this page's book id. Each run then resets againlists and
         * reports "show_book" once per entry.
         */
        public void initBanner(){
            mCustomBanner
                    .setPageMargin(0)
                    .setInterval(2000) //自动滚动间隔
                    .setAutoPlay(true) //自动轮播
                    .setCanLoop(true)
                    .setIndicatorGap(12)
                    .setIndicatorSliderWidth(12)
                    .setIndicatorColor(ColorUtils.getColorRes(R.color.gray),ColorUtils.getColorRes(R.color.main_red))
                    .setHolderCreator(() -> new BannerHolder(mContext))
                    .setOnPageClickListener((position) -> {
                        BookHomePageInfo bookHomePageInfo = lists.get(position);
                        String bookId = bookHomePageInfo.getBookId()+"";
                        if("0".equals(bookId) && mContext instanceof BookDetailActivity){
                            bookId = ((BookDetailActivity)mContext).getBookId();
                        }
                        // trace=page=书首页、position=书首页banner位置、book_id
                        StatisticsTracker.traceBookTitle("click_book", "书首页","书首页banner", position, bookId,bookHomePageInfo.getRemark());
                        TypeParse.parseTarget(mContext, bookHomePageInfo.getUrl());
                    }) //设置页面点击监听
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
                    .create(lists); //设置数据

            //上报埋点
            againlists.clear();
            // Fills againlists with the same entries and reports each as shown at its index, so
            // onActivityResumeAgainTrace can report them again later.
            for(int i = 0; i < lists.size(); i++){
                BookHomePageInfo bookHomePageInfo = lists.get(i);
                String bookId = bookHomePageInfo.getBookId()+"";
                if("0".equals(bookId) && mContext instanceof BookDetailActivity){
                    bookId = ((BookDetailActivity)mContext).getBookId();
                }
                againlists.add(bookHomePageInfo);
                LogUtil.log("TAG=trace=bookId="+bookId+"、i="+i);
                StatisticsTracker.traceBookTitle("show_book", "书首页","书首页banner", i, bookId,bookHomePageInfo.getRemark());
            }

            isInit = true;
        }
    }

    /**
     * 书籍角色
     */
    public class ItemBookRolesHolder extends BaseViewHolder<BookDetailResult.DataBean> {

        @Bind(R.id.subject_horizontal_scroll_contentview)
        public LinearLayout subject_horizontal_scroll_contentview;
        @Bind(R.id.subject_horizontal_scroll_view)
        public HorizontalScrollView subject_horizontal_scroll_view;

        public ItemBookRolesHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            // When the roles list is null nothing is bound, and a recycled holder keeps its old
            // cards.
            if(data.bookRoles != null){
                bindData(data);
            }
        }

        /**
         * Reuses role cards with the same refill, remove or inflate rule as the gift log holder,
         * keyed on the number of roles.
         */
        private void bindData(BookDetailResult.DataBean data) {
            final int contentViewCount = subject_horizontal_scroll_contentview.getChildCount();
            int logCount = data.bookRoles.size();
            BookDetailResult.DataBean.BookRoles bookRoles;
            if (contentViewCount >= logCount) {
                for (int i = 0; i < contentViewCount; i++) {
                    View child = subject_horizontal_scroll_contentview.getChildAt(i);
                    if (i < logCount) {
                        //移除多余部分，同时刷新填充数据
                        bookRoles = data.bookRoles.get(i);
                        setItem(child, bookRoles);
                    } else {
                        subject_horizontal_scroll_contentview.removeView(child);
                    }
                }
            } else {
                for (int i = 0; i < logCount; i++) {
                    bookRoles = data.bookRoles.get(i);
                    if (i < contentViewCount) {
                        View child = subject_horizontal_scroll_contentview.getChildAt(i);
                        setItem(child, bookRoles);
                    } else {
                        View child = View.inflate(itemView.getContext(), R.layout.item_bookdetail_book_role_item, null);
                        addItem(child, i);
                        setItem(child, bookRoles);
                    }
                }
            }
        }

        /**
         * Each role card is 161 by 66 dp with 14 dp margins. The first card gets an 18 dp left
         * margin instead of none.
         */
        private void addItem(View child, int i) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(mContext,161), DensityUtils.dpToPx(mContext,66));
            int margin = DensityUtils.dpToPx(mContext,14);
            if (i == 0) {
                params.setMargins(DensityUtils.dpToPx(mContext,18), margin, margin, margin);
            } else {
                params.setMargins(0, margin, margin, margin);
            }
            params.gravity = Gravity.TOP;
            child.setLayoutParams(params);
            subject_horizontal_scroll_contentview.addView(child);
        }

        private void setItem(View child, BookDetailResult.DataBean.BookRoles bookRoles) {
            ImageView icon = (ImageView) child.findViewById(R.id.iv_user_avatar);
            TextView nameT = (TextView) child.findViewById(R.id.tv_name);
            TextView sexT = (TextView) child.findViewById(R.id.tv_sex);
            TextView identityT = (TextView) child.findViewById(R.id.tv_identity);
            // The click is set again on every bind, so a reused card opens the target of the role
            // it now shows and reports that role's name.
            ClickThrottles.throttleClick(child, o -> {
               TypeParse.parseTarget(mContext,bookRoles.target);
               AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye","角色卡片_" + bookRoles.name));
            });
            initData(icon, nameT,sexT,identityT, bookRoles);
        }

        private void initData(ImageView icon, TextView nameT,TextView sexT, TextView identityT, BookDetailResult.DataBean.BookRoles bookRoles) {
            // Glide loads the cover as a circle into a SimpleTarget, and onResourceReady puts the
            // finished drawable into the avatar view.
            Glide.with(mContext).load(bookRoles.cover)
                    .placeholder(R.drawable.profile_default_avatar)
                    .transform(new GlideCircleTransform(mContext))
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            icon.setImageDrawable(drawable);
                        }
                    });
            nameT.setText(bookRoles.name);
            sexT.setText(bookRoles.typeName);
            identityT.setText(bookRoles.identity);
        }

    }

    /**
     * Callback with a single method that receives a scroll offset; it is stored through
     * setCallBack.
     */
    public interface CallBack{
        void setScrollToTop(int top);
    }

    /**
     * Running special-price timers, keyed by the hash code of each holder's countdown view.
     * onDetachedFromRecyclerView sets it to null.
     */
    public SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    /**
     * Mute state that the banner mute button writes and configPlayerView applies. Being static, it
     * is shared by every adapter instance in the process.
     */
    public static boolean isMute;
}
