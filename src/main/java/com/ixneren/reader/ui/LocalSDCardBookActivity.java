/*
 * Browses device storage from the SD card path downward, listing readable folders and .txt/.epub
 * files as ShelfBook rows in a ListView. curFile holds the current directory. initLocalData sets
 * curFile, refills localBookData through setCurrentDir, refreshes the adapter, shows the path, and
 * decides whether the up button is visible. Tapping a folder row descends into it. The up button
 * and the Back key climb to the parent and stop where the parent is /mnt. Tapping a file row does
 * nothing on this screen.
 */
package com.ixneren.reader.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.ui.view.LocalListAdapter;
import com.ixneren.readerapi.entity.BookInfo;
import com.ixneren.readerapi.entity.ShelfBook;
import com.ixneren.readerapi.util.FileUtils;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalSDCardBookActivity extends BaseActivity {

	private ListView localListView;
	private View sdcardInVailiableView;
	private ImageView localReturnButton;
	// 当前所在文件
	private File curFile;
	private List<ShelfBook> localBookData = new ArrayList<ShelfBook>();
	private LocalListAdapter localAdapter;
	private List<ShelfBook> shelfData = new ArrayList<ShelfBook>();
	private TextView txtLocalPath;
	private int shelfRecordOffset = 0;
	private View localBackView;
	private View searchBooks;

	@Override
	public void onCreate(Bundle save) {
		super.onCreate(save);
		setContentView(R.layout.localbooklayout);
		initLocalView();
		setNotitle(true);
	}

	/**
	 * 获取当前文件夹中的文件列表
	 */
	private void setCurrentDir(File dir) {
		// For null or a non-directory it returns early, so localBookData keeps its previous
		// entries.
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles(new FileFilter() {

			@Override
			public boolean accept(File file) {
				// Keeps readable entries that are folders, or files whose lowercased name ends in
				// .txt or .epub. For example, "Novel.TXT" passes and "a.pdf" is dropped.
				return file.canRead()
						&& (file.isDirectory()
								|| (file.isFile() && (file.getName()
										.toLowerCase().endsWith(".txt") || file
										.getName().toLowerCase()
										.endsWith(".epub"))));
			}
		});
		// listFiles returns null when the directory cannot be read. The old list is then kept as
		// well.
		if (files == null)
			return;
		Arrays.sort(files, new BookShelfActivity.FileComparator());
		localBookData.clear();
		for (File f : files) {
			try {
				// The canonical path serves as both path and id. An entry whose path cannot be
				// resolved is logged and skipped, so the list can be shorter than files.
				ShelfBook book = new ShelfBook(BookInfo.BookType.BookType_Local);
				book.setBookName(f.getName());
				book.setBookPath(f.getCanonicalPath());
				book.setBookId(f.getCanonicalPath());
				localBookData.add(book);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// At "/" or with no current folder, Back finishes. When the parent is /mnt, Back finishes
		// only if the up button is hidden. Otherwise it climbs one level. For example,
		// /mnt/sdcard/books goes to /mnt/sdcard. From /mnt/sdcard the parent is /mnt,
		// initLocalData has already hidden the up button there, so Back finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			int backSteps = 0;
			if (curFile == null || "/".equals(curFile.getPath())) {
				finish();
			} else if (curFile.getParent().toLowerCase().equals("/mnt")) {
				if (localBackView.getVisibility() == View.GONE) {
					finish();
				}
			} else {
				curFile = curFile.getParentFile();
				if (curFile != null) {
					try {
						initLocalData(curFile.getCanonicalPath());
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					localBackView.setVisibility(View.GONE);
					backSteps++;
				}
			}

		}
		// Back is reported as handled; every other key is passed on to super.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * Order matters: curFile and the list are updated before the adapter is refreshed. The "/mnt"
	 * prefix is removed only for display, so "/mnt/sdcard/books" is shown as "/sdcard/books" while
	 * curFile keeps the full path.
	 */
	public void initLocalData(String curPath) {
		
		curFile = new File(curPath);

		setCurrentDir(curFile);

		localAdapter.setBooks(localBookData);
		localAdapter.notifyDataSetChanged();
		try {
			if (curPath.startsWith("/mnt/")) {
				curPath = curPath.substring("/mnt".length());
			}
		} catch (Exception e) {
		}

		// The up button is shown only when a parent exists and is not /mnt. This is the same
		// boundary that Back and the up button use.
		if (curFile.getParent() != null
				&& !curFile.getParent().toLowerCase().equals("/mnt")) {
			localBackView.setVisibility(View.VISIBLE);
		} else {
			localBackView.setVisibility(View.GONE);
		}
		txtLocalPath.setText(curPath);
	}

	// 本地书城初始化
	private void initLocalView() {
		localListView = (ListView) findViewById(R.id.local_book_list);
		sdcardInVailiableView = findViewById(R.id.local_book_list_empty);
		localReturnButton = (ImageView) findViewById(R.id.localReturnBtn);
		txtLocalPath = (TextView) findViewById(R.id.txt_file_path);
		localBackView = findViewById(R.id.local_prev);
		searchBooks = findViewById(R.id.searchBook);

		searchBooks.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LocalSDCardBookActivity.this,SearchBooksActivity.class);
				startActivity(intent);
			}
		});
		localBackView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Climbs only while the parent is not /mnt. At that boundary a click does nothing,
				// unlike Back, which finishes the activity.
				if (!curFile.getParent().toLowerCase().equals("/mnt")) {
					curFile = curFile.getParentFile();
					if (curFile != null) {
						try {
							initLocalData(curFile.getCanonicalPath());
						} catch (IOException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						localBackView.setVisibility(View.GONE);
					}
				}
			}
		});

		localReturnButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		localAdapter = new LocalListAdapter(LocalSDCardBookActivity.this,
				new BookShelfActivity());
		localListView.setAdapter(localAdapter);
		localListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes localBookData, the list handed to the adapter, so the two
				// must stay the same list.
				ShelfBook book = localBookData.get(position);
				if (book != null) {
					File bookFile = new File(book.getBookPath());
					// Only entries that are not plain files, meaning folders, trigger navigation.
					// Book files are left alone here.
					if (!bookFile.isFile() || !bookFile.exists()) {
						initLocalData(book.getBookPath());
					}
				}
			}
		});

		// A null or empty SD path shows the empty view and never calls initLocalData.
		String strSDPath = FileUtils.getSDPath();
		if (strSDPath != null && !strSDPath.equals("")) {
			sdcardInVailiableView.setVisibility(View.GONE);
			initLocalData(strSDPath);
		} else {
			sdcardInVailiableView.setVisibility(View.VISIBLE);
		}
	}

	SystemSettingSharedPreferencesUtils sp;

	/**
	 * Resolves the last-read key to a display name. Keys starting with "local:" carry a file path
	 * after the prefix and are looked up by path; other keys are looked up by book id. If the book
	 * is not found, the stored key is reset to "". Local names lose their extension, so
	 * "story.txt" becomes "story". sp must be assigned before this runs.
	 */
	public void initLastReadView() {
		String bookId = sp.readStr("LastReadBookNameKey");
		String bookName = "";
		if (bookId != null && !bookId.equals("")) {
			if (bookId.startsWith("local:")) {
				ShelfBook book = ReaderApp.getInstance()
						.getBookShelfContentUtil()
						.getShelfBookByBookPath(
								bookId.substring("local:".length()));
				if (book != null) {
					bookName = book.getBookName();
					if (bookName != null && bookName.lastIndexOf('.') > -1) {
						bookName = bookName.substring(0,
								bookName.lastIndexOf('.'));
					}
				} else {
					sp.saveStr("LastReadBookNameKey", "");
				}
			} else {
				ShelfBook book = ReaderApp.getInstance()
						.getBookShelfContentUtil().getShelfBookByBookId(bookId);
				if (book != null) {
					bookName = book.getBookName();
				} else {
					sp.saveStr("LastReadBookNameKey", "");
				}
			}
		}
		if (bookName != null && !bookName.equals("")) {
		}
		
	}

}
