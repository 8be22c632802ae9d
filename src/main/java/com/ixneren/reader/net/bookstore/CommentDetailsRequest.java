/*
 * Loads one comment together with a page of related entries. The book id and the comment id fill
 * the two path segments of getCommentItemDetails, and the app key and page go as query parameters.
 * Response pairs the Topic with a list of CommentDetailsBean entries, paging counts and a
 * BaseStatus, so a caller can read the topic once and then page through data.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;
import com.ixneren.readerapi.beans.BookCommentDeatailsMarksBean;
import com.ixneren.readerapi.beans.CommentDetailsBean;

import java.util.List;

public class CommentDetailsRequest extends BaseRequest<CommentDetailsRequest.Response, BookStoreService> {

    private final String book_id;
    private final int comment_id;
    private final int page;

    /**
     * book_id is a String and comment_id an int, matching the types of the service's two path
     * parameters.
     */
    public CommentDetailsRequest(String book_id, int comment_id, int page) {
        super(CommentDetailsRequest.Response.class, BookStoreService.class);
        this.book_id = book_id;
        this.comment_id = comment_id;
        this.page = page;
    }

    @Override
    public CommentDetailsRequest.Response loadDataFromNetwork() throws Exception {
        return getService().getCommentItemDetails(book_id, comment_id, Config.PHP_APPKEY, page);
    }

    /**
     * cur_page is a String in this reply, while num, total_num and total_page are ints, so code
     * that compares it with a page number has to parse it first.
     */
    public class Response {
        private int num;
        private String cur_page;
        private int total_num;
        private int total_page;
        private Topic topic;
        private List<CommentDetailsBean> data;
        private BaseStatus status;

        public BaseStatus getStatus() {
            return status;
        }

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

        public Topic getTopic() {
            return topic;
        }

        public List<CommentDetailsBean> getData() {
            return data;
        }

    }

    /**
     * The header record that the data list belongs to. marks holds a BookCommentDeatailsMarksBean,
     * and created_at and last_reply_date are kept as long values exactly as sent.
     */
    public class Topic {
        public int id;
        public int group_id;
        public int resource_id;
        public int type_id;
        public int is_author;
        public int state_id;
        public int platform_id;
        public int uid;
        public boolean format;
        public int is_prime;
        public int reply_count;
        public int last_reply_user_id;
        public long last_reply_date;
        public int is_long;
        public int last_author_reply_id;
        public String title;
        public int is_enabled;
        public String summary;
        public int is_top;
        public long created_at;
        public int targetId;
        public String deviceInfo;
        public String childResourceInfo;
        public int child_resource_id;
        public String content;
        public int content_id;
        public BookCommentDeatailsMarksBean marks;
    }
}
