/*
 * Loads a user's bookshelf. The uid fills the {uid} path segment of getPersonalShelfData, and the
 * app key is a query parameter. Response extends BaseStatus and adds a list of Data, one per shelf
 * entry, whose public fields describe the book, its author, its categories and the shelf it sits
 * on.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;

import java.util.List;

public class BookShelfForPhpRequest extends BaseRequest<BookShelfForPhpRequest.Response, BookStoreService> {

    private final int uid;

    public BookShelfForPhpRequest(int uid) {
        super(BookShelfForPhpRequest.Response.class, BookStoreService.class);
        this.uid = uid;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getPersonalShelfData(uid, Config.PHP_APPKEY);
    }

    public class Response extends BaseStatus {
        private List<Data> data;
        public List<Data> getData() {
            return data;
        }
    }

    /**
     * category_1 is a String here, while category_2 is an int; other responses in this package
     * hold category_1 as an int.
     */
    public class Data {
        public int id;
        public int uid;
        public int version;
        public int book_id;
        public String cover;
        public int vip;
        public String book_name;
        public String category_1;
        public String category_name_1;
        public String category_name_2;
        public int category_2;
        public long created_at;
        public int author_id;
        public String author_name;
        public int shelf_id;
        public BaseStatus status;
        public String shelf_name;
        public String intro;
    }

}
