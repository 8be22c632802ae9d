/*
 * Shows a book's directory as one list of volume headers, each followed by its chapters, and opens
 * the text reader when a chapter row is tapped. When online, MyChapterTask first refreshes the
 * stored directory; its completion, or the offline branch of onCreate, calls initLay and then
 * getData. getData starts GetRemoteChapterList, which loads the stored volumes, drops one named
 * volume, marks each chapter free or locked, and posts messages to mHanlder. The handler rebuilds
 * the flat datas list from volumes and binds or refreshes DirectoryAdapter. initLay and getData
 * must run before the first message is handled, because myUpdateView uses directory, qs and datas.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.ReadIntent;
import com.ixneren.readerapi.entity.SOURCE_TYPE;
import com.ixneren.readerapi.entity.ShelfBook;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.LocalDirectoryNotFoundException;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.ExpiredDateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.telnorix.ui.TextReaderActivity;
import org.telnorix.view.QuickScroll;
import org.telnorix.view.Scrollable;

public class ChapterContentActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private ListView directory;
	private String bookId;
	private ShelfBook shelfBook;
	private QuickScroll qs;
	private String bookName;
	private DirectoryAdapter directioryAdapter;
	/**
	 * Kept so that initData can cancel a refresh that is still running before it starts another.
	 */
	private MyChapterTask task;
	/**
	 * Written by GetRemoteChapterList on its worker thread and read by setAdapterData on the main
	 * thread.
	 */
	private List<Volume> volumes;
	/**
	 * The same list object is handed to DirectoryAdapter, so the clear and refill in
	 * setAdapterData reach the adapter through notifyDataSetChanged.
	 */
	private List<Object> datas;
	/**
	 * Built in a field initializer on the main thread, so the no-argument Handler uses the main
	 * looper. Messages sent from doInBackground are therefore handled on the UI thread.
	 */
	Handler mHanlder = new Handler() {
		public void handleMessage(Message msg) {
			if (isLoadShowing()) {
				showLoading(false);
			}
			myUpdateView();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_act);
		// The launching intent must carry a ShelfBook under its class name; without one, getBookId
		// below throws a NullPointerException.
		shelfBook = (ShelfBook) getIntent().getSerializableExtra(
				ShelfBook.class.getName());

		bookId = shelfBook.getBookId();
		bookName = shelfBook.getBookName();

		// Online, the directory is refreshed from the server first, and the list is built after
		// that refresh finishes; offline, the locally stored directory is shown straight
		// away.
		if (AndroidUtils.isOnline(this)) {
			initData();
		} else {
			initLay();
			getData();
		}
	}

	private void initData() {
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
		}
		task = new MyChapterTask();
		task.execute(bookId);
	}

	private void getData() {
		// Created before the load task runs, because setAdapterData clears and fills this list.
		datas = new ArrayList<Object>();
		setTitle(bookName);
		GetRemoteChapterList bookSource = new GetRemoteChapterList();
		bookSource.execute(bookId);
	}

	private void initLay() {
		directory = (ListView) findViewById(R.id.chaptercontent_chapterlist);
		qs = (QuickScroll) findViewById(R.id.quickscroll);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	class ViewHolder {
		TextView name;
		TextView volumName;
		ImageView chapterLine;
		RelativeLayout nameLay;
		RelativeLayout volumeNameLay;
		ImageView lockImg;
	}

	class DirectoryAdapter extends BaseAdapter implements Scrollable {

		private List<Object> datas;
		private Context context;
		boolean isVolums = false;

		public DirectoryAdapter(Context conn, List<Object> datas) {
			this.datas = datas;
			context = conn;
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// pos is the following entry, or the row itself for the last row. With 5 entries,
			// position 2 checks 3 and position 4 checks 4. The divider is hidden only when the
			// next entry is a volume header.
			final Object obj = datas.get(position);
			int pos;
			if (position == datas.size() - 1) {
				pos = datas.size() - 1;
			} else {
				pos = position + 1;
			}
			boolean shouldShowLine = true;
			if (datas.get(pos) instanceof Volume) {
				shouldShowLine = false;
			} else {
				shouldShowLine = true;
			}

			// The row layout is inflated once and then reused, with its subviews cached in a
			// ViewHolder stored as the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.out_directory_chapter_item, null);
				ViewHolder vh = new ViewHolder();
				vh.name = (TextView) convertView
						.findViewById(R.id.out_directory_item_name);
				vh.volumName = (TextView) convertView
						.findViewById(R.id.out_directory_item_volumename);
				vh.chapterLine = (ImageView) convertView
						.findViewById(R.id.out_directory_item_chapter_line);
				vh.lockImg = (ImageView) convertView
						.findViewById(R.id.out_reader_directory_lockimg);
				vh.nameLay = (RelativeLayout) convertView
						.findViewById(R.id.out_directory_item_name_lay);
				vh.volumeNameLay = (RelativeLayout) convertView
						.findViewById(R.id.out_directory_item_volumename_lay);
				convertView.setTag(vh);
			}

			ViewHolder vh = (ViewHolder) convertView.getTag();

			// A volume row shows only the header layout and hides the chapter layout.
			if (obj instanceof Volume) {
				final Volume volume = (Volume) obj;
				if (volume != null) {
					isVolums = true;
					vh.volumName.setText(volume.getName());
					vh.nameLay.setVisibility(View.GONE);
					vh.volumeNameLay.setVisibility(View.VISIBLE);
				}
			} else if (obj instanceof Chapter) {
				if (shouldShowLine == false) {
					vh.chapterLine.setVisibility(View.GONE);
				} else {
					vh.chapterLine.setVisibility(View.VISIBLE);
				}
				Chapter chap = (Chapter) obj;
				String desc = chap.getDesc();
				// desc holds "free" or "unfree", as set by dynamicBuildChapterList.
				if ("unfree".equals(desc)) {
					vh.lockImg.setImageResource(R.drawable.ic_reader_lock);
				} else {
					vh.lockImg.setImageResource(R.drawable.ic_reader_unlock);
				}
				isVolums = false;
				vh.volumeNameLay.setVisibility(View.GONE);
				vh.nameLay.setVisibility(View.VISIBLE);
				vh.name.setText(chap.getName());
			}

			// The listener is reattached on every bind so that it captures the entry currently
			// shown in this recycled row.
			vh.nameLay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (obj instanceof Chapter) {
						final Chapter chap = (Chapter) obj;
						if (chap != null) {
							// setChapterIntent leaves the target class empty, so it is set here.
							Intent intent = setChapterIntent(chap);
							intent.setClass(context, TextReaderActivity.class);
							startActivity(intent);
							finish();
						}
					} else {
						Toast.makeText(context, "请重新选择章节信息！",
								Toast.LENGTH_SHORT).show();
					}
				}
			});
			return convertView;
		}

		@Override
		public String getIndicatorForPosition(int childposition, int groupposition) {
			return null;
		}

		@Override
		public int getScrollPosition(int childposition, int groupposition) {
			return childposition;
		}

	}

	private class GetRemoteChapterList extends
			AsyncTask<String, Integer, Boolean> {
		@Override
		protected void onPreExecute() {
			showLoading("目录加载中...");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Reset at the start so that a refresh posted during loading never shows an older
			// directory.
			volumes = new ArrayList<Volume>();
			String bookId = params[0];
			// A download is attempted only when nothing is stored for this book and the device is
			// online.
			if (!ReaderApp.getInstance().getDirectoryManager()
					.ifVolumesDirectoryExist(bookId)
					&& AndroidUtils.isOnline(ChapterContentActivity.this)) {
				try {
					ReaderApp.getInstance().getDirectoryManager()
							.updateDirectoryById(bookId);
				} catch (ErrorMsgException e) {
					// A failed download is only logged; the load below then decides whether the
					// task succeeds.
					e.printStackTrace();
				}
			}
			List<Volume> loaded = null;
			try {
				loaded = ReaderApp.getInstance().getDirectoryManager()
						.loadDirectoryInVolumes(bookId);
			} catch (LocalDirectoryNotFoundException e) {
				e.printStackTrace();
				// No stored directory means false, which makes onPostExecute show the failure
				// toast.
				return false;
			}
			if (loaded != null) {
				List<Volume> kept = new ArrayList<Volume>();
				// The named volume is removed from loaded in place, and i steps back so the
				// element that shifts into slot i is not skipped. For [A, X, B] with X matching:
				// at i=1, X is removed and i becomes 0, then 1, which is B. Each kept volume is
				// appended, volumes is replaced by a copy of kept, and a refresh is posted, so the
				// list grows one volume at a time.
				for (int i = 0; i < loaded.size(); i++) {
					Volume v = loaded.get(i);
					if (v.getName().equals("作品相关")) {
						loaded.remove(v);
						i--;
					} else {
						kept.add(dynamicBuildChapterList(loaded.get(i)));
						volumes = new ArrayList<Volume>(kept);
						mHanlder.sendEmptyMessage(0);
					}
				}
			}
			// The final value is the filtered loaded list itself, since the removals happened in
			// place.
			volumes = loaded;

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (isLoadShowing()) {
				showLoading(false);
			}
			if (!result) {
				Toast.makeText(ChapterContentActivity.this, "目录加载失败！",
						Toast.LENGTH_SHORT).show();
			}
			// A refresh is posted even on failure; volumes is then the empty list, so the screen
			// is cleared.
			mHanlder.sendEmptyMessage(0);
			super.onPostExecute(result);
		}
	}

	// Paid chapters count as free while the account has a valid monthly subscription
	private Volume dynamicBuildChapterList(Volume volume) {
		// The chapters are changed in place, and the same Volume instance is returned.
		List<Chapter> list = volume.getChapterList();
		Iterator<Chapter> iterator = list.iterator();
		while (iterator.hasNext()) {
			Chapter c = iterator.next();
			boolean isFree = c.isFree();
			if (isFree == false) {
				// The account is read again for each paid chapter.
				Account account = ReaderApp.getInstance().getAccountUtil()
						.getAccount();
				// The comparison is inclusive, so an expiry time equal to the current time still
				// counts as valid.
				if (account != null && account.isMonthly()
						&& account.getExpiredDate() >= ExpiredDateUtil
								.getSystemTime(this)) {
					isFree = true;
				} else {
					isFree = false;
				}
				// The free flag is stored as the string "true" or "false".
				c.setIsFree(String.valueOf(isFree));
			}
			// Every chapter gets a desc, including chapters that were already free.
			if (isFree) {
				c.setDesc("free");
			} else {
				c.setDesc("unfree");
			}
		}
		return volume;
	}

	/**
	 * Must run on the main thread. The first call creates the adapter and sets up quick scroll;
	 * later calls only notify the adapter of changes.
	 */
	public void myUpdateView() {
		setAdapterData();
		if (directioryAdapter == null) {
			directioryAdapter = new DirectoryAdapter(this, datas);
			directory.setAdapter(directioryAdapter);
			qs.init(3, directory, directioryAdapter, 1);
			qs.setHandlebarColor(Color.parseColor("#ff3300"),
					Color.parseColor("#ff3300"), Color.parseColor("#ff3300"));
		} else {
			directioryAdapter.notifyDataSetChanged();
		}
	}

	void setAdapterData() {
		// When volumes is null, datas is left untouched. Otherwise it is flattened: V1{c1,c2} and
		// V2{c3} become [V1,c1,c2,V2,c3].
		if (volumes != null) {
			datas.clear();
			for (Volume v : volumes) {
				datas.add(v);
				datas.addAll(v.getChapterList());
			}
		}
	}

	/**
	 * Refreshes the stored directory from the server before the list is loaded.
	 */
	private class MyChapterTask extends AsyncTask<String, String, Boolean> {
		@Override
		protected void onPreExecute() {
			showLoading(true);
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				ReaderApp.getInstance().getDirectoryManager()
						.updateDirectoryById(params[0]);
			} catch (ErrorMsgException e) {
				e.printStackTrace();
				// onPostExecute ignores this result.
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// On failure the locally stored directory is loaded instead, if any.
			showLoading(false);
			initLay();
			getData();
		}

	}

	/**
	 * Wraps the chapter and the shelf book in a ReadIntent, tagged as opened from the book
	 * directory.
	 */
	private Intent setChapterIntent(Chapter chap) {
		ReadIntent chapter = new ReadIntent();
		chapter.setChapter(chap);
		chapter.setSourceType(SOURCE_TYPE.ST_BOOKDIRECTORY);
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		// NEW_TASK combined with CLEAR_TOP clears any activities above an existing reader instance
		// in its task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (shelfBook != null) {
			chapter.setShelfBook(shelfBook);

		}
		// TextReaderActivity receives these two extras under the keys "fromdirectory" and
		// "ChapterIntent".
		bundle.putBoolean("fromdirectory", true);
		bundle.putSerializable("ChapterIntent", chapter);
		intent.putExtras(bundle);
		return intent;
	}
}
