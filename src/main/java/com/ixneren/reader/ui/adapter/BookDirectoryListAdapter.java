/*
 * Builds a book's table of contents as a pinned, collapsible list in which each volume header can
 * be expanded or collapsed and each chapter row shows its lock and free state. The inherited
 * mIndexMap turns a flat list position into a pair whose first value picks a group in mDataList
 * and whose second picks a chapter inside it. Binding can mirror that lookup for reverse order.
 * Tapping a chapter stores the directory on ReaderApplication and opens ReaderMainActivity at that
 * chapter. Callers should supply setBid and setDir before the user can tap a row.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsReporter;
import app.recycler.pinned.model.ExpandableGroup;
import app.recycler.pinned.model.PinnedAdapter;
import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Groups have String headers and ChaptersBean children, and the header string is shown as the
 * volume name.
 */
public class BookDirectoryListAdapter extends PinnedAdapter<String, ChaptersBean, RecyclerView.ViewHolder> {
    public Context mContext;
    /**
     * Compared as a string against each chapter id to pick the one row drawn in the highlight
     * colour.
     */
    public String mChapterId;

    public BookDirectoryList mBookDirectoryList;

    /**
     * Not used for binding; it is only passed on to ReaderMainActivity when a chapter is opened.
     */
    public boolean isFromRead;

    public BookDirectoryListAdapter(Context context,String chapterId, boolean isFromRead) {
        this.mContext = context;
        this.mChapterId = chapterId;
        this.isFromRead = isFromRead;
    }

    /**
     * Passed as the book id when a chapter is opened, so it stays 0 unless setBid runs before the
     * first tap.
     */
    public long bid;


    public void setBid(long bid) {
        this.bid = bid;
    }

