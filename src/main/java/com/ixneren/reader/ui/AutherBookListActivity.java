/*
 * Lists one author's books. onCreate reads authorId, authorName and higherName from the intent and
 * sets the title to the author name plus a works suffix. When an id is given, it starts
 * GetRemoteBookList, which loads the books through ContentService in the background. Back on the
 * UI thread, the task shows a toast on failure and fills the list only when at least one book came
 * back.
 */
package com.ixneren.reader.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.view.AutherBookAdapter;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.ShelfBook;
import com.ixneren.readerapi.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AutherBookListActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView bookListView;
	private String topTitleText; // 标题
	private String heigherName; // 返回键上的名字
	private ContentService contentService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.autherbooklist_act);
		Intent intent = getIntent();
		String autherId = intent.getStringExtra("authorId");
		LogUtil.d(this, "authorId = " + autherId);
		// Without a non-empty id, no service is created and no load starts, so the list stays
		// empty.
		if (autherId != null && autherId.length() > 0) {
			String[] param = new String[] { autherId };
			contentService = new ContentService(getApplicationContext());
			new GetRemoteBookList().execute(param);
		}

		heigherName = intent.getStringExtra("higherName");
		// Falls back to the back label 返回 when the caller gives no name.
		if (heigherName == null || heigherName.length() == 0) {
			heigherName = "返回";
		}

		String autherName = intent.getStringExtra("authorName");
		if (autherName != null && autherName.length() > 0) {
			// Stays null when no author name is passed, and initData then passes null to setTitle.
			topTitleText = autherName + "--" + "作品集";
		}
		initView();
		initData();
	}

	/**
	 * 对数据进行初始化
	 */
	private void initData() {
		setTitle(topTitleText);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		bookListView = (ListView) findViewById(R.id.autherbooklist_list);
	}

	@Override
	public void onClick(View view) {
		// Any click sent to this listener closes the screen.
		finish();
	}

	private class GetRemoteBookList extends AsyncTask<String, Integer, String> {

		private List<ShelfBook> books = new ArrayList<ShelfBook>();
		private boolean loadFailed;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String autherId = params[0];
			try {
				LogUtil.d(this, "doInBackground autherId = " + autherId);
				// The result replaces the empty starting list and may be null.
				books = contentService.getBookListbyAuthorId(autherId);
				if (books != null) {
					LogUtil.d(this, "doInBackground books.size() = "
							+ books.size());
				}
			} catch (Exception e) {
				e.printStackTrace();
				// This flag is read in onPostExecute on the UI thread, where the toast is shown.
				loadFailed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			LogUtil.d(this, "onPostExecute books.size() = " + (books != null ? books.size() : 0));
			if (loadFailed) {
				Toast.makeText(AutherBookListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
			}
			// A null or empty result leaves the list with no adapter.
			if (null != books && books.size() > 0) {
				AutherBookAdapter autherBookAdapter = new AutherBookAdapter(
						AutherBookListActivity.this, books);
				bookListView.setAdapter(autherBookAdapter);
			}
		}
	}

}
