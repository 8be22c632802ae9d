/*
 * Shows a ranked book list in a pull-to-refresh list, loading pages through NewBooksCityManager
 * and parsing the returned JSON with JSONHandle on a LoadRankBooksAsyncTask. A pull-down starts a
 * task at offset 0 whose success replaces mListItems, and a pull-up starts one at the current item
 * count whose success appends. RankBookAdapter renders each ZoneBook straight from that same list,
 * showing name, category and channel, author, a cover when available and a status badge. The list,
 * the load-failed view and the no-network view are toggled so that each path leaves one of them
 * visible.
 */
package com.ixneren.reader.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.NewBooksCityManager;
import com.ixneren.reader.nil.model.ZoneBook;
import com.ixneren.reader.nil.util.NilUtil;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.ui.widget.LoadNetDataFailedView;
import com.ixneren.reader.ui.widget.LoadNetDataFailedView.ISetTitle;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.reader.ui.widget.NoNetWorkTipView.IDoRefresh;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.JSONHandle;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

@SuppressLint("ValidFragment")
public class BookStoreRankFragment extends Fragment {

	private PullToRefreshListView mPullRefreshListView;
	private ListView actualListView;
	private RankBookAdapter mAdapter;
	private ArrayList<ZoneBook> mListItems;

	private LoadNetDataFailedView mLoadDataFailedView;
	private NoNetWorkTipView mNoNetTipView;
	private View mContentScrollView;

	@Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		final View root = inflater.inflate(R.layout.common_fulllist, null);

