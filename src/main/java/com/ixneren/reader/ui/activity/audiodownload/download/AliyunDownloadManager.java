/*
 * Chosen chapters wait in audioWaitDownloadList. startAudioDownloadService asks for one source at
 * a time and tracks it in requesting. The service's answer arrives at startAudioDownload or
 * audioGetAudioDownloadChapterError, which take the chapter off the chosen list. Each transfer
 * runs on its own thread and posts its outcome to the main thread, where the info moves from
 * downloadingList to completedList or fails. Stopping only changes the status and moves the info
 * between lists: the transfer thread sees the status, and its posted outcome is dropped because
 * the info has left downloadingList. Every outcome asks for the next source, so the queue drains
 * by itself.
 */
package com.ixneren.reader.ui.activity.audiodownload.download;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.downloader.DownloaderConfig;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.ChildItem;
import com.ixneren.reader.service.AudioDownloadService;
import com.ixneren.reader.ui.activity.audiodownload.AudioDownloadBean;
import com.ixneren.reader.ui.activity.audiodownload.database.DatabaseManager;
import com.ixneren.reader.ui.activity.audiodownload.database.LoadDbDatasListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the chapter downloads of the audio albums: chapters chosen on the download screen wait in
 * a queue; AudioDownloadService asks the server for each one's source in turn and hands it back
 * through startAudioDownload; the manager keeps the downloading, waiting and finished lists, writes
 * every step to the download table and tells its listeners.
 * <p>
 * A chapter's source is a VidAuth (a media id and play token of Aliyun's VOD service): its play
 * info gives the media's URL, which is saved to the chapter's savePath off the main thread; the row
 * then ends Complete, or Error (ERROR_SERVER_VOD_UNKNOWN) when no URL or file comes.
 */
public class AliyunDownloadManager {
    private static final AliyunDownloadManager INSTANCE = new AliyunDownloadManager();

    /**
     * Outcomes of transfer threads and listener notices run on the main thread through this
     * handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AliyunDownloadInfoListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Transfers in progress. An info must still be here for its transfer's posted outcome to take
     * effect.
     */
    private final ConcurrentLinkedQueue<AliyunDownloadMediaInfo> downloadingList = new ConcurrentLinkedQueue<>();
    /**
     * Nothing in this class adds to this queue; it is only read, filtered and cleared.
     */
    private final ConcurrentLinkedQueue<AliyunDownloadMediaInfo> waitedList = new ConcurrentLinkedQueue<>();
    private final ConcurrentLinkedQueue<AliyunDownloadMediaInfo> completedList = new ConcurrentLinkedQueue<>();
    /**
     * Holds stopped and paused downloads, and after findDatasByDb the unfinished rows of the
     * table; nothing here restarts them.
     */
    private final ConcurrentLinkedQueue<AliyunDownloadMediaInfo> stoppedList = new ConcurrentLinkedQueue<>();
    /** Chapters chosen for download whose source is not yet asked for. */
    private final List<ChildItem> audioWaitDownloadList = new CopyOnWriteArrayList<>();
    /** Chapters set aside by pauseAllDownloadingToTemp. */
    private final List<ChildItem> pauseTempList = new ArrayList<>();

    /**
     * Null until setDownloadDir; while it is null, new downloads get no savePath and end as Error.
     */
    private String downloadDir;
    private DownloaderConfig downloaderConfig = new DownloaderConfig();
    /**
     * Upper bound on downloadingList's size, checked before each new source request.
     */
    private int maxNum = 1;
    /** The chapter whose source AudioDownloadService is fetching, or null. */
    private ChildItem requesting;

    public static AliyunDownloadManager getInstance() {
        return INSTANCE;
    }

    private AliyunDownloadManager() {
    }

