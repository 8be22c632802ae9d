/*
 * Builds the finished-books store page as a RecyclerView where each adapter item is a list of
 * books, and the first book's type decides how that row is drawn: a paged banner, a four-slot grid
 * for the price and sale sections, or a four-slot time-limited sale with a countdown. Each
 * holder's setData fills its slots and stamps every shown book with its row and slot. It also
 * wires throttled clicks that log analytics and open the book detail, web or more-books screens.
 * The sale holder shares the adapter-wide mTimeLeft view with mHandle, whose message loop rewrites
 * the countdown text each second until removeHandler empties its queue.
 */
package com.ixneren.reader.ui.adapter;

import androidx.annotation.LayoutRes;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.analytics.AnalyticsReporter;
import app.analytics.BookClickTracker;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.ClickThrottles;
import app.util.DateUtils2;
import app.util2.IdPool;
import app.util2.ScreenUtils;
import app.util2.WeakHandler;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.model.WebShareMode;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.FinishedBooksMoreActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.view.CustomBanner;

import java.util.ArrayList;
import java.util.List;

public class FinishedBooksAdapter extends BaseRecyclerAdapter<List<FinishedBookResult.DataBean.BookInfo>> {
    /**
     * Row view types, taken from the first book's type; OnCreateViewHolder switches on these constants.
     */
    public static final int TYPE_TIME_LIMITE = 3;
    public static final int TYPE_SALE = 2;
    public static final int TYPE_PRICE = 1;
    public static final int TYPE_BANNER = 0;
    /**
     * Countdown label of the most recently bound SaleHolder. Each bind reassigns it and mHandle
     * writes to it, so only one row's label is ticked at a time. It stays null until a
     * time-limited row is bound, and the handler checks for that.
     */
    public TextView mTimeLeft;


