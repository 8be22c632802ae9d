/*
 * Lays out one chapter's text file as fixed-height lines and pages or scrolls through it by a
 * single pixel offset. The constructor loads bookmarks and, for a book id other than "-1", loads
 * the chapter directory into myChapters. It then calls initReader, which picks the current
 * chapter, downloads its file if absent, opens it through TextLineManager and jumps to a start
 * position. currentVerticalOffsetPX divided by lineHeight gives the top line index; drawing,
 * progress, bookmarks and saved history are all derived from it. lineHeight is only set by
 * setReaderSize, reached through onSizeChanged or requestRender, and most line maths divides by
 * it.
 */
package org.telnorix;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.readerapi.db.DBUtils;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.UserFavRecord;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.LocalDirectoryNotFoundException;
import com.ixneren.readerapi.util.FileUtils;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.telnorix.api.BackReadHelper;
import org.telnorix.bean.MarkPointBean;
import org.telnorix.bean.ReadConfigureBean;
import org.telnorix.bean.ReaderHistoryBean;
import org.telnorix.bean.TextLineBean;
import org.telnorix.bean.WordBean;
import org.telnorix.data.BookMarkManagement;
import org.telnorix.data.HistoryManagement;
import org.telnorix.ui.TextReaderActivity;

public class TextReader extends Reader {
	/**
	 * Position modes for initReader; any other value is passed straight to jumpTo as a text
	 * offset.
	 */
	public static final int START = 1;
	public static final int NORMAL = 2;
	public static final int END = 10;
	public interface ChapterChange {
		void onChange(int chapterIndex);
	}
	public int lineHeight = 0;
	public int lineOfPage = 0;
	public int currentVerticalOffsetPX = 0;
	/**
	 * 1 when the last line of a page is repeated at the top of the next page, else 0; page turns
	 * advance lineOfPage - keepLastLine lines.
	 */
	public int keepLastLine = 0;
	public boolean openSuccessfully = true;
	/**
	 * Set by initReader and cleared after the first drawn line, so decideShowMark runs once after
	 * the text is first painted.
	 */
	private boolean isFirstIn;
	public List<MarkPointBean> marks = new ArrayList<MarkPointBean>();
	private final List<Chapter> myChapters = new ArrayList<Chapter>();
	/**
	 * Index into myChapters of the chapter on screen; the next/previous chapter methods move it.
	 */
	public int myReadingChapterIdInChapters = 0;
	BackReadHelper brh;
	/**
	 * Chapter handed to the constructor; initReader uses it once and then nulls it so later calls
	 * fall back to other lookups.
	 */
	private Chapter chapter = null;
	public Chapter contentChapter = null;

