/*
 * Lets an author edit a draft's title and body, count its non-whitespace characters, save it and
 * publish it. The screen opens with a source key under NEWCHAPTER_ACTIVITY_KEY. That key picks
 * where the body comes from (the passed Draft, or a background load from its content path), which
 * fields must be filled, and where publishing leads. Both text watchers set isChanged and stamp
 * the update date. While the screen is resumed, a worker thread posts "save" to mHandler once a
 * minute, and onPause saves once more unless an explicit save or publish has cleared isFlag.
 * Saving and publishing both read the fields through getEditDraft.
 */
package com.ixneren.reader.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.reader.ui.view.CommonDialog;
import com.ixneren.reader.ui.view.CommonLoadingView;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.AuthorBook;
import com.ixneren.readerapi.entity.Draft;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.write.AuthorActionStatisticsUtil;

import java.io.Serializable;

public class DraftEditorActivity extends BaseActivity {
	private EditText txtChapterTitle;
	private EditText txtContent;
	private TextView wordCount;
	/**
	 * The draft being edited; getEditDraft copies the fields into it, and both watchers stamp its
	 * update date.
	 */
	private Draft editDraft = new Draft();
	/**
	 * Set only for DRAFTCHAPTERCONTENTACTIVITY when the screen opens, and for DRAFTBOXACTIVITY
	 * after the async load; it stays null for other sources.
	 */
	public Draft bakDraft = null; // 修改稿件之前的草稿备份
	/**
	 * Taken when the instance is built, so saveDraft reports writing time from then, not from the
	 * last resume.
	 */
	final long startWriteTime = System.currentTimeMillis(); // 开始编写草稿的时间
	/**
	 * Baseline for the length delta that saveDraft reports; it is reset each time the body is set
	 * from the draft.
	 */
	int initContentLength = 0; // 初始内容长度
	boolean isChanged = false; // 内容是否发生了改变

	/**
	 * Static, so every instance shares it; onResume sets it, and each explicit save or publish
	 * clears it so onPause does not save the same draft again.
	 */
	public static boolean isFlag = false;// 暂停时标记是否保存草稿
	/**
	 * Source key; it is compared with equals throughout, so the intent must carry it.
	 */
	private String NewChapterFrom = null;
	private Dialog dialog;
	private AuthorBook book;
	private Thread saveDraftThread;

