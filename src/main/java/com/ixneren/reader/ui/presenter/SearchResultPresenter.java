/*
 * Fetches book search results and reshapes them before display, based on the requested type, the
 * "page" option and teenager mode. getSearchResultList sends the option map to
 * BookApi.getSearchBook through CacheRx. Its onNext rewrites data.lists in place from data.authors
 * and then passes the result to showSearchResultList.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.contract.SearchResultContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

//搜索结果
public class SearchResultPresenter extends RxPresenter<SearchResultContract.View> implements SearchResultContract.Presenter<SearchResultContract.View> {
    public final String TAG = SearchResultPresenter.class.getSimpleName();

    public BookApi bookApi;
    public static final int TYPE_ALL = 0;
    public static final int TYPE_AUTHOR = 1;

    @Inject
    public SearchResultPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getSearchResultList(Map<String, String> option, int type) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getSearchBook(option), new SampleProgressObserver<SearchResult>(mView) {
            @Override
            public void onNext(SearchResult bookstoreResult) {
                // In author mode the book list is replaced by every author, each marked type 3.
                // For example, authors [a1, a2] give lists [a1, a2]. In teenager mode the list
                // stays empty.
                if (type == TYPE_AUTHOR) {
                    bookstoreResult.data.lists = new ArrayList<>();
                    if (!MainActivity.getTeenagerMode()) {
                        List<SearchResult.BookData> authors = bookstoreResult.data.authors;
                        if (authors != null && authors.size() > 0) {
                            for (int i = 0; i < bookstoreResult.data.authors.size(); i++) {
                                bookstoreResult.data.authors.get(i).type = 3;
                                bookstoreResult.data.lists.add(bookstoreResult.data.authors.get(i));
                            }
                        }
                    }
                } else {
                    // When the page is "1" and both lists are non-empty, the first author is
                    // attached to the first book rather than added as a row. For example, lists
                    // [b1, b2] and authors [a1] give b1.authors = a1.
                    if (bookstoreResult.data.lists != null && bookstoreResult.data.lists.size() > 0
                            && bookstoreResult.data.authors != null
                            && bookstoreResult.data.authors.size() > 0
                            && option.get("page").equals("1")) {
                        if (!MainActivity.getTeenagerMode()) {
                            bookstoreResult.data.lists.get(0).authors = bookstoreResult.data.authors.get(0);
                        }
                    } else {
                        // Because && binds tighter than ||, this holds when lists is null, or when
                        // lists is empty, authors is non-empty and the page is "1". In that case a
                        // new list holds only the first author, marked type 3. The list stays
                        // empty in teenager mode or when there are no authors.
                        if (bookstoreResult.data.lists == null || bookstoreResult.data.lists.size() == 0
                                && (bookstoreResult.data.authors != null && bookstoreResult.data.authors.size() > 0
                                && option.get("page").equals("1"))) {
                            bookstoreResult.data.lists = new ArrayList<>();
                            if (!MainActivity.getTeenagerMode()) {
                                List<SearchResult.BookData> authors = bookstoreResult.data.authors;
                                if (authors != null && authors.size() > 0) {
                                    bookstoreResult.data.authors.get(0).type = 3;
                                    bookstoreResult.data.lists.add(bookstoreResult.data.authors.get(0));
                                }
                            }
                        }
                    }
                }

                mView.showSearchResultList(bookstoreResult);
            }
        }));
    }
}
