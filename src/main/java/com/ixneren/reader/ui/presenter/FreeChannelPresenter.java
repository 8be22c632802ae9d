/*
 * Builds the free channel's list for one page of a ranking and passes it to the view's
 * showFreeBooks. On page 1 it zips the curated channel feed with the ranking request and flattens
 * both into one EllaFenData: the curated modules first, then one header entry, then one
 * single-book entry per ranked book. On later pages it fetches only the ranking and converts it
 * the same way, with no curated modules and no header. Every book gets the same page name and a
 * module name, and site both selects the ranking and picks its label.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.FreeChannelContract;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FreeChannelPresenter extends RxPresenter<FreeChannelContract.View> implements FreeChannelContract.Presenter<FreeChannelContract.View> {

    public final String TAG = FreeChannelPresenter.class.getSimpleName();
    public BookApi bookApi;

    @Inject
    public FreeChannelPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * site is sent as the ranking "type" and also picks the label, so 14 gives "免费榜" and any other
     * value gives "新书榜". orderTime is always 2, and page is sent as given.
     */
    @Override
    public void getFreeFreeBooks(final int site, int page) {
        Map<String, Integer> map = new HashMap<>();
        map.put("type", site);
        map.put("orderTime", 2);
        map.put("page", page);
        // Only page exactly 1 builds the combined list; any other value, including 0, takes the
        // ranking-only branch below.
        if (page == 1) {
            //不管是免费榜还是新书榜，都要去抓取一遍精选。
            addSubscrebe(CacheRx.subscribeWithCache(Observable.zip(bookApi.getFreeChannelData(0),
                    bookApi.getRankingList(map),
                    new BiFunction<EllaFenData, RankingList, EllaFenData>() {
                        // zip calls this once with one item from each request; if either request
                        // fails, the zipped stream fails and nothing is merged.
                        @Override
                        public EllaFenData apply(EllaFenData ellaFenData, RankingList rankingList) throws Exception {
                            EllaFenData result = new EllaFenData();

                            List<EllaFenData.EllaFenItem> data = ellaFenData.data;
                            // Curated modules are copied in their original order, and the skipped
                            // ones are dropped from the result.
                            for (int i = 0; i < data.size(); i++) {
                                EllaFenData.EllaFenItem item = data.get(i);
                                //type为3且书籍不足5本的模块不展示
                                if (item.type == 3 && item.lists.size() < 5)
                                    continue;
                                // Books in a kept module are changed in place so each carries its
                                // module's name; for example, every book in a module named "X"
                                // gets moduleName "X".
                                for (int j = 0; j < item.lists.size(); j++) {
                                    EllaFenData.Book book = item.lists.get(j);
                                    book.pageName = "免费频道";
                                    book.moduleName = item.name;
                                }
                                result.data.add(item);
                            }

                            //加免费榜或新书榜
                            EllaFenData.EllaFenItem rankingItem = new EllaFenData.EllaFenItem();
                            // The -9999 type marks the header entry, whose single book carries
                            // only a title; with site 14 that title is "免费榜".
                            rankingItem.type = -9999;
                            EllaFenData.Book rankingBook = new EllaFenData.Book();
                            rankingBook.title = site == 14 ? "免费榜" : "新书榜";
                            rankingItem.lists.add(rankingBook);
                            result.data.add(rankingItem);

                            // If the ranking or its data is null, the result ends with the header
                            // and no ranked rows.
                            if (rankingList != null && rankingList.data != null) {
                                for (int i = 0; i < rankingList.data.size(); i++) {
                                    // Each ranked book becomes its own type 10 entry holding one
                                    // book, so a 20-book ranking adds 20 entries after the header.
                                    EllaFenData.EllaFenItem item = new EllaFenData.EllaFenItem();
                                    RankingList.Book book = rankingList.data.get(i);
                                    item.type = 10;
                                    EllaFenData.Book bookNew = new EllaFenData.Book();
                                    bookNew.coverImg = book.coverImg;
                                    bookNew.bookId = book.id;
                                    // getBookCategory() must return an object here, or setting the
                                    // name throws and the whole zip fails.
                                    bookNew.getBookCategory().setName(book.categoryName);
                                    bookNew.authorPenName = book.authorPenName;
                                    bookNew.introduction = book.introduction;
                                    bookNew.bookName = book.bookName;
                                    bookNew.wordCount = book.wordCount;
                                    bookNew.pageName = "免费频道";
                                    bookNew.recCode = book.recCode;
                                    bookNew.moduleName = site == 14 ?
                                            "免费榜" : "新书榜";

                                    item.lists.add(bookNew);
                                    result.data.add(item);
                                }

                            }

                            return result;
                        }
                    }), new SampleProgressObserver<EllaFenData>(mView) {
                @Override
                public void onNext(EllaFenData data) {
                    mView.showFreeBooks(data);
                }
            }));
        } else {
            // Later pages skip the curated feed and the header and convert only the ranking rows.
            addSubscrebe(CacheRx.subscribeWithCache(bookApi.getRankingList(map),
                    new SampleProgressObserver<RankingList>() {
                        @Override
                        public void onNext(RankingList data) {
                            EllaFenData result = new EllaFenData();
                            // A null response or null data still produces an empty EllaFenData,
                            // which is passed to the view.
                            if (data != null && data.data != null) {
                                for (int i = 0; i < data.data.size(); i++) {
                                    RankingList.Book book = data.data.get(i);
                                    EllaFenData.EllaFenItem item = new EllaFenData.EllaFenItem();
                                    item.type = 10;
                                    EllaFenData.Book bookNew = new EllaFenData.Book();
                                    bookNew.coverImg = book.coverImg;
                                    bookNew.bookId = book.id;
                                    bookNew.getBookCategory().setName(book.categoryName);
                                    bookNew.authorPenName = book.authorPenName;
                                    bookNew.introduction = book.introduction;
                                    bookNew.bookName = book.bookName;
                                    bookNew.wordCount = book.wordCount;
                                    bookNew.recCode = book.recCode;
                                    bookNew.pageName = "免费频道";
                                    bookNew.moduleName = site == 14 ?
                                            "免费榜" : "新书榜";
                                    item.lists.add(bookNew);
                                    result.data.add(item);
                                }
                            }
                            mView.showFreeBooks(result);
                        }
                    }));
        }

    }

}
