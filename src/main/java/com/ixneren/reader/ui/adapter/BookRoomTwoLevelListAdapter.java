/*
 * Binds a second-level category's book list. Each row shows the cover, the title, a trimmed
 * introduction and a line combining author, category and word count. Tapping a row opens
 * BookDetailActivity and reports a click event with the book's classification ids and its list
 * position.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsReporter;
import app.analytics.BookClickTracker;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.ClickThrottles;
import app.util2.StringUtil2;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.MainActivity;

import java.util.Properties;

public class BookRoomTwoLevelListAdapter extends BaseRecyclerAdapter<Book> {
    public BookRoomTwoLevelListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<Book>(parent, R.layout.item_ellafen_one_book) {
            @Override
            public void setData(Book book) {
                super.setData(book);
                // The author pen name is truncated at 4, then joined to the category name and the
                // formatted word count with "字" appended, and the three parts are separated by " ·
                // ".
                String desp = String.format("%s · %s · %s",
                        StringUtil2.truncateName(book.authorPenName, 4),
                        book.getBookCategory().getName(),
                        StringUtil2.formatWan(book.wordCount) + "字");
                // Stores the row's current adapter position on the book itself, so anything that
                // later reads the book sees where it was shown.
                book.position = getAdapterPosition();

                View vCover = holder.getView(R.id.iv_cover0);
                // The book is stored under ReaderApplication.markViewTagKey, so other code can
                // find it from the cover view without using the untagged tag slot.
                vCover.setTag(ReaderApplication.markViewTagKey, book);

                holder.setImageUrl(R.id.iv_cover0, book.coverImg, R.drawable.default_cover)
                        .setText(R.id.tv_bookname0, book.bookName)
                        .setText(R.id.tv_intro0, book.introduction.trim())
                        .setText(R.id.tv_author0, desp);
                // 青少年模式
                if (MainActivity.getTeenagerMode()) {
                    // Teenager mode hides the whole author line after it has been filled in.
                    holder.setVisible(R.id.tv_author0, View.GONE);
                }

                ClickThrottles.throttleClick(holder.itemView, o -> {
                    // Clears the shared trace map before the detail screen opens, so it carries
                    // none of the previous entries.
                    AnalyticsReporter.sharedMapFour.clear();
                    BookDetailActivity.startActivity(
                            holder.itemView.getContext(), book.id + "", book.bookName, 1);

                    // Reports event H16 with the book id, the three ids of its class, channel and
                    // category, and the row position under the key "postion".
                    Properties properties = new Properties();
                    properties.setProperty("eventid", "H16");
                    properties.setProperty("bookid", book.id + "");
                    properties.setProperty("sort_one", book.getBookClass().id + "");
                    properties.setProperty("sort_two", book.getBookChannel().id + "");
                    properties.setProperty("sort_three", book.getBookCategory().id + "");
                    properties.setProperty("postion", getPosition() + "");
                    AnalyticsReporter.getInstance().trackKvEvent("click", properties);
                    BookClickTracker.trackBookClick(book);
                });
            }
        };
    }
}
