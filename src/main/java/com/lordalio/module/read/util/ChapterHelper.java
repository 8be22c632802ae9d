/*
 * Loads one chapter's text on a background thread, lays it out into paragraphs and pages, and
 * reports progress through the Chapter's status number. loadChapter queues a RunTask on the shared
 * pool; local books are read from their file directly, while online chapters may first be bought
 * through the order API when auto-buy is on, then are fetched by getContent. getContent prefers a
 * cached chapter file over the server, pairs it with the comment request, saves both to the cache
 * and calls loadFromFile. loadFromFile reads or decrypts the text, builds title, body and tail
 * elements, lays them out and schedules a main-thread repaint.
 */
package com.lordalio.module.read.util;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.reader.common.util.FormatUtils;
import app.analytics.AnalyticsReporter;
import app.util2.AesUtils;
import app.util2.MessageUtils;
import app.util2.PopupHelper;
import app.util2.PrefKeys;
import app.util2.PreferenceStore;
import app.util2.UserSession;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;

import org.greenrobot.eventbus.EventBus;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.base.AccountInfo;
import com.ixneren.reader.model.base.BaseContent;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.DialogShowEvent;
import com.ixneren.reader.support.NeedLoginEvent;
import com.ixneren.reader.support.OCPAStatisticsEvent;
import com.ixneren.reader.support.RefreshChapterListEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.google.gson.Gson;
import com.lordalio.config.ReaderConfig;
import com.lordalio.content.local.TangYuanSharedPrefUtils;
import com.lordalio.module.read.reader.Article;
import com.lordalio.module.read.reader.Chapter;
import com.lordalio.module.read.reader.LineBlock;
import com.lordalio.module.read.reader.Paragraph;
import com.lordalio.module.read.reader.RElement;
import com.lordalio.module.read.reader.RTailAuthorSay;
import com.lordalio.module.read.reader.RTailChapterComment;
import com.lordalio.module.read.reader.RTailChapterReward;
import com.lordalio.module.read.reader.RTailWriteChapterComment;
import com.lordalio.module.read.reader.RText;
import com.lordalio.module.read.reader.RTitle;
import com.brametia.reader.manager.CacheManager;
import com.brametia.reader.utils.FileUtils;
import com.orhanobut.logger.Logger;
import com.ixneren.readerapi.util.NetworkUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import retrofit2.HttpException;

public class ChapterHelper {

    public static final String TAG = "ChapterHelper";

    /**
     * Set by the Dagger injector the constructor calls; the purchase, chapter and comment requests
     * all go through it.
     */
    @Inject
    public BookApi bookApi;

    /**
     * Static, so every helper shares one cached pool; each loadChapter call queues a task, and
     * tasks may run in parallel.
     */
    public static ExecutorService threadpool = Executors.newCachedThreadPool();

    public Article article;

    /**
     * Used only for decrypted chapter bytes; local files use the detected charset instead.
     */
    public final String charset = "UTF-8";

    /**
     * Runs on the main thread; loadChapter clears all its pending callbacks, so a repaint left
     * from an earlier load is dropped.
     */
    public Handler refreshHandler = new Handler(Looper.getMainLooper());

    public ChapterHelper(Article article) {
        this.article = article;
        ReaderApplication.getInstance().getAppComponent().inject(this);
    }

    public boolean isVerticalScrollMode() {
        return TangYuanSharedPrefUtils.getInstance().getReaderPageOrientation(2) == 1;
    }

    /**
     * current is the chapter to load and prev goes along to layout; the analytics event and VIP
     * check use prev when non-null, else current.
     */
    public void loadChapter(Chapter current, Chapter prev, int readMode) {
        refreshHandler.removeCallbacksAndMessages(null);
        threadpool.execute(new RunTask(current, prev, readMode));
        Chapter c = current;
        if (prev != null) c = prev;
        AnalyticsReporter.getInstance().trackEvent("readNovels", c);
        if (c.isVip()) {//当前读的是vip章节
            // Posted at most once while the stored flag is false, since the flag is set right
            // after; logged-out readers leave it unset.
            if (UserSession.getInstance().isLoggedIn() && !PreferenceStore.getInstance().getBoolean("isShowFirstChargeDialog", false)) {//从来没有充过值, 首次触发阅读器vip章节首充弹框
                EventBus.getDefault().post(new DialogShowEvent("READ_CHAPTER"));
                PreferenceStore.getInstance().putBoolean("isShowFirstChargeDialog", true);
            }
        }
    }

