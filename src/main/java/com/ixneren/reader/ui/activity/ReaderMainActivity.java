/*
 * Runs the book reading screen. The static start methods put the book, chapter, progress and an
 * optional file path or directory flag into the intent. initDatas reads these back and attaches
 * the injected presenter. configViews picks the read view, builds the menus and asks for the
 * directory, either online or from the local file. The presenter's answer becomes Chapter objects
 * that openChapters hands to the read view. Menu, paywall, read-aloud and comment actions arrive
 * through listeners and main-thread EventBus subscribers, which share fields such as chapterId,
 * progress, menuShowing and commentParagraph.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsReporter;
import app.reader.chapter.loader.ChapterLoader;
import app.reader.config.AppPrefs;
import app.reader.config.ReaderSettingsProxy;
import app.reader.config2.ReaderConstants;
import app.reader.layout.Page;
import app.reader.voice.ReaderController;
import app.reader.voice.TtsManager;
import app.util.DateUtils2;
import app.util2.AppConstants2;
import app.util2.AppHelper;
import app.util2.BookSubscribeHelper;
import app.util2.DialogHelper;
import app.util2.MenuUtils;
import app.util2.MessageUtils;
import app.util2.ParagraphPopups;
import app.util2.PreferenceStore;
import app.util2.ReadTimeStats;
import app.util2.UserSession;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;
import com.ixneren.reader.lib.reader.view.vertical.YViewBiz;
import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.BookHomePageInfo;
import com.ixneren.reader.model.BookShareQr;
import com.ixneren.reader.model.DanmakuResult;
import com.ixneren.reader.model.DialogConfigData;
import com.ixneren.reader.model.ReaderPageAdResult;
import com.ixneren.reader.model.ToastResult;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.base.Volume;
import com.ixneren.reader.support.ExitAutoScrollModeEvent;
import com.ixneren.reader.support.OnUserSeeBookEndViewEvent;
import com.ixneren.reader.support.ReadViewRepaintEvent;
import com.ixneren.reader.support.ReaderLongPressEvent;
import com.ixneren.reader.support.ReaderMainClickContentEvent;
import com.ixneren.reader.support.ReaderParaCommentClickEvent;
import com.ixneren.reader.support.RefreshChapterListEvent;
import com.ixneren.reader.support.ParagraphCommentCountChangeEvent;
import com.ixneren.reader.support.SendParagraphCommentEvent;
import com.ixneren.reader.support.SuccessSubscribeEvent;
import com.ixneren.reader.ui.contract.BookReadContract;
import com.ixneren.reader.ui.dialog.ParagraphCommentListDialog;
import com.ixneren.reader.ui.dialog.order.multiple.OrderChapterDialog;
import com.ixneren.reader.ui.dialog.order.single.OrderBookDialog;
import com.ixneren.reader.ui.fragment.ParagraphCommentListFragment;
import com.ixneren.reader.ui.presenter.BookReadPresenter;
import com.ixneren.reader.utils.IntentUtils;
import com.ixneren.reader.view.reader.BottomSettingBar;
import com.ixneren.reader.view.reader.TopMenuBar;
import com.ixneren.reader.view.reader.VoiceControllerView;
import com.ixneren.reader.view.reader.internal.LockView;
import com.lordalio.application.config.TangYuanReadConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import reader.text.PaintProvider;
import skin.support.SkinCompatManager;
import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

/**
 * The reading screen. It lays the book's chapters out in the engine's ReaderView (PaperView for
 * page turning, YViewBiz for scrolling, by the orientation setting), loads each chapter through
 * ChapterLoader, shows the top and bottom reader menus on a tap in the middle, and saves the
 * reading position when it leaves.
 */
public class ReaderMainActivity extends BaseActivity implements BookReadContract.View, ReaderController {

    /**
     * These are the intent extra keys. initDatas and onNewIntent read them back, using 0, null or
     * false when an extra is absent.
     */
    public static final String INTENT_BOOK_ID = "bookId";
    public static final String INTENT_CHAPTER_ID = "chapterId";
    public static final String INTENT_PROGRESS = "progress";
    public static final String INTENT_FILE_PATH = "filePath";
    public static final String INTENT_FROM_DIRECTORY = "fromDirectory";

    /** Orientation setting 1 scrolls vertically; anything else turns pages. */
    public static final int ORIENTATION_VERTICAL = 1;

    /**
     * This field is filled by setupActivityComponent. initDatas attaches the screen as its view
     * and onDestroy detaches it, so presenter results only reach the screen between those two
     * calls.
     */
    @Inject
    public BookReadPresenter mPresent;

    /**
     * These are the layout's containers and views. The menu bars, read-aloud controls and lock
     * view are added into or shown on them, and only one of the two read views is visible at a
     * time.
     */
    public FrameLayout topMenuBarContainer;
    public FrameLayout reader_autoscroll_menu_container;
    public YViewBiz verticalReadView;
    public PaperView horizontalReadView;
    public View btnPreviewClose;
    public FrameLayout bottomMenuBarContainer;
    public FrameLayout reader_voice_reader_container;
    public ImageView mIvWriteChapterComment;
    public ImageView mIvQrcode;
    public View fl_tips_1;
    public View fl_tips_2;
    public View fl_tips_3;
    public ImageView iv_tips_2_1;
    public ImageView iv_tips_2_2;
    public ViewGroup ll_box_container;
    public View layout_reader_root;
    public ImageView ivActivity;

    /**
     * This is the place to open. A chapterId of 0 or less means the directory's first chapter, and
     * progress is the start position handed to the read view. A non-empty mFilePath marks a local
     * book, which skips the server directory, progress saving and the book-end page.
     */
    public long bookId;
    public long chapterId;
    public int progress;
    public String mFilePath;
    public boolean fromDirectory;

