/*
 * Queues per-book chapter download tasks and runs up to maxTaskCnt worker threads that fetch each
 * chapter through ContentService. Tasks sit in an insertion-ordered map keyed by book id under
 * lockObj, so a book is queued only once. A worker drains its task's chapter list and broadcasts
 * throttled MSG_UPDATE_BOOKITEM progress and a completion toast. It then updates the book's
 * download info, removes the task and starts a worker for the first task left in the map. Messages
 * sent from a worker reach observers on that worker's thread.
 */
package com.ixneren.readerapi.content;

import android.content.Context;

import com.ixneren.reader.app.ReaderApp;
import com.ixneren.readerapi.beans.BookInfo;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

public class DownloadManager {

    /**
     * Cap on started workers, compared with workThreads.size() in addDownloadTask.
     */
    public static final byte maxTaskCnt = 3;

    public static final byte MSG_UPDATE_BOOKITEM = 1;
    public static final byte MSG_SHOW_TOAST = 3;
    private final Context mContext;

    /**
     * Time of the last successful chapter across all workers, used to throttle progress
     * broadcasts.
     */
    private long lastSendMsgDate = System.currentTimeMillis();
    
    /**
     * Insertion order lets getFirstDownloadTask return the earliest queued task still present.
     */
    private final LinkedHashMap<String, DownloadTask> downloadTaskMap = new LinkedHashMap<String, DownloadTask>();
    private Vector<IDownloadMsgCallBack> observers = new Vector<IDownloadMsgCallBack>();
    private Object lockObj = new Object();
    
    private final Vector<workThread> workThreads = new Vector<workThread>();

    public DownloadManager(Context context) {
        mContext = context;
    }
    
    public boolean checkBookIsDownloadingById(String bookId){
    	synchronized (lockObj) {
			return downloadTaskMap.get(bookId)!=null;
		}
    }
    
    public DownloadTask getDownloadTaskByBookId(String bookId){
    	synchronized (lockObj) {
			return downloadTaskMap.get(bookId);
		}
    }

    /**
     * Stopping is cooperative: doStop only clears a flag, so each worker finishes its current
     * chapter before leaving its loop.
     */
    public void destroy() {
        if (workThreads != null) {
            Iterator<workThread> itr = workThreads.iterator();
            while (itr.hasNext()) {
                workThread t = itr.next();
                t.doStop();
            }
        }
        workThreads.removeAllElements();;
        synchronized (lockObj) {
			downloadTaskMap.clear();
		}
    }

    public synchronized void registerObserver(IDownloadMsgCallBack handler) {
        observers.add(handler);
    }

    public void unregisterObserver(IDownloadMsgCallBack handler) {
        observers.removeElement(handler);
    }
    
    public void addDownloadTask(DownloadTask task){
    	// A second task for a book already in the map is ignored and the existing task kept.
    	if(task!=null && !checkBookIsDownloadingById(task.getBookId())){
    		synchronized (lockObj) {
				downloadTaskMap.put(task.getBookId(), task);
			}
    	}
    	
    	// A worker starts only while fewer than three exist, and it takes the oldest map entry,
    	// not necessarily the task just passed in; otherwise the task waits until a finishing
    	// worker picks it up.
    	if(workThreads.size()<maxTaskCnt){
    		DownloadTask ts = getFirstDownloadTask();
    		if(ts!=null){
    			workThreads.removeElement(this);
    			workThread t = new workThread(ts);
    			workThreads.add(t);
    			t.start();
    		}
    	}
    }
    
    public void cancelTaskByBookId(String bookId){
    	// Removing the task prevents future pickup; then only the first worker on that book is
    	// flagged, and bookId must be non-null for the equals call.
    	if(checkBookIsDownloadingById(bookId)){
			synchronized (lockObj) {
				downloadTaskMap.remove(bookId);
			}
    	}
    	Iterator<workThread> itr = workThreads.iterator();
        while (itr.hasNext()) {
            workThread t = itr.next();
            if(bookId.equals(t.getBookId())){
            	t.doStop();;
            	break;
            }
        }
    }

    /**
     * Locks the manager and the observers vector while calling each handler, so a slow handler
     * also delays registration and other broadcasts.
     */
    public synchronized void broadcastMessage(int messageCode, Object data) {
        synchronized (observers) {
            Iterator<IDownloadMsgCallBack> obs = observers.iterator();
            while (obs.hasNext()) {
                IDownloadMsgCallBack h = obs.next();
                h.handle(messageCode, data);

            }
        }
    }
    
    /**
     * True while any worker thread exists or any task is still in the map.
     */
    public boolean isDownloading(){
    	boolean isDownloading;
    	synchronized (lockObj) {
    		isDownloading = downloadTaskMap.size()>0;
		}
    	return workThreads.size()>0||isDownloading;
    }

    public DownloadTask getFirstDownloadTask(){
    	synchronized (lockObj) {
			Iterator<String> itr = downloadTaskMap.keySet().iterator();
			if(itr.hasNext()){
				String key = itr.next();
				return downloadTaskMap.get(key);
			}
		}
		return null;
    }

    private class workThread extends Thread {

        /**
         * Volatile so a doStop call from another thread is seen by the run loop.
         */
        private volatile boolean isRunning = false;
        final ContentService cs;
        private final DownloadTask task;

        private workThread(DownloadTask downloadTask) {
            this.setPriority(Thread.NORM_PRIORITY);
            this.task = downloadTask;
            this.cs = new ContentService(mContext);
            this.isRunning = true;
        }
        
        String getBookId(){
        	return task.getBookId();
        }
        
        public void doStop() {
            isRunning = false;
        }