    /**
     * Runs on a pool thread. Sets status to the layout type on success, or to 4 after a failed
     * decrypt or any exception; the decrypt failure returns early and skips the repaint.
     */
    public void loadFromFile(File file, Chapter chapter, Chapter prev, int readMode) {
        CopyOnWriteArrayList<Paragraph> paragraphs = new CopyOnWriteArrayList<Paragraph>();

        try {
            // 获取章节原始内容
            String str = null;
            int marginLeft = (int) ReaderConfig.getInstance().getImageMargin();// 段落图片左右容差
            // The layout width used below is page width minus twice this padding.
            int marginTop = ReaderConfig.getInstance().getPadding();
            List<RElement> rElements = new ArrayList<>();
            if (chapter.isLocal()) {
                RandomAccessFile rf = new RandomAccessFile(file, "r");
                String encode = PopupHelper.detectFileCharset(file);
                StringBuffer sb = new StringBuffer();
                // Reads lineNumber lines from the chapter's byte offset; lines past end of file
                // come back null and are skipped, and each kept line gets \n.
                rf.seek(chapter.getOffset());
                int lineNumber = chapter.getLineNumber();
                for (int i = 0; i < lineNumber; i++) {
                    String temp = rf.readLine();
                    if (temp != null) {
                        sb.append(temp).append("\n");
                    }
                }
                rf.close();
                // readLine maps each byte to one char, so encoding back with ISO-8859-1 restores
                // the raw bytes for decoding in the detected charset.
                str = new String(sb.toString().getBytes("ISO-8859-1"), encode);
            } else {
                byte[] bytes = FileUtils.readFileData(file);
                byte[] srcData = null;
                // Empty or null file data, or a failed decrypt, leaves srcData null.
                if (bytes != null && bytes.length > 0) {
                    try {
                        srcData = AesUtils.decrypt(bytes, "CHAPTER_KEY_HERE");
                    } catch (Exception e) {
                        Logger.e(e, "");
                    }
                }
                if (srcData == null) {
                    chapter.setStatus(4);
                    return;
                }
                str = new String(srcData, charset);
            }

            RText rText = new RText(PaintHelper.getInstance().getContentPaint(), str);
            rElements.add(rText);

            // Tail blocks come only from a cached chapter JSON, and only for chapters that are
            // neither shielded nor VIP.
            if (!chapter.isShielded() && !chapter.isVip()) {//eg:免费个性化布局
                File chapterJsonFile = CacheManager.getInstance().getChapterJsonFile(chapter.getBookId(), Long.valueOf(chapter.getChapterId()), false);
                if (chapterJsonFile != null) {
                    String chapterJsonFileOutputString = FileUtils.getFileOutputString(chapterJsonFile.getAbsolutePath(), "utf-8");
                    ChapterInfo chapterInfo = new Gson().fromJson(chapterJsonFileOutputString, ChapterInfo.class);
                    if (chapterInfo != null && chapterInfo.data != null) {
                        if (!TextUtils.isEmpty(chapterInfo.data.authorSpeakContent) && chapterInfo.data.hasValidAuthorInfo()) {
                            RTailAuthorSay rTailAuthorSay = new RTailAuthorSay(PaintHelper.getInstance().getContentTailAuthorPaint(), chapterInfo.data.authorSpeakContent, chapterInfo.data.authorInfo);
                            rElements.add(rTailAuthorSay);
                        }

                        if (chapterInfo.data.comment != null && chapterInfo.data.comment.lists != null && chapterInfo.data.comment.lists.size() > 0) {
                            // Only the first comment is given the current chapter name.
                            chapterInfo.data.comment.lists.get(0).chapterName = chapter.getChapterName();
                            RTailChapterComment rTailChapterComment = new RTailChapterComment(PaintHelper.getInstance().getContentTailAuthorPaint(), chapterInfo.data.comment);
                            rElements.add(rTailChapterComment);
                        }
                        //写评论
                        RTailWriteChapterComment rTailWriteChapterComment = new RTailWriteChapterComment(PaintHelper.getInstance().getContentTailAuthorPaint(), "asdzsdaw");
                        rElements.add(rTailWriteChapterComment);

                        if (chapterInfo.data.countInfo != null) {
                            // The reward block gets this chapter's id and name plus the same
                            // comment object.
                            chapterInfo.data.countInfo.chapterId = Long.valueOf(chapter.getChapterId());
                            chapterInfo.data.countInfo.chapterName = chapter.getChapterName();
                            RTailChapterReward rTailChapterReward = new RTailChapterReward(PaintHelper.getInstance().getContentTailAuthorPaint(), chapterInfo.data.countInfo, chapterInfo.data.comment);
                            rElements.add(rTailChapterReward);
                        }
                    }
                }
            }

            // 2, or 5 for VIP chapters; passed to the layout call and then stored as the chapter's
            // status.
            int type = 2;

            if (chapter.isVip()) {
                type = 5;
            }

            if (type == 2 || type == 5) {
                // 向头部加入标题
                RTitle title = new RTitle(PaintHelper.getInstance().getTitlePaint(), chapter.getChapterName());
                // Inserted at index 0, so the order is title, body, then tail blocks.
                rElements.add(0, title);

                // 以下处理成html类似标签
                boolean isLastContainImg = false;
                for (int i = 0; i < rElements.size(); i++) {
                    // Only RText elements are checked for image markup.
                    boolean isContainImg = rElements.get(i) instanceof RText ? FormatUtils.containsImage(((RText) rElements.get(i)).getText()) : false;
                    if (isContainImg) {
                        if (!isLastContainImg) {
                            LineBlock lineBlock = new LineBlock(article.getView(), chapter, 2, rElements.get(i));
                            lineBlock.setStr("");
                            Paint.FontMetrics fontMetrics = ((RText) rElements.get(i)).getPaint().getFontMetrics();
                            int h = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
                            h = 20;//章节正文有图时，行间距
                            lineBlock.setHeight(h);
                        }
                        isLastContainImg = true;
                    } else {
                        isLastContainImg = false;
                    }
                    // Each element appends its laid-out paragraphs to the shared list in order, at
                    // page width minus twice the padding.
                    rElements.get(i).layout(article.getView(), chapter, paragraphs, article.getPageWidth() - marginTop * 2);
                }
                int error = -1;
                if (isVerticalScrollMode()) {
                    error = chapter.onePageLayout(paragraphs, article.getPageWidth() - marginTop * 2, article.getViewHeight(),
                            prev, readMode, type);
                } else {
                    error = chapter.morePagesLayout(paragraphs, article.getPageWidth() - marginTop * 2, article.getViewHeight(),
                            prev, readMode, type);
                }
                chapter.setStatus(type);
                // A non-negative layout result with readMode above -1 moves the view so its Y
                // offset is that result plus the chapter top.
                if (readMode > -1 && error >= 0) {
                    article.getView().setOffsetY(error + chapter.getChapterTop());
                }
            } else {
                chapter.setStatus(4);
            }
            // Unless the pager animation setting is 35, a repaint follows 500 ms later on the main
            // thread, cancellable by the next loadChapter.
            if (TangYuanSharedPrefUtils.getInstance().getReaderPagerAnim(34) != 35) {
                refreshHandler.postDelayed(new RepaintTask(), 500);
            }
        } catch (Exception e) {
            Logger.e(e, "");
            chapter.setStatus(4);
        }
    }

