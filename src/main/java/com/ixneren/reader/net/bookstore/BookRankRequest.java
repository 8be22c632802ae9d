/*
 * Fetches the merged ranking overview, and the app key is the only argument. Response extends
 * BaseStatus, so it inherits whatever BaseStatus declares instead of holding a separate status
 * field. Its data list holds RankData groups, each with a type, a name, an icon and a list of
 * books.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;

import java.util.List;

public class BookRankRequest extends BaseRequest<BookRankRequest.Response, BookStoreService> {

    public BookRankRequest() {
        super(BookRankRequest.Response.class, BookStoreService.class);
    }

    @Override
    public BookRankRequest.Response loadDataFromNetwork() throws Exception {
        return getService().getRankData(Config.PHP_APPKEY);
    }

    public class Response extends BaseStatus{
        private List<RankData> data;

        public List<RankData> getData() {
            return data;
        }
    }

    /**
     * One ranking group, whose fields are read only through the getters.
     */
    public class RankData {
        private int type;
        private String name;
        private List<rankDataBookList> lists;
        private String icon;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public List<rankDataBookList> getLists() {
            return lists;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * Each book entry carries its own BaseStatus, separate from the one that Response inherits.
     */
    public class rankDataBookList {
        private int book_id;
        private String book_name;
        private BaseStatus status;

        public BaseStatus getStatus() {
            return status;
        }

        public int getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }
    }
}