    /**
     * Kept only so it can be handed to ReaderApplication on a chapter tap; binding reads mDataList
     * instead.
     */
    public void setDir(BookDirectoryList dir){
        this.mBookDirectoryList = dir;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a volume header and any other type is a chapter row. The header's click
        // listener is attached once here and finds its group through the tag that onBindViewHolder
        // sets.
        if (viewType == 0) {
            VolumeItemHolder holder = new VolumeItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_directory_volume, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ExpandableGroup eg = (ExpandableGroup)v.getTag();
                    eg.setExpanded(!eg.isExpanded());
                    // Refreshes the whole list because expanding or collapsing a group changes how
                    // many rows follow it.
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return holder;
        } else {
            return new ChapterItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_directory_chapter, parent, false));
        }
    }


    public boolean isReverseLayout;
    /**
     * Rebinds every row so each position is looked up again through the mirrored index.
     */
    public void setReverseLayout(boolean reverse){
        this.isReverseLayout = reverse;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = 0;
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            index = mIndexMap.get(position).getFirst();
            if(isReverseLayout){
                // Reverse order reads the mirrored entry: with 10 entries, position 0 uses entry 9
                // and position 9 uses entry 0.
                index = mIndexMap.get(mIndexMap.size() - position - 1).getFirst();
            }
            ((VolumeItemHolder)holder).itemView.setTag(mDataList.get(index));
            ((VolumeItemHolder)holder).tv_volume_name.setText(mDataList.get(index).getHeader());
        } else {

            index = mIndexMap.get(position).getFirst();
            if(isReverseLayout){
                index = mIndexMap.get(mIndexMap.size() - position - 1).getFirst();
            }
            // The chapter index comes from the same entry as the group index, using the same
            // mirroring, so the two values always describe one chapter.
            int childIndex = mIndexMap.get(position).getSecond();
            if(isReverseLayout){
                childIndex = mIndexMap.get(mIndexMap.size() - position - 1).getSecond();
            }

            ChaptersBean chaptersBean = mDataList.get(index).getItems().get(childIndex);
            ((ChapterItemHolder)holder).tv_chapter.setText(chaptersBean.chapterName);
            // 数据相同，高亮该章节
            if (mChapterId.equals(chaptersBean.chapterId + "")) {
                // The chapter id is converted to a string before the comparison, so a numeric id
                // of 42 matches a stored id of "42".
                int color = mContext.getResources().getColor(R.color.main);
                ((ChapterItemHolder)holder).tv_chapter.setTextColor(color);
            } else {
                int textColor = mContext.getResources().getColor(R.color.text_color_33);
                ((ChapterItemHolder)holder).tv_chapter.setTextColor(textColor);
            }
            holder.itemView.setTag(chaptersBean);
            // Each branch sets the visibility of the free label, the lock and the charge status,
            // because recycled holders keep whatever the previous row set. A published VIP chapter
            // with free equal to 1 shows the unlock icon. Any other published VIP chapter shows
            // the lock. A published non-VIP chapter shows the free label and no lock. An
            // unpublished chapter shows the export lock icon and the charge status.
            if (chaptersBean.hasPublished()) {
                ((ChapterItemHolder)holder).tv_chargeStatus.setVisibility(View.GONE);
                // 是vip章节，锁，或者是不是免费章节
                if (chaptersBean.getIsVip().id == 1) {
                    // 是否免费章节
                    if (chaptersBean.free == 1) {
                        ((ChapterItemHolder)holder).tv_free.setVisibility(View.INVISIBLE);
                        ((ChapterItemHolder)holder).iv_lock.setVisibility(View.VISIBLE);
                        ((ChapterItemHolder)holder).iv_lock.setImageResource(R.drawable.bookchapter_unlock);
                    } else {
                        ((ChapterItemHolder)holder).tv_free.setVisibility(View.INVISIBLE);
                        ((ChapterItemHolder)holder).iv_lock.setVisibility(View.VISIBLE);
                        ((ChapterItemHolder)holder).iv_lock.setImageResource(R.drawable.bookchapter_lock);
                    }
                } else {// 不是vip章节，则免费全部显示
                    ((ChapterItemHolder)holder).tv_free.setVisibility(View.VISIBLE);
                    ((ChapterItemHolder)holder).iv_lock.setVisibility(View.GONE);
                }

            } else {
                ((ChapterItemHolder)holder).tv_free.setVisibility(View.INVISIBLE);
                ((ChapterItemHolder)holder).iv_lock.setVisibility(View.VISIBLE);
                ((ChapterItemHolder)holder).iv_lock.setImageResource(R.drawable.bookchapter_lock_export);
                ((ChapterItemHolder)holder).tv_chargeStatus.setVisibility(View.VISIBLE);
            }
            Context context = holder.itemView.getContext();
            // A new throttled click handler is installed on every bind, so it always captures the
            // chapter currently shown in this holder.
            ClickThrottles.throttleClick(((ChapterItemHolder)holder).itemView,o -> {
                AnalyticsReporter.sharedMapFive.clear();
                // The cast needs the adapter to be hosted in BookDirectoryActivity, and the shared
                // trace map is cleared before that activity's trace parameters are copied into it.
                BookDirectoryActivity directoryActivity = (BookDirectoryActivity) context;
                AnalyticsReporter.sharedMapFive.putAll(directoryActivity.getTraceParams());
                // The directory is published before the reader starts so that the reader can use
                // it without reloading.
                ReaderApplication.bookDirectoryList = mBookDirectoryList;
                // The arguments are the book id, the chapter id, the fixed values 0 and true, and
                // the caller's isFromRead flag.
                ReaderMainActivity.startActivity(context, bid, chaptersBean.chapterId, 0, true,
                        isFromRead);
            });


        }
    }

    /**
     * 扩展折叠/展开
     */
    public void switchExpand(int position) {
        // Performs the same toggle as a header tap, but it starts from a list position and reads
        // the group index from mIndexMap.
        int groupIndex = mIndexMap.get(position).getFirst();
        ExpandableGroup<String ,ChaptersBean> eg = mDataList.get(groupIndex);
        eg.setExpanded(!eg.isExpanded());
        notifyDataSetChanged();
    }

    /**
     * Holds the volume-name text view of a header row.
     */
    public static class VolumeItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_volume_name;

        public VolumeItemHolder(View v) {
            super(v);
            tv_volume_name = (TextView) v.findViewById(R.id.tv_name);
        }
    }

    /**
     * Caches the title, free label, lock icon and charge-status views of a chapter row so binding
     * does not look them up again.
     */
    public static class ChapterItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_chapter;
        public TextView tv_free;
        public ImageView iv_lock;

        public TextView tv_chargeStatus;

        public ChapterItemHolder(View v) {
            super(v);
            tv_chapter = (TextView) v.findViewById(R.id.tv_chapter);
            tv_free = (TextView) v.findViewById(R.id.tv_free);
            iv_lock = (ImageView) v.findViewById(R.id.iv_lock);
            tv_chargeStatus = (TextView) v.findViewById(R.id.tv_chargeStatus);
        }
    }
}
