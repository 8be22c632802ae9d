/*
 * Shows a book's chapter directory as an expandable list of 100-chapter groups, lets the user tick
 * chapters, and hands the ticked ones to the global chapter download manager. The activity calls
 * init(), which starts a background task that loads the book's volumes from the directory cache
 * (fetching the directory first when it is missing and the device is online), flattens their
 * chapters into `chapters`, and redraws the list. The adapter, the select-all button, the group
 * checkboxes and the row clicks all read and change the shared `chapters` and `selectedChapter`
 * lists on the UI thread. Each change is followed by refreshView and notifyDataSetChanged, which
 * resync the button label, the download button's enabled state and the checkbox images.
 * Downloading first runs addNewBookTask and queues chapters only from its success callback.
 */
package com.ixneren.reader.ui.widget;

import android.os.AsyncTask;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BookCategoryActivity;
import com.ixneren.reader.ui.ReadActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.ToastUtil;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.content.ChapterDownloadManager;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.LocalDirectoryNotFoundException;
import com.ixneren.readerapi.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *	[下载章节]类型页面视图
 */
public class DownloadChapterPageContentView implements BookCategoryActivity.PageContentView{

    private BookCategoryActivity mOwnActivity;
    private LayoutInflater mInflater;

    private LinearLayout mRootView;
    private TextView vDownload;
    private TextView btnSelectAll;
    private ExpandableListView dataListView;
    private View emptyView;

    private MyDataAdapter dataApdater;
    private List<Chapter> chapters = new ArrayList<Chapter>();
    /**
     * Chapters the user has ticked; contains, remove and containsAll on this list use
     * Chapter.equals, and its order is the order handed to the download task.
     */
    private List<Chapter> selectedChapter = new ArrayList<Chapter>();
    /**
     * Set only when the load task posts its result; init() starts a new load only while this is
     * still false.
     */
    private boolean mIsInited = false;
    /**
     * Chapters per expandable group; the group checkbox handler in GroupViewHolder computes its
     * ranges with the literal 100, so its ranges only match the displayed groups while this stays
     * 100.
     */
    final int groupSize = 100;
    int mBalance = 0;
    private ShelfItemBook mShelfBook;

    public DownloadChapterPageContentView(BookCategoryActivity context, ShelfItemBook data) {
        mOwnActivity = context;
        mShelfBook = data;
        initView();
    }

