/*
 * Drives read-aloud of a book through a SpeechSynthesizer. Each paragraph's plain text is cut into
 * pieces, wrapped as synthesize bags and spoken in batches of at most 25, with any further batches
 * queued. The listener counts finished utterances: when a batch ends it starts the next queued
 * batch, and when none are left it moves on to the next paragraph, buffer or chapter, selecting
 * and deselecting pages and posting page turns to the main thread. startPlayback(controller) must
 * run first, because it stores the controller that every later step reads. The batch counters and
 * the queue are shared by the listener and the speak methods, and resetState clears them.
 */
package app.reader.voice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.reader.layout.Page;
import app.reader.layout.PageBuffer;
import app.reader.layout.TextLine;
import app.util2.CacheRx;
import app.util2.MessageUtils;
import app.util2.PreferenceStore;
import app.util2.StringUtil2;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.service.ChatListenService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * 功能描述: 语音播放管理器, 负责整个语音朗读流程的控制
 *          包括章节切换、自动翻页等功能
 */
public class TtsManager {

    public static final String TAG = "VoiceManager";

    // 单例实例
    public static volatile TtsManager instance;

    // 合成引擎
    public SpeechSynthesizer synthesizer;

    // 主线程Handler
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    // 上下文
    public Context appContext;

    // 阅读控制器
    public ReaderController readerController;

    // 状态标志
    public boolean initialized = false;

    // 批量朗读管理
    public int batchIndex = 0;
    /**
     * Number of bags in the batch now playing; onSpeechFinish compares batchIndex with batchSize -
     * 1 to tell when the last utterance of the batch has finished.
     */
    public int batchSize = 0;
    /**
     * Running count of spoken characters, summed from progress callbacks and set back to 0 before
     * each move to a new paragraph.
     */
    public int charOffset = 0;
    /**
     * Batches still to be spoken for the current paragraph when it needed more than one batch of
     * 25 bags; each is polled once the batch before it finishes.
     */
    public Queue<List<SpeechSynthesizeBag>> pendingBatches = new LinkedList<>();