        @Override
        public void run() {
            // Thread.setDefaultUncaughtExceptionHandler is static, so this sets the handler for
            // every thread in the process, not just this worker.
            Thread.setDefaultUncaughtExceptionHandler(ReaderApp.getInstance().getExceptionHandler());
            
            BookInfo bookInfo =ReaderApp.getInstance().getBookInfoManager().getBookInfoByBookIdOrPath(task.bookId);
            boolean needUpdateDownloadInfo = false;
            // Chapters are taken from the front of the task's list, so remaining counts fall as
            // work proceeds; on stop, unprocessed entries stay in the list.
            while (isRunning && task.needDownloadChapters.size()>0) {
            	String[] chapter = task.needDownloadChapters.remove(0);
            	if(chapter!=null){
            		boolean downloadRet =false;
            		try {
                		// chapter[0] is the volume id and chapter[1] the chapter id, as built in
                		// DownloadTask; a false result or any exception skips the chapter without
                		// re-queuing it.
                		if(cs.getAndEncryptChpaterByChapterId(task.bookId,chapter[0],chapter[1])){
                			downloadRet = true;
                			needUpdateDownloadInfo = true;
                		}else{
                			downloadRet = false;
                		}
					} catch (ErrorMsgException e1) {
						downloadRet = false;
						e1.printStackTrace();
					} catch (Exception e) {
					}
            		if(downloadRet){
            			long t = System.currentTimeMillis();
    	                // The timestamp is refreshed after every success, so chapters finishing
    	                // 300 ms apart never broadcast, while one finishing 600 ms after the
    	                // previous success does.
    	                if (t - lastSendMsgDate > 500) {
    	                	bookInfo.setUpateChapterCountByDate(0);
    	                	bookInfo.setUdpateChapterCount(0);
    	                    broadcastMessage(MSG_UPDATE_BOOKITEM,bookInfo);
    	                }
    	                lastSendMsgDate = t;
            		}
                }
            }
            // The toast is sent only when the worker was not stopped and every chapter was
            // consumed, even if some failed.
            if(task!=null && isRunning&&task.getNeedDownloadChapterCount()<=0&&bookInfo!=null) {
            	bookInfo.setUpateChapterCountByDate(0);
            	bookInfo.setUdpateChapterCount(0);
            	broadcastMessage(MSG_SHOW_TOAST,"<<"+bookInfo.getName()+">>下载任务完成");
            }
            // Download info is recalculated and persisted only when at least one chapter
            // succeeded.
            if(needUpdateDownloadInfo){
            	LogUtil.t("XXX", "downloadmanger needUpdateDownloadInfo"+needUpdateDownloadInfo);
            	ReaderApp.getInstance().getBookInfoManager().calcDownloadInfo(bookInfo);
            	bookInfo.setUpateChapterCountByDate(0);
            	bookInfo.setUdpateChapterCount(0);
            	ReaderApp.getInstance().getBookInfoManager().updateBookInfo(bookInfo);
            }
            // The task leaves the map whether it finished or was stopped.
            synchronized (lockObj) {
				//任务完成将任务移除
				downloadTaskMap.remove(task.bookId);
			}
            LogUtil.t("XXX", "downloadmanger broadcastMessage "+(bookInfo==null?"null":"xxxx"));
            bookInfo.setUpateChapterCountByDate(0);
        	bookInfo.setUdpateChapterCount(0);
            // A final update is always broadcast so observers see the end state.
            broadcastMessage(MSG_UPDATE_BOOKITEM,bookInfo);
            workThreads.removeElement(this);
            // Chains to the next queued task, so queued books keep running after a worker ends.
            DownloadTask ts = getFirstDownloadTask();
            if(ts!=null){
            	workThread t = new workThread(ts);
            	workThreads.add(t);
            	t.start();
            }
        }
    }


    /**
     * 处理消息的接口
     */
    public interface IDownloadMsgCallBack {
        /**
         * 处理消息
         *
         * @param messageCode 消息码
         * @param data        数据
         */
        void handle(int messageCode, Object data);
    }
    
    /**
     * A book id plus a snapshot of {volumeId, chapterId} pairs; the total is fixed when the task
     * is created.
     */
    public static class DownloadTask{
		private ArrayList<String[]> needDownloadChapters;
    	private final int totalNeedChapterCount;
    	private final String bookId;
    	
    	public String getBookId() {
			return bookId;
		}
    	
    	public static DownloadTask getNewDownloadTask(String bookId,List<Chapter> chapters) {
    		return new DownloadTask(bookId, chapters);
		}
    	
    	private DownloadTask(String bookId,List<Chapter> chapters) {
    		super();
    		this.bookId = bookId;
    		this.needDownloadChapters = new ArrayList<String[]>();
    		if(chapters!=null){
    			for(Chapter c : chapters){
        			this.needDownloadChapters.add(new String[]{c.getVolumeId(),c.getId()});
        		}
    		}
    		this.totalNeedChapterCount = this.needDownloadChapters.size();
		}
    	
    	@Override
    	public boolean equals(Object o) {
    		// Two tasks are equal when their book ids match, regardless of their chapter lists.
    		if (o == this) return true;
    		boolean b = false;
    		if(o != null && (o instanceof DownloadTask)){
    			DownloadTask task = (DownloadTask)o;
    			b = bookId.equals(task.bookId);
    		}
    		return b;
    	}
    	
    	public int getNeedDownloadChapterCount(){
    		return this.needDownloadChapters.size();
    	}
    	
    	public int getDownloadedChapterCount(){
    		// Failed chapters count as downloaded, since they are also removed; with 10 total and
    		// 4 left this returns 6.
    		return getTotalNeedChapterCount()- getNeedDownloadChapterCount();
    	}
    	
    	public int getTotalNeedChapterCount() {
			return totalNeedChapterCount;
		}
    }
}
