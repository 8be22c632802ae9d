/*
 * Turns a chapter into laid-out reader pages on a background thread, fetching, buying and caching
 * chapter content first when needed. onChapterChanged hands each chapter to a ChapterLoadTask on a
 * shared thread pool. The task claims the chapter by setting load state 3, then either reads a
 * local file (a plain path or a SAF document) or calls fetchChapterInfo, which caches the text and
 * JSON and then loads from the cached file. Loading builds a list of PageRenderer items (title,
 * body, then extra author, comment and end pages taken from the cached JSON). It lays them out
 * into Page objects, then paginates or stacks them vertically depending on canTurnPage, and stores
 * load state 2, 5 or 4. After a network load, checkUpdateTime and requestParagraphIds attach
 * server paragraph ids to the pages and schedule a delayed redraw on the main thread.
 */
package app.reader.chapter.loader;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.util2.AppConstants2;
import app.util2.AesUtils;
import app.util2.FileItem;
import app.util2.LogUtil;
import app.util2.MessageUtils;
import app.util2.PopupHelper;
import app.util2.PreferenceStore;
import app.util2.UserSession;

import app.analytics.AnalyticsReporter;

import app.reader.authorsay.AuthorSayFactory;
import app.reader.chaptercomment.ChapterCommentFactory;
import app.reader.chapterend.comment.ChapterEndCommentBuilder;
import app.reader.chapterend.image.ChapterEndImgBuilder;
import app.reader.comment.CommentPageBuilder;
import app.reader.config.AppPrefs;
import app.reader.config.ReaderSettingsProxy;
import app.reader.layout.IndentedTextElement;
import app.reader.layout.Page;
import app.reader.layout.PageLayout;
import app.reader.layout.PageRenderer;
import app.reader.layout.TextElement;
import app.reader.layout.TextLine;
import app.reader.util.CharUtils;
import reader.text.ChapterChangeListener;
import reader.text.PaintProvider;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.ChapterUpdateTimeResult;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.ParagraphIdList;
import com.ixneren.reader.model.base.AccountInfo;
import com.ixneren.reader.model.base.BaseContent;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.DialogShowEvent;
import com.ixneren.reader.support.NeedLoginEvent;
import com.ixneren.reader.support.OCPAStatisticsEvent;
import com.ixneren.reader.support.RefreshChapterListEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.view.CS;
import com.google.gson.Gson;
import com.brametia.reader.manager.CacheManager;
import com.brametia.reader.utils.FileUtils;
import com.orhanobut.logger.Logger;
import com.ixneren.readerapi.util.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import retrofit2.HttpException;

