/*
 * Hosts the book reader screen on top of the shared FBReaderApp singleton: fileFromIntent turns
 * the IxnerenBookReadStartData extra into a ZLFile (a file path, a local txt chapter file or an
 * online chapter file), and onNewIntent reopens another book in the same activity. Chapter-based
 * books pass through DoReadAyncTask, which decides whether the chapter may be read (free,
 * subscribed, monthly account, auto-pay) before the file is opened. The main menu is an overlay
 * already in the layout; font, wallpaper, brightness and progress panels are inflated into a
 * PopupWindow, and each reads and writes rssp and the current FBReaderApp.Model. Bookmarks are
 * toggled from the menu button (background tasks) or the pull-down gesture (onTurn), chapter
 * downloads go through LoadData and addNewBookTask, and closing may first offer to add the book to
 * the shelf. The static Instance* factories build the launch intents and record browseBook, which
 * onDestroy saves to the browse history.
 */
package com.ixneren.reader.ui;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.util.ExpiredDateUtil;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.ReadSettingsSharedPreferencesUtils;
import com.ixneren.reader.ui.util.Stat;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.ui.util.SystemSleepUtils;
import com.ixneren.reader.ui.util.ToastUtil;
import com.ixneren.reader.ui.view.ReadMenuItem;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.ui.widget.FontSizeButton;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.reader.ui.widget.addNewBookTask;
import com.ixneren.reader.util.BfdUtil;
import com.ixneren.reader.util.BrowseHistoryUtils;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.beans.IShelfItem;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.content.ChapterDownloadManager;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.IxnerenBookReadStartData;
import com.ixneren.readerapi.entity.SOURCE_TYPE;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.LocalDirectoryNotFoundException;
import com.ixneren.readerapi.exception.NetErrorException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.markmao.pullscrollview.ui.widget.ReadPullScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.PopupPanel;
import org.geometerplus.android.fbreader.ProcessHyperlinkAction;
import org.geometerplus.android.fbreader.SQLiteBooksDatabase;
import org.geometerplus.android.fbreader.SelectionPopup;
import org.geometerplus.android.fbreader.SetScreenOrientationAction;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.FBView;
import org.geometerplus.fbreader.formats.BasicChapterReader;
import org.geometerplus.fbreader.formats.IChapterReadBook;
import org.geometerplus.fbreader.formats.m17k.ChapterReadingPreloader;
import org.geometerplus.fbreader.library.Bookmark;
import org.geometerplus.fbreader.library.M17kPlainTxtBook;
import org.geometerplus.fbreader.library.MTxtBook;
import org.geometerplus.fbreader.library.ReadBook;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.filesystem.ZL17KPlainTxtFile;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.filesystem.ZLTxtFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.core.tree.ZLTree;
import org.geometerplus.zlibrary.core.view.ZLView;
import org.geometerplus.zlibrary.text.hyphenation.ZLTextHyphenator;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.text.view.style.ZLTextBaseStyle;
import org.geometerplus.zlibrary.text.view.style.ZLTextStyleCollection;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidActivity;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public final class ReadActivity extends ZLAndroidActivity implements ReadPullScrollView.OnTurnListener {
	/**
	 * Set by InstanceForShelf and InstanceForDirectory but not by InstanceForBookmark, and read in
	 * onDestroy to save the book into browse history. Being static, it outlives the activity
	 * instance and is never cleared here, so each later destroy saves the same book again until
	 * another factory call replaces it.
	 */
	private static ShelfItemBook browseBook;
	
	/**
	 * Created in onCreate and read by onResume, the menus and the brightness code, so it is null
	 * until onCreate has run.
	 */
	private ReadSettingsSharedPreferencesUtils rssp = null;
	/**
	 * Registered with MessageCenter in onCreate and removed first thing in onDestroy; it only
	 * writes the wifi and push switches of the system settings from the Boolean in msg.obj.
	 */
	private Handler mHandler = null; // 消息订阅处理

	/**
	 * Request codes are told apart in onActivityResult; the settings screen at menu position 7 is
	 * started with REQUEST_BOOK_INFO.
	 */
	public static final int REQUEST_PREFERENCES = 1;
	public static final int REQUEST_BOOK_INFO = 2;
	public static final int REQUEST_CANCEL_MENU = 3;

	/**
	 * Offsetting from RESULT_FIRST_USER keeps these codes clear of RESULT_OK and RESULT_CANCELED;
	 * onPreferencesUpdate reads them after a preferences or book-info screen returns.
	 */
	public static final int RESULT_DO_NOTHING = RESULT_FIRST_USER + 0;
	public static final int RESULT_REPAINT = RESULT_FIRST_USER + 1;
	public static final int RESULT_RELOAD_BOOK = RESULT_FIRST_USER + 2;

	/**
	 * Returns null when the extras are missing or lack mBookStartReadDataKey. Otherwise the source
	 * type picks the file kind: ST_LOCALFILE opens a path, the two local txt types build a
	 * ZLTxtFile, and every other type (book introduction, book directory and the rest) builds a
	 * ZL17KPlainTxtFile for an online chapter book.
	 */
	@Override
	protected ZLFile fileFromIntent(Intent intent) {

		Bundle bundle = intent.getExtras();
		ZLFile readingFile = null;
		if (bundle != null && bundle.containsKey(mBookStartReadDataKey)) {
			IxnerenBookReadStartData readIntent = (IxnerenBookReadStartData) bundle
					.get(mBookStartReadDataKey);
			// / 浏览图书数据
			if (!TextUtils.isEmpty(readIntent.getBookId())) {
				// The visit is recorded only for a non-empty book id, and before any file is
				// built.
				BfdUtil.mBfdOnVisit(ReadActivity.this, readIntent.getBookId());
			}

			if (readIntent != null) {
				Log.d("ZLFile", "fileFromIntent 111...");
				// 本地文件，直接按路径打开
				if (readIntent.sourceType == SOURCE_TYPE.ST_LOCALFILE) {
					// For local files the shelf book's id holds the file path, and the bookmark
					// start position (possibly null) is handed on as is.
					readingFile = ZLFile.createFileByPath(readIntent.getShelfBook().getBookId());
					readingFile.setStartPositioin(readIntent.getStartPosition());
				}
				// 本地文本格式txt
				else if (readIntent.sourceType == SOURCE_TYPE.ST_LOCALFILE_TXT
						|| readIntent.sourceType == SOURCE_TYPE.ST_LOCALFILE_TXT_DIRECTORY) {
					Log.d("ZLFile", "fileFromIntent 222...");
					String chapterId = readIntent.getChapterId();
					Log.d("ZLFile", "fileFromIntent chapterId. " + chapterId);
					ZLTxtFile txtFile = new ZLTxtFile(readIntent.getBookId(),
							readIntent.getBookName(), chapterId);
					txtFile.setChapterName(readIntent.getChapterName());
					// Only this txt branch broadcasts, handing the book id to MessageCenter
					// observers as msg.obj.
					Message msg = Message.obtain(null,
							769,
							readIntent.getBookId());
					MessageCenter.broadcast(msg);
					txtFile.setShelfBook(readIntent.getShelfBook());
					// 直接跳转到章节
					txtFile.setUsingStoredPosition(readIntent.sourceType != SOURCE_TYPE.ST_LOCALFILE_TXT_DIRECTORY);
					if (readIntent.getStartPosition() != null) {
						txtFile.setUsingStoredPosition(true);
						txtFile.setBookMark(readIntent.getStartPosition());
						txtFile.setChapterId(readIntent.getStartPosition()
								.getTag());
					}
					readingFile = txtFile;
				} else {
					Log.d("ZLFile", "fileFromIntent 444...");
					String chapterId = readIntent.getChapterId();
					ZL17KPlainTxtFile zFile = new ZL17KPlainTxtFile(readIntent.getBookId(),
							readIntent.getBookName(), chapterId);
					zFile.setChapterName(readIntent.getChapterName());
					zFile.setShelfBook(readIntent.getShelfBook());
					// 直接跳转到章节
					zFile.setUsingStoredPosition(readIntent.sourceType != SOURCE_TYPE.ST_BOOKDIRECTORY);
					// 设置书签
					if (readIntent.getStartPosition() != null) {
						zFile.setUsingStoredPosition(true);
						zFile.setBookMark(readIntent.getStartPosition());
						zFile.setChapterId(readIntent.getStartPosition()
								.getTag());
					}
					readingFile = zFile;
					// Only this branch fills in a missing shelf book, a minimal one with id and
					// name, and writes it back into readIntent so the line after the branches
					// attaches it. The txt branch has no such fallback, so its file can carry a
					// null shelf book.
					ShelfItemBook book = readIntent.getShelfBook();
					if (book == null) {
						book = new ShelfItemBook();
						book.setBookId(readIntent.getBookId());
						book.setName(readIntent.getBookName());
						readIntent.setShelfBook(book);

					}
				}
				// Every branch ends by attaching the shelf book; doAddBookMark, the menus and
				// doCloseReading all reach it later through Model.Book.File.getShelfBook().
				readingFile.setShelfBook(readIntent.getShelfBook());
			}
		}
		return readingFile;
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// The settings helper is recreated for each message and bound to the application context,
		// so the handler keeps no reference to a settings object of its own.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				SystemSettingSharedPreferencesUtils ssp = new SystemSettingSharedPreferencesUtils(
						ReadActivity.this.getApplicationContext());
				switch (msg.what) {
				case 4111:
					ssp.setWifiOpen((Boolean) msg.obj);
					break;
				case 4112:
					ssp.setPushOpen((Boolean) msg.obj);
					break;
				}
			}
		};
		MessageCenter.addNewObserver(mHandler);

		rssp = new ReadSettingsSharedPreferencesUtils(this);

		// Throughout this class getSwitchLamp() true means day mode (isNightMode is always its
		// negation). In day mode the wallpaper is re-saved from the stored theme name; otherwise
		// the lamp flag is written false again.
		if (rssp.getSwitchLamp()) {
			// 还原阅读界面背景
			rssp.saveReadWallpaper(rssp.getReadThemeName());
		} else {
			rssp.saveSwitchLamp(false);
		}

		final FBReaderApp fbReader = (FBReaderApp) FBReaderApp.Instance();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Actions registered under these string ids can be run later through FBReaderApp.doAction,
		// for instance from an fbreader-action URI handled in onNewIntent.
		fbReader.addAction("screenOrientationPortrait",
				new SetScreenOrientationAction(this, fbReader, "portrait"));
		fbReader.addAction("screenOrientationLandscape",
				new SetScreenOrientationAction(this, fbReader, "landscape"));

		fbReader.addAction("processHyperlink",
				new ProcessHyperlinkAction(this, fbReader));

	}

	public ReadSettingsSharedPreferencesUtils getReadSettingPreference() {
		return rssp;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// While the status-bar option is off (and isKindleFire() is false) the window is forced
		// out of fullscreen for as long as the options menu shows; onOptionsMenuClosed and
		// onOptionsItemSelected clear the same flag again, so the two must stay paired.
		final ZLAndroidLibrary zlibrary = (ZLAndroidLibrary) ZLibrary
				.Instance();
		if (!zlibrary.isKindleFire()
				&& !zlibrary.ShowStatusBarOption.getValue()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
		final ZLAndroidLibrary zlibrary = (ZLAndroidLibrary) ZLibrary
				.Instance();
		if (!zlibrary.isKindleFire()
				&& !zlibrary.ShowStatusBarOption.getValue()) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
	}

	/**
	 * Selecting an item also ends the menu, so the force-not-fullscreen flag set in
	 * onPrepareOptionsMenu is cleared here too, under the same condition.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final ZLAndroidLibrary zlibrary = (ZLAndroidLibrary) ZLibrary
				.Instance();
		if (!zlibrary.isKindleFire()
				&& !zlibrary.ShowStatusBarOption.getValue()) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		// Reuses the running activity for a new book. Any open dialog is closed first; when the
		// start-data extra is present, the file is rebuilt by fileFromIntent and, with Model set
		// to null so openFile loads from scratch, opened in place.
		final Uri data = intent.getData();
		Bundle bundle = intent.getExtras();
		ZLFile readingFile = null;
		
		dismissDialog();
		
		if (bundle != null && bundle.containsKey(mBookStartReadDataKey)) {
			readingFile = fileFromIntent(intent);
			// Online chapter files are not opened directly: DoReadAyncTask first checks the
			// chapter may be read and only then runs repaint, which swaps the intent and opens the
			// file. If the check fails, the old book stays on screen and the task shows the
			// no-network tip or the pay or login screen.
			if(readingFile!=null && readingFile instanceof ZL17KPlainTxtFile){
				ZL17KPlainTxtFile zReadingFile = (ZL17KPlainTxtFile)readingFile;
				String chapterId = zReadingFile.getChapterId();
				// An empty chapter name falls back to the book name; this title is only used by
				// DoReadAyncTask to name the chapter it passes on when the reader is sent to pay.
				String title = zReadingFile.getChapterName();
				if(title==null || title.equals("")){
					title = zReadingFile.getBookName();
				}
				
				final ZLFile readFile = readingFile;
				IxnerenBookReadStartData readIntent = (IxnerenBookReadStartData)bundle.get(mBookStartReadDataKey);
				new DoReadAyncTask(zReadingFile.getBookId(),
						readIntent.getChapter(), title,new UIInvalidedOnChapterLoaded(){
					@Override
					public void repaint() {
						ReadActivity.this.setIntent(intent);
						((FBReaderApp) FBReaderApp.Instance()).Model = null;
						ZLApplication.Instance().openFile(readFile,getPostponedInitAction());
						ZLApplication.Instance().getViewWidget().repaint();
					}
				}).execute("");
			}
			else  if(readingFile!=null && readingFile instanceof ZLTxtFile){
				// Local txt files need no pay check and open at once. Like the branch above, this
				// one falls through to the action handling further down; only the last branch
				// returns early.
				ZLTxtFile zReadingFile = (ZLTxtFile)readingFile;
				String title = zReadingFile.getChapterName();
				if(title==null || title.equals("")){
					title = zReadingFile.getBookName();
				}
				
				setIntent(intent);
				((FBReaderApp) FBReaderApp.Instance()).Model = null;
				ZLApplication.Instance().openFile(readingFile,getPostponedInitAction());
				ZLApplication.Instance().getViewWidget().repaint();
			}
			else{

				// Any other file, including a null result from fileFromIntent, is opened straight
				// away, and the method returns without the flag and action checks below.
				setIntent(intent);
				((FBReaderApp) FBReaderApp.Instance()).Model = null;
				ZLApplication.Instance().openFile(readingFile,getPostponedInitAction());
				ZLApplication.Instance().getViewWidget().repaint();
				return;
			}
		}

		final FBReaderApp fbReader = (FBReaderApp) FBReaderApp.Instance();
		// History launches get the default handling; a VIEW intent with the fbreader-action scheme
		// runs the action named by the scheme-specific part, with the URI fragment as its
		// argument; search intents are dropped.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
			super.onNewIntent(intent);
		} else if (Intent.ACTION_VIEW.equals(intent.getAction()) && data != null
				&& "fbreader-action".equals(data.getScheme())) {
			fbReader.doAction(data.getEncodedSchemeSpecificPart(), data.getFragment());
		} else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			// 搜索请求在此不作处理
		} else {
			super.onNewIntent(intent);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		final ZLAndroidLibrary zlibrary = (ZLAndroidLibrary) ZLibrary.Instance();
		// The orientation is re-applied on every start from the library option, so it also takes
		// effect after returning from other screens.
		SetScreenOrientationAction.setOrientation(this,
				zlibrary.OrientationOption.getValue());
	}

	@Override
	public void onResume() {
		// Brightness is restored on each resume. getBrightness reports the system-default window
		// value of -1.0 as 0, so a window with no override yet is set to 70 percent when auto
		// brightness is off.
		super.onResume();
		
		isMark = false;
		PopupPanel.restoreVisibilities(FBReaderApp.Instance());
		boolean autoReadLight = rssp.getAutoReadLight();
		if (autoReadLight) {
			setBrightnessAuto();
		} else {
			if (getBrightness() == 0) {
				setBrightness(70);
			}
		}

		// An empty stored orientation is replaced by the portrait action id, so later reads always
		// get one of the registered action names.
		if (rssp.getOrientation().equals("")) {
			rssp.saveOrientation("screenOrientationPortrait");
		}

		FBView fbView = (FBView) FBReaderApp.Instance().getCurrentView();
		if (fbView != null) {
			fbView.resetNoNetTipView();
		}
		SystemSleepUtils.setSystemSleepTime(this);

		// When a book is loaded, the bookmark list is reloaded from the model and the widget reset
		// and repainted, so marks drawn on the page match the current list.
		if (FBReaderApp.Instance() != null && ((FBReaderApp) FBReaderApp.Instance()).Model != null) {

			((FBReaderApp) FBReaderApp.Instance()).Model.loadBookmarks(null);

			getZLWidget().reset();
			getZLWidget().repaint();
		}

		FBReaderApp.Instance().getCurrentView().stopPendingLoadPageData();
	}

	@Override
	public void onStop() {
		// Popup windows are removed before the activity stops so none stays attached to a window
		// that is no longer in front.
		PopupPanel.removeAllWindows(FBReaderApp.Instance(), this);
		super.onStop();
	}

	@Override
	protected FBReaderApp createApplication() {
		return new FBReaderApp(this);
	}

	@Override
	public boolean onSearchRequested() {
		// The active popup is hidden for the search UI and remembered; if the search is cancelled
		// it is shown again, and the listener unregisters itself so it fires only once. The search
		// starts from the last pattern with the text selected and runs only within this
		// application.
		final FBReaderApp fbreader = (FBReaderApp) FBReaderApp.Instance();
		final ZLApplication.PopupPanel popup = fbreader.getActivePopup();
		fbreader.hideActivePopup();
		final SearchManager manager = (SearchManager) getSystemService(SEARCH_SERVICE);
		manager.setOnCancelListener(new SearchManager.OnCancelListener() {
			public void onCancel() {
				if (popup != null) {
					fbreader.showPopup(popup.getId());
				}
				manager.setOnCancelListener(null);
			}
		});
		startSearch(fbreader.TextSearchPatternOption.getValue(), true, null,
				false);
		return true;
	}

	/**
	 * The selection popup is placed relative to the selection's top and bottom Y before it is
	 * shown, so it does not cover the selected text.
	 */
	public void showSelectionPanel() {
		final FBReaderApp fbReader = (FBReaderApp) FBReaderApp.Instance();
		final ZLTextView view = fbReader.getTextView();
		((SelectionPopup) fbReader.getPopupById("SelectionPopup")).move(
				view.getSelectionStartY(), view.getSelectionEndY());
		fbReader.showPopup("SelectionPopup");
	}

	public void hideSelectionPanel() {
		final FBReaderApp fbReader = (FBReaderApp) FBReaderApp.Instance();
		final ZLApplication.PopupPanel popup = fbReader.getActivePopup();
		if (popup != null && popup.getId() == "SelectionPopup") {
			fbReader.hideActivePopup();
		}
	}

	/**
	 * RESULT_REPAINT reloads the book's info from the database and the hyphenation patterns for
	 * its language, clears cached text layout and repaints; RESULT_RELOAD_BOOK reopens the whole
	 * book; RESULT_DO_NOTHING and unknown codes change nothing.
	 */
	private void onPreferencesUpdate(int resultCode) {
		final FBReaderApp fbReader = (FBReaderApp) FBReaderApp.Instance();
		switch (resultCode) {
		case RESULT_DO_NOTHING:
			break;
		case RESULT_REPAINT:
			final BookModel model = fbReader.Model;
			if (model != null) {
				final ReadBook book = model.Book;
				if (book != null) {
					book.reloadInfoFromDatabase();
					ZLTextHyphenator.Instance().load(book.getLanguage());
				}
			}
			fbReader.clearTextCaches();
			fbReader.getViewWidget().repaint();
			break;
		case RESULT_RELOAD_BOOK:
			fbReader.reloadBook();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case REQUEST_PREFERENCES:
		case REQUEST_BOOK_INFO:
			onPreferencesUpdate(resultCode);
			break;
		case REQUEST_CANCEL_MENU:
			final FBReaderApp fbReader = (FBReaderApp) FBReaderApp.Instance();
			// The result code is shifted down by one before it goes to runCancelAction, so a
			// result of 1 passes 0.
			fbReader.runCancelAction(resultCode - 1);
			break;
		}
	}

	@Override
	protected Runnable getPostponedInitAction() {
		Runnable r = null;
		final SystemSettingSharedPreferencesUtils sp = new SystemSettingSharedPreferencesUtils(
				this);
		if (sp.hasShowReadGuide()) {
			r = new Runnable() {
				@Override
				public void run() {
					Handler handler = new Handler(Looper.getMainLooper());
					handler.post(new Runnable() {
						@Override
						public void run() {
							final View vMask = findViewById(R.id.v_guid_mask);
							if (sp.hasShowReadGuide()) {
								vMask.setVisibility(View.VISIBLE);
								vMask.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										sp.setShowReadGuide(false);
										vMask.setVisibility(View.GONE);
									}
								});
							} else {
								vMask.setVisibility(View.GONE);
							}
						}
					});
				}
			};
		} else {
			return r;
		}
		return r;
	}

	@Override
	public ZLAndroidWidget getZLWidget() {
		// mReadView is assigned in initLayout, so this returns null until the layout exists;
		// onDestroy checks for that.
		return mReadView;
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.read_main);

		mNoNetTipView = (NoNetWorkTipView) this.findViewById(R.id.v_nonetwork_tipview);

		mScrollView = (ReadPullScrollView) findViewById(R.id.scroll_view);
		mHeadView = (ImageView) findViewById(R.id.header_view);

		mScrollView.setHeader(mHeadView);
		mScrollView.setOnTurnListener(this);// 这是在拉下之后，回调自己设置

		mReadView = (ZLAndroidWidget) findViewById(R.id.main_view);
		mReadView.setParentContainer(mScrollView);
		mBookmarkFlag = (ImageView) findViewById(R.id.iv_book_mark);
	}

	// 下面跟书签有关系
	private boolean isMark;

	@Override
	public boolean onKeyDown(int keyCode, final KeyEvent event) {
		boolean isType;
		if (KeyEvent.KEYCODE_MENU == keyCode) {
			isMark = true;
			initPopupWindow("main");
		} else {
			isType = mReadView != null && mReadView.onKeyDown(keyCode, event)
					|| super.onKeyDown(keyCode, event);
			return isType;
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		hidePopUpWindow();
		SystemSleepUtils.restoreSleepTime(this);
	}

	@Override
	public boolean onKeyUp(int keyCode, final KeyEvent event) {
		View view = findViewById(R.id.main_view);
		if (view != null && view.onKeyUp(keyCode, event)
				|| super.onKeyUp(keyCode, event)) {
			return true;
		}
		return false;
	}

	/**
	 * 为当前阅读位置添加书签
	 * 
	 * @return 新书签，无法添加时为null
	 */
	private Bookmark doAddBookMark() {
		Bookmark newmark = null;
		FBReaderApp reader = (FBReaderApp) FBReaderApp.Instance();
		if (reader.Model != null && reader.Model.Book != null
				&& reader.Model.Book.File != null
				&& reader.Model.Book.File.getShelfBook() != null) {
			ShelfItemBook book = reader.Model.Book.File.getShelfBook();
			if (book.getBookType() == IShelfItem.BookType.Type_IxneRen) {
				M17kPlainTxtBook zBook = (M17kPlainTxtBook) reader.Model.Book;
				newmark = reader.addBookmark(zBook.getReader()
						.getReadingChapter().getId(),
						zBook.getReader().getReadingChapter().getName());
			} else if (book.getBookType() == IShelfItem.BookType.Type_Txt) {
				MTxtBook zBook = (MTxtBook) reader.Model.Book;
				newmark = reader.addBookmark(zBook.getReader()
						.getReadingChapter().getId(),
						zBook.getReader().getReadingChapter().getName());
			} else {
				newmark = reader.addBookmark();
			}
		}
		return newmark;
	}

	/**
	 * Array order defines each item's position: initPopupWindow wraps item i as position i, and
	 * the item click handler maps positions 0 to 7 to font, style, brightness, night mode,
	 * directory, orientation, progress and settings.
	 */
	public static final int[] readMenuItemIds = { R.id.rv3_menu_item_1,
			R.id.rv3_menu_item_2, R.id.rv3_menu_item_3, R.id.rv3_menu_item_4,
			R.id.rv3_menu_item_5, R.id.rv3_menu_item_6, R.id.rv3_menu_item_7,
			R.id.rv3_menu_item_8 };

	/**
	 * Recolours the top bar, divider, back button, title and download icon for day or night, then
	 * picks the bookmark icon: "add" when the current page has no bookmark, "delete" otherwise.
	 * The final loop casts each item's tag to ReadMenuItem, so the items must already have been
	 * wrapped as initPopupWindow does before calling this.
	 */
	private void refreshMainReadMenu(ViewGroup menuRootView, boolean isNightMode) {
		final View vTopBar = menuRootView.findViewById(R.id.rv3_read_top_bar);
		vTopBar.setBackgroundColor(getResources().getColor(
				isNightMode ? R.color.rv5_navi_bar_nightmode_bg_color
						: R.color.rv5_navi_bar_bg_color));
		final View vDivider = menuRootView.findViewById(R.id.v_divider);
		vDivider.setBackgroundColor(getResources().getColor(
				isNightMode ? R.color.rv3_divider_line_night_mode_color
						: R.color.rv3_divider_line_color));

		final TextView btnBack = (TextView) menuRootView
				.findViewById(R.id.btn_back);
		Drawable drawble = getResources().getDrawable(
				isNightMode ? R.drawable.ic_btn_back_nightmode
						: R.drawable.rv5_ic_back);
		drawble.setBounds(0, 0, 
				drawble.getMinimumWidth(),
				drawble.getMinimumHeight());
		btnBack.setCompoundDrawables(drawble, null, null, null);
		btnBack.setTextColor(getResources().getColor(
				isNightMode ? R.color.rv5_navi_bar_title_nightmode_color
						: R.color.rv5_navi_bar_title_color));

		final TextView txtTitle = (TextView) vTopBar
				.findViewById(R.id.txt_title);
		txtTitle.setTextColor(getResources().getColor(
				isNightMode ? R.color.rv5_navi_bar_title_nightmode_color
						: R.color.rv5_navi_bar_title_color));

		final ImageView btnDownload = (ImageView) menuRootView
				.findViewById(R.id.btn_download);
		btnDownload
				.setImageResource(isNightMode ? R.drawable.rv3_btn_read_download_night_mode_selector
						: R.drawable.rv3_btn_read_download_selector);

		final List<Bookmark> bookmarks = ZLApplication.Instance()
				.getCurrentView().getBookmarksInCurPage();
		final ImageView btnMark = (ImageView) menuRootView
				.findViewById(R.id.btn_bookmark);
		if (bookmarks == null || bookmarks.isEmpty()) {
			btnMark.setImageResource(isNightMode ? R.drawable.rv3_btn_read_add_bookmark_night_mode_selector
					: R.drawable.rv3_btn_read_add_bookmark_selector);
		} else {
			btnMark.setImageResource(isNightMode ? R.drawable.rv3_btn_read_delete_bookmark_night_mode_selector
					: R.drawable.rv3_btn_read_delete_bookmark_selector);
		}

		View mBottomView = menuRootView.findViewById(R.id.menu_layout);
		mBottomView.setBackgroundColor(isNightMode ? 0xff11141a : 0xfff6f3ee);
		for (int i = 0; i < readMenuItemIds.length; i++) {
			View v = menuRootView.findViewById(readMenuItemIds[i]);
			final ReadMenuItem tag = (ReadMenuItem) v.getTag();
			tag.refreshUI();
		}
	}

	private ImageView mBookmarkFlag;

	/**
	 * Shown by refreshHeadView during a pull when the current page has a bookmark, and hidden
	 * again at the end of the scroll.
	 */
	public void showBookmarkFlag() {
		mBookmarkFlag.setVisibility(View.VISIBLE);
	}

	public void hideBookmarkFlag() {
		mBookmarkFlag.setVisibility(View.GONE);
	}

	/**
	 * "main" reuses the menu overlay already in the layout and only makes it visible. Any other
	 * type inflates the day or night variant of its layout and shows it in a focusable PopupWindow
	 * at the bottom of root_view, recording the type in mMenuType. The "jump" type returns early,
	 * without showing anything, when no shelf book is loaded.
	 */
	private void initPopupWindow(final String dialogType) {
		final LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup menuView = null;
		if (dialogType.equals("main")) {
			final boolean isNightMode;
			menuView = (ViewGroup) findViewById(R.id.read_main_menu);
			mReadMainMenu = menuView;
			final TextView btnBack = (TextView) menuView
					.findViewById(R.id.btn_back);
			isNightMode = !getReadSettingPreference().getSwitchLamp();
			Drawable drawble = getResources().getDrawable(
					isNightMode ? R.drawable.ic_btn_back_nightmode
							: R.drawable.rv5_ic_back);
			drawble.setBounds(0, 0, 
					drawble.getMinimumWidth(),
					drawble.getMinimumHeight());
			btnBack.setCompoundDrawables( drawble, null, null, null);
			btnBack.setTextColor(getResources().getColor(
					isNightMode ? R.color.rv5_navi_bar_title_nightmode_color
							: R.color.rv5_navi_bar_title_color));

			final TextView view = (TextView) menuView
					.findViewById(R.id.txt_title);

			final View dismissView = menuView.findViewById(R.id.dissmiss_view);
			// The area outside the menu panels consumes every touch and closes the menu, so taps
			// there never reach the page underneath.
			dismissView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (mPopWindow != null && mPopWindow.isShowing()) {
						mPopWindow.dismiss();
					}
					hidePopUpWindow();
					return true;
				}

			});
			final ViewGroup readMenuView = menuView;
			final ImageView btnMark = (ImageView) menuView
					.findViewById(R.id.btn_bookmark);
			final ImageView btnDownload = (ImageView) menuView
					.findViewById(R.id.btn_download);
			btnMark.setVisibility(View.VISIBLE);
			btnDownload.setVisibility(View.VISIBLE);
			View.OnClickListener clickListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (v == btnBack) {
						doCloseReading();
					} else if (v == btnDownload) {
						Stat.onClickDownLoadBook(ReadActivity.this);
						readerDown();
					} else if (v == btnMark) {
						Stat.onClickReadMarks(ReadActivity.this);
						final List<Bookmark> bookmarks = ZLApplication
								.Instance().getCurrentView()
								.getBookmarksInCurPage();
						final boolean isNightMode = !getReadSettingPreference()
								.getSwitchLamp();
						// The icon is flipped as soon as the task starts, without waiting for its
						// result; the add or delete task then repaints the page and reports the
						// outcome.
						if (bookmarks == null || bookmarks.isEmpty()) {
							new AddMarkTask().execute("");
							btnMark.setImageResource(isNightMode ? R.drawable.rv3_btn_read_delete_bookmark_night_mode_selector
									: R.drawable.rv3_btn_read_delete_bookmark_selector);
						} else {
							new DeleteBookMarkTask().execute("");
							btnMark.setImageResource(isNightMode ? R.drawable.rv3_btn_read_add_bookmark_night_mode_selector
									: R.drawable.rv3_btn_read_add_bookmark_selector);
						}
					}
				}

			};

			btnMark.setOnClickListener(clickListener);

			btnBack.setOnClickListener(clickListener);

			btnDownload.setOnClickListener(clickListener);

			LinearLayout menuRootView = (LinearLayout) menuView
					.findViewById(R.id.menu_layout);
			View.OnClickListener itemClickListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final ReadMenuItem tag = (ReadMenuItem) v.getTag();
					final int position = tag.getPosition();
					// 阅读字体
					if (position == 0) {
						Stat.onClickReadFont(ReadActivity.this);
						hidePopUpWindow();
						initPopupWindow("fontstyle");
					}
					// 背景风格
					if (position == 1) {
						Stat.onClickReadBookStyle(ReadActivity.this);
						hidePopUpWindow();
						initPopupWindow("style");
					}
					// 屏幕亮度
					if (position == 2) {
						Stat.onClickReadBookBrightness(ReadActivity.this);
						hidePopUpWindow();
						initPopupWindow("brightness");
					}
					// 夜间
					if (position == 3) {
						Stat.onClickReadNightMode(ReadActivity.this);
						// Toggles day or night and, when entering night mode (lamp false), raises
						// a brightness below 50 to 70; for example a window at 0.3 becomes 0.7.
						// With auto brightness on, the override is then dropped again. Only the
						// tapped item and the menu's own colours are refreshed here.
						getReadSettingPreference().saveSwitchLamp(
								!getReadSettingPreference().getSwitchLamp());
						if (!getReadSettingPreference().getSwitchLamp()) {
							if (getBrightness() < 50) {
								setBrightness(70);
							}
						}
						if (rssp.getAutoReadLight()) {
							// 跟随系统亮度
							setBrightnessAuto();
						}
						tag.refreshUI();
						refreshMainReadMenu(
								readMenuView,
								!getReadSettingPreference().getSwitchLamp());
					}

					// 目录
					if (position == 4) {
						Stat.onClickReadBookDir(ReadActivity.this);
						FBReaderApp reader = (FBReaderApp) FBReaderApp
								.Instance();
						ShelfItemBook book;
						if (reader.Model != null && reader.Model.Book != null
								&& reader.Model.Book.File != null
								&& reader.Model.Book.File.getShelfBook() != null) {
							book = reader.Model.Book.File.getShelfBook();

							// Chapter-based books open the directory at the chapter being read; an
							// epub opens it with the TOC tree of the current view; any other book
							// opens nothing.
							if (reader.Model.Book instanceof M17kPlainTxtBook) {
								M17kPlainTxtBook zBook = (M17kPlainTxtBook) reader.Model.Book;
								Serializable readChapter = (Serializable) zBook.getReader().getReadingChapter();
								Intent intent = BookCategoryActivity
										.Instance(
												ReadActivity.this
														.getApplicationContext(),
												book, readChapter);
								startActivity(intent);
							} else if (reader.Model.Book instanceof MTxtBook) {
								MTxtBook zBook = (MTxtBook) reader.Model.Book;
								Serializable readChapter = (Serializable) zBook.getReader().getReadingChapter();
								Intent intent = BookCategoryActivity
										.Instance(
												ReadActivity.this
														.getApplicationContext(),
												book, readChapter);
								startActivity(intent);
							} else if (book.getBookType() == IShelfItem.BookType.Type_Epub) {
								FBView fbView = (FBView) ZLApplication
										.Instance().getCurrentView();
								final Intent intent2 = BookCategoryActivity
										.Instance(ReadActivity.this
												.getApplicationContext(), book,
												fbView.getReadingTOCTree());
								startActivity(intent2);
							}

						}
					}
					if (position == 5) {
						Stat.onClickReadlandscape(ReadActivity.this);
						rssp.saveOrientation();
					} else if (position == 6) {
						Stat.onClickReadProgress(ReadActivity.this);
						hidePopUpWindow();
						initPopupWindow("jump");
					} else if (position == 7) {
						Stat.onClickReadSet(ReadActivity.this);
						FBReaderApp reader = (FBReaderApp) FBReaderApp
								.Instance();
						// The settings screen gets the shelf book and, for online chapter books,
						// the book id as an extra, and is started for REQUEST_BOOK_INFO so
						// onPreferencesUpdate can repaint or reload on return.
						ShelfItemBook mBook = reader.Model.Book.File
								.getShelfBook();
						Intent intent = ReadSettingActivity.InstanceForBook(
								ReadActivity.this.getApplicationContext(),
								mBook);
						if (reader.Model != null
								&& reader.Model.Book instanceof M17kPlainTxtBook) {
							intent.putExtra("bookId",
									((M17kPlainTxtBook) reader.Model.Book)
											.getBookId());
						}
						startActivityForResult(intent, REQUEST_BOOK_INFO);

					}

				}
			};

			for (int i = 0; i < readMenuItemIds.length; i++) {
				View v = menuRootView.findViewById(readMenuItemIds[i]);
				new ReadMenuItem(ReadActivity.this, v, i, itemClickListener);
			}
			refreshMainReadMenu( menuView,
					!getReadSettingPreference().getSwitchLamp());

		} else if (dialogType.equals("fontstyle")) {
			boolean isNightMode = !getReadSettingPreference().getSwitchLamp();
			menuView = (ViewGroup) mLayoutInflater.inflate(
					isNightMode ? R.layout.read_menu_fontstyle_night_mode
							: R.layout.read_menu_fontstyle, null);
			final TextView txtFontTip = (TextView) menuView
					.findViewById(R.id.txt_font_tip);
			final ZLTextBaseStyle baseStyle = ZLTextStyleCollection.Instance()
					.getBaseStyle();
			// The label shows the base style's current font size and is read back from the style
			// collection after each button press, so it shows whatever size the collection holds
			// once the setting is saved.
			txtFontTip.setText("当前字号：" + baseStyle.getFontSize());
			FontSizeButton btnIncrease = (FontSizeButton) menuView
					.findViewById(R.id.txt_font_increase);
			FontSizeButton btnDecrease = (FontSizeButton) menuView
					.findViewById(R.id.txt_font_decrease);
			btnIncrease.setDoAction(new Runnable() {
				@Override
				public void run() {
					// The increase button passes 2 and the decrease button passes 1 to
					// saveReadFontSize.
					rssp.saveReadFontSize(2);
					final ZLTextStyleCollection collection = ZLTextStyleCollection
							.Instance();

					final ZLTextBaseStyle baseStyle = collection.getBaseStyle();
					txtFontTip.setText("当前字号：" + baseStyle.getFontSize());
				}
			});
			btnDecrease.setDoAction(new Runnable() {

				@Override
				public void run() {
					rssp.saveReadFontSize(1);
					ZLTextStyleCollection collection = ZLTextStyleCollection
							.Instance();
					final ZLTextBaseStyle baseStyle = collection.getBaseStyle();
					txtFontTip.setText("当前字号：" + baseStyle.getFontSize());
				}
			});
		} else if (dialogType.equals("brightness")) {
			boolean isNightMode = !getReadSettingPreference().getSwitchLamp();
			menuView = (ViewGroup) mLayoutInflater.inflate(
					isNightMode ? R.layout.read_menu_brightness_night_mode
							: R.layout.read_menu_brightness, null,
					true);
			final CheckBox cbUseSystemBrightnessSettings = (CheckBox) menuView
					.findViewById(R.id.read_use_system_default);

			final SeekBar sb = (SeekBar) menuView.findViewById(R.id.seekbar);
			// The checkbox mirrors the stored auto flag. Checking it drops the window override;
			// unchecking it restores the stored brightness level.
			cbUseSystemBrightnessSettings.setChecked(rssp.getAutoReadLight());
			cbUseSystemBrightnessSettings
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							rssp.saveAutoReadLight(isChecked);
							if (isChecked) {
								setBrightnessAuto();
							} else {
								setBrightness(getLibrary().ScreenBrightnessLevelOption
										.getValue());
							}
						}
					});
			// The slider is positioned before its listener is attached, so this initial
			// setProgress neither changes brightness nor unchecks auto.
			if (rssp.getAutoReadLight()) {
				setBrightnessAuto();
			} else {
				sb.setProgress(getLibrary().ScreenBrightnessLevelOption
						.getValue());
			}
			SeekBar.OnSeekBarChangeListener seekbarlistener = new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					// Moving the slider applies and stores the level, then unchecks auto; that
					// fires the checkbox listener, which saves auto as false and re-applies the
					// level just stored. For example, progress 40 gives screenBrightness 0.4 and a
					// stored level of 40.
					setBrightness(progress);
					cbUseSystemBrightnessSettings.setChecked(false);
				}
			};

			sb.setOnSeekBarChangeListener(seekbarlistener);

		} else if (dialogType.equals("style")) {
			boolean isNightMode = !getReadSettingPreference().getSwitchLamp();
			menuView = (ViewGroup) mLayoutInflater.inflate(
					isNightMode ? R.layout.read_menu_style_night_mode
							: R.layout.read_menu_style, null, true);

			final View rootView = menuView.findViewById(R.id.layout);

			final TextView btnRiceYellow = (TextView) menuView
					.findViewById(R.id.btn_riceyellow);
			// Each swatch's tag is the wallpaper asset it selects; a click saves that tag through
			// saveReadWallpaper, and updateImageView marks the swatch whose tag equals the stored
			// theme name.
			btnRiceYellow.setTag("wallpapers/book_page_bg.png");
			final TextView ivGreen = (TextView) menuView
					.findViewById(R.id.btn_green);
			ivGreen.setTag("wallpapers/book_page_bg3.png");
			final TextView ivClassic = (TextView) menuView
					.findViewById(R.id.btn_classic);
			ivClassic.setTag("wallpapers/book_page_bg1.png");
			final TextView ivDarkGreen = (TextView) menuView
					.findViewById(R.id.btn_drakgreen);
			ivDarkGreen.setTag("wallpapers/book_page_bg2.png");
			final TextView ivPink = (TextView) menuView
					.findViewById(R.id.btn_pink);
			ivPink.setTag("wallpapers/book_page_bg4.jpg");

			final TextView[] ctrlArray = { btnRiceYellow, ivGreen, ivClassic,
					ivDarkGreen, ivPink };
			updateImageView(ctrlArray);
			View.OnClickListener clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rssp.saveReadWallpaper((String) v.getTag());
					updateImageView(ctrlArray);
					rootView.setBackgroundColor(getResources().getColor(
							R.color.rv3_common_bg_color));
				}
			};
			ivDarkGreen.setOnClickListener(clickListener);
			ivClassic.setOnClickListener(clickListener);
			btnRiceYellow.setOnClickListener(clickListener);
			ivGreen.setOnClickListener(clickListener);
			ivPink.setOnClickListener(clickListener);
		} else if (dialogType.equals("jump")) {
			boolean isNightMode = !getReadSettingPreference().getSwitchLamp();
			menuView = (ViewGroup) mLayoutInflater.inflate(
					isNightMode ? R.layout.read_menu_night_mode_jump
							: R.layout.read_menu_jump, null, true);

			final SeekBar sb = (SeekBar) menuView.findViewById(R.id.seekbar);
			FBReaderApp reader = (FBReaderApp) FBReaderApp.Instance();
			if (reader.Model == null || reader.Model.Book == null
					|| reader.Model.Book.File == null
					|| reader.Model.Book.File.getShelfBook() == null) {
				return;
			}
			ShelfItemBook itembook = reader.Model.Book.File.getShelfBook();
			if (itembook.getBookType() == IShelfItem.BookType.Type_Txt) {
				// For local txt books the seek position maps to a percentage and then to a
				// chapter, and only when the drag ends. Progress changes during the drag do
				// nothing.
				SeekBar.OnSeekBarChangeListener seekbarlistener = new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						FBReaderApp reader = (FBReaderApp) FBReaderApp
								.Instance();
						if (reader.Model == null || reader.Model.Book == null
								|| reader.Model.Book.File == null
								|| !(reader.Model.Book.File instanceof ZLTxtFile)) {
							return;
						}
						MTxtBook zBook = (MTxtBook) reader.Model.Book;
						// Progress is scaled to 0 to 100 with integer division: if the bar's max
						// were 1000 and it stopped at 257, the chapter for 25 percent is opened.
						int progress = seekBar.getProgress() * 100
								/ seekBar.getMax();
						zBook.getReader().gotoChapter(
								zBook.getReader().getChapterByPercent(progress));
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

					}
				};

				sb.setOnSeekBarChangeListener(seekbarlistener);

				// The reverse mapping from the reader's percentage: at 40 percent and a max of
				// 1000 the bar is set to 400; integer division truncates any remainder.
				final int readPercent = ((MTxtBook) reader.Model.Book)
						.getReader().getReadPercent() * sb.getMax() / 100;
				sb.setProgress(readPercent);

				menuView.findViewById(R.id.btn_pre_chapter).setVisibility(
						View.VISIBLE);
				menuView.findViewById(R.id.btn_next_chapter).setVisibility(
						View.VISIBLE);
				menuView.findViewById(R.id.btn_pre_chapter)
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								FBReaderApp reader = (FBReaderApp) FBReaderApp
										.Instance();
								if (reader.Model != null
										&& reader.Model.Book instanceof MTxtBook) {
									final MTxtBook zBook = (MTxtBook) reader.Model.Book;
									// Moving is asked of the reader only when a previous chapter
									// exists; the callback runs after the chapter loads and moves
									// the bar to the new reading percentage. Errors while doing so
									// are only printed.
									if (zBook.getReader().hasPreviousChapter()) {
										zBook.getReader().gotoPreChapter(
												new UIInvalidedOnChapterLoaded() {
													@Override
													public void repaint() {
														try {
															int readPercent = zBook
																	.getReader()
																	.getReadPercent()
																	* sb.getMax()
																	/ 100;
															sb.setProgress(readPercent);
														} catch (Throwable t) {
															t.printStackTrace();
														}
													}
												});
									}
								}

							}
						});
				menuView.findViewById(R.id.btn_next_chapter)
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								FBReaderApp reader = (FBReaderApp) FBReaderApp
										.Instance();
								if (reader.Model != null
										&& reader.Model.Book instanceof MTxtBook
										&& reader.Model.Book instanceof MTxtBook) {
									final MTxtBook zBook = (MTxtBook) reader.Model.Book;
									if (zBook.getReader().hasNextChapter()) {
										zBook.getReader().gotoNextChapter(
												new UIInvalidedOnChapterLoaded() {
													@Override
													public void repaint() {
														try {
															int readPercent = zBook
																	.getReader()
																	.getReadPercent()
																	* sb.getMax()
																	/ 100;
															sb.setProgress(readPercent);
														} catch (Throwable t) {
															t.printStackTrace();
														}
													}
												});
									} else {
										ReadActivity.this.hidePopUpWindow();
										ReadActivity.this.finish();
									}
								}
							}
						});
			} else if (itembook.getBookType() == IShelfItem.BookType.Type_Epub) {

				// Epub progress works on TOC leaves, not percentages: the bar runs from 0 to leaf
				// count minus 1 and starts at 0 whatever the current position. A tree with leaves
				// A1, A2 and B gives max 2.
				final ZLTextView textView = reader.getTextView();
				textView.pagePosition(ZLView.PageIndex.current);
				FBReaderApp fbreader = (FBReaderApp) ZLApplication.Instance();
				final TOCTree root = fbreader.Model.TOCTree;
				final EpubDirectory epubDirData = new EpubDirectory(root, itembook);

				sb.setMax(epubDirData.count() - 1);
				sb.setProgress(0);

				sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Only user drags open a leaf. Programmatic setProgress from the buttons
						// reports fromUser false, which is why the buttons call openBookText
						// themselves.
						if (fromUser) {
							int page = progress;
							epubDirData.openBookText(page);
						}
					}
				});

				menuView.findViewById(R.id.btn_pre_chapter).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// SeekBar keeps progress within 0 and max, so pressing previous at
								// 0 reopens leaf 0; openBookText clamps as well.
								sb.setProgress(sb.getProgress() - 1);
								epubDirData.openBookText(sb.getProgress());
							}
						});
				menuView.findViewById(R.id.btn_next_chapter).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								sb.setProgress(sb.getProgress() + 1);
								epubDirData.openBookText(sb.getProgress());
							}
						});

			} else if (itembook.getBookType() == IShelfItem.BookType.Type_IxneRen) {
				// Same percentage scheme as the txt case, but the file must be a ZL17KPlainTxtFile
				// and the book an M17kPlainTxtBook.
				SeekBar.OnSeekBarChangeListener seekbarlistener = new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						FBReaderApp reader = (FBReaderApp) FBReaderApp
								.Instance();
						if (reader.Model == null || reader.Model.Book == null
								|| reader.Model.Book.File == null
								|| !(reader.Model.Book.File instanceof ZL17KPlainTxtFile)) {
							return;
						}
						M17kPlainTxtBook zBook = (M17kPlainTxtBook) reader.Model.Book;
						int progress = seekBar.getProgress() * 100
								/ seekBar.getMax();
						zBook.getReader().gotoChapter(
								zBook.getReader().getChapterByPercent(progress));
					}

					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

					}
				};

				sb.setOnSeekBarChangeListener(seekbarlistener);

				int readPercent = ((M17kPlainTxtBook) reader.Model.Book)
						.getReader().getReadPercent() * sb.getMax() / 100;
				sb.setProgress(readPercent);

				menuView.findViewById(R.id.btn_pre_chapter).setVisibility(
						View.VISIBLE);
				menuView.findViewById(R.id.btn_next_chapter).setVisibility(
						View.VISIBLE);
				menuView.findViewById(R.id.btn_pre_chapter)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								FBReaderApp reader = (FBReaderApp) FBReaderApp
										.Instance();

								// The previous button here accepts either chapter-book type and
								// casts to whichever one is loaded.
								if (reader.Model == null
										|| (!(reader.Model.Book instanceof M17kPlainTxtBook) && !(reader.Model.Book instanceof MTxtBook))) {
									return;
								}

								if (reader.Model.Book instanceof M17kPlainTxtBook) {
									final M17kPlainTxtBook zBook = (M17kPlainTxtBook) reader.Model.Book;
									if (zBook.getReader().hasPreviousChapter()) {
										zBook.getReader().gotoPreChapter(
												new UIInvalidedOnChapterLoaded() {
													@Override
													public void repaint() {
														try {
															int readPercent = zBook
																	.getReader()
																	.getReadPercent()
																	* sb.getMax()
																	/ 100;
															sb.setProgress(readPercent);
														} catch (Throwable t) {
															t.printStackTrace();
														}
													}
												});
									}
								} else {
									final MTxtBook zBook = (MTxtBook) reader.Model.Book;
									if (zBook.getReader().hasPreviousChapter()) {
										zBook.getReader().gotoPreChapter(
												new UIInvalidedOnChapterLoaded() {
													@Override
													public void repaint() {
														try {
															int readPercent = zBook
																	.getReader()
																	.getReadPercent()
																	* sb.getMax()
																	/ 100;
															sb.setProgress(readPercent);
														} catch (Throwable t) {
															t.printStackTrace();
														}
													}
												});
									}
								}
							}
						});
				menuView.findViewById(R.id.btn_next_chapter)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								FBReaderApp reader = (FBReaderApp) FBReaderApp
										.Instance();
								if (reader.Model != null
										&& reader.Model.Book instanceof M17kPlainTxtBook
										&& reader.Model.Book instanceof M17kPlainTxtBook) {
									final M17kPlainTxtBook zBook = (M17kPlainTxtBook) reader.Model.Book;
									if (zBook.getReader().hasNextChapter()) {
										zBook.getReader().gotoNextChapter(
												new UIInvalidedOnChapterLoaded() {
													@Override
													public void repaint() {
														try {
															int readPercent = zBook
																	.getReader()
																	.getReadPercent()
																	* sb.getMax()
																	/ 100;
															sb.setProgress(readPercent);
														} catch (Throwable t) {
															t.printStackTrace();
														}
													}
												});
									} else {
										ReadActivity.this.hidePopUpWindow();
									}
								}
							}
						});
			}
		}

		if (dialogType.equalsIgnoreCase("main")) {
			mReadMainMenu.setVisibility(View.VISIBLE);
		} else {
			mMenuType = dialogType;
			mMenuPopupWindow = new PopupWindow(menuView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// A background drawable lets the focusable popup close on an outside touch or the back
			// key; without one those events do not dismiss it.
			mMenuPopupWindow.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			mMenuPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mMenuPopupWindow.showAtLocation((View) findViewById(R.id.root_view),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			mMenuPopupWindow.update();
		}
	}

	// 下载该书的章节
	private void readerDown() {
		FBReaderApp reader = (FBReaderApp) FBReaderApp.Instance();
		ShelfItemBook book = null;
		if (reader.Model != null && reader.Model.Book != null
				&& reader.Model.Book.File != null
				&& reader.Model.Book.File.getShelfBook() != null) {
			book = reader.Model.Book.File.getShelfBook();
			if (mPopWindow != null && mPopWindow.isShowing()) {
				mPopWindow.dismiss();
			}
			hidePopUpWindow();
		}
		if (AndroidUtils.isOnline(getApplicationContext())) {
			new LoadData(book).execute("");
		} else {
			ToastUtil.showToast(this, "网络无连接，请稍后再试");
		}
	}

	/**
	 * Rebuilds the book's chapter directory in doWork (delete the cache, store the book info,
	 * fetch the directory again if none is cached and the device is online, then load volumes) and
	 * succeeds only with both a book and volumes. doSuccess then either downloads free chapters or
	 * opens the pay screen.
	 */
	class LoadData extends DoWorkTask {

		List<Volume> volumes;
		ShelfItemBook mBook;

		public LoadData(ShelfItemBook book) {
			super(ReadActivity.this, "正在加载..");
			mBook = book;
		}

		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			GlobalApp.getInstance().getDirectoryCacheManager().deleteCacheDir(mBook.getBookId());
			GlobalApp.getInstance().getBookInfoManager().InsertOrUpdateBookInfo(mBook);
			if (!GlobalApp.getInstance().getDirectoryCacheManager()
					.ifVolumesDirectoryExist(mBook.getBookId())) {
				if (AndroidUtils.isOnline(ReadActivity.this)) {
					try {
						GlobalApp.getInstance().getDirectoryCacheManager().updateDirectoryById(mBook.getBookId());
					} catch (ErrorMsgException e) {
						e.printStackTrace();
					}
				}
			}
			try {
				volumes = GlobalApp.getInstance().getDirectoryCacheManager().loadDirectoryInVolumes(mBook.getBookId());
			} catch (LocalDirectoryNotFoundException e) {
				e.printStackTrace();
			}
			// Success needs mBook and a loaded directory. A failed directory fetch is printed.
			return mBook != null && volumes != null;
		}

		@Override
		protected void doSuccess() {
			mVolumes = volumes;
			FBReaderApp reader = (FBReaderApp) FBReaderApp.Instance();
			List<Chapter> mChapters = getAllChapters(mVolumes);
			// The pay screen opens only for a logged-in, non-monthly account, online, on a book
			// with at least one paid chapter; it starts at the first paid chapter from the current
			// one. Every other case queues the free chapters. The cast assumes the loaded book is
			// an online chapter book.
			if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
				if (!isFreeBook(mChapters)) {
					Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
					if (account.isMonthly()
							|| !AndroidUtils.isOnline(getApplicationContext())) {
						downFreeChapter(mChapters, mBook);
					} else {
						Chapter readChapter = ((M17kPlainTxtBook) reader.Model.Book).getReader().getReadingChapter();
						Chapter feeBookFirstChapter = getFeeBookFirstChapter(mChapters, readChapter);
						startActivity(PaySelectedActivity.InstanceForNewGroup(
								ReadActivity.this, mBook.getBookId(),
								mBook.getName(), mBook.getCover(),
								feeBookFirstChapter));
					}
				} else {
					downFreeChapter(mChapters, mBook);
				}
			} else {
				downFreeChapter(mChapters, mBook);
			}
		}

		@Override
		protected void doFailed(String tipMsg) {
			// The title view is set to a failure text only when online, so offline failures show
			// just the toast.
			Toast.makeText(ReadActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
			if (AndroidUtils.isOnline(getApplicationContext())) {
				final TextView view = (TextView) ReadActivity.this
						.findViewById(R.id.txt_title);
				view.setText("加载失败");
			}
		}
	}

	/**
	 * Flattens in volume order, then chapter order within each volume; later index lookups depend
	 * on this order matching the reading order.
	 */
	private List<Chapter> getAllChapters(List<Volume> volumes){
		List<Chapter> mChapters = new ArrayList<Chapter>();
		for(Volume volume : volumes){
			for(Chapter chapter : volume.getChapterList()){
				mChapters.add(chapter);
			}
		}
		return mChapters;
	}
	/**
	 * Returns true for an empty list, since no chapter is paid.
	 */
	private boolean isFreeBook(List<Chapter> mChapters){
		Boolean isFree = true;
		for(Chapter c : mChapters){
			if(!c.isFree()){
				isFree = false;
				break;
			}
		}
		return isFree;
	}
	/**
	 * Keeps the free chapters in order; with no shelf book or no free chapter it only shows a
	 * toast.
	 */
	public void downFreeChapter(List<Chapter> chapter,ShelfItemBook shelfbook){
		List<Chapter> freeChapters = new ArrayList<Chapter>();
		for(Chapter c : chapter){
			if(c.isFree()){
				freeChapters.add(c);
			}
		}
		if (shelfbook == null || freeChapters.size() == 0) {
			ToastUtil.showToast(this, "没有免费章节");
		} else {
			downloadSectionChapters(shelfbook,freeChapters);
		}
	}
	/**
	 * Scans forward from the current chapter's position, found with List.indexOf and so with
	 * Chapter.equals, and returns the first paid chapter, or null if every remaining chapter is
	 * free. For [free, free, paid] read from position 0 it returns the chapter at position 2.
	 */
	private Chapter getFeeBookFirstChapter(List<Chapter> mChapters,Chapter readerChapter){
		Chapter feeChapter = null;
		int currentIndex = mChapters.indexOf(readerChapter);
		for(int i = currentIndex; i< mChapters.size(); i++){
			if(!mChapters.get(i).isFree()){
				feeChapter = mChapters.get(i);
				break;
			}
		}
		return feeChapter;
	}
	private void downloadSectionChapters(
			final ShelfItemBook mShelfBook, final List<Chapter> chapters) {
		// 先加入书架，再下载所选章节
		addNewBookTask task = new addNewBookTask(this, mShelfBook, new addNewBookTask.doAddActionCallBack() {
					@Override
					public void doAddOk(List<ShelfItemBook> addbooks) {
						ChapterDownloadManager downloadManager = GlobalApp
								.getInstance().getChapterDownloadManager();
						boolean hasChapterNeedDownload = false;
						for (Chapter c : chapters) {
							c.setBookId(mShelfBook.getBookId());
							// One chapter not yet on disk is enough to queue the whole list;
							// chapters already downloaded are still passed to the download task.
							if (!Chapter.hasDownload(mShelfBook.getBookId(), c.getVolumeId(), c.getId())) {
								hasChapterNeedDownload = true;
							}
						}
						if (downloadManager.checkBookIsDownloadingById(mShelfBook.getBookId())) {
							ToastUtil.showToast(ReadActivity.this, "正在下载");
						} else if (!hasChapterNeedDownload) {
							ToastUtil.showToast(ReadActivity.this, "后续无章节可进行下载");
						} else {
							if (mShelfBook != null) {
								BfdUtil.mBfdDownloadbook(ReadActivity.this, mShelfBook.getBookId());
							}
							ToastUtil.showToast(ReadActivity.this, "开始下载");
							ChapterDownloadManager.DownloadTask task = new ChapterDownloadManager.DownloadTask(mShelfBook.getBookId(), mShelfBook.getName(), chapters);
							downloadManager.addDownloadTask(task);
							Message msg1 = Message.obtain();
							msg1.what = 515;
							MessageCenter.broadcast(msg1);
						}
					}

					@Override
					public void doAddError(String errMsg) {
						ToastUtil.showToast(ReadActivity.this, errMsg);
					}
				}, true);
		task.execute("");
	}

	/**
	 * Page 1 goes to the start of the book; other pages go through gotoPage. The widget is then
	 * reset and repainted so the new position is drawn.
	 */
	private void gotoPage(int page) {
		final FBReaderApp reader = (FBReaderApp) FBReaderApp.Instance();
		final ZLTextView view = reader.getTextView();
		if (page == 1) {
			view.gotoHome();
		} else {
			view.gotoPage(page);
		}
		reader.getViewWidget().reset();
		reader.getViewWidget().repaint();
	}

	private void updateImageView(View[] ctrlView) {
		String readStyleSettings = rssp.getReadThemeName();
		for (View iv : ctrlView) {
			// Only the swatch whose tag equals the stored theme name ends up selected; all the
			// others are deselected.
			iv.setSelected(readStyleSettings.equals(iv.getTag()));
		}
	}

	/**
	 * Empty while no sub-panel is open; set by initPopupWindow and reset by hidePopUpWindow.
	 */
	private String mMenuType = "";
	/**
	 * Replaced with the volumes of the last successful LoadData.
	 */
	private List<Volume> mVolumes = new ArrayList<Volume>();
	private PopupWindow mMenuPopupWindow;
	private PopupWindow mPopWindow;
	/**
	 * Holds the add-to-shelf dialog from doCloseReading, so a second close request can dismiss the
	 * first dialog before showing another.
	 */
	private Dialog dialog;
	private Dialog mDialog;
	/**
	 * True while either the main overlay is visible or a sub-panel popup is showing.
	 */
	public boolean isShowingPopupWindow() {
		return mReadMainMenu != null && mReadMainMenu.getVisibility() == View.VISIBLE
				|| mMenuPopupWindow != null && mMenuPopupWindow.isShowing();
	}

	/**
	 * Closes only one layer per call: a showing popup first, otherwise the main overlay. The popup
	 * reference is dropped after dismissal, so each sub-panel open makes a fresh window.
	 */
	public void hidePopUpWindow() {
		if (mMenuPopupWindow != null && mMenuPopupWindow.isShowing()) {
			mMenuPopupWindow.dismiss();
			mMenuPopupWindow = null;
		} else {
			if (mReadMainMenu != null) {
				mReadMainMenu.setVisibility(View.GONE);
			}
		}
		mMenuType = "";
	}

	public void showPopUpWindow() {
		initPopupWindow("main");
	}

	/**
	 * Clamps to 1 to 100 before applying, so 0 becomes 1 percent (0.01) rather than turning the
	 * screen off, and 150 becomes 100. The clamped value is also stored as the library's
	 * brightness level.
	 */
	private void setBrightness(int percent) {
		if (percent < 1) {
			percent = 1;
		} else if (percent > 100) {
			percent = 100;
		}
		final WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.screenBrightness = percent / 100.0f;
		getWindow().setAttributes(attrs);
		getLibrary().ScreenBrightnessLevelOption.setValue(percent);
	}

	/**
	 * Converts the window override back to a percentage; the no-override value -1.0 gives -100,
	 * which is reported as 0.
	 */
	private int getBrightness() {
		int level = (int) (100 * getWindow().getAttributes().screenBrightness);
		if (level < 0) {
			level = 0;
		}
		return level;

	}

	private static ZLAndroidLibrary getLibrary() {
		return (ZLAndroidLibrary) ZLAndroidLibrary.Instance();
	}

	/**
	 * -1.0 removes the window override so the system brightness applies; the stored level is left
	 * unchanged for later manual use.
	 */
	private void setBrightnessAuto() {
		final WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.screenBrightness = -1.0f;
		getWindow().setAttributes(attrs);
	}

	/**
	 * The chapter preloader is always released. Without a shelf book, or when the book is already
	 * on the shelf, the window closes at once; otherwise a dialog offers to add it, and both
	 * answers close the window (adding waits for the add task). A database error counts as not on
	 * the shelf, so the dialog appears.
	 */
	private void doCloseReading() {
		FBReaderApp fbReader = (FBReaderApp) FBReaderApp.Instance();
		if (fbReader.Model == null || fbReader.Model.Book == null
				|| fbReader.Model.Book.File == null
				|| fbReader.Model.Book.File.getShelfBook() == null) {
			FBReaderApp.Instance().closeWindow();
			ChapterReadingPreloader.deleteInstance();
			return;
		} else {
			ChapterReadingPreloader.deleteInstance();

			final ShelfItemBook itemBook = fbReader.Model.Book.File.getShelfBook();
			boolean isExist = false;
			
			try {
				isExist = GlobalApp.getInstance().getDataHelper()
						.getShelfBookDao().idExists(itemBook.getBookId());
			} catch (Exception e) {
				isExist = false;
			}
			if (isExist) {
				FBReaderApp.Instance().closeWindow();
				return;
			}
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = DialogUtil.createContextDialog(this,
					R.layout.rv3_read_add_shelf_dialog_layout, 0,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							addNewBookTask.doAddActionCallBack cb = new addNewBookTask.doAddActionCallBack() {
								@Override
								public void doAddOk(List<ShelfItemBook> addbooks) {
									// After a successful add, two broadcasts bracket the close:
									// the book id goes out first, and the shelf book itself after
									// the window has been asked to close.
									Message msg1 = Message.obtain(null,
											770,
											itemBook.getBookId());
									MessageCenter.broadcast(msg1);
									FBReaderApp.Instance().closeWindow();
									Message msg = Message.obtain();
									msg.what = 4097;
									msg.obj = itemBook;
									MessageCenter.broadcast(msg);
								}

								@Override
								public void doAddError(String errMsg) {
									FBReaderApp.Instance().closeWindow();
								}
							};
							new addNewBookTask(ReadActivity.this, itemBook, cb)
									.execute("");
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							FBReaderApp.Instance().closeWindow();
						}
					});
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
	}

	/**
	 * Back goes through the same close flow as the menu's back button, including the add-to-shelf
	 * prompt.
	 */
	@Override
	public void onBackPressed() {
		doCloseReading();
	}

	/**
	 * Chapter books get a placeholder chapter whose id is the bookmark tag, marked subscribed with
	 * price "0" and an empty name; fileFromIntent and DoReadAyncTask therefore treat it as
	 * readable. The bookmark becomes the start position in every case, and browseBook is not set.
	 * NEW_TASK is needed when ctx is not an activity.
	 */
	public static Intent InstanceForBookmark(Context ctx, ShelfItemBook book,
			Bookmark mark) {
		Intent intent = new Intent(ctx, ReadActivity.class);
		IxnerenBookReadStartData startData = new IxnerenBookReadStartData();
		// Any book type other than the three handled leaves the source type at the start data's
		// default.
		if (book.getBookType() == IShelfItem.BookType.Type_IxneRen) {
			Chapter chapter = new Chapter();
			chapter.setChapterSubStatu("true");
			chapter.setChapterPrice("0");
			chapter.setId(mark.getTag());
			chapter.setName("");
			startData.setChapter(chapter);
			startData.setSourceType(SOURCE_TYPE.ST_BOOKINTRODUCTION);
		} else if (book.getBookType() == IShelfItem.BookType.Type_Epub) {
			startData.setSourceType(SOURCE_TYPE.ST_LOCALFILE);
		} else if (book.getBookType() == IShelfItem.BookType.Type_Txt) {
			startData.setSourceType(SOURCE_TYPE.ST_LOCALFILE_TXT);
			Chapter chapter = new Chapter();
			chapter.setChapterSubStatu("true");
			chapter.setChapterPrice("0");
			chapter.setId(mark.getTag());
			chapter.setName("");
			startData.setChapter(chapter);
		}
		startData.setStartPosition(mark);
		startData.setShelfBook(book);
		intent.putExtra(mBookStartReadDataKey, startData);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	/**
	 * No chapter and no start position, so fileFromIntent keeps the stored reading position; the
	 * online type takes the chapter-file branch and epub opens the shelf book id as a path.
	 */
	public static Intent InstanceForShelf(Context ctx, ShelfItemBook book) {
		browseBook = book;
		Intent intent = new Intent(ctx, ReadActivity.class);
		IxnerenBookReadStartData startData = new IxnerenBookReadStartData();
		if (book.getBookType() == IShelfItem.BookType.Type_IxneRen) {
			startData.setChapter(null);
			startData.setSourceType(SOURCE_TYPE.ST_BOOKINTRODUCTION);
		} else if (book.getBookType() == IShelfItem.BookType.Type_Epub) {
			startData.setSourceType(SOURCE_TYPE.ST_LOCALFILE);
		} else if (book.getBookType() == IShelfItem.BookType.Type_Txt) {
			startData.setChapter(null);
			startData.setSourceType(SOURCE_TYPE.ST_LOCALFILE_TXT);
		}
		startData.setShelfBook(book);
		intent.putExtra(mBookStartReadDataKey, startData);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	/**
	 * Returns null for any type other than IxneRen and Txt (an epub, for example), so callers get
	 * no intent for those. The directory source types make fileFromIntent open the given chapter
	 * instead of the stored position.
	 */
	public static Intent InstanceForDirectory(Context ctx, ShelfItemBook book, Chapter chapter) {
		Intent intent = null;
		browseBook = book;
		
		if (book.getBookType() == IShelfItem.BookType.Type_IxneRen) {
			intent = new Intent(ctx, ReadActivity.class);
			IxnerenBookReadStartData startData = new IxnerenBookReadStartData();
			startData.setChapter(chapter);
			startData.setSourceType(SOURCE_TYPE.ST_BOOKDIRECTORY);
			startData.setShelfBook(book);
			intent.putExtra(mBookStartReadDataKey, startData);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} else if (book.getBookType() == IShelfItem.BookType.Type_Txt) {
			intent = new Intent(ctx, ReadActivity.class);
			IxnerenBookReadStartData startData = new IxnerenBookReadStartData();
			startData.setChapter(chapter);
			startData.setSourceType(SOURCE_TYPE.ST_LOCALFILE_TXT_DIRECTORY);
			startData.setShelfBook(book);
			intent.putExtra(mBookStartReadDataKey, startData);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		return intent;
	}

	/**
	 * Extras key for the IxnerenBookReadStartData in every intent the Instance methods build.
	 * fileFromIntent and onNewIntent look for it.
	 */
	private static final String mBookStartReadDataKey = "StartReadDataKey";

	/**
	 * Both arguments are ignored; the call dismisses mDialog through dismissDialog and shows
	 * nothing itself.
	 */
	public void showPayDialog(String payUrl,String title) {
			dismissDialog();
	}
	public void dismissDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * Adds a bookmark at the current position in the background behind a cancellable loading
	 * dialog. Cancelling only suppresses the repaint and toast; the bookmark is still saved and
	 * appended to the model's list.
	 */
	private class AddMarkTask extends AsyncTask<String, String, Boolean> {

		private DialogUtil.LoadingDialog mProgressDialog = null;

		private boolean isCanceled = false;

		private Bookmark mNewMark = null;

		@Override
		protected Boolean doInBackground(String... params) {
			mNewMark = doAddBookMark();
			return mNewMark != null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The new mark is added to the model's in-memory list on the UI thread, after the
			// background save, so the page can draw it on repaint.
			if (mNewMark != null) {
				final List<Bookmark> allmarks = ((FBReaderApp) FBReaderApp.Instance()).Model
						.getAllBookmarks();
				if (allmarks != null) {
					allmarks.add(mNewMark);
				}
			}
			try {
				mProgressDialog.cancel();
			} catch (Exception e) {
			}

			if (!isCanceled) {
				getZLWidget().repaint();
				ToastUtil.showToast(ReadActivity.this,
						result.booleanValue() ? "书签添加成功！" : "添加失败！");
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = DialogUtil
					.getLoadingDialog(ReadActivity.this);
			mProgressDialog.setMessage("正在添加书签...");
			mProgressDialog.setCanceledOnTouchOutside(false);

			mProgressDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							isCanceled = true;
						}
					});

			mProgressDialog.setCancelable(true);
			mProgressDialog.show();
		}

	}

	/**
	 * Deletes every bookmark on the current page from the database and from the model's list. It
	 * always returns true, so unless cancelled the success toast is shown.
	 */
	private class DeleteBookMarkTask extends AsyncTask<String, String, Boolean> {

		private boolean isCanceled = false;

		private DialogUtil.LoadingDialog mProgressDialog = null;

		@Override
		protected Boolean doInBackground(String... params) {
			final List<Bookmark> bookmarks = ZLApplication.Instance()
					.getCurrentView().getBookmarksInCurPage();
			for (Bookmark bm : bookmarks) {
				SQLiteBooksDatabase.Instance().deleteBookmark(bm);
			}
			final List<Bookmark> allmarks = ((FBReaderApp) FBReaderApp.Instance()).Model
					.getAllBookmarks();
			if (allmarks != null) {
				allmarks.removeAll(bookmarks);
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			try {
				mProgressDialog.cancel();
			} catch (Exception e) {
			}
			if (!isCanceled) {
				getZLWidget().repaint();
				ToastUtil.showToast(ReadActivity.this,
						result.booleanValue() ? "书签删除成功！" : "删除失败！");
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = DialogUtil.getLoadingDialog(ReadActivity.this);
			mProgressDialog.setMessage("正在删除书签...");
			mProgressDialog.setCanceledOnTouchOutside(false);

			mProgressDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							isCanceled = true;
						}
					});
			mProgressDialog.setCancelable(true);
			mProgressDialog.show();
		}
	}

	/**
	 * The header flag shown during a pull reflects whether the current page has a bookmark.
	 */
	private void refreshHeadView() {
		final List<Bookmark> bookmarks = ZLApplication.Instance()
				.getCurrentView().getBookmarksInCurPage();
		if (bookmarks == null || bookmarks.isEmpty()) {
			hideBookmarkFlag();
		} else {
			showBookmarkFlag();
		}
	}

	private ImageView mHeadView;

	private View mReadMainMenu;

	private ZLAndroidWidget mReadView;

	private ReadPullScrollView mScrollView;

	private NoNetWorkTipView mNoNetTipView;

	/**
	 * A completed pull gesture toggles the bookmark synchronously on the UI thread: it adds one
	 * when the page has none, otherwise removes all of the page's bookmarks. The header flag and
	 * the page are then refreshed.
	 */
	@Override
	public void onTurn() {
		// 添加书签或者删除书签
		final List<Bookmark> bookmarks = ZLApplication.Instance()
				.getCurrentView().getBookmarksInCurPage();
		if (bookmarks == null || bookmarks.isEmpty()) {
			final List<Bookmark> allmarks = ((FBReaderApp) FBReaderApp.Instance()).Model
					.getAllBookmarks();
			Bookmark bm = doAddBookMark();
			if (bm != null) {
				allmarks.add(bm);
				ToastUtil.showToast(this, "书签添加成功");
			} else {
				ToastUtil.showToast(this, "添加失败！");
			}
		} else {
			for (Bookmark bm : bookmarks) {
				SQLiteBooksDatabase.Instance().deleteBookmark(bm);
			}
			final List<Bookmark> allmarks = ((FBReaderApp) FBReaderApp.Instance()).Model
					.getAllBookmarks();
			if (allmarks != null) {
				allmarks.removeAll(bookmarks);
			}
			ToastUtil.showToast(this, "书签删除成功");
		}

		refreshHeadView();
		getZLWidget().repaint();
	}

	/**
	 * Callback passed to DoReadAyncTask and to the reader's chapter moves; it is run once the
	 * chapter is cleared to read or has loaded, to open or redraw it.
	 */
	public interface UIInvalidedOnChapterLoaded {
		void repaint();
	}

	/**
	 * Decides in the background whether the chapter may be read. It can be read if it is free or
	 * subscribed, or, when online, if the account is monthly and not expired, or if an auto-pay
	 * purchase of this one chapter succeeds. Offline non-free chapters set mNetError. A null
	 * chapter is treated as not free.
	 */
	private class DoReadAyncTask extends AsyncTask<String, String, Boolean> {
		private DialogUtil.LoadingDialog pd = null;
		private String errMsg = null;
		private boolean mNetError = false;
		private String mBookId;
		private Chapter mChapter;
		private String mTitle;
		private UIInvalidedOnChapterLoaded mCb;
		private boolean isFree;

		DoReadAyncTask(String bookId, Chapter chapter,
				String title, UIInvalidedOnChapterLoaded cb) {
			mBookId = bookId;
			mChapter = chapter;
			mCb = cb;
			mTitle = title;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			isFree = false;
			if (mChapter != null
					&& (mChapter.isFree() || mChapter.getChapterSubStatu())) {
				isFree = true;
			}
			if (!isFree) {
				if (!AndroidUtils.isOnline(getApplicationContext())) {
					mNetError = true;
					errMsg = "无法连接服务器,稍后重试!";
				} else {
					Account account = null;
					account = GlobalApp.getInstance().getAccountUtil().getAccount();
					// Monthly access counts only while the expiry is later than the system time
					// from ExpiredDateUtil; an equal value counts as expired.
					if (account !=null && account.isMonthly() 
							&& account.getExpiredDate()>ExpiredDateUtil.getSystemTime(FBReaderApp.Instance().getAppContext())) {
						isFree = true;
					}else{
						isFree = false;
					}
						
					ShelfItemBook book = null;
					try {
						book = GlobalApp.getInstance()
								.getDataHelper().getShelfBookDao()
								.queryForId(mBookId);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// 自动购买需要明确的章节
					if (book != null && book.isAutoPay() && mChapter != null) {
						List<String> cids = new ArrayList<String>();
						cids.add(mChapter.getId());
						try {
							List<String> result = new ContentService(
									GlobalApp.getInstance()).payChapters(
									book.getBookId(), cids);
							if (result != null && result.contains(mChapter.getId())) {
								isFree = true;
							}
						} catch (NetErrorException e) {
							mNetError = true;
							errMsg = "无法连接服务器,稍后重试!";
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			return isFree;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
			} catch (Exception e) {
			}
			// The loading dialog is dismissed first, with errors ignored. A readable chapter runs
			// the callback; a network error shows the no-network tip on the current page;
			// otherwise chapter books are sent to chapter payment if logged in, or to login.
			if (result) {
				Log.d("RUN","repaint11...");
				mCb.repaint();
			} else {
				Log.d("RUN","repaint222...");
				if (mNetError) {
					FBView fbView = (FBView) ZLApplication.Instance()
							.getCurrentView();
					Chapter chapter = new Chapter();
					chapter.setBookId(mBookId);
					chapter.setName(mTitle);
					fbView.initNoNetTip(mBookId, mChapter);
				} else {
					BookModel model = ((FBReaderApp) FBReaderApp.Instance()).Model;
					if (model != null && model.Book != null
							&& model.Book instanceof IChapterReadBook) {
						BasicChapterReader txtReader = ((IChapterReadBook) model.Book)
								.getReader();
						// A chapter with no name gets the title; a null chapter is replaced by the
						// reader's current chapter so the pay screen has something to show.
						if (mChapter != null && mChapter.getName() == null) {
							mChapter.setName(mTitle);
						}
						if(mChapter==null){
							mChapter = txtReader.getReadingChapter();
						}						
						
						// The FBReaderApp's context is cast to ReadActivity to start the pay
						// screen.
						ReadActivity activity = (ReadActivity) FBReaderApp
								.Instance().getAppContext();

						if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
							activity.startActivity(ChapterPayActivity
									.InstanceForNewGroup(activity,
											model.Book.File.getShelfBook(),
											mChapter));
							ReadActivity.this
									.overridePendingTransition(
											R.anim.anim_out_to_right_translate,
											R.anim.anim_out_to_left_translate);
						} else {
							startActivity(UserLoginActivity
									.Instance(getApplicationContext()));
							ReadActivity.this
									.overridePendingTransition(
											R.anim.anim_out_to_right_translate,
											R.anim.anim_out_to_left_translate);
						}
					}
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = DialogUtil
					.getLoadingDialog(ReadActivity.this);
			pd.setCancelable(true);
			pd.show();
		}
	}

	/**
	 * During a pull the page stops drawing its own bookmark and the header flag shows the page's
	 * bookmark state instead; onScrollEnd reverses both.
	 */
	@Override
	public void onScrollStart() {
		((FBView) ZLApplication.Instance().getCurrentView()).setForceHideBookMark(true);
		getZLWidget().repaint();
		refreshHeadView();
	}

	@Override
	public void onScrollEnd() {
		// 恢复书签
		((FBView) ZLApplication.Instance().getCurrentView()).setForceHideBookMark(false);
		getZLWidget().repaint();
		hideBookmarkFlag();
	}
	
	/**
	 * Flattens an epub TOC into its leaf entries in depth-first order, so an int position (the
	 * progress slider's value) maps to one entry. Root A with children A1 and A2, then leaf B,
	 * gives A1, A2, B. A root with no children is its own single entry.
	 */
	public static class EpubDirectory {

		private List<TOCTree> myItems = new ArrayList<TOCTree>();
		private ZLTree<?> myTree;
		private ShelfItemBook mShelfBook;

		public EpubDirectory(TOCTree tree,ShelfItemBook itemBook) {
			myTree = tree;
			myItems = new ArrayList<TOCTree>();
			mShelfBook = itemBook;
			getTreeItem(myTree);
		}

		public int count() {
			return myItems.size();
		}

		// 只收集目录树的叶子节点
		private void getTreeItem(ZLTree<?> tree) {
			if (tree.hasChildren()) {
				for (ZLTree<?> subtree : tree.subTrees()) {
					getTreeItem(subtree);
				}
			} else {
				myItems.add((TOCTree) tree);
			}
		}

		public List<Volume> getVolumens() {
			List<Volume> vs = new ArrayList<Volume>();
			Volume v = new Volume();
			v.setName(mShelfBook.getName());
			v.setTreeChapterList(myItems);
			vs.add(v);
			return vs;
		}

		/**
		 * Clamps the position into range (-1 becomes 0, and 5 with three items becomes 2), ignores
		 * an empty list, and moves the book text view to the start of the entry's paragraph.
		 * Entries without a reference are skipped silently.
		 */
		protected void openBookText(int position) {
			if (myItems.isEmpty()) {
				return;
			}
			if (position < 0) {
				position = 0;
			} else if (position >= myItems.size()) {
				position = myItems.size() - 1;
			}
			final TOCTree tree = myItems.get(position);
			final TOCTree.Reference reference = tree.getReference();
			if (reference != null) {
				final FBReaderApp fbreader = (FBReaderApp) ZLApplication
						.Instance();
				fbreader.BookTextView.gotoPosition(reference.ParagraphIndex, 0,
						0);
				fbreader.showBookTextView();
			}
		}

		public List<TOCTree> getItems() {
			return myItems;
		}

		/**
		 * Compares with the shelf book's equals to check the cached entries still belong to the
		 * given book.
		 */
		public boolean isValided(ShelfItemBook book) {
			return this.mShelfBook.equals(book);
		}

		/**
		 * Reuses the existing list: it is cleared and refilled from the new root, so lists handed
		 * out earlier by getItems see the new entries.
		 */
		public void setBookData(TOCTree root, ShelfItemBook itembook) {
			myTree = root;
			myItems.clear();
			mShelfBook = itembook;
			getTreeItem(myTree);
		}

	}

	/**
	 * The MessageCenter observer is removed before the rest of the teardown. After super, the
	 * browse history is saved when a widget exists, and the widget is closed 150 ms later on this
	 * thread's looper. The chapter reader is then destroyed, with any exception ignored.
	 */
	@Override
	protected void onDestroy() {
		// 移除消息订阅处理
		MessageCenter.removeObserver(mHandler);

		super.onDestroy();
		final ZLAndroidWidget zLWidget = getZLWidget();
		if (zLWidget != null) {
			if (browseBook != null) {
				BrowseHistoryUtils.getInstance().saveList(browseBook);
			}
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					zLWidget.close();
				}
			}, 150);

		}

		try {
			BookModel model = ((FBReaderApp) FBReaderApp.Instance()).Model;
			if (model != null && model.Book != null
					&& model.Book instanceof IChapterReadBook) {
				BasicChapterReader txtReader = ((IChapterReadBook) model.Book)
						.getReader();
				if (txtReader != null) {
					txtReader.onDestroy();
				}
			}
		} catch (Exception e) {
		}
	}
}
