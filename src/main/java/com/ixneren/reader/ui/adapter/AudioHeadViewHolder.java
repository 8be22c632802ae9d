/*
 * Binds a channel header of up to four shortcut tiles, each a cover image and a label, from an
 * EllaFenItem and routes taps on them. setData hands the item to bindData. bindData fills each
 * tile from item.lists by index, stamps list positions onto each Book and registers one tap
 * handler per tile. A tap reports analytics and passes that tile's Book to clickBookItem.
 * clickBookItem opens the book's target link, with source parameters added for book-detail links,
 * or else the audio detail screen by id.
 */
package com.ixneren.reader.ui.adapter;

import androidx.annotation.LayoutRes;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ClickThrottles;
import app.util2.StringUtil2;
import app.analytics.BookClickTracker;
import app.analytics.AnalyticsReporter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;

public class AudioHeadViewHolder extends BaseViewHolder<EllaFenData.EllaFenItem> {
    /**
     * Context passed in by the adapter; clickBookItem uses it for navigation, while image loading
     * uses getContext().
     */
    public Context context;
    @Bind(R.id.ll_type)
    public View bookType;
    @Bind(R.id.ll_rank)
    public View rankBook;
    @Bind(R.id.ll_new_audio)
    public View newAudio;
    @Bind(R.id.ll_free_audio)
    public View freeAudio;
    /**
     * Tile slot i uses imageViews[i] and textViews[i], filled from item.lists.get(i), the same
     * indexes 0 to 3 the type, rank, new and free tap handlers read.
     */
    public int[] imageViews = new int[]{R.id.iv_type1, R.id.iv_type2,
            R.id.iv_type3, R.id.iv_type4};
    public int[] textViews = new int[]{R.id.iv_typeName, R.id.iv_rankName,
            R.id.iv_new_audio, R.id.iv_free_audio};
    public AudioHeadViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutId) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself;
        // ButterKnife binding must come after inflation so the @Bind fields resolve against this
        // itemView.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.context=context;
        ButterKnife.bind(this, itemView);
    }

    // 记录列表点击位置
    private void bindBookPosition(EllaFenData.Book book, int rPosition, int cPosition) {
        // The row position is always replaced, but the column is written only while it is not
        // positive, so a book first stamped at column 2 keeps 2 on later binds.
        book.rPosition = rPosition;
        if (book.cPosition <= 0) {
            book.cPosition = cPosition;
        }
    }

    /**
     * Keywords are tested in the order written and the first match picks the label; a name
     * matching none is returned unchanged, and null stays null.
     */
    private String getSourceHeader(EllaFenData.Book book) {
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

    public void bindData(final EllaFenData.EllaFenItem item) {
        if (item != null && item.lists != null) {
            int length = item.lists.size();
            // Only four slots exist, so a list of 6 binds indexes 0 to 3, and a list of 2 binds 0
            // and 1 and leaves slots 2 and 3 untouched.
            if (length > 4) {
                length = 4;
            }
            for (int i = 0; i < length; i++) {
                Glide.with(getContext())
                        .load(item.lists.get(i).cover17k)
                        .into((ImageView) getView(imageViews[i]));
                holder.setText(textViews[i], item.lists.get(i).name);
                bindBookPosition(item.lists.get(i), getAdapterPosition(), i);
            }
        // Each tile reads its entry by fixed index at tap time and ignores the tap when that
        // entry is missing.
        ClickThrottles.throttleClick(bookType, (v) -> {
            // Each handler reports twice: a ButtonClick event with the tile's name, and a button
            // click on albumchannel_page labelled classify, ranking, update or free.
            if (item.lists.size() <= 0) return;
            clickBookItem(item.lists.get(0));
            AnalyticsReporter.getInstance().trackEvent("ButtonClick",new ButtonClickEvent("听书", item.lists.get(0).name));
            AnalyticsReporter.reportButtonClick("albumchannel_page", "classify");
        });

        ClickThrottles.throttleClick(rankBook, (v) -> {
            if (item.lists.size() <= 1) return;
            clickBookItem(item.lists.get(1));
            AnalyticsReporter.getInstance().trackEvent("ButtonClick",new ButtonClickEvent("听书", item.lists.get(1).name));
            AnalyticsReporter.reportButtonClick("albumchannel_page", "ranking");
        });
        ClickThrottles.throttleClick(newAudio, (v) -> {
            if (item.lists.size() <= 2) return;
            clickBookItem(item.lists.get(2));
            AnalyticsReporter.getInstance().trackEvent("ButtonClick",new ButtonClickEvent("听书", item.lists.get(2).name));
            AnalyticsReporter.reportButtonClick("albumchannel_page", "update");
        });

        ClickThrottles.throttleClick(freeAudio, (v) -> {
            if (item.lists.size() <= 3) return;
            clickBookItem(item.lists.get(3));
            AnalyticsReporter.getInstance().trackEvent("ButtonClick",new ButtonClickEvent("听书", item.lists.get(3).name));
            AnalyticsReporter.reportButtonClick("albumchannel_page", "free");
        });
        }
    }
    /**
     * Example: target T, header Audio, module M and item_type X become
     * T?source=Audio_M&item_type=X for a book-detail link, which TypeParse then resolves; with no
     * target, only a positive bookId opens the detail screen.
     */
    public void clickBookItem(EllaFenData.Book book) {
        BookClickTracker.trackEllaFenClick(book);

        final String source = getSourceHeader(book);
        if (!StringUtil2.isEmpty(book.target)) {
            String tergetStr = book.target;
            // 批量添加source参数
            if (BookRouter.matchBookDetail(tergetStr)) {
                tergetStr = tergetStr + "?source=" + source + "_" + book.moduleName;
                if (!TextUtils.isEmpty(book.item_type)) {
                    tergetStr += "&item_type=" + book.item_type;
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
        bindData(item);
    }
}
