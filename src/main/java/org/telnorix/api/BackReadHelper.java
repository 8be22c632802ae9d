/*
 * Runs reader background work on a private Looper thread: directory refreshes and pre-downloading
 * of chapters around the one being read. startWork starts that thread and registers a
 * chapter-change callback on the TextReader. The callback records the chapter and posts a message
 * to the worker's Handler, which then calls the directory and download methods. Senders check
 * myHandler for null because it exists only after the thread has prepared its Looper, and stopWork
 * quits that Looper and detaches the thread.
 */
package org.telnorix.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixneren.reader.app.ReaderApp;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.LocalDirectoryNotFoundException;

import java.util.ArrayList;
import java.util.List;

import org.telnorix.ChapterContentCacheManager;
import org.telnorix.TextReader;

public class BackReadHelper {

    public static final int MSG_START_OK = 4099;
    public static final int MSG_ERROR = 4098;

    private static final int MSG_FORCE_UPDATE_DIRECTORY = 4099;
    private static final int MSG_UPDATE_BOOK_DOWNLOAD_INFO = 4098;
    private static final int MSG_UPDATE_READ_CHAPTER_ID = 4097;
    private static final int MSG_UPDATE_DIRECTORY = 4096;

    /**
     * Pre-download window around the reading chapter: one chapter before and three after.
     */
    private static final int preDownloadChapterMaxCountInPreOrder = 1;
    private static final int preDownloadChapterMaxCountInPostOrder = 3;

