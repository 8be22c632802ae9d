/*
 * Turns JSON response strings from the reading service into app model objects, lists, maps,
 * strings and success flags, with one static method per response shape. Most methods follow one
 * path: parse the text into a JSONObject, check a status field (error_code or status, where "0"
 * means success), then walk a named array and copy fields through the null-tolerant getString and
 * getInt helpers. Failures usually surface as ErrorMsgException carrying either the server's
 * message or a fixed message, but some methods return null, false or an empty list instead.
 * Several methods also write shared state: ReaderApp's order types and stored book list,
 * GlobalConstants.loadmore, SharedPreferences entries, the BookStoreInfo singleton, and this
 * class's static fields, which the last four methods reuse between calls.
 */
package com.ixneren.readerapi.content;

import android.content.Context;

import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.reader.nil.model.BannerBook;
import com.ixneren.reader.nil.model.BookInfoFromAssert;
import com.ixneren.reader.nil.model.BookStoreBannerInfo;
import com.ixneren.reader.nil.model.BookStoreChangeInfo;
import com.ixneren.reader.nil.model.BookStoreFooterInfo;
import com.ixneren.reader.nil.model.BookStoreInfo;
import com.ixneren.reader.nil.model.BookStoreLineColorInfo;
import com.ixneren.reader.nil.model.BookStoreNoteInfo;
import com.ixneren.reader.nil.model.BookStoreOldSpecialInfo;
import com.ixneren.reader.nil.model.BookStoreRandomInfo;
import com.ixneren.reader.nil.model.BookStoreRecomInfo;
import com.ixneren.reader.nil.model.BookStoreSpecialInfo;
import com.ixneren.reader.nil.model.BookStoreTitle;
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
import com.ixneren.readerapi.entity.Alipay;
import com.ixneren.readerapi.entity.AlipayMonth;
import com.ixneren.readerapi.entity.Author;
import com.ixneren.readerapi.entity.AuthorBook;
import com.ixneren.readerapi.entity.BookInfo;
import com.ixneren.readerapi.entity.Bookbase;
import com.ixneren.readerapi.entity.BookbaseType;
import com.ixneren.readerapi.entity.Category;
import com.ixneren.readerapi.entity.Channel;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Comment;
import com.ixneren.readerapi.entity.CompetitiveChannel;
import com.ixneren.readerapi.entity.IntroductionBook;
import com.ixneren.readerapi.entity.KBMonth;
import com.ixneren.readerapi.entity.OrderType;
import com.ixneren.readerapi.entity.PkType;
import com.ixneren.readerapi.entity.SearchBook;
import com.ixneren.readerapi.entity.SearchKeyWord;
import com.ixneren.readerapi.entity.ShelfBook;
import com.ixneren.readerapi.entity.Site;
import com.ixneren.readerapi.entity.VipType;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.entity.WriteBook;
import com.ixneren.readerapi.exception.AuthorShelfNotOpenException;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.util.LogUtil;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All methods are static and take the raw response text, so callers never need an instance. The
 * static fields below carry results from one call to the next, so results can depend on which
 * calls came before.
 */
public class JSONHandle {
    private static int mSize;
    /**
     * Holds the last CommentNewById built by getJSONRecommendByRecomid. Each successful call
     * replaces it with the same object that call returns.
     */
    private static CommentNewById comByid ;
    private String nickName;
    /**
     * Counts the entries flagged is_delete "1" that the latest getJSONNewComment call skipped.
     * That method resets it to zero at its start and then compares it with 10 to set
     * GlobalConstants.loadmore.
     */
    private static int delCount = 0;

    /**
     * Reads a boolean that may be missing. isNull is true both for an absent key and for a JSON
     * null, so either case gives false instead of throwing. A present value that cannot be read as
     * a boolean still makes getBoolean throw JSONException.
     */
    private static boolean getBoolean(JSONObject j, String key)
            throws JSONException {
        boolean result = false;
        if (!j.isNull(key)) {
            result = j.getBoolean(key);
        }
        return result;
    }

    /**
     * Falls back to 2, not 0, when the key is absent or null. For example, a missing "dy" in
     * getJSONDetailWork comes back as 2. Callers that want another fallback use the three-argument
     * overload. A present value that cannot be read as an int throws JSONException.
     */
    private static int getInt(JSONObject j, String key) throws JSONException {
        int result = 2;
        if (!j.isNull(key)) {
            result = j.getInt(key);
        }
        return result;
    }
    /**
     * Same lookup with a fallback the caller chooses. getJSONAuthor passes 0, so its missing
     * counts read as zero rather than 2.
     */
    private static int getInt(JSONObject j, String key, int defaultVal) throws JSONException {
        int result = defaultVal;
        if (!j.isNull(key)) {
            result = j.getInt(key);
        }
        return result;
    }

    /**
     * A missing or null key gives 0. A present value that is not numeric throws JSONException.
     */
    private static long getLong(JSONObject j, String key) throws JSONException {
        long result = 0;
        if (!j.isNull(key)) {
            result = j.getLong(key);
        }
        return result;
    }

    /**
     * A missing or null key gives 0.0. A non-numeric value throws JSONException.
     */
    private static double getDouble(JSONObject j, String key)
            throws JSONException {
        double result = 0;
        if (!j.isNull(key)) {
            result = j.getDouble(key);
        }
        return result;
    }

    /**
     * Almost every field read in this class goes through this helper. Missing or JSON-null keys
     * become the empty string, never null, so checks such as error_code.equals("0") cannot throw
     * NullPointerException. Numbers and booleans come back as their text; for example, a numeric 0
     * in the JSON reads as "0", so it passes the same success checks as the string "0".
     */
    private static String getString(JSONObject j, String key)
            throws JSONException {
        String result = "";
        if (!j.isNull(key)) {
            result = j.getString(key);
        }
        return result;
    }

    /**
     * Checks error_code first. Any value other than "0", including a missing field read as "",
     * throws ErrorMsgException with the err_mes text, which is empty when absent. On success, each
     * element of "types" becomes a BookbaseType holding its id and name, in array order.
     */
    public static List<BookbaseType> getJSONBookbaseTypes(Context context,
                                                          String JStr) throws JSONException, ErrorMsgException {
        JSONObject j = new JSONObject(JStr);
        List<BookbaseType> types = new ArrayList<BookbaseType>();
        String error_code = getString(j, "error_code");
        if (!error_code.equals("0")) {
            String errorMsg = getString(j, "err_mes");
            throw new ErrorMsgException(errorMsg);
        }
        // getJSONArray throws JSONException when "types" is missing or is not an array, so a
        // success response without it fails instead of returning an empty list.
        JSONArray jArr = j.getJSONArray("types");
        if (jArr != null) {
            for (int i = 0; i < jArr.length(); i++) {
                JSONObject jObj = jArr.getJSONObject(i);
                BookbaseType toptype = new BookbaseType();
                toptype.setId(getString(jObj, "id"));
                toptype.setName(getString(jObj, "name"));
                types.add(toptype);
            }
        }
        return types;
    }
    /**
     * Parses the same "types" array as getJSONBookbaseTypes and returns it. As a side effect, it
     * replaces the app-wide ReaderApp.ordertypes with the entries of the "orders" array. The order
     * types are never returned; they reach the rest of the app only through ReaderApp.
     */
    public static List<BookbaseType> getJSONClassificationTypes(Context context,
                                                          String JStr) throws JSONException, ErrorMsgException {
        JSONObject j = new JSONObject(JStr);
        List<BookbaseType> types = new ArrayList<BookbaseType>();
        String error_code = getString(j, "error_code");
        if (!error_code.equals("0")) {
            String errorMsg = getString(j, "err_mes");
            throw new ErrorMsgException(errorMsg);
        }
        JSONArray jArr = j.getJSONArray("types");
        if (jArr != null) {
            for (int i = 0; i < jArr.length(); i++) {
                JSONObject jObj = jArr.getJSONObject(i);
                BookbaseType toptype = new BookbaseType();
                toptype.setId(getString(jObj, "id"));
                toptype.setName(getString(jObj, "name"));
                types.add(toptype);
            }
        }
        // The orders are collected into a fresh list first. A JSONException partway through
        // therefore leaves ReaderApp.ordertypes as it was.
        ArrayList<OrderType> lstOrder = new ArrayList<OrderType>();
        JSONArray jArrOrder = j.getJSONArray("orders");
        if (jArrOrder !=null) {
            for (int i = 0; i < jArrOrder.length(); i++) {
                JSONObject jObj = jArrOrder.getJSONObject(i);
                OrderType ordertype = new OrderType();
                ordertype.setId(getString(jObj, "id"));
                ordertype.setName(getString(jObj, "name"));
                lstOrder.add(ordertype);
            }
            // The old list is emptied before the field is pointed at the new one. Any code still
            // holding a reference to the previous list sees it become empty instead of keeping the
            // old entries.
            if(ReaderApp.ordertypes.size()>0){
                ReaderApp.ordertypes.clear();
            }
            ReaderApp.ordertypes = lstOrder;
        }
        return types;
    }

    /**
     * Returns the login token from data.tokenId. A non-"0" error_code throws ErrorMsgException
     * with error_message; this response uses that key, not err_mes. A success response without
     * tokenId gives the empty string, while a missing data object throws JSONException.
     */
    public static String parseLoginResponseMsg(String JStr) throws JSONException, ErrorMsgException{
        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        if (!error_code.equals("0")) {
            String errorMsg = getString(j, "error_message");
            LogUtil.d(JSONHandle.class, "getJSONBookbase() error = " + errorMsg);
            throw new ErrorMsgException(errorMsg);
        }
        JSONObject dataObj = j.getJSONObject("data");
        String token = getString(dataObj, "tokenId");
        return token;
    }

    /**
     * Unlike the login parser, this method does not throw for a failed registration. It returns
     * {error_code, error_message} and leaves the decision to the caller; for example, a success
     * response gives {"0", ""}. Only malformed JSON throws.
     */
    public static String[] parseRegisterResponseMsg(String JStr) throws JSONException, ErrorMsgException{
        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        String error_msg = getString(j, "error_message");
        return new String[] {error_code, error_msg};
    }

    /**
     * Reads books from bookList.listData, an array nested one level down. Every book is tagged
     * with the caller's typeId so lists from different categories can be told apart. A missing
     * bookList or listData throws JSONException.
     */
    public static List<Bookbase> getJSONPreciseBookbase(Context context,
                                                        String JStr, String typeId) throws JSONException, ErrorMsgException {
        List<Bookbase> topBooks = new ArrayList<Bookbase>();
        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        if (!error_code.equals("0")) {
            String errorMsg = getString(j, "err_mes");
            throw new ErrorMsgException(errorMsg);
        }
        JSONObject jObj2 = j.getJSONObject("bookList");
        if (jObj2 != null) {
            JSONArray jArr = jObj2.getJSONArray("listData");
            if (jArr != null) {
                for (int i = 0; i < jArr.length(); i++) {
                    JSONObject jObj = jArr.getJSONObject(i);
                    Bookbase topBook = new Bookbase();
                    topBook.setBookId(getString(jObj, "bookId"));
                    topBook.setBookName(getString(jObj, "bookName"));
                    topBook.setAuthorId(getString(jObj, "authorId"));
                    topBook.setAuthorPenName(getString(jObj, "authorPenname"));
                    topBook.setCoverImageUrl(getString(jObj, "coverImageUrl"));
                    topBook.setCategoryName(getString(jObj, "categoryName"));
                    // The description slot receives the updateTime text here. Any screen that
                    // shows getBookDesp for this list therefore shows the update time.
                    topBook.setBookDesp(getString(jObj, "updateTime"));
                    topBook.setIsVipBook(getString(jObj, "isvip"));
                    topBook.setTypeId(typeId);
                    topBooks.add(topBook);
                }
            }
        }
        return topBooks;
    }

    /**
     * Ranking responses use lower-case keys (bookid, bookname, authorpenname, bookimg) and put
     * bookList at the top level as a plain array. The "count" value lands in clickCount, and each
     * book is tagged with typeId. The full response text is logged before parsing.
     */
    public static List<Bookbase> getJSONRankingBookbase(Context context,
            String JStr, String typeId) throws JSONException, ErrorMsgException {
        List<Bookbase> topBooks = new ArrayList<Bookbase>();

        LogUtil.d(JSONHandle.class, "Bookbase JStr = " + JStr);
        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        if (!error_code.equals("0")) {
            String errorMsg = getString(j, "err_mes");
            throw new ErrorMsgException(errorMsg);
        }
        JSONArray jArr = j.getJSONArray("bookList");
        if (jArr != null) {
            for (int i = 0; i < jArr.length(); i++) {
                JSONObject jObj = jArr.getJSONObject(i);
                Bookbase topBook = new Bookbase();
                topBook.setBookId(getString(jObj, "bookid"));
                topBook.setBookName(getString(jObj, "bookname"));
                topBook.setAuthorId(getString(jObj, "authorId"));
                topBook.setAuthorPenName(getString(jObj, "authorpenname"));
                topBook.setCoverImageUrl(getString(jObj, "bookimg"));
                topBook.setCategoryName(getString(jObj, "categoryName"));
                topBook.setClickCount(getString(jObj, "count"));
                topBook.setIsVipBook(getString(jObj, "isvip"));
                topBook.setTypeId(typeId);
                topBooks.add(topBook);
            }
        }
        return topBooks;
    }
    /**
     * Uses the same top-level bookList array as the ranking parser but with camel-case keys. The
     * description slot receives wordCount, and the VIP flag comes from "isVip" rather than
     * "isvip".
     */
    public static List<Bookbase> getJSONClassificationBook(Context context,
                                                        String JStr, String typeId) throws JSONException, ErrorMsgException {
        List<Bookbase> topBooks = new ArrayList<Bookbase>();

        LogUtil.d(JSONHandle.class, "Bookbase JStr = " + JStr);
        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        if (!error_code.equals("0")) {
            String errorMsg = getString(j, "err_mes");
            throw new ErrorMsgException(errorMsg);
        }
        JSONArray jArr = j.getJSONArray("bookList");
        if (jArr != null) {
            for (int i = 0; i < jArr.length(); i++) {
                JSONObject jObj = jArr.getJSONObject(i);
                Bookbase topBook = new Bookbase();
                topBook.setBookId(getString(jObj, "bookId"));
                topBook.setBookName(getString(jObj, "bookName"));
                topBook.setAuthorId(getString(jObj, "authorId"));
                topBook.setAuthorPenName(getString(jObj, "authorPenname"));
                topBook.setCoverImageUrl(getString(jObj, "coverImageUrl"));
                topBook.setCategoryName(getString(jObj, "categoryName"));
                topBook.setBookDesp(getString(jObj, "wordCount"));
                topBook.setIsVipBook(getString(jObj, "isVip"));
                topBook.setTypeId(typeId);
                topBooks.add(topBook);
            }
        }
        return topBooks;
    }

