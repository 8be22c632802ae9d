/*
 * Runs the bookshelf batch-delete screen: the presenter loads the shelf once into mList, and the
 * selection grows in mDeleteList. The toolbar toggle selects or clears all of them, and the delete
 * button shows the count. Deleting asks for confirmation. A user with a positive id has the
 * non-local books removed on the server first, and the presenter's onFinishdeleteBookshelf then
 * runs the local removal. Otherwise the local removal runs directly. Local removal deletes
 * database rows and files, records data type 4 ids, resets the selection and posts a refresh
 * event.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.util2.PreferenceStore;
import app.util2.FileUtils2;
import app.util2.MessageUtils;
import app.util2.UserSession;
import app.ui.dialog.ActionDialog;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.ui.adapter.ManageBookshelfListAdapter;
import com.ixneren.reader.ui.contract.ManageBookshelfContract;
import com.ixneren.reader.ui.presenter.ManageBookshelfPresenter;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

public class ManageBookshelfActivity extends BaseRVActivity<BookShelf> implements ManageBookshelfContract.View {

    @Bind(R.id.tv_delete)
    public TextView tv_delete;

    public List<BookShelf> mList = new ArrayList<>();

    public MenuItem mMenuItem;
    @Inject
    public ManageBookshelfPresenter mPresenter;
    public List<BookShelf> mDeleteList = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ManageBookshelfActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_bookshelf;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("批量管理");
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        initAdapter(ManageBookshelfListAdapter.class, false, false);
        mPresenter.getBookshelf();
    }


    @Override
    public void showBookshelf(List<BookShelf> list) {
        // The list is filled only while mList is empty, so repeated loads do not duplicate rows.
        if (mList.size() == 0) {
            mList.addAll(list);
            mAdapter.addAll(mList);
        }
    }

    @Override
    public void onFinishdeleteBookshelf() {
        removeBookshelfFromLocal();
    }


    @OnClick(R.id.tv_delete)
    public void deleteBook() {

        if (mDeleteList.size() == 0) {
            return;
        }
        // The title names the first selected book and the count, e.g. a first book "X" with 3
        // selected gives "X等3本图书".
        new ActionDialog.ActionDialogBuilder(mContext)
                .setTitle(mDeleteList.get(0).getBookname() + "" + "等" + mDeleteList.size() + "本图书")
                .setPositiveButton("删除所选图书", (dialog, which) -> {
                    dialog.dismiss();
                    // A user id above 0 counts as logged in.
                    if (UserSession.getInstance().getUserId()>0) {
                        removeBookshelfFromServer();
                    } else {
                        removeBookshelfFromLocal();
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }).create().show();


    }

    private void removeBookshelfFromServer() {
        StringBuilder mBookIDS = new StringBuilder();
        StringBuilder mFictionIDS = new StringBuilder();
        for (BookShelf shelf : mDeleteList) {
            // Local books are never sent to the server; data type 6 ids go to the fiction list,
            // all others to the book list.
            if (!shelf.getIsLocalBook()) {
                if (shelf.getData_type() == 6) {
                    mFictionIDS.append(shelf.getBookid() + ",");
                } else {
                    mBookIDS.append(shelf.getBookid() + ",");
                }
            }

        }

        // Each id was appended with a trailing comma, which is trimmed: ids 12 and 15 give
        // "12,15," and then "12,15". If only local books were chosen, both builders are empty and
        // the removal stays local.
        if (mBookIDS.length() > 0 || mFictionIDS.length() > 0) {
            if (!TextUtils.isEmpty(mBookIDS)) {
                mBookIDS.deleteCharAt(mBookIDS.lastIndexOf(","));
            }

            if (!TextUtils.isEmpty(mFictionIDS)) {
                mFictionIDS.deleteCharAt(mFictionIDS.lastIndexOf(","));
            }

            // One of the two strings may be empty when all selected books are of one kind.
            mPresenter.deleteBookshelf(mBookIDS.toString(), mFictionIDS.toString());

        } else {
            removeBookshelfFromLocal();
        }

    }

    private BookShelfDao getBookshelfDao() {
        return ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
    }

    private void removeBookshelfFromLocal() {
        // deleteInTx removes all selected rows in a single database transaction.
        getBookshelfDao().deleteInTx(mDeleteList);
        mList.removeAll(mDeleteList);
        for (BookShelf bookShelf : mDeleteList) {
            mAdapter.remove(bookShelf);

            // Data type 4 ids are appended to a comma list in preferences: starting empty, id 7
            // gives "7", then id 9 gives "7,9".
            if (bookShelf.getData_type() == 4) {
                String bookids = PreferenceStore.getInstance().getString("SP_Delete_BookIDS");

                if (TextUtils.isEmpty(bookids)) {
                    PreferenceStore.getInstance().putString("SP_Delete_BookIDS", bookShelf.getBookid() + "");
                } else {
                    bookids = bookids + "," + bookShelf.getBookid();
                    PreferenceStore.getInstance().putString("SP_Delete_BookIDS", bookids);
                }
            }
            // A failed file delete, including a null path that makes new File throw, is logged and
            // the loop goes on.
            try {
                File file = new File(bookShelf.getFilePath());
                FileUtils2.deleteFile(file);
            } catch (Exception e) {
                Logger.e(e, "");
            }
        }
        // The selection is cleared only after every side effect, so the loop above still sees
        // every chosen book.
        mDeleteList.clear();
        tv_delete.setText("删除");

        if (mList.size() == 0) {
            setFullString("全选");

        }
        MessageUtils.showMessageInActivity(TAG, "删除完成");

        EventBus.getDefault().post(new RefreshBookshelfEvent("fresh"));
    }

    /**
     * Toggle rule: when all books are selected the selection is cleared and the label becomes
     * "全选"; when some or none are selected, all are selected and the label becomes "取消". The
     * delete button then shows the count, e.g. "删除(5)".
     */
    public void fullSelect() {
        if (mList.size() == 0) {
            return;
        }
        if (mDeleteList.size() > 0) {
            if (mDeleteList.size() == mList.size()) {
                setFullString("全选");

                mDeleteList.clear();
            } else {
                mDeleteList.clear();
                mDeleteList.addAll(mList);
                setFullString("取消");
            }
        } else {
            setFullString("取消");
            mDeleteList.addAll(mList);
        }

        if (mDeleteList.size() > 0) {
            setDeleteBtnString("删除(" + mDeleteList.size() + ")");
        } else {
            setDeleteBtnString("删除");
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * mMenuItem is null until onCreateOptionsMenu runs, so earlier calls change nothing.
     */
    public void setFullString(String string) {
        if (mMenuItem != null) {
            mMenuItem.setTitle(string);
        }
    }

    public void setDeleteBtnString(String string) {
        tv_delete.setText(string);
    }

    public List<BookShelf> getDeleteList() {
        return mDeleteList;
    }

    public List<BookShelf> getHasList() {
        return mList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.explore_history, menu);
        // The menu's action_clear item serves as the select-all toggle.
        mMenuItem = menu.findItem(R.id.action_clear);
        setFullString("全选");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.action_clear){
            fullSelect();
        }
        // super still runs after the toggle, so its default handling and the tracking helper both
        // see the item.
        boolean clear = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return clear;
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void showError(Exception e) {
        MessageUtils.showMessageInActivity(TAG, "删除失败！");

    }

    @Override
    public void complete() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
