/*
 * Shows a list of Book items, each as a rounded cover with its title, and opens the book's detail
 * page on tap. setData supplies the list by swapping the reference and redrawing. getItemCount
 * reads mBooks directly, so setData has to run before the RecyclerView asks for a count.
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

import app.analytics.AnalyticsReporter;
import app.util2.ClickThrottles;
import app.util2.ImageLoader2;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.ui.activity.BookDetailActivity;

import java.util.List;

public class BooksAdapter extends RecyclerView.Adapter<BooksAdapter.RelatedBooksViewHolder> {

    public Context mContext;
    public List<Book> mBooks;

    public BooksAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mBooks.size();
    }

    /**
     * Keeps the caller's list reference as is and refreshes every row.
     */
    public void setData(List<Book> data) {
        mBooks = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RelatedBooksViewHolder holder, int position) {
        holder.setData(mBooks.get(position));
    }

    @Override
    public BooksAdapter.RelatedBooksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_forum_relatedwork_onbook, parent, false);
        RelatedBooksViewHolder holder = new RelatedBooksViewHolder(rootView);
        return holder;
    }

    public class RelatedBooksViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_book_cover)
        public ImageView ivBookCover;
        @Bind(R.id.tv_book_name)
        public TextView tvBookName;

        public RelatedBooksViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The cover is drawn with a corner radius of 4 and default_cover as the placeholder. The
         * click handler is set on each bind, so it always refers to the book currently shown.
         */
        public void setData(Book book) {
            ImageLoader2.loadRoundedImage(mContext, book.coverImg, R.drawable.default_cover, ivBookCover, 4);
            tvBookName.setText(book.bookName);
            ClickThrottles.throttleClick(itemView, o -> {
                // Before the detail screen opens, the shared analytics map is cleared and refilled
                // with this book's id, its name and a User_Page_Relative source.
                AnalyticsReporter.sharedMapFour.clear();
                AnalyticsReporter.sharedMapFour.put("BookID", book.bookId + "");
                AnalyticsReporter.sharedMapFour.put("BookName", book.bookName);
                AnalyticsReporter.sharedMapFour.put("Source", "User_Page_Relative");
                BookDetailActivity.startActivity(mContext, book.bookId + "", book.bookName, 1);
            });
        }
    }
}
