/*
 * Renders search results as book rows or single-author rows, choosing the holder from each item's
 * type code. Book rows highlight the search key from SearchActivity.sSearchKey in the title and
 * author, and may show an author header on the first row. Tapping a book either opens its detail
 * page or, when isFromCreatePost is set, posts the book on the EventBus. Author rows open the
 * author's user page. Both holder kinds use getUserBooks to build the line listing an author's
 * works.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ClickThrottles;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.analytics.AnalyticsReporter;
import app.analytics.BookClickTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.support.AddBookFromSearchEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Properties;

import app.text.span.KeywordHighlighter;
import org.greenrobot.eventbus.EventBus;

public class SearchResultListAdapter extends BaseRecyclerAdapter<SearchResult.BookData> {
    /**
     * Set through setFromCreatePost; switches book taps from opening details to posting an
     * AddBookFromSearchEvent, and hides the author header.
     */
    public boolean isFromCreatePost = false;

    public SearchResultListAdapter(Context context) {
        super(context);
    }

    /**
     * Keyword sent with the searchResult analytics event; not assigned in this class and separate
     * from SearchActivity.sSearchKey, which drives highlighting.
     */
    public String searchKey;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE.BOOK:
                return new BookViewHolder(parent, R.layout.item_search_result_author_book);
            case ITEM_TYPE.AUTHOR_ONE:
                return new OneAuthorAdapter(parent, R.layout.item_search_one_author);
            // Only types 0 and 3 get a holder; any other view type returns null.
            default:
                return null;
        }

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        int BOOK = 0;
        int AUTHOR_ONE = 3;
    }


    @Override
    public int getViewType(int position) {
        SearchResult.BookData bookData = getItem(position);
        switch (bookData.type) {
            case 0:
                return ITEM_TYPE.BOOK;
            case 3:
                return ITEM_TYPE.AUTHOR_ONE;
            default:
                // Other type codes fall back to the base adapter's view type.
                return super.getViewType(position);
        }
    }

    public void setFromCreatePost(boolean isFromCreatePost) {
        this.isFromCreatePost = isFromCreatePost;
    }

    public class EmptyAdapter extends BaseViewHolder<SearchResult.BookData> {
        public EmptyAdapter(ViewGroup root, int layoutRes) {
            super(root, layoutRes);
        }
    }

    public class BookViewHolder extends BaseViewHolder<SearchResult.BookData> {
        @Bind(R.id.tv_bookname0)
        public TextView mTvBookName;
        @Bind(R.id.tv_author_name)
        public TextView mTvAuthorName;

        @Bind(R.id.tv_author_des)
        public TextView mTvAuthorDes;

        @Bind(R.id.tv_author0)
        public TextView mTvAuthor;

        public BookViewHolder(ViewGroup root, int layoutRes) {
            super(root, layoutRes);
            // Fills the @Bind fields from itemView before any setData call uses them.
            ButterKnife.bind(this, itemView);
            // Click handlers are installed once per holder and look up the item through
            // getPosition() at tap time, so they follow whatever item the holder was last bound
            // to.
            holder.setOnClickListener(R.id.include_author, v -> {
                UserPageActivity.startActivity(mContext, getItem(getPosition()).authors.id + "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            holder.setOnClickListener(R.id.include_book, v -> {
                SearchResult.BookData item = getItem(getPosition());

                //埋点——点击
                BookClickTracker.trackBookClick(item);

                if (!isFromCreatePost) {
                    // bookSourceMap is static state shared through AnalyticsReporter; clearing it
                    // first keeps keys from an earlier book out of this entry.
                    AnalyticsReporter.bookSourceMap.clear();
                    AnalyticsReporter.bookSourceMap.put("BookID", item.id + "");
                    AnalyticsReporter.bookSourceMap.put("BookName", item.bookName);
                    AnalyticsReporter.bookSourceMap.put("Source", "Search_ResultsPage");
                    BookDetailActivity.startActivity(mContext, item.id + "", item.bookName, 0);
                } else {
                    EventBus.getDefault().post(new AddBookFromSearchEvent(item));
                }

//搜索结果页面_词搜索关联书籍
                Properties properties = new Properties();
                // Two analytics calls follow on every book tap, whichever branch ran above: a
                // key-value G06 event with the global search key and book id, then a searchResult
                // JSON event with this adapter's searchKey, the adapter position and the category
                // id, or 0 when the book has no class.
                properties.setProperty("eventid", "G06");
                properties.setProperty("skey_word", "" + SearchActivity.sSearchKey);
                properties.setProperty("bookid", "" + item.id);
                AnalyticsReporter.getInstance().trackKvEvent("click", properties);

                //埋点数据
                JsonObject data = new JsonObject();
                data.addProperty("keyword", searchKey);
                data.addProperty("click_number", getAdapterPosition());
                data.addProperty("item_name", item.bookName);
                data.addProperty("category", item.getBookClass() == null ? "0" : "" + item.getBookClass().id);
                data.addProperty("item_id", "" + item.id);
                AnalyticsReporter.getInstance().trackEvent("searchResult", data);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        @Override
        public void setData(SearchResult.BookData data) {
            super.setData(data);
            int position = getPosition();
            // The author header appears only on the first row and only when the result carries
            // author data; every other row hides it, since holders are reused.
            if (position == 0 && data.authors != null) {
                holder.setVisible(R.id.include_author, true);
                holder.setVisible(R.id.tv_author_tag, true);
                holder.setCircleImageUrl(R.id.iv_author_avatar, data.authors.coverImg, R.drawable.profile_default_avatar);
                mTvAuthorName.setText(KeywordHighlighter.highlight(data.authors.authorPenName, SearchActivity.sSearchKey));
                mTvAuthorDes.setText(KeywordHighlighter.highlight(getUserBooks(data.authors.myBooks), SearchActivity.sSearchKey));
            } else {
                holder.setVisible(R.id.include_author, false);
            }

            // When picking a book for a post, the header is hidden regardless of position.
            if (isFromCreatePost) {
                holder.setVisible(R.id.include_author, false);
            }

            StringBuilder builder = new StringBuilder();
            String[] keywords = data.keyword;
            // Joins at most three keywords with /: [a,b,c,d] gives a/b/c, [a,b] gives a/b and [a]
            // gives a; a null or empty array leaves the text empty.
            if (keywords != null && keywords.length > 0) {
                for (int i = 0; i < keywords.length && i < 3; i++) {
                    builder.append(keywords[i]);
                    // 最多取3个关键词，以/分隔
                    if (keywords.length >= 3 && i < 2) {
                        builder.append("/");
                    } else if (keywords.length < 3 && i < keywords.length - 1) {
                        builder.append("/");
                    }
                }
            }

            // Writes the row position and page name onto the data object itself before tagging the
            // cover with it, so code reading markViewTagKey sees both.
            data.position = getAdapterPosition();
            data.pageName = "搜索结果页";
            holder.getView(R.id.iv_cover0).setTag( ReaderApplication.markViewTagKey, data);
            holder.setImageUrl(R.id.iv_cover0, data.coverImg, R.drawable.default_cover)
                    .setText(R.id.tv_intro0, Html.fromHtml(data.introduction))
                    .setText(R.id.tv_tag0, data.getBookCategory().getName())
                    .setText(R.id.tv_key_word, Html.fromHtml(builder.toString()));

            mTvBookName.setText(KeywordHighlighter.highlight(data.bookName, SearchActivity.sSearchKey));

            String penName = data.authorPenName;
            // A missing pen name shows 佚名 (anonymous) instead of being passed to the highlighter.
            if (penName == null) {
                mTvAuthor.setText("佚名");
            } else {
                mTvAuthor.setText(KeywordHighlighter.highlight(penName, SearchActivity.sSearchKey));
            }
            // Status id 3 shows 完本 (finished) in grey; any other id shows 连载 (ongoing) in green.
            if (data.getBookStatus().id == 3) {
                holder.setText(R.id.tv_finished, "完本")
                        .setTextColor(R.id.tv_finished, mContext.getResources().getColor(R.color.text_color_99));
            } else {
                holder.setText(R.id.tv_finished, "连载")
                        .setTextColor(R.id.tv_finished, mContext.getResources().getColor(R.color.calnera_green));
            }
        }
    }

    /**
     * Builds 代表作品 (representative works) followed by each title in 《》 separated by 、, e.g. [X, Y]
     * gives 代表作品 《X》、《Y》; substring cuts the trailing separator, and an empty list gives 代表作品 暂无作品
     * (no works yet). myBooks must not be null, as the for-each would throw.
     */
    private String getUserBooks(ArrayList<String> myBooks) {
        StringBuilder books = new StringBuilder();
        for (String myBook : myBooks) {
            books.append("《").append(myBook).append("》").append("、");
        }
        String bookString = books.toString().length() > 0 ? books.substring(0, books.length() - 1) : "暂无作品";
        return String.format("代表作品 %s", bookString);
    }

    public class OneAuthorAdapter extends BaseViewHolder<SearchResult.BookData> {
        @Bind(R.id.tv_author_name)
        public TextView mTvAuthorName;
        @Bind(R.id.tv_author_des)
        public TextView mTvAuthorDes;

        public OneAuthorAdapter(ViewGroup root, int layoutRes) {
            super(root, layoutRes);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(SearchResult.BookData data) {
            // The throttled click is set on every bind and opens the user page for this row's own
            // id, whereas book rows use the nested authors id.
            ClickThrottles.throttleClick(itemView, o -> UserPageActivity.startActivity(mContext, getItem(getPosition()).id + ""));
            holder.setCircleImageUrl(R.id.iv_author_avatar, data.coverImg, R.drawable.profile_default_avatar);
            mTvAuthorName.setText(KeywordHighlighter.highlight(data.authorPenName, SearchActivity.sSearchKey));
            mTvAuthorDes.setText(KeywordHighlighter.highlight(getUserBooks(data.myBooks), SearchActivity.sSearchKey));
        }
    }

}