    public FinishedBooksAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        // Types 1 and 2 share the same grid holder and layout, and KBViewHolder reads the type
        // again in setData to tell them apart. Any unknown type also falls back to that holder.
        switch (viewType) {
            case TYPE_BANNER:
                baseViewHolder = new BannerViewHolder(parent, R.layout.head_well_chosen);
                break;
            case TYPE_PRICE:
                baseViewHolder = new KBViewHolder(parent, R.layout.item_finished_book_kb);
                break;
            case TYPE_SALE:
                baseViewHolder = new KBViewHolder(parent, R.layout.item_finished_book_kb);
                break;
            case TYPE_TIME_LIMITE:
                baseViewHolder = new SaleHolder(parent, R.layout.item_finished_book_time_limit);
                break;
            default:
                baseViewHolder = new KBViewHolder(parent, R.layout.item_finished_book_kb);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public int getViewType(int position) {
        // Every row must hold at least one book, since the type is read from element 0 and an
        // empty list throws here before any holder is made.
        return getItem(position).get(0).type;
    }

    public class KBViewHolder extends BaseViewHolder<List<FinishedBookResult.DataBean.BookInfo>> {
        @Bind(R.id.ll_book_1)
        public RelativeLayout llBook1;
        @Bind(R.id.ll_book_2)
        public RelativeLayout llBook2;
        @Bind(R.id.ll_book_3)
        public RelativeLayout llBook3;
        @Bind(R.id.ll_book_4)
        public RelativeLayout llBook4;

        @Bind(R.id.tv_more)
        public TextView mTvMore;
        /**
         * List indices of the books to show in slots 1 to 4, rebuilt on every bind. Each entry is
         * narrowed to int before it is passed to item.get.
         */
        public List<Long> random = new ArrayList<>();

        public KBViewHolder(ViewGroup parent, int layout) {
            super(parent, layout);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(List<FinishedBookResult.DataBean.BookInfo> item) {
            super.setData(item);
            // Clearing matters for the price branch, which appends to this list; the other branch
            // replaces the list outright.
            random.clear();
            // Price rows always show the first books in list order, indices 0, 1, 2 and 3. With
            // fewer books the later indices are never read because of the early returns below.
            if (getViewType(getPosition()) == TYPE_PRICE) {
                random.add(0l);
                random.add(1l);
                random.add(2l);
                random.add(3l);
            } else {
                // Other rows ask IdPool.takeIds for as many indices as there are slots to fill, at
                // most four. A seven-book list calls takeIds(4, 7), and a three-book list calls
                // takeIds(3, 3).
                if (item.size() > 4) {
                    random = IdPool.takeIds(4, item.size());
                } else {
                    random = IdPool.takeIds(item.size(), item.size());
                }
            }
            // The first slot's book also supplies the heading flag, the section title and the
            // title passed on by the more link. In non-price rows these therefore follow whichever
            // book lands in slot one, not necessarily item.get(0).
            FinishedBookResult.DataBean.BookInfo bookInfo = item.get(random.get(0).intValue());
            String title_add = "";
            // Only price and sale rows get a label, and only when showTitle is set; otherwise the
            // label is written as empty.
            if (getViewType(getPosition()) == TYPE_PRICE && bookInfo.showTitle) {
                title_add = "特价尝鲜";
            } else if (getViewType(getPosition()) == TYPE_SALE && bookInfo.showTitle) {
                title_add = "单本畅销";
            }

            if (bookInfo.showTitle) {
                holder.setVisible(R.id.ll_item_title, true);
            } else {
                holder.setVisible(R.id.ll_item_title, false);
            }
            holder.setText(R.id.tv_item_title, title_add);
            holder.setText(R.id.tv_title, bookInfo.title);
            // rPosition is the row's adapter position and cPosition the slot, 0 to 3. The book is
            // then attached to its cover view under ReaderApplication.markViewTagKey, so code
            // reading that tag gets the book together with those positions.
            bookInfo.rPosition = getAdapterPosition();
            bookInfo.cPosition = 0;
            holder.getView(R.id.iv_book1).setTag(ReaderApplication.markViewTagKey, bookInfo);
            holder.setText(R.id.tv_bookname1, bookInfo.bookName)
                    .setText(R.id.tv_author1, bookInfo.authorPenName)
                    .setText(R.id.tv_sell_price1, bookInfo.price + "K币")
                    .setText(R.id.tv_original_price1, bookInfo.originalPrice + "K币")
                    .setImageUrl(R.id.iv_book1, bookInfo.coverImg, R.drawable.default_cover);
            // A zero original price hides the crossed-out price, and any other value shows it with
            // a strike-through. For example, price 30 with original 50 reads 30K币 next to a struck
            // 50K币.
            if (bookInfo.originalPrice == 0) {
                holder.setVisible(R.id.tv_original_price1, false);
            } else {
                holder.setVisible(R.id.tv_original_price1, true);
                ((TextView) holder.getView(R.id.tv_original_price1)).getPaint().setStrikeThruText(true);
            }

            // Click handlers are registered again on every bind so they capture the book now in
            // the slot, not one from an earlier bind of a recycled view.
            ClickThrottles.throttleClick(llBook1, o -> {
                BookClickTracker.trackFinishedBookClick(bookInfo);
                BookDetailActivity.startActivity(mContext, bookInfo.bookId + "", bookInfo.bookName, 1);
            });
            ClickThrottles.throttleClick(mTvMore, o -> {
                // Maps the section title to an analytics label. A title not in this list leaves
                // the label empty, but the event is still sent and the more screen still opens.
                String m叫法 = "";
                switch (bookInfo.title) {
                    case "1000K币+专区":
                        m叫法 = "单本1K更多";
                        break;
                    case "500~999K币专区":
                        m叫法 = "单本500-900更多";

                        break;
                    case "101~499K币专区":
                        m叫法 = "单本100-499更多";
                        break;
                    case "100K币专区":
                        m叫法 = "单本100更多";
                        break;
                    case "热血青春":
                        m叫法 = "青春更多";
                        break;
                    case "影视原著":
                        m叫法 = "影视更多";
                        break;
                    case "出版畅销":
                        m叫法 = "出版更多";
                        break;
                    case "当代经典":
                        m叫法 = "经典更多";
                        break;
                }
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("书城", m叫法));
                // The more screen receives this row's view type and section title, so it can list
                // the same section.
                FinishedBooksMoreActivity.startActivity(mContext, getViewType(getPosition()), bookInfo.title);
            });

            // INVISIBLE rather than GONE keeps the space of empty slots, so a short row keeps the
            // same layout as a full one.
            llBook2.setVisibility(item.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            llBook3.setVisibility(item.size() > 2 ? View.VISIBLE : View.INVISIBLE);
            llBook4.setVisibility(item.size() > 3 ? View.VISIBLE : View.INVISIBLE);
            // Each early return stops after the last book present. A two-book row, for example,
            // fills slots one and two and returns before asking for a third index that does not
            // exist.
            if (item.size() == 1)
                return;
            FinishedBookResult.DataBean.BookInfo bookInfo2 = item.get(random.get(1).intValue());
            bookInfo2.rPosition = getAdapterPosition();
            bookInfo2.cPosition = 1;
            holder.getView(R.id.iv_book2).setTag(ReaderApplication.markViewTagKey, bookInfo2);
            setText(R.id.tv_bookname2, bookInfo2.bookName)
                    .setText(R.id.tv_author2, bookInfo2.authorPenName)
                    .setText(R.id.tv_sell_price2, bookInfo2.price + "K币")
                    .setText(R.id.tv_original_price2, bookInfo2.originalPrice + "K币")
                    .setImageUrl(R.id.iv_book2, bookInfo2.coverImg, R.drawable.default_cover);

            if (bookInfo2.originalPrice == 0) {
                holder.setVisible(R.id.tv_original_price2, false);
            } else {
                holder.setVisible(R.id.tv_original_price2, true);
                ((TextView) holder.getView(R.id.tv_original_price2)).getPaint().setStrikeThruText(true);
            }
            ClickThrottles.throttleClick(llBook2, o -> {
                BookClickTracker.trackFinishedBookClick(bookInfo2);
                BookDetailActivity.startActivity(mContext, bookInfo2.bookId + "", bookInfo2.bookName, 1);
            });

            if (item.size() == 2)
                return;
            FinishedBookResult.DataBean.BookInfo bookInfo3 = item.get(random.get(2).intValue());
            bookInfo3.rPosition = getAdapterPosition();
            bookInfo3.cPosition = 2;
            holder.getView(R.id.iv_book3).setTag(ReaderApplication.markViewTagKey, bookInfo3);
            setText(R.id.tv_bookname3, bookInfo3.bookName)
                    .setText(R.id.tv_author3, bookInfo3.authorPenName)
                    .setText(R.id.tv_sell_price3, bookInfo3.price + "K币")
                    .setText(R.id.tv_original_price3, bookInfo3.originalPrice + "K币")
                    .setImageUrl(R.id.iv_book3, bookInfo3.coverImg, R.drawable.default_cover);
            if (bookInfo3.originalPrice == 0) {
                holder.setVisible(R.id.tv_original_price3, false);
            } else {
                holder.setVisible(R.id.tv_original_price3, true);
                ((TextView) holder.getView(R.id.tv_original_price3)).getPaint().setStrikeThruText(true);
            }
            ClickThrottles.throttleClick(llBook3, o -> {
                BookClickTracker.trackFinishedBookClick(bookInfo3);
                BookDetailActivity.startActivity(mContext, bookInfo3.bookId + "", bookInfo3.bookName, 1);
            });

            if (item.size() == 3)
                return;
            FinishedBookResult.DataBean.BookInfo bookInfo4 = item.get(random.get(3).intValue());
            bookInfo4.rPosition = getAdapterPosition();
            bookInfo4.cPosition = 3;
            holder.getView(R.id.iv_book4).setTag(ReaderApplication.markViewTagKey, bookInfo4);
            setText(R.id.tv_bookname4, bookInfo4.bookName)
                    .setText(R.id.tv_author4, bookInfo4.authorPenName)
                    .setText(R.id.tv_sell_price4, bookInfo4.price + "K币")
                    .setText(R.id.tv_original_price4, bookInfo4.originalPrice + "K币")
                    .setImageUrl(R.id.iv_book4, bookInfo4.coverImg, R.drawable.default_cover);
            if (bookInfo4.originalPrice == 0) {
                holder.setVisible(R.id.tv_original_price4, false);
            } else {
                holder.setVisible(R.id.tv_original_price4, true);
                ((TextView) holder.getView(R.id.tv_original_price4)).getPaint().setStrikeThruText(true);
            }

            ClickThrottles.throttleClick(llBook4, o -> {
                BookClickTracker.trackFinishedBookClick(bookInfo4);
                BookDetailActivity.startActivity(mContext, bookInfo4.bookId + "", bookInfo4.bookName, 1);
            });

        }
    }

    /**
     * Shows a row's books as a swipeable banner, one page per book.
     */
    public class BannerViewHolder extends BaseViewHolder<List<FinishedBookResult.DataBean.BookInfo>> {

        @Bind(R.id.cus_banner)
        public CustomBanner mCustomBanner;

        public BannerViewHolder(ViewGroup parent, @LayoutRes int layout) {
            // Inflates the layout into parent without attaching it, instead of passing the layout
            // id to the base constructor as the other holders do.
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(List<FinishedBookResult.DataBean.BookInfo> item) {
            super.setData(item);
            int screenWidth = ScreenUtils.getScreenWidth(mContext);
            // Banner height is two fifths of the screen width, and the division runs on integers
            // first. A 1080-pixel width gives 1080 / 5 = 216, and times 2 that is 432 pixels.
            int height = (int) (screenWidth / 5 * 2f);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            mCustomBanner.setLayoutParams(lp);
            // setPages gets a factory that makes a new FinishedBookImageHolderView per page, plus
            // the same list the click listener reads. The clicked position therefore indexes
            // directly into item.
            mCustomBanner.setPages(() -> new FinishedBookImageHolderView(), item)
                    .setOnItemClickListener(position -> {
                        FinishedBookResult.DataBean.BookInfo bookInfo = item.get(position);
                        // The analytics label numbers banners from 1, so page 0 is logged as
                        // 单本轮播1.
                        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("书城", "单本轮播" + (position + 1)));
                        // A book with no url opens its detail screen, with the banner page index
                        // recorded as its slot. A book with a url opens a web page instead and is
                        // not passed to the click tracker.
                        if (TextUtils.isEmpty(bookInfo.url)) {
                            bookInfo.rPosition = getAdapterPosition();
                            bookInfo.cPosition = position;
                            BookClickTracker.trackFinishedBookClick(bookInfo);
                            BookDetailActivity.startActivity(mContext, bookInfo.bookId + "", bookInfo.bookName, 1);
                        } else {
                            // Only a share value of exactly "1" copies the share fields into a
                            // WebShareMode and opens the sharing web view. Any other value, or
                            // none, opens a plain web view.
                            if (!TextUtils.isEmpty(bookInfo.share) && bookInfo.share.equals("1")) {
                                WebShareMode mode = new WebShareMode();
                                mode.share = bookInfo.share;
                                mode.shareUrl = bookInfo.shareUrl;
                                mode.sharetitle = bookInfo.sharetitle;
                                mode.sharecontent = bookInfo.sharecontent;
                                mode.shareicon = bookInfo.shareicon;
                                WebViewActivity.startShareActivity(mContext,
                                        bookInfo.url, mode);
                            } else {
                                WebViewActivity.startActivity(mContext,
                                        bookInfo.url);
                            }
                        }

                    })
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        }
    }

    /**
     * Time-limited sale row: up to four books shown in list order without index picking, plus a
     * countdown driven by mHandle.
     */
    public class SaleHolder extends BaseViewHolder<List<FinishedBookResult.DataBean.BookInfo>> {
        @Bind(R.id.ll_finished_book_1)
        public RelativeLayout llBook1;
        @Bind(R.id.ll_finished_book_2)
        public RelativeLayout llBook2;
        @Bind(R.id.ll_finished_book_3)
        public RelativeLayout llBook3;
        @Bind(R.id.ll_finished_book_4)
        public RelativeLayout llBook4;

        private SaleHolder(ViewGroup parent, int layout) {
            super(parent, layout);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(List<FinishedBookResult.DataBean.BookInfo> item) {
            super.setData(item);

            // The first book's endTimeValue drives the countdown for the whole row, and formatting
            // it here fills the label at bind time.
            FinishedBookResult.DataBean.BookInfo allTimeBookInfo = item.get(0);
            // Points the adapter-wide label at this holder's view, so the running loop now updates
            // this row.
            mTimeLeft = (TextView) getItemView().findViewById(R.id.tv_time_left);
            mTimeLeft.setText("距离结束还剩:" + DateUtils2.formatDuration(allTimeBookInfo.endTimeValue));

            // Empties the handler queue before posting, so a rebind starts a single loop. Without
            // this, a second loop would be added that also reposts every second.
            removeHandler();
            Message message = mHandle.obtainMessage();
            message.what = 1;
            // what = 1 is the only code handleMessageByRef acts on, and obj carries the value it
            // formats.
            message.obj = allTimeBookInfo.endTimeValue;
            mHandle.sendMessage(message);

            // 限时抢购
            FinishedBookResult.DataBean.BookInfo book1 = item.get(0);
            // Slots map straight to indices 0 to 3. Each book gets the same row, slot and tag
            // stamping as in the grid rows.
            book1.rPosition = getAdapterPosition();
            book1.cPosition = 0;
            holder.getView(R.id.iv_book1).setTag(ReaderApplication.markViewTagKey, book1);
            holder.setText(R.id.tv_bookname1, book1.bookName)
                    .setText(R.id.tv_author1, book1.authorPenName)
                    .setText(R.id.tv_sell_price1, book1.price + "K币")
                    .setText(R.id.tv_original_price1, book1.originalPrice + "K币")
                    .setImageUrl(R.id.iv_book1, book1.coverImg, R.drawable.default_cover);

            ClickThrottles.throttleClick(llBook1, o -> {
                BookClickTracker.trackFinishedBookClick(book1);
                BookDetailActivity.startActivity(mContext, book1.bookId + "", book1.bookName, 1);
            });
            if (book1.originalPrice == 0) {
                holder.setVisible(R.id.tv_original_price1, false);
            } else {
                holder.setVisible(R.id.tv_original_price1, true);
                ((TextView) holder.getView(R.id.tv_original_price1)).getPaint().setStrikeThruText(true);
            }

            // Uses the same slot hiding and early returns as KBViewHolder: empty slots stay
            // INVISIBLE and filling stops at the last book present.
            llBook2.setVisibility(item.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            llBook3.setVisibility(item.size() > 2 ? View.VISIBLE : View.INVISIBLE);
            llBook4.setVisibility(item.size() > 3 ? View.VISIBLE : View.INVISIBLE);
            if (item.size() == 1)
                return;
            FinishedBookResult.DataBean.BookInfo book2 = item.get(1);
            book2.rPosition = getAdapterPosition();
            book2.cPosition = 1;
            holder.getView(R.id.iv_book2).setTag(ReaderApplication.markViewTagKey, book2);
            holder.setText(R.id.tv_bookname2, book2.bookName)
                    .setText(R.id.tv_author2, book2.authorPenName)
                    .setText(R.id.tv_sell_price2, book2.price + "K币")
                    .setText(R.id.tv_original_price2, book2.originalPrice + "K币")
                    .setImageUrl(R.id.iv_book2, book2.coverImg, R.drawable.default_cover);
            if (book2.originalPrice == 0) {
                holder.setVisible(R.id.tv_original_price2, false);
            } else {
                holder.setVisible(R.id.tv_original_price2, true);
                ((TextView) holder.getView(R.id.tv_original_price2)).getPaint().setStrikeThruText(true);
            }
            ClickThrottles.throttleClick(llBook2, o -> {
                BookClickTracker.trackFinishedBookClick(book2);
                BookDetailActivity.startActivity(mContext, book2.bookId + "", book2.bookName, 1);
            });

            if (item.size() == 2)
                return;
            FinishedBookResult.DataBean.BookInfo book3 = item.get(2);
            book3.rPosition = getAdapterPosition();
            book3.cPosition = 2;
            holder.getView(R.id.iv_book3).setTag(ReaderApplication.markViewTagKey, book3);
            holder.setText(R.id.tv_bookname3, book3.bookName)
                    .setText(R.id.tv_author3, book3.authorPenName)
                    .setText(R.id.tv_sell_price3, book3.price + "K币")
                    .setText(R.id.tv_original_price3, book3.originalPrice + "K币")
                    .setImageUrl(R.id.iv_book3, book3.coverImg, R.drawable.default_cover);
            if (book3.originalPrice == 0) {
                holder.setVisible(R.id.tv_original_price3, false);
            } else {
                holder.setVisible(R.id.tv_original_price3, true);
                ((TextView) holder.getView(R.id.tv_original_price3)).getPaint().setStrikeThruText(true);
            }
            ClickThrottles.throttleClick(llBook3, o -> {
                BookClickTracker.trackFinishedBookClick(book3);
                BookDetailActivity.startActivity(mContext, book3.bookId + "", book3.bookName, 1);
            });

            if (item.size() == 3)
                return;
            FinishedBookResult.DataBean.BookInfo book4 = item.get(3);
            book4.rPosition = getAdapterPosition();
            book4.cPosition = 3;
            holder.getView(R.id.iv_book4).setTag(ReaderApplication.markViewTagKey, book4);
            holder.setText(R.id.tv_bookname4, book4.bookName)
                    .setText(R.id.tv_author4, book4.authorPenName)
                    .setText(R.id.tv_sell_price4, book4.price + "K币")
                    .setText(R.id.tv_original_price4, book4.originalPrice + "K币")
                    .setImageUrl(R.id.iv_book4, book4.coverImg, R.drawable.default_cover);
            if (book4.originalPrice == 0) {
                holder.setVisible(R.id.tv_original_price4, false);
            } else {
                holder.setVisible(R.id.tv_original_price4, true);
                ((TextView) holder.getView(R.id.tv_original_price4)).getPaint().setStrikeThruText(true);
            }

            ClickThrottles.throttleClick(llBook4, o -> {
                BookClickTracker.trackFinishedBookClick(book4);
                BookDetailActivity.startActivity(mContext, book4.bookId + "", book4.bookName, 1);
            });


        }
    }

    /**
     * Countdown loop shared by all time-limited rows, built with this adapter and a callback that
     * handles each message.
     */
    public Handler mHandle = new WeakHandler<>(this, new WeakHandler.MessageCallback() {
        @Override
        public void handleMessageByRef(Object ref, Message msg) {
            if (msg.what == 1) {
                // Unboxes the Long placed in obj, so messages with what = 1 must carry a long
                // duration or this cast fails.
                long duration = (long) msg.obj;
                if (mTimeLeft != null) {

                    // A duration of zero or less leaves the previous text as it is. Nothing is
                    // written while no sale row has been bound.
                    if (duration > 0)
                        mTimeLeft.setText("距离结束还剩:" + DateUtils2.formatDuration(duration));
                }


                // Sends a new message carrying the same duration one second later, so the loop
                // keeps running until removeHandler clears it.
                Message message = mHandle.obtainMessage();
                message.what = 1;
                message.obj = duration;
                mHandle.sendMessageDelayed(message, 1000);
            }
        }
    });

    public void removeHandler() {
        // Passing null removes every pending message and callback on this handler, which stops the
        // countdown loop.
        mHandle.removeCallbacksAndMessages(null);
    }
}
