/*
 * Runs the text reading screen. onCreate installs a placeholder TextReader and starts InitReader,
 * which builds the real reader in the background. Back on the UI thread, InitReader swaps it into
 * the shared reader field, repaints, and decides whether the opening chapter must show the VIP
 * page. Later navigation arrives through onNewIntent, which picks a chapter from the intent extras
 * and calls reOpen. reOpen either shows the VIP page, opens a chapter file already on disk, or
 * starts DownLoadChapterTask to fetch it. Both open paths replace the application's Book with one
 * built from the chapter file, reinitialise the reader and repaint through onStart, while the back
 * key writes reading progress into the shelf record.
 */
package org.telnorix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.reader.ui.BookShelfActivity;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.ReadIntent;
import com.ixneren.readerapi.entity.ShelfBook;
import com.ixneren.readerapi.util.ExpiredDateUtil;
import com.ixneren.readerapi.util.FileUtils;
import com.ixneren.readerapi.util.StringUtil;

import org.telnorix.ClientReader;
import org.telnorix.TextReader;
import org.telnorix.api.FormatType;
import org.telnorix.api.util.FormatFactory;
import org.telnorix.bean.MarkPointBean;
import org.telnorix.core.Book;
import org.telnorix.utils.SplitString;

public class TextReaderActivity extends ReadActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ClientReader application = (ClientReader) getApplication();
		book = application.getBook();
		// The placeholder has "-1" as path and id and a null chapter; it only gives reader a value
		// until InitReader assigns the real reader in onPostExecute.
		reader = new TextReader(TextReaderActivity.this, "-1",
				"", readConfigureBean, "-1", null);
		new InitReader().execute();
	}

	// 重新打开章节，参数分别是章节、阅读位置、是否VIP、打开方式
	public boolean reOpen(Chapter chapter, int positon, boolean isVIP, ReOpenType type) {
		boolean success = true;
		if (isVIP && chapter != null) {
			int price;
			try {
				price = Integer.parseInt(chapter.getChapterPrice());
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return false;
			}
			// A VIP chapter priced "0" is skipped by moving to the next chapter and reopening it.
			// A price such as "30" records the chapter's position and shows the VIP page instead
			// of content.
			if (price == 0) {

				Chapter chapter2 = reader.getNextChapter(true);
				reOpen(chapter2, 1, !chapter2.isFree(), ReOpenType.READINGOPEN);
			} else {
				// indexOf gives -1 when the chapter is not in the list, which later makes the
				// unread count equal the whole list size.
				reader.myReadingChapterIdInChapters = reader.getChapters().indexOf(chapter);
				setVipPage(chapter, shelfBook, 2);
			}
			// The recursive call's result is not passed on, so the price-0 path also returns
			// false.
			success = false;
		} else {
			if (type == ReOpenType.BOOKMARKOPEN) {
				reader.sholdShowBookMarkPic = true;
			}
			// The chapter file lives where a download saves it (Chapter.getSaveFilePathV2); whether
			// it exists decides between opening it and downloading it.
			String filePath = Chapter.getSaveFilePathV2(chapter.getBookId(), chapter.getVolumeId(), chapter.getId());

			vipLay.setVisibility(View.GONE);

			// The SplitString is created once, on the first open. Txt content gets the
			// smart-composing settings from readConfigureBean, and other formats get null.
			if (reader.textLineManager.getSplitString() == null) {

				if (reader.textLineManager.textHelper.isTxt) {
					SplitString lastSplitString = new SplitString(reader.textLineManager.ENCODING, reader.getWidth(), reader.textFont,
							reader.readConfigureBean.smartComposingBean);
					reader.textLineManager.setSplitString(lastSplitString);
				} else {
					SplitString lastSplitString = new SplitString(reader.textLineManager.ENCODING, reader.getWidth(), reader.textFont, null);
					reader.textLineManager.setSplitString(lastSplitString);
				}

			}
			if (!FileUtils.isFileExist(filePath)) {
				new DownLoadChapterTask(TextReaderActivity.this, chapter.getId(), positon).execute();
				// Here true means only that the download started; DownLoadChapterTask opens the
				// chapter when the file arrives.
				success = true;
			} else {
				ClientReader application = (ClientReader) getApplication();
				Book b = application.getBook();
				FormatType ft = FormatFactory.type(filePath);
				// The format is detected from the chapter file path, while the name and id are
				// kept from the current Book. This makes the application's Book point at the
				// chapter file before initReader runs.
				Book book = new Book(ft, filePath, b.getBookName(), application.getBook().getBookid());
				application.setBook(book);
				reader.initReader(TextReaderActivity.this, bookid, chapter.getId(), positon);
				// Calling onStart directly repaints readerView with the newly opened chapter.
				TextReaderActivity.this.onStart();
				success = true;
			}
		}
		return success;
	}

	@Override
	protected void onStart() {
		readerView.repaint();

		super.onStart();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Callers pass all four values, but reOpen tests only BOOKMARKOPEN, which sets the bookmark
	 * picture flag.
	 */
	public enum ReOpenType {
		READINGOPEN, // 继续阅读
		VIPOPEN, // 打开VIP章节
		BOOKMARKOPEN, // 跳转到书签
		DIRECTORYOPEN // 跳转到目录
	}

	@Override
	protected void createTopBarItem() {
		super.createTopBarItem();
	}

	@Override
	protected void createBottomBarItem() {
		super.createBottomBarItem();
		// The order of these calls is the order the items are added to the bottom bar.
		addBackKey();
		addBottomItemAround();
		addBottomItemJump();
		addBottomItemLight();
		addBottomItemCustomSet();
	}

	@Override
	protected void selectOneChapter(MarkPointBean chapterBean) {
		// The offset is applied inside the current file, and finishJump completes the move started
		// by jumpTo.
		reader.jumpTo(chapterBean.offset);
		reader.finishJump();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The shelf record is looked up by reader.mBookid, whereas onKeyDown uses
		// book.getBookid().
		ShelfBook shelfBook = ReaderApp.getInstance().getBookShelfContentUtil()
				.getShelfBookByBookPath(reader.mBookid);
		if (shelfBook != null && reader.openSuccessfully) {
			// Unread chapters are those after the current index: with 20 chapters and index 4, 20
			// - 4 - 1 = 15.
			int unReadChapterCount = reader.getChapters().size()
					- reader.myReadingChapterIdInChapters - 1;
			shelfBook.setLastReadTime(System.currentTimeMillis());
			shelfBook.setLastReadChapterId(reader.getReadingChapter() == null ? "0"
					: reader.getReadingChapter().getId());
			shelfBook.setUnReadChapterCount(unReadChapterCount);
			shelfBook.setUpdateChapterCount(0);
			ReaderApp.getInstance().getBookShelfContentUtil().updateUserReadRecord(shelfBook);
			BookShelfActivity.lastReadBookId = reader.mBookid;
			GlobalConstants.needUpdateBookIds.add(reader.mBookid);
			ReaderApp.getInstance().getBookInfoManager().updateBookInfo(shelfBook.getBookInfo());
		}
		// These two assignments run even when no shelf record exists or the reader failed to open,
		// so the shelf is always marked for refresh.
		BookShelfActivity.lastReadLocalPath = book.getFilePath();
		GlobalConstants.bShelfNeedRefresh = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key writes the same progress fields as onBackPressed before handing the event
		// to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ShelfBook shelfBook = ReaderApp.getInstance().getBookShelfContentUtil()
					.getShelfBookByBookPath(book.getBookid());
			if (shelfBook != null && reader.openSuccessfully) {
				int unReadChapterCount = reader.getChapters().size()
						- reader.myReadingChapterIdInChapters - 1;
				shelfBook.setUnReadChapterCount(unReadChapterCount);
				shelfBook.setUpdateChapterCount(0);
				shelfBook.setLastReadTime(System.currentTimeMillis());
				shelfBook.setLastReadChapterId(reader.getReadingChapter() == null ? "0"
						: reader.getReadingChapter().getId());
				ReaderApp.getInstance().getBookShelfContentUtil().updateUserReadRecord(shelfBook);
				ReaderApp.getInstance().getBookInfoManager().updateBookInfo(shelfBook.getBookInfo());
				BookShelfActivity.lastReadBookId = reader.mBookid;
				GlobalConstants.needUpdateBookIds.add(reader.mBookid);
			}
			BookShelfActivity.lastReadLocalPath = book.getFilePath();
			GlobalConstants.bShelfNeedRefresh = true;

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Chapter chapter;
		boolean isVIP = false;
		Bundle bundle = intent.getExtras();
		// The flags are tested in a fixed order: directory, then bookmark, then local directory.
		// Any other intent is read as a ChapterIntent and opened without a price check.
		boolean fromeDirectory = bundle.getBoolean("fromdirectory");
		boolean fromBookmark = bundle.getBoolean("fromBookMark");
		boolean fromLocalDirectory = bundle.getBoolean("fromLocalDirectory");
		if (fromeDirectory) {
			ReadIntent readintent = (ReadIntent) bundle.get("ChapterIntent");
			chapter = readintent.getChapter();
			// isVIP actually holds isFree, so passing !isVIP sends non-free chapters through
			// reOpen's price check.
			isVIP = chapter.isFree();
			reOpen(chapter, 1, !isVIP, ReOpenType.DIRECTORYOPEN);
		} else if (fromBookmark) {
			String chapterId = bundle.getString("chapterId");
			int offset = bundle.getInt("fileoffset");
			// The bookmark keeps only the chapter id: the chapter with that id in the reader's list
			// gives the book and volume ids of the file path. isVIP is false, so reOpen goes
			// straight to the file path.
			chapter = new Chapter();
			chapter.setId(chapterId);
			int idx = reader.getChapters().indexOf(chapter);
			// When no chapter matches, the bare chapter carrying only the id is passed on.
			if (idx >= 0) chapter = reader.getChapters().get(idx);
			reOpen(chapter, offset, false, ReOpenType.BOOKMARKOPEN);
		} else if(fromLocalDirectory){
			int offset = bundle.getInt("fileoffset");
			// A local directory entry needs no reopen; it only moves within the loaded file.
			reader.jumpTo(offset);
			reader.finishJump();
		}else {
			ReadIntent readintent = (ReadIntent) bundle.getSerializable("ChapterIntent");
			chapter = readintent.getChapter();
			isVIP = false;
			reOpen(chapter, 1, isVIP, ReOpenType.VIPOPEN);
		}

		super.onNewIntent(intent);
	}

	/**
	 * execute() is called with no arguments, so doInBackground falls back to the inherited chapter
	 * field.
	 */
	class InitReader extends AsyncTask<Chapter, Void, Boolean> {

		private TextReader myTextReader;

		public InitReader() {
			super();

		}

		@Override
		protected void onPreExecute() {
			TextReaderActivity.this.showLoading("正在加载图书");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Chapter... params) {
			if (params != null && params.length > 0) {
				myTextReader = new TextReader(TextReaderActivity.this, book.getFilePath(), book.getBookName(), readConfigureBean, bookid, params[0]);
			} else {
				myTextReader = new TextReader(TextReaderActivity.this, book.getFilePath(), book.getBookName(), readConfigureBean, bookid, chapter);
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The chapter is captured before reader is replaced and the layout rebuilt.
			Chapter cc = myTextReader.contentChapter;
			TextReaderActivity.this.initLayout();
			reader = myTextReader;
			// The isFinishing check avoids repainting an activity that is closing.
			if (TextReaderActivity.this != null && !TextReaderActivity.this.isFinishing()) {
				TextReaderActivity.this.onStart();
			}
			TextReaderActivity.this.showLoading(false);
			if (cc != null) {
				boolean _isFree = cc.isFree();
				Account acc = ReaderApp.getInstance().getAccountUtil().getAccount();
				if (acc != null) {
					// For a monthly account reading a VIP chapter, the chapter counts as not free
					// only when getChapterSubStatu is false and system time is past the account
					// expiry. Every other combination makes it free.
					if (acc.isMonthly() && cc.getIsVIP()) {

						if (!cc.getChapterSubStatu()// 如果包月章節有過期時間，則以其作爲判定依據
								&& ExpiredDateUtil.getSystemTime(TextReaderActivity.this) > acc.getExpiredDate()) {
							_isFree = false;
						} else {
							_isFree = true;
						}
					}
				}
				if (_isFree) {
					TextReaderActivity.this.vipLay.setVisibility(View.GONE);
				} else {
					try {
						int price = Integer.parseInt(cc.getChapterPrice());
						// This mirrors reOpen: a zero price advances to the next chapter. A parse
						// failure falls into the catch and leaves vipLay unchanged.
						if (price == 0) {
							Chapter chapter2 = myTextReader.getNextChapter(true);
							TextReaderActivity.this.reOpen(chapter2, 1, !chapter2.isFree(), ReOpenType.READINGOPEN);
						} else {
							TextReaderActivity.this.reader.myReadingChapterIdInChapters = TextReaderActivity.this.reader.getChapters().indexOf(cc);
							TextReaderActivity.this.setVipPage(myTextReader.contentChapter, shelfBook, 2);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

				}
			}

			super.onPostExecute(result);
		}

	}

	/**
	 * checkAndDowloadFile runs off the UI thread, and a null or empty path signals that the
	 * download failed.
	 */
	class DownLoadChapterTask extends AsyncTask<Void, Void, String> {

		private Activity context;
		private String chapterId;
		private int positon;

		public DownLoadChapterTask(Activity context, String chapterId, int position) {

			this.context = context;
			this.positon = position;
			this.chapterId = chapterId;
		}

		@Override
		protected String doInBackground(Void... params) {
			String filePath = reader.checkAndDowloadFile(chapterId);
			return filePath;
		}

		@Override
		protected void onPostExecute(String filepath) {
			if (!StringUtil.isNullOrEmpty(filepath)) {
				ClientReader application = (ClientReader) context.getApplication();
				Book b = application.getBook();

				FormatType ft = FormatFactory.type(filepath);

				Book book = new Book(ft, filepath, b.getBookName(), b.getBookid());
				application.setBook(book);
				reader.initReader(context, bookid, chapterId, positon);
				TextReaderActivity.this.onStart();
			} else {
				// On failure, a position of 10 moves to the next chapter, and any other value
				// moves to the previous one.
				if (positon == 10) {
					reader.getNextChapter(true);
				} else {
					reader.getPreviousChapter(true);
				}
			}
			// The loading indicator shown in onPreExecute is hidden on both success and failure.
			TextReaderActivity.this.showLoading(false);
			super.onPostExecute(filepath);
		}

		@Override
		protected void onPreExecute() {
			TextReaderActivity.this.showLoading("正在加载图书");
			super.onPreExecute();
		}

	}

}
