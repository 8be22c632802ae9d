/*
 * Loads one page of the comments a user has written. user_id fills the {user_id} path segment of
 * getPersonalCommentData, and the app key and page are query parameters. Response returns
 * BookCommentBean entries with num, cur_page, total_num, total_page and a BaseStatus.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;
import com.ixneren.readerapi.beans.BookCommentBean;

import java.util.List;

public class GetPersonalCommentRequest extends BaseRequest<GetPersonalCommentRequest.Response, BookStoreService> {

    private final int user_id;
    private final int page;

    public GetPersonalCommentRequest(int user_id, int page) {
        super(GetPersonalCommentRequest.Response.class, BookStoreService.class);
        this.user_id = user_id;
        this.page = page;
    }

    @Override
    public GetPersonalCommentRequest.Response loadDataFromNetwork() throws Exception {
        return getService().getPersonalCommentData(user_id, Config.PHP_APPKEY, page);
    }

    /**
     * Same paging layout as BookDetailsCommentRequest.Response, with cur_page held as an int.
     */
    public class Response {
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

    /**
     * Field set of one comment record. It matches CommentDetailsRequest.Topic, except that marks
     * uses the Marks class declared below and there are no content or last_reply_user_id fields.
     */
    public class MyData {

        public int reply_count;
        public long created_at;
        public int content_id;
        public int is_author;
        public String childResourceInfo;
        public Marks marks;
        public int id;
        public String title;
        public String summary;
        public int is_top;
        public int state_id;
        public int type_id;
        public int is_prime;
        public int is_enabled;
        public int is_long;
        public int resource_id;
        public int group_id;
        public int targetId;
        public int child_resource_id;
        public int uid;
        public int platform_id;
        public String deviceInfo;
        public long last_reply_date;
        public boolean format;
        public int last_author_reply_id;
    }

    /**
     * User details attached to a comment: month_end_time is held as a String, vip_level and
     * is_sub_month are ints, and nick_name_url_encode sits beside the plain nick_name.
     */
    public class Marks {

        public int uid;
        public String avatar;
        public String nick_name;
        public String nick_name_url_encode;
        public String bookName;
        public int vip_level;
        public int is_sub_month;
        public String month_end_time;
    }
}