public class ChapterLoader implements ChapterChangeListener {
    public static final String TAG = "e";
    /**
     * Used only when decoding decrypted bytes; the plain-text readers use a local charset detected
     * from the file instead.
     */
    public final String charset = "UTF-8";
    /**
     * Static, so every ChapterLoader shares one cached pool that creates threads as needed.
     * Several chapter loads can therefore run at once, which is why ChapterLoadTask claims a
     * chapter under its monitor.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();
    public PageLayout readerView;

    @Inject
    public BookApi bookApi;
    /**
     * Bound to the main looper; it carries delayed redraws and toasts. onChapterChanged clears all
     * of its pending callbacks.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public ChapterLoader(PageLayout readerView) {
        this.readerView = readerView;
        // Fills the @Inject field bookApi; every network call in this class depends on it being
        // set here.
        ReaderApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Reads the chapter JSON that fetchChapterInfo cached and appends renderers in a fixed order:
     * author note, comment list, comment page, end image, end comment summary. With no cached JSON
     * file it adds nothing. Callers insert the title at index 0 afterwards, so these always follow
     * the body text.
     */
    private void addExtraContent(Chapter chapter, ArrayList<PageRenderer> pageRenderers) {
        File file = CacheManager.getInstance().getChapterJsonFile(chapter.getBookId(), Long.valueOf(chapter.getChapterId()), false);
        if (file == null) {
            return;
        }

        String json = FileUtils.getFileOutputString(file.getAbsolutePath(), "utf-8");
        Gson gson = new Gson();
        ChapterInfo chapterInfo = gson.fromJson(json, ChapterInfo.class);
        // A null result or missing data skips every extra page, including the comment page that is
        // otherwise added unconditionally.
        if (chapterInfo != null && chapterInfo.data != null) {
            if (!TextUtils.isEmpty(chapterInfo.data.authorSpeakContent) && chapterInfo.data.hasValidAuthorInfo()) {
                // 添加作者说
                pageRenderers.add(new AuthorSayFactory(PaintProvider.getInstance().getCommentPaint(), chapterInfo.data.authorSpeakContent, chapterInfo.data.authorInfo));
            }
            if (chapterInfo.data.comment != null && chapterInfo.data.comment.lists != null && chapterInfo.data.comment.lists.size() > 0) {
                // The first comment entry carries this chapter's name so the comment renderer can
                // show it.
                chapterInfo.data.comment.lists.get(0).chapterName = chapter.getChapterName();
                pageRenderers.add(new ChapterCommentFactory(PaintProvider.getInstance().getCommentPaint(), chapterInfo.data.comment));
            }
            pageRenderers.add(new CommentPageBuilder(PaintProvider.getInstance().getCommentPaint(), "asdzsdaw"));
            ReaderView reader = readerView.getReaderView();
            // The end image page is added only when the reader view reports this chapter id as
            // selected, and it uses the URL, path and title the view holds.
            if (reader != null && reader.containsSelected(chapter.getChapterId())) {
                // 添加文尾页内容
                pageRenderers.add(new ChapterEndImgBuilder(PaintProvider.getInstance().getCommentPaint(), reader.getChapterEndPageImgUrl(), reader.getChapterEndPageKPath(),
                        reader.getChapterEndPageTitle()));
            }
            if (chapterInfo.data.countInfo != null) {
                // parseLong throws on a non-numeric chapter id; the exception reaches the caller's
                // catch, which sets load state 4.
                chapterInfo.data.countInfo.chapterId = Long.parseLong(chapter.getChapterId());
                chapterInfo.data.countInfo.chapterName = chapter.getChapterName();
                pageRenderers.add(new ChapterEndCommentBuilder(PaintProvider.getInstance().getCommentPaint(), chapterInfo.data.countInfo, chapterInfo.data.comment));
            }
        }

    }

    /**
     * Bumps the app-wide total and the per-book counter held in ReaderApplication. For example, a
     * book seen for the first time ends at 1, and one already at 3 ends at 4. The lock is this
     * loader instance, so it only serialises calls made through the same loader.
     */
    private synchronized void countBookOpen(String bookid) {
        int readCount = 1;
        HashMap<String, Integer> readChapterCounts = ReaderApplication.getInstance().readChapterCounts;
        ReaderApplication.getInstance().totalReadChapterNumber++;
        if (readChapterCounts.containsKey(bookid)) {
            readCount = readChapterCounts.get(bookid).intValue() + 1;
        } else {
            readChapterCounts.put(bookid, Integer.valueOf(0));
        }

        readChapterCounts.put(bookid, Integer.valueOf(readCount));
    }

    /**
     * Counts the pages whose isLoaded flag is set. That count is sent to the server as
     * clientParagraphCount and also bounds the merge in mergeParagraphIds.
     */
    private int countReadyParagraphs(List<Page> pages) {
        int readyCount = 0;

        Iterator<Page> iterator = pages.iterator();

        while (iterator.hasNext()) {
            Page page = iterator.next();
            if (page.isLoaded()) {
                ++readyCount;
            }
        }

        return readyCount;
    }