    /**
     * Bumps the app-wide free-read total and this book's count in the application map, so a book's
     * first call stores 1. The lock is this helper instance.
     */
    private synchronized void checkReadCanDoSomeThing(String bookId) {
        HashMap<String, Integer> freeDays = ReaderApplication.getInstance().freeReadCounts;
        ReaderApplication.getInstance().freeReadTotal++;
        int freeTimes = 0;
        if (freeDays.containsKey(bookId)) {
            freeTimes = freeDays.get(bookId).intValue();
        } else {
            freeDays.put(bookId, freeTimes);
        }
        freeDays.put(bookId, ++freeTimes);
    }


    /**
     * Posted to the main thread after layout to redraw the view.
     */
    public class RepaintTask implements Runnable {
        @Override
        public void run() {
            article.getView().requestRepaint("确保刷新");
        }
    }


    /**
     * self is the chapter to load, next is loadChapter's prev passed on to layout, and progress is
     * its readMode.
     */
    public class RunTask implements Runnable {
        public Chapter self;
        public Chapter next;
        public int progress;

        public RunTask(Chapter self, Chapter next, int progress) {
            this.self = self;
            this.next = next;
            this.progress = progress;
        }

        @Override
        public void run() {
            // A chapter already at status 3 is skipped; 3 is set before loading starts and later
            // replaced by the load result.
            if (self.getStatus() != 3) {
                self.setStatus(3);
                // Local books skip purchase and network: the file path is read directly, or status
                // becomes 4 if it is missing.
                if (self.isLocal()) {
                    File localFile = new File(self.getFilePath());
                    if (localFile.exists()) {
                        loadFromFile(localFile, self, next, progress);
                    } else {
                        self.setStatus(4);
                    }
                    return;
                }
                //获取当前视图的界面
                Activity activity = article.getView().getActivity();
                if (activity instanceof ReaderMainActivity){
                    ReaderMainActivity readerMainActivity = (ReaderMainActivity)activity;
                }

                // Per-book auto-buy preference; with it off, or for a free chapter, content is
                // fetched without buying.
                boolean isAutoBuy = PreferenceStore.getInstance().getBoolean(PrefKeys.AUTO_BUY_PREFIX + article.getBookid(), false);
                if (isAutoBuy){ //已开启自动购买权限
                    if (!self.isVip()){//免费章节不用走购买接口
                        getContent();
                    } else { //收费章节走购买逻辑
                        if (self.isVip()) {
                            // Buying needs a login; otherwise a login event is posted and loading
                            // stops.
                            if (!ReaderApplication.getInstance().isLoggedIn()) {
                                EventBus.getDefault().post(new NeedLoginEvent());
                                self.setStatus(4);//需要确认该状态处理
                                return;
                            }
                            // Defaults to "0" and is sent as useCoupon.
                            String coupon = PreferenceStore.getInstance().getString(PrefKeys.USE_COUPON_PREFIX + article.getBookid(), "0");
                            Map<String, String> params = new HashMap<>();
                            params.put("access_token", "1");
                            params.put("productTypeId", "0");
                            params.put("subEvent", "1");
                            params.put("bookId", self.getBookId());
                            params.put("chapterId", self.getChapterId());
                            params.put("useCoupon", coupon);

                            Observable<OrderInfoResult> consumeByKBObservable = bookApi.consumeByKB(params);
                            // The purchase outcome doesn't block reading: both callbacks end in
                            // getContent.
                            consumeByKBObservable.subscribe(new SampleProgressObserver<OrderInfoResult>(null) {

                                @Override
                                public void onError(ApiException e) {
                                    super.onError(e);
                                    String errMsg = e.getDisplayMessage();
                                    // Shows a message only on the main looper and only when it has
                                    // no '#'.
                                    if (errMsg != null && !errMsg.contains("#") && Looper.myLooper() == Looper.getMainLooper()) {
                                        MessageUtils.showMessage(errMsg);
                                    }
                                    getContent();
                                }

                                @Override
                                public void onNext(OrderInfoResult result) {
                                    // The chapter is now treated as free, so getContent looks up
                                    // and saves the file under the Free key and layout uses type
                                    // 2.
                                    self.setVip(false);
                                    self.setFreeEndTime(-1);
                                    getContent();
                                    EventBus.getDefault().post(new OCPAStatisticsEvent(3));
                                    EventBus.getDefault().post(new RefreshChapterListEvent(self.getChapterId()));
                                }
                            });
                        } else {
                            getContent();
                        }
                    }
                } else{
                    //未开启自动购买权限,不做购买权限首次弹框提升
                    getContent();
                }
            }
        }

