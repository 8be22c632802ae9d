/*
 * Shows a chapter's name, fetches its text through ContentService.remoteChapterFromWap on a worker
 * thread, and lets the author open it in DraftEditorActivity. The chapter and book arrive as
 * intent extras; without a chapter nothing is shown or fetched. The edit button packs the chapter
 * into a Draft, together with the volume id and VIP flag that the editor needs to publish it back.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.reader.ui.view.CommonLoadingView;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.AuthorBook;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Draft;
import com.ixneren.readerapi.exception.ErrorMsgException;

public class DraftPreviewActivity extends BaseActivity {
	private TextView txtName;
	private TextView txtChapterContent;
	private Chapter chapter = null;
	private AuthorBook book = null;
	private TextView txtChapterName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_chaptercontent);
		initView();
	}

	private void initView() {
		setTitle("章节名称");
		setRightButton("编辑");
		txtName = (TextView) this.findViewById(R.id.txt_name);
		txtChapterContent = (TextView) this.findViewById(R.id.txt_chaptercontent);

		chapter = (Chapter) getIntent().getSerializableExtra(
				Chapter.class.getName());
		book = (AuthorBook) getIntent().getSerializableExtra(AuthorBook.class.getName());
		if (chapter != null) {
			setTitle(chapter.getName());
			txtName.setText(chapter.getName());

			new ChapterAsyncTask(this).execute(chapter.getId());
		}
	}

	/**
	 * Takes the body from whatever the view shows at the time, so it depends on the fetch having
	 * finished; without a chapter the Draft is left empty.
	 */
	private Draft getDraft() {
		Draft draft = new Draft();
		if (chapter != null) {
			draft.setId(chapter.getId());
			draft.setDraftName(chapter.getName());
			draft.setContent(txtChapterContent.getText().toString());
		}
		return draft;
	}

	/**
	 * The DRAFTPREVIEWACTIVITY key makes the editor use this Draft's body, require a title, and
	 * publish through an in-place chapter update.
	 */
	@Override
	public void btn_right_click() {
		Intent intent = new Intent(DraftPreviewActivity.this,
				DraftEditorActivity.class);
		intent.putExtra(KConstants.NEWCHAPTER_ACTIVITY_KEY,
				KConstants.DRAFTPREVIEWACTIVITY);
		intent.putExtra(AuthorBook.class.getName(), book);
		intent.putExtra(Draft.class.getName(), getDraft());
		if (chapter != null) {
			intent.putExtra("isvip", chapter.getIsVIP());
			intent.putExtra("volumeid", chapter.getVolumeId());
		}
		startActivity(intent);
	}

	/**
	 * Fetches one chapter's text by the id passed to execute; a null result becomes empty text,
	 * and an ErrorMsgException becomes a toast with its message.
	 */
	public class ChapterAsyncTask extends AsyncTask<String, String, Boolean> {
		String chapterContent;
		private Context mContext;
		private String errorMsg;
		BaseProgress pd = null;

		public ChapterAsyncTask(Context context) {
			pd = new BaseProgress(context, R.style.ProgressDialog);
			this.mContext = context;
		}

		@Override
		protected void onPreExecute() {
			pd.show();
			pd.setContentView(new CommonLoadingView(mContext));
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				ContentService cs = new ContentService(mContext);
				chapterContent = cs.remoteChapterFromWap(params[0]);
				if (chapterContent == null) {
					chapterContent = "";
				}
			} catch (ErrorMsgException e) {
				errorMsg = e.getMessage();
				return false;
			}
			return true;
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

			// The text is set only on success; on failure the view keeps its earlier content.
			if (result) {
				txtChapterContent.setText(chapterContent);
			} else {
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
