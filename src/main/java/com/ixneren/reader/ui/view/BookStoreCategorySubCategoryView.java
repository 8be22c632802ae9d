/*
 * Loads one page of a category's books on a background task and lists them under a filter button.
 * setData and doRefresh call load, which needs a category and a connection; when offline it asks
 * the owner fragment for the no-network view and stops. LoadTask keeps the category id and filter
 * from its start, fetches and parses on a worker thread, then on the UI thread has the owner
 * fragment show the failure or normal view and swaps the list contents. Every call to the owner
 * fragment is skipped while it is null.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixneren.reader.nil.model.ClassifyInfo;
import com.ixneren.reader.nil.model.FreeBookAdapter;
import com.ixneren.reader.nil.model.NewBooksCityManager;
import com.ixneren.reader.nil.model.ZoneBook;
import com.ixneren.reader.ui.BookIntroductionActivity;
import com.ixneren.reader.ui.BookStoreCategoryFragment;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.readerapi.network.JSONHandle;
import com.ixneren.readerapi.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Second level of the book store's category tab: the books of one category, as narrowed by the
 * filter level (sub-category, price, length, progress). The filter button opens the filter level;
 * a tapped book opens its introduction.
 */
public class BookStoreCategorySubCategoryView extends LinearLayout implements NoNetWorkTipView.IDoRefresh {
	/**
	 * Only the first page of this many books is ever requested; this view loads no further pages.
	 */
	private static final int PAGE_SIZE = 20;

	/**
	 * The filter chosen on the filter level; 0 and "" mean no restriction.
	 */
	public static class FilterInfo {
		public String subChannelType = "";
		public int priceType;
		public int wordsType;
		public int progressType;
	}

	private BookStoreCategoryFragment mOwnerFragment;
	private ClassifyInfo mData;
	private FilterInfo mFilterInfo = new FilterInfo();
	private final List<ZoneBook> mBooks = new ArrayList<>();
	private final ListView mListView;

	public BookStoreCategorySubCategoryView(Context context) {
		this(context, null);
	}

	public BookStoreCategorySubCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		Button filter = new Button(context);
		filter.setText("筛选");
		filter.setOnClickListener(v -> {
			if (mOwnerFragment != null && mData != null) {
				mOwnerFragment.gotoClassifyFilterView(mData);
			}
		});
		addView(filter);
		mListView = new ListView(context);
		mListView.setOnItemClickListener((parent, view, position, id) -> {
			// The position indexes mBooks directly, which matches the rows because the adapter is
			// built over this same list.
			ZoneBook book = mBooks.get(position);
			getContext().startActivity(BookIntroductionActivity.Instance(getContext(), book.bookId, book.bookName));
		});
		addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void setOwnerFragment(BookStoreCategoryFragment ownerFragment) {
		mOwnerFragment = ownerFragment;
	}

	public String getTitle() {
		return mData == null ? "" : mData.titleName;
	}

	/**
	 * Shows the books of a category; a null filter means no restriction. With refresh the list is
	 * loaded again even for the same category.
	 */
	public void setData(ClassifyInfo data, FilterInfo info, boolean refresh) {
		// Compares by reference, so an equal but different ClassifyInfo object counts as a change
		// and reloads.
		boolean changed = mData != data;
		mData = data;
		// The filter is replaced even when nothing reloads, so a later doRefresh uses it.
		mFilterInfo = info == null ? new FilterInfo() : info;
		if (refresh || changed) {
			load();
		}
	}

	/**
	 * Shows the same category under a new filter.
	 */
	public void setData(FilterInfo info) {
		setData(mData, info, true);
	}

	@Override
	public void doRefresh() {
		load();
	}

	private void load() {
		if (mData == null) {
			return;
		}
		// Offline, nothing is fetched and the list already shown stays as it is.
		if (!AndroidUtils.isOnline(getContext())) {
			if (mOwnerFragment != null) {
				mOwnerFragment.showNoNetWorkTipView();
			}
			return;
		}
		// Each call starts a new task, which holds the id and filter from this moment, so later
		// changes to mFilterInfo don't reach it.
		new LoadTask(mData.id, mFilterInfo).execute();
	}

	private class LoadTask extends AsyncTask<Void, Void, List<ZoneBook>> {
		private final String channelId;
		private final FilterInfo filter;

		LoadTask(String channelId, FilterInfo filter) {
			this.channelId = channelId;
			this.filter = filter;
		}

		@Override
		protected List<ZoneBook> doInBackground(Void... voids) {
			try {
				// Arguments in order: channel id, "0", page size, "1", then progress, price and
				// words types and the sub-channel; with an empty filter the three types go as "0"
				// and the sub-channel as "".
				String json = new NewBooksCityManager(getContext()).getAllBookcategoryList(channelId, "0",
						String.valueOf(PAGE_SIZE), "1", String.valueOf(filter.progressType),
						String.valueOf(filter.priceType), String.valueOf(filter.wordsType), filter.subChannelType);
				return JSONHandle.getClientBookCityList(json);
			} catch (Exception e) {
				// Any failure in fetching or parsing becomes null, which onPostExecute turns into
				// the load-failed view.
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<ZoneBook> books) {
			if (books == null) {
				if (mOwnerFragment != null) {
					mOwnerFragment.showLoadNetDataFailedView();
				}
				return;
			}
			if (mOwnerFragment != null) {
				mOwnerFragment.showNormal();
			}
			// Replaces rather than appends, keeping mBooks the same list that the click handler
			// indexes.
			mBooks.clear();
			mBooks.addAll(books);
			mListView.setAdapter(new FreeBookAdapter(getContext(), mBooks));
		}
	}
}
