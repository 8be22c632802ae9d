/*
 * Builds request URLs or form maps for the book service's endpoints and sends them through
 * ConnectUtil. The endpoints cover bookstore lists, comments, chapter purchase and download,
 * author writing tools, payment orders, social login and phone binding. Response text goes to
 * JSONHandle parsers or to Gson models. An instance keeps the Context it was built with, and
 * account state comes from the GlobalApp singleton's token id. Chapter purchase and download also
 * read and may replace a "token" value in the "redDot" shared preferences, which later chapter
 * calls send. Downloaded chapters are encrypted with MyAES before they are written, and decrypted
 * on read; drafts keep their text in a file and their record in the database.
 */
package com.ixneren.readerapi.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.nil.model.BookStoreInfo;
import com.ixneren.reader.nil.model.ChannelCategory;
import com.ixneren.reader.nil.model.ClassifyInfo;
import com.ixneren.reader.nil.model.CommentNew;
import com.ixneren.reader.nil.model.CommentNewById;
import com.ixneren.reader.nil.model.CommentNews;
import com.ixneren.reader.nil.model.NewBooksCityManager;
import com.ixneren.reader.nil.model.SmsChinaMobileKinds;
import com.ixneren.reader.nil.model.SmsUnicomKinds;
import com.ixneren.reader.nil.model.ZoneBook;
import com.ixneren.reader.requestmodel.ContentResult;
import com.ixneren.reader.requestmodel.PayResult;
import com.ixneren.reader.ui.util.GetChannelUtils;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.readerapi.util.StringUtil;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.reader.util.MixMd5TokenUtils;
import com.ixneren.readerapi.beans.BookPayRecord;
import com.ixneren.readerapi.beans.BookPaySummayRecord;
import com.ixneren.readerapi.beans.UserChargeRecord;
import com.ixneren.readerapi.beans.UserMonthlyRecord;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.readerapi.encript.AES;
import com.ixneren.readerapi.encript.MD5Util;
import com.ixneren.readerapi.encript.MyAES;
import com.ixneren.readerapi.entity.Alipay;
import com.ixneren.readerapi.entity.AlipayMonth;
import com.ixneren.readerapi.entity.AuthorBook;
import com.ixneren.readerapi.entity.Bookbase;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Comment;
import com.ixneren.readerapi.entity.IntroductionBook;
import com.ixneren.readerapi.entity.KBMonth;
import com.ixneren.readerapi.entity.SearchBook;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.db.DBUtils;
import com.ixneren.readerapi.db.DraftDelegate;
import com.ixneren.readerapi.entity.BookbaseType;
import com.ixneren.readerapi.entity.Category;
import com.ixneren.readerapi.entity.Channel;
import com.ixneren.readerapi.entity.CompetitiveChannel;
import com.ixneren.readerapi.entity.Draft;
import com.ixneren.readerapi.entity.ShelfBook;
import com.ixneren.readerapi.entity.Site;
import com.ixneren.readerapi.entity.WriteBook;
import com.ixneren.readerapi.exception.AuthorShelfNotOpenException;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.JiYanVertifyCodeErrorMsgException;
import com.ixneren.readerapi.exception.M17KVertifyCodeErrorMsgException;
import com.ixneren.readerapi.exception.NetErrorException;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.ixneren.readerapi.utils.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its only mutable state is the Context, the ssp helper and the message field that
 * getPayBankNotification reuses. Every public method blocks until its network or file work ends.
 */
public class ContentService {


    private Context context;
    /**
     * Built from the same Context in the constructor and left public for callers to read settings
     * through.
     */
    public SystemSettingSharedPreferencesUtils ssp;

    public ContentService(Context context) {
        this.context = context;
        ssp = new SystemSettingSharedPreferencesUtils(context);
    }

