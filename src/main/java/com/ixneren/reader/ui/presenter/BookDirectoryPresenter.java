/*
 * Loads a book's table of contents and shows it through mView.showBookDirectory. Remote books come
 * from BookApi under a cache key per book and user. Local files are read from the disk cache
 * first; on a miss the file is split into chapters at heading lines, its text is rewritten, and
 * progress is posted on EventBus. Every stream is registered through addSubscrebe, and the parse
 * loop stops early once mCompositeSubscription is disposed.
 */
package com.ixneren.reader.ui.presenter;

import android.text.TextUtils;

import app.mapper.BookDirectoryMapper;
import app.util.ActivityUtils;
import app.util.CommentTextUtils;
import app.util.IoUtils2;
import app.util.RxUtils;
import app.util2.UserSession;
import app.util2.BookSubscribeHelper;
import app.util2.DiskCache;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.gson.ApiCodeException;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.LoadingProgressEvent;
import com.ixneren.reader.ui.contract.BookDirectoryContract;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BookDirectoryPresenter<T extends BookDirectoryContract.View> extends RxPresenter<T>
        implements BookDirectoryContract.Presenter<T> {

    public final String TAG = BookDirectoryPresenter.class.getSimpleName();
    /**
     * Set only by the injected constructor and used for the remote directory request.
     */
    public BookApi bookApi;

    @Inject
    public BookDirectoryPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookDirectory(long bookId) {
        // The key combines the book id with the current user id, so two users reading the same
        // book do not share a cached directory.
        String cacheKey = CommentTextUtils.joinWithDash(
                "book-toc",
                bookId,
                "chapters" + UserSession.getInstance().getUserId()
        );
        HashMap<String, String> params = new HashMap<>();
        addSubscrebe(RxUtils.subscribeWithCache(bookApi.getDirectory(bookId, params),
                new SampleProgressObserver<BookDirectoryList>(mView) {
                    @Override
                    public void onNext(BookDirectoryList data) {
                        // A null result is dropped, so the view is not updated.
                        if (data != null) {
                            mView.showBookDirectory(data);
                        }
                    }
                }, cacheKey));
    }

    /**
     * Shows the directory of a local file, using the cached copy when there is one and otherwise
     * parsing the file. A null path returns without doing anything.
     */
    public void getBookDirectoryFromLocal(String path) {
        if (path == null) return;
        // Path separators become dashes, so a path like a/b.txt gives the key
        // book-toc-a-b.txt-chapterslocal, assuming joinWithDash inserts dashes.
        final String cacheKey = CommentTextUtils.joinWithDash(
                "book-toc",
                path.replaceAll(File.separator, "-"),
                "chapterslocal");
        addSubscrebe(RxUtils.subscribe(RxUtils
                .loadCache(cacheKey, BookDirectoryList.class), new SampleProgressObserver<BookDirectoryList>(mView) {
            @Override
            public void onError(ApiException ex) {
                // super.onError runs first so the base observer's handling still happens; only
                // error code 1 leads to a parse.
                super.onError(ex);
                // fall back to parsing the local file
                if (ex.getCode() == 1) {
                    doLocalBook(path, cacheKey);
                }
            }

            @Override
            public void onNext(BookDirectoryList data) {
                // A null value from the cache is handled as a miss and leads to parsing the file.
                if (data == null) {
                    doLocalBook(path, cacheKey);
                } else if (mView != null) {
                    mView.showBookDirectory(data);
                }
            }
        }));
    }

    /**
     * Parses the file at path into a one-volume directory when subscribed. The result passes
     * through BookDirectoryMapper with the same cache key and is then shown on the view.
     */
    private void doLocalBook(String path, String cacheKey) {
        Observable<BookDirectoryList> observable = Observable
                .create((ObservableOnSubscribe<BookDirectoryList>) emitter -> {
                    try {
                        File file = new File(path);
                        // A missing file ends the stream with code 404 before any parsing is done.
                        if (!file.exists()) {
                            emitter.onError(new ApiCodeException(404, "文件错误"));
                            emitter.onComplete();
                            return;
                        } else {
                            String content = ActivityUtils.readFile(file);
                            BookDirectoryList directory = initDB(path, content);
                            emitter.onNext(directory);
                            emitter.onComplete();
                        }
                    } catch (Exception e) {
                        // This also catches the RuntimeException that initDB throws, so parse
                        // failures reach the observer as errors.
                        emitter.onError(e);
                    }
                })
                .map(new BookDirectoryMapper(cacheKey));

        addSubscrebe(RxUtils.subscribe(observable,
                new SampleProgressObserver<BookDirectoryList>(mView) {
                    @Override
                    public void onNext(BookDirectoryList data) {
                        if (mView != null) {
                            mView.showBookDirectory(data);
                        }
                    }
                }));
    }

    /**
     * Splits the text into chapters, writes the joined text back with IoUtils2.writeContent, and
     * returns the directory. The list starts from a fixed JSON skeleton that has a single volume
     * with an empty chapter list.
     */
    private BookDirectoryList initDB(String bookDir, String contentsHtml) {
        String dbScheme = "{\"status\":{\"code\":0,\"msg\":\"succ\"},\"data\":{\"volumes\":[{\"code\":100,\"chapters\":[],\"name\":\"\",\"id\":0}]},\"token\":\"\"}";

        Gson gs = new Gson();
        BookDirectoryList bookDBContent = gs.fromJson(dbScheme, BookDirectoryList.class);
        long start = 0;
        int ordine = 0;
        bookDir.replaceAll(File.separator, "-");
        try {
            // Splitting uses the text returned by convertContent, not the raw file text.
            contentsHtml = IoUtils2.convertContent(bookDir, contentsHtml);
            String[] strs = contentsHtml.split("\n");
            StringBuilder contentSb = new StringBuilder();
            ChaptersBean c = null;
            File ff = new File(bookDir);
            bookDBContent.data.bookName = bookDir;

            // A line starts a new chapter only if it is shorter than 35 characters and this
            // pattern finds a match in it.
            Pattern p = Pattern.compile("^ {0,8}.{0,14}\u7b2c\\s{0,6}[\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341\u96f6\u767e\u5343\u4e07\u58f9\u8d30\u53c1\u8086\u4f0d\u9646\u67d2\u634c\u62fe0-9\uff11\uff12\uff13\uff14\uff15\uff16\uff17\uff18\uff19\uff10]{1,8}\\s{0,6}[\u56de\u7ae0\u8282\u5377\u90e8\u96c6\u518c\u8bdd\u7bc7].{0,20}");
            Matcher m = p.matcher("");
            // The percentage is measured against the file's length on disk.
            long total = ff.length();
            long cur = 0;
            EventBus eventBus = EventBus.getDefault();
            // The same event object is posted each time with only mProgress changed.
            LoadingProgressEvent event = new LoadingProgressEvent(cur);
            for (String str : strs) {
                contentSb.append(str).append("\r\n");
                // The line has already been appended, so an early stop still writes the text read
                // up to this point.
                if (mCompositeSubscription != null && mCompositeSubscription.isDisposed()) {
                    break;
                }
                // The first line always opens chapter 1, whether or not it is a heading.
                if (ordine == 0 && c == null) {
                    c = new ChaptersBean();
                    initChapter(bookDBContent, c, str, start);
                }
                // A heading closes the current chapter only when it holds lines, so a heading on the
                // first line titles the first chapter. line_number is the closed chapter's line count.
                if (ordine > 0 && str.length() < 35 && m.reset(str).find()) {
                    // For lines H1, a, H2, b, where H1 and H2 are headings, chapter 1 closes at H2
                    // with line_number 2 and chapter 2 ends with line_number 3 after the loop.
                    c.line_number = ordine;
                    bookDBContent.data.volumes.get(0).chapters.add(c);
                    c = new ChaptersBean();
                    initChapter(bookDBContent, c, str, start);
                    ordine = 0;
                }
                // The offset counts each line's UTF-8 bytes plus 2 for the \r\n appended to
                // contentSb.
                start += str.getBytes("utf-8").length + 2;
                ordine++;
                // For a 1000-byte file, after 48 bytes of text start is 50 and percent is 5. An
                // empty file stays at 0.
                long percent = total > 0 ? 100 * start / total : 0;
                // An event is posted only when the whole-number percentage rises, not once per
                // line.
                if (percent > cur) {
                    cur = percent;
                    event.mProgress = cur;
                    eventBus.post(event);
                }
            }
            IoUtils2.writeContent(bookDir, contentSb.toString(), false);
            // The last chapter is never closed inside the loop, so it is added here.
            c.line_number = (ordine + 1);
            // -1 marks the final chapter as having no next chapter.
            c.nextChapterId = (-1L);
            bookDBContent.data.volumes.get(0).chapters.add(c);
        } catch (Exception e) {
            // Any failure is logged and passed on to the caller.
            Logger.e(e, "");
            throw new RuntimeException(e);
        }
        return bookDBContent;
    }

    /**
     * Delegates entirely to BookSubscribeHelper.buyBookAsync for this book id.
     */
    public void changeCacheForAll(long bookId) {
        BookSubscribeHelper.buyBookAsync(bookId);
    }

    /**
     * Stores the directory as JSON under cacheKey and returns the same object whether or not the
     * write succeeded.
     */
    public static BookDirectoryList saveBookDirectory(String cacheKey, BookDirectoryList data)
            throws Exception {
        try {
            DiskCache.get(ReaderApplication.getInstance())
                    .put(cacheKey, new Gson().toJson(data, BookDirectoryList.class));
        } catch (Exception e) {
            Logger.e(e, "");
        }
        return data;
    }

    /**
     * Fills in a new chapter's title, id links and start offset. The id is the number of chapters
     * already added plus one, so ids run 1, 2, 3 in order.
     */
    private void initChapter(BookDirectoryList bookDBContent, ChaptersBean c, String title, long start) {
        // A title longer than 30 characters is cut to 30 characters plus "..." before being
        // trimmed. An empty title gets a fixed placeholder.
        if (title.length() > 30) {
            c.chapterName = title.substring(0, 30) + "...";
        } else {
            c.chapterName = (TextUtils.isEmpty(title) ? "无标题" : title);
        }
        c.chapterName = c.chapterName.trim();
        c.free = 1;
        c.chapterId = bookDBContent.data.volumes.get(0).chapters.size() + 1;
        c.nextChapterId = (c.chapterId + 1L);
        c.lastChapterId = (c.chapterId - 1L);
        // This is the byte offset of the heading line in the text that initDB writes back.
        c.offset = start;
        if (c.lastChapterId < 0) {
            c.lastChapterId = 0L;
        }
    }

}
