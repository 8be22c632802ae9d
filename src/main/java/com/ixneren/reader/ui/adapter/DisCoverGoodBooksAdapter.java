/*
 * Binds the discover page's book sections in a RecyclerView. Each adapter item is a list of books,
 * and the first book's type field picks one of three holders. Price and sale sections fill up to
 * eight fixed slots in ViewHolder. The time-limited sale fills up to four slots in SaleHolder and
 * starts a countdown, and the "more" row only opens a list screen. SaleHolder and the adapter's
 * handler share mTimeLeft: each bind stores its countdown view there, clears pending handler
 * messages and posts a fresh one, and the handler then redraws that view once a second.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ClickThrottles;
import app.util.DateUtils2;
import app.util2.StringUtil2;
import app.util2.PopupHelper;
import app.util2.WeakHandler;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.FinishedBooksMoreActivity;
import com.ixneren.reader.ui.activity.MainActivity;

import java.util.List;

public class DisCoverGoodBooksAdapter extends BaseRecyclerAdapter<List<FinishedBookResult.DataBean.BookInfo>> {
    /**
     * View type codes compared against the first book's type in getViewType. TYPE_PRICE, TYPE_SALE
     * and any unknown code all get the eight-slot ViewHolder.
     */
    public static final int TYPE_PRICE = 1;
    public static final int TYPE_SALE = 2;
    public static final int TYPE_TIME_LIMITE = 3;
    public static final int TYPE_MORE = 4;

    /**
     * Kept for inflating layouts, starting the detail and list activities, and the top-activity
     * check in the countdown handler.
     */
    public Context mContext;
    /**
     * Countdown view of the most recently bound SaleHolder. SaleHolder.setData writes it and
     * mHandle reads it on every tick, so only one sale row's timer is refreshed at a time.
     */
    public TextView mTimeLeft;

    public DisCoverGoodBooksAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent and used only by the ViewHolder branches. SaleHolder and
        // MoreViewHolder inflate their own layouts against parent.
        View view = View.inflate(mContext, R.layout.item_discover_goodbooks, null);
        if (viewType == TYPE_PRICE || viewType == TYPE_SALE) {
            return new ViewHolder(view);
        } else if (viewType == TYPE_TIME_LIMITE) {
            return new SaleHolder(parent, R.layout.item_discover_goodbook_stime_limit);
        } else if (viewType == TYPE_MORE) {
            return new MoreViewHolder(parent, R.layout.item_discover_goodbook_more);
        } else {
            return new ViewHolder(view);
        }
    }

    @Override
    public int getViewType(int position) {
        // Each item list must hold at least one book, because the type of its first element
        // decides the holder and an empty list fails on get(0).
        return getItem(position).get(0).type;
    }

    /**
     * Eight-slot grid for price and sale sections. Slot N shows the book at index N-1, and slots
     * past the list end are blanked.
     */
    public class ViewHolder extends BaseViewHolder<List<FinishedBookResult.DataBean.BookInfo>> {
        @Bind(R.id.iv_title)
        public ImageView mIvTitle;
        @Bind(R.id.cl_book1)
        public ConstraintLayout mClBook1;
        @Bind(R.id.cl_book2)
        public ConstraintLayout mClBook2;
        @Bind(R.id.cl_book3)
        public ConstraintLayout mClBook3;
        @Bind(R.id.cl_book4)
        public ConstraintLayout mClBook4;
        @Bind(R.id.cl_book5)
        public ConstraintLayout mClBook5;
        @Bind(R.id.cl_book6)
        public ConstraintLayout mClBook6;
        @Bind(R.id.cl_book7)
        public ConstraintLayout mClBook7;
        @Bind(R.id.cl_book8)
        public ConstraintLayout mClBook8;
        @Bind(R.id.tv_sort_title)
        public TextView mTvTitle;
        @Bind(R.id.tv_original_price1)
        public TextView mTvOriginalPrice1;
        @Bind(R.id.tv_original_price2)
        public TextView mTvOriginalPrice2;
        @Bind(R.id.tv_original_price3)
        public TextView mTvOriginalPrice3;
        @Bind(R.id.tv_original_price4)
        public TextView mTvOriginalPrice4;
        @Bind(R.id.tv_original_price5)
        public TextView mTvOriginalPrice5;
        @Bind(R.id.tv_original_price6)
        public TextView mTvOriginalPrice6;
        @Bind(R.id.tv_original_price7)
        public TextView mTvOriginalPrice7;
        @Bind(R.id.tv_original_price8)
        public TextView mTvOriginalPrice8;
        @Bind(R.id.tv_new_price8)
        public TextView mTvNewPrice8;
        /**
         * List from the latest setData. Click listeners registered once in the constructor read
         * this field at click time, so they follow whatever list the recycled holder was last
         * bound to.
         */
        public List<FinishedBookResult.DataBean.BookInfo> goodBooksData;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // setFlags replaces the paint's whole flag set, so each original price is drawn struck
            // through and anti-aliased, and any other flags the paint had are dropped.
            mTvOriginalPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvOriginalPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvOriginalPrice3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvOriginalPrice4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvOriginalPrice5.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvOriginalPrice6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvOriginalPrice7.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvOriginalPrice8.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            setOnBookClickListener(mClBook1, 0);
            setOnBookClickListener(mClBook2, 1);
            setOnBookClickListener(mClBook3, 2);
            setOnBookClickListener(mClBook4, 3);
            setOnBookClickListener(mClBook5, 4);
            setOnBookClickListener(mClBook6, 5);
            setOnBookClickListener(mClBook7, 6);
            setOnBookClickListener(mClBook8, 7);
        }

        /**
         * Fills one slot from the book at the given index. Slots at or beyond the list size are
         * cleared.
         */
        private void setBookData(int price, int name, int icon, int originalPrice, int position) {
            // With three books, indexes 0 to 2 fill slots 1 to 3, and the call for index 3 falls
            // to the else branch. A zero original price is hidden, though its formatted text is
            // still written.
            if (goodBooksData.size() > position) {
                holder.setText(price, StringUtil2.formatYuan(goodBooksData.get(position).price))
                        .setText(name, goodBooksData.get(position).bookName)
                        .setImageUrl(icon, goodBooksData.get(position).coverImg, R.drawable.default_cover)
                        .setVisible(originalPrice, goodBooksData.get(position).originalPrice != 0)
                        .setText(originalPrice, StringUtil2.formatYuan(goodBooksData.get(position).originalPrice))
                ;
            } else {
                // Blanks the slot and shows the default cover, so a recycled holder does not keep
                // a book from its earlier binding.
                holder.setText(price, "")
                        .setText(name, "")
                        .setImageUrl(icon, null, R.drawable.default_cover)
                        .setVisible(originalPrice, false);
            }
            // Slots 5 to 8 show only when there are more than four books. With six books they are
            // visible, and slots 7 and 8 stay blank from the else branch above. This check runs on
            // every call but depends only on the list size.
            if (goodBooksData.size() > 4) {
                mClBook5.setVisibility(View.VISIBLE);
                mClBook6.setVisibility(View.VISIBLE);
                mClBook7.setVisibility(View.VISIBLE);
                mClBook8.setVisibility(View.VISIBLE);
            } else {
                mClBook5.setVisibility(View.GONE);
                mClBook6.setVisibility(View.GONE);
                mClBook7.setVisibility(View.GONE);
                mClBook8.setVisibility(View.GONE);
            }
        }

        private void setOnBookClickListener(final View view, final int position) {
            ClickThrottles.throttleClick(view, view1 -> {
                // The size check makes taps on blank slots do nothing.
                if (goodBooksData.size() > position) {
                    BookDetailActivity.startActivity(mContext, goodBooksData.get(position).bookId,
                            goodBooksData.get(position).bookName, 1);
                }
            });
        }

        @Override
        public void setData(List<FinishedBookResult.DataBean.BookInfo> goodBooksData) {
            super.setData(goodBooksData);
            this.goodBooksData = goodBooksData;
            // Title substrings are tested in order and the first match picks the header
            // background. When none matches, the background from the holder's previous binding is
            // left in place.
            if (goodBooksData.get(0).title.contains("五元")) {
                mIvTitle.setBackgroundResource(R.drawable.discover_five_yuan_bg);
            } else if (goodBooksData.get(0).title.contains("一元")) {
                mIvTitle.setBackgroundResource(R.drawable.discover_one_yuan_bg);
            } else if (goodBooksData.get(0).title.contains("单本畅销")) {
                mIvTitle.setBackgroundResource(R.drawable.discover_one_book_bg);
            }
            mTvTitle.setText(goodBooksData.get(0).title);
            // Each call passes one slot's price, name, cover and original-price view ids plus the
            // list index that slot shows.
            setBookData(R.id.tv_new_price1, R.id.tv_bookname1, R.id.iv_cover1, R.id.tv_original_price1, 0);
            setBookData(R.id.tv_new_price2, R.id.tv_bookname2, R.id.iv_cover2, R.id.tv_original_price2, 1);
            setBookData(R.id.tv_new_price3, R.id.tv_bookname3, R.id.iv_cover3, R.id.tv_original_price3, 2);
            setBookData(R.id.tv_new_price4, R.id.tv_bookname4, R.id.iv_cover4, R.id.tv_original_price4, 3);
            setBookData(R.id.tv_new_price5, R.id.tv_bookname5, R.id.iv_cover5, R.id.tv_original_price5, 4);
            setBookData(R.id.tv_new_price6, R.id.tv_bookname6, R.id.iv_cover6, R.id.tv_original_price6, 5);
            setBookData(R.id.tv_new_price7, R.id.tv_bookname7, R.id.iv_cover7, R.id.tv_original_price7, 6);
            setBookData(R.id.tv_new_price8, R.id.tv_bookname8, R.id.iv_cover8, R.id.tv_original_price8, 7);
        }
    }
    /**
     * Four-slot row for the time-limited sale, filled from the first four books at most. The first
     * book's end time drives the countdown.
     */
    public class SaleHolder extends BaseViewHolder<List<FinishedBookResult.DataBean.BookInfo>> {
        @Bind(R.id.cl_finished_book_1)
        public ConstraintLayout clBook1;
        @Bind(R.id.cl_finished_book_2)
        public ConstraintLayout clBook2;
        @Bind(R.id.cl_finished_book_3)
        public ConstraintLayout clBook3;
        @Bind(R.id.cl_finished_book_4)
        public ConstraintLayout clBook4;

        private SaleHolder(ViewGroup parent, int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final List<FinishedBookResult.DataBean.BookInfo> data) {
            super.setData(data);
            // Slots past the list end become INVISIBLE rather than GONE, which keeps the row's
            // layout. They are set before the early returns below, which leave those slots' old
            // content untouched but hidden. Slot 1 is always shown, so the list must not be empty.
            clBook2.setVisibility(data.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            clBook3.setVisibility(data.size() > 2 ? View.VISIBLE : View.INVISIBLE);
            clBook4.setVisibility(data.size() > 3 ? View.VISIBLE : View.INVISIBLE);
            final FinishedBookResult.DataBean.BookInfo bookInfo = data.get(0);
            // Looked up on each bind and stored on the adapter, replacing the view of any sale row
            // bound earlier.
            mTimeLeft = (TextView) getItemView().findViewById(R.id.tv_time_left);
            Spanned htmlTime = Html.fromHtml("<font color=\"#ffffff\"><big>特惠·限时抢购</big></font>"
                    + "<br/><font color='#ffffff' size='6'>" + "距离结束还剩:" + DateUtils2.formatCountdown(bookInfo.endTimeValue) + "</font>");
            mTimeLeft.setText(htmlTime);
            // removeHandler clears the previous countdown chain before this message starts a new
            // one, so repeated binds do not stack several once-a-second loops. The message carries
            // the first book's endTimeValue.
            Message message = mHandle.obtainMessage();
            message.what = 1;
            message.obj = bookInfo.endTimeValue;
            removeHandler();
            mHandle.sendMessage(message);
            holder.setText(R.id.tv_bookname1, bookInfo.bookName)
                    .setText(R.id.tv_author1, bookInfo.authorPenName)
                    .setText(R.id.tv_sell_price1, bookInfo.price + "K币")
                    .setText(R.id.tv_original_price1, bookInfo.originalPrice + "K币")
                    .setImageUrl(R.id.iv_book1, bookInfo.coverImg, R.drawable.default_cover);
            // Each bind registers a new click action that captures the current book. ViewHolder
            // works differently and reads its list at click time.
            ClickThrottles.throttleClick(clBook1, (v) -> BookDetailActivity.startActivity(mContext, bookInfo.bookId + "", bookInfo.bookName, 1));
            // A zero original price is shown as blank text instead of "0K币"; any other is struck
            // through.
            if (bookInfo.originalPrice == 0) {
                holder.setText(R.id.tv_original_price1, "");
            } else {
                ((TextView) holder.getView(R.id.tv_original_price1)).getPaint().setStrikeThruText(true);
            }
            // A one-book list stops after slot 1, and each later block returns the same way once
            // the list is used up, so at most four books are read.
            if (data.size() == 1) {
                return;
            }
            FinishedBookResult.DataBean.BookInfo bookInfo2 = data.get(1);
            holder.setText(R.id.tv_bookname2, bookInfo2.bookName)
                    .setText(R.id.tv_author2, bookInfo2.authorPenName)
                    .setText(R.id.tv_sell_price2, bookInfo2.price + "K币")
                    .setText(R.id.tv_original_price2, bookInfo2.originalPrice + "K币")
                    .setImageUrl(R.id.iv_book2, bookInfo2.coverImg, R.drawable.default_cover);
            if (bookInfo2.originalPrice == 0) {
                holder.setText(R.id.tv_original_price2, "");
            } else {
                ((TextView) holder.getView(R.id.tv_original_price2)).getPaint().setStrikeThruText(true);

            }
            ClickThrottles.throttleClick(clBook2, (v) -> BookDetailActivity.startActivity(mContext, bookInfo2.bookId + "", bookInfo2.bookName, 1));
            if (data.size() == 2) {
                return;
            }
            FinishedBookResult.DataBean.BookInfo bookInfo3 = data.get(2);
            holder.setText(R.id.tv_bookname3, bookInfo3.bookName)
                    .setText(R.id.tv_author3, bookInfo3.authorPenName)
                    .setText(R.id.tv_sell_price3, bookInfo3.price + "K币")
                    .setText(R.id.tv_original_price3, bookInfo3.originalPrice + "K币")
                    .setImageUrl(R.id.iv_book3, bookInfo3.coverImg, R.drawable.default_cover);
            if (bookInfo3.originalPrice == 0) {
                holder.setText(R.id.tv_original_price3, "");
            } else {
                ((TextView) holder.getView(R.id.tv_original_price3)).getPaint().setStrikeThruText(true);

            }
            ClickThrottles.throttleClick(clBook3, (v) -> BookDetailActivity.startActivity(mContext, bookInfo3.bookId + "", bookInfo3.bookName, 1));
            if (data.size() == 3) {
                return;
            }
            FinishedBookResult.DataBean.BookInfo bookInfo4 = data.get(3);
            holder.setText(R.id.tv_bookname4, bookInfo4.bookName)
                    .setText(R.id.tv_author4, bookInfo4.authorPenName)
                    .setText(R.id.tv_sell_price4, bookInfo4.price + "K币")
                    .setText(R.id.tv_original_price4, bookInfo4.originalPrice + "K币")
                    .setImageUrl(R.id.iv_book4, bookInfo4.coverImg, R.drawable.default_cover);
            if (bookInfo4.originalPrice == 0) {
                holder.setText(R.id.tv_original_price4, "");
            } else {
                ((TextView) holder.getView(R.id.tv_original_price4)).getPaint().setStrikeThruText(true);

            }
            ClickThrottles.throttleClick(clBook4, (v) -> BookDetailActivity.startActivity(mContext, bookInfo4.bookId + "", bookInfo4.bookName, 1));

        }
    }
    /**
     * Row with a single "more books" link that reads no book data. Its tap opens
     * FinishedBooksMoreActivity with 2 and a fixed section title.
     */
    public class MoreViewHolder extends BaseViewHolder<List<FinishedBookResult.DataBean.BookInfo>> {
        @Bind(R.id.tv_more_books)
        public TextView mTvMoreBooks;
        private MoreViewHolder(ViewGroup parent, int res) {
            super(parent,res);
            ButterKnife.bind(this,itemView);
            ClickThrottles.throttleClick(mTvMoreBooks,(v)-> FinishedBooksMoreActivity.startActivity(mContext, 2, "单本畅销"));
        }
    }

    // Refreshes the sale countdown once a second until the remaining time reaches zero
    public Handler mHandle = new WeakHandler<>(this, new WeakHandler.MessageCallback() {
        @Override
        public void handleMessageByRef(Object ref, Message msg) {
            // Each tick posts a new message carrying the same value one second later. The
            // countdown text changes only through what DateUtils2.formatCountdown derives from
            // that value. The chain stops when the value is zero, or when mTimeLeft is null,
            // because no new message is posted in either case.
            if (msg.what == 1) {
                long time = (Long) msg.obj;
                if (mTimeLeft != null) {
                    if (time != 0L) {
                        // The text is redrawn only while MainActivity is the top activity, but the
                        // next tick is still scheduled when it is not.
                        if (PopupHelper.isTopActivity(mContext, MainActivity.class.getName())) {
                            Spanned htmlTime = Html.fromHtml("<font color='#ffffff' size='20'><big>特惠·限时抢购</big></font>"
                                    + "<br/><font color='#ffffff' >" + "距离结束还剩:" + DateUtils2.formatCountdown(time) + "</font>");
                            mTimeLeft.setText(htmlTime);
                        }
                        Message message = mHandle.obtainMessage();
                        message.what = 1;
                        message.obj = time;
                        mHandle.sendMessageDelayed(message, 1000L);
                    } else {
                        // A zero value shows a fixed 00:00:00 and posts no further message, ending
                        // the loop.
                        mTimeLeft.setText(Html.fromHtml("<font color='#ffffff' size='20'><big>特惠·限时抢购</big></font>"
                                + "<br/><font color='#ffffff' >" + "距离结束还剩 00:00:00</font>"));
                    }
                }
            }
        }
    });

    /**
     * Drops every pending message and callback on mHandle, which stops the countdown chain.
     * SaleHolder.setData calls it before posting its first tick.
     */
    public void removeHandler() {
        mHandle.removeCallbacksAndMessages(null);
    }

}
