/*
 * Backs an ExpandableListView for choosing chapters to download. Each GroupItem in groupList is a
 * header row, and the ChildItem list at the same index in itemList holds that header's chapters.
 * Child rows show the chapter name, a price label worked out from the item's free, price and
 * subscribe values, and either a checkbox or a downloaded marker. Ticking a group's checkbox
 * copies its state onto the group and onto each of its chapters not yet downloaded, redraws the
 * rows and posts a RefreshDownloadChapterPrice event on the default EventBus. Selection state is
 * kept in the model items, and every bind redraws from them.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ChildItem;
import com.ixneren.reader.model.GroupItem;
import com.ixneren.reader.support.RefreshDownloadChapterPrice;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChapterDownloadExpandListAdapter extends BaseExpandableListAdapter {

    public Context mContext = null;

    public List<GroupItem> groupList = null;
    /**
     * Parallel to groupList by index, so both lists must keep the same length and order. Otherwise
     * getChildrenCount or getChildView throws for a group with no matching chapter list.
     */
    public List<List<ChildItem>> itemList = null;
    public ExpandableListView expandableListView;


    public ChapterDownloadExpandListAdapter(Context context, ExpandableListView expandableListView,
                                            List<GroupItem> groupList, List<List<ChildItem>> itemList) {
        this.expandableListView = expandableListView;
        this.mContext = context;
        this.groupList = groupList;
        this.itemList = itemList;
    }

    /**
     * 获取特定子选项的数据
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return itemList.get(groupPosition).get(childPosition);
    }

    /**
     * 获取特定子选项的ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Positions double as IDs. This is consistent only because hasStableIds reports false, so
        // the list does not rely on IDs surviving data changes.
        return childPosition;
    }

    /**
     * 获取子View的样式
     * params  isLastChild：判断是否为某组下的最后一个子项
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // Recycles convertView through its tag, so findViewById runs only when a row is first
        // inflated. A reused row must have every field below reset, which is why each branch sets
        // text and visibility explicitly.
        ChildViewHolder childHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.chapter_pay_choose_child, null);
            childHolder = new ChildViewHolder();

            childHolder.tvChild_status = (TextView) convertView.findViewById(R.id.chapter_pay_child_fileExist);
            childHolder.tvChild_chaptername = (TextView) convertView.findViewById(R.id.tvChild_chaptername);
            childHolder.tvChild_price = (TextView) convertView.findViewById(R.id.tvChild_price);
            childHolder.chbChild = (CheckBox) convertView.findViewById(R.id.chbChild);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }

        ChildItem item = itemList.get(groupPosition).get(childPosition);
        // Checked state is taken from the model on every bind; otherwise a recycled row would keep
        // the previous chapter's tick.
        childHolder.chbChild.setChecked(item.isSelected());

        // free < 0 marks a locked chapter. Otherwise a non-positive price reads as free, and a
        // positive price shows either the subscription labels (free == 1) or the price itself. For
        // example, free = 0 and price = 12 gives "12K币", while free = 1, price = 12 and subscribe
        // = 1 gives "已订购".
        int free = item.getFree();
        if (free >= 0) {
            int price = item.getPrice();
            if (price > 0) {
                if (free == 1) {
                    if (item.getSubscribe() == 1) {
                        childHolder.tvChild_price.setText("已订购");
                    } else {
                        childHolder.tvChild_price.setText("包月免费");
                    }
                } else {
                    childHolder.tvChild_price.setText(price + "K币");
                }
            } else {
                childHolder.tvChild_price.setText("免费");
            }
        } else {
            childHolder.tvChild_price.setText("锁定章节");
        }


        // A downloaded chapter swaps its checkbox for the status text. INVISIBLE keeps the
        // checkbox's space, so chapter names stay aligned across rows.
        if (item.isDownloaded()) {
            childHolder.tvChild_status.setVisibility(View.VISIBLE);
            childHolder.chbChild.setVisibility(View.INVISIBLE);
        } else {
            childHolder.tvChild_status.setVisibility(View.INVISIBLE);
            childHolder.chbChild.setVisibility(View.VISIBLE);
        }

        childHolder.tvChild_chaptername.setText(item.getName());
        return convertView;
    }

    /**
     * 获取子选项的数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return itemList.get(groupPosition).size();
    }

    /**
     * 获取某个父项的数据
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    /**
     * 获取父项的数量
     */
    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    /**
     * 获取父项的ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 获取父项的View样式
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.chapter_pay_choose_group, null);
            groupHolder = new GroupViewHolder();
            groupHolder.tvGroup = (TextView) convertView.findViewById(R.id.tvGroup);
            groupHolder.chbGroup = (CheckBox) convertView.findViewById(R.id.chbGroup);
            groupHolder.tvGroup_download = (TextView) convertView.findViewById(R.id.chapter_pay_group_exist);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        GroupItem item = groupList.get(groupPosition);
        if (item.isDownloaded()) {
            groupHolder.chbGroup.setVisibility(View.INVISIBLE);
            groupHolder.tvGroup_download.setVisibility(View.VISIBLE);
        } else {
            groupHolder.chbGroup.setVisibility(View.VISIBLE);
            groupHolder.tvGroup_download.setVisibility(View.INVISIBLE);
        }

        // Set before the listener is attached. Since this is an OnClickListener, not a
        // checked-change listener, setChecked here never triggers the selection logic.
        groupHolder.chbGroup.setChecked(item.isSelected());
        final GroupViewHolder finalGroupHolder = groupHolder;
        // Reattached on every bind so that a recycled header acts on the groupPosition it
        // currently shows, not the one it was inflated for.
        groupHolder.chbGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the CheckBox has already toggled itself, so isChecked
                // is the new state the user chose.
                boolean isSelected = finalGroupHolder.chbGroup.isChecked();
                groupList.get(groupPosition).setSelected(isSelected);
                List<ChildItem> list = itemList.get(groupPosition);
                for (ChildItem child : list) {
                    // Downloaded chapters keep their own selection, so a group tick never selects
                    // something that has no checkbox shown.
                    if (child.isDownloaded()) {
                        continue;
                    }
                    child.setSelected(isSelected);
                }
                // Redraws the child checkboxes from the updated models first. The event then tells
                // whatever listens for RefreshDownloadChapterPrice to recompute the total for the
                // new selection.
                notifyDataSetChanged();
                EventBus.getDefault().post(new RefreshDownloadChapterPrice());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        groupHolder.tvGroup.setText(item.getName());
        return convertView;
    }

    /**
     * Gets whether or not the child and group IDs are stable across changes to the
     * underlying data.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Whether the child at the specified position is selectable.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Gets whether this adapter is empty.
     */
    @Override
    public boolean isEmpty() {
        // Hard-wired to false, so the list never treats the adapter as empty even when groupList
        // has no entries.
        return false;
    }

    /**
     * Called when a group is collapsed.
     */
    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    /**
     * Called when a group is expanded.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    /**
     * Indicates whether all items are enabled.
     */
    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask about enabling each position rather than assuming
        // every row is enabled.
        return false;
    }

    /**
     * 子项的ViewHolder
     */
    public static class ChildViewHolder {
        public TextView tvChild_chaptername;
        public TextView tvChild_price;
        public TextView tvChild_status;
        public CheckBox chbChild;
    }

    /**
     * 父项的ViewHolder
     */
    public static class GroupViewHolder {
        public TextView tvGroup;
        public TextView tvGroup_download;
        public CheckBox chbGroup;
    }

}