    /**
     * Builds shelf entries from the dataList array; every entry gets the same fixed
     * BookInfo.BookType constant. Error text is read from error_msg. Dates and counts go through
     * Long.parseLong and Integer.parseInt without a guard. A missing field (read as "") or a
     * non-numeric one therefore throws NumberFormatException, which is unchecked and escapes past
     * the declared exceptions.
     */
    public static List<ShelfBook> getJSONBookShelf(String JStr)
            throws JSONException, ErrorMsgException {
        List<ShelfBook> shelfBooks = new ArrayList<ShelfBook>();

        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        LogUtil.d(JSONHandle.class, "getJSONBookShelf [error_code] = "
                + error_code);
        if (!error_code.equals("0")) {
            String errorMsg = getString(j, "error_msg");
            LogUtil.d(JSONHandle.class, " errorMsg = " + errorMsg);
            throw new ErrorMsgException(errorMsg);
        }
        JSONArray jArr = j.getJSONArray("dataList");
        if (jArr != null) {
            for (int i = 0; i < jArr.length(); i++) {
                JSONObject jObj = jArr.getJSONObject(i);
                ShelfBook shelfBook = new ShelfBook(BookInfo.BookType.BookType_17K);

                shelfBook.setBookId(getString(jObj, "bookId"));
                shelfBook.setBookName(getString(jObj, "bookName"));
                shelfBook.setAuthorId(getString(jObj, "authorId"));
                shelfBook.setAuthorPenname(getString(jObj, "authorPenname"));
                shelfBook.setCoverImageUrl(getString(jObj, "coverImageUrl"));
                // A new shelf entry starts with no chapter downloaded and none read, marked by the
                // chapter id "0".
                shelfBook.setLastDownloadChapterId("0");
                shelfBook.setLastUpdateDate(Long.parseLong(getString(jObj,
                        "lastUpdateChapterDate")));
                shelfBook.setChapterCount(Integer.parseInt(getString(jObj,
                        "chapterCount")));
                shelfBook.setAddShelfDate(Long.parseLong(getString(jObj,
                        "createDate")));
                // Every chapter counts as unread at first, so the unread count copies
                // chapterCount; for example, 120 chapters gives 120 unread.
                shelfBook.setUnReadChapterCount(Integer.parseInt(getString(
                        jObj, "chapterCount")));
                shelfBook.setLastReadChapterId("0");
                // The last-read time starts equal to the date the book was added. Sorting by last
                // read therefore places a book that was never opened by its add date.
                shelfBook.setLastReadTime(shelfBook.getAddShelfDate());

                shelfBooks.add(shelfBook);
            }
        }
        return shelfBooks;
    }

    /**
     * Splits hot_keywords on single spaces. A missing key reads as "", and splitting "" gives one
     * empty string, so the list then holds a single "" element. Two spaces in a row also produce
     * an empty word; for example, "a  b" gives ["a", "", "b"].
     */
    public static List<String> getJSONHotWords(Context context, String JStr)
            throws JSONException, ErrorMsgException {
        List<String> hotWords = new ArrayList<String>();

        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        LogUtil.d(JSONHandle.class, "getJSONBookShelf [error_code] = "
                + error_code);
        if (!error_code.equals("0")) {
            String errorMsg = getString(j, "error_msg");
            throw new ErrorMsgException(errorMsg);
        }
        String hotwordStr = getString(j, "hot_keywords");
        if (hotwordStr != null) {
            String[] subStrArray = hotwordStr.split(" ");
            for (String str : subStrArray) {
                hotWords.add(str);
            }
        }
        return hotWords;
    }