    /**
     * 获取单例实例
     */
    public static TtsManager getInstance(Context context) {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the second check under the lock stops two threads from both constructing
        // one.
        if (instance == null) {
            synchronized (TtsManager.class) {
                if (instance == null) {
                    instance = new TtsManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Only the application context is kept, so the singleton never holds on to an Activity.
     */
    public TtsManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * 语音合成监听器
     */
    public SpeechSynthesizerListener speechListener = new SpeechSynthesizerListener() {

        // Last progress value reported by the engine, used to turn absolute progress into a
        // per-callback increase.
        public int lastProgress = 0;

        @Override
        public void onSynthesizeStart(String utteranceId) {
            // 合成开始
        }

        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
            // 音频数据到达
        }

        @Override
        public void onSynthesizeFinish(String utteranceId) {
            // 合成结束
        }

        @Override
        public void onSpeechStart(String utteranceId) {
            // 播放开始
        }

        // Progress is absolute within one utterance. For example, reports of 10 then 25 add 15 to
        // charOffset; a later report of 3 is lower, so it is read as a new utterance and adds 3.
        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {
            // 更新进度
            if (lastProgress <= progress) {
                charOffset += progress - lastProgress;
            } else {
                charOffset += progress;
            }
            lastProgress = progress;

            // 检查是否需要自动翻页
            if (readerController != null && progress > 0) {
                // Posts a forward page turn once the paragraph index has run past the last page of
                // the current buffer; the turn runs on the main thread because it touches the
                // view.
                if (isAtChapterEnd()) {
                    mainHandler.post(() -> readerController.turnPage(true));
                }
            }
        }

        // Called once per finished utterance. It counts utterances until the last bag of the
        // batch, then either plays the next queued batch or moves on to the next paragraph.
        @Override
        public void onSpeechFinish(String utteranceId) {
            if (readerController == null) return;

            // 检查是否还有更多批次
            if (batchIndex < batchSize - 1) {
                // Not the last bag yet; the engine keeps playing the rest of the batch without
                // help, so only the count advances.
                batchIndex++;
                return;
            }

            // 重置批次状态
            batchIndex = 0;

            // 处理下一批次
            if (!pendingBatches.isEmpty()) {
                // The current paragraph was longer than one batch, so its next slice is spoken
                // before the paragraph changes.
                List<SpeechSynthesizeBag> nextBatch = pendingBatches.poll();
                speakBatch(nextBatch);
                return;
            }

            // 移动到下一段落
            try {
                // Any exception while advancing is printed and playback exits.
                charOffset = 0;
                // Reached only when the paragraph's last batch has finished and nothing is queued.
                moveToNextParagraph();
            } catch (Exception e) {
                e.printStackTrace();
                mainHandler.post(TtsManager.this::onExit);
            }
        }

        @Override
        public void onError(String utteranceId, SpeechError error) {
            // 错误处理
        }

        /**
         * 检查当前段落索引是否超出当前缓冲区
         */
        private boolean isAtChapterEnd() {
            // getBarHeight is used as the index of the current PageBuffer within getPageList2.
            Chapter currentChapter = readerController.getCurrentChapter();
            int bufferIndex = currentChapter.getBarHeight();

            // If the buffer index is outside the list, the method reports false, so no page turn
            // is posted.
            if (bufferIndex < currentChapter.getPageList2().size()) {
                PageBuffer pageBuffer = currentChapter.getPageList2().get(bufferIndex);
                // Example: a buffer holding 4 pages gives true once the paragraph index reaches 4.
                return readerController.getCurrentParagraphIndex() > pageBuffer.getPages().size() - 1;
            }
            return false;
        }
    };

    /**
     * 初始化TTS引擎
     * 功能描述: 配置并初始化百度TTS引擎
     */
    private boolean initEngine() {
        // Returns true only on failure, in which case the caller stops. Once the engine has been
        // set up, further calls return false without touching it.
        if (initialized && synthesizer != null) {
            return false;
        }

        // 创建合成器实例
        synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(appContext);
        synthesizer.setSpeechSynthesizerListener(speechListener);

        // 设置鉴权参数
        synthesizer.setAppId("YOUR_APP_ID");
        synthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");

        // 准备模型文件
        String speaker = PreferenceStore.getInstance()
                .getString(SpeechSynthesizer.PARAM_SPEAKER + "true", "0");
        // The speaker stored under the "true" key chooses which model files are copied;
        // prepareModelFiles fills the two paths that are read on the next lines.
        VoiceConfig.prepareModelFiles(speaker);

        // 设置模型文件路径
        synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, VoiceConfig.textModelPath);
        synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, VoiceConfig.speechModelPath);

        // 授权验证
        if (!synthesizer.auth(TtsMode.MIX).isSuccess()) {
            // On a failed auth or init, the user sees a message and onExit is posted to the main
            // thread, and true tells startPlayback not to speak.
            MessageUtils.showMessage("离线语音验证失败\n请检查网络后重试");
            mainHandler.post(this::onExit);
            return true;
        }

        // 设置语音合成参数
        Map<String, String> params = VoiceConfig.buildSynthParams();
        // Saved preferences for speaker, volume, speed, pitch and mix mode are applied before
        // initTts.
        applyParams(params);

        // 初始化引擎
        int initResult = synthesizer.initTts(TtsMode.MIX);
        // Any nonzero result from initTts counts as failure.
        if (initResult != 0) {
            MessageUtils.showMessage("百度语音初始化失败\n请检查网络后重试");
            mainHandler.post(this::onExit);
            return true;
        }

        // Marks the engine as ready, so later calls skip setup.
        initialized = true;
        return false;
    }

    /**
     * 应用合成参数
     */
    private void applyParams(Map<String, String> params) {
        // A null map is skipped and leaves the engine defaults in place.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                synthesizer.setParam(param.getKey(), param.getValue());
            }
        }
    }

    /**
     * 开始播放
     * 功能描述: 初始化并开始语音朗读
     */
    public Disposable startPlayback(ReaderController controller) {
        this.readerController = controller;

        // Setup and the first paragraph run inside the observable body. No item is ever emitted,
        // so onNext stays empty.
        return CacheRx.subscribeWithCache(
                Observable.create(emitter -> {
                    // initEngine returns true on failure, so playback does not start.
                    if (initEngine()) {
                        return;
                    }
                    startPlayback();
                }),
                new SampleProgressObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * 开始播放
     * 功能描述: 为当前段落创建语音合成任务
     */
    private void startPlayback() {
        // Restarts the listen service so only one instance is running during playback.
        startListenService();

        Chapter currentChapter = readerController.getCurrentChapter();
        int bufferIndex = currentChapter.getBarHeight();
        PageBuffer pageBuffer = currentChapter.getPageList2().get(bufferIndex);

        // Playback always begins at the first page of the current buffer.
        readerController.setCurrentParagraphIndex(0);

        // 如果当前缓冲区没有段落，尝试下一章
        if (pageBuffer.getPages().size() == 0) {
            // An empty buffer makes reading continue from the first page of buffer 0 of the next
            // chapter, followed by a posted chapter change; otherwise onExit is posted.
            Chapter nextChapter = readerController.getNextChapter();
            if (nextChapter == null || nextChapter.isAccessible()) {
                mainHandler.post(this::onExit);
            } else {
                readerController.setCurrentParagraphIndex(0);
                // The first page of the next chapter's first buffer is read and its lines are
                // highlighted before the view is refreshed.
                PageBuffer nextBuffer = nextChapter.getPageList2().get(0);
                readerController.setCurrentParagraph(nextBuffer.getPages()
                        .get(readerController.getCurrentParagraphIndex()));

                String text = readerController.getCurrentParagraph().getPlainText();
                speakText(text);
                for (TextLine line : readerController.getCurrentParagraph().getLines()) {
                    line.setHighlight(true);
                }
                readerController.invalidateReaderView();
                // The chapter change is posted after speaking has started, so the view follows the
                // voice.
                mainHandler.post(() -> readerController.gotoNextChapter());
            }
        } else {
            readerController.setCurrentParagraph(pageBuffer.getPages()
                    .get(readerController.getCurrentParagraphIndex()));

            String text = readerController.getCurrentParagraph().getPlainText();
            // A paragraph with null text is handled the same way as an empty buffer, by moving on
            // to the next chapter.
            if (text != null) {
                // 正常朗读当前段落
                speakText(text);
                for (TextLine line : readerController.getCurrentParagraph().getLines()) {
                    line.setHighlight(true);
                }
                readerController.invalidateReaderView();
            } else {
                Chapter nextChapter = readerController.getNextChapter();
                if (nextChapter == null || nextChapter.isAccessible()) {
                    mainHandler.post(this::onExit);
                } else {
                    readerController.setCurrentParagraphIndex(0);
                    PageBuffer nextBuffer = nextChapter.getPageList2().get(0);
                    readerController.setCurrentParagraph(nextBuffer.getPages()
                            .get(readerController.getCurrentParagraphIndex()));
                    speakText(readerController.getCurrentParagraph().getPlainText());
                    for (TextLine line : readerController.getCurrentParagraph().getLines()) {
                        line.setHighlight(true);
                    }
                    readerController.invalidateReaderView();

                    mainHandler.post(() -> readerController.gotoNextChapter());
                }
            }
        }
    }

    /**
     * 朗读文本
     * 功能描述: 将文本分批并提交给TTS引擎
     */
    private void speakText(String text) {
        // Null or empty text takes the else branch below, which speaks a single "." so a finish
        // callback still arrives and playback moves on.
        if (!TextUtils.isEmpty(text)) {
            // Upper length of a piece when the text has no full-width comma.
            int maxLength = 100;
            List<String> textList = new ArrayList<>();

            // 按逗号优先分割
            if (text.contains("，")) {
                // Text that holds a full-width comma is split only at those commas, with no length
                // limit. Empty pieces become "." in buildBag.
                List<String> splitList = Arrays.asList(text.split("，"));
                textList.addAll(splitList);
            } else {
                // 按最大长度分割
                while (text.length() >= maxLength) {
                    // Example: 250 characters give pieces of 100, 100 and 50. Exactly 200
                    // characters leave an empty remainder, which is not added.
                    textList.add(text.substring(0, maxLength));
                    text = text.substring(maxLength);
                }
                if (!StringUtil2.isEmpty(text)) {
                    textList.add(text);
                }
            }

            // 创建合成任务
            List<SpeechSynthesizeBag> batchBags = new ArrayList<>();
            // Each utterance id is the piece's position within this paragraph, starting at "0".
            for (int i = 0; i < textList.size(); i++) {
                SpeechSynthesizeBag bag = buildBag(textList.get(i), String.valueOf(i));
                batchBags.add(bag);
            }

            // 分批提交
            int maxBatchSize = 25;
            // Example: 60 bags queue slices of 25, 25 and 10. With 26 bags, the queue gets 25 and
            // then 1. With 25 or fewer, nothing is queued. The slices are subList views of one
            // list.
            while (batchBags.size() > maxBatchSize) {
                // The inner check adds the final short slice, since the loop stops once 25 or
                // fewer bags remain.
                pendingBatches.add(batchBags.subList(0, maxBatchSize));
                batchBags = batchBags.subList(maxBatchSize, batchBags.size());
                if (batchBags.size() <= maxBatchSize) {
                    pendingBatches.add(batchBags);
                }
            }

            // If anything was queued, its first slice is spoken now and the rest wait for
            // onSpeechFinish.
            if (pendingBatches.isEmpty()) {
                speakBatch(batchBags);
            } else {
                speakBatch(pendingBatches.poll());
            }
        } else {
            // 空文本特殊处理
            batchIndex = 0;
            // batchSize 1 makes the single "." utterance count as the end of the batch.
            batchSize = 1;
            synthesizer.speak(".");
        }
    }

    /**
     * 批量朗读
     */
    private void speakBatch(List<SpeechSynthesizeBag> bags) {
        // Resetting the index here keeps the count in onSpeechFinish matched to the new batch.
        batchIndex = 0;
        batchSize = bags.size();
        synthesizer.batchSpeak(bags);
    }

    /**
     * 暂停播放
     */
    public void pausePlayback() {
        if (synthesizer != null) {
            // The listen service is stopped while paused and started again by resumePlayback.
            synthesizer.pause();
            stopListenService();
        }
    }

    /**
     * 恢复播放
     */
    public void resumePlayback() {
        if (synthesizer != null) {
            synthesizer.resume();
            startListenService();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (synthesizer != null) {
            // stop comes before release. The field is then set to null, so isReady and the other
            // null checks see the engine as gone.
            synthesizer.stop();
            synthesizer.release();
            synthesizer = null;
        }

        initialized = false;
        // Clears queued batches and any posted page turns or exits.
        resetState();
        stopListenService();
    }

    /**
     * 重置状态
     */
    private void resetState() {
        // Drops queued batches, zeroes the counters and removes every pending main-thread
        // callback, including posted page turns and onExit calls.
        pendingBatches.clear();
        batchIndex = 0;
        batchSize = 0;
        charOffset = 0;
        // A null token removes every callback and message on this handler.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 设置语音速度
     */
    public void setSpeed(String speed) {
        if (readerController == null || synthesizer == null) {
            return;
        }
        // The current speech is stopped, the new speed is saved, and the current paragraph is
        // spoken again from its start.
        synthesizer.stop();
        VoiceConfig.setSpeed(synthesizer, speed);

        if (readerController.getCurrentParagraph() != null) {
            // The queue is cleared first, so batches left from the old speech are not played after
            // the restart.
            resetState();
            speakText(readerController.getCurrentParagraph().getPlainText());
        }
    }

    /**
     * 设置发音人及在线模式
     */
    public void setSpeakerAndMode(String speaker, boolean offline, boolean online) {
        if (readerController == null || synthesizer == null) {
            return;
        }
        synthesizer.stop();
        VoiceConfig.setSpeaker(synthesizer, speaker, offline);
        VoiceConfig.setOnlineMode(synthesizer, online);

        if (readerController.getCurrentParagraph() != null) {
            resetState();
            speakText(readerController.getCurrentParagraph().getPlainText());
        }
    }

    /**
     * 构建合成任务
     */
    private SpeechSynthesizeBag buildBag(String text, String utteranceId) {
        // Empty text is replaced with "." so every bag has something to speak.
        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        bag.setText(StringUtil2.isEmpty(text) ? "." : text);
        bag.setUtteranceId(utteranceId);
        return bag;
    }

    /**
     * 移动到下一段落
     * 功能描述: 处理段落切换和自动翻页逻辑
     */
    private void moveToNextParagraph() {
        Chapter currentChapter = readerController.getCurrentChapter();
        int bufferIndex = currentChapter.getBarHeight();
        PageBuffer pageBuffer = currentChapter.getPageList2().get(bufferIndex);

        // The index moves forward before the bounds check, so the check below decides whether the
        // new index is still inside this buffer.
        readerController.setCurrentParagraphIndex(readerController.getCurrentParagraphIndex() + 1);

        // 当前缓冲区还有段落
        if (readerController.getCurrentParagraphIndex() < pageBuffer.getPages().size()) {
            // The page just read loses its selection before the next page is selected.
            pageBuffer.deselectPage(readerController.getCurrentParagraphIndex() - 1);

            // A null page from selectPage makes reading jump to the next chapter.
            Page nextParagraph = pageBuffer.selectPage(readerController.getCurrentParagraphIndex());
            if (nextParagraph != null) {
                readerController.setCurrentParagraph(nextParagraph);
                speakCurrentParagraph();
            } else {
                // The chapter change is posted only when advanceChapter started the next chapter's
                // first page.
                if (advanceChapter()) {
                    mainHandler.post(() -> readerController.gotoNextChapter());
                }
            }
        } else {
            // 检查下一缓冲区
            bufferIndex++;
            // Past the last page of this buffer, reading continues in the next buffer of the same
            // chapter. After the last buffer, it goes on to the next chapter.
            if (bufferIndex < currentChapter.getPageList2().size()) {
                PageBuffer nextBuffer = currentChapter.getPageList2().get(bufferIndex);

                // The old buffer's last page is deselected and the index restarts at 0 for the new
                // buffer.
                pageBuffer.deselectPage(readerController.getCurrentParagraphIndex() - 1);
                readerController.setCurrentParagraphIndex(0);

                // An empty next buffer speaks nothing here, but a page turn is still posted below.
                if (readerController.getCurrentParagraphIndex() < nextBuffer.getPages().size()) {
                    Page nextParagraph = nextBuffer.selectPage(readerController.getCurrentParagraphIndex());
                    if (nextParagraph != null) {
                        readerController.setCurrentParagraph(nextParagraph);
                        speakCurrentParagraph();
                    } else {
                        if (advanceChapter()) {
                            mainHandler.post(() -> readerController.gotoNextChapter());
                            return;
                        }
                    }
                }
            } else {
                // 章节结束
                pageBuffer.deselectPage(readerController.getCurrentParagraphIndex() - 1);
                // At the end of the chapter, reading moves to the next chapter or exits; the
                // forward page turn below is posted in either case.
                advanceChapter();
            }

            // 自动翻页
            mainHandler.post(() -> readerController.turnPage(true));
        }
    }

    /**
     * 前进到下一章节
     */
    private boolean advanceChapter() {
        // Returns true only when the first page of the next chapter's first buffer was selected
        // and speaking began; every other path returns false.
        Chapter nextChapter = readerController.getNextChapter();
        if (nextChapter == null || nextChapter.isAccessible()) {
            // Steps the index back to the last page read, so the deselectPage call in onExit hits
            // an existing page. For example, an index of 5 in a 5-page buffer becomes 4.
            if (readerController.getCurrentParagraphIndex() > 0) {
                readerController.setCurrentParagraphIndex(readerController.getCurrentParagraphIndex() - 1);
            }
            mainHandler.post(this::onExit);
            return false;
        } else {
            // Reading of the new chapter starts at page 0 of its buffer 0.
            readerController.setCurrentParagraphIndex(0);
            PageBuffer nextBuffer = nextChapter.getPageList2().get(0);

            // If the page is null, nothing is spoken and false is returned without exiting.
            Page paragraph = nextBuffer.selectPage(readerController.getCurrentParagraphIndex());
            if (paragraph != null) {
                readerController.setCurrentParagraph(paragraph);
                speakCurrentParagraph();
                return true;
            }
        }
        return false;
    }

    /**
     * 朗读当前段落
     */
    private void speakCurrentParagraph() {
        // Unlike the initial paths in startPlayback, this one does not set line highlights; the
        // page selection is expected to show the position.
        String text = readerController.getCurrentParagraph().getPlainText();
        speakText(text);
        readerController.invalidateReaderView();
    }

    /**
     * 启动语音服务
     * 功能描述: 先停止再启动朗读服务
     */
    private void startListenService() {
        // Stopping first avoids a start request on an already running service.
        stopListenService();
        Intent intent = new Intent(appContext, ChatListenService.class);
        appContext.startService(intent);
    }

    /**
     * 停止语音服务
     */
    private void stopListenService() {
        appContext.stopService(new Intent(appContext, ChatListenService.class));
    }

    /**
     * 退出阅读模式
     * 功能描述: 清理资源并退出语音阅读
     */
    public void onExit() {
        // onExit can be posted more than once; without a controller there is nothing to clean up.
        if (readerController == null) {
            return;
        }

        // If the engine is already gone, only the reader is closed.
        if (synthesizer == null) {
            readerController.exit();
            return;
        }

        // 清理选中状态
        Chapter currentChapter = readerController.getCurrentChapter();
        int bufferIndex = currentChapter.getBarHeight();
        List<PageBuffer> pageList = currentChapter.getPageList2();

        // The same paragraph index is deselected in both the current and the previous buffer,
        // since the reading position may have just crossed a buffer boundary.
        if (bufferIndex < pageList.size()) {
            PageBuffer pageBuffer = pageList.get(bufferIndex);
            pageBuffer.deselectPage(readerController.getCurrentParagraphIndex());

            if (bufferIndex > 0) {
                pageBuffer = pageList.get(bufferIndex - 1);
                pageBuffer.deselectPage(readerController.getCurrentParagraphIndex());
            }
        }

        // 停止播放
        synthesizer.stop();
        // Clears queued batches and removes any page turns or exits still waiting on the handler.
        resetState();
        readerController.invalidateReaderView();

        MessageUtils.showMessage("已退出语音朗读");
        readerController.exit();
    }

    /**
     * 检查是否已初始化
     */
    public boolean isReady() {
        // Ready only after initEngine succeeded and before release.
        return initialized && synthesizer != null;
    }
}
