/*
 * Shows a book's table of contents as one scrolling list in which each volume header is followed
 * by its chapters, and opens the chosen chapter. init() picks a loader by book type: the cached or
 * remote directory, a parsed text file, or the FBReader table-of-contents tree. Each loader fills
 * mVolumes on the UI thread and calls updateView(), which resets to ascending order and rebuilds
 * the flat mListData that CategoryAdapter renders. Item clicks route on the element type: a
 * Chapter is opened in ReadActivity, sent to payment or sent to login, and an epub TOCTree moves
 * the FBReader view. mBtnOrder's selected state holds the current order, and every rebuild reads
 * it from there.
 */
package com.ixneren.reader.ui.widget;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BookCategoryActivity;
import com.ixneren.reader.ui.ChapterPayActivity;
import com.ixneren.reader.ui.ReadActivity;
import com.ixneren.reader.ui.UserLoginActivity;
import com.ixneren.reader.ui.UserMonthlyDetailActivity;
import com.ixneren.readerapi.util.ExpiredDateUtil;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.ToastUtil;
import com.ixneren.readerapi.beans.IShelfItem;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.LocalDirectoryNotFoundException;
import com.ixneren.readerapi.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.formats.txt.ChapterParser;
import org.geometerplus.zlibrary.core.application.ZLApplication;

public class BookCategoryPageContentView implements BookCategoryActivity.PageContentView {

	private LinearLayout mRootView;
	private ListView mListView;
	private TextView mTxtInfo;
	private CategoryAdapter mAdapter;
	private TextView mBtnOrder;
	/**
	 * Its label switches between renewing and opening membership, based on the account's monthly
	 * flag read once when the view is built.
	 */
	private TextView tv_renew_vip;//开通VIP，续费VIP
	private ShelfItemBook mShelfBook;
	/**
	 * The chapter being read, if any; setCategoryListData scrolls to it when mListData contains an
	 * equal element.
	 */
	private Object mReaderChapter;
	private List<Volume> mVolumes = new ArrayList<Volume>();
	/**
	 * Flattened rows built from mVolumes: Volume headers mixed with Chapter or TOCTree children,
	 * in the current order.
	 */
	private List<Object> mListData = new ArrayList<Object>();
	private BookCategoryActivity mOwnActivity;
	private LayoutInflater mInflater;
	/**
	 * mSelectedPos and mCurrSectionIndex are only recorded; the list always shows every volume,
	 * whatever the index.
	 */
	private int mSelectedPos = 0;
	private int mCurrSectionIndex = 0;
	/**
	 * Set only after a load has finished, so a second init() call while a load is still running
	 * starts another load.
	 */
	private boolean mIsInited = false;
	private Account account;

	/**
	 * account is left null here, so the adapter's member label for VIP chapters stays off until
	 * DoReadActionAsyncTask reads the account.
	 */
	public BookCategoryPageContentView(BookCategoryActivity context, ShelfItemBook book) {
		this.mShelfBook = book;
		this.mOwnActivity = context;
		this.mReaderChapter = null;
		this.mInflater = this.mOwnActivity.getLayoutInflater();
		initView();
	}

	public BookCategoryPageContentView(BookCategoryActivity context, ShelfItemBook book, Object readChapter) {
		this.mShelfBook = book;
		this.mOwnActivity = context;
		this.mReaderChapter = readChapter;
		// A TOCTree.Reference is swapped for the tree node that getDumpTOCTree returns, so later
		// contains and indexOf checks compare nodes rather than the reference wrapper.
		if (this.mReaderChapter != null && this.mReaderChapter instanceof TOCTree.Reference) {
			this.mReaderChapter = ((TOCTree.Reference)this.mReaderChapter).getDumpTOCTree();
		}
		this.mInflater = this.mOwnActivity.getLayoutInflater();
		this.account = GlobalApp.getInstance().getAccountUtil().getAccount();
		initView();
	}

