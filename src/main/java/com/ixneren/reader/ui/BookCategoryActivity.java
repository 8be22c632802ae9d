/*
 * Shows a book's table of contents and its bookmark list as two swipeable pages, with tab labels
 * and an animated cursor bar underneath. The book, and optionally the chapter being read, arrive
 * as serializable intent extras and are handed to the two page views built in initView. Those
 * pages feed the adapter, the tab clicks and the page-change callbacks. The contents page sits at
 * index 0 and is refreshed on resume, on a RefreshBookDirEvent from EventBus, and on a matching
 * message from MessageCenter handled on the main looper. Both subscriptions are made in onCreate
 * and dropped in onDestroy.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.event.RefreshBookDirEvent;
import com.ixneren.reader.ui.widget.BookCategoryPageContentView;
import com.ixneren.reader.ui.widget.BookMarkListPageContentView;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.beans.IShelfItem;
import com.ixneren.readerapi.beans.ShelfItemBook;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 书籍目录管理
 */
public class BookCategoryActivity extends AnalyticsSupportedActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Contract for each pager page: init is called whenever its tab becomes selected, and
	 * getRootView must return the same View each time, because the adapter adds, removes and
	 * identifies pages by that view.
	 */
	public interface PageContentView {
		/** 视图内容初始化(在切换时调用) */
		void init();

		View getRootView();
	}

	/*** 当前阅读的章节 */
	private Object mReaderChapter;

	/** 书籍信息 */
	private ShelfItemBook mBookData;

	/** 选项卡控件 */
	private ViewPager mViewPager;

	/** 底部指示器 */
	private ImageView mCursor;

	/*** 当前底部指示器位置 */
	private int mCurrIndex = 0;
	/*** 指示器位图宽度 */
	private int mBmpWidth;
	/*** 底部指示器偏移量 */
	private int offset;

	/*** 页类别 */
	private List<PageContentView> listViews = new ArrayList<PageContentView>();

	/**** 目录管理、书签管理 */
	private TextView[] indicatorViews;

	/**
	 * Main-looper handler registered with MessageCenter; kept in a field so onDestroy can remove
	 * the same instance.
	 */
	private Handler mhandler;

	/*** 打开目录，并传入当前阅读章节 */
	public static Intent Instance(Context ctx, ShelfItemBook bookData, Serializable readChapter) {
		// Passes no start_id, so initView falls back to tab 0, the contents page.
		Intent intent = new Intent(ctx, BookCategoryActivity.class);
		intent.putExtra("book_data", bookData);
		intent.putExtra("read_chapter_serializable", readChapter);
		return intent;
	}

	/**
	 * Builds an intent with no current chapter, so mReaderChapter stays null, and with an explicit
	 * start tab of 0.
	 */
	public static Intent InstanceForBookDownload(Context ctx, ShelfItemBook bookData) {
		Intent intent = new Intent(ctx, BookCategoryActivity.class);
		intent.putExtra("book_data", bookData);
		intent.putExtra("start_id", 0);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		setContentView(R.layout.rv3_book_category_layout);
		mBookData = (ShelfItemBook) getIntent().getSerializableExtra("book_data");
		// Null when the extra is absent, as with InstanceForBookDownload; the contents page
		// receives it as is.
		mReaderChapter = getIntent().hasExtra("read_chapter_serializable") ? getIntent().getSerializableExtra("read_chapter_serializable") : null;
		/** 注册Handler用于触发目录刷新 */
		mhandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Only message code 4126 carrying an object is handled; obj is read through
				// toString as a book id and must equal this activity's book id before the contents
				// page is refreshed.
				if (msg.what == 4126 && msg.obj != null) {
					String bookid = msg.obj.toString();
					if (bookid != null && mBookData != null && mBookData.getBookId() != null && mBookData.getBookId().equals(bookid)) {
						BookCategoryPageContentView categoryPageContentView = (BookCategoryPageContentView) listViews.get(0);
						if (categoryPageContentView != null && msg.obj != null) {
							categoryPageContentView.doRefresh(bookid);
						}
					}
				}
			}
		};
		// Pages are built before the handler is handed to MessageCenter, so listViews already
		// holds the contents page when a message is handled.
		this.initView();
		MessageCenter.addNewObserver(mhandler);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters both sources registered in onCreate so neither keeps delivering to a
		// finished activity.
		MessageCenter.removeObserver(mhandler);
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		TextView title = (TextView) findViewById(R.id.tv_content);
		title.setText(TextUtils.isEmpty(mBookData.getName()) ? "目录" : mBookData.getName());
		findViewById(R.id.tv_conback).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 初始化ViewPager
		mViewPager = (ViewPager) findViewById(R.id.vPager);
		// Both branches build the same two pages in the same order: contents first, at the index 0
		// that the refresh code casts, then bookmarks, matching the tab order in indicatorViews.
		if (mBookData.getBookType() == IShelfItem.BookType.Type_IxneRen) {
			indicatorViews = new TextView[2];
			indicatorViews[0] = (TextView) findViewById(R.id.rv3_book_category);
			indicatorViews[1] = (TextView) findViewById(R.id.rv3_bookmark);
			listViews.add(new BookCategoryPageContentView(this, mBookData, mReaderChapter));
			listViews.add(new BookMarkListPageContentView(this, mBookData));
		} else {
			if (mBookData.getBookType() == IShelfItem.BookType.Type_Txt || mBookData.getBookType() == IShelfItem.BookType.Type_Epub) {// 导入的txt/epub书籍
				indicatorViews = new TextView[2];
				indicatorViews[0] = (TextView) findViewById(R.id.rv3_book_category);
				indicatorViews[1] = (TextView) findViewById(R.id.rv3_bookmark);
				listViews.add(new BookCategoryPageContentView(this, mBookData, mReaderChapter));
				listViews.add(new BookMarkListPageContentView(this, mBookData));
			}
		}
		// Must run after indicatorViews is set, since the cursor offset divides the screen width
		// by the tab count.
		initIndicatorBgView();
		for (int i = 0; i < indicatorViews.length; i++) {
			indicatorViews[i].setVisibility(View.VISIBLE);
		}

		// 点击指示器切换到目录/书签页
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem((Integer) v.getTag());
			}
		};
		// 设置点监听
		for (int i = 0; i < indicatorViews.length; i++) {
			indicatorViews[i].setOnClickListener(listener);
			// The tag is the tab's index, which the click listener unboxes as the pager position.
			indicatorViews[i].setTag(i);
		}

		mViewPager.setAdapter(new XLPagerAdapter());
		mViewPager.setOnPageChangeListener(this);

		// 页面跳转的具体参数
		int tabID = getIntent().getIntExtra("start_id", 0);
		// Reset to 0 so the direct onPageSelected call below animates the cursor from the first
		// tab to tabID and deselects tab 0.
		mCurrIndex = 0;
		mViewPager.setCurrentItem(tabID, false);
		// Called directly so the start tab is marked selected and its page's init runs regardless
		// of whether the pager itself reports the selection.
		onPageSelected(tabID);

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		/*** 与指定位置进行比较，进行变化 */
		Animation animation = new TranslateAnimation((mCurrIndex) * (offset * 2 + mBmpWidth), position * (offset * 2 + mBmpWidth), 0, 0);
		// Each tab step moves the cursor by offset*2 + mBmpWidth; with offset 173 and a 200 px
		// bitmap that is 546 px, so going from tab 0 to tab 1 slides from x 0 to 546. setFillAfter
		// keeps the cursor at the end position, which is also the start point of the next
		// animation.
		animation.setFillAfter(true);
		animation.setDuration(300);
		mCursor.startAnimation(animation);
		indicatorViews[mCurrIndex].setSelected(false);
		mCurrIndex = position;
		indicatorViews[mCurrIndex].setSelected(true);
		// Pages are initialised on every selection, not just once.
		listViews.get(mCurrIndex).init();
	}

	private class XLPagerAdapter extends PagerAdapter {
		@Override
		public void destroyItem(View view, int position, Object object) {
			((ViewPager) view).removeView(listViews.get(position).getRootView());
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return listViews.size();
		}

		@Override
		public Object instantiateItem(View view, int position) {
			PageContentView contentView = listViews.get(position);
			((ViewPager) view).addView(contentView.getRootView());
			// Returns the root view itself as the page key, which isViewFromObject compares by
			// identity.
			return listViews.get(position).getRootView();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

	}

	/**
	 * 初始化底部指示器
	 */
	private void initIndicatorBgView() {
		mCursor = (ImageView) findViewById(R.id.cursor);
		// 已经选中框
		mBmpWidth = BitmapFactory.decodeResource(this.getResources(), R.drawable.rv3_book_category_indicator_bg).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		int backgroundFlag = indicatorViews.length;
		if (backgroundFlag < 0) {
			backgroundFlag = 1;
		}
		// Centres the bitmap inside the first tab's share of the screen, plus 3 px. With a 1080 px
		// screen, two tabs and a 200 px bitmap: (540 - 200) / 2 + 3 = 173.
		offset = ((screenW / (backgroundFlag) - mBmpWidth) / 2) + 3;// 计算偏移量
		Matrix matrix = new Matrix();
		// Sets the cursor image's resting position; the tab animations translate relative to it.
		matrix.postTranslate(offset, 0);
		mCursor.setImageMatrix(matrix);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RefreshBookDirEvent event) {
		// Refreshes by this activity's own book id; nothing from the event is read.
		if (event != null && mBookData != null && mBookData.getBookId() != null) {
			BookCategoryPageContentView categoryPageContentView = (BookCategoryPageContentView) listViews.get(0);
			categoryPageContentView.doRefresh(mBookData.getBookId());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the contents page on every resume, including the first one right after
		// onCreate.
		BookCategoryPageContentView categoryPageContentView = (BookCategoryPageContentView) listViews.get(0);
		categoryPageContentView.doRefresh(mBookData.getBookId());
	}
}
