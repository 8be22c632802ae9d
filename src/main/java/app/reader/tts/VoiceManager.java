/*
 * Reads a book aloud paragraph by paragraph through the speech synthesizer SDK, driving the reader
 * through a ReaderController. start stores the controller, initializes the synthesizer and speaks
 * the first row of the current section. speakText splits each paragraph into sentence bags and
 * groups them in batches of at most 25, queuing the extra batches. The listener counts finished
 * bags against totalCount, then either plays the next queued batch or calls advanceParagraph,
 * which moves through rows, sections and chapters and exits when no chapter follows. UI calls from
 * callbacks are posted to a main-thread handler, and resetPlayback clears the queue, counters and
 * those posts before any restart.
 */
package app.reader.tts;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.reader.layout.text.ItemRow;
import app.reader.layout.text.LayoutItem;
import app.reader.layout.text.LayoutSection;
import app.util.RxUtils;
import app.util.SpManager;
import app.util.StringUtils;
import app.util.ToastUtils;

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

public class VoiceManager {
    public static final String TAG = "VoiceManager";
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance; only
     * the first Context passed in is used.
     */
    public static volatile VoiceManager instance;
    /**
     * Set by start and read by the listener and each playback step.
     */
    public ReaderController controller;

    public static VoiceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceManager.class) {
                if (instance == null) {
                    instance = new VoiceManager(context);
                }
            }
        }
        return instance;
    }

    public Context appContext;
    public SpeechSynthesizer synthesizer;
    public boolean initialized = false;
    /**
     * Main-looper handler for controller calls made from synthesizer callbacks; resetPlayback
     * drops everything still queued here.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public int finishedCount = 0;//已合成的bag数量 和总数比较来判断是否合成结束了
    public int totalCount = 0;//总合成bag数量
    public int charProgress = 0;//当前句子的合成进度 不断累加 但是每个句子回调都是从0开始

    public VoiceManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public SpeechSynthesizerListener listener = new SpeechSynthesizerListener() {
        // Last per-sentence progress seen, used to turn restarting per-sentence values into the
        // running total in charProgress.
        private int lastPosition = 0;

        @Override
        public void onSynthesizeStart(String utteranceId) {
        }

        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
        }

        @Override
        public void onSynthesizeFinish(String utteranceId) {
        }

        @Override
        public void onSpeechStart(String utteranceId) {
        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {
            // Progress restarts at 0 for each sentence, so a value below lastPosition is added
            // whole. For example, lastPosition 3 and progress 7 adds 4, and then progress 2 on the
            // next sentence adds 2.
            if (lastPosition <= progress) {
                charProgress += (progress - lastPosition);
            } else {
                charProgress += progress;
            }
            lastPosition = progress;
            // Once the paragraph index has passed the section's last row, each positive progress
            // callback posts a forward page turn.
            if (controller != null && progress > 0 && isLastParagraph()) {
                handler.post(() -> {
                    controller.turnPage(true);
                });
            }
        }

        // True when the paragraph index is at or beyond the section's row count, for example index
        // 5 with 5 rows; an out-of-range section index gives false.
        private boolean isLastParagraph() {
            Chapter chapter = controller.getCurrentChapter();
            int sectionIndex = chapter.getCurrentSectionIndex();
            if (sectionIndex < chapter.getSections().size()) {
                LayoutSection section = chapter.getSections().get(sectionIndex);
                return controller.getCurrentParagraphIndex() > section.getRows().size() - 1;
            }
            return false;
        }

        @Override
        public void onSpeechFinish(String utteranceId) {
            if (controller == null) return;
            // finishedCount holds the earlier finishes, so the bag that finds it at totalCount - 1
            // is the last one. With 3 bags, the first two finishes raise it to 1 and 2, and the
            // third ends the batch.
            if (finishedCount >= totalCount - 1) {
                finishedCount = 0;
                // Queued batches of the same paragraph play first; errors while advancing are
                // printed, not rethrown.
                if (pendingBatches.isEmpty()) {
                    try {
                        charProgress = 0;
                        advanceParagraph();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    speakBatches(pendingBatches.poll());
                }
            } else {
                finishedCount++;
            }
        }

        @Override
        public void onError(String utteranceId, SpeechError error) {
        }
    };

    /**
     * Moves to the next row and speaks it, crossing into the next section or chapter at the end,
     * and marks the row just left as read on every path.
     */
    private void advanceParagraph() {
        Chapter chapter = controller.getCurrentChapter();
        int sectionIndex = chapter.getCurrentSectionIndex();
        LayoutSection section = chapter.getSections().get(sectionIndex);
        controller.setCurrentParagraphIndex(controller.getCurrentParagraphIndex() + 1);
        // Still inside the section; a null row jumps to the next chapter, and gotoNextChapter is
        // posted only if that move started speaking.
        if (controller.getCurrentParagraphIndex() < section.getRows().size()) {
            section.markRead(controller.getCurrentParagraphIndex() - 1);
            final ItemRow itemRow = section.getRow(controller.getCurrentParagraphIndex());
            if (itemRow != null) {
                controller.setCurrentParagraph(itemRow);
                speakCurrentParagraph();
            } else {
                if (moveToNextChapter()) {
                    handler.post(() -> controller.gotoNextChapter());
                }
            }
        } else {
            //到达当前章节结尾
            if (sectionIndex + 1 < chapter.getSections().size()) {
                // 加载下一小节
                LayoutSection nextSection = chapter.getSections().get(sectionIndex + 1);
                //上一段设置为已经朗读过
                section.markRead(controller.getCurrentParagraphIndex() - 1);
                controller.setCurrentParagraphIndex(0);
                // If the next section is empty or its first row is null, reading jumps to the next
                // chapter, and a successful jump returns before the page turn below.
                if (controller.getCurrentParagraphIndex() < nextSection.getRows().size()) {
                    ItemRow itemRow = nextSection.getRow(controller.getCurrentParagraphIndex());
                    if (itemRow != null) {
                        controller.setCurrentParagraph(itemRow);
                        speakCurrentParagraph();
                    } else {
                        if (moveToNextChapter()) {
                            handler.post(() -> controller.gotoNextChapter());
                            return;
                        }
                    }
                } else if (moveToNextChapter()) {
                    handler.post(() -> controller.gotoNextChapter());
                    return;
                }
            } else {
                //上一段设置为已经朗读过
                section.markRead(controller.getCurrentParagraphIndex() - 1);
                // In the chapter's last section, moveToNextChapter either speaks the next
                // chapter's first row or posts exit; its result is unused.
                moveToNextChapter();
            }
            // Reached when the next section starts, when the last section ends, or when a chapter
            // jump in this branch failed.
            handler.post(() -> controller.turnPage(true));
        }
    }

    /**
     * Returns true when setup failed and exit has been posted, false when ready, so callers stop
     * on true; skipped entirely if already initialized with a live synthesizer.
     */
    private boolean initSynthesizer() {
        if (!initialized || synthesizer == null) {
            synthesizer = SpeechSynthesizer.getInstance();
            synthesizer.setContext(appContext);
            synthesizer.setSpeechSynthesizerListener(listener);
            // 语音开发者平台上注册应用得到的App ID (离线授权)
            synthesizer.setAppId("YOUR_APP_ID");
            // 语音开发者平台注册应用得到的apikey和secretkey (在线授权)
            synthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");

            // The speaker stored under the key ending in true is used, and VoiceSettings copies
            // its model files and sets their paths before they are passed on.
            final String currentPerson = SpManager.getInstance().getString(SpeechSynthesizer.PARAM_SPEAKER + "true", DEFAULT_SPEAKER_ID);
            VoiceSettings.prepareModelFiles(currentPerson);
            // 文本模型文件路径 (离线引擎使用)
            synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, VoiceSettings.modelTextFile);
            // 声学模型文件路径 (离线引擎使用)
            synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, VoiceSettings.modelSpeechFile);

            // Parameters are applied only after auth succeeds, and initTts runs after them.
            if (!synthesizer.auth(TtsMode.MIX).isSuccess()) {
                // 授权失败
                ToastUtils.show("离线语音验证失败\n请检查网络后重试");
                handler.post(this::exitReading);
                return true;
            }
            applyParams(VoiceSettings.getParams());
            if (synthesizer.initTts(TtsMode.MIX) != 0) { // 初始化tts
                ToastUtils.show("百度语音初始化失败\n请检查网络后重试");
                handler.post(this::exitReading);
                return true;
            }
            // Set only after both steps succeed, so a failed attempt is retried on the next start.
            initialized = true;
        }
        return false;
    }

    private static final String DEFAULT_SPEAKER_ID = "0";

    private void speakCurrentParagraph() {
        final String text = controller.getCurrentParagraph().getText();
        speakText(text);
        controller.invalidateReaderView();
    }

    /**
     * Speaks the first row of the next chapter's first section and returns true; the caller posts
     * gotoNextChapter itself. A null row returns false. With no usable next chapter, the index
     * steps back one to stay on the last row read, and exit is posted.
     */
    private boolean moveToNextChapter() {
        Chapter nextChapter = controller.getNextChapter();
        //没有下一章了
        if (nextChapter == null || nextChapter.isUnavailable()) {
            if (controller.getCurrentParagraphIndex() > 0) {
                controller.setCurrentParagraphIndex(controller.getCurrentParagraphIndex() - 1);
            }
            handler.post(this::exitReading);
            return false;
        }
        controller.setCurrentParagraphIndex(0);
        LayoutSection section = nextChapter.getSections().get(0);
        ItemRow itemRow = section.getRow(controller.getCurrentParagraphIndex());
        if (itemRow != null) {
            controller.setCurrentParagraph(itemRow);
            speakCurrentParagraph();
            return true;
        }
        return false;
    }

    //如果新设置了模式 就需要停止正在播放 并播放当前段落
    public void reconfigure(String voiceId, boolean differentMode, boolean newVoiceMode) {
        //切换音色
        if (controller != null && synthesizer != null) {
            // Stops speech, passes differentMode as loadSpeaker's online flag and sets the mix
            // mode from newVoiceMode. It then replays the current paragraph; resetPlayback runs
            // first so old queued batches and counters do not carry into the new text.
            synthesizer.stop();
            VoiceSettings.loadSpeaker(synthesizer, voiceId, differentMode);
            VoiceSettings.setOnlineMode(synthesizer, newVoiceMode);
            if (controller.getCurrentParagraph() != null) {
                resetPlayback();
                final String text = controller.getCurrentParagraph().getText();
                speakText(text);
            }
        }
    }

    /**
     * Uses the same stop, apply, reset and replay order as reconfigure, for speed.
     */
    public void changeSpeed(String speedValue) {
        //切换语速
        if (controller != null && synthesizer != null) {
            synthesizer.stop();
            VoiceSettings.setSpeed(synthesizer, speedValue);
            if (controller.getCurrentParagraph() != null) {
                resetPlayback();
                final String text = controller.getCurrentParagraph().getText();
                speakText(text);
            }
        }
    }

    /**
     * Marks rows read, stops speech and clears state only when a synthesizer exists, but calls
     * exit whenever a controller is set.
     */
    public void exitReading() {
        ReaderController reader = controller;
        if (null != reader) {
            // 标记已读
            if (synthesizer != null) {
                final Chapter chapter = reader.getCurrentChapter();
                int index = chapter.getCurrentSectionIndex();
                List<LayoutSection> sections = chapter.getSections();
                // The row at the current index is marked read in this section and, if any, in the
                // previous one.
                if (index < sections.size()) {
                    sections.get(index).markRead(controller.getCurrentParagraphIndex());
                    if (index > 0) {
                        index--;
                        sections.get(index).markRead(controller.getCurrentParagraphIndex());
                    }
                }
                synthesizer.stop();
                resetPlayback();
                controller.invalidateReaderView();
                ToastUtils.show("已退出语音朗读");
            }

            controller.exit();
        }
    }

    public boolean isActive() {
        return initialized && synthesizer != null;
    }

    /**
     * Stores the controller, then initializes and starts playback inside an Observable handed to
     * RxUtils.subscribe, whose observer ignores emissions.
     */
    public Disposable start(ReaderController reader) {
        this.controller = reader;
        return RxUtils.subscribe(Observable.create(emitter -> {
            if (initSynthesizer()) {
                return;
            }
            startPlayback();
        }), new SampleProgressObserver<Object>() {
            @Override
            public void onNext(Object aVoid) {
            }
        });
    }

    /**
     * Restarts the listening service and begins at row 0 of the current section. If that section
     * is empty or its first row has null text, reading starts at the next chapter's first row and
     * gotoNextChapter is posted, or exit is posted when no usable chapter follows.
     */
    private void startPlayback() {
        //启动服务
        startChatService();
        Chapter chapter = controller.getCurrentChapter();
        int index = chapter.getCurrentSectionIndex();
        LayoutSection section = chapter.getSections().get(index);
        controller.setCurrentParagraphIndex(0);
        if (section.getRows().size() == 0) {
            //空节 朗读下一章
            Chapter nextChapter = controller.getNextChapter();
            if (nextChapter == null || nextChapter.isUnavailable()) {
                handler.post(this::exitReading);
                return;
            }
            controller.setCurrentParagraphIndex(0);
            LayoutSection nextSection = nextChapter.getSections().get(0);
            // Relies on the next chapter's first section having at least one row.
            controller.setCurrentParagraph(nextSection.getRows().get(controller.getCurrentParagraphIndex()));
            speakText(controller.getCurrentParagraph().getText());
            // Every item of the spoken row is selected before the view is redrawn.
            for (LayoutItem item : controller.getCurrentParagraph().getItems()) {
                item.setSelected(true);
            }
            controller.invalidateReaderView();
            handler.post(() -> controller.gotoNextChapter());
        } else {
            controller.setCurrentParagraph(section.getRows().get(controller.getCurrentParagraphIndex()));
            final String text = controller.getCurrentParagraph().getText();
            if (text != null) {
                speakText(text);
                for (LayoutItem item : controller.getCurrentParagraph().getItems()) {
                    item.setSelected(true);
                }
                controller.invalidateReaderView();
            } else {
                Chapter nextChapter = controller.getNextChapter();
                if (nextChapter == null || nextChapter.isUnavailable()) {
                    handler.post(this::exitReading);
                    return;
                }
                controller.setCurrentParagraphIndex(0);
                LayoutSection nextSection = nextChapter.getSections().get(0);
                controller.setCurrentParagraph(nextSection.getRows().get(controller.getCurrentParagraphIndex()));
                speakText(controller.getCurrentParagraph().getText());
                for (LayoutItem item : controller.getCurrentParagraph().getItems()) {
                    item.setSelected(true);
                }
                controller.invalidateReaderView();
                handler.post(() -> controller.gotoNextChapter());
            }
        }
    }

    /**
     * Stops the service before starting it, so each call gives a fresh start.
     */
    private void startChatService() {
        stopChatService();
        Intent i = new Intent(appContext, ChatListenService.class);
        appContext.startService(i);
    }

    private void stopChatService() {
        Intent i = new Intent(appContext, ChatListenService.class);
        appContext.stopService(i);
    }

    /**
     * Clearing initialized makes the next start build and authorize a new synthesizer.
     */
    public void release() {
        if (null != synthesizer) {
            synthesizer.stop();
            synthesizer.release();
            synthesizer = null;

        }
        initialized = false;
        resetPlayback();
        stopChatService();
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending post, including page turns, chapter
     * moves and exits.
     */
    private void resetPlayback() {
        pendingBatches.clear();
        finishedCount = 0;
        totalCount = 0;
        charProgress = 0;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Does nothing before a synthesizer exists; the service follows resume and pause.
     */
    public void resume() {
        if (null != synthesizer) {
            synthesizer.resume();
            startChatService();
        }
    }

    public void pause() {
        if (null != synthesizer) {
            synthesizer.pause();
            stopChatService();
        }
    }

    /**
     * Batches of the current paragraph still to speak; speakText fills it and onSpeechFinish polls
     * it after each batch ends.
     */
    public Queue<List<SpeechSynthesizeBag>> pendingBatches = new LinkedList<>();

    /**
     * Empty or null text speaks a single period with totalCount 1, so its one finish callback
     * still advances.
     */
    private void speakText(String text) {
        if (!TextUtils.isEmpty(text)) {
            List<String> sentenceList;
            // Text containing a full-width comma is split on it; String.split drops trailing empty
            // pieces, and inner empty pieces become a period in buildBag.
            if (text.contains("，")) {
                String[] sp = text.split("，");
                sentenceList = Arrays.asList(sp);
            } else {
                sentenceList = new ArrayList<>();
                // Otherwise the text is cut into 100-character chunks: 250 characters give 100,
                // 100 and 50, while exactly 200 give two chunks and no empty tail.
                while (text.length() >= 100) {
                    sentenceList.add(text.substring(0, 100));
                    text = text.substring(100);
                }
                if (!StringUtils.isEmpty(text)) {
                    sentenceList.add(text);
                }
            }

            // Utterance ids are the sentence positions, restarting at 0 for each paragraph.
            List<SpeechSynthesizeBag> batches = new ArrayList<>();
            for (int i = 0; i < sentenceList.size(); i++) {
                final SpeechSynthesizeBag bag = buildBag(sentenceList.get(i), String.valueOf(i));
                batches.add(bag);
            }

            //超过了25个 放到缓存中
            while (batches.size() > 25) {
                // Over 25 bags, the list is queued as slices of 25 plus the remainder: 60 bags
                // give 25, 25 and 10, and 30 give 25 and 5. The slices are views of one list.
                pendingBatches.add(batches.subList(0, 25));
                batches = batches.subList(25, batches.size());
                if (batches.size() <= 25) {
                    pendingBatches.add(batches);
                }
            }

            // With 25 bags or fewer the list is spoken directly; otherwise the first queued slice
            // starts.
            if (pendingBatches.isEmpty()) {
                speakBatches(batches);
            } else {
                speakBatches(pendingBatches.poll());
            }
        } else {
            finishedCount = 0;
            totalCount = 1;
            synthesizer.speak(".");
        }
    }

    /**
     * Resets the finish counter that onSpeechFinish compares with totalCount to find the batch
     * end.
     */
    private void speakBatches(List<SpeechSynthesizeBag> batches) {
        finishedCount = 0;
        totalCount = batches.size();
        synthesizer.batchSpeak(batches);
    }

    /**
     * An empty sentence becomes a period, so every bag carries text.
     */
    private SpeechSynthesizeBag buildBag(String sentence, String utteranceId) {
        final SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        if (StringUtils.isEmpty(sentence)) {
            sentence = ".";
        }
        bag.setText(sentence);
        bag.setUtteranceId(utteranceId);
        return bag;
    }

    /**
     * A null map leaves the synthesizer unchanged.
     */
    private void applyParams(Map<String, String> params) {
        if (null != params) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                synthesizer.setParam(e.getKey(), e.getValue());
            }
        }
    }

}
