/*
 * Shows the channels of a site so the user can pick one for a new book, then hands the choice on
 * to WriteCategoryActivity. The Site comes from the launching intent; if it is present,
 * ChannelAsyncTask fetches the channel list off the main thread into mChannelList and, on success,
 * binds it to the list through WriteChannelAdapter. Tapping a row passes the site, the chosen
 * channel and the caller's origin key, draft and book name extras to the next screen.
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
import com.ixneren.reader.ui.view.WriteChannelAdapter;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.Channel;
import com.ixneren.readerapi.entity.Draft;
import com.ixneren.readerapi.entity.Site;
import com.ixneren.readerapi.exception.ErrorMsgException;

import java.util.List;

public class WriteChannelActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView mListView = null;
	/**
	 * Written by the background task and read by onItemClick, so rows can only be tapped after the
	 * adapter has been set from this list.
	 */
	private List<Channel> mChannelList;
	private Site site;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_newbook_type);
		initView();
		initListener();
	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.booktype_list);

		setTitle("选择频道");

		// Without a Site extra no task runs, the list stays empty and nothing can be picked.
		site = (Site) getIntent().getSerializableExtra(
				Site.class.getName());
		if (site != null) {
			new ChannelAsyncTask(this).execute(site.getId());
		}
	}

	private void initListener() {
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position maps straight into mChannelList because the adapter was built from this
		// same list.
		Channel c = mChannelList.get(position);
		if (c != null) {
			Intent intent = new Intent(WriteChannelActivity.this,
					WriteCategoryActivity.class);
			intent.putExtra(Site.class.getName(), site);
			intent.putExtra(Channel.class.getName(), c);
			// These extras are copied from this activity's own intent, so the category screen sees
			// the same origin key, draft and book name as this one.
			intent.putExtra(KConstants.FROM_ACTIVITY_KEY, getIntent()
					.getStringExtra(KConstants.FROM_ACTIVITY_KEY));
			intent.putExtra(Draft.class.getName(), getIntent()
					.getSerializableExtra(Draft.class.getName()));
			intent.putExtra("bookname",
					getIntent().getStringExtra("bookname"));
			startActivity(intent);
		}
	}

	/**
	 * Shows loading while it runs, queries the channel list for the site id given as the first
	 * parameter, and reports success only when a non-empty list came back.
	 */
	public class ChannelAsyncTask extends
			AsyncTask<String, String, Boolean> {

		private String errorMsg;
		private Context mContext;

		public ChannelAsyncTask(Context context) {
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

				mChannelList = cs.remoteGetChannel(params[0]);

				// An empty or null list counts as failure, so the toast path is taken rather than
				// binding an empty adapter.
				if (mChannelList == null || mChannelList.size() == 0) {
					return false;
				}

				return true;
			} catch (ErrorMsgException e) {
				e.printStackTrace();
				errorMsg = e.getMessage();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			showLoading(false);
			if (result) {

				WriteChannelAdapter adapter = new WriteChannelAdapter(
						mContext, mChannelList);
				mListView.setAdapter(adapter);
			} else {
				// errorMsg is set only when ErrorMsgException was caught; on the empty-list path
				// it keeps its initial value.
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
			}
		}

	}
}
