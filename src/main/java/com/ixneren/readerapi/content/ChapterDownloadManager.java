/*
 * Downloads the chapters of queued books on worker threads and reports progress through
 * MessageCenter broadcasts. Tasks sit in a synchronized map keyed by book id, and a worker claims
 * one by marking it downloading. The worker takes chapters from the front of its task's list until
 * the list is empty or the worker is stopped or deleted. When it ends, it drops its task from the
 * map and, unless deleted, resets the book's new-chapter counts in the database. It then starts a
 * thread for the next unclaimed task. New tasks arrive by direct call or as message 515 on the
 * main thread.
 */
package com.ixneren.readerapi.content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.beans.BookInfo;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ChapterDownloadManager {

    /**
     * Keyed by book id, so queueing a book already present replaces its task. A task stays here
     * from queueing until its worker ends or it is cancelled.
     */
    private final Map<String, DownloadTask> downloadTaskMap = Collections.synchronizedMap(new HashMap<String, DownloadTask>());
    public static final byte MSG_UPDATE_BOOKITEM = 0x01;
    public static final byte MSG_SHOW_TOAST = 0x03;
    /**
     * Guards compound access to the task map; workThreads is locked on its own monitor instead.
     */
    private Object lockObj = new Object();

    public ChapterDownloadManager(Context context) {
        this.mContext = context;

        // Bound to the main looper, so tasks delivered as message 515 are queued on the main
        // thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 515:
                        addDownloadTask((DownloadTask) msg.obj);
                        break;
                }
            }
        };
        MessageCenter.addNewObserver(mHandler);
    }

    public boolean checkBookIsDownloadingById(String bookid) {
        synchronized (lockObj) {
            return downloadTaskMap.get(bookid) != null;
        }
    }

    public DownloadTask getDownloadTaskByBookId(String bookid) {
        synchronized (lockObj) {
            return downloadTaskMap.get(bookid);
        }
    }

    /**
     * Checked only when a task is added; a finishing worker hands over to the next task without
     * this check, which leaves the thread count unchanged.
     */
    public static final byte maxTaskCnt = 3;

    private final Vector<workThread> workThreads = new Vector<workThread>();// 工作线程

    private Handler mHandler = null;

    /**
     * Downloads one task's chapters. The two flags are volatile so that stop and delete requests
     * from other threads are seen by the loop.
     */
    private class workThread extends Thread {
        private volatile boolean isRunning = false;
        private volatile boolean deleteFlag = false;
        private final DownloadTask task;

        private workThread(DownloadTask downloadTask) {
            // MAX_PRIORITY / 2 is 10 / 2 = 5, the normal thread priority.
            setPriority(Thread.MAX_PRIORITY / 2);
            task = downloadTask;

            cs = new ContentService(mContext);
            isRunning = true;
        }

        String getBookId() {
            return task.getBookId();
        }

        public void doStop() {
            isRunning = false;
        }

        public void delete() {
            deleteFlag = true;
        }

        final ContentService cs;

        @Override
        public void run() {

            // Tested once per chapter, so a stop or delete takes effect only after the chapter in
            // progress finishes.
            while (!deleteFlag && isRunning && task.needDownloadChapters.size() > 0) {

                // Removing from the front shrinks the list, and that size is what
                // getDownloadedChapterCount measures; a chapter that fails is not put back.
                Chapter chapter = task.needDownloadChapters.remove(0);
                if (null == chapter) {
                    continue;
                }

                boolean downloadRet = false;
                // Any exception counts as a failed chapter, and the loop goes on to the next one.
                try {
                    if (cs.getAndEncryptChpaterByChapterId(task.getBookId(), chapter.getVolumeId(), chapter.getId())) {
                        downloadRet = true;
                    } else {
                        downloadRet = false;
                    }
                } catch (ErrorMsgException e) {
                    downloadRet = false;
                    e.printStackTrace();
                    e.getLocalizedMessage();
                } catch (Exception e) {//拦截所有异常
                }

                // Message 516 is broadcast once for each chapter that succeeded.
                if (downloadRet) {
                    Message msg = Message.obtain();
                    msg.what = 516;
                    MessageCenter.broadcast(msg);
                }

            }

            // The task leaves the map whether the run finished, was stopped or was deleted.
            synchronized (lockObj) {
                downloadTaskMap.remove(task.bookId);
            }

            // Deleted books skip this bookkeeping. Otherwise the book info and shelf entry have
            // their new-chapter counts set to 0 and saved, then the entry is broadcast as 518,
            // followed by id and name as 517. A stopped run also takes this path, even with
            // chapters left.
            if (!deleteFlag) {
                try {
                    BookInfo book = GlobalApp.getInstance().getDataHelper().getBookInfoDao().queryForId(task.bookId);
                    if (null != book) {
                        GlobalApp.getInstance().getBookInfoManager().calcDownloadInfo(book);
                        book.setUpateChapterCountByDate(0);  // 下载完成， 缓存书籍，设置当前书新章节数为0
                        book.setUdpateChapterCount(0);
                        GlobalApp.getInstance().getBookInfoManager().InsertOrUpdateBookInfo(book);
                    }

                    ShelfItemBook shelfBook = GlobalApp.getInstance().getDataHelper().getShelfBookDao().queryForId(task.bookId);
                    if (null != shelfBook) {
                        Message msg = Message.obtain();
                        shelfBook.setUpateChapterCountByDate(0);// 下载完成，设置当前书新章节数为0
                        shelfBook.setUdpateChapterCount(0);
                        GlobalApp.getInstance().getDataHelper().getShelfBookDao().createOrUpdate(shelfBook);
                        msg.what = 518;
                        msg.obj = shelfBook;
                        MessageCenter.broadcast(msg);

                        msg = Message.obtain();
                        msg.what = 517;
                        msg.obj = new String[]{task.bookId, task.bookName};
                        MessageCenter.broadcast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Removing itself before claiming the next task keeps the thread count the same across
            // the handover; getFirstDownloadTask returns only unclaimed tasks, so no task is
            // picked twice.
            workThreads.removeElement(this);

            DownloadTask task = getFirstDownloadTask();
            if (task != null) {
                workThread t = new workThread(task);
                workThreads.add(t);
                t.start();
            }
        }
    }

    /**
     * Asks each worker to stop after its current chapter and forgets workers and tasks without
     * waiting for the threads to end. A worker still running then finds no task to start because
     * the map is empty.
     */
    public void destroy() {
        MessageCenter.removeObserver(mHandler);
        if (workThreads != null) {
            for (workThread t : workThreads)
                t.doStop();
        }
        workThreads.removeAllElements();
        synchronized (lockObj) {
            downloadTaskMap.clear();
        }
    }

    /**
     * The chapter list is copied from the constructor argument, so later changes to the caller's
     * list do not reach it; totalNeedChapterCount fixes the starting size for progress.
     */
    public static class DownloadTask implements Serializable {

        private static final long serialVersionUID = 3997885807921642348L;
        /**
         * Set to true under lockObj when a worker claims the task, and never reset to false.
         */
        private boolean isDownloading = false;
        private final String bookName;

        private final String bookId;

        private ArrayList<Chapter> needDownloadChapters;

        private final int totalNeedChapterCount;

        public DownloadTask(String bookId, String bookName,
                            List<Chapter> chapters) {
            this.bookName = bookName;
            this.bookId = bookId;
            Log.d("RUN", "new Task:" + bookId + " " + bookName);
            this.needDownloadChapters = new ArrayList<Chapter>();
            this.needDownloadChapters.addAll(chapters);
            totalNeedChapterCount = this.needDownloadChapters.size();
        }

        public String getBookId() {
            return bookId;
        }

        public static DownloadTask getNewDownloadTask(String book, String bookName,
                                                      List<Chapter> chapterIds) {
            return new DownloadTask(book, bookName, chapterIds);
        }

        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o == null || !(o instanceof DownloadTask))
                return false;
            DownloadTask task = (DownloadTask) o;
            // Two tasks are equal exactly when their book ids match.
            return bookId.equals(task.getBookId());
        }

        /**
         * 需要下载的章节数量
         */
        public int getNeedDownloadChapterCount() {
            return needDownloadChapters.size();
        }

        /**
         * 已下载的章节数量
         */
        public int getDownloadedChapterCount() {
            // For example, a task created with 10 chapters and 4 still queued reports 6, and
            // failed chapters count here too because they were removed.
            return getTotalNeedChapterCount() - getNeedDownloadChapterCount();
        }

        public int getTotalNeedChapterCount() {
            return totalNeedChapterCount;
        }
    }

    private final Context mContext;

    /**
     * True while any worker is listed or any task is queued.
     */
    public boolean isDownloading() {
        synchronized (lockObj) {
            return workThreads.size() > 0 || downloadTaskMap.size() > 0;
        }
    }

    /**
     * A null task only tries to start a worker for an already queued task. When every slot is
     * busy, the task waits for a finishing worker to claim it.
     */
    public void addDownloadTask(DownloadTask task) {
        if (task != null) {
            synchronized (lockObj) {
                downloadTaskMap.put(task.getBookId(), task);
            }
        }
        if (workThreads.size() < maxTaskCnt) {
            DownloadTask ts = getFirstDownloadTask();
            if (ts != null) {
                workThreads.removeElement(this);
                workThread t = new workThread(ts);
                workThreads.add(t);
                t.start();
            }
        }
    }

    /**
     * Marks the book's worker deleted, so it ends after its current chapter without the completion
     * bookkeeping.
     */
    public void deleteBook(String bookid) {

        if (this.checkBookIsDownloadingById(bookid)) {
            synchronized (lockObj) {
                downloadTaskMap.remove(bookid);
            }
        }

        synchronized (workThreads) {
            for (workThread t : workThreads) {
                if (bookid.equals(t.getBookId())) {
                    t.delete();
                    break;
                }
            }
        }
    }

    /**
     * Differs from deleteBook only in using doStop, so the stopped worker still runs the
     * completion bookkeeping.
     */
    public void cancelTaskByBookId(String bookId) {
        if (this.checkBookIsDownloadingById(bookId)) {
            synchronized (lockObj) {
                downloadTaskMap.remove(bookId);
            }
        }
        synchronized (workThreads) {
            for (workThread t : workThreads) {
                if (bookId.equals(t.getBookId())) {
                    t.doStop();
                    break;
                }
            }
        }
    }

    /**
     * Follows HashMap iteration order, so tasks are not necessarily claimed in the order they were
     * added.
     */
    public DownloadTask getFirstDownloadTask() {
        synchronized (lockObj) {
            Iterator<String> it = this.downloadTaskMap.keySet().iterator();
            DownloadTask task;
            // the first queued task not yet downloading is marked as downloading and returned
            while (it.hasNext()) {
                String key = it.next();
                task = downloadTaskMap.get(key);
                if (!task.isDownloading) {
                    task.isDownloading = true;
                    return task;
                }
            }
        }

        return null;
    }

}
