/*
 * Shows a pageable list of free books in a pull-to-refresh list and loads pages through
 * ContentService on a LoadFreeBooksAsyncTask. A pull-down starts a task at offset 0 whose success
 * replaces mListItems, while a pull-up starts one at the current item count whose success appends.
 * mListItems is the list handed to the adapter, so each change to it is followed by
 * notifyDataSetChanged. The list, the load-failed view and the no-network view are switched so
 * that each path leaves one of them visible, and onCreateView must have assigned all of them
 * before any task finishes.
 */
package com.ixneren.reader.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.FreeBookAdapter;
import com.ixneren.reader.nil.model.ZoneBook;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.ui.widget.LoadNetDataFailedView;
import com.ixneren.reader.ui.widget.LoadNetDataFailedView.ISetTitle;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.reader.ui.widget.NoNetWorkTipView.IDoRefresh;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class BookStoreFreeFragment extends Fragment {

	private PullToRefreshListView mPullRefreshListView;
	private ListView actualListView;
	private FreeBookAdapter mAdapter;
	private ArrayList<ZoneBook> mListItems;

	private LoadNetDataFailedView mLoadDataFailedView;
	private NoNetWorkTipView mNoNetTipView;
	private View mContentScrollView;

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.common_fulllist, null);

		// Both fields point at the same view, found by R.id.pull_refresh_list, so hiding the
		// content area also hides the list.
		mContentScrollView = root.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView = (PullToRefreshListView) root
				.findViewById(R.id.pull_refresh_list);
		// BOTH enables pulling from either end; the listener below maps a pull-down to a full
		// reload and a pull-up to the next page.
		mPullRefreshListView.setMode(Mode.BOTH);
		mPullRefreshListView
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						new LoadFreeBooksAsyncTask(true).execute("");
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						new LoadFreeBooksAsyncTask(false).execute("");
					}
				});

		mPullRefreshListView
				.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
					}
				});

		actualListView = mPullRefreshListView.getRefreshableView();
		// Handed to the adapter here; the tasks change this instance in place and never reassign
		// the field.
		mListItems = new ArrayList<ZoneBook>();
		mAdapter = new FreeBookAdapter(getActivity(), mListItems);
		actualListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

		mPullRefreshListView.setState(State.RELEASE_TO_REFRESH, true);
		actualListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions count header views added by the pull-to-refresh list, so with one
				// header a tap at position 1 maps to item 0; the range check drops headers and any
				// footer.
				int _positon = position
						- actualListView.getHeaderViewsCount();
				if (_positon >= 0 && _positon < mListItems.size()) {
					startActivity(BookIntroductionActivity.Instance(getActivity(), mListItems.get(_positon).bookId,
							mListItems.get(_positon).bookName));
				}
			}
		});

		mLoadDataFailedView = (LoadNetDataFailedView) root
				.findViewById(R.id.v_load_failed_tipview);
		mLoadDataFailedView.setListener(new ISetTitle() {
			@Override
			public void setTilte(String title) {
				TextView txtTitle = (TextView) root.findViewById(R.id.txt_title);
				txtTitle.setText(title);
			}

			@Override
			public void gotoBookStore() {
				startActivity(BookStoreActivity.Instance(getActivity()));
			}
		});

		mNoNetTipView = (NoNetWorkTipView) root
				.findViewById(R.id.v_nonetwork_tipview);
		mNoNetTipView.setListener(new IDoRefresh() {

			@Override
			public void doRefresh() {
				// The retry tap checks connectivity again: online it shows the list and reloads
				// from offset 0, offline it keeps only the no-network tip visible.
				if (AndroidUtils.isOnline(getActivity())) {
					mLoadDataFailedView.setVisibility(View.GONE);
					mNoNetTipView.setVisibility(View.GONE);
					mContentScrollView.setVisibility(View.VISIBLE);
					new LoadFreeBooksAsyncTask(true).execute("");
				}else{
					mContentScrollView.setVisibility(View.GONE);
					mLoadDataFailedView.setVisibility(View.GONE);
					mNoNetTipView.setVisibility(View.VISIBLE);
				}
			}
		});

		if (AndroidUtils.isOnline(getActivity())) {
			mLoadDataFailedView.setVisibility(View.GONE);
			mNoNetTipView.setVisibility(View.GONE);
			mContentScrollView.setVisibility(View.VISIBLE);
			if(mListItems.size() == 0){
				new LoadFreeBooksAsyncTask(true).execute("");
			}
		}else{
			mContentScrollView.setVisibility(View.GONE);
			mLoadDataFailedView.setVisibility(View.GONE);
			mNoNetTipView.setVisibility(View.VISIBLE);
		}
		return root;
	}

	/**
	 * Builds a new ContentService on each call with the host activity and asks for limit books
	 * starting at offset.
	 */
	public ArrayList<ZoneBook>  getFreeBook(int offset,int limit) {
		return new ContentService(getActivity()).getFreeBooks(offset, limit);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}


	/**
	 *
	 * @说明 免费作品加载异步任务
	 */
	class LoadFreeBooksAsyncTask extends DoWorkTask {
		/**
		 * Holds only this task's page; doSuccess copies it into mListItems, so a failed task
		 * leaves the shown list data untouched.
		 */
		private ArrayList<ZoneBook> mResult = new ArrayList<ZoneBook>();
		private boolean isRefresh;

		@SuppressLint("NewApi")
		LoadFreeBooksAsyncTask(boolean isClear) {
			// Passes the loading text and the inverse of isClear to DoWorkTask, so the third
			// argument is true for a pull-up append.
			super(getActivity(), "正在加载...", !isClear);
			isRefresh = isClear;
		}

		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {

			// On refresh the offset is 0; on pull-up it is the number of items shown, so after two
			// pages of 50 the request is offset 100, limit 50.
			ArrayList<ZoneBook> rankingTypes = getFreeBook(isRefresh == true ? 0 : mListItems.size(), 50);
			if (rankingTypes != null) {
				mResult.addAll(rankingTypes);
			}

			// An empty page returns false on refresh; on pull-up it only marks the end of the list,
			// while a failed pull-up (null) still returns false.
			if (mResult.size() > 0 || (!isRefresh && rankingTypes != null)) {
				return true;
			}
			return false;
		}

		@Override
		protected void doSuccess() {
			if (isRefresh) {
				// Only a refresh clears, so a pull-up appends its page after the existing items.
				mListItems.clear();
			}
			mLoadDataFailedView.setVisibility(View.GONE);
			mNoNetTipView.setVisibility(View.GONE);
			mContentScrollView.setVisibility(View.VISIBLE);
			mListItems.addAll(mResult);
			// The mode is reset to BOTH and onRefreshComplete comes last, so the pull indicator
			// closes after the adapter has the new data.
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			mAdapter.notifyDataSetChanged();
			mPullRefreshListView.onRefreshComplete();
		}

		@Override
		protected void doFailed(String tipMsg) {
			// Any failure, even on a pull-up, hides the list and shows the load-failed view;
			// mListItems keeps its items until a later successful refresh clears them.
			mLoadDataFailedView.setVisibility(View.VISIBLE);
			mNoNetTipView.setVisibility(View.GONE);
			mContentScrollView.setVisibility(View.GONE);
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			mPullRefreshListView.onRefreshComplete();
			mAdapter.notifyDataSetChanged();
		}
	}
}
