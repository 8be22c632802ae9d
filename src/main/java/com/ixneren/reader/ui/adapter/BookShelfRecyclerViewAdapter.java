/*
 * Shows the user's bookshelf as a vertical list. When mRecommendInfo holds at least one entry,
 * position 0 is a header row with the first recommendation's intro, and every later position is
 * one BookShelf from mList. Because the header shifts positions, getItemCount, getItemViewType and
 * onBindViewHolder all test the same recommendation condition to stay in step. Tapping a book row
 * records trace parameters and analytics and then opens the reader. Long-pressing an online book
 * opens a manage dialog, and each row shows a relative "read" or "added" time built from the
 * book's timestamps.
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
import app.util2.PopupHelper;
import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.UserBookshelfResult;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import test.greenDAO.bean.BookShelf;

public class BookShelfRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's shelf list, read directly by position and count.
     */
    public List<BookShelf> mList;
    /**
     * Null until setRecommentInfo is called. Null and empty both mean there is no header row.
     */
    public List<UserBookshelfResult.RecommendInfoBean> mRecommendInfo;
    public Context context;
    public LayoutInflater mLayoutInflater;
    public RecyclerView mRecyclerView;

    public BookShelfRecyclerViewAdapter(Context context, List<BookShelf> mList, RecyclerView mRecyclerView) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mList = mList;
        this.mRecyclerView = mRecyclerView;
    }


    @Override
    public int getItemCount() {
        int total = mList.size();
        // only the first recommendation is shown, as a single header row
        if (mRecommendInfo != null && mRecommendInfo.size() > 0) {
            total += 1;
        }
        return total;
    }

    /**
     * Type 1 is the header and appears only at position 0 while recommendations exist. Type 2 is
     * every book row.
     */
    @Override
    public int getItemViewType(int position) {
        if (mRecommendInfo != null && mRecommendInfo.size() > 0 && position == 0) {
            return 1;
        }
        return 2;
    }

    /**
     * With a header, adapter positions run one ahead of mList, so position 3 binds mList.get(2).
     * Calling getItemViewType(0) checks whether a header currently exists, whatever position is
     * being bound. The header row receives the whole recommendation list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Item1ViewHolder) {
            int realPosition = position;
            if (getItemViewType(0) == 1) {
                realPosition = position - 1;
            }
            ((Item1ViewHolder) holder).bindData(context, mList.get(realPosition));
        }else if (holder instanceof RecommentViewHolder){
            ((RecommentViewHolder) holder).bindData(context, mRecommendInfo);
        }
    }

    /**
     * Type 1 inflates the header layout, and any other type inflates a book row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1){
            RecommentViewHolder recommentViewHolder = new RecommentViewHolder( mLayoutInflater.inflate(R.layout.bookshelf_recomment_item, parent, false));
            return recommentViewHolder;
        }
        Item1ViewHolder item1ViewHolder = new Item1ViewHolder(mLayoutInflater.inflate(R.layout.bookshelf_list_item, parent, false));
        return item1ViewHolder;
    }

    /**
     * Adding or removing recommendations changes the item count and shifts every book row, so the
     * whole list is refreshed.
     */
    public void setRecommentInfo(List<UserBookshelfResult.RecommendInfoBean> recommentInfo){
        this.mRecommendInfo = recommentInfo;
        notifyDataSetChanged();
    }

    /**
     * Row for one shelf entry. bindData sets all of its content and its click handlers each time
     * the row is bound.
     */
    public class Item1ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_cover)
        public ImageView iv_cover;
        @Bind(R.id.tv_bookname)
        public TextView tv_bookname;
        @Bind(R.id.tv_author)
        public TextView tv_author;
        @Bind(R.id.tv_read_time)
        public TextView tv_read_time;
        @Bind(R.id.tv_progress)
        public TextView tv_progress;
        @Bind(R.id.iv_update)
        public ImageView iv_update;


        public Item1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Context context, BookShelf bookShelf) {
            // On tap, the shared trace map is filled first and then the reader starts. Local books
            // are opened from the BookShelf object itself, and online books by book id, chapter id
            // and saved progress.
            ClickThrottles.throttleClick(itemView, o -> {
                setTraceParamsMap(String.valueOf(bookShelf.getBookid()), bookShelf.getBookname());
                if (bookShelf.getIsLocalBook()) {
                    ReaderMainActivity.startActivity(context, bookShelf);
                } else {
                    ReaderMainActivity.startActivity(itemView.getContext(), bookShelf.getBookid(),
                            bookShelf.getChapterid(), bookShelf.getProgress());
                }
                AnalyticsReporter.getInstance().trackEvent("viewBookshelf", bookShelf);

            });
            // Long presses are throttled to one per 500 ms. Only online books get the manage
            // dialog, and local books ignore the press.
            RxView.longClicks(itemView)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        if (!bookShelf.getIsLocalBook()) {
                            PopupHelper.showManageBookDialog(context, bookShelf);
                        }
                    });
            // Age is measured from the last read time when one is recorded (greater than 0),
            // otherwise from when the book was added. Integer division floors to whole minutes, so
            // 150 seconds gives 2.
            long lastReadTime = bookShelf.getLastReaderTime();
            long addTime = bookShelf.getAddShelfTime();
            long nowTime = System.currentTimeMillis();
            long diffMinutes = 0;
            if (lastReadTime > 0) {
                diffMinutes = (nowTime - lastReadTime) / 1000 / 60;
            } else {
                diffMinutes = (nowTime - addTime) / 1000 / 60;
            }

            // The branches are checked top to bottom and the first matching range wins. 0 minutes
            // is "just now", 1 to 5 name the exact minute, and 6 to 10 give "within ten minutes".
            // Longer ages step through half an hour, an hour, a few hours, a day, two days and a
            // week. Anything else, including a negative difference, gives "long ago". For example,
            // 200 minutes lands in the 180 to 239 branch, "three hours ago".
            StringBuilder builder = new StringBuilder();
            if (diffMinutes == 0) {
                builder.append("刚刚");
            } else if (diffMinutes >= 1 && diffMinutes < 2) {
                builder.append("一分钟前");
            } else if (diffMinutes >= 2 && diffMinutes < 3) {
                builder.append("两分钟前");
            } else if (diffMinutes >= 3 && diffMinutes < 4) {
                builder.append("三分钟前");
            } else if (diffMinutes >= 4 && diffMinutes < 5) {
                builder.append("四分钟前");
            } else if (diffMinutes >= 5 && diffMinutes < 6) {
                builder.append("五分钟前");
            } else if (diffMinutes >= 6 && diffMinutes < 11) {
                builder.append("十分钟内");
            } else if (diffMinutes >= 10 && diffMinutes < 31) {
                builder.append("半小时内");
            } else if (diffMinutes >= 30 && diffMinutes < 60) {
                builder.append("一小时内");
            } else if (diffMinutes >= 60 && diffMinutes < 120) {
                builder.append("一小时前");
            } else if (diffMinutes >= 120 && diffMinutes < 180) {
                builder.append("两小时前");
            } else if (diffMinutes >= 180 && diffMinutes < 240) {
                builder.append("三小时前");
            } else if (diffMinutes >= 240 && diffMinutes < 60 * 24) {
                builder.append("一天内");
            } else if (diffMinutes >= 60 * 24 && diffMinutes < 60 * 24 * 2) {
                builder.append("两天内");
            } else if (diffMinutes >= 60 * 24 * 2 && diffMinutes < 60 * 24 * 7) {
                builder.append("一周内");
            } else {
                builder.append("很久以前");
            }
            // The suffix reads "read" when a last read time exists and "added" otherwise, matching
            // the timestamp chosen above.
            if (lastReadTime > 0) {
                builder.append("读过");
            } else {
                builder.append("加入");
            }

            // A book flagged as updated shows the update badge and puts the newest chapter name
            // where the author would go. When it is not flagged, INVISIBLE hides the badge but
            // keeps its space.
            if (bookShelf.getUpdate()) {
                iv_update.setVisibility(View.VISIBLE);
                tv_author.setText(bookShelf.getLastUpdateChatperName());
            } else {
                iv_update.setVisibility(View.INVISIBLE);
                tv_author.setText(bookShelf.getAuthor());
            }
            tv_read_time.setText(builder.toString());
            tv_progress.setText("进度：" + bookShelf.getLastReadChapteridName());
            tv_bookname.setText(bookShelf.getBookname());
            // The cover loads through Glide with default_cover as the placeholder.
            Glide.with(context)
                    .load(bookShelf.getCover())
                    .placeholder(R.drawable.default_cover).into(iv_cover);
        }
    }

    /**
     * Header row; only the first recommendation in the list is displayed.
     */
    public class RecommentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_message)
        public TextView tv_message;

        public RecommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Context context, List<UserBookshelfResult.RecommendInfoBean> recommendInfo){
            if (recommendInfo != null && recommendInfo.size() > 0){
                UserBookshelfResult.RecommendInfoBean info = recommendInfo.get(0);
                // Newlines are removed so the intro stays on one line. setSelected(true) lets the
                // text scroll if its layout uses marquee ellipsizing.
                String realInfo = info.intro.replaceAll("\n", "");
                tv_message.setText(realInfo);
                tv_message.setSelected(true);
                // A click reports a ButtonClick analytics event and then opens the recommended
                // book's detail page, passing its id as a string.
                ClickThrottles.throttleClick(itemView, o -> {
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shujia", "gonggao"));
                    BookDetailActivity.startActivity(context, info.book_id + "", info.book_name, 1);
                });
            }
        }
    }

    /**
     * Overwrites the shared analytics map with this book's id, name and a Bookshelf source.
     * Clearing first drops any keys left by an earlier caller.
     */
    public void setTraceParamsMap(String bookId, String bookName) {
        AnalyticsReporter.sharedMapFive.clear();
        AnalyticsReporter.sharedMapFive.put("BookID", bookId);
        AnalyticsReporter.sharedMapFive.put("BookName", bookName);
        AnalyticsReporter.sharedMapFive.put("Source", "Bookshelf");
    }
}
