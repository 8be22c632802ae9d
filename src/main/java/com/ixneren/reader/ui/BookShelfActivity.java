/*
 * Shows the user's book shelf as a pull-to-refresh grid and keeps it in step with messages from
 * the rest of the app. The shelf is held in mData: an add-book entry, the default group's books
 * listed one by one, and every other group as a single entry. LoadTask builds mData from stored
 * shelf data when the screen opens and on message 1101. mShelfDataHandler, registered with
 * MessageCenter, edits it or rebuilds it for deletes, moves, progress updates, syncs and
 * downloads; each change is re-sorted and then redrawn through the adapter. Pulling down starts a
 * manual sync, and the book detail popup can download a book's free chapters through LoadData.
 */
package com.ixneren.reader.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarizo.mobile.BfdAgent;
import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.settings.BookShelfConfig;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.ToastUtil;
import com.ixneren.reader.ui.util.UpdateUtil;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.reader.ui.widget.ShelfDataUtil;
import com.ixneren.reader.ui.widget.ShelfGridModeAdapter;
import com.ixneren.reader.ui.widget.addNewBookTask;
import com.ixneren.reader.ui.widget.doDeleteShelfItemTask;
import com.ixneren.reader.util.BfdUtil;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.beans.AddShelftem;
import com.ixneren.readerapi.beans.IShelfItem;
import com.ixneren.readerapi.beans.ShelfGroup;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.content.ChapterDownloadManager;
import com.ixneren.readerapi.content.ShelfSyncManager;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.ShelfBook;
import com.ixneren.readerapi.entity.VersionInfo;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.reader.ui.view.IBookShelfCallBack;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.LocalDirectoryNotFoundException;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 书架界面
 *
 */
public class BookShelfActivity extends AnalyticsSupportedActivity implements IBookShelfCallBack {

    /**
     * Backing list of the grid; handed to ShelfGridModeAdapter in initListView, and every change
     * here is followed by refreshDataSet so the adapter redraws. Touched only on the main thread:
     * the handlers, UI callbacks and LoadTask.onPostExecute.
     */
    final private List<IShelfItem> mData = new ArrayList<IShelfItem>();
    private PullToRefreshListView mListView;
    private ShelfGridModeAdapter mGridAdapter;
    private Dialog mOptionMenuDialog;
    private View mRootView;
    private Handler mShelfDataHandler;
    /**
     * The popup or dialog shown most recently (menu, detail or delete confirm); hidePopUpWindow
     * dismisses it if it is still showing.
     */
    private Dialog mCommonDialog;
    /**
     * Sync manager for pull-to-refresh, created lazily inside the doSyncShelf background task and
     * reused by later pulls.
     */
    private ShelfSyncManager mManualSyncManager;
    /**
     * Time in ms of the last back press that showed the exit toast; 0 means no pending press, so
     * the next press only shows the toast again.
     */
    private long mLastKeyBackPressedTime;

    /**
     * The book the TXT reader (org.telnorix.ui.TextReaderActivity) left last: its id, or the path
     * of a local file.
     */
    public static String lastReadBookId;
    public static String lastReadLocalPath;

    /**
     * While the shelf exists, message 1100 sent here redraws it (the tab screen's refresh menu)
     * and 1101 reloads it from the stored shelf (a local book was added).
     */
    public static Handler RefreshHandler;

