/*
 * Builds book, chapter and author behaviour events, stores each one as a JSON string row in the
 * local CollectData table, and assembles stored rows into one upload payload. The record* methods
 * validate their input, put fields into an ArrayMap and hand it to recordEvent. recordEvent adds
 * user id, time and type, skips logged-out users, inserts the row, and then either clears the
 * table or posts a CollectDataEvent depending on the row count. recordExposure maps many item
 * model types to a book id, recommendation code and context before calling recordBookExposure.
 * buildUploadPayload reads rows back and keeps only those that parse as JSON objects.
 */
package app.analytics;

import android.text.TextUtils;
import android.util.ArrayMap;

import app.util2.StringUtil2;
import app.util2.PopupHelper;
import app.util2.UserSession;
import app.util2.LogUtil;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.BookEndPageData;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.model.FreeBooksData;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.support.CollectDataEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.CollectData;

public class EventTracer {

    /**
     * Constants passed as eventType to recordEvent and stored in each event's "type" field.
     */
    public @interface EventType {
        int BOOK_EXPOSURE = 1002;         //1002：书籍曝光事件
        int BOOK_CLICK = 1003;          //1003：书籍点击事件
        int CHAPTER_CLICK = 1004;      //1004：进入阅读事件
        int CHAPTER_SUBSCRIBE = 1005;  //1005：章节订阅事件
        int BOOK_SHELF_ADD = 1006;    //1006：书籍收藏事件
        int BOOK_DETAIL_VIEW = 1007; //1007：书籍详情页浏览事件
        int AUTHOR_VIEW = 1008;     //1008：作者页面浏览事件
    }

    public static final String TRACE_EVENT_NAME = "TraceEvent";
    /**
     * Kept as a string and parsed in recordEvent. When the stored row count reaches this value,
     * the whole table is deleted.
     */
    public static final String MAX_EVENT_COUNT = "100000";//缓存事件最大数
    /**
     * Used by joinPageModule; for example, "书架" and "每日推荐" become "书架-每日推荐".
     */
    public static final String SEPARATOR_FORMAT = "%s-%s";

