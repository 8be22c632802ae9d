/*
 * Loads the data behind a book's chapter-end endpoint. The book id fills the {book_id} path
 * segment of getEndData, and the app key is a query parameter. Response carries a list of
 * BookListItemBean, a BaseStatus and two totals, red_total_num and commend_total_num, which are
 * taken directly from the reply.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;
import com.ixneren.readerapi.beans.BookListItemBean;

import java.util.List;

public class BookEndRequest extends BaseRequest<BookEndRequest.Response, BookStoreService> {

    private final String bookId;

    public BookEndRequest(String bookId) {
        super(BookEndRequest.Response.class, BookStoreService.class);
        this.bookId = bookId;
    }

    @Override
    public BookEndRequest.Response loadDataFromNetwork() throws Exception {
        return getService().getEndData(bookId, Config.PHP_APPKEY);
    }

    /**
     * Unlike the paged responses in this package, it has no cur_page, num or total_page fields.
     */
    public class Response {
        private int red_total_num;
        private int commend_total_num;
        private List<BookListItemBean> data;
        private BaseStatus status;

        public BaseStatus getStatus() {
            return status;
        }

        public int getRed_total_num() {
            return red_total_num;
        }

        public int getCommend_total_num() {
            return commend_total_num;
        }

        public List<BookListItemBean> getData() {
            return data;
        }
    }
}