    /**
     * Takes the back key that the tab screen (FrameActivity) passes on as message 191 while the
     * shelf tab is shown.
     */
    public class BackHandler extends Handler {
        /**
         * Bound to the main looper, so onBackPressed runs on the UI thread even when message 191
         * is sent from another thread.
         */
        public BackHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Goes through the activity's own onBackPressed, so the two-presses-within-two-seconds
            // exit rule also applies to back presses passed on by the tab screen.
            if (msg.what == 191) {
                onBackPressed();
            }
        }
    }

    /**
     * Lists directories before files, each group by name.
     */
    public static class FileComparator implements Comparator<File> {
        @Override
        public int compare(File lhs, File rhs) {
            // Only when exactly one of the two is a directory; the directory sorts first, for
            // example a directory "zz" before a file "aa".
            if (lhs.isDirectory() != rhs.isDirectory()) {
                return lhs.isDirectory() ? -1 : 1;
            }
            // Same kind: compared by name ignoring case, so "Apple" sorts before "banana" and
            // "ABC" equals "abc".
            return lhs.getName().compareToIgnoreCase(rhs.getName());
        }
    }
    private NoNetWorkTipView mNoNetTipView;
    private MessageCenter.MessageReceiver mReceiver;

    /**
     * Builds the intent to open the shelf; with CLEAR_TOP, a shelf already in the task comes to
     * the front and the activities above it are finished.
     */
    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, BookShelfActivity.class);
        //finish depth Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
    /**
     * Set to null by the task's own success, failure and cancel callbacks, so onDestroy only has
     * to cancel a task that is still running.
     */
    UpdateAppTask updateTask = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes the back key the tab screen forwards to this instance; onDestroy clears it again.
        ReaderApp.getInstance().setBackhandler(new BackHandler());
        // Static so other screens can reach the live shelf; it points at this instance until
        // onDestroy sets it to null.
        RefreshHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1100) {
                    refreshDataSet();
                } else if (msg.what == 1101) {
                    new LoadTask().execute("");
                }
            }
        };
        // Checks for an app update in the background as the shelf opens; the false argument is
        // passed through to UpdateAppTask.
        updateTask = new UpdateAppTask(this,false){
            @Override
            protected void doSuccess() {
                super.doSuccess();
                updateTask = null;
            }
            @Override
            protected void doFailed(String tipMsg) {
                super.doFailed(tipMsg);
                updateTask = null;
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                updateTask = null;
            }
        };
        updateTask.execute("");
        // Registered for the app's own broadcast action for as long as the activity lives;
        // onDestroy unregisters it.
        mReceiver = new MessageCenter.MessageReceiver();
        registerReceiver(mReceiver, new IntentFilter("com.ixneren.reader.broadcast"));

        // The root view is inflated before any findViewById below, so the title, buttons and list
        // lookups all depend on this order.
        mRootView = getLayoutInflater().inflate(R.layout.rv3_bookshelf_act, null);
        setContentView(mRootView);
        final ImageButton mBtnAccount = (ImageButton)findViewById(R.id.title_left_imagebutton);
        mBtnAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account button opens the profile screen when logged in and the login screen
                // otherwise.
                if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
                    startActivity(UserInfoActivity.Instance(getApplicationContext()));
                } else {
                    startActivity(UserLoginActivity.Instance(getApplicationContext()));
                }
            }
        });

        final TextView mBtnStore = (TextView) findViewById(R.id.btn_goto_store);
        mBtnStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(BookStoreActivity.Instance(getApplicationContext()));
            }
        });

        // Receives MessageCenter broadcasts on the main thread and applies them to mData. Most
        // cases end by re-sorting by read time and calling refreshDataSet, because the edits
        // change membership or dates.
        mShelfDataHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    // A changed item replaces the equal element already in mData; an item not on
                    // the shelf is ignored, but the shelf is still re-sorted and redrawn.
                    case 518:
                        IShelfItem newItem = (IShelfItem) msg.obj;
                        // contains/indexOf find the shelf element equal to the message's item, and
                        // set puts the message's instance in its place.
                        if (mData.contains(newItem)) {
                            mData.set(mData.indexOf(newItem), newItem);
                        }
                        changeShelfOrderType(BookShelfConfig.OrderType.OrderType_ByReadTime);
                        refreshDataSet();
                        break;
                    // A deleted book is also taken out of every group shown on the shelf, since
                    // groups hold their own book lists apart from mData.
                    case 4097:
                        IShelfItem deleleItem = (IShelfItem) msg.obj;
                        mData.remove(deleleItem);
                        if (deleleItem instanceof ShelfItemBook) {
                            for(IShelfItem item : mData) {
                                if (item instanceof ShelfGroup) {
                                    ((ShelfGroup)item).removeBook((ShelfItemBook) deleleItem);
                                }
                            }
                        }
                        mData.add(deleleItem);
                        updateRecentBooksView();
                        changeShelfOrderType(BookShelfConfig.OrderType.OrderType_ByReadTime);
                        refreshDataSet();
                        break;
                    // A group was edited: its name and date are copied onto the instance already
                    // in mData, so the adapter keeps the same object. Nothing happens for a group
                    // that is not shown.
                    case 4098:
                        ShelfGroup modifyItem = (ShelfGroup) msg.obj;
                        if (mData.contains(modifyItem)) {
                            ShelfGroup item = (ShelfGroup) mData.get(mData.indexOf(modifyItem));
                            item.setName(modifyItem.getName());
                            item.setDate(modifyItem.getDate());
                            updateRecentBooksView();
                            changeShelfOrderType(BookShelfConfig.OrderType.OrderType_ByReadTime);
                            refreshDataSet();
                        }
                        break;
                    // Deleting groups: gs[0] holds groups removed outright, gs[1] groups that keep
                    // their entry but lose the listed books. Either list may be null.
                    case 4099:
                        Object gs[] = (Object[]) msg.obj;
                        final ShelfGroup defaultGroup = ShelfGroup.getDefaultGroup();
                        final List<ShelfGroup> deleteGroups = (List<ShelfGroup>) gs[0];
                        final List<ShelfGroup> deleteGroupsOnlyClearContent = (List<ShelfGroup>) gs[1];
                        // removeAll drops each group entry equal to one in deleteGroups; for
                        // example, groups G1 and G2 in the list drop both entries from the shelf.
                        if (deleteGroups != null) {
                            mData.removeAll(deleteGroups);
                        }
                        // For each content-only group, the matching group in mData loses the books
                        // carried by the message's copy, not the whole list it holds.
                        if (deleteGroupsOnlyClearContent != null) {
                            for (ShelfGroup item : deleteGroupsOnlyClearContent) {
                                if (mData.contains(item)) {
                                    ShelfGroup g = (ShelfGroup) mData.get(mData.indexOf(item));
                                    g.removeBooks(item.getData());
                                }
                            }

                            // The default group has no entry of its own, because its books sit
                            // directly in mData, so its books are removed from mData itself.
                            if (deleteGroupsOnlyClearContent.contains(defaultGroup)) {
                                mData.removeAll(deleteGroupsOnlyClearContent.get(deleteGroupsOnlyClearContent.indexOf(defaultGroup)).getData());
                            }
                        }
                        updateRecentBooksView();
                        changeShelfOrderType(BookShelfConfig.OrderType.OrderType_ByReadTime);
                        refreshDataSet();
                        // The download manager is destroyed after a group delete, so a delete also
                        // ends the current download state.
                        GlobalApp.getInstance().getChapterDownloadManager().destroy();
                        break;
                    case 4105:
                    case 4106:
                    case 4108:
                    case 4116:
                    case 4123:
                        // These five codes share one rebuild. It must build mData the same way
                        // LoadTask.onPostExecute does, or the two load paths will show different
                        // shelves.
                        List<ShelfGroup> syncGroups = ShelfDataUtil.Instance().getSyncShelfDataParam();
                        if (syncGroups != null) {
                            ShelfDataUtil.Instance().initWithDefaultGroup(syncGroups);
                            mData.clear();
                            IShelfItem book = AddShelftem.getAddNewBookItem();
                            mData.add(book);
                            List<ShelfGroup> allShelfGroups = ShelfDataUtil.Instance().getAllShelfGroupsWidthDefault();
                            for(ShelfGroup group : allShelfGroups) {
                                if (group.isDefaultGroup()) {
                                    mData.addAll(group.getData());
                                } else {
                                    mData.add(group);
                                }
                            }

                            updateRecentBooksView();
                            orderBookData();
                            refreshDataSet();
                            // 4106 shows a completion toast and 4108 (a failed manual sync) an
                            // error; the other sync codes rebuild silently.
                            if (msg.what == 4106) {
                                ToastUtil.showToast(BookShelfActivity.this, "刷新完成!");
                            } else if (msg.what == 4108) {
                                ToastUtil.showToast(BookShelfActivity.this, "同步出错啦!");
                            }
                        }
                        // Runs for every sync code, even when syncGroups is null, so the
                        // pull-to-refresh spinner always ends once a sync result arrives.
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mListView.onRefreshComplete();
                        break;
                    // Reading progress for one book. A book listed at top level is updated in
                    // place; otherwise it is looked up inside its group.
                    case 4104:
                        ShelfItemBook data = (ShelfItemBook) msg.obj;
                        Log.d("Sync2", "mData:");
                        // The fields are copied onto the shelf's own instance instead of replacing
                        // it, so the object the adapter holds stays the same.
                        if (mData.contains(data)) {
                            ShelfItemBook curData = (ShelfItemBook) mData.get(mData
                                    .indexOf(data));
                            Log.d("Sync2", "222mData:" + curData.getName());
                            curData.setLastReadTime(data.getLastReadTime());
                            curData.setReadPercent(data.getReadPercent());
                            curData.setLastReadChapterId(data.getLastReadChapterId());
                            curData.setUpdateChapterCount(data.getUpdateChapterCount());
                            curData.setUpateChapterCountByDate(data.getUpateChapterCountByDate());
                        } else {
                            // A ShelfGroup carrying only the book's group id serves as the key for
                            // contains/indexOf to find the group entry in mData.
                            ShelfGroup group = new ShelfGroup();
                            group.setId(data.getGroupId());
                            if (mData.contains(group)) {
                                ShelfGroup group1 = (ShelfGroup) mData.get(mData.indexOf(group));
                                if (group1.getData().contains(data)) {
                                    ShelfItemBook curData = group1.getData().get(group1.getData()
                                            .indexOf(data));
                                    Log.d("Sync", "222mData:" + curData.getName());
                                    curData.setLastReadTime(data.getLastReadTime());
                                    curData.setReadPercent(data.getReadPercent());
                                    curData.setLastReadChapterId(data.getLastReadChapterId());
                                    curData.setUpdateChapterCount(data.getUpdateChapterCount());
                                    curData.setUdpateChapterCount(data.getUdpateChapterCount());
                                }
                            }
                        }
                        updateRecentBooksView();
                        changeShelfOrderType(BookShelfConfig.OrderType.OrderType_ByReadTime);
                        refreshDataSet();
                        break;
                    // Moving books: msgData[0] lists source groups, each carrying the books to
                    // take out, and msgData[1] is the destination group carrying the books to put
                    // in.
                    case 4101:
                        Object[] msgData = (Object[]) msg.obj;
                        List<ShelfGroup> srcData = (List<ShelfGroup>) msgData[0];
                        ShelfGroup destGroup = (ShelfGroup) msgData[1];
                        // Books from the default group come straight out of mData; books in a
                        // named group come out of that group's entry. A named source group missing
                        // from mData throws NullPointerException here on the main thread.
                        for (ShelfGroup group : srcData) {
                            if (group.isDefaultGroup()) {
                                mData.removeAll(group.getData());
                            } else {
                                if (!mData.contains(group)) {
                                    throw new NullPointerException();
                                }
                                ShelfGroup rGroup = (ShelfGroup) mData.get(mData.indexOf(group));
                                rGroup.removeBooks(group.getData());
                            }
                        }
                        // Moved into the default group, the books are appended to mData as
                        // top-level items. Moved into a named group, they join that group's entry,
                        // and nothing happens if the group is not shown.
                        if (destGroup.isDefaultGroup()) {
                            mData.addAll(destGroup.getData());
                        } else {
                            if (mData.contains(destGroup)) {
                                ShelfGroup rGroup = (ShelfGroup) mData
                                        .get(mData.indexOf(destGroup));
                                rGroup.addData(destGroup.getData());
                            }
                        }
                        updateRecentBooksView();
                        changeShelfOrderType(BookShelfConfig.OrderType.OrderType_ByReadTime);
                        refreshDataSet();
                        break;
                    // The new-version state is reset before the dialog is shown; the message
                    // carries the VersionInfo that the dialog displays.
                    case 1025:
                        GlobalApp.getInstance().resetNewVersionState();
                        UpdateUtil.showUpdateDialog(BookShelfActivity.this, (VersionInfo)msg.obj);
                        break;
                    // Passes this activity to BfdUtil.mBfdOnAddUser; the shelf data is not
                    // touched.
                    case 4128:
                        BfdUtil.mBfdOnAddUser(BookShelfActivity.this);
                        break;
                    case 4110:
                        ToastUtil.showToast(BookShelfActivity.this, "无更新哦!");
                        break;
                    // The shelf data is unchanged; the grid is only redrawn. 515 is also the code
                    // downloadSectionChapters broadcasts when it queues a download.
                    case 515:
                    case 516:
                        refreshDataSet();
                        break;
                    // obj is a String array whose second element is the book name, so {id,
                    // "Title"} shows "《Title》下载完成". The case then runs into default, which does
                    // nothing.
                    case 517:
                        String param[] = (String[]) msg.obj;
                        ToastUtil.showToast(BookShelfActivity.this, "《" + param[1] + "》" + "下载完成");
                        refreshDataSet();
                    default:
                        break;
                }

            }
        };
        // The observer is added before the 1025 broadcast below and before LoadTask starts, so
        // shelf messages sent from here on reach this handler.
        MessageCenter.addNewObserver(mShelfDataHandler);
        // A pending new version found earlier is announced again as 1025, so the update dialog
        // appears through case 1025 of the handler above.
        if(GlobalApp.getInstance().isNewVersion()) {
            Message msg = Message.obtain(null,1025,GlobalApp.getInstance().getVerInfo());
            MessageCenter.broadcast(msg);
        }
        //init data
        initTitleView();
        // initListView needs the inflated layout and builds the adapter over mData, which is still
        // empty; LoadTask then fills mData and redraws.
        initListView();
        // The stored shelf is read in the background, and mData is only refilled in onPostExecute
        // on the main thread.
        new LoadTask().execute("");

        Message msg = Message.obtain(null, 772, "bookshelf");
        MessageCenter.broadcast(msg);

        new UpdateCodeTask(this, "").execute();

    }

    /**
     * Undoes what onCreate set up: it stops the update check, unregisters the receiver and
     * observer, and clears both static handlers.
     */
    @Override
    public void onDestroy() {
        // updateTask is still non-null only while the check runs, since its callbacks set it to
        // null when it ends.
        if (updateTask != null && !updateTask.isCancelled()) {
            updateTask.cancel(true);
        }
        updateTask = null;

        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        if (mShelfDataHandler != null) {
            MessageCenter.removeObserver(mShelfDataHandler);
        }
        // Clearing the static handler makes addLocalBook a no-op once the shelf is gone, instead
        // of posting to a destroyed activity.
        RefreshHandler = null;
        ReaderApp.getInstance().setBackhandler(null);
        super.onDestroy();
    }

    private void updateRecentBooksView() {
    }

    /**
     * Sets up the list with pull-down only, then applies the starting sort and a first redraw.
     */
    private void initListView() {
        mListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        mGridAdapter = new ShelfGridModeAdapter(mData, this);
        mListView.getRefreshableView().setAdapter(mGridAdapter);
        mListView.setState(PullToRefreshBase.State.RELEASE_TO_REFRESH, true);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Only pull-down does anything; the pull-up and last-item listeners have empty bodies.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Without a login there is nothing to sync: the spinner ends and the login screen
                // opens. This is posted to the main looper rather than run inside the refresh
                // callback.
                if (!GlobalApp.getInstance().getAccountUtil().isLogined()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            mListView.onRefreshComplete();
                            startActivity(UserLoginActivity.Instance(getApplicationContext()));
                        }
                    });
                } else {
                    // Per doSyncShelf, false means no task was started, so no sync message will
                    // stop the spinner and it is ended here; true leaves that to the sync result
                    // codes or the task's onPostExecute.
                    if (!doSyncShelf(true)) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mGridAdapter.notifyDataSetChanged();
                                Log.d("RUN", "thread run on..  " + Thread.currentThread().getName());
                                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                mListView.onRefreshComplete();
                            }
                        });
                    }
                }
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
            }
        });

        // changeShowMode sets the adapter on the list again and clears the item click listener.
        changeShowMode();
        updateRecentBooksView();
        orderBookData();
        refreshDataSet();


    }

    /**
     * The only place the adapter is told mData changed; every edit of mData above is followed by a
     * call here.
     */
    private void refreshDataSet() {
        Log.d("RUN", "refreshDataSet....");
        mGridAdapter.notifyDataSetChanged();
    }

    private void initTitleView() {
        findViewById(R.id.title_left_imagebutton).setVisibility(View.VISIBLE);
        TextView mTitleTextView = (TextView) findViewById(R.id.txt_title);
        mTitleTextView.setText("书架");

    }

    /**
     * The default order is always by read time, so any by-name order chosen from the menu is
     * replaced here, and so also on every onResume and every load.
     */
    private void orderBookData() {
        changeShelfOrderType(BookShelfConfig.OrderType.OrderType_ByReadTime);
    }

    /**
     * OrderType_ByName sorts by name; every other value falls to sorting by date.
     */
    private void changeShelfOrderType(BookShelfConfig.OrderType orderType) {
        if (orderType == BookShelfConfig.OrderType.OrderType_ByName) {
            ShelfDataUtil.sortDataByName(mData);
        } else {
            ShelfDataUtil.sortDataByDate(mData);
        }
    }

    /**
     * Sets the adapter, pull-down-only mode and no item click listener.
     */
    private void changeShowMode(){
        mListView.setAdapter(mGridAdapter);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnItemClickListener(null);
    }

    /**
     * Closes whichever popup is open. Either dialog may be null or already hidden, and both are
     * checked.
     */
    private void hidePopUpWindow() {
        if (mOptionMenuDialog != null && mOptionMenuDialog.isShowing()) {
            mOptionMenuDialog.dismiss();
        }
        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            mCommonDialog.dismiss();
        }
    }

    /**
     * Builds a bottom sheet dialog for one of four names: add_new_book, shelf_order, book_detail
     * or group_detail. The name picks the layout, the click handling and the height; data is the
     * book or group shown. The caller shows the dialog.
     */
    private Dialog showPopUpWindow(String name, Object data) {
        View rootView = null;
        int height = 0;
        // In the add-book and group menus every button only closes the popup.
        if (name.equals("add_new_book")) {
            rootView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.rv3_shelf_add_new_book_layout, null);
            height = getResources().getDimensionPixelSize(R.dimen.rv3_shelf_add_new_book_menu_height);
            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.rv3_txt_goto_book_store) {
                        hidePopUpWindow();
                    } else if (id == R.id.rv3_txt_import_local_book) {
                        hidePopUpWindow();
                    } else if (id == R.id.rv3_txt_wifi) {
                        hidePopUpWindow();
                    }
                }
            };
            rootView.findViewById(R.id.rv3_txt_goto_book_store).setOnClickListener(l);
            rootView.findViewById(R.id.rv3_txt_import_local_book).setOnClickListener(l);
            rootView.findViewById(R.id.rv3_txt_wifi).setOnClickListener(l);
        } else if (name.equals("shelf_order")){
            rootView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.rv3_shelf_order_layout, null);

            height = getResources().getDimensionPixelSize(R.dimen.rv3_shelf_order_menu_height);
            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.rv3_txt_order_by_name) {
                        hidePopUpWindow();
                        changeShelfOrderType(BookShelfConfig.OrderType.OrderType_ByName);
                        refreshDataSet();
                    } else if (id == R.id.rv3_txt_order_by_read_time) {
                        hidePopUpWindow();
                        changeShelfOrderType(BookShelfConfig.OrderType.OrderType_ByReadTime);
                        refreshDataSet();
                    }
                }
            };
            rootView.findViewById(R.id.rv3_txt_order_by_name).setOnClickListener(l);
            rootView.findViewById(R.id.rv3_txt_order_by_read_time).setOnClickListener(l);
        } else if (name.equals("book_detail")) {
            rootView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.rv3_shelf_book_detail_layout, null);
            ShelfItemBook shelfBook = (ShelfItemBook) data;
            height = getResources().getDimensionPixelSize(shelfBook.getBookType() == IShelfItem.BookType.Type_IxneRen ? R.dimen.rv3_shelf_book_detail_height : R.dimen.rv3_shelf_book_detail_simple_height);
            TextView txtName = (TextView) rootView.findViewById(R.id.rv3_txt_book_name);
            TextView txtAuthor = (TextView) rootView.findViewById(R.id.rv3_txt_author);
            TextView txtType = (TextView) rootView.findViewById(R.id.rv3_txt_book_type);
            View vDivider = rootView.findViewById(R.id.v_divider);
            TextView txtPercent = (TextView) rootView.findViewById(R.id.rv3_txt_book_read_percent);
            TextView txtUdapteDate = (TextView) rootView.findViewById(R.id.rv3_txt_book_update_date);
            ShelfItemBook bookData = (ShelfItemBook) data;
            txtName.setText(bookData.getName());
            txtAuthor.setText("作者：" + bookData.getAuthorName());
            // Epub books are labelled epub; every other type is labelled txt. Only Type_IxneRen
            // keeps the divider visible.
            IShelfItem.BookType bookType = bookData.getBookType();
            if(bookType == IShelfItem.BookType.Type_IxneRen){
                txtType.setText("文件格式：txt图书");
            } else if(bookType == IShelfItem.BookType.Type_Epub) {
                txtType.setText("文件格式：epub图书");
                vDivider.setVisibility(View.GONE);
            } else {
                txtType.setText("文件格式：txt图书");
                vDivider.setVisibility(View.GONE);
            }
            txtPercent.setText(bookData.getDesc());
            // A last update time of 0 means none is recorded, so the date the book was added to
            // the shelf is shown instead, in yyyy.MM.dd form followed by 更新.
            txtUdapteDate.setText(date.format(bookData.getLastUpdateTime() == 0 ? bookData.getAddShelfDate() : bookData.getLastUpdateTime()) + "更新");
            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    // Download needs a network: LoadData refreshes the book's directory, and its
                    // success queues the free chapters through downFreeChapter and
                    // downloadSectionChapters.
                    if (id == R.id.rv3_txt_download) {
                        hidePopUpWindow();
                        if(AndroidUtils.isOnline(BookShelfActivity.this)){
                            new LoadData((ShelfItemBook) data).execute("'");
                        }else {
                            Toast.makeText(BookShelfActivity.this, "检测到当前网络不可用、请仔细检查您的手机网络设置。", Toast.LENGTH_SHORT).show();
                        }
                    } else if (id == R.id.rv3_txt_delete) {
                        hidePopUpWindow();
                        showBookDeleteDialog((ShelfItemBook) data);
                    } else if (id == R.id.rv3_txt_vote) {
                        hidePopUpWindow();
                        startActivity(NewVotingActivity.Instance(getApplicationContext(), (ShelfItemBook) data));
                    } else if (id == R.id.rv3_txt_comment) {
                        hidePopUpWindow();
                        String bookId = ((ShelfItemBook) data).getBookId();
                        String bookName = ((ShelfItemBook) data).getName();
                        startActivity(BookIntroductionActivity.Instance(getApplicationContext(), bookId, bookName, true));
                    }
                }
            };
            rootView.findViewById(R.id.rv3_txt_download).setOnClickListener(l);
            rootView.findViewById(R.id.rv3_txt_delete).setOnClickListener(l);
            rootView.findViewById(R.id.rv3_txt_vote).setOnClickListener(l);
            rootView.findViewById(R.id.rv3_txt_comment).setOnClickListener(l);
        } else if (name.equals("group_detail")){
            rootView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.rv3_shelf_group_detail_layout, null);
            height = getResources().getDimensionPixelSize(R.dimen.rv3_shelf_group_detail_height);
            TextView txtName = (TextView) rootView.findViewById(R.id.rv3_txt_group_name);
            TextView txtDesc = (TextView) rootView.findViewById(R.id.rv3_txt_desc);
            ShelfGroup groupData = (ShelfGroup) data;
            txtName.setText(groupData.getName());
            txtDesc.setText(groupData.getDesc());
            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.rv3_txt_change_category) {
                        hidePopUpWindow();
                    } else if (id == R.id.rv3_remove_group) {
                        hidePopUpWindow();
                    }
                }
            };
            rootView.findViewById(R.id.rv3_txt_change_category).setOnClickListener(l);
            rootView.findViewById(R.id.rv3_remove_group).setOnClickListener(l);
        }

        // The dialog is cancellable by back key and by touch outside, and its window is pinned to
        // the bottom of the screen.
        Dialog builder = new Dialog(BookShelfActivity.this, R.style.dialog_noboder);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setContentView(rootView);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        Window window = builder.getWindow();

        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.rv3_common_dialog_style);
        // Full screen width and the fixed height chosen above, so the sheet's size comes from
        // dimension resources rather than from measuring the content.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.width = dm.widthPixels;
        rootView.layout(0, 0, rootView.getMeasuredWidth(), 0);
        lp.height = height;
        window.setAttributes(lp);
        return builder;
    }

    private void doShare(ShelfItemBook data) {
    }

    public void gotoBookStore() {
        startActivity(BookStoreActivity.Instance(getApplicationContext()));
    }

    /**
     * Each show method replaces mCommonDialog, so hidePopUpWindow always closes the newest popup.
     */
    private void showShelfOrderDialog() {
        mCommonDialog = showPopUpWindow("shelf_order", null);
        mCommonDialog.show();
    }

    /**
     * Called with a shelf book to open its detail sheet.
     */
    public void showBookDetailDialog(ShelfItemBook book) {
        mCommonDialog = showPopUpWindow("book_detail", book);
        mCommonDialog.show();
    }

    /**
     * Returns true as soon as the background task is started, not when the sync finishes. It
     * returns false while chapters are downloading or with no network; in that case the caller
     * must end the refresh spinner itself. A task that starts no sync (token check failed) ends
     * the spinner itself.
     */
    private boolean doSyncShelf(boolean needCheckTokenId) {
        // Stays false unless a task is actually started; per the Javadoc, true does not mean the
        // sync has finished.
        boolean result = false;
        //下载期间，不允许进行同步操作
        if (GlobalApp.getInstance().getChapterDownloadManager().isDownloading()) {
            Toast.makeText(this, "有图书正在下载，请下载完毕后再进行同步操作", Toast.LENGTH_SHORT).show();
        } else {
            if(AndroidUtils.isNetworkAvailable(this)){
                new AsyncTask<String, String, Boolean>() {
                    @Override
                    protected Boolean doInBackground(String ... params) {

                        // An automatic sync in progress is cancelled first, so the manual sync
                        // does not run alongside it.
                        if (GlobalApp.getInstance().getShelfAutoSyncManager().isSyncingShelf()) {
                            GlobalApp.getInstance().getShelfAutoSyncManager().cancelSyncShelf();
                        }
                        // A pull made while the previous manual sync is still running cancels that
                        // sync and starts a new one.
                        if (mManualSyncManager == null) {
                            mManualSyncManager = new ShelfSyncManager(getApplicationContext());
                        }
                        if (mManualSyncManager.isSyncingShelf()) {
                            mManualSyncManager.cancelSyncShelf();
                        }
                        // The sync runs only when the caller asks for the token check and the
                        // check passes; the result tells whether it started.
                        if(needCheckTokenId) {
                            if (isTokenIdValid()) {
                                mManualSyncManager.doSyncShelf(false);
                                return true;
                            }
                        }
                        return false;
                    }

                    @Override
                    protected void onPostExecute(Boolean started) {
                        // No sync started, so no sync result message will stop the refresh spinner.
                        if (!started) {
                            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            mListView.onRefreshComplete();
                        }
                    }
                }.execute("");
                result = true;

            }else {
                Toast.makeText(this, "检测到当前网络不可用、请仔细检查您的手机网络设置。", Toast.LENGTH_SHORT).show();
            }
        }
        return result;
    }

    /**
     * True when not logged in. When logged in it returns the result of refreshing the account
     * info; an ErrorMsgException from that refresh leaves it true.
     */
    private boolean isTokenIdValid() {
        boolean tokenIdIsValided = true;
        if(GlobalApp.getInstance().getAccountUtil().isLogined()) {
            try {
                tokenIdIsValided = GlobalApp.getInstance().getAccountUtil().refreshAccountInfo();
            } catch (ErrorMsgException e) {
            }
        }
        return tokenIdIsValided;
    }

    /**
     * Opens the reader for a shelf book through ReadActivity's shelf-specific intent.
     */
    public void doRead(ShelfItemBook book) {
        Intent intent = ReadActivity.InstanceForShelf(getApplicationContext(), book);
        startActivity(intent);
    }

    public void showGroupDetailDialog(ShelfGroup book) {
        mCommonDialog = showPopUpWindow("group_detail", book);
        mCommonDialog.show();
    }

    /**
     * Confirms removal of one book. The cache checkbox keeps its state in the view's selected
     * flag, and that flag is read when the delete runs.
     */
    public void showBookDeleteDialog(final ShelfItemBook bookData) {
        mCommonDialog = DialogUtil.createContextDialog(this, R.layout.rv3_shelf_delete_book_dialog_layout, 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonDialog.dismiss();
                // The delete task takes groups, so the book is wrapped in a one-book group
                // carrying its group id and passed to the content-only delete. It then removes
                // only this book, not its group.
                ShelfGroup group = new ShelfGroup();
                group.setId(bookData.getGroupId());
                group.addData(bookData);
                List<ShelfGroup> gs = new ArrayList<ShelfGroup>();
                gs.add(group);
                doDeleteShelfItemTask.getInstanceForOnlyClearContent(BookShelfActivity.this, gs, mCommonDialog.findViewById(R.id.rv3_cb_delete_cache).isSelected()).execute("");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonDialog.dismiss();
            }
        });
        // Tapping the checkbox flips its selected flag; this is the value read by the delete
        // button above.
        mCommonDialog.findViewById(R.id.rv3_cb_delete_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(!view.isSelected());
            }
        });
        mCommonDialog.setCancelable(true);
        mCommonDialog.setCanceledOnTouchOutside(true);
        mCommonDialog.show();
    }

    /**
     * The last directory loaded by LoadData.doSuccess: its volumes and their chapters flattened.
     */
    private List<Chapter> mChapters=new ArrayList<Chapter>();
    private List<Volume> mVolumes=new ArrayList<Volume>();

    /**
     * Flattens the volumes in order, for example volumes [v1: c1, c2] and [v2: c3] give [c1, c2,
     * c3]. An empty volume list gives an empty list.
     */
    private List<Chapter> getAllChapters(List<Volume> volumes){
        List<Chapter> mChapters=new ArrayList<Chapter>();
        for(Volume volume:volumes){
            for(Chapter chapter:volume.getChapterList()){
                mChapters.add(chapter);
            }
        }
        return mChapters;
    }
    /**
     * Keeps only chapters with isFree() true, in their original order. A null book or no free
     * chapters shows the no-free-chapters toast and starts nothing.
     */
    public void downFreeChapter(List<Chapter> chapter,ShelfItemBook shelfbook){
        List<Chapter> freeChapters=new ArrayList<Chapter>();
        for(Chapter c:chapter){
            if (c.isFree()) {
                freeChapters.add(c);
            }
        }
        if (shelfbook != null && freeChapters.size()!=0) {
            downloadSectionChapters(shelfbook, freeChapters);
        }else {
            ToastUtil.showToast(this, "没有免费章节");
        }
    }
    private boolean mDialogShowed = false;

    /**
     * Adds the book to the shelf first through addNewBookTask; only after doAddOk are the chapters
     * queued. doAddError does nothing.
     */
    private void downloadSectionChapters(final ShelfItemBook mShelfBook, final List<Chapter> chapters) {
        new addNewBookTask(this, mShelfBook, new addNewBookTask.doAddActionCallBack() {

            @Override
            public void doAddOk(List<ShelfItemBook> addbooks) {
                ChapterDownloadManager downloadManager = GlobalApp.getInstance()
                        .getChapterDownloadManager();
                // Each chapter gets the book id set, and the flag turns true if any chapter is not
                // yet on disk, for example 10 chapters with 9 downloaded still counts.
                boolean hasChapterNeedDownload = false;
                for (Chapter c : chapters) {
                    c.setBookId(mShelfBook.getBookId());
                    if (!Chapter
                            .hasDownload(mShelfBook.getBookId(), c.getVolumeId(), c.getId())) {
                        hasChapterNeedDownload = true;
                    }
                }
                // A book already downloading is not queued again. Once that check and the
                // not-yet-on-disk check pass, the whole chapter list goes into one task, chapters
                // already on disk included.
                if (downloadManager.checkBookIsDownloadingById(mShelfBook.getBookId())) {
                    ToastUtil.showToast(BookShelfActivity.this, "正在下载");
                } else {
                    if (!hasChapterNeedDownload) {
                        ToastUtil.showToast(BookShelfActivity.this, "后续无章节可进行下载");
                    } else {
                        ToastUtil.showToast(BookShelfActivity.this, "开始下载");
                        if(mShelfBook!=null){
                            BfdUtil.mBfdDownloadbook(BookShelfActivity.this, mShelfBook.getBookId());
                        }

                        ChapterDownloadManager.DownloadTask task = new ChapterDownloadManager.DownloadTask(
                                mShelfBook.getBookId(), mShelfBook.getName(), chapters);
                        downloadManager.addDownloadTask(task);

                        // 515 makes the shelf handler redraw the grid so the book's download state
                        // shows.
                        Message msg1=Message.obtain();
                        msg1.what = 515;
                        MessageCenter.broadcast(msg1);

                    }
                }
            }

            @Override
            public void doAddError(String errMsg) {
            }
        }).execute("");

    }
    /**
     * The local-book screens save the book, then call this on a new instance: the shelf that is
     * open reloads through RefreshHandler.
     */
    @Override
    public void addLocalBook(ShelfBook book) {
        if (RefreshHandler != null) {
            RefreshHandler.sendEmptyMessage(1101);
        }
    }

    /**
     * position is an index into mData; the item is removed and the grid redrawn, with no re-sort.
     */
    @Override
    public void removeItem(int position) {
        mData.remove(position);
        refreshDataSet();
    }

    /**
     * The shelf is re-sorted by read time each time it comes back into view, so progress made in
     * the reader moves books to their place.
     */
    @Override
    public void onResume() {
        orderBookData();
        refreshDataSet();
        super.onResume();
        BfdAgent.onPageStart(this, "BookShelf");
    }

    @Override
    public void onPause() {
        super.onPause();
        BfdAgent.onPageEnd(this, "BookShelf");
    }

    /**
     * Exit takes two presses within 2000 ms. With the stored time at 0, the first press always
     * shows the toast; a press at t=10,000 followed by one at t=11,500 exits (10,000+2000 >
     * 11,500), but a second press at t=12,500 only restarts the wait.
     */
    @Override
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();
        // The stored time is reset to 0 before exiting, so a later back press starts the count
        // again.
        if (mLastKeyBackPressedTime + 2000 > curTime) {
            mLastKeyBackPressedTime = 0;
            Message msg = Message.obtain(null, 773,"tuichu");
            MessageCenter.broadcast(msg);
            GlobalApp.getInstance().ExitApp();
            super.onBackPressed();
        } else {
            mLastKeyBackPressedTime = curTime;
            ToastUtil.showToast(BookShelfActivity.this, "再按一次退出程序!");
        }
    }
    /**
     * Background task behind the detail popup's download button: it refreshes the book's
     * directory, then hands the chapters to downFreeChapter on success.
     */
    class LoadData extends DoWorkTask {
        List<Volume> volumes;
        ShelfItemBook shelfBook;
        public LoadData(ShelfItemBook book) {
            super(BookShelfActivity.this, "正在加载..");
            shelfBook=book;
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            // The cached directory is deleted first, so it is fetched again when online. Errors
            // from the fetch are only logged; with no directory loaded the task fails.
            GlobalApp.getInstance().getDirectoryCacheManager().deleteCacheDir(shelfBook.getBookId());
            // The book's info is stored before the directory is fetched, on the worker thread.
            GlobalApp.getInstance().getBookInfoManager().InsertOrUpdateBookInfo(shelfBook);
            if (!GlobalApp.getInstance().getDirectoryCacheManager().ifVolumesDirectoryExist(shelfBook.getBookId())) {
                if(AndroidUtils.isOnline(BookShelfActivity.this)){
                    try {
                        GlobalApp.getInstance().getDirectoryCacheManager().updateDirectoryById(shelfBook.getBookId());
                    } catch (ErrorMsgException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The directory is loaded from local cache; if it is still missing (offline, or the
            // fetch failed) the task fails with a network hint instead of downloading.
            try {
                volumes=GlobalApp.getInstance().getDirectoryCacheManager().loadDirectoryInVolumes(shelfBook.getBookId());
            } catch (LocalDirectoryNotFoundException e) {
                e.printStackTrace();
                mErrMsg = "下载错误,请检测您的网络后重新下载";
                return false;
            }
            return true;
        }

        /**
         * Runs after doWork returns true; the loaded volumes replace mVolumes and mChapters before
         * the free chapters are selected.
         */
        @Override
        protected void doSuccess() {
            mVolumes=volumes;
            mChapters=getAllChapters(mVolumes);
            downFreeChapter(mChapters, shelfBook);
        }

        @Override
        protected void doFailed(String tipMsg) {
            Toast.makeText(BookShelfActivity.this,tipMsg,Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Reads the stored shelf off the main thread, then rebuilds mData on it, with a loading dialog
     * shown in between.
     */
    private class LoadTask extends AsyncTask<String, String, Boolean> {
        DialogUtil.LoadingDialog pd = null;
        private List<ShelfGroup> mAllGroups = new ArrayList<ShelfGroup>();
        @Override
        protected Boolean doInBackground(String... params) {
            // Only the read runs in the background; mAllGroups is private to this task, so the
            // shared mData is not touched off the main thread.
            mAllGroups.addAll(ShelfDataUtil.Instance().loadShelfData());
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Same build as the sync cases of the shelf handler: the add-book entry first, then
            // the default group's books one by one and each other group as one entry. Groups
            // default [A, B] and G1 give [add, A, B, G1] before sorting.
            ShelfDataUtil.Instance().initWithDefaultGroup(mAllGroups);
            mData.clear();
            IShelfItem book = AddShelftem.getAddNewBookItem();
            mData.add(book);
            List<ShelfGroup> allShelfGroups = ShelfDataUtil.Instance().getAllShelfGroupsWidthDefault();
            for(ShelfGroup group : allShelfGroups) {
                if (group.isDefaultGroup()) {
                    mData.addAll(group.getData());
                } else {
                    mData.add(group);
                }
            }
            // Any exception from closing the loading dialog is caught and ignored, so the shelf is
            // still sorted and redrawn.
            try {
                pd.dismiss();
            } catch (Exception e) {
            }
            updateRecentBooksView();
            orderBookData();
            refreshDataSet();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = DialogUtil.getLoadingDialog(BookShelfActivity.this);
            pd.show();
        }
    }

    /**
     * Static yyyy.MM.dd formatter for the update date in the book detail popup.
     */
    static SimpleDateFormat date = new SimpleDateFormat("yyyy.MM.dd");
}