	private ChapterChange chapterChange;
	public String mBookid;
	/**
	 * Shows toasts on the main thread, so directory-load failures can be reported from whatever
	 * thread runs startDownloadVolumeThread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4098:
				Toast.makeText(ReaderApp.getInstance(), (String)msg.obj, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
	public TextLineManager textLineManager;
	public TextReader(Activity context,String path, String name,
			ReadConfigureBean readConfigureBean,String bookid,Chapter chapter) {
		super(context, path, name, readConfigureBean);
		this.context = context;
		this.chapter = chapter;
		textLineManager = new TextLineManager(this);
		brh = new BackReadHelper(this);
		if(readConfigureBean.keepLastLine){
			keepLastLine = 1;
		}else{
			keepLastLine = 0;
		}
		brh.startWork();
		// "-1" marks a local file: bookmarks are then keyed by fullPath and no chapter directory
		// is loaded, so myChapters stays empty.
		if(!bookid.equals("-1")){
			mBookid = bookid;
			org.telnorix.bean.MarkPointBean[] m = BookMarkManagement.loadBookMarks(bookid);
			if(m != null){
				List<org.telnorix.bean.MarkPointBean> objects = Arrays.asList(m);
				marks.clear();
				marks.addAll(objects);
			}
			// Runs on the calling thread, so myChapters is filled before initReader below searches
			// it.
			startDownloadVolumeThread(bookid);
		}else{
			org.telnorix.bean.MarkPointBean[] m = BookMarkManagement.loadBookMarks(fullPath);
			if(m != null){
				List<org.telnorix.bean.MarkPointBean> objects = Arrays.asList(m);
				marks.clear();
				marks.addAll(objects);
			}
		}
		initReader(context,bookid,"", 2);
	}
	public void initReader(Activity context, String shuid, String chapter_id, int position) {
		isFirstIn = true;
		// Chapter choice, first hit wins: the constructor's chapter, then chapter_id, then the
		// saved history index, then the user's favourite record for shuid, then the first chapter.
		if(chapter != null){
			contentChapter = chapter;
			for (int i = 0; i < myChapters.size(); i++) {
				if (contentChapter.getId().equals(myChapters.get(i).getId())) {
					myReadingChapterIdInChapters = i;
					break;
				}
			}
			chapter = null;
		}else{
			// No break, so if several chapters share chapter_id the last one is kept.
			for (int i = 0; i < myChapters.size(); i++) {
				Chapter c = myChapters.get(i);
				if (chapter_id.equals(c.getId())) {
					contentChapter = c;
					myReadingChapterIdInChapters = i;
				}
			}
		}
		if(contentChapter == null){
			ReaderHistoryBean rh = HistoryManagement.findReaderHistory(context,fullPath);
			if(rh != null){
				if(myChapters.size() != 0){
					// The history stores the chapter index, not an id, so it is used directly as a
					// position in myChapters.
					myReadingChapterIdInChapters = rh.getChapterCount();
					contentChapter = myChapters.get(myReadingChapterIdInChapters);
				}
			}
			if(contentChapter == null){
				if(myChapters.size() != 0){
					final Account account = ReaderApp.getInstance().getAccountUtil().getAccount();
					if(account != null){
						DBUtils dbUtils = DBUtils.getIntstance(context);
						List<UserFavRecord> userFavRecords = dbUtils.userFavRecordDelegate.getUserFavRecords(account.getUcId());
						for (int i = 0; i < userFavRecords.size(); i++) {
							UserFavRecord ufr = userFavRecords.get(i);
							if(ufr.getBookId().equals(shuid)){
								String lastReadeChapterid = ufr.getLastReadChapterId();
								contentChapter = getChapterById(lastReadeChapterid);
								break;
							}
						}
					}
					if(contentChapter == null){
						contentChapter = myChapters.get(0);
					}else{
						// contentChapter came from getChapterById, so it is an element of
						// myChapters and indexOf finds its index.
						int j = myChapters.indexOf(contentChapter);
						myReadingChapterIdInChapters = j;
					}
				}
			}
		}
		if(contentChapter != null){
		// The path a download saves to: BOOK_PATH/bookId/volumeId (or "volume")/chapterId.k1.
		fullPath = Chapter.getSaveFilePathV2(contentChapter.getBookId(), contentChapter.getVolumeId(),
				contentChapter.getId());
		}
		// A missing chapter file is downloaded before setFile; a failed download only prints the
		// error, and setFile then reports whether the file could be opened.
		if(!FileUtils.isFileExist(fullPath) && contentChapter != null) {
			try {
				ChapterContentCacheManager.Instance().downloadChapter(contentChapter);
			} catch (ErrorMsgException e) {
				e.printStackTrace();
			}
		}
		if(chapterChange != null){
			chapterChange.onChange(myReadingChapterIdInChapters);
		}
		if(contentChapter != null)
		titleName = contentChapter.getName();
		boolean isLocal = false;
		if (shuid.equals("-1")) {
			isLocal = true;
		}
		// A failed open or an empty file leaves errorMsg set, which also stops onSizeChanged from
		// splitting lines and jumping.
		openSuccessfully = textLineManager.setFile(context, fullPath,
				isLocal);
		if (!openSuccessfully) {
			errorMsg = context.getString(R.string.reader_open_file_error);
		} else {
			if (textLineManager.FILE_LENGTH < 1) {
				errorMsg = context
						.getString(R.string.reader_open_file_error);
			} else {
				fileSize = textLineManager.FILE_LENGTH;
				// The constructor passes 2, so a new reader resumes at textHelper.jumpToPosition;
				// END jumps to fileSize, the end of the text.
				switch (position) {
				case START:
					jumpTo(0);
					finishJump();
					break;
				case NORMAL:
					jumpTo(textLineManager.textHelper.jumpToPosition);
					finishJump();
					break;
				case END:
					jumpTo(fileSize);
					finishJump();
					break;
				default:
					jumpTo(position);
					finishJump();
					break;
				}
			}
		}
	}
	/**
	 * Returns the chapter's file path if it already exists or downloadChapter reports success;
	 * otherwise, or when no chapter has this id, returns an empty string. Only the first chapter
	 * with the id is checked.
	 */
	public String checkAndDowloadFile(String id){
		String downloadPath = "";
		for (int i = 0;i < myChapters.size(); i++) {
			Chapter c = myChapters.get(i);
			if(c.getId().equals(id)){
				downloadPath = Chapter.getSaveFilePathV2(c.getBookId(), c.getVolumeId(), c.getId());
				if (FileUtils.isFileExist(downloadPath)) {
					return downloadPath;
				}else{
					try {
						if(ChapterContentCacheManager.Instance().downloadChapter(c)){
							return downloadPath;
						}
					} catch (ErrorMsgException e) {
					   e.printStackTrace();
					}
					break;
				}
			}
		}
		return "";
	}
	/**
	 * Returns the first chapter with this id, or null when none matches.
	 */
	private Chapter getChapterById(String chapterId) {
		Chapter chapter = null;
		for (int i = 0; i < myChapters.size(); i++) {
			Chapter c = myChapters.get(i);
			if (c.getId().equals(chapterId)) {
				chapter = c;
				return chapter;
			}
		}
		return chapter;
	}
	public void setChapterChange(ChapterChange chapterChange){
		this.chapterChange = chapterChange;
	}

