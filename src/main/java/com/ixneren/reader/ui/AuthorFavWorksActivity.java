/*
 * Shows one author's public bookshelf as a paged list of books. onCreate reads the Author passed
 * in the intent and, when online, starts GetContentThread for the first page. Each tap on the list
 * footer starts LoadMoreTask, which asks for the page that starts at the current size of books.
 * Both tasks share the books list, the adapter and the footer, and they change these only in
 * onPostExecute on the UI thread. A page shorter than count means no more pages follow, so the
 * footer is then removed.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.view.AuthorWorksAdapter;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.Author;
import com.ixneren.readerapi.entity.Bookbase;
import com.ixneren.readerapi.exception.AuthorShelfNotOpenException;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Works with BaseActivity's showNoNetwork and the author_works_layout views, including v_booklist,
 * txt_tip and iv_logo.
 */
public class AuthorFavWorksActivity extends BaseActivity {
	/**
	 * The "load more" row at the end of the list. It is null whenever no further page is expected.
	 */
	private View footerView;

	private ListView content_listview;
	/**
	 * Books loaded so far, in server order. Its size is the offset for the next page.
	 */
	private List<Bookbase> books = new ArrayList<Bookbase>();
	private ContentService cs;

	private AuthorWorksAdapter contentAdapter;
	/**
	 * Page size for each request, and the test for the last page: a result with fewer than 20
	 * items means the shelf has no more.
	 */
	private final int count = 20;
	private Author authorInfo;// 作者信息

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.author_works_layout);
		// The caller must put a serializable Author under "authorInfo". A missing value leaves
		// authorInfo null, and then no fetch is started.
		authorInfo = (Author) getIntent().getExtras()
				.getSerializable("authorInfo");
		cs = new ContentService(this);
		new SystemSettingSharedPreferencesUtils(this);
		if (null != authorInfo) {
			this.setTitle(authorInfo.getPenName() + "的书架");
			
		}
		content_listview = (ListView) findViewById(R.id.books_listview);
		View emptyView = findViewById(R.id.empty_view);
		content_listview.setEmptyView(emptyView);

		// 有网络
		if (AndroidUtils.isOnline(this)) {
			findViewById(R.id.v_booklist).setVisibility(View.VISIBLE);

			if (null != authorInfo) {
				GetContentThread thread = new GetContentThread();
				thread.execute("");
			}
		} else {
			showNoNetwork(true);
			findViewById(R.id.v_booklist).setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the first page and replaces whatever books held before, so it serves both the first
	 * load and a refresh from the menu.
	 */
	private class GetContentThread extends AsyncTask<String, String, Boolean> {
		private BaseProgress mProgressDialog = null;
		/**
		 * Set to false only when the service reports a closed shelf, which selects the "not
		 * public" tip text.
		 */
		private boolean isAuthorShelfOpen = true;// 作者书架打开
		private String errMsg = "";
		/**
		 * Kept apart from books so that the background thread never touches the list the adapter
		 * is showing.
		 */
		private List<Bookbase> fetched = new ArrayList<Bookbase>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new BaseProgress(AuthorFavWorksActivity.this);
			mProgressDialog.setMessage("正在获取内容...");
			mProgressDialog.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			boolean ret = false;
			try {
				// The offset is zero, so a refresh from the menu reloads from the first page, and
				// the page size is count. Results go into fetched and replace books on the UI thread.
				ret = cs.getAuthorFavWorks(authorInfo.getUserId(),
						0, count, fetched);

			} catch (AuthorShelfNotOpenException noOpen) {
				isAuthorShelfOpen = false;
			} catch (ErrorMsgException e) {
				this.errMsg = e.getErrorMsg();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return ret;
		}

		@Override
		protected void onPostExecute(Boolean ret) {
			try {
				mProgressDialog.cancel();
			} catch (Exception e) {
			}
			// The old list is swapped for the new one before the adapter is rebuilt, so the
			// adapter never shows stale rows.
			books.clear();
			books.addAll(fetched);
			if (contentAdapter != null) {
				contentAdapter.notifyDataSetChanged();
			}
			findViewById(R.id.iv_logo).setVisibility(View.VISIBLE);
			if (ret) {
				if (null != books && books.size() > 0) {
					showNoNetwork(false);
					findViewById(R.id.v_booklist).setVisibility(View.VISIBLE);
					contentAdapter = new AuthorWorksAdapter(AuthorFavWorksActivity.this,
							books);

					// Drops the footer left by an earlier load, so that a refresh does not stack a
					// second footer.
					if (footerView != null) {
						content_listview.removeFooterView(footerView);
					}
					footerView = getView();
					// The footer is added before setAdapter, and passing false makes the row not
					// selectable.
					content_listview.addFooterView(footerView, null, false);
					content_listview.setAdapter(contentAdapter);
					// For example, a first page of 12 books is under 20, so the footer is removed
					// at once.
					if (books.size()<count&& footerView!=null) {
						content_listview.removeFooterView(footerView);
						footerView=null;
					}
					contentAdapter.notifyDataSetChanged();
				} else {
					TextView txtTip = (TextView) findViewById(R.id.txt_tip);
					txtTip.setVisibility(View.VISIBLE);
					txtTip.setText("非常遗憾，该用户的书架中空空如也");
				}
			} else {
				if (null != errMsg && !errMsg.equals("")) {
					Toast.makeText(AuthorFavWorksActivity.this, errMsg,
							Toast.LENGTH_SHORT).show();
				}
				TextView txtTip = (TextView) findViewById(R.id.txt_tip);
				txtTip.setVisibility(View.VISIBLE);
				txtTip.setText(isAuthorShelfOpen ? "非常遗憾，该用户的书架中空空如也"
						: "非常遗憾，用户不愿公开自己的书架");

			}
		}

	}

	public void initData() {

	}

	/**
	 * A tap on the footer fetches the next page. Each tap starts a new task.
	 */
	private View.OnClickListener loadMoreListener = new View.OnClickListener() {
		public void onClick(View v) {
			new LoadMoreTask().execute("");
		}
	};

	public View getView() {
		LayoutInflater _LayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, because addFooterView attaches it to the list.
		View v = _LayoutInflater.inflate(R.layout.ranking_loadmore, null);
		v.setOnClickListener(this.loadMoreListener);
		return v;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds one item, id 1, labelled refresh. It reloads from the first page.
		menu.add(0, 1, 1, "刷新").setIcon(R.drawable.menu_refresh);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		
		case 1:
			if (AndroidUtils.isOnline(this)) {
				GetContentThread thread = new GetContentThread();
				thread.execute("");
			} else {

				Toast.makeText(AuthorFavWorksActivity.this,
						"没有网络连接、请检查手机网络设置。", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			// Id 2 opens the settings screen.
			Intent intent = new Intent(this, SystemSettingActivity.class);
			startActivity(intent);
			break;
		case 3:
			Intent intent2 = new Intent(this, FrameActivity.class);
			// Id 3 returns to the main frame with the bookshelf tab selected. CLEAR_TOP reuses an
			// existing FrameActivity rather than stacking a new one.
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent2.putExtra("tab_activity_id",
					BookShelfActivity.class.getSimpleName());
			startActivity(intent2);
			break;
			
		}
		return false;
	}

	/**
	 * Appends the next page to books, using books.size() as the server offset.
	 */
	private class LoadMoreTask extends AsyncTask<String, Integer, Boolean> {
		private BaseProgress pd;
		private List<Bookbase> books2 = new ArrayList<Bookbase>();
		private String errMsg = "";

		protected void onPostExecute(Boolean result) {
			try {
				pd.cancel();
			} catch (Exception e) {
			}

			if (result && books2 != null && books2.size() > 0) {
				showNoNetwork(false);
				findViewById(R.id.v_booklist).setVisibility(View.VISIBLE);
				// Remembers the last row shown before the append. For example, with 20 books
				// shown, oldIndex is 19, and after a page of 7 the list holds 27 rows.
				int oldIndex = books.size() - 1;
				books.addAll(books2);
				contentAdapter = new AuthorWorksAdapter(AuthorFavWorksActivity.this,
						books);
				// Setting a new adapter moves the list back to the top, so setSelection below
				// scrolls back to oldIndex.
				content_listview.setAdapter(contentAdapter);
				// A short page, such as the 7 books in the example, removes the footer. A full
				// page of 20 keeps it.
				if (books2.size()<count&& footerView!=null) {
					content_listview.removeFooterView(footerView);
					footerView=null;
				}
				content_listview.setSelection(oldIndex);
				contentAdapter.notifyDataSetChanged();
			} else {
				if (null != errMsg && !errMsg.equals("")) {
					Toast.makeText(AuthorFavWorksActivity.this, errMsg,
							Toast.LENGTH_SHORT).show();
				}
				showNoNetwork(false);
				findViewById(R.id.v_booklist).setVisibility(View.VISIBLE);
			}
		}

		protected void onPreExecute() {
			pd = new BaseProgress(AuthorFavWorksActivity.this);
			pd.setMessage("正在获取内容...");
			pd.show();

		}

		@Override
		protected Boolean doInBackground(String... params) {// 异步线程运行
			// Cleared first so the page holds only this request's results.
			books2.clear();
			boolean ret = false;
			try {
				ret = new ContentService(AuthorFavWorksActivity.this)
						.getAuthorFavWorks(authorInfo.getUserId(), books.size(),
								count, books2);
			} catch (AuthorShelfNotOpenException e) {
			} catch (ErrorMsgException e) {
				this.errMsg = e.getErrorMsg();
			} catch (Exception e) {
				e.printStackTrace();
				// Any other failure gets a generic retry message, so the user always sees a toast
				// for it.
				this.errMsg = "获取内容失败，请稍后重试";
			}
			
			return ret;
		}
	}


}
