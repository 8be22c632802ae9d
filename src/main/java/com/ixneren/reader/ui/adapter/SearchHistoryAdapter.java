/*
 * Shows saved search keywords in a list that stays collapsed to four rows until the user expands
 * it, with the last visible row turned into an action row. getItemCount and onBindViewHolder both
 * branch on the size of searchHistories and on mShowAllData, so the row count and the label chosen
 * for each position must stay in step. Taps are resolved in the item click handler. The collapsed
 * action row sets mShowAllData, the expanded action row wipes stored history through the greenDAO
 * session, and other rows pass their key to searchClickListener. setData, setOnDeleteListener and
 * setOnItemClickListener must all be called before rows are tapped, since the handlers call both
 * listeners without null checks.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.SearchAutoCmpData;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import test.greenDAO.bean.SearchHistory;

@Deprecated
public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes for onCreateViewHolder; getItemViewType returns TYPE_BODY for every
     * position.
     */
    public final int TYPE_TITLE = 0;
    public final int TYPE_BODY = 1;
    /**
     * Rows shown while collapsed, counting the action row: with four or more entries only three
     * keys plus the action row appear.
     */
    public final int LIMIT_COUNT = 4;
    /**
     * Holds the list passed to setData itself, not a copy, so the clear() during a full wipe also
     * empties the caller's list.
     */
    public List<SearchAutoCmpData.SearchTipData> searchHistories = new ArrayList<>();
    public Context mContext;
    public OnDeleteListener mOnDeleteListener;
    /**
     * Switched to true by tapping the collapsed action row; no code in this class sets it back to
     * false.
     */
    public boolean mShowAllData;

    public SearchHistoryAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // Example: 2 entries give 2 rows and 3 entries give 3 rows, with no action row.
        if (searchHistories.size() < LIMIT_COUNT) {  //搜索结果不足4条
            return searchHistories.size();
        } else if (mShowAllData) {
            return searchHistories.size() + 1;
        } else if (searchHistories.size() < LIMIT_COUNT) {
            return searchHistories.size() + 1;
        } else {
            // Collapsed with four or more entries: 3 keys and the expand row at position 3, so
            // entries from index 3 on stay hidden.
            return LIMIT_COUNT;//不是全部则取4条
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_BODY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                View headView = View.inflate(mContext, R.layout.layout_search_history_title, null);
                return new TitleViewHolder(headView);
            case TYPE_BODY:
            default:
                View bodyView = View.inflate(mContext, R.layout.search_history_item, null);
                return new SearchHistoryViewHolder(bodyView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Nothing to bind when the list is empty; getItemCount also returns 0 in that case.
        if (searchHistories.size() == 0) return;
        boolean showDivider = false;
        if ( viewHolder instanceof SearchHistoryViewHolder) {
            final SearchHistoryViewHolder holder = (SearchHistoryViewHolder) viewHolder;
            if(searchHistories.size() < 3){//搜索结果小于3，直接显示
                holder.mTvSearchInfo.setText(searchHistories.get(position).key);
                showDivider = false;
            }else{
                if(!mShowAllData){
                    if(searchHistories.size() < LIMIT_COUNT){//不够4条，直接显示整个列表，不需要全部搜索按钮
                        if(position == searchHistories.size()){
                            holder.mTvSearchInfo.setText("清除搜索记录");
                            showDivider = true;
                        }else{
                            holder.mTvSearchInfo.setText(searchHistories.get(position).key);
                            showDivider = false;
                        }
                    }else {
                        // Position 3 is the last collapsed row and shows the expand label (全部搜索历史,
                        // all search history) instead of the fourth key.
                        if(position == LIMIT_COUNT-1 ){
                            holder.mTvSearchInfo.setText("全部搜索历史");
                            showDivider = true;
                        }else{
                            holder.mTvSearchInfo.setText(searchHistories.get(position).key);
                            showDivider = false;
                        }
                    }
                }else{
                    // Expanded: the row one past the last index is the clear-history label, e.g.
                    // position 5 when there are 5 entries.
                    if(position == searchHistories.size() ){
                        holder.mTvSearchInfo.setText("清除搜索记录");
                        showDivider = true;
                    }else{
                        holder.mTvSearchInfo.setText(searchHistories.get(position).key);
                        showDivider = false;
                    }
                }
            }
            // showDivider marks an action row, drawn as grey centred text with the delete icon,
            // search icon and divider hidden; key rows restore all three and left alignment
            // because RecyclerView reuses holders.
            if (showDivider) {
                holder.mTvSearchInfo.setTextColor(mContext.getResources().getColor(R.color.text_color_99));
                holder.mTvSearchInfo.setGravity(Gravity.CENTER);
                holder.mIvDelete.setVisibility(View.GONE);
                holder.mIvSearchIcon.setVisibility(View.GONE);
                holder.mViewDivider.setVisibility(View.GONE);
            } else {
                holder.mTvSearchInfo.setTextColor(mContext.getResources().getColor(R.color.text_color_66));
                holder.mIvDelete.setVisibility(View.VISIBLE);
                holder.mViewDivider.setVisibility(View.VISIBLE);
                holder.mIvSearchIcon.setVisibility(View.VISIBLE);
                holder.mTvSearchInfo.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
            // The delete listener captures the bound position, and the size check keeps it from
            // indexing past the list on the action row or after the list shrinks.
            holder.mIvDelete.setOnClickListener(v -> {
                if (searchHistories.size() > position) {
                    // Builds a SearchHistory entity carrying only the row's key and hands it to
                    // the DAO; only storage changes here, and searchHistories keeps the entry
                    // until setData supplies a new list.
                    SearchHistory searchHistory = new SearchHistory(null, searchHistories.get(position).key, "",  true, 0);
                    ReaderApplication.getInstance().getDaoSession().getSearchHistoryDao().delete(searchHistory);
                    mOnDeleteListener.onDelete();
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else if (viewHolder instanceof TitleViewHolder) {
            final TitleViewHolder holder = (TitleViewHolder) viewHolder;
            holder.mTvTitle.setText("搜索历史");
        }

        // Click routing uses the bound position: expand on the collapsed action row, wipe on the
        // expanded action row, otherwise search with the tapped key.
        viewHolder.itemView.setOnClickListener(v -> {
            if(viewHolder instanceof SearchHistoryViewHolder){
                if(!mShowAllData && position == LIMIT_COUNT -1){
                    // Expanding changes getItemCount from 4 to size + 1, and notifyDataSetChanged
                    // rebinds every row with the new labels.
                    mShowAllData = true;
                    notifyDataSetChanged();
                }else if(mShowAllData && position == searchHistories.size() ){
                    // Full wipe: deletes every stored row, empties the in-memory list so
                    // getItemCount drops to 0, then tells the listener.
                    ReaderApplication.getInstance().getDaoSession().getSearchHistoryDao().deleteAll();
                    searchHistories.clear();
                    mOnDeleteListener.onDelete();
                    notifyDataSetChanged();
                }else if (position == searchHistories.size()){
                    ReaderApplication.getInstance().getDaoSession().getSearchHistoryDao().deleteAll();
                    mOnDeleteListener.onDelete();
                    notifyDataSetChanged();
                }else if (searchHistories.size() > position) {
                    // Key rows hand their keyword to searchClickListener to run a new search.
                    searchClickListener.search(searchHistories.get(position).key);
                }
            }
            // The click is reported to the Sensors Data auto-track helper on every tap, including
            // taps that match no branch.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Replaces the list reference and rebinds all rows; mShowAllData is not reset, so the
     * collapsed or expanded state carries over to the new data.
     */
    public void setData(List<SearchAutoCmpData.SearchTipData> searchHistories) {
        this.searchHistories = searchHistories;
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        mOnDeleteListener = onDeleteListener;
    }

    public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvSearchInfo;
        public ImageView mIvDelete;
        public ImageView mIvSearchIcon;
        public View mViewDivider;
        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            mTvSearchInfo = (TextView)itemView.findViewById(R.id.book_name_txt);
            mIvDelete = (ImageView)itemView.findViewById(R.id.delete_icon);
            mIvSearchIcon = (ImageView)itemView.findViewById(R.id.search_gray_icon);
            mViewDivider = itemView.findViewById(R.id.divider);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.search_interest_title_tv);

        }
    }

    public interface OnSearchClickListener {
        void search(String content);
    }

    public interface OnDeleteListener {
        void onDelete();
    }

    public OnSearchClickListener searchClickListener;

    public void setOnItemClickListener(OnSearchClickListener clickListener){
        searchClickListener = clickListener;
    }

}