	/**
	 * Replaces the whole chapter list under a lock on myChapters; a null list leaves the old
	 * chapters in place.
	 */
	public void setChapters(List<Volume> vs){
		if (vs != null) {
			synchronized (myChapters) {
				myChapters.clear();
				for (Volume v : vs) {
					//去除作品相关内容
					if(!v.getName().equals("作品相关"))
						myChapters.addAll(v.getChapterList());
				}
			}
		}
	}
	/**
	 * Returns null when the index is outside the list, e.g. while myChapters is still empty.
	 */
	public synchronized Chapter getReadingChapter() {
		List<Chapter> cs = getChapters();
		if (cs != null && myReadingChapterIdInChapters >= 0
				&& myReadingChapterIdInChapters < cs.size()) {
			return cs.get(myReadingChapterIdInChapters);
		}
		return null;
	}

	@Override
	public synchronized Chapter getNextChapter(boolean add) {
		if (hasNextChapter()) {
			if (add) {
				return getChapters().get(++myReadingChapterIdInChapters);
			}else{
				return getChapters().get(myReadingChapterIdInChapters + 1);
			}
		} else {
			return null;
		}
	}

	@Override
	public synchronized Chapter getPreviousChapter(boolean del) {
		if (hasPreviousChapter()) {
			if (del) {
				return getChapters().get(--myReadingChapterIdInChapters);
			}else{
				return getChapters().get(myReadingChapterIdInChapters - 1);
			}
		} else {
			return null;
		}
	}

	public synchronized boolean hasPreviousChapter() {
		return myReadingChapterIdInChapters > 0 && getChapters().size() > 0;
	}

	public final String getReadingBookId() {
		return mBookid;
	}

	public List<Chapter> getChapters() {
		return myChapters;
	}

