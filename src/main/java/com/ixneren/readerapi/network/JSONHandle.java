/*
 * Turns server JSON responses into the app's model objects, strings, maps and flags, with one
 * static method per response shape and small getX helpers that return a default when a key is
 * absent or JSON null. Most methods first compare a status field ("error_code", "status" or
 * "code") as text against "0" and throw ErrorMsgException carrying the server's message when it
 * differs; many also turn a JSONException into ErrorMsgException with a fixed message. Some
 * methods do more than return a value: getJSONNewComment sets GlobalConstants.loadmore,
 * getJSONGongGao and getJsonBookStore save values through SystemSettingSharedPreferencesUtils, and
 * getJsonVersionCode and getJsonBookStore fill the BookStoreInfo singleton. Several methods parse
 * into the static field j, so that parsed object is shared state between calls.
 */
package com.ixneren.readerapi.network;

import android.content.Context;
import android.util.Log;

import com.ixneren.reader.nil.model.BannerBook;
import com.ixneren.reader.nil.model.BookStoreBannerInfo;
import com.ixneren.reader.nil.model.BookStoreChangeInfo;
import com.ixneren.reader.nil.model.BookStoreFooterInfo;
import com.ixneren.reader.nil.model.BookStoreInfo;
import com.ixneren.reader.nil.model.BookStoreLineColorInfo;
import com.ixneren.reader.nil.model.BookStoreNoteInfo;
import com.ixneren.reader.nil.model.BookStoreOldSpecialInfo;
import com.ixneren.reader.nil.model.BookStoreRandomInfo;
import com.ixneren.reader.nil.model.BookStoreRecomInfo;
import com.ixneren.reader.nil.model.BookStoreSpecialBookInfo;
import com.ixneren.reader.nil.model.BookStoreSpecialInfo;
import com.ixneren.reader.nil.model.BookStoreTitle;
import com.ixneren.reader.nil.model.ChannelCategory;
import com.ixneren.reader.nil.model.ClassifyInfo;
import com.ixneren.reader.nil.model.CommentNew;
import com.ixneren.reader.nil.model.CommentNewById;
import com.ixneren.reader.nil.model.CommentNews;
import com.ixneren.reader.nil.model.NoticeGongGao;
import com.ixneren.reader.nil.model.SmsChinaMobileKinds;
import com.ixneren.reader.nil.model.SmsUnicomKinds;
import com.ixneren.reader.nil.model.SpecialBook;
import com.ixneren.reader.nil.model.ZoneBook;
import com.ixneren.reader.nil.util.CommentUtil;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.readerapi.beans.BookPayRecord;
import com.ixneren.readerapi.beans.BookPaySummayRecord;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.beans.UserChargeRecord;
import com.ixneren.readerapi.beans.UserMonthlyRecord;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.readerapi.entity.Alipay;
import com.ixneren.readerapi.entity.AlipayMonth;
import com.ixneren.readerapi.entity.AuthorBook;
import com.ixneren.readerapi.entity.Bookbase;
import com.ixneren.readerapi.entity.BookbaseType;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Comment;
import com.ixneren.readerapi.entity.IntroductionBook;
import com.ixneren.readerapi.entity.KBMonth;
import com.ixneren.readerapi.entity.PkType;
import com.ixneren.readerapi.entity.SearchBook;
import com.ixneren.readerapi.entity.VipType;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.JiYanVertifyCodeErrorMsgException;
import com.ixneren.readerapi.exception.M17KVertifyCodeErrorMsgException;
import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONHandle {

	/**
	 * Shared parse target assigned by the verify-code, password, version, bookstore, record and
	 * sms-code parsers; methods that declare their own local j hide this field and leave it
	 * untouched.
	 */
	private static JSONObject j;
	private static List<BookStoreInfo> bstList;
	private static List<BookStoreTitle> bstitleList;
	/**
	 * Holds the CommentNewById built by the latest successful getJSONRecommendByRecomid call; each
	 * such call replaces it.
	 */
	private static CommentNewById comByid;
	private static BookStoreInfo boyInfo;
	/**
	 * Set to the BookStoreInfo singleton by getJsonBookStore before it fills in the sections, so
	 * it refers to the same object that the method returns inside its list.
	 */
	private static BookStoreInfo bsInfo;
	/**
	 * When non-null, getJsonBookStore also hands it the list of parsed "bookstore_special"
	 * sections.
	 */
	private static BookStoreInfo bsInfoSpecia;
	/**
	 * Number of entries with is_delete "1" on the page last parsed by getJSONNewComment; it is
	 * reset to 0 at the start of each parse.
	 */
	private static int delCount=0;
	private String nickName;
	/**
	 * Locals of the same name in getJSONRecommendByBookRecomid and getJSONRecommendByRecomid hide
	 * this field, so those methods do not write it.
	 */
	private static String contentStr;
	/**
	 * getJsonBookStore declares locals with these same names, so each of its calls starts from new
	 * empty lists and these static fields are not written there.
	 */
	private static ArrayList<Object> addLists;
	private static ArrayList<Object> addLineLists;
	private static ArrayList<Object> addRandomLists;
	private static ArrayList<Object> addRecomLists;
	private static ArrayList<Object> addBannerLists;
	private static ArrayList<Object> addOldSpecialLists;
	private static ArrayList<Object> addFooterLists;
	private static ArrayList<Object> addChangeLists;
	private static ArrayList<Object> addNoteLists;

	private static int mSize;
	/**
	 * Treats an absent key and an explicit JSON null the same way, since isNull is true for both,
	 * and reports false; a present non-boolean value makes getBoolean throw JSONException.
	 */
	private static boolean getBoolean(JSONObject o, String key) throws JSONException {
		if (!o.isNull(key)) {
			return o.getBoolean(key);
		} else {
			return false;
		}
	}

	/**
	 * Default is 2, not 0, for an absent or null key, so callers comparing against 0 see a missing
	 * field as a non-zero code; for example {"msg":"x"} gives 2 for "error_code". A present
	 * numeric string such as "7" is coerced to 7 by the library, while a non-numeric one throws
	 * JSONException.
	 */
	private static int getInt(JSONObject o, String key) throws JSONException {
		if (!o.isNull(key)) {
			return o.getInt(key);
		} else {
			return 2;
		}
	}

	/**
	 * Same lookup as the two-argument getInt but with a caller-chosen fallback instead of 2.
	 */
	private static int getInt(JSONObject o, String key, int deItem) throws JSONException {
		if (!o.isNull(key)) {
			return o.getInt(key);
		} else {
			return deItem;
		}
	}

	/**
	 * Absent or null keys give 0, which record parsers store directly as a timestamp.
	 */
	private static long getLong(JSONObject o, String key) throws JSONException {
		if (!o.isNull(key)) {
			return o.getLong(key);
		} else {
			return 0;
		}
	}

	private static double getDouble(JSONObject o, String key) throws JSONException {
		if (!o.isNull(key)) {
			return o.getDouble(key);
		} else {
			return 0;
		}
	}

	/**
	 * Never returns null: absent or null keys give "", and present non-string values are coerced
	 * to text, so a numeric error_code of 0 reads as "0" and string comparisons against "0" still
	 * match.
	 */
	private static String getString(JSONObject o, String key) throws JSONException {
		if (!o.isNull(key)) {
			return o.getString(key);
		} else {
			return "";
		}
	}

	/**
	 * Each element of "types" becomes one BookbaseType with only id and name; a missing "types"
	 * array throws JSONException out of this method.
	 */
	public static List<BookbaseType> getJSONBookbaseTypes(Context context, String JStr)
			throws JSONException, ErrorMsgException {
		JSONObject j = new JSONObject(JStr);
		List<BookbaseType> topTypes = new ArrayList<BookbaseType>();
		// This family reads the failure text from "err_mes", while most later parsers use
		// "error_msg" or "error_message".
		if (!(getString(j, "error_code").equals("0"))) {
			String errorMsg = getString(j, "err_mes");
			throw new ErrorMsgException(errorMsg);
		}
		JSONArray array = j.getJSONArray("types");
		if (null != array) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				BookbaseType toptype = new BookbaseType();
				toptype.setId(getString(o, "id"));
				toptype.setName(getString(o, "name"));
				topTypes.add(toptype);
			}
		}
		return topTypes;
	}

	/**
	 * Maps error_code to one result or exception: 0 returns data.tokenId, 2 and 3 raise the two
	 * verify-code exceptions so the caller can show the matching challenge, and any other value
	 * raises ErrorMsgException with error_message.
	 */
	public static String parseLoginResponseMsg(String JStr) throws JSONException, ErrorMsgException, M17KVertifyCodeErrorMsgException, JiYanVertifyCodeErrorMsgException {
		JSONObject j = new JSONObject(JStr);
		// A response without error_code gets 2 from getInt, so it takes the errorCode == 2 branch
		// and raises JiYanVertifyCodeErrorMsgException rather than a generic error.
		int errorCode = getInt(j, "error_code");
		String errorMsg;
		if(errorCode == 0) {
			JSONObject data = j.getJSONObject("data");
			String userToken = getString(data, "tokenId");
			return userToken;
		} else if(errorCode == 2) {
			errorMsg = getString(j, "error_message");
			throw new JiYanVertifyCodeErrorMsgException(errorMsg);
		} else if (errorCode == 3) { //M17K验证码校验
			errorMsg = getString(j, "error_message");
			throw new M17KVertifyCodeErrorMsgException(errorMsg);
		} else {
			errorMsg = getString(j, "error_message");
			throw new ErrorMsgException(errorMsg);
		}
	}

	/**
	 * Uses exactly the same code-to-exception mapping as parseLoginResponseMsg, including the
	 * default of 2 for a missing error_code.
	 */
	public static String parseRegisterResponseMsg(String JStr) throws JSONException, ErrorMsgException, M17KVertifyCodeErrorMsgException, JiYanVertifyCodeErrorMsgException {
		JSONObject j = new JSONObject(JStr);
		String errorMsg;
		int errorCode= getInt(j, "error_code");
		if(errorCode == 0) {
			JSONObject data = j.getJSONObject("data");
			String userToken = getString(data, "tokenId");
			return userToken;
		} else if(errorCode == 2) {
			errorMsg = getString(j, "error_message");
			throw new JiYanVertifyCodeErrorMsgException(errorMsg);
		} else if (errorCode == 3) { //M17K验证码校验
			errorMsg = getString(j, "error_message");
			throw new M17KVertifyCodeErrorMsgException(errorMsg);
		} else {
			errorMsg = getString(j, "error_message");
			throw new ErrorMsgException(errorMsg);
		}
	}

	/**
	 * Books come from bookList.listData; typeId is copied onto every book so the caller can tell
	 * which list they belong to.
	 */
	public static List<Bookbase> getJSONPreciseBookbase(Context context,
			String JStr, String typeId) throws JSONException, ErrorMsgException {
		List<Bookbase> books = new ArrayList<Bookbase>();
		JSONObject j = new JSONObject(JStr);
		if (!(getString(j, "error_code").equals("0"))) {
			String errorMsg = getString(j, "err_mes");
			throw new ErrorMsgException(errorMsg);
		}
		JSONObject bookList = j.getJSONObject("bookList");
		if (null != bookList) {
			JSONArray array = bookList.getJSONArray("listData");
			if (null != array) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					Bookbase book = new Bookbase();
					book.setBookId(getString(o, "bookId"));
					book.setBookName(getString(o, "bookName"));
					book.setAuthorId(getString(o, "authorId"));
					book.setAuthorPenName(getString(o, "authorPenname"));
					book.setCoverImageUrl(getString(o, "coverImageUrl"));
					book.setCategoryName(getString(o, "categoryName"));
					// The book description slot receives the update time text here, not an
					// introduction.
					book.setBookDesp(getString(o, "updateTime"));
					book.setTypeId(typeId);
					books.add(book);
				}
			}
		}
		return books;
	}

	/**
	 * The ranking response uses lower-case keys (bookid, bookname, authorpenname, bookimg), unlike
	 * the camel-case keys of the other book lists, so the mappings are not interchangeable.
	 */
	public static List<Bookbase> getJSONRankingBookbase(Context context,
			String JStr, String typeId) throws JSONException, ErrorMsgException {
		List<Bookbase> topBooks = new ArrayList<Bookbase>();
		JSONObject j = new JSONObject(JStr);
		if (!(getString(j, "error_code").equals("0"))) {
			String errorMsg = getString(j, "err_mes");
			throw new ErrorMsgException(errorMsg);
		}
		JSONArray array = j.getJSONArray("bookList");
		if (null != array) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				Bookbase topBook = new Bookbase();
				topBook.setBookId(getString(o, "bookid"));
				topBook.setBookName(getString(o, "bookname"));
				topBook.setAuthorId(getString(o, "authorId"));
				topBook.setAuthorPenName(getString(o, "authorpenname"));
				topBook.setCoverImageUrl(getString(o, "bookimg"));
				topBook.setCategoryName(getString(o, "categoryName"));
				// The ranking figure from "count" goes into the click-count slot.
				topBook.setClickCount(getString(o, "count"));
				topBook.setTypeId(typeId);
				topBooks.add(topBook);
			}
		}
		return topBooks;
	}

	public static List<Bookbase> getJSONClassificationBook(Context context,
			String JStr, String typeId) throws JSONException, ErrorMsgException {
		List<Bookbase> books = new ArrayList<Bookbase>();
		JSONObject j = new JSONObject(JStr);
		if (!(getString(j, "error_code").equals("0"))) {
			String errorMsg = getString(j, "err_mes");
			throw new ErrorMsgException(errorMsg);
		}
		JSONArray array = j.getJSONArray("bookList");
		if (null != array) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				Bookbase book = new Bookbase();
				book.setBookId(getString(o, "bookId"));
				book.setBookName(getString(o, "bookName"));
				book.setAuthorId(getString(o, "authorId"));
				book.setAuthorPenName(getString(o, "authorPenname"));
				book.setCoverImageUrl(getString(o, "coverImageUrl"));
				book.setCategoryName(getString(o, "categoryName"));
				// The description slot receives the word count text in classification lists.
				book.setBookDesp(getString(o, "wordCount"));
				book.setTypeId(typeId);
				books.add(book);
			}
		}
		return books;
	}

	/**
	 * Shelf entries are read from data.bookshelves; numeric fields arrive as text and are parsed
	 * here, and read state is reset locally because the server gives no reading progress.
	 */
	public static List<ShelfItemBook> getJSONBookShelf(String JStr)
			throws JSONException, ErrorMsgException {
		List<ShelfItemBook> shelfBooks = new ArrayList<ShelfItemBook>();
		JSONObject j = new JSONObject(JStr);
				
		// The shelf endpoint signals success with "code" and gives its message in "error_msg",
		// unlike the "error_code" checks elsewhere.
		if (!(getString(j, "code").equals("0"))) {
			String errorMsg = getString(j, "error_msg");
			throw new ErrorMsgException(errorMsg);
		}

		JSONArray array = j.getJSONObject("data").getJSONArray("bookshelves");
		if (null != array) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				ShelfItemBook shelfBook = new ShelfItemBook();
				shelfBook.setBookId(getString(o, "bookId"));
				shelfBook.setName(getString(o, "bookName"));
				shelfBook.setAuthorId(getString(o, "authorId"));
				shelfBook.setAuthorName(getString(o, "authorPenname"));
				shelfBook.setCoverImageUrl(getString(o, "coverImageUrl"));
				// This "0" is a placeholder that the lastUpdateChapterId assignment below
				// replaces.
				shelfBook.setLastDownloadChapterId("0");
				// A missing or empty value reaches parseLong as "" and throws
				// NumberFormatException, which is not caught here and leaves the method unchecked.
				shelfBook.setLastUpdateTime(Long.parseLong(getString(o, "lastUpdateChapterDate")));
				shelfBook.setChapterCount(Integer.parseInt(getString(o, "chapterCount")));
				shelfBook.setAddShelfDate(Long.parseLong(getString(o, "createDate")));
				shelfBook.setLastDownloadChapterId(getString(o, "lastUpdateChapterId"));
				shelfBook.setLastReadChapterId("0");
				// With no reading history from the server, the last read time starts equal to the
				// date the book was added to the shelf.
				shelfBook.setLastReadTime(shelfBook.getAddShelfDate());
				shelfBook.setShareUrl(getString(o, "shareUrl"));//for share book url
				shelfBook.setLastUpdateChapterName(getString(o, "lastUpdateChapterName"));
				// An absent progressState becomes 2 through getInt's default.
				shelfBook.setProgressState(getInt(o, "progressState"));
				shelfBook.setIntroduction(getString(o, "introduction"));
				shelfBooks.add(shelfBook);
			}
		}
		return shelfBooks;
	}

	/**
	 * The "hot_keywords" value is a single space-separated string that is split into the returned
	 * list.
	 */
	public static List<String> getJSONHotWords(Context context, String JStr)
			throws JSONException, ErrorMsgException {
		List<String> hotWords = new ArrayList<String>();
		JSONObject j = new JSONObject(JStr);
		if (!(getString(j, "error_code").equals("0"))) {
			String errorMsg = getString(j, "error_msg");
			throw new ErrorMsgException(errorMsg);
		}
		String hotwordStr = getString(j, "hot_keywords");
		if (hotwordStr != null) {
			// Splitting on one space keeps empty pieces in the middle: "a b  c" gives
			// ["a","b","","c"], and an absent key gives "" and so a list holding one empty string.
			String[] subStrArray = hotwordStr.split(" ");
			for (String str : subStrArray) {
				hotWords.add(str);
			}
		}
		return hotWords;
	}

	/**
	 * Returns true only when error_code is exactly "0"; any other value, including a missing one,
	 * gives false without throwing.
	 */
	public static boolean getJSONAddBook(String JStr) throws JSONException,
			ErrorMsgException {
		JSONObject j = new JSONObject(JStr);
		String errorCode = getString(j, "error_code");
		if (!errorCode.equals("1") && errorCode.equals("0")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Any problem reading sms_pay, such as a missing or non-boolean value, is printed and leaves
	 * the result false, so only a successful response with a true flag returns true.
	 */
	public static boolean getSmsIsOpenInfo(String JStr) throws JSONException,
			ErrorMsgException {
		JSONObject j = new JSONObject(JStr);
		boolean sms_pay = false;
		if (getString(j, "error_code").equals("0")) {
			try {
				sms_pay = j.getBoolean("sms_pay");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sms_pay;
	}

	/**
	 * Only error_code "1" counts as failure; any other value, including a missing one, returns
	 * true. Malformed JSON becomes ErrorMsgException with a fixed message.
	 */
	public static boolean getJSONDelBook(String JStr) throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (getString(j, "error_code").equals("1")) {
				throw new ErrorMsgException(getString(j, "error_msg"));
			}
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Shared mapping for arrays of camel-case book objects; unlike the public list parsers it
	 * fills the description from "introduction" and also copies "clickCount".
	 */
	private static List<Bookbase> getJSONBookbase(JSONArray array,
			String typeId) throws JSONException {
		List<Bookbase> bookList = new ArrayList<Bookbase>();
		if (null != array) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				Bookbase bookbase = new Bookbase();
				bookbase.setBookId(getString(o, "bookId"));
				bookbase.setBookName(getString(o, "bookName"));
				bookbase.setAuthorId(getString(o, "authorId"));
				bookbase.setAuthorPenName(getString(o, "authorPenname"));
				bookbase.setCoverImageUrl(getString(o, "coverImageUrl"));
				bookbase.setCategoryName(getString(o, "categoryName"));
				bookbase.setBookDesp(getString(o, "introduction"));
				bookbase.setClickCount(getString(o, "clickCount"));
				bookbase.setTypeId(typeId);
				bookList.add(bookbase);
			}
		}
		return bookList;
	}

	/**
	 * Only bookId and bookName are filled on each ShelfItemBook; the other shelf fields keep their
	 * defaults.
	 */
	public static List<ShelfItemBook> getJSONBooksbyAuthorId(String JStr)
			throws JSONException, ErrorMsgException {
		List<ShelfItemBook> shelfBooks = new ArrayList<ShelfItemBook>();
		JSONObject j = new JSONObject(JStr);

		if (!(getString(j, "error_code").equals("0"))) {
			String errorMsg = getString(j, "error_msg");
			throw new ErrorMsgException(errorMsg);
		}

		JSONArray array = j.getJSONArray("bookList");
		if (null != array) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				ShelfItemBook shelfBook = new ShelfItemBook();
				shelfBook.setBookId(getString(o, "bookId"));
				shelfBook.setName(getString(o, "bookName"));
				shelfBooks.add(shelfBook);
			}
		}
		return shelfBooks;
	}

	/**
	 * Reads the nested "book" object into an IntroductionBook; a missing "book" throws
	 * JSONException, which becomes ErrorMsgException with a fixed message.
	 */
	public static IntroductionBook getJSONBookIntroduction(String JStr)
			throws ErrorMsgException {
		IntroductionBook book = new IntroductionBook();
		try {
			JSONObject j = new JSONObject(JStr);
			if (!(getString(j, "error_code").equals("0"))) {
				String errorMsg = getString(j, "error_msg");
				throw new ErrorMsgException(errorMsg);
			}

			JSONObject o = j.getJSONObject("book");
			if (null != o) {
				book.setAuthorId(getString(o, "authorId"));
				book.setAuthorPenname(getString(o, "authorPenname"));
				book.setBookId(getString(o, "bookId"));
				book.setBookName(getString(o, "bookName"));
				book.setBookChannel(getString(o, "bookchannel"));
				book.setBookStatus(getString(o, "bookstatus"));
				book.setCoverImageUrl(getString(o, "coverImageUrl"));
				book.setFlowerCount(getString(o, "flowerCount"));
				// This value is replaced by the parse below, so the final chapter count never
				// keeps getInt's default of 2.
				book.setChapterCount(getInt(o, "chapterCount"));
				book.setIntroduction(getString(o, "introduction"));
				book.setLastUpdateChapterDate(getString(o, "lastUpdateChapterDate"));
				book.setLastUpdateChapterId(getString(o, "lastUpdateChapterId"));
				book.setLastUpdateChapterName(getString(o, "lastUpdateChapterName"));
				book.setWordCount(getString(o, "wordCount"));

				// chapterCount is parsed from its text form and falls back to 0: "57" gives 57,
				// while a missing key gives "" which fails to parse and leaves 0.
				int chapterCount = 0;
				try {
					chapterCount = Integer.parseInt(getString(o, "chapterCount"));
				} catch (Exception e) {
				}

				book.setChapterCount(chapterCount);
			}
			return book;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}
	
	
	/**
	 * Only the introduction, taken from top-level "bookIntro", is filled; every other
	 * IntroductionBook field keeps its default.
	 */
	public static IntroductionBook getJSONBookSimpleIntroduction(String JStr)
			throws ErrorMsgException {
		IntroductionBook book = new IntroductionBook();
		try {
			JSONObject j = new JSONObject(JStr);
			if (!(getString(j, "error_code").equals("0"))) {
				String errorMsg = getString(j, "error_msg");
				throw new ErrorMsgException(errorMsg);
			}

			book.setIntroduction(getString(j, "bookIntro"));
			return book;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * A non-zero error_code does not throw here but returns an empty list. The poster's userId and
	 * nickName fill the last-reply fields of each Comment.
	 */
	public static List<Comment> getJSONComment(String JStr)
			throws JSONException, ErrorMsgException {
		List<Comment> commentList = new ArrayList<Comment>();
		JSONObject j = new JSONObject(JStr);
		if (getString(j, "error_code").equals("0")) {
			JSONArray array = j.getJSONArray("bookComtList");
			if (null != array) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					Comment comment = new Comment();
					comment.setTitle(getString(o, "title"));
					comment.setContent(getString(o, "content"));
					comment.setLastReplyId(getString(o, "userId"));
					comment.setLastReplyNickName(getString(o, "nickName"));
					comment.setCreateDate(getString(o, "createDate"));
					commentList.add(comment);
				}
			}
		}
		return commentList;
	}
	
	/**
	 * The "result" field is text, or an object coerced to text by getString, that is parsed again
	 * as JSON; a status other than "0" makes the method return null rather than an empty list.
	 */
	public static List<CommentNew> getJSONNewComment(String JStr)throws JSONException, ErrorMsgException{
		List<CommentNew> commentList=new ArrayList<CommentNew>();
		JSONObject json=new JSONObject(JStr);
		String status=json.getString("status");
		if(status.equals("0")){
			 String result=json.getString("result");
			 JSONObject jsonResult=new JSONObject(result);
				
			 JSONArray jsonArray = jsonResult.getJSONArray("list");
			 // delCount is static and reset here, so it always describes the page currently being
			 // parsed.
			 delCount=0;
			 for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json2 = (JSONObject) jsonArray.opt(i);
					String is_delete=json2.getString("is_delete");
					// Deleted entries are counted but produce no CommentNew, so the returned list
					// can be shorter than the page.
					if(is_delete.equals("1")){
						delCount++;
					}else{
							CommentNew commentNew=new CommentNew();
							String summary=json2.getString("summary");
							String commid=json2.getString("id");
							String title= json2.getString("title");
							String user_id=json2.getString("user_id");
							String reply_count=json2.getString("reply_count");
							// The summary is first filtered through
							// CommentUtil.commentContentFilter and then passed to
							// CommentUtil.doBrAll; the order of the two calls is kept as written.
							String commentContentFilter=CommentUtil.commentContentFilter(summary);
							commentContentFilter = CommentUtil.doBrAll(commentContentFilter);
							commentNew.setCommsummary(commentContentFilter);
							commentNew.setCommid(commid);
							commentNew.setCommtitle(title);
							commentNew.setCommuserid(user_id);
							// reply_count must be numeric text; anything else throws
							// NumberFormatException out of this method.
							commentNew.setCommcount(Integer.parseInt(reply_count));
							
							//作者回复
							if(json2.has("last_author_reply_info")){
								String last_author_reply_info =json2.getString("last_author_reply_info");
								if(!last_author_reply_info.equals("")){
									JSONObject jsonObjectAuthorReply = new JSONObject(last_author_reply_info);
									String last_author_reply_info_is_deleted =jsonObjectAuthorReply.getString("is_deleted");
									String author_Reply_content =jsonObjectAuthorReply.getString("content");
									if(last_author_reply_info_is_deleted.equals("1")){
										author_Reply_content="";
									}
									commentNew.setAuthcontent(author_Reply_content);
								}
							}
							commentList.add(commentNew);
							
						}
					}
				// Ten or more deleted entries on a page turn GlobalConstants.loadmore on; for
				// example a page of 12 entries with 10 deleted returns 2 comments and sets
				// loadmore to true, while 9 deleted sets it to false.
				if(delCount>=10){
					GlobalConstants.loadmore=true;
				}else{
					GlobalConstants.loadmore=false;
				}
		}else{
			commentList=null;
		}
		return commentList;
	}
	
	/**
	 * Pulls values out of result by plain text splitting, not JSON parsing, and a value runs up to
	 * the next comma. For result "{nikeName=Tom, userId=42, level=1}" the name is "Tom" and the id
	 * is "42", so the return is "Tom,42". When result contains "error", or neither marker appears,
	 * null is returned.
	 */
	public static String getJsonUserIdToNickName(String JStr,String user_id) throws JSONException, ErrorMsgException{
		String nickeNameold="";
		String useridold="";
		JSONObject json=new JSONObject(JStr);
		String result=json.getString("result");
		String nickNameNew=null;
		if(!result.contains("error")){
			//这个是nickeNamelist的情况
			if(result.contains("nikeName")){
				//对这个字符进行分割，拿到想要的nickName。
				String[] splits=result.split("nikeName=");
				// The value is whatever lies between the marker and the next comma, so a name
				// containing a comma is cut at that comma.
				String[] splitsPro=splits[1].split(",");
				nickeNameold=splitsPro[0];
				try {
					nickNameNew=nickeNameold;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(result.contains("userId")){
				//对这个字符进行分割，拿到想要的userId。
				String[] splits=result.split("userId=");
				String[] splitsPro=splits[1].split(",");
				useridold=splitsPro[0];
				try {
					// When the name marker is absent, nickNameNew is still null here and string
					// concatenation produces "null,42" for an id of 42.
					nickNameNew=nickNameNew+","+useridold;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return nickNameNew;
	}
	
	/**
	 * Returns the "status" field as an int with 0 for success; a missing status reads as "" and
	 * Integer.valueOf throws NumberFormatException.
	 */
	public static int getJSONRecommendByBookRespose(String JStr) throws JSONException,
			ErrorMsgException {
		JSONObject j = new JSONObject(JStr);
		String errorCode = getString(j, "status");
		if(errorCode.equals("0")){
			return 0;
		}else{
			return Integer.valueOf(errorCode);
		}
	}
	
	//根据书的id来获取的。
	public static List<CommentNews> getJSONRecommendByBookRecomid(String JStr) throws JSONException,ErrorMsgException{
		 // Skips replies whose is_deleted is "1" and copies the page-level page_total onto every
		 // reply it keeps; a non-zero status returns an empty list.
		 List<CommentNews> list=new ArrayList<CommentNews>();
		 JSONObject json=new JSONObject(JStr);
		 String errorCode = getString(json, "status");
		 if(errorCode.equals("0")){
			 String result=json.getString("result");
			 JSONObject jsonResult=new JSONObject(result);
			 String page_total=jsonResult.getString("page_total");
			 JSONArray jsonArray = jsonResult.getJSONArray("list");
			 for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json2 = (JSONObject) jsonArray.opt(i);
					String content= json2.getString("content");
					String is_author= json2.getString("is_author");
					//这个是对面返回给我们的内容，我们对内容自己重新编写搞过后在显示。
					String contentStr = CommentUtil.commentContentFilter(content);
					String reply_user_id= json2.getString("reply_user_id");
					String is_deleted=json2.getString("is_deleted");
					if(!is_deleted.equals("1")){
						CommentNews commentNews=new CommentNews();
						commentNews.setContent(contentStr);
						commentNews.setUser_id(reply_user_id);
						// page_total is parsed once per kept reply, so non-numeric text throws
						// NumberFormatException only when at least one reply is kept.
						commentNews.setPage_total(Integer.parseInt(page_total));
						commentNews.setIsAuthor(is_author);
						list.add(commentNews);
					}
			}
		}
		 return list;
	}
	
	/**
	 * Returns null for a non-zero status; on success the filtered content is wrapped in a new
	 * CommentNewById that is also stored in the static comByid.
	 */
	public static CommentNewById getJSONRecommendByRecomid(String JStr) throws JSONException,ErrorMsgException{
		JSONObject json=new JSONObject(JStr);
		String errorCode = getString(json, "status");
		if(errorCode.equals("0")){
			String result=json.getString("result");
			JSONObject jsonObject = new JSONObject(result);
			String content= getString(jsonObject, "content");
			//这个是对面返回给我们的内容，我们对内容自己重新编写搞过后在显示。
			String contentStr = CommentUtil.commentContentFilter(content);
			comByid=new CommentNewById();
			comByid.setContent(contentStr);
			return comByid;
		}
		return null;
	}
	
	/**
	 * Same conversion as getJSONRecommendByBookRespose but reading "error_code": "0" gives 0, "5"
	 * gives 5, and a missing code throws NumberFormatException.
	 */
	public static int getJSONRespose(String JStr) throws JSONException,
			ErrorMsgException {
		JSONObject j = new JSONObject(JStr);
		String errorCode = getString(j, "error_code");
		if(errorCode.equals("0")){
			return 0;
		}else{
			return Integer.valueOf(errorCode);
		}
	}

	/**
	 * Builds volumes that each hold their chapters, with bookId stamped on both; a non-zero
	 * error_code returns an empty list instead of throwing.
	 */
	public static List<Volume> getJSONDirectory(String bookId, String JStr)
			throws JSONException, ErrorMsgException {
		List<Volume> data = new ArrayList<Volume>();
		JSONObject jobject = new JSONObject(JStr);
		if (getString(jobject, "error_code").equals("0")) {
			JSONArray volumeArray = jobject.getJSONArray("volumeList");
			if (null != volumeArray) {
				for (int i = 0; i < volumeArray.length(); i++) {
					Volume volume = new Volume();
					JSONObject v = volumeArray.getJSONObject(i);
					volume.setId(getString(v, "id"));
					volume.setName(getString(v, "name"));
					volume.setBookId(bookId);
					data.add(volume);
					JSONArray chapterArray = v.getJSONArray("chapterList");
					if (null != chapterArray) {
						for (int m = 0; m < chapterArray.length(); m++) {
							Chapter chapter = new Chapter();
							JSONObject c = chapterArray.getJSONObject(m);
							chapter.setId(getString(c, "id"));
							chapter.setBookId(bookId);
							chapter.setName(getString(c, "name"));
							chapter.setChapterPrice(getString(c, "chapterPrice"));
							chapter.setWordCount(getString(c, "wordCount"));
							chapter.setIsFree(getString(c, "isFree"));
							// Each chapter copies the id and name of the volume it was listed
							// under, so it can be shown without going back to the Volume.
							chapter.setVolumeId(volume.getId());
							chapter.setVolumeName(volume.getName());
							chapter.setIsVIP(getString(c, "isVip"));
							chapter.setChapterSubStatu(getString(c, "isSub"));

							// A missing or non-numeric lastUpdateDate is ignored and leaves the
							// chapter's default value.
							try {
								chapter.setLastUpdateDate(Long.parseLong(getString(c, "lastUpdateDate")));
							} catch (Exception e) {
							}

							volume.addChapter(chapter);
						}
					}
				}
			}
		}
		return data;
	}

	/**
	 * Returns the ids of the chapters the server reports as paid, split from one comma-separated
	 * string.
	 */
	public static List<String> getJSONPayChapterResult(String JStr)
			throws JSONException, ErrorMsgException {
		List<String> resultList = new ArrayList<String>();

		JSONObject j = new JSONObject(JStr);
		String errorCode = getString(j, "error_code");

		Gson gson = new Gson();

		if (!(errorCode.equals("0"))) {
			throw new ErrorMsgException(getString(j, "error_msg"));
		}

		String payChapterIds = getString(j, "payChapterIds");

		// getString never returns null, so only the empty check matters: "" gives an empty list,
		// and "12,34" gives ["12","34"].
		if (payChapterIds != null && !payChapterIds.equals("")) {
			String[] subString = payChapterIds.split(",");
			for (String str : subString) {
				resultList.add(str);
			}
		}

		return resultList;
	}

	/**
	 * Returns true or throws; the failure message is read with getString from JSONObject, which
	 * throws JSONException when error_message is missing.
	 */
	public static boolean parseJSONBindMobile(String JStr) throws JSONException,
			ErrorMsgException {
		JSONObject jobj = new JSONObject(JStr);
		if(!getString(jobj, "error_code").equals("0")) {
			throw new ErrorMsgException(jobj.getString("error_message"));
		}
		return true;
	}

	/**
	 * The array order is fixed: index 0 is goodsId and index 1 is orderId.
	 */
	public static String[] parseJSONGetOrderNo(String JStr) throws JSONException,
			ErrorMsgException {
		JSONObject jobj = new JSONObject(JStr);
		if(!getString(jobj, "error_code").equals("0")) {
			throw new ErrorMsgException(jobj.getString("error_message"));
		}
		JSONObject data = jobj.getJSONObject("data");
		String goodsId = data.getString("goodsId");
		String orderId = data.getString("orderId");
		return new String[]{goodsId, orderId};
	}

	/**
	 * Each pair is [bookId, lastModifyTime]; both keys are required on every element, and a
	 * missing one throws JSONException.
	 */
	public static ArrayList<String[]> parseUpdateBooksResponseMsg(String JStr) throws JSONException, ErrorMsgException {
		JSONObject j = new JSONObject(JStr);
		ArrayList<String[]> needUpdateBooks = new ArrayList<String[]>();
		if(!getString(j, "error_code").equals("0")) {
			throw new ErrorMsgException(j.getString("error_message"));
		}
		JSONArray booksArray = j.getJSONArray("books");
		for(int i = 0; i < booksArray.length(); i++) {
			String[] bookInfo = new String[2];
			JSONObject jobj = booksArray.getJSONObject(i);
			bookInfo[0] = jobj.getString("bookId");
			bookInfo[1] = jobj.getString("lastModifyTime");
			needUpdateBooks.add(bookInfo);
		}
		return needUpdateBooks;
	}
	
	/**
	 * 解析书架信息
	 */
	public static ArrayList<String[]> parseSyncShelfResponseMsg(String JStr) throws JSONException, ErrorMsgException {
		JSONObject j = new JSONObject(JStr);
		ArrayList<String[]> needUpdateBooks = new ArrayList<String[]>();
		if(!getString(j, "error_code").equals("0")) {
			throw new ErrorMsgException(j.getString("error_message"));
		}
		JSONArray booksArray = j.getJSONArray("data");
		for(int i = 0; i < booksArray.length(); i++) {
			String[] bookInfo = new String[2];
			JSONObject jobj = booksArray.getJSONObject(i);
			// Each element holds one key-value pair whose key is the book id; {"123":"456"}
			// becomes ["123","456"], and for an object with more keys only the first name reported
			// by names() is used.
			JSONArray nameArr=jobj.names();
			bookInfo[0] = nameArr.getString(0);
			bookInfo[1] = jobj.getString(bookInfo[0]);
			needUpdateBooks.add(bookInfo);
		}
		return needUpdateBooks;
	}

	/**
	 * On failure the message comes from the nested result.err_mes; if "result" is missing,
	 * getJSONObject throws and the caller gets the fixed format-error message instead.
	 */
	public static boolean getJSONNewBook(String JStr) throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				JSONObject result = j.getJSONObject("result");
				throw new ErrorMsgException(getString(result, "err_mes"));
			}
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * The Wap variant reads its message from top-level "msg" rather than from a nested result
	 * object.
	 */
	public static boolean getJSONNewBookFromWap(String JStr) throws ErrorMsgException {
		try {
			JSONObject o = new JSONObject(JStr);
			String status = getString(o, "status");
			if (status == null || !status.equals("0")) {
				String msg = getString(o, "msg");
				throw new ErrorMsgException(msg);
			}
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Same status and nested result.err_mes handling as getJSONNewBook.
	 */
	public static boolean getJSONDelVolume(String JStr) throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				JSONObject result = j.getJSONObject("result");
				throw new ErrorMsgException(getString(result, "err_mes"));
			}
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Same top-level status and "msg" handling as getJSONNewBookFromWap.
	 */
	public static boolean getJSONDelVolumeFromWap(String JStr) throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				String msg = getString(j, "msg");
				throw new ErrorMsgException(msg);
			}
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Same status and nested result.err_mes handling as getJSONNewBook.
	 */
	public static boolean getWriteCommonResponseMsg(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				JSONObject result = j.getJSONObject("result");
				throw new ErrorMsgException(getString(result, "err_mes"));
			}
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Same top-level status and "msg" handling as getJSONNewBookFromWap.
	 */
	public static boolean getWriteCommonResponseMsgFromWap(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				String msg = getString(j, "msg");
				throw new ErrorMsgException(msg);
			}
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Works are read from result.list, with the author field from "auth" and the title from
	 * "name".
	 */
	public static List<AuthorBook> getJSONAuthorWorks(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				JSONObject result = j.getJSONObject("result");
				throw new ErrorMsgException(getString(result, "err_mes"));
			}
			JSONArray array = j.getJSONObject("result").getJSONArray("list");
			List<AuthorBook> list = null;
			if (null != array) {
				list = new ArrayList<AuthorBook>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject OBJ = array.getJSONObject(i);
					AuthorBook w = new AuthorBook();
					w.setId(getString(OBJ, "id"));
					w.setAuth(getString(OBJ, "auth"));
					w.setWorkName(getString(OBJ, "name"));
					
					list.add(w);
				}
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * A failing status gives a fixed message instead of the server's; works come from top-level
	 * "list", with the author field from "n" and the title from "bookName".
	 */
	public static List<AuthorBook> getJSONAuthorWorksFromWap(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				throw new ErrorMsgException("作品列表获取错误");
			}
			JSONArray array = j.getJSONArray("list");
			List<AuthorBook> list = null;
			if (null != array) {
				list = new ArrayList<AuthorBook>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject OBJ = array.getJSONObject(i);
					AuthorBook w = new AuthorBook();
					w.setId(getString(OBJ, "id"));
					w.setAuth(getString(OBJ, "n"));
					w.setWorkName(getString(OBJ, "bookName"));
					
					list.add(w);
				}
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * A successful status returns the works from result.list; any other status returns null
	 * instead of throwing.
	 */
	public static List<AuthorBook> getJSONAuthorWorksNoError(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);

			List<AuthorBook> list = null;

			if (getString(j, "status").equals("0")) {
				JSONArray array = j.getJSONObject("result").getJSONArray("list");
				if (null != array) {
					list = new ArrayList<AuthorBook>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject OBJ = array.getJSONObject(i);
						AuthorBook w = new AuthorBook();
						w.setId(getString(OBJ, "id"));
						w.setAuth(getString(OBJ, "auth"));
						w.setWorkName(getString(OBJ, "name"));
						list.add(w);
					}
				}
			} else {
				// The fetched value is discarded; the call's only effect is that a missing or
				// non-object "result" throws JSONException and so the fixed format-error
				// exception.
				j.getJSONObject("result");
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Returns one flat raw list in which each Volume is followed by its own Chapters, for example
	 * V1, C1, C2, V2, C3, so callers must check the type of each element.
	 */
	public static List getJSONWorkDirectory(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject Json = new JSONObject(JStr);
			if (!getString(Json, "status").equals("0")) {
				JSONObject result = Json.getJSONObject("result");
				throw new ErrorMsgException(getString(result, "err_mes"));
			}
			JSONArray volumeList = Json.getJSONArray("volumeList");
			ArrayList list = null;
			if (null != volumeList) {
				list = new ArrayList();
				for (int i = 0; i < volumeList.length(); i++) {
					JSONObject VolumeObj = volumeList.getJSONObject(i);
					Volume v = new Volume();
					v.setId(getString(VolumeObj, "id"));
					v.setName(getString(VolumeObj, "name"));
					list.add(v);

					JSONArray chapterList = VolumeObj.getJSONArray("chapterList");
					if (null != chapterList) {
						for (int j = 0; j < chapterList.length(); j++) {
							JSONObject ChapterObj = chapterList.getJSONObject(j);
							Chapter c = new Chapter();
							c.setId(getString(ChapterObj, "id"));
							c.setName(getString(ChapterObj, "name"));
							c.setWordCount(getString(ChapterObj, "wordCount"));
							c.setChapterPrice(getString(ChapterObj, "chapterPrice"));
							
							// The flag is the text "true" in any letter case; any other value,
							// including a missing key, sets it false. The key here is lower-case
							// "isvip".
							c.setIsVIP(getString(ChapterObj, "isvip").equalsIgnoreCase("true"));
							c.setVolumeId(v.getId());
							c.setVolumeName(v.getName());
									
							list.add(c);
						}
					}
				}
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}
	
	/**
	 * Flat chapter list from top-level "list"; the volume id comes from "volume_id" and the VIP
	 * key is "isVIP".
	 */
	public static List getJSONWorkDirectoryChapter(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject Json = new JSONObject(JStr);
			if (!getString(Json, "status").equals("0")) {
				JSONObject result = Json.getJSONObject("result");
				throw new ErrorMsgException(getString(result, "err_mes"));
			}
			JSONArray chapterList = Json.getJSONArray("list");
			ArrayList list = null;
			if (null != chapterList) {
				list = new ArrayList();
				for (int i = 0; i < chapterList.length(); i++) {
					JSONObject chapterObj = chapterList.getJSONObject(i);
					Chapter c = new Chapter();
					c.setId(getString(chapterObj, "id"));
					c.setName(getString(chapterObj, "name"));
					c.setWordCount(getString(chapterObj, "wordCount"));
					c.setIsVIP(getString(chapterObj, "isVIP").equalsIgnoreCase("true"));
					c.setVolumeId(getString(chapterObj, "volume_id"));
					// The volume name slot is filled with the chapter's own name, since this
					// response carries no volume name.
					c.setVolumeName(c.getName());
					list.add(c);
				}
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * A failing status raises a fixed message. Each element becomes a Volume with id, name and
	 * book id; no chapters are read.
	 */
	public static List getJSONWorkDirectoryFromWap(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject Json = new JSONObject(JStr);

			String status = getString(Json, "status");

			if (status == null || !status.equals("0") || "".equals(status)) {
				throw new ErrorMsgException("获取数据失败");
			}

			JSONArray jsonArray = Json.getJSONArray("list");
			ArrayList list = new ArrayList();

			for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {

				JSONObject j = jsonArray.getJSONObject(i);
				Volume v = new Volume();
				v.setId(getString(j, "id"));
				v.setName(getString(j, "name"));
				v.setBookId(getString(j, "book_id"));
				list.add(v);
			}

			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Volumes come from result.list with only id and name filled.
	 */
	public static List<Volume> getJSONVolume(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				JSONObject result = j.getJSONObject("result");
				throw new ErrorMsgException(getString(result, "err_mes"));
			}
			JSONArray array = j.getJSONObject("result").getJSONArray("list");
			List<Volume> list = null;
			if (null != array) {
				list = new ArrayList<Volume>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject OBJ = array.getJSONObject(i);
					Volume v = new Volume();
					v.setId(getString(OBJ, "id"));
					v.setName(getString(OBJ, "name"));
					list.add(v);
				}
			}
			return list;

		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Volumes come from top-level "list"; failure text is read from top-level "msg".
	 */
	public static List<Volume> getJSONVolumeFromWap(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				throw new ErrorMsgException(getString(j, "msg"));
			}
			JSONArray array = j.getJSONArray("list");
			List<Volume> list = null;
			if (null != array) {
				list = new ArrayList<Volume>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject OBJ = array.getJSONObject(i);
					Volume v = new Volume();
					v.setId(getString(OBJ, "id"));
					v.setName(getString(OBJ, "name"));
					list.add(v);
				}
			}
			return list;

		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Returns the chapter text from bookChapter.chapterContent, or "" when that key is absent.
	 */
	public static String getJSONChapter(String JStr) throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				JSONObject result = j.getJSONObject("result");
				throw new ErrorMsgException(getString(result, "err_mes"));
			}
			JSONObject bookChapter = j.getJSONObject("bookChapter");
			return getString(bookChapter, "chapterContent");

		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Same status and nested result.err_mes handling as getJSONNewBook.
	 */
	public static boolean getJSONUpdateBook(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				JSONObject result = j.getJSONObject("result");
				throw new ErrorMsgException(getString(result, "err_mes"));
			}
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Returns null when the outer "code" is not 0; otherwise the map holds "error_code" and, for
	 * "0", also "tokenId". A missing outer code throws JSONException and becomes the fixed
	 * format-error exception.
	 */
	public static HashMap<String, String> getJSONQQLogin(String JStr)
			throws ErrorMsgException {
		HashMap<String, String> map = null;
		try {
			JSONObject j = new JSONObject(JStr);
			if (j.getInt("code") == 0) {
				JSONObject obj = j.getJSONObject("data");
				// getInt defaults to 2, so a missing data.error_code becomes "2"; the text is
				// never empty, so the map is created whenever the outer code is 0.
				String error_code = String.valueOf(getInt(obj, "error_code"));
				if (!error_code.equals("")) {
					map = new HashMap<String, String>();
					map.put("error_code", error_code);
					if (error_code.equals("0")) {
						map.put("tokenId", getString(obj, "tokenId"));
					}
					if (error_code.equals("1")) {
						// The failure text is read from the outer object, not from "data".
						throw new ErrorMsgException(getString(j, "error_message"));
					}
				}
			}
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Returns data.tokenId on success; any other error_code throws with the server's
	 * error_message.
	 */
	public static String getJSONQQBind(String JStr) throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!(getString(j, "error_code").equals("0"))) {
				throw new ErrorMsgException(getString(j, "error_message"));
			}
			JSONObject dataObj = j.getJSONObject("data");
			return getString(dataObj, "tokenId");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	public static HashMap<String, String> getJSONSinaLogin(String JStr)
			throws ErrorMsgException {
		HashMap<String, String> map = null;
		try {
			JSONObject j = new JSONObject(JStr);
			if (j.getInt("code") == 0) {
				JSONObject obj = j.getJSONObject("data");
				// Unlike the QQ login parser, obj.get throws JSONException when error_code is
				// missing, so that case ends in the fixed format-error exception.
				String error_code = String.valueOf(obj.get("error_code"));
				if (!error_code.equals("")) {
					map = new HashMap<String, String>();
					map.put("error_code", error_code);
					if (error_code.equals("0")) {
						map.put("tokenId", getString(obj, "tokenId"));
					}
					if (error_code.equals("1")) {
						throw new ErrorMsgException(getString(j,
								"error_message"));
					}
				}
			}
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * The read error_code is discarded; valid JSON always returns "", and only malformed JSON
	 * throws.
	 */
	public static String getJSONSinaBind(String JStr) throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			getString(j, "error_code");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
		return "";
	}

	/**
	 * Returns screen_name, or "" when it is absent.
	 */
	public static String getJSONSinaUserInfo(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			return getString(j, "screen_name");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Each price option carries a price and a presented amount as text, read from result.list.
	 */
	public static List<Alipay> getJSONAlipayType(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				JSONObject result = j.getJSONObject("result");
				throw new ErrorMsgException(getString(result, "err_mes"));
			}
			JSONArray array = j.getJSONObject("result").getJSONArray("list");
			List<Alipay> list = null;
			if (null != array) {
				list = new ArrayList<Alipay>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject OBJ = array.getJSONObject(i);
					Alipay v = new Alipay();
					v.setPrice(getString(OBJ, "price"));
					v.setPresented(getString(OBJ, "presented"));
					list.add(v);
				}
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * On success the map holds exactly two keys, "out_trade_no" and "user_id", both "" when
	 * absent.
	 */
	public static HashMap<String, String> getJSONCreateOrder(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				throw new ErrorMsgException(getString(j, "error_message"));
			}
			HashMap<String, String> map = new HashMap<String, String>(2);
			map.put("out_trade_no", getString(j, "out_trade_no"));
			map.put("user_id", getString(j, "user_id"));
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}
	
	/************ YiBao ***********/
	public static HashMap<String, String> getJSONCreateOrderForYi(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			// This order response reports success through "code" rather than "status"; on success
			// the map holds "notifyAddress" and "orderNum".
			if (!getString(j, "code").equals("0")) {
				throw new ErrorMsgException(getString(j, "error_message"));
			}
			HashMap<String, String> map = new HashMap<String, String>(2);
			map.put("notifyAddress", getString(j, "notifyAddress"));
			map.put("orderNum", getString(j, "orderNum"));
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}
	
	/*
	 * 微信支付订单信息
	 */
	public static HashMap<String, String> getJSONCreateOrderForWei(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			// Success is reported through "code"; the map holds only "orderNum".
			if (!getString(j, "code").equals("0")) {
				throw new ErrorMsgException(getString(j, "error_message"));
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("orderNum", getString(j, "orderNum"));
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}
	
	/**
	 * Each list entry becomes one kind with price and kb; a missing "list" throws JSONException
	 * and becomes the fixed format-error exception.
	 */
	public static  List<SmsChinaMobileKinds> getJSONSmsChinaMobileKinds(String JStr)throws ErrorMsgException {
		JSONObject j = null;
		try {
			j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				throw new ErrorMsgException(getString(j, "error_message"));
			}
			List<SmsChinaMobileKinds> kindList = new ArrayList<SmsChinaMobileKinds>();
			JSONArray objarr = j.getJSONArray("list");
			String strDesc =getString(j, "desc");
			for (int i = 0; i < objarr.length(); i++) {
				JSONObject jobj = objarr.getJSONObject(i);
				SmsChinaMobileKinds kind = new SmsChinaMobileKinds();
				kind.setPrice(getString(jobj, "price"));
				kind.setKb(getString(jobj,"kb"));
				// The shared "desc" text is attached only to the first kind; the others keep no
				// description.
				if(i==0){
					// Uses the one-argument URLDecoder.decode, which decodes with the platform
					// default charset.
					String dDesc = URLDecoder.decode(strDesc);
					kind.setDescription(dDesc);
				}
				kindList.add(kind);
			}
			return kindList;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}
	
	/**
	 * Same layout and first-item description rule as getJSONSmsChinaMobileKinds.
	 */
	public static  List<SmsUnicomKinds> getJSONSmsUnicomKinds(String JStr)throws ErrorMsgException {
		JSONObject j = null;
		try {
			j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				throw new ErrorMsgException(getString(j, "error_message"));
			}
			List<SmsUnicomKinds> kindList = new ArrayList<SmsUnicomKinds>();
			JSONArray objarr = j.getJSONArray("list");
			String strDesc =getString(j, "desc");
			for (int i = 0; i < objarr.length(); i++) {
				JSONObject jobj = objarr.getJSONObject(i);
				SmsUnicomKinds kind = new SmsUnicomKinds();
				kind.setPrice(getString(jobj, "price"));
				kind.setKb(getString(jobj,"kb"));
				if(i==0){
					String dDesc = URLDecoder.decode(strDesc);
					kind.setDescription(dDesc);
				}
				kindList.add(kind);
			}
			return kindList;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Returns presented_kb as text, "" when absent.
	 */
	public static String getJSONPresented(String JStr) throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				throw new ErrorMsgException(getString(j, "error_message"));
			}
			String presented_kb = getString(j, "presented_kb");
			return presented_kb;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	// get recommend book
	public static List<Bookbase> getRecommendBooks(String JStr)
			throws ErrorMsgException {
		try {

			// Recommendation entries use snake_case keys and are read from result.list; entries
			// that are null are skipped.
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				throw new ErrorMsgException(getString(j, "error_message"));
			}

			JSONObject jdata = j.getJSONObject("result");
			if (jdata == null) {
				throw new ErrorMsgException("数据格式错误");
			}

			List<Bookbase> books = new ArrayList<Bookbase>();
			JSONArray objarr = jdata.getJSONArray("list");
			if (objarr != null) {
				for (int i = 0; i < objarr.length(); i++) {
					JSONObject jobj = objarr.getJSONObject(i);
					if (jobj != null) {
						Bookbase book = new Bookbase();
						book.setCoverImageUrl(getString(jobj, "cover_image_url"));
						book.setBookName(getString(jobj, "book_name"));
						book.setClickCount(getString(jobj, "click_count"));
						book.setAuthorId(getString(jobj, "author_id"));
						book.setAuthorPenName(getString(jobj, "author_penname"));
						book.setBookId(getString(jobj, "id"));
						book.setCategoryName(getString(jobj, "category_name"));
						books.add(book);
					}
				}
			}
			return books;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}

	}

	/**
	 * Immutable pair of a book id and its chapter count, used as the element type of
	 * getNewChapters.
	 */
	public static class GetChapterCountResponeMsg {
		public final String bookId;
		public final int count;
		public GetChapterCountResponeMsg(String bookId, int count) {
			this.bookId = bookId;
			this.count = count;
		}
	}
	/**
	 * Returns one entry per element of "data"; a count that is missing or not numeric becomes 0.
	 */
	public static List<GetChapterCountResponeMsg> getNewChapters(String JStr) throws ErrorMsgException{
		try {
			JSONObject jobj = new JSONObject(JStr);
			if(!getString(jobj, "error_code").equals("0")) {
				throw new ErrorMsgException(getString(jobj, "error_msg"));
			}
			JSONArray dataArray = jobj.getJSONArray("data");
			List<GetChapterCountResponeMsg> ret = new ArrayList<GetChapterCountResponeMsg>();
			for(int i = 0; i < dataArray.length(); i++) {
				JSONObject o = dataArray.getJSONObject(i);
				String bookId = getString(o, "bookId");
				String string = getString(o, "count");
				int count = 0;
				try {
					count = Integer.parseInt(string);
				} catch (Exception e) {
				}
				GetChapterCountResponeMsg msg = new GetChapterCountResponeMsg(bookId, count);
				ret.add(msg);
			}
			return ret;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Monthly options come straight from the top-level "result" array, all fields kept as text.
	 */
	public static List<KBMonth> getJSONKBMouthType(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				throw new ErrorMsgException(getString(j, "error_message"));
			}
			JSONArray array = j.getJSONArray("result");
			List<KBMonth> list = null;
			if (null != array) {
				list = new ArrayList<KBMonth>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject OBJ = array.getJSONObject(i);
					KBMonth mouth = new KBMonth();
					mouth.setMonthlyKB(getString(OBJ, "monthly_KB"));
					mouth.setMonthlyKBMoneyDescription(getString(OBJ, "monthly_KBMoney_description"));
					mouth.setMonthlyNums(getString(OBJ, "monthly_nums"));
					mouth.setMonthlyKBprizeDescription(getString(OBJ, "monthly_KBprize_description"));
					mouth.setMonthlyDescription(getString(OBJ, "monthly_description"));
					list.add(mouth);
				}
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * On failure the message comes from the nested result.error_message.
	 */
	public static boolean getJSONPayMonth(String JStr) throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				JSONObject result = j.getJSONObject("result");
				throw new ErrorMsgException(getString(result, "error_message"));
			}
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Monthly payment options are read from data.result, with all fields kept as text.
	 */
	public static List<AlipayMonth> getJSONAlipayMonthType(String JStr) throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				throw new ErrorMsgException(getString(j, "error_message"));
			}
			JSONArray array = j.getJSONObject("data").getJSONArray("result");
			List<AlipayMonth> list = null;
			if (null != array) {
				list = new ArrayList<AlipayMonth>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject OBJ = array.getJSONObject(i);
					AlipayMonth month = new AlipayMonth();
					month.setMonthlyDescriptionType(getString(OBJ, "monthly_description_type"));
					month.setMonthlyNums(getString(OBJ, "monthly_nums"));
					month.setMonthlyMoneydescription(getString(OBJ, "monthly_money_description"));
					month.setMonthlyMoney(getString(OBJ, "monthly_money"));
					month.setMonthlyDescription(getString(OBJ, "monthly_description"));
					month.setMonthlyPrizeDescription(getString(OBJ, "monthly_prize_description"));
					month.setMonthlyDiscount(getString(OBJ, "monthly_discount"));
					list.add(month);
				}
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * On success the map holds exactly "out_trade_no" and "user_id".
	 */
	public static HashMap<String, String> getJSONAlipayMonthOrder(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "status").equals("0")) {
				throw new ErrorMsgException(getString(j, "error_message"));
			}
			HashMap<String, String> map = new HashMap<String, String>(2);
			map.put("out_trade_no", getString(j, "out_trade_no"));
			map.put("user_id", getString(j, "user_id"));
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Never throws: any exception, including malformed JSON, is printed and gives false; only
	 * status "0" gives true.
	 */
	public static boolean getSendLogResult(String JStr) {
		boolean result;
		try {
			JSONObject j = new JSONObject(JStr);
			String status = getString(j, "status");
			result = (status != null && status.equals("0"));
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The map holds "total" as a String and "type" as a List of PkType; callers cast by key.
	 */
	public static HashMap<String, Object> getJSONPKType(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "error_code").equals("0")) {
				throw new ErrorMsgException(getString(j, "error_msg"));
			}

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("total", getString(j, "total"));

			JSONArray array = j.getJSONArray("type_list");
			if (null != array) {
				List<PkType> list = new ArrayList<PkType>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject OBJ = array.getJSONObject(i);
					PkType v = new PkType();
					v.setTypeid(getString(OBJ, "typeid"));
					v.setDesc(getString(OBJ, "desc"));
					v.setTitle(getString(OBJ, "title"));
					list.add(v);
				}
				map.put("type", list);
			}
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}

	}

	/**
	 * Same map layout as getJSONPKType, with VipType elements under "type".
	 */
	public static HashMap<String, Object> getJSONVipType(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "error_code").equals("0")) {
				throw new ErrorMsgException(getString(j, "error_msg"));
			}
			HashMap<String, Object> map = new HashMap<String, Object>();
			JSONArray array = j.getJSONArray("type_list");
			map.put("total", getString(j, "total"));
			if (null != array) {
				List<VipType> list = new ArrayList<VipType>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject OBJ = array.getJSONObject(i);
					VipType v = new VipType();
					v.setTypeid(getString(OBJ, "typeid"));
					v.setDesc(getString(OBJ, "desc"));
					v.setTitle(getString(OBJ, "title"));
					list.add(v);
				}
				map.put("type", list);
			}
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Returns the "total" text after a successful vote.
	 */
	public static String getJSONVipVote(String JStr) throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (!getString(j, "error_code").equals("0")) {
				throw new ErrorMsgException(getString(j, "error_msg"));
			}
			return getString(j, "total");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * On success the map holds "count" and "total"; on failure a known server message is replaced
	 * by a local one, and other messages pass through.
	 */
	public static HashMap<String, String> getJSONPkVote(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			HashMap<String, String> map;
			if (!getString(j, "error_code").equals("0")) {
				// getString on JSONObject throws JSONException when error_msg is missing, which
				// ends in the fixed format-error exception.
				if ("not so many auto tickets"
						.equals(j.getString("error_msg"))) {
					throw new ErrorMsgException("投票失败，没有足够的凹凸票");
				}

				throw new ErrorMsgException(getString(j, "error_msg"));

			} else {
				map = new HashMap<String, String>();
				map.put("count", getString(j, "count"));
				map.put("total", getString(j, "total"));
			}
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Status "0" returns the "desc" text; other statuses use the same error-message mapping as
	 * getJSONPkVote.
	 */
	public static String getJSONNoficationInfo(String JStr)
			throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			if (getString(j, "status").equals("0")) {
				String desc = getString(j, "desc");
				return desc;
			} else {
				if ("not so many auto tickets"
						.equals(j.getString("error_msg"))) {
					throw new ErrorMsgException("投票失败，没有足够的凹凸票");
				} else {
					throw new ErrorMsgException(getString(j, "error_msg"));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * A JSONException is printed and swallowed, so the caller gets the banners parsed before the
	 * failure, possibly none.
	 */
	public static ArrayList<BannerBook> getClientBoutiqueList(String JStr) {
		JSONObject j = null;
		ArrayList<BannerBook> list = new ArrayList<BannerBook>();
		try {
			j = new JSONObject(JStr);
			JSONArray array = j.getJSONArray("content");
			if (null != array) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject OBJ = array.getJSONObject(i);
					BannerBook book = new BannerBook(
							getString(OBJ, "bookName"), getString(OBJ, "bookId"),
							getString(OBJ, "picUrl"));
					list.add(book);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Like the other client list parsers, failures are swallowed and the entries parsed so far are
	 * returned.
	 */
	public static ArrayList<ZoneBook> getClientBookCityList(String JStr) {
		JSONObject j = null;
		ArrayList<ZoneBook> list = new ArrayList<ZoneBook>();
		try {
			j = new JSONObject(JStr);
			JSONArray array = j.getJSONArray("content");
			if (null != array) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject OBJ = array.getJSONObject(i);
					ZoneBook book = new ZoneBook(getString(OBJ, "bookName"),
							getString(OBJ, "bookId"));
					book.setSatus(getString(OBJ, "status"));
					book.setCoverUrl(getString(OBJ, "picUrl"));
					book.setAuthor(getString(OBJ, "authorPenname"));
					book.setCatagory(getString(OBJ, "categoryName"));
					book.setSumary(getString(OBJ, "introduce"));
					book.setWordCount(getString(OBJ, "count"));
					book.setChanleName(getString(OBJ, "channelName"));
					book.setBookChannelName(getString(OBJ, "bookChannelName"));
					book.setIsMianFei(getString(OBJ, "ismianfei"));
					list.add(book);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Built from name, id, introduce and picUrl, plus counts and a special picture URL; on failure
	 * the entries parsed so far are returned.
	 */
	public static ArrayList<SpecialBook> getSpecialBookList(String JStr) {

		JSONObject j = null;
		ArrayList<SpecialBook> list = new ArrayList<SpecialBook>();
		try {
			j = new JSONObject(JStr);
			JSONArray array = j.getJSONArray("content");
			if (null != array) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject OBJ = array.getJSONObject(i);
					SpecialBook book = new SpecialBook(getString(OBJ, "name"),
							getString(OBJ, "id"), getString(OBJ, "introduce"),
							getString(OBJ, "picUrl"));
					book.setBookCount(getString(OBJ, "bookCount"));
					book.setRecommentCount(getString(OBJ, "recommendCount"));
					book.setSpecialUrl(getString(OBJ, "specialPicUrl"));

					list.add(book);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Unlike getSpecialBookList, the id comes from "bookId" and no counts or special picture are
	 * read.
	 */
	public static ArrayList<SpecialBook> getClientSpecialBookList(String JStr) {

		JSONObject j = null;
		ArrayList<SpecialBook> list = new ArrayList<SpecialBook>();
		try {
			j = new JSONObject(JStr);
			JSONArray array = j.getJSONArray("content");
			if (null != array) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject OBJ = array.getJSONObject(i);
					SpecialBook book = new SpecialBook(getString(OBJ, "name"),
							getString(OBJ, "bookId"),
							getString(OBJ, "introduce"),
							getString(OBJ, "picUrl"));
					list.add(book);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * status must be present; any JSONException, including a missing status, is printed and yields
	 * false.
	 */
	public static boolean getLikeSpecial(String JStr) {
		try {
			JSONObject j = new JSONObject(JStr);
			int status = j.getInt("status");
			return status == 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;

	}

	/**
	 * Failures are swallowed and the entries parsed so far are returned.
	 */
	public static ArrayList<ClassifyInfo> getClassifyList(String JStr)
	{
		JSONObject j=null;
		ArrayList<ClassifyInfo> list=new ArrayList<ClassifyInfo>();
		try {
			// The whole raw response is written to the debug log.
			Log.d("LOG", "CLASSINFO:"+JStr);
			j=new JSONObject(JStr);
			JSONArray array=j.getJSONArray("content");
			if(null!=array)
			{
				for(int i=0;i<array.length();i++)
				{
					JSONObject OBJ=array.getJSONObject(i);
					ClassifyInfo info=new ClassifyInfo();
					info.id = getString(OBJ, "bookchannelId");
					info.titleName = getString(OBJ, "bookchannelname");
					info.introduce = getString(OBJ,"introduce");
					list.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return list;
	}

	/**
	 * A JSONException is not printed but becomes ErrorMsgException with a fixed server-error
	 * message.
	 */
	public static List<ChannelCategory> getChannelCategoryList(String JStr) throws ErrorMsgException {
		List<ChannelCategory> list = new ArrayList<ChannelCategory>();
		try {
			JSONObject j = new JSONObject(JStr);
			if(!getString(j, "error_code").equals("0")) {
				throw new ErrorMsgException(getString(j, "error_msg"));
			}
			JSONArray array = j.getJSONArray("data");
			if(array != null) {
				for(int i = 0; i < array.length(); i++) {
					JSONObject OBJ = array.getJSONObject(i);
					ChannelCategory info=new ChannelCategory();
					info.id = getString(OBJ, "id");
					info.name = getString(OBJ, "name");
					list.add(info);
				}
			}
		} catch (JSONException e) {
			throw new ErrorMsgException("服务器发生错误");
		}
		return list;
	}


	/**
	 * "data" holds JSON text, or an object coerced to text, which is parsed a second time to reach
	 * "content".
	 */
	public static String getJSONChapterData(String JStr) throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(JStr);
			String status = getString(j, "status");
			if(!status.equals("0")) {
				throw new ErrorMsgException(getString(j, "error_msg"));
			}
			String chapterData = getString(j, "data");
			JSONObject chapterJson = new JSONObject(chapterData);

			return getString(chapterJson, "content");

		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误");
		}
	}

	/**
	 * Always returns a NoticeGongGao, created before parsing, and records through preferences
	 * whether an announcement exists: "ggstatus" is "1" for none and "0" when one was read.
	 */
	public static NoticeGongGao getJSONGongGao(String JStr,Context context)
			throws ErrorMsgException {
		NoticeGongGao gg = null;
		SystemSettingSharedPreferencesUtils  sp = new SystemSettingSharedPreferencesUtils(context);

		try {
			gg = new NoticeGongGao();
			JSONObject j = new JSONObject(JStr);
			String status = getString(j, "status");
			if(j.has("data"))
			{
				String data = getString(j, "data");
				final JSONObject jsonData = j.getJSONObject("data");
				// Status "1" means no announcement; the returned object then has only its status
				// set.
				if(status.equals("1"))
				{
					//无公告
					gg.setStatus(status);
					sp.saveStr("ggstatus", "1");
				}else
				{
					sp.saveStr("ggstatus", "0");
					String msgid = getString(jsonData, "msgid");
					// The announcement id is saved so other code can read it back under "ggmsgid".
					sp.saveStr("ggmsgid", msgid);
					String title = getString(jsonData, "title");
					String text = getString(jsonData, "text");
					String normal = getString(jsonData, "normal");
					String onebtntext = getString(jsonData, "onebtntext");
					gg.setStatus(status);
					gg.setMsgid(msgid);
					gg.setTitle(title);
					gg.setText(text);
					gg.setNormal(normal);
					gg.setOnebtntext(onebtntext);

					// The button fields are filled only when a "button" object is present;
					// hasbutton tells callers whether to read them.
					if(jsonData.has("button"))
					{
						gg.setHasbutton(true);
						String buttonjson = getString(jsonData, "button");
						JSONObject jsonButton = jsonData.getJSONObject("button");

						String btnclosetext = getString(jsonButton, "closetext");
						String btntext = getString(jsonButton, "text");
						String btnurl = getString(jsonButton, "url");
						String btnexternal = getString(jsonButton, "external");
						gg.setBtnexternal(btnexternal);
						gg.setBtnurl(btnurl);
						gg.setBtntext(btntext);
						gg.setBtnclosetext(btnclosetext);

					}else {
						gg.setHasbutton(false);
					}
				}

			}else
			{
				// A response without "data" is treated the same as status "1".
				sp.saveStr("ggstatus", "1");
			}
		} catch (JSONException e) {
			// Malformed JSON also records "no announcement", and the partly filled object is still
			// returned.
			sp.saveStr("ggstatus", "1");
			e.printStackTrace();
		}
		return gg;
	}

	/**
	 * A missing status returns false, "0" returns true, and any other value throws with the
	 * server's "msg".
	 */
	public static boolean getJsonMobileVerifyCode(String JStr,Context context)
			throws ErrorMsgException {
		boolean bb = false;
		try {

			j = new JSONObject(JStr);

			String status = getString(j, "status");
			if (status == null || "".equals(status)) {
				bb = false;
			} else if (status.equals("0")) {
				bb = true;
			} else {
				throw new ErrorMsgException(getString(j, "msg"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("操作失败");
		}

		return bb;
	}

	/**
	 * Same three outcomes as getJsonMobileVerifyCode.
	 */
	public static boolean getJsonModifyPwd(String JStr) throws ErrorMsgException {
		boolean bb = false;
		try {

			j = new JSONObject(JStr);

			String status = getString(j, "status");
			if (status == null || "".equals(status)) {
				bb = false;
			} else if (status.equals("0")) {
				bb = true;
			} else {
				throw new ErrorMsgException(getString(j, "msg"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("操作失败");
		}

		return bb;
	}

	/**
	 * Same three outcomes as getJsonMobileVerifyCode; on success it also stores result.jsonurl on
	 * the BookStoreInfo singleton.
	 */
	public static boolean getJsonVersionCode(String JStr,Context context)
			throws ErrorMsgException {
		boolean bb = false;
		SystemSettingSharedPreferencesUtils sssp = new SystemSettingSharedPreferencesUtils(context);
		try {
			j = new JSONObject(JStr);
			String status = getString(j, "status");
			if (status == null || "".equals(status)) {
				bb = false;
			} else if (status.equals("0")) {
				bb = true;
				JSONObject result = j.getJSONObject("result");
				String jsonUrl = getString(result, "jsonurl");
				// This local shadows the static bsInfo, but both point at the same singleton, so
				// the URL is visible to later bookstore code.
				BookStoreInfo bsInfo = BookStoreInfo.getInstance();
				bsInfo.setBookStoreFileUrl(jsonUrl);
			} else {
				throw new ErrorMsgException(getString(j, "msg"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("操作失败");
		}

		return bb;
	}

	/**
	 * Walks the "content" array, dispatching each section on its "title", and collects the
	 * sections on the BookStoreInfo singleton; the returned list holds that singleton. When the
	 * version matches the cached one and the cached list is non-empty, the cached list is returned
	 * without parsing any sections.
	 */
	public static List<List> getJsonBookStore(String JStr,Context context)
			throws ErrorMsgException {
		SystemSettingSharedPreferencesUtils sssp = new SystemSettingSharedPreferencesUtils(context);
		try {
			List dataList = null;
			List dLists = null;
			String bsVersion = "";
			String version = "";
			// These locals hide the static fields of the same names, so each parse starts with
			// empty accumulators.
			ArrayList<Object> addLists = new ArrayList<Object>();
			ArrayList<Object> addLineLists = new ArrayList<Object>();
			ArrayList<Object> addRandomLists = new ArrayList<Object>();
			ArrayList<Object> addRecomLists = new ArrayList<Object>();
			ArrayList<Object> addBannerLists = new ArrayList<Object>();
			ArrayList<Object> addOldSpecialLists = new ArrayList<Object>();
			ArrayList<Object> addFooterLists = new ArrayList<Object>();
			ArrayList<Object> addChangeLists = new ArrayList<Object>();
			ArrayList<Object> addNoteLists = new ArrayList<Object>();
			ArrayList<Object> addboylsit=new ArrayList<Object>();
			ArrayList<Object> addgrilist=new ArrayList<Object>();
			j = new JSONObject(JStr);
			JSONArray jarrContent = j.getJSONArray("content");
			version = getString(j, "version");
			// The version is saved only when the response carries one; a missing version leaves
			// the stored value unchanged.
			if(!"".equals(version))
			{
				sssp.saveStr(SystemSettingSharedPreferencesUtils.BOOKSTORE_JSON_VERSION_UPDATE_CODE, version);
			}
			bsVersion = BookStoreInfo.getInstance().getVersion();
			dLists = BookStoreInfo.getInstance().getDataList();
			// Reuse the cached data when the version has not changed
			if(bsVersion != null && bsVersion.equals(version) && dLists != null && dLists.size() > 0){
				dataList = dLists;
			}else{
				dataList = new ArrayList();
				// The new version is stored before the sections are parsed, so it is already on
				// the singleton even if parsing later throws.
				BookStoreInfo.getInstance().setVersion(version);
				BookStoreInfo.getInstance().setDataList(dLists);
				bsInfo = BookStoreInfo.getInstance();
				// Records the title of every recognised section in content order, so callers can
				// lay the sections out in the server's order; a title that appears twice is listed
				// twice.
				ArrayList<String> nameLists=new ArrayList<>();
				for (int i = 0; i < jarrContent.length(); i++) {
					JSONObject jobjContent = (JSONObject) jarrContent.get(i);
					String title = getString(jobjContent, "title");
					// Titles not matched by any branch are skipped and do not enter nameLists.
					if ("bookstore_title".equals(title)) {
						JSONArray jarrDetails = jobjContent.getJSONArray("details");
						// The title list is rebuilt for each "bookstore_title" section, so a later
						// one replaces an earlier one on the singleton.
						bstitleList = new ArrayList<BookStoreTitle>();
						for (int j = 0; j < jarrDetails.length(); j++) {
							JSONObject jobjDetail = (JSONObject) jarrDetails.get(j);
							BookStoreTitle bstitle = new BookStoreTitle();
							bstitle.setLeftName(getString(jobjDetail,"name"));
							bstitle.setLeftLink(getString(jobjDetail,"link"));
							bstitle.setCenterName(getString(jobjDetail,"centername"));
							bstitle.setRightImageUrl(getString(jobjDetail,"rightimageurl"));
							bstitle.setRightlink(getString(jobjDetail,"rightlink"));
							bstitle.setLink(getString(jobjDetail,"link"));
							bstitle.setLinktype(getString(jobjDetail,"linktype"));
							bstitle.setPname(getString(jobjDetail,"pname"));
							bstitle.setPmethod(getString(jobjDetail,"pmethodName"));
							bstitle.setPtype(getString(jobjDetail,"ptype"));
							bstitleList.add(bstitle);
						}
						bsInfo.setBookStoreTitleList(bstitleList);
						nameLists.add("bookstore_title");
					}
					if ("bookstore_banner".equals(title)) {
						JSONArray jarrDetails = jobjContent.getJSONArray("details");
						List<BookStoreBannerInfo> oList = new ArrayList<BookStoreBannerInfo>();
						for (int j = 0; j < jarrDetails.length(); j++) {
							JSONObject jobjDetail = (JSONObject) jarrDetails.get(j);
							BookStoreBannerInfo oInfo = new BookStoreBannerInfo();
							oInfo.setId(getString(jobjDetail, "id"));
							oInfo.setImageurl(getString(jobjDetail, "imageurl"));
							oInfo.setLink(getString(jobjDetail, "link"));
							oInfo.setLinktype(getString(jobjDetail, "linktype"));
							// The book id and name are read only for link types "1" and "4"; other
							// banners keep them unset.
							if("1".equals(oInfo.getLinktype())||"4".equals(oInfo.getLinktype())){
								oInfo.setPbookid(getString(jobjDetail, "pbookid"));
								oInfo.setPbookname(getString(jobjDetail, "pbookname"));
							}
							oInfo.setName(getString(jobjDetail, "name"));
							oInfo.setPname(getString(jobjDetail, "pname"));
							oInfo.setPmethod(getString(jobjDetail, "pmethodName"));
							oInfo.setPtype(getString(jobjDetail, "ptype"));
							oList.add(oInfo);
						}
						// Each banner section adds one inner list, so the list set on the
						// singleton holds one entry per banner section in order.
						addBannerLists.add(oList);
						bsInfo.setBookStoreBannerlLists(addBannerLists);
						nameLists.add("bookstore_banner");
					}
					if ("bookstore_oldspecial".equals(title)) {
						JSONArray jarrDetails = jobjContent.getJSONArray("details");
						List<BookStoreOldSpecialInfo> oList = new ArrayList<BookStoreOldSpecialInfo>();
						for (int j = 0; j < jarrDetails.length(); j++) {
							JSONObject jobjDetail = (JSONObject) jarrDetails.get(j);
							BookStoreOldSpecialInfo oInfo = new BookStoreOldSpecialInfo();
							oInfo.setId(getString(jobjDetail, "id"));
							oInfo.setImageurl(getString(jobjDetail, "imageurl"));
							oInfo.setLink(getString(jobjDetail, "link"));
							oInfo.setLinktype(getString(jobjDetail, "linktype"));
							oInfo.setName(getString(jobjDetail, "name"));
							// Old special entries read the book id and name only for link type
							// "1".
							if("1".equals(oInfo.getLinktype())){
								oInfo.setPbookid(getString(jobjDetail, "pbookid"));
								oInfo.setPbookname(getString(jobjDetail, "pbookname"));
							}
							oInfo.setName(getString(jobjDetail, "name"));
							oInfo.setPname(getString(jobjDetail, "pname"));
							oInfo.setPmethod(getString(jobjDetail, "pmethodName"));
							oInfo.setPtype(getString(jobjDetail, "ptype"));
							oInfo.setTitle(getString(jobjDetail, "texttitle"));
							oInfo.setTname(getString(jobjDetail, "tname"));
							oInfo.setTmethod(getString(jobjDetail, "tmethodName"));
							oInfo.setTtype(getString(jobjDetail, "ttype"));
							oInfo.setTlink(getString(jobjDetail, "tlink"));
							oList.add(oInfo);
						}
						addOldSpecialLists.add(oList);
						bsInfo.setBookStoreOldSpeciallLists(addOldSpecialLists);
						nameLists.add("bookstore_oldspecial");
					}
					if ("bookstore_random".equals(title)) {
						JSONArray jarrDetails = jobjContent.getJSONArray("details");
						List<BookStoreRandomInfo> oList = new ArrayList<BookStoreRandomInfo>();
						for (int j = 0; j < jarrDetails.length(); j++) {
							JSONObject jobjDetail = (JSONObject) jarrDetails.get(j);
							BookStoreRandomInfo oInfo = new BookStoreRandomInfo();
							oInfo.setBookid(getString(jobjDetail, "bookid"));
							oInfo.setAuthor(getString(jobjDetail, "bookauthor"));
							oInfo.setBookName(getString(jobjDetail, "bookname"));
							oInfo.setDescribe(getString(jobjDetail, "des"));
							oInfo.setImageUrl(getString(jobjDetail, "imageurl"));
							oInfo.setLink(getString(jobjDetail, "link"));
							oInfo.setLinktype(getString(jobjDetail, "linktype"));
							oInfo.setTitle(getString(jobjDetail, "texttitle"));
							oInfo.setBookStatus(getString(jobjDetail, "bookstatus"));
							oInfo.setPimage(getString(jobjDetail, "pimage"));
							oInfo.setAuthorid(getString(jobjDetail, "authodid"));
							oInfo.setChaptcount(getString(jobjDetail, "chaptcount"));
							oList.add(oInfo);
						}
						// Each recognised section adds one inner list, and the setter is called
						// again with the growing accumulator.
						addRandomLists.add(oList);
						bsInfo.setBookStoreRandomlLists(addRandomLists);
						nameLists.add("bookstore_random");
					}
					if ("bookstore_recom".equals(title)) {
						JSONArray jarrDetails = jobjContent.getJSONArray("details");
						List<BookStoreRecomInfo> oList = new ArrayList<BookStoreRecomInfo>();
						for (int j = 0; j < jarrDetails.length(); j++) {
							JSONObject jobjDetail = (JSONObject) jarrDetails.get(j);
							BookStoreRecomInfo oInfo = new BookStoreRecomInfo();
							oInfo.setBookid(getString(jobjDetail, "bookid"));
							oInfo.setAuthor(getString(jobjDetail, "bookauthor"));
							oInfo.setBookName(getString(jobjDetail, "bookname"));
							oInfo.setDescribe(getString(jobjDetail, "des"));
							oInfo.setImageUrl(getString(jobjDetail, "imageurl"));
							oInfo.setLink(getString(jobjDetail, "link"));
							oInfo.setLinktype(getString(jobjDetail, "linktype"));
							oInfo.setTitle(getString(jobjDetail, "texttitle"));
							oList.add(oInfo);
						}
						addRecomLists.add(oList);
						bsInfo.setBookStoreRecomLists(addRecomLists);
						nameLists.add("bookstore_recom");
					}
					if ("bookstore_note".equals(title)) {
						JSONArray jarrDetails = jobjContent.getJSONArray("details");
						List<BookStoreNoteInfo> oList = new ArrayList<BookStoreNoteInfo>();
						for (int j = 0; j < jarrDetails.length(); j++) {
							JSONObject jobjDetail = (JSONObject) jarrDetails.get(j);
							BookStoreNoteInfo oInfo = new BookStoreNoteInfo();
							oInfo.setId(getString(jobjDetail, "id"));
							oInfo.setLink(getString(jobjDetail, "link"));
							oInfo.setLinktype(getString(jobjDetail, "linktype"));
							oInfo.setName(getString(jobjDetail, "name"));
							oInfo.setPtype(getString(jobjDetail, "ptype"));
							oInfo.setPbookchannelId(getString(jobjDetail,"pbookchannelId"));
							oInfo.setPname(getString(jobjDetail, "pname"));
							oList.add(oInfo);
						}
						addNoteLists.add(oList);
						bsInfo.setBookStoreNoteLists(addNoteLists);
						nameLists.add("bookstore_note");
					}
					if ("bookstore_special".equals(title)) {
						BookStoreSpecialInfo info = new BookStoreSpecialInfo();
						// The section-level "type" is copied onto every book in that section.
						String type = getString(jobjContent, "type");
						JSONArray jarrDetails = jobjContent.getJSONArray("details");
						List<BookStoreSpecialBookInfo> oList = new ArrayList<BookStoreSpecialBookInfo>();
						for (int j = 0; j < jarrDetails.length(); j++) {
							JSONObject jobjDetail = (JSONObject) jarrDetails.get(j);
							BookStoreSpecialBookInfo oInfo = new BookStoreSpecialBookInfo();
							oInfo.setBookid(getString(jobjDetail, "bookid"));
							oInfo.setAuthor(getString(jobjDetail, "bookauthor"));
							oInfo.setBookname(getString(jobjDetail, "bookname"));
							oInfo.setDes(getString(jobjDetail, "des"));
							oInfo.setImageurl(getString(jobjDetail, "imageurl"));
							oInfo.setStatus(getString(jobjDetail, "status"));
							oInfo.setLink(getString(jobjDetail, "link"));
							oInfo.setLinktype(getString(jobjDetail, "linktype"));
							oInfo.setTitle(getString(jobjDetail, "texttitle"));
							oInfo.setPlink(getString(jobjDetail, "tlink"));
							oInfo.setPname(getString(jobjDetail, "tname"));
							oInfo.setPmethod(getString(jobjDetail, "tmethodName"));
							oInfo.setPtype(getString(jobjDetail, "ttype"));
							oInfo.setType(type);
							oList.add(oInfo);
						}
						// Each special section is wrapped in its own BookStoreSpecialInfo, so
						// addLists holds one wrapper per section.
						info.addData(oList);
						addLists.add(info);
						bsInfo.setBookStoreSpecialLists(addLists);
						nameLists.add("bookstore_special");

					}
					
					// Built the same way as "bookstore_special" but kept in a separate accumulator
					// for this title.
					if ("bookstore_special_boy".equals(title)) {
						BookStoreSpecialInfo info = new BookStoreSpecialInfo();
						String type = getString(jobjContent, "type");
						JSONArray jarrDetails = jobjContent.getJSONArray("details");
						List<BookStoreSpecialBookInfo> oList = new ArrayList<BookStoreSpecialBookInfo>();
						for (int j = 0; j < jarrDetails.length(); j++) {
							JSONObject jobjDetail = (JSONObject) jarrDetails.get(j);
							BookStoreSpecialBookInfo oInfo = new BookStoreSpecialBookInfo();
							oInfo.setBookid(getString(jobjDetail, "bookid"));
							oInfo.setAuthor(getString(jobjDetail, "bookauthor"));
							oInfo.setBookname(getString(jobjDetail, "bookname"));
							oInfo.setDes(getString(jobjDetail, "des"));
							oInfo.setImageurl(getString(jobjDetail, "imageurl"));
							oInfo.setStatus(getString(jobjDetail, "status"));
							oInfo.setLink(getString(jobjDetail, "link"));
							oInfo.setLinktype(getString(jobjDetail, "linktype"));
							oInfo.setTitle(getString(jobjDetail, "texttitle"));
							oInfo.setPlink(getString(jobjDetail, "tlink"));
							oInfo.setPname(getString(jobjDetail, "tname"));
							oInfo.setPmethod(getString(jobjDetail, "tmethodName"));
							oInfo.setPtype(getString(jobjDetail, "ttype"));
							oInfo.setType(type);
							oList.add(oInfo);
						}
						info.addData(oList);
						addboylsit.add(info);
						bsInfo.setBookStoreBoyListts(addboylsit);
						nameLists.add("bookstore_special_boy");

					}
					// Built the same way as "bookstore_special" but kept in a separate accumulator
					// for this title.
					if ("bookstore_special_girl".equals(title)) {
						BookStoreSpecialInfo info = new BookStoreSpecialInfo();
						String type = getString(jobjContent, "type");
						JSONArray jarrDetails = jobjContent.getJSONArray("details");
						List<BookStoreSpecialBookInfo> oList = new ArrayList<BookStoreSpecialBookInfo>();
						for (int j = 0; j < jarrDetails.length(); j++) {
							JSONObject jobjDetail = (JSONObject) jarrDetails.get(j);
							BookStoreSpecialBookInfo oInfo = new BookStoreSpecialBookInfo();
							oInfo.setBookid(getString(jobjDetail, "bookid"));
							oInfo.setAuthor(getString(jobjDetail, "bookauthor"));
							oInfo.setBookname(getString(jobjDetail, "bookname"));
							oInfo.setDes(getString(jobjDetail, "des"));
							oInfo.setImageurl(getString(jobjDetail, "imageurl"));
							oInfo.setStatus(getString(jobjDetail, "status"));
							oInfo.setLink(getString(jobjDetail, "link"));
							oInfo.setLinktype(getString(jobjDetail, "linktype"));
							oInfo.setTitle(getString(jobjDetail, "texttitle"));
							oInfo.setPlink(getString(jobjDetail, "tlink"));
							oInfo.setPname(getString(jobjDetail, "tname"));
							oInfo.setPmethod(getString(jobjDetail, "tmethodName"));
							oInfo.setPtype(getString(jobjDetail, "ttype"));
							oInfo.setType(type);
							oList.add(oInfo);
						}
						info.addData(oList);
						addgrilist.add(info);
						bsInfo.setBookStoregrilListtsl(addgrilist);
						nameLists.add("bookstore_special_girl");

					}
					// Divider entries carry only id, color and height, all as text.
					if ("bookstore_divline".equals(title)) {
						String type = getString(jobjContent, "type");
						JSONArray jarrDetails = jobjContent.getJSONArray("details");
						List<BookStoreLineColorInfo> oList = new ArrayList<BookStoreLineColorInfo>();
						for (int j = 0; j < jarrDetails.length(); j++) {
							JSONObject jobjDetail = (JSONObject) jarrDetails.get(j);
							BookStoreLineColorInfo oInfo = new BookStoreLineColorInfo();
							oInfo.setId(getString(jobjDetail, "id"));
							oInfo.setColor(getString(jobjDetail, "color"));
							oInfo.setHeight(getString(jobjDetail, "height"));
							oList.add(oInfo);
						}
						addLineLists.add(oList);
						bsInfo.setBookStoreLineLists(addLineLists);
						nameLists.add("bookstore_divline");
					}

					if ("bookstore_footer".equals(title)) {
						JSONArray jarrDetails = jobjContent.getJSONArray("details");
						List<BookStoreFooterInfo> oList = new ArrayList<BookStoreFooterInfo>();
						for (int j = 0; j < jarrDetails.length(); j++) {
							JSONObject jobjDetail = (JSONObject) jarrDetails.get(j);
							BookStoreFooterInfo oInfo = new BookStoreFooterInfo();
							oInfo.setId(getString(jobjDetail, "id"));
							oInfo.setImageurl(getString(jobjDetail, "imageurl"));
							oInfo.setLink(getString(jobjDetail, "link"));
							oInfo.setLinktype(getString(jobjDetail, "linktype"));
							oInfo.setName(getString(jobjDetail, "name"));
							oInfo.setText(getString(jobjDetail, "text"));
							oList.add(oInfo);
						}
						addFooterLists.add(oList);
						bsInfo.setBookStoreFooterLists(addFooterLists);
						nameLists.add("bookstore_footer");
					}

					if ("bookstore_change".equals(title)) {
						JSONArray jarrDetails = jobjContent.getJSONArray("details");
						List<BookStoreChangeInfo> oList = new ArrayList<BookStoreChangeInfo>();
						for (int j = 0; j < jarrDetails.length(); j++) {
							JSONObject jobjDetail = (JSONObject) jarrDetails.get(j);
							BookStoreChangeInfo oInfo = new BookStoreChangeInfo();
							oInfo.setId(getString(jobjDetail, "id"));
							oInfo.setImageurl(getString(jobjDetail, "imageurl"));
							oInfo.setLink(getString(jobjDetail, "link"));
							oInfo.setLinktype(getString(jobjDetail, "linktype"));
							oInfo.setName(getString(jobjDetail, "name"));
							oInfo.setLinkname(getString(jobjDetail,"linkname"));
							oInfo.setPname(getString(jobjDetail, "pname"));
							oInfo.setPmethod(getString(jobjDetail, "pmethodName"));
							oInfo.setPtype(getString(jobjDetail, "ptype"));
							oList.add(oInfo);
						}
						addChangeLists.add(oList);
						bsInfo.setBookStoreChangeLists(addChangeLists);
						nameLists.add("bookstore_change");
					}
				}
				// Passes the same list of special sections to bsInfoSpecia when that field has
				// been set.
				if(bsInfoSpecia != null && addLists!=null){
					bsInfoSpecia.setBookStoreSpecialLists(addLists);
				}
				if(nameLists!=null)
					bsInfo.setNameLists(nameLists);
				// The returned list holds the singleton itself, so callers read the sections from
				// it together with nameLists.
				dataList.add(bsInfo);
			}
			return dataList;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("操作失败");
		}
	}

	/**
	 * A missing error_code returns null rather than throwing; a non-zero code throws with
	 * error_msg, and records come from page.result.
	 */
	public static List<UserChargeRecord> getJSONUserChargeRecords(String JStr)
			throws ErrorMsgException {
		try {
			j = new JSONObject(JStr);

			String status = getString(j, "error_code");
			if(status==null||"".equals(status))
				return null;
			if (!status.equals("0")) {
				throw new ErrorMsgException(getString(j, "error_msg"));
			}
			JSONObject page = j.getJSONObject("page");
			JSONArray jarr = page.getJSONArray("result");
			if (jarr != null) {
				List<UserChargeRecord> list = new ArrayList<UserChargeRecord>();
				for (int i = 0; i < jarr.length(); i++) {
					JSONObject jobj = jarr.getJSONObject(i);
					UserChargeRecord r = new UserChargeRecord();
					r.createDate = getLong(jobj, "createDate");
					// getInt defaults to 2, so a record with a null kb gets an amount of 2, and a
					// null id also becomes 2.
					r.amount = getInt(jobj, "kb");
					r.desc = getString(jobj, "description");
					r.id = getInt(jobj, "id");
					list.add(r);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("数据格式错误，稍后重试");
		}

		return null;
	}

	/**
	 * Same status handling as getJSONUserChargeRecords; every record gets the same fixed
	 * description text.
	 */
	public static List<UserMonthlyRecord> getJSONUserMonthlyRecords(String JStr)
			throws ErrorMsgException {
		try {
			j = new JSONObject(JStr);
			String status = getString(j, "error_code");
			if(status==null||"".equals(status))
				return null;
			if (!status.equals("0")) {
				throw new ErrorMsgException(getString(j, "error_msg"));
			}
			JSONObject page = j.getJSONObject("page");
			JSONArray jarr = page.getJSONArray("result");
			if (jarr != null) {
				List<UserMonthlyRecord> list = new ArrayList<UserMonthlyRecord>();
				for (int i = 0; i < jarr.length(); i++) {
					JSONObject jobj = jarr.getJSONObject(i);
					UserMonthlyRecord r = new UserMonthlyRecord();
					r.createDate = getLong(jobj, "createDate");
					r.startTime = getLong(jobj, "startTime");
					r.endTime = getLong(jobj, "endTime");
					r.desc = "全站包月";
					r.amount = getInt(jobj, "kb");
					list.add(r);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("操作失败");
		}

		return null;
	}

	/**
	 * Records come from top-level "list"; each one must carry a "marks" object, and a missing one
	 * throws JSONException and ends in the fixed failure message.
	 */
	public static List<BookPaySummayRecord> getJSONBookPayRecords(String JStr)
			throws ErrorMsgException {
		try {
			j = new JSONObject(JStr);

			String status = getString(j, "error_code");
			if(status==null||"".equals(status))
				return null;
			if (!status.equals("0")) {
				throw new ErrorMsgException(getString(j, "error_msg"));
			}
			JSONArray jarr = j.getJSONArray("list");
			if (jarr != null) {
				List<BookPaySummayRecord> list = new ArrayList<BookPaySummayRecord>();
				for (int i = 0; i < jarr.length(); i++) {
					JSONObject jobj = jarr.getJSONObject(i);
					BookPaySummayRecord r = new BookPaySummayRecord();
					// The record's createDate is stored as the latest date of payment for that
					// book.
					r.latestDate = getLong(jobj, "createDate");
					r.amount = getInt(jobj, "kb");
					r.bookName = getString(jobj.getJSONObject("marks"),
							"bookName");
					r.bookId = getString(jobj, "bookId");
					list.add(r);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("操作失败");
		}
		return null;
	}

	/**
	 * Detail records come from page.result and each must carry a "marks" object holding
	 * chapterName.
	 */
	public static List<BookPayRecord> getJSONBookPayDetailRecords(
			String bookId, String JStr) throws ErrorMsgException {
		try {
			j = new JSONObject(JStr);

			String status = getString(j, "error_code");
			if(status==null||"".equals(status))
				return null;
			if (!status.equals("0")) {
				throw new ErrorMsgException(getString(j, "error_msg"));
			}
			JSONObject page = j.getJSONObject("page");
			JSONArray jarr = page.getJSONArray("result");
			if (jarr != null) {
				List<BookPayRecord> list = new ArrayList<BookPayRecord>();
				for (int i = 0; i < jarr.length(); i++) {
					JSONObject jobj = jarr.getJSONObject(i);
					BookPayRecord r = new BookPayRecord();
					r.createDate = getLong(jobj, "createDate");
					r.amount = getInt(jobj, "kb");
					r.chapterId = getString(jobj, "chapterId");
					r.chapterName = getString(jobj.getJSONObject("marks"),
							"chapterName");
					// The book id is taken from the caller, since the detail records are not read
					// for one.
					r.bookId = bookId;
					list.add(r);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("操作失败");
		}
		return null;
	}

	/**
	 * Search results come from "viewList"; each cover path is joined onto a fixed image base to
	 * make a full address.
	 */
	public static List<SearchBook> getJSONSearchResult(String JStr) throws JSONException,
			ErrorMsgException {
		List<SearchBook> searchBooks = new ArrayList<SearchBook>();
		JSONObject j = new JSONObject(JStr);

		// getJSONArray throws JSONException for a missing or non-array viewList, and that
		// exception leaves the method as declared, before this message can be raised.
		if (j == null || j.getJSONArray("viewList") == null) {
			throw new ErrorMsgException("获取数据失败！");
		}
		JSONArray array = j.getJSONArray("viewList");
		if (null != array) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				SearchBook item = new SearchBook();
				item.setBookId(getString(o, "bookId"));
				item.setBookName(getString(o, "bookName"));
				item.setAuthorId(getString(o, "authorId"));
				item.setAuthorPanname(getString(o, "authorPenname"));
				String cover = getString(o, "coverImageUrl");
				// A leading slash is added when missing: "a/b.jpg" becomes "/a/b.jpg", and an
				// absent cover becomes "/".
				if (cover == null || !cover.startsWith("/")) {
					cover = "/" + cover;
				}
				item.setCover("http://img.reader.example/images/bookcover" + cover);
				item.setBrief(getString(o, "info"));
				searchBooks.add(item);
			}
		}
		return searchBooks;
	}


	/**
	 * Logs the raw response, then maps "code": missing returns false, "0" true, "2" and "3" raise
	 * the two verify-code exceptions, and any other value raises ErrorMsgException with "msg".
	 */
	public static boolean getJsonGetSmsCode(String JStr) throws ErrorMsgException, M17KVertifyCodeErrorMsgException, JiYanVertifyCodeErrorMsgException {
		try {
			Log.d("Read", "json:" + JStr);
			j = new JSONObject(JStr);
			// optString with a null fallback returns null only when "code" is absent, which is how
			// a missing code is told apart from a present one.
			String errorCode = j.optString("code", null);
			if (errorCode==null) {
				return false;
			} else if (errorCode.equals("0")) {
				return true;
			} else if(errorCode.equals("2")) {
				String errorMsg = getString(j, "msg");
				throw new JiYanVertifyCodeErrorMsgException(errorMsg);
			} else if (errorCode.equals("3")) {
				String errorMsg = getString(j, "msg");
				throw new M17KVertifyCodeErrorMsgException(errorMsg);
			} else {
				String errorMsg = getString(j, "msg");
				throw new ErrorMsgException(errorMsg);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("服务器错误");
		}
	}

	/**
	 * Returns the top-level "version", or "" when absent; only malformed JSON throws.
	 */
	public static String getJsonVersionCode(String JStr)
			throws ErrorMsgException {
		String version = "";
		try {
			j = new JSONObject(JStr);
			version = getString(j, "version");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("服务器错误");
		}
		return version;
	}

	/**
	 * Maps an already extracted array; the first JSONException stops the loop and the items read
	 * so far are returned.
	 */
	public static List<BookStoreSpecialBookInfo> getBfdShare(JSONArray array)
	{
		List<BookStoreSpecialBookInfo> mList= new ArrayList<BookStoreSpecialBookInfo>();
		try
		{
			for(int i=0;i<array.length();i++)
			{
				JSONObject obj=array.getJSONObject(i);
				BookStoreSpecialBookInfo info= new BookStoreSpecialBookInfo();
				info.setBookid(obj.getString("iid"));
				info.setBookname(obj.getString("title"));
				// Only the first author in the "author" array is used, and an absent or empty
				// array leaves the author unset.
				JSONArray ar=obj.optJSONArray("author");
				if(ar!=null&&ar.length()>0)
					info.setAuthor(ar.getString(0));
				info.setImageurl(obj.getString("pic"));
				info.setLink(obj.getString("url"));
				mList.add(info);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return mList;
	}
	
	/**
	 * Same loop and error handling as getBfdShare, producing SearchBook items with the cover taken
	 * as given.
	 */
	public static List<SearchBook> getBfdSearch(JSONArray array)
	{
		List<SearchBook> mList= new ArrayList<SearchBook>();
		try
		{
			for(int i=0;i<array.length();i++)
			{
				JSONObject obj=array.getJSONObject(i);
				SearchBook info= new SearchBook();
				info.setBookId(obj.getString("iid"));
				info.setBookName((obj.getString("title")));
				JSONArray ar=obj.optJSONArray("author");
				if(ar!=null&&ar.length()>0)
					info.setAuthorPanname(ar.getString(0));
				info.setCover(obj.getString("pic"));
				mList.add(info);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return mList;
	}
	
	/**
	 * optString returns "" for a missing "title", so every element adds one word; a non-object
	 * element stops the loop and keeps the words read so far.
	 */
	public static List<String> getBfdHotWords(JSONArray array)
	{
		List<String> mHotwords= new ArrayList<String>();
		try
		{
			for(int i=0;i<array.length();i++)
			{
				JSONObject obj=array.getJSONObject(i);
				String mHot=obj.optString("title");
				mHotwords.add(mHot);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return mHotwords;
	}
	
}
