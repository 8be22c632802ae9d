/*
 * Shows the bookmarks of one shelf book as a list inside a page of BookCategoryActivity. The
 * constructor inflates the layout and wires up the list. init() then starts LoadBookMarkTask,
 * which resolves the book to a ReadBook on a worker thread, loads its bookmarks newest first and
 * hands them to bookMarkData on the UI thread. bookMarkData is the one list shared by the task,
 * the adapter and the delete handler, so each change to it is followed by notifyDataSetChanged. A
 * tap opens the reader at that bookmark and closes the activity, and a long press offers deletion
 * through a bottom dialog.
 */
package com.ixneren.reader.ui.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BookCategoryActivity;
import com.ixneren.reader.ui.ReadActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import app.util2.TimeUtils;
import com.ixneren.readerapi.beans.IShelfItem;
import com.ixneren.readerapi.beans.ShelfItemBook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.geometerplus.android.fbreader.SQLiteBooksDatabase;
import org.geometerplus.fbreader.library.Bookmark;
import org.geometerplus.fbreader.library.ReadBook;
import org.geometerplus.zlibrary.core.filesystem.ZL17KPlainTxtFile;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.filesystem.ZLTxtFile;

public class BookMarkListPageContentView implements BookCategoryActivity.PageContentView {
	BookCategoryActivity mOwnActivity;
	View mRootView;
	ListView mListView;
	LoadBookMarkAdapter myAdapter;
	/**
	 * Backing list for the adapter; it is filled by LoadBookMarkTask and shrunk by the delete
	 * dialog, both on the UI thread.
	 */
	List<Bookmark> bookMarkData = new ArrayList<Bookmark>();
	/**
	 * Holds the delete dialog while it is shown; its dismiss listener resets it to null, and a new
	 * dialog is built on each long press.
	 */
	Dialog mCommonDeleteDialog = null;
	/**
	 * Set only when a load has finished; until then each init() call starts another load.
	 */
	private boolean mIsInited = false;
	private ShelfItemBook mShelfBook;

	public BookMarkListPageContentView(BookCategoryActivity context,
			ShelfItemBook book) {
		mShelfBook = book;
		mOwnActivity = context;
		mRootView = LayoutInflater.from(mOwnActivity).inflate(
				R.layout.rv3_bookmark_list_content_view, null);
		initView();
	}

