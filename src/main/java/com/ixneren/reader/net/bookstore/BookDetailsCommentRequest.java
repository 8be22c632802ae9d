/*
 * Loads one page of comments for a book. loadDataFromNetwork puts the book id in the URL path and
 * sends the app key and page as query parameters to getBookDetailsComment. The reply arrives as
 * Response: a page of BookCommentBean items with paging counts and a BaseStatus.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;
import com.ixneren.readerapi.beans.BookCommentBean;

import java.util.List;

public class BookDetailsCommentRequest extends BaseRequest<BookDetailsCommentRequest.Response, BookStoreService> {

    private final String book_id;
    private final int page;

    public BookDetailsCommentRequest(String book_id, int page) {
        super(Response.class, BookStoreService.class);
        this.book_id = book_id;
        this.page = page;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getBookDetailsComment(book_id, Config.PHP_APPKEY, page);
    }

    /**
     * Here cur_page is an int, unlike the String used by CommentDetailsRequest and
     * BookClassifySearchRequest.
     */
    public static class Response {
        private int num;
        private int cur_page;
        private int total_num;
        private int total_page;
        private List<BookCommentBean> data;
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

        public List<BookCommentBean> getData() {
            return data;
        }
    }
}
