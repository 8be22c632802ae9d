/*
 * Keeps an in-memory copy of the bookshelf: a list of groups, each holding its books, plus a list
 * of the EPUB and TXT books gathered from all groups. loadShelfData reads books and groups through
 * the ORMLite DAOs and builds a group list. initWithDefaultGroup installs such a list and
 * registers the main-thread handler with MessageCenter. From then on, add, progress, delete,
 * rename and move messages patch the stored groups in place and rebuild the local-book list, until
 * close unregisters the handler and clears the groups. A string-keyed map also hands objects
 * between callers, with helpers for the synced group list.
 */
package com.ixneren.reader.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.beans.AddShelftem;
import com.ixneren.readerapi.beans.BookInfo;
import com.ixneren.readerapi.beans.IShelfItem;
import com.ixneren.readerapi.beans.ShelfGroup;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShelfDataUtil {

    /**
     * Bound to the main looper, so every shelf update posted through MessageCenter is applied on
     * the UI thread. Each case finds the stored group with indexOf on the object from the message
     * and changes that stored instance, not the copy in the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4097: // book or group added
                    IShelfItem data = (IShelfItem) msg.obj;
                    // A new group is appended to the end of the list. A book goes into the default
                    // group whatever its group id, and the remove before the add keeps a re-sent
                    // book from being listed twice.
                    if (data instanceof ShelfGroup) {
                        mAllShelfGroups.add((ShelfGroup) data);
                    } else if (data instanceof ShelfItemBook) {
                        ShelfGroup defaultGroup = ShelfGroup.getDefaultGroup();
                        ShelfGroup group = mAllShelfGroups.get(mAllShelfGroups.indexOf(defaultGroup));
                        if (group != null) {
                            group.removeBook((ShelfItemBook) data);
                            group.addData((ShelfItemBook) data);
                        }
                    }
                    upateLocalBooks();
                    break;
                case 4104: // book read progress changed
                    IShelfItem data2 = (IShelfItem) msg.obj;
                    if (data2 instanceof ShelfItemBook) {
                        ShelfGroup defaultGroup = ShelfGroup.getDefaultGroup();
                        List<ShelfItemBook> bookData = mAllShelfGroups.get(mAllShelfGroups.indexOf(defaultGroup)).getData();
                        // Only the default group is searched. The progress fields are copied onto
                        // the stored book, so every holder of that instance sees the new values.
                        if (bookData.contains(data2)) {
                            ShelfItemBook curData = bookData.get(bookData.indexOf(data2));
                            curData.setLastReadTime(data2.getDate());
                            curData.setLastReadChapterId(((ShelfItemBook) data2).getLastReadChapterId());
                            curData.setReadPercent(((ShelfItemBook) data2).getReadPercent());
                            curData.setUpdateChapterCount(((ShelfItemBook) data2).getUpdateChapterCount());
                            curData.setUpateChapterCountByDate(((ShelfItemBook) data2).getUpateChapterCountByDate());
                        }
                    }
                    upateLocalBooks();
                    break;
                case 4099: // groups deleted or cleared
                    Object[] gs = (Object[]) msg.obj;
                    ShelfGroup.getDefaultGroup();
                    List<ShelfGroup> deleteGroups = (List<ShelfGroup>) gs[0];
                    List<ShelfGroup> deleteGroupsOnlyClearContent = (List<ShelfGroup>) gs[1];
                    // Groups in the first list are dropped whole. Groups in the second list stay
                    // on the shelf and lose only the books listed in the message's copy of the
                    // group.
                    if (deleteGroups != null) {
                        mAllShelfGroups.removeAll(deleteGroups);
                    }
                    if (deleteGroupsOnlyClearContent != null) {
                        for (ShelfGroup group : deleteGroupsOnlyClearContent) {
                            if (mAllShelfGroups.contains(group)) {
                                mAllShelfGroups.get(mAllShelfGroups.indexOf(group)).removeBooks(group.getData());
                            }
                        }
                    }
                    upateLocalBooks();
                    break;
                case 4098: { // group renamed
                    ShelfGroup data3 = (ShelfGroup) msg.obj;
                    // Only the name changes and no book moves, so the local-book list is not
                    // rebuilt.
                    ShelfGroup group = mAllShelfGroups.get(mAllShelfGroups.indexOf(data3));
                    group.setName(data3.getName());
                    break;
                }
                case 4101: { // books moved to another group
                    Object[] data4 = (Object[]) msg.obj;
                    List<ShelfGroup> groups = (List<ShelfGroup>) data4[0];
                    ShelfGroup destGroup = (ShelfGroup) data4[1];
                    // Each source group in the message carries just the books being moved. Those
                    // books are taken out of the matching stored groups and then added to the
                    // stored destination group.
                    for (ShelfGroup group : groups) {
                        ShelfGroup rGroup = mAllShelfGroups.get(mAllShelfGroups.indexOf(group));
                        rGroup.removeBooks(group.getData());
                    }
                    {
                        ShelfGroup rGroup = mAllShelfGroups.get(mAllShelfGroups.indexOf(destGroup));
                        rGroup.addData(destGroup.getData());
                    }
                    upateLocalBooks();
                    break;
                }
            }
        }
    };

    /**
     * Hand-off values keyed by string. pickParam reads a value once and removes it, while getParam
     * leaves it in place.
     */
    private final Map<String, Object> mParamMaps = new HashMap<>();

    /**
     * The shelf groups, with the default group among them once getAllShelfGroupsWidthDefault or
     * upateLocalBooks has run.
     */
    private List<ShelfGroup> mAllShelfGroups = new ArrayList<>();
    /**
     * Cache that upateLocalBooks rebuilds from the groups; it holds only EPUB and TXT books.
     */
    private List<ShelfItemBook> mAllLocalBooks = new ArrayList<>();

    /**
     * Copies the group references into the instance's own list rather than keeping the caller's
     * list. It then builds the local-book cache before the handler starts taking messages.
     */
    public void initWithDefaultGroup(List<ShelfGroup> groups) {
        mAllShelfGroups.clear();
        this.mAllShelfGroups.addAll(groups);
        upateLocalBooks();
        MessageCenter.addNewObserver(mHandler);
    }

    public void close() {
        mAllShelfGroups.clear();
        MessageCenter.removeObserver(mHandler);
    }

    /**
     * The shared instance is the one held by GlobalApp; this class only hands it out.
     */
    public static ShelfDataUtil Instance() {
        return GlobalApp.getInstance().getShelfDataUtil();
    }

    public void putParams(String key, Object data) {
        mParamMaps.put(key, data);
    }

    public Object pickParam(String key) {
        return mParamMaps.remove(key);
    }

    public void removeParam(String key) {
        mParamMaps.remove(key);
    }

    public Object getParam(String key) {
        return mParamMaps.get(key);
    }


    /**
     * Adds the default group when it is missing and returns the live list, not a copy, so changes
     * the caller makes to the list change the shelf.
     */
    public List<ShelfGroup> getAllShelfGroupsWidthDefault() {
        ShelfGroup defaultGroup = ShelfGroup.getDefaultGroup();
        if (!mAllShelfGroups.contains(defaultGroup)) {
            mAllShelfGroups.add(defaultGroup);
        }
        return mAllShelfGroups;
    }

    /**
     * The add-item placeholder sorts after everything else, and groups sort before books. Two
     * groups, or two books, compare by getPinYinHeadChar, so a head of "a" comes before "b".
     */
    public static void sortDataByName(List<? extends IShelfItem> data) {
        Collections.sort(data, new Comparator<IShelfItem>() {
            @Override
            public int compare(IShelfItem lhs, IShelfItem rhs) {
                if (lhs instanceof AddShelftem) {
                    return 1;
                }
                if (rhs instanceof AddShelftem) {
                    return -1;
                }
                if (lhs instanceof ShelfGroup && rhs instanceof ShelfGroup || lhs instanceof ShelfItemBook && rhs instanceof ShelfItemBook) {
                    return lhs.getPinYinHeadChar().compareTo(rhs.getPinYinHeadChar());
                } else if (lhs instanceof ShelfGroup) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * Same ordering by kind as sortDataByName, but items of the same kind are ordered newest
     * first. Dates 200 and 100 compare as -1, so the item dated 200 comes first.
     */
    public static void sortDataByDate(List<? extends IShelfItem> data) {
        Collections.sort(data, new Comparator<IShelfItem>() {
            @Override
            public int compare(IShelfItem lhs, IShelfItem rhs) {
                if (lhs instanceof AddShelftem) {
                    return 1;
                } else if (rhs instanceof AddShelftem) {
                    return -1;
                }
                if (lhs instanceof ShelfGroup && rhs instanceof ShelfGroup || lhs instanceof ShelfItemBook && rhs instanceof ShelfItemBook) {
                    return lhs.getDate() > rhs.getDate() ? -1 : (lhs.getDate() == rhs.getDate() ? 0 : 1);
                } else if (lhs instanceof ShelfGroup) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * Builds a fresh group list and leaves the instance state alone. If a query throws
     * SQLException, the stack trace is printed and the list that failed is treated as empty.
     */
    public List<ShelfGroup> loadShelfData() {
        Dao<ShelfItemBook, String> bookDao = GlobalApp.getInstance().getDataHelper().getShelfBookDao();
        Dao<ShelfGroup, Long> groupDao = GlobalApp.getInstance().getDataHelper().getShelfGroupDao();

        List<ShelfItemBook> mBooks = null;
        List<ShelfGroup> mGroups = null;
        try {
            mBooks = bookDao.queryForAll();
            mGroups = groupDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (mBooks == null) {
            mBooks = new ArrayList<ShelfItemBook>();
        }
        if (mGroups == null) {
            mGroups = new ArrayList<ShelfGroup>();
        }

        ShelfGroup defaultGroup = ShelfGroup.getDefaultGroup();
        ShelfGroup idxGroup = new ShelfGroup();
        for (ShelfItemBook book : mBooks) {
            // A book with a null or empty cover takes the cover from BookInfoManager, and the
            // change is written back with createOrUpdate. Failures there are printed and the book
            // keeps its empty cover.
            if (book.getCover() == null || book.getCover().equals("")) {
                BookInfo bookInfo = GlobalApp.getInstance().getBookInfoManager().getBookInfoByBookIdOrPath(book.getBookId());
                if (bookInfo != null) {
                    book.setCoverImageUrl(bookInfo.getCover());
                    try {
                        GlobalApp.getInstance().getDataHelper().getShelfBookDao().createOrUpdate(book);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }

            // idxGroup is a reused probe: its id is set to the book's group id, and contains and
            // indexOf find the loaded group that equals it. A book whose group id matches no
            // loaded group falls into the default group.
            idxGroup.setId(book.getGroupId());
            if (mGroups.contains(idxGroup)) {
                mGroups.get(mGroups.indexOf(idxGroup)).addData(book);
            } else {
                defaultGroup.addData(book);
            }
        }
        // The default group is always appended last, even when no book was put into it.
        mGroups.add(defaultGroup);
        return mGroups;
    }

    /**
     * Goes through getAllShelfGroupsWidthDefault, so the default group is added to the shelf here
     * if it is missing. Only books of type EPUB or TXT are collected.
     */
    private void upateLocalBooks() {
        mAllLocalBooks.clear();
        List<ShelfGroup> allGroups = getAllShelfGroupsWidthDefault();
        List<ShelfItemBook> children;
        for (ShelfGroup group : allGroups) {
            children = group.getData();
            for (ShelfItemBook book : children) {
                if (book.getBookType() == IShelfItem.BookType.Type_Epub || book.getBookType() == IShelfItem.BookType.Type_Txt)
                    mAllLocalBooks.add(book);
            }
        }
    }

    /**
     * Returns the cached list itself. It is cleared and refilled in place, so a caller holding it
     * sees each rebuild.
     */
    public List<ShelfItemBook> getAllLocalBooks() {
        return mAllLocalBooks;
    }

    /**
     * Sets the book's group id on the object from getDefaultGroup and uses that object only as a
     * key for indexOf into the stored groups.
     */
    public synchronized ShelfGroup getShelfGroup(ShelfItemBook book) {
        ShelfGroup group = ShelfGroup.getDefaultGroup();
        group.setId(book.getGroupId());
        return mAllShelfGroups.get(mAllShelfGroups.indexOf(group));
    }

    public void putSyncShelfDataParam(List<ShelfGroup> groups) {
        putParams("sync_shelf_group", groups);
    }

    /**
     * Returns null when nothing is stored under the key or the stored value is not a List. The
     * cast is unchecked, so the element type is not verified.
     */
    public List<ShelfGroup> getSyncShelfDataParam() {
        Object param = getParam("sync_shelf_group");
        if (param == null || !(param instanceof List)) {
            param = null;
        } else {
            param = (List<ShelfGroup>) param;
        }
        return (List<ShelfGroup>) param;
    }
}
