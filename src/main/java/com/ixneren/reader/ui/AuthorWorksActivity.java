/*
 * Lists an author's works in a paged list for the Author passed in the launching intent, titled
 * with that author's pen name. GetContentThread fetches the first page of up to count works into a
 * private list. On success it replaces books with that list and rebuilds the adapter and a
 * load-more footer. Tapping the footer runs LoadMoreTask, which requests the page after
 * books.size() items and appends it. Both tasks do network work in doInBackground, and only
 * onPostExecute changes books, the adapter or the list.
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
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 作者 作品
 * */
public class AuthorWorksActivity extends BaseActivity {
	/**
	 * Backing list of the current adapter, refilled in place on refresh and appended to on
	 * load-more.
	 */
	private List<Bookbase> books = new ArrayList<Bookbase>();
	private ContentService cs;
	private AuthorWorksAdapter contentAdapter;
	private ListView content_listview;
	/**
	 * Attached load-more row, or null after a page shorter than count.
	 */
	private View footerView;
	private Author authorInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.author_works_layout);
		
		// The intent must carry extras. Without an "authorInfo" entry, no title is set and no
		// works are requested.
		authorInfo = (Author) getIntent().getExtras().getSerializable("authorInfo");
		
		cs = new ContentService(this);
		new SystemSettingSharedPreferencesUtils(this);

		if(authorInfo != null){
			setTitle(authorInfo.getPenName() + "的作品");
		}
		
		content_listview = (ListView) findViewById(R.id.books_listview);
		
		View emptyView = findViewById(R.id.empty_view);
		content_listview.setEmptyView(emptyView);
		
		TextView txtView_tips = (TextView) findViewById(R.id.txt_tip);
		// Cleared once and never set again here, so an empty result or a failure leaves the empty
		// view without a message.
		txtView_tips.setText("");
		
		// Offline, the list area is hidden and nothing is requested until the refresh menu item is
		// used.
		if (AndroidUtils.isOnline(this)) {
			showNoNetwork(false);
			findViewById(R.id.v_booklist).setVisibility(View.VISIBLE);
			if (authorInfo != null)
				new GetContentThread().execute("");
		} else {
			showNoNetwork(true);
			findViewById(R.id.v_booklist).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fetches the first page of works. The result is applied only on success; a failure just shows
	 * any server message.
	 */
	private class GetContentThread extends AsyncTask<String, String, Boolean> {
		private BaseProgress mProgressDialog = null;
		private String errMsg = "";
		private List<Bookbase> books2 = new ArrayList<Bookbase>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The new page is collected apart from books, so the offset is 0 and a refresh
			// replaces earlier pages on the UI thread.
			books2.clear();
			mProgressDialog = BaseProgress.show(AuthorWorksActivity.this, "", "正在获取内容...", false, true);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			boolean ret = false;
			try {
				ret = cs.getAuthorWorks(authorInfo.getUserId(), books2.size(),count, books2);
			} catch (ErrorMsgException e) {
				// Only an ErrorMsgException supplies a message to show; other exceptions leave
				// errMsg empty and the task returns false.
				errMsg = e.getErrorMsg();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			try{
				mProgressDialog.cancel();
			}catch (Exception e) {
				
			}
			
			findViewById(R.id.iv_logo).setVisibility(View.VISIBLE);

			if (result) {
				// Refilled in place, so the previous adapter on this same list is notified before
				// it is replaced.
				books.clear();
				books.addAll(books2);
				if (contentAdapter != null)
					contentAdapter.notifyDataSetChanged();
				if (books != null && books.size() > 0) {
					showNoNetwork(false);
					findViewById(R.id.v_booklist).setVisibility(View.VISIBLE);
					contentAdapter = new AuthorWorksAdapter(AuthorWorksActivity.this, books);
					// Drops the old footer so a refresh doesn't add a second load-more row.
					if (footerView != null)
						content_listview.removeFooterView(footerView);
					footerView = getView();
					content_listview.addFooterView(footerView, null, false);
					
					content_listview.setAdapter(contentAdapter);
					// A first page below count, say 7 works, removes the footer; a full page of 20
					// keeps it.
					if (books.size() < count && footerView != null) {
						content_listview.removeFooterView(footerView);
						footerView = null;
					}
					contentAdapter.notifyDataSetChanged();
				}
			} else {	
				if(errMsg != null && !errMsg.equals("")){
					Toast.makeText(AuthorWorksActivity.this, errMsg, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
		
	public void initData() {

	}

	// 加载更多
	private class LoadMoreTask extends AsyncTask<String, Integer, Boolean> {
		/**
		 * Progress dialog of this task, which asks for the page after the works already listed and
		 * appends it to books.
		 */
		private BaseProgress pd;
		private String errMsg = "";
		private List<Bookbase> books2 = new ArrayList<Bookbase>();

		@Override
		protected void onPostExecute(Boolean result) {
			try{
				pd.cancel();
			}catch (Exception e) {
				
			}
			if (result && books2 != null && books2.size() > 0) {
				showNoNetwork(false);
				findViewById(R.id.v_booklist).setVisibility(View.VISIBLE);
				// Last row before the append: with 40 works it is 39, and setSelection(39) after
				// the new adapter returns the list to where the footer was tapped.
				int oldIndex = books.size() - 1;
				books.addAll(books2);
				contentAdapter = new AuthorWorksAdapter(AuthorWorksActivity.this, books);
				content_listview.setAdapter(contentAdapter);
				// Only the new page is measured against count; 20 more keep the footer, fewer
				// remove it.
				if (books2.size() < count && footerView != null) {
					content_listview.removeFooterView(footerView);
					footerView = null;
				}
				content_listview.setSelection(oldIndex);
				contentAdapter.notifyDataSetChanged();
			} else {
				// On failure or an empty page, the list and any footer stay, so another tap
				// retries at the same offset.
				if (errMsg != null && !errMsg.equals("")) {
					Toast.makeText(AuthorWorksActivity.this, errMsg, Toast.LENGTH_SHORT).show();
				}
				showNoNetwork(false);
				findViewById(R.id.v_booklist).setVisibility(View.VISIBLE);
			}
		}
		@Override
		protected void onPreExecute() {
			pd = BaseProgress.show(AuthorWorksActivity.this, "", "正在获取内容...", false, true);
		}
		@Override
		protected Boolean doInBackground(String... params) {
			books2.clear();
			boolean b = false;
			try {
				// The offset books.size() is read on the background thread, and each call builds
				// its own ContentService.
				b = new ContentService(AuthorWorksActivity.this).getAuthorWorks(authorInfo.getUserId(), books.size(), count, books2);
			} catch (ErrorMsgException e) {
				errMsg = e.getErrorMsg();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return b;
		}
	}

	/**
	 * Page size of every request and the short-page threshold.
	 */
	private final int count = 20;
	private View.OnClickListener loadMoreListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each tap launches another LoadMoreTask without tracking earlier ones.
			new LoadMoreTask().execute("");
		}
	};

	/**
	 * Inflates a parentless load-more row wired to loadMoreListener; the caller keeps it in
	 * footerView.
	 */
	public View getView() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View footerView = inflater.inflate(R.layout.ranking_loadmore, null);
		footerView.setOnClickListener(loadMoreListener);
		return footerView;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.FIRST, 1, "刷新").setIcon(
				R.drawable.menu_refresh);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
		// Refresh reloads the first page, dropping the pages added by load-more.
		case Menu.FIRST:
			if (AndroidUtils.isOnline(this)) {
				new GetContentThread().execute("");
			} else {
				Toast.makeText(this, "没有网络连接、请检查手机网络设置。", Toast.LENGTH_SHORT)
						.show();
			}

			break;
		case Menu.FIRST + 1:
			intent = new Intent(this, SystemSettingActivity.class);
			this.startActivity(intent);
			break;
		// Opens FrameActivity on the bookshelf tab, clearing activities above an existing
		// FrameActivity.
		case Menu.FIRST + 2:
			intent = new Intent(this, FrameActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("tab_activity_id",
					BookShelfActivity.class.getSimpleName());
			this.startActivity(intent);
			break;
		default:
			break;
		}
		return false;
	}

}
