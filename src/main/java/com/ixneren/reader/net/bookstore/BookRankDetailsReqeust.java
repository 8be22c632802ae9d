/*
 * Loads one page of a single ranking. type, site and page are sent with the app key as query
 * parameters of getRankDetailsData. The reply gives BookRankDetailsBean rows with paging counts
 * and a BaseStatus.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;
import com.ixneren.readerapi.beans.BookRankDetailsBean;

import java.util.List;

public class BookRankDetailsReqeust extends BaseRequest<BookRankDetailsReqeust.Response, BookStoreService> {

    private final int type;
    private final int site;
    private final int page;

    /**
     * All three arguments are ints, so the order type, site, page must be kept; swapping two of
     * them still compiles but sends each value under the wrong query name.
     */
    public BookRankDetailsReqeust(int type, int site, int page) {
        super(BookRankDetailsReqeust.Response.class, BookStoreService.class);
        this.type = type;
        this.site = site;
        this.page = page;
    }

    /**
     * The app key comes first in the service call, ahead of type, site and page.
     */
    @Override
    public BookRankDetailsReqeust.Response loadDataFromNetwork() throws Exception {
        return getService().getRankDetailsData(Config.PHP_APPKEY, type, site, page);
    }

    public class Response {
        private int num;
        private int cur_page;
        private int total_num;
        private int total_page;
        private List<BookRankDetailsBean> data;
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

        public List<BookRankDetailsBean> getData() {
            return data;
        }
    }
}
