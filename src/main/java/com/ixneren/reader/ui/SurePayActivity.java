/*
 * Confirms and performs payment for a chosen range of a book's chapters, then queues the book's
 * free chapters for download. onCreate reads the book and range from the intent, checks whether
 * the book is on the shelf and refreshes the account, while LoadData (run from onResume) loads the
 * chapter directory and fills the view. The pay button checks network, login and balance, then
 * DoPayChapterAction pays for the non-free chapters in the range. On success, those chapters
 * become free in the shared mVolumes and are downloaded with the rest through
 * downloadSectionChapters. The auto-buy checkbox saves the shelf record through RefreshDatabase,
 * and mShowToastOnCheckChanged keeps programmatic checkbox changes from showing a toast.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.ToastUtil;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.ui.widget.LoadNetDataFailedView;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.reader.ui.widget.addNewBookTask;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.content.ChapterDownloadManager;
import com.ixneren.readerapi.db.DataHelper;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.LocalDirectoryNotFoundException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.json.JSONException;

public class SurePayActivity extends GroupActivity implements View.OnClickListener {

	private TextView returnBtn, bookName, buyDetail, chapterPrice;

	private TextView nickName, banlance;

	private String mBookId;

	private String mBookName;

	private String mCover;

	private Chapter startChapter;

	private Chapter lastChapter;

	private Account account;

	private NoNetWorkTipView mNoNetTipView;

	private LoadNetDataFailedView mLoadDataFailedView;

	private ScrollView mContentScrollView;// 内容

	private ShelfItemBook mShelfBook;

	/**
	 * Registered with MessageCenter in onCreate and removed in onDestroy, so it receives
	 * broadcasts only while the activity exists, including the 4124 message that LoadAccountData
	 * sends itself.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(android.os.Message msg) {
			// 4124: account info updated, 4125: refresh account data
			if (msg.what == 4124) {
				Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
				if (account != null) {
					banlance.setText("账户余额：" + account.getBlance() + "K币");
					nickName.setText("用户昵称：" + account.getNickName());
				}
			} else if (msg.what == 4125) {
				new LoadAccountData().execute("");
			}
		};

	};

	private CheckBox autoBuy;

	/**
	 * The extra keys here must match those read in onCreate, and both chapters travel as
	 * Serializable extras.
	 */
	public static Intent InstanceForGroup(Context ctx, String mBookId,
			String mBookName, String cover, Chapter startChapter,
			Chapter lastChapter, long groupId) {
		Intent intent = GroupActivity.startForCroup(ctx, groupId,
				SurePayActivity.class);
		intent.putExtra("mBookId", mBookId);
		intent.putExtra("mBookName", mBookName);
		intent.putExtra("mCover", cover);
		intent.putExtra("startChapter", startChapter);
		intent.putExtra("lastChapter", lastChapter);
		return intent;
	}

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_surepay_any_chapter_layout);
		mBookId = getIntent().getStringExtra("mBookId");
		mBookName = getIntent().getStringExtra("mBookName");
		mCover = getIntent().getStringExtra("mCover");
		startChapter = (Chapter) getIntent().getSerializableExtra(
				"startChapter");
		lastChapter = (Chapter) getIntent().getSerializableExtra("lastChapter");

		// If the query throws, isExist stays false and the screen treats the book as not on the
		// shelf.
		try {
			isExist = GlobalApp.getInstance().getDataHelper()
					.getShelfBookDao().idExists(mBookId);
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		mContentScrollView = (ScrollView) findViewById(R.id.m_sure_pay_content_scroll);
		mLoadDataFailedView = (LoadNetDataFailedView) findViewById(R.id.v_load_failed_tipview);
		mLoadDataFailedView
				.setListener(new LoadNetDataFailedView.ISetTitle() {
					@Override
					public void setTilte(String title) {
						TextView txtTitle = (TextView) findViewById(R.id.txt_title);
						txtTitle.setText(title);
					}

					@Override
					public void gotoBookStore() {
						startActivity(BookStoreActivity
								.Instance(getApplicationContext()));
						finish();
					}
				});

		mNoNetTipView = (NoNetWorkTipView) findViewById(R.id.v_nonetwork_tipview);
		mNoNetTipView.setListener(new NoNetWorkTipView.IDoRefresh() {

			@Override
			public void doRefresh() {
				// Cleared before reloading so the checkbox change made in LoadData.doSuccess does
				// not show a settings toast.
				mShowToastOnCheckChanged = false;
				new LoadData().execute("");
			}
		});
		// Only picks the first visible panel; LoadData later switches panels again on success or
		// failure.
		if (AndroidUtils.isOnline(getApplicationContext())) {
			mLoadDataFailedView.setVisibility(View.GONE);
			mNoNetTipView.setVisibility(View.GONE);
			mContentScrollView.setVisibility(View.VISIBLE);
		} else {
			mContentScrollView.setVisibility(View.GONE);
			mLoadDataFailedView.setVisibility(View.GONE);
			mNoNetTipView.setVisibility(View.VISIBLE);
		}
		MessageCenter.addNewObserver(mHandler);
		new LoadAccountData().execute("");
	}

	/**
	 * Called from LoadData.doSuccess after mVolumes is set, so the price shown reflects the loaded
	 * directory; with the initial empty mVolumes the price would be 0.
	 */
	private void initView() {
		returnBtn = (TextView) findViewById(R.id.title_left_imagebutton);
		returnBtn.setOnClickListener(this);
		bookName = (TextView) findViewById(R.id.txt_book_name);
		buyDetail = (TextView) findViewById(R.id.txt_buy_detial);
		chapterPrice = (TextView) findViewById(R.id.txt_chapter_price);
		autoBuy = (CheckBox) findViewById(R.id.check_auto_buy_next_chapter);
		// 设置小说名
		if (bookName != null)
			bookName.setText("作品名称：" + mBookName);
		// 设置价格
		if (startChapter != null && lastChapter != null) {
			buyDetail.setText(startChapter.getName() + "\n至"
					+ lastChapter.getName());
			chapterPrice.setText("定 价："+getAnyChapterPrice(getAllChapters(mVolumes), startChapter,
					lastChapter)
					+ "K币");
		}
	}

	/**
	 * Starts empty and is replaced by each successful LoadData; the pay button, the price and the
	 * post-payment download all read it.
	 */
	private List<Volume> mVolumes = new ArrayList<Volume>();

	/**
	 * Sums prices of non-free chapters from startChapter through lastChapter by list position,
	 * with both found through indexOf and so through Chapter.equals. Example: start at index 2,
	 * last at index 4, chapter 3 free, others priced "5" and "8" gives 13. If either chapter is
	 * missing, or start lies after last, the result is 0. A price that fails to parse is logged
	 * and skipped.
	 */
	private int getAnyChapterPrice(List<Chapter> allChapters,
			Chapter startChapter, Chapter lastChapter) {
		int mPrice = 0;
		int startIndex = allChapters.indexOf(startChapter);
		int lastIndex = allChapters.indexOf(lastChapter);
		if (startIndex == -1 || lastIndex == -1)
			return 0;
		for (int i = startIndex; i <= lastIndex; i++) {
			if (!allChapters.get(i).isFree()) {
				try {
					mPrice = mPrice
							+ Integer.valueOf((allChapters.get(i)
									.getChapterPrice()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return mPrice;
	}

	/**
	 * Uses the same index range and free test as getAnyChapterPrice, so the chapters paid for
	 * match the price shown. The returned objects are the same instances held in mVolumes.
	 */
	private List<Chapter> getNeedPayChapter(List<Chapter> allChapters,
			Chapter startChapter, Chapter lastChapter) {
		List<Chapter> needPayChapters = new ArrayList<Chapter>();
		int startIndex = allChapters.indexOf(startChapter);
		int lastIndex = allChapters.indexOf(lastChapter);
		if (startIndex == -1 || lastIndex == -1)
			return needPayChapters;
		for (int i = startIndex; i <= lastIndex; i++) {
			if (!allChapters.get(i).isFree()) {
				needPayChapters.add(allChapters.get(i));
			}
		}
		return needPayChapters;
	}

	/**
	 * Flattens volumes in order, so chapter positions follow volume order, then chapter order
	 * inside each volume.
	 */
	private List<Chapter> getAllChapters(List<Volume> volumes) {
		List<Chapter> mChapters = new ArrayList<Chapter>();
		for (Volume volume : volumes) {
			for (Chapter chapter : volume.getChapterList()) {
				mChapters.add(chapter);
			}
		}
		return mChapters;
	}

	private boolean isExist = false;

	/**
	 * LoadData re-reads the directory and shelf state on every resume, so changes made on other
	 * screens show up here.
	 */
	public void onResume() {
		super.onResume();
		mShowToastOnCheckChanged = false;
		new LoadData().execute("");
	};

	/**
	 * Also refreshes the account so the balance reflects any top-up made while the activity was
	 * stopped.
	 */
	protected void onRestart() {
		super.onRestart();
		new LoadAccountData().execute("");
		mShowToastOnCheckChanged = false;
		new LoadData().execute("");
	};

	public void onStop() {
		super.onStop();
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MessageCenter.removeObserver(mHandler);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_imagebutton:
			finish();
			break;
		}
	}

	/**
	 * Only chapters whose isFree is true are downloaded, and this includes chapters just paid for,
	 * because DoPayChapterAction marks them free. The new shelf record carries the current
	 * auto-buy choice. With no free chapters, a toast is shown and nothing is added.
	 */
	private void downFreeChapter(List<Chapter> chapter) {
		List<Chapter> freeChapters = new ArrayList<Chapter>();
		for (Chapter c : chapter) {
			if (c.isFree()) {
				freeChapters.add(c);
			}
		}

		ShelfItemBook shelfbook = new ShelfItemBook();

		shelfbook.setBookId(mBookId);
		shelfbook.setName(mBookName);
		shelfbook.setCoverImageUrl(mCover);
		shelfbook.setIsAutoPay(this.autoBuy.isChecked());
		if (shelfbook == null || freeChapters.size() == 0) {
			ToastUtil.showToast(this, "没有免费章节");
			return;
		}
		downloadSectionChapters(shelfbook, freeChapters);
	}

	private class DoPayChapterAction extends DoWorkTask {
		private List<Chapter> chapterList = null;
		private String mBookId;

		public DoPayChapterAction(String bookId, List<Chapter> chapters) {
			super(SurePayActivity.this, "正在支付...");
			this.chapterList = chapters;
			mBookId = bookId;
		}

		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			List<String> needPayChapterIds = new ArrayList<String>();
			for (Chapter c : chapterList) {
				needPayChapterIds.add(c.getId());
			}
			try {
				ContentService cs = new ContentService(SurePayActivity.this);
				List<String> chapterPayedIds = cs.payChapters(mBookId,
						needPayChapterIds);
				if (chapterPayedIds != null && chapterPayedIds.size() > 0) {
					int payedNum = chapterPayedIds.size();
					try {
						// Refreshes the cached directory after payment; a failure here is only
						// logged and the payment still counts as done.
						GlobalApp.getInstance().getDirectoryCacheManager()
								.updateDirectoryById(mBookId);
					} catch (ErrorMsgException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Updates the in-memory chapters, which are shared with mVolumes, so doSuccess
					// finds them free without reloading.
					for (Chapter c : this.chapterList) {
						c.setIsFree("true");
						c.setChapterSubStatu("true");

					}
					GlobalApp.getInstance().getAccountInfoSync()
							.updateUserAccountInfo();
					return true;
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw new ErrorMsgException("网络错误、稍后重试！");
			} catch (JSONException e) {
				// Network and parse errors surface as the same message through ErrorMsgException.
				throw new ErrorMsgException("网络错误、稍后重试！");
			}
			return false;
		}

		@Override
		protected void doSuccess() {
			// Downloads every free chapter of the book, not only the paid range, then closes the
			// activity group.
			downFreeChapter(getAllChapters(mVolumes));
			doCloseGroup();

		}

		/**
		 * Any failed payment opens the charge screen with a fixed insufficient-balance message;
		 * tipMsg is not shown.
		 */
		protected void doFailed(String tipMsg) {
			FBReaderApp
					.Instance()
					.getAppContext()
					.startActivity(
							UserChargeActivity.InstanceForNewGroup(
									SurePayActivity.this, "余额不足!"));
		}
	}

	class LoadData extends DoWorkTask {
		/**
		 * Holds the results of doWork until doSuccess copies them into the activity fields on the
		 * UI side.
		 */
		DataHelper mHelper = GlobalApp.getInstance().getDataHelper();
		List<Volume> volumes;
		ShelfItemBook itemBook;
		boolean isAutoBuy = false;

		public LoadData() {
			super(SurePayActivity.this, "正在加载..");
		}

		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			try {
				// The shelf record is read only for books already on the shelf; otherwise itemBook
				// stays null and auto-buy stays false.
				if (isExist) {
					itemBook = mHelper.getShelfBookDao().queryForId(mBookId);
					isAutoBuy = itemBook.isAutoPay();
				}
			} catch (SQLException e) {
				e.printStackTrace();
				throw new ErrorMsgException("数据库加载失败！");
			}

			try {
				volumes = GlobalApp.getInstance().getDirectoryCacheManager()
						.loadDirectoryInVolumes(mBookId);
			} catch (LocalDirectoryNotFoundException e) {
				e.printStackTrace();

				// The directory is fetched from the network only when no volume directory exists
				// locally and the device is online; in every other case volumes stays null and the
				// task fails.
				if (!GlobalApp.getInstance().getDirectoryCacheManager()
						.ifVolumesDirectoryExist(mBookId)) {
					if (AndroidUtils.isOnline(SurePayActivity.this)) {
						try {
							GlobalApp.getInstance().getDirectoryCacheManager()
									.updateDirectoryById(mBookId);
							volumes = GlobalApp.getInstance()
									.getDirectoryCacheManager()
									.loadDirectoryInVolumes(mBookId);
						} catch (ErrorMsgException erorr) {
							erorr.printStackTrace();
						} catch (LocalDirectoryNotFoundException e1) {
							e1.printStackTrace();
						}
					}
				}
			}
			return volumes != null;
		}

		@Override
		protected void doSuccess() {
			mNoNetTipView.setVisibility(View.GONE);
			mContentScrollView.setVisibility(View.VISIBLE);
			mLoadDataFailedView.setVisibility(View.GONE);
			mVolumes = volumes;
			mShelfBook = itemBook;
			// The views are rebuilt and the pay listener is set again on each load, so a later
			// load replaces the earlier click handler.
			initView();
			SurePayActivity.this.findViewById(R.id.btn_sure_pay)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!AndroidUtils
									.isOnline((SurePayActivity.this))) {
								Toast.makeText(SurePayActivity.this, "无法连接服务器",
										Toast.LENGTH_SHORT).show();
								return;
							}

							if (!GlobalApp.getInstance().getAccountUtil()
									.isLogined()) {
								Toast.makeText(SurePayActivity.this, "未登录",
										Toast.LENGTH_SHORT).show();
								return;
							}
							// Balance is a string on Account, and parseInt throws if it is not an
							// integer. Example: balance "10" with a price of 13 opens the charge
							// screen; balance "13" goes on to pay.
							int balance = Integer.parseInt(GlobalApp
									.getInstance().getAccountUtil().getAccount()
									.getBlance());
							int needPrice = Integer
									.valueOf(getAnyChapterPrice(
											getAllChapters(mVolumes),
											startChapter, lastChapter));
							if (balance < needPrice) {
								startActivity(UserChargeActivity
										.InstanceForNewGroup(
												SurePayActivity.this, "您当前余额不足，请先充值"));
								return;
							} else {

								// Only non-free chapters are sent for payment; chapters already
								// free in the range are left out.
								List<Chapter> needPayChapters = getNeedPayChapter(
										getAllChapters(mVolumes), startChapter,
										lastChapter);
								new DoPayChapterAction(mBookId,
										needPayChapters).execute("");

							}

						}
					});

			// When checked already equals the stored value, setChecked fires no listener, so the
			// flag is set to true here directly. Otherwise the listener runs RefreshDatabase,
			// which saves without a toast because the flag is false, then sets the flag back to
			// true.
			if (isExist) {
				autoBuy.setOnCheckedChangeListener(onCheck);
				if (autoBuy.isChecked() == isAutoBuy) {
					mShowToastOnCheckChanged = true;
				}
				autoBuy.setChecked(isAutoBuy);
			} else {
				// For a book not on the shelf, the listener is detached first so forcing the box
				// on writes nothing to the database; the value is used later by downFreeChapter.
				autoBuy.setOnCheckedChangeListener(null);
				autoBuy.setChecked(true);
				return;
			}
		}

		@Override
		protected void doFailed(String tipMsg) {
			Toast.makeText(SurePayActivity.this, tipMsg, Toast.LENGTH_SHORT)
					.show();
			// Chooses the error panel by connectivity: online means the load failed, and offline
			// shows the no-network view with its refresh action.
			if (AndroidUtils.isOnline(SurePayActivity.this
					.getApplicationContext())) {
				((TextView) SurePayActivity.this.findViewById(R.id.txt_title))
						.setText("加载失败");
				mNoNetTipView.setVisibility(View.GONE);
				mContentScrollView.setVisibility(View.GONE);
				mLoadDataFailedView.setVisibility(View.VISIBLE);
			} else {
				mNoNetTipView.setVisibility(View.VISIBLE);
				mContentScrollView.setVisibility(View.GONE);
				mLoadDataFailedView.setVisibility(View.GONE);
			}
			return;
		}
	}

	private class LoadAccountData extends DoWorkTask {
		public LoadAccountData() {
			super(SurePayActivity.this, "正在刷新账户信息...");
		}

		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			// Not being logged in counts as failure, so doFailed runs.
			if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
				return GlobalApp.getInstance().getAccountUtil()
						.refreshAccountInfo();
			}
			return false;
		}

		@Override
		protected void doSuccess() {
			// Skips view updates when the activity is closing, since the task may finish after
			// finish() was called.
			if (isFinishing()) {
				return;
			}
			account = GlobalApp.getInstance().getAccountUtil().getAccount();
			banlance = (TextView) findViewById(R.id.txt_balance);
			nickName = (TextView) findViewById(R.id.txt_nickname);
			banlance.setText("账户余额：" + account.getBlance() + "K币");
			nickName.setText("用户昵称：" + account.getNickName());
			// Tells other observers that the account changed; this activity's own handler also
			// receives it and writes the same text again.
			MessageCenter
					.broadcast(Message.obtain(null, 4124));
		}

		@Override
		protected void doFailed(String tipMsg) {
			Toast.makeText(SurePayActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * False means the next save result is silent. The flag is cleared before reloads and set back
	 * to true after each RefreshDatabase result.
	 */
	boolean mShowToastOnCheckChanged = true;
	CompoundButton.OnCheckedChangeListener onCheck = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Both branches save the shelf record; they differ only in the auto-pay value.
			// mShelfBook is set, because this listener is attached only when the book exists on
			// the shelf.
			if (isChecked) {
				mShelfBook.setIsAutoPay(true);
				new RefreshDatabase(mShelfBook).execute("");
			} else {
				mShelfBook.setIsAutoPay(false);
				new RefreshDatabase(mShelfBook).execute("");
			}
		}
	};

	class RefreshDatabase extends DoWorkTask {

		ShelfItemBook book;
		DataHelper mHelper = GlobalApp.getInstance().getDataHelper();

		public RefreshDatabase(ShelfItemBook mBook) {
			super(SurePayActivity.this, "");
			book = mBook;
		}

		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			try {
				// createOrUpdate inserts the record if the id is new and updates it otherwise.
				mHelper.getShelfBookDao().createOrUpdate(book);
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}

		@Override
		protected void doSuccess() {
			if (mShowToastOnCheckChanged) {
				ToastUtil.showToast(SurePayActivity.this, "设置成功");
			}
			// Resetting here makes the next change the user makes show its result toast.
			mShowToastOnCheckChanged = true;
		}

		@Override
		protected void doFailed(String tipMsg) {
			if (mShowToastOnCheckChanged) {
				ToastUtil.showToast(SurePayActivity.this, "设置失败");
			}
			mShowToastOnCheckChanged = true;
		}

	}

	/**
	 * The chapters are downloaded only after addNewBookTask reports the book added to the shelf;
	 * doAddError does nothing, so an add failure gives no download and no message.
	 */
	private void downloadSectionChapters(final ShelfItemBook mShelfBook,
			final List<Chapter> chapters) {
		addNewBookTask addTask = new addNewBookTask(SurePayActivity.this,
				mShelfBook, new addNewBookTask.doAddActionCallBack() {
					@Override
					public void doAddOk(List<ShelfItemBook> addbooks) {

						ChapterDownloadManager downloadManager = GlobalApp
								.getInstance().getChapterDownloadManager();
						boolean hasChapterNeedDownload = false;
						List<Chapter> needChapters = new ArrayList<Chapter>();
						for (Chapter c : chapters) {
							// Sets the book id on each chapter before the download check, and
							// Chapter.hasDownload is keyed by book, volume and chapter id.
							c.setBookId(mShelfBook.getBookId());
							if (!Chapter.hasDownload(mShelfBook.getBookId(),
									c.getVolumeId(), c.getId())) {
								hasChapterNeedDownload = true;
								needChapters.add(c);
							}
						}
						// An active download for the book takes priority over new work, so no
						// second task is queued for it.
						if (downloadManager
								.checkBookIsDownloadingById(mShelfBook
										.getBookId())) {
							ToastUtil.showToast(SurePayActivity.this, "正在下载");
						} else if (!hasChapterNeedDownload) {
							ToastUtil.showToast(SurePayActivity.this,
									"后续无章节可进行下载");
						} else {
							ToastUtil.showToast(SurePayActivity.this, "开始下载");
							ChapterDownloadManager.DownloadTask task = new ChapterDownloadManager.DownloadTask(
									mShelfBook.getBookId(),
									mShelfBook.getName(), needChapters);
							downloadManager.addDownloadTask(task);
							Message msg = Message.obtain();
							msg.what = 515;
							// Broadcasts message 515 after queuing so that observers of
							// MessageCenter learn a download task was added.
							MessageCenter.broadcast(msg);
						}

					}

					@Override
					public void doAddError(String errMsg) {
					}
				}, false);
		addTask.execute("");

	}
}
