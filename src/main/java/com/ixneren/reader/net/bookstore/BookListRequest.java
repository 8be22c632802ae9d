/*
 * Loads one page of a book list chosen by a type string. The type, the app key and the page are
 * all sent as query parameters of getBookListData. The reply gives BookListItemBean entries
 * together with num, cur_page, total_num and total_page for paging.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;
import com.ixneren.readerapi.beans.BookListItemBean;

import java.util.List;

public class BookListRequest extends BaseRequest<BookListRequest.Response, BookStoreService> {

    private final String type;
    private final int page;

    /**
     * type is sent unchanged as the type query value, and page is not range-checked, so any int
     * the caller passes goes out as is.
     */
    public BookListRequest(String type, int page) {
        super(Response.class, BookStoreService.class);
        this.type = type;
        this.page = page;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getBookListData(type, Config.PHP_APPKEY, page);
    }

    public class Response {
        private int num;
        private int cur_page;
        private int total_num;
        private int total_page;
        private List<BookListItemBean> data;
        private BaseStatus status;

        public BaseStatus getStatus() {
            return status;
        }

        public int getNum() {
            return num;
        }

        public int getCur_page() {
            return cur_page;
        }

        public int getTotal_num() {
            return total_num;
        }

        public int getTotal_page() {
            return total_page;
        }

        public List<BookListItemBean> getData() {
            return data;
        }
    }

}
