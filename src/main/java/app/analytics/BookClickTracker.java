/*
 * Turns click callbacks from several list item models into up to two reports. One is a
 * StatisticsTracker call under an event name such as "click_book" or "click_audio". The other, for
 * most book items, is an EventTracer.recordBookClick event carrying a book id, a recommendation
 * code and a page-module context text. The item-based methods do nothing when given null.
 * resolveBookId gives callers holding a generic Book a single id drawn from several possible
 * fields.
 */
package app.analytics;

import android.text.TextUtils;

import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.model.base.Book;

import java.util.Map;

import test.greenDAO.bean.BookShelf;

public class BookClickTracker {

    public static final String TAG = "ClickTracer::点击统计";

    /**
     * 解析书籍id
     */
    public static String resolveBookId(Book book) {
        // Checks id, then bookId, then the id parsed from target, and returns the first positive
        // one; for example, id=0 and bookId=42 gives "42". When none is positive it returns "0",
        // which EventTracer.isInvalidId rejects, so no click event is stored for that book. A null
        // book throws here.
        if (book.id > 0) return String.valueOf(book.id);
        else if (book.bookId > 0) return String.valueOf(book.bookId);
        else if (BookRouter.getBookId(book.target) > 0) return String.valueOf(BookRouter.getBookId(book.target));
        return String.valueOf(0);
    }

    /**
     * 推荐列表点击
     */
    public static void trackRecommendClick(BookDetailResult.DataBean.RecommendBookInfo.RecommendBean recommendBean) {
        if (recommendBean != null) {
            // The click event's id is read back from the map's "bookid" key. If the key is absent,
            // String.valueOf yields "null", which isInvalidId rejects, so only the statistics call
            // takes effect.
            Map<String, Object> map = StatisticsTracker.buildRecommendTraceMap(recommendBean);
            StatisticsTracker.traceMap("click_book", map);
            EventTracer.recordBookClick(String.valueOf(map.get("bookid")), recommendBean.recCode, EventTracer.joinPageModule("书首页", "推荐"));
        }
    }

    /**
     * 完结书籍点击
     */
    public static void trackFinishedBookClick(FinishedBookResult.DataBean.BookInfo bookInfo) {
        if (bookInfo != null) {
            StatisticsTracker.traceBook("click_book", bookInfo.pageName, bookInfo.moduleName, bookInfo.rPosition, bookInfo.cPosition, bookInfo.bookId);
            EventTracer.recordBookClick(bookInfo.bookId, bookInfo.recCode, EventTracer.joinPageModule(bookInfo.pageName, bookInfo.moduleName));
        }
    }

    /**
     * 榜单点击
     */
    public static void trackRankingClick(RankingList.Book book) {
        if (book != null) {
            // Ranking items carry a single position, so the column position is passed as 0.
            StatisticsTracker.traceBook("click_book", book.pageName, book.moduleName, book.position, 0, String.valueOf(book.id));
            EventTracer.recordBookClick(String.valueOf(book.id), book.recCode, EventTracer.joinPageModule(book.pageName, book.moduleName));
        }
    }

    /**
     * 书架每日推荐点击
     */
    public static void trackDailyRecommendClick(UserBookshelf.DataBean.RecommendDaily recommendDaily) {
        if (recommendDaily != null) {
            Map<String, Object> map = StatisticsTracker.buildDailyTraceMap(recommendDaily);
            StatisticsTracker.traceMap("click_book", map);
            EventTracer.recordBookClick(String.valueOf(map.get("bookid")), recommendDaily.recCode, EventTracer.joinPageModule("书架", "每日推荐"));
        }
    }

    /**
     * 精选作品点击
     */
    public static void trackEllaFenClick(EllaFenData.Book book) {
        if (book != null) {
            // Audio items get only a "click_audio" statistics call and no EventTracer click event.
            if (book.isAudio) {
                StatisticsTracker.traceEllaFenBook("click_audio", book);
            } else {
                Map<String, Object> map = StatisticsTracker.buildBookTraceMap(book);
                StatisticsTracker.traceMap("click_book", map);
                EventTracer.recordBookClick(String.valueOf(map.get("bookid")), book.recCode, EventTracer.joinPageModule(book.pageName, book.moduleName));
            }
        }
    }

    /**
     * 精选作者点击
     */
    public static void trackAuthorClick(EllaFenData.CurAuthor curAuthor) {
        if (curAuthor != null) {
            // Author clicks are reported under "click_book" with an empty book id and send nothing
            // to EventTracer.
            StatisticsTracker.traceBook("click_book", curAuthor.pageName, curAuthor.moduleName, curAuthor.rPosition, curAuthor.cPosition, "");
        }
    }

    /**
     * 书籍点击
     */
    public static void trackBookClick(Book book) {
        if (book != null) {
            // resolveBookId is computed once for each report; both calls give the same value for
            // an unchanged book.
            StatisticsTracker.traceBook("click_book", book.pageName, book.moduleName, book.position, 0, BookClickTracker.resolveBookId(book));
            EventTracer.recordBookClick(BookClickTracker.resolveBookId(book), book.recCode, EventTracer.joinPageModule(book.pageName, book.moduleName));
        }
    }

    /**
     * 书架收藏项目点击
     */
    public static void trackShelfClick(BookShelf shelf) {
        if (shelf != null) {
            // data_type 6 goes to traceAudio as "click_audio". Every other type is reported as a
            // book click with page "书架", no module and column 0. Shelf clicks never reach
            // EventTracer.
            if (shelf.getData_type() == 6) { // 音频点击上报
                StatisticsTracker.traceAudio("click_audio", shelf);
            } else {
                StatisticsTracker.traceBook("click_book", "书架", "", shelf.position, 0, String.valueOf(shelf.getBookid()));
            }
        }
    }

    /**
     * rPosition 非空时上报点击事件
     */
    public static void trackBookEvent(String eventName, String pageName, String moduleName, String rPosition, String cPosition) {
        // Returns without reporting when rPosition is null or empty; cPosition is passed through
        // unchecked.
        if (!TextUtils.isEmpty(rPosition))
            StatisticsTracker.traceAlbum(eventName, pageName, moduleName, rPosition, cPosition);
    }

    /**
     * rPosition 非空时上报点击事件
     */
    public static void trackAudioEvent(String eventName, String pageName, String moduleName, String rPosition, String cPosition) {
        // Applies the same rPosition guard as trackBookEvent but forwards to traceBookName.
        if (!TextUtils.isEmpty(rPosition))
            StatisticsTracker.traceBookName(eventName, pageName, moduleName, rPosition, cPosition);
    }

}