	@Override
	public synchronized boolean hasNextChapter() {
		// On an empty list this compares with -1, so it returns false.
		return myReadingChapterIdInChapters < getChapters().size() - 1;
	}
	public synchronized int getReadingChapterIdx() {
		return myReadingChapterIdInChapters;
	}
	/**
	 * Refreshes the book's directory when the stored flag asks for it or no local directory
	 * exists, clearing the flag only after a refresh succeeds, then loads the volumes into
	 * myChapters.
	 */
	public void startDownloadVolumeThread(String shuId){
		SystemSettingSharedPreferencesUtils sssp = new SystemSettingSharedPreferencesUtils(context);
		boolean shouldReDownloadChapters = sssp.readBool("shouldReDownloadChapters");
		if (shouldReDownloadChapters) {
			try {
				ReaderApp.getInstance().getDirectoryManager().updateDirectoryById(shuId);
				sssp.saveBool("shouldReDownloadChapters", false);
			} catch (ErrorMsgException e) {
				e.printStackTrace();
			}
		}
		if(!ReaderApp.getInstance().getDirectoryManager().ifVolumesDirectoryExist(shuId)){
			try {
				ReaderApp.getInstance().getDirectoryManager().updateDirectoryById(shuId);
				sssp.saveBool("shouldReDownloadChapters", false);
			} catch (ErrorMsgException e) {
				e.printStackTrace();
			}
		}
		try {
			List<Volume> vs = ReaderApp.getInstance().getDirectoryManager().loadDirectoryInVolumes(
					shuId);
			setChapters(vs);
		} catch (LocalDirectoryNotFoundException e) {
			//目录加载失败时直接Toast提示
			mainHandler.removeMessages(4098, "无法获取图书目录,请检查手机网络/手机扩展卡是否正常!");
			mainHandler.sendMessage(mainHandler.obtainMessage(4098, "无法获取图书目录,请检查手机网络/手机扩展卡是否正常!"));
			}
	}
	public Chapter getChapterByIdx(int index) {
		synchronized (myChapters) {
			return index >= 0 && index < myChapters.size() ? myChapters
					.get(index) : null;
		}
	}


	@Override
	public void jumpToCurrentPage(boolean jump){
		if(lineHeight > 0){
			int line = currentVerticalOffsetPX / lineHeight;
			TextLineBean txtLine = textLineManager.getTxtLine(line);
			if(txtLine !=null){
				if(jump){
					jumpTo(txtLine.offset);
				}else{
					textLineManager.textHelper.jumpToPosition= txtLine.offset;
				}
			}
		}
	}

	@Override
	public void jumpTo(int position) {
		textLineManager.setJumpPosition(position);
	}

	@Override
	public void finishJump() {
		textLineManager.finishJump();

	}

	public int getCurrentLine() {
		return lineHeight < 1 ? -1 : currentVerticalOffsetPX / lineHeight;
	}
	/**
	 * Snaps the offset down to a line boundary, e.g. 130 becomes 120 with lineHeight 60; it needs
	 * lineHeight non-zero, since % by zero throws.
	 */
	public void resetFirstLine() {
		currentVerticalOffsetPX -= currentVerticalOffsetPX % lineHeight;
	}

	@Override
	public void onSizeChanged(Rect rect) {
		// Keeps a copy of the full area, because setReaderSize shortens the rect it is given to a
		// whole number of lines.
		rawContentRect = new Rect(rect);
		setReaderSize(rect);
		if (errorMsg == null || errorMsg.length() <= 0) {
			// Lines are rebuilt for the new width, then the reader jumps back to the remembered
			// offset so the same text stays on screen.
			textLineManager.setSplitString(mWidth, textFont, readConfigureBean.smartComposingBean);
			jumpTo(textLineManager.textHelper.jumpToPosition);
			finishJump();
		}
	}