    /**
     * This is whichever of verticalReadView or horizontalReadView is in use. Most reading calls go
     * through it, so it must be set by setupReaderView before they run.
     */
    public ReaderView readerView;
    public TopMenuBar topMenuBar;
    public BottomSettingBar bottomSettingBar;
    public VoiceControllerView voiceControllerView;
    public BookDirectoryList bookDirectoryList;
    /**
     * The list is rebuilt from each directory result. It stays empty until the presenter answers,
     * and openChapters does nothing while it is empty.
     */
    public ArrayList<Chapter> chapters = new ArrayList<>();
    public String qrCodeUrl;
    /**
     * The flag is set when auto scroll stops through ExitAutoScrollModeEvent and cleared when auto
     * scroll starts.
     */
    public boolean exitAutoMode;
    public boolean firstOpen = true;
    /**
     * This mirrors the menu bars' visibility, and the read view's middle-tap callback reads it to
     * choose between showing and hiding.
     */
    public boolean menuShowing;
    /**
     * This is non-null once read aloud has started, and onDestroy uses that to decide whether to
     * release the speech engine.
     */
    public Disposable voiceDisposable;
    /**
     * This is the read-aloud position that TtsManager reads and moves through the ReaderController
     * methods.
     */
    public int paragraphIndex;
    /**
     * This is the highlighted paragraph being read aloud. setCurrentParagraph keeps only one
     * paragraph highlighted at a time.
     */
    public Page currentParagraph;
    /** The paragraph whose comment list is open. */
    public Page commentParagraph;
    /**
     * The flag lets openChapters defer exactly once while the view has no width. switchReaderView
     * resets it for the newly shown view.
     */
    public boolean waitedForLayout;

    /**
     * Opens an online book. With no file path, configViews requests both the online directory and
     * the share QR code.
     */
    public static void startActivity(Context context, long bookId, long chapterId, int progress) {
        context.startActivity(new Intent(context, ReaderMainActivity.class)
                .putExtra(INTENT_BOOK_ID, bookId)
                .putExtra(INTENT_CHAPTER_ID, chapterId)
                .putExtra(INTENT_PROGRESS, progress));
    }

    /**
     * A local book: its chapters are read from the file at filePath.
     */
    public static void startActivity(Context context, long bookId, long chapterId, int progress, String filePath) {
        context.startActivity(new Intent(context, ReaderMainActivity.class)
                .putExtra(INTENT_BOOK_ID, bookId)
                .putExtra(INTENT_CHAPTER_ID, chapterId)
                .putExtra(INTENT_PROGRESS, progress)
                .putExtra(INTENT_FILE_PATH, filePath));
    }