    private final Runnable workRunnable = new Runnable() {
        @Override
        public void run() {
            Looper.prepare();
            // Pairs with the synchronized start and stop methods: a thread that is no longer the
            // current workThread, such as after stopWork or a second startWork, returns without
            // creating a Handler or looping.
            synchronized (BackReadHelper.this) {
                if (workThread != Thread.currentThread()) {
                    return;
                }
                myLooper = Looper.myLooper();
            }
            // Assigned only after myLooper is set; since the field is volatile, any thread that
            // sees it non-null can post to it at once.
            myHandler = new Handler(myLooper) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_UPDATE_BOOK_DOWNLOAD_INFO:
                            if (msg.obj != null && msg.obj instanceof String) {
                                String bookId = (String) msg.obj;
                                ReaderApp.getInstance().getBookInfoManager().updateBookDownloadInfo(bookId);
                            }
                            break;
                        case MSG_UPDATE_DIRECTORY:
                            doUpdateDirectory();
                            break;
                        case MSG_FORCE_UPDATE_DIRECTORY:
                            doUpdateDirectory(true);
                            break;
                        case MSG_UPDATE_READ_CHAPTER_ID:
                            doReadChapterOnChanged();
                            break;
                    }
                }
            };
            Looper.loop();
        }
    };
    private volatile Handler myHandler = null;
    private Looper myLooper = null;
    private List<Handler> observerList = new ArrayList<Handler>();
    private Thread workThread = null;
    private TextReader myReader;
    private int readingChapterId;

    public BackReadHelper(TextReader aReader) {
        myReader = aReader;
    }

    public synchronized void startWork() {
        workThread = new Thread(workRunnable);
        workThread.start();
        myReader.setChapterChange(new TextReader.ChapterChange() {
            @Override
            public void onChange(int position) {
                readingChapterId = position;
                // The Handler may not exist yet right after startWork, so a helper thread retries
                // up to 20 times, 50 ms apart, about one second in all, before the change is
                // dropped.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 20; i++) {
                            if (!notifyReadingChapterChanged()) {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A forced directory refresh is requested only once the chapter
                                // message was accepted.
                                notifyForceUpdateDirectory();
                                break;
                            }
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * 通知工作线程强制更新目录
     *
     * @return 消息是否已发送
     */
    public boolean notifyForceUpdateDirectory() {
        boolean result = false;
        if (myHandler != null) {
            // Pending normal and forced refreshes are removed first, so a burst of requests
            // collapses into a single forced refresh.
            myHandler.removeMessages(MSG_UPDATE_DIRECTORY);
            myHandler.removeMessages(MSG_FORCE_UPDATE_DIRECTORY);
            result = myHandler.sendMessage(myHandler.obtainMessage(MSG_FORCE_UPDATE_DIRECTORY));
        }
        return result;
    }

    public boolean notifyReadingChapterChanged() {
        boolean result = false;
        if (myHandler != null) {
            // Only the latest change matters, because the handler reads readingChapterId when it
            // runs rather than from the message.
            myHandler.removeMessages(MSG_UPDATE_READ_CHAPTER_ID);
            result = myHandler.sendMessage(myHandler.obtainMessage(MSG_UPDATE_READ_CHAPTER_ID));
        }
        return result;
    }

    private void doUpdateDirectory() {
        doUpdateDirectory(false);
    }

    private void doUpdateDirectory(boolean isForceUpdate) {
        // A failed remote update is only logged and the local directory is still loaded; a missing
        // local directory leaves the reader's chapters unchanged.
        if (isForceUpdate || ReaderApp.getInstance().getBookInfoManager().needUpdateDirectory(myReader.getReadingBookId())) {
            try {
                ReaderApp.getInstance().getDirectoryManager().updateDirectoryById(myReader.getReadingBookId());
            } catch (ErrorMsgException e) {
                e.printStackTrace();
            }
            try {
                List<com.ixneren.readerapi.entity.Volume> volumes = ReaderApp.getInstance().getDirectoryManager().loadDirectoryInVolumes(myReader.getReadingBookId());
                if (volumes != null) {
                    myReader.setChapters(volumes);
                }
            } catch (LocalDirectoryNotFoundException e) {
            }
        }
    }

    private void doReadChapterOnChanged() {
        //预下载当前章节前后的章节
        List<Chapter> chapterList = new ArrayList<Chapter>();
        // For reading chapter 10 this visits indices 9 through 13; indices for which
        // getChapterByIdx returns null are skipped.
        int startDownloadChapterIdx = readingChapterId - preDownloadChapterMaxCountInPreOrder;
        int endDownloadChapterIdx = readingChapterId + preDownloadChapterMaxCountInPostOrder;
        Chapter chapter;
        for (int i = startDownloadChapterIdx; i <= endDownloadChapterIdx; i++) {
            chapter = myReader.getChapterByIdx(i);
            if (chapter != null) {
                chapterList.add(chapter);
            }
        }

        if (chapterList.size() > 0) {
            // Downloads run on their own thread so the Looper stays free to handle further
            // messages.
            new Thread(new PayAndDownloadChapterRunnable(chapterList)).start();
        }
    }


    /**
     * Synchronized with the worker's start-up check, so clearing workThread here also stops a
     * thread that has not yet set its Looper.
     */
    public synchronized void stopWork() {
        if (myLooper != null) {
            myLooper.quit();
        }
        observerList.clear();
        workThread = null;
    }

    class PayAndDownloadChapterRunnable implements Runnable {

        /**
         * The constructor copies the given chapters, so later changes to the caller's list do not
         * affect this download.
         */
        private List<com.ixneren.readerapi.entity.Chapter> chaptersNeedDownload = new ArrayList<Chapter>();

        PayAndDownloadChapterRunnable(List<com.ixneren.readerapi.entity.Chapter> chapters) {
            chaptersNeedDownload.addAll(chapters);
        }

        @Override
        public void run() {
            for (Chapter c : chaptersNeedDownload) {
                // Chapters already stored are skipped; a failed download is logged and the loop
                // goes on to the next chapter.
                if (!Chapter.hasDownload(c.getBookId(), c.getVolumeId(), c.getId())) {
                    try {
                        ChapterContentCacheManager.Instance().downloadChapter(c);
                    } catch (ErrorMsgException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
