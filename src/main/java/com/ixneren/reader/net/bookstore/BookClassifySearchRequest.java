/*
 * Runs a paged book search filtered by site, two category levels, a free flag and a sort type. The
 * constructor stores the filters, and loadDataFromNetwork forwards them with Config.PHP_APPKEY to
 * BookStoreService.getClassifySearch, which sends each one as a query parameter. The reply is
 * mapped onto Response, whose data list holds one BookClassifyData per book next to the paging
 * counts and a BaseStatus.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;

import java.util.List;

public class BookClassifySearchRequest extends BaseRequest<BookClassifySearchRequest.Response, BookStoreService> {

    private int site;

    private int category_1;

    private int category_2;

    private int book_free;

    private int sort_type;

    private int page;

    /**
     * The argument order is site, category_1, book_free, category_2, sort_type, page, so book_free
     * comes before category_2; all six are ints, so swapping two of them still compiles but sends
     * the values under the wrong query names.
     */
    public BookClassifySearchRequest(int site, int category_1, int book_free, int category_2, int sort_type, int page) {
        super(BookClassifySearchRequest.Response.class, BookStoreService.class);
        this.site = site;
        this.category_1 = category_1;
        this.category_2 = category_2;
        this.book_free = book_free;
        this.sort_type = sort_type;
        this.page = page;
    }

    /**
     * Values are passed in the order of the service method's parameters, which is the
     * constructor's order and not the field declaration order.
     */
    @Override
    public BookClassifySearchRequest.Response loadDataFromNetwork() throws Exception {
        return getService().getClassifySearch(Config.PHP_APPKEY, site, category_1, book_free, category_2, sort_type, page);
    }

    /**
     * Paging reply: cur_page is a String here, while num, total_num and total_page are ints.
     */
    public class Response {
        private int num;
        private String cur_page;
        private int total_num;
        private int total_page;
        private List<BookClassifyData> data;
        private BaseStatus status;

        public int getNum() {
            return num;
        }

        public String getCur_page() {
            return cur_page;
        }

        public int getTotal_num() {
            return total_num;
        }

        public int getTotal_page() {
            return total_page;
        }

        public List<BookClassifyData> getData() {
            return data;
        }

        public BaseStatus getStatus() {
            return status;
        }
    }

    public class BookClassifyData {
        public long last_update_chapter_date;
        public int book_id;
        public String book_name;
        public int author_id;
        public String author_name;
        public int  category_1;
        public String category_name_2;
        public int  category_2;
        public int site;
        public String intro;
        public String cover;
        public String book_status;
        public int word_count;
        public int last_update_chapter_id;
        public String last_update_chapter_name;
        public String chapter_vip;
        public int is_sign;
        public int count;
        public String  bookNameShortCut;
        public String  authorPennameShortCut;
    }
}
