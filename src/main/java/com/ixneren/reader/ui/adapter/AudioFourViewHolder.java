/*
 * Fills one row of four audio albums taken from an EllaFenData item's book list, starting at the
 * start index. setData sets the row title, then goes through bindData to changeData. changeData
 * reads four consecutive books, marks them as audio, records their row and column positions, and
 * binds covers and text. The first book gets a richer author line and a plain click listener; the
 * other three get throttled clicks. Any click goes through clickBookItem, which tracks it and then
 * routes to the book's target or opens the audio detail screen by id.
 */
package com.ixneren.reader.ui.adapter;

import androidx.annotation.LayoutRes;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ClickThrottles;
import app.util2.StringUtil2;
import app.analytics.BookClickTracker;
import app.analytics.AnalyticsReporter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AudioFourViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
    @Bind(R.id.cl_book1)
    public ViewGroup cl_book1;
    @Bind(R.id.cl_book2)
    public ViewGroup cl_book2;
    @Bind(R.id.cl_book3)
    public ViewGroup cl_book3;
    /**
     * Index of the first of the four books read from item.lists. changeData reads start through
     * start + 3, so the list needs at least start + 4 entries or List.get throws.
     */
    public int start = 0;
    /**
     * Context used for drawables and navigation. It is kept apart from the inflation context,
     * which comes from the parent view.
     */
    public Context context;

    /**
     * Inflates the layout from the parent's context with attachToRoot false, as RecyclerView
     * requires, then binds the annotated container views.
     */
    public AudioFourViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(EllaFenData.EllaFenItem item) {
        super.setData(item);
        holder.setText(R.id.tv_title, item.title);
        bindData(item);
    }

    public void bindData(EllaFenData.EllaFenItem item) {
        changeData(item);
    }

    /**
     * The book's rPosition gets the holder's adapter position. cPosition gets the book's index in
     * the list only when it is not already positive: a book already at cPosition 5 keeps 5, while
     * one at 0 takes its new index.
     */
    private void bindBookPosition(EllaFenData.Book book, int bPosition, int rPosition) {
        book.rPosition = bPosition;
        if (book.cPosition <= 0)
            book.cPosition = rPosition;
    }


    public void changeData(EllaFenData.EllaFenItem item) {
        final EllaFenData.Book b0 = item.lists.get(start);
        b0.isAudio = true;
        bindBookPosition(b0, getAdapterPosition(), start);
        // The book object is stored on its cover view as the view's tag, and the same is done for
        // each of the four covers.
        holder.getView(R.id.iv_cover0).setTag(b0);
        TextView tv_author0 = (TextView) holder.getView(R.id.tv_author0);

        // The author line is either "recorder·category·N集", with the recorder name cut to 6
        // characters by truncate, or "category·N集". The icon is cleared in the second branch so a
        // recycled view does not keep the author icon.
        if (b0.isShowRecorderName()) {
            tv_author0.setText(String.format("%s·%s·%s集", StringUtil2.truncate(b0.albumRecorderName, 6), b0.getBookCategory().getName(), b0.count));
            tv_author0.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_book_author), null, null, null);
        } else {
            tv_author0.setText(String.format("%s·%s集", b0.getBookCategory().getName(), b0.count));
            tv_author0.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        holder.setText(R.id.tv_intro0, b0.introduction == null ? "" : b0.introduction.trim()).setImageUrlAudioSquare(R.id.iv_cover0, b0.coverImg, R.drawable.ic_small_albumimg_default, 99).setOnClickListener(R.id.cl_book0,
                view -> {
                    clickBookItem(b0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }).setText(R.id.tv_bookname0, b0.bookName);
        // Books 1 to 3 show only the cover, recorder name and title. Their containers use
        // throttled clicks, while book 0 uses a plain listener that also reports to Sensors
        // tracking.
        final EllaFenData.Book b1 = item.lists.get(start + 1);
        b1.isAudio = true;
        bindBookPosition(b1, getAdapterPosition(), start + 1);
        holder.getView(R.id.iv_cover1).setTag(b1);
        holder.setImageUrlAudioSquare(R.id.iv_cover1, b1.coverImg, R.drawable.ic_small_albumimg_default, 99)
                .setText(R.id.tv_author1, b1.albumRecorderName)
                .setText(R.id.tv_bookname1, b1.bookName);
        ClickThrottles.throttleClick(cl_book1, view -> clickBookItem(b1));

        final EllaFenData.Book b2 = item.lists.get(start + 2);
        b2.isAudio = true;
        bindBookPosition(b2, getAdapterPosition(), start + 2);
        holder.getView(R.id.iv_cover2).setTag(b2);
        holder.setImageUrlAudioSquare(R.id.iv_cover2, b2.coverImg, R.drawable.ic_small_albumimg_default, 99).setText(R.id.tv_author2, b2.albumRecorderName)
                .setText(R.id.tv_bookname2, b2.bookName);
        ClickThrottles.throttleClick(cl_book2, view -> clickBookItem(b2));

        final EllaFenData.Book b3 = item.lists.get(start + 3);
        b3.isAudio = true;
        bindBookPosition(b3, getAdapterPosition(), start + 3);
        holder.getView(R.id.iv_cover3).setTag(b3);
        holder.setImageUrlAudioSquare(R.id.iv_cover3, b3.coverImg, R.drawable.ic_small_albumimg_default, 99).setText(R.id.tv_author3, b3.albumRecorderName)
                .setText(R.id.tv_bookname3, b3.bookName);
        ClickThrottles.throttleClick(cl_book3, view -> clickBookItem(b3));

    }

    /**
     * Maps the page name to an English source label by the first keyword found, checked in this
     * order: 精选, 男生, 女生, 免费频道, 听书. A page named "男生频道" gives "Boy". A name with no keyword is
     * returned as is, and null stays null.
     */
    private String getSourceHeader(EllaFenData.Book book) {
        String sourceHeader = book.pageName;
        if (sourceHeader != null) {
            if (sourceHeader.contains("精选")) sourceHeader = "Selection";
            else if (sourceHeader.contains("男生")) sourceHeader = "Boy";
            else if (sourceHeader.contains("女生")) sourceHeader = "Girl";
            else if (sourceHeader.contains("免费频道")) sourceHeader = "Free";
            else if (sourceHeader.contains("听书")) sourceHeader = "Audio";
        }
        return sourceHeader;
    }

    /**
     * The click is tracked before navigating, in both branches. A non-empty target always wins
     * over bookId. Without a target, only a positive bookId opens the detail screen, and it is
     * passed as an int.
     */
    public void clickBookItem(EllaFenData.Book book) {
        BookClickTracker.trackEllaFenClick(book);
        String sourceHeader = getSourceHeader(book);
        if (!StringUtil2.isEmpty(book.target)) {
            String target = book.target;
            // Only book-detail targets get query parameters. With label "Boy" and module "hot",
            // the target gains "?source=Boy_hot", and then "&item_type=..." when item_type is set.
            if (BookRouter.matchBookDetail(target)) {
                target += "?source=" + sourceHeader + "_" + book.moduleName;
                if (!TextUtils.isEmpty(book.item_type)) {
                    target += "&item_type=" + book.item_type;
                    AnalyticsReporter.getInstance();
                    // The item type is also kept in the static AnalyticsReporter.sharedItemType,
                    // where it stays until something overwrites it.
                    AnalyticsReporter.sharedItemType = book.item_type;
                }
            }
            TypeParse.parseTarget(context, target);
        } else {
            if (book.bookId > 0) {
                AudioDetailActivity.Companion.startActivity(context, ((int) book.bookId));
            }
        }
    }
}
