/*
 * Shows an author's recommended books in a paged list, starting from an Author passed in the
 * launching intent. When that Author has no pen name, GetAuthorInfoTask first fetches the author's
 * data by user ID, replaces authorInfo and sets the title. Independently, GetContentThread loads
 * the first page of up to count books into books. A clickable footer row starts LoadMoreTask,
 * which requests the next page at offset books.size() and appends it. All three tasks do network
 * work in doInBackground, and only their onPostExecute methods change books, the adapter, the
 * footer or authorInfo.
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
import com.ixneren.readerapi.content.JSONHandle;
import com.ixneren.readerapi.entity.Author;
import com.ixneren.readerapi.entity.Bookbase;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ConnectUtil;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AuthorRecommendWorksActivity extends BaseActivity {
	/**
	 * Backing list of the current adapter. A refresh clears and refills it in place and load-more
	 * appends to it, so an adapter built on it sees those changes after notifyDataSetChanged.
	 */
	private List<Bookbase> books = new ArrayList<Bookbase>();
	private String authorId;  //作者ID
	private GetAuthorInfoTask mGetAuthorTask;
	/**
	 * Author from the intent extra "authorInfo". GetAuthorInfoTask may replace it with the fetched
	 * Author, and its user ID keys every works request.
	 */
	private Author authorInfo;
	private ContentService cs;
	private AuthorWorksAdapter contentAdapter;
	private ListView content_listview;
	/**
	 * Load-more row now attached to the list, or null once a short page has shown there are no
	 * more books.
	 */
	private View footerView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.author_works_layout);
		
		// The launching intent must carry extras. Without an "authorInfo" entry, authorInfo stays
		// null and no content request starts below.
		authorInfo = (Author) getIntent().getExtras().getSerializable("authorInfo");
		
		cs = new ContentService(this);
		new SystemSettingSharedPreferencesUtils(this);

		// 没有笔名时先获取作者信息
		if(authorInfo != null && (authorInfo.getPenName() == null || "".equals(authorInfo.getPenName()))){
			// Kept apart from authorInfo because the fetched Author may lack an ID, and
			// GetAuthorInfoTask then copies this one back.
			authorId = authorInfo.getUserId();
			if (mGetAuthorTask != null
					&& mGetAuthorTask.getStatus() == AsyncTask.Status.RUNNING) {
				mGetAuthorTask.cancel(true);
			}
			mGetAuthorTask = new GetAuthorInfoTask();
			mGetAuthorTask.execute("");
		}
		
		content_listview = (ListView) findViewById(R.id.books_listview);
		
		View emptyView = findViewById(R.id.empty_view);
		content_listview.setEmptyView(emptyView);
		
		// Offline, the list area is hidden and nothing is requested; the refresh menu item can
		// load it later.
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
	 * Fetches the author's data for authorId behind a progress dialog. On success it replaces
	 * authorInfo and titles the screen with the pen name.
	 */
	private class GetAuthorInfoTask extends AsyncTask<String, String, Author> {
		private String errMsg = "";
		private BaseProgress pd = null;
		public GetAuthorInfoTask() {
		
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = BaseProgress.show(AuthorRecommendWorksActivity.this, "", "正在获取作者信息...", true, false);
		}
		@Override
		protected Author doInBackground(String... params) {
			String url = "http://api.reader.example/iclient?method=iclient.get_author_data_count&v=iclient_1.0&authorid=" + authorId;
			try {
				// The reply JSON is turned into an Author by JSONHandle.getJSONAuthor.
				String strJson  = new ConnectUtil(AuthorRecommendWorksActivity.this).get(url);
				return JSONHandle.getJSONAuthor(strJson);
			} catch (ErrorMsgException e) {
				errMsg = e.getErrorMsg();
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Both failure kinds return null, but only an ErrorMsgException leaves a message to
			// show; an IOException ends with no toast.
			return null;
		}
		@Override
		protected void onPostExecute(Author result) {
			// Exceptions from dismissing the dialog are ignored, so the result is still applied.
			try{
				pd.dismiss();
			}catch (Exception e) {
				
			}
			if (result == null) {
				if(errMsg != null && !errMsg.equals("")){
					Toast.makeText(AuthorRecommendWorksActivity.this, errMsg, Toast.LENGTH_SHORT).show();
				}
			}else{
				authorInfo = result;
				// Keeps the requested ID when the reply has none, so later works requests can
				// still use authorInfo.getUserId().
				if(authorInfo.getUserId() == null || authorInfo.getUserId().equals("")){
					authorInfo.setUserId(authorId);
				}
				setTitle(authorInfo.getPenName() + "的推荐");
			}
		}
	}
	
	/**
	 * Loads the first page of recommended works into its own books2 and, on success, replaces
	 * books with it and rebuilds the adapter and footer.
	 */
	private class GetContentThread extends AsyncTask<String, String, Boolean> {
		private BaseProgress mProgressDialog = null;
		private String errMsg = "";
		private List<Bookbase> books2 = new ArrayList<Bookbase>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = BaseProgress.show(AuthorRecommendWorksActivity.this, "", "正在获取内容...", false, true);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			boolean ret = false;
			try {
				// The request offset is 0, so a refresh discards earlier pages; the page replaces books
				// on the UI thread. Any exception yields false; only an ErrorMsgException message
				// reaches the user.
				ret = cs.getAuthorRecommendWorks(authorInfo.getUserId(), 0,count, books2);
			} catch (ErrorMsgException e) {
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
				// books is refilled in place, and the old adapter is notified first because it
				// still points to this same list.
				books.clear();
				books.addAll(books2);
				if (contentAdapter != null)
					contentAdapter.notifyDataSetChanged();
				if (books != null && books.size() > 0) {
					showNoNetwork(false);
					findViewById(R.id.v_booklist).setVisibility(View.VISIBLE);
					contentAdapter = new AuthorWorksAdapter(AuthorRecommendWorksActivity.this, books);
					// The previous footer is removed before a new one is added, so repeated
					// refreshes never stack two load-more rows.
					if (footerView != null) {
						content_listview.removeFooterView(footerView);
					}
					footerView = getView();
					// The footer goes in before setAdapter, since ListView on older Android
					// versions accepts footers only before an adapter is set. It is added as not
					// selectable.
					content_listview.addFooterView(footerView, null, false);
					
					content_listview.setAdapter(contentAdapter);
					// A page shorter than count means no more books: 13 books drop the footer,
					// while exactly 20 keep it so another page can be asked for.
					if (books.size() < count && footerView != null) {
						content_listview.removeFooterView(footerView);
						footerView = null;
					}
					contentAdapter.notifyDataSetChanged();
				} else {
					// An empty successful page and a failed request both set this same tip text.
					TextView txtView_tips = (TextView) findViewById(R.id.txt_tip);
					txtView_tips.setText("作者懒人一个，没有相关的推荐作品");
				}
			} else {
				if(errMsg != null && !errMsg.equals("")){
					Toast.makeText(AuthorRecommendWorksActivity.this, errMsg, Toast.LENGTH_SHORT).show();
				}
				TextView txtView_tips = (TextView) findViewById(R.id.txt_tip);
				txtView_tips.setText("作者懒人一个，没有相关的推荐作品");
			}
		}
	}
		
	public void initData() {

	}

	// 加载更多
	private class LoadMoreTask extends AsyncTask<String, Integer, Boolean> {
		/**
		 * Progress dialog of this task, which fetches the page after the books already shown and
		 * appends it to books.
		 */
		private BaseProgress pd;
		private List<Bookbase> books2 = new ArrayList<Bookbase>();
		private String errMsg = "";

		@Override
		protected void onPostExecute(Boolean result) {
			try{
				pd.cancel();
			}catch (Exception e) {
				
			}
			if (result && books2 != null && books2.size() > 0) {
				showNoNetwork(false);
				findViewById(R.id.v_booklist).setVisibility(View.VISIBLE);
				// Last row shown before the append: with 20 books it is 19, and after 20 more
				// arrive, setSelection(19) scrolls back there once the new adapter has reset the
				// list.
				int oldIndex = books.size() - 1;
				books.addAll(books2);
				contentAdapter = new AuthorWorksAdapter(AuthorRecommendWorksActivity.this, books);
				content_listview.setAdapter(contentAdapter);
				// Only the new page is compared to count here, since books already holds the
				// earlier pages.
				if (books2.size() < count && footerView != null) {
					content_listview.removeFooterView(footerView);
					footerView = null;
				}
				content_listview.setSelection(oldIndex);
				contentAdapter.notifyDataSetChanged();
			} else {
				if (errMsg != null && !errMsg.equals("")) {
					Toast.makeText(AuthorRecommendWorksActivity.this, errMsg, Toast.LENGTH_SHORT).show();
				}
				showNoNetwork(false);
				findViewById(R.id.v_booklist).setVisibility(View.VISIBLE);
			}
		}
		@Override
		protected void onPreExecute() {
			pd = BaseProgress.show(AuthorRecommendWorksActivity.this, "", "正在获取内容...", false, true);
		}
		@Override
		protected Boolean doInBackground(String... params) {
			books2.clear();
			boolean b = false;
			try {
				// The offset is the number of books already listed. It is read on the background
				// thread, while books changes only in onPostExecute methods.
				b = new ContentService(AuthorRecommendWorksActivity.this).getAuthorRecommendWorks(authorInfo.getUserId(), books.size(), count, books2);
			} catch (ErrorMsgException e) {
				errMsg = e.getErrorMsg();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return b;
		}
	}

	/**
	 * Page size sent as the limit of every request, and the size below which a page counts as the
	 * last.
	 */
	private final int count = 20;
	private View.OnClickListener loadMoreListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each click starts another LoadMoreTask; earlier ones are neither kept nor cancelled.
			new LoadMoreTask().execute("");
		}
	};

	/**
	 * Inflates a new parentless load-more row wired to loadMoreListener; callers store it in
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
		// Only the refresh item is added here, with ID Menu.FIRST.
		menu.add(Menu.NONE, Menu.FIRST, 1, "刷新").setIcon(
				R.drawable.menu_refresh);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
		// Refresh reruns GetContentThread, which swaps every loaded page for the first page and
		// rebuilds the footer.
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
		// Opens FrameActivity on the bookshelf tab named in tab_activity_id, clearing activities
		// above an existing FrameActivity.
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