    /**
     * Returns true only when error_code is exactly "0". "1", any other code and a missing code all
     * give false. Nothing is thrown for a server-side failure; only malformed JSON throws
     * JSONException.
     */
    public static boolean getJSONAddBook(String JStr) throws JSONException,
            ErrorMsgException {
        boolean flag = false;

        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");

        if (!error_code.equals("1")) {
            if (error_code.equals("0")) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Treats only error_code "1" as a failure and throws with error_msg. Any other value,
     * including a missing code, counts as success and returns true. Malformed JSON is turned into
     * ErrorMsgException with a fixed message, so callers handle a single exception type.
     */
    public static boolean getJSONDelBook(String JStr)
            throws ErrorMsgException {
        boolean flag = false;

        try {
            JSONObject j = new JSONObject(JStr);
            String error_code = getString(j, "error_code");

            if (error_code.equals("1")) {
                throw new ErrorMsgException(getString(j, "error_msg"));
            }
            flag = true;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return flag;
    }

    /**
     * Shared converter for the listData arrays used by the channel parsers. Each element becomes a
     * Bookbase whose description comes from introduction and whose click count comes from
     * clickCount, tagged with typeId. A null array gives an empty list; a non-object element
     * throws JSONException.
     */
    private static List<Bookbase> getJSONBookbase(JSONArray jArr, String typeId)
            throws JSONException {
        List<Bookbase> bookList = new ArrayList<Bookbase>();
        if (jArr != null) {
            for (int i = 0; i < jArr.length(); i++) {
                JSONObject jObj = jArr.getJSONObject(i);
                Bookbase bookbase = new Bookbase();
                bookbase.setBookId(getString(jObj, "bookId"));
                bookbase.setBookName(getString(jObj, "bookName"));
                bookbase.setAuthorId(getString(jObj, "authorId"));
                bookbase.setAuthorPenName(getString(jObj, "authorPenname"));
                bookbase.setCoverImageUrl(getString(jObj, "coverImageUrl"));
                bookbase.setCategoryName(getString(jObj, "categoryName"));
                bookbase.setBookDesp(getString(jObj, "introduction"));
                bookbase.setClickCount(getString(jObj, "clickCount"));
                bookbase.setTypeId(typeId);
                bookList.add(bookbase);
            }
        }
        return bookList;
    }

    /**
     * Each channelList entry becomes a channel whose books come from its own listData. The
     * channel's listId doubles as the typeId stamped on those books, which links every book back
     * to its channel.
     */
    public static List<CompetitiveChannel> getJSONCompetitiveChannels(
            Context context, String JStr) throws JSONException,
            ErrorMsgException {
        List<CompetitiveChannel> channels = new ArrayList<CompetitiveChannel>();

        LogUtil.d(JSONHandle.class, "Bookbase JStr = " + JStr);
        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        if (!error_code.equals("0")) {
            String errorMsg = getString(j, "error_msg");
            throw new ErrorMsgException(errorMsg);
        }
        JSONArray jArr = j.getJSONArray("channelList");
        if (jArr != null) {
            for (int i = 0; i < jArr.length(); i++) {
                JSONObject jObj = jArr.getJSONObject(i);
                CompetitiveChannel channel = new CompetitiveChannel();
                channel.setListId(getString(jObj, "listId"));
                channel.setListName(getString(jObj, "listName"));
                // listData is required in every channel. If one channel lacks it, getJSONArray
                // throws and the whole response fails, including the channels already parsed.
                JSONArray jArr2 = jObj.getJSONArray("listData");
                List<Bookbase> bookList = getJSONBookbase(jArr2,
                        channel.getListId());
                channel.setBooklist(bookList);
                channels.add(channel);
            }
        }
        return channels;
    }

    /**
     * Reads channel descriptors only, with no books: "index" becomes the list id and "name" the
     * list name. Errors are read from err_mes, whereas the channel parser above reads error_msg.
     */
    public static List<CompetitiveChannel> getJSONCompetitiveTypes(
            Context context, String JStr) throws JSONException,
            ErrorMsgException {
        List<CompetitiveChannel> channels = new ArrayList<CompetitiveChannel>();

        LogUtil.d(JSONHandle.class, "Bookbase JStr = " + JStr);
        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        if (!error_code.equals("0")) {
            String errorMsg = getString(j, "err_mes");
            throw new ErrorMsgException(errorMsg);
        }
        JSONArray jArr = j.getJSONArray("types");
        if (jArr != null) {
            for (int i = 0; i < jArr.length(); i++) {
                JSONObject jObj = jArr.getJSONObject(i);
                CompetitiveChannel channel = new CompetitiveChannel();
                channel.setListId(getString(jObj, "index"));
                channel.setListName(getString(jObj, "name"));

                channels.add(channel);
            }
        }
        return channels;
    }

    public static void getJSONCompetitiveChannelBookList(String typeid,
            Context context, String JStr) throws JSONException,
            ErrorMsgException {
        LogUtil.d(JSONHandle.class, "Bookbase JStr = " + JStr);
        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        if (!error_code.equals("0")) {
            String errorMsg = getString(j, "error_msg");
            throw new ErrorMsgException(errorMsg);
        }
        JSONObject jObj = j.getJSONObject("bookList");

        JSONArray jArr = jObj.getJSONArray("listData");
        getJSONBookbase(jArr, typeid);
    }

    /**
     * Books for one channel, read from bookList.listData. Each book is tagged with
     * channel.getListId(), so channel must be non-null and should carry the id the books belong
     * to.
     */
    public static List<Bookbase> getJSONCompetitiveChannelBooks(
            CompetitiveChannel channel, Context context, String JStr)
            throws JSONException, ErrorMsgException {
        LogUtil.d(JSONHandle.class, "Bookbase JStr = " + JStr);
        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        if (!error_code.equals("0")) {
            String errorMsg = getString(j, "error_msg");
            throw new ErrorMsgException(errorMsg);
        }
        JSONObject jObj = j.getJSONObject("bookList");

        JSONArray jArr = jObj.getJSONArray("listData");
        List<Bookbase> bookList = getJSONBookbase(jArr, channel.getListId());
        return bookList;
    }

    /**
     * Produces two suggestions per bookList entry, the author first and the book second, so n
     * entries give 2n items in alternating order. The author item uses authorId as its id and the
     * pen name as its name. The book item has no id but carries the book's status. Both items
     * share the entry's updateDate.
     */
    public static List<SearchKeyWord> getJSONSearchKeyWords(String JStr)
            throws JSONException, ErrorMsgException {
        List<SearchKeyWord> keyWords = new ArrayList<SearchKeyWord>();

        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        if (!error_code.equals("0")) {
            String errorMsg = getString(j, "error_msg");
            throw new ErrorMsgException(errorMsg);
        }
        JSONArray jArr = j.getJSONArray("bookList");
        if (jArr != null) {
            for (int i = 0; i < jArr.length(); i++) {
                JSONObject jObj = jArr.getJSONObject(i);
                SearchKeyWord thesauruBook = new SearchKeyWord();
                thesauruBook.setId(getString(jObj, "authorId"));
                thesauruBook.setName(getString(jObj, "authorPenname"));
                thesauruBook.setUpdateDate(getString(jObj, "updateDate"));
                keyWords.add(thesauruBook);

                thesauruBook = new SearchKeyWord();
                thesauruBook.setName(getString(jObj, "bookName"));
                thesauruBook.setStatus(getString(jObj, "status"));
                thesauruBook.setUpdateDate(getString(jObj, "updateDate"));
                keyWords.add(thesauruBook);
            }
        }
        return keyWords;
    }

    /**
     * Maps bookList to SearchBook entries with the book id, name, author id and pen name. An empty
     * array gives an empty list; a missing array throws JSONException.
     */
    public static List<SearchBook> getJSONSearchResult(String JStr)
            throws JSONException, ErrorMsgException {
        List<SearchBook> searchBooks = new ArrayList<SearchBook>();

        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        if (!error_code.equals("0")) {
            String errorMsg = getString(j, "error_msg");
            throw new ErrorMsgException(errorMsg);
        }
        JSONArray jArr = j.getJSONArray("bookList");
        if (jArr != null) {
            for (int i = 0; i < jArr.length(); i++) {
                JSONObject jObj = jArr.getJSONObject(i);
                SearchBook item = new SearchBook();
                item.setBookId(getString(jObj, "bookId"));
                item.setBookName(getString(jObj, "bookName"));
                item.setAuthorId(getString(jObj, "authorId"));
                item.setAuthorPanname(getString(jObj, "authorPenname"));
                searchBooks.add(item);
            }
        }
        return searchBooks;
    }

    /**
     * A lighter shelf-entry build for an author's books: only the id, name and last update date
     * are set. lastUpdateChapterDate goes through Long.parseLong, so a missing or non-numeric
     * value throws NumberFormatException.
     */
    public static List<ShelfBook> getJSONBooksbyAuthorId(String JStr)
            throws JSONException, ErrorMsgException {
        List<ShelfBook> shelfBooks = new ArrayList<ShelfBook>();

        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        LogUtil.d(JSONHandle.class, "getJSONBookShelf [error_code] = "
                + error_code);
        if (!error_code.equals("0")) {
            String errorMsg = getString(j, "error_msg");
            LogUtil.d(JSONHandle.class, " errorMsg = " + errorMsg);
            throw new ErrorMsgException(errorMsg);
        }
        JSONArray jArr = j.getJSONArray("bookList");
        if (jArr != null) {
            for (int i = 0; i < jArr.length(); i++) {
                JSONObject jObj = jArr.getJSONObject(i);
                ShelfBook shelfBook = new ShelfBook(BookInfo.BookType.BookType_17K);

                shelfBook.setBookId(getString(jObj, "bookId"));
                shelfBook.setBookName(getString(jObj, "bookName"));
                shelfBook.setLastUpdateDate(Long.parseLong(getString(jObj,
                        "lastUpdateChapterDate")));

                shelfBooks.add(shelfBook);
            }
        }
        return shelfBooks;
    }

    /**
     * JSON failures become ErrorMsgException with a fixed message. The ErrorMsgException thrown
     * for a non-"0" error_code is not caught by the JSONException handler, so it reaches the
     * caller with the server's error_msg. A missing "book" object throws JSONException and so also
     * ends as the fixed message.
     */
    public static IntroductionBook getJSONBookIntroduction(String JStr)
            throws ErrorMsgException {
        IntroductionBook book = new IntroductionBook();
        try {
            JSONObject j = new JSONObject(JStr);
            String error_code = getString(j, "error_code");
            LogUtil.d(JSONHandle.class, "getJSONBookIntroduction [error_code] = " + error_code);
            if (!error_code.equals("0")) {
                String errorMsg = getString(j, "error_msg");
                LogUtil.d(JSONHandle.class, " errorMsg = " + errorMsg);
                throw new ErrorMsgException(errorMsg);
            }
            JSONObject jObj = j.getJSONObject("book");
            if (jObj != null) {

                book.setAuthorId(getString(jObj, "authorId"));
                book.setAuthorPenname(getString(jObj, "authorPenname"));
                book.setBookId(getString(jObj, "bookId"));
                book.setBookName(getString(jObj, "bookName"));
                book.setBookChannel(getString(jObj, "bookchannel"));
                book.setBookStatus(getString(jObj, "bookstatus"));
                book.setCoverImageUrl(getString(jObj, "coverImageUrl"));
                book.setFlowerCount(getString(jObj, "flowerCount"));
                book.setIntroduction(getString(jObj, "introduction"));
                book.setLastUpdateChapterDate(getString(jObj,
                        "lastUpdateChapterDate"));
                book.setLastUpdateChapterId(getString(jObj,
                        "lastUpdateChapterId"));
                book.setLastUpdateChapterName(getString(jObj,
                        "lastUpdateChapterName"));
                book.setWordCount(getString(jObj, "wordCount"));
                // chapterCount arrives as text. Anything Integer.parseInt rejects, such as "" or "
                // 12", leaves the count at 0 instead of failing the whole parse.
                int chapterCount = 0;
                try {
                    chapterCount = Integer.parseInt(getString(jObj,
                            "chapterCount"));
                } catch (Exception e) {
                }
                book.setChapterCount(chapterCount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return book;
    }

    /**
     * Returns null without throwing when error_code is not "0", so callers must check for null. On
     * success it builds the whole list before handing it to ReaderApp. A JSONException halfway
     * through therefore leaves the previously stored list untouched.
     */
    public static List<BookInfoFromAssert> getJSONBookInfoFromAssert(String JStr)
            throws ErrorMsgException {
        try {
            JSONObject j = new JSONObject(JStr);
            String error_code = getString(j, "error_code");
            if (error_code.equals("0")) {
                JSONArray jBooks = j.getJSONArray("book");

                List<BookInfoFromAssert> listBooks = new ArrayList<BookInfoFromAssert>();
                for (int i = 0; i < jBooks.length(); i++) {
                    BookInfoFromAssert book = new BookInfoFromAssert();
                    // This is a cast rather than a getJSONObject call. A non-object element throws
                    // ClassCastException, which is unchecked and is not converted by the
                    // JSONException handler.
                    JSONObject jObj = (JSONObject) jBooks.get(i);
                    book.setAuthorId(getString(jObj, "authorId"));
                    book.setAuthorPenname(getString(jObj, "authorPenname"));
                    book.setBookId(getString(jObj, "bookId"));
                    book.setBookName(getString(jObj, "bookName"));
                    book.setBookchannel(getString(jObj, "bookchannel"));
                    book.setBookstatus(getString(jObj, "bookstatus"));
                    book.setCoverImageUrl(getString(jObj, "coverImageUrl"));
                    book.setFlowerCount(getString(jObj, "flowerCount"));
                    book.setIntroduction(getString(jObj, "introduction"));
                    book.setLastUpdateChapterDate(getString(jObj,
                            "lastUpdateChapterDate"));
                    book.setLastUpdateChapterId(getString(jObj,
                            "lastUpdateChapterId"));
                    book.setLastUpdateChapterName(getString(jObj,
                            "lastUpdateChapterName"));
                    book.setWordCount(getString(jObj, "wordCount"));
                    // The count is normalised through an int and back to text: "12" stays "12",
                    // while "" or "abc" becomes "0".
                    int chapterCount = 0;
                    try {
                        chapterCount = Integer.parseInt(getString(jObj,
                                "chapterCount"));
                    } catch (Exception e) {
                    }
                    book.setChapterCount(String.valueOf(chapterCount));
                    listBooks.add(book);
                }
                // On success the list is also handed to ReaderApp.getInstance() before being
                // returned.
                ReaderApp.getInstance().setBooksAssertList(listBooks);
                return listBooks;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }

        return null;
    }

    /**
     * Reads bookIntro from the top level of the response, not from a nested book object. Returns
     * an IntroductionBook with only its introduction set; error and JSON handling match
     * getJSONBookIntroduction.
     */
    public static IntroductionBook getJSONBookSimpleIntroduction(String JStr)
            throws ErrorMsgException {
        IntroductionBook book = new IntroductionBook();

        try {
            JSONObject j = new JSONObject(JStr);
            String error_code = getString(j, "error_code");
            LogUtil.d(JSONHandle.class,"getJSONBookSimpleIntroduction [error_code] = "+ error_code);
            if (!error_code.equals("0")) {
                String errorMsg = getString(j, "error_msg");
                LogUtil.d(JSONHandle.class, " errorMsg = " + errorMsg);
                throw new ErrorMsgException(errorMsg);
            }
            book.setIntroduction(getString(j, "bookIntro"));
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }

        return book;
    }

    /**
     * Returns an empty list, not an exception, when error_code is not "0". Each comment's userId
     * and nickName go into the last-reply fields of Comment.
     */
    public static List<Comment> getJSONComment(String JStr)
            throws JSONException, ErrorMsgException {
        List<Comment> commentList = new ArrayList<Comment>();
        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");

        if (error_code.equals("0")) {
            JSONArray jArr = j.getJSONArray("bookComtList");

            if (jArr != null) {
                for (int i = 0; i < jArr.length(); i++) {
                    JSONObject jObj = jArr.getJSONObject(i);
                    Comment comment = new Comment();
                    comment.setTitle(getString(jObj, "title"));
                    comment.setContent(getString(jObj, "content"));
                    comment.setLastReplyId(getString(jObj, "userId"));
                    comment.setLastReplyNickName(getString(jObj, "nickName"));
                    comment.setCreateDate(getString(jObj, "createDate"));

                    commentList.add(comment);
                }
            }
        }
        return commentList;
    }

    /****
     * @param JStr      <p><b>描述</b><br/>评论列表的数据<br/></p>
     * @return List<CommentNew>
     * @throws JSONException
     * @throws ErrorMsgException
     */
    public static List<CommentNew> getJSONNewComment(String JStr) throws JSONException, ErrorMsgException {
        // Skips deleted entries and counts them in the static delCount. When a page has 10 or more
        // deleted entries, GlobalConstants.loadmore is set to true; otherwise it is set to false.
        // For example, 10 skipped out of 20 sets it to true even though 10 remain. A non-"0"
        // status returns null. Required fields (status, result, list, is_delete, summary, id,
        // title, user_id, reply_count) throw JSONException when absent.
        List<CommentNew> commentList = new ArrayList<CommentNew>();
        CommentNew commentNew;
        JSONObject json = new JSONObject(JStr);
        //判断json结果是否成功
        String status = json.getString("status");
        //若json结果成功
        if (status.equals("0")) {
            // result is read as a string and then parsed again. This handles a result sent as an
            // embedded JSON string as well as one sent as an object, because getString turns an
            // object into its JSON text.
            String result = json.getString("result");
            JSONObject jsonResult = new JSONObject(result);
            JSONArray jsonArray = jsonResult.getJSONArray("list");
            JSONObject json2;
            delCount = 0;

            for (int i = 0; i < jsonArray.length(); i++) {
                // opt returns the raw element, so a non-object element throws ClassCastException
                // at this cast instead of JSONException.
                json2 = (JSONObject) jsonArray.opt(i);
                String is_delete = json2.getString("is_delete");
                if (is_delete.equals("1")) {
                    delCount++;
                    continue;
                } else {
                    commentNew = new CommentNew();
                    String summary = json2.getString("summary");
                    String commid = json2.getString("id");
                    String title = json2.getString("title");
                    String user_id = json2.getString("user_id");
                    String reply_count = json2.getString("reply_count");
                    // The summary passes through CommentUtil.commentContentFilter and then
                    // CommentUtil.doBrAll before it is stored. The second step works on the output
                    // of the first, so reordering them may change the stored text.
                    String commentContentFilter = CommentUtil.commentContentFilter(summary);
                    commentContentFilter = CommentUtil.doBrAll(commentContentFilter);
                    commentNew.setCommsummary(commentContentFilter);
                    commentNew.setCommid(commid);
                    commentNew.setCommtitle(title);
                    commentNew.setCommuserid(user_id);
                    // reply_count must be integer text. Anything else throws NumberFormatException
                    // out of this method and loses the whole page.
                    commentNew.setCommcount(Integer.parseInt(reply_count));

                    // The author reply is optional. The key may be absent or hold an empty string;
                    // in both cases the author content stays unset. When present, it is again a
                    // JSON string that is parsed here. A deleted reply (is_deleted "1") is stored
                    // as empty content rather than dropped, so the field is still set.
                    if(json2.has("last_author_reply_info")){
                        String last_author_reply_info = json2.getString("last_author_reply_info");
                        if(last_author_reply_info.equals("")){
                        }else {
                            JSONObject jsonObjectAuthorReply = new JSONObject(last_author_reply_info);
                            String last_author_reply_info_is_deleted = jsonObjectAuthorReply.getString("is_deleted");
                            String author_Reply_content = jsonObjectAuthorReply.getString("content");
                            if(last_author_reply_info_is_deleted.equals("1")){
                                author_Reply_content = "";
                            }
                            commentNew.setAuthcontent(author_Reply_content);
                        }
                    }
                    commentList.add(commentNew);
                }
            }
            // The threshold of 10 counts only the entries this call skipped. delCount was reset
            // above, so skipped entries from earlier pages do not add up.
            if (delCount >= 10) {
                GlobalConstants.loadmore = true;
                return commentList;
            } else {
                GlobalConstants.loadmore = false;
                return commentList;
            }
        }
        return null;
    }

    /****
     * @param JStr      <p><b>描述</b><br/>通过userId获取昵称的接口的json串<br/></p>
     * @param user_id 用户id
     * @return String
     * @throws JSONException
     * @throws ErrorMsgException
     */
    public static String getJsonUserIdToNickName(String JStr, String user_id) throws JSONException, ErrorMsgException {
        // Finds values by plain text search on the result string, not by JSON keys. The nickname
        // is the text after "nikeName=" up to the next comma, and the user id is the text after
        // "userId=" up to the next comma; they are joined as "nickname,userId". For example,
        // "nikeName=Ann,userId=7,x" gives "Ann,7". A result containing "error", or neither marker,
        // returns null. With only the userId marker present, string concatenation turns the null
        // nickname into the text "null", giving "null,7".
        JSONObject jso = new JSONObject(JStr);
        String result = jso.getString("result");
        String nickNameNew = null;
        if (result.contains("error")) {
        } else {
            if (result.contains("nikeName")) {
                String[] splits = result.split("nikeName=");
                String[] splitsPro = splits[1].split(",");
                String nickeNameold = splitsPro[0];
                try {
                    nickNameNew = nickeNameold;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (result.contains("userId")) {
                String[] splits = result.split("userId=");
                String[] splitsPro = splits[1].split(",");
                String useridold = splitsPro[0];
                try {
                    nickNameNew += "," + useridold;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return nickNameNew;
    }

    /****
     * @param JStr      <p><b>描述</b><br/>点赞(评论)json数据<br/></p>
     * @return int
     * @throws JSONException
     * @throws ErrorMsgException
     */
    public static int getJSONRecommendByBookRespose(String JStr) throws JSONException,
            ErrorMsgException {
        // Maps status to an int: "0" gives 0 and any other numeric text gives its value; for
        // example, "3" gives 3. A missing status reads as "", and Integer.valueOf then throws
        // NumberFormatException.
        String error_code;
        JSONObject j = new JSONObject(JStr);
        error_code = getString(j, "status");
        return error_code.equals("0") ? 0 : Integer.valueOf(error_code);
    }

    /****
     * @param JStr      <p><b>描述</b><br/>书评列表json串<br/></p>
     * @return List<CommentNews>
     * @throws JSONException
     * @throws ErrorMsgException
     */
    public static List<CommentNews> getJSONRecommendByBookRecomid(String JStr) throws JSONException,
            ErrorMsgException {
        // Returns an empty list, never null, when status is not "0". As in getJSONNewComment,
        // result is parsed from its string form. Deleted replies are skipped, and every kept reply
        // carries the same page_total from the page header.
        List<CommentNews> list = new ArrayList<CommentNews>();
        CommentNews commentNews;
        JSONObject json = new JSONObject(JStr);
        String errorCode = getString(json, "status");
        if (errorCode.equals("0")) {
            String result = json.getString("result");
            JSONObject jsonResult = new JSONObject(result);
            String page_total = jsonResult.getString("page_total");
            JSONArray jsonArray = jsonResult.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json2 = (JSONObject) jsonArray.opt(i);
                String content = json2.getString("content");
                String is_author = json2.getString("is_author");
                // The filter runs before the deleted check, so it is applied to every reply,
                // including the ones skipped below.
                String contentStr = CommentUtil.commentContentFilter(content);
                //评论详情用户id
                String reply_user_id = json2.getString("reply_user_id");
                //书评是否被删除
                String is_deleted = json2.getString("is_deleted");
                if (is_deleted.equals("1")) {
                    continue;
                } else {
                    commentNews = new CommentNews();
                    commentNews.setContent(contentStr);
                    commentNews.setUser_id(reply_user_id);
                    // page_total is parsed once per kept reply. A non-integer page_total therefore
                    // throws NumberFormatException only when at least one reply survives the
                    // deleted filter.
                    commentNews.setPage_total(Integer.parseInt(page_total));
                    commentNews.setIsAuthor(is_author);
                    list.add(commentNews);
                }
            }
            return list;
        }
        return list;
    }

    /****
     * @param JStr      <p><b>描述</b><br/>上传评论成功后,搜索的同一条数据<br/></p>
     * @return CommentNewById
     * @throws JSONException
     * @throws ErrorMsgException
     */
    public static CommentNewById getJSONRecommendByRecomid(String JStr) throws JSONException,
            ErrorMsgException {
        // Reads a single comment's content from result and stores the filtered text in a new
        // CommentNewById, which is also kept in the static comByid. Returns null when status is
        // not "0". A missing content field gives the filtered form of "".
        JSONObject json = new JSONObject(JStr);
        String errorCode = getString(json, "status");
        if (errorCode.equals("0")) {
            String result = json.getString("result");
            JSONObject jsonResult = new JSONObject(result);
            //评论内容
            String content = getString(jsonResult, "content");
            String contentStr = CommentUtil.commentContentFilter(content);
            //实例化
            comByid = new CommentNewById();
            comByid.setContent(contentStr);
            return comByid;
        }
        return null;
    }

    /**
     * Same mapping as the status-based method above, but on error_code: "0" gives 0 and "12" gives
     * 12. A missing or non-numeric code throws NumberFormatException.
     */
    public static int getJSONRespose(String JStr) throws JSONException,
            ErrorMsgException {
        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        return error_code.equals("0") ? 0 : Integer.valueOf(error_code);
    }

    /**
     * Builds the table of contents: volumes in order, each holding its chapters through
     * addChapter, with bookId copied onto both. Any error_code other than "0" returns an empty
     * list rather than throwing. Chapters copy their volume's id and name, so the volume fields
     * must be set before the chapter loop, as they are here.
     */
    public static List<Volume> getJSONDirectory(String bookId, String JStr)
            throws JSONException, ErrorMsgException {
        List<Volume> data = new ArrayList<Volume>();

        JSONObject jobject = new JSONObject(JStr);
        String error_code = getString(jobject, "error_code");
        if (error_code.equals("0")) {
            JSONArray volumeArray = jobject.getJSONArray("volumeList");
            if (volumeArray != null) {
                for (int i = 0; i < volumeArray.length(); i++) {
                    Volume volume = new Volume();
                    JSONObject v = volumeArray.getJSONObject(i);
                    volume.setId(getString(v, "id"));
                    volume.setName(getString(v, "name"));
                    volume.setBookId(bookId);
                    // The volume is added to the result before its chapters are attached. Because
                    // the list holds the same object, chapters added below still appear in the
                    // returned volume.
                    data.add(volume);

                    JSONArray chapterArray = v.getJSONArray("chapterList");
                    if (chapterArray != null) {
                        for (int m = 0; m < chapterArray.length(); m++) {
                            Chapter chapter = new Chapter();

                            JSONObject c = chapterArray.getJSONObject(m);
                            chapter.setId(getString(c, "id"));
                            chapter.setBookId(bookId);
                            chapter.setName(getString(c, "name"));
                            chapter.setChapterPrice(getString(c, "chapterPrice"));
                            chapter.setWordCount(getString(c, "wordCount"));
                            chapter.setIsFree(getString(c, "isFree"));
                            chapter.setVolumeId(volume.getId());
                            chapter.setVolumeName(volume.getName());
                            chapter.setIsVIP(getString(c, "isVip"));
                            chapter.setChapterSubStatu(getString(c, "isSub"));

                            // Failures parsing the update date are ignored, including a missing
                            // field read as "". The chapter then keeps whatever date Chapter
                            // starts with.
                            try {
                                chapter.setLastUpdateDate(Long.parseLong(getString(
                                        c, "lastUpdateDate")));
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
     * Returns the chapter ids listed in the comma-separated payChapterIds; for example, "11,12,13"
     * gives three ids. An empty or missing value gives an empty list. String.split drops trailing
     * empty pieces, so "11,12," still gives two ids.
     */
    public static List<String> getJSONPayChapterResult(String JStr)
            throws JSONException, ErrorMsgException {
        List<String> resultList = new ArrayList<String>();

        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        if (!error_code.equals("0")) {
            throw new ErrorMsgException(getString(j, "error_msg"));
        }

        String payChapterIds = getString(j, "payChapterIds");
        if (payChapterIds != null && !payChapterIds.equals("")) {
            String[] subString = payChapterIds.split(",");
            for (String str : subString) {
                resultList.add(str);
            }
        }
        return resultList;
    }

    /**
     * Returns true on error_code "0". For any other code, error_message is read with JSONObject's
     * own getString. A missing message therefore throws JSONException instead of producing an
     * empty error text.
     */
    public static boolean parseJSONBindMobile(String JStr) throws JSONException,
            ErrorMsgException {
        boolean result = false;
        JSONObject jobj = new JSONObject(JStr);

        LogUtil.d( JSONHandle.class, "BindMobile: " + JStr);
        String error_code = getString(jobj, "error_code");
        LogUtil.d(JSONHandle.class,"getJSONBookIntroduction [error_code] = " + error_code);
        if (!error_code.equals("0")) {
            throw new ErrorMsgException(jobj.getString("error_message"));
        }

        result = true;
        return result;
    }

    /**
     * Returns {goodsId, orderId} from the data object. Both keys are required, so a success
     * response missing either one throws JSONException rather than returning blanks.
     */
    public static String[] parseJSONGetOrderNo(String JStr)
            throws JSONException, ErrorMsgException {
        String[] result = new String[2];
        JSONObject jobj = new JSONObject(JStr);

        LogUtil.d(JSONHandle.class, "parseJSONGetOrderNo: " + JStr);
        String error_code = getString(jobj, "error_code");
        LogUtil.d(JSONHandle.class,
                "getJSONBookIntroduction [error_code] = " + error_code);
        if (!error_code.equals("0")) {
            throw new ErrorMsgException(jobj.getString("error_message"));
        }

        JSONObject data = jobj.getJSONObject("data");
        result[0] = data.getString("goodsId");
        result[1] = data.getString("orderId");
        return result;
    }

    /**
     * Each element of books becomes a two-item array {bookId, lastModifyTime}; both keys are
     * required. A fresh array is made for each element because the list stores references to the
     * arrays.
     */
    public static ArrayList<String[]> parseUpdateBooksResponseMsg(String JStr)
            throws JSONException, ErrorMsgException {
        ArrayList<String[]> result = new ArrayList<String[]>();
        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        if (!error_code.equals("0")) {
            throw new ErrorMsgException(j.getString("error_message"));
        }
        JSONArray booksArray = j.getJSONArray("books");
        JSONObject jobj = null;
        String[] bookInfo = null;
        for (int i = 0; i < booksArray.length(); i++) {
            bookInfo = new String[2];
            jobj = booksArray.getJSONObject(i);
            bookInfo[0] = jobj.getString("bookId");
            bookInfo[1] = jobj.getString("lastModifyTime");

            result.add(bookInfo);
        }
        return result;
    }

    /**
     * Each element of data is an object with one key and one value. The first name from names()
     * becomes index 0 and its value becomes index 1. For example, {"123":"456"} gives
     * {"123","456"}. Any further keys in an element are ignored.
     */
    public static ArrayList<String[]> parseSyncShelfResponseMsg(String JStr)
            throws JSONException, ErrorMsgException {
        ArrayList<String[]> result = new ArrayList<String[]>();
        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        if (!error_code.equals("0")) {
            throw new ErrorMsgException(j.getString("error_message"));
        }
        JSONArray booksArray = j.getJSONArray("data");
        JSONObject jobj = null;
        String[] bookInfo = null;
        for (int i = 0; i < booksArray.length(); i++) {
            bookInfo = new String[2];
            jobj = booksArray.getJSONObject(i);
            // names() returns null for an empty object, so each element must contain at least one
            // key.
            JSONArray nameArr = jobj.names();
            bookInfo[0] = nameArr.getString(0);
            bookInfo[1] = jobj.getString(bookInfo[0]);
            result.add(bookInfo);
        }
        return result;
    }

    /**
     * A non-"0" status throws a fixed message rather than the server's text. A present list yields
     * Site entries with id and name. JSON failures become the fixed data-format message.
     */
    public static List<Site> getJSONSite(String JStr) throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                throw new ErrorMsgException("无法获取数据");
            }
            JSONArray array = j.getJSONArray("list");
            if (array != null) {
                List<Site> list = new ArrayList<Site>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    Site s = new Site();
                    s.setId(getString(obj, "id"));
                    s.setName(getString(obj, "name"));
                    list.add(s);
                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return null;
    }

    /**
     * On a non-"0" status the error text comes from result.err_mes. A failed response without a
     * result object therefore throws JSONException, which becomes the fixed data-format message.
     * On success, channels are read from result.channel.
     */
    public static List<Channel> getJSONChannel(String JStr)
            throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                JSONObject result = j.getJSONObject("result");
                throw new ErrorMsgException(getString(result, "err_mes"));
            }
            JSONArray array = j.getJSONObject("result").getJSONArray("channel");
            if (array != null) {
                List<Channel> list = new ArrayList<Channel>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    Channel c = new Channel();
                    c.setId(getString(obj, "id"));
                    c.setName(getString(obj, "name"));
                    list.add(c);
                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return null;
    }

    /**
     * Same shape as the channel parser above, but reads result.category into Category entries.
     */
    public static List<Category> getJSONCategory(String JStr)
            throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                JSONObject result = j.getJSONObject("result");
                throw new ErrorMsgException(getString(result, "err_mes"));
            }
            JSONArray array = j.getJSONObject("result").getJSONArray("category");
            if (array != null) {
                List<Category> list = new ArrayList<Category>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    Category c = new Category();
                    c.setId(getString(obj, "id"));
                    c.setName(getString(obj, "name"));
                    list.add(c);
                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return null;
    }

    /**
     * Returns true when status is "0"; otherwise it throws with result.err_mes. The only outcomes
     * are true or an exception, never false.
     */
    public static boolean getJSONNewBook(String JStr) throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                JSONObject result = j.getJSONObject("result");
                throw new ErrorMsgException(getString(result, "err_mes"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return true;
    }

    /**
     * Success means status "0" at the top level. Anything else, including a missing status, throws
     * with the top-level msg text, which may be empty.
     */
    public static boolean getJSONNewBookFromWap(String JStr) throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (status != null) {
                if (status.equals("0")) {
                    return true;
                }
            }
            String msg = getString(j, "msg");
            throw new ErrorMsgException(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
    }

    /**
     * Same success rule as getJSONNewBook: true on status "0", otherwise an exception carrying
     * result.err_mes.
     */
    public static boolean getJSONDelVolume(String JStr)
            throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                JSONObject result = j.getJSONObject("result");
                throw new ErrorMsgException(getString(result, "err_mes"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return true;
    }

    /**
     * The failure text comes from the top-level msg rather than result.err_mes. Success returns
     * true.
     */
    public static boolean getJSONDelVolumeFromWap(String JStr) throws
            ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                String msg = getString(j, "msg");
                throw new ErrorMsgException(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return true;
    }


    /**
     * Generic check for write operations: true on status "0", otherwise ErrorMsgException with
     * result.err_mes. A missing result on failure ends as the data-format message.
     */
    public static boolean getWriteCommonResponseMsg(String JStr)
            throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                JSONObject result = j.getJSONObject("result");
                throw new ErrorMsgException(getString(result, "err_mes"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return true;
    }
    /**
     * Generic write check for responses that put the failure text in the top-level msg.
     */
    public static boolean getWriteCommonResponseMsgFromWap(String JStr)
            throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                String msg = getString(j,"msg");
                throw new ErrorMsgException(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return true;
    }

    /**
     * Reads the works from result.list, each with id, auth and name. An error status throws with
     * result.err_mes.
     */
    public static List<AuthorBook> getJSONAuthorWorks(String JStr)
            throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                JSONObject result = j.getJSONObject("result");
                throw new ErrorMsgException(getString(result, "err_mes"));
            }
            JSONArray array = j.getJSONObject("result").getJSONArray("list");
            if (array != null) {
                List<AuthorBook> list = new ArrayList<AuthorBook>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject OBJ = array.getJSONObject(i);
                    AuthorBook w = new AuthorBook();
                    w.setId(getString(OBJ, "id"));
                    w.setAuth(getString(OBJ, "auth"));
                    w.setWorkName(getString(OBJ, "name"));
                    list.add(w);
                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return null;
    }
    /**
     * Here list sits at the top level and the keys differ: "n" fills auth and "bookName" fills the
     * work name. Any error status throws a fixed message.
     */
    public static List<AuthorBook> getJSONAuthorWorksFromWap(String JStr)
            throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                throw new ErrorMsgException("作品列表获取错误");
            }
            JSONArray array = j.getJSONArray("list");
            if (array != null) {
                List<AuthorBook> list = new ArrayList<AuthorBook>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject OBJ = array.getJSONObject(i);
                    AuthorBook w = new AuthorBook();
                    w.setId(getString(OBJ, "id"));
                    w.setAuth(getString(OBJ, "n"));
                    w.setWorkName(getString(OBJ, "bookName"));
                    list.add(w);
                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return null;
    }

    /**
     * Error statuses do not produce a server message here. On a non-"0" status the method only
     * reads result. The outcome is null when result exists, and the fixed data-format exception
     * when it does not.
     */
    public static List<AuthorBook> getJSONAuthorWorksNoError(String JStr)
            throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (status.equals("0")) {
                JSONArray array = j.getJSONObject("result").getJSONArray("list");
                if (array != null) {
                    List<AuthorBook> list = new ArrayList<AuthorBook>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject OBJ = array.getJSONObject(i);
                        AuthorBook w = new AuthorBook();
                        w.setId(getString(OBJ, "id"));
                        w.setAuth(getString(OBJ, "auth"));
                        w.setWorkName(getString(OBJ, "name"));
                        list.add(w);
                    }
                    return list;
                }
            } else {
                j.getJSONObject("result");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return null;
    }

    /**
     * Returns one flat raw list that mixes types: each Volume is followed directly by its Chapter
     * objects, e.g. V1, C1a, C1b, V2, C2a. Callers tell the rows apart with instanceof and group
     * each chapter under the nearest preceding volume. volumeList is read from the top level,
     * while error text comes from result.
     */
    public static List getJSONWorkDirectory(String JStr)
            throws ErrorMsgException {
        JSONObject Json;
        try {
            Json = new JSONObject(JStr);
            String status = getString(Json, "status");
            if (!status.equals("0")) {
                JSONObject result = Json.getJSONObject("result");
                throw new ErrorMsgException(getString(result, "err_mes"));
            }
            JSONArray volumeList = Json.getJSONArray("volumeList");
            if (volumeList != null) {
                List list = new ArrayList();
                for (int i = 0; i < volumeList.length(); i++) {
                    JSONObject VolumeObj = volumeList.getJSONObject(i);
                    Volume v = new Volume();
                    v.setId(getString(VolumeObj, "id"));
                    v.setName(getString(VolumeObj, "name"));
                    list.add(v);
                    JSONArray chapterList = VolumeObj.getJSONArray("chapterList");
                    if (chapterList != null) {
                        for (int j = 0; j < chapterList.length(); j++) {
                            JSONObject ChapterObj = chapterList.getJSONObject(j);
                            Chapter c = new Chapter();
                            c.setId(getString(ChapterObj, "id"));
                            c.setName(getString(ChapterObj, "name"));
                            c.setWordCount(getString(ChapterObj, "wordCount"));
                            c.setChapterPrice(getString(ChapterObj, "chapterPrice"));
                            // isvip is a text flag. Only "true", in any letter case, marks the
                            // chapter as VIP; "1" or "" does not.
                            c.setIsVIP(getString(ChapterObj, "isvip").equalsIgnoreCase("true"));
                            c.setVolumeId(v.getId());
                            c.setVolumeName(v.getName());
                            list.add(c);
                        }
                    }

                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return null;
    }

    /**
     * Returns chapters only, from the top-level list, each taking volume_id as its volume id. The
     * isVIP key is compared with "true" ignoring case.
     */
    public static List getJSONWorkDirectoryChapter(String JStr)throws ErrorMsgException {
        JSONObject Json;
        try{
            Json = new JSONObject(JStr);
            String status = getString(Json, "status");
            if (!status.equals("0")) {
                JSONObject result = Json.getJSONObject("result");
                throw new ErrorMsgException(getString(result, "err_mes"));
            }
            JSONArray  chapterList = Json.getJSONArray("list");
            if (chapterList != null) {
                List list = new ArrayList();
                for (int i = 0; i < chapterList.length(); i++) {
                    JSONObject chapterObj = chapterList.getJSONObject(i);
                    Chapter c = new Chapter();
                    c.setId(getString(chapterObj, "id"));
                    c.setName(getString(chapterObj, "name"));
                    c.setWordCount(getString(chapterObj, "wordCount"));
                    c.setIsVIP(getString(chapterObj, "isVIP").equalsIgnoreCase("true"));
                    c.setVolumeId(getString(chapterObj, "volume_id"));
                    c.setVolumeName(c.getName());
                    list.add(c);
                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return null;
    }

    /**
     * Returns volumes only, each with its own book_id. Any status other than "0", including a
     * missing one, throws a fixed message. An empty list array gives an empty result.
     */
    public static List getJSONWorkDirectoryFromWap(String JStr)
            throws ErrorMsgException {
        JSONObject Json;
        try {
            Json = new JSONObject(JStr);
            String status = getString(Json, "status");
            if (!status.equals("0") || "".equals(status) || status == null) {
                throw new ErrorMsgException("获取数据失败");
            }
            JSONArray jsonArray = Json.getJSONArray("list");
            List list = new ArrayList();
            // The null test is part of the loop condition, so a null array skips the loop while
            // the empty list is still returned.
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
     * Copies work statistics from result. The six short counters use the two-argument getInt, so
     * an absent counter reads as 2 rather than 0.
     */
    public static WriteBook getJSONDetailWork(String JStr)
            throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                JSONObject result = j.getJSONObject("result");
                throw new ErrorMsgException(getString(result, "err_mes"));
            }
            JSONObject result = j.getJSONObject("result");
            WriteBook wb = new WriteBook();
            wb.setStatus(getString(result, "status"));
            wb.setAudit(getString(result, "audit"));
            wb.setAuditCode(getString(result, "audit_code"));
            wb.setBookName(getString(result, "book_name"));
            wb.setUpdateTime(getString(result, "update_time"));
            wb.setWordCount(getString(result, "word_count"));
            wb.setDj(getInt(result, "dj"));
            wb.setDy(getInt(result, "dy"));
            wb.setGb(getInt(result, "gb"));
            wb.setGz(getInt(result, "gz"));
            wb.setSc(getInt(result, "sc"));
            wb.setXh(getInt(result, "xh"));
            return wb;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
    }

    /**
     * Maps these statistics onto the same WriteBook slots: click to dj, vip to gb, stamp to gz,
     * collect to sc and flower to xh. dy is fixed at 0 and the audit fields are empty. Success is
     * judged by error_code here, not status, and any failure throws one fixed message. Absent
     * counters read as 2 through getInt.
     */
    public static WriteBook getJSONDetailWorkFromWap(String JStr)
            throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String error_code = getString(j, "error_code");
            if (!error_code.equals("0")) {
                throw new ErrorMsgException("获取详细数据失败,如果是新书,需要等待编辑审核通过。");
            }
            WriteBook wb = new WriteBook();
            wb.setStatus(getString(j, "status"));
            wb.setAudit("");
            wb.setAuditCode("");
            wb.setBookName(getString(j, "book_name"));
            wb.setUpdateTime(getString(j, "update_time"));
            wb.setWordCount(getString(j, "word_count"));
            wb.setDj(getInt(j, "click"));
            wb.setDy(0);
            wb.setGb(getInt(j, "vip"));
            wb.setGz(getInt(j, "stamp"));
            wb.setSc(getInt(j, "collect"));
            wb.setXh(getInt(j, "flower"));
            return wb;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
    }


    /**
     * Reads volumes from result.list, each with id and name. An error status throws with
     * result.err_mes.
     */
    public static List<Volume> getJSONVolume(String JStr)
            throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                JSONObject result = j.getJSONObject("result");
                throw new ErrorMsgException(getString(result, "err_mes"));
            }
            JSONArray array = j.getJSONObject("result").getJSONArray("list");
            if (array != null) {
                List<Volume> list = new ArrayList<Volume>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject OBJ = array.getJSONObject(i);
                    Volume v = new Volume();
                    v.setId(getString(OBJ, "id"));
                    v.setName(getString(OBJ, "name"));
                    list.add(v);
                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return null;
    }

    /**
     * Reads volumes from the top-level list. Error text comes from the top-level msg.
     */
    public static List<Volume> getJSONVolumeFromWap(String JStr)
            throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                throw new ErrorMsgException(getString(j, "msg"));
            }
            JSONArray array = j.getJSONArray("list");
            if (array != null) {
                List<Volume> list = new ArrayList<Volume>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject OBJ = array.getJSONObject(i);
                    Volume v = new Volume();
                    v.setId(getString(OBJ, "id"));
                    v.setName(getString(OBJ, "name"));
                    list.add(v);
                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return null;
    }

    /**
     * Returns bookChapter.chapterContent. A success response without bookChapter throws
     * JSONException, which becomes the fixed data-format message. A missing chapterContent returns
     * "".
     */
    public static String getJSONChapter(String JStr) throws ErrorMsgException {
        JSONObject j;
        String s = "";
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                JSONObject result = j.getJSONObject("result");
                throw new ErrorMsgException(getString(result, "err_mes"));
            }
            JSONObject result = j.getJSONObject("bookChapter");
            s = getString(result, "chapterContent");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return s;
    }

    /**
     * True on status "0"; otherwise an exception carrying result.err_mes.
     */
    public static boolean getJSONUpdateBook(String JStr)
            throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                JSONObject result = j.getJSONObject("result");
                throw new ErrorMsgException(getString(result, "err_mes"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return true;
    }

    /**
     * Returns null when error_code is missing or empty. Otherwise the map always holds error_code.
     * "0" adds tokenId from data, "1" throws with error_message, and any other code returns the
     * map with error_code alone so the caller can branch on it.
     */
    public static HashMap<String, String> getJSONQQLogin(String JStr)
            throws ErrorMsgException {
        JSONObject j;
        HashMap<String, String> map = null;
        try {
            j = new JSONObject(JStr);
            String error_code = getString(j, "error_code");

            // An empty error_code means the field was missing or null. In that case no map is
            // created and null is returned.
            if (!error_code.equals("")) {
                map = new HashMap<String, String>();
                map.put("error_code", error_code);
                if (error_code.equals("0")) {
                    JSONObject data = j.getJSONObject("data");
                    map.put("tokenId", getString(data, "tokenId"));
                }
                if (error_code.equals("1")) {
                    throw new ErrorMsgException(getString(j, "error_message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return map;
    }

    /**
     * Binding succeeds only on error_code "0" and returns data.tokenId, which is empty if absent.
     * Any other code throws with error_message.
     */
    public static String getJSONQQBind(String JStr) throws ErrorMsgException {
        JSONObject j;
        String tokenId = "";
        try {
            j = new JSONObject(JStr);
            String error_code = getString(j, "error_code");
            if (!error_code.equals("0")) {
                throw new ErrorMsgException(getString(j, "error_message"));
            } else {
                JSONObject data = j.getJSONObject("data");
                tokenId = getString(data, "tokenId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return tokenId;
    }

    /**
     * Same contract as the earlier login parser: null for a missing code, a map holding
     * error_code, tokenId added on "0", and an exception on "1".
     */
    public static HashMap<String, String> getJSONSinaLogin(String JStr)
            throws ErrorMsgException {
        JSONObject j;
        HashMap<String, String> map = null;
        try {
            j = new JSONObject(JStr);
            String error_code = getString(j, "error_code");

            if (!error_code.equals("")) {
                map = new HashMap<String, String>();
                map.put("error_code", error_code);
                if (error_code.equals("0")) {
                    JSONObject data = j.getJSONObject("data");
                    map.put("tokenId", getString(data, "tokenId"));
                }
                if (error_code.equals("1")) {
                    throw new ErrorMsgException(getString(j, "error_message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return map;
    }

    /**
     * Parses the response only to detect malformed JSON, which becomes the fixed data-format
     * exception. A well-formed response always yields the empty string.
     */
    public static String getJSONSinaBind(String JStr) throws ErrorMsgException {
        JSONObject j;
        String error_code = "";
        try {
            j = new JSONObject(JStr);
            error_code = getString(j, "error_code");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return "";
    }

    /**
     * Reads screen_name from a response that has no status field. A missing name gives "".
     */
    public static String getJSONSinaUserInfo(String JStr) throws ErrorMsgException {
        JSONObject j;
        String screen_name = "";
        try {
            j = new JSONObject(JStr);
            screen_name = getString(j, "screen_name");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return screen_name;
    }


    /**
     * Each entry of result.list keeps price and presented as text. An error status throws with
     * result.err_mes.
     */
    public static List<Alipay> getJSONAlipayType(String JStr) throws ErrorMsgException {
        JSONObject j;

        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");

            if (!status.equals("0")) {
                JSONObject result = j.getJSONObject("result");
                throw new ErrorMsgException(getString(result, "err_mes"));
            }
            JSONArray array = j.getJSONObject("result").getJSONArray("list");
            if (array != null) {
                List<Alipay> list = new ArrayList<Alipay>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject OBJ = array.getJSONObject(i);
                    Alipay v = new Alipay();
                    v.setPrice(getString(OBJ, "price"));
                    v.setPresented(getString(OBJ, "presented"));
                    list.add(v);
                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return null;
    }

    /**
     * On status "0", returns a two-entry map with out_trade_no and user_id read from the top
     * level. Other statuses throw with error_message.
     */
    public static HashMap<String, String> getJSONCreateOrder(String JStr) throws ErrorMsgException {
        JSONObject j;
        HashMap<String, String> map;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");

            if (!status.equals("0")) {
                throw new ErrorMsgException(getString(j, "error_message"));
            }

            // An initial capacity of 2 fits the two entries added below.
            map = new HashMap<String, String>(2);
            map.put("out_trade_no", getString(j, "out_trade_no"));
            map.put("user_id", getString(j, "user_id"));

            return map;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
    }


    /**
     * Builds options from list, each with price and kb. The top-level desc is URL-decoded once and
     * attached only to the first option, so later options carry no description; for example, desc
     * "a%20b" gives "a b" on item 0. An empty list gives an empty result.
     */
    public static List<SmsChinaMobileKinds> getJSONSmsChinaMobileKinds(String JStr) throws ErrorMsgException {
        JSONObject j;
        List<SmsChinaMobileKinds> kindList;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                throw new ErrorMsgException(getString(j, "error_message"));
            }
            kindList = new ArrayList<SmsChinaMobileKinds>();
            SmsChinaMobileKinds kind;
            JSONArray objarr = j.getJSONArray("list");
            JSONObject jobj;
            String strDesc = getString(j, "desc");
            String dDesc;
            for (int i = 0; i < objarr.length(); i++) {
                jobj = objarr.getJSONObject(i);
                kind = new SmsChinaMobileKinds();
                kind.setPrice(getString(jobj, "price"));
                kind.setKb(getString(jobj, "kb"));
                if (i == 0) {
                    // URLDecoder.decode(String) uses the platform default charset and turns "+"
                    // into a space. A malformed percent escape throws IllegalArgumentException,
                    // which is not converted into ErrorMsgException.
                    dDesc = URLDecoder.decode(strDesc);
                    kind.setDescription(dDesc);
                }
                kindList.add(kind);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return kindList;
    }


    /**
     * Same rules as the option parser above, for the second option type: price and kb per item,
     * and the decoded desc placed on the first item only.
     */
    public static List<SmsUnicomKinds> getJSONSmsUnicomKinds(String JStr) throws ErrorMsgException {
        JSONObject j;
        List<SmsUnicomKinds> kindList;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                throw new ErrorMsgException(getString(j, "error_message"));
            }
            kindList = new ArrayList<SmsUnicomKinds>();
            SmsUnicomKinds kind;
            JSONArray objarr = j.getJSONArray("list");
            JSONObject jobj;
            String strDesc = getString(j, "desc");
            String dDesc;
            for (int i = 0; i < objarr.length(); i++) {
                jobj = objarr.getJSONObject(i);
                kind = new SmsUnicomKinds();
                kind.setPrice(getString(jobj, "price"));
                kind.setKb(getString(jobj, "kb"));
                if (i == 0) {
                    dDesc = URLDecoder.decode(strDesc);
                    kind.setDescription(dDesc);
                }
                kindList.add(kind);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return kindList;
    }

    /**
     * Returns the presented_kb text on status "0". It is empty when the field is absent. Other
     * statuses throw with error_message.
     */
    public static String getJSONPresented(String JStr) throws ErrorMsgException {
        JSONObject j;
        String presented_kb;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                throw new ErrorMsgException(getString(j, "error_message"));
            }
            presented_kb = getString(j, "presented_kb");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return presented_kb;
    }


    /**
     * Reads result.list into Bookbase entries using snake_case keys. A missing result throws
     * JSONException from getJSONObject, which is reported as the fixed data-format message. An
     * error status throws with error_message.
     */
    public static List<Bookbase> getRecommendBooks(String JStr) throws ErrorMsgException {
        JSONObject j;
        List<Bookbase> books;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                throw new ErrorMsgException(getString(j, "error_message"));
            }
            JSONObject jdata = j.getJSONObject("result");
            if (jdata == null) {
                throw new ErrorMsgException("数据格式错误");
            }
            books = new ArrayList<Bookbase>();
            JSONArray objarr = jdata.getJSONArray("list");
            if (objarr != null) {
                JSONObject jobj;
                for (int i = 0; i < objarr.length(); i++) {
                    jobj = objarr.getJSONObject(i);
                    if (jobj == null)
                        continue;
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
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return books;
    }

    /**
     * Immutable pair of a book id and its count, produced by getNewChapters. The fields are
     * package-private, so only code in this package reads them.
     */
    public static class GetChapterCountResponeMsg {
        final String bookId;
        final int count;

        public GetChapterCountResponeMsg(String bookId, int count) {
            this.bookId = bookId;
            this.count = count;
        }
    }

    /**
     * Each data entry yields one pair. A count that is missing or not an integer becomes 0; for
     * example, "5" gives 5 and "" gives 0. Error text comes from error_msg.
     */
    public static List<GetChapterCountResponeMsg> getNewChapters(String JStr) throws ErrorMsgException {
        JSONObject jobj;
        try {
            jobj = new JSONObject(JStr);
            String err_code = getString(jobj, "error_code");
            if (!err_code.equals("0")) {
                throw new ErrorMsgException(getString(jobj, "error_msg"));
            }
            JSONArray dataArray = jobj.getJSONArray("data");
            List<GetChapterCountResponeMsg> ret = new ArrayList<GetChapterCountResponeMsg>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject o = dataArray.getJSONObject(i);
                String bookId = getString(o, "bookId");
                String string = getString(o, "count");
                int count = 0;
                try {
                    count = Integer.parseInt(string);
                } catch (Exception e) {
                }
                GetChapterCountResponeMsg msg = new GetChapterCountResponeMsg(
                        bookId, count);
                ret.add(msg);
            }
            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
    }


    /**
     * Here result is itself an array of monthly plans, and every field is kept as text. An error
     * status throws with error_message.
     */
    public static List<KBMonth> getJSONKBMouthType(String JStr) throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");

            if (!status.equals("0")) {
                throw new ErrorMsgException(getString(j, "error_message"));
            }
            JSONArray array = j.getJSONArray("result");
            if (array != null) {
                List<KBMonth> list = new ArrayList<KBMonth>();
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
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return null;
    }

    /**
     * Returns true on status "0". Otherwise the error text is result.error_message, not
     * result.err_mes as in the write parsers.
     */
    public static boolean getJSONPayMonth(String JStr)
            throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if (!status.equals("0")) {
                JSONObject result = j.getJSONObject("result");
                throw new ErrorMsgException(getString(result, "error_message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return true;
    }


    /**
     * Monthly plans come from data.result, and each of the seven fields is copied as text.
     */
    public static List<AlipayMonth> getJSONAlipayMonthType(String JStr) throws ErrorMsgException {
        JSONObject j;

        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");

            if (!status.equals("0")) {
                throw new ErrorMsgException(getString(j, "error_message"));
            }
            JSONArray array = j.getJSONObject("data").getJSONArray("result");
            if (array != null) {
                List<AlipayMonth> list = new ArrayList<AlipayMonth>();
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
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return null;
    }

    /**
     * Returns the same two-entry map as the order parser above: out_trade_no and user_id from the
     * top level.
     */
    public static HashMap<String, String> getJSONAlipayMonthOrder(String JStr) throws ErrorMsgException {
        JSONObject j;
        HashMap<String, String> map;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");

            if (!status.equals("0")) {
                throw new ErrorMsgException(getString(j, "error_message"));
            }

            map = new HashMap<String, String>(2);
            map.put("out_trade_no", getString(j, "out_trade_no"));
            map.put("user_id", getString(j, "user_id"));

            return map;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
    }

    /**
     * Appends the parsed books to receiveList and returns true on error_code "0". Code "1002"
     * throws AuthorShelfNotOpenException, and any other code throws ErrorMsgException with
     * error_msg. Books are gathered in a local list and appended in one step, so a JSONException
     * partway through leaves receiveList unchanged. receiveList must be non-null and mutable.
     */
    public static boolean getJSONAuthorWorks(String JStr, List<Bookbase> receiveList)
            throws JSONException, ErrorMsgException, AuthorShelfNotOpenException {
        List<Bookbase> topBooks = new ArrayList<Bookbase>();

        LogUtil.d(JSONHandle.class, "Bookbase JStr = " + JStr);
        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        if (error_code.equals("0")) {
            JSONArray jArr = j.getJSONArray("list");
            if (jArr != null) {
                for (int i = 0; i < jArr.length(); i++) {
                    JSONObject jObj = jArr.getJSONObject(i);
                    Bookbase topBook = new Bookbase();
                    topBook.setBookId(getString(jObj, "id"));
                    topBook.setBookName(getString(jObj, "book_name"));
                    topBook.setAuthorId(getString(jObj, "author_id"));
                    topBook.setAuthorPenName(getString(jObj, "author"));
                    topBook.setCoverImageUrl(getString(jObj, "cover_image_url"));
                    topBook.setCategoryName(getString(jObj, "cname"));
                    topBook.setBookDesp(getString(jObj, "introduction"));
                    topBook.setClickCount(getString(jObj, "clickCount"));
                    topBook.setLastUpdateDate(getString(jObj, "update_time"));
                    topBook.setStatus(getString(jObj, "book_status"));
                    String isVip = getString(jObj, "is_vip");
                    // An is_vip of "1" becomes the text "true"; any other value, including an
                    // absent one, becomes "false".
                    topBook.setIsVipBook(isVip != null && isVip.equals("1") ? "true" : "false");
                    topBooks.add(topBook);
                }
            }
            // Appending keeps the caller's existing items, so repeated calls for later pages build
            // one growing list.
            receiveList.addAll(topBooks);
            return true;
        } else if(error_code.equals("1002")){
        	throw new AuthorShelfNotOpenException();
        } else {
            String errorMsg = getString(j, "error_msg");
            throw new ErrorMsgException(errorMsg);
        }
    }
    
    /**
     * Same parsing and error rules as the boolean overload above. It also returns the newly parsed
     * books on their own, while receiveList gets them appended after its existing items.
     */
    public static List<Bookbase> getJSONAuthorWorksList(String JStr, List<Bookbase> receiveList)
            throws JSONException, ErrorMsgException, AuthorShelfNotOpenException {
        List<Bookbase> topBooks = new ArrayList<Bookbase>();

        LogUtil.d(JSONHandle.class, "Bookbase JStr = " + JStr);
        JSONObject j = new JSONObject(JStr);
        String error_code = getString(j, "error_code");
        if (error_code.equals("0")) {
            JSONArray jArr = j.getJSONArray("list");
            if (jArr != null) {
                for (int i = 0; i < jArr.length(); i++) {
                    JSONObject jObj = jArr.getJSONObject(i);
                    Bookbase topBook = new Bookbase();
                    topBook.setBookId(getString(jObj, "id"));
                    topBook.setBookName(getString(jObj, "book_name"));
                    topBook.setAuthorId(getString(jObj, "author_id"));
                    topBook.setAuthorPenName(getString(jObj, "author"));
                    topBook.setCoverImageUrl(getString(jObj, "cover_image_url"));
                    topBook.setCategoryName(getString(jObj, "cname"));
                    topBook.setBookDesp(getString(jObj, "introduction"));
                    topBook.setClickCount(getString(jObj, "clickCount"));
                    topBook.setLastUpdateDate(getString(jObj, "update_time"));
                    topBook.setStatus(getString(jObj, "book_status"));
                    String isVip = getString(jObj, "is_vip");
                    topBook.setIsVipBook(isVip != null && isVip.equals("1") ? "true" : "false");
                    topBooks.add(topBook);
                }
            }
            receiveList.addAll(topBooks);
            return topBooks;
        } else if(error_code.equals("1002")){
        	throw new AuthorShelfNotOpenException();
        } else {
            String errorMsg = getString(j, "error_msg");
            throw new ErrorMsgException(errorMsg);
        }
    }
    
    /**
     * Does not throw for bad input despite its signature. Malformed JSON is printed and swallowed;
     * both that case and a non-"0" error_code return null. Counts use getInt with 0 as the
     * fallback.
     */
    public static Author getJSONAuthor(String JStr) throws ErrorMsgException {
        Author author = null;
        try {
            JSONObject j = new JSONObject(JStr);
            String status = getString(j, "error_code");
            if (status != null && status.equals("0")) {
                JSONObject jobj = j.getJSONObject("result");
                if (jobj != null) {
                    author = new Author();
                    author.setHeadCoverUrl(getString(jobj, "headImgUrl"));
                    author.setUserId(getString(jobj, "userId"));
                    // The monthly flag is true only when isSubMonth is "1".
                    author.setMonthly(getString(jobj, "isSubMonth") == null || !getString(jobj, "isSubMonth").equals("1") ? false : true);
                    author.setVipLevel(getInt(jobj, "vipLevel",0));
                    author.setWorksCount(getInt(jobj, "workscount",0));
                    author.setRecommendWorksCount(getInt(jobj,"recommendworkscount",0));
                    author.setFavWorksCount(getInt(jobj,"collectworkscount",0));
                    author.setNickName(getString(jobj,"nikeName"));
                    author.setPenName(getString(jobj,"penName"));
                    // The shelf counts as open only when avoirdupois is exactly "0". A missing
                    // value reads as "" and counts as closed.
                    author.setShelfOpen(getString(jobj,"avoirdupois").equals("0"));
                    author.setUserLevelImgUrl(getString(jobj, "userLevelImgUrl"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return author;
    }

    /**
     * Catches every exception, so any parse failure yields false. Returns true only for status
     * "0".
     */
    public static boolean getSendLogResult(String JStr) {

        try {
            JSONObject j = new JSONObject(JStr);
            String status = getString(j, "status");
            return status != null && status.equals("0");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Returns a map with "total" as text and, when type_list is present, "type" holding the PkType
     * list. Callers must cast the values they read.
     */
    public static HashMap<String, Object> getJSONPKType(String JStr) throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String error_code = getString(j, "error_code");
            if (!error_code.equals("0")) {
                throw new ErrorMsgException(getString(j, "error_msg"));
            }
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("total", getString(j, "total"));
            JSONArray array = j.getJSONArray("type_list");
            if (array != null) {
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
     * Same map layout as the PK parser above, with VipType items under "type".
     */
    public static HashMap<String, Object> getJSONVipType(String JStr) throws ErrorMsgException {

        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String error_code = getString(j, "error_code");
            if (!error_code.equals("0")) {
                throw new ErrorMsgException(getString(j, "error_msg"));
            }
            HashMap<String, Object> map = new HashMap<String, Object>();
            JSONArray array = j.getJSONArray("type_list");
            map.put("total", getString(j, "total"));
            if (array != null) {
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
     * Returns the total after a vote, as text. Error codes throw with error_msg.
     */
    public static String getJSONVipVote(String JStr) throws ErrorMsgException {
        JSONObject j;
        String total;
        try {
            j = new JSONObject(JStr);
            String error_code = getString(j, "error_code");
            if (!error_code.equals("0")) {
                throw new ErrorMsgException(getString(j, "error_msg"));
            }
            total = getString(j, "total");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return total;
    }


    /**
     * On failure, the required error_msg is read with JSONObject's own getString, so its absence
     * throws JSONException and ends as the data-format message. One exact English server message
     * is replaced with a fixed localized text; other messages pass through unchanged. Success
     * returns count and total as text.
     */
    public static HashMap<String,String> getJSONPkVote(String JStr) throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String error_code = getString(j, "error_code");
            if (!error_code.equals("0")) {
                String msg_key = j.getString("error_msg");
                if ("not so many auto tickets".equals(msg_key)) {
                    throw new ErrorMsgException("投票失败，没有足够的凹凸票");
                }
                throw new ErrorMsgException(getString(j, "error_msg"));
            }
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("count", getString(j, "count"));
            map.put("total", getString(j, "total"));
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
    }




    /**
     * Returns desc on status "0". Failures follow the same error_msg handling as the vote parser
     * above, including the one replaced English message.
     */
    public static String getJSONNoficationInfo(String JStr) throws ErrorMsgException {
        JSONObject j;
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if(status.equals("0")){
                String desc = getString(j, "desc");
                return desc;
            }else{
                String msg_key = j.getString("error_msg");
                if ("not so many auto tickets".equals(msg_key)) {
                    throw new ErrorMsgException("投票失败，没有足够的凹凸票");
                }
                throw new ErrorMsgException(getString(j, "error_msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
    }

    /**
     * @param JStr      <p><b>描述:</b><br/>第一次进入精选画面接口<br/></p>
     * @return ArrayList<BannerBook> // 精选BANNER 一点精品
     *
     */
    public static ArrayList<BannerBook> getClientBoutiqueList(String JStr){
        // Never throws. A JSON error is printed and the list built so far is returned, so a
        // failure at the third element still returns the first two banners. A missing content
        // array also lands in the catch and gives an empty list.
        ArrayList<BannerBook> list = new ArrayList<BannerBook>();

        try {
            JSONObject j = new JSONObject(JStr);
            JSONArray array = j.getJSONArray("content");
            if (array != null) {
                BannerBook book;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject OBJ = array.getJSONObject(i);
                    book = new BannerBook(
                            getString(OBJ, "bookName"),
                            getString(OBJ, "bookId"),
                            getString(OBJ, "picUrl")
                    );
                    list.add(book);

                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return list;
        }
        return list;
    }

    /**
     * @param JStr      <p><b>描述:</b><br/>第一次进入精选画面接口<br/></p>
     * @return ArrayList<ZoneBook>  //一本书
     *
     */
    public static ArrayList<ZoneBook> getClientBookCityList(String JStr){
        // Same partial-result behaviour as the banner parser. Each entry is a ZoneBook built from
        // name and id, with the remaining fields set one by one.
        ArrayList<ZoneBook> list = new ArrayList<ZoneBook>();

        try {
            JSONObject j = new JSONObject(JStr);
            JSONArray array = j.getJSONArray("content");
            if (array != null) {
                ZoneBook book;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject OBJ = array.getJSONObject(i);
                    book = new ZoneBook(
                            getString(OBJ, "bookName"),
                            getString(OBJ, "bookId")
                    );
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
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return list;
        }
        return list;
    }

    /**
     * Topics keyed by "id". Unlike the parser below, this one also reads bookCount, recommendCount
     * and specialPicUrl. Partial lists survive JSON errors.
     */
    public static ArrayList<SpecialBook> getSpecialBookList(String JStr){
        ArrayList<SpecialBook> list = new ArrayList<SpecialBook>();


        try {
            JSONObject j = new JSONObject(JStr);
            JSONArray array = j.getJSONArray("content");
            if (array != null) {
                SpecialBook book;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject OBJ = array.getJSONObject(i);
                    book = new SpecialBook(
                            getString(OBJ, "name"),
                            getString(OBJ, "id"),
                            getString(OBJ, "introduce"),
                            getString(OBJ, "picUrl")
                    );
                    book.setBookCount(getString(OBJ,"bookCount"));
                    book.setRecommentCount(getString(OBJ,"recommendCount"));
                    book.setSpecialUrl(getString(OBJ, "specialPicUrl"));
                    list.add(book);

                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return list;
        }
        return list;
    }

    /**
     * @param JStr      <p><b>描述:</b><br/>第一次进入画面接口<br/></p>
     * @return ArrayList<SpecialBook>  专题 书名
     *
     */
    public static ArrayList<SpecialBook> getClientSpecialBookList(String JStr){
        // Topic items keyed by "bookId" rather than "id", with only name, introduce and picUrl.
        // Partial lists survive JSON errors.
        ArrayList<SpecialBook> list = new ArrayList<SpecialBook>();

        try {
            JSONObject j = new JSONObject(JStr);
            JSONArray array = j.getJSONArray("content");
            if (array != null) {
                SpecialBook book;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject OBJ = array.getJSONObject(i);
                    book = new SpecialBook(
                            getString(OBJ, "name"),
                            getString(OBJ, "bookId"),
                            getString(OBJ, "introduce"),
                            getString(OBJ, "picUrl")
                    );
                    list.add(book);

                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return list;
        }
        return list;
    }
    /**
     * @param JStr      <p><b>描述:</b><br/>第一次进入画面接口<br/></p>
     * @return boolean  专题 获取套餐条件
     *
     */
    public static boolean getLikeSpecial(String JStr){
        // status is read as an int, and org.json also accepts the numeric string "0". A missing or
        // non-numeric status falls into the catch and returns false.
        boolean flag = false;
        try {
            JSONObject j = new JSONObject(JStr);
            int status = j.getInt("status");
            if(status == 0){
                flag = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return flag;
        }
        return flag;
    }

    /**
     * Fills ClassifyInfo's public fields directly from bookchannelId, bookchannelname and
     * introduce. Partial lists survive JSON errors.
     */
    public static ArrayList<ClassifyInfo> getClassifyList(String JStr){
        ArrayList<ClassifyInfo> list = new ArrayList<ClassifyInfo>();


        try {
            JSONObject j = new JSONObject(JStr);
            JSONArray array = j.getJSONArray("content");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject OBJ = array.getJSONObject(i);
                    ClassifyInfo info = new ClassifyInfo();
                    info.id = getString(OBJ, "bookchannelId");
                    info.titleName = getString(OBJ, "bookchannelname");
                    info.introduce = getString(OBJ, "introduce");
                    list.add(info);

                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return list;
        }
        return list;
    }


    /**
     * Returns the top-level content on error_code "0", or "" when content is absent. Other codes
     * throw with error_msg.
     */
    public static String getJSONChapterData(String JStr)
            throws ErrorMsgException {
        JSONObject j;
        String s = "";
        try {
            j = new JSONObject(JStr);
            String status = getString(j, "error_code");
            if (!status.equals("0")) {
                throw new ErrorMsgException(getString(j, "error_msg"));
            }
            s = getString(j, "content");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
        return s;
    }

    /**
     * @param JStr      服务端返回字符串
     * @param context      系统上下文
     * @return NoticeGongGao
     * @throws ErrorMsgException 异常
     */
    public static NoticeGongGao getJSONGongGao(String JStr ,
                                                      Context context) throws ErrorMsgException {
        // Always returns a NoticeGongGao, never null, and records a flag in preferences.
        // "ggstatus" is "0" only when data exists and status is not "1"; in that case "ggmsgid" is
        // saved too. A missing data key, status "1" or malformed JSON all store "1". For example,
        // status "2" with data saves "0" and the msgid.
        NoticeGongGao gg = null;
        SystemSettingSharedPreferencesUtils sp = new SystemSettingSharedPreferencesUtils(context);
        try {
            gg = new NoticeGongGao();
            JSONObject j = new JSONObject(JStr);
            String status = getString(j, "status");
            String msgid ;

            if(j.has("data")){
                String jsonstr = getString(j, "data");
                JSONObject jsonData = j.getJSONObject("data");
                if(status.equals("1")){
                    gg.setStatus(status);
                    sp.saveStr("ggstatus","1");
                }else{
                    sp.saveStr("ggstatus","0");
                    msgid =getString(jsonData, "msgid");
                    sp.saveStr("ggmsgid", msgid);
                    String title =getString(jsonData, "title");
                    String text =getString(jsonData, "text");
                    String normal =getString(jsonData, "normal");
                    String onebtntext =getString(jsonData, "onebtntext");
                    gg.setStatus(status);
                    gg.setMsgid(msgid);
                    gg.setTitle(title);
                    gg.setText(text);
                    gg.setNormal(normal);
                    gg.setOnebtntext(onebtntext);

                    // The button block is optional. hasbutton records whether it was present, so
                    // readers of the notice can check that flag before using the button fields.
                    if(jsonData.has("button")){
                        gg.setHasbutton(true);
                        String jsonbtnstr = getString(jsonData, "button");
                        JSONObject jsonButton =  jsonData.getJSONObject("button");
                        String btnclosetext =getString(jsonButton, "closetext");
                        String btntext =getString(jsonButton, "text");
                        String btnurl =getString(jsonButton, "url");
                        String btnexternal =getString(jsonButton, "external");
                        gg.setBtnexternal(btnexternal);
                        gg.setBtnurl(btnurl);
                        gg.setBtntext(btntext);
                        gg.setBtnclosetext(btnclosetext);
                    }else{
                        gg.setHasbutton(false);
                    }
                }
            }else{
                sp.saveStr("ggstatus","1");
            }
        } catch (JSONException e) {
            // A parse failure still writes "1" before the partly filled or empty notice is
            // returned.
            sp.saveStr("ggstatus","1");
            e.printStackTrace();
        }
        return gg;
    }

    /**
     * Scratch JSONObject shared by the four methods below. Each call overwrites it and reads it
     * only within that call, so after a call it holds the last parsed response.
     */
    private static JSONObject j;
    /**
     * Has three outcomes: false when status is missing or empty, true on "0", and
     * ErrorMsgException with msg for any other status. Malformed JSON throws a fixed message.
     */
    public static boolean getJsonMobileVerifyCode(String JStr ,
                                                   Context context) throws ErrorMsgException {
        boolean flag = false;

        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if(status == null || "".equals(status)){
                return flag;
            }
            if (!status.equals("0")) {
                throw new ErrorMsgException(getString(j, "msg"));
            }
            flag = true;

        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("操作失败");
        }
        return flag;
    }

    /**
     * Same three outcomes as the verify-code parser above: false for a missing status, true on
     * "0", and an exception carrying msg otherwise.
     */
    public static boolean getJsonModifyPwd(String JStr ) throws ErrorMsgException {
        boolean flag = false;

        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if(status == null || "".equals(status)){
                return flag;
            }
            if (!status.equals("0")) {
                throw new ErrorMsgException(getString(j, "msg"));
            }
            flag = true;

        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("操作失败");
        }
        return flag;
    }

    /**
     * On status "0", compares result.version with the version stored in the BookStoreInfo
     * singleton. When they differ, it saves "-1" under BOOKSTORE_JSON_VERSION_CODE and then
     * records the new version and jsonurl on the singleton. Returns false for a missing status and
     * throws for other failures.
     */
    public static boolean getJsonVersionCode(String JStr ,
                                             Context context) throws ErrorMsgException {
        SystemSettingSharedPreferencesUtils sssp = new SystemSettingSharedPreferencesUtils(context);

        boolean flag = false;

        try {
            j = new JSONObject(JStr);
            String status = getString(j, "status");
            if(status == null || "".equals(status)){
                return flag;
            }
            if (!status.equals("0")) {
                throw new ErrorMsgException(getString(j, "msg"));
            }

            // flag is set before result is read, but a missing result still throws. True is
            // therefore returned only after the singleton has been updated.
            flag = true;
            JSONObject o = j.getJSONObject("result");
            String jsonUrl = getString(o, "jsonurl");
            String version = getString(o, "version");
            BookStoreInfo bsInfo = BookStoreInfo.getInstance();
            // The comparison must run before setBookStoreVersionCode below. Run afterwards, it
            // would always see equal versions and never save the "-1" marker.
            if(!version.equals(bsInfo.getBookStoreVersionCode())){
                sssp.saveStr(SystemSettingSharedPreferencesUtils.BOOKSTORE_JSON_VERSION_CODE,"-1");
            }
            bsInfo.setBookStoreVersionCode(version);
            bsInfo.setBookStoreFileUrl(jsonUrl);

        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("操作失败");
        }
        return flag;
    }

    /**
     * Points at the BookStoreInfo singleton while getJsonBookStore runs; the section setters write
     * into it.
     */
    private static BookStoreInfo bsInfo;
    private static BookStoreInfo bsInfoSpecia;

    /**
     * Title entries from the latest bookstore_title section. The list is replaced, not appended
     * to, each time that section appears.
     */
    private static List<BookStoreTitle> bstitleList;

    /**
     * Per-section accumulators, one for each section kind, reset at the start of every
     * getJsonBookStore call. Each holds one inner list per occurrence of its section, in response
     * order, so a kind that appears twice yields two inner lists. addLists serves the
     * bookstore_special sections.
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


    private static List<BookStoreInfo> bstList;
    private static String contentStr;
    /**
     * Parses the bookstore layout into the BookStoreInfo singleton. Returns a list whose single
     * element is that singleton, or the cached data list when nothing changed. A rebuild happens
     * when the cached version is null or differs from the response's version, or when the cached
     * data list is null or empty. For example, a cached "5" and a response "5" with cached data
     * return the cache, while a response "6" rebuilds.
     */
    public static List<List> getJsonBookStore(String JStr ,
                                                 Context context) throws ErrorMsgException {
        SystemSettingSharedPreferencesUtils sssp = new SystemSettingSharedPreferencesUtils(context);
        Object dataList = new ArrayList<BookStoreInfo>();
        try {
            addLists = new ArrayList<Object>();
            addLineLists = new ArrayList<Object>();
            addRandomLists = new ArrayList<Object>();
            addRecomLists = new ArrayList<Object>();
            addBannerLists = new ArrayList<Object>();
            addOldSpecialLists = new ArrayList<Object>();
            addFooterLists = new ArrayList<Object>();
            addChangeLists = new ArrayList<Object>();
            addNoteLists = new ArrayList<Object>();



            j = new JSONObject(JStr);
            // The content array is read before the version check, so a response without content
            // fails even when the cache would have been used.
            JSONArray jarrContent = j.getJSONArray("content");

            String version = getString(j, "version");
            String bsVersion = BookStoreInfo.getInstance().getVersion();
            List dLists = BookStoreInfo.getInstance().getDataList();
            if(bsVersion == null || !bsVersion.equals(version) ||(dLists == null || dLists.size()<=0)){
                BookStoreInfo.getInstance().setVersion(version);
                // The singleton's data list is set back to the value just read from it, so a
                // rebuild leaves that list as it was.
                BookStoreInfo.getInstance().setDataList(dLists);
                bsInfo = BookStoreInfo.getInstance();
                JSONObject jobjContent;
                JSONArray jarrDetails;
                // Records each recognised section title in response order, repeats included, and
                // becomes the singleton's name list. This gives the order of the sections.
                ArrayList<String> nameLists = new ArrayList<String>();
                // Each element is one section, chosen by its title. Unrecognised titles are
                // skipped. A non-object element throws ClassCastException at the cast below, which
                // the JSONException handler does not catch.
                for (int i = 0; i < jarrContent.length(); i++) {
                    jobjContent = (JSONObject) jarrContent.get(i);
                    String title = getString(jobjContent,"title");
                    /**
                     * title
                     */
                    if("bookstore_title".equals(title)){
                        jarrDetails = jobjContent.getJSONArray("details");
                        BookStoreTitle bstitle ;
                        bstitleList = new ArrayList<>();
                        // Inside these section loops the int counter j shadows the static
                        // JSONObject j, so j here is the detail index.
                        for(int j=0;j<jarrDetails.length();j++){
                            JSONObject jobjDetail = (JSONObject)jarrDetails.get(j);
                            bstitle = new BookStoreTitle();
                            bstitle.setLeftName(getString(jobjDetail,"name"));
                            bstitle.setLeftLink(getString(jobjDetail,"link"));
                            bstitle.setCenterName(getString(jobjDetail,"centername"));
                            bstitle.setRightImageUrl(getString(jobjDetail,"rightimageurl"));
                            bstitle.setRightlink(getString(jobjDetail,"rightlink"));
                            bstitle.setLink(getString(jobjDetail, "link"));
                            bstitle.setLinktype(getString(jobjDetail, "linktype"));
                            bstitle.setPname(getString(jobjDetail, "pname"));
                            bstitle.setPmethod(getString(jobjDetail, "pmethodName"));
                            bstitle.setPtype(getString(jobjDetail, "ptype"));
                            bstitleList.add(bstitle);
                        }
                        bsInfo.setBookStoreTitleList(bstitleList);
                        nameLists.add("bookstore_title");
                    }

                   if("bookstore_banner".equals(title)){
                       jarrDetails =jobjContent.getJSONArray("details");
                       List<BookStoreBannerInfo> oList = new ArrayList<BookStoreBannerInfo>();
                       for(int j=0;j<jarrDetails.length();j++){
                            JSONObject jobjDetail = (JSONObject) jarrDetails.get(j);
                            BookStoreBannerInfo oInfo = new BookStoreBannerInfo();
                            oInfo.setId(getString(jobjDetail,"id"));
                            oInfo.setImageurl(getString(jobjDetail,"imageurl"));
                            oInfo.setLink(getString(jobjDetail,"link"));
                            oInfo.setLinktype(getString(jobjDetail,"linktype"));
                            // Book id and name are read only for link types "1" and "4". Other
                            // banners leave them unset.
                            if("1".equals(oInfo.getLinktype()) || "4".equals(oInfo.getLinktype())){
                                oInfo.setPbookid(getString(jobjDetail,"pbookid"));
                                oInfo.setPbookname(getString(jobjDetail,"pbookname"));
                            }
                            oInfo.setName(getString(jobjDetail,"name"));
                            oInfo.setPname(getString(jobjDetail,"pname"));
                            oInfo.setPmethod(getString(jobjDetail,"pmethodName"));
                            oInfo.setPtype(getString(jobjDetail,"ptype"));
                            oList.add(oInfo);
                        }
                        addBannerLists.add(oList);
                        bsInfo.setBookStoreBannerlLists(addBannerLists);
                        nameLists.add("bookstore_banner");
                    }

                    if("bookstore_oldspecial".equals(title)){
                        jarrDetails =jobjContent.getJSONArray("details");
                        List<BookStoreOldSpecialInfo> oList = new ArrayList<BookStoreOldSpecialInfo>();
                        for(int j=0;j<jarrDetails.length();j++){
                            JSONObject jobjDetail = (JSONObject) jarrDetails.get(j);
                            BookStoreOldSpecialInfo oInfo = new BookStoreOldSpecialInfo();
                            oInfo.setId(getString(jobjDetail,"id"));
                            oInfo.setImageurl(getString(jobjDetail,"imageurl"));
                            oInfo.setLink(getString(jobjDetail,"link"));
                            oInfo.setLinktype(getString(jobjDetail,"linktype"));
                            oInfo.setName(getString(jobjDetail,"name"));

                            // Old-special items read the book id and name only for link type "1".
                            if("1".equals(oInfo.getLinktype())) {
                                oInfo.setPbookid(getString(jobjDetail,"pbookid"));
                                oInfo.setPbookname(getString(jobjDetail,"pbookname"));
                            }
                            oInfo.setName(getString(jobjDetail,"name"));
                            oInfo.setPname(getString(jobjDetail,"pname"));
                            oInfo.setPmethod(getString(jobjDetail,"pmethodName"));
                            oInfo.setPtype(getString(jobjDetail,"ptype"));
                            oInfo.setTitle(getString(jobjDetail,"texttitle"));
                            oInfo.setTname(getString(jobjDetail,"tname"));
                            oInfo.setTmethod(getString(jobjDetail,"tmethodName"));
                            oInfo.setTtype(getString(jobjDetail,"ttype"));
                            oInfo.setTlink(getString(jobjDetail,"tlink"));
                            oList.add(oInfo);
                        }
                        addOldSpecialLists.add(oList);
                        bsInfo.setBookStoreOldSpeciallLists(addOldSpecialLists);
                        nameLists.add("bookstore_oldspecial");
                    }
                    if("bookstore_random".equals(title)){
                        jarrDetails =jobjContent.getJSONArray("details");
                        List<BookStoreRandomInfo> oList = new ArrayList<BookStoreRandomInfo>();
                        for(int j=0;j<jarrDetails.length();j++){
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
                            oInfo.setPimage(getString(jobjDetail,"pimage"));
                            // The author id is read from the key "authodid"; this string must
                            // match the key the server sends.
                            oInfo.setAuthorid(getString(jobjDetail,"authodid"));
                            oInfo.setChaptcount(getString(jobjDetail,"chaptcount"));
                            oList.add(oInfo);
                        }
                        addRandomLists.add(oList);
                        bsInfo.setBookStoreRandomlLists(addRandomLists);
                        nameLists.add("bookstore_random");
                    }
                    if("bookstore_recom".equals(title)){
                        jarrDetails =jobjContent.getJSONArray("details");
                        List<BookStoreRecomInfo> oList = new ArrayList<BookStoreRecomInfo>();
                        for(int j=0;j<jarrDetails.length();j++){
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
                        jarrDetails =jobjContent.getJSONArray("details");
                        List<BookStoreNoteInfo> oList = new ArrayList<BookStoreNoteInfo>();
                        for(int j=0;j<jarrDetails.length();j++){
                            JSONObject jobjDetail = (JSONObject) jarrDetails.get(j);

                            BookStoreNoteInfo oInfo = new BookStoreNoteInfo();
                            oInfo.setId(getString(jobjDetail, "id"));
                            oInfo.setLink(getString(jobjDetail, "link"));
                            oInfo.setLinktype(getString(jobjDetail, "linktype"));
                            oInfo.setName(getString(jobjDetail, "name"));
                            oInfo.setPtype(getString(jobjDetail, "ptype"));
                            oInfo.setPbookchannelId(getString(jobjDetail, "pbookchannelId"));
                            oInfo.setPname(getString(jobjDetail, "pname"));
                            oList.add(oInfo);
                        }
                        addNoteLists.add(oList);
                        bsInfo.setBookStoreNoteLists(addNoteLists);

                        nameLists.add("bookstore_note");
                    }

                    if("bookstore_special".equals(title)){
                       // The section-level type is copied onto every item in the section. The
                       // t-prefixed keys (tlink, tname, tmethodName, ttype) fill the p-prefixed
                       // setters.
                       String type = getString(jobjContent,"type");

                        jarrDetails =jobjContent.getJSONArray("details");
                        List<BookStoreSpecialInfo> oList = new ArrayList<BookStoreSpecialInfo>();
                        for(int j=0;j<jarrDetails.length();j++){
                            JSONObject jobjDetail = (JSONObject) jarrDetails.get(j);

                            BookStoreSpecialInfo oInfo = new BookStoreSpecialInfo();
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
                        // Each special section adds one inner list, and the whole accumulator is
                        // set on the singleton again, so it always holds every special section
                        // seen so far.
                        addLists.add(oList);
                        bsInfo.setBookStoreSpecialLists(addLists);

                        nameLists.add("bookstore_special");
                    }

                    if("bookstore_divline".equals(title)){
                        String type = getString(jobjContent,"type");

                        jarrDetails =jobjContent.getJSONArray("details");
                        List<BookStoreLineColorInfo> oList = new ArrayList<BookStoreLineColorInfo>();
                        for(int j=0;j<jarrDetails.length();j++){
                            JSONObject jobjDetail = (JSONObject) jarrDetails.get(j);
                            BookStoreLineColorInfo oInfo = new BookStoreLineColorInfo();
                            oInfo.setId(getString(jobjDetail, "id"));
                            // Divider sections carry id, color and height as text.
                            oInfo.setColor(getString(jobjDetail, "color"));
                            oInfo.setHeight(getString(jobjDetail, "height"));
                            oList.add(oInfo);
                        }
                        addLineLists.add(oList);
                        bsInfo.setBookStoreLineLists(addLineLists);
                        nameLists.add("bookstore_divline");
                    }
                    /**
                     * 尾部
                     */
                    if("bookstore_footer".equals(title)){
                        jarrDetails =jobjContent.getJSONArray("details");
                        List<BookStoreFooterInfo> oList = new ArrayList<BookStoreFooterInfo>();
                        for(int j=0;j<jarrDetails.length();j++){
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
                        // Footer sections follow the same pattern: one inner list per occurrence,
                        // with the accumulator re-set on the singleton.
                        addFooterLists.add(oList);
                        bsInfo.setBookStoreFooterLists(addFooterLists);
                        nameLists.add("bookstore_footer");
                    }

                    /**
                     * 转换
                     */
                    if("bookstore_change".equals(title)){
                        jarrDetails =jobjContent.getJSONArray("details");
                        List<BookStoreChangeInfo> oList = new ArrayList<BookStoreChangeInfo>();
                        for(int j=0;j<jarrDetails.length();j++){
                            JSONObject jobjDetail = (JSONObject) jarrDetails.get(j);
                            BookStoreChangeInfo oInfo = new BookStoreChangeInfo();
                            oInfo.setId(getString(jobjDetail,"id"));
                            oInfo.setImageurl(getString(jobjDetail,"imageurl"));
                            oInfo.setLink(getString(jobjDetail,"link"));
                            oInfo.setLinktype(getString(jobjDetail,"linktype"));
                            oInfo.setName(getString(jobjDetail,"name"));
                            oInfo.setLinkname(getString(jobjDetail,"linkname"));
                            oInfo.setPname(getString(jobjDetail,"pname"));
                            oInfo.setPmethod(getString(jobjDetail,"pmethodName"));
                            oInfo.setPtype(getString(jobjDetail,"ptype"));
                            oList.add(oInfo);
                        }
                        // Change sections also read linkname in addition to the usual link fields.
                        addChangeLists.add(oList);

                        bsInfo.setBookStoreChangeLists(addChangeLists);
                        nameLists.add("bookstore_change");
                    }
                }
                if(bsInfoSpecia != null && addLists != null){
                    bsInfoSpecia.setBookStoreSpecialLists(addLists);
                }
                if(nameLists != null){
                    // The name list is applied after all sections have been parsed, so it matches
                    // the accumulators set above.
                    bsInfo.setNameLists(nameLists);
                }

                ((List<BookStoreInfo>) dataList).add(bsInfo);
            } else {
                // On the cached path, the static accumulators were still replaced with empty lists
                // at the top. The singleton, however, keeps the lists it was given earlier.
                dataList = dLists;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("操作失败");
        }



        // Unchecked cast. The rebuild path returns a list holding the BookStoreInfo singleton, and
        // the cached path returns whatever the singleton's data list holds, so callers must know
        // which element type to expect.
        return (List<List>) dataList;
    }



}
