/*
 * Binds hot-book recommendations for the search page, one row per item in lists, using an album or
 * book layout chosen once at construction by isAlbum. setLists stores both the data and a Context,
 * and that Context is later used for image loading and click routing, so setLists must run before
 * rows are bound. Each bind fills the title, intro and cover and installs a click handler that
 * opens the item's target route and records analytics. The handler picks audio or book tracking by
 * the item's own isAlbum flag, not the adapter's.
 */
package com.ixneren.reader.ui.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.ImageLoader2;
import app.analytics.BookClickTracker;
import app.analytics.EventTracer;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.HotSearchResult;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SearchHotBookAdapter extends RecyclerView.Adapter<SearchHotBookAdapter.HotBookHolder> {
    /**
     * Selects the row layout in onCreateViewHolder only; per-row behaviour in bind reads each
     * item's isAlbum instead.
     */
    public boolean isAlbum = false;
    public Context context;

    public SearchHotBookAdapter(boolean isAlbum) {
        this.isAlbum = isAlbum;
    }

    public List<HotSearchResult.SearchDetailData> lists;

    @Override
    public int getItemCount() {
        // A null list, as before the first setLists call, yields zero rows.
        if(lists != null){
            return lists.size();
        }else {
            return 0;
        }
    }

    public List<HotSearchResult.SearchDetailData> getLists() {
        return lists;
    }

    public void setLists(Context context, List<HotSearchResult.SearchDetailData> lists) {
        this.context = context;
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull HotBookHolder holder, int position) {
        holder.bind(lists.get(position));
    }

    @Override
    public HotBookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(isAlbum){
            return new HotBookHolder(parent,R.layout.item_search_hot_album);
        }else {
            return new HotBookHolder(parent,R.layout.item_search_hot_book);
        }
    }

    public class HotBookHolder extends RecyclerView.ViewHolder{
        public ImageView iv_cover0;
        public TextView tv_bookname0;
        public TextView tv_intro0;

        public HotBookHolder(ViewGroup parent,int layout) {
            // Inflated with attachToRoot false so RecyclerView can attach the row itself.
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));

            iv_cover0 = (ImageView) itemView.findViewById(R.id.iv_cover0);
            tv_bookname0 = (TextView) itemView.findViewById(R.id.tv_bookname0);
            tv_intro0 = (TextView) itemView.findViewById(R.id.tv_intro0);
        }

        /**
         * Rebinds the row for one item; the click listener is replaced on each call so it always
         * acts on the item now shown.
         */
        public void bind(final HotSearchResult.SearchDetailData searchDetailData){
//点击跳转逻辑，解析target字符串
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String uri = searchDetailData.target;
                    // Book-detail routes get a source query appended, e.g. a target T becomes
                    // T?source=Search_热门书籍; other targets are passed on unchanged.
                    if (BookRouter.matchBookDetail(uri)){
                        uri = uri+"?source=Search_热门书籍";
                    }
                    // TypeParse resolves the route string using the Context stored by setLists.
                    TypeParse.parseTarget(context, uri);
                    //埋点--搜索页面热门推荐图书点击

                    if(searchDetailData.isAlbum) {
                        //埋点--搜索页面-听书-搜索页面热门推荐图书点击
                        BookClickTracker.trackBookEvent("click_audio", "搜索页面-听书", "发现好书", searchDetailData.bookId, searchDetailData.bookName);
                    }else {
                        //埋点--搜索页面-电子书-搜索页面热门推荐图书点击
                        BookClickTracker.trackAudioEvent("click_book", "搜索页面-电子书","发现好书", searchDetailData.bookId, searchDetailData.bookName);
                        // Book clicks are also recorded with the item's recCode; album clicks get
                        // only the single tracker call above.
                        EventTracer.recordBookClick(searchDetailData.bookId, searchDetailData.recCode, "搜索页面-电子书");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Attaches the item to the cover under ReaderApplication.markViewTagKey, so code that
            // reads that tag can find which item the view shows.
            iv_cover0.setTag(ReaderApplication.markViewTagKey, searchDetailData);
            tv_bookname0.setText(searchDetailData.bookName);
            // Intro is pen name and category joined by a middle dot, e.g. A·B, with 集 appended for
            // albums, giving A·B集.
            String intro = searchDetailData.authorPenName+"·"+searchDetailData.categoryName;
            if(searchDetailData.isAlbum){
                intro += "集";
                // Albums and books use different loaders and placeholder images.
                ImageLoader2.loadAlbumCover(context, searchDetailData.coverImg, R.drawable.ic_small_albumimg_default, iv_cover0, 4, 100);
            }else{
                ImageLoader2.loadBookCover(context, searchDetailData.coverImg, R.drawable.default_cover, iv_cover0, 4,48,63);
            }
            tv_intro0.setText(intro);
        }
    }
}
