/*
 * Feeds a horizontal strip of books, showing each book's cover, name and author in an item of
 * fixed size. The constructor works out one width and one height from the screen size. Every
 * holder sets them as its root layout params when it is created. onBindViewHolder passes the book
 * at the position to the holder's setData, which loads the cover and makes a tap open
 * BookDetailActivity.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.DensityUtils;
import app.util2.ScreenUtils;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class PurchasedBookItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater mLayoutInflater;
    public final Context context;
    /**
     * Stored as given, not copied, and must be non-null: getItemCount calls size() on it directly.
     */
    public final List<MyPurchasedBooksData.Book> data;
    public int mItemWidth;
    public int mItemHeight;

    public PurchasedBookItemAdapter(Context context, List<MyPurchasedBooksData.Book> data) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
        // about 4.2 items fit across the screen width
        this.mItemWidth = (int) ((ScreenUtils.getScreenWidth(context) - DensityUtils.dipToPx(context, 30.0F)) / 4.2);
        // Fixed height: 140 dp is 420 px at density 3.
        this.mItemHeight = DensityUtils.dipToPx(context, 140.0F);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder returns no other holder type.
        ItemPurchaseBooksViewHolder bookHolder = (ItemPurchaseBooksViewHolder) holder;
        bookHolder.setData(data.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemPurchaseBooksViewHolder(mLayoutInflater.inflate(R.layout.item_purchased_book_purchased, parent, false));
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
            // Replaces the root's layout params from the inflated XML with the computed width and
            // height, so every item is the same size.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(mItemWidth, mItemHeight));
        }

        public void setData(MyPurchasedBooksData.Book data) {
            Glide.with(PurchasedBookItemAdapter.this.context)
                    .load(data.coverImg)
                    .placeholder(R.drawable.default_cover)
                    .into(iv_item_book_face);
            tv_bookname.setText(data.bookName);
            tv_author.setText(data.authorPenName);
            // Only a tap on the cover opens the detail screen, not a tap on the whole item; the id
            // is made a string by concatenation, and the click is then reported to Sensors
            // tracking.
            iv_item_book_face.setOnClickListener(v -> {
                BookDetailActivity.startActivity(context,
                        data.bookId + "", data.bookName, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