	private void initView() {
		mListView = (ListView) mRootView.findViewById(R.id.content_view);
		myAdapter = new LoadBookMarkAdapter();
		mListView.setAdapter(myAdapter);
		// When bookMarkData is empty the list hides itself and shows the empty text view instead.
		mListView.setEmptyView(mRootView.findViewById(R.id.txt_empty_view));
		myAdapter.notifyDataSetChanged();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Passes the bookmark at the tapped position; finishing the owner activity
				// afterwards means going back from the reader does not return to this list.
				mOwnActivity.startActivity(ReadActivity.InstanceForBookmark(
						mOwnActivity, mShelfBook, myAdapter.getItem(position)));
				mOwnActivity.finish();
			}
		});

		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int pos, long id) {

				mCommonDeleteDialog = DialogUtil.createContextDialog(
						mOwnActivity, R.layout.rv3_delete_bookmark_dialog_layout, 1,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mCommonDeleteDialog.dismiss();
								// Looks up the position captured at long-press time; getItem gives
								// null for a position outside the list, and then nothing is
								// deleted.
								Bookmark mark = myAdapter.getItem(pos);
								if (mark != null) {
									// Deletes the stored bookmark first, then drops the same
									// object from the in-memory list so the row disappears on the
									// refresh below.
									mark.delete();
									bookMarkData.remove(mark);
								}
								myAdapter.notifyDataSetChanged();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mCommonDeleteDialog.dismiss();
							}

						});
				mCommonDeleteDialog
						.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								mCommonDeleteDialog = null;
							}
						});
				mCommonDeleteDialog.setCancelable(true);
				mCommonDeleteDialog.setCanceledOnTouchOutside(true);
				mCommonDeleteDialog.show();
				// Returning true consumes the long press, so the normal item click does not also
				// fire.
				return true;
			}
		});
	}

	@Override
	public View getRootView() {
		return mRootView;
	}

	@Override
	public void init() {
		if (!mIsInited) {
			// doInBackground does not read the string argument.
			new LoadBookMarkTask().execute("");
		}
	}

	private class LoadBookMarkTask extends AsyncTask<String, String, Boolean> {

		private List<Bookmark> bookMarks = new ArrayList<Bookmark>();
		private DialogUtil.LoadingDialog mProgressDialog = null;

		protected Boolean doInBackground(String... params) {
			// IxneRen and Txt books are wrapped as files built from id and name. Any other type
			// treats the book id as a file path. A missing ReadBook leaves the list empty, which
			// shows the empty view.
			if (mShelfBook.getBookType() == IShelfItem.BookType.Type_IxneRen) {
				GlobalApp.getInstance().getDataHelper().getBookMarkChapterDao();
				ZLFile zFile = new ZL17KPlainTxtFile(mShelfBook.getBookId(),
						mShelfBook.getName(), null);
				ReadBook readBook = ReadBook.getByFile(zFile);
				if (readBook == null)
					return true;
				long bookId = readBook.getId();
				bookMarks.addAll(SQLiteBooksDatabase.Instance().loadBookmarks(
						bookId, true));
			} else if (mShelfBook.getBookType() == IShelfItem.BookType.Type_Txt) {
				GlobalApp.getInstance().getDataHelper().getBookMarkChapterDao();
				ZLFile zFile = new ZLTxtFile(mShelfBook.getBookId(),
						mShelfBook.getName(), null);
				ReadBook readBook = ReadBook.getByFile(zFile);
				if (readBook == null)
					return true;
				long bookId = readBook.getId();
				bookMarks.addAll(SQLiteBooksDatabase.Instance().loadBookmarks(
						bookId, true));
			} else {
				long bookId = ReadBook.getByFile(
						ZLFile.createFileByPath(mShelfBook.getBookId()))
						.getId();
				bookMarks.addAll(SQLiteBooksDatabase.Instance().loadBookmarks(
						bookId, true));
			}
			// Sorts newest first: if A's time is after B's the comparator returns -1 and A goes
			// ahead of B; equal times give 0.
			Collections.sort(bookMarks, new Comparator<Bookmark>() {
				@Override
				public int compare(Bookmark lhs, Bookmark rhs) {
					return lhs.getTime().after(rhs.getTime())?-1:lhs.getTime().before(rhs.getTime())?1:0;
				}
			});
			return true;
		}

		protected void onPostExecute(Boolean result) {
			// The dialog was created in onPreExecute; any exception from cancelling it is ignored
			// so the list is still filled.
			try {
				mProgressDialog.cancel();
			} catch (Exception e) {
			}
			// On success the loaded bookmarks are appended with addAll, not swapped in, and
			// mIsInited stops later init() calls from loading again.
			if (result == true) {
				mIsInited = true;
				bookMarkData.addAll(bookMarks);
				myAdapter.notifyDataSetChanged();
			} else {
				bookMarkData.clear();
				myAdapter.notifyDataSetChanged();
			}
		}

		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before the background work starts and cancelled in onPostExecute; being
			// cancelable lets the user close it with back, but the task keeps running.
			mProgressDialog = DialogUtil.getLoadingDialog(mOwnActivity);
			mProgressDialog.setMessage("正在加载书签...");
			mProgressDialog.setCancelable(true);
			mProgressDialog.show();
		}
	}

	private class LoadBookMarkAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return bookMarkData.size();
		}

		@Override
		public Bookmark getItem(int position) {
			// An out-of-range position returns null instead of throwing, and the delete handler
			// relies on this.
			if (position >= 0 && position < bookMarkData.size())
				return bookMarkData.get(position);
			return null;
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; the listeners here work with positions, not ids.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a holder is created only for a newly inflated row and is read
			// back from the tag after that.
			if (convertView == null) {
				convertView = LayoutInflater.from(mOwnActivity).inflate(
						R.layout.rv3_book_mark_list_item, null);
				ViewHolder vh = new ViewHolder(convertView);
				convertView.setTag(vh);
			}
			ViewHolder vh = (ViewHolder) convertView.getTag();
			vh.setData(getItem(position));
			return convertView;
		}

		class ViewHolder {
			TextView txtContent;
			TextView txtTitle;
			TextView txtDate;

			ViewHolder(View v) {
				txtContent = (TextView) v.findViewById(R.id.mark_content);
				txtTitle = (TextView) v.findViewById(R.id.mark_chapter_title);
				txtDate = (TextView) v.findViewById(R.id.mark_date);
			}

			void setData(Bookmark mark) {
				// Spaces are stripped from the excerpt and an ellipsis is appended, so "a b c" is
				// shown as "abc...".
				String content = mark.getText().replace(" ", "");
				txtContent.setText(content + "...");
				txtTitle.setText(mark.getBookTitle());
				// getTime() on the bookmark's date gives epoch milliseconds for
				// TimeUtils.formatDate.
				txtDate.setText(TimeUtils.formatDate(mark.getTime().getTime()));
			}

		}
	}

}
