/*
 * Scans the storage root returned by FileUtils.getSDPath for local books and lists them, so the
 * user can add any of them to the local shelf. searchLocalBook runs the scan on a worker thread
 * and registers this activity as the SearchLocalBooks callback. Each path reported to fetchFile is
 * posted to mHandler as a LocalBook. On the UI thread, the handler toggles the progress bar,
 * appends books to localBookArrayList and rebinds a BooksAdapter. Each row's add icon checks for a
 * duplicate by path before storing the book on the shelf.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.reader.nil.model.LocalBook;
import com.ixneren.reader.nil.model.SearchLocalBooks;
import com.ixneren.reader.ui.view.IBookShelfCallBack;
import com.ixneren.readerapi.entity.BookInfo;
import com.ixneren.readerapi.entity.ShelfBook;
import com.ixneren.readerapi.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SearchBooksActivity extends BaseActivity implements
		SearchLocalBooks.FileSearchInterface {
	private ListView listView = null;
	private ArrayList<LocalBook> localBookArrayList = new ArrayList<LocalBook>();
	/**
	 * Messages arrive in the order the scan thread sent them: what 0 before the scan, book
	 * messages during it, and what 1 after it. The empty-result toast therefore sees every book
	 * already added. A book message is built with new Message(), so its what is also 0 and it
	 * shows the progress bar again.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				showProgressbar(true);
			} else if (msg.what == 1) {
				showProgressbar(false);
				if (localBookArrayList.size() < 1) {
					Toast.makeText(SearchBooksActivity.this, "没找到图书。",
							Toast.LENGTH_SHORT).show();
				}
			}
			if (msg.obj != null) {
				localBookArrayList.add((LocalBook) msg.obj);
				// A new adapter is set for each book found, so the whole list is rebound every
				// time.
				BooksAdapter adapter = new BooksAdapter(localBookArrayList,
						SearchBooksActivity.this, new BookShelfActivity());
				listView.setAdapter(adapter);
			}
		}

	};

	@Override
	public void onCreate(Bundle save) {
		super.onCreate(save);
		setContentView(R.layout.search_book_layout);
		setTitle("智能扫描");
		listView = (ListView) this.findViewById(R.id.search_book_result);
		searchLocalBook(this);

	}

	public void searchLocalBook(final SearchBooksActivity activity) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				SearchLocalBooks slBooks = new SearchLocalBooks();
				slBooks.setFileSearchInterface(activity);
				mHandler.sendEmptyMessage(0);
				slBooks.getBooks(FileUtils.getSDPath());
				mHandler.sendEmptyMessage(1);
			}
		});
		t.start();
	}

	@Override
	public void fetchFile(String fileName) {
		File file = new File(fileName);
		if (file.exists()) {
			LocalBook localBook = new LocalBook(fileName);
			Message msg = new Message();
			msg.obj = localBook;
			mHandler.sendMessage(msg);
		}
	}

	class BooksAdapter extends BaseAdapter {
		private ArrayList<LocalBook> books = null;
		private LayoutInflater mInflater;
		private IBookShelfCallBack ibc = null;

		public BooksAdapter(ArrayList<LocalBook> book, Context mContext,
				IBookShelfCallBack cb) {
			books = book;
			mInflater = LayoutInflater.from(mContext);
			ibc = cb;
		}

		@Override
		public int getCount() {
			return books.size();
		}

		@Override
		public Object getItem(int position) {
			return books.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports the id 0.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			// Each row is inflated once and its child views are cached in a ViewHolder tag.
			// Recycled rows reuse that holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.local_book_list_item,
						null
				);
				holder.folder_name = (TextView) convertView
						.findViewById(R.id.longname);
				holder.imgView = (ImageView) convertView
						.findViewById(R.id.add_local);
				holder.line = convertView.findViewById(R.id.line);
				// 设置保存
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Rebind on every call so a recycled row adds the book at its current position
			View.OnClickListener addLocallistener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					File bookFile = new File(books.get(position)
							.getFolderName());
					if (bookFile.isFile() && bookFile.exists()) {
						// This flag is set before the duplicate check, so the shelf is marked for
						// refresh even when the book is already on it.
						GlobalConstants.bShelfNeedRefresh = true;
						ShelfBook shelfBook = new ShelfBook(
								BookInfo.BookType.BookType_Local
						);
						shelfBook.setBookName(bookFile.getName());
						try {
							// The canonical path serves as both the path and the id of a local
							// book. If resolving it throws, both stay unset.
							shelfBook.setBookPath(bookFile
									.getCanonicalPath());
							shelfBook.setBookId(bookFile
									.getCanonicalPath());
						} catch (IOException e) {
							e.printStackTrace();
						}
						addLocal(shelfBook);
					}
				}

			};

			holder.imgView.setOnClickListener(addLocallistener);
			holder.folder_name.getPaint().setAntiAlias(true);
			holder.folder_name.setText(books.get(position).getShortName());
			return convertView;
		}

		// 添加本地书
		private void addLocal(ShelfBook book) {
			// A book already stored under the same path is not added again. Otherwise the add time
			// is also recorded as the last-read time, the book is saved, and the callback is told
			// about it.
			ShelfBook s_book = ReaderApp.getInstance()
					.getBookShelfContentUtil()
					.getShelfBookByBookPath(book.getBookPath());
			if (s_book != null) {
				Toast.makeText(SearchBooksActivity.this, "本地书架己存在!",
						Toast.LENGTH_SHORT).show();
			} else {
				book.setAddShelfDate(System.currentTimeMillis());
				book.setLastReadTime(book.getAddShelfDate());
				ReaderApp.getInstance().getBookShelfContentUtil()
						.addLocalBookToShelf(book);
				Toast.makeText(SearchBooksActivity.this, "添加到本地书架成功!",
						Toast.LENGTH_SHORT).show();
				if (ibc != null) {
					ibc.addLocalBook(book);
				}
			}
		}

		public final class ViewHolder {
			public TextView folder_name;
			public TextView select_icon;
			public ImageView imgView;
			public View line;
		}

	}
}
