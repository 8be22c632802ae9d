/*
 * Lets the user pick a book category under a site and channel passed in by the caller, then
 * forwards the choice to the new-book screen. On creation it starts a background task that fetches
 * the channel's categories; when the task finishes it fills the list or shows the error. Tapping a
 * row passes the category, a "site>channel>category" path and the caller's draft, book name and
 * origin extras on to the next screen.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.reader.ui.view.WriteCategoryAdapter;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.Category;
import com.ixneren.readerapi.entity.Channel;
import com.ixneren.readerapi.entity.Draft;
import com.ixneren.readerapi.entity.Site;
import com.ixneren.readerapi.exception.ErrorMsgException;

import java.util.List;

public class WriteCategoryActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ListView mListView = null;
	/**
	 * Written by the background task and read on the main thread by the adapter and the tap
	 * handler.
	 */
	private List<Category> mCategoryList;
	private Site site;
	private Channel channel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_newbook_type);
		initView();
		initListener();
	}

	private void initView() {
		this.mListView = (ListView) findViewById(R.id.booktype_list);
		this.setTitle("选择分类");
		site = (Site) getIntent().getSerializableExtra(Site.class.getName());
		channel = (Channel) getIntent().getSerializableExtra(Channel.class.getName());
		// The fetch starts only when both extras are present; otherwise the list stays empty and
		// no rows can be tapped.
		if (channel != null && site != null) {
			new CategoryAsyncTask(this).execute(channel.getId());
		}
	}

	private void initListener() {
		this.mListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Category category = mCategoryList.get(position);
		if (category != null) {
			Intent intent = new Intent(this, WriteNewBookActivity.class);
			intent.putExtra(Category.class.getName(), category);
			// Builds the breadcrumb from the names, for example "Site>Channel>Category".
			String str = site.getName() + ">" + channel.getName() + ">" + category.getName();
			intent.putExtra("str", str);
			String fromActivity = getIntent().getStringExtra(KConstants.FROM_ACTIVITY_KEY);
			intent.putExtra(KConstants.FROM_ACTIVITY_KEY,fromActivity);
			// CLEAR_TOP means that if the new-book screen is already in the task, the activities
			// above it are closed and it receives these extras.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra(Draft.class.getName(), getIntent().getSerializableExtra(Draft.class.getName()));
			intent.putExtra("bookname", getIntent().getStringExtra("bookname"));
			this.startActivity(intent);
		}
	}

	public class CategoryAsyncTask extends AsyncTask<String, String, Boolean> {
		private String errorMsg;
		private Context mContext;

		public CategoryAsyncTask(Context context) {
			super();
			mContext = context;
		}

		@Override
		protected void onPreExecute() {
			showLoading(true);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				ContentService cs = new ContentService(mContext);
				mCategoryList = cs.remoteGetCategory(params[0]);
				if (mCategoryList != null && mCategoryList.size() != 0) {
					return true;
				}
			} catch (ErrorMsgException e) {
				errorMsg = e.getMessage();
				e.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The loading indicator is cleared before either outcome is shown.
			showLoading(false);
			if (result) {
				WriteCategoryAdapter adapter = new WriteCategoryAdapter(mContext, mCategoryList);
				mListView.setAdapter(adapter);
			} else {
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