    /**
     * Runs from the constructor, before any chapters are loaded, so the adapter starts with zero
     * groups.
     */
    private void initView() {
        mInflater = mOwnActivity.getLayoutInflater();
        mRootView = (LinearLayout) mInflater.inflate(R.layout.rv3_download_chapter_content_view_layout, null);
        dataListView = (ExpandableListView)mRootView.findViewById(R.id.list_content);
        vDownload = (TextView) mRootView.findViewById(R.id.btn_download);
        vDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedChapter.isEmpty()) {
                    ToastUtil.showToast(mOwnActivity, "您没有选择章节");
                } else {
                    // The download is queued only from doAddOk, after addNewBookTask reports
                    // success. doAddError shows the error message.
                    new addNewBookTask(mOwnActivity, mShelfBook, new addNewBookTask.doAddActionCallBack() {
                        @Override
                        public void doAddOk(List<ShelfItemBook> addbooks) {

                            ChapterDownloadManager downloadManager = GlobalApp.getInstance().getChapterDownloadManager();
                            boolean hasChapterNeedDownload = false;
                            // Stamps the book id on every selected chapter and records whether at
                            // least one of them still lacks a local download.
                            for (Chapter c : selectedChapter) {
                                c.setBookId(mShelfBook.getBookId());
                                if (!Chapter.hasDownload(mShelfBook.getBookId(), c.getVolumeId(), c.getId()))
                                    hasChapterNeedDownload = true;
                            }

                            // The already-downloading check is tested first, so a book already in
                            // the manager's queue reports that state even when nothing new is
                            // selected.
                            if (downloadManager.checkBookIsDownloadingById(mShelfBook.getBookId())) {
                                ToastUtil.showToast(mOwnActivity, "正在下载");
                            } else if (!hasChapterNeedDownload) {
                                ToastUtil.showToast(mOwnActivity, "后续无章节可进行下载");
                            } else {
                                ToastUtil.showToast(mOwnActivity, "开始下载");
                                ChapterDownloadManager.DownloadTask task = new ChapterDownloadManager.DownloadTask(mShelfBook.getBookId(), mShelfBook.getName(), selectedChapter);
                                downloadManager.addDownloadTask(task);
                                Message msg = Message.obtain();
                                msg.what = 515;
                                MessageCenter.broadcast(msg);
                            }
                        }

                        @Override
                        public void doAddError(String errMsg) {
                            ToastUtil.showToast(mOwnActivity, errMsg);
                        }
                    }, false).execute("");
                }
            }
        });

        btnSelectAll = (TextView)mRootView.findViewById(R.id.btn_select);
        btnSelectAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The branch is chosen by the label that refreshView last set: "全选" when some
                // chapter is unselected, "反选" when all are. Select-all adds every chapter,
                // including ones already downloaded, and both branches leave only the first group
                // expanded.
                if (btnSelectAll.getText().toString().equals("全选")) {
                    selectedChapter.clear();
                    selectedChapter.addAll(chapters);
                    if (dataApdater.getGroupCount() > 0)
                        dataListView.expandGroup(0);
                    for (int i = 1; i < dataApdater.getGroupCount(); i++) {
                        dataListView.collapseGroup(i);
                    }
                    dataApdater.notifyDataSetChanged();
                } else {
                    selectedChapter.clear();
                    if (dataApdater.getGroupCount() > 0)
                        dataListView.expandGroup(0);
                    for (int i = 1; i < dataApdater.getGroupCount(); i++) {
                        dataListView.collapseGroup(i);
                    }
                    dataApdater.notifyDataSetChanged();
                }

                refreshView();
            }
        });
        emptyView = mRootView.findViewById(R.id.v_empty);
        dataApdater = new MyDataAdapter();
        dataListView.setAdapter(dataApdater);
        // The empty view is shown while the adapter reports zero groups, which is the case until
        // chapters load or when the directory is empty.
        dataListView.setEmptyView(emptyView);
        dataApdater.notifyDataSetChanged();
        // With both lists empty, containsAll on an empty list is true, so the label starts as "反选"
        // and the download button starts disabled.
        refreshView();
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void init() {
        if (!mIsInited)
            new LoadingDataAsyncTask().execute("");
    }

    /**
     * The label becomes "反选" when every chapter is selected, which includes the case of no
     * chapters. The download button is enabled only if at least one selected chapter is not yet
     * downloaded, for example 3 selected with 2 already downloaded gives count 1 and the button is
     * enabled.
     */
    private void refreshView() {
        if (selectedChapter.containsAll(chapters)) {
            btnSelectAll.setText("反选");
        } else {
            btnSelectAll.setText("全选");
        }
        int count = 0;
        for (Chapter c : selectedChapter)
            count += Chapter.hasDownload(mShelfBook.getBookId(), c.getVolumeId(), c.getId()) ? 0:1;
        if (count > 0) {
            vDownload.setEnabled(true);
        }else {
            vDownload.setEnabled(false);
        }
    }

    /**
     * Redraws the rows so each row's hasDownload state is checked again; it does not reload the
     * chapter list.
     */
    public void refreshData() {
        if (dataApdater != null)
            dataApdater.notifyDataSetChanged();
    }

    /**
     * Builds the chapter list off the UI thread in `data` and copies it into `chapters` only in
     * onPostExecute, so the adapter never reads a half-filled list.
     */
    private class LoadingDataAsyncTask extends AsyncTask<String, String, Boolean> {

        String errorMsg = "数据加载失败！";
        /**
         * The loading dialog is cancelable, and onPostExecute dismisses it whether or not the task
         * was cancelled.
         */
        private DialogUtil.LoadingDialog mProgressDialog = null;
        List<Chapter> data = new ArrayList<Chapter>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = DialogUtil.getLoadingDialog(mOwnActivity);
            mProgressDialog.setMessage("正在获取内容...");
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String bookId = mShelfBook.getBookId();
            // The directory is fetched only when no cached volumes exist and the device is online;
            // a fetch error is only logged, and the code goes on to read whatever is cached.
            if (!GlobalApp.getInstance().getDirectoryCacheManager().ifVolumesDirectoryExist(bookId)) {
                if (AndroidUtils.isOnline(mOwnActivity)) {
                    try {
                        GlobalApp.getInstance().getDirectoryCacheManager().updateDirectoryById(bookId);
                    } catch (ErrorMsgException e) {
                        e.printStackTrace();
                    }
                }
            }

            List<Chapter> payedChapters = new ArrayList<Chapter>();
            List<Volume> volumes = null;
            try {
                // If no local directory is found, volumes stays null, the chapter list comes out
                // empty and the task still returns true, so the empty view is shown.
                volumes = GlobalApp.getInstance().getDirectoryCacheManager().loadDirectoryInVolumes(bookId);
            } catch (LocalDirectoryNotFoundException e) {
                e.printStackTrace();
            }
            if (volumes != null)
                for (int i = 0; i < volumes.size(); i++) {
                    Volume v = volumes.get(i);
                    for (Chapter c : v.getChapterList())
                        payedChapters.add(c);
                }

            if (payedChapters != null) {
                data.clear();
                data.addAll(payedChapters);
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mProgressDialog.dismiss();
            if (!isCancelled()) {
                if (result) {
                    mIsInited = true;
                    chapters.clear();
                    chapters.addAll(data);
                    dataListView.setAdapter(dataApdater);
                    dataListView.setEmptyView(emptyView);
                    dataApdater.notifyDataSetChanged();
                    refreshView();
                } else {
                    ToastUtil.showToast(mOwnActivity, errorMsg);
                }
            }
        }
    }

    /**
     * Maps the flat chapter list into groups of groupSize: group g holds indices g*groupSize up to
     * min((g+1)*groupSize, size)-1.
     */
    class MyDataAdapter extends BaseExpandableListAdapter {

        @Override
        public Chapter getChild(int groupPosition, int childPosition) {
            // Converts a group/child pair to a flat index, for example group 2, child 5 gives
            // index 205.
            return chapters.get(groupPosition * groupSize + childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Every id is 0; hasStableIds returns false, so the list does not rely on these ids.
            return 0;
        }

        private boolean isChecked(Chapter c) {
            return selectedChapter.contains(c);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent) {
            // a new item view is inflated every time; convertView is not reused
            View view = null;
            if (null == view) {
                view = mInflater.inflate(R.layout.rv3_chatper_download_item_view, null);
                ChapterViewHolder vh = new ChapterViewHolder(view);
                view.setTag(vh);
            }
            Chapter data = getChild(groupPosition, childPosition);
            ChapterViewHolder vh = (ChapterViewHolder) view.getTag();
            vh.data = data;
            // A downloaded chapter hides its checkbox and shows the download flag instead; both
            // are re-evaluated with hasDownload on each bind.
            vh.btnChecked.setVisibility(Chapter.hasDownload(mShelfBook.getBookId(), data.getVolumeId(), data.getId()) ? View.GONE : View.VISIBLE);
            vh.btnChecked.setImageResource(isChecked(data) ? R.drawable.rv3_checkbox_on:R.drawable.rv3_checkbox_off);
            vh.txtDownloadFlag.setVisibility(Chapter.hasDownload(mShelfBook.getBookId(), data.getVolumeId(), data.getId()) ? View.VISIBLE : View.GONE);
            vh.txtTitle.setText(data.getName());
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every group but the last holds groupSize chapters, and the last holds the remainder.
            // For 250 chapters, groups 0 and 1 hold 100 and group 2 holds 250 - 200 = 50; for
            // exactly 200 chapters, the last group holds 100.
            return groupPosition < getGroupCount() - 1 ? groupSize : (chapters.size() - (getGroupCount() - 1) * groupSize);
        }

        @Override
        public String getGroup(int groupPosition) {
            // Labels are 1-based and inclusive. For group 2 of 250 chapters, start is 201 and end
            // is 200 + 50 = 250, giving "第201章-第250章".
            int startId = groupPosition * groupSize + 1;
            int endId = groupPosition * groupSize + (groupPosition < getGroupCount() - 1 ? groupSize :
                (chapters.size() - (getGroupCount() - 1) * groupSize));
            return String.format("第%d章-第%d章", startId, endId);
        }

        @Override
        public int getGroupCount() {
            // Rounds up the division: 250 chapters gives 2.5, so 3 groups; 200 gives 2; 0 gives 0.
            return (int) Math.ceil(chapters.size() / (float)groupSize);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                ViewGroup parent) {
            // a new group view is inflated every time; convertView is not reused
            View view = null;
            if (null == view) {
                view = mInflater.inflate(R.layout.rv3_download_chapter_group_view, null);
                GroupViewHolder vh = new GroupViewHolder(view);
                view.setTag(vh);
            }
            GroupViewHolder vh = (GroupViewHolder) view.getTag();
            vh.txtTitle.setText(getGroup(groupPosition));
            vh.groupId = groupPosition;
            // Set again on each bind, since a focusable checkbox inside the group row would keep
            // the row from receiving its expand/collapse clicks.
            vh.btnChecked.setFocusable(false);
            vh.btnChecked.setClickable(true);
            vh.btnChecked.setVisibility(View.VISIBLE);
            // A group's checkbox shows as checked only when every chapter in its slice is
            // selected, including downloaded ones. For group 1 of 250 chapters, the slice is
            // subList(100, 200).
            int startid = groupPosition * groupSize;
            int endid = (groupPosition + 1) * groupSize;
            if (endid > chapters.size()) endid = chapters.size();
            boolean isChecked = selectedChapter.containsAll(chapters.subList(startid, endid));
            vh.btnChecked.setImageResource(isChecked ? R.drawable.rv3_checkbox_on:R.drawable.rv3_checkbox_off);

            return view;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows are not list-selectable; taps are handled by the click listener that
            // ChapterViewHolder puts on the row view itself.
            return false;
        }

    }

    /**
     * `data` is reassigned on each bind in getChildView, so the row's click listener always acts
     * on the chapter the row currently shows.
     */
    class ChapterViewHolder {

        TextView txtDownloadFlag;
        TextView txtTitle;
        ImageView btnChecked;
        Chapter data;

        public ChapterViewHolder(View convertView) {
            txtDownloadFlag = (TextView) convertView.findViewById(R.id.chapter_download_status);
            txtTitle = (TextView) convertView.findViewById(R.id.txt_chapter_title);
            btnChecked = (ImageView) convertView.findViewById(R.id.btn_checked);

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A downloaded chapter opens the reader at that chapter and closes this
                    // activity; any other chapter toggles its selection, then the label, the
                    // button state and the checkboxes are refreshed.
                    if (Chapter.hasDownload(mShelfBook.getBookId(), data.getVolumeId(), data.getId())) {
                        // 读取章节内容
                        mOwnActivity.startActivity(ReadActivity.InstanceForDirectory(mOwnActivity, mShelfBook, data));
                        mOwnActivity.finish();
                    } else {
                        Chapter c = data;
                        boolean isChecked = dataApdater.isChecked(c);
                        if (isChecked) {
                            selectedChapter.remove(c);
                        } else {
                            selectedChapter.add(c);
                        }
                        refreshView();
                        dataApdater.notifyDataSetChanged();
                    }
                }
            });

        }

    }

    /**
     * `groupId` is written by getGroupView on each bind and read by the checkbox handler to find
     * the group's chapter range.
     */
    class GroupViewHolder {

        TextView txtTitle;
        ImageView btnChecked;
        int groupId;

        public GroupViewHolder(View convertView) {
            txtTitle = (TextView) convertView.findViewById(R.id.txt_title);
            btnChecked = (ImageView) convertView.findViewById(R.id.btn_checked);
            btnChecked.setFocusable(false);
            btnChecked.setClickable(true);

            btnChecked.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int startid = groupId * 100;
                    int endid = (groupId + 1) * 100;
                    // Clamps the end of the last group's range, for example group 2 of 250
                    // chapters gives range 200 to 250 instead of 200 to 300.
                    if (endid > chapters.size()) endid = chapters.size();
                    if (selectedChapter.containsAll(chapters.subList(startid, endid))) {
                        selectedChapter.removeAll(chapters.subList(startid, endid));
                    } else {
                        // Removing the slice before adding it back keeps chapters that were
                        // already selected from being added twice; with a duplicate entry, a later
                        // single remove would leave the chapter still selected.
                        selectedChapter.removeAll(chapters.subList(startid, endid));
                        selectedChapter.addAll(chapters.subList(startid, endid));
                    }
                    refreshView();
                    dataApdater.notifyDataSetChanged();
                }
            });

        }

    }

}