    /**
     * True for null, empty, non-numeric, out-of-range or non-positive text: "0", "-3", "null" and
     * "abc" are invalid, while "42" is valid. Every record* method that takes a bookId runs this
     * check first.
     */
    public static boolean isInvalidId(String id) {
        if (TextUtils.isEmpty(id)) return true;
        try {
            return Long.parseLong(id) <= 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public static String joinPageModule(String pageName, String moduleName) {
        // Without a module, only the page name is returned, so ("书首页", "") gives "书首页" and ("书首页",
        // "推荐") gives "书首页-推荐".
        return TextUtils.isEmpty(moduleName) ? pageName : String.format(SEPARATOR_FORMAT, pageName, moduleName);
    }

    public static String stringOrNull(String original) {
        // Null or empty codes become the literal text "null", so each click or exposure event
        // carries a non-empty recCode value.
        return TextUtils.isEmpty(original) ? "null" : original;
    }

    public static String buildUploadPayload(List<CollectData> list) {
        // The envelope is always produced; a null or empty list yields an empty "events" array.
        JsonObject object = new JsonObject();
        JsonArray array = new JsonArray();
        object.addProperty("app", 0);
        object.addProperty("subApp", 0);
        object.addProperty("sourceVersion", PopupHelper.getVersionCode(ReaderApplication.getInstance()));
        object.addProperty("sourceCode", "demo_android");
        object.add("events", array);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                try {
                    // Each row's itemData is parsed again. Valid JSON that is not an object is
                    // skipped silently, and malformed rows are printed and skipped, so one bad row
                    // does not stop the batch.
                    JsonElement element = new JsonParser().parse(list.get(i).getItemData());
                    if (element instanceof JsonObject) {
                        array.add(element);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }

        return object.toString();
    }

    /**
     * 记录事件并缓存到本地，未登录时不记录
     *
     * @param eventType 事件类型，见 {@link EventType}
     * @param ext       事件扩展参数
     */
    public static void recordEvent(int eventType, Map<String, String> ext) {
        try {
            JsonObject jsonObject = new JsonObject();
            // Logged-out users produce no stored event. The check sits inside the try, so failures
            // anywhere below are caught and only printed.
            if (!UserSession.getInstance().isLoggedIn()) {
                return;
            }
            jsonObject.addProperty("userId", UserSession.getInstance().getUserId());
            jsonObject.addProperty("eventTime", System.currentTimeMillis());
            jsonObject.addProperty("type", eventType);

            // Extension entries are added after userId, eventTime and type, so an ext key with one
            // of those names replaces the value set above.
            Set<String> keys = ext.keySet();
            for (String key : keys) {
                jsonObject.addProperty(key, ext.get(key));
            }
            LogUtil.log(TRACE_EVENT_NAME, jsonObject.toString() + "\n");
            CollectData data = new CollectData();
            data.setItemData(jsonObject.toString());
            ReaderApplication.getInstance().getDaoSession().getCollectDataDao().insert(data);
            // The count is read after the insert. At 100000 or more, the table is wiped, including
            // the event just stored. Above 50, a CollectDataEvent is posted on the default
            // EventBus for every recorded event while the count stays over 50.
            long count = ReaderApplication.getInstance().getDaoSession().getCollectDataDao().queryBuilder().count();
            if (count >= Long.parseLong(MAX_EVENT_COUNT)) {
                ReaderApplication.getInstance().getDaoSession().getCollectDataDao().deleteAll();
            } else if (count > 50) {
                EventBus.getDefault().post(new CollectDataEvent());
            }
        } catch (Exception e) {
            // Any failure, such as a null ext map or a database error, is printed and swallowed,
            // so callers never see an exception.
            e.printStackTrace();
        }
    }


    /**
     * @param data EllaFenData.Book, RankingList.Book, Book, FinishedBookResult.DataBean.BookInfo, RecommendBean, RecommendDaily, FreeBooksData.Book
     */
    public static void recordExposure(Object data) {
        if (data == null)
            return;
        String bookId = null;
        String recCode = null;
        String contextCode = null;
        // Shelf items and audio details leave bookId null and are never reported; the final check
        // also excludes BookShelf explicitly.
        if (data instanceof BookShelf) {
            // 书架项不上报曝光
        } else if (data instanceof EllaFenData.Book) {
            EllaFenData.Book book = (EllaFenData.Book) data;
            // Exposures of the same EllaFenData.Book within 500 ms of the last one are ignored.
            // The timestamp is updated whenever this check passes, including for audio books,
            // which then report nothing.
            if (System.currentTimeMillis() - book.lastExposureTime < 500)
                return;
            book.lastExposureTime = System.currentTimeMillis();
            if (!book.isAudio) {
                // bookId 缺失时从 target 解析
                if (book.bookId <= 0 && !StringUtil2.isEmpty(book.target) && BookRouter.matchBookDetail(book.target)) {
                    book.bookId = BookRouter.getBookId(book.target);
                }
                bookId = String.valueOf(book.bookId);
                recCode = book.recCode;
                contextCode = joinPageModule(book.pageName, book.moduleName);
            }
        } else if (data instanceof RankingList.Book) {
            RankingList.Book book = (RankingList.Book) data;
            bookId = String.valueOf(book.id);
            recCode = book.recCode;
            contextCode = joinPageModule(book.pageName, book.moduleName);
        } else if (data instanceof Book) {
            Book book = (Book) data;
            // Checks bookId before id, whereas resolveBookId checks id first; for example,
            // bookId=0 and id=7 gives "7", and both zero falls back to the target.
            bookId = (book.bookId != 0) ? String.valueOf(book.bookId) : ((book.id != 0) ? String.valueOf(book.id) : String.valueOf(BookRouter.getBookId(book.target)));
            recCode = book.recCode;
            contextCode = joinPageModule(book.pageName, book.moduleName);
        } else if (data instanceof FinishedBookResult.DataBean.BookInfo) {
            FinishedBookResult.DataBean.BookInfo bean = (FinishedBookResult.DataBean.BookInfo) data;
            bookId = String.valueOf(bean.bookId);
            recCode = bean.recCode;
            contextCode = joinPageModule(bean.pageName, bean.moduleName);
        } else if (data instanceof BookDetailResult.DataBean.RecommendBookInfo.RecommendBean) {
            BookDetailResult.DataBean.RecommendBookInfo.RecommendBean bean = (BookDetailResult.DataBean.RecommendBookInfo.RecommendBean) data;
            bookId = String.valueOf(bean.bookId);
            recCode = bean.recCode;
            contextCode = joinPageModule("书首页", "推荐");
        } else if (data instanceof UserBookshelf.DataBean.RecommendDaily) {
            UserBookshelf.DataBean.RecommendDaily dr = (UserBookshelf.DataBean.RecommendDaily) data;
            String target = dr.target;
            // Reported only when the target yields a positive id; otherwise bookId stays null and
            // nothing is recorded.
            if (BookRouter.getBookId(target) > 0) {
                bookId = String.valueOf(BookRouter.getBookId(target));
                recCode = dr.recCode;
                contextCode = joinPageModule("书架", "每日推荐");
            }
        } else if (data instanceof FreeBooksData.Book) {
            FreeBooksData.Book book = (FreeBooksData.Book) data;
            bookId = String.valueOf(book.id);
            recCode = book.recCode;
            // Free-book items use a fixed context text instead of a page-module pair.
            contextCode = "任选一本作品，免费拥有它!";
        } else if (data instanceof AudioDetailResult.AudioDetail) {
            // 音频详情不上报曝光
        } else if (data instanceof HotSearchResult.SearchDetailData) {
            HotSearchResult.SearchDetailData searchDetailData = (HotSearchResult.SearchDetailData) data;
            // Album search results are not reported.
            if (!searchDetailData.isAlbum) {
                bookId = String.valueOf(searchDetailData.bookId);
                recCode = searchDetailData.recCode;
                contextCode = joinPageModule(searchDetailData.pageName, searchDetailData.moduleName);
            }
        } else if (data instanceof BookEndPageData.Book) {
            BookEndPageData.Book book = (BookEndPageData.Book) data;
            bookId = String.valueOf(book.id);
            recCode = book.recCode;
            contextCode = joinPageModule("书末页", "强烈推荐：值得一看的同类好书");
        }
        // Unrecognised types also leave bookId null, so they are skipped without error.
        if (!(data instanceof BookShelf) && !isInvalidId(bookId))
            recordBookExposure(bookId, recCode, contextCode);
    }

    /**
     * 查看作者
     */
    public static void recordAuthorView(String authorId) {
        // authorId only has to be non-empty; it is not checked as a number.
        if (TextUtils.isEmpty(authorId)) return;
        ArrayMap<String, String> jsonObject = new ArrayMap<>();
        jsonObject.put("authorId", authorId);
        EventTracer.recordEvent(EventType.AUTHOR_VIEW, jsonObject);
    }

    /**
     * 书籍点击事件
     */
    public static void recordBookClick(String bookId, String recCode, String contextCode) {
        if (isInvalidId(bookId))
            return;
        ArrayMap<String, String> jsonObject = new ArrayMap<>();
        jsonObject.put("bookId", bookId);
        // contextCode is stored as given; a null value becomes JSON null through addProperty.
        jsonObject.put("recCode", stringOrNull(recCode));
        jsonObject.put("contextCode", contextCode);
        EventTracer.recordEvent(EventType.BOOK_CLICK, jsonObject);
    }

    /**
     * 书籍收藏
     */
    public static void recordBookShelfAdd(String bookId) {
        if (isInvalidId(bookId))
            return;
        ArrayMap<String, String> jsonObject = new ArrayMap<>();
        jsonObject.put("bookId", bookId);
        EventTracer.recordEvent(EventType.BOOK_SHELF_ADD, jsonObject);
    }

    /**
     * 书籍曝光事件
     */
    public static void recordBookExposure(String bookId, String recCode, String contextCode) {
        if (isInvalidId(bookId))
            return;
        ArrayMap<String, String> jsonObject = new ArrayMap<>();
        jsonObject.put("bookId", bookId);
        jsonObject.put("recCode", stringOrNull(recCode));
        jsonObject.put("contextCode", contextCode);
        EventTracer.recordEvent(EventType.BOOK_EXPOSURE, jsonObject);
    }

    /**
     * 书籍详情页浏览
     */
    public static void recordBookDetailView(String bookId) {
        if (isInvalidId(bookId))
            return;
        ArrayMap<String, String> jsonObject = new ArrayMap<>();
        jsonObject.put("bookId", bookId);
        EventTracer.recordEvent(EventType.BOOK_DETAIL_VIEW, jsonObject);
    }

    /**
     * 章节点击
     */
    public static void recordChapterClick(String bookId, String chapterId, String verificationStatus) {
        // chapterId only has to be non-empty; only bookId goes through the numeric check.
        if (isInvalidId(bookId) || TextUtils.isEmpty(chapterId))
            return;
        ArrayMap<String, String> jsonObject = new ArrayMap<>();
        jsonObject.put("bookId", bookId);
        jsonObject.put("chapterId", chapterId);
        EventTracer.recordEvent(EventType.CHAPTER_CLICK, jsonObject);
    }

    /**
     * 章节订阅
     *
     * @param bookId 书籍id
     */
    public static void recordSubscribe(String bookId, String subscribeChapterNum, String verificationStatus) {
        if (isInvalidId(bookId))
            return;
        ArrayMap<String, String> jsonObject = new ArrayMap<>();
        jsonObject.put("bookId", bookId);
        // subscribeChapterNum is stored unvalidated; null becomes JSON null.
        jsonObject.put("subscribeChapterNum", subscribeChapterNum);
        EventTracer.recordEvent(EventType.CHAPTER_SUBSCRIBE, jsonObject);
    }

}
