/*
 * Requests one page of the finished-book list, filtered by price band and category. Every returned
 * book is labelled with a page name and a module name before the list is shown. The request body's
 * fields are turned into strings in a query map, and the call runs through
 * CacheRx.subscribeWithCache. The labelling happens in onNext, so the view only ever receives
 * tagged books.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.FinishedBookList;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.model.request.FinishedBookListBody;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.FinishedBooksMoreContract;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FinishedBooksMorePresenter extends RxPresenter<FinishedBooksMoreContract.View>
        implements FinishedBooksMoreContract.Presenter<FinishedBooksMoreContract.View> {

    public BookApi bookApi;

    @Inject
    public FinishedBooksMorePresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBooksList(FinishedBookListBody finishedBookListBody) {
        // priceCount, category and page become text by concatenation; sort_type is put without
        // conversion and is sent under the key pvType.
        Map map = new HashMap<>();
        map.put("priceCount", finishedBookListBody.priceCount + "");
        map.put("category", finishedBookListBody.category + "");
        map.put("page", finishedBookListBody.page + "");
        map.put("pvType", finishedBookListBody.sort_type);

        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getFinishedBookList(map),
                new SampleProgressObserver<FinishedBookList>(mView) {
                    @Override
                    public void onNext(FinishedBookList finishedBookList) {
                        // Tag each book with the page and module it is shown under
                        List<FinishedBookResult.DataBean.BookInfo> bookInfos = finishedBookList.data;
                        // A null data list skips the tagging, but the result is still passed to
                        // showBookList.
                        if (bookInfos != null) {
                            for (FinishedBookResult.DataBean.BookInfo bookInfo :
                                    bookInfos) {
                                // pageName is the same fixed label for every book. moduleName
                                // depends on the request's category and, for category 0, also on
                                // its price band.
                                bookInfo.pageName = "单本畅销";
                                switch (finishedBookListBody.category) {
                                    case 0:
                                        // Price bands 0 to 3 map to the four coin-range labels;
                                        // any other priceCount leaves moduleName as the response
                                        // set it. Example: category 0 with priceCount 2 gives the
                                        // 500~999 label.
                                        switch (finishedBookListBody.priceCount) {
                                            case 0:
                                                bookInfo.moduleName = "100k币";
                                                break;
                                            case 1:
                                                bookInfo.moduleName = "101~499k币";
                                                break;
                                            case 2:
                                                bookInfo.moduleName = "500~999k币";
                                                break;
                                            case 3:
                                                bookInfo.moduleName = "1000K币+";
                                                break;
                                        }
                                        break;
                                    // Categories 1 to 4 each get one fixed module label regardless
                                    // of price. A category above 4 leaves moduleName untouched.
                                    case 1:
                                        bookInfo.moduleName = "电影原著";
                                        break;
                                    case 2:
                                        bookInfo.moduleName = "热血青春";
                                        break;
                                    case 3:
                                        bookInfo.moduleName = "出版畅销";
                                        break;
                                    case 4:
                                        bookInfo.moduleName = "当代经典";
                                        break;
                                }
                            }
                        }
                        mView.showBookList(finishedBookList);
                    }
                });
        addSubscrebe(disposable);
    }

}
