/*
 * Lets the user browse a storage directory and import chosen book files as local entries on the
 * bookshelf database. configViews picks a starting directory and requests storage permission. On
 * Android 11+ it may first send the user through a folder picker, handled by requestSAFPermission
 * and onActivityResult. It then asks the presenter for a listing, which comes back through
 * showDirectory into the adapter. Row taps either descend into a directory or toggle selection,
 * and selections are held in hashMap and list, which must stay in step. The add button turns each
 * selected, non-empty file into a BookShelf row. The back key and the previous button climb
 * directories through previousDir.
 */
package com.ixneren.reader.ui.activity;

import androidx.annotation.Nullable;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;

import app.util2.PermissionHelper;
import app.util2.ClickThrottles;
import app.util2.StorageAccess;
import app.util2.FileItem;
import app.util2.MessageUtils;
import app.ui.dialog.MessageDialog;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.observer.BaseObserver;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.ui.adapter.LocalBookAdapter;
import com.ixneren.reader.ui.contract.ImportLocalBookContract;
import com.ixneren.reader.ui.presenter.ImportLocalBookPresenter;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import de.greenrobot.dao.AbstractDao;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import test.greenDAO.bean.BookShelf;

public class ImportLocalBook extends BaseActivity implements ImportLocalBookContract.View {

    /**
     * Request code for the tree picker started in requestSAFPermission; onActivityResult only acts
     * on results carrying this code.
     */
    public static final int REQUEST_CODE_OPEN_DIRECTORY = 1001;

    @Bind(R.id.tv_dir_local)
    public TextView dirPath;
    @Bind(R.id.lv_local)
    public ListView listView;
    @Bind(R.id.tv_previous)
    public TextView tv_previous;
    @Bind(R.id.btn_local_add)
    public Button btn_local_add;

    /**
     * Selected rows keyed by their list position as a string, for example position 3 becomes "3",
     * mapped to that row's data map. The add button reads "file" and "name" from each entry.
     */
    public Map<String, Map<String, Object>> hashMap = new HashMap<String, Map<String, Object>>();
    /**
     * The same position keys as hashMap, in the order they were selected. The add loop indexes
     * this list from 0 to hashMap.size() - 1, so both must hold the same keys.
     */
    public List<String> list = new ArrayList<>();

    /**
     * Directory currently listed. Tapping a directory, climbing up and reloading after an import
     * all replace or reuse it.
     */
    public File rootDir;

    public LocalBookAdapter localBookAdapter;
    /**
     * Backing list handed to the adapter; showDirectory refills this same object in place rather
     * than replacing it.
     */
    public ArrayList<HashMap<String, Object>> mData = new ArrayList<>();

