/*
 * Feeds a RecyclerView bookshelf from a list of BookShelf items, choosing per position between
 * book rows, daily-reading guide tiles, an add-book tile and an empty-shelf view, in list (mode 0)
 * or grid layout. getViewType picks a number from teenager mode, mode, isPost, the position and
 * whether the item has an id, and OnCreateViewHolder maps that number to one of the inner holders,
 * most of which fill their views in setData. Book holders route taps by data_type to reader,
 * detail, audio or parsed-link screens, and open manage or remove dialogs from the more button and
 * long presses. They record analytics before leaving. Post mode turns a list tap into an
 * AddBookFromBookShelfEvent instead of opening the book. Callers change layout through setMode,
 * which refreshes, and set isPost and the recommend list themselves.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.analytics.AnalyticsReporter;
import app.analytics.BookClickTracker;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.DpUtils;
import app.util2.ImageLoader2;
import app.util2.PopupHelper;
import app.util2.StringUtil2;

import com.jakewharton.rxbinding2.view.RxView;

import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.AddBookFromBookShelfEvent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.DailyReadingActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.belsara.gluepudding.ad.ADProxy;
import com.belsara.gluepudding.ad.interfaces.ADData;
import com.belsara.gluepudding.util.ImageLoadUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import test.greenDAO.bean.BookShelf;

/**
 * Items come from BaseRecyclerAdapter through getItem and getCount; an item is either a real shelf
 * book with a non-null id or a placeholder whose id is null.
 */
public class BookshelfListAdapter extends BaseRecyclerAdapter<BookShelf> {

    public final int VIEW_TYPE_BOOK = 0;  //书
    public final int VIEW_TYPE_ADDBOOK = 1;  //添加书页面
    public final int VIEW_TYPE_AD = 2;

    /**
     * Read only by BookShelfAdViewHolder; when null, an ad row still shows its title, subtitle and
     * image but wires no click, parent view or exposure.
     */
    public ADProxy adProxy;
    public boolean showAD = false;
    /**
     * 0 selects the list row types (1, 3, 5); any other value selects the grid types (2, 3, 6).
     * Change it through setMode so the rows are recreated.
     */
    public int mode = 0;
    /**
     * When true, list rows hide the more button, tags and update line, and a tap posts
     * AddBookFromBookShelfEvent; getViewType also stops reserving the last position for the
     * add-book tile.
     */
    public boolean isPost = false;
    /**
     * Handed as-is to DailyReadingActivity when a guide tile is tapped; stays null until
     * setRecommendBooks is called.
     */
    public ArrayList<UserBookshelf.DataBean.ShelfBean> mRecommendBooks;

    public BookshelfListAdapter(Context context) {
        super(context);
    }

    /**
     * 添加Gridview图片时候，计算布局参数大小
     */
    private void measureGridItemWidth(View view,View iv_cover) {
        // Measures the inflated item with no size limits before its cover size is overridden
        // below.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Three columns share what is left after 100 dp is taken from DpUtils.getCommonConfig();
        // if that returns 1080 and 100 dp is 300 px, each cover is (1080 - 300) / 3 = 260 px wide.
        int itemWidth = (DpUtils.getCommonConfig() - DensityUtils.dipToPx(getContext(),100)) / 3;

        ViewGroup.LayoutParams iv_cover_layoutParams = iv_cover.getLayoutParams();
        iv_cover_layoutParams.width = itemWidth;
        // Keeps a 98:130 cover ratio in integer math: a 260 px width gives 260 * 130 / 98 = 344 px
        // of height.
        iv_cover_layoutParams.height = itemWidth * 130 / 98;
        iv_cover.setLayoutParams(iv_cover_layoutParams);

        View iv_shadow = view.findViewById(R.id.iv_shadow);
        // Layouts without an iv_shadow view skip this; when present it matches the cover width and
        // stands 10 dp taller, e.g. 344 + 30 = 374 px at density 3.
        if (iv_shadow != null) {
            ViewGroup.LayoutParams iv_shadow_layoutParams = iv_shadow.getLayoutParams();
            iv_shadow_layoutParams.width = itemWidth;
            iv_shadow_layoutParams.height = iv_cover_layoutParams.height + DensityUtils.dipToPx(getContext(), 10.0F);
            iv_shadow.setLayoutParams(iv_shadow_layoutParams);
        }

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The numbers tested here must match those returned by getViewType. Items are inflated
        // with no parent, so the holders set their own layout params where size matters.
        if (viewType == 5) { // 列表书籍
            return new ItemListViewHolder(View.inflate(getContext(), R.layout.bookshelf_list_item_new, null));
        } else if (viewType == 6) { // 网格书籍
            return new ItemGridViewHolder(View.inflate(getContext(), R.layout.item_bookshelf_grid, null));
        } else if (viewType == 3) { // 添加书籍
            return new AddBookViewHolder(View.inflate(getContext(), R.layout.item_bookshelf_addbook, null));
        } else if (viewType == 4) { // 网格添加书籍
            return new AddBookGridViewHolder(View.inflate(getContext(), R.layout.item_bookshelf_addbook_grid, null));
        } else if (viewType == 1) { // 引导列表
            return new ItemGuideListViewHolder(View.inflate(getContext(), R.layout.item_bookshelf_guide_list, null));
        } else if (viewType == 7) { // 空书架
            return new EmptyViewHolder(View.inflate(getContext(), R.layout.common_empty_view_nobook, null));
        } else { // 引导网格
            // Of the numbers getViewType returns, only 2 (a grid guide item) reaches this branch.
            return new ItemGuideGridViewHolder(View.inflate(getContext(), R.layout.item_bookshelf_guide_grid, null));
        }
    }