	/**
	 * Loop condition of SaveDraftThread; onPause clears it and interrupts the sleep, so the loop
	 * ends at once.
	 */
	boolean started;// 智能保存草稿线程的运行标记

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_newchapter);
		initView();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// started must be true before the thread starts, or its loop ends at once; a new thread is
		// made on each resume because onPause drops the old one.
		started = true;
		isFlag = true;
		//智能保存草稿 每分钟执行一次
		saveDraftThread = new Thread(new SaveDraftThread());
		saveDraftThread.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		started = false;
		if (saveDraftThread != null) {
			saveDraftThread.interrupt();
			saveDraftThread = null;
		}
		// Autosave on leaving the screen, skipped when a save or publish has just cleared isFlag
		// or nothing changed since the last reset.
		if (isFlag && isChanged) {
			saveDraft(false);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 1, "保存").setIcon(R.drawable.menu_save);
		menu.add(0, 2, 2, "发布").setIcon(R.drawable.menu_release);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item 1 is save: a title is required only for the WRITEDETAILWORKACTIVITY and
		// DRAFTPREVIEWACTIVITY sources, while other sources need only a body; blank means empty
		// after trim.
		if (item.getItemId() == 1) {
			if (NewChapterFrom.equals(KConstants.WRITEDETAILWORKACTIVITY)
					|| NewChapterFrom.equals(KConstants.DRAFTPREVIEWACTIVITY)) {
				if (txtChapterTitle.getText().toString().trim().equals("")) {
					Toast.makeText(DraftEditorActivity.this, "标题不能为空!",
							Toast.LENGTH_SHORT).show();
				} else if (txtContent.getText().toString().trim().equals("")) {
					Toast.makeText(DraftEditorActivity.this, "内容不能为空!",
							Toast.LENGTH_SHORT).show();
				} else {
					// Cleared before saving so that onPause skips its own save.
					isFlag = false;
					saveDraft(true);
				}
			} else {
				if (txtContent.getText().toString().trim().equals("")) {
					Toast.makeText(this, "内容不能为空!", Toast.LENGTH_SHORT).show();
				} else {
					isFlag = false;
					saveDraft(true);
				}
			}
		}
		// Item 2 is publish, which checks only the body, even for sources that need a title when
		// saving.
		if (item.getItemId() == 2) {
			if (txtContent.getText().toString().trim().equals("")) {
				Toast.makeText(DraftEditorActivity.this, "内容不能为空!",
						Toast.LENGTH_SHORT).show();
			} else {
				isFlag = false;
				showActivityByNewChapterFrom();
			}
		}
		return false;
	}

	private void initData() {
		Intent intent = this.getIntent();

		// Without a Draft extra the fresh editDraft stays and the screen opens empty.
		Serializable data = intent.getSerializableExtra(Draft.class.getName());
		if (data != null && data instanceof Draft) {
			// Edits go to the clone, leaving the intent's Draft for the preview branch of
			// showActivityByNewChapterFrom, which reads its id from there.
			editDraft = ((Draft) data).clone();
			setTitle(editDraft.getDraftName());
			txtChapterTitle.setText(editDraft.getDraftName());

			if (NewChapterFrom.equals(KConstants.DRAFTCHAPTERCONTENTACTIVITY)) {
				bakDraft = editDraft.clone();
				bakDraft.setStrWordCount(""
						+ editDraft.getContent().length());
			}

			// Preview and chapter-content sources carry the body inside the Draft; every other
			// source loads it from the draft's content path.
			if (NewChapterFrom.equals(KConstants.DRAFTPREVIEWACTIVITY)
					|| NewChapterFrom
							.equals(KConstants.DRAFTCHAPTERCONTENTACTIVITY)) {
				String content = editDraft.getContent();
				txtContent.setText(content);
				// Setting the title and body above fired the watchers and set isChanged, so the
				// baseline is taken and the flag reset after them.
				initContentLength = content.length();
				isChanged = false;
			} else {
				new AsyncLoadDraftContentTask(editDraft.getStrContentPath())
						.execute("");
			}
		}

		// Still 0 when content loads asynchronously; the content watcher rewrites this counter when
		// the load task sets the text.
		showWordCount(txtContent.getText());

	}

	/**
	 * Shows the length of the text without whitespace in the word counter.
	 */
	private void showWordCount(CharSequence text) {
		// 正则过滤空格、制表符、换行、回车符
		String content = text.toString().replaceAll("\\s*|\t|\r|\n", "");
		// The pattern strips all whitespace before counting, so "a b\nc" shows 3.
		String tipContent = "<font color='black'>字数:</font><font color='red'>"
				+ content.length() + "</font>";
		wordCount.setText(Html.fromHtml(tipContent));
	}

	@Override
	public void btn_left_click() {
		// Unsaved changes go to the shared save prompt with the content path and source key;
		// otherwise the screen just closes.
		if (isChanged) {
			CommonDialog.showSaveDraftDialog(this, editDraft.getStrContentPath(), NewChapterFrom);
		} else {
			finish();
		}
	}

	private void initView() {
		setTitle("新存稿");
		setRightButton("保存");
		wordCount = (TextView) this.findViewById(R.id.wordCount);
		txtChapterTitle = (EditText) this.findViewById(R.id.txt_chapter_title);
		TextWatcher titleContentChangeTextWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				setTitle(s.toString());
				editDraft.setStrUpdateDate("" + System.currentTimeMillis()); // 设置修改日期
			}

			// Runs before every title change, including setText in initData, so loading a title
			// marks the draft changed until something resets the flag.
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				isChanged = true;
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		txtChapterTitle.addTextChangedListener(titleContentChangeTextWatcher);

		txtContent = (EditText) this.findViewById(R.id.txt_content);
		txtContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				showWordCount(s);

				// 设置修改日期 修改时间
				editDraft.setStrUpdateDate("" + System.currentTimeMillis());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				isChanged = true;
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		NewChapterFrom = this.getIntent().getStringExtra(
				KConstants.NEWCHAPTER_ACTIVITY_KEY);
		// Only the draft box and write sources show the combined title/name hint.
		if (NewChapterFrom.equals(KConstants.DRAFTBOXACTIVITY)
				|| NewChapterFrom.equals(KConstants.WRITEACTIVITY)) {
			txtChapterTitle.setHint("请输入标题/稿件名");
		}

		// Passed on to WriteVolumeActivity, and read by UpdateChapterAsyncTask for the book id.
		book = (AuthorBook) getIntent().getSerializableExtra(
				AuthorBook.class.getName());
	}

	/**
	 * Builds a new dialog on every call, offering save to the draft box, publish, or cancel;
	 * touching outside dismisses it.
	 */
	private void initDialogView() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialog = new Dialog(this, R.style.dialog_noboder);
		View dialogView = inflater.inflate(R.layout.draft_dialog, null);
		dialog.setContentView(dialogView);

		TextView bookName = (TextView) dialogView
				.findViewById(R.id.txt_bookname);

		TextView btn_saveDraftBox = (TextView) dialogView
				.findViewById(R.id.btn_saveDraftBox);
		TextView btn_release = (TextView) dialogView
				.findViewById(R.id.btn_release);
		TextView btn_cancel = (TextView) dialogView
				.findViewById(R.id.btn_cancel);

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == btn_saveDraftBox) {
					dialog.dismiss();
					isFlag = false;
					saveDraft(true);
				} else if (v == btn_release) {
					isFlag = false;
					dialog.dismiss();
					showActivityByNewChapterFrom();
				} else if (v == btn_cancel) {
					dialog.dismiss();
				}
			}
		};

		btn_saveDraftBox.setOnClickListener(clickListener);
		btn_release.setOnClickListener(clickListener);
		btn_cancel.setOnClickListener(clickListener);

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Reports the change in body length (negative if text was removed) and the milliseconds since
	 * startWriteTime, then saves the current fields in the background; a body grown from 100 to
	 * 130 characters after two minutes reports 30 and 120000.
	 */
	private void saveDraft(boolean isFinish) {
		// 更新作家动作记录本地统计
		AuthorActionStatisticsUtil.update(
				txtContent.getText().toString().length() - initContentLength,
				System.currentTimeMillis() - startWriteTime);
		// 异步更新草稿
		new CommonDialog.SaveDraftAsyncTask(this, getEditDraft(), isFinish,
				true).execute("");
	}

	// 根据NEWCHAPTER_ACTIVITY_KEY来跳转到相应页面
	private void showActivityByNewChapterFrom() {
		// These three sources hand the draft to WriteWorksActivity, marking it as coming from this
		// editor and using the write-screen source key.
		if (NewChapterFrom.equals(KConstants.WRITEACTIVITY)
				|| NewChapterFrom.equals(KConstants.DRAFTBOXACTIVITY)
				|| NewChapterFrom.equals(KConstants.DRAFTCHAPTERCONTENTACTIVITY)) {
			Intent intent = new Intent(this, WriteWorksActivity.class);
			intent.putExtra(KConstants.FROM_ACTIVITY_KEY,
					KConstants.DRAFTEDITORACTIVITY);
			intent.putExtra(KConstants.NEWCHAPTER_ACTIVITY_KEY,
					KConstants.WRITEACTIVITY);
			intent.putExtra(Draft.class.getName(), getEditDraft());
			startActivity(intent);
		}

		// From a book's detail screen, the draft and book go on to WriteVolumeActivity.
		if (NewChapterFrom.equals(KConstants.WRITEDETAILWORKACTIVITY)) {
			Intent intent = new Intent(this, WriteVolumeActivity.class);
			intent.putExtra(KConstants.NEWCHAPTER_ACTIVITY_KEY,
					KConstants.WRITEDETAILWORKACTIVITY);
			intent.putExtra(AuthorBook.class.getName(), book);
			intent.putExtra(Draft.class.getName(), getEditDraft());
			startActivity(intent);
		}
		// From the preview, the chapter is updated in place: the id comes from the unedited Draft
		// in the intent, and the volume and VIP flag come from extras the preview screen set.
		if (NewChapterFrom.equals(KConstants.DRAFTPREVIEWACTIVITY)) {

			Intent intent = getIntent();
			Draft draft = (Draft) getIntent().getSerializableExtra(
					Draft.class.getName());
			String volumeID = intent.getStringExtra("volumeid");
			boolean isVip = intent.getBooleanExtra("isvip", false);
			new UpdateChapterAsyncTask(this,volumeID, draft.getId(), isVip, getEditDraft())
					.execute("");
		}
	}

	@Override
	public void btn_right_click() {
		// Same checks as the save menu item, but passing them opens the choice dialog instead of
		// saving.
		if ((NewChapterFrom.equals(KConstants.WRITEDETAILWORKACTIVITY) || NewChapterFrom
				.equals(KConstants.DRAFTPREVIEWACTIVITY))
				&& (txtChapterTitle.getText().toString().trim().equals(""))) {
			Toast.makeText(DraftEditorActivity.this, "标题不能为空!",
					Toast.LENGTH_SHORT).show();
		} else if (txtContent.getText().toString().trim().equals("")) {
			Toast.makeText(DraftEditorActivity.this, "内容不能为空!",
					Toast.LENGTH_SHORT).show();
		} else {
			initDialogView();
		}

	}

	/**
	 * Copies the fields into editDraft and returns that same object. With an empty title, the name
	 * is the body cut to six characters, so "abcdefgh" gives "abcdef" and "abc" stays "abc"; a
	 * title of only spaces is kept as it is.
	 */
	public Draft getEditDraft() {
		// 设置保存的内容
		editDraft.setContent(txtContent.getText().toString());
		// 设置草稿名称
		if (txtChapterTitle.getText().toString().equals("")) {
			if (txtContent.getText().toString().length() < 6)
				editDraft.setDraftName(txtContent.getText().toString());
			else
				editDraft.setDraftName(txtContent.getText().toString()
						.substring(0, 6));
		} else {
			editDraft.setDraftName(txtChapterTitle.getText().toString());
		}
		return editDraft;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back acts like the left button; every key returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isChanged)
				CommonDialog.showSaveDraftDialog(this, editDraft.getStrContentPath(),NewChapterFrom);
			else
				finish();
		}
		return false;
	}

	public int getInitContentLength() {
		return initContentLength;
	}

	public long getStartWriteTime() {
		return startWriteTime;
	}

	public boolean isChanged() {
		return isChanged;
	}

	/**
	 * Lets other code mark the draft saved or unsaved; the autosave handler and onPause both read
	 * this flag.
	 */
	public void setIsChanged(boolean isChanged) {
		this.isChanged = isChanged;
	}

	/**
	 * Loads the body from strPath on a worker thread behind a progress dialog that cannot be
	 * cancelled, then applies it on the main thread.
	 */
	private class AsyncLoadDraftContentTask extends
			AsyncTask<String, String, Boolean> {
		BaseProgress pd = null;
		private String strPath;
		private String strContent;

		AsyncLoadDraftContentTask(String strPath) {
			this.strPath = strPath;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			try {
				pd.dismiss();
			} catch (Exception e) {

			}

			if (result) {
				// A null load still counts as success, with an empty body.
				if (strContent == null) {
					strContent = "";
				}
				editDraft.setContent(strContent);
				editDraft.setStrWordCount("" + strContent.length());

				// 如果是编辑存稿首先备份存稿
				if (NewChapterFrom.equals(KConstants.DRAFTBOXACTIVITY)) {
					bakDraft = editDraft.clone();
					bakDraft.setStrWordCount("" + strContent.length());
				}
				
				txtContent.setText(editDraft.getContent());
				initContentLength = editDraft.getContent().length();
				// The content's watcher has counted the words. Reset last, because setText above
				// has marked the draft as changed.
				isChanged = false;
			} else {
				// Reached when loading threw ErrorMsgException; the body stays empty.
				Toast.makeText(DraftEditorActivity.this, "加载稿件失败,请检查sdcard是否可用!",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new BaseProgress(DraftEditorActivity.this,
					R.style.ProgressDialog);
			pd.setMessage("正在加载内容..");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			boolean loadRet = false;
			try {
				ContentService cs = new ContentService(DraftEditorActivity.this);
				// Written on the worker thread and read in onPostExecute, which AsyncTask runs
				// after doInBackground returns.
				strContent = cs.loadDraftContent(strPath);
				loadRet = true;
			} catch (ErrorMsgException e) {
				e.printStackTrace();
			}
			return loadRet;
		}

	}

	/**
	 * Publishes the edited draft as the content of an existing chapter; on success it opens
	 * WriteDetailWorkActivity with CLEAR_TOP and the book, and on failure it shows the stored
	 * error text.
	 */
	public class UpdateChapterAsyncTask extends
			AsyncTask<String, String, Boolean> {
		BaseProgress pd = null;
		private Context mContext;
		private String volumeID;
		private String chapterID;
		private Draft draft;
		boolean isVip;
		private String errorMsg;

		/**
		 * 发布章节，更新指定卷中的章节内容
		 */
		public UpdateChapterAsyncTask(Context context, String volumeId,
				String chapterId, boolean isVip, Draft draft) {
			pd = new BaseProgress(context, R.style.ProgressDialog);
			this.mContext = context;
			this.volumeID = volumeId;
			this.chapterID = chapterId;
			this.isVip = isVip;
			this.draft = draft;
		}

		@Override
		protected void onPreExecute() {
			pd.show();
			pd.setContentView(new CommonLoadingView(mContext, "章节发布中..."));
		}

		@Override
		protected Boolean doInBackground(String... params) {
			Boolean result;
			try {
				ContentService cs = new ContentService(mContext);
				// book is the outer field taken from the intent and must be non-null here.
				result = cs.updateChapter(book.getId(), volumeID, chapterID,
						isVip, draft);
			} catch (ErrorMsgException e) {
				errorMsg = e.getMessage();
				result = false;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			try {
				if (pd != null) {
					pd.dismiss();
					pd = null;
				}
			} catch (Exception e) {
			}

			if (result) {
				Toast.makeText(mContext, "章节发布成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(mContext,
						WriteDetailWorkActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra(AuthorBook.class.getName(),book);
				startActivity(intent);
			} else {
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Built with the no-argument constructor while the activity is constructed on the main thread,
	 * so handleMessage runs there, where saveDraft may read the views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.obj must be set; only the "save" tag does anything.
			if (msg.obj.equals("save")) {
				//判断内容是否修改
				if (isChanged) {
					saveDraft(false);
				}
			}
		}
	};

	/**
	 * Posts "save" as soon as it starts and then every 60 seconds while started holds; a blank
	 * body posts nothing, and the handler still skips unchanged drafts.
	 */
	class SaveDraftThread implements Runnable {
		public void run() {
			while (started) {
				try {
					//空白草稿不自动保存
					if (!txtContent.getText().toString().trim().equals("")) {
						Message msg = new Message();
						msg.obj = "save";
						mHandler.sendMessage(msg);
					}
					Thread.sleep(60 * 1000);
				} catch (InterruptedException e) {
					break;
				} catch (Exception e) {
				}
			}
		}
	}
}