	@Override
	public void requestRender(boolean formatChange, boolean contentChange) {
		TextReaderActivity activity = (TextReaderActivity)context;
		//VIP内容展示时不渲染
		if(!activity.isVipOnShow()){
			// The offset of the current top line must be read before the lines are rebuilt, since
			// line numbers change after a re-split.
			if (contentChange) {// 如果是内容的变化,首先找到此刻的offset
				int line = currentVerticalOffsetPX / lineHeight;
				TextLineBean txtLine = textLineManager.getTxtLine(line);
				textLineManager.textHelper.jumpToPosition = txtLine.offset;
			}
			setFontAndPaint();
			if (formatChange) {
				setReaderSize(contentRect);
			}
			if (contentChange) {
				textLineManager.setSplitString(mWidth, textFont, readConfigureBean.smartComposingBean);
				jumpTo(textLineManager.textHelper.jumpToPosition);
			}
		}
	}
	private void setReaderSize(Rect rect) {
		contentRect = rect;
		mWidth = rawContentRect.width();
		mHeight = rawContentRect.height();
		//行高 = 字体高度 * (行距 + 100) / 100
		lineHeight = (textFont.getFontHeight() * (readConfigureBean.lineSpace+100))/100;
		if(lineHeight <= 0){
			lineHeight = 1;
		}
		// E.g. a 1000-pixel area with 60-pixel lines holds 16 lines, mHeight becomes 960 and
		// rect.bottom moves up 40, so no partial line is drawn.
		lineOfPage = mHeight / lineHeight;

		mHeight =  lineOfPage * lineHeight;
		// rect is also contentRect, so this shortens the area used for clipping and drawing.
		rect.bottom = rawContentRect.bottom - (rawContentRect.height()-mHeight);
		createUnderlineImage();
	}
	public int getCurrentVerticalOffsetPX() {
		return currentVerticalOffsetPX;
	}
	@Override
	public Rect getContentRect() {
		return contentRect;
	}
	@Override
	public int getLineHeight() {
		return lineHeight;
	}

	@Override
	public int getLineOfPage() {
		return lineOfPage;
	}

	@Override
	public void onDraw(View view, Canvas canvas, int page) {
		canvas.save();
		int vo = getCurrentVerticalOffsetPX();
		// page selects an adjacent page for turn animations; e.g. 16 lines, keepLastLine 1 and
		// lineHeight 60 shift page 1 down by 900 pixels.
		vo += (lineOfPage - keepLastLine) * lineHeight * page;
		canvas.clipRect(contentRect, Region.Op.REPLACE);
		int offy = lineHeight * lineOfPage;
		int index = vo / lineHeight;
		// Integer division rounds toward zero, so a negative offset needs one more step back to
		// reach the line that is partly visible at the top.
		if(vo < 0)
			index--;
		// Baseline of the first line: the bottom edge of line index measured from the scroll
		// offset, moved up by the font descent.
		int y = (index + 1) * lineHeight - vo + contentRect.top;
		y -= descent;
		// Draws one line past the page height, so a partly scrolled last line is filled in; lines
		// above topLineNum are skipped.
		while (y < offy + lineHeight + contentRect.top){
			if (index >= textLineManager.topLineNum) {
				final TextLineBean txtLine = textLineManager.getTxtLine(index);
				drawText(canvas,textFont.getPaint(),txtLine,contentRect.left,y,mWidth);
			}
			y+= lineHeight;
			index++;
		}
		canvas.restore();
	}


	public void drawText(final Canvas canvas, Paint paint, TextLineBean txtLine, float left,float y,float rightBounds) {
		if(txtLine == null){
			return;
		}
		// Word x positions come from the line itself, given the paint and the left and right
		// bounds.
		WordBean[] wb = txtLine.calculateWordLocation(paint, left, rightBounds);
		if(wb!=null){
			for (int i = 0; i < wb.length; i++) {
				canvas.drawText(wb[i].word, wb[i].xOffset, y, paint);
			}
		}
		if(isFirstIn){
			decideShowMark();
			isFirstIn = false;
		}
	}

	@Override
	public int getPercent() {
		int line = getCurrentLine() - keepLastLine;
		long b;
		TextLineBean tl = textLineManager.getTxtLine(line);
		if (tl != null) {
			b = (tl.offset * 10000L / textLineManager.FILE_LENGTH);

		} else {
			b = 0;
		}
		return (int) b;

	}