    @Inject
    public ImportLocalBookPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.local_book;
    }

    @Override
    public void configViews() {
        // With external storage mounted, browsing starts at its root; otherwise it falls back to
        // the system root directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            rootDir = Environment.getExternalStorageDirectory();
        } else {
            rootDir = Environment.getRootDirectory();
        }
        localBookAdapter = new LocalBookAdapter(mData);

        listView.setAdapter(localBookAdapter);

        // Explains the storage request while it is pending; the permission callback dismisses it
        // whatever the answer.
        MessageDialog dialog = new MessageDialog(mContext, mContext.getString(R.string.request_permission_storage_title), "用于悦书阁读取媒体内容和文件，以便于管理本地书籍，保存书籍等目的");
        dialog.show();

        PermissionHelper.requestPermissions(this, new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean granted) {
                dialog.dismiss();
                // On Android 11+ without a saved tree grant, listing is postponed: the picker
                // result in onActivityResult loads it instead, so this branch returns early.
                if (granted) {
                    // Android 11+ 检查并请求存储访问框架权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!StorageAccess.hasTreeUriPermission(mContext)) {
                            // 未授权，先请求权限
                            requestSAFPermission();
                            return;
                        }
                    }
                    // 已授权，直接显示文件列表
                    showDialog();
                    mPresenter.getDirectory(rootDir);
                    // The selection is cleared because its position keys refer to rows of the
                    // previous listing.
                    hashMap.clear();
                    list.clear();
                } else {
                    MessageUtils.showMessageInActivity(TAG, "拒绝权限将无法使用导入图书功能！");
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // This local hashMap shadows the field, which is why the field is reached as
            // this.hashMap or ImportLocalBook.this.hashMap below.
            HashMap<String, Object> hashMap = (HashMap<String, Object>) parent.getItemAtPosition(position);
            Object fileObj = hashMap.get("file");
            
            // Rows may carry either a FileItem from the storage access framework or a plain File,
            // and the two branches treat them the same way.
            if (fileObj instanceof FileItem) {
                // SAF 文件
                FileItem file = (FileItem) fileObj;
                if (file.isDirectory()) {
                    rootDir = new File(file.getPath());
                    mPresenter.getDirectory(rootDir);
                    this.hashMap.clear();
                    list.clear();
                } else if (file.isFile()) {
                    // When the row's import marker view is visible, the tap is only tracked and
                    // the selection is left alone.
                    if (view.findViewById(R.id.tv_local_import).getVisibility() == View.VISIBLE) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    CheckBox checkBox = view.findViewById(R.id.cb_local_check);
                    boolean checked = checkBox.isChecked();
                    // Toggles the box. The previous state decides whether the row's key is added
                    // to or removed from both selection stores, keeping them in step.
                    checkBox.setChecked(!checked);
                    if (!checked) {
                        ImportLocalBook.this.hashMap.put(position + "", hashMap);
                        list.add(position + "");
                    } else {
                        ImportLocalBook.this.hashMap.remove(position + "");
                        list.remove(position + "");
                    }
                    // Writes the new state into the adapter's row data, so the checked flag lives
                    // with the data and not only in the CheckBox view.
                    HashMap<String, Object> mapData = (HashMap<String, Object>) localBookAdapter.getItem(position);
                    mapData.put("checked", !checked);
                }
            } else if (fileObj instanceof File) {
                // 传统 File
                File file = (File) fileObj;
                if (file.isDirectory()) {
                    rootDir = file;
                    mPresenter.getDirectory(rootDir);
                    this.hashMap.clear();
                    list.clear();
                } else if (file.exists()) {
                    if (view.findViewById(R.id.tv_local_import).getVisibility() == View.VISIBLE) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    CheckBox checkBox = view.findViewById(R.id.cb_local_check);
                    boolean checked = checkBox.isChecked();
                    checkBox.setChecked(!checked);
                    if (!checked) {
                        ImportLocalBook.this.hashMap.put(position + "", hashMap);
                        list.add(position + "");
                    } else {
                        ImportLocalBook.this.hashMap.remove(position + "");
                        list.remove(position + "");
                    }
                    HashMap<String, Object> mapData = (HashMap<String, Object>) localBookAdapter.getItem(position);
                    mapData.put("checked", !checked);
                }
            }
            // Tracks every tap that reaches the end; the early returns above track for themselves.
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });

        ClickThrottles.throttleClick(tv_previous, view -> {
            previousDir();
        });

        ClickThrottles.throttleClick(btn_local_add, view -> {
            // Example: selecting rows 2 then 5 gives list ["2","5"], and both keys are in hashMap.
            // The loop then visits row 2 first and row 5 second.
            if (hashMap.size() != 0) {
                StringBuilder strAppend = new StringBuilder();
                for (int i = 0; i < hashMap.size(); i++) {
                    Object fileObj = ImportLocalBook.this.hashMap.get(list.get(i)).get("file");
                    final String bookName = ImportLocalBook.this.hashMap.get(list.get(i)).get("name").toString();
                    
                    String filePath;
                    if (fileObj instanceof FileItem) {
                        // SAF 文件
                        FileItem fileItem = (FileItem) fileObj;
                        // For storage-access items, the display path is what gets stored as the
                        // book's file path.
                        filePath = fileItem.getDisplayPath();
                        long fileLength = fileItem.getSize();
                        
                        // 调试日志
                        Logger.d("ImportLocalBook", "FileItem 路径: " + filePath);
                        Logger.d("ImportLocalBook", "FileItem 显示路径: " + fileItem.getPath());
                        
                        // 检查文件内容（对于 SAF 文件，使用 size 判断）
                        if (fileLength == 0) {
                            // Rejected names collect as "a,b,", and continue skips the database
                            // insert for that file.
                            strAppend.append(bookName).append(",");
                            continue;
                        }
                    } else if (fileObj instanceof File) {
                        // 传统 File
                        File file = (File) fileObj;
                        filePath = file.getAbsolutePath();
                        
                        // 检查文件是否存在和内容
                        if (!file.exists() || file.length() == 0) {
                            strAppend.append(bookName).append(",");
                            continue;
                        }
                    } else {
                        // 未知类型，尝试转换
                        filePath = fileObj.toString();
                        File file = new File(filePath);
                        if (!file.exists() || file.length() == 0) {
                            strAppend.append(bookName).append(",");
                            continue;
                        }
                    }
                    
                    // 保存到数据库
                    AbstractDao bookShelfDao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
                    BookShelf mBookShelf = new BookShelf();
                    mBookShelf.setId(null);
                    mBookShelf.setBookid((long) -1);
                    mBookShelf.setBookname(bookName);
                    mBookShelf.setAuthor("本地图书");
                    mBookShelf.setCover("");
                    mBookShelf.setLastReaderTime((long) 0);
                    mBookShelf.setChapterid((long) 0);
                    mBookShelf.setLastReadChapteridName("第1章");
                    mBookShelf.setProgress(0);
                    mBookShelf.setAddShelfTime(System.currentTimeMillis());
                    mBookShelf.setLastUpdateChatperId((long) 0);
                    mBookShelf.setLastUpdateChatperName("");
                    mBookShelf.setIsLocalBook(true);
                    mBookShelf.setFilePath(filePath);
                    mBookShelf.setUpdate(false);
                    mBookShelf.setIntro("");
                    mBookShelf.setUid("0");
                    mBookShelf.setCategory1("");
                    mBookShelf.setCategory1_name("");
                    mBookShelf.setCategory2("");
                    mBookShelf.setCategory2_name("");
                    mBookShelf.setComefrom("");
                    mBookShelf.setData_type(5);
                    mBookShelf.setAd_url("");
                    mBookShelf.setAd_type(0);
                    mBookShelf.setSet_top_time((long) 0);
                    mBookShelf.setPriority(5);
                    mBookShelf.setLast_update_chapter_time((long) 0);
                    bookShelfDao.insert(mBookShelf);
                }
                // Drops the trailing comma, for example "a,b," becomes "a,b", before reporting the
                // rejected files.
                if (strAppend.length() > 0) {
                    strAppend.deleteCharAt(strAppend.length() - 1);
                    MessageUtils.showMessageInActivity(TAG, strAppend + "不存在或内容为空，无法导入！,请重新选择");
                }
                // The refresh event and the reset happen after the loop even when every selected
                // file was rejected.
                EventBus.getDefault().post(new RefreshBookshelfEvent("fresh"));
                this.hashMap.clear();
                list.clear();
                // Reloads rootDir, so the listing shown matches rootDir.
                mPresenter.getDirectory(rootDir);
            } else {
                MessageUtils.showMessageInActivity(TAG, "请选择文件");
            }
        });

    }

    /**
     * Launches this screen from any context.
     */
    public static void startActivity(Context cxt) {
        cxt.startActivity(new Intent(cxt, ImportLocalBook.class));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initDatas() {
        // Attaches this view to the presenter and gives it the context it uses for directory
        // loading.
        mPresenter.attachView(this);
        mPresenter.setContext(this);
    }

    /**
     * Hides the loading dialog that was shown before getDirectory was requested.
     */
    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
    }

    @Override
    public void showDirectory(ArrayList<HashMap<String, Object>> data, File rootDir) {
        if (mData != null && localBookAdapter != null) {
            mData.clear();
            mData.addAll(data);
            localBookAdapter.notifyDataSetChanged();
        }
        // 显示当前路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && StorageAccess.hasTreeUriPermission(mContext)) {
            dirPath.setText(StorageAccess.getTreeRootPath(mContext));
        } else {
            dirPath.setText(rootDir.getAbsolutePath());
        }
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("导入书籍");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stays 0 when rootDir is null, which also blocks the climb below.
        int length = 0;
        if (rootDir != null) {
            length = rootDir.getAbsolutePath().length();
        }
        // Back climbs one directory while the path is longer than one character and is not the
        // external storage root. At "/" (length 1) or that root it falls through to the normal
        // back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (rootDir != null && length > 1)
                && !Environment.getExternalStorageDirectory().equals(rootDir)) {
            previousDir();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Moves rootDir to its parent and reloads it. At the external storage root, at a directory
     * with no parent such as "/", or on any exception, it only shows the root message. Unlike a
     * directory tap, this does not clear the selection stores.
     */
    private void previousDir() {
        try {
            if (rootDir == null) {
                return;
            }
            if (Environment.getExternalStorageDirectory().equals(rootDir)) {
                MessageUtils.showMessageInActivity(TAG, "已经到根目录了");
            } else {
                File parent = rootDir.getParentFile();
                if (parent == null) { // 返回到这个这个不跑出异常，上层为null
                    MessageUtils.showMessageInActivity(TAG, "已经到根目录了");
                } else {
                    rootDir = parent;
                    mPresenter.getDirectory(rootDir);
                }
            }
        } catch (Exception e) {
            Logger.e(e, "");
            MessageUtils.showMessageInActivity(TAG, "已经到根目录了");
        }
    }
    
    /**
     * 请求 SAF 权限（Android 11+）
     */
    private void requestSAFPermission() {
        // The dialog cannot be dismissed by tapping outside it. Choosing the folder launches the
        // system tree picker, whose result arrives in onActivityResult. Cancelling shows a message
        // and closes the screen.
        new AlertDialog.Builder(mContext)
            .setTitle("需要访问存储权限")
            .setMessage("Android 11 及以上版本需要选择一个文件夹来读取本地书籍。请在接下来的界面中选择存储根目录或包含您书籍的文件夹。")
            .setPositiveButton("选择文件夹", (dialog, which) -> {
                // 启动选择器
                startActivityForResult(StorageAccess.createTreeIntent(), REQUEST_CODE_OPEN_DIRECTORY);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            })
            .setNegativeButton("取消", (dialog, which) -> {
                MessageUtils.showMessageInActivity(TAG, "未授权将无法导入本地书籍");
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            })
            .setCancelable(false)
            .show();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only a successful picker result with a non-null URI is acted on. A cancelled picker
        // leaves the screen with no listing loaded.
        if (requestCode == REQUEST_CODE_OPEN_DIRECTORY && resultCode == RESULT_OK) {
            if (data != null) {
                Uri treeUri = data.getData();
                if (treeUri != null) {
                    // 保存用户授权的目录
                    StorageAccess.saveTreeUriPermission(this, treeUri);
                    MessageUtils.showMessageInActivity(TAG, "已获取存储访问权限");
                    
                    // 显示文件列表
                    showDialog();
                    mPresenter.getDirectory(rootDir);
                    hashMap.clear();
                    list.clear();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so it no longer calls back into this destroyed view.
        if (mPresenter != null) mPresenter.detachView();
    }

}
