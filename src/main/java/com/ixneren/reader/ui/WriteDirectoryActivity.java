/*
 * Shows an author's book as one list of volumes followed by their chapters, and lets the author
 * edit or delete a volume. The AuthorBook from the launching intent starts DirectoryAsyncTask,
 * which fetches the volume list and copies it into the shared dataList. It then starts
 * ChapterAsyncTask, which requests each volume's chapters in turn, appends them, and builds a
 * WriteDirectoryAdapter on dataList. The right button toggles an edit panel and the adapter's
 * checkboxes. The panel's buttons act on the adapter's selected volume, and a successful delete
 * calls refresh to run both tasks again.
 */
package com.ixneren.reader.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.reader.ui.view.CommonLoadingView;
import com.ixneren.reader.ui.view.WriteDirectoryAdapter;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.AuthorBook;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ************************************
 * Desc :写作目录
 */
public class WriteDirectoryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView txtBookName = null;
    private ListView mListView = null;
    /**
     * Holds all volumes in server order, then every loaded chapter grouped by volume. The adapter
     * is built on this same list, so the positions passed to onItemClick index it directly.
     */
    private List dataList = new ArrayList();
    /**
     * Written on the background thread by DirectoryAsyncTask and returned from it as the volume
     * list.
     */
    private List dirList = null;
    private AuthorBook book;
    private View view = null;
    private SystemSettingSharedPreferencesUtils ssp;
    /**
     * Last position the user dragged the seek bar to; the list is scrolled to this row.
     */
    private int selection;
    private SeekBar mSeekBar;
    /**
     * One chapter list per volume that loaded. It is replaced with a fresh list at the start of
     * each ChapterAsyncTask.
     */
    private List cList;

    /**
     * Its visibility serves as the edit-mode flag that btn_right_click toggles and reads back.
     */
    private View vEditVolume = null;
    private View btnEditVolume = null;
    private View btnDeleteVolume = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_directory);
        setTitle("目录");
        setRightButton("编辑");

        ssp = new SystemSettingSharedPreferencesUtils(this);

        // Must run before setListeners, which attaches listeners to the views found here.
        initView();
        setListeners();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        vEditVolume = findViewById(R.id.v_edit_volume);
        btnDeleteVolume = (Button) findViewById(R.id.btn_delete_volume);
        btnEditVolume = (Button) findViewById(R.id.btn_edit_volume);

        txtBookName = (TextView) findViewById(R.id.txt_bookname);
        mListView = (ListView) findViewById(R.id.writedirectory_list);
        mSeekBar = (SeekBar) findViewById(R.id.chapterlist_seekbar);
        view = findViewById(R.id.seek);
        // Without this extra, book is null and nothing is loaded. The list then has no adapter, so
        // the edit and delete buttons do nothing.
        book = (AuthorBook) getIntent().getSerializableExtra(AuthorBook.class.getName());
        getIntent().getStringExtra("volumetype");

        if (null != book) {
            setTitle(book.getWorkName());
            new DirectoryAsyncTask(this).execute(book.getId());
        }
    }

    /**
     * 刷新
     */
    private void refresh(String workId) {
        // Starts a full reload after a volume is deleted; dataList is cleared only when the new
        // volume list arrives.
        new DirectoryAsyncTask(this).execute(workId);
    }

    /**
     * 初始化监听器
     */
    private void setListeners() {
        btnEditVolume.setOnClickListener(this);
        btnDeleteVolume.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seek, int progress,
                                          boolean fromUser) {
                // setProgress from the scroll listener also calls this method, but with fromUser
                // false. This guard keeps the scroll listener and the seek bar from driving each
                // other in a loop.
                if (fromUser) {
                    selection = seek.getProgress();
                    mListView.setSelection(selection);
                }
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView listView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView listView, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                int progress = listView.getFirstVisiblePosition();
                // Pins the bar to its end at the bottom of the list. For example, with 40 rows,
                // the first visible row at 30 and 10 rows visible, 30+10 >= 40 gives progress 40,
                // which equals the max set in ChapterAsyncTask.
                if (progress + visibleItemCount >= totalItemCount) {
                    progress = totalItemCount;
                }
                mSeekBar.setProgress(progress);
            }
        });
    }

    @Override
    public void btn_right_click() {
        vEditVolume.setVisibility(vEditVolume.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        // The label is chosen from the visibility just set, so it always names the action the next
        // tap will take.
        setRightButton(vEditVolume.getVisibility() == View.GONE ? "编辑" : "取消");

        // The adapter is absent until the chapters finish loading; when present, its checkboxes
        // follow the panel's new state.
        if (mListView.getAdapter() != null && mListView.getAdapter() instanceof WriteDirectoryAdapter) {
            WriteDirectoryAdapter adpapter = ((WriteDirectoryAdapter) mListView.getAdapter());
            adpapter.setShowCheckBox(vEditVolume.getVisibility() == View.VISIBLE ? true : false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnEditVolume) {
            if (mListView.getAdapter() != null && mListView.getAdapter() instanceof WriteDirectoryAdapter) {
                WriteDirectoryAdapter adpapter = ((WriteDirectoryAdapter) mListView.getAdapter());
                Volume volume = adpapter.getSelectedVolume();
                // getSelectedVolume returning null means no volume is checked, so only a prompt is
                // shown.
                if (null == volume) {
                    Toast.makeText(this, "请选择卷!", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, WriteNewVolumeActivity.class);
                    intent.putExtra(AuthorBook.class.getName(), book);
                    intent.putExtra("volumeID", volume.getId());
                    // Sends only the volume id and the update type, so WriteNewVolumeActivity
                    // edits an existing volume rather than creating one.
                    intent.putExtra("type", KConstants.VOLOUME_UPDATE);
                    startActivity(intent);
                }
            }
        } else if (v == btnDeleteVolume) {
            if (mListView.getAdapter() != null && mListView.getAdapter() instanceof WriteDirectoryAdapter) {
                WriteDirectoryAdapter adpapter = ((WriteDirectoryAdapter) mListView.getAdapter());
                final Volume volume = adpapter.getSelectedVolume();
                if (null == volume) {
                    Toast.makeText(this, "请选择卷!", Toast.LENGTH_SHORT).show();
                } else {
                    showDelDialog(book.getId(), volume.getId());
                }
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
        // Volume rows are ignored; only chapter rows open a preview of that chapter.
        Object object = dataList.get(postion);
        if (!(object instanceof Chapter)) return;

        Chapter chapter = (Chapter) object;
        Intent intent = new Intent(this, DraftPreviewActivity.class);
        intent.putExtra(AuthorBook.class.getName(), book);
        intent.putExtra(Chapter.class.getName(), chapter);
        startActivity(intent);
    }

    /**
     * 删除卷对话框
     */
    private void showDelDialog(final String bookid, final String volumeid) {
        BaseDialog builder = new BaseDialog(WriteDirectoryActivity.this);
        builder.setMessage("确认删除该卷?");
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The string argument is not used; both ids reach the task through its
                // constructor. The dialog closes at once, and the task reports its result by
                // toast.
                new DelVolumeAsyncTask(bookid, volumeid, WriteDirectoryActivity.this).execute("");
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 删除卷异步类
     */
    public static class DelVolumeAsyncTask extends AsyncTask<String, String, Boolean> {

        /**
         * The context passed in must be a WriteDirectoryActivity, because onPostExecute casts it
         * to call refresh.
         */
        private String mBookID;
        private String mVolumeID;
        private Context mContext;
        private String errorMsg;

        public DelVolumeAsyncTask(String bookID, String volumeID, Context context) {
            this.mBookID = bookID;
            this.mVolumeID = volumeID;
            this.mContext = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                ContentService cs = new ContentService(mContext);
                // A thrown ErrorMsgException falls through to return false and keeps its message
                // for the toast.
                return cs.remoteDelVolumeFromWap(mBookID, mVolumeID);
            } catch (ErrorMsgException e) {
                errorMsg = e.getMessage();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                Toast.makeText(mContext, "删除卷成功!", Toast.LENGTH_SHORT).show();
                ((WriteDirectoryActivity) mContext).refresh(mBookID);
            } else {
                // Falls back to generic text when the failure came without an exception message.
                Toast.makeText(mContext, errorMsg != null ? errorMsg : "删除卷失败!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取目录异步类
     */
    public class DirectoryAsyncTask extends AsyncTask<String, String, List> {

        /**
         * 进度对话框
         */
        ProgressDialog pd = null;

        /**
         * Set only when the fetch throws; shown in the failure toast.
         */
        private String errorMsg;
        private Context mContext;

        public DirectoryAsyncTask(Context context) {
            pd = new ProgressDialog(context, R.style.ProgressDialog);
            this.mContext = context;
        }

        @Override
        protected void onPreExecute() {
            pd.show();
            // Called after show so that the loading view replaces the dialog's default content.
            pd.setContentView(new CommonLoadingView(mContext));
        }

        @Override
        protected List doInBackground(String... bookId) {
            try {
                ContentService cs = new ContentService(mContext);
                dirList = cs.remoteWorkDirectoryFromWap(bookId[0]);
            } catch (ErrorMsgException e) {
                errorMsg = e.getMessage();
                // Null tells onPostExecute the fetch failed, as opposed to an empty directory.
                return null;
            }
            return dirList;
        }

        @Override
        protected void onPostExecute(List dirList) {
            // Any exception from dismissing is swallowed, so the list update below still runs.
            try {
                if (pd != null) {
                    pd.dismiss();
                    pd = null;
                }
            } catch (Exception e) {
            }
            // An empty directory clears the list; only a failure shows errorMsg.
            if (dirList != null) {
                // Clearing first keeps a refresh from appending to the previous rows. Chapters are
                // added later by ChapterAsyncTask.
                dataList.clear();
                for (int i = 0; i < dirList.size(); i++) {
                    dataList.add(dirList.get(i));
                }
                // Chapter loading starts only after the volumes are in dataList, which places the
                // chapters after every volume row.
                new ChapterAsyncTask().execute(dirList);
            } else {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取章节信息异步类（按卷循环请求获取章节信息）
     */
    private class ChapterAsyncTask extends AsyncTask<List, String, List> {
        private ContentService cs;
        private List allDataList;
        private List volumList;
        /**
         * Created with the task object, so each run has its own loading dialog.
         */
        private ProgressDialog pd = new ProgressDialog(WriteDirectoryActivity.this, R.style.ProgressDialog);

        public ChapterAsyncTask() {
        }

        @Override
        protected void onPreExecute() {
            cs = new ContentService(WriteDirectoryActivity.this);
            cList = new ArrayList();
            allDataList = new ArrayList();
            pd.show();
            pd.setContentView(new CommonLoadingView(WriteDirectoryActivity.this));
            super.onPreExecute();
        }

        @Override
        protected List doInBackground(List... dirList) {
            volumList = dirList[0];
            // Sends one request per volume, in order. A failing volume is logged and skipped: with
            // volumes A, B and C where B fails, cList ends up holding only A's and C's chapter
            // lists.
            for (int i = 0; i < volumList.size(); i++) {
                Volume volume = (Volume) volumList.get(i);
                try {
                    List list = cs.remoteWorkDirectoryChapter(volume.getBookId(), volume.getId());
                    cList.add(list);
                } catch (ErrorMsgException e) {
                    e.printStackTrace();
                }
            }
            // Null when no volume's chapters loaded; the list then shows volumes only.
            return cList != null && cList.size() > 0 ? cList : null;
        }

        @Override
        protected void onPostExecute(List cList) {
            if (cList != null) {
                for (int i = 0; i < cList.size(); i++) {
                    // Each chapter list is flattened into dataList in volume order.
                    for (int j = 0; j < ((List) cList.get(i)).size(); j++) {
                        Chapter chapter = (Chapter) ((List) cList.get(i)).get(j);
                        dataList.add(chapter);
                    }

                }
            }

            // A new adapter is built on every load. Copying the old adapter's checkbox state keeps
            // edit mode on across a refresh.
            WriteDirectoryAdapter adapter = new WriteDirectoryAdapter(WriteDirectoryActivity.this, dataList, book);
            if (mListView.getAdapter() != null) {
                adapter.setShowCheckBox(((WriteDirectoryAdapter) mListView.getAdapter()).isShowCheckBox());
            }
            mListView.setAdapter(adapter);
            int size = dataList.size();
            // The seek bar appears only for 15 or more rows, and its max equals the row count;
            // with 20 rows, for example, the max is 20.
            if (size >= 15) {
                view.setVisibility(View.VISIBLE);
                mSeekBar.setMax(size);
            }

            // Dismissed only after the adapter is set, so the loading view covers the whole
            // rebuild.
            pd.dismiss();
            super.onPostExecute(cList);
        }

    }

}
