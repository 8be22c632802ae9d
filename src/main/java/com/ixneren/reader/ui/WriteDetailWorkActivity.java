/*
 * Shows one authored book's title, review status, last update date, word count and counters, and
 * opens the screens for its directory, a new volume or a new chapter. The AuthorBook comes from
 * the launching intent. If it is present, WriteAuthorWorksAsyncTaskFromWap loads the details once,
 * and the refresh menu item reloads them with WriteAuthorWorksAsyncTask. Both tasks fetch a
 * WriteBook with the current account token on a background thread. They then fill the same text
 * views on the main thread and, when an audit code is present, show its audit message in a dialog.
 * The create button opens a dialog offering a new volume or a new chapter, and both options pass
 * the book on.
 */
package com.ixneren.reader.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.reader.nil.util.PromptManager;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.AuthorBook;
import com.ixneren.readerapi.entity.WriteBook;
import com.ixneren.readerapi.exception.ErrorMsgException;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class WriteDetailWorkActivity extends BaseActivity implements
		View.OnClickListener {
	private Button wrtieCreate = null;
	private Button writeDirectory = null;

	/**
	 * Set once in initView from the intent and shared by every launched screen and both tasks,
	 * which use its id; if the extra is missing no initial load runs.
	 */
	private AuthorBook book = null;

	private TextView txtBookName = null;
	private TextView txtStatus = null;
	private TextView txtUpdateTime = null;
	private TextView txtWordCount = null;
	private TextView txtXh = null;
	private TextView txtGz = null;
	private TextView txtGb = null;
	private TextView txtSc = null;
	private TextView txtDj = null;
	private TextView txtDy = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_detailworks);
		initView();
		setListener();
	}

	public void initView() {
		setTitle("作品名");
		// A tap on this right button lands in btn_right_click, which only shows a toast asking the
		// user to contact official support to change the book name.
		setRightButton("修改书名");

		wrtieCreate = (Button) findViewById(R.id.btn_wrtieCreate);
		writeDirectory = (Button) findViewById(R.id.btn_writedirectory);

		txtBookName = (TextView) findViewById(R.id.txt_bookname);
		txtStatus = (TextView) findViewById(R.id.txt_status);
		txtUpdateTime = (TextView) findViewById(R.id.txt_updatetime);
		txtWordCount = (TextView) findViewById(R.id.txt_wordcount);
		txtXh = (TextView) findViewById(R.id.xh);
		txtGz = (TextView) findViewById(R.id.gz);
		txtGb = (TextView) findViewById(R.id.gb);
		txtSc = (TextView) findViewById(R.id.sc);
		txtDj = (TextView) findViewById(R.id.dj);
		txtDy = (TextView) findViewById(R.id.dy);

		book = (AuthorBook) getIntent().getSerializableExtra(
				AuthorBook.class.getName());
		if (book != null) {
			new WriteAuthorWorksAsyncTaskFromWap(WriteDetailWorkActivity.this)
					.execute(book.getId());
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is the value onOptionsItemSelected matches to start a refresh.
		menu.add(0, 1, 1, "刷新").setIcon(R.drawable.menu_refresh);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, so each selection is reported as handled whether or not it
		// was the refresh item.
		if ((item.getItemId()) == 1) {
			// Refresh goes through remoteDetailWork, while the first load in initView uses
			// remoteDetailWorkFromWap.
			new WriteAuthorWorksAsyncTask(WriteDetailWorkActivity.this)
					.execute(book.getId());
		}
		return true;
	}

	@Override
	public void onClick(View view) {
		// Both buttons share this listener through setListener, so the source view is told apart
		// by identity.
		if (writeDirectory == view) {
			Intent intent = new Intent(this, WriteDirectoryActivity.class);
			intent.putExtra(AuthorBook.class.getName(), book);
			startActivity(intent);
		} else if (wrtieCreate == view) {

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh dialog is built on each tap, and touching outside it closes it.
			final Dialog dialog = new Dialog(this, R.style.dialog_noboder);
			dialog.setCanceledOnTouchOutside(true);
			View v = inflater.inflate(R.layout.write_item_context_dialog, null);
			dialog.setContentView(v);
			dialog.show();

			final TextView txtTitle = (TextView) v
					.findViewById(R.id.txt_bookname);

			View btnNewVolume = v.findViewById(R.id.btn_newvolume);
			View btnNewChapter = v.findViewById(R.id.btn_newchapter);
			View btnCancel = v.findViewById(R.id.btn_cancel);

			// One listener serves all three dialog buttons and compares views by identity; every
			// branch dismisses the dialog first, so it is gone when the user returns.
			View.OnClickListener listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (v == btnNewVolume) {
						dialog.dismiss();

						Intent intent = new Intent(
								WriteDetailWorkActivity.this,
								WriteNewVolumeActivity.class);
						intent.putExtra(AuthorBook.class.getName(), book);
						intent.putExtra("type", KConstants.VOLOUME_NEW);
						startActivity(intent);
					}
					if (v == btnNewChapter) {
						dialog.dismiss();
						Intent intent = new Intent(
								WriteDetailWorkActivity.this,
								DraftEditorActivity.class);
						// Tags the editor launch with this screen's key under
						// NEWCHAPTER_ACTIVITY_KEY, next to the book.
						intent.putExtra(KConstants.NEWCHAPTER_ACTIVITY_KEY,
								KConstants.WRITEDETAILWORKACTIVITY);
						intent.putExtra(AuthorBook.class.getName(), book);
						startActivity(intent);
					}
					if (v == btnCancel) {
						dialog.dismiss();
					}
				}
			};
			btnNewVolume.setOnClickListener(listener);
			btnNewChapter.setOnClickListener(listener);
			btnCancel.setOnClickListener(listener);
			// The header text is filled after show(), from the book passed in by the intent.
			txtTitle.setText(book.getWorkName());

		}
	}

	@Override
	public void btn_right_click() {
		PromptManager.showToast(getApplicationContext(), "请联系官网客服修改书名", 0);
	}

	private void setListener() {
		wrtieCreate.setOnClickListener(this);
		writeDirectory.setOnClickListener(this);
	}

	/**
	 * Formats epoch milliseconds as yyyy-MM-dd in the device time zone. The long is boxed and
	 * accepted by DateFormat.format(Object) as a Number, so 86400000 gives "1970-01-02" under UTC.
	 * If formatting throws, "0" is returned.
	 */
	public String longToDate(long date) {
		String strDate = "0";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
					Locale.CHINESE);
			strDate = sdf.format(date);
		} catch (Exception e) {

		}
		return strDate;
	}

	/**
	 * Used by the refresh menu item; it shows loading, fetches the details for the book id given
	 * as the first parameter together with the account token, and fills the views.
	 */
	public class WriteAuthorWorksAsyncTask extends
			AsyncTask<String, String, Boolean> {

		private String errorMsg;
		private WriteBook wb;
		private Context mContext;

		public WriteAuthorWorksAsyncTask(Context context) {
			mContext = context;
		}

		@Override
		protected void onPreExecute() {
			showLoading(true);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// The token is read on the background thread, before the request that needs it.
			String userTokenId = ReaderApp.getInstance().getAccountUtil()
					.getTokenId();
			try {
				ContentService cs = new ContentService(mContext);

				wb = cs.remoteDetailWork(params[0], userTokenId);

				// A null response is treated as failure, and the toast branch runs in
				// onPostExecute.
				if (wb == null) {
					return false;
				}
				return true;
			} catch (ErrorMsgException e) {
				errorMsg = e.getMessage();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			showLoading(false);
			if (result) {
				String bookName = wb.getBookName();
				WriteDetailWorkActivity.this.setTitle(bookName);
				txtBookName.setText(bookName);
				String status = wb.getStatus();
				// Only the exact status string "审核通过" switches the text to opaque black; any other
				// status leaves the color as it is.
				if (status.equals("审核通过")) {
					txtStatus.setTextColor(0xFF000000);
				}
				txtStatus.setText(wb.getStatus());
				String updateTime = wb.getUpdateTime();
				// The update time arrives as a string of milliseconds and is parsed here to a long
				// for longToDate.
				long longUpdateTime = Long.parseLong(updateTime);
				String strDate = longToDate(longUpdateTime);
				txtUpdateTime.setText(strDate);
				txtWordCount.setText(wb.getWordCount());
				// Appending "" makes a String, so setText shows the text instead of treating a
				// number as a resource id.
				txtXh.setText(wb.getXh() + "");
				txtGz.setText(wb.getGz() + "");
				txtGb.setText(wb.getGb() + "");
				txtSc.setText(wb.getSc() + "");
				txtDj.setText(wb.getDj() + "");
				txtDy.setText("咱无数据");

				String auditCode = wb.getAuditCode();
				// The audit dialog appears only for a non-null, non-empty code, and its single
				// button just dismisses it.
				if (auditCode != null && !auditCode.equals("")) {

					final BaseDialog baseDialog = new BaseDialog(mContext);
					baseDialog.setMessage(wb.getAudit());
					baseDialog.setPositiveButton(new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					baseDialog.show();

					if (auditCode.equals("2")) {
					}
				}
			} else {
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Runs the first load from initView. It matches WriteAuthorWorksAsyncTask except that it calls
	 * remoteDetailWorkFromWap, and it fills the same views.
	 */
	public class WriteAuthorWorksAsyncTaskFromWap extends
			AsyncTask<String, String, Boolean> {

		private String errorMsg;
		private WriteBook wb;
		private Context mContext;

		public WriteAuthorWorksAsyncTaskFromWap(Context context) {
			mContext = context;
		}

		@Override
		protected void onPreExecute() {
			showLoading(true);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			String userTokenId = ReaderApp.getInstance().getAccountUtil()
					.getTokenId();
			try {
				ContentService cs = new ContentService(mContext);

				// Same parameters as the refresh path: the book id from execute and the token read
				// above.
				wb = cs.remoteDetailWorkFromWap(params[0], userTokenId);

				if (wb == null) {
					return false;
				}
				return true;
			} catch (ErrorMsgException e) {
				errorMsg = e.getMessage();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The view updates below mirror the refresh task step by step, so a change to how
			// details are shown needs to be made in both onPostExecute methods.
			showLoading(false);
			if (result) {
				String bookName = wb.getBookName();
				WriteDetailWorkActivity.this.setTitle(bookName);
				txtBookName.setText(bookName);
				String status = wb.getStatus();
				if (status.equals("审核通过")) {
					txtStatus.setTextColor(0xFF000000);
				}
				txtStatus.setText(wb.getStatus());
				String updateTime = wb.getUpdateTime();
				long longUpdateTime = Long.parseLong(updateTime);
				String strDate = longToDate(longUpdateTime);
				txtUpdateTime.setText(strDate);
				txtWordCount.setText(wb.getWordCount());
				txtXh.setText(wb.getXh() + "");
				txtGz.setText(wb.getGz() + "");
				txtGb.setText(wb.getGb() + "");
				txtSc.setText(wb.getSc() + "");
				txtDj.setText(wb.getDj() + "");
				txtDy.setText("暂无数据");

				String auditCode = wb.getAuditCode();
				if (auditCode != null && !auditCode.equals("")) {

					final BaseDialog baseDialog = new BaseDialog(mContext);
					baseDialog.setMessage(wb.getAudit());
					baseDialog.setPositiveButton(new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					baseDialog.show();

					if (auditCode.equals("2")) {
					}
				}
			} else {
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
			}
		}

	}
}
