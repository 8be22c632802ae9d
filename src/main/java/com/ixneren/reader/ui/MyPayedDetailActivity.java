/*
 * Lists the individual payment records for one book, identified by the "bookId" extra that
 * Instance sets. Pull-down reloads page 1 and pull-up appends the next page. pagenum is shared
 * across GetDataTask runs and tracks which page a pull-up fetches next. Each task fetches one page
 * into resultData, and doSuccess merges it into the data list that MyAdapter renders; rows are
 * display-only, with no click handling.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.ui.widget.LoadNetDataFailedView;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.readerapi.beans.BookPayRecord;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

//消费记录详情，某书
public class MyPayedDetailActivity extends AnalyticsSupportedActivity {

    private PullToRefreshListView mPullRefreshListView;
    private ListView actualListView;
    private LoadNetDataFailedView mLoadDataFailedView;
	private NoNetWorkTipView mNoNetTipView;

	private String bookId;

	public static Intent Instance(Context ctx, String bookid) {
		Intent intent = new Intent(ctx, MyPayedDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The key must match the one read in onCreate. Without it, bookId is null and the request
		// is made with a null book id.
		intent.putExtra("bookId", bookid);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bookId = getIntent().getStringExtra("bookId");
		setContentView(R.layout.user_my_list_act);
		findViewById(R.id.title_left_imagebutton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.txt_title)).setText("消费记录详情");

		mAdapter = new MyAdapter(this, data);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Enables both gestures: pulling down calls onPullDownToRefresh and pulling up calls
		// onPullUpToRefresh.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				new GetDataTask(true).execute("");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Load-more: fetches page pagenum and appends its rows to the current data.
				new GetDataTask(false).execute("");
			}
		});
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
			}
		});
		actualListView = mPullRefreshListView.getRefreshableView();
		actualListView.setAdapter(mAdapter);
		mPullRefreshListView.setState(PullToRefreshBase.State.RELEASE_TO_REFRESH, true);
		mAdapter.notifyDataSetChanged();
		mLoadDataFailedView = (LoadNetDataFailedView) findViewById(R.id.v_load_failed_tipview);
		mLoadDataFailedView.setListener(new LoadNetDataFailedView.ISetTitle() {
			@Override
			public void setTilte(String title) {
				TextView txtTitle = (TextView) findViewById(R.id.txt_title);
				txtTitle.setText(title);
			}

			@Override
			public void gotoBookStore() {
				MyPayedDetailActivity.this.startActivity(BookStoreActivity.Instance(MyPayedDetailActivity.this));
			}
		});
        mNoNetTipView = (NoNetWorkTipView) findViewById(R.id.v_nonetwork_tipview);
        mNoNetTipView.setListener(new NoNetWorkTipView.IDoRefresh() {
            @Override
            public void doRefresh() {
				if (AndroidUtils.isOnline(getApplicationContext())) {
					mLoadDataFailedView.setVisibility(View.GONE);
					mNoNetTipView.setVisibility(View.GONE);
					mPullRefreshListView.setVisibility(View.VISIBLE);
				} else {
					mPullRefreshListView.setVisibility(View.GONE);
					mLoadDataFailedView.setVisibility(View.GONE);
					mNoNetTipView.setVisibility(View.VISIBLE);
				}
                // Retry always reloads from page 1, which resets pagenum to 2 on success.
                new GetDataTask(true).execute("");
            }
        });

        if (AndroidUtils.isOnline(this)) {
            mLoadDataFailedView.setVisibility(View.GONE);
            mNoNetTipView.setVisibility(View.GONE);
            mPullRefreshListView.setVisibility(View.VISIBLE);
            new GetDataTask(true).execute("");
        } else {
            mPullRefreshListView.setVisibility(View.GONE);
            mLoadDataFailedView.setVisibility(View.GONE);
            mNoNetTipView.setVisibility(View.VISIBLE);
        }

	}

	private List<BookPayRecord> data = new ArrayList<BookPayRecord>();
	private MyAdapter mAdapter;
	/**
	 * The next page for a pull-up. The initial load fetches page 1 and sets it to 2, and a pull-up
	 * then fetches page 2 and sets it to 3. If the request throws, the update in doWork is
	 * skipped, so a failed load-more retries the same page.
	 */
	private int pagenum = 1;

	private class GetDataTask extends DoWorkTask {

        private List<BookPayRecord> resultData = new ArrayList<BookPayRecord>();
        private boolean isRefresh;

        public GetDataTask(boolean isRefresh) {
            super(MyPayedDetailActivity.this, "正在获取信息...", !isRefresh);
            this.isRefresh = isRefresh;
        }

		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			ContentService contentService = new ContentService(getApplicationContext());
            // A refresh always asks for page 1, whatever pagenum holds; otherwise it asks for page
            // pagenum. Rows are written into resultData.
            contentService.getPayBookDetail(bookId, isRefresh ? 1 : pagenum, resultData);
			// a refresh loads page 1, so the next page to load is 2
			pagenum = isRefresh ? 2 : pagenum + 1;
			return true;
		}

		@Override
		protected void doSuccess() {
            // A refresh discards all earlier pages before adding page 1, while load-more appends.
            // Unlike the summary screen, no empty view is attached here.
            if (isRefresh) {
                data.clear();
            }
			data.addAll(resultData);
            mAdapter.notifyDataSetChanged();
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			mPullRefreshListView.onRefreshComplete();
		}

		@Override
		protected void doFailed(String tipMsg) {
			// On failure, both data and pagenum stay as they were, so the list keeps its rows and
			// the next pull-up requests the same page again.
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			mPullRefreshListView.onRefreshComplete();
			Toast.makeText(MyPayedDetailActivity.this, tipMsg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A formatter separate from MyPayedActivity's, with the same minute-precision pattern, used
	 * for each row's creation time.
	 */
	public static SimpleDateFormat UserChargeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public class MyAdapter extends BaseAdapter {
		private SystemSettingSharedPreferencesUtils sssp;
		private Context context;
		private List<BookPayRecord> books;

		public MyAdapter(Context context) {
			this.context = context;
		}

		public MyAdapter(Context context, List<BookPayRecord> books) {
			this.context = context;
			this.books = books;
		}

		@Override
		public int getCount() {
			return books.size();
		}

		@Override
		public BookPayRecord getItem(int index) {
			return books.get(index);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.user_my_charge_list_item, null);
				ViewHolder tag = new ViewHolder(convertView);
				convertView.setTag(tag);
			}
			ViewHolder tag = (ViewHolder) convertView.getTag();
			tag.setData(getItem(position));
			return convertView;
		}

		/**
		 * Unlike the summary holder, this one leaves the arrow hidden and the amount gravity
		 * unchanged.
		 */
		class ViewHolder {
			BookPayRecord data;
			TextView txtName;
			TextView txtAmount;
            TextView txtDesc;

			public ViewHolder(View vRoot) {
				txtName = (TextView) vRoot.findViewById(R.id.txt_name);
				txtAmount = (TextView) vRoot.findViewById(R.id.txt_amount);
                txtDesc = (TextView) vRoot.findViewById(R.id.txt_desc);
			}

			public void setData(BookPayRecord book) {
				this.data = book;
				// Shows the chapter name rather than the book name, using the same 订购<<…>> wrapper
				// and K币 amount suffix as the summary rows.
				txtName.setText("订购<<" + book.chapterName + ">>");
                txtAmount.setText(book.amount + "K币");
                txtDesc.setText(UserChargeFormat.format(book.createDate));
			}

		}
	}
	
}