		// Both fields refer to the one view with R.id.pull_refresh_list, so hiding the content
		// area hides the list too.
		mContentScrollView = root.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView = (PullToRefreshListView) root
				.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setMode(Mode.BOTH);
		mPullRefreshListView
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {

						// true marks a full reload from offset 0.
						new LoadRankBooksAsyncTask(true).execute("");
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Sets the loading layout's last-updated label to a loading text before
						// the next page is requested.
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("正在加载..");
						// false marks an append whose offset is the current item count.
						new LoadRankBooksAsyncTask(false).execute("");
					}
				});

		mPullRefreshListView
				.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
					}
				});

		actualListView = mPullRefreshListView.getRefreshableView();
		mListItems = new ArrayList<ZoneBook>();
		// The adapter stores this list instance, so the tasks change it in place and the rows
		// follow after notifyDataSetChanged.
		mAdapter = new RankBookAdapter(getActivity(), mListItems);
		actualListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

		mPullRefreshListView.setState(State.RELEASE_TO_REFRESH, true);
		actualListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions include the pull-to-refresh list's header views; with one header,
				// position 1 is item 0, and the range check ignores headers and footers.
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
				// The retry tap re-checks connectivity: online it shows the list and reloads from
				// offset 0; offline it keeps only the no-network tip.
				if (AndroidUtils.isOnline(getActivity())) {
					mLoadDataFailedView.setVisibility(View.GONE);
					mNoNetTipView.setVisibility(View.GONE);
					mContentScrollView.setVisibility(View.VISIBLE);
					new LoadRankBooksAsyncTask(true).execute("");
				}else{
					mContentScrollView.setVisibility(View.GONE);
					mLoadDataFailedView.setVisibility(View.GONE);
					mNoNetTipView.setVisibility(View.VISIBLE);
				}
			}
		});

		// Initial state: load the first page when online, otherwise show only the no-network tip.
		if (AndroidUtils.isOnline(getActivity())) {
			mLoadDataFailedView.setVisibility(View.GONE);
			mNoNetTipView.setVisibility(View.GONE);
			mContentScrollView.setVisibility(View.VISIBLE);
			if(mListItems.size() == 0){
				new LoadRankBooksAsyncTask(true).execute("");
			}
		}else{
			mContentScrollView.setVisibility(View.GONE);
			mLoadDataFailedView.setVisibility(View.GONE);
			mNoNetTipView.setVisibility(View.VISIBLE);
		}

		return root;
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
	 * Binds ZoneBook rows to the nil_shucheng_free_book_item layout, reading from the list it was
	 * given, so count and items reflect mListItems.
	 */
	public class RankBookAdapter extends BaseAdapter {

		private int width = 0;
		private int height = 0;

		private LayoutInflater mInflater;
		private ArrayList<ZoneBook> bsList;
		private Context mContext;
		private SystemSettingSharedPreferencesUtils sssp;

		public RankBookAdapter(Context context, ArrayList<ZoneBook> list) {
			mInflater = LayoutInflater.from(context);
			bsList = list;
			mContext = context;
			sssp = new SystemSettingSharedPreferencesUtils(context);
		}

		public ArrayList<ZoneBook> getList() {
			return bsList;
		}

		@Override
		public int getCount() {
			return bsList.size();
		}

		@Override
		public ZoneBook getItem(int position) {
			return bsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position is used as the id, so ids change when the list is reloaded or
			// reordered.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			KindViewHolder hand;
			// A fresh row is inflated and its child views cached in a KindViewHolder stored as the
			// tag; a recycled row reuses the cached holder instead of searching again.
			if (convertView == null) {
				hand = new KindViewHolder();
				convertView = mInflater.inflate(
						R.layout.nil_shucheng_free_book_item, null);
				hand.bookNameTextView = (TextView) convertView
						.findViewById(R.id.bookname);
				hand.authorTextView = (TextView) convertView
						.findViewById(R.id.author);
				hand.statusTextView = (TextView) convertView
						.findViewById(R.id.bookstatus);
				hand.catagoryTextView = (TextView) convertView
						.findViewById(R.id.catagory);
				hand.sumaryTextView = (TextView) convertView
						.findViewById(R.id.sumary);
				hand.coverImageView = (ImageView) convertView
						.findViewById(R.id.bookcover);

				hand.coverLayout = convertView.findViewById(R.id.coverlayout);
				convertView.setTag(hand);
			} else {
				hand = (KindViewHolder) convertView.getTag();
			}
			hand.bookNameTextView.setText("" + NilUtil.dealString(bsList.get(position).bookName));
			hand.catagoryTextView.setText(bsList.get(position).getCatagory() + " | "
					+ bsList.get(position).getBookChannelName());
			hand.sumaryTextView.setText("点击数: " + bsList.get(position).getWordCount());

			hand.authorTextView.setText("" + bsList.get(position).getAuthor());
			hand.coverImageView.setId(position);

			// With a cover URL the global show-cover setting decides between loading the image and
			// hiding the cover area; without one the cover area is hidden.
			if(!TextUtils.isEmpty(bsList.get(position).getCoverUrl())){
				// isShowCover is read for every row, so a change to the setting applies the next
				// time rows are bound.
				boolean flag = GlobalApp.getInstance().isShowCover();
				if (flag) {
					hand.coverLayout.setVisibility(View.VISIBLE);
					// The image goes into this row's cached ImageView; every branch sets the cover
					// area's visibility, so a recycled row never keeps a previous row's cover
					// state.
					LoadImageUtil.loadStringPath(
							getActivity(),
							getItem(position).getCoverUrl(), hand.coverImageView);
				} else {
					hand.coverLayout.setVisibility(View.GONE);
				}
			} else {
				hand.coverLayout.setVisibility(View.GONE);
			}
			// Status codes map to badges: 03 is finished, 02 paused and 01 serializing; 02 and 01
			// share the serializing background, and any other code sets neither text nor
			// background.
			if (bsList.get(position).getStatus()
					.equalsIgnoreCase("03")) {
				hand.statusTextView.setText("完结\u00a0");
				hand.statusTextView
						.setBackgroundResource(R.drawable.ic_bookstatus_wanben);
			} else if (bsList.get(position).getStatus()
					.equalsIgnoreCase("02")) {
				hand.statusTextView.setText("暂停");
				hand.statusTextView
						.setBackgroundResource(R.drawable.ic_bookstatus_lianzai);
			} else if (bsList.get(position).getStatus()
					.equalsIgnoreCase("01")) {
				hand.statusTextView.setText("连载");
				hand.statusTextView
						.setBackgroundResource(R.drawable.ic_bookstatus_lianzai);
			}

			return convertView;
		}

		/**
		 * Caches the child views of one row so getView can rebind without calling findViewById
		 * again.
		 */
		public final class KindViewHolder {
			public TextView bookNameTextView;
			public TextView authorTextView;
			public TextView sumaryTextView;
			public TextView statusTextView;
			public TextView catagoryTextView;
			public ImageView coverImageView;
			public View coverLayout;
		}
	}

	/**
	 *
	 * @说明 排行加载异步任务
	 */
	class LoadRankBooksAsyncTask extends DoWorkTask {
		/**
		 * Holds only this task's page; doSuccess copies it into mListItems, so a failed task
		 * leaves the list data unchanged.
		 */
		private ArrayList<ZoneBook> mResult = new ArrayList<ZoneBook>();
		private boolean isRefresh;

		LoadRankBooksAsyncTask(boolean isClear) {
			// Passes the loading text and the inverse of isClear to DoWorkTask, true for a pull-up
			// append.
			super(getActivity(), "正在加载...", !isClear);
			isRefresh = isClear;
		}

		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {

			try {
				NewBooksCityManager manager = new NewBooksCityManager(getActivity());
				// The offset is sent as a string, 0 on refresh or the current item count on
				// pull-up, for example 40 when 40 rows are shown; the other arguments are fixed.
				String jstr = manager.getRankBookByMethod("getCategoryBookList", "" + (isRefresh == true ? "0" : mListItems.size()),
						"20", "5");
				// A null parse result adds nothing, which the check below treats as an empty page.
				ArrayList<ZoneBook> rankingTypes = JSONHandle.getClientBookCityList(jstr);
				if (rankingTypes != null) {
					mResult.addAll(rankingTypes);
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw new ErrorMsgException("服务器错误！");
			} catch (JSONException e) {
				e.printStackTrace();
				throw new ErrorMsgException("服务器错误！");
			}

			// An empty result returns false, except for a pull-up past the last item.
			if (mResult.size() > 0 || !isRefresh) {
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
			// The mode is reset to BOTH and onRefreshComplete closes the pull indicator after the
			// adapter has been told of the new data.
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			mAdapter.notifyDataSetChanged();
			mPullRefreshListView.onRefreshComplete();
		}

		@Override
		protected void doFailed(String tipMsg) {
			// Any failure, including a failed pull-up, hides the list and shows the load-failed
			// view; mListItems keeps its items until a later refresh succeeds.
			mLoadDataFailedView.setVisibility(View.VISIBLE);
			mNoNetTipView.setVisibility(View.GONE);
			mContentScrollView.setVisibility(View.GONE);
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			mPullRefreshListView.onRefreshComplete();

			mAdapter.notifyDataSetChanged();
		}
	}

}