    /**
     * From the directory: clearTop brings an open reading screen forward instead of stacking a
     * second one.
     */
    public static void startActivity(Context context, long bookId, long chapterId, int progress, boolean clearTop, boolean fromDirectory) {
        Intent intent = new Intent(context, ReaderMainActivity.class)
                .putExtra(INTENT_BOOK_ID, bookId)
                .putExtra(INTENT_CHAPTER_ID, chapterId)
                .putExtra(INTENT_PROGRESS, progress)
                .putExtra(INTENT_FROM_DIRECTORY, fromDirectory);
        // With CLEAR_TOP and SINGLE_TOP together, an existing reading screen receives the intent
        // in onNewIntent instead of being recreated.
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * Continues a shelf book where it was left, local books from their file.
     */
    public static void startActivity(Context context, BookShelf bookShelf) {
        // Null shelf fields fall back to book -1, chapter 0 and progress 0. For example, a row
        // with a null chapterid opens at chapters[0].
        long bookId = bookShelf.bookid == null ? -1 : bookShelf.bookid;
        long chapterId = bookShelf.chapterid == null ? 0 : bookShelf.chapterid;
        int progress = bookShelf.progress == null ? 0 : bookShelf.progress;
        // Boolean.TRUE.equals treats a null isLocalBook as an online book.
        if (Boolean.TRUE.equals(bookShelf.isLocalBook)) {
            startActivity(context, bookId, chapterId, progress, bookShelf.filePath);
        } else {
            startActivity(context, bookId, chapterId, progress);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reader_main;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // This fills mPresent, which initDatas uses to attach the view.
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
        // configViews, the menus and the lock view all read the fields set here.
        Intent intent = getIntent();
        bookId = intent.getLongExtra(INTENT_BOOK_ID, 0);
        chapterId = intent.getLongExtra(INTENT_CHAPTER_ID, 0);
        progress = intent.getIntExtra(INTENT_PROGRESS, 0);
        mFilePath = intent.getStringExtra(INTENT_FILE_PATH);
        fromDirectory = intent.getBooleanExtra(INTENT_FROM_DIRECTORY, false);
        mPresent.attachView(this);
    }

    @Override
    public void configViews() {
        // Keeps the screen on while reading. The read view is set up before the menus because
        // their callbacks use readerView. A local book gets its directory from the file and no
        // share QR request is made.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setupReaderView();
        setupMenus();
        if (TextUtils.isEmpty(mFilePath)) {
            mPresent.getBookDirectory(bookId);
            mPresent.getBookShareQr(String.valueOf(bookId));
        } else {
            mPresent.getBookDirectoryFromLocal(mFilePath);
        }
    }

    /**
     * Shows the view for the current orientation and hides the other one.
     */
    private void setupReaderView() {
        // When the setting is unset, the default of 2 is not ORIENTATION_VERTICAL, so page turning
        // is used.
        boolean vertical = AppPrefs.getInstance().getReaderPageOrientation(2) == ORIENTATION_VERTICAL;
        readerView = vertical ? verticalReadView : horizontalReadView;
        verticalReadView.setVisibility(vertical ? View.VISIBLE : View.GONE);
        horizontalReadView.setVisibility(vertical ? View.GONE : View.VISIBLE);
        readerView.setActivity(this);
        // The read view reports taps by screen area. The middle toggles the menus using
        // menuShowing, and both page-turn areas hide the menus.
        readerView.setOnRectClickCallback(new ReaderView.RectClickCallback() {
            @Override
            public boolean isMenuShowing() {
                return menuShowing;
            }

            @Override
            public void menuRectClick() {
                if (menuShowing) {
                    hideMenu();
                } else {
                    showMenu();
                }
            }

            @Override
            public void nextPageRectClick() {
                hideMenu();
            }

            @Override
            public void previousPageRectClick() {
                hideMenu();
            }

            @Override
            public void hideMenu() {
                ReaderMainActivity.this.hideMenu();
            }
        });
        // The lock view comes from whichever read view is current. The getParent check keeps it
        // from being added to the root a second time when setupReaderView runs again after an
        // orientation switch, and its listeners are set again on every call.
        LockView lockView = (LockView) readerView.getLockView();
        if (lockView.getParent() == null) {
            // The paywall is drawn into the page; it stands unseen in the window so that its
            // buttons' clicks, which a view posts, run.
            lockView.setVisibility(View.GONE);
            ((ViewGroup) layout_reader_root).addView(lockView);
        }
        setupLockView(lockView);
    }

    /**
     * The paywall over a locked chapter: its buttons open the order dialogs for the chapter being
     * read (the whole book when it is sold as one), the member payment, and the auto-buy switch.
     */
    private void setupLockView(LockView lockView) {
        lockView.setOnBuyClickListener(v -> {
            // The chapter is read when the button is tapped, so the order follows page turns. A
            // non-null onebook in the directory opens the whole-book order dialog.
            String current = getCurrentReadChapterId();
            if (bookDirectoryList != null && bookDirectoryList.data != null && bookDirectoryList.data.onebook != null) {
                OrderBookDialog.newInstance(String.valueOf(bookId), current, true).show(getSupportFragmentManager(), "OrderBookDialog");
            } else {
                OrderChapterDialog.newInstance(String.valueOf(bookId), current, true).show(getSupportFragmentManager(), "OrderChapterDialog");
            }
        });
        // The buy-many button opens the chapter order dialog with false as its last argument,
        // where the buy button above passes true.
        lockView.setOnBuyManyClickListener(v -> OrderChapterDialog.newInstance(String.valueOf(bookId), getCurrentReadChapterId(), false)
                .show(getSupportFragmentManager(), "OrderChapterDialog"));
        lockView.setOnBuyMonthClickListener(v -> startActivity(IntentUtils.getPaymentIntent(this)));
        // Auto-buy is stored per book under AUTO_BUY_KEY_PREFIX plus the book id cast to int. For
        // example, book 1024 uses the prefix followed by "1024". The switch shows this key's
        // value, and every click writes the new checked state back to it.
        lockView.getAutoCheckBox().setChecked(PreferenceStore.getInstance().getBoolean(AppConstants2.AUTO_BUY_KEY_PREFIX + (int) bookId, false));
        lockView.setOnAutoCheckClickListener(v -> PreferenceStore.getInstance().putBoolean(
                AppConstants2.AUTO_BUY_KEY_PREFIX + (int) bookId, ((CompoundButton) v).isChecked()));
    }

    private void setupMenus() {
        topMenuBar = new TopMenuBar(this);
        topMenuBar.setBookId(bookId);
        topMenuBar.setAddShelfVisble(ReaderApplication.getInstance().getDaoSession().getBookShelfDao().queryBuilder() // on the shelf: no 加入书架
                .where(BookShelfDao.Properties.Bookid.eq(bookId), BookShelfDao.Properties.Data_type.notEq(6)).count() > 0);
        // Back finishes the screen, catalog opens the directory at the chapter being read, and
        // addShelf saves progress with the book added to the shelf.
        topMenuBar.setCallBack(new TopMenuBar.TopMenuBarCallback() {
            @Override
            public void actionBack() {
                finish();
            }

            @Override
            public void actionCatalog() {
                hideMenu();
                BookDirectoryActivity.startActivity(ReaderMainActivity.this, bookId, getCurrentReadChapterId(),
                        mFilePath, new HashMap<>(), false);
            }

            @Override
            public void actionReward() {
                AppHelper.showRewardDialog(ReaderMainActivity.this, String.valueOf(bookId));
            }

            @Override
            public void addShelf() {
                saveProgress(true);
            }

            @Override
            public void menuMore() {
                // The one-element array lets the click lambda dismiss the very popup it is passed
                // into, because the popup exists only after createReaderMenu returns.
                PopupWindow[] menu = new PopupWindow[1];
                menu[0] = MenuUtils.createReaderMenu(ReaderMainActivity.this, bookId, getCurrentChapter(), v -> {
                    menu[0].dismiss();
                    // Flips the stored paragraph comment count setting and redraws with the
                    // paraComment tag so the counts appear or disappear.
                    AppPrefs.getInstance().setShowParaCommentCount(!AppPrefs.getInstance().isShowParaCommentCount());
                    readerView.invalidateView("paraComment");
                }, () -> BookDetailActivity.startActivity(ReaderMainActivity.this, String.valueOf(bookId), "", 1));
                menu[0].showAsDropDown(topMenuBar.getMenuMore());
            }

            @Override
            public void openReaderCircle() {
            }
        });
        // Starting read aloud from the top bar also hides the menus.
        topMenuBar.findViewById(R.id.top_bar_chapter_speak).setOnClickListener(v -> startVoiceRead());
        topMenuBarContainer.addView(topMenuBar);

        bottomSettingBar = new BottomSettingBar(this);
        // The font size defaults to 20 when unset, and fontChanged keeps it within 12 to 40.
        bottomSettingBar.setFontSize(AppPrefs.getInstance().getFontSize(20));
        bottomSettingBar.setSingleTouchMode(AppPrefs.getInstance().isSingleTouchMode());
        bottomSettingBar.setBrightness(AppPrefs.getInstance().getAppBright(-1)); // the stored brightness, on the bar and the window
        bottomSettingBar.setFollowSystem(!AppPrefs.getInstance().isAppAloneBright()); // unless the window follows the system
        // When app brightness is off, -1 is passed so the window uses BRIGHTNESS_OVERRIDE_NONE and
        // follows the system.
        setBrightness(AppPrefs.getInstance().isAppAloneBright() ? AppPrefs.getInstance().getAppBright(-1) : -1);
        // the stored theme (night, or the last day theme) and page turn, checked before the callback is set
        bottomSettingBar.applyTheme(0, AppPrefs.getInstance().getReaderSceneMode(69633) == 69634 ? R.id.radio_read_menu_skin_theme_night
                : PreferenceStore.getInstance().getInt("READER_THEME_DAY_TIME", R.id.radio_read_menu_skin_theme_gray));
        int anim = AppPrefs.getInstance().getReaderPagerAnim(34);
        // Vertical orientation checks the scroll button whatever animation is stored. Otherwise 35
        // and 33 have their own buttons, and any other value, including the default 34, checks the
        // remaining one.
        bottomSettingBar.setAnim(AppPrefs.getInstance().getReaderPageOrientation(2) == 1 ? R.id.rb_sx
                : anim == 35 ? R.id.rb_fg : anim == 33 ? R.id.rb_noanim : R.id.rb_fz);
        bottomSettingBar.setCallBack(new BottomSettingBar.BottomSettingBarCallback() {
            @Override
            public void protectEyeMode(boolean on) {
            }

            @Override
            public void followSystemBrightness(boolean on) {
                // Turning follow-system on stores app-alone brightness as false and gives the
                // window back to the system. Turning it off applies the stored app brightness.
                AppPrefs.getInstance().setAppAloneBright(!on);
                bottomSettingBar.setBrightness(AppPrefs.getInstance().getAppBright(-1)); // a drag made while following is not kept
                setBrightness(on ? -1 : AppPrefs.getInstance().getAppBright(-1));
            }

            @Override
            public void brightnessChanged(int progress, boolean fromUser, boolean followSystem) {
                // Only drags by the user while not following the system are stored and applied.
                // Changes with fromUser false are ignored.
                if (fromUser && !followSystem) {
                    AppPrefs.getInstance().setAppBright(progress);
                    setBrightness(progress);
                }
            }

            @Override
            public void themeChanged(String theme, int mode) {
                // The scene mode is stored and the skin is loaded from assets. reloadSettings then
                // rebuilds the paint config and lays the open chapter out in the new colours.
                AppPrefs.getInstance().setReaderSceneMode(mode);
                SkinCompatManager.getInstance().loadSkin(theme, SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
                reloadSettings();
            }

            @Override
            public void fontChanged(boolean reduce) {
                // For example, at 40 an increase gives 41, which is outside 12 to 40, so nothing
                // is stored or redrawn. At 20 a decrease stores 19 and relays the chapter.
                int size = AppPrefs.getInstance().getFontSize(20) + (reduce ? -1 : 1);
                if (size >= 12 && size <= 40) {
                    AppPrefs.getInstance().setFontSize(size);
                    reloadSettings();
                }
            }

            @Override
            public void fontSetting() {
                // 选择字体: the system font or one that the app holds (assets/fonts); the page is laid out anew in it
                String[] names = {AnalyticsReporter.FONT_SYSTEM, AnalyticsReporter.FONT_PUHUI, AnalyticsReporter.FONT_HANYI_ZHONGSONG, AnalyticsReporter.FONT_HANYI_QIHEI};
                // files matches names by index, and the empty entry is the system font. The
                // checked item is the stored file's index, or -1, with nothing checked, if the
                // stored value is not in the list.
                String[] files = {"", ReaderConstants.FONT_ALIBABA, ReaderConstants.FONT_HYZS, ReaderConstants.FONT_HYQH};
                new AlertDialog.Builder(ReaderMainActivity.this).setTitle(AnalyticsReporter.PAGE_SELECT_FONT)
                        .setSingleChoiceItems(names, Arrays.asList(files).indexOf(AppPrefs.getInstance().getReadFontTypeface()), (dialog, which) -> {
                            dialog.dismiss();
                            AppPrefs.getInstance().setReadFontTypeface(files[which]);
                            bottomSettingBar.setFontType(names[which]);
                            reloadSettings();
                        }).show();
            }

            @Override
            public void autoRead() {
                hideMenu();
                startAutoScroll();
            }

            @Override
            public void onAnimChanged(int mode, int id) {
                // Stores the orientation and animation. switchReaderView then sets up the view for
                // the stored orientation and reopens the chapters at the one being read.
                AppPrefs.getInstance().setReaderPageOrientation(mode);
                AppPrefs.getInstance().setReaderPagerAnim(id);
                switchReaderView();
            }

            @Override
            public void singleTouchMode(boolean on) {
                AppPrefs.getInstance().setSingleTouchMode(on);
            }
        });
        bottomMenuBarContainer.addView(bottomSettingBar);
        // Both menu bars and the read-aloud bar start hidden.
        hideMenu();
    }

    /**
     * Brightness from 0 to 255; a negative value follows the system.
     */
    private void setBrightness(int brightness) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, 128 gives 128/255, about 0.50 of full brightness, and any negative value
        // gives BRIGHTNESS_OVERRIDE_NONE.
        params.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : brightness / 255f;
        getWindow().setAttributes(params);
    }

    /**
     * Font size and colours are read into the settings again, and the open chapters laid out anew.
     */
    private void reloadSettings() {
        // A new config built from the application context becomes the settings delegate, and the
        // paint provider takes it, so text laid out after this uses the stored size, font and
        // theme.
        ReaderSettingsProxy.initDelegate(new TangYuanReadConfig(getApplicationContext()));
        PaintProvider.getInstance().setConfig(ReaderSettingsProxy.getInstance());
        if (readerView.getArticle() != null) {
            readerView.getArticle().reloadCurrentChapter();
        }
        readerView.invalidateView("settings");
    }

    /**
     * The orientation changed: the other view takes over at the chapter being read.
     */
    private void switchReaderView() {
        // The view still in use gives the chapter being read. Its ID is parsed into chapterId so
        // the other view opens there. If the view has no current chapter, the old chapterId stays.
        String current = readerView.getCurrentChapterID();
        if (current != null) {
            chapterId = Long.parseLong(current);
        }
        // The page position is not carried across views, so the new view opens with progress 0.
        progress = 0;
        for (Chapter chapter : chapters) {
            chapter.reset(false); // laid out anew by the other view
        }
        setupReaderView();
        // Cleared so openChapters can wait for layout again, because the newly shown view may
        // still have no width.
        waitedForLayout = false;
        openChapters();
    }

    /**
     * Auto scroll runs in the scrolling view only: turning pages switches to 上下 first, and it
     * starts once the chapter there is loaded (a step on one still loading ends it); each scroll
     * step starts the next one.
     */
    public void startAutoScroll() {
        if (!(readerView instanceof YViewBiz)) {
            bottomSettingBar.upDownButton.setChecked(true);
        }
        Chapter chapter = getCurrentChapter();
        // The check retries every 100 ms while chapters exist and the current chapter is missing
        // or still initial or loading. With no chapters at all, nothing starts and nothing
        // retries. Once loaded, it starts only if the current view is YViewBiz.
        if (!chapters.isEmpty() && (chapter == null || chapter.getLoadState() == Chapter.INIT || chapter.getLoadState() == Chapter.START_LOAD)) {
            readerView.postDelayed(this::startAutoScroll, 100);
        } else if (chapter != null && readerView instanceof YViewBiz) {
            exitAutoMode = false;
            // auto_scroll stays true in the preferences until onExitAutoScroll clears it.
            AppPrefs.getInstance().putBoolean("auto_scroll", true);
            reader_autoscroll_menu_container.setVisibility(View.VISIBLE);
            ((YViewBiz) readerView).autoScroll();
        }
    }

    public void showMenu() {
        menuShowing = true;
        topMenuBarContainer.setVisibility(View.VISIBLE);
        bottomMenuBarContainer.setVisibility(View.VISIBLE);
        // The top bar's title is refreshed from the read view's current chapter each time the menu
        // opens.
        Chapter chapter = getCurrentChapter();
        if (chapter != null) {
            topMenuBar.setChapterName(chapter.getChapterName());
        }
    }

    public void hideMenu() {
        menuShowing = false;
        topMenuBarContainer.setVisibility(View.GONE);
        bottomMenuBarContainer.setVisibility(View.GONE);
        // The read-aloud bar is hidden as well, so any tap that hides the menus also hides those
        // controls. Playback itself is not paused here.
        reader_voice_reader_container.setVisibility(View.GONE);
    }

    /**
     * Lays the chapters out from the chapter to open, each loaded by its own ChapterLoader.
     */
    private void openChapters() {
        if (chapters.isEmpty()) {
            return;
        }
        if (readerView.getWidth() == 0 && !waitedForLayout) {
            // The layout reads the view's size, so it waits once for the view to be laid out.
            waitedForLayout = true;
            readerView.post(this::openChapters);
            return;
        }
        // A chapterId of 0 or less starts at the first chapter. If the width is still 0 after the
        // single wait, the layout goes ahead anyway. The book id is cast to int for the view, and
        // each page layout gets a new ChapterLoader through the factory.
        String startId = chapterId > 0 ? String.valueOf(chapterId) : chapters.get(0).getChapterId();
        readerView.onChapterEvent((int) bookId, startId, chapters, progress, pageLayout -> new ChapterLoader(pageLayout));
    }

    /**
     * The directory's chapters, in order. A local book reads each chapter from its file: its
     * offset and line count there. An online chapter is locked while it is a VIP chapter that is
     * neither free nor bought.
     */
    private ArrayList<Chapter> buildChapters(BookDirectoryList directory) {
        ArrayList<Chapter> list = new ArrayList<>();
        // A missing directory, data or volume list gives an empty list, which openChapters then
        // ignores.
        if (directory == null || directory.data == null || directory.data.volumes == null) {
            return list;
        }
        // The order counts across all volumes, so the sort index runs 0, 1, 2 through the whole
        // book without restarting per volume. Volumes with no chapters add nothing.
        int order = 0;
        for (Volume volume : directory.data.volumes) {
            if (volume.chapters == null) {
                continue;
            }
            for (ChaptersBean bean : volume.chapters) {
                Chapter chapter = new Chapter();
                chapter.setBookId(String.valueOf(bookId));
                chapter.setBookName(directory.data.bookName);
                chapter.firstCategory = directory.data.getBookClass() == null ? null : directory.data.getBookClass().getName();
                chapter.secondCategory = directory.data.getBookCategory() == null ? null : directory.data.getBookCategory().getName();
                chapter.payType = directory.data.getIsVIP() == null ? null : directory.data.getIsVIP().getName();
                chapter.price = bean.price;
                // A subscribe value of 1 marks a bought chapter.
                chapter.paid = bean.subscribe == 1;
                chapter.setChapterId(String.valueOf(bean.chapterId));
                chapter.setChapterTitle(bean.chapterName);
                chapter.setChapterName(bean.chapterName);
                chapter.setChapterOrder(order);
                chapter.setSortIndex(order++);
                chapter.setWordCount2(bean.wordCount);
                if (!TextUtils.isEmpty(mFilePath)) {
                    chapter.setVipOnly(true);
                    // For a local book, the file path goes into chapterTag, and the chapter's
                    // offset and line count go into the load-time and display-mode fields.
                    chapter.chapterTag = mFilePath;
                    chapter.setLoadTime(bean.offset);
                    chapter.setDisplayMode(bean.line_number);
                } else {
                    int vip = bean.getIsVip().id;
                    chapter.setPurchaseStatus(vip);
                    // The flag is true only for a VIP chapter (vip > 0) that is neither subscribed
                    // nor free. For example, vip 1, subscribe 0, free 0 gives true, while
                    // subscribe 1 or vip 0 gives false.
                    chapter.setFreeRead(vip > 0 && bean.subscribe == 0 && bean.free == 0);
                    chapter.setExpireTime(-1L);
                    chapter.setCacheKey(String.valueOf(bean.updateTime)); // the key its cached text is kept under
                }
                list.add(chapter);
            }
        }
        return list;
    }

    /**
     * Saves the chapter and page being read; with addToShelf the book also goes on the shelf.
     */
    private void saveProgress(boolean addToShelf) {
        String current = getCurrentReadChapterId();
        // Returns without saving when there is no current chapter or presenter, and for every
        // local book.
        if (current == null || mPresent == null || !TextUtils.isEmpty(mFilePath)) {
            return;
        }
        // The read view's progress is both sent to the server and written to the local shelf rows,
        // so both resume at the same page.
        int readProgress = readerView.getProgress();
        String authorId = bookDirectoryList == null || bookDirectoryList.data == null ? "" : String.valueOf(bookDirectoryList.data.authorId);
        // Only the top bar's addShelf passes true. onPause passes false, which records a bookmark
        // without a tip.
        if (addToShelf) {
            mPresent.addBooshelf(bookId, current, authorId, readProgress, false);
        } else {
            mPresent.addBookmarkNoTips(bookId, current, authorId, readProgress);
        }
        // the local shelf row resumes here too, as the shelf's sync sets it from the server
        BookShelfDao dao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
        // Every shelf row for this book whose data type is not 6 is updated. The chapter ID is
        // parsed as a long, as getCurrentReadChapterId supplies it.
        for (BookShelf row : dao.queryBuilder().where(BookShelfDao.Properties.Bookid.eq(bookId), BookShelfDao.Properties.Data_type.notEq(6)).list()) {
            row.setChapterid(Long.parseLong(current));
            if (getCurrentChapter() != null) row.setLastReadChapteridName(getCurrentChapter().getChapterName());
            row.setProgress(readProgress);
            row.setLastReaderTime(System.currentTimeMillis());
            dao.update(row);
        }
    }

    /**
     * From the directory (clearTop): the open screen turns to the chapter chosen there.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest start. A missing chapter id (0) leaves
        // the screen where it is. Otherwise the chapters already built are reopened at the new
        // chapter without fetching the directory again.
        setIntent(intent);
        long newChapterId = intent.getLongExtra(INTENT_CHAPTER_ID, 0);
        if (newChapterId > 0) {
            chapterId = newChapterId;
            progress = intent.getIntExtra(INTENT_PROGRESS, 0);
            openChapters();
        }
    }

    /** When the screen last came to the front: the time since counts as reading. */
    private long resumedAt;

    @Override
    public void onResume() {
        super.onResume();
        // elapsedRealtime is a monotonic clock, so wall-clock changes do not distort the reading
        // time counted in onPause.
        resumedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void onPause() {
        super.onPause();
        saveProgress(false);
        // the reading time that the day and week tasks (阅读30分钟) and the welfare centre read
        ReadTimeStats.addReadTime((int) ((SystemClock.elapsedRealtime() - resumedAt) / 1000));
        // Each key joins today's date with the user id, so every user has one flag of each kind
        // per day. The task flag is rewritten on every pause and turns true once today's minutes
        // reach 30.
        String todayUser = DateUtils2.today() + UserSession.getInstance().getUserId();
        PreferenceStore.getInstance().putBoolean(AppConstants2.DAILY_READ_KEY + todayUser, true);
        PreferenceStore.getInstance().putBoolean(AppConstants2.READ_TASK_FINISHED_KEY + todayUser, ReadTimeStats.getTodayReadMinutes() >= 30);
    }

    @Override
    public void onDestroy() {
        // The speech engine is released only if read aloud was started, and the presenter is
        // detached before super.onDestroy.
        if (voiceDisposable != null) {
            voiceDisposable.dispose();
            TtsManager.getInstance(this).release();
        }
        if (mPresent != null) {
            mPresent.detachView();
        }
        super.onDestroy();
    }

    // ---- read aloud ----

    /**
     * Starts reading the current chapter aloud, with its controls at the bottom.
     */
    public void startVoiceRead() {
        hideMenu();
        // The controls view is created and added once, then only shown again on later starts.
        if (voiceControllerView == null) {
            voiceControllerView = new VoiceControllerView(this);
            reader_voice_reader_container.addView(voiceControllerView);
        }
        reader_voice_reader_container.setVisibility(View.VISIBLE);
        // This screen is passed as the ReaderController, through which playback reads and moves
        // the paragraph, turns pages, moves to the next chapter and exits.
        voiceDisposable = TtsManager.getInstance(this).startPlayback(this);
    }

    @Override
    public Chapter getNextChapter() {
        return readerView.getNextChapter();
    }

    @Override
    public int getCurrentParagraphIndex() {
        return paragraphIndex;
    }

    @Override
    public void setCurrentParagraphIndex(int index) {
        paragraphIndex = index;
    }

    @Override
    public Page getCurrentParagraph() {
        return currentParagraph;
    }

    @Override
    public void setCurrentParagraph(Page paragraph) {
        // The old paragraph is unhighlighted before the new one is highlighted. null clears the
        // highlight, as exit does.
        if (currentParagraph != null) {
            currentParagraph.setHighlighted(false);
        }
        currentParagraph = paragraph;
        if (paragraph != null) {
            paragraph.setHighlighted(true);
        }
    }

    @Override
    public void turnPage(boolean isNextPage) {
        readerView.turnPage(isNextPage, false);
    }

    @Override
    public void gotoNextChapter() {
        // Nothing happens when there is no next chapter or the view holds no article.
        Chapter next = readerView.getNextChapter();
        if (next != null && readerView.getArticle() != null) {
            readerView.getArticle().jumpToChapter(next.getChapterId());
        }
    }

    @Override
    public void invalidateReaderView() {
        readerView.invalidateView("voice");
    }

    @Override
    public void exit() {
        // Playback is paused here, and the engine is released only in onDestroy.
        setCurrentParagraph(null);
        reader_voice_reader_container.setVisibility(View.GONE);
        TtsManager.getInstance(this).pausePlayback();
    }

    // ---- what other classes ask of the screen ----

    public long getBookId() {
        return bookId;
    }

    @Override
    public Chapter getCurrentChapter() {
        // Returns null before setupReaderView has run.
        return readerView == null ? null : readerView.getCurrentChapter();
    }

    public String getCurrentReadChapterId() {
        String current = readerView == null ? null : readerView.getCurrentChapterID();
        // Falls back to the chapter the screen was opened or moved to while the view has no
        // current chapter, and returns null when that is 0 too. For example, a screen opened at
        // chapter 5021 that has not yet laid out returns "5021".
        return current != null ? current : (chapterId > 0 ? String.valueOf(chapterId) : null);
    }

    public BookDirectoryList getBookDirectoryList() {
        return bookDirectoryList;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setTopBarChapterName(String name) {
        if (topMenuBar != null) {
            topMenuBar.setChapterName(name);
        }
    }

    public boolean isExitAutoMode() {
        return exitAutoMode;
    }

    public void setExitAutoMode(boolean exitAutoMode) {
        this.exitAutoMode = exitAutoMode;
    }

    public boolean isAutoScrollMenuShow() {
        // The auto-scroll bar is visible from startAutoScroll until onExitAutoScroll hides it.
        return reader_autoscroll_menu_container.getVisibility() == View.VISIBLE;
    }

    public void setFirstOpen(boolean firstOpen) {
        this.firstOpen = firstOpen;
    }

    // ---- events from the pages ----

    /**
     * Turned past the last page: the book-end page follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookEnd(OnUserSeeBookEndViewEvent event) {
        // Local books get no book-end page.
        if (TextUtils.isEmpty(mFilePath)) {
            BookEndPageActivity.startActivity(this, String.valueOf(bookId));
        }
    }

    /**
     * An image that a page block loaded into the cache: the pages are drawn again with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadViewRepaint(ReadViewRepaintEvent event) {
        readerView.invalidateView("repaint");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitAutoScroll(ExitAutoScrollModeEvent event) {
        exitAutoMode = true;
        AppPrefs.getInstance().putBoolean("auto_scroll", false);
        reader_autoscroll_menu_container.setVisibility(View.GONE);
        if (readerView instanceof YViewBiz) {
            ((YViewBiz) readerView).stopScroll();
        }
    }

    /**
     * A long press on a paragraph: its menu, whose comment is sent for that paragraph.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderLongPress(ReaderLongPressEvent event) {
        // The pressed paragraph is captured here so that a comment sent later from the popup goes
        // to it. If no popup is shown, the view's pressed state is released at once.
        final Page paragraph = event.selectedParagraph;
        PopupWindow popup = ParagraphPopups.showLongPressMenu(event, layout_reader_root, readerView,
                bookDirectoryList == null ? null : bookDirectoryList.data, content -> sendParagraphComment(paragraph, content));
        if (popup == null) {
            readerView.onTouchUp();
        }
    }

    private void sendParagraphComment(Page paragraph, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(bookId));
        // The paragraph's own chapter is used if known, otherwise the current one. The paragraph's
        // offset serves as its id, which is also what onParagraphCommentCountChange matches
        // against.
        params.put("chapterId", paragraph.getChapter() == null ? getCurrentReadChapterId() : paragraph.getChapter().getChapterId());
        params.put("paragraphId", String.valueOf(paragraph.getOffset()));
        params.put("content", content);
        mPresent.sendParagraphComment(params, paragraph);
    }

    /**
     * A new comment from the open paragraph's comment list (replies name their comment and go
     * through the list itself).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewParagraphComment(SendParagraphCommentEvent event) {
        // only the reader on screen, whose comment list sent it (each live reader hears the event)
        if (event.comment == null && commentParagraph != null && getSupportFragmentManager().findFragmentByTag("ParagraphCommentListDialog") != null
                && getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
            // The target is the paragraph whose dialog onParagraphCommentClick opened.
            sendParagraphComment(commentParagraph, event.content);
        }
    }

    /** The open paragraph's comments were added to or deleted: its count on the page follows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParagraphCommentCountChange(ParagraphCommentCountChangeEvent event) {
        // The paragraph's index field holds the count drawn on the page, and event.status is added
        // to it. For example, a count of 3 with status 1 becomes 4, and with -1 becomes 2.
        if (commentParagraph != null && commentParagraph.getOffset() == event.paragraphId) {
            commentParagraph.setIndex(commentParagraph.getIndex() + event.status);
            readerView.invalidateView("paraComment");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParagraphCommentClick(ReaderParaCommentClickEvent event) {
        if (!getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
            return; // the tap was on the page of the reader on screen
        }
        // The paragraph is remembered so that new comments, count changes and send results can be
        // matched to it while its dialog is open.
        Page paragraph = commentParagraph = event.selectedParagraph;
        String bookName = bookDirectoryList == null || bookDirectoryList.data == null ? "" : bookDirectoryList.data.bookName;
        String chapter = paragraph.getChapter() == null ? getCurrentReadChapterId() : paragraph.getChapter().getChapterId();
        ParagraphCommentListDialog.newInstance(String.valueOf(bookId), chapter, String.valueOf(paragraph.getOffset()),
                paragraph.getPlainText(), bookName).show(getSupportFragmentManager(), "ParagraphCommentListDialog");
    }

    /**
     * Taps on the comment blocks of a chapter's end: 2 and 3 open a comment, 4 the chapter's
     * comments, 6 the reward dialog, 7 the editor of a comment on the chapter.
     */
    /**
     * A chapter bought (from the paywall's order sheet): the directory comes again with its
     * subscribe marks, and the chapter being read is laid out anew where the reader stands.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribed(SuccessSubscribeEvent event) {
        // Where the reader stands is saved into chapterId and progress before the directory is
        // fetched again, so showBookDirectory reopens at that spot with the new subscribe marks.
        // Local books are skipped.
        String current = getCurrentReadChapterId();
        if (current != null && TextUtils.isEmpty(mFilePath)) {
            chapterId = Long.parseLong(current);
            progress = readerView.getProgress();
            mPresent.getBookDirectory(bookId);
        }
    }

    /** A chapter bought automatically as it loaded: the cached directory, which serves offline, marks it bought. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterAutoBought(RefreshChapterListEvent event) {
        BookSubscribeHelper.subscribeChapterAsync(bookId, Long.parseLong(event.chapterId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickContent(ReaderMainClickContentEvent event) {
        // Types not listed here are ignored.
        switch (event.type) {
            case 2:
            case 3:
                PostDetailActivity.startActivity(this, event.postId, event.groupId, true);
                break;
            case 4:
                ChapterCommentActivity.start(this, 1, bookId, String.valueOf(event.chapterId), event.chapterName);
                break;
            case 5: // the chapter end's 推荐票, on the dialog's ticket tab as the book end opens it
                AppHelper.showRewardDialogFull(this, String.valueOf(bookId), 1, true);
                break;
            case 6:
                AppHelper.showRewardDialog(this, String.valueOf(bookId));
                break;
            case 7:
                DialogHelper.showCommentInput(this, null, "", new ReaderMainActivity$15(this, event), 500);
                break;
        }
    }

    // ---- presenter results ----

    @Override
    public void showBookDirectory(BookDirectoryList result) {
        // Each directory result replaces the chapter list and reopens at chapterId and progress.
        // Both the first load and the refresh after a purchase land here.
        bookDirectoryList = result;
        chapters = buildChapters(result);
        openChapters();
    }

    @Override
    public void showDirectoryIncrement(BookDirectoryList result) {
        // An increment is handled like a full directory: the chapters are rebuilt and reopened.
        showBookDirectory(result);
    }

    @Override
    public void onGetBookShareQr(BookShareQr bookShareQr) {
        if (bookShareQr != null && bookShareQr.data != null && !bookShareQr.data.isEmpty()) {
            // Only the first entry is kept, and an empty or missing list leaves the previous URL
            // in place.
            qrCodeUrl = bookShareQr.data.get(0);
        }
    }

    @Override
    public void commentSuccess(ToastResult toastResult) {
        dismissDialog();
        MessageUtils.showMessage(toastResult.data.msg);
    }

    @Override
    public void onSendParagraphComment(AddCommentResult addCommentResult, Page page) {
        // The pressed state held since the long press is released whether or not a comment list is
        // open.
        readerView.onTouchUp();
        // a comment sent from the open list goes into that list, which counts it
        androidx.fragment.app.Fragment dialog = getSupportFragmentManager().findFragmentByTag("ParagraphCommentListDialog");
        // The result goes to the list's inner fragment only when the list is open and was opened
        // for this very paragraph object.
        if (dialog != null && page == commentParagraph) {
            ((ParagraphCommentListFragment) dialog.getChildFragmentManager().findFragmentByTag("paragrapsh_comment"))
                    .onSendParagraphComment(addCommentResult);
        }
    }

    @Override
    public void onFinishOnAddBookmark(BaseBean baseBean, Object... objects) {
        // the server holds the book now: the local shelf row, as the book's page makes it, resumes where the reader stands
        BookShelfDao dao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
        // A row is inserted only when the directory is known, a current chapter exists and no row
        // for this book with a data type other than 6 exists yet. An existing row is kept current
        // by saveProgress instead.
        BookDirectoryList.DataBean book = bookDirectoryList == null ? null : bookDirectoryList.data;
        String current = getCurrentReadChapterId();
        if (book == null || current == null || dao.queryBuilder().where(BookShelfDao.Properties.Bookid.eq(bookId),
                BookShelfDao.Properties.Data_type.notEq(6)).count() > 0) {
            return;
        }
        BookShelf row = new BookShelf();
        row.setBookid(bookId);
        row.setBookname(book.bookName);
        row.setAuthor(book.authorPenName);
        row.setCover(book.coverImg);
        row.setLastReaderTime(System.currentTimeMillis());
        row.setChapterid(Long.parseLong(current));
        // Without a current chapter, the name falls back to a first-chapter label.
        row.setLastReadChapteridName(getCurrentChapter() == null ? "第" + 1 + "章" : getCurrentChapter().getChapterName());
        row.setProgress(readerView.getProgress());
        row.setAddShelfTime(System.currentTimeMillis());
        // The last update chapter, channel, category and status come from the directory. The row
        // is stored as an online book added by the user, with data type 5 and priority 5.
        row.setLastUpdateChatperId(book.getLastUpdateChapter().id);
        row.setLastUpdateChatperName(book.getLastUpdateChapter().getName());
        row.setIsLocalBook(false);
        row.setFilePath("");
        row.setUpdate(false);
        row.setIntro(book.introduction);
        row.setUid("" + UserSession.getInstance().getUserId());
        row.setCategory1(book.getBookChannel().id + "");
        row.setCategory1_name(book.getBookChannel().getName());
        row.setCategory2(book.getBookCategory().id + "");
        row.setCategory2_name(book.getBookCategory().getName());
        row.setComefrom("user");
        row.setData_type(5);
        row.setAd_url("");
        row.setAd_type(0);
        row.setSet_top_time(0L);
        row.setPriority(5);
        row.setLast_update_chapter_time(book.getLastUpdateChapter().publishTime);
        row.setBook_status(book.getBookStatus().id + "");
        dao.insert(row);
    }

    /**
     * These presenter results are accepted and dropped on this screen.
     */
    @Override
    public void onGetChapterEndBanner(BookHomePageInfo bookHomePageInfo) {
    }

    @Override
    public void onGetChapterEndBannerError() {
    }

    @Override
    public void onGetDialogConifg(DialogConfigData dialogConfigData) {
    }

    @Override
    public void showDanmakuInfo(DanmakuResult danmakuResult) {
    }

    @Override
    public void showReaderPageActivity(ReaderPageAdResult readerPageAdResult) {
    }

    @Override
    public void showUserCommentStatus(UserCommentStatusData userCommentStatusData) {
    }

    @Override
    public void showVedioReadBookCount(UserCanLookVedioADData userCanLookVedioADData) {
    }

    @Override
    public void showError(Exception e) {
        // Errors only dismiss the loading dialog, and no message is shown.
        dismissDialog();
    }

    @Override
    public void complete() {
        // A finished request dismisses any loading dialog.
        dismissDialog();
    }
}