        /**
         * Fetches the chapter: a cache probe concatenated with the chapter request, taking the
         * first item, zipped with the comment request; the observer saves the merged result and
         * lays it out.
         */
        private void getContent() {
            SampleProgressObserver sampleProgressObserver = new SampleProgressObserver<ChapterInfo>(null) {

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Any failure sets status 4; the message for HTTP errors on VIP chapters with
                    // a free end time goes through the main-thread handler.
                    self.setStatus(4);
                    if (e instanceof HttpException) {
                        if (self.isVip() && self.getFreeEndTime() > 0) {
                            refreshHandler.post(() -> MessageUtils.showMessage("此章节不可用，请联网重试！"));
                        }
                    }

                }

                @Override
                public void onNext(ChapterInfo o) {
                    AccountInfo userAccountInfo = o.data.accountInfo;
                    // Copies balances into MainActivity's static account result only when both
                    // sides exist.
                    if (userAccountInfo != null && MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data.accountInfo != null) {
                        MainActivity.sAcountInfoResult.data.accountInfo.totalBalance = userAccountInfo.totalBalance;
                        MainActivity.sAcountInfoResult.data.accountInfo.balance = userAccountInfo.balance;
                    }

                    StringBuilder sb = new StringBuilder();

                    if (o.data != null) {
                        List<BaseContent> contents = o.data.content;
                        if (contents != null) {
                            // Each non-null text item becomes one line. On a cache hit the zip
                            // copies nothing into content, so content is whatever the comment
                            // response carried.
                            for (BaseContent t : contents) {
                                if (t.text != null) {
                                    sb.append(t.text).append("\n");
                                }
                            }
                        }
                    }
                    //获取和保存章节原始内容
                    long chapterId = Long.parseLong(self.getChapterId());
                    if (sb.length() > 0) {
                        // The file key joins Vip or Free with the chapter timestamp, so each state
                        // and timestamp is stored under its own key.
                        CacheManager.getInstance().saveChapterFile(self.getBookId(), sb.toString(), chapterId, (self.isVip() ? "Vip" : "Free") + self.getTimeStamp_value());
                    }
                    Gson gson = new Gson();
                    String json = gson.toJson(o);
                    // The full merged JSON is always saved; loadFromFile reads it for tail blocks.
                    CacheManager.getInstance().saveChapterJsonFile(self.getBookId(), json, chapterId);

                    // free == 1 counts toward the free-read totals.
                    if (o.data.getUserReadInfo().free == 1) {
                        checkReadCanDoSomeThing("" + o.data.bookId);
                    }

                    // Looked up with vip still set, so a VIP chapter reads the Vip file; clearing
                    // vip after that lets loadFromFile use type 2 and possibly tail blocks.
                    File file = CacheManager.getInstance().getChapterFile(self.getBookId(), chapterId, (self.isVip() ? "Vip" : "Free") + self.getTimeStamp_value());
                    if (file != null) {
                        if (self.isVip() && o.data.getUserReadInfo().free == 1) {//当前章节可以免费了,根据免费时间刷新阅读身
                            self.setVip(false);
                        }
                        loadFromFile(file, self, next, progress);
                    } else {
                        self.setStatus(4);
                    }
                }
            };
            Observable<ChapterInfo> localChapterInfo = Observable.create(new ObservableOnSubscribe<ChapterInfo>() {
                @Override
                public void subscribe(ObservableEmitter<ChapterInfo> emitter) throws Exception {
                    File file = CacheManager.getInstance().getChapterFile(self.getBookId(), Long.parseLong(self.getChapterId()), (self.isVip() ? "Vip" : "Free") + self.getTimeStamp_value());
                    boolean networkAvailable = NetworkUtil.isNetworkAvailable(ReaderApplication.getInstance());
                    // Emits an empty ChapterInfo, with null data, as a cache-hit marker; otherwise
                    // completes so concat goes on to the server request.
                    if (file != null) { //有缓存文件就优先用缓存
                        emitter.onNext(new ChapterInfo());
                    } else {
                        emitter.onComplete();
                    }
                }
            });
            Observable<ChapterInfo> serverChapterInfo;
            Map<String, String> params = new HashMap<>();
            params.put("access_token","1");
            Observable<ChapterInfo> chapterInfoObservable = bookApi.getChapterInfo(Long.parseLong(self.getBookId()), Long.parseLong(self.getChapterId()), params);
            // concat subscribes to the server request only after the probe completes, and take(1)
            // ends after the first item, so a cache hit skips the network.
            serverChapterInfo = Observable.concat(localChapterInfo, chapterInfoObservable).take(1);
            //章节评论接口
            Observable<ChapterInfo> queryObservable = bookApi.getChapterComment(self.getBookId(), self.getChapterId());
            // Comment failures become an empty ChapterInfo and never fail the zip; chapter request
            // failures still reach onError.
            queryObservable = queryObservable.onErrorReturnItem(new ChapterInfo());
            Observable.zip(serverChapterInfo, queryObservable, new BiFunction<ChapterInfo, ChapterInfo, ChapterInfo>() {
                @Override
                public ChapterInfo apply(@io.reactivex.annotations.NonNull ChapterInfo chapterInfo, @io.reactivex.annotations.NonNull ChapterInfo chapterInfo2) throws Exception {
                    // Merges into the comment result: data is created if missing, then content and
                    // account info come from the chapter result when present.
                    if (chapterInfo2.data == null) {
                        chapterInfo2.data = new ChapterInfo.Chapter();
                    }
                    if (chapterInfo.data != null) {
                        chapterInfo2.data.content = chapterInfo.data.content;
                        chapterInfo2.data.accountInfo = chapterInfo.data.accountInfo;
                    }
                    return chapterInfo2;
                }
            }).subscribe(sampleProgressObserver);
        }
    }
}
