/*
 * Builds the screen in code as a scroll view holding a title, the info view and the comment view,
 * then starts LoadIntroductionTask, which fetches the book on a background thread and hands it to
 * the info view back on the main thread. The comment view gets the book id twice, once in its
 * constructor and once through setBookId. A failed fetch leaves the info view empty and shows a
 * toast. mScrollView and mCommentView are kept as fields so the optional scroll to the comments
 * can reach them after layout.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.ui.view.BookIntroductionCommentView;
import com.ixneren.reader.ui.view.BookIntroductionInfoView;
import com.ixneren.readerapi.entity.IntroductionBook;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;

/**
 * Book introduction screen of the older generation: the book's information (cover, author,
 * description, read and add-to-shelf buttons) over its newest comments. Opened with the book's id
 * and name; with showComment the page opens scrolled to the comments. The information is fetched
 * from the server, or read from the book's local copy when that fails.
 */
public class BookIntroductionActivity extends AnalyticsSupportedActivity {
	public static final String EXTRA_BOOK_ID = "bookId";
	public static final String EXTRA_BOOK_NAME = "bookName";
	public static final String EXTRA_SHOW_COMMENT = "showComment";

	private String mBookId;
	private ScrollView mScrollView;
	private BookIntroductionInfoView mInfoView;
	private BookIntroductionCommentView mCommentView;

	public static Intent Instance(Context context, String bookId, String bookName) {
		return Instance(context, bookId, bookName, false);
	}

	/**
	 * The extras set here are the only input onCreate reads. FLAG_ACTIVITY_NEW_TASK lets a context
	 * that is not an activity, such as the application, start this screen.
	 */
	public static Intent Instance(Context context, String bookId, String bookName, boolean showComment) {
		Intent intent = new Intent(context, BookIntroductionActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(EXTRA_BOOK_ID, bookId);
		intent.putExtra(EXTRA_BOOK_NAME, bookName);
		intent.putExtra(EXTRA_SHOW_COMMENT, showComment);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
		String bookName = getIntent().getStringExtra(EXTRA_BOOK_NAME);

		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		// A missing name shows an empty title instead of the text "null".
		title.setText(bookName == null ? "" : bookName);
		title.setTextSize(18);
		content.addView(title);
		mInfoView = new BookIntroductionInfoView(this);
		content.addView(mInfoView);
		mCommentView = new BookIntroductionCommentView(this, mBookId);
		content.addView(mCommentView);
		mScrollView = new ScrollView(this);
		mScrollView.addView(content);
		setContentView(mScrollView);

		// The id goes to the task as its one argument, which doInBackground reads as ids[0].
		new LoadIntroductionTask().execute(mBookId);
		mCommentView.setBookId(mBookId);
		if (getIntent().getBooleanExtra(EXTRA_SHOW_COMMENT, false)) {
			// The scroll is posted so it runs after layout. Before layout, getTop of the comment
			// view is still 0 and the page would not move.
			mScrollView.post(() -> mScrollView.smoothScrollTo(0, mCommentView.getTop()));
		}
	}

	private class LoadIntroductionTask extends AsyncTask<String, Void, IntroductionBook> {
		@Override
		protected IntroductionBook doInBackground(String... ids) {
			// A null remote result and an ErrorMsgException both fall through to the local copy.
			// Any exception from the local read gives null, which onPostExecute reports with a
			// toast.
			ContentService service = new ContentService(getApplicationContext());
			try {
				IntroductionBook book = service.getRemoteBookIntroductionByBookId(ids[0]);
				if (book != null) {
					return book;
				}
			} catch (ErrorMsgException e) {
				e.printStackTrace();
			}
			try {
				return service.getIntroductionBookFromLocal(ids[0]);
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(IntroductionBook book) {
			// The task can finish after the user has left the screen, so a finishing activity's
			// views are left alone.
			if (isFinishing()) {
				return;
			}
			if (book == null) {
				Toast.makeText(BookIntroductionActivity.this, "获取书籍信息失败", Toast.LENGTH_SHORT).show();
				return;
			}
			mInfoView.setData(book);
		}
	}
}
