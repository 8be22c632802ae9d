/*
 * Shows a book's chapter list in a tabbed ViewPager. A second tab holds the user's comments,
 * except in teenager mode. The static starters pack ids and extra string pairs into the intent,
 * and the first one finishes any open instance for the same book once the new one is started.
 * initDatas copies the intent into fields, and configViews reads bookId, chapterId and isFromRead
 * from them to build the fragments. The sort menu item flips the chapter fragment between normal
 * and reversed order and is hidden on the comments page.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util2.ActivityStackManager;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.BookCommentListFragment;
import com.ixneren.reader.ui.fragment.BookDirectoryFragment;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookDirectoryActivity extends BaseActivity
{

	public static final String INTENT_ID = "bookid";

	public static final String INTENT_CHAPTER_ID = "chapterid";

	public static final String INTENT_FILEPATH = "INTENT_FILEPATH";

	public static final String INTENT_FROM_DETAIL = "intent_from_detail";

	public long bookId;

	public String chapterId;

	public String mFilePath;

	/**
	 * Filled from INTENT_FROM_DETAIL, false when absent, and passed to the chapter fragment.
	 */
	public boolean isFromRead;

	@Bind(R.id.tabs)
	public TabLayout mTabLayout;
	@Bind(R.id.viewPager)
	public ViewPager mViewPager;

	/**
	 * Set in onCreateOptionsMenu; the page listener toggles its visibility.
	 */
	public MenuItem action_sort;

	public final int fanwaiCode = 18888;

	public List<View> chaptersViewList = new ArrayList<>();

	public static void startActivity(Context context, long bookId, String chapterId, Map<String, String> map, boolean intentFromDetail)
	{
		Intent intent = new Intent(context, BookDirectoryActivity.class).putExtra(INTENT_ID, bookId)
				.putExtra(INTENT_CHAPTER_ID, chapterId)
				.putExtra(INTENT_FROM_DETAIL, intentFromDetail);
		// Each map entry becomes a string extra, and getTraceParams reads these back later.
		for (Map.Entry<String, String> entry : map.entrySet())
		{
			intent.putExtra(entry.getKey(), entry.getValue());
		}
		// The existing instance is looked up before the new one starts, so the lookup cannot
		// return the new activity. Only an instance for the same book is finished.
		Activity activity = ActivityStackManager.getInstance().getActivity(BookDirectoryActivity.class);
		context.startActivity(intent);
		if (activity != null)
		{
			BookDirectoryActivity bookDirectoryActivity = (BookDirectoryActivity) activity;
			if (bookDirectoryActivity.getBookId() == bookId)
			{
				activity.finish();
			}
		}
	}

	public static void startActivity(Context context, long bookId, String chapterId, String filePath, Map<String, String> map, boolean intentFromDetail)
	{
		// A book id of -1 goes to BookDirectoryLocalActivity; its lookup still checks
		// BookDirectoryActivity and finishes one only if that one also holds id -1.
		if (bookId == -1)
		{
			Intent intent = new Intent(context, BookDirectoryLocalActivity.class).putExtra(INTENT_ID, bookId)
					.putExtra(INTENT_FILEPATH, filePath)
					.putExtra(INTENT_FROM_DETAIL, intentFromDetail).putExtra(INTENT_CHAPTER_ID, chapterId);
			for (Map.Entry<String, String> entry : map.entrySet())
			{
				intent.putExtra(entry.getKey(), entry.getValue());
			}
			Activity activity = ActivityStackManager.getInstance().getActivity(BookDirectoryActivity.class);
			context.startActivity(intent);
			if (activity != null)
			{
				BookDirectoryActivity bookDirectoryActivity = (BookDirectoryActivity) activity;
				if (bookDirectoryActivity.getBookId() == bookId)
				{
					activity.finish();
				}
			}
		} else
		{
			// This branch starts a new directory without finishing any open one.
			Intent intent = new Intent(context, BookDirectoryActivity.class).putExtra(INTENT_ID, bookId)
					.putExtra(INTENT_FILEPATH, filePath)
					.putExtra(INTENT_FROM_DETAIL, intentFromDetail).putExtra(INTENT_CHAPTER_ID, chapterId);
			for (Map.Entry<String, String> entry : map.entrySet())
			{
				intent.putExtra(entry.getKey(), entry.getValue());
			}
			context.startActivity(intent);

		}
	}


	@Override
	public int getLayoutId()
	{
		return R.layout.activity_directory;
	}

	@Override
	public void configViews()
	{

		List<String> tabs = new ArrayList<>();
		// In teenager mode there is a single chapter tab, and the tab strip is hidden.
		if (MainActivity.sIsTeenagerMode)
		{
			tabs.add("目录");
			// setupWithViewPager later rebuilds the tabs from getPageTitle, so the tabs list must
			// match the fragments list in size and order.
			mTabLayout.addTab(mTabLayout.newTab().setText(tabs.get(0)));
			mTabLayout.setVisibility(View.GONE);
		} else
		{
			tabs.add("目录");
			tabs.add("我的评论");
			mTabLayout.addTab(mTabLayout.newTab().setText(tabs.get(0)));
			mTabLayout.addTab(mTabLayout.newTab().setText(tabs.get(1)));
		}

		List<Fragment> fragments = new ArrayList<>();
		// The chapter fragment is always page 0; onOptionsItemSelected relies on this.
		fragments.add(BookDirectoryFragment.newInstance(bookId, chapterId, isFromRead));

		if (!MainActivity.getTeenagerMode())
		{
			HashMap<String, String> paramsMap = new HashMap<>();
			paramsMap.put("resourceId", bookId + "");
			BookCommentListFragment bookCommentListFragment = BookCommentListFragment.newInstance(paramsMap, 1);
			fragments.add(bookCommentListFragment);
		}
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager())
		{
			@Override
			public int getCount()
			{
				return fragments.size();
			}

			@Override
			public Fragment getItem(int position)
			{
				return fragments.get(position);
			}

			@Override
			public CharSequence getPageTitle(int position)
			{
				// Titles come from the tabs list by index, so there is one title for each
				// fragment.
				return tabs.get(position);
			}
		});

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageSelected(int position)
			{
				// Page 1 is the comments page, where sorting does not apply.
				if (position == 1)
				{
					action_sort.setVisible(false);
				} else
				{
					action_sort.setVisible(true);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
		});
		mTabLayout.setupWithViewPager(mViewPager);
	}

	@Override
	public void initDatas()
	{
		// A missing id becomes 0, a missing chapter id or path becomes null.
		bookId = getIntent().getLongExtra(INTENT_ID, 0);
		chapterId = getIntent().getStringExtra(INTENT_CHAPTER_ID);
		mFilePath = getIntent().getStringExtra(INTENT_FILEPATH);
		isFromRead = getIntent().getBooleanExtra(INTENT_FROM_DETAIL, false);
	}

	@Override
	public void initToolBar()
	{
		mCommonToolbar.setTitle("");
		tv_title.setText("目录");
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_book_dir, menu);
		action_sort = menu.findItem(R.id.action_sort);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	@SensorsDataInstrumented
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The item's title holds the current state: "反序排列" switches to reversed and changes the
		// title to "正序排列", and any other title switches back.
		if (item.getItemId() == R.id.action_sort)
		{
			CharSequence title = item.getTitle();
			// Casts the first fragment held by the manager, which assumes the chapter page was
			// added first.
			BookDirectoryFragment fragment = (BookDirectoryFragment) getSupportFragmentManager().getFragments().get(0);
			if ("反序排列".equals(title))
			{
				fragment.setReverseLayout(true);
				item.setTitle("正序排列");
			} else
			{
				fragment.setReverseLayout(false);
				item.setTitle("反序排列");
			}
		}
		// The base handling runs first, then the selection is reported to Sensors Analytics.
		boolean handled = super.onOptionsItemSelected(item);
		SensorsDataAutoTrackHelper.trackMenuItem(this, item);
		return handled;
	}

	@Override
	public void setupActivityComponent(AppComponent appComponent)
	{

	}

	public long getBookId()
	{
		// Used by startActivity to decide whether an open instance shows the same book.
		return bookId;
	}

	public Map<String, String> getTraceParams(){
		// Values come from the string extras copied in by startActivity; absent keys map to null.
		// Source is always "Directory".
		Map<String, String> traceParams = new HashMap<>();
		traceParams.put("BookID", getIntent().getStringExtra("BookID"));
		traceParams.put("BookName", getIntent().getStringExtra("BookName"));
		traceParams.put("Source", "Directory");
		traceParams.put("SourceBookID", getIntent().getStringExtra("SourceBookID"));
		traceParams.put("SourceBookName", getIntent().getStringExtra("SourceBookName"));
		traceParams.put("PushContent", getIntent().getStringExtra("PushContent"));
		return traceParams;
	}

}