    /**
     * 判断类型
     */
    @Override
    public int getViewType(int position) {
        // In teenager mode neither the add-book tile nor the guide appears: items with an id
        // become list or grid books, and an item without an id becomes the empty-shelf view (type
        // 7), whatever its position or isPost.
        if (MainActivity.getTeenagerMode()) {
            if (getItem(position).getId() != null) {
                if (mode == 0) {
                    return 5;
                } else {
                    return 6;
                }
            }else {
                return 7;
            }

        }

        if (mode == 0) {
            // Unless in post mode, the item at the last position is never drawn as a book. It is
            // consumed by the add-book tile, which ignores its data, so the list must carry a
            // trailing placeholder. Both list and grid modes use type 3 for that tile. Another item
            // with no id (not a shelf row) is the daily reading guide.
            if (isPost || position != getCount() - 1) {
                return getItem(position).getId() == null ? 1 : 5;
            } else {
                return 3;
            }
        } else {
            // Grid mode follows the same rule, with 2 for a no-id guide item and 6 for a book; the
            // reserved last position also yields 3, so grid mode shows the list add-book holder
            // there.
            if (isPost || position != getCount() - 1) {
                return getItem(position).getId() == null ? 2 : 6;
            } else {
                return 3;
            }
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
        // View types depend on mode, so every row must be rebound; without this the existing
        // holders would keep their list or grid layout.
        notifyDataSetChanged();
    }

    public void setPost(boolean isPost) {
        // No refresh is issued here, so rows already bound keep their old post-mode look and the
        // last-position rule in getViewType is not reapplied until the caller refreshes.
        this.isPost = isPost;
    }

    /**
     * List-mode guide row for a placeholder item with no id; it shows the item's ad_url image,
     * name and intro.
     */
    public class ItemGuideListViewHolder extends BaseViewHolder<BookShelf> {
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;
        @Bind(R.id.tv_bookname)
        public TextView tv_bookname;
        @Bind(R.id.tv_update)
        public TextView tv_update;

        public ItemGuideListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookShelf bookShelf) {
            if (bookShelf == null) return;

            // Stores the bound position on the item and tags the cover with it, making the item
            // reachable from the cover view.
            bookShelf.position = getAdapterPosition();
            iv_cover.setTag(bookShelf);
            // Each field is applied only when non-null, so on a recycled holder a null field
            // leaves the previous row's image or text in place.
            if (bookShelf.getAd_url() != null)
                ImageLoader2.displayImage(mContext, bookShelf.getAd_url(), R.drawable.default_cover, iv_cover, 4);
            if (bookShelf.getBookname() != null) tv_bookname.setText(bookShelf.getBookname());
            if (bookShelf.getIntro() != null) tv_update.setText(bookShelf.getIntro());

            // A tap ignores this row's item and always sends the adapter-wide recommend list.
            ClickThrottles.throttleClick(itemView, It -> DailyReadingActivity.start(mContext, mRecommendBooks));
        }
    }

