/*
 * Shows a list of books recommended for the book id passed in the launching intent under the key
 * "bookId". When the device is online, onCreate starts a GetDataAsyncTask; otherwise it shows the
 * no-network view. The right top-bar button and the refresh menu item each cancel a running task
 * and start a new one. The task fetches the list through ContentService while a progress dialog
 * shows, then either toasts an error or binds the books to the list. onDestroy cancels the task
 * and dismisses its dialog.
 */
package com.ixneren.reader.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.view.RankingContentAdapter;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.Bookbase;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreBookActivity extends BaseActivity {

	/**
	 * This holds the latest load task. It is replaced on every refresh, so onDestroy and the
	 * refresh handlers only act on the newest one.
	 */
	GetDataAsyncTask task = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_book_act);
		setTitle("猜你喜欢");
		setRightButton(R.drawable.topbar_upanddown);
		// This must be read before the task starts, because doInBackground passes strBookId to the
		// service.
		strBookId = getIntent().getStringExtra("bookId");
		if (AndroidUtils.isOnline(getApplicationContext())) {
			task = new GetDataAsyncTask();
			task.execute("");
		} else{
			showNoNetwork(true);
		}
	}

	@Override
	public void btn_right_click() {
		// Only a RUNNING task is cancelled. A finished task is simply dropped when the field is
		// replaced.
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
		}
		task = new GetDataAsyncTask();
		task.execute("");
	}

	private String strBookId;

	private class GetDataAsyncTask extends AsyncTask<String, String, Boolean> {
		private BaseProgress pd;
		private String errMsg;
		private List<Bookbase> books = new ArrayList<Bookbase>();

		@Override
		protected Boolean doInBackground(String... params) {
			// This stays false when an exception other than ErrorMsgException is thrown. errMsg
			// then remains null, so onPostExecute falls back to the generic message.
			boolean bRet = false;
			try {
				books.addAll(new ContentService(MoreBookActivity.this)
						.getRecommendBooksWidthBookId(strBookId));
				bRet = true;
			} catch (ErrorMsgException e) {
				errMsg = e.getLocalizedMessage();
				bRet = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bRet;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			dismissProgress();
			// A failed fetch and a cancelled task both take the error path.
			if (!result || isCancelled()) {
				if (errMsg == null || errMsg.equals("")) {
					errMsg = "获取数据失败!";
				}
				Toast.makeText(MoreBookActivity.this, errMsg, Toast.LENGTH_SHORT)
						.show();
			} else {
				initBookConentView(books);
			}
		}

		@Override
		protected void onPreExecute() {
			pd = new BaseProgress(MoreBookActivity.this, R.style.ProgressDialog);
			pd.setMessage("正在加载数据..");
			pd.setCancelable(true);
			pd.setIndeterminate(true);
			pd.show();
		}

		@Override
		protected void onCancelled() {
			dismissProgress();
		}

		/**
		 * This is called from both task callbacks and from onDestroy. Setting pd to null makes
		 * repeat calls do nothing, and any exception from dismiss is ignored.
		 */
		private void dismissProgress() {
			if (pd != null) {
				try {
					pd.dismiss();
				} catch (Exception e) {
				}
				pd = null;
			}
		}
	}

	/**
	 * Each call builds a fresh adapter over the fetched list, so a refresh replaces the previous
	 * rows instead of appending to them.
	 */
	private void initBookConentView(List<Bookbase> books) {
		RankingContentAdapter adapter = new RankingContentAdapter(this, books,
				true);
		ListView content_list = (ListView) this.findViewById(R.id.list_content);
		content_list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		// This dismisses the dialog as well as cancelling the task, so the progress dialog does
		// not outlive the activity.
		if (task != null) {
			task.cancel(true);
			task.dismissProgress();
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item0 = menu.add(Menu.NONE, 1, 1, "刷新").setIcon(
				R.drawable.menu_refresh);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
				task.cancel(true);
			}
			task = new GetDataAsyncTask();
			task.execute("");
			break;
		}
		return false;
	}

	public void setStrBookId(String strBookId) {
		this.strBookId = strBookId;
	}

	public String getStrBookId() {
		return strBookId;
	}
}
