/*
 * Turns displayed or tapped content items into analytics events. Each trace method checks an id,
 * builds a JSONObject of page, module, position and item fields, and passes it to
 * AnalyticsReporter.getInstance().trackJsonEvent. traceShow dispatches exposures: it first hands
 * the item to EventTracer.recordExposure, then picks a trace method by the item's runtime type.
 * The build*TraceMap helpers flatten recommendation items into maps, which traceMap copies key by
 * key into the JSON. The reporting switch is read from the static MainActivity.sCommonConfigData
 * on every call, so a config change applies from the next event on.
 */
package app.analytics;

import app.util2.StringUtil2;
import app.util2.LogUtil;

import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.Messages;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.ui.activity.MainActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import test.greenDAO.bean.BookShelf;

/**
 * Builds analytics events as JSON and sends them through AnalyticsReporter. Most methods are gated
 * by isStatisticsEnabled(); traceMessage and traceEllaFenBook send regardless.
 */
public class StatisticsTracker {

    public static void ignore(Object obj) {
    }

    /**
     * Reports by default until the common config is loaded. Once it is loaded, reporting needs
     * data and showStatistics present and shouldSendBookStatistics() true. A loaded config with null
     * data turns reporting off.
     */
    public static boolean isStatisticsEnabled() {
        // 未加载通用配置时默认上报
        if (MainActivity.sCommonConfigData == null
                || (MainActivity.sCommonConfigData != null
                && MainActivity.sCommonConfigData.data != null
                && MainActivity.sCommonConfigData.data.showStatistics != null
                && MainActivity.sCommonConfigData.data.showStatistics.shouldSendBookStatistics())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends one event with page, module, row and column position, and the book id as a string. The
     * id "0" means no book and yields no event; it is checked before the config switch. Other ids,
     * including an empty string, are not filtered.
     */
    public static void traceBook(String event, String pageName, String moduleName, int rowPos, int colPos,
                                 String bookId) {
        if ("0".equals(bookId)) {
            return;
        }
        if (isStatisticsEnabled()) {
            try {
                JSONObject eventJO = new JSONObject();
                eventJO.put("pageName", pageName);
                eventJO.put("moduleName", moduleName);
                eventJO.put("rowPos", rowPos);
                eventJO.put("colPos", colPos);
                eventJO.put("bookid", bookId);
                AnalyticsReporter.getInstance().trackJsonEvent(event, eventJO);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * book 相关事件的上报
     */
    public static void traceMap(String event, Map<String, Object> traceMap) {
        // A missing or null bookid counts as "0". Any other value is compared through toString, so
        // an Integer 0 also stops the event.
        String bookid = traceMap.get("bookid") == null ? "0" : traceMap.get("bookid").toString();
        if ("0".equals(bookid)) {
            return;
        }
        if (isStatisticsEnabled()) {
            try {
                JSONObject eventJO = new JSONObject();
                // Every entry is copied as is. JSONObject.put with a null value removes the key,
                // so null fields such as a missing item_name do not appear in the event.
                Iterator<Map.Entry<String, Object>> it = traceMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Object> entry = it.next();
                    eventJO.put(entry.getKey(), entry.getValue());
                }
                AnalyticsReporter.getInstance().trackJsonEvent(event, eventJO);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据埋点事件和id进行上报
     */
    public static void traceAlbum(String event, String pageName, String moduleName, String albumId, String albumName) {
        // An album id of "0" means no album and stops the event before the config switch is read.
        if ("0".equals(albumId))
            return;
        if (isStatisticsEnabled()) {
            try {
                JSONObject eventJO = new JSONObject();
                eventJO.put("pageName", pageName);
                eventJO.put("moduleName", moduleName);
                eventJO.put("albumID", albumId);
                eventJO.put("albumName", albumName);
                AnalyticsReporter.getInstance().trackJsonEvent(event, eventJO);
                LogUtil.debug("TAG=traceAlbumIdAndName=" + event + "=" + albumId + "、" + albumName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same id filter and switch as traceBook, but the payload carries the book name
     * instead of positions.
     */
    public static void traceBookName(String event, String pageName, String moduleName, String bookId, String bookname) {
        if ("0".equals(bookId)) {
            return;
        }
        if (isStatisticsEnabled()) {
            try {
                JSONObject eventJO = new JSONObject();
                eventJO.put("pageName", pageName);
                eventJO.put("moduleName", moduleName);
                eventJO.put("bookid", bookId);
                eventJO.put("bookname", bookname);
                AnalyticsReporter.getInstance().trackJsonEvent(event, eventJO);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like traceBook but sends only a row position plus a title field. No colPos key is
     * sent.
     */
    public static void traceBookTitle(String event, String pageName, String moduleName, int rowPos, String bookId,
                                      String title) {
        if ("0".equals(bookId)) {
            return;
        }
        if (isStatisticsEnabled()) {
            try {
                JSONObject eventJO = new JSONObject();
                eventJO.put("pageName", pageName);
                eventJO.put("moduleName", moduleName);
                eventJO.put("bookid", bookId);
                eventJO.put("rowPos", rowPos);
                eventJO.put("title", title);
                AnalyticsReporter.getInstance().trackJsonEvent(event, eventJO);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void traceMessage(String event, Messages.Message message) {
        // The JSON comes entirely from NoticeFormatter. A null result means this message yields no
        // event.
        JSONObject json = NoticeFormatter.Companion.formatNotice(message);
        if (json == null) {
            return;
        }
        AnalyticsReporter.getInstance().trackJsonEvent(event, json);
    }

    /**
     * Exposure dispatcher. recordExposure sees every call, including a null item, before the null
     * check. The instanceof branches are tried in order, so a type that matches several branches
     * goes to the first one. An item of an unlisted type is only recorded by EventTracer.
     */
    public static void traceShow(Object data) {
        EventTracer.recordExposure(data);
        if (data == null) return;
        if (data instanceof EllaFenData.Book) {
            EllaFenData.Book book = (EllaFenData.Book) data;
            // Audio items go to traceEllaFenBook, which does not check the statistics switch.
            if (book.isAudio) { // 推荐模块的音频类型
                traceEllaFenBook("show_audio", book);
            } else {
                traceMap("show_book", buildBookTraceMap(book));
            }
        } else if (data instanceof BookShelf) {
            BookShelf shelf = (BookShelf) data;
            if (shelf.getData_type() == 6) { // 音频
                traceAudio("show_audio", shelf);
            } else { // 书籍
                // Shelf books are reported under the page "书架" with an empty module and column 0.
                // The id is turned into a string, so an id of 0 is dropped by traceBook's check.
                traceBook("show_book", "书架", "", shelf.position, 0, String.valueOf(shelf.getBookid()));
            }
        } else if (data instanceof RankingList.Book) {
            RankingList.Book book = (RankingList.Book) data;
            // Ranking items have no column, so 0 is sent.
            traceBook("show_book", book.pageName, book.moduleName, book.position, 0, String.valueOf(book.id));
        } else if (data instanceof Book) {
            Book book = (Book) data;
            traceBook("show_book", book.pageName, book.moduleName, book.position, 0, String.valueOf(book.bookId));
        } else if (data instanceof FinishedBookResult.DataBean.BookInfo) {
            FinishedBookResult.DataBean.BookInfo book = (FinishedBookResult.DataBean.BookInfo) data;
            traceBook("show_book", book.pageName, book.moduleName, book.rPosition, book.cPosition, book.bookId);
        } else if (data instanceof BookDetailResult.DataBean.RecommendBookInfo.RecommendBean) {
            BookDetailResult.DataBean.RecommendBookInfo.RecommendBean book = (BookDetailResult.DataBean.RecommendBookInfo.RecommendBean) data;
            // Recommendations on the book detail page go through traceMap so that the
            // recommendation fields, such as exp_id and log_id, travel with the event.
            traceMap("show_book", buildRecommendTraceMap(book));

        } else if (data instanceof UserBookshelf.DataBean.RecommendDaily) {
            UserBookshelf.DataBean.RecommendDaily recommendDaily = (UserBookshelf.DataBean.RecommendDaily) data;
            traceMap("show_book", buildDailyTraceMap(recommendDaily));

        } else if (data instanceof EllaFenData.CurAuthor) {
            EllaFenData.CurAuthor book = (EllaFenData.CurAuthor) data;
            // Authors have no book id. The empty string passes traceBook's "0" check, so the event
            // is sent with an empty bookid.
            traceBook("show_book", book.pageName, book.moduleName, book.rPosition, book.cPosition, "");
        } else if (data instanceof AudioDetailResult.AudioDetail) {
            // AudioDetail objects are passed on untyped; traceAudio picks its branch again by
            // instanceof.
            traceAudio("show_audio", data);
        } else if (data instanceof HotSearchResult.SearchDetailData) {

            HotSearchResult.SearchDetailData album = (HotSearchResult.SearchDetailData) data;
            // Hot-search results always go to traceAlbum, and isAlbum only chooses the event name.
            // In both cases the book id and name are sent under albumID and albumName.
            if (album.isAlbum) {
                traceAlbum("show_audio", album.pageName, album.moduleName, album.bookId, album.bookName);
            } else {
                traceAlbum("show_book", album.pageName, album.moduleName, album.bookId, album.bookName);
            }
        }
    }

    /**
     * Builds the flat map for a book in a recommendation module. Positions are stored as strings,
     * optional recommendation fields are added only when non-null, and is_recommendation,
     * category, page and module are derived at the end. Page and module appear twice, once under
     * pageName/moduleName and once under page/module.
     */
    public static Map<String, Object> buildBookTraceMap(EllaFenData.Book book) {
        Map<String, Object> traceMap = new HashMap();
        traceMap.put("pageName", book.pageName);
        traceMap.put("moduleName", book.moduleName);
        // Positions become strings here, unlike traceBook, which puts ints. For example, rPosition
        // 3 becomes "3".
        traceMap.put("rowPos", "" + book.rPosition);
        traceMap.put("colPos", "" + book.cPosition);
        traceMap.put("bookid", String.valueOf(book.bookId));
        // 没有书籍id时从跳转地址中解析
        if (book.bookId <= 0 && !StringUtil2.isEmpty(book.target) && BookRouter.matchBookDetail(book.target)) {
            // This replaces the "0" put above. For example, bookId 0 with a matching book-detail
            // target yields the parsed id and the event is sent; without a matching target, bookid
            // stays "0" and traceMap discards the event.
            traceMap.put("bookid", BookRouter.getBookId(book.target));
        }
        if (book.item_id != null) {
            traceMap.put("item_id", book.item_id);
        }
        if (book.item_type != null) {
            traceMap.put("item_type", book.item_type);
        }
        if (book.retrieve_id != null) {
            traceMap.put("retrieve_id", book.retrieve_id);
        }
        if (book.score != null) {
            traceMap.put("score", book.score);
        }
        // Negative weights are left out; 0 and above are sent.
        if (book.weight >= 0) {
            traceMap.put("weight", book.weight);
        }
        if (book.exp_id != null) {
            traceMap.put("exp_id", book.exp_id);
        }
        if (book.section_id != null) {
            traceMap.put("section_id", book.section_id);
        }
        if (book.log_id != null) {
            traceMap.put("log_id", book.log_id);
        }
        if (book.strategy_id != null) {
            traceMap.put("strategy_id", book.strategy_id);
        }
        // module_sort repeats the column position as a number rather than a string.
        traceMap.put("module_sort", book.cPosition);
        // An exp_id that is non-null but judged empty by StringUtil2.isEmpty is still sent under
        // exp_id, while is_recommendation is false.
        traceMap.put("is_recommendation", !StringUtil2.isEmpty(book.exp_id));
        traceMap.put("item_name", book.bookName);
        // category holds the class id as a string, or "0" when the book has no class.
        traceMap.put("category", book.bookClass == null ? "0" : String.valueOf(book.bookClass.id));
        traceMap.put("page", book.pageName);
        traceMap.put("module", book.moduleName);
        return traceMap;
    }

    /**
     * Builds the same map shape for the detail page's similar-books list. Page and module names
     * are fixed, the column is "0", and the list position serves as both rowPos and module_sort.
     * original_item_id and original_item_type are added when non-empty. There is no parse from a
     * target, so a bookId of 0 gives bookid "0" and traceMap drops the event.
     */
    public static Map<String, Object> buildRecommendTraceMap(BookDetailResult.DataBean.RecommendBookInfo.RecommendBean book) {
        Map<String, Object> traceMap = new HashMap();
        traceMap.put("pageName", "书首页");
        traceMap.put("moduleName", "同类精选");
        traceMap.put("rowPos", "" + book.position);
        traceMap.put("colPos", "0");
        traceMap.put("bookid", String.valueOf(book.bookId));
        if (book.item_id != null) {
            traceMap.put("item_id", book.item_id);
        }
        if (book.item_type != null) {
            traceMap.put("item_type", book.item_type);
        }
        if (book.retrieve_id != null) {
            traceMap.put("retrieve_id", book.retrieve_id);
        }
        if (book.score != null) {
            traceMap.put("score", book.score);
        }
        if (book.weight >= 0) {
            traceMap.put("weight", book.weight);
        }
        if (book.exp_id != null) {
            traceMap.put("exp_id", book.exp_id);
        }
        if (book.section_id != null) {
            traceMap.put("section_id", book.section_id);
        }
        if (book.log_id != null) {
            traceMap.put("log_id", book.log_id);
        }
        if (book.strategy_id != null) {
            traceMap.put("strategy_id", book.strategy_id);
        }
        traceMap.put("module_sort", book.position);
        if (!StringUtil2.isEmpty(book.original_item_id)) {
            traceMap.put("original_item_id", book.original_item_id);
        }
        if (!StringUtil2.isEmpty(book.original_item_type)) {
            traceMap.put("original_item_type", book.original_item_type);
        }
        traceMap.put("is_recommendation", !StringUtil2.isEmpty(book.exp_id));
        traceMap.put("item_name", book.bookName);
        traceMap.put("category", book.bookClass == null ? "0" : String.valueOf(book.bookClass.id));
        traceMap.put("page", "书首页");
        traceMap.put("module", "同类精选");
        return traceMap;
    }

    /**
     * Builds the map for the bookshelf daily recommendation, with fixed positions of 0 and fixed
     * labels. moduleName and module carry different labels. item_id doubles as bookid; when
     * item_id is null no bookid key is put, so traceMap reads "0" and drops the event.
     */
    public static Map<String, Object> buildDailyTraceMap(UserBookshelf.DataBean.RecommendDaily book) {
        Map<String, Object> traceMap = new HashMap();
        traceMap.put("pageName", "书架");
        traceMap.put("moduleName", "签到");
        traceMap.put("rowPos", "0");
        traceMap.put("colPos", "0");
        if (book.item_id != null) {
            traceMap.put("bookid", book.item_id);
            traceMap.put("item_id", book.item_id);
        }
        if (book.item_type != null) {
            traceMap.put("item_type", book.item_type);
        }
        if (book.retrieve_id != null) {
            traceMap.put("retrieve_id", book.retrieve_id);
        }
        if (book.score != null) {
            traceMap.put("score", book.score);
        }
        if (book.weight >= 0) {
            traceMap.put("weight", book.weight);
        }
        if (book.exp_id != null) {
            traceMap.put("exp_id", book.exp_id);
        }
        if (book.section_id != null) {
            traceMap.put("section_id", book.section_id);
        }
        if (book.log_id != null) {
            traceMap.put("log_id", book.log_id);
        }
        if (book.strategy_id != null) {
            traceMap.put("strategy_id", book.strategy_id);
        }
        traceMap.put("module_sort", 0);
        traceMap.put("is_recommendation", !StringUtil2.isEmpty(book.exp_id));
        traceMap.put("item_name", book.bookName);
        traceMap.put("category", book.bookClass == null ? "0" : String.valueOf(book.bookClass.id));
        traceMap.put("page", "书架");
        traceMap.put("module", "每日导读");
        return traceMap;
    }

    /**
     * 上报音频信息，支持 AudioDetail 和 BookShelf 两种数据
     */
    public static void traceAudio(String event, Object data) {
        // There is no id check here, so any non-null item is reported. An object of any type other
        // than the two handled ones still sends the event, with an empty JSON object.
        if (isStatisticsEnabled()) {
            if (data == null)
                return;
            JSONObject eventJO = new JSONObject();
            try {
                if (data instanceof AudioDetailResult.AudioDetail) {
                    AudioDetailResult.AudioDetail book = (AudioDetailResult.AudioDetail) data;
                    eventJO.put("albumName", book.albumName);
                    eventJO.put("albumID", book.albumId);
                    if (book.albumRecorderIds != null) {
                        JSONArray array = new JSONArray();
                        // Comma-separated values become a JSON array. For example, "12,34" gives
                        // ["12","34"], and an empty string gives a one-element array holding "".
                        String[] hrefs = book.albumRecorderIds.split(",");
                        for (String s : hrefs) {
                            array.put(s);
                        }
                        eventJO.put("albumRecorderIds", array);
                    }
                    if (book.albumRecorderName != null) {
                        JSONArray array = new JSONArray();
                        String[] hrefs = book.albumRecorderName.split(",");
                        for (String s : hrefs) {
                            array.put(s);
                        }
                        eventJO.put("albumRecorderName", array);
                    }
                    eventJO.put("albumCategory2", book.siteCategoryName);
                    // The two booleans are mapped to the status and charging labels written to the
                    // event, and chapterCount is sent as is.
                    eventJO.put("albumStatus", book.finished ? "完结" : "连载");
                    eventJO.put("albumChargingStatus", book.freeAlbum ? "免费" : "付费");
                    eventJO.put("albumChapterCount", book.chapterCount);
                } else if (data instanceof BookShelf) {
                    BookShelf book = (BookShelf) data;
                    eventJO.put("albumName", book.getBookname());
                    // Shelf audio reuses the generic BookShelf columns. extra1 is sent as recorder
                    // ids, author as recorder names, extra3 as the chapter count, and extra2
                    // decides the charging label.
                    eventJO.put("albumID", book.getBookid());
                    eventJO.put("albumCategory2", book.getCategory1_name());
                    eventJO.put("albumStatus", book.getBook_status());
                    eventJO.put("albumChapterCount", book.getExtra3());
                    if (book.getExtra1() != null) {
                        JSONArray array = new JSONArray();
                        String[] hrefs = book.getExtra1().split(",");
                        for (String s : hrefs) {
                            array.put(s);
                        }
                        eventJO.put("albumRecorderIds", array);
                    }
                    if (book.getAuthor() != null) {
                        JSONArray array = new JSONArray();
                        String[] hrefs = book.getAuthor().split(",");
                        for (String s : hrefs) {
                            array.put(s);
                        }
                        eventJO.put("albumRecorderName", array);
                    }
                    // Only an extra2 of exactly "0" is reported as free. Any other value,
                    // including null, is reported as paid.
                    eventJO.put("albumChargingStatus", "0".equals(book.getExtra2()) ? "免费" : "付费");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The send is outside the try, so if a put throws, the event goes out with the fields
            // added before the failure.
            AnalyticsReporter.getInstance().trackJsonEvent(event, eventJO);
        }
    }

    /**
     * Mirrors traceAudio's AudioDetail branch for a recommendation-module book. The category name
     * falls back to "default", and pageName and moduleName are added. There is no id check.
     */
    public static void traceEllaFenBook(String event, EllaFenData.Book book) {
        try {
            JSONObject eventJO = new JSONObject();
            eventJO.put("albumName", book.bookName);
            eventJO.put("albumID", book.bookId);
            eventJO.put("albumCategory2", book.getBookCategory() == null ? "default" : book.getBookCategory().getName());
            eventJO.put("albumStatus", book.finished ? "完结" : "连载");
            eventJO.put("albumChargingStatus", book.freeAlbum ? "免费" : "付费");
            eventJO.put("albumChapterCount", book.count);
            eventJO.put("pageName", book.pageName);
            eventJO.put("moduleName", book.moduleName);
            if (book.albumRecorderIds != null) {
                JSONArray array = new JSONArray();
                String[] hrefs = book.albumRecorderIds.split(",");
                for (String s : hrefs) {
                    array.put(s);
                }
                eventJO.put("albumRecorderIds", array);
            }
            if (book.albumRecorderName != null) {
                JSONArray array = new JSONArray();
                String[] hrefs = book.albumRecorderName.split(",");
                for (String s : hrefs) {
                    array.put(s);
                }
                eventJO.put("albumRecorderName", array);
            }

            // Here the send is inside the try, so a failing put means nothing is sent.
            AnalyticsReporter.getInstance().trackJsonEvent(event, eventJO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