    public DatabaseManager getmDatabaseManager() {
        return DatabaseManager.getInstance();
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
        new File(downloadDir).mkdirs();
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public void setDownloaderConfig(DownloaderConfig config) {
        this.downloaderConfig = config;
    }

    public void setMaxNum(int maxNum) {
        // Zero or negative values become 1; for example, setMaxNum(0) allows one running download.
        this.maxNum = Math.max(1, maxNum);
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener listener) {
        // Duplicates are ignored, so a screen that registers twice is told once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDownloadInfoListener(AliyunDownloadInfoListener listener) {
        listeners.remove(listener);
    }

    // ---- the lists

    public ConcurrentLinkedQueue<AliyunDownloadMediaInfo> getDownloadingList() {
        return downloadingList;
    }

    public ConcurrentLinkedQueue<AliyunDownloadMediaInfo> getWaitedList() {
        return waitedList;
    }

    public ConcurrentLinkedQueue<AliyunDownloadMediaInfo> getDownloadingListForAlbumId(int albumId) {
        return ofAlbum(downloadingList, albumId);
    }

    public ConcurrentLinkedQueue<AliyunDownloadMediaInfo> getWaitedListForAlbumId(int albumId) {
        return ofAlbum(waitedList, albumId);
    }

    public ConcurrentLinkedQueue<AliyunDownloadMediaInfo> getCompletedListForAlbumId(int albumId) {
        return ofAlbum(completedList, albumId);
    }

    /**
     * Returns a new queue holding the same info objects: changing their fields shows in the
     * manager's lists, but adding to or removing from the result does not.
     */
    private static ConcurrentLinkedQueue<AliyunDownloadMediaInfo> ofAlbum(ConcurrentLinkedQueue<AliyunDownloadMediaInfo> from, int albumId) {
        ConcurrentLinkedQueue<AliyunDownloadMediaInfo> result = new ConcurrentLinkedQueue<>();
        for (AliyunDownloadMediaInfo info : from) {
            if (info.getmAlbumId() == albumId) {
                result.add(info);
            }
        }
        return result;
    }

    /** Stops the album's running downloads; returns them. */
    public ConcurrentLinkedQueue<AliyunDownloadMediaInfo> stopDownloadingDataFromAlbumId(int albumId) {
        return stopFrom(downloadingList, albumId);
    }

    /** Drops the album's waiting downloads; returns them. */
    public ConcurrentLinkedQueue<AliyunDownloadMediaInfo> stopWaitedDataFromAlbumId(int albumId) {
        return stopFrom(waitedList, albumId);
    }

    /**
     * Loops over the snapshot from ofAlbum, so the live queue is not changed under the loop. A
     * running transfer then sees Stop in save, and its posted outcome finds the info gone, so the
     * Stop row stays.
     */
    private ConcurrentLinkedQueue<AliyunDownloadMediaInfo> stopFrom(ConcurrentLinkedQueue<AliyunDownloadMediaInfo> from, int albumId) {
        ConcurrentLinkedQueue<AliyunDownloadMediaInfo> stopped = ofAlbum(from, albumId);
        for (AliyunDownloadMediaInfo info : stopped) {
            from.remove(info);
            info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
            stoppedList.add(info);
            getmDatabaseManager().insertOrUpdate(info);
            notifyListeners(l -> l.onStop(info));
        }
        return stopped;
    }

    // ---- the queue of chosen chapters

    public void addAuidoWaitDownloadList(List<ChildItem> chapters) {
        // A chapter already chosen (same album and chapter id) is skipped, so choosing it twice
        // queues it once.
        for (ChildItem item : chapters) {
            if (indexOf(audioWaitDownloadList, item.getAlbumId(), item.getId()) < 0) {
                audioWaitDownloadList.add(item);
            }
        }
    }

    public List<ChildItem> getAudioWaitDownloadListForAlbumId(int albumId) {
        List<ChildItem> result = new ArrayList<>();
        for (ChildItem item : audioWaitDownloadList) {
            if (item.getAlbumId() == albumId) {
                result.add(item);
            }
        }
        return result;
    }

    public void removeAudioWaitDownloadList(List<ChildItem> chapters) {
        audioWaitDownloadList.removeAll(chapters);
    }

    public int getAudioWaitDownloadListSize() {
        return audioWaitDownloadList.size();
    }

    /**
     * Returns the index of the first match by album and chapter id, or -1.
     */
    private static int indexOf(List<ChildItem> list, int albumId, long audioId) {
        for (int i = 0; i < list.size(); i++) {
            ChildItem item = list.get(i);
            if (item.getAlbumId() == albumId && item.getId() == audioId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Asks AudioDownloadService for the source of the next chosen chapter, unless one is being
     * asked for or the running downloads are at the limit.
     */
    public synchronized void startAudioDownloadService() {
        // Only one source request is out at a time; takeChosen clears requesting when its answer
        // comes.
        if (requesting != null || downloadingList.size() >= maxNum || audioWaitDownloadList.isEmpty()) {
            return;
        }
        // The head stays in the list until the answer arrives; takeChosen then removes it.
        requesting = audioWaitDownloadList.get(0);
        ReaderApplication app = ReaderApplication.getInstance();
        Intent intent = new Intent(app, AudioDownloadService.class);
        intent.putExtra(AudioDownloadService.ALBUM_ID, requesting.getAlbumId());
        intent.putExtra(AudioDownloadService.AUDIO_ID, requesting.getId());
        app.startService(intent);
    }

    /** The server gave no source for the chapter: it fails, and the next one is asked for. */
    public void audioGetAudioDownloadChapterError(int albumId, int audioId) {
        // Clears requesting even if the chapter was dropped meanwhile; item is then null and the
        // Error row has no title.
        ChildItem item = takeChosen(albumId, audioId);
        AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setmAlbumId(albumId);
        info.setmAudioID(audioId);
        if (item != null) {
            info.setTitle(item.getName());
        }
        // fail writes an Error row, tells listeners and queues the next request.
        fail(info, ErrorCode.ERROR_DATASOURCE_EMPTY, "no download source for the chapter");
    }

    /** The server gave the chapter's source: it is downloaded. */
    public void startAudioDownload(AudioDownloadBean bean) {
        ChildItem item = takeChosen(bean.albumId, bean.audioId);
        // Null means the chapter is no longer chosen, for example because the lists were cleared;
        // the source is dropped and the next chapter is asked for.
        if (item == null) {
            startAudioDownloadService();
            return;
        }
        AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setmAlbumId(bean.albumId);
        info.setmAudioID(bean.audioId);
        info.setTitle(item.getName());
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(bean.mediaId);
        vidAuth.setPlayAuth(bean.playAuthCode);
        vidAuth.setRegion(bean.region);
        info.setVidAuth(vidAuth);
        // Example: album 12, chapter 345 saves to downloadDir/12_345.mp3. With no folder the path
        // stays null, and save fails.
        if (downloadDir != null) {
            info.setSavePath(new File(downloadDir, bean.albumId + "_" + bean.audioId + ".mp3").getAbsolutePath());
        }
        // Must be Start before the thread begins, since save quits as soon as it sees any other
        // status.
        info.setStatus(AliyunDownloadMediaInfo.Status.Start);
        downloadingList.add(info);
        getmDatabaseManager().insertOrUpdate(info);
        List<AliyunDownloadMediaInfo> prepared = new ArrayList<>();
        prepared.add(info);
        // Listeners hear onAdd, then onPrepared with this one info, then onStart, in that order.
        notifyListeners(l -> l.onAdd(info));
        notifyListeners(l -> l.onPrepared(prepared));
        notifyListeners(l -> l.onStart(info));
        // Outcomes come back through mainHandler, so list changes, table writes and notices all
        // happen on the main thread.
        new Thread(() -> {
            try {
                save(info);
                mainHandler.post(() -> {
                    // False when the download was stopped or the lists were cleared meanwhile; the
                    // result is then ignored, keeping the Stop status.
                    if (!downloadingList.remove(info)) {
                        return;
                    }
                    info.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                    completedList.add(info);
                    getmDatabaseManager().insertOrUpdate(info);
                    notifyListeners(l -> l.onCompletion(info));
                    // Called directly, because this already runs on the main thread.
                    startAudioDownloadService();
                });
            } catch (IOException e) {
                mainHandler.post(() -> {
                    // As above, a download stopped or cleared meanwhile is not turned into an
                    // Error.
                    if (!downloadingList.remove(info)) {
                        return;
                    }
                    fail(info, ErrorCode.ERROR_SERVER_VOD_UNKNOWN, "media " + bean.mediaId + ": " + e.getMessage());
                });
            }
        }, "audio download").start();
    }

    /** Saves the media that the chapter's VidAuth names to its savePath, telling its progress. */
    private void save(AliyunDownloadMediaInfo info) throws IOException {
        // A null address or a null savePath becomes an IOException, so the download ends as Error.
        String url = info.getVidAuth().playUrl();
        if (url == null || info.getSavePath() == null) {
            throw new IOException("no play info or no download folder");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(info.getSavePath())) {
            // total is -1 when the server sends no length; progress then stays 0 throughout.
            long total = connection.getContentLengthLong(), done = 0;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                // The status is checked after each read, so a stopped transfer quits at its next
                // read without writing that buffer.
                if (info.getStatus() != AliyunDownloadMediaInfo.Status.Start) {
                    throw new IOException("download stopped");
                }
                out.write(buffer, 0, n);
                done += n;
                // The long multiplication avoids overflow. Example: with total 2,000,000, after 20
                // reads of 8192 bytes done is 163,840, and 16,384,000 / 2,000,000 gives 8.
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                // Listeners hear only changes of the whole percent, so at most 101 times per file.
                if (progress != info.getProgress()) {
                    info.setProgress(progress);
                    notifyListeners(l -> l.onProgress(info, progress));
                }
            }
            // size is the number of bytes actually written, not the announced length.
            info.setSize(done);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Locks the same monitor as startAudioDownloadService, so requesting is never cleared between
     * its check and assignment there. requesting is cleared whenever the ids match, even if the
     * chapter had already left the chosen list.
     */
    private synchronized ChildItem takeChosen(int albumId, long audioId) {
        int i = indexOf(audioWaitDownloadList, albumId, audioId);
        ChildItem item = i >= 0 ? audioWaitDownloadList.remove(i) : null;
        if (requesting != null && requesting.getAlbumId() == albumId && requesting.getId() == audioId) {
            requesting = null;
        }
        return item;
    }

    private void fail(AliyunDownloadMediaInfo info, ErrorCode code, String msg) {
        info.setStatus(AliyunDownloadMediaInfo.Status.Error);
        getmDatabaseManager().insertOrUpdate(info);
        notifyListeners(l -> l.onError(info, code, msg, ""));
        // Posted, so the next request runs later on the main thread, whichever thread fail was
        // called on.
        mainHandler.post(this::startAudioDownloadService);
    }

    // ---- the table and the files

    /** Loads the download table into the lists (finished ones as finished, the rest as stopped). */
    public void findDatasByDb(LoadDbDatasListener listener) {
        // Matching by album and chapter stops repeated loads from adding twice. Error, Stop and
        // other unfinished rows all go to stoppedList, and the listener gets every row, including
        // ones already listed.
        List<AliyunDownloadMediaInfo> all = getmDatabaseManager().selectAll();
        for (AliyunDownloadMediaInfo info : all) {
            if (info.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                if (ofAlbumAudio(completedList, info) == null) {
                    completedList.add(info);
                }
            } else if (ofAlbumAudio(stoppedList, info) == null) {
                stoppedList.add(info);
            }
        }
        if (listener != null) {
            listener.onLoadSuccess(all);
        }
    }

    private static AliyunDownloadMediaInfo ofAlbumAudio(ConcurrentLinkedQueue<AliyunDownloadMediaInfo> list, AliyunDownloadMediaInfo info) {
        for (AliyunDownloadMediaInfo i : list) {
            if (i.getmAlbumId() == info.getmAlbumId() && i.getmAudioID() == info.getmAudioID()) {
                return i;
            }
        }
        return null;
    }

    /** Forgets the lists (the table stays), e.g. when another user signs in. */
    public void deleteAllMediaInfo() {
        // Listeners are not told, and running transfers go on, but their posted outcomes find the
        // info gone and are ignored.
        downloadingList.clear();
        waitedList.clear();
        completedList.clear();
        stoppedList.clear();
        audioWaitDownloadList.clear();
        // requesting is guarded by this monitor, as in startAudioDownloadService and takeChosen.
        synchronized (this) {
            requesting = null;
        }
    }

    /** Deletes the downloaded files. */
    public void deleteAllFile() {
        // Deletes every file directly in the folder, whatever its name; the table rows are left as
        // they were.
        if (downloadDir != null) {
            File[] files = new File(downloadDir).listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
        for (AliyunDownloadMediaInfo info : completedList) {
            // The Delete status is set in memory only.
            info.setStatus(AliyunDownloadMediaInfo.Status.Delete);
            notifyListeners(l -> l.onDelete(info));
        }
        completedList.clear();
        notifyListeners(AliyunDownloadInfoListener::onDeleteAll);
    }

    /** Stops every download and drops the chosen chapters. */
    public void stopDownLoadAllData() {
        // Stop makes each transfer thread quit at its next read, and clearing downloadingList
        // makes its posted outcome be ignored.
        for (AliyunDownloadMediaInfo info : downloadingList) {
            info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
            stoppedList.add(info);
            notifyListeners(l -> l.onStop(info));
        }
        downloadingList.clear();
        waitedList.clear();
        audioWaitDownloadList.clear();
        synchronized (this) {
            requesting = null;
        }
    }

    /** Sets the chosen chapters aside (e.g. off Wi-Fi) until resumePauseTempListData. */
    public void pauseAllDownloadingToTemp() {
        // pauseTempList is a plain ArrayList, so every access to it takes its lock.
        synchronized (pauseTempList) {
            pauseTempList.addAll(audioWaitDownloadList);
        }
        audioWaitDownloadList.clear();
        Iterator<AliyunDownloadMediaInfo> it = downloadingList.iterator();
        while (it.hasNext()) {
            AliyunDownloadMediaInfo info = it.next();
            info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
            stoppedList.add(info);
            notifyListeners(l -> l.onStop(info));
            // The stopped transfer is chosen again, so resumePauseTempListData restarts it.
            ChildItem item = new ChildItem();
            item.setAlbumId(info.getmAlbumId());
            item.setId(info.getmAudioID());
            item.setName(info.getTitle());
            synchronized (pauseTempList) {
                // add(0) puts stopped transfers ahead of the chosen chapters; with several, the
                // last one stopped ends up first.
                pauseTempList.add(0, item);
            }
        }
        // Clearing the list makes the posted outcomes of the transfers be ignored; the table keeps
        // each row's last written status.
        downloadingList.clear();
    }

    /**
     * Puts the set-aside chapters back, skipping any already chosen, then asks for the next
     * source.
     */
    public void resumePauseTempListData() {
        synchronized (pauseTempList) {
            addAuidoWaitDownloadList(pauseTempList);
            pauseTempList.clear();
        }
        startAudioDownloadService();
    }

    /**
     * Lets notifyListeners take one lambda per event.
     */
    private interface Notice {
        void tell(AliyunDownloadInfoListener listener);
    }

    /** Listeners are screens: they are told on the main thread. */
    private void notifyListeners(Notice notice) {
        // Off the main thread, the whole notice is reposted to mainHandler, so listeners are only
        // called on the main thread. The copy-on-write list lets a listener remove itself during a
        // notice.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (AliyunDownloadInfoListener l : listeners) {
                notice.tell(l);
            }
        } else {
            mainHandler.post(() -> notifyListeners(notice));
        }
    }
}
