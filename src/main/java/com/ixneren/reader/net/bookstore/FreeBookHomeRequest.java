/*
 * Loads the free-books home page using only the app key. Response exposes data and bar as public
 * fields but status only through a getter. Each FreeBookList section has a category, a url, a list
 * of ChildList books and a Params block of search filters.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;
import com.ixneren.readerapi.beans.ClassifyNodeBean;

import java.util.List;

public class FreeBookHomeRequest extends BaseRequest<FreeBookHomeRequest.Response, BookStoreService> {

    public FreeBookHomeRequest() {
        super(FreeBookHomeRequest.Response.class, BookStoreService.class);
    }

    @Override
    public FreeBookHomeRequest.Response loadDataFromNetwork() throws Exception {
        return getService().getFreeData(Config.PHP_APPKEY);
    }

    public class Response {
        public List<FreeBookList> data;
        public String bar;
        private BaseStatus status;

        public BaseStatus getStatus() {
            return status;
        }
    }

    public class FreeBookList {
        public String type;
        public String name;
        public ClassifyNodeBean category_1;
        public String url;
        public List<ChildList> child_lists;
        public Params search_params;
    }

    public class ChildList {
        public int book_id;
        public String cover;
        public String book_title;
    }

    /**
     * These fields mirror the filters sent by BookClassifySearchRequest, plus a book_status value
     * that that request does not send.
     */
    public class Params {
        public int site;
        public int category_1;
        public int book_status;
        public int sort_type;
        public int book_free;
    }
}
