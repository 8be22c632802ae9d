/*
 * Keeps a per-user cached table of contents for a book in DiskCache up to date after subscriptions
 * and purchases. Each synchronized method reads the JSON stored under the book-toc key, parses it
 * with Gson into a BookDirectoryList, changes chapter or book flags, and writes the re-serialized
 * JSON back under the same key. All five of those methods are static synchronized, so they share
 * one lock on the class and their read-modify-write cycles never interleave with one another. The
 * async wrappers run one of them on the RxJava io scheduler and observe on the Android main
 * thread; only buyBookAsync posts a SuccessSubscribeEvent on EventBus.
 */
package app.util2;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.SubscribeResult;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.base.Volume;
import com.ixneren.reader.support.SuccessSubscribeEvent;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 章节订阅，购买本书逻辑
 */

public class BookSubscribeHelper {

    /**
     * Marks one chapter as free and subscribed in the cached table of contents, and also sets its
     * freeEndTime to -1, which markChaptersSubscribed does not do. A missing cache entry makes it
     * return without writing.
     */
    public static synchronized void markChapterSubscribed(long bookId, long chapterId) {
        // The key combines the book id with the current user id, so each user has a separate
        // cached copy; every method here builds the identical key, which is what lets them edit
        // the same entry.
        String key = CommentTextUtil.joinParts("book-toc", bookId, "chapters" + UserSession.getInstance().getUserId());
        String json = DiskCache.get(ReaderApplication.getInstance()).getString(key);
        Gson gson = new Gson();
        BookDirectoryList directoryList = gson.fromJson(json, BookDirectoryList.class);
        // Gson returns null for null input, so when nothing is cached the method stops here and no
        // entry is created.
        if (directoryList == null) {
            return;
        }
        // The break leaves only the chapter loop of the current volume; later volumes are still
        // scanned, so if the id occurs in several volumes, the first match in each one is updated.
        for (Volume volume : directoryList.data.volumes) {
            for (ChaptersBean chapter : volume.chapters) {
                if (chapter.chapterId == chapterId) {
                    chapter.free = 1;
                    chapter.freeEndTime = -1;
                    chapter.subscribe = 1;
                    break;
                }
            }
        }
        // Writing back is needed because the changes were made to a parsed copy; without it the
        // cache keeps the old flags.
        json = gson.toJson(directoryList, BookDirectoryList.class);
        DiskCache.get(ReaderApplication.getInstance()).putString(key, json);
    }

    /**
     * Marks every chapter reported in a subscribe result as free and subscribed, matching
     * ChaptersBean.chapterId against each SuccessChaptersBean.id; freeEndTime is left as it was.
     * The lookup is nested, so the work grows with the number of results times the number of
     * cached chapters.
     */
    public static synchronized void markChaptersSubscribed(long bookId, List<SubscribeResult.DataBean.SuccessChaptersBean> chapters) {
        String key = CommentTextUtil.joinParts("book-toc", bookId, "chapters" + UserSession.getInstance().getUserId());
        String json = DiskCache.get(ReaderApplication.getInstance()).getString(key);
        Gson gson = new Gson();
        BookDirectoryList directoryList = gson.fromJson(json, BookDirectoryList.class);
        // A null list returns here, before anything is written, so the cache stays unchanged.
        if (chapters == null) {
            return;
        }
        for (SubscribeResult.DataBean.SuccessChaptersBean successChapter : chapters) {
            for (Volume volume : directoryList.data.volumes) {
                for (ChaptersBean chapter : volume.chapters) {
                    if (chapter.chapterId == successChapter.id) {
                        chapter.free = 1;
                        chapter.subscribe = 1;
                        break;
                    }
                }
            }
        }
        json = gson.toJson(directoryList, BookDirectoryList.class);
        // This is the one writer in this class that passes a third argument, 3600, to putString.
        DiskCache.get(ReaderApplication.getInstance()).putString(key, json, 3600);
    }

    /**
     * 设置本书自动订阅
     */
    public static synchronized void setAutoSubscribe(long bookId, int isAutoSubscribe) {
        // Only the book-level isAutoSubscribe field is changed; chapter flags are carried over
        // exactly as they were parsed.
        String key = CommentTextUtil.joinParts("book-toc", bookId, "chapters" + UserSession.getInstance().getUserId());
        String json = DiskCache.get(ReaderApplication.getInstance()).getString(key);
        Gson gson = new Gson();
        BookDirectoryList directoryList = gson.fromJson(json, BookDirectoryList.class);
        if (directoryList != null) {
            directoryList.data.isAutoSubscribe = isAutoSubscribe;
        }
        json = gson.toJson(directoryList, BookDirectoryList.class);
        DiskCache.get(ReaderApplication.getInstance()).putString(key, json);
    }