	private void initView() {
		this.mRootView = (LinearLayout) this.mOwnActivity.getLayoutInflater().inflate(R.layout.rv3_chapter_content_view, null);
		this.mListView = (ListView) this.mRootView.findViewById(R.id.content_view);
		this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// mAdapter.getItem reads mListData directly, so the clicked row is a Volume,
				// Chapter or TOCTree; a Volume row does nothing.
				Object object = mAdapter.getItem(position);
				if (object instanceof Chapter) {
					/**
					 * 点击章节
					 */
					Chapter chapter = (Chapter) object;
					boolean mIsLogined = GlobalApp.getInstance().getAccountUtil().isLogined();

					// A paid chapter still needs a login first; payment or membership is checked
					// later, in DoReadActionAsyncTask.
					if (chapter.isFree() || mIsLogined) {
						// Chapters whose id is "-1" are not opened.
						if (chapter != null && !chapter.getId().equals("-1")) {
							// Only the remote book type goes through DoReadActionAsyncTask and its
							// payment check; text books open the chapter at once.
							if (mShelfBook.getBookType() == IShelfItem.BookType.Type_IxneRen) {
								DoReadActionAsyncTask asyncTask = new DoReadActionAsyncTask(chapter);
								asyncTask.execute("");
							} else if (mShelfBook.getBookType() == IShelfItem.BookType.Type_Txt) {
								Intent intent = ReadActivity.InstanceForDirectory(mOwnActivity, mShelfBook, chapter);
								mOwnActivity.startActivity(intent);
								mOwnActivity.finish();
							}
						}
					} else {
						mOwnActivity.startActivity(UserLoginActivity.Instance(mOwnActivity));
					}
				} else if (object instanceof TOCTree) {
					TOCTree tree = (TOCTree) object;
					// TOCTree rows are acted on only for epub books; the reader jumps to the
					// paragraph of the entry, and the activity closes even when the entry has no
					// reference.
					if (mShelfBook.getBookType() == IShelfItem.BookType.Type_Epub) {
						TOCTree.Reference reference = tree.getReference();
						if (reference != null) {
							FBReaderApp fbreader = (FBReaderApp)ZLApplication.Instance();
							fbreader.BookTextView.gotoPosition(reference.ParagraphIndex, 0, 0);
							fbreader.showBookTextView();
						}
						mOwnActivity.finish();
					}
				}
			}
		});
		
		this.mTxtInfo = (TextView) this.mRootView.findViewById(R.id.txt_info);
		this.mAdapter = new CategoryAdapter();
		this.mListView.setAdapter(mAdapter);
		this.mAdapter.notifyDataSetChanged();
		this.mBtnOrder = (TextView) this.mRootView.findViewById(R.id.btn_order);
		tv_renew_vip = (TextView) this.mRootView.findViewById(R.id.tv_renew_vip);
		// Starts in ascending order over an empty list; rows appear only after a loader calls
		// updateView().
		setOrderType(false);
		this.mBtnOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button's selected state is the descending flag, so each tap flips the order
				// and rebuilds the list from section 0.
				boolean isDescent = !mBtnOrder.isSelected();
				setOrderType(isDescent);
			}
		});

		this.tv_renew_vip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(GlobalApp.getInstance().getAccountUtil().isLogined()){
					mOwnActivity.startActivity(UserMonthlyDetailActivity.startForNewCroup(mOwnActivity,UserMonthlyDetailActivity.class));
				}else {
					mOwnActivity.startActivity(UserLoginActivity.Instance(mOwnActivity));
				}
			}
		});
		//根据vip状态切换续费
		Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
		if (account != null && account.isMonthly()){
			tv_renew_vip.setText("续费会员");
		}else {
			tv_renew_vip.setText("开通会员");
		}
	}

	private void setOrderType(boolean isDescent) {
		setOrderType(isDescent, 0);
	}

	@SuppressWarnings("deprecation")
	private void setOrderType(boolean isDescent, int curSectionIdx) {
		mBtnOrder.setSelected(isDescent);
		// The label names the order that the next tap will switch to, and the icon is chosen the
		// same way.
		mBtnOrder.setText(isDescent ? "升序" : "降序");
		Drawable d = this.mOwnActivity.getResources().getDrawable(isDescent
				? R.drawable.btn_book_category_asc_selector : R.drawable.btn_book_category_desc_selector);
		// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
		// its minimum size first.
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		mBtnOrder.setCompoundDrawables(d, null, null, null);
		this.mCurrSectionIndex = curSectionIdx;
		setCategoryListData(mCurrSectionIndex, false);
	}

	/**
	 * Counts chapters plus one per volume header; for example, volumes of 10 and 5 chapters give
	 * 10 + 5 + 2 = 17. Epub books count the getData(true) children and other books the
	 * getData(false) children.
	 */
	private int getChapterCount() {
		int count = 0;
		for (Volume v : mVolumes) {
			count += v.getData(mShelfBook.getBookType() == IShelfItem.BookType.Type_Epub).size();
		}
		return (count + mVolumes.size());
	}

	/**
	 * Rebuilds mListData from all of mVolumes. Ascending, volumes A[a1,a2] and B[b1] give
	 * A,a1,a2,B,b1; descending reverses the volumes and their children but keeps each header above
	 * its chapters, giving B,b1,A,a2,a1.
	 */
	private void setCategoryListData(int index, boolean bForceScrollToTop) {
		mCurrSectionIndex = index;

		getChapterCount();

		mListData.clear(); // clear all
		boolean isDescent = mBtnOrder.isSelected();
		mSelectedPos = index;
		if (isDescent) {
			int vCount = mVolumes.size();
			for (int i = vCount-1; i>=0; i--) {
				Volume v = mVolumes.get(i);
				mListData.add(v);
				List<?> children = v.getData(mShelfBook.getBookType()==IShelfItem.BookType.Type_Epub);
				for (int j = children.size()-1; j>=0; j--) {
					mListData.add(children.get(j));
				}
			}
		} else {
			int vCount = mVolumes.size();
			for (int i = 0; i < vCount; i++) {
				Volume v = mVolumes.get(i);
				mListData.add(v);
				List<?> children = v.getData(mShelfBook.getBookType()==IShelfItem.BookType.Type_Epub);
				int childrenCount = children.size();
				for (int j = 0; j < childrenCount; j++) {
					mListData.add(children.get(j));
				}
			}
		}

		// Setting the adapter again makes the ListView re-query mListData before the scroll
		// position is set.
		this.mListView.setAdapter(mAdapter);

		if (bForceScrollToTop) { // force scroll to top
			this.mListView.setSelection(0);
		} else if(mReaderChapter != null && mListData.contains(mReaderChapter)) { // scroll to the chapter being read
			int sectionPos = mListData.indexOf(mReaderChapter);
			// Header views come before the data rows, so the row of the chapter being read is
			// shifted by their count.
			this.mListView.setSelection(mListView.getHeaderViewsCount() + sectionPos);
		} else {
			this.mListView.setSelection(0);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void init() {
		if (!mIsInited) {
			if (this.mShelfBook.getBookType() == IShelfItem.BookType.Type_IxneRen) {
				new GetRemoteChapterList(false, this.mShelfBook.getBookId()).execute(this.mShelfBook.getBookId());
			} else if (this.mShelfBook.getBookType() == IShelfItem.BookType.Type_Txt) {
				new GetLoadTxtBookChapterList().execute();
			} else if (this.mShelfBook.getBookType() == IShelfItem.BookType.Type_Epub) {
				new GetLoadEpubBookChapterList().execute();
			}
		}
	}

	/**
	 * Works on the volume in place and returns the same object. A paid chapter is marked free
	 * while the account is monthly and its expiry is at or after the system time; otherwise it is
	 * marked paid, and the result is written back with setIsFree. Every chapter then gets a "free"
	 * or "unfree" description.
	 */
	private Volume dynamicBuildChapterList(Volume volume) {
		for (Chapter c : volume.getChapterList()) {
			boolean isFree = c.isFree();
			if (!isFree) {
				Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
				if (account != null && account.isMonthly() &&
						account.getExpiredDate() >= ExpiredDateUtil.getSystemTime(mOwnActivity)) {
					isFree = true;//免费章节
				} else {
					isFree = false;
				}
				c.setIsFree(String.valueOf(isFree));
			}
			if(isFree){
				c.setDesc("free");
			}else {
				c.setDesc("unfree");
			}
		}
		return volume;
	}

	private void updateView() {
		// Runs after each successful load: it shows the row count, picks the section of the
		// chapter being read, and forces ascending order, which rebuilds and scrolls the list.
		this.mTxtInfo.setText("共" + getChapterCount() + "章");
		this.mListView.setAdapter(mAdapter);
		this.mAdapter.notifyDataSetChanged();
		this.mCurrSectionIndex = getDefaultSectionIndex();
		setOrderType(false, mCurrSectionIndex);
	}

	/**
	 * Looks for the chapter being read in the getData(false) children of all volumes and groups
	 * the match into blocks of 100; a match at flat index 250 gives 2, and no match or no chapter
	 * gives 0.
	 */
	private int getDefaultSectionIndex() {
		int idx = 0;
		if (this.mReaderChapter != null) {
			List<Object> allItems = new ArrayList<Object>();
			for (Volume v: this.mVolumes) {
				allItems.addAll(v.getData(false));
			}
			idx = allItems.indexOf(this.mReaderChapter);
			idx = idx >= 0 ? (idx / 100) : 0;
		}
		return idx;
	}

	/**
	 * Always reloads the shelf book's own id, and passes true so the directory is fetched again
	 * first when the device is online.
	 */
	public void doRefresh(String bookId) {
		new GetRemoteChapterList(true, this.mShelfBook.getBookId()).execute("");
	}

	@Override
	public View getRootView() {
		return this.mRootView;
	}

	private class CategoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mListData.size();
		}

		@Override
		public Object getItem(int position) {
			return mListData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and then reused; the ViewHolder on the tag caches the child
			// views so setData only rebinds.
			if (convertView == null) {
				convertView = mOwnActivity.getLayoutInflater().inflate(R.layout.rv3_category_item_layout, null);
				ViewHolder viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}
			ViewHolder vh = (ViewHolder) convertView.getTag();
			vh.setData(getItem(position));
			return convertView;
		}

		private class ViewHolder {
			TextView txtVolumeView, mFreeFlag;
			View mChapterRoot, isBuy, isNobuy;
			TextView txtChapterTitle;
			View mReadingIndicator;

			ViewHolder(View root) {
				this.txtVolumeView = (TextView) root.findViewById(R.id.txt_volume_title);
				this.txtChapterTitle = (TextView) root.findViewById(R.id.txt_chapter_title);
				this.mChapterRoot = root.findViewById(R.id.v_chapter_root);
				this.mFreeFlag = (TextView) root.findViewById(R.id.is_freeflag);
				this.isBuy = root.findViewById(R.id.is_buy);
				this.isNobuy = root.findViewById(R.id.is_nobuy);
				this.mReadingIndicator = root.findViewById(R.id.v_reading_indicator);
			}

			public void setData(Object data) {
				// A reused row may have shown any kind of item, so each branch sets again every
				// view it uses.
				this.mReadingIndicator.setVisibility(View.INVISIBLE);
				if (data instanceof Chapter) {
					Chapter chapter = (Chapter) data;
					this.txtVolumeView.setVisibility(View.GONE);
					this.mChapterRoot.setVisibility(View.VISIBLE);
					this.isBuy.setVisibility(View.GONE);
					this.isNobuy.setVisibility(View.GONE);
					this.mFreeFlag.setVisibility(View.GONE);
					this.txtChapterTitle.setText(chapter.getName());

					// Free and subscribed shows the bought mark. Free and not subscribed shows a
					// label: member reading for a VIP chapter with a monthly account, otherwise
					// free.
					if(chapter.isFree()){
						if(chapter.getChapterSubStatu()){
							this.isBuy.setVisibility(View.VISIBLE);
						}else{
							this.mFreeFlag.setVisibility(View.VISIBLE);
							//免费章节内容
							if(chapter.getIsVIP() && account != null && account.isMonthly()){
								mFreeFlag.setText("会员畅读");
							}else {
								mFreeFlag.setText("免费");
							}
						}
					}else{
						this.mFreeFlag.setVisibility(View.GONE);
						this.isNobuy.setVisibility(chapter.getChapterSubStatu()?View.GONE:View.VISIBLE);
						this.isBuy.setVisibility(chapter.getChapterSubStatu()?View.VISIBLE:View.GONE);
						if(chapter.getChapterSubStatu()){
							isNobuy.setVisibility(View.GONE);
							this.isBuy.setVisibility(View.VISIBLE);
							this.mFreeFlag.setVisibility(View.GONE);
						}else {
							isNobuy.setVisibility(View.VISIBLE);
							isBuy.setVisibility(View.GONE);
							this.mFreeFlag.setVisibility(View.GONE);
						}
					}

					// The title colour shows whether this chapter is already stored on the device.
					if (Chapter.hasDownload(mShelfBook.getBookId(), chapter.getVolumeId(), chapter.getId()))
						this.txtChapterTitle.setTextColor(mOwnActivity.getResources().getColor(R.color.rv3_shelf_item_name_color));
					else
						this.txtChapterTitle.setTextColor(mOwnActivity.getResources().getColor(R.color.rv411_list_is_null_font_color));
				} else if (data instanceof TOCTree) {
					this.txtVolumeView.setVisibility(View.GONE);
					this.mChapterRoot.setVisibility(View.VISIBLE);
					this.txtChapterTitle.setText(((TOCTree) data).getText());
					// INVISIBLE rather than GONE, so epub titles keep the space of the flag
					// column.
					this.mFreeFlag.setVisibility(View.INVISIBLE);
				} else if (data instanceof Volume) {
					this.txtVolumeView.setVisibility(View.VISIBLE);
					// A volume row shows only its header text; the chapter views stay hidden under
					// the GONE root.
					this.mChapterRoot.setVisibility(View.GONE);
					this.txtVolumeView.setText(((Volume) data).getName());
				}
			}

		}
	}

	private class GetLoadTxtBookChapterList extends AsyncTask<String, String, Boolean> {

		private DialogUtil.LoadingDialog mProgressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			this.mProgressDialog = DialogUtil.getLoadingDialog(BookCategoryPageContentView.this.mOwnActivity);
			this.mProgressDialog.setMessage("正在解析目录...");
			this.mProgressDialog.setCancelable(true);
			this.mProgressDialog.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			Volume v = new Volume();
			v.setName(mShelfBook.getName());
			// The whole text book becomes a single volume named after the book, and ChapterParser
			// is keyed by the hash of the book id.
			v.getChapterList().addAll(new ChapterParser(mShelfBook.getBookId().hashCode()).loadDir());
			// Written on the worker thread and read in onPostExecute, which AsyncTask runs after
			// doInBackground has finished.
			mLoadedVolume = v;
			return true;
		}

		private Volume mLoadedVolume;

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			try {
				// Any exception from closing the dialog is swallowed, so the loaded list is still
				// applied.
				this.mProgressDialog.cancel();
			} catch (Exception e) {}
			if (result) {
				mVolumes.clear();
				mVolumes.add(mLoadedVolume);
				mIsInited = true;
				updateView();
			} else {
				ToastUtil.showToast(mOwnActivity, "解析目录失败、请在网络状态良好状态下重新进入。");
			}
		}
	}

	private class GetLoadEpubBookChapterList extends AsyncTask<String, String, Boolean> {

		private DialogUtil.LoadingDialog mProgressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			this.mProgressDialog = DialogUtil.getLoadingDialog(BookCategoryPageContentView.this.mOwnActivity);
			this.mProgressDialog.setMessage("正在解析目录...");
			this.mProgressDialog.setCancelable(true);
			this.mProgressDialog.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Reads the table of contents of the book open in the FBReader instance, and
			// ReadActivity.EpubDirectory groups it into volumes.
			FBReaderApp fbreader = (FBReaderApp)ZLApplication.Instance();
			TOCTree root = fbreader.Model.TOCTree;
			ReadActivity.EpubDirectory epubDirData = new ReadActivity.EpubDirectory(root, mShelfBook);
			mLoadedVolumes = epubDirData.getVolumens();
			return true;
		}

		private List<Volume> mLoadedVolumes;

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			try {
				this.mProgressDialog.cancel();
			} catch (Exception e) {}
			if (result) {
				mVolumes.clear();
				mVolumes.addAll(mLoadedVolumes);
				mIsInited = true;
				updateView();
			} else {
				ToastUtil.showToast(mOwnActivity, "解析目录失败、请在网络状态良好状态下重新进入。");
			}
		}
	}

	private class GetRemoteChapterList extends DoWorkTask {

		private DialogUtil.LoadingDialog mProgressDialog = null;
		private boolean mIsRefresh;
		List<Volume> volumes;
		private boolean isCanceled;
		private String bookId;

		public GetRemoteChapterList(boolean isRefresh, String bookId) {
			// The progress message depends on whether this is a refresh or a first load.
			super(BookCategoryPageContentView.this.mOwnActivity, isRefresh ? "正在刷新目录..." : "正在解析目录...");
			mIsRefresh = isRefresh;
			this.bookId = bookId;
		}

		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			// On refresh the directory is fetched again before the cached copy is read; a failed
			// fetch is only logged and the old cache is used.
			if (mIsRefresh && AndroidUtils.isOnline(mOwnActivity)) {
				try {
					GlobalApp.getInstance().getDirectoryCacheManager().updateDirectoryById(bookId);
				} catch (ErrorMsgException e) {
					e.printStackTrace();
				}
			}
			try {
				volumes = GlobalApp.getInstance().getDirectoryCacheManager().loadDirectoryInVolumes(bookId);
			} catch (LocalDirectoryNotFoundException e1) {
				try {
					GlobalApp.getInstance().getDirectoryCacheManager().updateDirectoryById(bookId);
					volumes = GlobalApp.getInstance().getDirectoryCacheManager().loadDirectoryInVolumes(bookId);
				} catch (LocalDirectoryNotFoundException e) {
					e.printStackTrace();
				} catch (ErrorMsgException e) {
					e.printStackTrace();
				}
			}
			boolean success = false;
			if (volumes != null) {
				// Each volume's chapters get their free or paid state from the current membership
				// before the list is shown.
				for (int i = 0; i < volumes.size(); i++) {
					Volume volume = volumes.get(i);
					dynamicBuildChapterList(volumes.get(i));
				}
				success = true;
			}
			return success;
		}

		@Override
		protected void doSuccess() {
			mIsInited = true;
			// Uses the loaded list itself as mVolumes rather than copying into the existing list,
			// as the text and epub loaders do.
			mVolumes = volumes;
			updateView();
		}

		@Override
		protected void doFailed(String tipMsg) {
			// A null or empty message falls back to the generic message about loading the
			// directory failing.
			ToastUtil.showToast(mOwnActivity, (tipMsg==null || tipMsg.equals("")) ? "解析目录失败、请在网络状态良好状态下重新进入。" : tipMsg);
		}
	}

	private class DoReadActionAsyncTask extends AsyncTask<String, String, Boolean> {

		private DialogUtil.LoadingDialog mProgressDialog = null;
		private Chapter chapter;

		public DoReadActionAsyncTask(Chapter chapter) {
			this.chapter = chapter;
		}
		/**
		 * errorMsg keeps its empty value, since nothing in this task assigns it.
		 */
		String errorMsg = "";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			this.mProgressDialog = DialogUtil.getLoadingDialog(BookCategoryPageContentView.this.mOwnActivity);
			this.mProgressDialog.setMessage("正在加载中...");
			this.mProgressDialog.setCancelable(true);
			this.mProgressDialog.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// No work runs in the background; the task only shows a loading dialog and then makes
			// its decision on the UI thread.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			boolean k = true;
			try {
				this.mProgressDialog.cancel();
			} catch (Exception e) {
			}
			//获取账户信息
			account = GlobalApp.getInstance().getAccountUtil().getAccount();
			if(k) {
				// Free chapters and monthly members open the reader and close this activity; any
				// other case opens chapter payment with a slide animation and keeps this activity
				// open.
				if (this.chapter.isFree() || account.isMonthly()) {
					Intent intent = ReadActivity.InstanceForDirectory(mOwnActivity, mShelfBook, chapter);
					mOwnActivity.startActivity(intent);
					mOwnActivity.finish();
				} else {
					mOwnActivity.startActivity(ChapterPayActivity.InstanceForNewGroup(mOwnActivity,mShelfBook,this.chapter));
					mOwnActivity.overridePendingTransition(R.anim.anim_out_to_right_translate, R.anim.anim_out_to_left_translate);
				}
			}
		}
	}
}
