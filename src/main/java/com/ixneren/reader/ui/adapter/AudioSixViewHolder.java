/*
 * Shows a titled module of six audio books in six fixed slots, or a 404 placeholder when the
 * module has fewer than six entries. setData calls bindData. bindData switches between the slot
 * group and the placeholder, sets the title and the optional more link, then calls changeData to
 * fill the slots from item.lists starting at the offset start. Each slot tap goes to
 * clickBookItem, which opens the book's target link or, lacking one, the audio detail screen by
 * id.
 */
package com.ixneren.reader.ui.adapter;

import androidx.annotation.LayoutRes;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.util2.ClickThrottles;
import app.util2.StringUtil2;
import app.analytics.BookClickTracker;
import app.analytics.AnalyticsReporter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.model.EllaFenData.Book;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;

import java.util.List;

public class AudioSixViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
    public Context context;
    public TextView tvMore;
    public TextView tvTitle;
    public ViewGroup llBook1;
    public ViewGroup llBook2;
    public ViewGroup llBook3;
    public ViewGroup llBook4;
    public ViewGroup llBook5;
    public ViewGroup llBook6;
    /**
     * Constraint-layout Group, so a single visibility call shows or hides all slot views together.
     */
    public Group group;

    /**
     * Index in item.lists of the book in the first slot; the slots show start to start+5.
     */
    public int start = 0;

    public List<Long> random;

    public AudioSixViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.context=context;
        tvMore = itemView.findViewById(R.id.tv_more);
        tvTitle = itemView.findViewById(R.id.tv_title);
        llBook1 = itemView.findViewById(R.id.cl_book1);
        llBook2 = itemView.findViewById(R.id.cl_book2);
        llBook3 = itemView.findViewById(R.id.cl_book3);
        llBook4 = itemView.findViewById(R.id.cl_book4);
        llBook5 = itemView.findViewById(R.id.cl_book5);
        llBook6 = itemView.findViewById(R.id.cl_book6);
        group = itemView.findViewById(R.id.group);
    }

    // 记录列表点击位置
    private void bindBookPosition(Book book, int rPosition, int cPosition) {
        // The row position is always replaced, but a positive column index is kept, so only a
        // column of 0 or less is overwritten.
        book.rPosition = rPosition;
        if (book.cPosition <= 0) {
            book.cPosition = cPosition;
        }
    }

    /**
     * The first keyword that matches, in the order written, picks the label; unmatched names pass
     * through unchanged, and null stays null.
     */
    private String getSourceHeader(Book book) {
        String pageName =book.pageName;
        if (pageName != null) {
            if (pageName.contains("精选")) {
                pageName = "Selection";
            } else if (pageName.contains("男生")) {
                pageName = "Boy";
            } else if (pageName.contains("女生")) {
                pageName = "Girl";
            } else if (pageName.contains("免费频道")) {
                pageName = "Free";
            } else if(pageName.contains("听书")){
                pageName = "Audio";
            }
        }
        return pageName;
    }

    public void bindData(Context context, final EllaFenData.EllaFenItem item) {
        // changeData reads six consecutive books, so with 5 entries the group is hidden and the
        // method returns before the title, more link or slots are bound.
        if (item.lists.size() < 6) {
            group.setVisibility(View.GONE);
            if (itemView.findViewById(R.id.tv_no_data) == null) {
                // The placeholder takes the id tv_no_data so the lookup above finds it on later
                // binds and it is added only once per row view.
                View view = View.inflate(context, R.layout.layout_404, null);
                view.setId(R.id.tv_no_data);
                ((ViewGroup) itemView).addView(view);
            }
            return;
        } else {
            group.setVisibility(View.VISIBLE);
            // With six or more entries, a placeholder left on this recycled row by an earlier
            // short bind is removed.
            View inflate = itemView.findViewById(R.id.tv_no_data);
            if (inflate != null) {
                ((ViewGroup) itemView).removeView(inflate);
            }
        }

        tvTitle.setText(item.title);
        // The more link is shown only when the module has a target, and a tap on it opens that
        // target through TypeParse.
        if (TextUtils.isEmpty(item.target)) {
            tvMore.setVisibility(View.GONE);
        } else {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(context.getResources().getString(R.string.more));
        }
        ClickThrottles.throttleClick(tvMore, (v) -> {
            TypeParse.parseTarget(mContext, item.target);
		});
        changeData(item);
    }

    public void changeData(EllaFenData.EllaFenItem item) {
        // Example: with 8 books, start 2 gives 2+6=8, not above 8, so the slots show books 2 to 7;
        // start 3 gives 9, so start resets and the slots show books 0 to 5.
        if (start + 6 > item.lists.size()) {
            start = 0;
        }
        Book book = item.lists.get(start);
        // Each slot marks its book as audio, stamps the row and list index, sets name, recorder
        // and square cover, tags the cover view with the book and binds the slot tap; the five
        // slots below repeat these steps.
        book.isAudio = true;
        bindBookPosition(book, getAdapterPosition(), start);
        holder.setText(R.id.tv_bookname1, book.bookName)
                .setText(R.id.tv_author1, book.albumRecorderName)
                .setImageUrlAudioSquare(R.id.iv_cover1, book.coverImg, R.drawable.ic_small_albumimg_default, 99);
        holder.getView(R.id.iv_cover1).setTag(book);
        // The lambda captures this Book, so a tap opens the book shown when the slot was last
        // bound.
        ClickThrottles.throttleClick(llBook1, (v) -> {
            clickBookItem(book);
        });

        Book book1 = item.lists.get(start + 1);
        book1.isAudio = true;
        bindBookPosition(book1, getAdapterPosition(), start + 1);
        holder.setText(R.id.tv_bookname2, book1.bookName)
                .setText(R.id.tv_author2, book1.albumRecorderName)
                .setImageUrlAudioSquare(R.id.iv_cover2, book1.coverImg, R.drawable.ic_small_albumimg_default, 99);
        holder.getView(R.id.iv_cover2).setTag(book1);
        ClickThrottles.throttleClick(llBook2, (v) -> {
            clickBookItem(book1);
        });

        Book book2 = item.lists.get(start + 2);
        book2.isAudio = true;
        bindBookPosition(book2, getAdapterPosition(), start + 2);
        holder.setText(R.id.tv_bookname3, book2.bookName)
                .setText(R.id.tv_author3, book2.albumRecorderName)
                .setImageUrlAudioSquare(R.id.iv_cover3, book2.coverImg, R.drawable.ic_small_albumimg_default, 99);
        holder.getView(R.id.iv_cover3).setTag(book2);
        ClickThrottles.throttleClick(llBook3, (v) -> {
            clickBookItem(book2);
        });

        Book book3 = item.lists.get(start + 3);
        book3.isAudio = true;
        bindBookPosition(book3, getAdapterPosition(), start + 3);
        holder.setText(R.id.tv_bookname4, book3.bookName)
                .setText(R.id.tv_author4, book3.albumRecorderName)
                .setImageUrlAudioSquare(R.id.iv_cover4, book3.coverImg, R.drawable.ic_small_albumimg_default, 99);
        holder.getView(R.id.iv_cover4).setTag(book3);
        ClickThrottles.throttleClick(llBook4, (v) -> {
            clickBookItem(book3);
        });

        Book book4 = item.lists.get(start + 4);
        book4.isAudio = true;
        bindBookPosition(book4, getAdapterPosition(), start + 4);
        holder.setText(R.id.tv_bookname5, book4.bookName)
                .setText(R.id.tv_author5, book4.albumRecorderName)
                .setImageUrlAudioSquare(R.id.iv_cover5, book4.coverImg, R.drawable.ic_small_albumimg_default, 99);
        holder.getView(R.id.iv_cover5).setTag(book4);
        ClickThrottles.throttleClick(llBook5, (v) -> {
            clickBookItem(book4);
        });

        Book book5 = item.lists.get(start + 5);
        book5.isAudio = true;
        bindBookPosition(book5, getAdapterPosition(), start + 5);
        holder.setText(R.id.tv_bookname6, book5.bookName)
                .setText(R.id.tv_author6, book5.albumRecorderName)
                .setImageUrlAudioSquare(R.id.iv_cover6, book5.coverImg, R.drawable.ic_small_albumimg_default, 99);
        holder.getView(R.id.iv_cover6).setTag(book5);
        ClickThrottles.throttleClick(llBook6, (v) -> {
            clickBookItem(book5);
        });
    }

    /**
     * Book-detail targets get ?source=<header>_<module> and, when present, &item_type=; any other
     * target is passed on as it is; with no target, only a positive bookId opens the audio detail
     * screen.
     */
    public void clickBookItem(Book book) {
        BookClickTracker.trackEllaFenClick(book);

        final String source = getSourceHeader(book);
        if (!StringUtil2.isEmpty(book.target)) {
            String tergetStr = book.target;
            // 批量添加source参数
            if (BookRouter.matchBookDetail(tergetStr)) {
                tergetStr = tergetStr + "?source=" + source + "_" + book.moduleName;
                if (!TextUtils.isEmpty(book.item_type)) {
                    tergetStr += "&item_type=" + book.item_type;
                    // This method writes the shared itemType only for a book-detail target that
                    // has an item type; other taps leave it unchanged here.
                    AnalyticsReporter.getInstance().itemType = book.item_type;
                }
            }
            TypeParse.parseTarget(context, tergetStr);
        } else {
            if (book.bookId > 0) {
                AudioDetailActivity.Companion.startActivity(context, (int) book.bookId);

            }
        }
    }

    @Override
    public void setData(EllaFenData.EllaFenItem item) {
        super.setData(item);
        // Binds with the holder's own context; the constructor's context is kept for navigation in
        // clickBookItem.
        bindData(getContext(), item);
    }
}