    /**
     * Applies the markChapterSubscribed update to each id in the list: free and subscribe become 1
     * and freeEndTime becomes -1. Ids with no matching chapter are passed over, and a duplicate id
     * just sets the same values again.
     */
    public static synchronized void markChapterIdsSubscribed(long bookId, List<Long> chapterIds) {
        String key = CommentTextUtil.joinParts("book-toc", bookId, "chapters" + UserSession.getInstance().getUserId());
        String json = DiskCache.get(ReaderApplication.getInstance()).getString(key);
        Gson gson = new Gson();
        BookDirectoryList directoryList = gson.fromJson(json, BookDirectoryList.class);
        int size = chapterIds.size();
        for (int i = 0; i < size; i++) {
            Long chapterId = chapterIds.get(i);
            for (Volume volume : directoryList.data.volumes) {
                for (ChaptersBean chapter : volume.chapters) {
                    if (chapter.chapterId == chapterId) {
                        chapter.free = 1;
                        chapter.freeEndTime = -1;
                        chapter.subscribe = 1;
                        break;
                    }
                }
            }
        }
        json = gson.toJson(directoryList, BookDirectoryList.class);
        DiskCache.get(ReaderApplication.getInstance()).putString(key, json);
    }

    /**
     * Marks the whole book as bought: every chapter outside volumes with code 18888 becomes free
     * and subscribed, and the book-level isBuyOnebook flag becomes 1. Returns without writing if
     * nothing is cached.
     */
    public static synchronized void markBookBought(long bookId) {
        String key = CommentTextUtil.joinParts("book-toc", bookId, "chapters" + UserSession.getInstance().getUserId());
        String json = DiskCache.get(ReaderApplication.getInstance()).getString(key);
        Gson gson = new Gson();
        BookDirectoryList directoryList = gson.fromJson(json, BookDirectoryList.class);
        if (directoryList == null) {
            return;
        }
        for (Volume volume : directoryList.data.volumes) {
            // Volumes whose code equals 18888 keep their chapters' flags unchanged.
            if (volume.code != 18888) {
                for (ChaptersBean chapter : volume.chapters) {
                    chapter.free = 1;
                    chapter.subscribe = 1;
                }
            }
        }
        // Set on the same object after the loop, so a single write stores both the chapter flags
        // and this flag.
        directoryList.data.isBuyOnebook = 1;
        json = gson.toJson(directoryList, BookDirectoryList.class);
        DiskCache.get(ReaderApplication.getInstance()).putString(key, json);
    }

    /**
     * Runs markBookBought on the io scheduler so the disk and JSON work stays off the main thread.
     * An exception from markBookBought is passed to the empty onError, so in that case no event is
     * posted.
     */
    public static void buyBookAsync(long bookId) {
        Observable.create((ObservableOnSubscribe<BookDirectoryList>) e -> {
            try {
                markBookBought(bookId);
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BookDirectoryList>() {

                    @Override
                    public void onNext(BookDirectoryList t) {
                    }

                    @Override
                    public void onComplete() {
                        // The event is posted from onComplete on the main thread. buyBookInBackground
                        // does the same work without posting it.
                        EventBus.getDefault().post(new SuccessSubscribeEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Runs markChapterSubscribed on the io scheduler; the main-thread observer has only empty
     * handlers, so the caller gets no notification.
     */
    public static void subscribeChapterAsync(long bookId, long chapterId) {
        Observable.create((ObservableOnSubscribe<BookDirectoryList>) e -> {
            try {
                markChapterSubscribed(bookId, chapterId);
                e.onNext(null);
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BookDirectoryList>() {

                    @Override
                    public void onNext(BookDirectoryList t) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Background form of markChaptersSubscribed; as with the other wrappers, nothing is reported
     * back to the caller.
     */
    public static void subscribeChaptersAsync(long bookId, List<SubscribeResult.DataBean.SuccessChaptersBean> chapters) {
        Observable.create((ObservableOnSubscribe<BookDirectoryList>) e -> {
            try {
                markChaptersSubscribed(bookId, chapters);
                e.onNext(null);
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BookDirectoryList>() {

                    @Override
                    public void onNext(BookDirectoryList t) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Returns at once; markBookBought runs later on the io scheduler and every handler of the
     * observer is empty.
     */
    public static void buyBookInBackground(long bookId) {
        Observable.create((ObservableOnSubscribe<BookDirectoryList>) e -> {
            try {
                markBookBought(bookId);
                e.onNext(null);
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BookDirectoryList>() {

                    @Override
                    public void onNext(BookDirectoryList t) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Background form of markChapterIdsSubscribed; the list reference is captured and read on the
     * io thread, not copied here.
     */
    public static void markChapterIdsSubscribedAsync(long bookId, List<Long> chapterIds) {
        Observable.create((ObservableOnSubscribe<BookDirectoryList>) e -> {
            try {
                markChapterIdsSubscribed(bookId, chapterIds);
                e.onNext(null);
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BookDirectoryList>() {

                    @Override
                    public void onNext(BookDirectoryList t) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
