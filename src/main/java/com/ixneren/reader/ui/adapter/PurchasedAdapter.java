/*
 * Builds a purchased-books screen as a RecyclerView of two or three rows, all drawn from one
 * MyPurchasedBooksData. Rows 0 and 1 each hold a nested horizontal list (data.data, then
 * data.subscribeBooks) when data.data is non-null, and an empty-state header otherwise. Row 2
 * exists only when the recommend list has entries, and it shows up to four recommended books in
 * fixed slots. getItemCount and getItemViewType decide the rows, onCreateViewHolder turns each
 * view type into a holder class, and onBindViewHolder checks the holder's class to choose what to
 * fill in. Each book tap starts BookDetailActivity with the id as a string, the name and the value
 * 1.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ClickThrottles;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.FinishedBooksActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class PurchasedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once from the constructor's context and reused to inflate every row layout.
     */
    public LayoutInflater mLayoutInflater;
    public final Context context;
    /**
     * Never replaced, but its lists are read again on every bind and every item count, so later
     * changes to them show up the next time rows are counted or bound.
     */
    public final MyPurchasedBooksData data;

    /**
     * View-type codes from getItemViewType; onCreateViewHolder matches only ITEM_ONE_BOOK and
     * ITEM_RECOMMEND, so ITEM_EMPTY and the fallback 0 both get a HeadViewHolder.
     */
    public static final int ITEM_ONE_BOOK = 1;
    public static final int ITEM_EMPTY = 2;
    public static final int ITEM_RECOMMEND = 3;

    public PurchasedAdapter(Context context, MyPurchasedBooksData data) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Two fixed rows, plus the recommendation row when recommend has at least one entry: a
        // null or empty list gives 2, a list of five books gives 3.
        return (data.recommend != null && data.recommend.size() != 0) ? 3 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Both top rows depend on data.data alone: when it is null, both become empty headers even
        // if subscribeBooks has entries; when it is non-null, even if empty, both become
        // nested-list rows.
        if (position == 0 || position == 1) {
            if (data.data != null) {
                return ITEM_ONE_BOOK;
            } else {
                return ITEM_EMPTY;
            }
        } else if (position == 2) {
            return ITEM_RECOMMEND;
        }
        // Only a position of 3 or more reaches this; getItemCount never reports more than 3 rows.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Goes by the holder's class instead of the view type, so the holder built in
        // onCreateViewHolder decides which branch fills it.
        if (holder instanceof PurchasedBooksViewHolder) {
            PurchasedBooksViewHolder myBookHolder = (PurchasedBooksViewHolder) holder;
            // Row 0 gets the single-purchase list; row 1, and any other list row, gets the
            // subscription list.
            if (position == 0) {
                myBookHolder.setData(data.data);
            } else {
                myBookHolder.setData(data.subscribeBooks);
            }
        } else if (holder instanceof RecommentBooksViewHolder) {
            RecommentBooksViewHolder recommentHolder = (RecommentBooksViewHolder) holder;
            recommentHolder.setData();
        } else if (holder instanceof HeadViewHolder) {
            HeadViewHolder headHolder = (HeadViewHolder) holder;
            // Passes the adapter position so the header can choose the position-0 texts or the
            // position-1 texts.
            headHolder.setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code other than ITEM_ONE_BOOK and ITEM_RECOMMEND falls through to the header layout
        // below.
        if (viewType == ITEM_ONE_BOOK) {
            return new PurchasedBooksViewHolder(mLayoutInflater.inflate(R.layout.item_purchased_book, parent, false));
        } else if (viewType == ITEM_RECOMMEND) {
            return new RecommentBooksViewHolder(mLayoutInflater.inflate(R.layout.item_purchased_book_recomment, parent, false));
        } else {
            return new HeadViewHolder(mLayoutInflater.inflate(R.layout.item_purchased_book_head, parent, false));
        }

    }

    /**
     * List row: a title above a horizontal RecyclerView of book covers for one list.
     */
    public class PurchasedBooksViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        public TextView mTvTitle;
        @Bind(R.id.recyclerView)
        public RecyclerView mRecyclerView;

        public PurchasedBooksViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The title comes from the holder's own position, not from the list passed in, and only
         * positions 0 and 1 set it. A new horizontal LinearLayoutManager and a new
         * PurchasedBookItemAdapter are made on every bind, so a recycled row always drops its old
         * inner list and shows the one just passed in.
         */
        public void setData(List<MyPurchasedBooksData.Book> data) {
            if (getPosition() == 0) {
                mTvTitle.setText("单本作品");
            } else if (getPosition() == 1) {
                mTvTitle.setText("订阅作品");
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(PurchasedAdapter.this.context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(new PurchasedBookItemAdapter(PurchasedAdapter.this.context, data));
        }
    }

    /**
     * Recommendation row with four fixed slots; each slot has a clickable container, cover, name,
     * author, current price and original price.
     */
    public class RecommentBooksViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_book_1)
        public View ll_book_1;
        @Bind(R.id.ll_book_2)
        public View ll_book_2;
        @Bind(R.id.ll_book_3)
        public View ll_book_3;
        @Bind(R.id.ll_book_4)
        public View ll_book_4;
        @Bind(R.id.iv_book1)
        public ImageView iv_book1;
        @Bind(R.id.iv_book2)
        public ImageView iv_book2;
        @Bind(R.id.iv_book3)
        public ImageView iv_book3;
        @Bind(R.id.iv_book4)
        public ImageView iv_book4;
        @Bind(R.id.tv_author1)
        public TextView tv_author1;
        @Bind(R.id.tv_author2)
        public TextView tv_author2;
        @Bind(R.id.tv_author3)
        public TextView tv_author3;
        @Bind(R.id.tv_author4)
        public TextView tv_author4;
        @Bind(R.id.tv_bookname1)
        public TextView tv_bookname1;
        @Bind(R.id.tv_bookname2)
        public TextView tv_bookname2;
        @Bind(R.id.tv_bookname3)
        public TextView tv_bookname3;
        @Bind(R.id.tv_bookname4)
        public TextView tv_bookname4;
        @Bind(R.id.tv_new_price1)
        public TextView tv_new_price1;
        @Bind(R.id.tv_new_price2)
        public TextView tv_new_price2;
        @Bind(R.id.tv_new_price3)
        public TextView tv_new_price3;
        @Bind(R.id.tv_new_price4)
        public TextView tv_new_price4;
        @Bind(R.id.tv_old_price1)
        public TextView tv_old_price1;
        @Bind(R.id.tv_old_price2)
        public TextView tv_old_price2;
        @Bind(R.id.tv_old_price3)
        public TextView tv_old_price3;
        @Bind(R.id.tv_old_price4)
        public TextView tv_old_price4;

        public RecommentBooksViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Takes the list from the outer adapter's recommend field, not from a parameter.
         */
        public void setData() {
            List<MyPurchasedBooksData.Book> data = PurchasedAdapter.this.data.recommend;
            // A null or empty list hides all four slots and sets nothing else; getItemCount leaves
            // this row out in that case.
            if (data == null || data.size() == 0) {
                ll_book_1.setVisibility(View.GONE);
                ll_book_2.setVisibility(View.GONE);
                ll_book_3.setVisibility(View.GONE);
                ll_book_4.setVisibility(View.GONE);
                return;
            }

            // Each block fills one slot only if the list reaches that index. With two books, slots
            // 1 and 2 are filled and slots 3 and 4 keep whatever the layout or an earlier bind
            // left there. Of the four Glide loads, only slot 1 sets a placeholder.
            if (data.size() > 0) {
                MyPurchasedBooksData.Book item = data.get(0);
                Glide.with(PurchasedAdapter.this.context)
                        .load(item.coverImg)
                        .placeholder(R.drawable.default_cover)
                        .into(iv_book1);
                tv_bookname1.setText(TextUtils.isEmpty(item.bookName) ? "" : item.bookName);
                tv_author1.setText(TextUtils.isEmpty(item.authorPenName) ? "" : item.authorPenName);
                tv_new_price1.setText(item.price + "K币");
                // The original price shows, struck through, only when it differs from the price:
                // with price 30 and originalPrice 50 the slot reads "30K币" above a struck "50K币".
                // setFlags replaces all the paint's flags with strike-through and anti-alias.
                if (item.price != item.originalPrice) {
                    tv_old_price1.setVisibility(View.VISIBLE);
                    tv_old_price1.setText(item.originalPrice + "K币");
                    tv_old_price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    tv_old_price1.setVisibility(View.GONE);
                }
                // The throttled listener captures this slot's book and is set again on every bind,
                // so a tap opens the book now shown in the slot.
                ClickThrottles.throttleClick(ll_book_1, view -> {
                    BookDetailActivity.startActivity(
                            context, item.bookId + "", item.bookName,
                            1
                    );
                });
            }
            if (data.size() > 1) {
                MyPurchasedBooksData.Book item = data.get(1);
                Glide.with(PurchasedAdapter.this.context)
                        .load(item.coverImg)
                        .into(iv_book2);
                tv_bookname2.setText(TextUtils.isEmpty(item.bookName) ? "" : item.bookName);
                tv_author2.setText(TextUtils.isEmpty(item.authorPenName) ? "" : item.authorPenName);
                tv_new_price2.setText(item.price + "K币");
                if (item.price != item.originalPrice) {
                    tv_old_price2.setVisibility(View.VISIBLE);
                    tv_old_price2.setText(item.originalPrice + "K币");
                    tv_old_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    tv_old_price2.setVisibility(View.GONE);
                }
                ClickThrottles.throttleClick(ll_book_2, view -> {
                    BookDetailActivity.startActivity(
                            context, item.bookId + "", item.bookName,
                            1
                    );
                });
            }
            if (data.size() > 2) {
                MyPurchasedBooksData.Book item = data.get(2);
                Glide.with(PurchasedAdapter.this.context)
                        .load(item.coverImg)
                        .into(iv_book3);
                tv_bookname3.setText(TextUtils.isEmpty(item.bookName) ? "" : item.bookName);
                tv_author3.setText(TextUtils.isEmpty(item.authorPenName) ? "" : item.authorPenName);
                tv_new_price3.setText(item.price + "K币");
                if (item.price != item.originalPrice) {
                    tv_old_price3.setVisibility(View.VISIBLE);
                    tv_old_price3.setText(item.originalPrice + "K币");
                    tv_old_price3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    tv_old_price3.setVisibility(View.GONE);
                }
                ClickThrottles.throttleClick(ll_book_3, view -> {
                    BookDetailActivity.startActivity(
                            context, item.bookId + "", item.bookName,
                            1
                    );
                });
            }
            if (data.size() > 3) {
                MyPurchasedBooksData.Book item = data.get(3);
                Glide.with(PurchasedAdapter.this.context)
                        .load(item.coverImg)
                        .into(iv_book4);
                tv_bookname4.setText(TextUtils.isEmpty(item.bookName) ? "" : item.bookName);
                tv_author4.setText(TextUtils.isEmpty(item.authorPenName) ? "" : item.authorPenName);
                tv_new_price4.setText(item.price + "K币");
                if (item.price != item.originalPrice) {
                    tv_old_price4.setVisibility(View.VISIBLE);
                    tv_old_price4.setText(item.originalPrice + "K币");
                    tv_old_price4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    tv_old_price4.setVisibility(View.GONE);
                }
                ClickThrottles.throttleClick(ll_book_4, view -> {
                    BookDetailActivity.startActivity(
                            context, item.bookId + "", item.bookName,
                            1
                    );
                });
            }

        }
    }

    /**
     * Empty-state row, used for positions 0 and 1 when data.data is null.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_empty_title)
        public TextView mTvTitle;
        @Bind(R.id.tv_empty_des)
        public TextView mTvDes;
        @Bind(R.id.ll_null)
        public View tv_null;
        @Bind(R.id.tv_goto_store)
        public TextView tv_goto_store;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only position 0 makes ll_null visible and makes the description open
         * FinishedBooksActivity; at position 1, ll_null's visibility and any earlier click
         * listener on the description are left as they were.
         */
        public void setData(int position) {
            mTvTitle.setText(position == 0 ? "单本作品" : "订阅作品");
            mTvDes.setText(position == 0 ? "暂无购买书籍,快去订阅吧>>" : "暂无订阅作品");
            if (position == 0) {
                tv_null.setVisibility(View.VISIBLE);
                ClickThrottles.throttleClick(mTvDes, view -> {
                    FinishedBooksActivity.startActivity(context);
                });
            }
        }
    }

    public class ItemPurchaseBooksViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_item_book_face)
        public ImageView iv_item_book_face;
        @Bind(R.id.tv_bookname)
        public TextView tv_bookname;
        @Bind(R.id.tv_author)
        public TextView tv_author;

        public ItemPurchaseBooksViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Loads the cover with the default placeholder and sets name and author as given, without
         * the empty-text checks used in the recommendation slots. A tap on the cover opens the
         * book's detail screen, then reports the click to SensorsDataAutoTrackHelper.
         */
        public void setData(MyPurchasedBooksData.Book data) {
            Glide.with(PurchasedAdapter.this.context)
                    .load(data.coverImg)
                    .placeholder(R.drawable.default_cover)
                    .into(iv_item_book_face);
            tv_bookname.setText(data.bookName);
            tv_author.setText(data.authorPenName);
            iv_item_book_face.setOnClickListener(v -> {
                BookDetailActivity.startActivity(PurchasedAdapter.this.context,
                        data.bookId + "", data.bookName, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

}
