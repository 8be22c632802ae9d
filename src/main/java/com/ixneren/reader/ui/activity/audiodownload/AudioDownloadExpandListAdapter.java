/*
 * Drives an expandable list in which each group row holds chapter rows, so the user can pick
 * chapters to download. groupList and itemList run in parallel: itemList at index i holds the
 * children of group i. Each child row shows a price label chosen from getFree and a state chosen
 * from getDownloadStatus. Rows that are downloading register their progress TextView and item in
 * two maps keyed by chapter id, so other code can update progress in place. A group checkbox sets
 * the selection on its group and on each child that can still be chosen, then rebinds the list and
 * posts RefreshDownloadChapterPrice on EventBus.
 */
package com.ixneren.reader.ui.activity.audiodownload;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ChildItem;
import com.ixneren.reader.model.GroupItem;
import com.ixneren.reader.support.RefreshDownloadChapterPrice;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AudioDownloadExpandListAdapter extends BaseExpandableListAdapter {
    public Context mContext = null;
    public List<GroupItem> groupList = null;
    /**
     * Must have one inner list per group. getChildrenCount and getChild index it by group
     * position, so a shorter list throws.
     */
    public List<List<ChildItem>> itemList = null;
    public ExpandableListView expandableListView;

    /**
     * 正在下载
     */
    public LinkedHashMap<Long, TextView> downloadingMap = new LinkedHashMap<>();
    /**
     * Holds the ChildItem for each id in downloadingMap. getChildView adds and removes entries in
     * both maps together.
     */
    public LinkedHashMap<Long, ChildItem> downloadingDataMap = new LinkedHashMap<>();

    public AudioDownloadExpandListAdapter(Context context, ExpandableListView expandableListView, List<GroupItem> groupList, List<List<ChildItem>> itemList) {
        this.expandableListView = expandableListView;
        this.mContext = context;
        this.groupList = groupList;
        this.itemList = itemList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return itemList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions. They are not stable, which matches hasStableIds returning
        // false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return itemList.get(groupPosition).size();
    }

    /**
     * Both getters return the live maps, so callers see entries change as rows rebind.
     */
    public LinkedHashMap<Long, ChildItem> getDownloadingDataMap() {
        return downloadingDataMap;
    }

    public LinkedHashMap<Long, TextView> getDownloadingMap() {
        return downloadingMap;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.chapter_pay_choose_child, null);
            holder = new ChildViewHolder();
            holder.tvChild_status = (TextView) convertView.findViewById(R.id.chapter_pay_child_fileExist);
            holder.tvChild_chaptername = (TextView) convertView.findViewById(R.id.tvChild_chaptername);
            holder.tvChild_price = (TextView) convertView.findViewById(R.id.tvChild_price);
            holder.tv_download_error = convertView.findViewById(R.id.tv_download_error);
            holder.tv_progress = convertView.findViewById(R.id.tv_progress);
            holder.chbChild = (CheckBox) convertView.findViewById(R.id.chbChild);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        ChildItem item = itemList.get(groupPosition).get(childPosition);
        // Free codes: 0 shows "免费", 2 shows "已订购", 4 shows "已下架", and any other code shows the
        // price with "K币" appended. For example, price 5 with code 1 shows "5K币".
        int finalType = item.getFree();
        if (finalType == 0) {
            holder.tvChild_price.setText("免费");
        } else if (finalType == 2) {
            holder.tvChild_price.setText("已订购");
        } else if (finalType == 4) {
            holder.tvChild_price.setText("已下架");
        } else {
            holder.tvChild_price.setText(item.getPrice() + "K币");
        }
        int downloadStatus = item.getDownloadStatus();
        // A recycled row may have been showing another chapter. So the entry for this id is
        // dropped, and so is any entry whose TextView is this row's tv_progress. Example: a row
        // view that showed chapter 7 is reused for chapter 12, so the entry for 7 is removed and
        // progress for 7 no longer writes into chapter 12's row.
        downloadingMap.remove(item.getId());
        downloadingDataMap.remove(item.getId());
        Iterator<Map.Entry<Long, TextView>> staleIterator = downloadingMap.entrySet().iterator();
        while (staleIterator.hasNext()) {
            Map.Entry<Long, TextView> staleEntry = staleIterator.next();
            if (staleEntry.getValue() == holder.tv_progress) {
                downloadingDataMap.remove(staleEntry.getKey());
                staleIterator.remove();
            }
        }
        //0:默认  1:已下载 2:下载失败 3：下载中 4：等待中
        if (downloadStatus == 1) {
            holder.tvChild_status.setVisibility(View.VISIBLE);
            holder.tvChild_status.setText("已下载");
            holder.tvChild_status.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_99));
            holder.chbChild.setVisibility(View.INVISIBLE);
            holder.tv_download_error.setVisibility(View.INVISIBLE);
            holder.tv_progress.setVisibility(View.INVISIBLE);
        } else if (downloadStatus == 2) {
            holder.tv_download_error.setVisibility(View.VISIBLE);
            holder.tvChild_status.setVisibility(View.INVISIBLE);
            holder.tv_progress.setVisibility(View.INVISIBLE);
            // A failed download can be chosen again unless the chapter is off the shelf.
            holder.chbChild.setEnabled(finalType != 4);
            holder.chbChild.setVisibility(View.VISIBLE);
        } else if (downloadStatus == 3) {
            holder.chbChild.setVisibility(View.INVISIBLE);
            holder.tv_download_error.setVisibility(View.INVISIBLE);
            holder.tvChild_status.setVisibility(View.INVISIBLE);
            holder.tv_progress.setVisibility(View.VISIBLE);
            // Only status 3 registers the row, so only rows that are downloading receive progress
            // updates through the maps.
            downloadingMap.put(item.getId(), holder.tv_progress);
            downloadingDataMap.put(item.getId(), item);
            holder.tv_progress.setText(item.getmProgress() + "%");
            // At 100% the row already reads as downloaded, while the item keeps status 3 and stays
            // registered.
            if (item.getmProgress() == 100) {
                holder.tv_progress.setVisibility(View.INVISIBLE);
                holder.tvChild_status.setVisibility(View.VISIBLE);
                holder.tvChild_status.setText("已下载");
                holder.tvChild_status.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_99));
            }
        } else if (downloadStatus == 4) {
            holder.tv_progress.setVisibility(View.INVISIBLE);
            holder.chbChild.setVisibility(View.INVISIBLE);
            holder.tvChild_status.setVisibility(View.VISIBLE);
            holder.tvChild_status.setText("等待中");
            holder.tv_download_error.setVisibility(View.INVISIBLE);
            holder.tvChild_status.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_33));
        } else {
            // The progress text is set even though it is hidden, so the view holds a current value
            // if it is shown later.
            holder.tv_progress.setText(item.getmProgress() + "%");
            holder.tv_progress.setVisibility(View.INVISIBLE);
            holder.tvChild_status.setVisibility(View.INVISIBLE);
            if (finalType == 4) {
                holder.chbChild.setEnabled(false);
            } else {
                holder.chbChild.setEnabled(true);
            }
            holder.chbChild.setVisibility(View.VISIBLE);
            holder.tv_download_error.setVisibility(View.INVISIBLE);
        }

        // An off-shelf chapter is never shown checked, whatever its isSelected flag; the flag
        // itself is left as it is.
        if (finalType != 4) {
            holder.chbChild.setChecked(item.isSelected());

        } else {
            holder.chbChild.setChecked(false);
        }

        holder.tvChild_chaptername.setText(item.getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.chapter_pay_choose_group, null);
            holder = new GroupViewHolder();
            holder.tvGroup = (TextView) convertView.findViewById(R.id.tvGroup);
            holder.chbGroup = (CheckBox) convertView.findViewById(R.id.chbGroup);
            holder.tvGroup_download = (TextView) convertView.findViewById(R.id.chapter_pay_group_exist);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        GroupItem item = groupList.get(groupPosition);
        if (item.isDownloaded()) {
            holder.chbGroup.setVisibility(View.INVISIBLE);
            holder.tvGroup_download.setVisibility(View.VISIBLE);
        } else {
            holder.chbGroup.setVisibility(View.VISIBLE);
            holder.tvGroup_download.setVisibility(View.INVISIBLE);
        }
        holder.chbGroup.setChecked(item.isSelected());
        // An effectively final copy so the click lambda can use the holder.
        GroupViewHolder finalHolder = holder;
        // The listener is set again on each bind, so it always acts on the group position of the
        // current binding.
        holder.chbGroup.setOnClickListener(view -> {
            boolean isChecked = finalHolder.chbGroup.isChecked();
            groupList.get(groupPosition).setSelected(isChecked);
            List<ChildItem> childList = itemList.get(groupPosition);
            for (ChildItem childItem : childList) {
                int downloadStatus = childItem.getDownloadStatus();
                // Chapters that are downloaded (1), downloading (3) or waiting (4) keep their
                // selection. Every other status follows the group checkbox.
                if (downloadStatus == 1 || downloadStatus == 3 || downloadStatus == 4) {
                } else {
                    childItem.setSelected(isChecked);
                }

            }
            // Rebinding updates the child checkboxes, and the event lets listeners recompute the
            // download price.
            notifyDataSetChanged();
            EventBus.getDefault().post(new RefreshDownloadChapterPrice());
        });
        holder.tvGroup.setText(item.getName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Not all rows are enabled, and the list never reports itself as empty, even with zero
        // groups.
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    /**
     * Stored in each row's tag so recycled views skip the findViewById lookups.
     */
    public static class GroupViewHolder {
        public CheckBox chbGroup;
        public TextView tvGroup;
        public TextView tvGroup_download;
    }

    public static class ChildViewHolder {
        public CheckBox chbChild;
        public TextView tvChild_status;
        public TextView tvChild_chaptername;
        public TextView tvChild_price;
        public TextView tv_download_error;
        public TextView tv_progress;
    }
}