    /**
     * Grid-mode guide tile; unlike the list version it loads the item's cover rather than ad_url
     * and shows no intro.
     */
    public class ItemGuideGridViewHolder extends BaseViewHolder<BookShelf> {
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;
        @Bind(R.id.tv_bookname)
        public TextView tv_bookname;

        public ItemGuideGridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sizing is done once at creation, since the cover width depends only on the screen
            // value and not on the bound item.
            measureGridItemWidth(itemView,iv_cover);
        }

        @Override
        public void setData(BookShelf bookShelf) {
            if (bookShelf == null) return;

            bookShelf.position = getAdapterPosition();
            iv_cover.setTag(bookShelf);
            if (bookShelf.getCover() != null)
                ImageLoader2.displayImage(mContext, bookShelf.getCover(), R.drawable.default_cover, iv_cover, 4);
            if (bookShelf.getBookname() != null)
                tv_bookname.setText(bookShelf.getBookname());

            ClickThrottles.throttleClick(itemView, It -> DailyReadingActivity.start(mContext, mRecommendBooks));
        }
    }

    /**
     * List-mode row for a real shelf book.
     */
    public class ItemListViewHolder extends BaseViewHolder<BookShelf> {
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;
        @Bind(R.id.iv_more)
        public ImageView iv_more;
        @Bind(R.id.tv_bookname)
        public TextView tv_bookname;
        @Bind(R.id.iv_tag1)
        public TextView iv_tag1;
        @Bind(R.id.iv_tag2)
        public ImageView iv_tag2;
        @Bind(R.id.tv_update)
        public TextView tv_update;
        @Bind(R.id.tv_progress)
        public TextView tv_progress;
        @Bind(R.id.iv_audio_cor)
        public ImageView iv_audio_cor;

        public ItemListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookShelf bookShelf) {
            // A null item returns early, leaving the views and handlers from the previous bind.
            if (bookShelf == null) return;

            bookShelf.position = getAdapterPosition();
            iv_cover.setTag(bookShelf);
            // The more button is hidden in post mode, but its click handler below is still
            // attached.
            iv_more.setVisibility(isPost ? View.GONE : View.VISIBLE);

            // Local books can only be removed; remote books get the manage dialog only for
            // data_type 2, 4, 5 or 6, and other types do nothing.
            ClickThrottles.throttleClick(iv_more, it -> {
                if (bookShelf.getIsLocalBook()) {
                    PopupHelper.showRemoveBookDialog(mContext, bookShelf);
                } else {
                    if (bookShelf.getData_type() == 2 || bookShelf.getData_type() == 4 || bookShelf.getData_type() == 5 || bookShelf.getData_type() == 6) {
                        PopupHelper.showManageBookDialog(mContext, bookShelf);
                    }
                }
            });

            // The audio corner mark shows only for data_type 6.
            iv_audio_cor.setVisibility(bookShelf.getData_type() == 6 ? View.VISIBLE : View.GONE);

            ClickThrottles.throttleClick(itemView, it -> {
                // Post mode picks the book instead of opening it and returns before click
                // tracking.
                if (isPost) {
                    EventBus.getDefault().post(new AddBookFromBookShelfEvent(bookShelf));
                    return;
                }

                // Every tap outside post mode is tracked before routing, even for types that have
                // no route.
                BookClickTracker.trackShelfClick(bookShelf);
                // Types 1 and 3 are links, 2 and 5 open the reader, 4 opens book detail and 6
                // opens audio detail; any other type does nothing after tracking.
                switch (bookShelf.getData_type()) {
                    case 1:
                    case 3:
                        String adUrl = bookShelf.getAd_url();
                        // Only links that BookRouter recognises as book-detail routes get the
                        // Bookshelf_Promotion source appended.
                        if (BookRouter.matchBookDetail(adUrl)) {
                            adUrl = adUrl + "?source=Bookshelf_Promotion";
                        }
                        TypeParse.parseTarget(mContext, adUrl);
                        break;
                    case 2:
                    case 5:
                        // Fills the shared sharedMapFive with this book before either reader path
                        // starts.
                        setTraceParamsMap(String.valueOf(bookShelf.getBookid()), bookShelf.getBookname());

                        if (bookShelf.getIsLocalBook()) {
                            ReaderMainActivity.startActivity(mContext, bookShelf);
                        } else {
                            // Remote books log a C02 click with book, chapter and adapter
                            // position, then the reader opens at the stored chapter and progress.
                            Properties properties = new Properties();
                            properties.setProperty("eventid", "C02");
                            properties.setProperty("bookid", String.valueOf(bookShelf.getBookid()));
                            properties.setProperty("chapterid", String.valueOf(bookShelf.getChapterid()));
                            properties.setProperty("postion", String.valueOf(getAdapterPosition()));
                            AnalyticsReporter.getInstance().trackKvEvent("click", properties);

                            ReaderMainActivity.startActivity(itemView.getContext(), bookShelf.getBookid(), bookShelf.getChapterid(), bookShelf.getProgress());
                        }
                        AnalyticsReporter.getInstance().trackEvent("viewBookshelf", bookShelf);
                        break;
                    case 4:
                        // sharedMapFour is static and shared, so it is cleared first and then
                        // holds only this book's id, name and source.
                        AnalyticsReporter.sharedMapFour.clear();
                        AnalyticsReporter.sharedMapFour.put("BookID", bookShelf.getBookid() + "");
                        AnalyticsReporter.sharedMapFour.put("BookName", bookShelf.getBookname());
                        AnalyticsReporter.sharedMapFour.put("Source", "Bookshelf_Promotion");
                        BookDetailActivity.startActivity(mContext, bookShelf.getBookid() + "", bookShelf.getBookname(), 1);
                        break;
                    case 6:
                        // The book id object is narrowed with intValue() for the audio screen.
                        AudioDetailActivity.Companion.startActivity(mContext, bookShelf.getBookid().intValue());
                        break;
                }
            });

            // A long press opens the same dialogs as the more button. Only the first event in each 500 ms
            // window is handled, and nothing happens in post mode.
            RxView.longClicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(it -> {
                    if (isPost) return;

                    if (bookShelf.getIsLocalBook()) {
                        PopupHelper.showRemoveBookDialog(mContext, bookShelf);
                    } else {
                        if (bookShelf.getData_type() == 2 || bookShelf.getData_type() == 4 || bookShelf.getData_type() == 5 || bookShelf.getData_type() == 6) {
                            PopupHelper.showManageBookDialog(mContext, bookShelf);
                        }
                    }
                });

            StringBuilder sb = new StringBuilder();
            if (bookShelf.getData_type() == 2 || bookShelf.getData_type() == 4 || bookShelf.getData_type() == 5 || bookShelf.getData_type() == 6) {
                if ("3".equals(bookShelf.getBook_status())) {
                    sb.append(bookShelf.getAuthor());
                } else {
                    long time = bookShelf.getLast_update_chapter_time();
                    long currentTime = System.currentTimeMillis();
                    long hour = time > 0 ? (currentTime - time) / 1000 / 60 / 60 : 0;
                    long day = 0;
                    if (hour <= 0) {
                        sb.append("1小时内更新");
                    } else if (hour > 0 && hour < 24) {
                        sb.append(hour).append("小时前更新");
                    } else {
                        day = hour / 24;
                        if (day > 0 && day <= 31) {
                            sb.append(day).append("天前更新");
                        }
                    }
                }
            }

            // The type-4 tag shows only outside post mode.
            if (!isPost && bookShelf.getData_type() == 4)
                iv_tag1.setVisibility(View.VISIBLE);
            else iv_tag1.setVisibility(View.GONE);

            //更新标志
            if (!isPost && bookShelf.getUpdate()) {
                iv_tag2.setVisibility(View.VISIBLE);
            } else iv_tag2.setVisibility(View.GONE);

            //书名
            tv_bookname.setText(bookShelf.getBookname());

            //封面
            if (bookShelf.getIsLocalBook()) {
                // Local books fall back to a local-book placeholder image; others use the default
                // cover.
                ImageLoader2.displayImage(mContext, bookShelf.getCover(), R.drawable.local_book_img, iv_cover, 4);
            } else {
                ImageLoader2.displayImage(mContext, bookShelf.getCover(), R.drawable.default_cover, iv_cover, 4);
            }

            //进度
            tv_progress.setVisibility(View.VISIBLE);
            int progress;
            if (bookShelf.getIsLocalBook()) {
                // A zero last chapter id would leave the formula below with a zero denominator, so
                // 0% is shown instead.
                if (bookShelf.getLastUpdateChatperId() == 0) {
                    tv_progress.setText("进度:0%");
                } else {
                    // Finished chapters count as whole percents plus the in-chapter progress
                    // scaled by the chapter count: chapter 3 of 10 with progress 50 gives 2 * 100
                    // / 10 + 50 / 10 = 25, shown as 进度:25%.
                    progress = (int) ((bookShelf.getChapterid() - 1) * 100 * 1.0 / bookShelf.getLastUpdateChatperId() + bookShelf.getProgress() * 1.0 / bookShelf.getLastUpdateChatperId());
                    tv_progress.setText(String.format("进度:%d", progress) + "%");
                }
            } else {
                // Remote books show the author here only when isShowRecorderName() is true;
                // otherwise the text is blanked so a recycled row's value does not remain.
                if (bookShelf.isShowRecorderName()) {
                    tv_progress.setText(bookShelf.getAuthor());
                } else {
                    tv_progress.setText("");
                }
            }

            if (isPost) {
                // Post mode hides the whole update line.
                tv_update.setVisibility(View.GONE);
            } else {
                //阅读进度以及最新章节
                if (bookShelf.getData_type() == 4) {
                    tv_update.setText("");
                } else if (bookShelf.getData_type() == 6) {
                    // For audio, extra0 holds the unheard track count, parsed to 0 when absent or
                    // not a number, and progress is the last track heard; extra0 "4" with progress
                    // 7 gives 4集未听 已听至 第7集 plus the track name.
                    int totalTract = StringUtil2.parseIntOrDefault(bookShelf.getExtra0(), 0);
                    int listenTrack = bookShelf.getProgress();
                    String lastTrackName = bookShelf.getLastUpdateChatperName();
                    if(TextUtils.isEmpty(lastTrackName)) {
                        lastTrackName = "";
                    }
                    // A progress of 0 or less wins over the track count; a count of 0 or less with
                    // some progress means the latest track has been heard.
                    if (listenTrack <= 0) {
                        tv_update.setText(totalTract + "集未听 未开始收听");
                    } else if(totalTract <= 0) {
                        tv_update.setText("已听完最新章节 已听至 第" + listenTrack + "集 " + lastTrackName);
                    } else {
                        tv_update.setText(totalTract + "集未听 已听至 第" + listenTrack + "集 " + lastTrackName);
                    }
                } else {

                    // For text books extra0 holds the unread chapter count as a string.
                    String lastUpdateUnReadChapter = bookShelf.getExtra0();

                    String lastReadStr = "";
                    // A chapterid above 0 means reading has started. A null extra0 leaves the text
                    // empty, and one that does not parse as a long counts as 0 (caught up); "12"
                    // gives 12章未读 已读至: followed by the last-read chapter name.
                    if (bookShelf.getChapterid() > 0) {
                        if (lastUpdateUnReadChapter != null) {
                            long chapter = 0;
                            try {
                                chapter = Long.valueOf(lastUpdateUnReadChapter);
                            } catch (Exception e) {
                            }

                            if (chapter == 0) {
                                lastReadStr = "已读完最新章节 阅读进度:" + bookShelf.getLastReadChapteridName();
                            } else {
                                lastReadStr = String.format("%s章未读 已读至:%s", chapter, bookShelf.getLastReadChapteridName());
                            }
                        }
                    } else {
                        // Not started: an unread count is prefixed only when extra0 parses to a
                        // non-zero number, otherwise 未开始阅读 stands alone.
                        if (lastUpdateUnReadChapter != null) {
                            long chapter = 0;
                            try {
                                chapter = Long.valueOf(lastUpdateUnReadChapter);
                            } catch (Exception e) {
                            }

                            if (chapter == 0) {
                                lastReadStr = "未开始阅读";
                            } else {
                                lastReadStr = String.format("%s章未读", chapter) + " 未开始阅读";
                            }
                        } else {
                            lastReadStr = "未开始阅读";
                        }
                    }
                    tv_update.setText(lastReadStr);
                }
            }
        }
    }

    /**
     * Grid-mode tile for a real shelf book. Unlike the list row it never checks isPost, so taps
     * always open the book and tags and dialogs are always live.
     */
    public class ItemGridViewHolder extends BaseViewHolder<BookShelf> {
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;
        @Bind(R.id.iv_shadow)
        public ImageView iv_shadow;
        @Bind(R.id.iv_more)
        public ImageView iv_more;
        @Bind(R.id.tv_bookname)
        public TextView tv_bookname;
        @Bind(R.id.iv_tag2)
        public View iv_tag2;
        @Bind(R.id.iv_tag1)
        public View iv_tag1;
        @Bind(R.id.tv_progress)
        public TextView tv_progress;
        @Bind(R.id.iv_audio_cor)
        public ImageView iv_audio_cor;

        public ItemGridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            measureGridItemWidth(view,iv_cover);
        }

        @Override
        public void setData(BookShelf bookShelf) {
            if (bookShelf == null) return;

            bookShelf.position = getAdapterPosition();
            iv_cover.setTag(bookShelf);

            ImageLoader2.displayImage(mContext, bookShelf.getCover(), R.drawable.default_cover, iv_cover, 4);

            if (bookShelf.getUpdate()) {
                iv_tag2.setVisibility(View.VISIBLE);
            } else {
                iv_tag2.setVisibility(View.GONE);
            }

            if (bookShelf.getData_type() == 4) {
                iv_tag1.setVisibility(View.VISIBLE);
            } else {
                iv_tag1.setVisibility(View.GONE);
            }

            tv_bookname.setText(bookShelf.getBookname());

            // Local books use the local-book placeholder image; others use the default cover.
            if (bookShelf.getIsLocalBook()) {
                ImageLoader2.displayImage(mContext, bookShelf.getCover(), R.drawable.local_book_img,
                    iv_cover, 4);
            } else {
                ImageLoader2.displayImage(mContext, bookShelf.getCover(), R.drawable.default_cover,
                    iv_cover, 4);
            }

            iv_audio_cor.setVisibility(bookShelf.getData_type() == 6 ? View.VISIBLE : View.GONE);

            // The progress label carries the list row's update status in shorter form: blank for
            // type 4, track counts for audio, a percent for local books and unread chapters for
            // remote ones.
            if (bookShelf.getData_type() == 4) {
                tv_progress.setText("");
            } else if (bookShelf.getData_type() == 6) {
                int totalTrack = StringUtil2.parseIntOrDefault(bookShelf.getExtra0(), 0);
                int listenTrack = bookShelf.getProgress();
                if(listenTrack <= 0) {
                    tv_progress.setText("未开始收听");
                } else if(totalTrack <= 0) {
                    tv_progress.setText("已听完最新章节");
                } else {
                    tv_progress.setText(totalTrack + "集未听");
                }
            } else {
                int progress;
                if (bookShelf.getIsLocalBook()) {
                    if (bookShelf.getLastUpdateChatperId() == 0) {
                        tv_progress.setText("进度:0%");
                    } else {
                        progress = (int) ((bookShelf.getChapterid() - 1) * 100 * 1.0 / bookShelf.getLastUpdateChatperId() + bookShelf.getProgress() * 1.0 / bookShelf.getLastUpdateChatperId());
                        tv_progress.setText(String.format("进度:%d", progress) + "%");
                    }
                } else {
                    String lastUpdateUnReadChapter = bookShelf.getExtra0();

                    String lastReadStr = "";
                    // A started book with null extra0 gets an empty label; a non-numeric extra0
                    // counts as 0 and shows 已读完最新章节.
                    if (bookShelf.getChapterid() > 0) {
                        if (lastUpdateUnReadChapter != null) {
                            long chapter = 0;
                            try {
                                chapter = Long.valueOf(lastUpdateUnReadChapter);
                            } catch (Exception e) {
                            }
                            if (chapter == 0) {
                                lastReadStr = "已读完最新章节";
                            } else {
                                lastReadStr = String.format("%s章未读", chapter);
                            }
                        }
                    } else {
                        lastReadStr = "未开始阅读";
                    }
                    tv_progress.setText(lastReadStr);
                }
            }

            // Grid taps open audio detail for type 6 and the reader for every other type, without
            // the link and book-detail routes of the list row.
            ClickThrottles.throttleClick(itemView, it -> {
                BookClickTracker.trackShelfClick(bookShelf);

                if (bookShelf.getData_type() == 6) {
                    AudioDetailActivity.Companion.startActivity(mContext, bookShelf.getBookid().intValue());
                    return;
                }

                setTraceParamsMap(String.valueOf(bookShelf.getBookid()), bookShelf.getBookname());

                if (bookShelf.getIsLocalBook()) {
                    ReaderMainActivity.startActivity(mContext, bookShelf);
                } else {
                    Properties properties = new Properties();
                    properties.setProperty("eventid", "C02");
                    properties.setProperty("bookid", String.valueOf(bookShelf.getBookid()));
                    properties.setProperty("chapterid", String.valueOf(bookShelf.getChapterid()));
                    properties.setProperty("postion", String.valueOf(getAdapterPosition()));

                    AnalyticsReporter.getInstance().trackKvEvent("click", properties);

                    ReaderMainActivity.startActivity(itemView.getContext(), bookShelf.getBookid(), bookShelf.getChapterid(), bookShelf.getProgress());
                }
            });

            // Same dialog rules as the list row's more button: remove for local books, manage only
            // for remote types 2, 4, 5 and 6.
            ClickThrottles.throttleClick(iv_more, it -> {
                if (bookShelf.getIsLocalBook()) {
                    PopupHelper.showRemoveBookDialog(mContext, bookShelf);
                } else {
                    if (bookShelf.getData_type() == 2 || bookShelf.getData_type() == 4 || bookShelf.getData_type() == 5 || bookShelf.getData_type() == 6) {
                        PopupHelper.showManageBookDialog(mContext, bookShelf);
                    }
                }
            });

            // Long presses, throttled to the first in each 500 ms, open the same dialogs as the
            // more button, and here this also runs in post mode.
            RxView.longClicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(it -> {
                    if (bookShelf.getIsLocalBook()) {
                        PopupHelper.showRemoveBookDialog(mContext, bookShelf);
                    } else {
                        if (bookShelf.getData_type() == 2 || bookShelf.getData_type() == 4 || bookShelf.getData_type() == 5 || bookShelf.getData_type() == 6) {
                            PopupHelper.showManageBookDialog(mContext, bookShelf);
                        }
                    }
                });
        }
    }

    /**
     * Add-book tile shown at the reserved last position; it reads no item data.
     */
    public class AddBookViewHolder extends BaseViewHolder<BookShelf> {
        @Bind(R.id.rl_addbook)
        public RelativeLayout rl_addbook;

        public AddBookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // A tap logs a ButtonClick event and opens a fixed in-app route through TypeParse.
            ClickThrottles.throttleClick(itemView, it -> {
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("书架页", "添加书籍"));
                TypeParse.parseTarget(mContext, "kpath://rank/detail?classId=2&menuId=2&orderType=1");
            });

            // When the tile is the only item (getCount() == 1, the list holding just the trailing
            // placeholder) it fills the parent; otherwise it wraps its content. Without existing
            // params, new RelativeLayout params fill both ways.
            ViewGroup.LayoutParams layoutParams = rl_addbook.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = (getCount() == 1) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            rl_addbook.setLayoutParams(layoutParams);
        }

        @Override
        public void setData(BookShelf bookShelf) {
            // Recomputed on every bind because the item count can change after the holder was
            // created.
            ViewGroup.LayoutParams layoutParams = rl_addbook.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = (getCount() == 1) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            rl_addbook.setLayoutParams(layoutParams);
        }
    }

    /**
     * 没书
     */
    public class EmptyViewHolder extends BaseViewHolder<BookShelf> {
        @Bind(R.id.tv_empty_text)
        public TextView tv_empty_text;
        @Bind(R.id.empty_root)
        public ViewGroup empty_root;

        /**
         * Empty-shelf view produced in teenager mode for an item without an id; its text is set
         * once here, and its height follows the same count rule as the add-book tile.
         */
        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tv_empty_text.setText("更多精彩作品，尽在书城");
            ViewGroup.LayoutParams layoutParams = empty_root.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = (getCount() == 1) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            empty_root.setLayoutParams(layoutParams);
        }

        @Override
        public void setData(BookShelf bookShelf) {
            // Resized on each bind since the count may differ from when the holder was created.
            ViewGroup.LayoutParams layoutParams = empty_root.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = (getCount() == 1) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            empty_root.setLayoutParams(layoutParams);
        }
    }

    /**
     * 添加Grid图书
     */
    public class AddBookGridViewHolder extends BaseViewHolder<BookShelf> {
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;

        /**
         * Sized like the grid book tiles; a tap logs the same ButtonClick event and posts
         * ChangeTabEvent(2) on the default EventBus instead of opening a route.
         */
        public AddBookGridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            measureGridItemWidth(view,iv_cover);

            ClickThrottles.throttleClick(view, it -> {
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("书架页", "添加书籍"));
                ChangeTabEvent changeTabEvent = new ChangeTabEvent(2);
                EventBus.getDefault().post(changeTabEvent);
            });
        }

        @Override
        public void setData(BookShelf bookShelf) {
            super.setData(bookShelf);
        }
    }

    public void refreshAD() {
    }


    /**
     * 广告数据接口请求成功
     */
    private boolean adRequestSucessfull() {
        return false;
    }

    /**
     * Ad row holder; bindAdData fills it from an ADData item and connects it to adProxy.
     */
    public class BookShelfAdViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;
        @Bind(R.id.tv_ad_title)
        public TextView tv_ad_title;
        @Bind(R.id.tv_ad_subtitle)
        public TextView tv_ad_subtitle;
        @Bind(R.id.iv_ad_from)
        public TextView iv_ad_from;
        @Bind(R.id.ad_container)
        public ViewGroup container;

        public BookShelfAdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindAdData(final Context mContext, final ADData adData) {
            // Clicks are forwarded to the proxy with the cover as the clicked view; with no proxy
            // a tap does nothing.
            ClickThrottles.throttleClick(itemView, it -> {
                if (adProxy != null) {
                    adProxy.onClicked(iv_cover);
                }
            });
            tv_ad_title.setText(adData.getTitle());
            tv_ad_subtitle.setText(adData.getDesc());
            // The cover keeps its layout height and takes its width from the ad's width-to-height
            // ratio, or 0.7 without a proxy; a 300 px height gives 210 px at the default.
            float scale = 0.7f;
            if (adProxy != null) {
                scale = (float) (adProxy.getParamers().width * 1.0 / (adProxy.getParamers().height * 1.0));
            }
            ViewGroup.LayoutParams layoutParams = iv_cover.getLayoutParams();
            int height = layoutParams.height;
            layoutParams.width = (int) (height * scale);
            layoutParams.height = height;
            iv_cover.setLayoutParams(layoutParams);
            ImageLoadUtil.displayImage(iv_cover, adData.getImage(), R.drawable.default_cover);

            // Without a proxy only the visible content is bound.
            if (adProxy == null) return;

            // The parent view is set before click views and exposure are reported.
            adProxy.setParentView(container);

            if (adProxy.getParamers().channel.equals("CHANNEL_TOUTIAO")) {
                //头条要实现自己设置点击事件
                ArrayList<View> arrayList = new ArrayList<>();
                // In this channel the container, both texts and the cover are all registered as
                // click views.
                arrayList.add(container);
                arrayList.add(tv_ad_title);
                arrayList.add(tv_ad_subtitle);
                arrayList.add(iv_cover);
                adProxy.setClickListView(arrayList);
            }
            // Exposure is reported on every bind that has a proxy.
            adProxy.onExposured(iv_cover);
        }
    }

    /**
     * Clears the static sharedMapFive and fills it with this book and source Bookshelf, so
     * anything reading the map later sees only the latest book opened from the shelf.
     */
    public void setTraceParamsMap(String bookId, String name) {
        AnalyticsReporter.sharedMapFive.clear();
        AnalyticsReporter.sharedMapFive.put("BookID", bookId);
        AnalyticsReporter.sharedMapFive.put("BookName", name);
        AnalyticsReporter.sharedMapFive.put("Source", "Bookshelf");
    }

    /**
     * Stores the list by reference; guide taps pass whatever it holds at tap time, or null if
     * never set.
     */
    public void setRecommendBooks(ArrayList<UserBookshelf.DataBean.ShelfBean> recommendBooks) {
        mRecommendBooks = recommendBooks;
    }

}