    /**
     * Skips the request for premium chapters and when the TEENAGERMODE preference is on. Otherwise
     * it sends book id, chapter id, content timestamp and ready-page count. A non-null reply is
     * merged into the pages and a redraw is scheduled; errors are only logged.
     */
    private void requestParagraphIds(Chapter chapter, long timestamp, List<Page> pages) {
        if (chapter.isPremium()) {
            LogUtil.debug("<<<<章节已被屏蔽，无需请求段落id列表>>>>");
        } else if (PreferenceStore.getInstance().getBoolean("TEENAGERMODE", false)) {
            LogUtil.debug("<<<<青少年模式已开启，无需请求段落id列表>>>>");
        } else {
            Map<String, Object> conditions = new HashMap<>();
            conditions.put("bookId", chapter.getBookId());
            conditions.put("chapterId", chapter.getChapterId());
            conditions.put("contentUpdateTimeStamp", timestamp);
            conditions.put("clientParagraphCount", countReadyParagraphs(pages));
            bookApi.getParagraphIdList(conditions).subscribe(new Observer<ParagraphIdList>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ParagraphIdList idList) {
                    if (idList != null && idList.data != null) {
                        mergeParagraphIds(chapter, idList.data, pages);
                        scheduleScreenRefresh();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    LogUtil.error(t);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * For chapters that are not accessible, the merge needs the id list and the ready-page count
     * to match exactly. Accessible chapters merge up to the shorter of the two. Example: with 10
     * ready pages and 8 ids, a non-accessible chapter merges nothing, while an accessible one
     * updates the first 8.
     */
    private void mergeParagraphIds(Chapter chapter, List<ParagraphIdList.ParagraphInfo> paragraphids, List<Page> pages) {
        if (paragraphids != null && paragraphids.size() > 0) {
            int pageSize = countReadyParagraphs(pages);
            if (!chapter.isAccessible() && pageSize != paragraphids.size()) {
                LogUtil.debug("<<<<<<段落id列表和分段后段落列表的大小不一致，不合并ids>>>>> : paraSize=" + pageSize + ", idsSize=" + paragraphids.size());
            } else {
                for (int i = 0; i < pageSize && i < paragraphids.size(); ++i) {
                    // 第 i 个段落id对应列表中的第 i + 1 项
                    Page ready = pages.get(i + 1);
                    // Each matched page takes the paragraph id as its offset, this chapter, and
                    // the reply count as its index.
                    ready.setOffset(paragraphids.get(i).paragraphId);
                    ready.setChapter(chapter);
                    ready.setIndex(paragraphids.get(i).threadReplyCount);
                }
            }

        }
    }

    private void layoutItems(Chapter chapter, List<Page> pages, int padding, ArrayList<PageRenderer> pageRenderers) {
        boolean pageBreakAfterLastLine = false;

        for (int i = 0; i < pageRenderers.size(); ++i) {
            boolean setHeight = pageRenderers.get(i) instanceof TextElement && CharUtils.requiresSpacing(((TextElement) pageRenderers.get(i)).getText());
            if (setHeight) {
                if (!pageBreakAfterLastLine) {
                    TextLine textLine = new TextLine(readerView.getReaderView(), chapter, TextLine.TYPE_TEXT, pageRenderers.get(i));
                    textLine.setText("");
                    Paint.FontMetrics fontMetrics = ((TextElement) pageRenderers.get(i)).getPaint().getFontMetrics();
                    Math.ceil((double) (fontMetrics.descent - fontMetrics.ascent));
                    textLine.setHeight(20);
                }

                pageBreakAfterLastLine = true;
            } else {
                pageBreakAfterLastLine = false;
            }

            // Each renderer, in list order, appends its own pages to the shared list using the
            // text width viewWidth minus padding on both sides. For example, 1080 with padding 40
            // gives 1000.
            pageRenderers.get(i).layoutPages(readerView.getReaderView(), chapter, pages, readerView.getViewWidth() - 2 * padding);
        }

    }

    /**
     * Reads the whole file and AES-decrypts it with a fixed key string. An empty file or a
     * decryption failure sets load state 4 and returns null, and callers then return their empty
     * page list.
     */
    private String readDecryptedFile(File file, Chapter chapter) throws UnsupportedEncodingException {
        byte[] fileData = FileUtils.readFileData(file);
        byte[] plainBytes = null;
        if (fileData != null && fileData.length > 0) {
            try {
                plainBytes = AesUtils.decrypt(fileData, "1234567890abcDEF");
            } catch (Exception e) {
                Logger.e(e.toString());
            }
        }

        if (plainBytes == null) {
            chapter.setLoadState(4);
            return null;
        }
        return new String(plainBytes, charset);
    }

    /**
     * Seeks to the byte position given by getLoadTime and reads at most getDisplayMode lines,
     * adding back the newline that readLine strips. If the file runs out early, the remaining
     * reads return null and are skipped. For example, asking for 5 lines from a 3-line tail yields
     * 3 lines.
     */
    private String readPlainChapter(File file, Chapter chapter) throws IOException {
        //随机读取文件
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        //判断文件的编码格式
        String charset = PopupHelper.detectFileCharset(file);
        StringBuffer sb = new StringBuffer();
        //让随机指针指向文件中的某一位置
        randomAccessFile.seek(chapter.getLoadTime());
        //未加密章节读取
        for (int i = 0; i < chapter.getDisplayMode(); i++) {
            String line = randomAccessFile.readLine();
            if (line != null) {
                sb.append(line).append("\n");
            }
            //ISO-8859-1会将中文字节形式的字符转化成乱码，而这些乱码的原始字节正好是能够被检测出的编码解释的。
        }
        randomAccessFile.close();
        // RandomAccessFile.readLine turns each byte into one char, so encoding as ISO-8859-1
        // restores the original bytes before they are decoded with the detected charset.
        return new String(sb.toString().getBytes("ISO-8859-1"), charset);
    }

    /**
     * 读取 SAF 模式下的未加密章节
     */
    private String readSafChapter(FileItem fileItem, Chapter chapter) throws IOException {
        String path = fileItem.getDisplayPath();
        String charset = PopupHelper.detectStreamCharset(fileItem);

        //判断是否为 content:// URI
        if (path != null && path.startsWith("content://")) {
            try {
                InputStream inputStream = fileItem.openInputStream2();
                // ISO-8859-1 maps every byte to one char, so the re-encoding at the end recovers
                // the raw bytes in the same way readPlainChapter does.
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "ISO-8859-1");
                BufferedReader br = new BufferedReader(inputStreamReader);
                StringBuffer sb = new StringBuffer();


                // 跳过到指定位置
                long loadTime = chapter.getLoadTime();
                if (loadTime > 0) {
                    // The skip happens on the raw stream before the BufferedReader has read
                    // anything, so reading starts at the stored byte position.
                    inputStream.skip(loadTime);
                }

                // 读取指定行数
                for (int i = 0; i < chapter.getDisplayMode(); i++) {
                    String line = br.readLine();
                    if (line != null) {
                        sb.append(line).append("\n");
                    }
                }

                br.close();
                inputStream.close();

                return new String(sb.toString().getBytes("ISO-8859-1"), charset);

            } catch (Exception e) {
                Logger.e("读取 SAF 章节内容失败", e);
                // Every failure is rethrown as IOException; the loader's catch turns it into load
                // state 4.
                throw new IOException("无法读取章节内容: " + e.getMessage());
            }
        } else {
            // 文件路径模式
            File targetFile = fileItem.getFile();
            if (targetFile != null) {
                // 使用原有逻辑
                return readPlainChapter(targetFile, chapter);
            }
        }

        throw new IOException("无法获取文件对象");
    }

    /**
     * Posts a RefreshTask 500 ms later unless the pager-animation setting (default 34) reads 35. A
     * later chapter change cancels it through removeCallbacksAndMessages.
     */
    private void scheduleScreenRefresh() {
        if (AppPrefs.getInstance().getReaderPagerAnim(34) != 35) {
            mainHandler.postDelayed(new RefreshTask(), 500L);
        }
    }

    @Override
    public boolean canTurnPage() {
        // Orientation 1 scrolls vertically (as PageLayout.isVerticalLayout reads it); any other,
        // the default 2 included, turns pages, so chapters are laid out into pages.
        return AppPrefs.getInstance().getReaderPageOrientation(2) != 1;
    }

    @Override
    public void onChapterChanged(Chapter currentChapter, Chapter prevChapter, int offsetY) {
        // Cancels redraws still pending from earlier loads before the new load starts on the pool.
        mainHandler.removeCallbacksAndMessages(null);
        executor.execute(new ChapterLoader.ChapterLoadTask(currentChapter, prevChapter, offsetY));
        // The analytics event and dialog check use prevChapter, falling back to the current
        // chapter when there is none.
        if (prevChapter == null) {
            prevChapter = currentChapter;
        }
        AnalyticsReporter.getInstance().trackEvent("readNovels", prevChapter);
        // The dialog is shown only once, because the flag is stored as true right after the event
        // is posted.
        if (prevChapter.isAccessible() && UserSession.getInstance().isLoggedIn() && !PreferenceStore.getInstance().getBoolean("isShowFirstChargeDialog", false)) {
            EventBus.getDefault().post(new DialogShowEvent("READ_CHAPTER"));
            PreferenceStore.getInstance().putBoolean("isShowFirstChargeDialog", true);
        }
    }

    /**
     * Redraws the reader view; scheduleScreenRefresh posts it to the main thread.
     */
    public class RefreshTask implements Runnable {
        @Override
        public void run() {
            readerView.getReaderView().invalidateView("确保刷新");
        }
    }

    /**
     * 从文件加载章节内容
     * 处理章节内容的加载和转换过程，包括解密、读取、转换等
     *
     * @param file 章节文件
     * @param chapter 当前加载的章节
     * @param nextChapter 关联章节
     * @param offsetY 偏移量
     */
    public List<Page> loadChapterFromFile(File file, Chapter chapter, Chapter nextChapter, int offsetY) {
        // A CopyOnWriteArrayList, so code iterating the returned list sees a snapshot while this
        // thread keeps appending pages.
        CopyOnWriteArrayList<Page> items = new CopyOnWriteArrayList<>();
        try {

            // 获取图片间距和内边距设置
            int paragraphSpacing = ReaderSettingsProxy.getInstance().getImageMargin();
            int padding = ReaderSettingsProxy.getInstance().getPadding();

            // 存储页面渲染器的列表
            ArrayList<PageRenderer> pageRenderers = new ArrayList<>();
            String contentText;

            // isVipOnly chapters are read as plain text from the given byte position; all others
            // are decrypted whole.
            if (chapter.isVipOnly()) {
                contentText = readPlainChapter(file, chapter);
            } else {
                // 解密
                contentText = readDecryptedFile(file, chapter);
                if (contentText == null) {
                    return items;
                }
            }

            // 添加文本内容
            pageRenderers.add(new ChapterCommentPageFactory(PaintProvider.getInstance().getTextPaint(), contentText));

            // 如果不是青少年模式，并且不是被屏蔽章节，添加额外内容
            if (!MainActivity.getTeenagerMode() && !chapter.isPremium() && !chapter.isAccessible()) {
                addExtraContent(chapter, pageRenderers);
            }

            // 判断章节状态
            boolean isPatchRequired = chapter.isAccessible();
            // The same state value goes into layout and, on success, into the chapter: 5 for
            // accessible chapters and 2 otherwise.
            int state = isPatchRequired ? 5 : 2;

            // 添加章节标题
            pageRenderers.add(0, new IndentedTextElement(PaintProvider.getInstance().getTitlePaint(), chapter.getChapterName()));

            // 布局排版
            layoutItems(chapter, items, padding, pageRenderers);

            // 转换为页面
            int animatordis;
            if (canTurnPage()) {
                // The returned value is an offset base; a negative value means no scroll offset is
                // applied below.
                animatordis = chapter.layoutPages(
                        items,
                        readerView.getViewWidth() - (2 * padding),
                        readerView.getViewHeight(),
                        nextChapter,
                        offsetY,
                        state);
            } else {
                animatordis = chapter.layoutVertically(
                        items,
                        readerView.getViewWidth() - (2 * padding),
                        readerView.getViewHeight(),
                        nextChapter,
                        offsetY,
                        state);
            }

            chapter.setLoadState(state);

            // 设置偏移, unless the reader shows another chapter now (one picked in the directory while this one loaded)
            if (offsetY > -1 && animatordis >= 0 && readerView.getReaderView().getArticle().getCurrentChapter() == chapter) {
                // The view offset is the layout result plus the chapter's own offset; for example,
                // 300 and 120 give 420. An offsetY of -1 or less disables this step.
                readerView.getReaderView().setOffsetY(animatordis + chapter.getOffsetY());
            }

            // 刷新屏幕
            scheduleScreenRefresh();
        } catch (Exception e) {
            // Pages laid out before the failure stay in the returned list even though the state
            // becomes 4.
            Logger.e(e.toString());
            chapter.setLoadState(4); // 4为ERROR状态
        }
        return items;
    }

    /**
     * 从文件加载章节内容
     * 处理章节内容的加载和转换过程，包括解密、读取、转换等
     *
     * @param fileItem    文件项（可能是文件路径或 Document 对象）
     * @param chapter     当前加载的章节
     * @param nextChapter 关联章节
     * @param offsetY     偏移量
     */
    public List<Page> loadChapterFromDocument(FileItem fileItem, Chapter chapter, Chapter nextChapter, int offsetY) {
        // Works like loadChapterFromFile except for how the text is read. Plain chapters go
        // through readSafChapter, so content URIs work, while encrypted chapters need a real File;
        // without one the method sets state 4 and returns an empty list.
        CopyOnWriteArrayList<Page> items = new CopyOnWriteArrayList<>();
        try {
            // 获取图片间距和内边距设置
            int paragraphSpacing = ReaderSettingsProxy.getInstance().getImageMargin();
            int padding = ReaderSettingsProxy.getInstance().getPadding();

            // 存储页面渲染器的列表
            ArrayList<PageRenderer> pageRenderers = new ArrayList<>();
            String contentText;

            if (chapter.isVipOnly()) {
                // 未加密章节：支持 SAF 模式和文件路径模式
                contentText = readSafChapter(fileItem, chapter);
            } else {
                // 加密章节：从文件路径读取
                File targetFile = fileItem.getFile();
                if (targetFile == null) {
                    // SAF 模式下加密文件
                    chapter.setLoadState(4);
                    return items;
                }
                contentText = readDecryptedFile(targetFile, chapter);
                if (contentText == null) {
                    return items;
                }
            }

            // 添加文本内容
            pageRenderers.add(new ChapterCommentPageFactory(PaintProvider.getInstance().getTextPaint(), contentText));

            // 如果不是青少年模式，并且不是被屏蔽章节，添加额外内容
            if (!MainActivity.getTeenagerMode() && !chapter.isPremium() && !chapter.isAccessible()) {
                addExtraContent(chapter, pageRenderers);
            }

            // 判断章节状态
            boolean isPatchRequired = chapter.isAccessible();
            int state = isPatchRequired ? 5 : 2;

            // 添加章节标题
            pageRenderers.add(0, new IndentedTextElement(PaintProvider.getInstance().getTitlePaint(), chapter.getChapterName()));

            // 布局排版
            layoutItems(chapter, items, padding, pageRenderers);

            // 转换为页面
            int animatordis;
            if (canTurnPage()) {
                animatordis = chapter.layoutPages(
                        items,
                        readerView.getViewWidth() - (2 * padding),
                        readerView.getViewHeight(),
                        nextChapter,
                        offsetY,
                        state);
            } else {
                animatordis = chapter.layoutVertically(
                        items,
                        readerView.getViewWidth() - (2 * padding),
                        readerView.getViewHeight(),
                        nextChapter,
                        offsetY,
                        state);
            }

            chapter.setLoadState(state);

            // 设置偏移
            if (offsetY > -1 && animatordis >= 0 && readerView.getReaderView().getArticle().getCurrentChapter() == chapter) {
                readerView.getReaderView().setOffsetY(animatordis + chapter.getOffsetY());
            }

            // 刷新屏幕
            scheduleScreenRefresh();
        } catch (Exception e) {
            Logger.e(e.toString());
            chapter.setLoadState(4); // 4为ERROR状态
        }
        return items;
    }

    /**
     * Loads one chapter off the main thread; nextChapter holds the prevChapter argument and is
     * passed on to layout as the related chapter.
     */
    public class ChapterLoadTask implements Runnable {
        public Chapter chapter;
        public Chapter nextChapter;
        public int offset;

        public ChapterLoadTask(Chapter currentChapter, Chapter prevChapter, int offsetY) {
            this.chapter = currentChapter;
            this.nextChapter = prevChapter;
            this.offset = offsetY;
        }

        @Override
        public void run() {
            boolean claimed;
            // The claim runs under the chapter's monitor: a task that finds state 3 already set
            // does nothing. This lets repeated chapter changes for the same chapter start only one
            // load until the state moves on to 2, 5 or 4.
            synchronized (this.chapter) {
                claimed = this.chapter.getLoadState() != 3;
                if (claimed) {
                    this.chapter.setLoadState(3);
                }
            }
            if (claimed) {

                // For these chapters chapterTag holds a location, tried first as a FileItem (path
                // or document URI) and then as a plain File path; if neither exists, the state
                // becomes 4.
                if (this.chapter.isVipOnly()) {
                    String chapterTag = this.chapter.chapterTag;

                    // 尝试将路径字符串转换为 FileItem
                    FileItem fileItem = FileItem.fromPath(chapterTag, readerView.getReaderView().getActivity());

                    if (fileItem != null && fileItem.exists()) {
                        loadChapterFromDocument(fileItem, this.chapter, this.nextChapter, this.offset);
                    } else {
                        // 如果 FileItem 创建失败，尝试作为普通文件路径处理
                        File file = new File(chapterTag);
                        if (file.exists()) {
                            loadChapterFromFile(file, this.chapter, this.nextChapter, this.offset);
                        } else {
                            this.chapter.setLoadState(4);
                        }
                    }
                } else {
                    Activity activity = readerView.getReaderView().getActivity();
                    ReaderMainActivity readerMainActivity = null;
                    if (activity instanceof ReaderMainActivity) {
                        readerMainActivity = (ReaderMainActivity) activity;
                    }

                    // Auto-buy is a per-reader preference. Chapters that are not accessible skip
                    // buying and fetch at once.
                    if (PreferenceStore.getInstance().getBoolean(AppConstants2.AUTO_BUY_KEY_PREFIX + readerView.getReaderId(), false)) {
                        if (!this.chapter.isAccessible()) {
                            fetchChapterInfo();
                        } else if (this.chapter.isAccessible()) {
                            // If the user is not logged in, they are asked to log in and the
                            // load ends with state 4 and no fetch.
                            if (!ReaderApplication.getInstance().isLoggedIn()) {
                                EventBus.getDefault().post(new NeedLoginEvent());
                                this.chapter.setLoadState(4);
                            } else {
                                String coupon = PreferenceStore.getInstance().getString(AppConstants2.USE_COUPON_KEY_PREFIX + readerView.getReaderId(), "0");
                                Map<String, String> conditions = new HashMap<>();
                                conditions.put("access_token", "1");
                                conditions.put("productTypeId", "0");
                                conditions.put("subEvent", "1");
                                conditions.put("bookId", this.chapter.getBookId());
                                conditions.put("chapterId", this.chapter.getChapterId());
                                conditions.put("useCoupon", coupon);
                                bookApi.consumeByKB(conditions).subscribe(new SampleProgressObserver<OrderInfoResult>(null) {
                                    @Override
                                    public void onError(ApiException e) {
                                        super.onError(e);
                                        String message = e.getDisplayMessage();
                                        // The error text is shown only when it contains no '#' and
                                        // the callback runs on the main thread.
                                        if (message != null && !message.contains("#") && Looper.myLooper() == Looper.getMainLooper()) {
                                            MessageUtils.showMessage(message);
                                        }

                                        fetchChapterInfo();
                                    }

                                    @Override
                                    public void onNext(OrderInfoResult result) {
                                        // A successful purchase clears free reading, sets the
                                        // expire time to -1, then fetches the content and posts
                                        // statistics and chapter-list refresh events.
                                        chapter.setFreeRead(false);
                                        chapter.setExpireTime(-1L);
                                        fetchChapterInfo();
                                        EventBus.getDefault().post(new OCPAStatisticsEvent(3));
                                        EventBus.getDefault().post(new RefreshChapterListEvent(chapter.getChapterId()));
                                    }
                                });
                            }
                        } else {
                            fetchChapterInfo();
                        }
                    } else {
                        fetchChapterInfo();
                    }
                }
            }
        }

        /**
         * Cache first, then network: concat plus take(1) emits a marker when the chapter file is
         * already cached, so the network request is never subscribed. Otherwise it takes the
         * server reply. The result is zipped with the comment request, and the merged object
         * reaches the observer below.
         */
        private void fetchChapterInfo() {
            SampleProgressObserver<ChapterInfo> observer = new SampleProgressObserver<ChapterInfo>(null) {
                @Override
                public void onNext(ChapterInfo chapterInfo) {
                    // data is non-null here because the zip function always fills it in before
                    // emitting.
                    AccountInfo account = chapterInfo.data.accountInfo;
                    if (account != null && MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data.accountInfo != null) {
                        // Copies the returned balances into the account info held statically by
                        // MainActivity.
                        MainActivity.sAcountInfoResult.data.accountInfo.totalBalance = account.totalBalance;
                        MainActivity.sAcountInfoResult.data.accountInfo.balance = account.balance;
                    }

                    StringBuilder sb = new StringBuilder();
                    if (chapterInfo.data != null && chapterInfo.data.content != null) {
                        for (BaseContent content : chapterInfo.data.content) {
                            if (content.text != null) {
                                // Each non-null text part is appended followed by a newline; parts
                                // flagged encrypt == 1 pass through CS.g first.
                                if (content.encrypt == 1) {
                                    sb.append(CS.g(content.text));
                                } else {
                                    sb.append(content.text);
                                }
                                sb.append("\n");
                            }
                        }
                    }

                    long chapterId = Long.parseLong(chapter.getChapterId());
                    // After a cache hit the marker has null data, so no content is copied in the
                    // zip and sb stays empty. The cached text file is left as it is, while the
                    // JSON below is still rewritten with the fresh comment data.
                    if (sb.length() > 0) {
                        CacheManager.getInstance().saveChapterFile(
                                chapter.getBookId(),
                                sb.toString(),
                                chapterId,
                                (chapter.isAccessible() ? "Vip" : "Free") + chapter.getCacheKey()
                        );
                    }

                    String json = new Gson().toJson(chapterInfo);
                    CacheManager.getInstance().saveChapterJsonFile(chapter.getBookId(), json, chapterId);

                    // A free-read flag of 1 counts the chapter as a book open.
                    if (chapterInfo.data.getUserReadInfo().free == 1) {
                        countBookOpen("" + chapterInfo.data.bookId);
                    }

                    File chapterFile = CacheManager.getInstance().getChapterFile(
                            chapter.getBookId(),
                            chapterId,
                            (chapter.isAccessible() ? "Vip" : "Free") + chapter.getCacheKey()
                    );
                    if (chapterFile != null) {
                        if (chapter.isAccessible()) {
                            if (chapterInfo.data.getUserReadInfo().free == 1) {
                                chapter.setFreeRead(false);
                            }
                        }
                        // The pages are always rebuilt from the cached file, and the update-time
                        // request then uses those same pages for the paragraph-id merge.
                        List<Page> list = loadChapterFromFile(chapterFile, chapter, nextChapter, offset);

                        checkUpdateTime(chapter.getBookId(), chapter.getChapterId(), list);
                    } else {
                        // No file means the server sent no content and nothing was cached before,
                        // so the load ends in state 4.
                        chapter.setLoadState(4);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    chapter.setLoadState(4);
                    // The toast is shown only for HTTP errors on accessible chapters with a
                    // positive expire time. It is posted to the main handler because onError need
                    // not run on the main thread.
                    if (e instanceof HttpException && chapter.isAccessible() && chapter.getExpireTime() > 0) {
                        mainHandler.post(() -> MessageUtils.showToast("此章节不可用，请联网重试！"));
                    }
                }
            };

            Observable<ChapterInfo> diskObservable = Observable.create(new ObservableOnSubscribe<ChapterInfo>() {
                @Override
                public void subscribe(ObservableEmitter<ChapterInfo> e) throws Exception {
                    File file = CacheManager.getInstance().getChapterFile(
                            chapter.getBookId(),
                            Long.parseLong(chapter.getChapterId()),
                            (chapter.isAccessible() ? "Vip" : "Free") + chapter.getCacheKey()
                    );
                    boolean b = NetworkUtil.isNetworkAvailable(ReaderApplication.getInstance());
                    if (file != null) {
                        // An empty ChapterInfo serves only as a cache-hit marker; take(1) stops
                        // the chain after it.
                        e.onNext(new ChapterInfo());
                    } else {
                        e.onComplete();
                    }
                }
            });

            Map<String, String> conditions = new HashMap<>();
            conditions.put("access_token", "1");
            conditions.put("isComment", "0");

            Observable<ChapterInfo> net = bookApi.getChapterInfo(
                    Long.parseLong(chapter.getBookId()),
                    Long.parseLong(chapter.getChapterId()),
                    conditions
            );

            Observable<ChapterInfo> concated = Observable.concat(diskObservable, net);
            Observable<ChapterInfo> taked = concated.take(1);

            // A failed comment request becomes an empty ChapterInfo, so it cannot fail the whole
            // load.
            Observable<ChapterInfo> commentObservable = bookApi.getChapterComment(chapter.getBookId(), chapter.getChapterId())
                    .onErrorReturnItem(new ChapterInfo());

            // The comment reply is the base object; content and accountInfo are copied onto it
            // from the content reply when that reply has data.
            Observable.zip(taked, commentObservable, (ChapterInfo ci, ChapterInfo comment) -> {
                        if (comment.data == null) {
                            comment.data = new ChapterInfo.Chapter();
                        }
                        if (ci.data != null) {
                            comment.data.content = ci.data.content;
                            comment.data.accountInfo = ci.data.accountInfo;
                        }
                        return comment;
                    })
                    .subscribe(observer);
        }

        /**
         * Fetches the chapter's content update time and passes the timestamp for this chapter id
         * into requestParagraphIds along with the freshly laid-out pages.
         */
        private void checkUpdateTime(String bookId, String chapterId, List<Page> pages) {
            bookApi.getChapterUpdateTime(bookId, chapterId).subscribe(new SampleProgressObserver<ChapterUpdateTimeResult>() {
                @Override
                public void onNext(ChapterUpdateTimeResult result) {
                    requestParagraphIds(chapter, result.getContentUpdateTime(chapter.getChapterId()), pages);
                }
            });
        }
    }
}
