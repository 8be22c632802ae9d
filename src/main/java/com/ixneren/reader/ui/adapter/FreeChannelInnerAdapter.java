/*
 * Shows a list of EllaFenData.Book entries as cover images, with a separate layout and cover
 * loader for audio books. Tapping a cover reports the click and then opens the book. A non-empty
 * target string is handed to TypeParse. Otherwise a positive bookId opens the audio detail or the
 * book detail page. Before the book detail page opens, the shared AnalyticsReporter.sharedMapFour
 * is filled with the book's ID, name and source.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.ImageLoader2;
import app.util2.StringUtil2;
import app.analytics.AnalyticsReporter;
import app.analytics.BookClickTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class FreeChannelInnerAdapter extends RecyclerView.Adapter<FreeChannelInnerAdapter.ViewHolder> {

    /**
     * Kept by reference and may be null; getItemCount then reports 0.
     */
    public List<EllaFenData.Book> mData;
    public Context mContext;

    public FreeChannelInnerAdapter(Context context, List<EllaFenData.Book> list) {
        mData = list;
        mContext = context;
    }

    @Override
    public FreeChannelInnerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType and means the book is audio.
        if (viewType == 1) {
            return new FreeChannelInnerAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_free_channel_audio_inner, parent, false));
        } else {
            return new FreeChannelInnerAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_free_channel_inner, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(FreeChannelInnerAdapter.ViewHolder holder, final int position) {
        EllaFenData.Book book = mData.get(position);
        // Audio and text covers use different placeholders and loader calls, matching their
        // separate layouts.
        if (book.isAudio) {
            ImageLoader2.loadRoundedImageSized(mContext, mData.get(position).coverImg
                    , R.drawable.ic_small_albumimg_default, holder.cover, 4, 100);
        } else {
            ImageLoader2.loadRoundedImage(mContext, mData.get(position).coverImg
                    , R.drawable.default_cover, holder.cover, 4);
        }

        // Stores the book on the cover view under ITEM_TAG_KEY so code that only has the view can
        // find its book.
        holder.cover.setTag(ReaderApplication.ITEM_TAG_KEY, book);
        // The listener reads the list again at click time using the position captured at bind
        // time; position % size keeps the value inside the list, e.g. position 3 of 5 books stays
        // 3.
        holder.cover.setOnClickListener(v -> {
            EllaFenData.Book book1 = mData.get(position);
            book1.rPosition = position % mData.size();
            clickBookItem(book1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;

        public ViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.cover);
        }
    }

    /**
     * Checks run in order and the first match wins, so a name containing both 精选 and 男生 becomes
     * "Selection"; null or unmatched names are returned as is.
     */
    private String getSourceHeader(String source) {
        if (source != null) {
            if (source.contains("精选")) {
                source = "Selection";
            } else if (source.contains("男生")) {
                source = "Boy";
            } else if (source.contains("女生")) {
                source = "Girl";
            } else if (source.contains("免费频道")) {
                source = "Free";
            }
        }
        return source;
    }

    /**
     * A non-empty target takes priority over bookId, and with no target and a bookId of 0 or less
     * nothing opens.
     */
    public void clickBookItem(EllaFenData.Book book) {
        BookClickTracker.trackEllaFenClick(book);
        String sSource = getSourceHeader(book.pageName);

        if (!StringUtil2.isEmpty(book.target)) {
            String target = book.target;
            if (BookRouter.matchBookDetail(target)) {
                // For a book-detail target T, page "女生…" and module "Hot", the result is
                // T?source=Girl_Hot.
                target = target + "?source=" + sSource + "_" + book.moduleName;
            }
            TypeParse.parseTarget(mContext, target);
        } else {
            if (book.bookId > 0) {
                if (book.isAudio) {
                    // The long bookId is narrowed to int for the audio page.
                    AudioDetailActivity.Companion.startActivity(mContext, (int) book.bookId);
                } else {
                    // The shared map is cleared first so keys from an earlier click do not remain.
                    AnalyticsReporter.sharedMapFour.clear();
                    AnalyticsReporter.sharedMapFour.put("BookID", String.valueOf(book.bookId));
                    AnalyticsReporter.sharedMapFour.put("BookName", book.bookName);                    //书籍名称
                    AnalyticsReporter.sharedMapFour.put("Source", sSource + "_" + book.moduleName);                        //书籍来源

                    BookDetailActivity.startActivity(mContext, String.valueOf(book.bookId), book.bookName, 0);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null list gives type 0; otherwise audio books give 1, which
        // onCreateViewHolder uses to pick the layout.
        return mData != null && mData.size() > 0 ? (mData.get(position).isAudio ? 1 : 0) : 0;
    }
}
