/*
 * Feeds a RecyclerView of bookstore modules for the free-channel screens: getViewType maps each
 * item's server type code to an ITEM_TYPE constant, and OnCreateViewHolder builds the holder for
 * that constant. Taps on single books funnel into clickBookItem, which routes by target string or
 * by book id and tags the source page; module-level "more" taps go through the static clickBook.
 * Holders that run a countdown register their CountDownTimer in the adapter's shared countDownMap,
 * so cancelAllTimers can stop all registered timers at once. The eight-book holder pages through
 * its list eight books at a time. The horizontal holder drives a custom layout manager and keeps a
 * caption in step with the current book.
 */
package com.ixneren.reader.ui.adapter;

import androidx.annotation.LayoutRes;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsReporter;
import app.analytics.BookClickTracker;
import app.analytics.StatisticsTracker;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.core.base.widget.recycler.layout.AnimationEndListener;
import app.core.base.widget.recycler.layout.Alignment;
import app.core.base.widget.recycler.layout.FreeChannelConfig;
import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.PopupHelper;
import app.util2.StringUtil2;
import app.util2.TimeFormatter;
import app.util2.TimeSlots;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.FreeChannelTabChangeEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.FreeChannelActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.MemberBookstoreActivity;
import com.ixneren.reader.view.recyclerview.freechannel.FreeChannelLayoutManager;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FreeChannelAdapter extends EllaFenListAdapter {
    /**
     * Kept so the inner holder classes can start activities through
     * FreeChannelAdapter.this.context, and so clickBookItem has a context for routing.
     */
    public Context context;
    /**
     * Released and set to null in onDetachedFromRecyclerView; nothing in this adapter assigns it.
     */
    public AudioWithTimerItemViewHolder mAudioItemViewHolder;
    /**
     * Formats the eight-book module's time range from epoch milliseconds; the pattern gives text
     * such as "03月15日20:30".
     */
    public SimpleDateFormat format2 = new SimpleDateFormat("MM月dd日HH:mm");
    public BannerViewHolder bannerViewHolder;
    /**
     * Shared by reference with every FreeChannelViewHolder. Each holder stores its timer under the
     * hash code of its own hour TextView, so rebinding the same holder replaces its entry instead
     * of adding a new one.
     */
    public SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public FreeChannelAdapter(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Writes the row (adapter position) and column (index in the module's list) onto the Book
     * object itself. Any later reader of that Book sees the values from the most recent bind.
     */
    private void bindBookPosition(EllaFenData.Book book, int rPosition, int cPosition) {
        book.rPosition = rPosition;
        book.cPosition = cPosition;
    }

    /**
     * Static so the static nested FreeChannelViewHolder can call it. When the target is a
     * book-detail route, a source tag is appended: target "T" with title "限免" becomes
     * "T?source=Free_限免". Every call records the same "更多听书限免" button event, whatever module was
     * tapped.
     */
    public static void clickBook(Context context, EllaFenData.EllaFenItem dataBean) {
        String target = dataBean.target;
        if (BookRouter.matchBookDetail(target)) {
            target = target + "?source=Free_" + dataBean.title;
        }
        TypeParse.parseTarget(context, target);
        // 统计 点击更多听书限免
        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("听书", "更多听书限免"));
    }

    /**
     * Holders for TYPE_HEAD, BANNER and HORIZONTAL_SCROLL are also kept in fields so the adapter
     * can reach them later. Only the most recently created instance of each is held. Any view type
     * without a case, AUDIO_FREE_ITEM among them, gets a OneBookViewHolder from the default
     * branch.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE.ITEM_TITLE:
                return new ItemTitleViewHolder(parent, R.layout.item_free_channle_footer_tab);
            case ITEM_TYPE.AUDIO_ITEM:
                return new AudioItemViewHolder(parent, R.layout.item_ellafen_audio);
            case ITEM_TYPE.TWO_IMAGE:
                return new TwoImageViewHolder(parent, R.layout.item_ellafen_two_image);
            case ITEM_TYPE.RANK:
                return new RankViewHolder(parent, R.layout.item_ellafen_rank);
            case ITEM_TYPE.SPECIAL:
                return new SpecialViewHolder(parent, R.layout.item_ellafen_special);
            case ITEM_TYPE.ONE_IMG:
                return new OneImgViewHolder(parent, R.layout.item_ellafen_one_img);
            case ITEM_TYPE.NOTICE:
                return new NoticeViewHolder(parent, R.layout.item_notice_bar);
            case ITEM_TYPE.FOUR_BOOK_CHANGE:
                return new FourBookChangeViewHolder(parent, R.layout.item_ellafen_four_book_change);
            case ITEM_TYPE.VERTICAL_THREE_BOOK:
                return new VerticalThreeBookViewHolderMore(parent, R.layout.item_ellafen_vertical_three_book_change);
            case ITEM_TYPE.FOUR_BOOK_MORE:
                return new FourBookMoreViewHolder(parent, R.layout.item_ellafen_four_book_more);
            case ITEM_TYPE.EGHIT_BOOK:
                return new EightBookViewHolder(parent, R.layout.item_ellafen_eight_book);
            case ITEM_TYPE.OTHER_BANNER:
                return new OtherBannerViewHolder(parent, R.layout.item_well_chosen_banner);
            case ITEM_TYPE.TAGS:
                return new LabelViewHolder(parent, R.layout.item_ellafen_tags);
            case ITEM_TYPE.FIVE_BOOK:
                return new FiveBookViewHolder(parent, R.layout.item_ellafen_five_book);
            case ITEM_TYPE.ONEBOOK:
                return new OneBookViewHolder(parent, R.layout.item_ellafen_one_book);
            case ITEM_TYPE.TYPE_HEAD:
                headViewHolder = new HeadViewHolder(parent, R.layout.item_ellafen_type_bar);
                return headViewHolder;
            case ITEM_TYPE.BANNER:
                bannerViewHolder = new BannerViewHolder(parent, R.layout.head_well_chosen);
                return bannerViewHolder;
            case ITEM_TYPE.EGHIT_BOOK_MORE:
                return new EightBookMoreViewHolder(parent, R.layout.item_ellafen_eghit_book_more);
            case ITEM_TYPE.EGHIT_BOOK_DISCOUNTED:
                return new EightBookDiscountedViewHolder(parent, R.layout.item_ellafen_eghit_book_discounted);
            case ITEM_TYPE.FOUR_BOOK_DISCOUNTED:
                return new FourBookDiscountedViewHolder(parent, R.layout.item_ellafen_four_book_discounted);
            case ITEM_TYPE.GUESS_LIKE:
                return new GuessLikeAdapter(parent, R.layout.item_ellafen_guess_like);
            case ITEM_TYPE.HORIZONTAL_SCROLL:
                // Passes the shared countDownMap and the inherited format, so the holder's timer
                // can be cancelled from the adapter and its end-time strings can be parsed.
                mFreeChannelViewHolder = new FreeChannelViewHolder(parent, R.layout.item_ellafen_free_channel, countDownMap, format);
                return mFreeChannelViewHolder;
            case ITEM_TYPE.THREE_BOOK:
                return new ThreeBookViewHolder(parent, R.layout.item_ellafen_three_book);
            case ITEM_TYPE.FOUR_BOOK:
                return new FourBookViewHolder(parent, R.layout.item_ellafen_four_book);
            case ITEM_TYPE.SELECTED_TOPICS:
                return new SelectedTopicsViewHolder(parent, R.layout.item_ellafen_selected_topics);
            default:
                return new OneBookViewHolder(parent, R.layout.item_ellafen_one_book);
        }
    }

    /**
     * Cancels every timer held in countDownMap but leaves the entries in the map. A holder's later
     * destroy or rebind still finds and replaces its own entry.
     */
    @Override
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            // Walks by index with keyAt because the keys are hash codes, not positions.
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Uses one of two routes. A non-empty target is parsed as a route, with a source of page
     * header plus module name appended for book-detail routes. Otherwise a positive bookId opens
     * the detail screen directly, after the shared analytics map is filled. With an empty target
     * and bookId of zero or less, the tap does nothing beyond the click tracking on the first
     * line.
     */
    @Override
    public void clickBookItem(EllaFenData.Book dataBean) {
        BookClickTracker.trackEllaFenClick(dataBean);
        String pageName = getSourceHeader(dataBean.pageName);
        if (!StringUtil2.isEmpty(dataBean.target)) {
            String target = dataBean.target;
            if (BookRouter.matchBookDetail(target)) {
                // For example, pageName "精选" and moduleName "热门" give "?source=Selection_热门".
                target = target + "?source=" + pageName + "_" + dataBean.moduleName;
            }
            TypeParse.parseTarget(context, target);
        } else if (dataBean.bookId > 0) {
            // The map is a shared static, so it is cleared first to keep keys from an earlier book
            // out of this report.
            AnalyticsReporter.sharedMapFour.clear();
            AnalyticsReporter.sharedMapFour.put("BookID", String.valueOf(dataBean.bookId));
            AnalyticsReporter.sharedMapFour.put("BookName", dataBean.bookName);
            AnalyticsReporter.sharedMapFour.put("Source", pageName + "_" + dataBean.moduleName);
            BookDetailActivity.startActivity(getContext(), String.valueOf(dataBean.bookId), dataBean.bookName, 0);
        }
    }

    /**
     * Checks substrings in a fixed order and takes the first match. "男生精选" therefore becomes
     * "Selection", not "Boy". A null name is returned as null, and a name matching none of the
     * four is returned unchanged.
     */
    private String getSourceHeader(String pageName) {
        if (pageName != null) {
            if (pageName.contains("精选")) {
                pageName = "Selection";
            } else if (pageName.contains("男生")) {
                pageName = "Boy";
            } else if (pageName.contains("女生")) {
                pageName = "Girl";
            } else if (pageName.contains("免费频道")) {
                pageName = "Free";
            }
        }
        return pageName;
    }

    /**
     * Translates the server's module type code into a view type. Codes 2 and 4 share EGHIT_BOOK,
     * and EightBookViewHolder then tells them apart by item.type. The negative codes mark items
     * that are not ordinary store modules. Any unlisted code falls back to ONEBOOK.
     */
    @Override
    public int getViewType(int position) {
        EllaFenData.EllaFenItem dataBean = getItem(position);
        switch (dataBean.type) {
            case -9997:
                return ITEM_TYPE.AUDIO_ITEM;
            case -9998:
                return ITEM_TYPE.AUDIO_FREE_ITEM;
            case -9999:
                return ITEM_TYPE.ITEM_TITLE;
            case 1001:
                return ITEM_TYPE.OTHER_BANNER;
            case 159:
                return ITEM_TYPE.NOTICE;
            case 1007:
                return ITEM_TYPE.RANK;
            case 1006:
                return ITEM_TYPE.ONE_IMG;
            case 5:
                return ITEM_TYPE.VERTICAL_THREE_BOOK;
            case 1004:
                return ITEM_TYPE.TWO_IMAGE;
            case 1020:
                return ITEM_TYPE.EGHIT_BOOK_MORE;
            case 1003:
                return ITEM_TYPE.FOUR_BOOK_CHANGE;
            case 1000:
                return ITEM_TYPE.EGHIT_BOOK_DISCOUNTED;
            case 1002:
                return ITEM_TYPE.FOUR_BOOK_MORE;
            case 201:
                return ITEM_TYPE.FOUR_BOOK;
            case 100:
                return ITEM_TYPE.BANNER;
            case 1:
                return ITEM_TYPE.HORIZONTAL_SCROLL;
            case 3:
                return ITEM_TYPE.FIVE_BOOK;
            case 2:
            case 4:
                return ITEM_TYPE.EGHIT_BOOK;
            case 6:
            case 204:
                return ITEM_TYPE.GUESS_LIKE;
            case 118:
                return ITEM_TYPE.SPECIAL;
            case 203:
                return ITEM_TYPE.SELECTED_TOPICS;
            case 119:
                return ITEM_TYPE.TAGS;
            case 400:
                return ITEM_TYPE.FOUR_BOOK_DISCOUNTED;
            case 1008:
                return ITEM_TYPE.THREE_BOOK;
            case 1005:
                return ITEM_TYPE.TYPE_HEAD;
            default:
                return ITEM_TYPE.ONEBOOK;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Only the audio holder is released here; countdowns in countDownMap are left to
        // cancelAllTimers.
        if (mAudioItemViewHolder != null) {
            mAudioItemViewHolder.destroy();
            mAudioItemViewHolder = null;
        }
    }


    /**
     * Shows eight books from item.lists as one page. The "more" label either opens another screen
     * or moves to the next page of eight.
     */
    public class EightBookViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        public ViewGroup llBook1;
        public ViewGroup llBook2;
        public ViewGroup llBook3;
        public ViewGroup llBook4;
        public ViewGroup llBook5;
        public ViewGroup llBook6;
        public ViewGroup llBook7;
        public ViewGroup llBook8;
        public TextView tvTitle;
        public TextView tvMore;
        public Group group;

        public EightBookViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
            tvMore = itemView.findViewById(R.id.tv_more);
            tvTitle = itemView.findViewById(R.id.tv_title);
            llBook1 = itemView.findViewById(R.id.cl_book1);
            llBook2 = itemView.findViewById(R.id.cl_book2);
            llBook3 = itemView.findViewById(R.id.cl_book3);
            llBook4 = itemView.findViewById(R.id.cl_book4);
            llBook5 = itemView.findViewById(R.id.cl_book5);
            llBook6 = itemView.findViewById(R.id.cl_book6);
            llBook7 = itemView.findViewById(R.id.cl_book7);
            llBook8 = itemView.findViewById(R.id.cl_book8);
            group = itemView.findViewById(R.id.group);
        }

        /**
         * Index of the first book on the current page. It lives on the holder, so a recycled
         * holder keeps the previous item's value until changeData pulls it back into range.
         */
        public int start = 0;
        public List<Long> random;  //随机数

        /**
         * Modules with fewer than eight books hide the normal content group and show an error
         * layout instead. The layout is added at most once, found again by the id tv_no_data. It
         * is removed when the holder is later bound to a full module, because recycled holders
         * would otherwise keep it.
         */
        public void bindData(Context context, EllaFenData.EllaFenItem item) {
            //数据不足八本时隐藏内容并显示空布局
            if (item.lists.size() < 8) {
                group.setVisibility(View.GONE);
                if (itemView.findViewById(R.id.tv_no_data) == null) {
                    View view = View.inflate(context, R.layout.layout_404, null);
                    view.setId(R.id.tv_no_data);
                    ((ViewGroup) itemView).addView(view);
                }
                return;
            } else {
                group.setVisibility(View.VISIBLE);
                View view = itemView.findViewById(R.id.tv_no_data);
                if (view != null) {
                    ((ViewGroup) itemView).removeView(view);
                }
            }
            tvTitle.setText(item.title);
            // Type 2 turns the label into a disabled time range. startTime and endTime are read as
            // epoch-millisecond strings, so "1710500000000" is formatted through format2. Type 4
            // shows "更多 >". Other types show "换一换" when there is no target and the "more" string
            // when there is one.
            if (item.type == 2) {
                tvMore.setEnabled(false);
                if (item.startTime != null && item.endTime != null) {
                    tvMore.setText(String.format("%s-%s", format2.format(Long.valueOf(item.startTime)), format2.format(Long.valueOf(item.endTime))));
                    tvMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    tvMore.setText("");
                }
            } else if (item.type == 4) {//更多
                tvMore.setEnabled(true);
                tvMore.setText("更多 >");
            } else if (TextUtils.isEmpty(item.target)) {
                tvMore.setEnabled(true);
                tvMore.setText("换一换");
            } else {
                tvMore.setEnabled(true);
                tvMore.setText(context.getResources().getString(R.string.more));
            }
            // The handler captures this item, and it is registered again on every bind, so it
            // always acts on the item currently bound.
            ClickThrottles.throttleClick(tvMore, o -> {
                // Types 2 and 4 never page: with no target they open MemberBookstoreActivity with
                // 2, otherwise they route through clickBook.
                if (item.type == 2 || item.type == 4) {
                    if (TextUtils.isEmpty(item.target)) {
                        MemberBookstoreActivity.start(context, "", "", "1", 2, true);
                    } else {
                        clickBook(mContext, item);
                    }
                    return;
                }
                if (TextUtils.isEmpty(item.target)) {
                    // Paging step for the "换一换" case. With 20 books, start goes 0 → 8. The next
                    // step gives 16, but 16 + 8 = 24 > 20, so start wraps to 0 rather than showing
                    // a partial page.
                    random = TimeSlots.takeTimestamps(8, item.lists.size());
                    start += 8;

                    //跳到末尾不足8个
                    if ((start + 8) > item.lists.size()) {
                        start = 0;
                    }
                    changeData(item, true);
                } else {
                    clickBook(mContext, item);
                }
            });
            // The initial bind passes false, so the StatisticsTracker.ignore calls inside
            // changeData happen only on a page change.
            random = TimeSlots.takeTimestamps(8, item.lists.size());
            changeData(item, false);

        }

        /**
         * Binds slots 1 to 8 from lists[start] to lists[start + 7]. The range check is repeated
         * here because a recycled holder can arrive with a start beyond the new item's list. It
         * relies on bindData having already returned for lists shorter than eight.
         */
        public void changeData(EllaFenData.EllaFenItem item, boolean useful) {
            //跳到末尾不足8个
            if ((start + 8) > item.lists.size()) {
                start = 0;
            }
            EllaFenData.Book bookBean = item.lists.get(start);
            bindBookPosition(bookBean, getAdapterPosition(), start);
            // Attaches the shown Book to its cover view under markViewTagKey, so code reading that
            // tag key can find which book is on screen.
            holder.getView(R.id.iv_cover1).setTag(ReaderApplication.markViewTagKey, bookBean);
            if (useful) {
                StatisticsTracker.ignore(bookBean);
            }
            holder.setText(R.id.tv_bookname1, bookBean.bookName).
                    setText(R.id.tv_author1, bookBean.authorPenName).
                    setImageUrl(R.id.iv_cover1, bookBean.coverImg, R.drawable.default_cover);
            // Each slot's listener captures its own local Book, so a tap after paging opens the
            // book now displayed.
            ClickThrottles.throttleClick(llBook1, o -> {
                clickBookItem(bookBean);
            });
            EllaFenData.Book bookBean1 = item.lists.get(start + 1);
            bindBookPosition(bookBean1, getAdapterPosition(), start + 1);
            holder.getView(R.id.iv_cover2).setTag(ReaderApplication.markViewTagKey, bookBean1);
            if (useful) {
                StatisticsTracker.ignore(bookBean1);
            }
            holder.setText(R.id.tv_bookname2, bookBean1.bookName).
                    setText(R.id.tv_author2, bookBean1.authorPenName).
                    setImageUrl(R.id.iv_cover2, bookBean1.coverImg, R.drawable.default_cover);
            ClickThrottles.throttleClick(llBook2, o -> {
                clickBookItem(bookBean1);
            });
            EllaFenData.Book bookBean2 = item.lists.get(start + 2);
            bindBookPosition(bookBean2, getAdapterPosition(), start + 2);
            holder.getView(R.id.iv_cover3).setTag(ReaderApplication.markViewTagKey, bookBean2);
            if (useful) {
                StatisticsTracker.ignore(bookBean2);
            }
            holder.setText(R.id.tv_bookname3, bookBean2.bookName)
                    .setText(R.id.tv_author3, bookBean2.authorPenName)
                    .setImageUrl(R.id.iv_cover3, bookBean2.coverImg, R.drawable.default_cover);
            ClickThrottles.throttleClick(llBook3, o -> {
                clickBookItem(bookBean2);
            });
            EllaFenData.Book bookBean3 = item.lists.get(start + 3);
            bindBookPosition(bookBean3, getAdapterPosition(), start + 3);
            holder.getView(R.id.iv_cover4).setTag(ReaderApplication.markViewTagKey, bookBean3);
            if (useful) {
                StatisticsTracker.ignore(bookBean3);
            }
            holder.setText(R.id.tv_bookname4, bookBean3.bookName)
                    .setText(R.id.tv_author4, bookBean3.authorPenName)
                    .setImageUrl(R.id.iv_cover4, bookBean3.coverImg, R.drawable.default_cover);
            ClickThrottles.throttleClick(llBook4, o -> {
                clickBookItem(bookBean3);
            });
            EllaFenData.Book bookBean4 = item.lists.get(start + 4);
            bindBookPosition(bookBean4, getAdapterPosition(), start + 4);
            holder.getView(R.id.iv_cover5).setTag(ReaderApplication.markViewTagKey, bookBean4);
            if (useful) {
                StatisticsTracker.ignore(bookBean4);
            }
            holder.setText(R.id.tv_bookname5, bookBean4.bookName)
                    .setText(R.id.tv_author5, bookBean4.authorPenName)
                    .setImageUrl(R.id.iv_cover5, bookBean4.coverImg, R.drawable.default_cover);
            ClickThrottles.throttleClick(llBook5, o -> {
                clickBookItem(bookBean4);
            });
            EllaFenData.Book bookBean5 = item.lists.get(start + 5);
            bindBookPosition(bookBean5, getAdapterPosition(), start + 5);
            holder.getView(R.id.iv_cover6).setTag(ReaderApplication.markViewTagKey, bookBean5);
            if (useful) {
                StatisticsTracker.ignore(bookBean5);
            }
            holder.setText(R.id.tv_bookname6, bookBean5.bookName)
                    .setText(R.id.tv_author6, bookBean5.authorPenName)
                    .setImageUrl(R.id.iv_cover6, bookBean5.coverImg, R.drawable.default_cover);
            ClickThrottles.throttleClick(llBook6, o -> {
                clickBookItem(bookBean5);
            });
            EllaFenData.Book bookBean6 = item.lists.get(start + 6);
            bindBookPosition(bookBean6, getAdapterPosition(), start + 6);
            holder.getView(R.id.iv_cover7).setTag(ReaderApplication.markViewTagKey, bookBean6);
            if (useful) {
                StatisticsTracker.ignore(bookBean6);
            }
            holder.setText(R.id.tv_bookname7, bookBean6.bookName)
                    .setText(R.id.tv_author7, bookBean6.authorPenName)
                    .setImageUrl(R.id.iv_cover7, bookBean6.coverImg, R.drawable.default_cover);
            ClickThrottles.throttleClick(llBook7, o -> {
                clickBookItem(bookBean6);
            });
            EllaFenData.Book bookBean7 = item.lists.get(start + 7);
            bindBookPosition(bookBean7, getAdapterPosition(), start + 7);
            holder.getView(R.id.iv_cover8).setTag(ReaderApplication.markViewTagKey, bookBean7);
            if (useful) {
                StatisticsTracker.ignore(bookBean7);
            }
            holder.setText(R.id.tv_bookname8, bookBean7.bookName)
                    .setText(R.id.tv_author8, bookBean7.authorPenName)
                    .setImageUrl(R.id.iv_cover8, bookBean7.coverImg, R.drawable.default_cover);
            ClickThrottles.throttleClick(llBook8, o -> {
                clickBookItem(bookBean7);
            });


        }

        @Override
        public void setData(EllaFenData.EllaFenItem item) {
            super.setData(item);
            bindData(getContext(), item);
        }
    }

    /**
     * Header row with two ranking tabs. A tab tap recolors both tabs, posts a
     * FreeChannelTabChangeEvent with class id 14 or 9, and shows "more" only for 14.
     */
    public class ItemTitleViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.tv_title_free_more)
        public TextView tvMore;
        @Bind(R.id.tv_title_free_man)
        public TextView mTvTabMan;
        @Bind(R.id.tv_title_free_wom)
        public TextView mTvWom;

        private ItemTitleViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
            ButterKnife.bind(this, itemView);

            // The event carries the class id for the tab. setData below reads
            // FreeChannelActivity.getClassId(), so the highlighted tab after a rebind follows that
            // value, not anything stored in this holder.
            ClickThrottles.throttleClick(mTvTabMan, o -> {
                mTvTabMan.setTextColor(getContext().getResources().getColor(R.color.main));
                mTvWom.setTextColor(getContext().getResources().getColor(R.color.text_color_66));
                EventBus.getDefault().post(new FreeChannelTabChangeEvent(14));

                tvMore.setVisibility(View.VISIBLE);
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("免费频道", "免费榜Tab"));
            });
            ClickThrottles.throttleClick(mTvWom, o -> {
                mTvWom.setTextColor(getContext().getResources().getColor(R.color.main));
                mTvTabMan.setTextColor(getContext().getResources().getColor(R.color.text_color_66));
                EventBus.getDefault().post(new FreeChannelTabChangeEvent(9));

                tvMore.setVisibility(View.GONE);
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("免费频道", "新书榜Tab"));
            });
            //更多
            ClickThrottles.throttleClick(tvMore, o -> {
                // Opens the member bookstore with -1, where the paging modules in this adapter
                // pass 2.
                MemberBookstoreActivity.start(FreeChannelAdapter.this.context, "", "", "1", -1, true);
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("免费频道", "更多免费书"));
            });
        }

        /**
         * Restores the tab colors and the visibility of "more" from the activity's current class
         * id. This keeps a recycled header in step after scrolling. Any id other than 14 selects
         * the second tab.
         */
        @Override
        public void setData(EllaFenData.EllaFenItem item) {
            super.setData(item);
            if (FreeChannelActivity.getClassId() == 14) {
                mTvTabMan.setTextColor(getContext().getResources().getColor(R.color.main));
                mTvWom.setTextColor(getContext().getResources().getColor(R.color.text_color_66));
                tvMore.setVisibility(View.VISIBLE);
            } else {
                mTvWom.setTextColor(getContext().getResources().getColor(R.color.main));
                mTvTabMan.setTextColor(getContext().getResources().getColor(R.color.text_color_66));
                tvMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reuses the parent three-book holder and only overrides its "more" label after the parent has
     * bound the item.
     */
    public class VerticalThreeBookViewHolderMore extends EllaFenListAdapter.VerticalThreeBookViewHolder {
        public VerticalThreeBookViewHolderMore(ViewGroup parent, int res) {
            super(parent, res);
        }

        @Override
        public void setData(EllaFenData.EllaFenItem item) {
            super.setData(item);
            // Only type 5 gets its own handler, opening the member bookstore with 2. Other types
            // just get the "换一换" text and register no handler here.
            if (item.type == 5) {//跳转更多
                mTvMore.setText("更多 >");
                ClickThrottles.throttleClick(mTvMore, o -> {
                    MemberBookstoreActivity.start(FreeChannelAdapter.this.context, "", "", "1", 2, true);
                });
            } else {
                mTvMore.setText("换一换");
            }
        }
    }

    /**
     * Horizontal carousel module with a countdown to item.endTime and a caption naming the current
     * book. Static, so it reaches the adapter only through what is passed in: the shared timer map
     * and the date format.
     */
    public static class FreeChannelViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        @Bind(R.id.recyclerView)
        public RecyclerView recyclerView;
        @Bind(R.id.tv_title)
        public TextView tv_title;
        @Bind(R.id.tv_time_hour)
        public TextView tv_time_hour;
        @Bind(R.id.tv_time_minute)
        public TextView tv_time_minute;
        @Bind(R.id.tv_time_second)
        public TextView tv_time_second;
        @Bind(R.id.tv_more)
        public TextView mTvMore;
        public TextView tv_book_name;
        public TextView tv_book_desc;

        public SparseArray<CountDownTimer> countDownMap;
        public CountDownTimer countDownTimer;
        public SimpleDateFormat format;
        public FreeChannelLayoutManager layoutManager;

        public List<EllaFenData.Book> mData;

        /**
         * The carousel config sets scaleFactor 0.5135, moveSpeedFactor 0.4, one item,
         * selectedAlpha 0, 15dp spacing and left alignment. When the layout manager reports an
         * animation has ended, the caption is refreshed.
         */
        public FreeChannelViewHolder(ViewGroup parent, int res, SparseArray<CountDownTimer> countDownMap, SimpleDateFormat format) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
            tv_book_name = itemView.findViewById(R.id.tv_book_name);
            tv_book_desc = itemView.findViewById(R.id.tv_book_desc);
            FreeChannelConfig layoutConfig = new FreeChannelConfig();
            layoutConfig.scaleFactor = 0.5135f;
            layoutConfig.moveSpeedFactor = 0.4F;
            layoutConfig.itemCount = 1;
            layoutConfig.selectedAlpha = 0;
            layoutConfig.itemSpace = DensityUtils.dp2px(getContext(), 15);
            layoutConfig.alignment = Alignment.LEFT;
            if (layoutManager == null) {
                layoutManager = new FreeChannelLayoutManager(layoutConfig, new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        refreshCurrBook();
                    }
                });
            }
            recyclerView.setLayoutManager(layoutManager);
            // The inner adapter gets this same list object, so bindData refills it in place and
            // then calls notifyDataSetChanged instead of building a new adapter.
            mData = new ArrayList<>();
            FreeChannelInnerAdapter adapter = new FreeChannelInnerAdapter(getContext(), mData);
            recyclerView.setAdapter(adapter);
            this.countDownMap = countDownMap;
            this.format = format;
        }

        /**
         * Rebinding first cancels the previous timer, so one holder never runs two countdowns.
         */
        public void bindData(EllaFenData.EllaFenItem item) {
            if (TextUtils.isEmpty(item.target)) {
                mTvMore.setVisibility(View.GONE);
            } else {
                mTvMore.setVisibility(View.VISIBLE);
            }
            tv_title.setText(item.title);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // endTime stays 0 when the string is empty or a parse fails. That is never after the
            // current time, so no timer starts.
            long endTime = 0;
            if (!TextUtils.isEmpty(item.endTime)) {
                try {
                    // A value containing "-" is treated as a date string parsed with format.
                    // Anything else is taken as epoch milliseconds.
                    if (item.endTime.contains("-")) {
                        endTime = format.parse(item.endTime).getTime();
                    } else {
                        endTime = Long.parseLong(item.endTime);
                    }
                } catch (ParseException e) {
                    Logger.e(e, "");
                }
            }
            if (endTime > System.currentTimeMillis()) {
                // Counts down the remaining milliseconds in one-second ticks: an end 90 s ahead
                // gives a 90000 ms timer.
                countDownTimer = new CountDownTimer(endTime - System.currentTimeMillis(), 1000) {
                    @Override
                    public void onTick(long l) {
                        // The labels are only updated while MainActivity or FreeChannelActivity is
                        // the top activity; on other screens the timer keeps running but the
                        // labels are not touched.
                        if (PopupHelper.isTopActivity(mContext, MainActivity.class.getName())||PopupHelper.isTopActivity(mContext, FreeChannelActivity.class.getName())) {
                            // Assumes formatClock returns three colon-separated parts, for hours,
                            // minutes and seconds.
                            String[] time = TimeFormatter.formatClock(l).split(":");
                            tv_time_hour.setText(time[0]);
                            tv_time_minute.setText(time[1]);
                            tv_time_second.setText(time[2]);
                        }
                    }
                    @Override
                    public void onFinish() {
                    }
                }.start();
                // Registered under the hour view's hash code, the same key destroy removes, so
                // cancelAllTimers in the adapter can stop it.
                countDownMap.put(tv_time_hour.hashCode(), countDownTimer);
            }
            mData.clear();
            if (item.lists != null) {
                mData.addAll(item.lists);
            }
            recyclerView.getAdapter().notifyDataSetChanged();
            // Called after the data change so the caption matches the refilled list, not the
            // previous item's books.
            refreshCurrBook();
        }

        /**
         * Cancels this holder's timer and drops its map entry. The hour labels keep whatever they
         * last showed.
         */
        public void destroy() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
                countDownMap.remove(tv_time_hour.hashCode());
            }
        }

        /**
         * Reduces the layout manager's position to a list index. Position 7 with an item count of
         * 5 gives 2; modulo a list of 5 that is still 2, so book 2's name and introduction are
         * shown. The range check also filters out the negative results Java's % gives for a
         * negative position.
         */
        public void refreshCurrBook() {
            if (layoutManager.getItemCount() > 0) {
                int currentPosition = layoutManager.getCurrentPosition() % layoutManager.getItemCount();
                if (mData != null && mData.size() > 0){
                    int position = currentPosition % mData.size();
                    if (position >= 0 && position < mData.size()){
                        if (tv_book_name != null){
                            tv_book_name.setText(mData.get(position).bookName);
                        }
                        if (tv_book_desc != null){
                            tv_book_desc.setText(mData.get(position).introduction);
                        }
                    }
                }
            }
        }

        /**
         * The "more" handler is registered before bindData with the new item. Every book in the
         * module is then passed to StatisticsTracker.ignore on each bind.
         */
        @Override
        public void setData(EllaFenData.EllaFenItem item) {
            System.currentTimeMillis();
            ClickThrottles.throttleClick(mTvMore, unused -> clickBook(mContext, item));
            bindData(item);
            if (item.lists != null) {
                for (EllaFenData.Book bookBean : item.lists) {
                    StatisticsTracker.ignore(bookBean);
                }
            }
        }
    }

    /**
     * Binds through ButterKnife and calls bindData on each setData, but bindData has no body.
     */
    public static class AudioItemViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {

        public AudioItemViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(EllaFenData.EllaFenItem item) {
            super.setData(item);
            bindData(item);
        }

        public void bindData(EllaFenData.EllaFenItem item) {

        }
    }

    /**
     * Receives the shared timer map and format, like FreeChannelViewHolder, but its bindData and
     * destroy have no bodies.
     */
    public static class AudioWithTimerItemViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
        public SparseArray<CountDownTimer> countDownMap;
        public CountDownTimer countDownTimer;
        public SimpleDateFormat format;

        public AudioWithTimerItemViewHolder(ViewGroup parent, int layoutRes, SparseArray<CountDownTimer> countDownMap, SimpleDateFormat format) {
            super(parent, layoutRes);
            ButterKnife.bind(this, itemView);
            this.countDownMap = countDownMap;
            this.format = format;
        }

        @Override
        public void setData(EllaFenData.EllaFenItem item) {
            super.setData(item);
            bindData(item);
        }

        public void bindData(EllaFenData.EllaFenItem item) {

        }

        public void destroy() {
        }
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time. The int fields are
     * compile-time constants that the switches above use directly. ITEM_TITLE reuses -9999, the
     * same value as the data code that maps to it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        int BANNER = 0;
        int TYPE_HEAD = 1;
        int EGHIT_BOOK = 2;
        int RANK = 5;
        int FOUR_BOOK = 4;
        int SPECIAL = 8;
        int OTHER_BANNER = 6;
        int HORIZONTAL_SCROLL = 11;
        int TAGS = 12;
        int FIVE_BOOK = 13;
        int ONE_IMG = 14;
        int ONEBOOK = 10;
        int TWO_IMAGE = 9;
        int NOTICE = 7;
        int GUESS_LIKE = 18;
        int EGHIT_BOOK_MORE = 15;
        int FOUR_BOOK_MORE = 16;
        int EGHIT_BOOK_DISCOUNTED = 17;
        int THREE_BOOK = 19;
        int FOUR_BOOK_CHANGE = 20;
        int VERTICAL_THREE_BOOK = 21;
        /*四本折扣书籍*/
        int FOUR_BOOK_DISCOUNTED = 22;
        /*精选专题*/
        int SELECTED_TOPICS = 23;
        int AUDIO_ITEM = 26;
        int AUDIO_FREE_ITEM = 25;
        int ITEM_TITLE = -9999;
    }

}