	@Override
	public boolean addBookmark() {
		// Returns false when the line is outside what may be bookmarked; the excerpt is the
		// composed text of at most two lines from there.
		int line = getCurrentLine() - keepLastLine;
		if(textLineManager.isBooMarkendOutOfTxt(line) || textLineManager.isBooMarkStartOutOfTxt(line)){
			return false;
		}
		StringBuffer sb = new StringBuffer();
		int pos = textLineManager.getTxtLine(line).offset;
		int temp = line;
		int tline = 0;
		try {
			while (!textLineManager.isEndOutOfTxt(temp)
					&& tline < 2) {
				String tempString = textLineManager.getTxtLine(temp).getComposingString();
				if (tempString != null) {
					sb.append(tempString);
				}

				tline++;
				temp++;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		// Inside a chapter the bookmark records the chapter id and is stored under the book id;
		// for a local file it records fullPath instead.
		if(contentChapter != null){
			try {
				// The last argument is progress on the same 0 to 10000 scale as getPercent.
				MarkPointBean mp = new MarkPointBean(0,0,pos,sb.toString(),contentChapter.getId(),(pos*10000L/getFilesize()));
				if (BookMarkManagement.addBookMark(mBookid,mp)) {
					marks.add(mp);
					onShowBookMark = mp;
					// A stored bookmark shows the bookmark image at once, without waiting for
					// decideShowMark.
					sholdShowBookMarkPic = true;
					return true;
				}else{
					return false;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return false;
		}else{
			try {
				MarkPointBean mp = new MarkPointBean(0,0,pos,sb.toString(),fullPath, (pos*10000L/getFilesize()));
				if (BookMarkManagement.addBookMark(mBookid != null ? mBookid : fullPath,mp)) {
					marks.add(mp);
					onShowBookMark = mp;
					sholdShowBookMarkPic = true;
					return true;
				}else{
					return false;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return false;
		}

	}

	@Override
	public int getPosition() {
		// Returns -1 when there is no line at the current position.
		int line = getCurrentLine() - keepLastLine;
		TextLineBean tl = textLineManager.getTxtLine(line);
		if (tl != null) {
			return tl.offset;
		}else{
			return -1;
		}
	}

	@Override
	public String getText(int maxchar) {
		// Concatenates the composed text of up to lineOfPage lines from the top line, stopping at
		// the first missing line.
		int startline = getCurrentLine();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < lineOfPage; i++) {
			TextLineBean textLine = textLineManager.getTxtLine(startline + i);
			if (textLine == null) {
				break;
			}
			sb.append(textLine.getComposingString());
		}
		return sb.toString();
	}
	@Override
	public void savestatus() {
		ClientReader app = (ClientReader)context.getApplication();
		// History is written only for books flagged to be saved to the database.
		if(!app.getBook().isSave2Database()){
			return;
		}
		int line =getCurrentLine();
		TextLineBean currentLine = textLineManager.getTxtLine(line);
		if(currentLine != null){
			// An existing history record for fullPath is updated in place; otherwise a record is
			// made with the file length, encoding and BOM length.
			ReaderHistoryBean rh = HistoryManagement.findReaderHistory(context,fullPath);
			if(rh == null){
				rh = new ReaderHistoryBean(fullPath, textLineManager.FILE_LENGTH, this.textLineManager.ENCODING);
				rh.setBom(this.textLineManager.BOM_LENGTH);
				rh.setChapterCount(myReadingChapterIdInChapters);
				rh.setBookid(mBookid);
				if(!TextUtils.isEmpty(bookName)){
					rh.setBookName(bookName);
				}
			}
			try {
				// On the last page fileSize is stored instead of the line offset, so the end of
				// the text is recorded.
				if(isLastPage()){

					rh.setLastReaderPosition(fileSize);
				}else{
					rh.setLastReaderPosition(currentLine.offset);
				}
				rh.setUpdatetime(System.currentTimeMillis());
				rh.setBookid(mBookid);
				rh.setChapterCount(myReadingChapterIdInChapters);
				HistoryManagement.add(context, rh);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			ReaderHistoryBean rh = HistoryManagement.findReaderHistory(context,fullPath);
			if(rh == null){
				rh = new ReaderHistoryBean(fullPath, textLineManager.FILE_LENGTH, this.textLineManager.ENCODING);
				rh.setBom(this.textLineManager.BOM_LENGTH);
				rh.setChapterCount(0);
				rh.setBookid(mBookid);
				if(!TextUtils.isEmpty(bookName)){
					rh.setBookName(bookName);
				}
			}
			try {
				rh.setLastReaderPosition(0);
				rh.setChapterCount(myReadingChapterIdInChapters);
				rh.setBookid(mBookid);
				HistoryManagement.add(context, rh);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean isFirstPage() {
		return textLineManager.isStartOutOfTxt(getCurrentLine());
	}

	@Override
	public boolean isLastPage() {
		// Checks the line just below the page, so it is true when nothing remains after the
		// visible lines.
		int line = getCurrentLine() + lineOfPage ;
		return textLineManager.isEndOutOfTxt(line);
	}

	@Override
	public void resetTurnPageData(int turn) {
		// turn is +1 for forward and -1 for back; e.g. 16 lines, keepLastLine 1 and lineHeight 60
		// move the offset by 900 pixels.
		currentVerticalOffsetPX += (lineOfPage - keepLastLine) * lineHeight
				* turn;
		decideShowMark();
	}
	/**
	 * Shows the bookmark image when a bookmark lies within 2 of the top line's offset; inside a
	 * chapter only bookmarks for that chapter are compared.
	 */
	private void decideShowMark(){
		if(marks != null){
			int line = getCurrentLine()- keepLastLine;
			if(textLineManager.isBooMarkendOutOfTxt(line) || textLineManager.isBooMarkStartOutOfTxt(line)){
				sholdShowBookMarkPic = false;
				return;
			}
			int pos = textLineManager.getTxtLine(line).offset;
			for (int i = 0; i < marks.size(); i++) {
				MarkPointBean bookMark = marks.get(i);
				if(contentChapter != null){
					if(bookMark.chapterId.equals(contentChapter.getId())){
						if(Math.abs(pos - bookMark.offset)<3){
							sholdShowBookMarkPic = true;
							onShowBookMark = bookMark;
							return;
						}
					}
				}else{
					if(Math.abs(pos - bookMark.offset)<3){
						sholdShowBookMarkPic = true;
						onShowBookMark = bookMark;
						return;
					}
				}
			}
		}
		sholdShowBookMarkPic = false;
	}

	public void resetScrollLineData(int turn) {
		// Moves by whole lines: turn lines times lineHeight pixels.
		currentVerticalOffsetPX += lineHeight * turn;
	}

	@Override
	public void setClickPoint(float x, float y) {
		super.setClickPoint(x, y);
	}
	@Override
	public void destory() {
		super.destory();
		// The helper is stopped and the line manager released after the base class cleanup.
		brh.stopWork();
		textLineManager.destroy();
	}

	@Override
	public void scroll(int dx, float dy) {

		currentVerticalOffsetPX -= dy;
		if(currentVerticalOffsetPX < lineHeight * textLineManager.topLineNum){
			currentVerticalOffsetPX = lineHeight * textLineManager.topLineNum;
		}else if(currentVerticalOffsetPX > lineHeight * (textLineManager.bottomLineNum - lineOfPage)){
			currentVerticalOffsetPX = lineHeight * (textLineManager.bottomLineNum - lineOfPage);
		}
	}
	@Override
	public TextLineBean[] getCurrentOnShowText(){
		int start = getCurrentLine();
		// Entries are null where getTxtLine has no line.
		int lineNum = lineOfPage - keepLastLine;
		TextLineBean[] showLine = new TextLineBean[lineNum];
		for (int i = 0; i < lineNum; i++) {
			showLine[i] = textLineManager.getTxtLine(i+start);
		}
		return showLine;
	}
	/**
	 * Like getCurrentOnShowText but for any start line and count; entries are null where no line
	 * exists.
	 */
	public TextLineBean[] getTextLine(int startLine,int lineNums){
		TextLineBean[] showLine = new TextLineBean[lineNums];
		for (int i = 0; i < lineNums; i++) {
			showLine[i] = textLineManager.getTxtLine(i+startLine);
		}
		return showLine;
	}
	private MarkPointBean onShowBookMark;
	public MarkPointBean getOnShowBookMark(){
		return onShowBookMark;
	}
	/**
	 * Removes the bookmark only from the in-memory list used by decideShowMark.
	 */
	public void clearMemoryBookMark(MarkPointBean pbmb){
		marks.remove(pbmb);
	}
}
