/*
 * Keeps the signed-in user's bookshelf in two places: a local database reached through DBUtils
 * delegates, and a remote service reached with ConnectUtil GET and POST calls whose JSON replies
 * JSONHandle parses. Local shelf entries are found by book id together with the user id of the
 * current account. The add, remove and shelf-list requests carry the account token and turn
 * network failures into ErrorMsgException. The chapter-count queries instead log failures and
 * report them through a boolean or an unchanged list. Paging helpers read the oldest or newest
 * add-to-shelf date from a list before more books are requested.
 */
package com.ixneren.readerapi.content;

import android.content.Context;
import android.util.Log;

import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.readerapi.util.StringUtil;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.db.DBUtils;
import com.ixneren.readerapi.entity.ShelfBook;
import com.ixneren.readerapi.entity.UserFavRecord;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ConnectUtil;
import com.ixneren.readerapi.network.JSONHandle;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class BookShelfManager {
	private final Context mContext;
	/**
	 * Result of the last getRemoteBooks call, kept on the instance, so concurrent calls on one
	 * manager share it.
	 */
	private boolean ret = true;
	public BookShelfManager(Context context) {
		mContext = context;
	}

	/**
	 * Returns false without any request for a null or empty id. The unknown-host catch must come
	 * before the IOException catch because it is a subclass, and each gets its own message.
	 */
	public boolean remoteDelBook(String bookid) throws ErrorMsgException {
		boolean addBook = false;
		if (StringUtil.isNullOrEmpty(bookid)) {
			return false;
		}
		
		String com = "http://client.bookshelf.example/rest/bookshelf/removeBookshelf"
				+ "?bookId=" + bookid + "&tokenId="+GlobalApp.getInstance().getAccountUtil().getTokenId();
		try {
			String JStr = new ConnectUtil(mContext).get(com);
			addBook = JSONHandle.getJSONDelBook(JStr);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new ErrorMsgException("服务器不可用");
		} catch (IOException e) {
			e.printStackTrace();
			throw new ErrorMsgException("IO错误");
		}
		return addBook;
	}

	/**
	 * Works like remoteDelBook but also rejects the literal id "null", and maps a JSON parse
	 * failure to an ErrorMsgException as well.
	 */
	public boolean addRemoteBook(String bookid) throws ErrorMsgException {

		boolean addBook = false;
		if (StringUtil.isNullOrEmpty(bookid) || bookid.equals("null"))
			return false;
		String com = "http://client.bookshelf.example/rest/bookshelf/addBookshelf"
				+ "?bookId=" + bookid + "&tokenId="+GlobalApp.getInstance().getAccountUtil().getTokenId();

		Log.d("Read","addNewBook:" + bookid + " ::");
		try {
			String JStr = new ConnectUtil(mContext).get(com);
			Log.d("Read","addNewBook:" + bookid + " " + JStr);
			addBook = JSONHandle.getJSONAddBook(JStr);
		} catch (IOException e) {
			e.printStackTrace();
			throw new ErrorMsgException("IO错误");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}

		return addBook;
	}

	public void destroy() {

	}

	/**
	 * Looks up the DBUtils instance on every call instead of holding it in a field.
	 */
	private DBUtils db() {
		return DBUtils.getIntstance(mContext);
	}

	/**
	 * Read at each call, so shelf operations follow whichever account is current.
	 */
	private String ucId() {
		return GlobalApp.getInstance().getAccountUtil().getUcId();
	}

	/**
	 * The signed-in user's shelf entry of the book (its reading record with the book's data);
	 * null when the book is not on that shelf.
	 */
	public ShelfBook getShelfBookByBookId(String bookId) {
		// The reading record decides presence; book data is fetched only when a record exists, and
		// it can itself be null when the book table lacks the id.
		UserFavRecord record = db().userFavRecordDelegate.getUserReadRecord(bookId, ucId());
		return record == null ? null : new ShelfBook(record, db().bookInfoDelegate.getBook(bookId));
	}

	/**
	 * Local books are kept under their file path as book id.
	 */
	public ShelfBook getShelfBookByBookPath(String bookPath) {
		return getShelfBookByBookId(bookPath);
	}

	/**
	 * Takes the same insert path as addLocalBookToShelf.
	 */
	public void add17KBookToShelf(ShelfBook book) throws ErrorMsgException {
		addBookToShelf(book);
	}

	public void addLocalBookToShelf(ShelfBook book) {
		addBookToShelf(book);
	}

	/**
	 * Stores the book's data and puts its reading record on the signed-in user's shelf.
	 */
	private void addBookToShelf(ShelfBook book) {
		// Inserts the book data when the id is unknown and overwrites it otherwise, so adding a
		// book that is already stored refreshes its metadata.
		if (db().bookInfoDelegate.getBook(book.getBookId()) == null) {
			db().bookInfoDelegate.insertBook(book.getBookInfo());
		} else {
			db().bookInfoDelegate.updateBookInfo(book.getBookInfo());
		}
		// Stamps the record with the current user before inserting it, which changes the caller's
		// ShelfBook; getShelfBookByBookId later finds the record by this user id.
		book.getReadInfo().setUserId(ucId());
		db().userFavRecordDelegate.insertUserFavRecord(book.getReadInfo());
	}

	/**
	 * Writes the record as given without setting its user id, so the record must already carry
	 * one, as it does after addBookToShelf.
	 */
	public void updateUserReadRecord(ShelfBook book) {
		db().userFavRecordDelegate.updateUserFavRecord(book.getReadInfo());
	}

	/**
	 * Deletes only this user's record; the book data row stays.
	 */
	public void removeBookFromShelf(ShelfBook book) {
		db().userFavRecordDelegate.delUserFavRecord(ucId(), book.getBookId());
	}


	static int max_request_count = Integer.MAX_VALUE;

	/**
	 * Sorts the caller's list in place by ascending add date and returns the first date as a
	 * decimal string, or "0" when the list is empty. For example, dates 300, 100, 200 return "100"
	 * and leave the list ordered 100, 200, 300.
	 */
	String getMinAddShelfDate(List<ShelfItemBook> books) {
		if (books.isEmpty()) {
			return "0";
		}

		String addShelfDate;
		Collections.sort(books, new Comparator<ShelfItemBook>() {

			@Override
			public int compare(ShelfItemBook lhs, ShelfItemBook rhs) {
				return Long.compare(lhs.getAddShelfDate(), rhs.getAddShelfDate());
			}

		});
		if (books.size() > 0) {
			addShelfDate = books.get(0).getAddShelfDate() + "";
		} else {
			addShelfDate = "0";
		}
		return addShelfDate;
	}

	/**
	 * Uses the same in-place ascending sort but returns the newest date: 300, 100, 200 gives
	 * "300". With no early return, an empty list reaches the size check below and yields "0".
	 */
	String getMaxAddShelfDate(List<ShelfItemBook> books) {

		String addShelfDate;
		Collections.sort(books, new Comparator<ShelfItemBook>() {

			@Override
			public int compare(ShelfItemBook lhs, ShelfItemBook rhs) {
				return Long.compare(lhs.getAddShelfDate(), rhs.getAddShelfDate());
			}

		});
		if (books.size() > 0) {
			addShelfDate = books.get(books.size() - 1).getAddShelfDate() + "";
		} else {
			addShelfDate = "0";
		}
		return addShelfDate;
	}

	
	/**
	 * Posts three comma-separated lists that the server matches by position: book ids, last
	 * chapter ids, and last read times. For example, book A (chapter 12, time 500) and book B (no
	 * chapter, time 700) post "A,B", "12,0" and "500,700". On success the parsed results are
	 * appended to receiveList and true is returned. Any failure is logged and returns false with
	 * receiveList untouched.
	 */
	boolean getUpdateNewChapterCount(List<ShelfItemBook> books,
			List<JSONHandle.GetChapterCountResponeMsg> receiveList) {
		StringBuilder bookIds = new StringBuilder();
		StringBuilder lastReadChapterIds = new StringBuilder();
		StringBuilder lastReadTimes = new StringBuilder();
		for (ShelfItemBook book : books) {

			bookIds.append(book.getBookId());
			bookIds.append(",");
			// Writing "0" for a missing id keeps a slot for every book, so the three lists stay
			// aligned.
			lastReadChapterIds.append((book.getLastChapterId() == null || book
					.getLastChapterId().equals("")) ? "0" : book
					.getLastChapterId());
			lastReadChapterIds.append(",");
			lastReadTimes.append(book.getLastReadTime());
			lastReadTimes.append(",");
		}

		// Each pass leaves a trailing comma, which is trimmed only when something was appended,
		// because deleteCharAt on an empty builder would throw.
		if (books.size() > 0)
			bookIds.deleteCharAt(bookIds.length() - 1);

		if (lastReadChapterIds.length() > 0)
			lastReadChapterIds.deleteCharAt(lastReadChapterIds.length() - 1);

		if (lastReadTimes.length() > 0)
			lastReadTimes.deleteCharAt(lastReadTimes.length() - 1);

		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("bookIds", bookIds.toString());
		paramsMap.put("chapterIds", lastReadChapterIds.toString());
		Log.d("Chapter", "dates:" + lastReadTimes);
		Log.d("Chapter", "lastReadChapterIds:" + lastReadChapterIds);
		paramsMap.put("dates", lastReadTimes.toString());

		String strResult;
		boolean isSuccess = false;
		try {
			strResult = new ConnectUtil(mContext).post(
					"http://client.bookshelf.example/rest/bookshelf/getNewChaptersByDate",
					paramsMap);
			Log.d("Chapter", strResult);
			receiveList.addAll(JSONHandle.getNewChapters(strResult));
			isSuccess = true;
		} catch (ErrorMsgException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (Exception e) {
			isSuccess = false;
			e.printStackTrace();
		}


		return isSuccess;
	}

	/**
	 * Sends the same request, but with the last read chapter id instead of the last chapter id,
	 * and returns receiveList rather than a flag. After a failure the list comes back unchanged.
	 */
	public List<JSONHandle.GetChapterCountResponeMsg> getUpdateNewChapterCountByDate(List<ShelfItemBook> books,
																					 List<JSONHandle.GetChapterCountResponeMsg> receiveList) {
		StringBuilder bookIds = new StringBuilder();
		StringBuilder lastReadChapterIds = new StringBuilder();
		StringBuilder lastReadTimes = new StringBuilder();
		for (ShelfItemBook book : books) {

			bookIds.append(book.getBookId());
			bookIds.append(",");
			lastReadChapterIds.append((book.getLastReadChapterId() == null || book
					.getLastReadChapterId().equals("")) ? "0" : book
					.getLastReadChapterId());
			lastReadChapterIds.append(",");
			lastReadTimes.append(book.getLastReadTime());
			lastReadTimes.append(",");
		}

		if (books.size() > 0)
			bookIds.deleteCharAt(bookIds.length() - 1);

		if (lastReadChapterIds.length() > 0)
			lastReadChapterIds.deleteCharAt(lastReadChapterIds.length() - 1);

		if (lastReadTimes.length() > 0)
			lastReadTimes.deleteCharAt(lastReadTimes.length() - 1);

		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("bookIds", bookIds.toString());
		paramsMap.put("chapterIds", lastReadChapterIds.toString());
		paramsMap.put("dates", lastReadTimes.toString());

		String strResult;
		try {
			strResult = new ConnectUtil(mContext).post(
					"http://client.bookshelf.example/rest/bookshelf/getNewChaptersByDate",
					paramsMap);
			receiveList.addAll(JSONHandle.getNewChapters(strResult));
		} catch (ErrorMsgException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return receiveList;
	}
	
	
	/**
	 * Posts only book ids and last read chapter ids, with "0" for a missing id, to the endpoint
	 * without dates; the result is handled as in getUpdateNewChapterCount.
	 */
	boolean getReadNewChapterCount(List<ShelfItemBook> books,
			List<JSONHandle.GetChapterCountResponeMsg> receiveList) {
		StringBuilder bookIds = new StringBuilder();
		StringBuilder lastReadChapterIds = new StringBuilder();
		StringBuilder lastUpdateDates = new StringBuilder();
		for (ShelfItemBook book : books) {

			bookIds.append(book.getBookId());
			bookIds.append(",");
			lastReadChapterIds.append((book.getLastReadChapterId() == null || book
					.getLastReadChapterId().equals("")) ? "0" : book
					.getLastReadChapterId());
			lastReadChapterIds.append(",");
			lastUpdateDates.append(book.getLastUpdateTime());
		}
		if (books.size() > 0)
			bookIds.deleteCharAt(bookIds.length() - 1);
		if (lastReadChapterIds.length() > 0)
			lastReadChapterIds.deleteCharAt(lastReadChapterIds.length() - 1);

		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("bookIds", bookIds.toString());
		paramsMap.put("chapterIds", lastReadChapterIds.toString());

		String strResult;
		boolean isSuccess = false;
		try {
			strResult = new ConnectUtil(mContext).post(
					"http://client.bookshelf.example/rest/bookshelf/getNewChapters",
					paramsMap);
			receiveList.addAll(JSONHandle.getNewChapters(strResult));
			isSuccess = true;
		} catch (ErrorMsgException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (Exception e) {
			isSuccess = false;
			e.printStackTrace();
		}

		return isSuccess;
	}

	/**
	 * A null or empty time becomes "0" and the request still goes ahead, with direction 1.
	 */
	boolean addPreviousBooks(List<ShelfItemBook> receiverList,
			String addShelfBookTime, int count) throws ErrorMsgException {

		if (addShelfBookTime == null || addShelfBookTime.equals(""))
			addShelfBookTime = "0";

		return getRemoteBooks(addShelfBookTime, 1, count, receiverList);
	}

	/**
	 * Requests only when a real time is known; for null, empty or "0" it returns false without a
	 * request.
	 */
	boolean addAfterBooks(List<ShelfItemBook> receiverList,
			String addShelfBookTime, int count) throws ErrorMsgException {
		boolean result = false;

		if (addShelfBookTime != null && !addShelfBookTime.equals("")
				&& !addShelfBookTime.equals("0")) {
			result = getRemoteBooks(addShelfBookTime, 0, count, receiverList);
		}

		return result;
	}

	/**
	 * 获取远程书架书籍列表并添加到receiverList
	 * 
	 * @param createDate
	 *            远程时间Date
	 * @param direction
	 *            获取方向 0后序 1前序
	 * @param requestCount
	 *            获取的条数
	 * @param receiverList
	 *            添加的集合
	 * @return 返回的书籍数不少于requestCount - 1时为true
	 * @throws ErrorMsgException
	 */
	private boolean getRemoteBooks(String createDate, int direction,
			int requestCount, List<ShelfItemBook> receiverList)
			throws ErrorMsgException {
		String rest_url = "http://client.bookshelf.example/c1618/1/bookShelf/getBookShelf.json" + "?";
		Log.d("Sync", rest_url);
		rest_url += "tokenId="+GlobalApp.getInstance().getAccountUtil().getTokenId();
		List<ShelfItemBook> shelfBooks = new ArrayList<ShelfItemBook>();
		try {
			String JStr = new ConnectUtil(mContext).get(rest_url);
			Log.d("Sync", "getRemoteBooks:" + JStr);
			shelfBooks = JSONHandle.getJSONBookShelf(JStr);
			// For example, 19 books for a requested 20 still gives true. Books are appended even
			// when the result is false, and a null receiverList makes the call only report this
			// check.
			ret = shelfBooks.size() >= requestCount - 1 ? true : false;
			if (receiverList != null)
				receiverList.addAll(shelfBooks);
		} catch (UnknownHostException e) {
			// Each failure clears ret before throwing, so the field never keeps an earlier
			// success.
			ret = false;
			e.printStackTrace();
			throw new ErrorMsgException("无法连接服务器");
		} catch (IOException e) {
			ret = false;
			e.printStackTrace();
			throw new ErrorMsgException("网络错误");
		} catch (JSONException e) {
			ret = false;
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
		return ret;
	}

}