    /**
     * @param url      未使用
     * @param pageNo   当前页码
     * @param pageSize 页面大小
     */
    public ArrayList<ZoneBook> getFreeBooks(String url, int pageNo, int pageSize) {
        // The url argument is never read. The list comes from NewBooksCityManager with the fixed
        // third argument 6, the same call getFreeBooks(int, int) makes. ErrorMsgException,
        // IOException and JSONException are all printed and swallowed, so callers get null for a
        // failed page rather than an exception.
        ArrayList<ZoneBook> getList = null;
        try {
            getList = JSONHandle.getClientBookCityList(new NewBooksCityManager(context).getCategoryBookList(pageNo, pageSize, 6));
        } catch (ErrorMsgException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getList;
    }

    /**
     * 精品推荐图书列表
     *
     * @param typeid    推荐页分类ID
     * @param offset    返回值的起始位移 从0开始
     * @param nextCount 返回的数据个数
     * @throws ErrorMsgException
     */
    public List<Bookbase> getPreciseBooks(String typeid, int offset, int nextCount) throws ErrorMsgException {
        // This empty list is replaced by whatever getRemoteCompetitiveChannelBooks returns, so the
        // result is null when the device is offline or the response is empty, not an empty list.
        List<Bookbase> books = new ArrayList<Bookbase>();
        try {
            // Each checked failure becomes an ErrorMsgException with a short message.
            // UnknownHostException is caught before IOException because it is a subclass, so a DNS
            // failure reads "服务器不可用!" rather than "IO异常!".
            books = getRemoteCompetitiveChannelBooks(typeid, offset, nextCount);
        } catch (UnknownHostException e) {
            throw new ErrorMsgException("服务器不可用!");
        } catch (IOException e) {
            throw new ErrorMsgException("IO异常!");
        } catch (JSONException e) {
            throw new ErrorMsgException("JSON数据异常");
        }

        return books;
    }

    /**
     * 获取短信支持信息
     */
    public boolean getSmsOpen() throws ErrorMsgException {
        // Starts false, so an empty or null response reports SMS payment as closed without calling
        // the parser. Only a parsed response can turn it true.
        boolean bo = false;
        String JStr;
        String urlStr = "http://res.readerres.example/lazy/smsPay.html";
        try {
            JStr = new ConnectUtil(context).get(urlStr);
            if (JStr == null || JStr.equals("")) {
                return bo;
            }
            bo = JSONHandle.getSmsIsOpenInfo(JStr);
            return bo;

        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
    }


    /**
     * 添加书籍到远程书架
     *
     * @param bookId 书籍id
     * @throws ErrorMsgException
     */
    public void addRemoteBook(String bookId) throws ErrorMsgException {
        String JStr;

        // bookId and the account token are appended without URL encoding, so both must already be
        // URL-safe.
        String urlStr = "http://client1.bookapi.example/rest/bookshelf/addBookshelf?bookId="
                + bookId + "&tokenId=" + GlobalApp.getInstance().getAccountUtil().getTokenId();
        try {
            JStr = new ConnectUtil(context).get(urlStr);
            // An empty response ends the call silently, as if the add had succeeded.
            if (JStr == null || JStr.equals("")) {
                return;
            }
            // The parser's return value is not used. A failure reaches the caller only if the
            // parser throws, and a JSONException is turned into "数据格式错误".
            JSONHandle.getJSONAddBook(JStr);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("数据格式错误");
        }
    }


    /**
     * 精品推荐获取精品小说，离线时返回null
     *
     * @param typeid    频道ID
     * @param offset    返回值的起始位移 从0开始
     * @param nextCount 返回的数据个数
     * @throws UnknownHostException
     * @throws IOException
     * @throws JSONException
     * @throws ErrorMsgException
     */
    public List<Bookbase> getRemoteCompetitiveChannelBooks(String typeid, final int offset, final int nextCount)
            throws UnknownHostException, IOException, JSONException, ErrorMsgException {
        String JStr;
        // Trace: typeid "3", offset 20 and nextCount 10 give "...&typeindex=3&offset=20&count=10".
        // typeid is also handed to the parser together with the response.
        String urlStr = "http://apiclient.bookapi.example/iclient?method=iclient.get_jing_pin_list&v=iclient_1.0&typeindex="
                + typeid + "&offset=" + offset + "&count=" + nextCount;
        List<Bookbase> list = null;
        // When AndroidUtils reports no connection, no request is made and null is returned, so
        // callers must handle null both offline and for an empty body.
        boolean online = AndroidUtils.isOnline(context);
        if (online) {

            JStr = new ConnectUtil(context).get(urlStr);
            if (JStr == null || JStr.equals("")) {
                return list;
            }
            list = JSONHandle.getJSONPreciseBookbase(context, JStr, typeid);
        }
        return list;
    }


    /**
     * 获得热门搜索关键字，离线时返回null
     *
     * @throws Exception
     */
    public List<String> getHotWords() throws Exception {
        // Offline gives null without touching the network. Online, every exception from
        // getRemoteHotWords passes through unchanged.
        List<String> list = null;
        boolean online = AndroidUtils.isOnline(context);
        if (online) {
            list = getRemoteHotWords();
        }
        return list;
    }

    /**
     * 搜索关键字
     *
     * @throws com.ixneren.readerapi.exception.ErrorMsgException
     * @throws JSONException
     * @throws IOException
     * @throws UnknownHostException
     */
    public List<String> getRemoteHotWords() throws ErrorMsgException, UnknownHostException, IOException, JSONException {
        List<String> list = null;
        String JStr;
        String url = "http://client1.bookapi.example/rest/search/getHotKeywords";
        // Unlike getHotWords, this does not check connectivity first, so offline failures surface
        // as IOException or UnknownHostException.
        JStr = new ConnectUtil(context).get(url);
        if (JStr == null || JStr.equals("")) {
            return list;
        }
        list = JSONHandle.getJSONHotWords(context, JStr);

        return list;
    }


    /**
     * 从本地读取详细信息文件
     *
     * @param bookId
     * @throws FileNotFoundException
     */
    public IntroductionBook getIntroductionBookFromLocal(String bookId) throws FileNotFoundException {
        //判断本地是否存在文件，存在则解析数据返回
        IntroductionBook book = null;
        // The file name is bookId directly followed by "info.json" with no separator. For bookId
        // "123" the path ends in "/123info.json".
        String path = GlobalConstants.BOOK_PATH + "/" + bookId + "info.json";
        // A missing file is reported by throwing FileNotFoundException rather than returning null.
        if (!FileUtils.isFileExist(path, "info.json")) {
            //如果文件不存在抛出异常
            throw new FileNotFoundException();
        }
        String JStr = FileUtils.readFiletoBuffer(path, "info.json");
        // An empty file is deleted before the same exception is thrown, so the next call sees it
        // as missing too and callers handle both cases in one catch.
        if (StringUtil.isNullOrEmpty(JStr)) {
            FileUtils.deleteFile(path, "info.json");
            throw new FileNotFoundException();
        }
        try {
            // Parse failures are printed and swallowed, leaving book null. A null return therefore
            // means a file was present but unreadable.
            book = JSONHandle.getJSONBookIntroduction(JStr);
        } catch (ErrorMsgException e) {
            e.printStackTrace();
        }
        return book;
    }

    /**
     * 获取书籍详细信息，远程
     *
     * @param bookId
     * @throws com.ixneren.readerapi.exception.ErrorMsgException
     */
    public IntroductionBook getRemoteBookIntroductionByBookId(String bookId)
            throws ErrorMsgException {
        IntroductionBook book = null;
        String JStr;
        String urlStr = "http://client1.bookapi.example/rest/bookintroduction/getBookByid?bookId=" + bookId;
        try {
            // This remote variant catches only network errors; an ErrorMsgException from the
            // parser reaches the caller directly.
            JStr = new ConnectUtil(context).get(urlStr);
            if (JStr == null || JStr.equals("")) {
                return book;
            }
            book = JSONHandle.getJSONBookIntroduction(JStr);

        } catch (UnknownHostException e) {
            // A DNS failure is reported as "服务器连接超时" here, unlike the "服务器不可用" used by most other
            // methods.
            e.printStackTrace();
            throw new ErrorMsgException("服务器连接超时");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }
        return book;
    }

    /**
     * 获取书籍详细信息，根据bookid从本地book.dat读取
     *
     * @param bookId
     * @throws ErrorMsgException
     */
    public IntroductionBook getBookIntroductionByBookId(String bookId) throws ErrorMsgException {

        String url = "http://client1.bookapi.example/rest/bookintroduction/getBookByid?bookId=" + bookId;
        String JStr = null;
        // The book's cached detail is read from BOOK_PATH/<bookId>/book.dat, not from the network,
        // despite the URL built above.
        String urlStr_book = GlobalConstants.BOOK_PATH + "/" + bookId + "/book.dat";
        byte[] data = FileUtils.readFileData(new File(urlStr_book));

        IntroductionBook book = null;
        // A missing or unreadable file yields null data and is reported as a format error, not as
        // FileNotFoundException.
        if (data == null) {
            throw new ErrorMsgException("数据格式错误!");
        }
        try {
            // UTF-8 is a charset every Java runtime must support, so the catch below does not run
            // and JStr holds the decoded file.
            JStr = new String(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        book = JSONHandle.getJSONBookIntroduction(JStr);

        return book;

    }

    /**
     * 获取书籍简介，远程
     *
     * @param bookId
     * @throws ErrorMsgException
     */
    public IntroductionBook getRemoteSimpleIntroductionByBookId(String bookId, int length) throws ErrorMsgException {
        IntroductionBook book = null;
        String JStr;
        // length is passed through unchanged to limit the introduction the server returns. Null
        // comes back when the body is empty.
        String urlStr = "http://client1.bookapi.example/rest/bookintroduction/getBookIntro?bookId=" + bookId + "&length=" + length;
        try {
            JStr = new ConnectUtil(context).get(urlStr);
            if (JStr == null || JStr.equals("")) {
                return book;
            }
            book = JSONHandle.getJSONBookSimpleIntroduction(JStr);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器连接超时");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }
        return book;
    }

    /**
     * Holds the last notification text parsed by getPayBankNotification. An empty later response
     * returns this earlier value, or null if none was ever parsed.
     */
    private String message;


    /**
     * 根据userID获取书荐人
     *
     * @param user_id
     * @throws UnknownHostException
     * @throws com.ixneren.readerapi.exception.ErrorMsgException
     * @throws IOException
     * @throws JSONException
     */
    public String getRecommentNickName(int user_id) throws UnknownHostException,
            ErrorMsgException, IOException, JSONException {
        String JStr = null;
        String nickName = null;
        // The id is wrapped in brackets as a one-element batch, so user_id 42 gives "ucIds=[42]".
        String urlStr = "http://userapi.bookapi.example/user/getUserInfoBatch.action?ucIds=["
                + user_id + "]";
        // Uses its own DefaultHttpClient instead of ConnectUtil, so none of ConnectUtil's handling
        // applies to this request.
        HttpClient httpclient = new DefaultHttpClient();
        try {
        HttpGet httpget = new HttpGet(urlStr);
        // Any IOException from execute propagates to the caller after the finally block runs.
        HttpResponse response = httpclient.execute(httpget);
        StringBuilder sb = new StringBuilder();
        // A non-200 status skips parsing and returns null.
        if (response.getStatusLine().getStatusCode() == 200) {
            InputStream is = response.getEntity().getContent();
            // The body is decoded as gb2312, not UTF-8.
            BufferedReader br = new BufferedReader(new InputStreamReader(is,
                    "gb2312"));
            // Lines are concatenated without separators, so the JSON text loses its line breaks.
            // The parser does not need them.
            String temp = br.readLine();
            while (temp != null) {
                sb.append(temp);
                temp = br.readLine();
            }
            JStr = sb.toString();
            if (JStr == null || JStr.equals("")) {
                return nickName;
            }
            // The parser receives the id as a string so it can pick this user's entry out of the
            // batch answer.
            nickName = JSONHandle.getJsonUserIdToNickName(JStr,
                    String.valueOf(user_id));

        }
        } finally {
            // Shutting down the connection manager in finally releases the client's connections
            // whether parsing succeeds, returns early or throws.
            httpclient.getConnectionManager().shutdown();
        }
        return nickName;
    }


    /**
     * 获取评论
     *
     * @param bookId
     * @param offset
     * @param count
     * @throws UnknownHostException
     * @throws com.ixneren.readerapi.exception.ErrorMsgException
     * @throws IOException
     * @throws JSONException
     */
    public List<Comment> getComments(String bookId, int offset, int count) throws UnknownHostException, ErrorMsgException, IOException, JSONException {
        // Always goes to the network; no local comment cache is consulted.
        List<Comment> list = null;
        list = getRemoteComments(bookId, offset, count);
        return list;
    }

    /**
     * 获取书荐评论
     */
    public List<CommentNew> getNewComments(int resource_id, int page_num, int page_count, int type_id) throws UnknownHostException, ErrorMsgException, IOException, JSONException {
        // A thin delegate to getRemoteNewComments, which supplies the empty-list default.
        List<CommentNew> list = null;
        list = getRemoteNewComments(resource_id, page_num, page_count, type_id);
        return list;
    }

    public List<Comment> getRemoteComments(String bookId, int offset, int count)
            throws UnknownHostException, ErrorMsgException, IOException, JSONException {
        List<Comment> list = null;
        String JStr;
        // offset and count are passed as given. For example, bookId "9", offset 0 and count 10
        // give "...bid?bookId=9&offset=0&count=10".
        String url = "http://client1.bookapi.example/rest/comment/getBookcomtListBybid?bookId="
                + bookId + "&offset=" + offset + "&count=" + count;

        JStr = new ConnectUtil(context).get(url);
        if (JStr == null || JStr.equals("")) {
            return list;
        }
        list = JSONHandle.getJSONComment(JStr);

        return list;
    }

    public List<CommentNew> getRemoteNewComments(int resource_id, int page_num, int page_count, int type_id) throws UnknownHostException, ErrorMsgException, IOException, JSONException {
        // Starts as an empty list, so an empty response returns an empty list instead of null,
        // unlike getRemoteComments.
        List<CommentNew> list = new ArrayList<CommentNew>();
        String JStr;
        String url = "http://commentapi.bookapi.example/comment?page_count=" + page_count + "&type_id=" + type_id +
                "&resource_id=" + resource_id + "&page_num=" + page_num + "&comment_type_code=0&v=1.0&method=users.get_comment_list";

        // Uses ConnectUtil.getNew rather than get, as do the other commentapi calls below.
        JStr = new ConnectUtil(context).getNew(url);
        if (JStr == null || JStr.equals("")) {
            return list;
        }
        list = JSONHandle.getJSONNewComment(JStr);
        return list;
    }

    /**
     * 发表推荐到书荐
     */
    public int sendRemoteNewCommentsByBook(int is_author, int user_id, int resrource_id, String content) throws UnknownHostException, ErrorMsgException, IOException, JSONException {
        // Defaults to 1 and stays 1 when the body is empty. Callers cannot tell an empty answer
        // from whatever the parser maps to 1.
        int result = 1;
        String JStr;

        // Only content is URL-encoded, with UTF-8. The integer fields need no encoding, and
        // type_id and from_type are fixed at 1.
        String url = "http://commentapi.bookapi.example/comment?&type_id=1&is_author=" + is_author + "&user_id=" + user_id +
                "&resource_id=" + resrource_id + "&from_type=1&content=" + URLEncoder.encode(content, "utf-8") + "&v=1.0&method=users.publish_comment";

        JStr = new ConnectUtil(context).getNew(url);
        if (JStr == null || JStr.equals("")) {
            return result;
        }
        result = JSONHandle.getJSONRecommendByBookRespose(JStr);
        return result;
    }

    /**
     * 发表推荐到回复
     */
    public int sendRemoteNewCommentsByRecommend(int comment_id, int is_author, int user_id, int resource_id, String content) throws UnknownHostException, ErrorMsgException, IOException, JSONException {
        // Same request as sendRemoteNewCommentsByBook plus comment_id, and method publish_reply
        // instead of publish_comment. The same parser reads the answer.
        int result = 1;
        String JStr;
        String url = "http://commentapi.bookapi.example/comment?&type_id=1&comment_id=" + comment_id + "&is_author=" + is_author + "&user_id=" + user_id +
                "&resource_id=" + resource_id + "&from_type=1&content=" + URLEncoder.encode(content, "utf-8") + "&v=1.0&method=users.publish_reply";

        JStr = new ConnectUtil(context).getNew(url);
        if (JStr == null || JStr.equals("")) {
            return result;
        }
        result = JSONHandle.getJSONRecommendByBookRespose(JStr);
        return result;
    }

    /**
     * 通过commentId获取所有推荐回复
     */
    public List<CommentNews> getRecomAllReplyByRecomId(int comment_id, int resource_id, int page_num) throws UnknownHostException, ErrorMsgException, IOException, JSONException {
        // page_num picks the page of replies under one comment, and comment_type_code is 1 here
        // against 0 for top-level comments.
        String url = "http://commentapi.bookapi.example/comment?comment_id=" + comment_id + "&v=1.0&type_id=1&resource_id=" + resource_id +
                "&page_num=" + page_num + "&method=users.get_reply_list&from_type=1&comment_type_code=1";
        // Returned as is for an empty body, so callers get an empty list rather than null.
        List<CommentNews> list = new ArrayList<CommentNews>();
        String JStr = new ConnectUtil(context).getNew(url);
        if (JStr == null || JStr.equals("")) {
            return list;
        }
        list = JSONHandle.getJSONRecommendByBookRecomid(JStr);
        return list;
    }

    /**
     * 通过commentId获取推荐
     */
    public CommentNewById getRecomByRecomId(String comment_id) throws UnknownHostException, ErrorMsgException, IOException, JSONException {
        String url = "http://commentapi.bookapi.example/comment?comment_id=" + comment_id + "&method=users.get_comment&v=1.0";
        // A fresh empty object is returned when the body is empty, so this path never gives null.
        CommentNewById comNewbyid = new CommentNewById();
        String JStr = new ConnectUtil(context).getNew(url);
        if (JStr == null || JStr.equals("")) {
            return comNewbyid;
        }
        comNewbyid = JSONHandle.getJSONRecommendByRecomid(JStr);
        return comNewbyid;
    }


    /**
     * 增加评论
     *
     * @param bookId
     * @param title
     * @param content
     * @throws UnknownHostException
     * @throws com.ixneren.readerapi.exception.ErrorMsgException
     * @throws IOException
     * @throws JSONException
     */
    public int addComments(String bookId, String title, String content) throws UnknownHostException, ErrorMsgException, IOException, JSONException {
        int marks = 0;
        //联网添加
        marks = addRemoteComments(bookId, title, content, "0", "");

        return marks;
    }

    public int addRemoteComments(String bookId, String title, String content, String chapterId, String chapterName) throws UnknownHostException, ErrorMsgException, IOException, JSONException {
        // The one-argument URLEncoder.encode uses the platform default charset, which is UTF-8 on
        // Android. A null title, content or chapterName throws NullPointerException here.
        String params = "?bookId=" + bookId + "&title=" + URLEncoder.encode(title)
                + "&content=" + URLEncoder.encode(content)
                + "&chapterId=" + chapterId
                + "&chapterName=" + URLEncoder.encode(chapterName)
                + "&tokenId=" + GlobalApp.getInstance().getAccountUtil().getTokenId();
        String urlStr = "http://client1.bookapi.example/rest/comment/addBookcomt" + params;
        // The response goes to the parser without an empty-body check, unlike most methods above.
        String str = new ConnectUtil(context).get(urlStr);
        int marks = JSONHandle.getJSONRespose(str);
        return marks;
    }

    /**
     * 添加意见反馈
     *
     * @param content
     * @throws UnknownHostException
     * @throws com.ixneren.readerapi.exception.ErrorMsgException
     * @throws IOException
     * @throws JSONException
     */
    public int addFeedback(String content) throws UnknownHostException, ErrorMsgException, IOException, JSONException {
        int marks = 0;
        // Delegates to addRemoteFeedback; nothing is stored locally.
        marks = addRemoteFeedback(content);
        return marks;
    }

    public int addRemoteFeedback(String content) throws UnknownHostException, ErrorMsgException, IOException, JSONException {
        int marks = 0;

        String JStr;
        // content is URL-encoded with the platform default charset; the token is appended raw.
        String urlStr = "http://client1.bookapi.example/rest/feedback/addFeedback?content="
                + URLEncoder.encode(content) + "&tokenId="
                + GlobalApp.getInstance().getAccountUtil().getTokenId();

        JStr = new ConnectUtil(context).get(urlStr);
        marks = JSONHandle.getJSONRespose(JStr);
        return marks;
    }

    /**
     * 批量订阅章节，返回已订阅的章节id；未登录（无token）时返回null
     *
     * @param bookId
     * @param chapterList
     */
    public List<String> payChapters(String bookId, List<String> chapterList) throws ErrorMsgException, IOException, JSONException {
        String JStr;
        // An empty chapter list returns an empty list before any request or token lookup.
        if (chapterList.size() <= 0) {
            return new ArrayList<>();
        }
        String urlStr = String.format("http://api.bookapi.example/v2/book/%1$s/subscribe", bookId);
        String chaper_ids = "";
        // Joins ids with commas and no trailing comma: ["11", "12", "13"] gives "11,12,13".
        for (int i = 0; i < chapterList.size(); i++) {
            chaper_ids += chapterList.get(i);
            if (i + 1 < chapterList.size()) {
                chaper_ids += ",";
            }
        }


        Map<String, String> mapdata = new HashMap<String, String>();
        mapdata.put("chapter_ids", chaper_ids);
        mapdata.put("app_key", Config.PHP_APPKEY);
        // The token lives in the "redDot" preferences of the application context, not of this
        // instance's Context.
        SharedPreferences sp = GlobalApp.getInstance().getSharedPreferences("redDot", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        // Without a stored token nothing is sent and null is returned. Callers must tell null (not
        // signed in) apart from an empty list (nothing requested).
        if (token == null || TextUtils.isEmpty(token)) {
            return null;
        }
        // The stored token is not sent raw; MixMd5TokenUtils.Md5 derives the access_token value
        // from it.
        mapdata.put("access_token", MixMd5TokenUtils.Md5(token));
        // Failures of the POST itself propagate, since this call sits outside the try below.
        JStr = new ConnectUtil(context).post(urlStr, mapdata);

        List<String> chapters = new ArrayList<String>();
        try {
            Gson gson = new Gson();
            PayResult rs = gson.fromJson(JStr, new TypeToken<PayResult>() {
            }.getType());
            // Every parsed reply replaces the stored token, so the next purchase or download sends
            // the new one. A null token here removes the key, because SharedPreferences treats
            // putString(key, null) as a removal.
            sp.edit().putString("token", rs.token).commit();
            // Already-subscribed ids come first, then newly bought ones. Requesting 11, 12 and 13
            // with 11 owned, 12 bought and 13 failed returns ["11", "12"].
            for (PayResult.PayChapter cid : rs.data.is_subscribed_chapters) {
                chapters.add("" + cid.id);
            }
            for (PayResult.PayChapter cid : rs.data.success_chapters) {
                chapters.add("" + cid.id);
            }
            if (chapters != null && !chapters.isEmpty()) {
                //有已订阅章节，发出通知并更新目录付费状态
                int newPayChapterCount = chapters.size();
                if (newPayChapterCount > 0) {
                    // Listeners receive arg1 4126 with the bookId as obj. The directory cache is
                    // then told which chapters are paid.
                    Message msg = Message.obtain();
                    msg.arg1 = 4126;
                    msg.obj = bookId;
                    MessageCenter.broadcast(msg);
                    GlobalApp.getInstance().getDirectoryCacheManager().updateDirectoryPayStateById(bookId, chapters);
                }
            }
        } catch (Exception e) {
            // Any parse or cache error is swallowed. The list holds the ids collected before the
            // failure, and if the failure came before the broadcast, no broadcast or cache update
            // happens.
            e.printStackTrace();
        }

        return chapters;
    }

    /**
     * 获取章节内容
     *
     * @param bookId
     * @param chapterId
     * @throws NetErrorException
     * @throws ErrorMsgException
     */
    public byte[] getRemoteChapterDataByChapterId(String bookId, String volumeId, String chapterId) throws NetErrorException, ErrorMsgException {
        String JStr = "";
        String data = null;
        try {
            SharedPreferences sp = GlobalApp.getInstance().getSharedPreferences("redDot", Context.MODE_PRIVATE);
            String token = sp.getString("token", null);
            // The channel code is appended to the format pattern before String.format fills in
            // bookId and chapterId.
            String channel_code = GetChannelUtils.getChannelValue(context);//打包渠道
            String urlStr = "";
            // Without a token the URL carries no access_token, so the server answers as for a
            // signed-out user.
            if (TextUtils.isEmpty(token)) {
                urlStr = String.format(
                        GlobalConstants.URL_DOWN_CHAPTER + channel_code, bookId, chapterId);
            } else {
                urlStr = String.format(
                        GlobalConstants.URL_DOWN_CHAPTER + channel_code, bookId, chapterId) + "&access_token=" + MixMd5TokenUtils.Md5(token);
            }
            JStr = new ConnectUtil(context).get(urlStr);
            if (JStr == null || JStr.equals("")) {
                return null;
            }

            JSONObject jb = new JSONObject(JStr);
            JSONObject jStatus = (JSONObject) jb.get("status");
            // Any non-zero status code returns null before the body is parsed into ContentResult.
            int success = jStatus.getInt("code");
            if (success != 0)
            {
                return null;
            }
            Gson gson = new Gson();
            ContentResult rs = gson.fromJson(JStr, new TypeToken<ContentResult>() {
            }.getType());
            // Unlike payChapters, the stored token is replaced only when the response carries a
            // non-empty one.
            if (!TextUtils.isEmpty(rs.token)) {
                sp.edit().putString("token", rs.token).commit();
            }
            // Content is taken only when subscribe is 1. Any other value leaves data null, and the
            // method returns null exactly as for a network error.
            if (rs.data.subscribe == 1) {//1为已订阅
                data = rs.data.content;

            }

        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (data == null || data.equals("")) {
            return null;
        }
        // String.getBytes uses the platform default charset, UTF-8 on Android, and
        // encryptAndSaveChapter receives these bytes.
        return data.getBytes();
    }

    /**
     * 加密并保存文件到本地，如果成功返回true,反之，返回false
     *
     * @param chapterId
     * @throws NetErrorException
     * @throws ErrorMsgException
     */
    public boolean getAndEncryptChpaterByChapterId(String bookId, String volumeId, String chapterId) throws NetErrorException, ErrorMsgException {
        boolean flag = false;
        // Chapter id "0" skips the request and returns false.
        if (!chapterId.equals("0")) {
            byte[] data = getRemoteChapterDataByChapterId(bookId, volumeId, chapterId);
            // The && short-circuits, so nothing is written when the download returned null. True
            // means both download and save succeeded.
            flag = (data != null && encryptAndSaveChapter(bookId, volumeId, chapterId, data));
        }
        return flag;
    }


    /**
     * 解密章节内容，先用新密钥，失败后用旧密钥
     *
     * @param file
     */
    public byte[] decryptAndReadChapter(File file) {
        byte[] data = null;
        byte[] bt = null;
        // A missing or empty file gives null without any decryption attempt.
        data = FileUtils.readFileData(file);
        if (data != null && data.length > 0) {
            try {
                // MyAES is tried first with the key encryptAndSaveChapter uses, so chapters saved
                // by this class decrypt here.
                bt = MyAES.decrypt(data, "YOUR_CHAPTER_AES_KEY");
                // The AES fallback runs only when MyAES returns null. If MyAES throws, the catch
                // ends the attempt and null is returned without trying AES.
                if (bt == null) {
                    bt = AES.decrypt(data, "YOUR_OLD_CHAPTER_KEY");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bt;
    }

    public List<Chapter> getChapters(String bookId)
            throws ErrorMsgException {
        return null;

    }

    /**
     * 加密章节内容，如果成功，则返回true,否则返回假
     *
     * @param chapterId
     * @param data
     */
    public boolean encryptAndSaveChapter(String bookId, String volumeId, String chapterId, byte[] data) {
        boolean flag = false;
        // The file location depends only on bookId, volumeId and chapterId through
        // Chapter.getSaveFilePathV2.
        String path = Chapter.getSaveFilePathV2(bookId, volumeId, chapterId);
        // Must stay equal to the key decryptAndReadChapter passes to MyAES.decrypt, or saved
        // chapters can no longer be read through that first attempt.
        String key = "YOUR_CHAPTER_AES_KEY";
        byte[] encodeData = null;

        // Null or empty input is replaced by an empty UTF-8 byte array, so an encrypted file is
        // still written for the chapter.
        if (data == null || data.length <= 0) {
            try {
                data = "".getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            // An encryption exception leaves encodeData null, so nothing is written and false is
            // returned.
            encodeData = MyAES.encrypt(data, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (encodeData != null) {
            File file = FileUtils.writeFromBuffer(path, encodeData);
            // Success means writeFromBuffer returned a File that exists afterwards.
            flag = (file != null && file.exists());
        }
        return flag;
    }

    /**
     * wap获取云端分卷章节目录
     *
     * @param bookid
     * @throws com.ixneren.readerapi.exception.ErrorMsgException
     */
    public List remoteWorkDirectoryChapter(String bookid, String volumeId)
            throws ErrorMsgException {
        List list = null;

        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String url = "http://author.bookapi.example/wapapi/listBookChapter.action?";//wap
        // The base already ends in "?", so the query reads
        // "?&bookId=...&tokenid=...&volumeId=...". The token comes from the current account.
        url += "&bookId=" + bookid + "&tokenid="
                + tokenId+"&volumeId="+volumeId;
        String JStr;
        try {
            JStr = new ConnectUtil(context).get(url);
            // The body goes to the parser without a null or empty check. The parser's
            // ErrorMsgException passes through unchanged.
            list = JSONHandle.getJSONWorkDirectoryChapter(JStr);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }
        return list;
    }


    /**
     * 获取云端书籍目录
     *
     * @param bookid
     * @throws com.ixneren.readerapi.exception.ErrorMsgException
     */
    public List remoteWorkDirectory(String bookid)
            throws ErrorMsgException {
        List list = null;

        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String url="http://apiclient.bookapi.example/client?method=books.get_list";//android
        // Trace: bookid "5" gives "...method=books.get_list&book_id=5&tokenid=<token>&v=c_1.0".
        url += "&book_id=" + bookid + "&tokenid="
                + tokenId + "&v=c_1.0";
        String JStr;
        try {
            JStr = new ConnectUtil(context).get(url);
            // Parsed with getJSONWorkDirectory; the wap variant below reads a different response
            // shape with its own parser.
            list = JSONHandle.getJSONWorkDirectory(JStr);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }
        return list;
    }

    /**
     * wap获取云端书籍目录
     *
     * @param bookid
     * @throws com.ixneren.readerapi.exception.ErrorMsgException
     */
    public List remoteWorkDirectoryFromWap(String bookid)
            throws ErrorMsgException {
        List list = null;

        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        // Same endpoint as remoteVolumeFromWap, but the answer is read as a book directory by
        // getJSONWorkDirectoryFromWap.
        String url="http://author.bookapi.example/wapapi/listBookVolume.action?";//wap
        url += "&bookId=" + bookid + "&tokenId="
                + tokenId;
        String JStr;
        try {
            JStr = new ConnectUtil(context).get(url);
            list = JSONHandle.getJSONWorkDirectoryFromWap(JStr);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }
        return list;
    }

    /**
     * 更新云端章节
     *
     * @param bookId
     * @param strContent
     * @param chapterId
     * @param isVip
     * @throws com.ixneren.readerapi.exception.ErrorMsgException
     */

    private boolean updateChapter(String bookId, String strContent, final String strChapterName, String volumeId, String chapterId, boolean isVip)
            throws ErrorMsgException {
        // The content travels in a POST form, so long chapter text is not limited by URL length.
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String strUrl = "http://apiclient.bookapi.example/client?method=books.save_chapter";

        Map<String, String> mapData = new HashMap<String, String>();
        mapData.put("book_id", bookId);
        mapData.put("content", strContent);
        mapData.put("chapter_name", strChapterName);
        mapData.put("chapter_id", chapterId);
        // VIP is sent as "Y" or "N" here, while publishNewChapter sends "1" or "0".
        mapData.put("isvip", isVip ? "Y" : "N");
        mapData.put("tokenid", tokenId);
        mapData.put("volume_id", volumeId);
        mapData.put("v", "c_1.0");

        String JStr = new ConnectUtil(context).post(strUrl, mapData);
        // A null response counts as a failed save; otherwise the common write-response parser
        // decides.
        return JStr != null ? JSONHandle.getWriteCommonResponseMsg(JStr) : false;

    }

    /**
     * wap版更新云端章节
     */
    private boolean updateChapterFromWap(String bookId, String strContent, final String strChapterName, String volumeId, String chapterId, boolean isVip)
            throws ErrorMsgException {
        GlobalApp.getInstance().getAccountUtil().getUcId();
        // The wap form uses camelCase field names (bookId, chapterContent, tokenId), unlike the
        // snake_case names of the client API in updateChapter.
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String strUrl = "http://author.bookapi.example/wapapi/saveBookChapter.action";

        Map<String, String> mapData = new HashMap<String, String>();
        mapData.put("chapterId",chapterId);
        mapData.put("chapterName",strChapterName);
        mapData.put("bookId",bookId);
        mapData.put("volumeId",volumeId);
        mapData.put("isVip", isVip ? "Y" : "N");
        mapData.put("tokenId", tokenId);
        mapData.put("chapterContent", strContent);

        String JStr = new ConnectUtil(context).post(strUrl, mapData);
        // A null response means false; otherwise the wap-specific write parser decides.
        return JStr != null ? JSONHandle.getWriteCommonResponseMsgFromWap(JStr) : false;

    }

    /**
     * 获取分卷列表信息
     *
     * @param bookId
     * @throws com.ixneren.readerapi.exception.ErrorMsgException
     */

    public List<Volume> remoteVolume(String bookId)
            throws ErrorMsgException {
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String strUrl = "http://apiclient.bookapi.example/client?method=books.get_volume_list";
        // Trace: bookId "8" gives "...books.get_volume_list&book_id=8&tokenid=<token>&v=c_1.0".
        strUrl = strUrl + "&book_id=" + bookId + "&tokenid=" + tokenId
                + "&v=c_1.0";
        String JStr;
        try {
            JStr = new ConnectUtil(context).get(strUrl);
            // A null body returns null without calling the parser.
            return JStr != null ? JSONHandle.getJSONVolume(JStr) : null;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }
    }

    /**
     * wap获取分卷列表信息
     */

    public List<Volume> remoteVolumeFromWap(String bookId)
            throws ErrorMsgException {
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String strUrl = "http://author.bookapi.example/wapapi/listBookVolume.action?";
        // The base ends in "?", so the query starts "?&bookId=".
        strUrl = strUrl + "&bookId=" + bookId + "&tokenId=" + tokenId;
        String JStr;
        try {
            JStr = new ConnectUtil(context).get(strUrl);
            // A null body gives null; the wap volume parser handles everything else.
            return JStr != null ? JSONHandle.getJSONVolumeFromWap(JStr) : null;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }
    }


    /**
     * 获取内容
     *
     * @param chapterid
     * @throws com.ixneren.readerapi.exception.ErrorMsgException
     */

    public String remoteChapter(String chapterid)
            throws ErrorMsgException {
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String strUrl = "http://apiclient.bookapi.example/client?method=books.get_chapter_content";
        // Fetches one chapter's text for the author, identified by chapter id alone.
        strUrl = strUrl + "&chapter_id=" + chapterid + "&tokenid=" + tokenId
                + "&v=c_1.0";
        String JStr;
        try {
            JStr = new ConnectUtil(context).get(strUrl);
            // A null body returns null rather than calling getJSONChapter.
            return JStr != null ? JSONHandle.getJSONChapter(JStr) : null;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }
    }

    /**
     * wap获取内容
     */

    public String remoteChapterFromWap(String chapterid)
            throws ErrorMsgException {
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String strUrl = "http://author.bookapi.example/wapapi/getBookChapter.action?";
        // Unlike the other wap calls, this one sends the token as lowercase "tokenid".
        strUrl = strUrl + "&chapterId=" + chapterid + "&tokenid=" + tokenId;
        String JStr;
        try {
            JStr = new ConnectUtil(context).get(strUrl);
            // The wap answer is read by the same getJSONChapter parser as the client API.
            return JStr != null ? JSONHandle.getJSONChapter(JStr) : null;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }
    }


    public boolean remoteUpdateBook(AuthorBook book)
            throws ErrorMsgException {
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String strUrl = "http://apiclient.bookapi.example/client?method=books.update_bookname";
        // The name goes through encode, which is UTF-8 and turns null into "". The book id is
        // appended as returned by getId.
        strUrl = strUrl + "&book_id=" + book.getId() + "&book_name="
                + encode(book.getWorkName()) + "&tokenid=" + tokenId + "&v=c_1.0";
        String JStr;
        try {
            JStr = new ConnectUtil(context).get(strUrl);
            // A null response is reported as false.
            return JStr != null ? JSONHandle.getJSONUpdateBook(JStr) : false;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }
    }

    /**
     * 删除云端分卷
     */
    public boolean remoteDelVolume(String bookid, String volumeid)
            throws ErrorMsgException {
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String strUrl = "http://apiclient.bookapi.example/client?method=books.del_volume";
        // Trace: bookid "5" and volumeid "2" give
        // "...books.del_volume&book_id=5&volume_id=2&tokenid=<token>&v=c_1.0".
        strUrl = strUrl + "&book_id=" + bookid + "&volume_id=" + volumeid
                + "&tokenid=" + tokenId + "&v=c_1.0";
        String JStr = "";
        try {
            JStr = new ConnectUtil(context).get(strUrl);
            // The body goes to the parser unchecked, so the parser decides how an empty answer
            // counts.
            return JSONHandle.getJSONDelVolume(JStr);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }

    }

    /**
     * wap删除卷
     */
    public boolean remoteDelVolumeFromWap(String bookid, String volumeid)
            throws ErrorMsgException {
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String strUrl = "http://author.bookapi.example/wapapi/deleteBookVolume.action?";
        // This wap call mixes "book_id" with camelCase "volumeId" and "tokenId".
        strUrl = strUrl + "&book_id=" + bookid + "&volumeId=" + volumeid
                + "&tokenId=" + tokenId;
        String JStr = "";
        try {
            JStr = new ConnectUtil(context).get(strUrl);
            // Parsed by the wap-specific delete parser.
            return JSONHandle.getJSONDelVolumeFromWap(JStr);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }
    }

    private String getUserSig(String time) {
        // The signature is built only from the salt and the time string; no request data is
        // included.
        String sig = "YOUR_SIG_SALT" + time;
        // Keeps the digest string from index 8 to 31, which is 24 characters when the digest is 32
        // long.
        sig = MD5Util.md5(sig).substring(8, 32);
        return sig;
    }

    /**
     * QQ快速登录
     */
    public HashMap<String, String> QQLogin(String nickname, String username,
                                           String openid, String unionid, String accesstoken)
            throws ErrorMsgException {
        HashMap<String, String> hashMap = null;
        String urlString = GlobalConstants.SNS_LOGIN;
        // t and sig must come from the same time string, because sig is derived from t.
        String t = System.currentTimeMillis() + "";
        String sig = getUserSig(t);

        Map<String, String> map = new HashMap<String, String>();
        map.put("t", t);
        map.put("sig", sig);
        map.put("nickName", nickname);
        map.put("email", username);
        map.put("openid", openid);
        // snsType "2" marks this login kind; SinaLogin sends "3" to the same SNS_LOGIN URL.
        map.put("snsType", "2");
        // unionid and accesstoken are added only when non-empty, so absent values are left out of
        // the form rather than sent blank.
        if (!TextUtils.isEmpty(unionid)) {
            map.put("unionid", unionid);
        }
        if (!TextUtils.isEmpty(accesstoken)) {
            map.put("accesstoken", accesstoken);
        }

        String str = new ConnectUtil(context).post(urlString, map);

        // A null response gives a null map. Exceptions from post or the parser pass to the caller.
        if (str != null) {
            hashMap = JSONHandle.getJSONQQLogin(str);
        }
        return hashMap;
    }

    /**
     * QQ绑定
     *
     * @param username
     * @param password
     * @param openid
     * @throws ErrorMsgException
     */
    public String QQBind(String username, String password, String openid)
            throws ErrorMsgException {
        String t = null;
        String sig = null;
        String returnString = null;
        String urlString = "http://passport.bookapi.example/api/snsbind/2";
        // A fresh timestamp and signature are made for each bind request, as for login.
        t = System.currentTimeMillis() + "";
        sig = getUserSig(t);
        Map<String, String> map = new HashMap<String, String>();
        map.put("t", t);
        map.put("sig", sig);
        map.put("username", username);
        map.put("password", password);
        map.put("openid", openid);
        // Binds an existing account: username and password travel with the openid.
        map.put("snsType", "2");
        String str = new ConnectUtil(context).post(urlString, map);

        if (str != null) {
            // A null response gives null; otherwise the parser's string is returned.
            returnString = JSONHandle.getJSONQQBind(str);
        }
        return returnString;
    }

    /**
     * 新浪登录，新浪微博
     *
     * @param nickname
     * @param username
     * @param openid
     * @param accesstoken
     * @return HashMap<String,String>
     * @throws ErrorMsgException
     */
    public HashMap<String, String> SinaLogin(String nickname, String username, String openid, String accesstoken)
            throws ErrorMsgException {

        HashMap<String, String> hashMap = null;
        String urlString = GlobalConstants.SNS_LOGIN;
        // Same signing scheme as QQLogin through getUserSig.
        String t = System.currentTimeMillis() + "";
        String sig = getUserSig(t);

        Map<String, String> map = new HashMap<String, String>();
        map.put("t", t);
        map.put("sig", sig);
        map.put("nickName", nickname);
        map.put("email", username);
        map.put("openid", openid);
        // accesstoken is always put, even when null or empty, unlike QQLogin's conditional fields.
        map.put("accesstoken", accesstoken);
        map.put("snsType", "3");
        String str = new ConnectUtil(context).post(urlString, map);

        if (str != null) {
            hashMap = JSONHandle.getJSONSinaLogin(str);
        }
        return hashMap;
    }

    /**
     * 新浪绑定，新浪微博
     */
    public String SinaBind(String username, String password, String openid, String accesstoken)
            throws ErrorMsgException {

        String t = null;
        String sig = null;
        String returnString = null;
        // Posts to the same bind URL as QQBind, and the same parser reads the answer. The form
        // differs only by snsType "3" and the added accesstoken.
        String urlString = "http://passport.bookapi.example/api/snsbind/2";
        t = System.currentTimeMillis() + "";
        sig = getUserSig(t);
        Map<String, String> map = new HashMap<String, String>();
        map.put("t", t);
        map.put("sig", sig);
        map.put("username", username);
        map.put("password", password);
        map.put("openid", openid);
        map.put("accesstoken", accesstoken);
        map.put("snsType", "3");
        String str = new ConnectUtil(context).post(urlString, map);

        if (str != null) {
            returnString = JSONHandle.getJSONQQBind(str);
        }
        return returnString;
    }

    /**
     * 新浪返回登陆用户信息，新浪微博
     *
     * @param openid
     * @param accesstoken
     * @throws ErrorMsgException
     */
    public String SinaUserInfo(String accesstoken, String openid)
            throws ErrorMsgException {

        // Neither value is URL-encoded before it is appended.
        String urlString = "https://api.weibo.com/2/users/show.json?access_token="
                + accesstoken + "&uid=" + openid;
        // getSSL is used because this URL is https, while the other requests here use get or post.
        String str = new ConnectUtil(context).getSSL(urlString);

        // A null response returns null instead of calling the parser.
        if (str != null) {
            return JSONHandle.getJSONSinaUserInfo(str);
        }
        return null;
    }


    /**
     * 获取支付宝充值方式
     */
    public List<Alipay> remoteAlipayType() throws ErrorMsgException {
        List<Alipay> list = null;
        String JStr;
        String url = "http://pay.bookapi.example/";
        // The path is appended to a base that already ends in "/".
        url += "/main/ios/clientDeposit.do?method=goRecharge";
        try {
            JStr = new ConnectUtil(context).get(url);
            // An empty or null body returns null, not an empty list.
            if (JStr == null || JStr.equals("")) {
                return list;
            }
            list = JSONHandle.getJSONAlipayType(JStr);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }

        return list;
    }

    /**
     * 创建支付宝充值订单信息
     *
     * @param money
     */
    public HashMap<String, String> remoteCreateOrder(String money)
            throws ErrorMsgException {
        HashMap<String, String> map = null;
        String JStr;
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String url = "http://pay.bookapi.example/";
        url += "/main/ios/clientDeposit.do?method=createOrder";
        // money is appended as given, so it must already be in the form the server expects.
        url += "&money=" + money + "&tokenid=" + tokenId;
        try {
            JStr = new ConnectUtil(context).get(url);
            if (JStr == null || JStr.equals("")) {
                return map;
            }
            // Returns the parser's order fields, or null for an empty body.
            map = JSONHandle.getJSONCreateOrder(JStr);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }

        return map;
    }

    /**
     * 生成订单信息
     *
     * @param money
     * @throws ErrorMsgException
     */
    public HashMap<String, String> YzfCreateOrder(String money)
            throws ErrorMsgException {
        HashMap<String, String> map = null;
        String JStr;
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String url = "http://pay.bookapi.example/yi/order.do";
        // This order URL names the amount "price" and sends the token as camelCase "tokenId".
        url += "?price=" + money + "&tokenId=" + tokenId;
        try {
            JStr = new ConnectUtil(context).get(url);
            if (JStr == null || JStr.equals("")) {
                return map;
            }
            // Parsed by getJSONCreateOrderForYi, whose fields differ from the other order parsers.
            map = JSONHandle.getJSONCreateOrderForYi(JStr);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }

        return map;
    }

    /**
     * 通过微信生成订单id
     *
     * @param money
     * @throws ErrorMsgException
     */
    public HashMap<String, String> WEIxCreateOrderid(String money)
            throws ErrorMsgException {
        HashMap<String, String> map = null;
        String JStr;
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String url = "http://pay.bookapi.example/cwechat/order.do";
        // Same query shape as YzfCreateOrder, but a different endpoint and parser.
        url += "?price=" + money + "&tokenId=" + tokenId;
        try {
            JStr = new ConnectUtil(context).get(url);
            if (JStr == null || JStr.equals("")) {
                return map;
            }
            // Parsed by getJSONCreateOrderForWei.
            map = JSONHandle.getJSONCreateOrderForWei(JStr);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }

        return map;
    }

    /**
     * 获取赠送点数
     *
     * @param money
     */
    public String remotePresented(String money)
            throws ErrorMsgException {
        String presented = "0";
        String head = "http://pay.bookapi.example/";
        head += "/main/ios/clientDeposit.do?method=getReturnMeony";
        // No token is sent; the bonus is asked for by amount alone.
        head += "&money=" + money;
        String JStr;
        try {
            JStr = new ConnectUtil(context).get(head);
            // The parser's result replaces the "0" default for every response, empty or not.
            presented = JSONHandle.getJSONPresented(JStr);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }

        return presented;
    }

    /**
     * 通过bookId获取推荐图书
     *
     * @param bookId
     * @return List<Bookbase>
     * @throws com.ixneren.readerapi.exception.ErrorMsgException
     */
    public List<Bookbase> getRecommendBooksWidthBookId(String bookId)
            throws ErrorMsgException {
        List<Bookbase> list = new ArrayList<Bookbase>();
        // No token is sent, so the related books do not depend on the account.
        String strUrl = "http://apiclient.bookapi.example/client?method=books.get_related&book_id=" + bookId + "&v=c_1.0";

        String JStr;
        try {
            JStr = new ConnectUtil(context).get(strUrl);
            // Copies the parser's books into a new list, so the caller owns the returned list.
            list.addAll(JSONHandle.getRecommendBooks(JStr));
        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("无法连接服务器");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }
        return list;
    }


    /**
     * 获取包月方式
     */
    public List<KBMonth> remoteKBMouthType()
            throws ErrorMsgException {
        List<KBMonth> list = null;
        String JStr;
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String url = "http://pay.bookapi.example/";
        // The token selects which monthly plans the server shows.
        url += "/main/ios/kbbaoyue.do?method=getShowData&tokenid=" + tokenId;
        try {

            JStr = new ConnectUtil(context).get(url);

            // An empty or null body gives null.
            if (JStr == null || JStr.equals("")) {
                return list;
            }
            list = JSONHandle.getJSONKBMouthType(JStr);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }

        return list;
    }

    /**
     * 包月支付
     */
    public boolean remotePayMonth(int month)
            throws ErrorMsgException {
        boolean bo;
        String JStr;
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String url = "http://pay.bookapi.example/";
        url += "/main/ios/kbbaoyue.do?method=saveMonthlyPromotion&tokenid="
                + tokenId + "&month=" + month + "&said=15";
        try {

            JStr = new ConnectUtil(context).get(url);
            // The body goes to the parser without an empty check; its boolean becomes the method's
            // answer.
            bo = JSONHandle.getJSONPayMonth(JStr);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }

        return bo;
    }


    /**
     * 获取支付宝月租充值方式
     *
     * @return List<AlipayMonth>
     * @throws com.ixneren.readerapi.exception.ErrorMsgException
     */
    public List<AlipayMonth> remoteAlipayMonthType()
            throws ErrorMsgException {
        List<AlipayMonth> list = null;
        String JStr;
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        // isfirst is the current account's getFirstMonthly value, so the plans offered follow the
        // account's monthly history.
        String isFirst = GlobalApp.getInstance().getAccountUtil().getAccount().getFirstMonthly();
        String url = "http://pay.bookapi.example/";
        url += "/main/ios/alipaybaoyue.do?method=getShowData&tokenid="
                + tokenId + "&isfirst=" + isFirst;
        try {

            JStr = new ConnectUtil(context).get(url);
            // An empty or null body gives null.
            if (JStr == null || JStr.equals("")) {
                return list;
            }
            list = JSONHandle.getJSONAlipayMonthType(JStr);


        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }

        return list;
    }

    /**
     * 创建支付宝月租订单号
     *
     * @param month
     * @param money
     * @return HashMap<String,String>
     * @throws com.ixneren.readerapi.exception.ErrorMsgException
     */
    public HashMap<String, String> remoteAlipayMonthOrder(String month, String money)
            throws ErrorMsgException {
        HashMap<String, String> map = null;
        String JStr;
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String url = "http://pay.bookapi.example/";
        url += "/main/ios/alipaybaoyue.do?method=createOrder&tokenid="
                + tokenId + "&month=" + month + "&money=" + money;
        try {

            JStr = new ConnectUtil(context).get(url);
            if (JStr == null || JStr.equals("")) {
                return map;
            }
            // Returns the parser's order fields, or null for an empty body.
            map = JSONHandle.getJSONAlipayMonthOrder(JStr);


        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }

        return map;
    }

    /**
     * 获取绑定手机号的验证码
     */
    public boolean getBindMibileVerfyCode(String mibile, Context context) throws ErrorMsgException {

        String JStr;
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String url = "http://client1.bookapi.example/rest/u/getReg?mobile="
                + mibile + "&tokenId=" + tokenId;

        try {
            // new ConnectUtil(context) here uses the context parameter, which hides the field of
            // the same name.
            JStr = new ConnectUtil(context).get(url);
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("网络错误,稍候重试");
        }
        try {
            // Any parser failure, including an ErrorMsgException, is rewrapped in a new
            // ErrorMsgException that keeps its message.
            return JSONHandle.getJsonMobileVerifyCode(JStr, context);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ErrorMsgException(e.getMessage());
        }

    }

    /**
     * 判断验证码是否正确
     */
    public boolean getCheckCode(String mibile, String checkcode, Context context) throws ErrorMsgException {

        String JStr;
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        // The code is checked against the same mobile and token that requested it.
        String url = "http://client1.bookapi.example/rest/u/checkReg?mobile="
                + mibile + "&tokenId=" + tokenId + "&regNum=" + checkcode;

        try {
            JStr = new ConnectUtil(context).get(url);
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("网络错误,稍候重试");
        }
        try {
            // Uses the same parser as getBindMibileVerfyCode, so both read the same success rule.
            return JSONHandle.getJsonMobileVerifyCode(JStr, context);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ErrorMsgException(e.getMessage());
        }

    }


    public boolean bindMobile(String mibile, String checkcode, Context context) throws ErrorMsgException {

        String JStr = "";
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String url = "http://client1.bookapi.example/rest/u/bindMobile";
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("tokenId", tokenId);
            map.put("mobile", mibile);
            map.put("regNum", checkcode);
            // The binding is sent as a POST form holding token, mobile number and code.
            JStr = new ConnectUtil(context).post(url, map);
        } catch (ErrorMsgException e) {
            // An ErrorMsgException from the request is rethrown unchanged so its message survives.
            // Any other failure becomes "绑定失败".
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ErrorMsgException("绑定失败");
        }
        try {
            // The same mobile-code parser decides whether the binding succeeded.
            return JSONHandle.getJsonMobileVerifyCode(JStr, context);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ErrorMsgException(e.getMessage());
        }

    }

    /**
     * 获取pk类型
     */
    public HashMap<String, Object> remotePKType(String bookid)
            throws ErrorMsgException {
        HashMap<String, Object> map = null;
        String JStr;
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String url = "http://client1.bookapi.example/rest";
        // typeid is fixed at 1 for this query.
        url += "/p/aotu/get?tokenid=" + tokenId + "&typeid=1&bookid="
                + bookid;
        try {

            JStr = new ConnectUtil(context).get(url);
            if (JStr == null || JStr.equals("")) {
                return map;
            }
            // Returns the parser's map, or null for an empty body.
            map = JSONHandle.getJSONPKType(JStr);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }

        return map;
    }


    /**
     * 获取vip类型
     */

    public HashMap<String, Object> remoteVipType(String bookid)
            throws ErrorMsgException {
        HashMap<String, Object> map = null;
        String JStr;
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String url = "http://client1.bookapi.example/rest";
        // Asks for the book's VIP options with the account token.
        url += "/p/vipticket/get?tokenid=" + tokenId + "&bookid=" + bookid;


        try {
            JStr = new ConnectUtil(context).get(url);
            if (JStr == null || JStr.equals("")) {
                return map;
            }
            map = JSONHandle.getJSONVipType(JStr);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }

        return map;
    }

    /**
     * vip投票
     */

    public String remoteVipVote(String bookid, String vipcount)
            throws ErrorMsgException {

        String JStr;
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String url = "http://client1.bookapi.example/rest";
        // vipcount is sent as typeid, so the number of tickets to cast travels in that field.
        url += "/p/vipticket/set?bookid=" + bookid + "&tokenid=" + tokenId
                + "&typeid=" + vipcount;
        try {
            JStr = new ConnectUtil(context).get(url);
            if (JStr == null || JStr.equals("")) {
                return null;
            }
            // An empty body gives null; otherwise the parser's string is returned.
            return JSONHandle.getJSONVipVote(JStr);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }

    }

    /**
     * pk投票
     */

    public HashMap<String, String> remotePKVote(String bookid, String pkcount)
            throws ErrorMsgException {

        String JStr;
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String url = "http://client1.bookapi.example/rest";
        // pkcount is sent as typeid, as in remoteVipVote.
        url += "/p/aotu/set?&bookid=" + bookid + "&tokenid=" + tokenId
                + "&typeid=" + pkcount;
        try {

            JStr = new ConnectUtil(context).get(url);
            if (JStr == null || JStr.equals("")) {
                return null;
            }
            // An empty body gives null; otherwise the parser's map is returned.
            return JSONHandle.getJSONPkVote(JStr);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }
    }


    /**
     * 获取移动短信扩展列表
     */
    public List<SmsChinaMobileKinds> remoteSmsChinaMobileKinds(String smsKinds)
            throws ErrorMsgException {

        List<SmsChinaMobileKinds> chinaMobileList = null;
        String JStr;
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String url = "http://pay.bookapi.example/cmobile/info.do?";
        // smsKinds selects which options are listed; it is appended unencoded.
        url += "&smsKind=" + smsKinds + "&tokenid=" + tokenId;

        try {
            JStr = new ConnectUtil(context).get(url);
            if (JStr == null || JStr.equals("")) {
                return chinaMobileList;
            }
            // Parsed into SmsChinaMobileKinds entries, or null for an empty body.
            chinaMobileList = JSONHandle.getJSONSmsChinaMobileKinds(JStr);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }

        return chinaMobileList;
    }

    /**
     * 获取联通短信扩展
     */
    public List<SmsUnicomKinds> remoteSmsUnicomKinds(String smsKinds)
            throws ErrorMsgException {

        List<SmsUnicomKinds> unicomList = null;
        String JStr;
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        String url = "http://pay.bookapi.example/cunited/info.do?";
        // Same query shape as remoteSmsChinaMobileKinds on a different endpoint.
        url += "&smsKind=" + smsKinds + "&tokenid=" + tokenId;

        try {
            JStr = new ConnectUtil(context).get(url);
            if (JStr == null || JStr.equals("")) {
                return unicomList;
            }
            // Parsed into SmsUnicomKinds entries, or null for an empty body.
            unicomList = JSONHandle.getJSONSmsUnicomKinds(JStr);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }

        return unicomList;
    }

    /**
     * 获取验证码图片
     *
     * @throws ErrorMsgException
     */
    public Bitmap getCheckCodePhoto() throws ErrorMsgException {
        GlobalApp.getInstance().getAccountUtil().getTokenId();

        String urlStr = "http://passport.bookapi.example/mcode";
        // This image URL carries no token.
        InputStream is = new ConnectUtil(context).getInputStream(urlStr);

        if (is != null) {
            // decodeAndClose closes the stream whether decoding works or not. Undecodable data and
            // a null stream both return null.
            Bitmap bitmap = decodeAndClose(is);
            if (bitmap != null) {
                return bitmap;
            }
        }
        return null;
    }

    /**
     * 获取验证码图片 v1 不拖动验证
     *
     * @throws ErrorMsgException
     */
    public Bitmap getCheckCodePhotoV1() throws ErrorMsgException {
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();

        // This image request carries the account token.
        String urlStr = "http://client1.bookapi.example/rest/com/mcode?tokenId=" + tokenId;
        InputStream is = new ConnectUtil(context).getInputStream(urlStr);

        if (is != null) {
            // Same decoding and null handling as getCheckCodePhoto.
            Bitmap bitmap = decodeAndClose(is);
            if (bitmap != null) {
                return bitmap;
            }
        }
        return null;
    }


    /**
     * 修改密码
     *
     * @param oldPwd
     * @param newPwd
     * @param checkCode
     * @throws ErrorMsgException
     */
    public Boolean remoteModifyPwd(String oldPwd, String newPwd, String checkCode) throws ErrorMsgException {
        String JStr;
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();

        String urlStr = "http://client1.bookapi.example/rest/u/setPass";
        try {
            Map<String, String> mapData = new HashMap<String, String>();
            mapData.put("opass", oldPwd);
            mapData.put("npass", newPwd);
            mapData.put("mcode", checkCode);
            mapData.put("tokenId", tokenId);
            // The third post argument is false here, while MyGetSmsCode passes its flag there.
            JStr = new ConnectUtil(context).post(urlStr, mapData, false);
            // An empty or null body reports false rather than throwing.
            if (JStr == null || JStr.equals("")) {
                return false;
            }

            return JSONHandle.getJsonModifyPwd(JStr);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ErrorMsgException(e.getMessage());
        }
    }

    /**
     * 获取支付通知
     *
     * @throws ErrorMsgException
     */
    public String getPayBankNotification() throws ErrorMsgException {

        String JStr;
        GlobalApp.getInstance().getAccountUtil().getTokenId();
        String url = "http://pay.bookapi.example/";
        // No token is sent, so the notification is the same for every account.
        url += "cppay/info.do";
        try {
            JStr = new ConnectUtil(context).get(url);
            if (JStr == null || JStr.equals("")) {
                // An empty body returns the previous notification kept in the message field, or
                // null if none was parsed yet.
                return message;
            }
            // Stored in the field, so a later empty response repeats this value.
            message = JSONHandle.getJSONNoficationInfo(JStr);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("IO错误");
        }
        return message;
    }

    public boolean getChargeRecords(int page, List<UserChargeRecord> outer)
            throws ErrorMsgException {

        // The endpoint comes from UrlManager rather than a literal here.
        String url = UrlManager.getUserChargeUrl(context);
        Map<String, String> data = new HashMap<String, String>();
        data.put("tokenId", GlobalApp.getInstance()
                .getAccountUtil().getTokenId());
        data.put("pageNum", page + "");
        // Pages hold 20 records. page is sent as given, so page 2 sends pageNum "2".
        data.put("pageSize", "20");
        String JStr = new ConnectUtil(context).post(url, data);
        if (JStr != null && !JStr.equals("")) {
            List<UserChargeRecord> ret = JSONHandle
                    .getJSONUserChargeRecords(JStr);
            if (ret != null) {
                // Records are appended to outer, which is never cleared, so callers gather
                // successive pages into one list.
                outer.addAll(ret);
            }
        }
        // Always true; an empty response simply leaves outer unchanged.
        return true;
    }

    public boolean getMonthlyRecords(int page, List<UserMonthlyRecord> outer)
            throws ErrorMsgException, NetErrorException {

        String url = UrlManager.getMonthlyRecordsUrl(context);
        Map<String, String> data = new HashMap<String, String>();
        data.put("tokenId", GlobalApp.getInstance()
                .getAccountUtil().getTokenId());
        data.put("pageNum", page + "");
        // Same paging as getChargeRecords: 20 per page, appended to the caller's list.
        data.put("pageSize", "20");
        String JStr = new ConnectUtil(context).post(url, data);

        if (JStr != null && !JStr.equals("")) {
            List<UserMonthlyRecord> ret = JSONHandle
                    .getJSONUserMonthlyRecords(JStr);
            if (ret != null) {
                outer.addAll(ret);
            }
        }
        // Always true, even when nothing was added.
        return true;
    }

    public boolean getSubscriptionSumGroupByBook(List<BookPaySummayRecord> outer)
            throws ErrorMsgException {

        String url = UrlManager.getSubscriptionSumGroupByBookUrl(context);
        Map<String, String> data = new HashMap<String, String>();
        // Only the token is sent. There is no paging, so the whole per-book summary arrives in one
        // answer.
        data.put("tokenId", GlobalApp.getInstance()
                .getAccountUtil().getTokenId());

        String JStr = new ConnectUtil(context).post(url, data);

        if (JStr != null && !JStr.equals("")) {
            List<BookPaySummayRecord> ret = JSONHandle
                    .getJSONBookPayRecords(JStr);
            if (ret != null) {
                outer.addAll(ret);
            }
        }
        // Always true; outer grows by whatever the parser returned.
        return true;
    }

    public boolean getPayBookDetail(String bookid, int page,
                                    List<BookPayRecord> outer) throws ErrorMsgException {
        String url = UrlManager.getSubscriptionDetailUrl(context);
        Map<String, String> data = new HashMap<String, String>();
        data.put("tokenId", GlobalApp.getInstance()
                .getAccountUtil().getTokenId());
        data.put("pageNum", page + "");
        // bookid + "" turns a null bookid into the text "null" rather than failing.
        data.put("bookId", bookid + "");
        data.put("pageSize", "20");
        String JStr = new ConnectUtil(context).post(url, data);

        if (JStr != null && !JStr.equals("")) {
            List<BookPayRecord> ret = JSONHandle
                    .getJSONBookPayDetailRecords(bookid, JStr);
            if (ret != null) {
                outer.addAll(ret);
            }
        }
        // Always true; an empty response leaves outer as it was.
        return true;

    }

    public InputStream getBookStoreJsonFile(String jsonurl) {
        InputStream inputStream = null;
        try {
            // Uses the static ConnectUtil.getInputStream, so no Context is involved. An
            // ErrorMsgException gives null, and the caller must close any stream returned.
            inputStream = ConnectUtil.getInputStream(jsonurl);
        } catch (ErrorMsgException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    /**
     * 书城版本更新
     *
     * @param jsonurl
     */
    public Boolean getJsonVersionCode(String jsonurl, Context context) {
        String json = null;
        try {
            // Uses the context parameter, not the field.
            json = new ConnectUtil(context).get(jsonurl);
            if (!"".equals(json)) {
                // The parser records its results in the BookStoreInfo singleton; this method
                // returns nothing from the parser itself.
                JSONHandle.getJsonVersionCode(json, context);
                // True only when the singleton's store file URL is non-empty after parsing. It is
                // a singleton, so a URL left by an earlier call also counts.
                if (!"".equals(BookStoreInfo.getInstance().getBookStoreFileUrl())) {
                    return true;
                }
            }
        } catch (ErrorMsgException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // IOException and ErrorMsgException end in false, the same as a response with no store
        // file.
        return false;
    }

    public ArrayList<ZoneBook> getFreeBooks(int pageNo, int pageSize) {
        // Same request and swallowing as the four-argument getFreeBooks: null on any failure.
        ArrayList<ZoneBook> getList = null;
        try {
            getList = JSONHandle.getClientBookCityList(new NewBooksCityManager(context).getCategoryBookList(pageNo, pageSize, 6));
        } catch (ErrorMsgException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getList;
    }

    /**
     * 根据输入的关键字从网络获取搜索的书籍列表
     *
     * @param key 关键字
     * @throws ErrorMsgException
     * @throws UnknownHostException
     * @throws IOException
     * @throws JSONException
     */
    public List<SearchBook> getRemoteSearchResultByKeyWord(String key, int offset, int nextCount) throws ErrorMsgException, UnknownHostException, IOException, JSONException {
        List<SearchBook> list = null;
        String JStr;
        // offset is sent as the page number, not as an item offset. key is URL-encoded with the
        // platform default charset.
        String url = "http://search.bookapi.example/h5/sl?q=" + URLEncoder.encode(key) + "&page=" + offset + "&pageSize=" + nextCount;
        JStr = new ConnectUtil(context).get(url);
        // An empty or null body gives null.
        if (JStr == null || JStr.equals("")) {
            return list;
        }
        list = JSONHandle.getJSONSearchResult(JStr);
        return list;
    }


    /**
     * 根据typeID获取分类列表
     *
     * @param typeID
     * @throws ErrorMsgException
     */
    public ArrayList<ClassifyInfo> getClassifyNames(String typeID) throws ErrorMsgException {
        // If the request or parse throws IOException or JSONException, this empty list is
        // returned. An ErrorMsgException still reaches the caller.
        ArrayList<ClassifyInfo> classifyInfoArrayList = new ArrayList<ClassifyInfo>();
        try {
            classifyInfoArrayList = JSONHandle.getClassifyList(new NewBooksCityManager(context).getBookcategoryList(typeID));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return classifyInfoArrayList;
    }

    /**
     * 获取频道分类列表
     *
     * @param channelType
     * @throws ErrorMsgException
     */
    public List<ChannelCategory> getChannelCategorys(String channelType) throws ErrorMsgException {
        // Same fallback as getClassifyNames: an empty list after IOException or JSONException,
        // while ErrorMsgException propagates.
        List<ChannelCategory> categoryList = new ArrayList<ChannelCategory>();
        try {
            categoryList = JSONHandle.getChannelCategoryList(new NewBooksCityManager(context).getChannelBookcategoryList(channelType));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categoryList;
    }

    /**
     * 获取手机验证码
     *
     * @param map     请求参数，会加入t和sig
     * @param service 未使用
     * @param flag    是否使用验证码
     * @throws ErrorMsgException
     */
    public boolean MyGetSmsCode(Map<String, String> map, ContentService service, boolean flag) throws NetErrorException, ErrorMsgException, M17KVertifyCodeErrorMsgException, JiYanVertifyCodeErrorMsgException {

        String JStr;
        // The token is fetched, but the form is built only from the caller's map plus t and sig.
        GlobalApp.getInstance().getAccountUtil().getTokenId();
        String url = "http://passport.bookapi.example/sms/api/send_android?userType=2";
        String t = System.currentTimeMillis() + "";
        String sig = "YOUR_SIG_SALT" + t;
        // Unlike getUserSig, the digest is cut from index 8 to its end. For a 32-character digest
        // that is the same 24 characters.
        sig = MD5Util.md5(sig).substring(8);

        try {
            // t and sig are written into the caller's map, so the caller's map holds them
            // afterwards.
            map.put("t", t);
            map.put("sig", sig);
            // Posts with the application context from GlobalApp, not this instance's Context. flag
            // is passed as the third post argument.
            JStr = new ConnectUtil(GlobalApp.getInstance()).post(url, map, flag);

            // An empty or null body reports false.
            if (JStr == null || JStr.equals("")) {
                return false;
            }
           return JSONHandle.getJsonGetSmsCode(JStr);


        } catch (M17KVertifyCodeErrorMsgException e) {
            e.printStackTrace();
            throw e;
        } catch (JiYanVertifyCodeErrorMsgException e) {
            e.printStackTrace();
            throw e;
        } catch (NetErrorException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ErrorMsgException(e.getMessage());
        }

    }

    /**
     * Already carries v=c_1.0 and ends in "method=", so callers append the method name and then
     * "&"-prefixed parameters.
     */
    private static final String URL_CLIENT = "http://apiclient.bookapi.example/client?v=c_1.0&method=";
    /**
     * Base for the wap author API. Callers append "<name>.action?" and their parameters.
     */
    private static final String URL_WAP = "http://author.bookapi.example/wapapi/";

    /**
     * The server's answer at url; a failed request becomes an ErrorMsgException with its text.
     */
    private String remoteGet(String url) throws ErrorMsgException {
        // Shared by the methods below in place of the repeated inline try blocks.
        try {
            return new ConnectUtil(context).get(url);
        } catch (UnknownHostException e) {
            throw new ErrorMsgException("服务器不可用");
        } catch (IOException e) {
            throw new ErrorMsgException("IO错误");
        }
    }

    /**
     * null becomes "", so callers can pass missing names without a check.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available, so this empty-string fallback does not occur.
            return "";
        }
    }

    private String tokenId() {
        // Reads the token afresh on each call, so a sign-in between calls is picked up.
        return GlobalApp.getInstance().getAccountUtil().getTokenId();
    }

    private static Bitmap decodeAndClose(InputStream is) {
        try {
            // BitmapFactory.decodeStream returns null when the data is not an image.
            return BitmapFactory.decodeStream(is);
        } finally {
            // The stream is closed in finally whether decoding returns or throws. A close failure
            // is only printed, so it never hides the bitmap.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 分类书籍列表
     */
    public List<Bookbase> getClassificationBooks(String typeId, int start, int count) throws ErrorMsgException {
        // Trace: typeId "4", start 0 and count 20 give URL_CLIENT +
        // "books.get_classify_books&type_id=4&start=0&count=20".
        String JStr = remoteGet(URL_CLIENT + "books.get_classify_books&type_id=" + typeId + "&start=" + start + "&count=" + count);
        try {
            // Network errors already arrive as ErrorMsgException from remoteGet; only
            // JSONException needs mapping here.
            return JSONHandle.getJSONClassificationBook(context, JStr, typeId);
        } catch (JSONException e) {
            throw new ErrorMsgException("JSON数据异常");
        }
    }

    /**
     * 排行榜分类
     */
    public List<BookbaseType> getTopTypes() throws ErrorMsgException {
        try {
            // The top-list categories need no parameters beyond the method name.
            return JSONHandle.getJSONBookbaseTypes(context, remoteGet(URL_CLIENT + "books.get_top_types"));
        } catch (JSONException e) {
            throw new ErrorMsgException("JSON数据异常");
        }
    }

    /**
     * 排行榜书籍
     */
    public List<Bookbase> getTopBooks(String typeId, int start, int count) throws ErrorMsgException {
        // Same paging scheme as getClassificationBooks, with a different method and parser.
        String JStr = remoteGet(URL_CLIENT + "books.get_top_books&type_id=" + typeId + "&start=" + start + "&count=" + count);
        try {
            // typeId is also given to the parser along with the response.
            return JSONHandle.getJSONRankingBookbase(context, JStr, typeId);
        } catch (JSONException e) {
            throw new ErrorMsgException("JSON数据异常");
        }
    }

    /**
     * 精品推荐分类
     */
    public List<CompetitiveChannel> getRemoteCompetitiveChannelTypes() throws ErrorMsgException {
        try {
            // Parsed by the JSONHandle of the content package, not the same-package JSONHandle the
            // older methods use.
            return com.ixneren.readerapi.content.JSONHandle.getJSONCompetitiveTypes(context,
                    remoteGet(URL_CLIENT + "books.get_competitive_types"));
        } catch (JSONException e) {
            throw new ErrorMsgException("JSON数据异常");
        }
    }

    /**
     * 作者的全部书籍
     */
    public List<ShelfBook> getBookListbyAuthorId(String authorId) throws ErrorMsgException {
        try {
            // Also uses the content package's JSONHandle; no token is sent.
            return com.ixneren.readerapi.content.JSONHandle.getJSONBooksbyAuthorId(
                    remoteGet(URL_CLIENT + "books.get_author_books&author_id=" + authorId));
        } catch (JSONException e) {
            throw new ErrorMsgException("JSON数据异常");
        }
    }

    /**
     * The books of an author's shelf (works, favourites or recommendations) from offset, added
     * to receiveList; false when the server sent none.
     */
    private boolean getAuthorShelf(String method, String userId, int offset, int count, List<Bookbase> receiveList)
            throws ErrorMsgException, AuthorShelfNotOpenException {
        // Trace: method "author.get_works", userId "7", offset 0 and count 20 give URL_CLIENT +
        // "author.get_works&user_id=7&start=0&count=20".
        String JStr = remoteGet(URL_CLIENT + method + "&user_id=" + userId + "&start=" + offset + "&count=" + count);
        try {
            // The parser fills receiveList and returns the boolean. AuthorShelfNotOpenException
            // passes through so callers can show that shelf as closed.
            return com.ixneren.readerapi.content.JSONHandle.getJSONAuthorWorks(JStr, receiveList);
        } catch (JSONException e) {
            throw new ErrorMsgException("JSON数据异常");
        }
    }

    public boolean getAuthorWorks(String userId, int offset, int count, List<Bookbase> receiveList)
            throws ErrorMsgException, AuthorShelfNotOpenException {
        // Works shelf; see getAuthorShelf for paging and the result.
        return getAuthorShelf("author.get_works", userId, offset, count, receiveList);
    }

    public boolean getAuthorFavWorks(String userId, int offset, int count, List<Bookbase> receiveList)
            throws ErrorMsgException, AuthorShelfNotOpenException {
        // Favourites shelf, same request shape.
        return getAuthorShelf("author.get_fav_works", userId, offset, count, receiveList);
    }

    public boolean getAuthorRecommendWorks(String userId, int offset, int count, List<Bookbase> receiveList)
            throws ErrorMsgException, AuthorShelfNotOpenException {
        // Recommendations shelf, same request shape.
        return getAuthorShelf("author.get_recommend_works", userId, offset, count, receiveList);
    }

    /**
     * wap获取作者作品列表
     */
    public List<AuthorBook> remoteAuthorWorksFromWap(int pageSize, int pageIndex, String tokenId) throws ErrorMsgException {
        // Sends the tokenId argument, not the current account's token from tokenId().
        return JSONHandle.getJSONAuthorWorksFromWap(remoteGet(URL_WAP + "listAuthorBook.action?pageSize=" + pageSize
                + "&pageIndex=" + pageIndex + "&tokenId=" + tokenId));
    }

    /**
     * 作品详情
     */
    public WriteBook remoteDetailWork(String bookId, String tokenId) throws ErrorMsgException {
        // Uses the caller's tokenId, sent as lowercase "tokenid" for the client API.
        return com.ixneren.readerapi.content.JSONHandle.getJSONDetailWork(
                remoteGet(URL_CLIENT + "books.get_detail&book_id=" + bookId + "&tokenid=" + tokenId));
    }

    public WriteBook remoteDetailWorkFromWap(String bookId, String tokenId) throws ErrorMsgException {
        // Wap variant: camelCase "tokenId" and the wap detail parser.
        return com.ixneren.readerapi.content.JSONHandle.getJSONDetailWorkFromWap(
                remoteGet(URL_WAP + "getBookDetail.action?bookId=" + bookId + "&tokenId=" + tokenId));
    }

    /**
     * 创建作品时可选的站点、频道和分类
     */
    public List<Site> remoteGetSiteFromWap() throws ErrorMsgException {
        // First step of a chain: a site id from this list feeds remoteGetChannel, and a channel id
        // from that feeds remoteGetCategory.
        return com.ixneren.readerapi.content.JSONHandle.getJSONSite(remoteGet(URL_WAP + "listSite.action?tokenId=" + tokenId()));
    }

    public List<Channel> remoteGetChannel(String siteId) throws ErrorMsgException {
        // siteId is appended unencoded.
        return com.ixneren.readerapi.content.JSONHandle.getJSONChannel(
                remoteGet(URL_WAP + "listChannel.action?siteId=" + siteId + "&tokenId=" + tokenId()));
    }

    public List<Category> remoteGetCategory(String channelId) throws ErrorMsgException {
        // The category id picked from this list is what remoteNewBook and createNewBookFromWap
        // expect.
        return com.ixneren.readerapi.content.JSONHandle.getJSONCategory(
                remoteGet(URL_WAP + "listCategory.action?channelId=" + channelId + "&tokenId=" + tokenId()));
    }

    /**
     * 新建作品
     */
    public boolean remoteNewBook(String bookName, String categoryId) throws ErrorMsgException {
        // Only the book name is encoded; categoryId is sent as given.
        return JSONHandle.getJSONNewBook(remoteGet(URL_CLIENT + "books.add_book&book_name=" + encode(bookName)
                + "&category_id=" + categoryId + "&tokenid=" + tokenId()));
    }

    public boolean createNewBookFromWap(String bookName, String categoryId) throws ErrorMsgException {
        // Wap variant with camelCase field names and its own parser.
        return JSONHandle.getJSONNewBookFromWap(remoteGet(URL_WAP + "createBook.action?bookName=" + encode(bookName)
                + "&categoryId=" + categoryId + "&tokenId=" + tokenId()));
    }

    /**
     * 新建分卷和修改分卷名
     */
    public boolean addNewVolume(String bookId, String volumeName) throws ErrorMsgException {
        // Creates a volume through a GET, with the name encoded as UTF-8.
        return JSONHandle.getWriteCommonResponseMsg(remoteGet(URL_CLIENT + "books.add_volume&book_id=" + bookId
                + "&volume_name=" + encode(volumeName) + "&tokenid=" + tokenId()));
    }

    public boolean modifyVolumeInfo(String bookId, String volumeName, String volumeId) throws ErrorMsgException {
        // Renames a volume: same encoding as addNewVolume, plus the volume id.
        return JSONHandle.getWriteCommonResponseMsg(remoteGet(URL_CLIENT + "books.update_volume&book_id=" + bookId
                + "&volume_id=" + volumeId + "&volume_name=" + encode(volumeName) + "&tokenid=" + tokenId()));
    }

    /**
     * 发布草稿为新章节
     */
    public boolean publishNewChapter(String bookId, String volumeId, boolean isVip, Draft draft) throws ErrorMsgException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("book_id", bookId);
        params.put("volume_id", volumeId);
        // VIP is sent as "1" or "0" here, not the "Y" or "N" used by updateChapter.
        params.put("is_vip", isVip ? "1" : "0");
        params.put("chapter_name", draft.getDraftName());
        params.put("content", draft.getContent());
        params.put("tokenid", tokenId());
        // Posted as a form so the draft's content can be long.
        return JSONHandle.getWriteCommonResponseMsg(new ConnectUtil(context).post(URL_CLIENT + "books.add_chapter", params));
    }

    public boolean publishNewChapterFromWap(String bookId, String volumeId, Boolean isVip, Draft draft) throws ErrorMsgException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("bookId", bookId);
        params.put("volumeId", volumeId);
        // isVip is a boxed Boolean and is unboxed here, so it must not be null.
        params.put("isVip", isVip ? "1" : "0");
        params.put("chapterName", draft.getDraftName());
        params.put("content", draft.getContent());
        params.put("tokenId", tokenId());
        // The wap answer is read by the wap-specific write parser.
        return JSONHandle.getWriteCommonResponseMsgFromWap(new ConnectUtil(context).post(URL_WAP + "createChapter.action", params));
    }

    /**
     * 用草稿更新云端章节
     */
    public boolean updateChapter(String bookId, String volumeId, String chapterId, boolean isVip, Draft draft) throws ErrorMsgException {
        // Reorders the arguments for the private updateChapter, which takes content and name
        // before volumeId and chapterId.
        return updateChapter(bookId, draft.getContent(), draft.getDraftName(), volumeId, chapterId, isVip);
    }

    /**
     * 草稿箱：草稿记在数据库里，正文存成文件
     */
    public List<Draft> loadDrafts() throws ErrorMsgException {
        // Draft records come from the database delegate; their text stays in files read by
        // loadDraftContent.
        return DBUtils.getIntstance(context).draftDelegate.getDrafts();
    }

    public String loadDraftContent(String contentPath) throws ErrorMsgException {
        // Reads through the FileUtils of the util package, not the utils package imported at the
        // top.
        String content = com.ixneren.readerapi.util.FileUtils.readFiletoString(contentPath);
        // A null read means the file is gone, reported as "草稿不存在".
        if (content == null) {
            throw new ErrorMsgException("草稿不存在");
        }
        return content;
    }

    /**
     * Writes the draft's text to its file and its record to the database, new or updated.
     */
    public void saveDraft(Draft draft) throws ErrorMsgException {
        // The update time is set before writing, so the stored record carries the time of this
        // save. The draft object keeps it even if the write fails.
        draft.setStrUpdateDate("" + System.currentTimeMillis());
        try {
            // The text is written first, as UTF-8 bytes; a null result from writeFromBuffer aborts
            // before the database is touched.
            if (com.ixneren.readerapi.util.FileUtils.writeFromBuffer(draft.getStrContentPath(),
                    draft.getContent().getBytes("UTF-8")) == null) {
                throw new ErrorMsgException("草稿保存失败");
            }
        } catch (UnsupportedEncodingException e) {
            // Unreachable in practice, since UTF-8 is always supported.
            throw new ErrorMsgException("草稿保存失败");
        }
        DraftDelegate drafts = DBUtils.getIntstance(context).draftDelegate;
        // The content path is the key: a draft with an unknown path is inserted, and one already
        // recorded is updated.
        if (drafts.getDraftByPath(draft.getStrContentPath()) == null) {
            drafts.insertDraft(draft);
        } else {
            drafts.updateDraft(draft);
        }
    }
}

